/*
 * Draws a row of equal-width segments that show password strength, separated by a fixed spacing.
 * Filled segments take their colour from their position: steps 1 and 2 red, steps 3 and 4 orange,
 * step 5 and beyond green. Unfilled segments are grey. init sets 6 steps and a progress of 3.
 * setProgress replaces both values and posts a redraw.
 */
package com.lorbeno.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorbeno.R;

public class HorizontalPasswordStrengthStepsIndicator extends View {

    private static final String TAG = "FlatHorizontalStepsIndi";
    private Paint greyPaint = new Paint();
    private Paint progressPaintGreen = new Paint();
    private Paint progressPaintOrange = new Paint();
    private Paint progressPaintRed = new Paint();

    private Paint roundGrayPaint = new Paint();
    private Paint roundGreenPaint = new Paint();

    private int strokeWidth;

    private int greyColor;
    private int greenColor;
    private int orangeColor;
    private int redColor;

    int numberOfSteps;
    int progress;

    public HorizontalPasswordStrengthStepsIndicator(Context context) {
        super(context);
        init();
    }

    public HorizontalPasswordStrengthStepsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        numberOfSteps = 6;
        progress = 3;

        greyColor = ContextCompat.getColor(getContext(), R.color.dark_25);
        greenColor = ContextCompat.getColor(getContext(), R.color.progress_green);
        orangeColor = ContextCompat.getColor(getContext(), R.color.progress_orange);
        redColor = ContextCompat.getColor(getContext(), R.color.progress_red);

        setFocusable(true);
        setFocusableInTouchMode(true);

        // initPaintCommons sets FILL, and setPaintStyle must come after it so that STROKE and the
        // keyline width win.
        initPaintCommons(greyPaint);
        initPaintCommons(progressPaintRed);
        initPaintCommons(progressPaintOrange);
        initPaintCommons(progressPaintGreen);
        initPaintCommons(roundGrayPaint);
        initPaintCommons(roundGreenPaint);

        setPaintStyle(greyPaint, greyColor);
        setPaintStyle(progressPaintGreen, greenColor);
        setPaintStyle(progressPaintOrange, orangeColor);
        setPaintStyle(progressPaintRed, redColor);
    }

    private void setPaintStyle(final Paint paint, final int color) {

        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.keyline_16x));
    }

    private void initPaintCommons(final Paint paint) {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * No validation is done. A progress beyond numberOfSteps fills every segment, and a
     * numberOfSteps of 0 makes onDraw divide by zero.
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
        // Example: width 600, spacing 10, 6 steps gives (600 - 50) / 6 = 91 px per segment, with
        // the remainder left blank on the right.
        final int width = (totalWidth - ((numberOfSteps - 1) * spacing)) / numberOfSteps;

        int from = 0;
        int to = width;

        for (int i = 1; i <= numberOfSteps; i++) {
            // A segment's colour depends on its own index, not on overall progress. Example:
            // progress 3 draws red, red, orange, then three grey segments; progress 6 draws red,
            // red, orange, orange, green, green.
            canvas.drawLine(from, 0, to, 0,
                    i <= progress ? i <= 2 ? progressPaintRed : (i>2 && i<=4) ? progressPaintOrange : progressPaintGreen
                            : greyPaint);
            from += spacing + width;
            to += spacing + width;
        }
    }

}
