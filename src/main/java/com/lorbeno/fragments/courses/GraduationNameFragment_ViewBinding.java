/*
 * Connects GraduationNameFragment's name field, label and submit button to their views in the
 * layout root. Clicks on the button go through a debouncing listener to onNameSubmitClick, and
 * unbind releases the fields and that listener exactly once.
 */
package com.lorbeno.fragments.courses;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbeno.R;

public class GraduationNameFragment_ViewBinding implements Unbinder {
    private GraduationNameFragment target;

    /**
     * Keeps the submit button so its listener can be detached after the fragment's field is
     * cleared.
     */
    private View view7f0a024e;

    @UiThread
    public GraduationNameFragment_ViewBinding(final GraduationNameFragment target, View source) {
        this.target = target;

        View view;
        target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.textView_graduation_name, "field 'mNameEdit'", EditText.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'label'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.button_graduation_name, "field 'mNameButton' and method 'onNameSubmitClick'");
        target.mNameButton = Utils.castView(view, R.id.button_graduation_name, "field 'mNameButton'", Button.class);
        view7f0a024e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNameSubmitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GraduationNameFragment target = this.target;
        // A second unbind finds target null and throws, because the first call clears it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameEdit = null;
        target.label = null;
        target.mNameButton = null;

        // Detaching the listener drops the anonymous class's reference to the fragment.
        view7f0a024e.setOnClickListener(null);
        view7f0a024e = null;
    }
}
