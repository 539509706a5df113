package com.lorbeno.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that gives up its focus when Back closes the soft keyboard, so focus-change listeners
 * (which hide the keyboard and validate) run as if the user had left the field.
 */
public class FocusedEditText extends AppCompatEditText {

    public FocusedEditText(Context context) {
        super(context);
    }

    public FocusedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
