/*
 * Links this device's stored push token with the account id on the server, through a direct OkHttp
 * POST. onRun requires both values to be in SharedPref and throws when either is missing or when
 * the server does not answer 2xx. A throw goes to shouldReRunOnThrowable, which retries with
 * exponential backoff up to the limit of 100. Success sets the linked flag in SharedPref, and
 * cancellation clears it, so that flag reflects the last outcome.
 */
package com.lorbeno.jobs;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.helper.JobPriority;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.Interceptors.HTTPInterceptor;
import com.lorbeno.utility.SHA512Helper;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RegisterGCMTokenAndAID extends Job {
    public static final String TAG = RegisterGCMTokenAndAID.class.getSimpleName();
    public static final int PRIORITY = JobPriority.HIGH;

    public RegisterGCMTokenAndAID() {
        super(new Params(PRIORITY).requireNetwork().persist());
    }

    @Override
    public void onAdded() {
        // The socket connect is started as soon as the job is queued, independent of whether onRun
        // later succeeds.
        SocketHelper.getInstance().connectOrReConnectSocket(false);
    }

    @Override
    public void onRun() throws Throwable {
        Log.v(TAG, "onRun");
        // Throwing instead of returning keeps the job alive: with a limit of 100 retries it waits
        // through backoff until the token and account id are stored.
        if (SharedPref.getGcmToken(Lorbeno.getInstance().getApplicationContext()) == null) {
            throw new Exception("No GCM Registered as of yet!");
        }
        if (SharedPref.getAccountId(Lorbeno.getInstance().getApplicationContext()) == null) {
            throw new Exception("No AID Registered as of yet!");
        }

        Context context = Lorbeno.getInstance().getApplicationContext();
        String deviceGCMToken = SharedPref.getGcmToken(Lorbeno.getInstance().getApplicationContext());
        String AccId = SharedPref.getAccountId(Lorbeno.getInstance().getApplicationContext());

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Log.e("Build Version", Integer.toString(android.os.Build.VERSION.SDK_INT));

        // All three timeouts are fixed at 150 seconds, instead of the resource values used by the
        // other jobs.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(150, TimeUnit.SECONDS)
                .addNetworkInterceptor(new HTTPInterceptor())
                .readTimeout(150, TimeUnit.SECONDS)
                .writeTimeout(150, TimeUnit.SECONDS)
                .build();
        String apiServer = context.getString(R.string.API_SERVER_PROTOCOL);
        String apiServerName = context.getString(R.string.API_SERVER_HOST);
        String apiPort = context.getString(R.string.API_HOST_PORT);
        String apiVersion = context.getString(R.string.API_VERSION);
        String path = context.getString(R.string.LINK_AID_WITH_TOKEN);
        // The ah field carries the SHA512Helper hash of the account id, sent next to the plain id.
        String ah = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
        String accessTok = TokenSecurityUtility.getAccessToken(getApplicationContext());

        // Link the device GCM token with the account id on the server
        String webServerUrl = String.format("%s://%s:%s%s", apiServer, apiServerName, apiPort, path);
        // The values go between quotes without escaping, so the body is valid JSON only while none
        // of them contains a quote or backslash; the access token travels in the body here, not in
        // a header.
        RequestBody body = RequestBody.create(JSON, String.format("{\"aid\":\"%s" +
                "\",\"dtkn\":\"%s" +
                "\",\"dtyp\":\"%s" +
                "\",\"vrsn\":\"%s" +
                "\",\"clv\":\"%s" +
                "\",\"tokn\":\"%s\",\"ah\":\"%s\"}", AccId, deviceGCMToken,
                Lorbeno.TOKEN_DEVICE_TYPE.ANDROID, Lorbeno.getVersionName()
                , Lorbeno.getAndroidVersion(), accessTok, ah));
        okhttp3.Request request = new Request.Builder()
                .url(webServerUrl)
                .post(body)
                .build();
        okhttp3.Response response = client.newCall(request).execute();
        // The body is closed at once because only the status code is used afterwards.
        response.body().close();
        // isSuccessful accepts any 2xx code, not just 200.
        if (response.isSuccessful()) {
            SharedPref.setGcmTokenAndAidLinked(Lorbeno.getInstance().getApplicationContext(), true);
        } else {
            Log.d("HTTP Status Code", Integer.toString(response.code()) + " ");
            Log.d("HTTP Response", response.toString() + " ");
            throw new Exception("Not able to link AID & Token as of yet!");
        }
    }

    @Override
    protected void onCancel() {
        Log.v(TAG, "onCancel");
        // Clearing the flag on cancel records that the link was never confirmed.
        SharedPref.setGcmTokenAndAidLinked(Lorbeno.getInstance().getApplicationContext(), false);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Log.v(TAG, "shouldReRunOnThrowable");
        // Runs beyond the limit of 100 are cancelled; otherwise the delay grows exponentially from
        // a one second base.
        if (runCount > maxRunCount) {
            return RetryConstraint.CANCEL;
        }
        return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }

    @Override
    protected int getRetryLimit() {
        return 100;
    }
}
