/*
 * Draws a horizontal step indicator. It shows a grey track, a green segment covering progress
 * percent of that track, one circle per step and a text label under each circle. init builds the
 * paints and one StaticLayout per label, and sums the label widths into viewWidth. onMeasure sizes
 * the view from that width and from the text and circle metrics, then stores the final size in
 * viewWidth and viewHeight, which onDraw reads. setProgress animates progress from its current
 * value to a target, recomputing selectedStep and redrawing on each frame.
 */
package com.lorbeno.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lorbeno.R;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

import icepick.State;

public class StepProgressPagerIndicator extends View {

  private TextPaint textPaint = new TextPaint();
  private Paint backgroundPaint = new Paint();
  private Paint greyLinebackgroundPaint = new Paint();
  private Paint progressPaint = new Paint();
  private Paint stepPaint = new Paint();
  private Paint stepStrokePaint = new Paint();

  private int textSize;
  private int textMargins;
  private int greenColor;
  private int greyColor;
  private int blackColor;
  private int whiteColor;
  private int strokeWidth;
  private List<StaticLayout> staticLayouts = new ArrayList<>();
  private ValueAnimator progressAnimator;

  @State int viewWidth;
  @State int viewHeight;
  @State int stepRadius;
  @State int selectedStep;
  @State int progress;
  @State int numberOfSteps;

  private final List<String> texts = new ArrayList<>();

  public StepProgressPagerIndicator(Context context) {
    super(context);
    init();
  }

  public StepProgressPagerIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public StepProgressPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // Software rendering is needed for the shadow layer set on stepPaint, because hardware
    // acceleration does not draw shadow layers on shapes before API 28.
    this.setLayerType(LAYER_TYPE_SOFTWARE, null);
    numberOfSteps = 4;
    stepRadius = getResources().getDimensionPixelOffset(R.dimen.keyline_8x);
    progress = 0;
    selectedStep = 0;
    // onDraw indexes texts and staticLayouts by step index up to numberOfSteps, so this list needs
    // at least numberOfSteps entries.
    texts.add("Feedback");
    texts.add("Contact Details");
    texts.add("ID Proof");
    texts.add("Get Certificate");
    whiteColor = ContextCompat.getColor(getContext(), R.color.colorWhite);
    greyColor = ContextCompat.getColor(getContext(), R.color.dark_25);
    greenColor = ContextCompat.getColor(getContext(), R.color.cert_green);
    blackColor = ContextCompat.getColor(getContext(), R.color.dark);
    setFocusable(true);
    setFocusableInTouchMode(true);
    setClickable(true);
    initPaintCommons(backgroundPaint);
    initPaintCommons(greyLinebackgroundPaint);
    initPaintCommons(textPaint);
    initPaintCommons(progressPaint);
    initPaintCommons(stepPaint);
    initPaintCommons(stepStrokePaint);

    backgroundPaint.setColor(whiteColor);
    backgroundPaint.setStyle(Paint.Style.STROKE);
    backgroundPaint.setStrokeWidth(
        getResources().getDimensionPixelOffset(R.dimen.keyline_4x));

    greyLinebackgroundPaint.setColor(greyColor);
    greyLinebackgroundPaint.setStyle(Paint.Style.STROKE);
    greyLinebackgroundPaint.setStrokeWidth(
        getResources().getDimensionPixelOffset(R.dimen.keyline_4x));

