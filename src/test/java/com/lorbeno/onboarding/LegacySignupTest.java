package com.lorbeno.onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.lorbeno.AppTestBase;
import com.lorbeno.R;
import com.lorbeno.activity.MainActivity;
import com.lorbeno.activity.OtpVerificationActivity;
import com.lorbeno.activity.SignUpActivity;
import com.lorbeno.activity.onboarding.OnboardingInterestsActivity;
import com.lorbeno.activity.onboarding.OnboardingVerifyActivity;
import com.lorbeno.activity.onboarding.SplashScreenActivity;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * With the new onboarding switched off, the role picker and the old sign-up form; the profile
 * asked for there is made once the OTP is verified.
 */
public class LegacySignupTest extends AppTestBase {

    @Test
    public void roleSignUpCreatesTheProfileAfterTheOtp() throws Exception {
        SharedPref.setNewOnboardingEnabled(RuntimeEnvironment.getApplication(), false);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)).setup().get();
        settle(1100);
        MainActivity roles = next(splash, MainActivity.class);
        ((Spinner) roles.findViewById(R.id.spinner)).setSelection(3);
        settle(100);
        LoginTest.click(roles, R.id.getStartButton);
        SignUpActivity form = next(roles, SignUpActivity.class);
        // The form asks for its permissions first (an intent without a component here).
        shadowOf(form).getNextStartedActivity();
        LoginTest.type(form, R.id.userName, "Kiran Shah");
        LoginTest.type(form, R.id.contactNumber, "9555500002");
        LoginTest.click(form, R.id.signUpButton);
        settle(1000);
        OtpVerificationActivity otpStep = next(form, OtpVerificationActivity.class);
        OnboardingVerifyActivity verify = next(otpStep, OnboardingVerifyActivity.class);
        LoginTest.type(verify, R.id.onboarding_verify_otp_edit, backend.lastOtp("91", "9555500002"));
        settle(1000);

        Profile[] profiles = SharedPref.getParsedProfiles(verify, SharedPref.getAccountId(verify));
        assertEquals(1, profiles.length);
        assertEquals("Kiran Shah", profiles[0].getProfileName());
        next(verify, OnboardingInterestsActivity.class);
    }
}
