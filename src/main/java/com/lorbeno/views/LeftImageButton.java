/*
 * A horizontal button laid out as an icon followed by a text label, which toggles between an
 * active and a not-active look. The constructors that take attributes call init, which reads the
 * styled attributes, builds a pulse animator for the icon and adds both child views. clickButton
 * plays the pulse and flips the state and the color together. setColor is the one place where both
 * icon drawables are reloaded and tinted and the one matching the state is shown. Fields are saved
 * and restored through Icepick, and the restore handler pushes them back into the child views.
 */
package com.lorbeno.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lorbeno.R;
import com.nineoldandroids.animation.ValueAnimator;

import icepick.Icepick;

/**
 * A button showing an icon to the left of its text.
 * <p>
 * General use of the button would be setting its text and state and concentrating more on setting the visual state of the button such as setColor, setIconId.
 */
public class LeftImageButton extends LinearLayout {
    /**
     * These are the only values setState accepts; getState and getIconId compare against them.
     */
    public static final int STATE_IN_PROGRESS = 0;
    public static final int STATE_ACTIVE = 1;
    /**
     * This is the default state.
     */
    public static final int STATE_NOT_ACTIVE = -1;
    private static final boolean threeStates = false;
    /**
     * Runs 1 → 0.6 → 1 over 700 ms, and each frame sets the icon's x scale, y scale and alpha to
     * that same value, so the icon shrinks to 60% and dims before it returns.
     */
    ValueAnimator clickAnimator;
    /**
     * A new button starts not active, so the unselected icon is shown until the state becomes
     * STATE_ACTIVE and setColor runs.
     */
    int state = STATE_NOT_ACTIVE;
    int size;
    /**
     * iconPadding is divided by four on each side of the icon, while iconMargin is the gap between
     * the icon and the text.
     */
    int iconPadding, iconMargin;
    /**
     * A size in pixels; zero or less leaves the text at the size given by the ButtonNoCaps style.
     */
    float textSize;
    String text;
    int iconId, selectedIconId, color;
    Drawable iconDrawable, selectedIconDrawable;
    AppCompatImageView icon;
    AppCompatTextView textView;

    public LeftImageButton(final Context context) {
        super(context);
    }

