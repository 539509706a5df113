/*
 * Shim for android.support.v7.widget.AppCompatRadioButton (support library, replaced by androidx):
 * material-dialogs 0.9.6.0 inflates it from md_listitem_singlechoice.xml (single-choice lists).
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The androidx AppCompatRadioButton under its support name.
 */
public class AppCompatRadioButton extends androidx.appcompat.widget.AppCompatRadioButton {
    public AppCompatRadioButton(Context context) {
        super(context);
    }

    public AppCompatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
