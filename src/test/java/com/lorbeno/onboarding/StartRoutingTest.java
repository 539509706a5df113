package com.lorbeno.onboarding;

import static com.lorbeno.onboarding.LoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.lorbeno.AppTestBase;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.onboarding.DeepJoinGroupActivity;
import com.lorbeno.activity.onboarding.IntroActivity;
import com.lorbeno.activity.onboarding.OnboardingOtpActivity;
import com.lorbeno.activity.onboarding.SplashScreenActivity;
import com.lorbeno.model.deeplink.DeepLinkData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Start-up routing and deep links; the intro pager.
 */
public class StartRoutingTest extends AppTestBase {

    private SplashScreenActivity start(Intent intent) {
        return Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
    }

    /** A fresh install opened from a share link shows the intro after a second, keeping the link. */
    @Test
    public void shareLinkOnAFreshInstallGoesToTheIntroWithTheLink() throws Exception {
        SplashScreenActivity splash = start(shareLink());
        assertNull(shadowOf(splash).getNextStartedActivity());
        settle(1100);

        Intent intro = shadowOf(splash).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        DeepLinkData data = intro.getParcelableExtra(SplashScreenActivity.KEY_DEEP_LINK_DATA);
        assertEquals("MATH10", data.getDataId());
        assertEquals("/join/MATH10", data.getBaseLink());
    }

    private static Intent shareLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sampleco.example/join/MATH10"));
        return link.setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
    }

    /** Once logged in with interests taken, a start goes straight to home; a share link to its group. */
    @Test
    public void loggedInStartOpensHomeOrTheLinkedGroup() throws Exception {
        LoginTest.sendPasswordLogin("9876543210", "asha1234");
        settle(1500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SplashScreenActivity splash = start(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        next(splash, GroupActivityMain.class);

        Intent started = shadowOf(start(shareLink())).getNextStartedActivity();
        assertEquals(DeepJoinGroupActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Next walks the three pages; on the last it reads "Get started" and opens the number entry. */
    @Test
    public void introPagerEndsOnTheNumberEntry() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class,
                IntroActivity.getIntent(RuntimeEnvironment.getApplication(), 1, null)).setup().get();
        TextView nextButton = intro.findViewById(R.id.intro_next_button);
        click(intro, R.id.intro_next_button);
        click(intro, R.id.intro_next_button);
        assertEquals(intro.getString(R.string.intro_get_started), nextButton.getText().toString());
        click(intro, R.id.intro_next_button);
        next(intro, OnboardingOtpActivity.class);
    }
}