    progressPaint.setColor(greenColor);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.keyline_4x));
    progressPaint.setPathEffect(new CornerPathEffect(20));
    progressPaint.setStrokeCap(Paint.Cap.BUTT);

    stepPaint.setColor(greenColor);
    stepPaint.setStyle(Paint.Style.FILL);
    int radius = getContext().getResources().getDimensionPixelSize(R.dimen.keyline_4x);
    // Shadow blur equals keyline_4x in pixels and is offset 2px downward, under each circle.
    stepPaint.setShadowLayer(radius, 0, 2, ContextCompat.getColor(getContext(), R.color.shadow_color));

    stepStrokePaint.setColor(whiteColor);
    stepStrokePaint.setStyle(Paint.Style.STROKE);
    // strokeWidth is kept in a field because onDraw also uses it to inset the white ring.
    strokeWidth = 4;
    stepStrokePaint.setStrokeWidth(strokeWidth);

    textPaint.setColor(blackColor);
    textSize = getContext().getResources().getDimensionPixelSize(R.dimen.micro_text_size);
    textPaint.setTextSize(textSize);

    textMargins = getContext().getResources().getDimensionPixelSize(R.dimen.keyline_16x);
    StaticLayout staticLayout;
    int width;
    StaticLayout.Builder builder;
    for (int i = 0; i < texts.size(); i++) {
      String text = texts.get(i);
      // The layout width is the text's measured single-line width, so each label stays on one
      // line.
      width = (int) textPaint.measureText(text);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        builder = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width);
        staticLayout = builder
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0.0f, 1.0f)
            .setIncludePad(false)
            .build();
      } else {
        staticLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
      }
      staticLayouts.add(staticLayout);
      // Widths plus one margin per label are summed, then the trailing margin is removed below.
      // For example, widths 100, 150, 80 and 120 with a margin of 40 give 450 + 160 - 40 = 570.
      viewWidth += width + textMargins;
    }

    viewWidth -= textMargins;
  }

  private void initPaintCommons(Paint paint) {
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setStyle(Paint.Style.FILL);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);

    // EXACTLY keeps the given size. AT_MOST uses viewWidth unless it exceeds the limit, in which
    // case the limit is kept. UNSPECIFIED uses viewWidth.
    if (widthMode != MeasureSpec.EXACTLY) {
      if (widthMode != MeasureSpec.AT_MOST || viewWidth <= widthSize) {
        widthSize = viewWidth;
      }
    }

    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    if (heightMode != MeasureSpec.EXACTLY) {
      // Desired height is one text line from the font metrics, plus the first label's layout
      // height, the vertical padding and the circle diameter.
      int desiredHeight = (int) (-textPaint.ascent() + textPaint.descent())
              + staticLayouts.get(0).getHeight()
              + getPaddingTop() + getPaddingBottom()
              + (stepRadius * 2);

      if (heightMode == MeasureSpec.AT_MOST) {
        desiredHeight = Math.min(desiredHeight, heightSize);
      }

      heightSize = desiredHeight;
    }

    // viewWidth is overwritten with the measured width, so later measure passes start from this
    // value rather than from the label sum.
    viewWidth = widthSize;
    viewHeight = heightSize;
    setMeasuredDimension(widthSize, heightSize);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // The track runs from the centre of the first label to the centre of the last, so the end
    // circles sit above their label centres.
    int halfFirstTextWidth = staticLayouts.get(0).getWidth() / 2;
    int halfLastTextWidth = staticLayouts.get(staticLayouts.size() - 1).getWidth() / 2;

    int baseLineWidth = viewWidth - getPaddingLeft()
            - getPaddingRight() - halfFirstTextWidth - halfLastTextWidth;

    int baseLineHeight = getPaddingTop() + (stepRadius);

    float x = getPaddingLeft() + halfFirstTextWidth;
    float y = (float) baseLineHeight;

    float stopX = viewWidth - getPaddingRight() - halfLastTextWidth;
    float stopY = (float) baseLineHeight;

    canvas.drawLine(x, y, stopX, stopY, greyLinebackgroundPaint);
    // With progress 50 and baseLineWidth 400, the green segment ends 200px past the start of the
    // track.
    canvas.drawLine(x, y, getPaddingLeft() + halfFirstTextWidth + (baseLineWidth * ((float) progress / 100)), baseLineHeight,
            progressPaint);

    // Step i sits i thirds of the way along the track, so with four steps the circles land at the
    // start, 1/3, 2/3 and the end.
    float stepBaseLineWidth = baseLineWidth / 3f;
    // Reached steps are drawn filled green, the others as grey rings
    for (int i = 0; i < numberOfSteps; i++){
      int stepRadiusLocal = stepRadius;
      float stepX = (i * stepBaseLineWidth) + x;
      // For a reached step, a full green disk is drawn, then a second disk at radius minus 5. A
      // white 4px ring is centred at radius - 5 - 2, so it spans radius-9 to radius-5.
      if (i < selectedStep || i == selectedStep) {
        stepPaint.setColor(greenColor);
        canvas.drawCircle(stepX, y, stepRadiusLocal, stepPaint);
        stepRadiusLocal -= 5;
        canvas.drawCircle(stepX, y, stepRadiusLocal, stepPaint);
        canvas.drawCircle(stepX, y, stepRadiusLocal - strokeWidth / 2, stepStrokePaint);

      } else {
        // For an unreached step, a grey disk is drawn and covered by a white disk 5px smaller,
        // which leaves a 5px grey ring.
        stepPaint.setColor(greyColor);
        canvas.drawCircle(stepX, y, stepRadiusLocal, stepPaint);
        stepPaint.setColor(whiteColor);
        stepRadiusLocal -= 5;
        canvas.drawCircle(stepX, y, stepRadiusLocal, stepPaint);
      }
      StaticLayout staticLayout = staticLayouts.get(i);

      canvas.save();

      String text = texts.get(i);
      int width = (int) textPaint.measureText(text);
      // measureText matches the layout width set in init, so this centres the label on the circle.
      // Its top sits at paddingTop + 4 × stepRadius, one diameter below the circle's bottom edge.
      canvas.translate(stepX - width / 2,  stepRadius * 4 + getPaddingTop());
      staticLayout.draw(canvas);
      canvas.restore();
    }
  }

  public void setProgress(int progress) {
    // Cancelling the running animator stops two animators from writing progress at the same time.
    if (progressAnimator != null) {
      progressAnimator.cancel();
    }
    // Animation starts from the current progress, so a new call continues from wherever the last
    // one stopped.
    ValueAnimator valueAnimator = ValueAnimator.ofInt(this.progress, progress);
    progressAnimator = valueAnimator;
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        StepProgressPagerIndicator.this.progress = (int) animation.getAnimatedValue();

        // The division is already integer, so floor has no effect. With four steps, progress 70
        // gives 210 / 100 = 2, and progress 100 gives 3.
        StepProgressPagerIndicator.this.selectedStep =
                (int) Math.floor(StepProgressPagerIndicator.this.progress * (numberOfSteps - 1) / 100);

        // This clamps to the valid step range when progress falls outside 0 to 100.
        if (StepProgressPagerIndicator.this.selectedStep < 0) {
          StepProgressPagerIndicator.this.selectedStep = 0;
        } else if (StepProgressPagerIndicator.this.selectedStep > numberOfSteps - 1) {
          StepProgressPagerIndicator.this.selectedStep = numberOfSteps - 1;
        }

        StepProgressPagerIndicator.this.postInvalidate();
      }
    });
    valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
    // Duration is 10ms per unit of the target, not of the distance travelled, so moving to 80
    // takes 800ms from any start.
    valueAnimator.setDuration(progress * 10);
    valueAnimator.start();
  }
}
