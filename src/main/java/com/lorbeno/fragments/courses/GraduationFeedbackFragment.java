package com.lorbeno.fragments.courses;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbeno.R;
import com.lorbeno.activity.course.GraduationActivity;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.interfaces.GraduationInterface;
import com.lorbeno.model.course.CourseGraduationStatus;

/**
 * Free-text feedback on the course. Submit stays disabled until MIN_CHARACTERS characters are
 * typed; the hint counts down what is left.
 */
public class GraduationFeedbackFragment extends BaseFragment {
    private static final String KEY_STATUS = "key_status";
    static final int MIN_CHARACTERS = 20;

    @BindView(R.id.textView14) TextView mTitleText;
    @BindView(R.id.textView_graduation_feedback) EditText mFeedbackEdit;
    @BindView(R.id.button_graduation_feedback) Button mFeedbackButton;
    @BindView(R.id.minimum_characters_hint) TextView minimumCharactersHint;

    private GraduationInterface listener;

    public GraduationFeedbackFragment() {
        // Required empty public constructor
    }

    public static GraduationFeedbackFragment newInstance(@NonNull CourseGraduationStatus courseGraduationStatus) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_STATUS, courseGraduationStatus);
        GraduationFeedbackFragment fragment = new GraduationFeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.graduation_item_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mTitleText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro_SemiBold.ttf"));
        mFeedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateHint(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        CourseGraduationStatus status = ((GraduationActivity) getActivity()).getCourseGraduationStatus();
        if (status != null && status.getData() != null && status.getData().getDetails() != null
                && status.getData().getDetails().getFdbk() != null) {
            mFeedbackEdit.setText(status.getData().getDetails().getFdbk());
        }
        updateHint(mFeedbackEdit.getText().toString());
    }

    private void updateHint(String text) {
        int left = MIN_CHARACTERS - text.trim().length();
        mFeedbackButton.setEnabled(left <= 0);
        minimumCharactersHint.setVisibility(left > 0 ? View.VISIBLE : View.GONE);
        minimumCharactersHint.setText(getString(R.string.graduation_feedback_characters_left, Math.max(left, 0)));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GraduationInterface) {
            listener = (GraduationInterface) context;
        }
    }

    @OnClick(R.id.button_graduation_feedback)
    void onFeedbackSubmitClick() {
        String feedback = mFeedbackEdit.getText().toString().trim();
        if (feedback.length() < MIN_CHARACTERS || listener == null) {
            return;
        }
        hideKeyboard();
        listener.onFeedbackSubmitted(this, feedback);
    }
}
