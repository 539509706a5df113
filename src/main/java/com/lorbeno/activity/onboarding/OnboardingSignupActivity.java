/*
 * Runs the signup form where a user picks a student, teacher or parent role and enters name, child
 * name, email and password to create a profile. Every text change re-runs checkCreateButtonState,
 * which shows password strength and field errors and enables the create button only when all
 * checks pass. The click handler repeats those checks, sends the create-profile request, and on
 * success stores the returned profile locally and moves on to the interests screen. The role and
 * deep-link data are package-private so the generated state injector in the same package can save
 * and restore them.
 */
package com.lorbeno.activity.onboarding;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.ErrorConstants;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.deeplink.DeepLinkData;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CustomLog;
import com.lorbeno.utility.Helper;
import com.lorbeno.utility.SHA512Helper;
import com.lorbeno.views.HorizontalPasswordStrengthStepsIndicator;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class OnboardingSignupActivity extends BaseActivity {

    /**
     * Names are accepted only when their trimmed length is 1 to 49, because
     * isEditTextOutsideBounds rejects a length of 50 or more.
     */
    private static final int MAX_LENGTH_NAMES = 50;

    @BindView(R.id.idStudent)
    LinearLayout chooseStudent;
    @BindView(R.id.idTeacher)
    LinearLayout chooseTeacher;
    @BindView(R.id.idParent)
    LinearLayout chooseParent;
    @BindView(R.id.onboarding_signup_name)
    EditText editTextName;
    @BindView(R.id.onboarding_signup_child_name)
    EditText editTextChildName;
    @BindView(R.id.onboarding_signup_email)
    EditText editTextEmail;
    @BindView(R.id.onboarding_signup_enter_password)
    TextInputEditText editTextPassword;
    @BindView(R.id.onboarding_signup_confirm_password)
    TextInputEditText editTextConfirmPassword;
    @BindView(R.id.onboarding_signup_create_profile_button)
    TextView buttonCreateProfile;
    @BindView(R.id.onboarding_otp_signup_progress)
    ProgressBar loader;
    @BindView(R.id.error_text_top)
    TextView textViewError;
    @BindView(R.id.onboarding_signup_layout_container)
    NestedScrollView layoutContainer;

    @BindView(R.id.onboarding_signup_child_name_container)
    TextInputLayout textInputLayoutChild;
    @BindView(R.id.onboarding_signup_enter_password_layout)
    TextInputLayout editTextLayoutEnteredPassword;
    @BindView(R.id.onboarding_signup_confirm_password_layout)
    TextInputLayout editTextLayoutConfirmPassword;
    @BindView(R.id.onboarding_signup_email_layout)
    TextInputLayout onboardingSignupEmailLayout;
    @BindView(R.id.steps_password_strength)
    HorizontalPasswordStrengthStepsIndicator stepsPasswordStrength;
    @BindView(R.id.txtPasswordStrength)
    TextView txtPasswordStrength;

    /**
     * Alpha for role tiles that are not selected; BRIGHTEN_VIEW is the alpha for the selected
     * tile.
     */
    private final float DIM_VIEW = 0.5f;
    private final float BRIGHTEN_VIEW = 1f;

    /**
     * -1 means no role is chosen; the create button stays disabled and submit returns early while
     * it holds.
     */
    int currentRole = -1;

    DeepLinkData mDeepLinkData;

    /**
     * createProfileCall is kept so onDestroy can cancel a request that is still running.
     */
    private Call<ResponseBody> createSignUpPassword, createProfileCall;

    public static Intent getIntent(Context context, DeepLinkData deepLinkData) {
        Intent intent = new Intent(context, OnboardingSignupActivity.class);
        // This key is the one onCreate reads, and it is passed on again when moving to the
        // interests screen.
        intent.putExtra("KEY_DEEP_LINK_DATA", deepLinkData);
        return intent;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_onboarding_signup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The intent extra is read only on a fresh start; after recreation the field is left to
        // restored instance state.
        if (savedInstanceState == null) {
            mDeepLinkData = getIntent().getParcelableExtra("KEY_DEEP_LINK_DATA");
        }

        // All three tiles start dimmed, so the selection logic only has to brighten the chosen
        // tile and dim the previous one.
        chooseStudent.setAlpha(DIM_VIEW);
        chooseTeacher.setAlpha(DIM_VIEW);
        chooseParent.setAlpha(DIM_VIEW);

        chooseStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old role must be dimmed before currentRole changes, because
                // setUpBeforeSelection decides which tile to dim from the current value.
                setUpBeforeSelection();
                currentRole = Lorbeno.USER_ROLE.STUDENT;
                setUpAfterSelection();
            }
        });

        chooseTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUpBeforeSelection();
                currentRole = Lorbeno.USER_ROLE.TEACHER;
                setUpAfterSelection();
            }
        });
        chooseParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setUpBeforeSelection();
                currentRole = Lorbeno.USER_ROLE.PARENT;
                setUpAfterSelection();
            }
        });

        // Student is selected by default; with currentRole still -1, setUpBeforeSelection dims
        // nothing, and the student tile is then brightened.
        chooseStudent.performClick();
        addListeners();

        // Prefill the name from the device owner's profile, if available.
        try {
            // Any exception while reading the device profile, such as an empty cursor or a missing
            // display name, is caught below, and the name field is left as it was.
            Cursor cursor = getContentResolver().query(ContactsContract.Profile.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Profile.DISPLAY_NAME));
                    if (!displayName.isEmpty()) {
                        editTextName.setText(displayName);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }

        // Progress is measured on a 0–6 scale, the same scale checkCreateButtonState uses.
        stepsPasswordStrength.setProgress(0, 6);
        Helper.closeKeyboard(this, editTextName);
    }

    public void setUpBeforeSelection() {

        if (currentRole == Lorbeno.USER_ROLE.STUDENT) {
            chooseStudent.setAlpha(DIM_VIEW);
        } else if (currentRole == Lorbeno.USER_ROLE.TEACHER) {
            chooseTeacher.setAlpha(DIM_VIEW);
        } else if (currentRole == Lorbeno.USER_ROLE.PARENT) {
            chooseParent.setAlpha(DIM_VIEW);
        }
    }

    /**
     * Only the parent role shows the child-name field, and only then does checkCreateButtonState
     * and the submit check validate it.
     */
    public void setUpAfterSelection() {
        if (currentRole == Lorbeno.USER_ROLE.STUDENT) {
            chooseStudent.setAlpha(BRIGHTEN_VIEW);
            textInputLayoutChild.setVisibility(View.GONE);
        } else if (currentRole == Lorbeno.USER_ROLE.TEACHER) {
            chooseTeacher.setAlpha(BRIGHTEN_VIEW);
            textInputLayoutChild.setVisibility(View.GONE);
        } else if (currentRole == Lorbeno.USER_ROLE.PARENT) {
            chooseParent.setAlpha(BRIGHTEN_VIEW);
            textInputLayoutChild.setVisibility(View.VISIBLE);
        }
        // The role change can change which fields are required, so the button state is recomputed
        // here.
        checkCreateButtonState();
    }

    private void addListeners() {
        addTextWatcher(editTextName);
        addTextWatcher(editTextChildName);
        addTextWatcher(editTextEmail);

        addFocusListener(editTextName);
        addFocusListener(editTextChildName);
        addFocusListener(editTextEmail);

        addTextWatcher(editTextPassword);
        addTextWatcher(editTextConfirmPassword);

        // Pressing the keyboard action on the email field submits only when the button is
        // clickable, which is false while a request is running. Returning true consumes the action
        // in every case.
        editTextEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (buttonCreateProfile.isClickable()) {
                    buttonCreateProfile.performClick();
                }
                return true;
            }
        });
        // Rejects any input containing whitespace in the password field.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            // If any character in the inserted range is a space character, the whole insertion is
            // dropped by returning ""; returning null keeps the input unchanged.
            for (int i = start; i < end; i++) {
                if (Character.isSpaceChar(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        };
        // The length filter runs first and caps the password at 20 characters; the whitespace
        // filter then rejects pasted or typed spaces.
        editTextPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20),filter});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(createProfileCall != null) {
            createProfileCall.cancel();
        }
    }

    @OnClick(R.id.onboarding_signup_create_profile_button)
    void onCreateProfileClick() {

        // Without a stored account id there is nothing to attach the profile to, so the click is
        // ignored.
        String accountId = SharedPref.getAccountId(getApplicationContext());
        if (accountId == null) {
            return;
        }
        String accountHashId = SHA512Helper.sha512Generator(accountId);
        String accessToken = TokenSecurityUtility.getAccessToken(getApplicationContext());
        String path = getString(R.string.PROFILE_CREATE_PATH);

        String name = editTextName.getText().toString().trim();
        String childName = editTextChildName.getText().toString().trim();
        String email = editTextEmail.getText().toString().trim();
        String password = editTextPassword.getText().toString().trim();
        String confirmPassword = editTextConfirmPassword.getText().toString().trim();

        // These checks repeat checkCreateButtonState, because the keyboard action on the email
        // field can trigger this handler directly.
        if (currentRole == -1) {
            return;
        }

        if (isEditTextOutsideBounds(editTextName, MAX_LENGTH_NAMES)) {
            editTextName.setError(getString(R.string.errorMessageNameCannotBeBlank));
            editTextName.requestFocus();
            return;
        }

        if (currentRole == Lorbeno.USER_ROLE.PARENT && isEditTextOutsideBounds(editTextChildName, MAX_LENGTH_NAMES)) {
            editTextChildName.setError(getString(R.string.errorMessageChildNameCannotBeBlank));
            editTextChildName.requestFocus();
            return;
        }

        if(email.isEmpty() || !Helper.isValidEmailAddress(email)){
            onboardingSignupEmailLayout.setError(getString(R.string.please_provide_a_vaild_email_id));
            editTextEmail.requestFocus();
            return;
        }

        // No message is set here for password failures; the password layout's error text comes
        // from checkCreateButtonState.
        if(password.isEmpty()|| !Helper.isValidPassword(password)){
            editTextPassword.requestFocus();
            return;
        }

        if(confirmPassword.isEmpty() || !confirmPassword.equals(password)){
            editTextConfirmPassword.requestFocus();
            return;
        }

        startLoading();
        // The child name is sent only for a parent; a null field is left out of the request.
        String sentChildName = currentRole == Lorbeno.USER_ROLE.PARENT ? childName : null;
        // On a token refresh, onTokenRefreshed calls this method again, so the token, inputs and
        // call are all rebuilt from scratch.
        createProfileCall = Lorbeno.getServer().createProfile(path, accessToken, accountId, accountHashId, name, currentRole, sentChildName, email, password);
        ServerInterface.doServerCall(this, createProfileCall, new ServerCallListener() {
            @Override
            public void onTokenRefreshed() {
                onCreateProfileClick();
            }

            @Override
            public void onGenericFailure(GenericException e) {
                stopLoading();
                showErrorMessage(e.getLocalizedMessage());
            }

            @Override
            public void onFailedCustom(GeneralException e) {
                stopLoading();
                // A profile-already-exists error gets a local string; any other custom error shows
                // the server's message.
                if (e.getError().getCode() == ErrorConstants.PROFILE_ALREADY_EXISTS) {
                    showErrorMessage(getString(R.string.profile_already_exists));
                } else {
                    showErrorMessage(e.getError().getMessage());
                }
            }

            @Override
            public void onNoNetworkFound() {
                stopLoading();
                showErrorMessage(getString(R.string.no_internet_found_longer));
            }

            @Override
            public void onSuccess(Response response) {
                try {
                    ResponseBody body = (ResponseBody) response.body();
                    // The reply is expected to hold data.Profile; a missing key or bad JSON throws
                    // and ends in the generic failure message below.
                    JSONObject jsonObject = new JSONObject(body.string());
                    jsonObject = jsonObject.getJSONObject("data");
                    jsonObject = jsonObject.getJSONObject("Profile");

                    String profileId = jsonObject.getString("_id");
                    // The single profile is wrapped in an array because SharedPref.addProfile
                    // takes a JSON array string.
                    JSONArray profileList = new JSONArray();
                    profileList.put(jsonObject);

                    String account = SharedPref.getAccount(OnboardingSignupActivity.this);
                    String accountId = new JSONObject(account).getString("_id");

                    // A profile id that is already stored is not added or made current again, but
                    // the flow still goes on to the interests screen.
                    if (!Lorbeno.fetchExistingProfileIds(OnboardingSignupActivity.this).contains(profileId)) {
                        Boolean isUpdateSuccessfull = SharedPref.addProfile(OnboardingSignupActivity.this, accountId, profileList.toString());
                        SharedPref.setCurrentProfile(OnboardingSignupActivity.this, profileId);

                        if (!isUpdateSuccessfull) {
                            Log.e(TAG, "Failed to insert the profile into the local shared preferences. What to do?");
                        }
                    } else {
                        Log.v(TAG, "fuck al!");
                    }

                    moveToInterestsActivity();
                } catch (Exception e) {
                    CustomLog.getInstance().d(TAG, e.getLocalizedMessage());
                    String message = getString(R.string.failed_profile_create);
                    showErrorMessage(message);
                } finally {
                    // Runs after moveToInterestsActivity too, so the button is restored even
                    // though the activity is finishing.
                    stopLoading();
                }
            }

            @Override
            public void onSpecialSuccess(String responseAsString) {

            }


        });
    }

    /**
     * Clickability, not the enabled state, is what blocks a second submit; stopLoading restores
     * both.
     */
    private void startLoading() {
        buttonCreateProfile.setClickable(false);
        buttonCreateProfile.setText("");
        loader.setVisibility(View.VISIBLE);
        textViewError.setVisibility(View.GONE);
    }

    private void stopLoading() {
        buttonCreateProfile.setClickable(true);
        buttonCreateProfile.setEnabled(true);
        loader.setVisibility(View.GONE);
        buttonCreateProfile.setText(R.string.sign_up_done);
    }

    /**
     * The status bar turns red while an error shows; hideError puts back the normal colour.
     */
    private void showErrorMessage(String errorMessage) {
        textViewError.setVisibility(View.VISIBLE);
        textViewError.setText(errorMessage);
        Helper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.md_red_600));
    }

    private void hideError() {
        textViewError.setVisibility(View.GONE);
        textViewError.setText(null);
        Helper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDarkNew));
    }

    private void moveToInterestsActivity() {
        // Marks the account as verified and sets the token trigger before leaving; finish() takes
        // this screen off the back stack.
        TokenSecurityUtility.setTokenExpiredTrigger(this, "1");
        SharedPref.setIsAccountVerified(this, true);

        Intent intent = OnboardingInterestsActivity.getIntent(this, mDeepLinkData);
        intent.putExtra("KEY_DEEP_LINK_DATA", mDeepLinkData);
        startActivity(intent);
        finish();
    }

    /**
     * Each edit re-validates the whole form and clears any top error message, so a stale server
     * error disappears once the user types.
     */
    private void addTextWatcher(EditText editText) {
        editText.addTextChangedListener(new TextListener() {
            @Override
            void doOnTextChange() {
                checkCreateButtonState();
                if (textViewError.getVisibility() == View.VISIBLE) {
                    hideError();
                }
            }
        });
    }

    private void addFocusListener(EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                    // Any focus change, gained or lost, scrolls the form to its end.
                    scrollToBottom(layoutContainer);
            }
        });
    }

    private void scrollToBottom(final NestedScrollView scrollView) {
        // The 300 ms delay gives the layout time to settle, for example after the keyboard opens,
        // before measuring. Scroll distance = last child's bottom + bottom padding − (scrollY +
        // view height); for example, bottom 1200, padding 0, scrollY 200 and height 800 scroll by
        // 200.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int height = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom();
                scrollView.smoothScrollBy(0, height + scrollView.getPaddingBottom() - (scrollView.getScrollY() + scrollView.getHeight()));
            }
        }, 300);
    }

    /**
     * Returns true when the trimmed text is empty or has 50 or more characters when charLength is
     * 50; a whitespace-only name counts as empty.
     */
    private boolean isEditTextOutsideBounds(EditText et, int charLength) {
        int length = et.getText().toString().trim().length();
        return length <= 0 || length >= charLength;
    }

    /**
     * Steps run in order and stop at the first failure, so at most one field error is raised per
     * call; fields after the failing one keep whatever error state they had.
     */
    private void checkCreateButtonState() {
        int iPasswordStrength = Helper.passwordStrength(editTextPassword.getText().toString().trim());
        stepsPasswordStrength.setProgress(iPasswordStrength, 6);
        // At strength 0, the label and the indicator are hidden, even though the label text is
        // still set to weak below.
        txtPasswordStrength.setVisibility(iPasswordStrength <= 0 ? View.GONE : View.VISIBLE);
        stepsPasswordStrength.setVisibility(iPasswordStrength <= 0 ? View.GONE : View.VISIBLE);
        // Strength 0–2 shows weak, 3–4 shows medium and 5 or more shows strong; for example,
        // strength 3 shows medium and fills 3 of 6 steps.
        if (iPasswordStrength <= 2) {
            txtPasswordStrength.setText(R.string.password_weak);
        } else if (iPasswordStrength > 2 && iPasswordStrength <= 4) {
            txtPasswordStrength.setText(R.string.password_medium);
        } else {
            txtPasswordStrength.setText(R.string.password_strong);
        }

        if (currentRole == -1) {
            buttonCreateProfile.setEnabled(false);
            return;
        }

        if (isEditTextOutsideBounds(editTextName, MAX_LENGTH_NAMES)) {
            buttonCreateProfile.setEnabled(false);
            return;
        }

        if (currentRole == Lorbeno.USER_ROLE.PARENT && isEditTextOutsideBounds(editTextChildName, MAX_LENGTH_NAMES)) {
            buttonCreateProfile.setEnabled(false);
            return;
        }
        String email = editTextEmail.getText().toString().trim();
        boolean isEmailValid = Helper.isValidEmailAddress(email);
        // The email error is set while typing as well as on submit, so an invalid address is
        // flagged as soon as the name checks pass.
        if(email.isEmpty() || !isEmailValid){
            onboardingSignupEmailLayout.setErrorEnabled(true);
            buttonCreateProfile.setEnabled(false);
            onboardingSignupEmailLayout.setError(getString(R.string.please_provide_a_vaild_email_id));
            return;
        }
        onboardingSignupEmailLayout.setErrorEnabled(false);


        String password = editTextPassword.getText().toString().trim();
        String confirmPassword = editTextConfirmPassword.getText().toString().trim();

        boolean isPasswordValid = Helper.isValidPassword(password);
        boolean isConfirmPasswordValid = Helper.isValidPassword(confirmPassword);
        if(password.isEmpty() || !Helper.isValidPassword(password)){
            editTextLayoutEnteredPassword.setErrorEnabled(true);
            editTextLayoutEnteredPassword.setError("Please enter a valid password");
            buttonCreateProfile.setEnabled(false);
            return;
        }
        editTextLayoutEnteredPassword.setErrorEnabled(false);

        if(confirmPassword.isEmpty() || !confirmPassword.equals(password)){
            editTextLayoutConfirmPassword.setErrorEnabled(true);
            editTextLayoutConfirmPassword.setError("Password doesn't match.");
            buttonCreateProfile.setEnabled(false);
            return;
        }
        editTextLayoutConfirmPassword.setErrorEnabled(false);
        // Every earlier failure has already returned, so this condition holds whenever the code
        // reaches it; the final disable below is a fallback.
        if(!password.isEmpty() && !confirmPassword.isEmpty() && password.equals(confirmPassword) && isPasswordValid && isConfirmPasswordValid) {
            buttonCreateProfile.setEnabled(true);
            return;
        }

        buttonCreateProfile.setEnabled(false);
    }

    @Override
    public void networkUnavailable() {
        super.networkUnavailable();
        String noInternetMessage = getString(R.string.no_internet_found_longer);
        // A visible error is not overwritten, so a server error shown earlier stays on screen.
        if (textViewError.getVisibility() != View.VISIBLE) {
            showErrorMessage(noInternetMessage);
        }
    }

    @Override
    public void networkAvailable() {
        super.networkAvailable();
        String noInternetMessage = getString(R.string.no_internet_found_longer);
        // The error is hidden only if it is the no-internet message, so other errors stay until
        // the user edits a field.
        if (textViewError.getVisibility() == View.VISIBLE && textViewError.getText().equals(noInternetMessage)) {
            hideError();
        }
    }

    /**
     * Adapter that routes only onTextChanged to doOnTextChange and ignores the other two
     * TextWatcher callbacks.
     */
    private static abstract class TextListener implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            doOnTextChange();
        }

        abstract void doOnTextChange();
    }
}
