/*
 * Draws a row of equal-width horizontal segments separated by a fixed spacing. The first progress
 * segments are painted green and the rest grey. init sets 5 steps and a progress of 3, and builds
 * two stroke paints. setProgress replaces both counts and asks for a redraw through
 * postInvalidate, which may be called off the UI thread.
 */
package com.lorbeno.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorbeno.R;

public class FlatHorizontalStepsIndicator extends View {
    private static final String TAG = "FlatHorizontalStepsIndi";
    private Paint greyPaint = new Paint();
    private Paint progressPaint = new Paint();
    private Paint roundGrayPaint = new Paint();
    private Paint roundGreenPaint = new Paint();

    private int strokeWidth;

    private int greyColor;
    private int greenColor;

    int numberOfSteps;
    int progress;

    public FlatHorizontalStepsIndicator(Context context) {
        super(context);
        init();
    }

    public FlatHorizontalStepsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        numberOfSteps = 5;
        progress = 3;

        greyColor = ContextCompat.getColor(getContext(), R.color.dark_25);
        greenColor = ContextCompat.getColor(getContext(), R.color.cert_green);

        setFocusable(true);
        setFocusableInTouchMode(true);

        // initPaintCommons sets FILL, so the STROKE styles set below have to come after it to take
        // effect.
        initPaintCommons(greyPaint);
        initPaintCommons(progressPaint);
        initPaintCommons(roundGrayPaint);
        initPaintCommons(roundGreenPaint);

        greyPaint.setColor(greyColor);
        greyPaint.setStyle(Paint.Style.STROKE);
        greyPaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.keyline_16x));

        progressPaint.setColor(greenColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.keyline_16x));

    }

    private void initPaintCommons(final Paint paint) {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
    }


    /**
     * No range check is made. A progress above numberOfSteps paints every segment green, and a
     * progress of 0 or less paints them all grey.
     */
    public void setProgress(final int progress, final int numberOfSteps) {
        this.numberOfSteps = numberOfSteps;
        this.progress = progress;
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int totalWidth = canvas.getWidth();
        final int spacing = getResources().getDimensionPixelOffset(R.dimen.keyline_4x);
        // Example: width 500, spacing 10, 5 steps gives (500 - 40) / 5 = 92 px per segment.
        // Integer division drops any remainder at the right edge. A numberOfSteps of 0 throws
        // ArithmeticException here.
        final int width = (totalWidth - ((numberOfSteps - 1) * spacing)) / numberOfSteps;

        int from = 0;
        int to = width;

        for (int i = 1; i <= numberOfSteps; i++) {
            // Steps are counted from 1, so segment i is green when i <= progress. Each line sits
            // at y=0, with its stroke centred on that line.
            canvas.drawLine(from, 0, to, 0, i <= progress ? progressPaint : greyPaint);
            from += spacing + width;
            to += spacing + width;
        }
    }

}
