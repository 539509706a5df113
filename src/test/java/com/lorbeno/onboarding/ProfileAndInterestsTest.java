package com.lorbeno.onboarding;

import static com.lorbeno.onboarding.LoginTest.click;
import static com.lorbeno.onboarding.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.AppTestBase;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.onboarding.OnboardingInterestsActivity;
import com.lorbeno.activity.onboarding.OnboardingOtpActivity;
import com.lorbeno.activity.onboarding.OnboardingSignupActivity;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The first profile (Meera's account has none) and picking interests.
 */
public class ProfileAndInterestsTest extends AppTestBase {

    private OnboardingSignupActivity logInWithoutProfile() throws Exception {
        OnboardingOtpActivity entry = LoginTest.sendPasswordLogin("9000000001", "meera123");
        settle(1500);
        return next(entry, OnboardingSignupActivity.class);
    }

    private void fillIn(OnboardingSignupActivity signup) {
        click(signup, R.id.idStudent);
        type(signup, R.id.onboarding_signup_name, "Meera Iyer");
        type(signup, R.id.onboarding_signup_email, "meera@example.com");
        type(signup, R.id.onboarding_signup_enter_password, "meera123");
        type(signup, R.id.onboarding_signup_confirm_password, "meera123");
        click(signup, R.id.onboarding_signup_create_profile_button);
    }

    /** The new profile is stored and made current, then the interests screen opens. */
    @Test
    public void firstProfileIsCreatedThenInterestsOpen() throws Exception {
        OnboardingSignupActivity signup = logInWithoutProfile();
        fillIn(signup);
        settle(1000);

        Profile[] profiles = SharedPref.getParsedProfiles(signup, "acc_meera");
        assertEquals(1, profiles.length);
        assertEquals("Meera Iyer", profiles[0].getProfileName());
        assertEquals(profiles[0].getId(), SharedPref.getCurrentProfile(signup));
        assertTrue(SharedPref.getIsAccountVerified(signup));
        next(signup, OnboardingInterestsActivity.class);
    }

    /** The same name and role again is refused with 600 and the screen says so. */
    @Test
    public void existingProfileIsRefusedWith600() throws Exception {
        OnboardingSignupActivity first = logInWithoutProfile();
        fillIn(first);
        settle(1000);
        next(first, OnboardingInterestsActivity.class);
        OnboardingSignupActivity again = Robolectric.buildActivity(OnboardingSignupActivity.class,
                OnboardingSignupActivity.getIntent(first, null)).setup().get();
        fillIn(again);
        settle(1000);

        assertEquals(again.getString(R.string.profile_already_exists),
                ((TextView) again.findViewById(R.id.error_text_top)).getText().toString());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** Picked chips are posted; interests count as taken and home opens. */
    @Test
    public void pickedInterestsArePostedThenHomeOpens() throws Exception {
        LoginTest.sendPasswordLogin("9876543210", "asha1234");
        settle(1500);
        OnboardingInterestsActivity interests = Robolectric.buildActivity(OnboardingInterestsActivity.class,
                OnboardingInterestsActivity.getIntent(org.robolectric.RuntimeEnvironment.getApplication(), null)).setup().get();
        SharedPref.setIsInterestTaken(interests, false);
        settle(1000);
        RecyclerView chips = interests.findViewById(R.id.onboarding_interest_container);
        assertEquals(6, chips.getAdapter().getItemCount());
        chips.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.idPickInterestText).performClick();
        click(interests, R.id.onboarding_interest_done_button);
        settle(1000);

        assertTrue(SharedPref.getIsInterestTaken(interests));
        next(interests, GroupActivityMain.class);
    }
}
