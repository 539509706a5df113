/*
 * An image view that acts as a placeholder until its real image arrives. While loading it fills
 * its background with a palette color and, if doShowLoader is set, draws four white arcs that an
 * animator keeps sweeping. An optional remove icon is drawn in the top-right corner, and taps are
 * routed through a gesture detector to LoaderImageClickEvents. Attach, detach and visibility
 * changes start or end the animator according to isLoading. Fields are saved through Icepick, and
 * restore re-runs init to rebuild everything else.
 */
package com.lorbeno.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lorbeno.R;
import com.nineoldandroids.animation.ValueAnimator;

import icepick.Icepick;

/**
 * A simple {@link android.widget.ImageView} that will hold information about and animation that will
 * give a feel of image loading/caching when we don't have the actual image from the device.
 */

public class LoaderImageView extends AppCompatImageView {
    /**
     * The background palette, indexed by color position modulo its length.
     */
    public static final int[] bgColors = new int[]{
            Color.parseColor("#90A4AE"),
            Color.parseColor("#FFB74D"),
            Color.parseColor("#64B5F6"),
            Color.parseColor("#E57373"),
            Color.parseColor("#AED581"),
            Color.parseColor("#4DB6AC"),
    };
    private static final int iconId = R.drawable.ic_close_white_shadow;
    RectF arcRect;
    /**
     * The arc circle's radius and the stroke width, both in pixels, around the view's center.
     */
    int radius = 36;
    int thickness = 4;
    private Paint paintEArcLine;
    boolean isLoading = false;
    boolean showRemove = false;
    /**
     * The start angle that the animator drives between -360 and 0.
     */
    float swipeAngle = -300;
    private ValueAnimator valueAnimator;
    private Bitmap removeBitmap;
    private Paint removeIconPaint;
    private GestureDetector mDetector;
    private LoaderGesture loaderGesture;
    /**
     * Stored as given, after negatives are clamped to 0; it is reduced modulo the palette size
     * only when a color is picked.
     */
    int currentColorPosition = 0;
    /**
     * Arcs are drawn, and the animator is created, only while this is true.
     */
    boolean doShowLoader = false;
    private LoaderImageClickEvents imageClickEvents;

    /**
     * Callbacks for taps: one for a tap on the remove icon and one for a tap anywhere else while
     * not loading.
     */
    public interface LoaderImageClickEvents {
        void onRemoveClick();

        void onImageClick(LoaderImageView view, MotionEvent e);
    }

    public LoaderImageView(final Context context) {
        super(context);
        init(context);
    }

    public LoaderImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoaderImageView(final Context context,
                           final AttributeSet attrs,
                           final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns a BitmapDrawable's own bitmap when it has one. Any other drawable is drawn into a
     * new ARGB bitmap at its intrinsic size, or into a 1x1 bitmap when it reports no positive
     * size.
     */
    public static Bitmap drawableToBitmap(final Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        final Bitmap bitmap;

        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
        }

        final Canvas canvas = new Canvas(bitmap);
        // The bounds are stretched to the whole canvas so the drawable fills the bitmap it is
        // drawn into.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Sets up paints, the remove bitmap and the gesture detector, then brings the animator in line
     * with isLoading. It runs from every constructor and again on restore, and each run resets the
     * background to the first palette color.
     */
    private void init(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Cropping to padding keeps the image out of the top and right padding that
            // setShowRemove adds for the icon.
            setCropToPadding(true);
        }
        background(bgColors[0]);
        paintEArcLine = new Paint();
        paintEArcLine.setColor(Color.WHITE);
        paintEArcLine.setAntiAlias(true);
        paintEArcLine.setDither(true);
        paintEArcLine.setStyle(Paint.Style.STROKE);
        paintEArcLine.setStrokeWidth(thickness);
        paintEArcLine.setStrokeCap(Paint.Cap.ROUND);
        paintEArcLine.setStrokeJoin(Paint.Join.ROUND);
        arcRect = new RectF();
        removeBitmap = drawableToBitmap(ContextCompat.getDrawable(getContext(), R.drawable.ic_close_white_shadow));
        removeIconPaint = new Paint();
        // The hit rectangle starts empty and gets its real bounds in onDraw once the remove icon
        // is shown.
        loaderGesture = new LoaderGesture(0, 0, 0, 0);
        mDetector = new GestureDetector(getContext(), loaderGesture);
        if (isLoading) {
            startLoading(currentColorPosition);
        } else {
            endValueAnimator();
        }
    }


    /**
     * A color of -1 removes the background instead of painting it.
     */
    private void background(final int color) {
        if (color == -1) {
            setBackgroundDrawable(null);
        } else {
            setBackgroundColor(color);
        }

    }

