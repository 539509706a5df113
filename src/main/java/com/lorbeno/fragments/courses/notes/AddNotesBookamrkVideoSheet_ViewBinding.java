/*
 * Connects the sheet's views and click handlers to an inflated layout, and undoes that in unbind.
 * The constructor looks up four views by id and stores them in the sheet's fields. It gives the
 * cancel and save views click listeners that call onCloseClick and onAddNotesSaveClick. unbind
 * nulls those fields, detaches the listeners and drops the references it kept.
 */
package com.lorbeno.fragments.courses.notes;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lorbeno.R;

public class AddNotesBookamrkVideoSheet_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which also makes this field the marker for bindings that are already
     * released.
     */
    private AddNotesBookamrkVideoSheet target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View txtCancelView;
    private View fabSaveView;

    @UiThread
    public AddNotesBookamrkVideoSheet_ViewBinding(final AddNotesBookamrkVideoSheet target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id; the message names the field and method that need it.
        // castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onCloseClick'");
        target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
        txtCancelView = view;
        // The debouncing listener drops clicks that come in too soon after one it has already
        // handled, so a quick double tap closes the sheet only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.editTextNotes = Utils.findRequiredViewAsType(source, R.id.edit_notes, "field 'editTextNotes'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.fab_notes, "field 'fabSave' and method 'onAddNotesSaveClick'");
        target.fabSave = Utils.castView(view, R.id.fab_notes, "field 'fabSave'", FloatingActionButton.class);
        fabSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddNotesSaveClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AddNotesBookamrkVideoSheet target = this.target;
        // A second call to unbind fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtCancel = null;
        target.txtTime = null;
        target.editTextNotes = null;
        target.fabSave = null;

        // Detaching the listeners stops the views from keeping the sheet reachable through the
        // anonymous listeners.
        txtCancelView.setOnClickListener(null);
        txtCancelView = null;
        fabSaveView.setOnClickListener(null);
        fabSaveView = null;
    }
}
