/*
 * A bottom sheet lets the user write or edit a note tied to a lecture and a playback position,
 * then hands the text back through a listener. openDialog packs the lecture, the position in
 * milliseconds and any existing note into the arguments, attaches the listener and shows the
 * sheet. onCreate reads the arguments back, and setupDialog inflates the layout, binds the views,
 * fills the text field and time label, and expands the sheet. Save passes the lecture, the
 * position and the current text to onSave, and cancel calls onCancel; both then dismiss. Two
 * static helpers convert between milliseconds and "mm:ss" or "hh:mm:ss" text.
 */
package com.lorbeno.fragments.courses.notes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lorbeno.R;
import com.lorbeno.model.course.CourseChapterLecture;

import java.util.concurrent.TimeUnit;

public class AddNotesBookamrkVideoSheet extends BottomSheetDialogFragment {
    private static final String TAG = "AddNotesVideoSheet";

    public static final String ARG_LEC = "arg_lec";

    public static final String ARG_TIME = "arg_time";
    public static final String ARG_NOTES = "arg_notes";

    @BindView(R.id.txtCancel)
    TextView txtCancel;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.edit_notes)
    TextInputEditText editTextNotes;
    @BindView(R.id.fab_notes)
    FloatingActionButton fabSave;

    CourseChapterLecture lecture;
    /**
     * Playback position in milliseconds from ARG_TIME; it is shown in the label and passed to
     * onSave without change.
     */
    long milli;
    boolean isEdit;
    String notes;
    AddNotesListener mListener;

    /**
     * The listener is set on the instance rather than put in the bundle; only this path sets it,
     * so the click handlers check it for null.
     */
    public static void openDialog(FragmentManager fragmentManager, String string, CourseChapterLecture lecture, long currentPosition, String notes, AddNotesListener listener) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_LEC, lecture);
        bundle.putLong(ARG_TIME, currentPosition);
        bundle.putString(ARG_NOTES, notes);

        AddNotesBookamrkVideoSheet sheet = new AddNotesBookamrkVideoSheet();
        sheet.setArguments(bundle);
        sheet.setmListener(listener);
        sheet.show(fragmentManager, string);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the dialog is built, for it to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyleFloat);

        // With no arguments the fields keep their defaults: a null lecture, 0 ms and null notes.
        if (getArguments() != null) {
            lecture = getArguments().getParcelable(ARG_LEC);
            milli = getArguments().getLong(ARG_TIME);
            notes = getArguments().getString(ARG_NOTES);
        }
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.course_add_notes_sheet, null);

        dialog.setContentView(contentView);

        ButterKnife.bind(this, contentView);

        // The sheet's container only exists once layout has run. The listener is never removed, so
        // every later layout pass expands the sheet again.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) AddNotesBookamrkVideoSheet.this.getDialog();
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

                //Initial state
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // A peek height of 0 leaves no half-open resting height, so the sheet shows either
                // fully expanded or not at all.
                behavior.setPeekHeight(0);
            }
        });

        editTextNotes.setText(notes);
        // Puts the cursor after any existing note so that typing appends to it.
        editTextNotes.setSelection(editTextNotes.getText().length());
        editTextNotes.requestFocus();
        // The keyboard is forced open here and hidden again in onDestroyView.
        showKeyboard();
        // For example, 75000 ms shows as "01:15".
        txtTime.setText(getCurrentPlaybackTime(milli));
    }

    @OnClick(R.id.fab_notes)
    void onAddNotesSaveClick() {
        if (mListener != null) {
            // Sends the original milli, not a value parsed back from the label.
            mListener.onSave(lecture, milli, editTextNotes.getEditableText().toString());
        }
        dismiss();
    }

    @OnClick(R.id.txtCancel)
    void onCloseClick() {
        if (mListener != null) {
            mListener.onCancel();
        }
        dismiss();
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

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

    public interface AddNotesListener {
        void onSave(CourseChapterLecture lecture, long milli, String notes);

        void onCancel();
    }

    /**
     * The hours field appears only when there is at least one whole hour. 3725000 ms gives 1 hour,
     * 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, so "01:02:05". 75000 ms gives "01:15".
     */
    public static String getCurrentPlaybackTime(long milli) {
        if (TimeUnit.MILLISECONDS.toHours(milli) != 0)
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(milli),
                    TimeUnit.MILLISECONDS.toMinutes(milli) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(milli) % TimeUnit.MINUTES.toSeconds(1));
        else
            return String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(milli) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(milli) % TimeUnit.MINUTES.toSeconds(1));
    }

    /**
     * This reverses getCurrentPlaybackTime. Three or more parts are read as h:m:s, with any extra
     * parts ignored, and two parts are read as m:s. "01:02:05" gives 3600 + 120 + 5 = 3725
     * seconds, which is 3725000 ms. Text with no colon throws ArrayIndexOutOfBoundsException, and
     * a non-numeric part throws NumberFormatException.
     */
    public static long getCurrentMillisFromTime(String timeText) {
        long milli = 0;

        String[] x = timeText.split(":");

        if (x.length > 2) {
            milli += Integer.parseInt(x[0]) * 60 * 60;
            milli += Integer.parseInt(x[1]) * 60;
            milli += Integer.parseInt(x[2]);
        } else {
            milli += Integer.parseInt(x[0]) * 60;
            milli += Integer.parseInt(x[1]);
        }


        return milli * 1000;
    }

    public void setmListener(AddNotesListener listener) {
        mListener = listener;
    }

    @Override
    public void onDestroyView() {
        // This runs before super because hiding the keyboard needs the text field's window token
        // while the view still exists.
        closeKeyboard();
        super.onDestroyView();
    }

    public void showKeyboard() {
        // getContext() is only non-null while the fragment is attached.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editTextNotes.getWindowToken(), 0);
    }
}
