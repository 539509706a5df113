package com.lorbeno.activity.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.fragments.onboarding.OnboardingLoginSignUpFragment;
import com.lorbeno.helper.OkHttpManager;
import com.lorbeno.model.ErrorConstants;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.deeplink.DeepLinkData;
import com.lorbeno.model.onboarding.OnboardingAccount;
import com.lorbeno.model.onboarding.OnboardingAccountBase;
import com.lorbeno.model.onboarding.UserInterestBase;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.Helper;
import com.lorbeno.utility.network.SimpleServerCallListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Second onboarding step: the user types the OTP sent to the number given on
 * OnboardingOtpActivity. Six digits are verified at once; resend and call-me unlock when the timer
 * runs out. A correct OTP is stored like the password login, and the user is routed the same way:
 * no profile goes to sign-up, otherwise the stored interests pick home or the interests screen.
 */
public class OnboardingVerifyActivity extends BaseActivity {

    private static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    private static final int OTP_LENGTH = 6;
    /**
     * Resend and call-me stay locked this long after each OTP is sent.
     */
    private static final long RESEND_WAIT_MS = 30 * 1000;

    @BindView(R.id.goBackButton)
    ImageView backButton;
    @BindView(R.id.onboarding_eckovation_logo)
    ImageView logo;
    @BindView(R.id.onboarding_otp_verify_label)
    TextView label;
    @BindView(R.id.onboarding_verify_otp_edit)
    EditText editTextOtp;
    @BindView(R.id.onboarding_verify_otp_edit_layout)
    TextInputLayout editTextOtpLayout;
    @BindView(R.id.onboarding_otp_verify_progress)
    ProgressBar loader;
    @BindView(R.id.onboarding_otp_verify_on_call)
    TextView buttonVerifyOnCall;
    @BindView(R.id.onboarding_otp_verify_resend_otp)
    TextView buttonResendOtp;
    @BindView(R.id.onboarding_otp_verify_timer)
    TextView timerText;
    @BindView(R.id.onboarding_otp_verify_error_text)
    TextView errorText;
    @BindView(R.id.onboarding_otp_verify_icon)
    ImageView notifyIcon;
    @BindView(R.id.error_text_top)
    TextView textViewError;

    private OnboardingAccount mAccount;
    private DeepLinkData mDeepLinkData;
    private CountDownTimer mResendTimer;
    /**
     * Non-null while a verification is in flight, so a second one is not started.
     */
    private Call mVerifyCall;

