package com.lorbeno.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.lorbeno.activity.onboarding.OnboardingOtpActivity;
import com.lorbeno.activity.onboarding.OnboardingVerifyActivity;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.deeplink.DeepLinkData;
import com.lorbeno.model.onboarding.OnboardingAccount;

/**
 * OTP step of the older role-based sign-up (SignUpActivity). The OTP is checked as in the new
 * onboarding, so this screen hands the account SignUpActivity stored to OnboardingVerifyActivity
 * and closes; without a stored account it goes back to the number entry. A KEY_DEEP_LINK_DATA
 * extra is passed on.
 */
public class OtpVerificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeepLinkData deepLinkData = getIntent().getParcelableExtra("KEY_DEEP_LINK_DATA");
        String account = SharedPref.getAccount(this);
        OnboardingAccount onboardingAccount = account == null ? null : new Gson().fromJson(account, OnboardingAccount.class);
        if (onboardingAccount == null || onboardingAccount.getId() == null) {
            startActivity(OnboardingOtpActivity.getIntent(this, deepLinkData));
        } else {
            startActivity(OnboardingVerifyActivity.getIntent(this, onboardingAccount, deepLinkData));
        }
        finish();
    }
}
