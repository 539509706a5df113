package com.lorbeno.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.AppTestBase;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.onboarding.OnboardingInterestsActivity;
import com.lorbeno.activity.onboarding.OnboardingOtpActivity;
import com.lorbeno.activity.onboarding.OnboardingVerifyActivity;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The number entry's log-in tab, by OTP and by password, through to the next screen.
 */
public class LoginTest extends AppTestBase {

    static OnboardingOtpActivity openNumberEntry() {
        return Robolectric.buildActivity(OnboardingOtpActivity.class,
                OnboardingOtpActivity.getIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
    }

    /** Fills in and sends the log-in tab's password form; the answer arrives as time passes. */
    static OnboardingOtpActivity sendPasswordLogin(String phone, String password) {
        OnboardingOtpActivity entry = openNumberEntry();
        click(entry, R.id.txt_login_via_password);
        type(entry, R.id.onboarding_mobile_edit, phone);
        type(entry, R.id.onboarding_mobile_password_edittext, password);
        click(entry, R.id.onboarding_send_otp_button);
        return entry;
    }

    /** Clicks, then lets the main looper run (ButterKnife's clicks debounce until it does). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Asha's password login stores her account and tokens and opens home with her groups. */
    @Test
    public void passwordLoginOpensHomeWithTheAccountsGroups() throws Exception {
        OnboardingOtpActivity entry = sendPasswordLogin("9876543210", "asha1234");
        settle(1500);

        assertEquals("acc_asha", SharedPref.getAccountId(entry));
        assertTrue(SharedPref.getIsAccountVerified(entry));
        GroupActivityMain home = next(entry, GroupActivityMain.class);
        settle(300);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.firstTimeLayout).getVisibility());
    }

    /** An account without a password is refused with 320: the form falls back to OTP mode. */
    @Test
    public void passwordLoginRefusedWith320FallsBackToOtp() throws Exception {
        OnboardingOtpActivity entry = sendPasswordLogin("9123456780", "whatever1");
        settle(1000);

        assertEquals(View.GONE, entry.findViewById(R.id.cons_password).getVisibility());
        assertFalse(entry.findViewById(R.id.txt_login_via_password).isEnabled());
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertNull(TokenSecurityUtility.getAccessToken(entry));
    }

    /** Ravi asks for an OTP; a wrong one is refused on the screen, the right one logs him in. */
    @Test
    public void otpLoginRefusesAWrongOtpThenOpensInterests() throws Exception {
        OnboardingOtpActivity entry = openNumberEntry();
        type(entry, R.id.onboarding_mobile_edit, "9123456780");
        click(entry, R.id.onboarding_send_otp_button);
        settle(1000);
        OnboardingVerifyActivity verify = next(entry, OnboardingVerifyActivity.class);
        String otp = backend.lastOtp("91", "9123456780");

        type(verify, R.id.onboarding_verify_otp_edit, otp.equals("000000") ? "111111" : "000000");
        settle(1000);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.onboarding_otp_verify_error_text).getVisibility());
        assertNull(shadowOf(verify).getNextStartedActivity());

        type(verify, R.id.onboarding_verify_otp_edit, otp);
        settle(1000);
        assertEquals("acc_ravi", SharedPref.getAccountId(verify));
        assertTrue(SharedPref.getIsPhoneNumberVerified(verify));
        assertTrue(TokenSecurityUtility.getAccessToken(verify) != null);
        next(verify, OnboardingInterestsActivity.class);
    }
}
