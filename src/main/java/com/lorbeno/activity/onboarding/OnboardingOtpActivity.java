/*
 * Runs the phone-number step of onboarding. The user picks a country code and types a mobile
 * number, and a server request for a one-time password leads, on success, to the verify screen,
 * with the returned account saved in shared preferences. When started with deep-link data, the
 * screen hides the logo, fetches details of the linked item and shows them. On errors or paid-only
 * content it restarts as a plain copy of itself. Errors from this screen, from the two login and
 * sign-up tabs and from network-state changes all go through showError and hideError, and the
 * single pending OTP call is cancelled by a new request or by onStop.
 */
package com.lorbeno.activity.onboarding;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fastaccess.permission.base.callback.OnPermissionCallback;
import com.google.android.material.tabs.TabLayout;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.adapter.SectionsPagerAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.fragments.PermissionDialogFragment;
import com.lorbeno.fragments.onboarding.OnboardingLoginSignUpFragment;
import com.lorbeno.fragments.onboarding.WrapContentViewPager;
import com.lorbeno.helper.AppSignatureHelper;
import com.lorbeno.helper.glide.GlideApp;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.model.Account;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.deeplink.DeepLinkData;
import com.lorbeno.model.groups.GroupBase;
import com.lorbeno.model.onboarding.OnboardingAccount;
import com.lorbeno.model.onboarding.OnboardingAccountBase;
import com.lorbeno.utility.Helper;
import com.lorbeno.utility.network.SimpleServerCallListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import icepick.State;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import retrofit2.Call;
import retrofit2.Response;

public class OnboardingOtpActivity extends BaseActivity implements OnPermissionCallback, OnboardingLoginSignUpFragment.ErrorListener{

    @BindView(R.id.onboarding_eckovation_logo)
    ImageView logoImage;
    @BindView(R.id.viewpager_container)
    WrapContentViewPager viewPagerContainer;

    @BindView(R.id.imageView_deep_sign_group)
    ImageView deepLinkGroupImage;

    @BindView(R.id.tab_login)
    TabLayout tabLogin;

    @BindView(R.id.textView_join_group_name)
    TextView deepLinkTitle;
    @BindView(R.id.textView_join_description)
    TextView deepLinkDescription;
    @BindView(R.id.onboarding_deep_link_layout)
    LinearLayout deepLinkLayout;

    @BindView(R.id.error_text_top)
    TextView textViewError;
    @BindView(R.id.onboarding_otp_label)
    TextView textViewHeading;
    @BindView(R.id.onboarding_mobile_edit)
    EditText editTextMobile;
    @BindView(R.id.onboarding_otp_error)
    TextView editorErrorText;
    @BindView(R.id.onboarding_otp_progress)
    ProgressBar progressBarOtp;
    @BindView(R.id.onboarding_send_otp_button)
    TextView buttonSendOtp;
    @BindView(R.id.onboarding_otp_country_code)
    TextView textViewCountry;
    /**
     * Set once in onCreate from the display metrics and used by the logo layout listener to pick
     * an image by relative height.
     */
    private int screenHeight;

    /**
     * The permissions checked and requested together by showPermissionDialog.
     */
    private static final String[] PERMISSIONS_INTIAL = {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE};

    /**
     * Holds the initial country code text, such as "+91", and is saved across recreation by the
     * generated Icepick injector.
     */
    @State
    String defaultCountryCode;

    /**
     * Request code that onActivityResult matches to recognise the result coming back from
     * CountryCodeActivity.
     */
    private static final int REQUEST_CODE_COUNTRY_CODE = 333;

