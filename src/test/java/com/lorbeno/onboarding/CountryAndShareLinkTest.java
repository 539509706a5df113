package com.lorbeno.onboarding;

import static com.lorbeno.onboarding.LoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.AppTestBase;
import com.lorbeno.R;
import com.lorbeno.activity.onboarding.CountryCodeActivity;
import com.lorbeno.activity.onboarding.OnboardingOtpActivity;
import com.lorbeno.activity.onboarding.OnboardingVerifyActivity;
import com.lorbeno.model.deeplink.DeepLinkData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Picking a country code; the share link's group shown over the number entry.
 */
public class CountryAndShareLinkTest extends AppTestBase {

    /**
     * The picked "Name (+cc)" row sets the number entry's country code, and it stays after
     * back from the OTP screen, so Send asks for an OTP for the same code again.
     */
    @Test
    public void pickedCountryCodeIsShownAndKeptBackFromOtp() throws Exception {
        OnboardingOtpActivity entry = LoginTest.openNumberEntry();
        click(entry, R.id.onboarding_otp_country_container);
        Intent started = shadowOf(entry).getNextStartedActivity();
        assertEquals(CountryCodeActivity.class.getName(), started.getComponent().getClassName());
        CountryCodeActivity picker = Robolectric.buildActivity(CountryCodeActivity.class, started).setup().get();
        RecyclerView list = picker.findViewById(R.id.listView);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        String row = picker.getResources().getStringArray(R.array.CountryCodes)[1];
        String code = row.substring(row.indexOf('(') + 1, row.indexOf(')'));
        shadowOf(entry).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(code, ((TextView) entry.findViewById(R.id.onboarding_otp_country_code)).getText().toString());

        LoginTest.type(entry, R.id.onboarding_mobile_edit, "2025550123");
        click(entry, R.id.onboarding_send_otp_button);
        settle(1000);
        OnboardingVerifyActivity verify = next(entry, OnboardingVerifyActivity.class);
        click(verify, R.id.goBackButton);
        OnboardingOtpActivity again = next(verify, OnboardingOtpActivity.class);
        assertEquals(code, ((TextView) again.findViewById(R.id.onboarding_otp_country_code)).getText().toString());
        assertEquals("2025550123", ((TextView) again.findViewById(R.id.onboarding_mobile_edit)).getText().toString());
        click(again, R.id.onboarding_send_otp_button);
        settle(1000);
        next(again, OnboardingVerifyActivity.class);
        assertNull(backend.lastOtp("91", "2025550123"));
    }

    /** A group share code is looked up and the group's name and description are shown. */
    @Test
    public void shareLinkShowsTheGroup() throws Exception {
        OnboardingOtpActivity entry = Robolectric.buildActivity(OnboardingOtpActivity.class,
                OnboardingOtpActivity.getIntent(RuntimeEnvironment.getApplication(),
                        new DeepLinkData("MATH10", DeepLinkData.TYPE_JOIN_GROUP_PUBLIC, "/join/MATH10"))).setup().get();
        settle(1000);

        assertEquals("You are joining CLASS 10 MATHS",
                ((TextView) entry.findViewById(R.id.textView_join_group_name)).getText().toString());
        assertEquals("Maths for class 10: algebra, geometry, practice tests",
                ((TextView) entry.findViewById(R.id.textView_join_description)).getText().toString());
    }
}
