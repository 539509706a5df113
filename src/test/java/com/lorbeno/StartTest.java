package com.lorbeno;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.lorbeno.activity.onboarding.SplashScreenActivity;

/**
 * The app starts as the device starts it: the application class from the manifest, then the
 * launcher activity, which shows the first screen.
 */
public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsTheFirstScreen() {
        assertSame(Lorbeno.class, RuntimeEnvironment.getApplication().getClass());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lorbeno");
        assertNotNull(launch);
        ActivityController<SplashScreenActivity> controller =
                Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        assertNotNull(controller.get().findViewById(R.id.eckovationLogoImageView));
    }
}
