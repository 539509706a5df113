/*
 * Implements a slider that draws a rounded strip with the numbers startNumber to endNumber (0 to
 * 10 from init) and a triangular handle below it that the user drags or taps. The handle position
 * is held in handleOffset: touch moves, the tap animation and setSelectedValue write it, and
 * onDraw reads it. onDraw turns that position into the highlighted number, draws that number
 * larger, and is the place where selectedValue changes and the listener fires. onMeasure copies
 * the measured size into viewWidth and viewHeight, and all of the geometry is computed from those
 * two fields.
 */
package com.lorbeno.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lorbeno.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

import icepick.State;

public class NumberStripHandleView extends View {
    /**
     * Horizontal movement in pixels up to this value counts as a tap, and the same value widens
     * the drag limits at each end of the strip.
     */
    private static final int CLICK_ACTION_THRESHOLD = 20;
    @State int startNumber;
    @State int endNumber;
    @State float textSize;
    @State float shadowRadius;
    @State float bigTextSize;
    @State int padding;
    @State int viewWidth;
    @State int viewHeight;
    @State int bgRadius;
    private final RectF rectLeftArc = new RectF();
    private TextPaint textPaint = new TextPaint();
    private Paint backgroundPaint = new Paint();
    private Paint handlePaint = new Paint();
    private List<StaticLayout> staticLayouts = new ArrayList<>();
    private Path handlePath = new Path();
    /**
     * Pixel distance of the handle from its start position; onDraw uses only this value to place
     * the handle and to pick the highlighted number.
     */
    private float handleOffset = 0;
    private int handleRadius;
    private RectF handleBoundsRect = new RectF();
    private ValueAnimator animator;
    /**
     * Holds one color per number position and is indexed by i in onDraw, so the range can span at
     * most 11 numbers.
     */
    private int[] colors = new int[11];
    private OnValueChangeListener onValueChangeListener;
    /**
     * Position index of the highlighted number, counted from the first number in the strip.
     */
    private int selectedValue;
    private float startX;
    private boolean isMoveStarted = false;

    public NumberStripHandleView(Context context) {
        super(context);
        init();
    }

    public NumberStripHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberStripHandleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Uses a software layer so that the background paint's shadow layer is drawn, because
        // setShadowLayer on shapes other than text is not rendered under hardware acceleration on
        // older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);

        startNumber = 0;
        endNumber = 10;
        selectedValue = 0;

        initPaintCommons(backgroundPaint);
        initPaintCommons(textPaint);
        initPaintCommons(handlePaint);

