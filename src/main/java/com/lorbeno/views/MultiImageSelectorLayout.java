/*
 * Shows a horizontal row of image options that act as a single-choice group. addOption builds each
 * option as a CheckedTextView with an image above its label, where the image and the text color
 * follow the checked state, and appends it to the layout. Clicks and setCurrentSelectedView follow
 * one rule: uncheck the option held in currentSelectedView, check the new one, store it, then
 * notify the listener. No option is checked by this class until the first click or
 * setCurrentSelectedView call.
 */
package com.lorbeno.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;

public class MultiImageSelectorLayout extends LinearLayout {

    /**
     * Holds the option checked through this class; it is null until the first selection, and the
     * option stored here is unchecked on each later change.
     */
    private CheckedTextView currentSelectedView = null;
    private OnMultiImageSelectListener selectListener;

    public MultiImageSelectorLayout(Context context) {
        super(context);
        initLayout();
    }

    public MultiImageSelectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public MultiImageSelectorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Returns the new view so a caller can later pass it to setCurrentSelectedView; the text
     * serves as both the label and the view's tag.
     */
    public CheckedTextView addOption(@DrawableRes int bgRes, @DrawableRes int selectedRes, String text) {

        final CheckedTextView textView = new CheckedTextView(getContext());
        LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.CENTER;
        param.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.keyline_16x);
        param.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.keyline_24x);
        textView.setLayoutParams(param);
        textView.setTag(text);

        Drawable bg = ContextCompat.getDrawable(getContext(), bgRes);
        // Wraps the unchecked image in a single layer with a 4 dp inset on every side.
        LayerDrawable ldNotSelected = new LayerDrawable(new Drawable[] { bg });
        int inset = Lorbeno.dpToPx(4);
        ldNotSelected.setLayerInset(0, inset, inset, inset, inset);

        Drawable selectedDrawable = ContextCompat.getDrawable(getContext(), selectedRes);
        selectedDrawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.onboarding_role_avatar_size), getResources().getDimensionPixelSize(R.dimen.onboarding_role_avatar_size));
        Drawable markDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_tick_blue_filled);
        LayerDrawable ldSelected = new LayerDrawable(new Drawable[] { selectedDrawable, markDrawable });
        Rect bounds = selectedDrawable.getBounds();
        double angle = Math.PI / 4;
        double xOffset = bounds.centerX() + (bounds.width() / 2 * Math.cos(angle));
        double yOffset = bounds.bottom - (bounds.height() / 2 * Math.sin(angle));
        int size = Lorbeno.dpToPx(20);
        markDrawable.setBounds(0, 0, size, size);
        // The bounds form a square of side S from setBounds, so xOffset = S/2 + (S/2)·cos 45° and
        // yOffset = S − (S/2)·sin 45°; with S = 100 px these are about 85.36 and 64.64, and a 40
        // px mark gets insets of left 80, top 10, right 5 and bottom 84; width()/2 and size/8 are
        // integer divisions, so odd sizes drop fractions.
        ldSelected.setLayerInset(1, (int) (xOffset - size / 8), size / 4, size / 8, (int) (yOffset + size / 2));

        StateListDrawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = new AnimatedStateListDrawable();
        } else {
            drawable = new StateListDrawable();
        }

        // StateListDrawable uses the first entry that matches, so checked, selected or focused all
        // show the tick layer, and the wildcard entry must stay last as the fallback.
        drawable.addState(new int[] { android.R.attr.state_checked }, ldSelected);
        drawable.addState(new int[] { android.R.attr.state_selected }, ldSelected);
        drawable.addState(new int[] { android.R.attr.state_focused }, ldSelected);
        drawable.addState(StateSet.WILD_CARD, ldNotSelected);

        // The empty state set matches any state, so the checked color has to come first in both
        // arrays.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked },
                new int[] {}
        };

        int[] colors = new int[]{
                ContextCompat.getColor(getContext(), R.color.dark),
                ContextCompat.getColor(getContext(), R.color.cool_grey)
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);

        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        textView.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen.keyline_16x));
        textView.setText(text);
        textView.setTextColor(colorStateList);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.subheading_text_size));
        textView.setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }

        // Clicking the option that is already checked unchecks and rechecks it, and it still
        // notifies the listener.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentSelectedView != null) {
                    currentSelectedView.setChecked(false);
                }
                textView.setChecked(true);
                currentSelectedView = textView;
                if (selectListener != null) {
                    selectListener.onMultiImageSelectionChange(currentSelectedView);
                }

            }
        });
        addView(textView);
        return textView;
    }

    /**
     * Returns the label text of the checked option rather than the view; a selection must already
     * exist, since currentSelectedView starts out null.
     */
    public String getCurrentSelectedView() {
        return currentSelectedView.getText().toString();
    }

    /**
     * Follows the same steps as the click handler, so the listener also fires for a selection made
     * in code.
     */
    public void setCurrentSelectedView(CheckedTextView selectedView) {
        if (currentSelectedView != null) {
            currentSelectedView.setChecked(false);
        }
        selectedView.setChecked(true);
        currentSelectedView = selectedView;
        if (selectListener != null) {
            selectListener.onMultiImageSelectionChange(currentSelectedView);
        }
    }

    public OnMultiImageSelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(OnMultiImageSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnMultiImageSelectListener {
        void onMultiImageSelectionChange(CheckedTextView textView);
    }
}
