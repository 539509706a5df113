package com.lorbeno.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.AppTestBase;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.RefreshTokenExpiredPopupActivity;
import com.lorbeno.activity.onboarding.OnboardingInterestsActivity;
import com.lorbeno.activity.onboarding.SplashScreenActivity;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The access token refreshed on 498 (or the sign-out when that fails) and the OTP
 * re-verification that renews both tokens.
 */
public class TokenTest extends AppTestBase {

    /** Logs Asha in with access tokens that expire at once, then lets hers expire. */
    private void logInWithExpiredAccessToken() throws Exception {
        LoginTest.sendPasswordLogin("9876543210", "asha1234");
        settle(1500);
        backend.setAccessTokenLifetimeMillis(1);
        TokenSecurityUtility.setAccessToken(RuntimeEnvironment.getApplication(), "expired");
        backend.setAccessTokenLifetimeMillis(60_000);
    }

    private OnboardingInterestsActivity openInterests() {
        return Robolectric.buildActivity(OnboardingInterestsActivity.class,
                OnboardingInterestsActivity.getIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
    }

    /** A 498 gets a new access token with the refresh token and the call is made again. */
    @Test
    public void expiredAccessTokenIsRefreshedAndTheCallRetried() throws Exception {
        logInWithExpiredAccessToken();
        OnboardingInterestsActivity interests = openInterests();
        settle(1500);

        assertNotEquals("expired", TokenSecurityUtility.getAccessToken(interests));
        RecyclerView chips = interests.findViewById(R.id.onboarding_interest_container);
        assertEquals(6, chips.getAdapter().getItemCount());
    }

    /** When the refresh is refused the app signs out and starts again at the splash. */
    @Test
    public void refusedRefreshSignsOut() throws Exception {
        logInWithExpiredAccessToken();
        TokenSecurityUtility.setRefreshToken(RuntimeEnvironment.getApplication(), "unknown");
        OnboardingInterestsActivity interests = openInterests();
        settle(1500);

        assertNull(SharedPref.getAccountId(interests));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
    }

    /** With the trigger set, an OTP is sent; entering it renews both tokens and opens home. */
    @Test
    public void otpReverificationRenewsTheTokens() throws Exception {
        LoginTest.sendPasswordLogin("9876543210", "asha1234");
        settle(1500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        String oldRefreshToken = TokenSecurityUtility.getRefreshToken(RuntimeEnvironment.getApplication());
        TokenSecurityUtility.setTokenExpiredTrigger(RuntimeEnvironment.getApplication(), "0");
        RefreshTokenExpiredPopupActivity popup = Robolectric.buildActivity(RefreshTokenExpiredPopupActivity.class).setup().get();
        settle(1000);

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.otp)).setText(backend.lastOtp("91", "9876543210"));
        dialog.findViewById(R.id.createProfileButton).performClick();
        settle(1500);

        assertNotEquals(oldRefreshToken, TokenSecurityUtility.getRefreshToken(popup));
        assertEquals("1", TokenSecurityUtility.getTokenExpireTriggerUtility(popup));
        next(popup, GroupActivityMain.class);
    }
}
