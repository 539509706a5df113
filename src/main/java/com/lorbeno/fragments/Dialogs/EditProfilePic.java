/*
 * Builds a non-cancelable alert dialog with options to choose a new profile photo, remove the
 * current one, or cancel. Choose and remove taps are passed, together with the dialog, to an
 * EditPhotoListener set through setOnPhotoEditListener; if none is set, those taps do nothing.
 * When the photo is marked empty, the remove option is hidden and the choose option is relabelled.
 */
package com.lorbeno.fragments.Dialogs;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;

public class EditProfilePic extends DialogFragment {
    @BindView(R.id.idRemoveUpdate)
    TextView removePhoto;
    @BindView(R.id.idUpdatePhoto)
    TextView choosePhoto;
    @BindView(R.id.idCancel)
    TextView cancel;

    private EditPhotoListener editPhotoListener = null;
    private boolean isPicEmpty;

    public EditProfilePic() {

    }

    /**
     * Only this constructor sets isPicEmpty; the no-argument one leaves it false, so both options
     * show.
     */
    public EditProfilePic(boolean isPicEmpty) {
        this.isPicEmpty = isPicEmpty;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_edit_profile_pic, null);
        ButterKnife.bind(this, view);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        // Back presses and taps outside do not close the dialog; the cancel option dismisses it.
        setCancelable(false);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
        cancel.setTypeface(tf);
        if (isPicEmpty) {
            removePhoto.setVisibility(View.GONE);
            choosePhoto.setText("Choose Photo");
        }

        choosePhoto.setOnClickListener(v -> {
            if (editPhotoListener != null) {
                // getDialog is passed through to the listener; the dialog is not dismissed here.
                editPhotoListener.choosePhoto(getDialog());
            }
        });

        removePhoto.setOnClickListener(v -> {
            if (editPhotoListener != null) {
                editPhotoListener.removePhoto(getDialog());
            }
        });

        cancel.setOnClickListener(v -> {
            dismiss();
        });

        return builder.create();
    }

    public void setOnPhotoEditListener(EditPhotoListener editPhotoListener) {
        this.editPhotoListener = editPhotoListener;
    }

    public interface EditPhotoListener {
        void choosePhoto(Dialog dialog);

        void removePhoto(Dialog dialog);

    }
}
