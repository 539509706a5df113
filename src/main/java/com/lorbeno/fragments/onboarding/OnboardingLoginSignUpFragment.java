/*
 * Collects a country code and mobile number and then either requests an OTP or logs in with a
 * password, depending on whether the password section is visible. An OTP request stores the
 * returned account and opens the verify screen. A password login passes the raw response to
 * storeLoginResponse, which persists the account, tokens, profiles, groups and paid-group state.
 * moveToProperActivity then goes to sign-up when there are no profiles; otherwise it fetches
 * interests and opens either the main screen or the interests screen. The two in-flight calls are
 * kept in fields so that a new OTP request or onStop can cancel them. Errors go inline, except the
 * no-internet message, which goes to the host's ErrorListener.
 */
package com.lorbeno.fragments.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fastaccess.permission.base.callback.OnPermissionCallback;
import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.onboarding.CountryCodeActivity;
import com.lorbeno.activity.onboarding.OnboardingInterestsActivity;
import com.lorbeno.activity.onboarding.OnboardingSignupActivity;
import com.lorbeno.activity.onboarding.OnboardingVerifyActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.BaseFragment;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.jobs.RegisterGCMTokenAndAID;
import com.lorbeno.model.Account;
import com.lorbeno.model.PaidGroupSubscriptionManager;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.deeplink.DeepLinkData;
import com.lorbeno.model.onboarding.OnboardingAccount;
import com.lorbeno.model.onboarding.OnboardingAccountBase;
import com.lorbeno.model.onboarding.UserInterestBase;
import com.lorbeno.tokenSecurity.GCMAndAIDLinker;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.Helper;
import com.lorbeno.utility.network.SimpleServerCallListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fragment responsible for handling the login and sign up flow
 */

public class OnboardingLoginSignUpFragment extends BaseFragment implements OnPermissionCallback {

    /**
     * onActivityResult reads the picked country only when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_CODE_COUNTRY_CODE = 333;

    Activity activity;
    /**
     * Recomputed from the SIM in every onCreateView and kept with its leading "+", e.g. "+91"; the
     * Icepick companion saves and restores it.
     */
    String defaultCountryCode;
    @BindView(R.id.onboarding_otp_label)
    TextView textViewHeading;
    @BindView(R.id.onboarding_otp_country_code)
    TextView textViewCountry;
    @BindView(R.id.onboarding_mobile_edit)
    EditText editTextMobile;
    @BindView(R.id.onboarding_otp_error)
    TextView editorErrorText;
    @BindView(R.id.cons_password)
    ConstraintLayout consPassword;
    @BindView(R.id.onboarding_mobile_password_edittext)
    EditText editTextLoginPassword;
    @BindView(R.id.onboarding_password_error)
    TextView editorPasswordErrorText;
    @BindView(R.id.onboarding_otp_progress)
    ProgressBar progressBarOtp;
    @BindView(R.id.onboarding_send_otp_button)
    TextView buttonSendOtp;

    @BindView(R.id.txt_login_via_password)
    TextView txtLoginViaPassword;

