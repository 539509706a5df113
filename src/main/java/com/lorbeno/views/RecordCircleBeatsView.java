package com.lorbeno.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Red recording dot shown while a voice note is recorded. animateView makes it beat (grow and
 * shrink with a fading halo) until cancelAnimation.
 */
public class RecordCircleBeatsView extends View {

    private static final long BEAT_DURATION_MS = 600;

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHaloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mBeat = 0f;

    public RecordCircleBeatsView(Context context) {
        this(context, null);
    }

    public RecordCircleBeatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int red = ContextCompat.getColor(context, android.R.color.holo_red_light);
        mDotPaint.setColor(red);
        mHaloPaint.setColor(red);
    }

    public void animateView() {
        cancelAnimation();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(BEAT_DURATION_MS);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mBeat = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mBeat = 0f;
        invalidate();
    }

    public boolean isAnimating() {
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        if (maxRadius <= 0) {
            return;
        }
        mHaloPaint.setAlpha((int) (90 * (1f - mBeat)));
        canvas.drawCircle(cx, cy, maxRadius * (0.5f + 0.5f * mBeat), mHaloPaint);
        canvas.drawCircle(cx, cy, maxRadius * (0.4f + 0.1f * mBeat), mDotPaint);
    }
}
