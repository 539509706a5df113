package com.lorbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;

import com.google.firebase.FirebaseApp;
import com.lorbeno.console.DeviceServices;
import com.lorbeno.console.ShadowFirebaseMessaging;
import com.lorbeno.console.ShadowPlayServices;
import com.lorbeno.fragments.onboarding.OnboardingLoginSignUpFragment;
import com.lorbeno.helper.SocketHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import backend.BackendServer;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What every app test shares: the device's part (Play services present), the backend stand-in
 * started in-process on the ports the app's settings name, time passing for network answers, and
 * a seed account logged in through the app's own password call and login storage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = {ShadowPlayServices.class, ShadowFirebaseMessaging.class, ShadowOkHttpDispatcher.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.firebase.messaging"})
public abstract class AppTestBase {

    /** How much longer than asked settle waits, at most, for answers on their way. */
    private static final long SETTLE_BOUND_MS = 30000;

    protected BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        DeviceServices.install(RuntimeEnvironment.getApplication());
        // The device's part: Firebase's init provider sets up the default app at process start.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        backend = BackendServer.start(8090, 8091);
    }

    @After
    public void stopBackend() {
        // The app's socket is a singleton that outlives the test: left open, it would reconnect to the
        // next test's stand-in with this test's token, be refused and sign that test out.
        if (SocketHelper.getInstance().getSocket() != null) {
            SocketHelper.getInstance().getSocket().disconnect();
        }
        backend.stop();
    }

    /**
     * Lets millis pass on the app's clock and in real time, so that network answers arrive; then,
     * up to {@link #SETTLE_BOUND_MS} more in real time, goes on until no answer is on its way.
     */
    protected void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        long clockEnd = SystemClock.uptimeMillis() + millis;
        long bound = end + SETTLE_BOUND_MS;
        shadowOf(Looper.getMainLooper()).idle();
        boolean pending = true;
        while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < clockEnd
                || pending && System.currentTimeMillis() < bound) {
            pending = answersPending();
            Thread.sleep(Math.max(pending ? 10 : 0, Math.min(50, end - System.currentTimeMillis())));
            long step = Math.max(0, Math.min(50, clockEnd - SystemClock.uptimeMillis()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            pending = pending || answersPending();
        }
    }

    /**
     * Whether an answer is still on its way: a call of the app's OkHttp clients queued or running
     * (the chat socket's, open for as long as it is connected, aside; the stand-ins of outside SDKs
     * call out through OkHttp too) or a request the stand-in is answering. Held uploads are a slow
     * network the test asked for: while they are held, nothing is awaited.
     */
    private boolean answersPending() {
        if (backend.holdsUploads()) {
            return false;
        }
        if (backend.answering()) {
            return true;
        }
        int socketPort = Integer.parseInt(RuntimeEnvironment.getApplication().getString(R.string.BACKEND_CHAT_PORT));
        for (Dispatcher dispatcher : ShadowOkHttpDispatcher.dispatchers()) {
            List<Call> calls = new ArrayList<>(dispatcher.runningCalls());
            calls.addAll(dispatcher.queuedCalls());
            for (Call call : calls) {
                if (call.request().url().port() != socketPort) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The activity that from started last, checked to be of type, then created and resumed. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The gallery answers host's pick with a picture, then the cropper the app opens next answers
     * with its cropped copy.
     */
    protected static void pickAndCrop(Activity host, Intent pick) throws Exception {
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture(new File(host.getCacheDir(), "gallery.jpg")))));
        Intent crop = shadowOf(host).getNextStartedActivity();
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(cropped.getPath()));
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
    }

    private static File picture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The bytes served at that URL, which must answer 200. */
    protected static byte[] fetch(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    /** Logs a seed account in (e.g. Asha, 9876543210 / asha1234) and stores the answer as the login screen does. */
    protected void login(String phone, String password) throws Exception {
        OnboardingLoginSignUpFragment.storeLoginResponse(Robolectric.buildActivity(Activity.class).setup().get(),
                loginAnswer(phone, password, Lorbeno.getInstance().getDeviceUniqueId(phone)));
    }

    /** Logs a seed account in through the OTP login (e.g. Ravi, 9123456780), the OTP as the stand-in logs it. */
    protected void loginByOtp(String phone) throws Exception {
        post("request_otp_path", "c_code=91&p_no=" + phone);
        String answer = post("verify_otp_path", "c_code=91&p_no=" + phone + "&d_id=test-device&otp=" + backend.lastOtp("91", phone));
        OnboardingLoginSignUpFragment.storeLoginResponse(Robolectric.buildActivity(Activity.class).setup().get(),
                new JSONObject(answer));
    }

    private static String post(String path, String form) throws Exception {
        return offMain(() -> {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://localhost:8090/api/" + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        });
    }

    /** The stand-in's answer to the app's password login call for this seed account on this device. */
    protected JSONObject loginAnswer(String phone, String password, String deviceId) throws Exception {
        Lorbeno app = Lorbeno.getInstance();
        return new JSONObject(offMain(() -> Lorbeno.getServer().verifyPassword(app.getString(R.string.LOGIN_PASSWORD_PATH), "91", phone,
                password, deviceId, "A", Lorbeno.getAndroidVersion(), Lorbeno.getVersionName(), null)
                .execute().body().string()));
    }

    /** A blocking call off the main thread, as the app's network log (a Room database) refuses the main thread. */
    protected static <T> T offMain(Callable<T> call) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get();
        } finally {
            executor.shutdown();
        }
    }
}