    private int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The center of the measured view; the arc rectangle is a square of side 2 × radius around
        // it.
        int x = getMeasuredWidth() / 2;
        int y = getMeasuredHeight() / 2;
        if (doShowLoader) {
            if (isLoading) {
                arcRect.set(x - radius, y - radius, x + radius, y + radius);
                // Four 50° arcs start at swipeAngle times 1, 1.25, 1.5 and 1.75. At -360 they
                // start at -360, -450, -540 and -630, so they fan apart; as the angle nears 0 they
                // gather until they overlap.
                canvas.drawArc(arcRect, swipeAngle * 1, 50, false, paintEArcLine);
                canvas.drawArc(arcRect, swipeAngle * 1.25f, 50, false, paintEArcLine);
                canvas.drawArc(arcRect, swipeAngle * 1.50f, 50, false, paintEArcLine);
                canvas.drawArc(arcRect, swipeAngle * 1.75f, 50, false, paintEArcLine);
            }
        }
        if (showRemove) {
            // The remove bitmap is drawn flush with the top-right corner, and the tap rectangle is
            // moved to cover it on each draw, so it follows size changes.
            canvas.drawBitmap(removeBitmap, getMeasuredWidth() - removeBitmap.getWidth(), 0, removeIconPaint);
            if (loaderGesture != null)
                loaderGesture.setRectF(getMeasuredWidth() - removeBitmap.getWidth(), 0, getMeasuredWidth(), removeBitmap.getHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator is ended on detach and started again on attach if the view is still
        // loading.
        endValueAnimator();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isLoading) {
            startLoading(currentColorPosition);
        } else {
            endValueAnimator();
        }
    }


    @Override
    protected void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // A hidden view does not animate, and on becoming visible it goes back to what isLoading
        // requires.
        if (visibility != View.VISIBLE) {
            endValueAnimator();
        } else {
            if (isLoading) {
                startLoading(currentColorPosition);
            } else {
                endValueAnimator();
            }
        }
    }

    /**
     * This will give a nice cycling animation to signify loading of this ImageView.
     * You can specify a new color position for this animation.
     * {@code colorPosition} will take any number and depending on the array of colors this will
     * update to the new color.
     */
    public void startLoading(final int colorPosition) {
        isLoading = true;
        if (doShowLoader) {
            endValueAnimator();
            valueAnimator = ValueAnimator.ofFloat(-360, 0);
            valueAnimator.setDuration(1000);
            valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    swipeAngle = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            valueAnimator.start();
        }
        // A negative position becomes 0, and for example a position of 8 picks bgColors[8 % 6],
        // which is index 2.
        currentColorPosition = colorPosition < 0 ? 0 : colorPosition;
        background(bgColors[currentColorPosition % bgColors.length]);
        setImageDrawable(null);
    }

    public void error() {
        isLoading = false;
        endValueAnimator();
        // An error always shows the fixed palette entry at index 3 and clears the image.
        currentColorPosition = 3;
        background(bgColors[currentColorPosition]);
        setImageDrawable(null);
    }

    public void stopLoading() {
        isLoading = false;
        endValueAnimator();
        // The background is removed but the current image is kept.
        setBackgroundDrawable(null);
    }

    public void setBitmap(final Bitmap bitmap) {
        isLoading = false;
        endValueAnimator();
        // Passing -1 clears the background so only the loaded bitmap shows.
        background(-1);
        setImageBitmap(bitmap);
    }

    private void endValueAnimator() {
        if (valueAnimator != null) {
            // end() jumps the animator to its final value and keeps the object for the next
            // startLoading to end again.
            valueAnimator.end();
        } else {
            valueAnimator = null;
        }
    }


    public boolean isShowRemove() {
        return showRemove;
    }

    /**
     * The top and right padding equal half the remove bitmap's height and width, so the icon
     * overlaps the image corner. The padding is applied whether the flag is turned on or off.
     */
    public void setShowRemove(boolean showRemove) {
        this.showRemove = showRemove;
        setPadding(0, removeBitmap.getHeight() / 2, (removeBitmap.getWidth() / 2), 0);
        invalidate();
    }

    public boolean isDoShowLoader() {
        return doShowLoader;
    }

    /**
     * This only changes drawing; the animator is created at the next startLoading, attach or
     * visibility change.
     */
    public void setDoShowLoader(boolean doShowLoader) {
        this.doShowLoader = doShowLoader;
        invalidate();
    }

    public void setImageClickEvents(LoaderImageClickEvents imageClickEvents) {
        this.imageClickEvents = imageClickEvents;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, and its onDown returns true so the later events of a
        // tap still arrive.
        return mDetector.onTouchEvent(event);
    }

    private class LoaderGesture extends GestureDetector.SimpleOnGestureListener {
        private RectF rectF;

        LoaderGesture(int l, int t, int r, int b) {
            rectF = new RectF(l, t, r, b);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap inside the remove rectangle is reported only as a remove click; any other tap
            // reaches onImageClick only when not loading.
            if (showRemove && rectF.contains(e.getX(), e.getY())) {
                // Tap landed on the remove icon
                if (imageClickEvents != null) {
                    imageClickEvents.onRemoveClick();
                }
            } else if (!isLoading) {
                if (imageClickEvents != null) {
                    imageClickEvents.onImageClick(LoaderImageView.this, e);
                }
            }
            return super.onSingleTapUp(e);
        }

        public void setRectF(RectF rectF) {
            // Replaces the rectangle object itself, unlike the int overload, which updates the
            // current one in place.
            this.rectF = rectF;
        }

        void setRectF(int l, int t, int r, int b) {
            this.rectF.set(l, t, r, b);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
        // init runs after Icepick restores the fields. It rebuilds the paint and the detector,
        // then restarts the animation and the palette color if isLoading was saved as true.
        init(getContext());
    }
}
