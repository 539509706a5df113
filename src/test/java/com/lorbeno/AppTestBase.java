package com.lorbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.google.firebase.FirebaseApp;
import com.lorbeno.console.ShadowFirebaseMessaging;
import com.lorbeno.console.ShadowPlayServices;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;

/**
 * What every app test shares: the device's part (Play services present), the backend stand-in
 * started in-process on the ports the app's settings name, and time passing for network answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = {ShadowPlayServices.class, ShadowFirebaseMessaging.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.firebase.messaging"})
public abstract class AppTestBase {

    protected BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        // The device's part: Firebase's init provider sets up the default app at process start.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        backend = BackendServer.start(8090, 8091);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Lets millis pass on the app's clock and in real time, so that network answers arrive. */
    protected void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        long clockEnd = SystemClock.uptimeMillis() + millis;
        shadowOf(Looper.getMainLooper()).idle();
        while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < clockEnd) {
            Thread.sleep(Math.max(0, Math.min(50, end - System.currentTimeMillis())));
            long step = Math.max(0, Math.min(50, clockEnd - SystemClock.uptimeMillis()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
    }

    /** The activity that from started last, checked to be of type, then created and resumed. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
