/*
 * Form that an admin fills in to add a quiz test to a category. newInstance packs profile, group
 * and plugin ids, the admin flag, the category and the user's registration data into arguments,
 * and onCreate copies them into @State fields. onViewCreated binds the views and makes the timer
 * checkbox show or hide the hour and minute inputs. The submit button validates the form, sends
 * adminQuizAddTests to the quiz server behind a progress dialog, and reacts to each
 * ServerCallListener outcome; a refreshed token reruns the whole submit.
 */
package com.lorbeno.activity.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.quiz.QuizCategoryEntity;
import com.lorbeno.model.video.VideoRegister;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.views.NumberStripView;

import icepick.State;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class QuizTestFormFragment extends BaseFragment {
    /**
     * Argument key for the VideoRegister parcel that supplies the tokens and ids used when
     * submitting.
     */
    public static final String KEY_USER_DETAIL = "key_user_details";
    @BindView(R.id.textView_quiz_test_form_hour)
    TextView hourTextView;
    @BindView(R.id.textView_quiz_test_form_minute)
    TextView minuteTextView;
    @BindView(R.id.fab_quiz_test_form)
    FloatingActionButton submitButton;
    @BindView(R.id.quiz_test_form_input_name)
    EditText name;
    @BindView(R.id.quiz_test_form_number_strip_marks)
    NumberStripView marksPerQuestion;
    @BindView(R.id.quiz_test_form_number_strip_negative_marks)
    NumberStripView negativeMarks;
    @BindView(R.id.checkBox_quiz_test_form_shuffle)
    CheckBox shuffleQuestion;
    @BindView(R.id.checkBox_quiz_test_form_timer)
    CheckBox timerView;
    @BindView(R.id.edittext_quiz_test_form_hour)
    EditText hourEditView;
    @BindView(R.id.edittext_quiz_test_form_minute)
    EditText minuteEditView;
    @State
    String mActiveProfileId;
    @State
    String mActiveGroupId;
    @State
    String mPluginId;
    @State
    boolean mIsAdmin;
    @State
    VideoRegister mUserBundle;
    @State
    QuizCategoryEntity mCategory;
    public static final String GROUP_ID = "group_id";
    public static final String PLUGIN_ID = "plugin_id";
    public static final String PROFILE_ID = "profile_id";
    public static final String KEY_IS_ADMIN = "is_admin";
    public static final String KEY_CATEGORY = "key_category";

    /**
     * Stays true until the name field first changes focus, so the prefilled name is cleared only
     * once.
     */
    private boolean isFirstTimeEditing = true;

    /**
     * Each value is stored under the key constant that onCreate reads back, so both places must
     * use the same keys.
     */
    public static QuizTestFormFragment newInstance(String accountProfileId, String activegroupId, String pluginId
            , boolean isAdmin, QuizCategoryEntity category, VideoRegister userBundle) {
        QuizTestFormFragment fragment = new QuizTestFormFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PROFILE_ID, accountProfileId);
        bundle.putString(PLUGIN_ID, pluginId);
        bundle.putString(GROUP_ID, activegroupId);
        bundle.putBoolean(KEY_IS_ADMIN, isAdmin);
        bundle.putParcelable(KEY_CATEGORY, category);

        bundle.putParcelable(KEY_USER_DETAIL, userBundle);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive fragment recreation, so this reassigns the @State fields with the same
        // values each time. Without arguments the fields keep their defaults, and submit then
        // stops at the null mUserBundle check.
        if (getArguments() != null) {
            mActiveProfileId = getArguments().getString(PROFILE_ID);
            mActiveGroupId = getArguments().getString(GROUP_ID);
            mPluginId = getArguments().getString(PLUGIN_ID);
            mIsAdmin = getArguments().getBoolean(KEY_IS_ADMIN);
            mCategory = getArguments().getParcelable(KEY_CATEGORY);
            mUserBundle = getArguments().getParcelable(KEY_USER_DETAIL);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.quiz_test_form, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the listeners below, since timerView and name stay null until
        // bound.
        ButterKnife.bind(this, view);

        // This fires only on a change, so the inputs' starting visibility comes from the layout.
        timerView.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {
                hideTimeViews();
            } else {
                showTimeViews();
            }

        });

        // Clear the prefilled name the first time the field gains or loses focus
        name.setOnFocusChangeListener((view1, b) -> {
            if (isFirstTimeEditing) {
                name.setText("");
                isFirstTimeEditing = false;
            }

        });


    }

    @OnClick(R.id.fab_quiz_test_form)
    void onSubmitClick() {
        // The name is checked first, so a missing name stops submit before the timer fields are
        // read.
        String temp_name = name.getText().toString().trim();
        if (temp_name.isEmpty()) {
            name.setError("Enter the name of the test");
            return;
        }

        // The server gets shuffle as a number: 1 when unchecked, 2 when checked.
        int temp_shuffle = 1;
        if (shuffleQuestion.isChecked()) {
            temp_shuffle = 2;
        }
        int temp_marksPerQuestion = Integer.parseInt(marksPerQuestion.getSelectedValue());
        // Negative marks are sent negated, e.g. a selected "2" becomes -2. Later the flag
        // temp_negativeMarks != 0 tells the server whether negative marking is on.
        int temp_negativeMarks = Integer.parseInt(negativeMarks.getSelectedValue()) * -1;

        boolean isTimerOn = timerView.isChecked();
        // With the timer off, the fields are not read and 0 is used. Otherwise -1 from getHours
        // means the input failed and its error is already shown.
        int hours = isTimerOn ? getHours() : 0;
        if (hours == -1) {
            return;
        }
        // Example: 1 hour and 30 minutes gives 3600000 + 1800000 = 5400000 ms in the duration
        // string.
        int minutes = isTimerOn ? getMinutes() : 0;
        if (minutes == -1) {
            return;
        }
        // Test duration in milliseconds, only sent when the timer is enabled
        String temp_isTimerOn = isTimerOn ? String.valueOf(hours * 60 * 60 * 1000 + minutes * 60 * 1000) : null;
        // This check runs before the dialog is built, so no progress dialog is left open when it
        // fails.
        if (mUserBundle == null) {
            Lorbeno.showDefaultErrorDialog(getActivity());
            return;
        }
        MaterialDialog progressDialog = Lorbeno.buildProgressDialogWithFinishActivity(getActivity(),
                "Please Wait", "Adding test");
        progressDialog.show();

        VideoRegister.DataEntity userData = mUserBundle.getData();
        String pluginCode = getString(R.string.QUIZ_ADMIN_ADD_TESTS);
        // Two tokens are sent: the personal one from TokenSecurityUtility and the one held in the
        // user's registration data.
        String accessToken_personal = TokenSecurityUtility.getAccessToken(getActivity().getApplicationContext());
        // Only the name, marks, timer flag, duration, negative marks and shuffle come from the
        // form. The other literal arguments are sent unchanged on every submit.
        Call<ResponseBody> call = Lorbeno.getQuizServer().adminQuizAddTests(pluginCode, accessToken_personal,
                userData.getAccessToken(), userData.getGid(), mPluginId, userData.getId(),
                mCategory.getId(), temp_name, 1, 2
                , temp_marksPerQuestion, isTimerOn,
                temp_isTimerOn, 1, "description", temp_negativeMarks != 0,
                temp_negativeMarks, temp_shuffle, true,
                1, 1, true);

        // Every callback dismisses the progress dialog.
        ServerInterface.doServerCall(getActivity(), call, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                progressDialog.dismiss();
                // Success leaves the form by going back in the activity.
                getActivity().onBackPressed();
            }

            @Override
            public void onTokenRefreshed() {
                progressDialog.dismiss();
                // After a token refresh the submit restarts from the top: it re-reads the form,
                // fetches the token again and shows a new dialog.
                onSubmitClick();
            }

            @Override
            public void onGenericFailure(GenericException genericException) {
                progressDialog.dismiss();
                // Generic failures show the exception's own message with the shared header and
                // button text.
                Lorbeno.showErrorDialog(getActivity(),
                        getString(R.string.generic_failed_message_header),
                        genericException.getMessage(),
                        getString(R.string.generic_failed_dialog_button_default_text),
                        null,
                        null);
            }

            @Override
            public void onFailedCustom(GeneralException generalError) {
                progressDialog.dismiss();
                Lorbeno.showDefaultErrorDialog(getActivity());

            }

            @Override
            public void onNoNetworkFound() {
                progressDialog.dismiss();
                Lorbeno.showErrorDialog(getActivity(),
                        getString(R.string.generic_failed_message_header),
                        getString(R.string.no_internet_found_longer),
                        getString(R.string.generic_failed_dialog_button_default_text),
                        null,
                        null);
            }

            @Override
            public void onSpecialSuccess(String string) {
                // This outcome only closes the dialog and leaves the user on the form.
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Any exception while parsing the trimmed text, such as empty or non-numeric input, marks the
     * field and returns -1, which onSubmitClick treats as a stop.
     */
    private int getHours() {
        try {
            String data = hourEditView.getText().toString().trim();
            return Integer.parseInt(data);
        } catch (Exception ex) {
            hourEditView.setError("Enter correct hours");
            return -1;
        }
    }

    /**
     * Same parsing and -1 rule as getHours, applied to the minutes field.
     */
    private int getMinutes() {
        try {
            String data = minuteEditView.getText().toString().trim();
            return Integer.parseInt(data);
        } catch (Exception ex) {
            minuteEditView.setError("Enter correct minutes");
            return -1;
        }
    }

    private void showTimeViews() {
        hourTextView.setVisibility(View.VISIBLE);
        minuteTextView.setVisibility(View.VISIBLE);

        hourEditView.setVisibility(View.VISIBLE);
        minuteEditView.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the views from layout, not just from sight.
     */
    private void hideTimeViews() {
        hourTextView.setVisibility(View.GONE);
        minuteTextView.setVisibility(View.GONE);

        hourEditView.setVisibility(View.GONE);
        minuteEditView.setVisibility(View.GONE);
    }


    /**
     * Asks the input method service to hide the soft keyboard for the window the given view is
     * attached to.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


}