    /**
     * The in-flight OTP request, or null. cancelRequestOtpCall cancels it and clears it, so no
     * more than one request is pending at a time.
     */
    private Call<OnboardingAccountBase> requestOtpCall;
    /**
     * Deep-link data from the launching intent, or null for a plain start. Its type decides the
     * fetch path and the description text, and it is enriched with the fetched group data.
     */
    @State
    DeepLinkData mDeepLinkData;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * Util function to get an intent for this activity.
     */
    public static Intent getIntent(Context context, DeepLinkData deepLinkData) {
        // The extra key here must match the one onCreate reads on a fresh start.
        Intent intent = new Intent(context, OnboardingOtpActivity.class);
        intent.putExtra("KEY_DEEP_LINK_DATA", deepLinkData);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so this screen becomes its
        // root and back does not return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;

        // Attaches the logo tap listener. Because handleDeepLinkViews may hide the logo
        // afterwards, the listener only matters when the logo is visible.
        hashCodeForApp();

        // Only a fresh start reads the country code from the SIM and the deep link from the
        // intent. On recreation both @State fields keep the values restored from the bundle.
        if (savedInstanceState == null) {
            defaultCountryCode = getCountryZipCode(this);
            mDeepLinkData = getIntent().getParcelableExtra("KEY_DEEP_LINK_DATA");
        }
        // Shown with its leading "+", which onSubmitMobileForOtpClick later strips with
        // substring(1).
        textViewCountry.setText(defaultCountryCode);

        initMobileEditText();

        // Prefills the number from a stored account so that a returning user need not retype it.
        Account account = SharedPref.getParsedAccount(this);
        if (account != null && account.getMobile() != null && !account.getMobile().isEmpty()) {
            editTextMobile.setText(account.getMobile());
        }

        handleDeepLinkViews();

        // Re-picks the logo on every layout pass by its height as a share of the screen. With a
        // 2000 px screen, heights up to 100 px or up to 500 px both get the app icon, and anything
        // taller gets the white logo.
        logoImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (logoImage.getHeight() <= (screenHeight * 0.05)) {
                    logoImage.setImageResource(R.mipmap.ic_app_icon);
                } else if (logoImage.getHeight() <= (screenHeight * (0.25))) {
                    logoImage.setImageResource(R.mipmap.ic_app_icon);
                } else {
                    logoImage.setImageResource(R.drawable.ic_logo_white);
                }
            }
        });
        // Runs last, after mDeepLinkData is settled, because both tab fragments receive it.
        handleViewPager();
    }

    private void handleViewPager() {
        // Builds two tabs from the same fragment class: true makes the login tab and false makes
        // the sign-up tab. Both get this activity as ErrorListener, so their errors land in the
        // shared error views.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mSectionsPagerAdapter.addFragment(OnboardingLoginSignUpFragment.newInstance(true, mDeepLinkData, this), "Log In");
        mSectionsPagerAdapter.addFragment(OnboardingLoginSignUpFragment.newInstance(false, mDeepLinkData, this), "Sign Up");
        viewPagerContainer.setAdapter(mSectionsPagerAdapter);
        // Adds the overscroll bounce effect to the pager, gated on API level 14 or higher.
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            OverScrollDecoratorHelper.setUpOverScroll(viewPagerContainer);
        }
        tabLogin.setupWithViewPager(viewPagerContainer);
    }

    /**
     * Switches to the deep-link layout and starts the fetch. For type 2 it also shows a
     * provisional styled title until the fetch result replaces it.
     */
    private void handleDeepLinkViews() {
        if (mDeepLinkData != null) {
            logoImage.setVisibility(View.GONE);
            deepLinkLayout.setVisibility(View.VISIBLE);
            fetchGroupNameAndPhoto();
        }
        if (mDeepLinkData != null && mDeepLinkData.getType() == 2) {
            // "You are joining" is 15 characters, so index 15 is the newline. Characters 0 to 15
            // are greyed, and everything from 15 to the end, meaning the data id, is bold and 1.5
            // times larger.
            String joiningText = "You are joining\n" + mDeepLinkData.getDataId();
            SpannableString spannableString = new SpannableString(joiningText);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 15, joiningText.length(), 0);
            spannableString.setSpan(new RelativeSizeSpan(1.5f), 15,
                    joiningText.length(), 33);
            spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 15, 33);
            deepLinkTitle.setText(spannableString);
        }
    }

    private void initMobileEditText() {
        editTextMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The send button is enabled only while Helper.isValidPhone accepts the current
                // text, so each keystroke re-evaluates it.
                if (Helper.isValidPhone(s)) {
                    buttonSendOtp.setEnabled(true);
                } else {
                    buttonSendOtp.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hide error text after user starts editing.
                if (textViewError.getVisibility() == View.VISIBLE || editorErrorText.getText() != null) {
                    hideError();
                }
            }
        });
        // Any keyboard action, such as Done or Go, is treated as pressing the send button.
        // Returning true consumes the action.
        editTextMobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                buttonSendOtp.performClick();
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only the country picker's successful result that carries a "result" extra, whose
        // string holds the code inside parentheses.
        if (requestCode == REQUEST_CODE_COUNTRY_CODE && resultCode == RESULT_OK && data.hasExtra("result")) {
            String selectedCountryCode = data.getStringExtra("result");
            textViewCountry.setText(getSelectedCountryCode(selectedCountryCode));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.onboarding_otp_country_select)
    void onCountrySelectClick(View v) {
        Intent intent = new Intent(this, CountryCodeActivity.class);
        startActivityForResult(intent, REQUEST_CODE_COUNTRY_CODE);
    }

    @OnClick(R.id.onboarding_send_otp_button)
    void onSubmitMobileForOtpClick(View v) {
        // Drops the first character, the "+", so "+91" becomes "91", the form that validation and
        // the server call expect.
        String countryCode = textViewCountry.getText().toString().substring(1);
        String mobileText = editTextMobile.getText().toString().trim();

        // A non-null value is a message to show. In that case no request is sent.
        String error = validateMobileAndGetError(countryCode, mobileText);
        if (error != null) {
            showError(error);
            return;
        }
        requestOtpFromServer(countryCode, mobileText);
    }

    /**
     * Sends the number and waits for the result. While waiting, the button is disabled and the
     * spinner is shown, and each failure path turns both back. On success the spinner hides and
     * the screen moves on.
     */
    private void requestOtpFromServer(final String countryCode, final String mobileText) {

        // Drops any earlier request first so that only the latest response can drive the screen.
        cancelRequestOtpCall();

        buttonSendOtp.setEnabled(false);
        hideError();
        progressBarOtp.setVisibility(View.VISIBLE);

        String requestOtpPath = getString(R.string.REQUEST_OTP_PATH);
        String appVersion = Lorbeno.getVersionName();
        String referralCode = SharedPref.getCampaignReferral(this);
        // A deep link's base link takes the place of the stored campaign referral as the referral
        // code sent with the request.
        if (mDeepLinkData != null) {
            referralCode = mDeepLinkData.getBaseLink();
        }
        requestOtpCall = Lorbeno.getServer().requestOtp(requestOtpPath, countryCode, mobileText, appVersion, "A", referralCode);
        ServerInterface.doServerCall(this, requestOtpCall, new SimpleServerCallListener<OnboardingAccountBase>(this) {
            @Override
            public void onTokenRefreshed() {
                // After a token refresh, the same request is sent again with the same country code
                // and number. This cancels and replaces the stored call.
                requestOtpFromServer(countryCode, mobileText);
            }

            @Override
            public void onError(String errorString, String devError) {
                showError(errorString);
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
            public void onSuccess(OnboardingAccountBase response) {
                progressBarOtp.setVisibility(View.GONE);
                // A response without an account finishes this screen without opening verification.
                // Otherwise the account is stored and verification starts.
                OnboardingAccount onboardingAccount = response.getData().getAccount();
                if (onboardingAccount == null) {
                    finish();
                } else {
                    openVerifyOtpActivity(onboardingAccount);
                }
            }
        });
    }

    @Override
    public void onShowError(String errorString) {
        showError(errorString);
    }

    @Override
    public void onHideError() {
        hideError();
    }

    private void showError(String errorString) {
        // The no-internet message goes to the top banner and turns the status bar red. Every other
        // message goes to the inline text under the number field.
        if (errorString.equals(getString(R.string.no_internet_found_longer))) {
            textViewError.setVisibility(View.VISIBLE);
            textViewError.setText(errorString);
            Helper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.md_red_600));
        } else {
            editorErrorText.setVisibility(View.VISIBLE);
            editorErrorText.setText(errorString);
        }
    }

    /**
     * Resets both error views and the status bar colour at once, whichever of them was showing.
     */
    private void hideError() {
        textViewError.setVisibility(View.GONE);
        textViewError.setText(null);
        Helper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDarkNew));
        editorErrorText.setVisibility(View.GONE);
        editorErrorText.setText(null);
    }

    private void openVerifyOtpActivity(OnboardingAccount onboardingAccount) {

        // This stores the updated account received from server in shared-preference.
        SharedPref.setAccount(this, onboardingAccount.toJson());

        // Forwards the deep link, so the verify screen can continue the join after login.
        Intent intent = OnboardingVerifyActivity.getIntent(OnboardingOtpActivity.this, onboardingAccount, mDeepLinkData);
        startActivity(intent);

        // Finishes this screen, so back from verification does not return here.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling on stop keeps a late response from acting on a screen that is no longer
        // visible.
        cancelRequestOtpCall();
    }

    private void cancelRequestOtpCall() {
        if (requestOtpCall != null) {
            requestOtpCall.cancel();
            requestOtpCall = null;
        }
    }

    /**
     * For code "91" the number must be exactly 10 characters. This check comes before the blank
     * check, so an empty number with "91" yields the India-specific message. For other codes, only
     * an empty number is rejected.
     */
    private String validateMobileAndGetError(String countryCode, String mobile) {
        if (countryCode.contentEquals("91") && mobile.length() != 10) {
            return getResources().getString(R.string.indiaPhoneNumberNeedsToBeValid);
        }
        if (mobile.isEmpty()) {
            return getResources().getString(R.string.errorMobileCannotBeBlank);
        }
        return null;
    }

    private String getSelectedCountryCode(String countryCodes) {
        // Takes the text between the first "(" and the first ")", so "Kenya (+254)" becomes
        // "+254".
        return countryCodes.substring(countryCodes.indexOf("(") + 1, countryCodes.indexOf(")"));

    }

    /**
     * Maps the SIM's country to a dialling code, with "+91" as the fallback when the telephony
     * service is missing or no entry matches.
     */
    private String getCountryZipCode(Context context) {
        String CountryID = "";
        String CountryZipCode;
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "+91";
        }
        CountryID = manager.getSimCountryIso().toUpperCase();
        // The ISO code, such as "KE", becomes a country name in the device's default language. A
        // match therefore needs the array's names to be in that same language.
        Locale loc = new Locale("", CountryID);
        String cc = loc.getDisplayCountry();
        CountryZipCode = "+91";

        String[] countryCodes = context.getResources().getStringArray(R.array.CountryCodes);
        String str[];
        for (String countryName : countryCodes) {
            // Splits an entry such as "Kenya (+254)" on either parenthesis into "Kenya " and
            // "+254". The name is trimmed before comparing, and the first matching entry wins.
            str = countryName.split("[\\(\\)]");
            if (str[0].trim().equals(cc.trim())) {
                CountryZipCode = str[1];
                break;
            }
        }
        return CountryZipCode;
    }

    /**
     * Returns early when all permissions are already granted. It requests them only on Android M
     * or higher, with request code 1.
     */
    public void showPermissionDialog(AppCompatActivity activity) {
        if (PermissionDialogFragment.arePermissionsGranted(activity, PERMISSIONS_INTIAL)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestPermissions(PERMISSIONS_INTIAL, 1);
        }
    }

    /**
     * Removes a fragment tagged "permissiondialog" if one is attached. The transaction is
     * committed even when nothing was removed.
     */
    private static void hidePermissionDialog(AppCompatActivity activity) {
        if (activity == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment oldFragment = activity.getSupportFragmentManager().findFragmentByTag("permissiondialog");
        if (oldFragment != null) {
            transaction.remove(oldFragment);
        }
        transaction.commit();
    }

    @Override
    public void onPermissionPreGranted(String permissionsName) {

    }

    @Override
    public void onPermissionGranted(@NonNull String[] permissionName) {

    }

    @Override
    public void onPermissionDeclined(@NonNull String[] permissionName) {

    }

    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {

    }

    @Override
    public void onPermissionReallyDeclined(@NonNull String permissionName) {

    }

    @Override
    public void onNoPermissionNeeded() {

    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_onboarding_otp;
    }

    // Group Fetch from deep-link
    private void fetchGroupNameAndPhoto() {
        // Returns at once without a deep link, which also covers the retry and token-refresh paths
        // calling back into this method.
        if (mDeepLinkData == null) {
            return;
        }
        // The progress dialog blocks the screen until one of the callbacks dismisses it.
        final MaterialDialog dialog = Lorbeno.buildProgressDialogWithFinishActivity(this, "Loading", "Please wait");
        dialog.show();
        // The header set is chosen by whether the app is built debuggable.
        boolean isDebuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        Call<GroupBase> groupCall = null;
        Map<String, String> headers = new HashMap<>();
        if (isDebuggable) {
            headers.put("x-app-id", "DEBUG_APP_ID_PLACEHOLDER");
            headers.put("x-app-vrsn", "7.2.000");
            headers.put("x-app-sec", "DEBUG_APP_SECRET_PLACEHOLDER");
        } else {
            headers.put("x-app-id", "RELEASE_APP_ID_PLACEHOLDER");
            headers.put("x-app-vrsn", "7.4");
            headers.put("x-app-sec", "RELEASE_APP_SECRET_PLACEHOLDER");
        }

        // The deep-link type picks the server path. Type 2 passes the data id as the first of the
        // two trailing arguments, while every other listed type passes it as the second.
        if (mDeepLinkData.getType() == 2) {
            String path = this.getString(R.string.GROUP_SHARE_DETAIL_FROM_LINK);
            groupCall = Lorbeno.getServer().groupDetailsShareLink(path, headers, mDeepLinkData.getDataId(), null);
        } else if (mDeepLinkData.getType() == 1) {
            String path = this.getString(R.string.GROUP_SHARE_DETAIL_FROM_LINK);
            groupCall = Lorbeno.getServer().groupDetailsShareLink(path, headers, null, mDeepLinkData.getDataId());
        } else if (mDeepLinkData.getType() == 3) {
            String path = this.getString(R.string.GROUP_SHARE_DETAIL_QUIZ);
            groupCall = Lorbeno.getServer().groupDetailsShareLink(path, headers, null, mDeepLinkData.getDataId());
        } else if (mDeepLinkData.getType() == 4) {
            String path = this.getString(R.string.GROUP_SHARE_DETAIL_VIDEO);
            groupCall = Lorbeno.getServer().groupDetailsShareLink(path, headers, null, mDeepLinkData.getDataId());
        } else if (mDeepLinkData.getType() == 5) {
            String path = this.getString(R.string.GROUP_SHARE_DETAIL_COURSE);
            groupCall = Lorbeno.getServer().groupDetailsShareLink(path, headers, null, mDeepLinkData.getDataId());
        } else if (mDeepLinkData.getType() == 6) {
            String path = this.getString(R.string.GROUP_SHARE_DETAIL_QUIZ_CHAPTER);
            groupCall = Lorbeno.getServer().groupDetailsShareLink(path, headers, null, mDeepLinkData.getDataId());
        } else if (mDeepLinkData.getType() == 7) {
            String path = this.getString(R.string.GROUP_SHARE_DETAIL_VIDEO_CHAPTER);
            groupCall = Lorbeno.getServer().groupDetailsShareLink(path, headers, null, mDeepLinkData.getDataId());
        }

        ServerInterface.doServerCall(this, groupCall, new ServerCallListener() {
            @Override
            public void onSuccess(Response response) {
                // Both checks keep the callback from touching views or dialogs after the screen
                // has begun finishing or has been destroyed. isDestroyed exists only from API 17.
                if (OnboardingOtpActivity.this.isFinishing()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 17 && OnboardingOtpActivity.this.isDestroyed()) {
                    return;
                }
                dialog.dismiss();
                GroupBase json = (GroupBase) response.body();
                if (json == null) return;
                String groupName = json.getData().getGroup().getName();
                String groupCode = json.getData().getGroup().getCode();
                String groupDesc = json.getData().getGroup().getDesc();
                // Stores the fetched data on the deep link, so the description lookups below and
                // the paid check can read getGroupBaseData, and any later screen given this object
                // can too.
                mDeepLinkData.setGroupBaseData(json.getData());
                // Saves the group code. closeActivityAndRemoveDeepLink clears it again.
                SharedPref.setDeepGroupCode(OnboardingOtpActivity.this, groupCode);
                String joiningTitle = "You are joining " + groupName.toUpperCase();
                // Types 1 and 2 show the group's own description. Types 3 to 7 fill a
                // type-specific string resource with the fetched item's name.
                if (mDeepLinkData.getType() == 2 || mDeepLinkData.getType() == 1) {
                    deepLinkDescription.setText(groupDesc);
                } else if (mDeepLinkData.getType() == 5) {
                    deepLinkDescription.setText(String.format(getString(R.string.course_join_deep_link),
                            mDeepLinkData.getGroupBaseData().getDataName()));
                } else if (mDeepLinkData.getType() == 4) {
                    deepLinkDescription.setText(String.format(getString(R.string.video_deep_link_desc),
                            mDeepLinkData.getGroupBaseData().getDataName()));
                } else if (mDeepLinkData.getType() == 3) {
                    deepLinkDescription.setText(String.format(getString(R.string.quiz_deep_link_desc),
                            mDeepLinkData.getGroupBaseData().getDataName()));
                } else if (mDeepLinkData.getType() == 6) {
                    deepLinkDescription.setText(String.format(getString(R.string.quiz_chapter_deep_link_desc),
                            mDeepLinkData.getGroupBaseData().getDataName()));
                } else if (mDeepLinkData.getType() == 7) {
                    deepLinkDescription.setText(String.format(getString(R.string.video_chapter_deep_link_desc),
                            mDeepLinkData.getGroupBaseData().getDataName()));
                }

                // Replaces any provisional styled title set in handleDeepLinkViews with a plain
                // one, such as "You are joining SCIENCE CLUB".
                deepLinkTitle.setText(joiningTitle);
                final String groupPhoto = json.getData().getGroup().getGpic();
                if (groupPhoto != null) {
                    GlideApp.with(OnboardingOtpActivity.this).load(groupPhoto).circleCrop().into(deepLinkGroupImage);
                }
                // For types 3, 4, 6 and 7 with paid group data, the screen shows a
                // restricted-content dialog. Both OK and cancel lead to a restart without the deep
                // link.
                if ((mDeepLinkData.getType() == 4 || mDeepLinkData.getType() == 3 ||
                        mDeepLinkData.getType() == 6 || mDeepLinkData.getType() == 7) && mDeepLinkData.getGroupBaseData().isPaid()) {
                    hidePermissionDialog(OnboardingOtpActivity.this);
                    Lorbeno.showErrorDialog(OnboardingOtpActivity.this, "Error", getString(R.string.restricted_content_deep_link, groupCode), "OK", null,
                            new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    closeActivityAndRemoveDeepLink();
                                }
                            }, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    closeActivityAndRemoveDeepLink();
                                }
                            });
                }
            }

            @Override
            public void onTokenRefreshed() {
                // Dismisses this dialog before calling again, since the repeat call shows its own.
                dialog.dismiss();
                fetchGroupNameAndPhoto();
            }

            @Override
            public void onGenericFailure(GenericException genericException) {
                if (OnboardingOtpActivity.this.isFinishing()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 17 && OnboardingOtpActivity.this.isDestroyed()) {
                    return;
                }
                Log.d(TAG, "onGenericFailure: " + genericException.getMessage());
                dialog.dismiss();
                Lorbeno.showErrorDialog(OnboardingOtpActivity.this, "Error", genericException.getMessage(), "OK", null, new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        closeActivityAndRemoveDeepLink();
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        closeActivityAndRemoveDeepLink();
                    }
                });
            }

            @Override
            public void onFailedCustom(GeneralException generalException) {
                if (OnboardingOtpActivity.this.isFinishing()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 17 && OnboardingOtpActivity.this.isDestroyed()) {
                    return;
                }
                dialog.dismiss();
                Log.d(TAG, "onFailedCustom: " + generalException.getMessage());
                Lorbeno.showErrorDialog(OnboardingOtpActivity.this, getString(R.string.generic_error_popup_title),
                        getString(R.string.generic_failed_message), "OK", null, new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                closeActivityAndRemoveDeepLink();
                            }
                        }, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                closeActivityAndRemoveDeepLink();
                            }
                        });
            }

            @Override
            public void onNoNetworkFound() {
                if (OnboardingOtpActivity.this.isFinishing()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 17 && OnboardingOtpActivity.this.isDestroyed()) {
                    return;
                }
                dialog.dismiss();
                // Retry runs the whole fetch again. Close or cancel drops the deep link instead.
                Lorbeno.showErrorDialog(OnboardingOtpActivity.this, "Error", getString(R.string.no_internet_found_longer), "Retry",
                        "Close", new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                fetchGroupNameAndPhoto();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                closeActivityAndRemoveDeepLink();
                            }
                        }, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                closeActivityAndRemoveDeepLink();
                            }
                        });
            }

            @Override
            public void onSpecialSuccess(String successMsg) {
                Log.d(TAG, "onSpecialSuccess: " + successMsg);
            }
        });
    }

    /**
     * Clears the saved group code and starts a fresh copy of this screen with no deep-link extra.
     * That copy shows the plain onboarding view, and this one finishes.
     */
    private void closeActivityAndRemoveDeepLink() {
        SharedPref.removeDeepGroupCode(this);
        Intent intent = new Intent(this, OnboardingOtpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the no-internet banner unless the banner is already visible.
     */
    @Override
    public void networkUnavailable() {
        super.networkUnavailable();
        if (textViewError.getVisibility() != View.VISIBLE) {
            showError(getString(R.string.no_internet_found_longer));
        }
    }

    @Override
    public void networkAvailable() {
        super.networkAvailable();
        String message = getString(R.string.no_internet_found_longer);
        // Hides errors only when the banner shows the no-internet message, so other messages stay
        // when the network returns.
        if (textViewError.getVisibility() == View.VISIBLE && textViewError.getText().equals(message)) {
            hideError();
        }
    }

    public void hashCodeForApp() {
        AppSignatureHelper appSignatureHelper = new AppSignatureHelper(this);
        // Uses the first signature hash that the helper returns, logs it, and shows it on logo
        // taps.
        String value = appSignatureHelper.getAppSignatures().get(0);
        // A one-element array lets the lambda increment a count held in an effectively final
        // local.
        final int[] counter = {0};
        // Every fifth tap on the logo shows the app signature hash.
        logoImage.setOnClickListener(view -> {
            counter[0] += 1;
            // Only taps 5, 10, 15 and so on show the toast. The helper object serves as its
            // context.
            if (counter[0] % 5 == 0) {
                Toast.makeText(appSignatureHelper, value, Toast.LENGTH_LONG).show();
            }
        });
        Log.v(TAG, "hashCodeForApp: " + value);
    }
}
