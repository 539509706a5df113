/*
 * Collects the student's name as one step of the graduation flow. After the view is created it
 * binds views, applies a semibold asset font to the label and prefills the name from the hosting
 * GraduationActivity's status. A text watcher keeps the submit button enabled only for input of 1
 * to 30 characters. On submit, the trimmed name goes to the host through GraduationInterface,
 * provided the host implements it.
 */
package com.lorbeno.fragments.courses;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbeno.R;
import com.lorbeno.activity.course.GraduationActivity;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.interfaces.GraduationInterface;
import com.lorbeno.model.course.CourseGraduationStatus;

public class GraduationNameFragment extends BaseFragment {
    private static final String KEY_STATUS = "key_status";

    @BindView(R.id.textView14)
    AppCompatTextView label;
    @BindView(R.id.textView_graduation_name) EditText mNameEdit;
    @BindView(R.id.button_graduation_name) Button mNameButton;
    Typeface fontBold;

    private GraduationInterface listener;

    public GraduationNameFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the status as a parcelable argument, and the empty constructor stays available for
     * the system to recreate the fragment.
     */
    public static GraduationNameFragment newInstance(@NonNull CourseGraduationStatus courseGraduationStatus) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_STATUS, courseGraduationStatus);
        GraduationNameFragment fragment = new GraduationNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_graduation_name, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any use of label, mNameEdit or mNameButton, since those fields
        // stay null until it runs.
        ButterKnife.bind(this, view);
        fontBold= Typeface.createFromAsset(getActivity().getAssets(),"fonts/SourceSansPro_SemiBold.ttf");
        label.setTypeface(fontBold);
        // The button starts disabled, and only a stored name found below or later typing enables
        // it.
        mNameButton.setEnabled(false);
        // The host activity must be a GraduationActivity or this cast throws ClassCastException.
        CourseGraduationStatus courseGraduationStatus = ((GraduationActivity) getActivity()).getCourseGraduationStatus();
        if (courseGraduationStatus != null && courseGraduationStatus.getData() != null && courseGraduationStatus.getData().getDetails() != null ) {
            String name = courseGraduationStatus.getData().getDetails().getStudentName();
            if (name != null) {
                mNameEdit.setText(name);
                mNameButton.setEnabled(true);
            }
        }
        // The watcher is attached after the prefill, so the prefilled name is not run through the
        // length check and any non-null stored name enables the button.
        mNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: 0 characters disables the button, 30 enables it, and 31 disables it and
                // shows the error. Whitespace-only input counts as non-empty here and is rejected
                // on submit instead.
                if (s.length() > 0) {
                    // More than 30 characters shows an error and disables the button.
                    if (s.length() > 30) {
                        mNameButton.setEnabled(false);
                        mNameEdit.requestFocus();
                        mNameEdit.setError(getString(R.string.max_30_char));
                    } else {
                        mNameButton.setEnabled(true);
                    }

                } else {
                    mNameButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, listener stays null and submitting only
        // validates.
        if (context instanceof GraduationInterface) {
            listener = (GraduationInterface) context;
        }
    }

    @OnClick(R.id.button_graduation_name)
    void onNameSubmitClick() {
        // Trimming turns input such as "   " into an empty string, which the check below rejects.
        String name = mNameEdit.getText().toString().trim();

        if (name.length() == 0) {
            mNameEdit.requestFocus();
            mNameEdit.setError(("Please enter name"));
            return;
        }

        if (listener != null) {
            // The keyboard is hidden only when a listener exists to receive the name.
            hideKeyboard();
            listener.onNameSubmitted(this, name);
        }


    }

    @Override
    public void hideKeyboard() {
        // Uses the focused view's window token to close the soft keyboard, and a fresh unattached
        // view stands in when nothing has focus so there is always a view to ask.
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        View view = getActivity().getCurrentFocus();
        if (view == null) {
            view = new View(getActivity());
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
