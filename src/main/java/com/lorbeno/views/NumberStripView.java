/*
 * A horizontal strip of four tappable number labels, optionally followed by a NumberPicker, or a
 * one-character EditText on old API levels, for picking other values. Attributes are read once in
 * init, which builds the labels and the extra input. Taps, picker changes and state restores all
 * lead to selectItem, which repaints the old and new selection and reports the label text to the
 * listener. The Context-only constructor skips init, so every label slot stays null. selectedIndex
 * is shared state: -1 means nothing is selected, otherwise it is 0 to 3.
 */
package com.lorbeno.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorbeno.R;

import icepick.Icepick;
import icepick.State;

import java.util.Locale;

public class NumberStripView extends LinearLayout {

    private static final String TAG = NumberStripView.class.getName();
    /**
     * Value of selectedIndex when no label is highlighted; it is also the attribute's default.
     */
    public static final int NO_ITEM_SELECTED = -1;
    private TextView[] textViews = new TextView[4];
    private GradientDrawable[] backgroundsNormal = new GradientDrawable[4];
    private LinearLayout.LayoutParams[] layoutParams = new LinearLayout.LayoutParams[4];
    private View.OnClickListener[] clickListeners = new View.OnClickListener[4];
    /**
     * Resource ids of the theme's borderless ripple, one per label, used as the unselected
     * background.
     */
    private final int[] rippleBgs = new int[4];
    @State int startNumber;
    @State int endNumber;
    @State int commonStartNumber;
    @State int selectedIndex;
    @State boolean showMoreNumbers;
    @State int color;
    @State float textSize;
    @State int padding;
    @State int margin;
    @State int viewWidth;
    @State int viewHeight;
    NumberPicker numberPicker;
    EditText editText;
    private OnValueSelectedListener listener;

    /**
     * No attributes are read here, so no labels are created and the strip stays empty.
     */
    public NumberStripView(Context context) {
        super(context);
    }