    private static final String[] PERMISSIONS_INTIAL = {
            android.Manifest.permission.READ_CONTACTS,
            android.Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Must be set before any error is shown or cleared, because showError and hideError call it
     * directly.
     */
    ErrorListener errorListener;
    private static final String ARG_DEEP_LINK = "ARG_DEEP_LINK";
    private static final String ARG_IS_LOGIN = "ARG_IS_LOGIN";
    /**
     * Forwarded to every screen this fragment opens, and its base link replaces the stored
     * campaign referral as the referral code in both server requests.
     */
    DeepLinkData mDeepLinkData;
    /**
     * When false (sign-up), the password section and its toggle are hidden, so only the OTP path
     * is reachable.
     */
    private boolean isLogin;

    /**
     * Holds the profile count from the last password login; -1 means the response had no account.
     */
    private int numberOfProfiles = -1;

    /**
     * Each field holds the call in flight so that cancelRequestOtpCall can cancel it; both are
     * cleared to null after cancelling.
     */
    private Call<ResponseBody> verifyPasswordCall;
    private Call<OnboardingAccountBase> requestOtpCall;

    /**
     * Lets the host show the no-internet message and hear whenever the inline errors are cleared.
     */
    public interface ErrorListener {
        void onShowError(String error);

        void onHideError();
    }

    /**
     * The deep link and the mode go into the arguments so they are still there when the fragment
     * is recreated; the listener is held only in a field on this instance.
     */
    public static OnboardingLoginSignUpFragment newInstance(boolean isLogin, DeepLinkData mDeepLinkData, ErrorListener listener) {
        OnboardingLoginSignUpFragment fragment = new OnboardingLoginSignUpFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_DEEP_LINK, mDeepLinkData);
        args.putBoolean(ARG_IS_LOGIN, isLogin);
        fragment.setArguments(args);
        fragment.setmListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_login_fragment, container, false);
        ButterKnife.bind(this, view);
        // The field is overwritten only when the argument is present, so a value restored by the
        // Icepick companion is kept when the argument is null.
        if (getArguments().getParcelable(ARG_DEEP_LINK) != null)
            mDeepLinkData = getArguments().getParcelable(ARG_DEEP_LINK);
        isLogin = getArguments().getBoolean(ARG_IS_LOGIN);
        activity = getActivity();
        // The SIM-based default is shown first, then replaced below by the stored account's number
        // and code when there is one.
        defaultCountryCode = getCountryZipCode(getActivity());
        textViewCountry.setText(defaultCountryCode);
        initMobileEditText();
        initPasswordEditText();
        // Prefills the country code and mobile fields from the stored account when it has a
        // non-empty number, e.g. back from the OTP screen.
        Account account = SharedPref.getParsedAccount(getActivity());
        if (account != null && account.getMobile() != null && !account.getMobile().isEmpty()) {
            editTextMobile.setText(account.getMobile());
            // The stored code has no "+", so one is added; onSubmitMobileForOtpClick strips the
            // first character before sending.
            textViewCountry.setText("+" + account.getCountryCode());
        }
        // Runs after binding, since it hides bound views; in login mode the views keep their
        // layout visibility.
        adjustViewForLoginAndSignUp();
        return view;
    }

    private void adjustViewForLoginAndSignUp() {
        if (!isLogin) {
            consPassword.setVisibility(View.GONE);
            txtLoginViaPassword.setVisibility(View.GONE);
        }
    }

    public void setmListener(ErrorListener mListener) {
        this.errorListener = mListener;
    }

    private void initMobileEditText() {
        editTextMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers re-check the button with the current text of both fields, so
                // editing either field updates the enabled state.
                enableSendOTPLoginButton(s, editTextLoginPassword.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the number clears the inline errors and tells the host to hide its
                // error.
                if (editorErrorText.getText() != null)
                    hideError();
            }
        });

        editTextMobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // The keyboard action submits only when the button is enabled, and returning true
                // consumes the action either way.
                if (buttonSendOtp.isEnabled())
                    buttonSendOtp.performClick();
                return true;
            }
        });
    }

    private void initPasswordEditText() {
        editTextLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableSendOTPLoginButton(editTextMobile.getText().toString(), s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editorErrorText.getText() != null)
                    hideError();
            }
        });
    }

    /**
     * A valid phone is always required, while the password is checked only when the password
     * section is visible. Example: with a valid phone and an invalid password, the button is
     * enabled in OTP mode but disabled in password mode.
     */
    private void enableSendOTPLoginButton(CharSequence phone, CharSequence password) {
        if (Helper.isValidPhone(phone)) {
            buttonSendOtp.setEnabled(true);

            boolean isValid = Helper.isValidPassword(password);
            if (consPassword.getVisibility() == View.VISIBLE) {
                if (isValid) {
                    buttonSendOtp.setEnabled(true);
                } else {
                    buttonSendOtp.setEnabled(false);
                }
            }

        } else {
            buttonSendOtp.setEnabled(false);
        }
    }

    @OnClick(R.id.txt_login_via_password)
    void onLoginViaPasswordClick() {
        // Switches between OTP and password modes. The button is re-checked after the visibility
        // change because the password rule depends on it, and the heading is shown only in OTP
        // mode.
        if (consPassword.getVisibility() == View.VISIBLE) {
            consPassword.setVisibility(View.GONE);
            txtLoginViaPassword.setText(R.string.or_login_via_password);
            buttonSendOtp.setText("Send OTP");
            enableSendOTPLoginButton(editTextMobile.getText().toString(), editTextLoginPassword.getText().toString());
            textViewHeading.setVisibility(View.VISIBLE);
        } else {
            consPassword.setVisibility(View.VISIBLE);
            txtLoginViaPassword.setText(R.string.or_login_via_otp);
            buttonSendOtp.setText("Log In");
            enableSendOTPLoginButton(editTextMobile.getText().toString(), editTextLoginPassword.getText().toString());
            textViewHeading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            // The picked string is cut to the text between its first "(" and ")"; e.g. "Name
            // (+44)" becomes "+44" and is shown as the code.
            if (data.hasExtra("result")) {
                String countyCode = data.getStringExtra("result");
                textViewCountry.setText(getSelectedCountryCode(countyCode));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.onboarding_otp_country_container)
    void onCountrySelectClick(View view) {
        Intent intent = new Intent(getActivity(), CountryCodeActivity.class);
        startActivityForResult(intent, REQUEST_CODE_COUNTRY_CODE);
    }

    @OnClick(R.id.onboarding_send_otp_button)
    void onSubmitMobileForOtpClick(View view) {
        // Drops the first character, expected to be "+", e.g. "+91" becomes "91"; the server calls
        // take the code without it.
        String countryCodeWithoutPlus = textViewCountry.getText().toString().substring(1);
        String mobileNumber = editTextMobile.getText().toString().trim();
        // The number is validated first in both modes, so a bad number shows its error without
        // touching the password.
        String error = validateMobileAndGetError(countryCodeWithoutPlus, mobileNumber);
        if (error != null) {
            showError(error);
        } else if (consPassword.getVisibility() == View.VISIBLE) {
            String password = editTextLoginPassword.getText().toString().trim();
            // An invalid password shows the password error inline, moves focus to that field and
            // sends no request.
            if (password.isEmpty() || !Helper.isValidPassword(password)) {
                editTextLoginPassword.requestFocus();
                editorPasswordErrorText.setVisibility(View.VISIBLE);
                editorPasswordErrorText.setText(R.string.password_empty);
            } else {
                loginWithPassword(countryCodeWithoutPlus, mobileNumber, password);
            }
        } else {
            requestOtpFromServer(countryCodeWithoutPlus, mobileNumber);
        }
    }

    /**
     * Shows the error and sets the button's enabled state in one step; used when a password login
     * finds no account.
     */
    private void toggleSendOTPLoginBtn(String error, boolean isClickable) {
        showError(error);
        buttonSendOtp.setEnabled(isClickable);
    }

    private void loginWithPassword(final String countryCodeWithoutPlus, final String mobileNumber, String password) {
        // The button stays disabled and the progress bar visible until a callback below re-enables
        // or hides them.
        buttonSendOtp.setEnabled(false);
        hideError();
        progressBarOtp.setVisibility(View.VISIBLE);

        String API = getString(R.string.LOGIN_PASSWORD_PATH);
        String versionName = Lorbeno.getVersionName();
        SharedPref.getAccountId(getActivity());

        String deviceTokenId = Lorbeno.getInstance().getDeviceUniqueId(mobileNumber);
        // A deep link's base link takes precedence over the stored campaign referral.
        String onboardingReferredByCode = SharedPref.getCampaignReferral(getActivity());
        if (mDeepLinkData != null) {
            onboardingReferredByCode = mDeepLinkData.getBaseLink();
        }

        verifyPasswordCall =
                Lorbeno.getServer().verifyPassword(API, countryCodeWithoutPlus, mobileNumber, password, deviceTokenId,
                        "A", Lorbeno.getAndroidVersion(), versionName, onboardingReferredByCode);

        // Each failure callback hides the progress bar and re-enables the button, so the user can
        // retry.
        ServerInterface.doServerCall(getActivity(), verifyPasswordCall, new ServerCallListener() {

            @Override
            public void onSpecialSuccess(String message) {

            }

            @Override
            public void onSuccess(Response response) {
                progressBarOtp.setVisibility(View.GONE);
                Log.d(TAG, "onSuccess: " + String.valueOf(response.body()));
                ResponseBody body = (ResponseBody) response.body();
                // An empty body ends here without storing anything or navigating.
                if (body == null) {
                    return;
                }
                try {
                    // Any exception from reading or storing the response, including a missing JSON
                    // key or a failed token write, is shown to the host as the generic failure
                    // message.
                    parseResponseData(body);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorListener.onShowError(getString(R.string.generic_failed_message));
                }

            }

            @Override
            public void onTokenRefreshed() {

            }

            @Override
            public void onGenericFailure(GenericException genericException) {
                genericException.printStackTrace();
                Log.d(TAG, "onGenericFailure: " + genericException.getMessage());
                showError(getString(R.string.generic_failed_message));
                buttonSendOtp.setEnabled(true);
                progressBarOtp.setVisibility(View.GONE);
            }

            @Override
            public void onFailedCustom(GeneralException customException) {
                customException.printStackTrace();
                // The server's message is always shown under the password field.
                editorPasswordErrorText.setVisibility(View.VISIBLE);
                editorPasswordErrorText.setText(customException.getError().getMessage());
                // Code 320 also switches back to OTP mode and disables the password toggle, dimmed
                // to half alpha, so only the OTP path remains.
                if (customException.getError().getCode() == 320) {
                    showError(customException.getError().getMessage());
                    txtLoginViaPassword.setEnabled(false);
                    txtLoginViaPassword.setAlpha(0.5f);
                    buttonSendOtp.setText("Send OTP");
                    consPassword.setVisibility(View.GONE);
                }
                buttonSendOtp.setEnabled(true);
                progressBarOtp.setVisibility(View.GONE);
            }

            @Override
            public void onNoNetworkFound() {
                showError(getString(R.string.no_internet_found_longer));
                buttonSendOtp.setEnabled(true);
                progressBarOtp.setVisibility(View.GONE);
            }
        });

    }

    private void requestOtpFromServer(final String countryCodeWithoutPlus, final String mobileNumber) {
        // Cancels any earlier password or OTP call first, so only one request is in flight.
        cancelRequestOtpCall();
        buttonSendOtp.setEnabled(false);
        hideError();
        progressBarOtp.setVisibility(View.VISIBLE);

        String API = getString(R.string.REQUEST_OTP_PATH);
        String versionName = Lorbeno.getVersionName();
        String onboardingReferredByCode = SharedPref.getCampaignReferral(getActivity());
        if (mDeepLinkData != null) {
            onboardingReferredByCode = mDeepLinkData.getBaseLink();
        }

        requestOtpCall =
                Lorbeno.getServer().requestOtp(API, countryCodeWithoutPlus, mobileNumber, versionName, "A", onboardingReferredByCode);

        ServerInterface.doServerCall(getActivity(), requestOtpCall, new SimpleServerCallListener<OnboardingAccountBase>(getActivity()) {
            @Override
            public void onTokenRefreshed() {
                // retry with fresh token
                requestOtpFromServer(countryCodeWithoutPlus, mobileNumber);
            }

            @Override
            public void onError(String error, String errorCode) {
                showError(error);
                buttonSendOtp.setEnabled(true);
                progressBarOtp.setVisibility(View.GONE);
            }

            @Override
            public void onNoNetworkFound() {
                showError(getString(R.string.no_internet_found_longer));
                buttonSendOtp.setEnabled(true);
                progressBarOtp.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(OnboardingAccountBase result) {
                progressBarOtp.setVisibility(View.GONE);
                OnboardingAccount account = result.getData().getAccount();
                // With no account in the response, the host activity is finished instead of moving
                // on to verification.
                if (account == null) {
                    getActivity().finish();
                } else {
                    openVerifyOtpActivity(account);
                }
            }
        });

    }

    private void parseResponseData(ResponseBody response) throws Exception{
        // storeLoginResponse has already persisted everything by the time the count is checked
        // here.
        numberOfProfiles = storeLoginResponse(activity, new JSONObject(response.string()));
        // -1 means the response had no account: the account-missing error is shown inline and the
        // button is re-enabled for another try.
        if (numberOfProfiles == -1) {
            toggleSendOTPLoginBtn(getString(R.string.login_password_account_not_exists), true);
            return;
        }
        moveToProperActivity(numberOfProfiles);
    }

    /**
     * Stores a login response: the account, the three tokens, the profiles (the last one becomes
     * current), the groups and memberships, and paid-group subscriptions. OnboardingVerifyActivity
     * stores its OTP login the same way. Returns the number of profiles, or -1 when the response
     * has no account.
     *
     * Expects data.account, the Profile, GroupMember and Group arrays, and the rt, at, secret and
     * if_new_prof keys; a missing one throws JSONException, which the caller turns into the
     * generic failure message. The plgn, req_sub, showcase_url, sub_ed and tim keys are optional.
     */
    public static int storeLoginResponse(Activity activity, JSONObject jObject) throws Exception {
        JSONObject jsonAccount = jObject.getJSONObject("data").getJSONObject("account");
        Gson gson = new Gson();
        OnboardingAccount updatedAccount = gson.fromJson(String.valueOf(jsonAccount), OnboardingAccount.class);

        // A null parse result returns -1 before anything is stored.
        if(updatedAccount == null) {
            return -1;
        }

        String account = updatedAccount.toJson();
        SharedPref.setAccount(activity, account);
        SharedPref.setMobileNumber(activity, updatedAccount.getMobile());

        // The profiles below are stored and read back under the id that getAccountId returns at
        // this point, after the new account has been saved.
        String oldAccountId = SharedPref.getAccountId(activity);
        JSONArray profileArray = jObject.getJSONObject("data").getJSONArray("Profile");
        JSONArray groupMemberArray = jObject.getJSONObject("data").getJSONArray("GroupMember");
        JSONArray groupArray = jObject.getJSONObject("data").getJSONArray("Group");

        String refreshToken = jObject.getJSONObject("data").getString("rt");
        String accessToken = jObject.getJSONObject("data").getString("at");
        String secret = jObject.getJSONObject("data").getString("secret");
        int fetchProfile = jObject.getJSONObject("data").getInt("if_new_prof");

        // All three tokens are written before the check, and any write that reports failure
        // throws, which the password caller turns into the generic message.
        Boolean doRT = TokenSecurityUtility.setRefreshToken(activity, refreshToken);
        Boolean doAT = TokenSecurityUtility.setAccessToken(activity, accessToken);
        Boolean doS = TokenSecurityUtility.setSecret(activity, secret);
        if (!doRT || !doAT || !doS) {
            throw new Exception("failed to save tokens into shared preferences!");
        }
        Log.d("if_new_prof", Integer.toString(fetchProfile));
        TokenSecurityUtility.setIfNewProf(activity, Integer.toString(fetchProfile));

        String profileList = profileArray.toString();
        Log.d("Profile List", profileList);
        SharedPref.setProfile(activity, oldAccountId, profileList);
        Profile[] profileZero = SharedPref.getParsedProfiles(activity, oldAccountId);
        // The last stored profile becomes current; e.g. with three profiles, index 2 is used.
        if (profileZero != null && profileZero.length > 0) {
            SharedPref.setCurrentProfile(activity, profileZero[profileZero.length - 1].getId());
        }

        // Both maps are keyed by the group's _id: the string form is stored per member profile,
        // and the object is used for the req_sub and showcase_url lookups.
        HashMap<String, String> hashMapGroups = new HashMap<String, String>();
        HashMap<String, JSONObject> hashMapGroupObject = new HashMap<String, JSONObject>();

        for (int k = 0; k < groupArray.length(); k++) {
            String groupId = groupArray.getJSONObject(k).getString("_id");
            hashMapGroupObject.put(groupId, groupArray.getJSONObject(k));
            hashMapGroups.put(groupId, groupArray.getJSONObject(k).toString());

            // Saving Group Picture URL to Shared Pref
            String groupPictureUrl = groupArray.getJSONObject(k).getString("gpic");
            SharedPref.setGroupPictureUrl(activity, groupId, groupPictureUrl);
            // A group without plgn is stored as having its plugin disabled.
            SharedPref.setIsGroupPluginEnabled(activity, groupId, groupArray.getJSONObject(k).optBoolean("plgn", false));
        }

        for (int k = 0; k < groupMemberArray.length(); k++) {
            String groupId = groupMemberArray.getJSONObject(k).getString("gid");
            String profileId = groupMemberArray.getJSONObject(k).getString("pid");
            Integer groupMemberType = groupMemberArray.getJSONObject(k).getInt("type");
            String group = hashMapGroups.get(groupId);
            // Memberships that point at a group missing from the Group array are skipped entirely.
            if (group == null) {
                continue;
            }
            SharedPref.addGroup(activity, profileId, group, true);
            SharedPref.setGroupMemberType(activity, profileId, groupId, groupMemberType);
            if (hashMapGroupObject.get(groupMemberArray.getJSONObject(k).getString("gid")).
                    optBoolean("req_sub", false)) {

                // -------------------------------------------------------------------
                // Group is Paid! Get the subscription Seconds
                // -------------------------------------------------------------------
                String showcaseUrl = hashMapGroupObject.get(groupMemberArray.getJSONObject(k).getString("gid")).
                        optString("showcase_url", "");
                // A missing sub_ed gives -1, which is stored as NOT_YET_SUBSCRIBED, and a missing
                // tim gives 0. Example: with tim 1000, sub_ed 1000 is EXPIRED and sub_ed 1001 is
                // SUBSCRIBED.
                long subscriptionEnd = groupMemberArray.getJSONObject(k).optLong("sub_ed", -1);
                long serverCurrentTimeSecs = jObject.getJSONObject("data").optLong("tim", 0);

                if (subscriptionEnd == -1)
                    PaidGroupSubscriptionManager.setCurrentSubscription(
                            activity,
                            profileId,
                            groupId,
                            showcaseUrl,
                            PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED
                    );
                else if (subscriptionEnd <= serverCurrentTimeSecs)
                    PaidGroupSubscriptionManager.setCurrentSubscription(
                            activity,
                            profileId,
                            groupId,
                            showcaseUrl,
                            PaidGroupSubscriptionManager.EXPIRED
                    );
                else if (subscriptionEnd > serverCurrentTimeSecs)
                    PaidGroupSubscriptionManager.setCurrentSubscription(
                            activity,
                            profileId,
                            groupId,
                            showcaseUrl,
                            PaidGroupSubscriptionManager.SUBSCRIBED
                    );
            }
        }

        // The token-registration job is queued in the background only when the linker allows it.
        if (GCMAndAIDLinker.canLinkGCMAndAID(activity))
            Lorbeno.getInstance().getJobManager().addJobInBackground(new RegisterGCMTokenAndAID());

        // Returns the length of the raw Profile array, not of the parsed profiles.
        return profileArray.length();
    }

    /**
     * Marks the phone and account as verified and sets the token trigger before any navigation.
     * With at least one profile it fetches interests; otherwise it finishes the host and opens
     * sign-up with the deep link.
     */
    private void moveToProperActivity(int profilesCount) {
        SharedPref.setIsPhoneNumberVerified(activity, true);
        TokenSecurityUtility.setTokenExpiredTrigger(activity, "1");
        SharedPref.setIsAccountVerified(activity, true);
        if (profilesCount > 0) {
            // fetch interests
            fetchInterests(0);
        } else {
            activity.finish();
            startActivity(OnboardingSignupActivity.getIntent(activity, mDeepLinkData));
        }
    }

    /**
     * Fetches one page of interests, 50 per call, starting at start, with the saved access token,
     * the time-zone offset and the device language. A null account id returns without a request.
     */
    private void fetchInterests(final int start) {
        String accountId = SharedPref.getAccountId(activity);
        if (accountId == null) {
            return;
        }
        String accessToken = TokenSecurityUtility.getAccessToken(activity);
        String API = getString(R.string.USER_INTEREST_FETCH);
        Call<UserInterestBase> call = Lorbeno.getServer().fetchUserInterests(API, accessToken, accountId,
                start, 50, Helper.getTimeZoneOffset(), Locale.getDefault().getLanguage());
        ServerInterface.doServerCall(activity, call, new SimpleServerCallListener<UserInterestBase>(activity) {
            @Override
            public void onTokenRefreshed() {
                // After a token refresh, the same page is requested again.
                fetchInterests(start);
            }

            @Override
            public void onError(String error, String errorCode) {
                Log.d(TAG, "onError: " + errorCode);
                Lorbeno.showToast(activity, error);
                hideLoader();
            }

            @Override
            public void onSuccess(UserInterestBase result) {
                hideLoader();
                List<String> interests = result.getData().getUserInterests();
                // A non-empty list marks interests as taken and opens the main screen; a null or
                // empty list opens the interests screen. Both carry the deep link under
                // KEY_DEEP_LINK_DATA.
                if (interests != null && interests.size() > 0) {
                    SharedPref.setIsInterestTaken(activity, true);
                    activity.finish();
                    Intent intent = new Intent(activity, GroupActivityMain.class);
                    intent.putExtra("KEY_DEEP_LINK_DATA", mDeepLinkData);
                    // These flags make the main screen the root of a fresh task, clearing the
                    // onboarding screens behind it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    SharedPref.setIsInterestTaken(activity, false);
                    activity.finish();
                    Intent intent = OnboardingInterestsActivity.getIntent(activity, mDeepLinkData);
                    intent.putExtra("KEY_DEEP_LINK_DATA", mDeepLinkData);
                    startActivity(intent);
                }
            }
        });
    }

    private void hideLoader() {
        progressBarOtp.setVisibility(View.GONE);
    }

    /**
     * Only an exact match with the no-internet string goes to the host; every other message goes
     * to the inline error view. The error must be non-null, since equals is called on it.
     */
    private void showError(String error) {
        if (error.equals(getString(R.string.no_internet_found_longer))) {
            errorListener.onShowError(error);
        } else {
            editorErrorText.setVisibility(View.VISIBLE);
            editorErrorText.setText(error);
        }
    }

    /**
     * Clears the inline number and password errors and tells the host to hide its error.
     */
    private void hideError() {
        errorListener.onHideError();
        editorErrorText.setVisibility(View.GONE);
        editorErrorText.setText(null);
        editorPasswordErrorText.setVisibility(View.GONE);
    }

    private void openVerifyOtpActivity(OnboardingAccount account) {
        String flattenedAccount = account.toJson();
        // The account is saved before the verify screen opens, which is also why onCreateView can
        // prefill the number on return.
        SharedPref.setAccount(getActivity(), flattenedAccount);
        startActivity(OnboardingVerifyActivity.getIntent(getActivity(), account, mDeepLinkData));
        getActivity().finish();
    }

    @Override
    public void onNoPermissionNeeded() {

    }

    @Override
    public void onPermissionPreGranted(String permissionsName) {

    }

    @Override
    public void onPermissionDeclined(String[] permissionsName) {

    }

    @Override
    public void onPermissionNeedExplanation(String permissionName) {

    }

    @Override
    public void onPermissionReallyDeclined(String permissionName) {

    }

    @Override
    public void onPermissionGranted(String[] permissionName) {

    }

    /**
     * Cancels both the password and OTP calls so their callbacks do not touch this fragment's
     * views after it stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        cancelRequestOtpCall();
    }

    private void cancelRequestOtpCall() {
        if (verifyPasswordCall != null) {
            verifyPasswordCall.cancel();
            verifyPasswordCall = null;
        }

        if (requestOtpCall != null) {
            requestOtpCall.cancel();
            requestOtpCall = null;
        }
    }

    /**
     * Returns null when the input passes. With code 91 the number must be exactly 10 characters;
     * with any other code only an empty number is rejected. Example: ("91", "98765") and ("91",
     * "") give the India error, while ("44", "") gives the blank error.
     */
    private String validateMobileAndGetError(String countryCodeWithoutPlus, String mobileNumber) {
        String errorMessage = null;
        if (countryCodeWithoutPlus.contentEquals("91") && mobileNumber.length() != 10) {
            errorMessage = getResources().getString(R.string.indiaPhoneNumberNeedsToBeValid);
        } else if (mobileNumber.isEmpty()) {
            errorMessage = getResources().getString(R.string.errorMobileCannotBeBlank);
        }

        return errorMessage;
    }

    private String getSelectedCountryCode(String countryCodeWithName) {
        return countryCodeWithName.substring(countryCodeWithName.indexOf("(") + 1, (countryCodeWithName.indexOf(")")));
    }

    /**
     * Turns the SIM country ISO code into a country name in the default locale, then finds the
     * CountryCodes entry whose name before "(" matches it. Splitting "Name (+44)" on the
     * parentheses gives "Name " and "+44", so "+44" is returned. With no telephony service or no
     * match, the result is "+91".
     */
    private String getCountryZipCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "+91";
        }
        String countryID;
        String countryCode = "+91";
        countryID = manager.getSimCountryIso().toUpperCase();
        Locale loc = new Locale("", countryID);
        String country = loc.getDisplayCountry();
        String[] rl = context.getResources().getStringArray(R.array.CountryCodes);
        for (String g : rl) {
            String[] g1 = g.split("[\\(\\)]");
            if (g1[0].trim().equals(country.trim())) {
                countryCode = g1[1];
                break;
            }
        }
        return countryCode;
    }
}
