package com.lorbeno.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorbeno.R;

/**
 * Horizontal progress bar with rounded ends: a background track and an overlay filled to the
 * share of current between start and total, e.g. 45 on 0..100 fills 45%. psv_showText draws the
 * percentage centred on the bar. The circular variant is CircleProgressStateView, which reads the
 * same styleable.
 */
public class ProgressStateView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOverlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private int mCurrent = 0;
    private int mStart = 0;
    private int mTotal = 100;
    private float mRadius;
    private boolean mShowText;

    public ProgressStateView(Context context) {
        this(context, null);
    }

    public ProgressStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressStateView, defStyleAttr, 0);
        mBgPaint.setColor(a.getColor(R.styleable.ProgressStateView_psv_bgColor,
                ContextCompat.getColor(context, R.color.warm_grey)));
        mOverlayPaint.setColor(a.getColor(R.styleable.ProgressStateView_psv_overlayColor,
                ContextCompat.getColor(context, R.color.md_light_green_500)));
        mCurrent = a.getInt(R.styleable.ProgressStateView_psv_current, 0);
        mTotal = a.getInt(R.styleable.ProgressStateView_psv_total, 100);
        mRadius = a.getDimension(R.styleable.ProgressStateView_psv_radius, 4 * density);
        mShowText = a.getBoolean(R.styleable.ProgressStateView_psv_showText, false);
        mTextPaint.setTextSize(a.getDimension(R.styleable.ProgressStateView_psv_textSize, 10 * density));
        a.recycle();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the progress and its range; a range that is empty shows an empty bar.
     */
    public void setValues(int current, int start, int total) {
        mCurrent = current;
        mStart = start;
        mTotal = total;
        invalidate();
    }

    public void setCurrent(int current) {
        mCurrent = current;
        invalidate();
    }

    public int getCurrent() {
        return mCurrent;
    }

    /**
     * Filled share in 0..1, clamped.
     */
    public float getFraction() {
        if (mTotal <= mStart) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (mCurrent - mStart) / (float) (mTotal - mStart)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) Math.ceil(Math.max(2 * mRadius, mShowText ? mTextPaint.getTextSize() * 1.4f : 0))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        float corner = Math.min(mRadius, (bottom - top) / 2f);
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, corner, corner, mBgPaint);
        float fraction = getFraction();
        if (fraction > 0f) {
            mRect.set(left, top, left + (right - left) * fraction, bottom);
            canvas.drawRoundRect(mRect, corner, corner, mOverlayPaint);
        }
        if (mShowText) {
            float baseline = (top + bottom) / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
            canvas.drawText(Math.round(fraction * 100) + "%", (left + right) / 2f, baseline, mTextPaint);
        }
    }
}