    public NumberStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NumberStripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public NumberStripView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // to read data from xml
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NumberStripView, 0, 0);
        startNumber = ta.getInt(R.styleable.NumberStripView_startNumber, 1);
        endNumber = ta.getInt(R.styleable.NumberStripView_endNumber, 5);
        commonStartNumber = ta.getInt(R.styleable.NumberStripView_commonStartNumber, 1);
        selectedIndex = ta.getInt(R.styleable.NumberStripView_selectedIndex, NO_ITEM_SELECTED);
        showMoreNumbers = ta.getBoolean(R.styleable.NumberStripView_showMoreNumbers, true);
        // Reads the color at styleable index 5 and defaults to the app's primary color.
        color = ta.getColor(5, ContextCompat.getColor(getContext(), R.color.colorPrimary));
        textSize = ta.getDimension(R.styleable.NumberStripView_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        // The default of 8 is returned as is, in pixels, with no dp scaling.
        padding = ta.getDimensionPixelSize(R.styleable.NumberStripView_padding, 8);
        margin = ta.getDimensionPixelSize(R.styleable.NumberStripView_margin, 0);
        ta.recycle();

        // selected index should be -1 or 0,1,2 and 3
        if (selectedIndex > 3 || selectedIndex < 0) {
            // Out-of-range XML values such as 7 or -5 fall back to no selection, so the four
            // labels are never indexed past their end.
            selectedIndex = NO_ITEM_SELECTED;
        }

        // The four labels and the optional picker each have weight 1, so each gets a fifth of the
        // width; without the picker, one fifth stays empty.
        setWeightSum(5);
        setGravity(Gravity.CENTER);

        // generate ripple effects
        for (int i = 0; i < rippleBgs.length; i++) {
            TypedValue outValue = new TypedValue();
            // Resolves the same theme attribute for every index; each label later switches between
            // this ripple and its filled drawable.
            getContext().getTheme().resolveAttribute(R.attr.selectableItemBackgroundBorderless, outValue, true);
            rippleBgs[i] = outValue.resourceId;
            backgroundsNormal[i] = getCircleShape(color);
        }

        // Labels are added first so the picker sits at the right end, and both must exist before
        // the initial selectItem below.
        addTextViews(attrs);
        addOtherNumbersView(attrs);

        if (selectedIndex != NO_ITEM_SELECTED) {
            selectItem(selectedIndex);
            if (numberPicker != null) {
                // Moves the picker to the preselected label's number; Integer.valueOf works
                // because labels hold plain decimal text.
                numberPicker.setValue(Integer.valueOf(textViews[selectedIndex].getText().toString()));
            } else if (editText != null) {
                editText.setText(textViews[selectedIndex].getText().toString());
            }
        }
    }

    private void addTextViews(AttributeSet attrs) {
        // Labels count up from commonStartNumber, so the default 1 gives 1, 2, 3, 4. This local
        // shadows the startNumber field, which is the picker's minimum.
        int startNumber = commonStartNumber;
        for (int i = 0; i < textViews.length; i++) {
            // A final copy is needed so that each click listener captures its own index.
            final int position = i;
            textViews[position] = new TextView(getContext(), attrs);
            textViews[position].setText(String.valueOf(startNumber));
            // textSize already holds pixels from getDimension, so COMPLEX_UNIT_PX stops it from
            // being scaled a second time.
            textViews[position].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textViews[position].setClickable(true);
            textViews[position].setGravity(Gravity.CENTER);
            textViews[position].setPadding(padding, padding, padding, padding);
            clickListeners[position] = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (numberPicker != null) {
                        numberPicker.setValue(Integer.valueOf(textViews[position].getText().toString()));
                    } else if (editText != null) {
                        editText.setText(textViews[position].getText().toString());
                    }
                    selectItem(position);
                }
            };
            textViews[position].setId(position + 486);
            textViews[position].setOnClickListener(clickListeners[position]);
            textViews[position].setTextColor(ContextCompat.getColor(getContext(), R.color.textColorGray));

            // Zero width with weight 1 lets the weight alone set each label's share of the row.
            layoutParams[position] = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            layoutParams[position].gravity = Gravity.CENTER;
            layoutParams[position].setMargins(margin, margin, margin, margin);

            addView(textViews[position], layoutParams[position]);
            ++startNumber;
        }
    }

    private void addOtherNumbersView(AttributeSet attrs) {
        // When this returns early, numberPicker and editText both stay null, and the click
        // handlers check for that.
        if (!showMoreNumbers) {
            return;
        }

        LinearLayout.LayoutParams layoutParams;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // init and add number picker view
            numberPicker = new NumberPicker(getContext(), attrs);
            // The picker runs from startNumber to endNumber, 1 to 5 by default, whatever numbers
            // the labels show.
            numberPicker.setMinValue(this.startNumber);
            numberPicker.setMaxValue(this.endNumber);
            numberPicker.setSelected(false);
            numberPicker.setWrapSelectorWheel(true);
            numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker numberPicker, int old, int now) {
                    // A picked value overwrites label 0 and selects it, so the first label also
                    // holds any number chosen from the picker.
                    textViews[0].setText(String.format(Locale.getDefault(), "%d", now));
                    selectItem(0);
                }
            });

            // add to view
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            addView(numberPicker, layoutParams);
        } else {
            // init and add edit box view
            editText = new EditText(getContext(), attrs);
            // Input is limited to one character, so at most a single digit can be typed and
            // parsed, even when endNumber is larger.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.setHint(String.format(Locale.getDefault(), "%d-%d", this.startNumber, this.endNumber));
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the field leaves label 0 as it is.
                    if (s.length() == 0) {
                        return;
                    }
                    try {
                        int value = Integer.parseInt(s.toString());
                        // The typed digit replaces label 0's text but, unlike the picker, does not
                        // call selectItem or notify the listener.
                        textViews[0].setText(String.valueOf(value));
                    } catch (Exception e) {
                        // A character that fails parseInt is flagged on the field, and label 0
                        // keeps its old text.
                        editText.setError("Only Numbers allowed");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            addView(editText, layoutParams);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Kept in @State fields so the size is saved and restored with the instance state.
        this.viewWidth = w;
        this.viewHeight = h;

        // the selected item keeps its background,
        // the others only need the ripple background
        for (int i = 0; i < textViews.length; i++) {
            // Labels are null when the view was built without attributes; returning here also
            // skips requestLayout.
            if (textViews[i] == null) {
                return;
            }
            // The selected label keeps the filled drawable set by selectItem; only the others go
            // back to the ripple.
            if (i != selectedIndex) {
                textViews[i].setBackgroundResource(rippleBgs[i]);
            }
        }
        requestLayout();
    }

    @SuppressWarnings("deprecation")
    public void selectItem(int position) {
        // Rejects indices outside 0 to 3 and the case where no labels exist, so passing
        // NO_ITEM_SELECTED does nothing.
        if (position < 0 || position > 3 || textViews[position] == null) {
            return;
        }

        // The previous label goes back to ripple and gray only when it differs; selecting the same
        // label again just repaints it and notifies once more.
        if (selectedIndex != NO_ITEM_SELECTED && selectedIndex != position) {
            textViews[selectedIndex].setBackgroundResource(rippleBgs[selectedIndex]);
            textViews[selectedIndex].setTextColor(ContextCompat.getColor(getContext(), R.color.textColorGray));
        }
        setBg(textViews[position], backgroundsNormal[position]);
        textViews[position].setTextColor(Color.WHITE);
        selectedIndex = position;

        // Selecting again and restoring state both notify; during init the listener is still null,
        // so the initial selection is not reported.
        if (listener != null) {
            listener.onNumberStripValueChange(getSelectedValue());
        }
    }

    private void setBg(View view, Drawable drawable) {
        // setBackground exists from API 16 onward; older devices use the deprecated equivalent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public String getSelectedValue() {
        // Indexes textViews directly, so a label must be selected first; NO_ITEM_SELECTED would
        // give the index -1.
        return textViews[selectedIndex].getText().toString();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Restoring overwrites selectedIndex, so the current value is kept to let selectItem clear
        // the label highlighted now.
        int previousIndex = selectedIndex;
        state = Icepick.restoreInstanceState(this, state);
        super.onRestoreInstanceState(state);
        int restoredIndex = selectedIndex;
        // Putting the old index back lets selectItem un-highlight it before painting the restored
        // one; e.g. current 1, restored 3: label 1 turns gray, and label 3 turns white on the
        // filled background.
        selectedIndex = previousIndex;
        selectItem(restoredIndex);
    }

    private GradientDrawable getCircleShape(int color) {
        GradientDrawable normalShape = new GradientDrawable();
        // The eight values are x and y radius pairs for the four corners, giving a rectangle with
        // 5-pixel rounded corners.
        normalShape.setCornerRadii(new float[]{5, 5, 5, 5, 5, 5, 5, 5});
        normalShape.setColor(color);
        return normalShape;
    }

    public OnValueSelectedListener getListener() {
        return listener;
    }

    public void setListener(OnValueSelectedListener newListener) {
        this.listener = newListener;
    }

    /**
     * Receives the selected label's text, not a parsed number.
     */
    public interface OnValueSelectedListener {
        void onNumberStripValueChange(String value);
    }
}
