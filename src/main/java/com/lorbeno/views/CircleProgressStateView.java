/*
 * Draws a progress ring: a full background circle, then an arc that starts at the top and sweeps
 * clockwise in proportion to current over total. A tick drawable is also drawn once current equals
 * total. The constructors that take attributes read colours, counts and stroke width from the
 * ProgressStateView styleable before init builds the paints from them. Sizes come from
 * onSizeChanged, and onDraw does nothing until that has run. current, total, radius and both
 * colours are package-private so the generated Icepick helper can save and restore them.
 */
package com.lorbeno.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorbeno.R;

public class CircleProgressStateView extends View {

  Paint overlayPaint = new Paint();
  Paint bgPaint = new Paint();

  /**
   * ww and hh start at -1 as a marker meaning "not measured yet"; onSizeChanged replaces them with
   * the right and bottom edges of the drawing rect.
   */
  float ww = -1;
  float hh = -1;

  int current = 0;
  int total = 0;

  /**
   * radius is used only as the stroke width of both arcs, not as the circle's radius.
   */
  float radius = 20f;

  private RectF overlayRect = new RectF();
  private RectF bgRect = new RectF();

  int bgColor;

  int overlayColor;
  private Paint clearPaint;
  private boolean hideDrawable = false;
  private Drawable tickDrawable;
  private Bitmap tickBitmap;

  public CircleProgressStateView(Context context) {
    super(context);
    init();
  }

  public CircleProgressStateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // initAttributes must run before init, because init copies bgColor, overlayColor and radius
    // into the paints. The one-argument constructor skips it, so both colours stay 0.
    initAttributes(attrs);
    init();
  }

  public CircleProgressStateView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(attrs);
    init();
  }

  public CircleProgressStateView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initAttributes(attrs);
    init();
  }

  private void initAttributes(AttributeSet attrs) {

    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressStateView,
        0, 0);

    bgColor = typedArray.getColor(0,
        ContextCompat.getColor(getContext(), R.color.warm_grey));

    overlayColor = typedArray.getColor(2,
        ContextCompat.getColor(getContext(), R.color.md_light_green_500));

    current = typedArray.getInt(1, 0);

    total = typedArray.getInt(6, 0);

    // getDimensionPixelSize gives whole pixels, and 20 is used when the attribute is missing.
    radius = typedArray.getDimensionPixelSize(3, 20);

    typedArray.recycle();
  }

  private void init() {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    initBgPaint(bgPaint, bgColor);
    initPaint(overlayPaint, overlayColor);

    clearPaint = new Paint();
    clearPaint.setAntiAlias(true);
    clearPaint.setDither(true);
    clearPaint.setAlpha(0xFF);
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    tickDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_done_tick_filled);
  }

  private void initBgPaint(Paint paint, int color) {

    paint.setColor(color);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(radius);
    paint.setAntiAlias(true);
    paint.setDither(true);
  }

  private void initPaint(Paint paint, int color) {
    paint.setColor(color);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.BUTT);
    paint.setStrokeWidth(radius);
    paint.setStrokeJoin(Paint.Join.MITER);
    paint.setAntiAlias(true);
    paint.setDither(true);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Only right and bottom padding are subtracted because ww and hh are end coordinates; left and
    // top padding act as the rect's origin. Example: w=100 with paddingRight 10 gives ww=90.
    float xPad = (float) getPaddingRight();
    float yPad = (float) getPaddingBottom();

    this.ww = (float) w - xPad;
    this.hh = (float) h - yPad;
  }

  @Override
  protected void onDraw(Canvas canvas) {

    super.onDraw(canvas);
    if (ww == -1 || hh == -1) {
      return;
    }

    //bg circle
    bgRect.set(getPaddingLeft(), getPaddingTop(), ww, hh);
    // The stroke is centred on the rect's edge, so half of the stroke width reaches past the
    // padded area.
    canvas.drawArc(bgRect, 0, 360, false, bgPaint);

    //overlay circle
    if (total == 0 || current == 0 || current > total) {
      //DO nothin
    } else {
      overlayRect.set(getPaddingLeft(), getPaddingTop(), ww, hh);
      // current * 360 / total is worked out in ints before it becomes a float. Example: current 1,
      // total 7 gives 51 degrees, not 51.43.
      float angle = current * 360 / total;
      // A start angle of -90 begins the arc at the top, and a positive sweep goes clockwise.
      canvas.drawArc(overlayRect, -90, angle, false, overlayPaint);
    }
    // When complete, the full overlay ring and the tick are both drawn, unless
    // hideOnCompletionTick(true) was called.
    if (current != 0 && current == total && !hideDrawable) {
      tickDrawable.setBounds(getPaddingLeft(), getPaddingTop(), (int) ww, (int) hh);
      tickDrawable.draw(canvas);
    }
  }

  public void setValues(int current, int total) {
    // setValues ignores a pair where current is greater than total and keeps the old values.
    // setCurrent and setTotal do no such check, and onDraw then simply leaves out the overlay.
    if (current > total) {
      return;
    }
    this.current = current;
    this.total = total;

    invalidate();
  }

  public void setCurrent(int current) {
    this.current = current;
    invalidate();
  }

  public void setTotal(int total) {
    this.total = total;
    invalidate();
  }

  public void setRadius(float radius) {
    // The paints copied radius during init, so both stroke widths have to be updated here as well.
    this.radius = radius;
    bgPaint.setStrokeWidth(radius);
    overlayPaint.setStrokeWidth(radius);
    invalidate();
  }

  public void hideOnCompletionTick(final boolean hideCompletionTick) {
    // This does not invalidate; the change shows on the next redraw.
    hideDrawable = hideCompletionTick;
  }
}
