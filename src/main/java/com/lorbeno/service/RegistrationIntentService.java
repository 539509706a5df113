/*
 * Fetches the Firebase Cloud Messaging registration token and posts it to the server's
 * orphan-token endpoint. onCreate takes a timed partial wake lock and, on Android O and later,
 * moves the service to the foreground with a notification. onHandleIntent asks for the token
 * asynchronously. Its completion listener sets a flag and calls sendRegistrationToServer, which
 * builds a one-off OkHttp client and posts a JSON body. The token is saved locally only when the
 * server accepts it or reports it as already registered.
 */
package com.lorbeno.service;

import android.app.IntentService;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.model.ErrorConstants;
import com.lorbeno.model.SharedPref;
import com.lorbeno.utility.Interceptors.HTTPInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service which send the gcm registration token that we get from the FireBaseMessaging to the
 * server
 *
 */

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, "Eckovation:Wakelock");
        // The lock is released automatically after 120 * 1000 = 120000 ms, so it is held for at
        // most two minutes.
        wakeLock.acquire(120 * 1000L);

        // From Android O, a service started in the background must call startForeground soon after
        // starting, and the channel id must match a channel the app has created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Notification notification = new NotificationCompat.Builder(this, "EckovationNotifications")
                    .setContentTitle("Sync in progress")
                    .setContentText("Running...")
                    .setSmallIcon(R.drawable.app_icon_white)
                    .build();

            // Notification ID cannot be 0.
            startForeground(1, notification);
        }

    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // getToken returns at once, so onHandleIntent ends before the listener runs. Task
        // listeners added this way run on the main thread.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        // A null token is skipped. The flag is set before the server call, so it
                        // stays true even if the post later fails.
                        if (task.getResult() != null) {
                            SharedPref.setGcmTokenAndAidLinkedAmazon(getApplicationContext(), true);
                            sendRegistrationToServer(token);
                        }
                    }
                });

    }


    /**
     * send the push sequence token to the server
     *
     * @param gcm_token the push sequence regId
     */
    private void sendRegistrationToServer(final String gcm_token) {

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no network, the method returns without retrying and without saving the token.
        if (!Lorbeno.isNetworkAvailable(cm)) {
            return;
        }
        final MediaType JSON
                = MediaType.parse("application/json; charset=utf-8");

        // The two network interceptors run in the order they are added. The write timeout reuses
        // the read-timeout resource value.
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .addNetworkInterceptor(new HTTPInterceptor())
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .addNetworkInterceptor(new ChuckerInterceptor(Lorbeno.getInstance()))
                .build();

        String PROTOCOL = getString(R.string.API_SERVER_PROTOCOL);
        String SERVER_URI = getString(R.string.API_SERVER_HOST);
        String PORT = getString(R.string.API_HOST_PORT);
        String API_VERSION = getString(R.string.API_VERSION);

        String URL = String.format("%s://%s:%s%s", PROTOCOL, SERVER_URI, PORT,
                getString(R.string.REGISTER_ORPHAN_TOKEN));

        // The body carries the token, the device type, the app version name and the Android
        // version.
        RequestBody body = RequestBody.create(JSON,
                String.format("{\"dtkn\":\"%s\",\"dtyp\":\"%s\",\"vrsn\":\"%s\",\"clv\":\"%s\"}", gcm_token, Lorbeno.TOKEN_DEVICE_TYPE.ANDROID, Lorbeno.getVersionName(), Lorbeno.getAndroidVersion()));

        Call call = httpClient.newCall(new Request.Builder().url(URL).post(body).build());
        // enqueue runs the request on an OkHttp thread, so both callbacks run off the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "Failed to store the token on the server", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() reads the whole body, and it is read before the close so the text stays
                // available for the checks below.
                final String responseData = response.body().string();
                response.body().close();

                if (response.isSuccessful()) {
                    SharedPref.setGcmToken(getApplicationContext(), gcm_token);
                } else {

                    try {
                        Log.e(TAG, "gcm response" + responseData);
                        JSONObject json_object = new JSONObject(responseData);
                        // getInt throws JSONException if "code" is missing or not numeric; that is
                        // caught below and the token is not saved.
                        int code = json_object.getInt("code");

                        // An already-registered token is treated as success and saved as if the
                        // post had succeeded.
                        if (code == ErrorConstants.TOKEN_IS_ALREADY_REGISTERED) {
                            SharedPref.setGcmToken(getApplicationContext(), gcm_token);
                        }

                    } catch (JSONException e) {
                        Log.e(TAG, "JSON Parsing exception", e);
                    }
                    // This line also logs in the already-registered case, even though the token
                    // was saved.
                    Log.e(TAG, "Failed to register token on the server" + responseData);

                }

            }
        });
    }

}