    public static Intent getIntent(Context context, OnboardingAccount account, DeepLinkData deepLinkData) {
        Intent intent = new Intent(context, OnboardingVerifyActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra("KEY_DEEP_LINK_DATA", deepLinkData);
        return intent;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_onboarding_otp_verify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mAccount = getIntent().getParcelableExtra(KEY_ACCOUNT);
        mDeepLinkData = getIntent().getParcelableExtra("KEY_DEEP_LINK_DATA");
        if (mAccount == null) {
            onBackIconClick();
            return;
        }
        label.setText(getString(R.string.onboarding_verify_label, "+" + mAccount.getCountryCode() + " " + mAccount.getMobile()));
        editTextOtp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                hideError();
                if (s.length() == OTP_LENGTH) {
                    verifyOtp(s.toString());
                }
            }
        });
        editTextOtp.setOnEditorActionListener((v, actionId, event) -> {
            verifyOtp(editTextOtp.getText().toString().trim());
            return true;
        });
        startResendTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mResendTimer != null) {
            mResendTimer.cancel();
        }
        if (mVerifyCall != null) {
            mVerifyCall.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        onBackIconClick();
    }

    /**
     * Goes back to the number entry, which is no longer in the back stack.
     */
    @OnClick(R.id.goBackButton)
    void onBackIconClick() {
        startActivity(OnboardingOtpActivity.getIntent(this, mDeepLinkData));
        finish();
    }

    /**
     * Sends {otp, aid, d_id, cl, clv, vrsn}. The reply has the password login's shape. 429 means
     * too many tries and 400 with OTP_INVALID a wrong OTP; other errors show the server's message.
     */
    private void verifyOtp(String otp) {
        if (otp.length() != OTP_LENGTH) {
            showError(getString(R.string.onboarding_otp_length_error));
            return;
        }
        if (mVerifyCall != null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("otp", otp);
            body.put("aid", mAccount.getId());
            body.put("d_id", Lorbeno.getInstance().getDeviceUniqueId(mAccount.getId()));
            body.put("cl", "A");
            body.put("clv", Lorbeno.getAndroidVersion());
            body.put("vrsn", Lorbeno.getVersionName());
        } catch (Exception e) {
            return;
        }
        Helper.closeKeyboard(this, editTextOtp);
        loader.setVisibility(View.VISIBLE);
        mVerifyCall = postJson(R.string.VERIFY_OTP_PATH, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "verifyOtp", e);
                if (!call.isCanceled()) {
                    runOnUiThread(() -> onVerifyFailed(getString(R.string.no_internet_found_longer)));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                String error;
                try {
                    JSONObject json = new JSONObject(text);
                    if (response.isSuccessful()) {
                        // Stored off the UI thread, as the password login's parsing is.
                        final int profiles = OnboardingLoginSignUpFragment.storeLoginResponse(OnboardingVerifyActivity.this, json);
                        if (profiles != -1) {
                            runOnUiThread(() -> onVerified(profiles));
                            return;
                        }
                        error = getString(R.string.generic_failed_message);
                    } else if (response.code() == HTTPStatusCodes.RETRIES_EXCEEDED) {
                        error = getString(R.string.limit_exceeded_body);
                    } else if (response.code() == HTTPStatusCodes.BAD_REQUEST && json.optInt("code") == ErrorConstants.OTP_INVALID) {
                        error = getString(R.string.onboarding_otp_invalid);
                    } else {
                        error = json.optString("message", getString(R.string.generic_failed_message));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "verifyOtp: " + text, e);
                    error = getString(R.string.generic_failed_message);
                }
                final String message = error;
                runOnUiThread(() -> onVerifyFailed(message));
            }
        });
    }

    private void onVerifyFailed(String message) {
        mVerifyCall = null;
        loader.setVisibility(View.GONE);
        showError(message);
    }

    /**
     * Sets the flags the password login sets, then routes the same way.
     */
    private void onVerified(int profilesCount) {
        SharedPref.setIsPhoneNumberVerified(this, true);
        TokenSecurityUtility.setTokenExpiredTrigger(this, "1");
        SharedPref.setIsAccountVerified(this, true);
        if (profilesCount > 0) {
            fetchInterests();
        } else {
            startActivity(OnboardingSignupActivity.getIntent(this, mDeepLinkData));
            finish();
        }
    }

    /**
     * One page of 50 interests decides the next screen: any stored interest counts as onboarding
     * done and opens home, otherwise (or when the fetch fails) the interests screen opens.
     */
    private void fetchInterests() {
        String accountId = SharedPref.getAccountId(this);
        String accessToken = TokenSecurityUtility.getAccessToken(this);
        retrofit2.Call<UserInterestBase> call = Lorbeno.getServer().fetchUserInterests(getString(R.string.USER_INTEREST_FETCH),
                accessToken, accountId, 0, 50, Helper.getTimeZoneOffset(), Locale.getDefault().getLanguage());
        ServerInterface.doServerCall(this, call, new SimpleServerCallListener<UserInterestBase>(this) {
            @Override
            public void onTokenRefreshed() {
                fetchInterests();
            }

            @Override
            public void onError(String message, String error) {
                // The OTP is used up by now, so the interests screen, which can retry or skip,
                // takes over instead of asking for the OTP again.
                Log.d(TAG, "fetchInterests: " + error);
                Lorbeno.showToast(OnboardingVerifyActivity.this, message);
                startActivity(OnboardingInterestsActivity.getIntent(OnboardingVerifyActivity.this, mDeepLinkData));
                finish();
            }

            @Override
            public void onSuccess(UserInterestBase result) {
                loader.setVisibility(View.GONE);
                List<String> interests = result.getData().getUserInterests();
                Intent intent;
                if (interests != null && interests.size() > 0) {
                    SharedPref.setIsInterestTaken(OnboardingVerifyActivity.this, true);
                    intent = new Intent(OnboardingVerifyActivity.this, GroupActivityMain.class);
                    intent.putExtra(GroupActivityMain.KEY_DEEP_LINK_DATA, mDeepLinkData);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    SharedPref.setIsInterestTaken(OnboardingVerifyActivity.this, false);
                    intent = OnboardingInterestsActivity.getIntent(OnboardingVerifyActivity.this, mDeepLinkData);
                }
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Asks for a new OTP with the same request as the number entry; the reply's account replaces
     * the stored one.
     */
    @OnClick(R.id.onboarding_otp_verify_resend_otp)
    void onResendClick() {
        hideError();
        loader.setVisibility(View.VISIBLE);
        String referral = mDeepLinkData != null ? mDeepLinkData.getBaseLink() : SharedPref.getCampaignReferral(this);
        retrofit2.Call<OnboardingAccountBase> call = Lorbeno.getServer().requestOtp(getString(R.string.REQUEST_OTP_PATH),
                mAccount.getCountryCode(), mAccount.getMobile(), Lorbeno.getVersionName(), "A", referral);
        ServerInterface.doServerCall(this, call, new SimpleServerCallListener<OnboardingAccountBase>(this) {
            @Override
            public void onTokenRefreshed() {
                onResendClick();
            }

            @Override
            public void onError(String message, String error) {
                loader.setVisibility(View.GONE);
                showError(message);
            }

            @Override
            public void onSuccess(OnboardingAccountBase result) {
                loader.setVisibility(View.GONE);
                OnboardingAccount account = result.getData().getAccount();
                if (account != null) {
                    mAccount = account;
                    SharedPref.setAccount(OnboardingVerifyActivity.this, account.toJson());
                }
                Lorbeno.showToast(OnboardingVerifyActivity.this, getString(R.string.onboarding_otp_resent));
                startResendTimer();
            }
        });
    }

    /**
     * Asks the server to read the OTP out in a call: {a_id, d_id, cl, vrsn, lng}. A refusal
     * (CALL_ME_REJECTED_RESPONSE) carries the message to show.
     */
    @OnClick(R.id.onboarding_otp_verify_on_call)
    void onCallMeClick() {
        JSONObject body = new JSONObject();
        try {
            body.put("a_id", mAccount.getId());
            body.put("d_id", Lorbeno.getInstance().getDeviceUniqueId(mAccount.getId()));
            body.put("cl", "A");
            body.put("vrsn", Lorbeno.getVersionName());
            body.put("lng", "en");
        } catch (Exception e) {
            return;
        }
        hideError();
        loader.setVisibility(View.VISIBLE);
        postJson(R.string.CALL_OTP_PATH, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> onCallMeDone(getString(R.string.no_internet_found_longer)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                String error = null;
                if (!response.isSuccessful()) {
                    try {
                        error = new JSONObject(text).getString("message");
                    } catch (Exception e) {
                        error = getString(R.string.generic_failed_message);
                    }
                }
                final String message = error;
                runOnUiThread(() -> onCallMeDone(message));
            }
        });
    }

    private void onCallMeDone(String error) {
        loader.setVisibility(View.GONE);
        if (error != null) {
            showError(error);
            return;
        }
        Lorbeno.showToast(this, getString(R.string.onboarding_call_me_requested));
        startResendTimer();
    }

    /**
     * Locks resend and call-me and counts down on the timer text; both unlock when it ends.
     */
    private void startResendTimer() {
        if (mResendTimer != null) {
            mResendTimer.cancel();
        }
        setResendEnabled(false);
        timerText.setVisibility(View.VISIBLE);
        mResendTimer = new CountDownTimer(RESEND_WAIT_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                timerText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                timerText.setVisibility(View.GONE);
                setResendEnabled(true);
            }
        };
        mResendTimer.start();
    }

    private void setResendEnabled(boolean enabled) {
        buttonResendOtp.setEnabled(enabled);
        buttonVerifyOnCall.setEnabled(enabled);
        buttonResendOtp.setAlpha(enabled ? 1f : 0.5f);
        buttonVerifyOnCall.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * Posts a JSON body to an API path string on the API server.
     */
    private Call postJson(int pathRes, JSONObject body, Callback callback) {
        String url = String.format("%s://%s:%s%s", getString(R.string.API_SERVER_PROTOCOL),
                getString(R.string.API_SERVER_HOST), getString(R.string.API_HOST_PORT), getString(pathRes));
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .build();
        Call call = OkHttpManager.getInstance().getClient().newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * As on the number entry: the no-internet text goes to the top banner, anything else under the
     * OTP field.
     */
    private void showError(String message) {
        if (message.equals(getString(R.string.no_internet_found_longer))) {
            textViewError.setVisibility(View.VISIBLE);
            textViewError.setText(message);
            Helper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.md_red_600));
        } else {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(message);
        }
    }

    private void hideError() {
        textViewError.setVisibility(View.GONE);
        Helper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDarkNew));
        errorText.setVisibility(View.GONE);
    }

    @Override
    public void networkUnavailable() {
        super.networkUnavailable();
        showError(getString(R.string.no_internet_found_longer));
    }

    @Override
    public void networkAvailable() {
        super.networkAvailable();
        if (textViewError.getVisibility() == View.VISIBLE) {
            textViewError.setVisibility(View.GONE);
        }
    }
}
