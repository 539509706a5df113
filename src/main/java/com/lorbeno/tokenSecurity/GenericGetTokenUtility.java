/*
 * Refreshes the access token by posting JSON to the configured token endpoint: the account id, the
 * device id, a fixed client value "A", and the stored refresh token, access token and secret. On a
 * 2xx reply it stores data.at through TokenSecurityUtility, and the next refresh body then reads
 * that value. getAccessToken and getAccessTokenForService enqueue the call and run the listener
 * later, while getAccessTokenForJob blocks and returns the result. On an error reply whose body
 * code is not USER_IS_BANNED_IN_THE_GROUP, statuses 400, 600 and 498 set the expired trigger and
 * sign the user out.
 */
package com.lorbeno.tokenSecurity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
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

public class GenericGetTokenUtility {

    public static final String TAG = "GenericUtilityToken";

    /**
     * static synchronized locks the class, but the method returns right after enqueue, so the lock
     * covers only building the request and the response is handled outside it. The listener runs
     * only once a new token is stored: network failures, non-2xx replies and unparsable bodies
     * never call it.
     */
    public synchronized static void getAccessToken(final OnSuccessfulMethodListener onSuccessfulMethodListener, final Context context) {

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // A new client is built per call, with connect, read and write timeouts in seconds taken
        // from integer resources; the write timeout reuses the read value.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .addInterceptor(new ChuckerInterceptor(Lorbeno.getInstance()))
                .build();

        final String protocol = context.getString(R.string.API_SERVER_PROTOCOL);
        final String host = context.getString(R.string.API_SERVER_HOST);
        final String port = context.getString(R.string.API_HOST_PORT);
        final String api = context.getString(R.string.API_VERSION);
        String getAccessToken = context.getString(R.string.GET_ACCESS_TOKEN);
        String deviceID = Lorbeno.getInstance().getDeviceUniqueId(SharedPref.getAccountId(context));

        String url = String.format("%s://%s:%s%s", protocol, host, port, getAccessToken);

        // String.format inserts each value as text, so a null stored token becomes the quoted word
        // "null" in the body.
        RequestBody body = RequestBody.create(JSON, String.format("{\"a_id\" : \"%s\"," +
                "\"d_id\" : \"%s\"," +
                "\"cl\" : \"%s\"," +
                "\"rt\" : \"%s\"," +
                "\"at\" : \"%s\"," +
                "\"k_ey\" : \"%s\"}", SharedPref.getAccountId(context),deviceID,"A",TokenSecurityUtility.getRefreshToken(context),TokenSecurityUtility.getAccessToken(context),TokenSecurityUtility.getSecret(context)));
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // OkHttp runs this callback on its own background thread, not the caller's.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors and timeouts are only logged: no listener call and no
                // sign-out.
                Log.e(TAG , "exception", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonData="";
                JSONObject jsonObject;
                String access_token="";

                // The body is read before the status check so the error branch can parse it as
                // well; string() consumes the body, so it can be read only once.
                jsonData = response.body().string();
                response.body().close();

                if (response.isSuccessful()) {
                   try {
                       jsonObject = new JSONObject(jsonData);
                       // Expects {"data":{"at":...}}. A missing data or at key throws
                       // JSONException, which is logged below and leaves the stored token
                       // unchanged.
                       access_token = jsonObject.getJSONObject("data").getString("at");
                       TokenSecurityUtility.setAccessToken(context, access_token);
                       // For an Activity the listener moves to its UI thread; any other Context
                       // runs it directly on the OkHttp thread.
                       if (context instanceof Activity) {
                           ((Activity) context).runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   onSuccessfulMethodListener.run();
                               }
                           });
                       } else
                           onSuccessfulMethodListener.run();
                   } catch (JSONException e) {
                       Log.e(TAG, "exception", e);
                   }

                } else {
                    try {
                        // A non-JSON error body throws here and is only logged, so even a 498 with
                        // such a body does not sign out.
                        JSONObject error = new JSONObject(jsonData);
                        // optInt returns 0 when the body has no code field, so that case still
                        // reaches the status check.
                        if(error.optInt("code", 0) != ErrorConstants.USER_IS_BANNED_IN_THE_GROUP) {
                            // 498 equals ConstantManager.ACCESS_TOKEN_EXPIRED. Any other status,
                            // e.g. 401 or 500, matches no case and leaves the session alone.
                            // Example: status 498 with a code other than
                            // USER_IS_BANNED_IN_THE_GROUP leads to sign-out.
                            switch (response.code()) {
                                case 400:
                                case 600:
                                case 498:
                                    //Logout the user
                                    TokenSecurityUtility.setTokenExpiredTrigger(context, ConstantManager.OLD_PROFILE);
                                    Lorbeno.signOutAndRestart(context);
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "Query to the server wasn't successful" +jsonData);
                    }
                }
            }
        });
    }

    /**
     * Same request and error handling as getAccessToken, plus HTTPInterceptor added as a network
     * interceptor. OkHttp runs network interceptors after the application interceptors, and only
     * for calls that actually reach the network.
     */
    public synchronized static void getAccessTokenForService(final OnSuccessfulMethodListener onSuccessfulMethodListener, final Context context) {

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .addNetworkInterceptor(new HTTPInterceptor())
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .addInterceptor(new ChuckerInterceptor(Lorbeno.getInstance()))
                .build();

        final String protocol = context.getString(R.string.API_SERVER_PROTOCOL);
        final String host = context.getString(R.string.API_SERVER_HOST);
        final String port = context.getString(R.string.API_HOST_PORT);
        final String api = context.getString(R.string.API_VERSION);
        String getAccessToken = context.getString(R.string.GET_ACCESS_TOKEN);
        String deviceID = Lorbeno.getInstance().getDeviceUniqueId(SharedPref.getAccountId(context));

        String url = String.format("%s://%s:%s%s", protocol, host, port, getAccessToken);

        RequestBody body = RequestBody.create(JSON, String.format("{\"a_id\" : \"%s\"," +
                "\"d_id\" : \"%s\"," +
                "\"cl\" : \"%s\"," +
                "\"rt\" : \"%s\"," +
                "\"at\" : \"%s\"," +
                "\"k_ey\" : \"%s\"}", SharedPref.getAccountId(context),deviceID,"A",TokenSecurityUtility.getRefreshToken(context),TokenSecurityUtility.getAccessToken(context),TokenSecurityUtility.getSecret(context)));
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG , "exception", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonData="";
                JSONObject jsonObject;
                String access_token="";

                jsonData = response.body().string();
                response.body().close();

                if (response.isSuccessful()) {
                    try {
                        jsonObject = new JSONObject(jsonData);
                        access_token = jsonObject.getJSONObject("data").getString("at");
                        TokenSecurityUtility.setAccessToken(context, access_token);
                        // The listener is always posted to the given Context's main looper, so it
                        // runs on the main thread for any kind of Context, after the work already
                        // queued there.
                        new Handler(context.getMainLooper())
                                .post(new Runnable() {
                                    @Override public void run() {
                                        onSuccessfulMethodListener.run();
                                    }
                                });

                    } catch (JSONException e) {
                        Log.e(TAG, "exception", e);
                    }

                } else {
                    try {
                        JSONObject error = new JSONObject(jsonData);
                        // Same banned-code and status rules as getAccessToken.
                        if(error.optInt("code", 0) != ErrorConstants.USER_IS_BANNED_IN_THE_GROUP) {
                            switch (response.code()) {
                                case 400:
                                case 600:
                                case 498:
                                    Log.d("Hey RTK", "Here");
                                    TokenSecurityUtility.setTokenExpiredTrigger(context, ConstantManager.OLD_PROFILE);
                                    Lorbeno.signOutAndRestart(context);
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "Query to the server wasn't successful" +jsonData);
                    }
                }
            }
        });
    }
    
    /**
     * Blocking variant: execute() runs on the calling thread, so this must not be called on the
     * main thread, where Android refuses network access. Returns true only after a 2xx reply whose
     * token was stored, and false for any other status. IOExceptions, timeouts and JSON errors
     * propagate to the caller.
     */
    public synchronized static Boolean getAccessTokenForJob(final Context context) throws Exception {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .addInterceptor(new ChuckerInterceptor(Lorbeno.getInstance()))
                .build();

        final String protocol = context.getString(R.string.API_SERVER_PROTOCOL);
        final String host = context.getString(R.string.API_SERVER_HOST);
        final String port = context.getString(R.string.API_HOST_PORT);
        final String api = context.getString(R.string.API_VERSION);
        String getAccessToken = context.getString(R.string.GET_ACCESS_TOKEN);
        String deviceID = Lorbeno.getInstance().getDeviceUniqueId(SharedPref.getAccountId(context));

        String url = String.format("%s://%s:%s%s", protocol, host, port, getAccessToken);

        RequestBody body = RequestBody.create(JSON, String.format("{\"a_id\" : \"%s\"," +
                "\"d_id\" : \"%s\"," +
                "\"cl\" : \"%s\"," +
                "\"rt\" : \"%s\"," +
                "\"at\" : \"%s\"," +
                "\"k_ey\" : \"%s\"}", SharedPref.getAccountId(context),deviceID,"A",TokenSecurityUtility.getRefreshToken(context),TokenSecurityUtility.getAccessToken(context),TokenSecurityUtility.getSecret(context)));
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        Response response = client.newCall(request).execute();
        String jsonData;
        JSONObject jsonObject;
        String access_token;

        jsonData = response.body().string();
        response.body().close();

        if (response.isSuccessful()) {
            jsonObject = new JSONObject(jsonData);
            access_token = jsonObject.getJSONObject("data").getString("at");
            TokenSecurityUtility.setAccessToken(context,access_token);
            return true;
        } else {
            // Unlike the async variants, an unparsable error body throws JSONException out of the
            // method instead of returning false.
            JSONObject error = new JSONObject(jsonData);
            if(error.optInt("code", 0) != ErrorConstants.USER_IS_BANNED_IN_THE_GROUP) {
                switch (response.code()) {
                    case 400:
                    case 600:
                    // 498 is the last case, so no break is needed; the method still returns false
                    // after signing out.
                    case 498:
                        Log.d("Hey RTK", "Here");
                        TokenSecurityUtility.setTokenExpiredTrigger(context, ConstantManager.OLD_PROFILE);
                        Lorbeno.signOutAndRestart(context);
                }
            }
        }
        return false;
    }

}
