/*
 * Shows a bottom sheet with two actions, edit and delete, built from the sheet_notes_delete
 * layout. A caller opens it through openDialog and passes a listener. setupDialog inflates the
 * layout and lets ButterKnife bind the two click handlers. Each handler forwards to the listener
 * and then closes the sheet.
 */
package com.lorbeno.fragments.offlinevideo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorbeno.R;

public class NotesOptionSheet extends BottomSheetDialogFragment {
    private static final String TAG = "NotesOptionSheet";
    DialogListener mListener;


    /**
     * The arguments bundle is empty and the listener goes in through the setter, so the listener
     * lives only in a field. A copy the system recreates from its arguments therefore has a null
     * listener, which the click handlers check for.
     */
    public static void openDialog (FragmentManager supportFragmentManager,
                                   DialogListener mListener) {

        Bundle args = new Bundle();
        NotesOptionSheet fragment = new NotesOptionSheet();
        fragment.setArguments(args);
        fragment.setmListener(mListener);
        fragment.show(supportFragmentManager, fragment.getTag());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only has effect before the dialog is created, so the floating style is applied
        // here in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogStyleFloat);
        getArguments();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View mView = View.inflate(getContext(), R.layout.sheet_notes_delete, null);
        dialog.setContentView(mView);
        // Binding must follow inflation, because it finds the two rows in the inflated view and
        // wires them to onEditClick and onDeleteClick.
        ButterKnife.bind(this, mView);
    }

    @OnClick(R.id.cons_edit)
    void onEditClick() {
        if (mListener != null) {
            mListener.onEdit();
        }
        // The sheet closes whether or not a listener was set.
        dismiss();
    }

    @OnClick(R.id.cons_delete)
    void onDeleteClick() {
        if (mListener != null) {
            mListener.onDelete();
        }
        dismiss();
    }

    public void setmListener(DialogListener mListener) {
        this.mListener = mListener;
    }

    public interface DialogListener {
        void onEdit();
        void onDelete();
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            };
}