    public LeftImageButton(final Context context,
                           final AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview init is skipped, so no icon or text child is created there.
        if (!isInEditMode()) {
            try {
                // If init throws because no icon was given, the error is only printed and the view
                // is left without its icon and text children.
                init(attrs);
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    public LeftImageButton(final Context context,
                           final AttributeSet attrs,
                           final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            try {
                init(attrs);
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Attributes are read by raw index into the LeftImageButton styleable array, so each index
     * here must match that array's order.
     */
    private void init(final AttributeSet attrs) throws InstantiationException {
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.LeftImageButton,
                0, 0);
        text = a.getString(6);
        // The default color is the same gray that clickButtonSilently uses for the not-active
        // state.
        color = a.getColor(0, ContextCompat.getColor(getContext(), R.color.textColorGray82));

        iconId = a.getResourceId(1, -1);
        // The -1 default tells us the icon attribute was absent, and that is the one attribute the
        // button will not work without.
        if (iconId == -1) {
            throw new InstantiationException("Icon Id must be passed");
        }
        // When no selected icon is given, the plain icon is used for both states.
        selectedIconId = a.getResourceId(5, iconId);
        // The defaults are raw pixels and are not scaled for screen density: 48 px icon size, 4 px
        // padding, 8 px margin and 22 px text.
        size = a.getDimensionPixelSize(4, 48);
        iconPadding = a.getDimensionPixelSize(3, 4);
        iconMargin = a.getDimensionPixelSize(2, 8);
        textSize = a.getDimensionPixelSize(7, 22);
        // The TypedArray is recycled only after every attribute has been read, because it cannot
        // be used after this call.
        a.recycle();
        setSelected(true);
        setClickable(true);
        clickAnimator = ValueAnimator.ofFloat(1f, .6f, 1f);
        clickAnimator.setDuration(700);
        clickAnimator.setInterpolator(new FastOutSlowInInterpolator());
        clickAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final Float value = (Float) animation.getAnimatedValue();
                ViewCompat.setScaleX(icon, value);
                ViewCompat.setScaleY(icon, value);
                ViewCompat.setAlpha(icon, value);
            }
        });
        textView = new AppCompatTextView(getContext());
        final LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(textLayoutParams);
        textView.setText(text);
        // The style is applied before the explicit text size, so a size given in the attributes
        // overrides the style's size.
        textView.setTextAppearance(getContext(), R.style.ButtonNoCaps);
        if (textSize > 0f) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        icon = new AppCompatImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        final LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
        iconParams.setMargins(0, 0, iconMargin, 0);
        // For example, the default iconPadding of 4 gives 1 px on each side, and 10 gives 2 px
        // because integer division drops the rest.
        icon.setPadding(iconPadding / 4, iconPadding / 4, iconPadding / 4, iconPadding / 4);
        icon.setLayoutParams(iconParams);
        iconDrawable = ContextCompat.getDrawable(getContext(), iconId);
        // The drawable is mutated before tinting so that the color filter is not shared with other
        // users of the same drawable resource.
        iconDrawable.mutate();
        iconDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        icon.setImageDrawable(iconDrawable);
        // The selected drawable is loaded here but not tinted; it only gets a color filter the
        // first time setColor runs.
        selectedIconDrawable = ContextCompat.getDrawable(getContext(), selectedIconId);
        selectedIconDrawable.mutate();
        // The icon is added before the text, which places it on the left in this horizontal
        // layout.
        addView(icon);
        addView(textView);
    }

    public String getText() {
        return text;
    }

    /**
     * Layout is requested because a new text can change the width of the label and of the button.
     */
    public void setText(final String text) {
        this.text = text;
        textView.setText(text);
        requestLayout();
    }

    public int getColor() {
        return color;
    }

    /**
     * Both drawables are reloaded from the current ids on every call, so a change made through
     * setIconId only becomes visible here. Each drawable is tinted with MULTIPLY, and the one
     * matching the state is shown.
     */
    public void setColor(final int color) {
        this.color = color;
        textView.setTextColor(color);
        iconDrawable = ContextCompat.getDrawable(getContext(), iconId).mutate();
        iconDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        selectedIconDrawable = ContextCompat.getDrawable(getContext(), selectedIconId).mutate();
        selectedIconDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        if (getState() == STATE_ACTIVE) {
            icon.setImageDrawable(selectedIconDrawable);
        } else {
            icon.setImageDrawable(iconDrawable);
        }
        icon.invalidate();
    }

    public int getIconId() {
        // This returns the id that setColor would display for the current state.
        return getState() == STATE_ACTIVE ? selectedIconId : iconId;
    }

    /**
     * Special control over the icon Id of this LeftImageButton.
     */
    public void setIconId(final int iconId, final int selectedIconId) {
        if (this.iconId != iconId) {
            this.iconId = iconId;
        }
        if (this.selectedIconId != selectedIconId) {
            this.selectedIconId = selectedIconId;
        }
    }

    public int getSize() {
        return size;
    }

    /**
     * The icon's layout params are rebuilt with the new square size and the current right margin.
     */
    public void setSize(final int size) {
        if (this.size != size) {
            this.size = size;
            final LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
            iconParams.setMargins(0, 0, iconMargin, 0);
            icon.setLayoutParams(iconParams);
        }
    }

    /**
     * <li> {@link #STATE_ACTIVE}
     * <li> {@link #STATE_IN_PROGRESS}
     * <li> {@link #STATE_NOT_ACTIVE}
     */
    public int getState() {
        return state;
    }

    /**
     * Only the state value changes; the color and icon keep their look until setColor or
     * changeColorAndState runs.
     */
    public void setState(final int state) {
        if (state != STATE_NOT_ACTIVE && state != STATE_IN_PROGRESS && state != STATE_ACTIVE) {
            throw new IllegalArgumentException("State not Valid");
        }
        this.state = state;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * A size of zero or less is stored but not applied to the text view.
     */
    public void setTextSize(final float textSize) {
        if (this.textSize != textSize) {
            this.textSize = textSize;
            if (textSize > 0f) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            requestLayout();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        // Icepick fills the fields before the superclass restore. The calls after it push those
        // values back into the children, and setColor reloads and tints the drawables for the
        // restored ids and state.
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
        setState(this.state);
        setIconId(iconId, selectedIconId);
        setColor(color);
        textView.setText(text);
        if (textSize > 0f) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * The state is set before the color so that setColor picks the drawable for the new state.
     */
    private void changeColorAndState(int color, int state) {
        setState(state);
        setColor(color);
    }

    /**
     * Every state other than ACTIVE, including IN_PROGRESS, counts as not active, so a click turns
     * it active and blue.
     */
    private void clickButtonSilently() {
        if (getState() == STATE_ACTIVE) {
            changeColorAndState(ContextCompat.getColor(getContext(), R.color.textColorGray82), STATE_NOT_ACTIVE);
        } else {
            changeColorAndState(ContextCompat.getColor(getContext(), R.color.feedBlue), STATE_ACTIVE);
        }
    }

    public void clickButton() {
        // If a pulse is still running it is not restarted, but the state toggles on every call
        // anyway.
        if (!clickAnimator.isStarted()) {
            clickAnimator.start();
        }
        clickButtonSilently();
    }

    /**
     * Recolors the button to match its current state without changing that state; IN_PROGRESS gets
     * its own blue-gray color.
     */
    public void setButtonColorSilently() {
        if (getState() == STATE_ACTIVE) {
            setColor(ContextCompat.getColor(getContext(), R.color.feedBlue));
        } else if (getState() == STATE_IN_PROGRESS) {
            setColor(ContextCompat.getColor(getContext(), R.color.md_blue_grey_600));
        } else {
            setColor(ContextCompat.getColor(getContext(), R.color.textColorGray82));
        }


    }

}
