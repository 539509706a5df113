package com.lorbeno.push;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorbeno.AppTestBase;
import com.lorbeno.Lorbeno;
import com.lorbeno.activity.onboarding.SplashScreenActivity;
import com.lorbeno.analytics.GoogleAnalytics;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Screen views and events reach Firebase Analytics under their own names. */
@Config(shadows = ShadowFirebaseAnalytics.class, instrumentedPackages = "com.google.firebase.analytics")
public class AnalyticsTest extends AppTestBase {

    @Test
    public void eventsAndScreenViewsAreLoggedUnderTheirNames() {
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowFirebaseAnalytics.EVENTS.clear();
        GoogleAnalytics.trackMuteGroup(activity);
        GoogleAnalytics.trackUnMuteGroup(activity);
        assertEquals(Arrays.asList("muteGroup", "unMuteGroup"), ShadowFirebaseAnalytics.EVENTS);
        assertEquals(SplashScreenActivity.class.getName(),
                ShadowFirebaseAnalytics.PARAMS.get(1).getString(FirebaseAnalytics.Param.ITEM_NAME));

        Lorbeno.getInstance().trackScreenView("course_page", activity);
        assertEquals("course_page", ShadowFirebaseAnalytics.SCREENS.get(ShadowFirebaseAnalytics.SCREENS.size() - 1));
    }
}
