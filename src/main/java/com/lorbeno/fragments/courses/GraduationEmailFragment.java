package com.lorbeno.fragments.courses;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Collects the e-mail the certificate is sent to, prefilled from the activity's
 * CourseGraduationStatus, and hands it to the hosting GraduationInterface.
 */
public class GraduationEmailFragment extends BaseFragment {
    private static final String KEY_STATUS = "key_status";

    @BindView(R.id.textView14) AppCompatTextView label;
    @BindView(R.id.textView_graduation_email) EditText mEmailEdit;
    @BindView(R.id.button_graduation_email) Button mEmailButton;

    private GraduationInterface listener;

    public GraduationEmailFragment() {
        // Required empty public constructor
    }

    public static GraduationEmailFragment newInstance(@NonNull CourseGraduationStatus courseGraduationStatus) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_STATUS, courseGraduationStatus);
        GraduationEmailFragment fragment = new GraduationEmailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.graduation_item_email, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        label.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/SourceSansPro_SemiBold.ttf"));
        mEmailButton.setEnabled(false);
        // The activity holds the latest status, so an e-mail saved earlier in this session shows.
        CourseGraduationStatus status = ((GraduationActivity) getActivity()).getCourseGraduationStatus();
        if (status != null && status.getData() != null && status.getData().getDetails() != null
                && status.getData().getDetails().getEmail() != null) {
            mEmailEdit.setText(status.getData().getDetails().getEmail());
            mEmailButton.setEnabled(true);
        }
        mEmailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mEmailButton.setEnabled(s.toString().trim().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GraduationInterface) {
            listener = (GraduationInterface) context;
        }
    }

    @OnClick(R.id.button_graduation_email)
    void onEmailSubmitClick() {
        String email = mEmailEdit.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mEmailEdit.requestFocus();
            mEmailEdit.setError(getString(R.string.please_provide_a_vaild_email_id));
            return;
        }
        if (listener != null) {
            hideKeyboard();
            listener.onEmailSubmitted(this, email);
        }
    }
}