        shadowRadius = getContext().getResources().getDimensionPixelSize(R.dimen.keyline_4x);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.pale_grey));
        backgroundPaint.setShadowLayer(shadowRadius, 0, 2, ContextCompat.getColor(getContext(), R.color.shadow_color));
        handlePaint.setPathEffect(new CornerPathEffect(getContext().getResources().getDimensionPixelSize(R.dimen.keyline_8x)));
        handlePaint.setColor(ContextCompat.getColor(getContext(), R.color.feedBlue));

        initColors();

        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.feedBlue));
        textSize = getContext().getResources().getDimensionPixelSize(R.dimen.subheading_text_size);
        bigTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.heading_text_size);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
        bgRadius = getContext().getResources().getDimensionPixelSize(R.dimen.keyline_32x);

        handleRadius = getContext().getResources().getDimensionPixelSize(R.dimen.handle_number_strip_view);

        // Builds one StaticLayout per number, each as wide as its text at textSize; onMeasure sums
        // these widths and onDraw draws the layouts in order.
        for (int i = 0; i <= endNumber - startNumber; i++) {
            String text = String.valueOf(startNumber + i);
            float textSize = textPaint.measureText(text);
            StaticLayout staticLayout;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, (int)textSize)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setLineSpacing(0, 1)
                        .setIncludePad(true)
                        .build();
            } else {
                staticLayout = new StaticLayout(text, textPaint, (int) textSize, Layout.Alignment.ALIGN_CENTER, 1f, 0, true);
            }
            staticLayouts.add(staticLayout);
        }
    }

    /**
     * Positions 0 to 6 share one color, positions 7 and 8 a second, and positions 9 and 10 a
     * third.
     */
    private void initColors() {
        int resColor = Color.parseColor("#f5881f");
        colors[0] = resColor;
        colors[1] = resColor;
        colors[2] = resColor;
        colors[3] = resColor;
        colors[4] = resColor;
        colors[5] = resColor;
        colors[6] = resColor;
        resColor = Color.parseColor("#c3d253");
        colors[7] = resColor;
        colors[8] = resColor;
        resColor = Color.parseColor("#038f46");
        colors[9] = resColor;
        colors[10] = resColor;
    }

    private void initPaintCommons(Paint obj) {
        obj.setAntiAlias(true);
        obj.setDither(true);
        obj.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int specSizeW = MeasureSpec.getMode(widthMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Unless the width is exact, it becomes the sum of every number's text width plus left and
        // right padding counted once per number, capped by the given size under AT_MOST.
        if (specSizeW != MeasureSpec.EXACTLY) {
            int w = 0;
            for (StaticLayout staticLayout : staticLayouts) {
                w += (staticLayout.getWidth() + getPaddingLeft() + getPaddingRight());
            }
            if (specSizeW == MeasureSpec.AT_MOST) {
                measureWidth = Math.min(w, measureWidth);
            } else {
                measureWidth = w;
            }
        }

        int specSizeH = MeasureSpec.getMode(heightMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (specSizeH != MeasureSpec.EXACTLY) {
            // The height is one line of text plus the first layout's height and the vertical
            // padding, plus 1.3 × handleRadius of space under the strip for the handle; onDraw
            // subtracts the same 1.3 × handleRadius to find the strip height.
            int h = (int) (-textPaint.ascent() + textPaint.descent());
            h += (staticLayouts.get(0).getHeight() + getPaddingTop() + getPaddingBottom() + handleRadius * 1.3f);
            if (specSizeH == MeasureSpec.AT_MOST) {
                measureHeight = Math.min(h, measureHeight);
            } else {
                measureHeight = h;
            }
        }

        // Stored so that onDraw, onTouchEvent and setSelectedValue all work from the measured
        // size.
        viewWidth = measureWidth;
        viewHeight = measureHeight;

        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first sizing reapplies the selection, which turns a value set before
        // measurement into a handle offset based on real sizes.
        if (oldw == 0 && oldh == 0) {
            setSelectedValue(selectedValue);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example with no padding, viewHeight 130, handleRadius 20 and viewWidth 1100: height is
        // 104, offsetHeightTop 52, the start x 26 and stepX (1100 − 104) / 11 = 90; a handleOffset
        // of 200 gives handleXPosition 226, and 226 / 90 selects number 2.
        int height = (int) (viewHeight - handleRadius * 1.3f);
        int offsetHeightTop = (height - getPaddingTop() - getPaddingBottom()) / 2;
        float handleYBottom = viewHeight - getPaddingBottom();
        float handleXStartPosition = getPaddingLeft() + offsetHeightTop / 2;
        float handleXPosition = handleXStartPosition + handleOffset;
        int endValue = endNumber - startNumber;
        int stepX = (viewWidth - offsetHeightTop * 2) / (endValue + 1);

        int stepY = (height - staticLayouts.get(0).getHeight()) / 2;

        int currentSelection = (int) (handleXPosition / stepX);
        // Clamped to the number range, so a position past either end highlights the first or the
        // last number.
        currentSelection = currentSelection < startNumber ? startNumber : currentSelection > endNumber ? endNumber : currentSelection;
        rectLeftArc.set(getPaddingLeft(), getPaddingTop(), viewWidth - getPaddingRight(), height - getPaddingBottom());
        canvas.drawRoundRect(rectLeftArc, bgRadius, bgRadius, backgroundPaint);

        canvas.save();
        // The numbers start offsetHeightTop from the left and are centred vertically in the strip
        // using the first layout's height; each following number is drawn stepX further right.
        canvas.translate(offsetHeightTop, stepY);

        for (int i = 0; i <= endValue; i++) {
            StaticLayout staticLayout = staticLayouts.get(i);
            // Size and color are set on the layout's paint just before it draws, so only the
            // highlighted position uses bigTextSize.
            if (currentSelection == i) {
                staticLayout.getPaint().setTextSize(bigTextSize);
                // The listener fires from drawing, and only when the highlighted number changes.
                // selectedValue is updated whether or not a listener is set.
                if (selectedValue != i) {
                    selectedValue = i;
                    if (onValueChangeListener != null) {
                        onValueChangeListener.onValueChange(this, i);
                    }
                }
            } else {
                staticLayout.getPaint().setTextSize(textSize);
            }
            staticLayout.getPaint().setColor(colors[i]);
            staticLayout.draw(canvas);
            canvas.translate(stepX, 0);
        }

        canvas.restore();

        int increment = handleRadius * 2;
        // If the handle's left edge is left of the start position, or its right edge (2 ×
        // handleRadius further) is past the end, the path from the last valid frame is drawn again
        // without being rebuilt, so the handle stays at its last in-range place.
        if ((handleXPosition < (getPaddingLeft() + offsetHeightTop / 2)) || (handleXPosition + increment) > (viewWidth - getPaddingRight() - offsetHeightTop / 2)) {
            canvas.drawPath(handlePath, handlePaint);
            return;
        }


        // Draws a triangle with a base of 2 × handleRadius on the bottom edge and its apex 2 ×
        // handleRadius above the centre of the base; the paint's CornerPathEffect rounds the
        // corners.
        handlePath.setFillType(Path.FillType.EVEN_ODD);
        handlePath.reset();
        handlePath.moveTo(handleXPosition, handleYBottom);
        handlePath.rLineTo(handleRadius * 2, 0);
        handlePath.lineTo(handleXPosition + handleRadius, handleYBottom - handleRadius * 2);
        handlePath.close();

        canvas.drawPath(handlePath, handlePaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parent views from taking over the gesture, for example a scrolling container
        // claiming a horizontal drag.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The handle bounds come from the last drawn path, and startX is the reference
                // point for the tap threshold.
                handlePath.computeBounds(handleBoundsRect, false);
                startX = event.getX();
                isMoveStarted = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Drags are ignored while a tap animation is running.
                if (animator != null) {
                    return false;
                }
                float endX = event.getX();
                // The handle does not move until the finger has gone more than
                // CLICK_ACTION_THRESHOLD from startX; after that, isMoveStarted keeps drag mode
                // even if the finger comes back near startX.
                if (!isMoveStarted && isAClick(startX, endX)) {

                } else {
                    isMoveStarted = true;
                    handlePath.computeBounds(handleBoundsRect, false);
                    int height = (int) (viewHeight - handleRadius * 1.3f);
                    int offsetHeightTop = (height - getPaddingTop() - getPaddingBottom()) / 2;
                    int rightPosX = viewWidth - getPaddingRight() - offsetHeightTop / 2 + CLICK_ACTION_THRESHOLD;
                    int leftPosX = getPaddingLeft() + offsetHeightTop / 2 - CLICK_ACTION_THRESHOLD;
                    // The limits test the centre of the handle as last drawn, extended 20 px past
                    // the strip ends; inside them the handle follows the finger, with its offset
                    // set to the finger x minus 2 × handleRadius.
                    if (handleBoundsRect.centerX() > leftPosX && handleBoundsRect.centerX() < rightPosX) {
                        float offset = event.getX() - (handleRadius * 2);
                        if (handleOffset != offset) {
                            handleOffset = offset;
                            postInvalidate();
                        }
                    } else {
                        // Outside the limits the offset snaps to 0 or to rightPosX, and no redraw
                        // is requested here.
                        if (handleBoundsRect.centerX() <= leftPosX) {
                            handleOffset = 0;
                        } else if (handleBoundsRect.centerX() >= rightPosX) {
                            handleOffset = rightPosX;
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A release within the threshold of the down point counts as a tap, and the handle
                // animates to the tapped point over 400 ms.
                if (isAClick(startX, event.getX())) {
                    animateHandle(event.getX() - (handleRadius * 2));
                }
                isMoveStarted = false;
                return true;
        }
        return false;
    }

    private boolean isAClick(float startX, float endX) {
        // The test is inclusive, so a movement of exactly 20 px still counts as a tap.
        return !(Math.abs(startX - endX) > CLICK_ACTION_THRESHOLD);
    }

    private void animateHandle(float finalOffset) {
        // Only one animation runs at a time, so a tap made during an animation is dropped.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(handleOffset, finalOffset).setDuration(400);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                handleOffset = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clearing the field allows drags and further taps again.
                animator = null;
            }
        });
        animator.start();
    }

    public OnValueChangeListener getOnValueChangeListener() {
        return onValueChangeListener;
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    public int getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
        // Uses the last measured size. Before the first measure, viewWidth and viewHeight are 0,
        // and the offset is computed from those; onSizeChanged recomputes it once the view is first sized.
        int height = (int) (viewHeight - handleRadius * 1.3f);
        int offsetHeightTop = (height - getPaddingTop() - getPaddingBottom()) / 2;
        int endValue = endNumber - startNumber;
        int stepX = (viewWidth - offsetHeightTop * 2) / (endValue + 1);
        // Example: with stepX 90, a value of 3 gives an offset of 270, so onDraw computes (26 +
        // 270) / 90 = 3 and highlights the same position.
        handleOffset = stepX * selectedValue;
        invalidate();
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberStripHandleView view, int value);
    }
}
