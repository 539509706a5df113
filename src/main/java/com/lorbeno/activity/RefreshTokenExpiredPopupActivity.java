/*
 * Lets the user renew expired session tokens by confirming a one-time code (OTP) inside a
 * non-cancelable popup dialog shown over this activity. onCreate builds the dialog, starts a
 * five-minute countdown and, while the expired trigger is set, asks the server to send a code.
 * onResume then either shows the dialog or forwards to GroupActivityMain when the trigger is
 * already cleared. The verify, resend and call-me actions each post JSON to a server path built
 * from string resources, using OkHttp callbacks that return to the UI thread through
 * runOnUiThread. Only a successful verification stores the new refresh token, access token and
 * secret, clears the trigger in both stores and leaves for GroupActivityMain.
 */
package com.lorbeno.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.model.Account;
import com.lorbeno.model.ErrorConstants;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * Each request builds its own OkHttpClient, whose connect timeout comes from http_timeout_connect
 * and whose read and write timeouts both come from http_timeout_read, in seconds.
 */
public class RefreshTokenExpiredPopupActivity extends BaseActivity {

    public static final String TAG = "RefreshTokenExpiredPopupActivity";
    // Countdown shown in the OTP timer, in milliseconds.
    private static final Integer MAX_OTP_WAIT_TIME = 5 * 60 * 1000;
    /**
     * Label inside the popup that onTick rewrites once a second.
     */
    TextView timer;
    EditText otp;
    TextView resend;
    TextView otpCallme;
    Button createProfileButton;
    Button cancelPopupButton;
    TextView contactnumber;
    TextView otpMessageLength;
    ImageView editPhoneImage;
    /**
     * The popup shown over this activity; created in onCreate, shown from onResume and dismissed
     * by cancel or by a verified code.
     */
    int sdk;
    Dialog myDialog = null;
    /**
     * Created and started in onCreate, and cancelled in onDestroy so no tick reaches a destroyed
     * view.
     */
    CountDownTimer otpCountdownTimer;
    /**
     * Compared with contentEquals against TokenSecurityUtility.getTokenExpireTriggerUtility; "0"
     * means the tokens must be renewed through this popup.
     */
    public static final String SET_EXPIRED_TRIGGER = "0";
    /**
     * Written to both TokenSecurityUtility and SharedPref once verification succeeds, so the next
     * onResume check forwards instead of showing the popup.
     */
    public static final String UNSET_EXPIRED_TRIGGER = "1";
    /**
     * Holds the last request body built by callOtpFromServer, requestOtpFromServer or
     * resendOtpFromServer; each call overwrites it before sending, and verifyOtpWithServer builds
     * its body inline instead.
     */
    String json = "";
    String mobileNumber;
    String contactNumber;
    String countryCode;


    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        // The activity's own layout; every visible control lives in the token_popup dialog built
        // in onCreate.
        return R.layout.test_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Started before the timer label is looked up. Ticks reach onTick through the main
        // thread's message queue after onCreate returns, and by then timer is assigned.
        initializeCountdownTimer();
        myDialog = new Dialog(RefreshTokenExpiredPopupActivity.this);
        // Back and outside touches cannot close the popup, so it is left only through the cancel
        // button or a verified code.
        myDialog.setCancelable(false);
        myDialog.setContentView(R.layout.token_popup);

        contactnumber = myDialog.findViewById(R.id.otpScreenMobileNumberTextView);
        otp = myDialog.findViewById(R.id.otp);
        otpCallme = myDialog.findViewById(R.id.callMeTextView);
        resend = myDialog.findViewById(R.id.resendOtp);
        createProfileButton = myDialog.findViewById(R.id.createProfileButton);
        cancelPopupButton = myDialog.findViewById(R.id.cancelPopupButton);
        cancelPopupButton.setTextColor(getResources().getColor(R.color.colorWhite));
        cancelPopupButton.setText(R.string.cancelPopupText);
        // Clearing the transformation method keeps the label in its own case instead of the
        // button's default all-caps.
        cancelPopupButton.setTransformationMethod(null);
        timer = myDialog.findViewById(R.id.otpTimerTextView);
        otpMessageLength = myDialog.findViewById(R.id.otpMessageLength);
        // Read once and captured by the click listeners below. The verify and resend listeners
        // check it for null before use.
        final Account account = SharedPref.getParsedAccount(this);
        createProfileButton.setText(R.string.verifyAccountText);
        createProfileButton.setTransformationMethod(null);
        createProfileButton.setTextColor(getResources().getColor(R.color.createProfileButtonNotSelectedTextColor));

        String acc = SharedPref.getAccount(getApplicationContext());

        // The stored account JSON supplies the phone number ("m") and country code ("ccod") for
        // the label.
        if (acc != null) {
            try {
                JSONObject accntObj = new JSONObject(acc);
                contactNumber = accntObj.getString("m");
                countryCode = accntObj.getString("ccod");
            } catch (JSONException e) {
            }
            contactnumber.setText("+" + countryCode + "-" + contactNumber);
        }
        contactnumber.setTextColor(getResources().getColor(R.color.categoryfont));


        otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Shows typed length against six, e.g. three digits give "3/6". Nothing stops more
                // than six characters here.
                otpMessageLength.setText(otp.getText().length() + "/6");

                // Only the button's look changes with the input; the verify button stays clickable
                // even when the field is empty.
                if (otp.getText().length() > 0) {
                    createProfileButton.setBackgroundResource(R.drawable.mybutton1);
                    createProfileButton.setTextColor(getResources().getColor(R.color.colorWhite));
                } else {
                    createProfileButton.setBackgroundResource(R.drawable.mybutton);
                    createProfileButton.setTextColor(getResources().getColor(R.color.createProfileButtonNotSelectedTextColor));
                }

            }
        });



        createProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account == null) {
                    Log.e(TAG, "Account was found to be null!");
                    return;
                }
                // Sends whatever is in the field, including an empty string, and the server
                // decides whether it matches.
                verifyOtpWithServer(account.getId(), otp.getText().toString());

            }
        });


        cancelPopupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves for GroupActivityMain without calling finish, so this activity stays on
                // the back stack. Its onResume checks the trigger again on return and shows the
                // popup while the trigger is still set.
                myDialog.dismiss();
                startActivity(new Intent(RefreshTokenExpiredPopupActivity.this, GroupActivityMain.class));

            }
        });

        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account == null) {
                    Log.e(TAG, "Account was found to be null!");
                } else {
                    resendOtpFromServer(account.getId());
                }
            }
        });

        otpCallme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the account id from SharedPref, not the parsed account captured above, so
                // this path has no null check of its own.
                callOtpFromServer(SharedPref.getAccountId(RefreshTokenExpiredPopupActivity.this));
            }
        });


        Log.d("Token check value", TokenSecurityUtility.getTokenExpireTriggerUtility(getApplicationContext()) + " ");
        // The OTP is requested only while the trigger is set. Showing the dialog, or forwarding to
        // GroupActivityMain when the trigger is unset, is left to onResume, which runs next.
        if (TokenSecurityUtility.getTokenExpireTriggerUtility(getApplicationContext()).contentEquals(SET_EXPIRED_TRIGGER)) {
            // Ask the server to send an OTP for renewing the tokens.
            requestOtpFromServer(SharedPref.getAccountId(RefreshTokenExpiredPopupActivity.this));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a trigger cleared while the activity was in the
        // background forwards the user instead of showing the popup.
        if (TokenSecurityUtility.getTokenExpireTriggerUtility(getApplicationContext()).contentEquals(SET_EXPIRED_TRIGGER)) {
            myDialog.show();
        } else {
            Intent intent = new Intent(RefreshTokenExpiredPopupActivity.this, GroupActivityMain.class);
            RefreshTokenExpiredPopupActivity.this.startActivity(intent);
            // finish removes this activity so Back from GroupActivityMain does not return to it.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (otpCountdownTimer != null) {
            otpCountdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Asks the server to deliver the code by phone call. Without a network it shows a snackbar and
     * returns before any loading dialog is opened. Otherwise a loading dialog stays up until the
     * callback dismisses it or replaces it with an error dialog.
     */
    private void callOtpFromServer(String account_id) {

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = Lorbeno.isNetworkAvailable(cm);

        if (!isConnected) {
            Lorbeno.showErrorSnackBar(RefreshTokenExpiredPopupActivity.this, getString(R.string.no_internet_found));
            return;
        }


        // Every callback outcome below dismisses this dialog, directly or through the error
        // helpers.
        final MaterialDialog dialog = showLoadingNotification();

        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        String protocol = getString(R.string.API_SERVER_PROTOCOL);
        String host = getString(R.string.API_SERVER_HOST);
        String port = getString(R.string.API_HOST_PORT);
        String api_version = getString(R.string.API_VERSION);
        String callOtp = getString(R.string.CALL_OTP_PATH);
        String client_id = Lorbeno.getInstance().getDeviceUniqueId(account_id);
        String versionName = Lorbeno.getVersionName();
        String language = "en";
        String clientType = "A";

        json = String.format("{\"a_id\" : \"%s\"," +
                        "\"d_id\" : \"%s\"," +
                        "\"cl\" : \"%s\"," +
                        "\"vrsn\" : \"%s\"," +
                        "\"lng\" : \"%s\"}",
                account_id, client_id, clientType, versionName, language);

        String url = String.format("%s://%s:%s%s",
                protocol, host, port, callOtp);

        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "exception", e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDefaultErrorDialog(dialog);
                    }
                });

            }


            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String jsonResponse;
                try {
                    // The body is read once into a string here, because an OkHttp response body
                    // can be consumed only once.
                    jsonResponse = response.body().string();
                    response.body().close();
                    if (response.isSuccessful()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                    } else if (response.code() == HTTPStatusCodes.CALL_ME_REJECTED_RESPONSE) {

                        JSONObject responseOnlineJson = new JSONObject(jsonResponse);
                        final String errorMessage = responseOnlineJson.getString("message");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog(dialog, "Error", errorMessage);
                            }
                        });
                    } else {
                        final String errorJson = jsonResponse;
                        Log.e(TAG, "Request : " + url);
                        Log.e(TAG, "Response : " + response.headers().toString() + errorJson);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showDefaultErrorDialog(dialog);
                            }
                        });
                    }
                } catch (IOException e) {
                    Log.e(TAG, "exception", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDefaultErrorDialog(dialog);
                        }
                    });
                } catch (JSONException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDefaultErrorDialog(dialog);
                        }
                    });
                }

            }
        });
    }


    private void initializeCountdownTimer() {
        otpCountdownTimer = new CountDownTimer(MAX_OTP_WAIT_TIME, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division already truncates, so floor and round leave the value
                // unchanged, e.g. 185000 ms gives 185000 / 60000 = 3 minutes.
                long minutes = Math.round(Math.floor(millisUntilFinished / (60 * 1000)));
                // 185000 / 1000 = 185 and 185 % 60 = 5, so the label reads "03:05".
                long seconds = Math.round(Math.floor(millisUntilFinished / 1000)) % 60;


                timer.setText(String.format("%02d:%02d", minutes, seconds));

            }

            // Nothing happens at zero, so the label keeps its last tick's text and no resend is
            // triggered.
            public void onFinish() {
            }
        };
        otpCountdownTimer.start();
    }

    /**
     * Extracts the OTP from the SMS sent by the server and verifies it.
     * The pattern has to match the exact format of the OTP message.
     *
     * @param text_message
     */
    public void onOtpReceived(String text_message) {
        // The lazy group takes the shortest text for which the rest of the sentence still matches.
        // For "...verification is 123456. Thanks..." that is "123456", because the unescaped dot
        // after the group then matches the period.
        Pattern pattern = Pattern.compile("Your OTP for mobile number verification is (.*?). Thanks for using Lorbeno Learning.");
        Matcher matcher = pattern.matcher(text_message);
        if (matcher.find()) {
            String otpCode = matcher.group(1);
            // Filling the field also runs the TextWatcher, which updates the counter and the
            // button style before verification starts.
            otp.setText(otpCode);
            // Verification starts at once, without a button press, using the account id from
            // SharedPref.
            verifyOtpWithServer(SharedPref.getAccountId(RefreshTokenExpiredPopupActivity.this), otp.getText().toString());
        }
    }

    /**
     * Asks the server to issue a code for the refresh-token flow, sending the stored refresh
     * token, access token and secret with the account and device ids. No loading dialog is opened,
     * and failures are only logged, so the popup shows no sign of a failed request.
     */
    private void requestOtpFromServer(String account_id) {

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = Lorbeno.isNetworkAvailable(cm);

        if (!isConnected) {
            Lorbeno.showErrorSnackBar(this, getString(R.string.no_internet_found));
            return;
        }

        // Without a network, the snackbar above is the only feedback, and the popup still opens
        // from onResume.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        String protocol = getString(R.string.API_SERVER_PROTOCOL);
        String host = getString(R.string.API_SERVER_HOST);
        String port = getString(R.string.API_HOST_PORT);
        String request_otp = getString(R.string.REFRESH_TOKEN_REQUEST_OTP);


        String client_id = Lorbeno.getInstance().getDeviceUniqueId(account_id);
        String clientType = "A";

        json = String.format("{\"a_id\":\"%s\"," +
                        "\"d_id\":\"%s\"," +
                        "\"cl\":\"%s\"," +
                        "\"rt\":\"%s\"," +
                        "\"at\":\"%s\"," +
                        "\"k_ey\":\"%s\"}",
                account_id, client_id, clientType, TokenSecurityUtility.getRefreshToken(RefreshTokenExpiredPopupActivity.this),
                TokenSecurityUtility.getAccessToken(RefreshTokenExpiredPopupActivity.this), TokenSecurityUtility.getSecret(RefreshTokenExpiredPopupActivity.this));

        String url = String.format("%s://%s:%s%s",
                protocol, host, port, request_otp);

        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();


        // The callback only logs; a successful response body is read and closed but not used.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "exception", e);

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String jsonResponse;
                try {
                    jsonResponse = response.body().string();
                    response.body().close();
                    if (!response.isSuccessful()) {
                        final String errorJson = jsonResponse;

                        // The body carries the tokens and the secret, so only the URL is logged.
                        Log.e(TAG, "Request : " + url);
                        Log.e(TAG, "Response : " + response.headers().toString() + errorJson);

                    }

                } catch (IOException e) {
                    Log.e(TAG, "exception", e);
                }

            }
        });

    }

    /**
     * Requests a fresh code with the same token payload as requestOtpFromServer, under a loading
     * dialog. On success it also replaces the stored account with the "data.Account" object from
     * the response.
     */
    private void resendOtpFromServer(String account_id) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = Lorbeno.isNetworkAvailable(cm);

        if (!isConnected) {
            Lorbeno.showErrorSnackBar(this, getString(R.string.no_internet_found));
            return;
        }

        // Opening the loading dialog also hides the keyboard through closeKeyboard.
        final MaterialDialog dialog = showLoadingNotification();

        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        String protocol = getString(R.string.API_SERVER_PROTOCOL);
        String host = getString(R.string.API_SERVER_HOST);
        String port = getString(R.string.API_HOST_PORT);
        String resend_otp = getString(R.string.REFRESH_TOKEN_RESEND_OTP);


        String client_id = Lorbeno.getInstance().getDeviceUniqueId(account_id);
        String clientType = "A";


        json = String.format("{\"a_id\":\"%s\"," +
                        "\"d_id\":\"%s\"," +
                        "\"cl\":\"%s\"," +
                        "\"rt\":\"%s\"," +
                        "\"at\":\"%s\"," +
                        "\"k_ey\":\"%s\"}",
                account_id, client_id, clientType, TokenSecurityUtility.getRefreshToken(RefreshTokenExpiredPopupActivity.this),
                TokenSecurityUtility.getAccessToken(RefreshTokenExpiredPopupActivity.this), TokenSecurityUtility.getSecret(RefreshTokenExpiredPopupActivity.this));

        String url = String.format("%s://%s:%s%s",
                protocol, host, port, resend_otp);

        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "exception", e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDefaultErrorDialog(dialog);
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String jsonResponse;
                try {
                    jsonResponse = response.body().string();
                    response.body().close();
                    if (response.isSuccessful()) {
                        // The dismiss is posted before the account is parsed. If parsing then
                        // fails, the JSONException branch posts the default error dialog as well.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                        //Setting corresponding account
                        String accountString = new JSONObject(jsonResponse).getJSONObject("data").getJSONObject("Account").toString();
                        // Stores the account JSON written out by org.json, which replaces what the
                        // parsed account and the phone label were read from on later launches.
                        SharedPref.setAccount(RefreshTokenExpiredPopupActivity.this, accountString);
                    } else {
                        final String errorJson = jsonResponse;

                        // The body carries the tokens and the secret, so only the URL is logged.
                        Log.e(TAG, "Request : " + url);
                        Log.e(TAG, "Response : " + response.headers().toString() + errorJson);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showDefaultErrorDialog(dialog);
                            }
                        });
                    }

                } catch (IOException e) {
                    Log.e(TAG, "exception", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDefaultErrorDialog(dialog);
                        }
                    });
                } catch (JSONException e) {
                    Log.e(TAG, "exception", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDefaultErrorDialog(dialog);
                        }
                    });
                }

            }
        });
    }

    /**
     * Sends the typed or extracted code with the account id, device id, client type, Android
     * version and app version. Unlike the other requests it does not check connectivity first, so
     * a missing network is reported through onFailure. A successful response carrying success=true
     * is the only path that stores new tokens and clears the trigger.
     */
    private void verifyOtpWithServer(String account_id, String otp_code) {


        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        final OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        String protocol = getString(R.string.API_SERVER_PROTOCOL);
        String host = getString(R.string.API_SERVER_HOST);
        String port = getString(R.string.API_HOST_PORT);
        String api_version = getString(R.string.API_VERSION);
        String verify_otp = getString(R.string.REFRESH_TOKEN_VERIFY_OTP);

        // The device id is derived from the account id passed in, which may come from the captured
        // account or from SharedPref, depending on the caller.
        String client_id = Lorbeno.getInstance().getDeviceUniqueId(account_id);
        String clientType = "A";

        String url = String.format("%s://%s:%s%s",
                protocol, host, port, verify_otp);
        RequestBody body = RequestBody.create(mediaType, String.format("{\"otp\" : \"%s\"," +
                        "\"aid\" : \"%s\"," +
                        "\"d_id\" : \"%s\"," +
                        "\"cl\" : \"%s\"," +
                        "\"clv\" : \"%s\"," +
                        "\"vrsn\" : \"%s\"}",
                otp_code, account_id, client_id, clientType, Lorbeno.getAndroidVersion(), Lorbeno.getVersionName()));
        final MaterialDialog dialog = showLoadingNotification();
        // Both flags keep the loading dialog up until a callback outcome dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "exception", e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDefaultErrorDialog(dialog);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String jsonResponse;
                try {
                    jsonResponse = response.body().string();
                    response.body().close();
                    // The body is parsed before the status is checked, so any non-JSON body, even
                    // on an error status, goes to the JSONException branch and shows the default
                    // error.
                    final JSONObject responseJson = new JSONObject(jsonResponse);
                    if (response.isSuccessful()) {
                        // A 2xx status alone is not enough; the body's "success" flag decides
                        // between storing tokens and treating the code as wrong.
                        if (responseJson.getBoolean("success")) {
                            SharedPref.setIsAccountVerified(RefreshTokenExpiredPopupActivity.this, true);

                            // Getting the refresh token, access token and secret.
                            String refresh_token, access_token, secret;
                            // "data" must hold "rt", "at" and "secret". If any is missing, the
                            // JSONException branch runs after the verified flag has already been
                            // set to true.
                            refresh_token = responseJson.getJSONObject("data").getString("rt");
                            access_token = responseJson.getJSONObject("data").getString("at");
                            secret = responseJson.getJSONObject("data").getString("secret");

                            TokenSecurityUtility.setRefreshToken(RefreshTokenExpiredPopupActivity.this, refresh_token);
                            TokenSecurityUtility.setAccessToken(RefreshTokenExpiredPopupActivity.this, access_token);
                            TokenSecurityUtility.setSecret(RefreshTokenExpiredPopupActivity.this, secret);
                            // The trigger is cleared in both stores, and onCreate and onResume
                            // read it back through TokenSecurityUtility.
                            TokenSecurityUtility.setTokenExpiredTrigger(RefreshTokenExpiredPopupActivity.this, UNSET_EXPIRED_TRIGGER);
                            SharedPref.setTokenExpiredTrigger(getApplicationContext(), UNSET_EXPIRED_TRIGGER);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    myDialog.dismiss();
                                    Intent intent = new Intent(RefreshTokenExpiredPopupActivity.this, GroupActivityMain.class);
                                    startActivity(intent);
                                    // finish keeps Back from reopening the popup once the tokens
                                    // are renewed.
                                    finish();
                                }
                            });
                        } else {
                            // The OTP is incorrect.
                            SharedPref.setIsAccountVerified(RefreshTokenExpiredPopupActivity.this, false);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    createProfileButton.setEnabled(true);
                                    // Dismissing the same dialog again through the helper comes
                                    // after the explicit dismiss; the user sees only the default
                                    // error dialog.
                                    showDefaultErrorDialog(dialog);

                                }
                            });

                        }
                    } else if (response.code() == HTTPStatusCodes.RETRIES_EXCEEDED) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog(dialog, getString(R.string.limit_exceeded), getString(R.string.limit_exceeded_body));
                            }
                        });

                    } else if (response.code() == HTTPStatusCodes.BAD_REQUEST && responseJson.getInt("code") == ErrorConstants.OTP_INVALID) {
                        SharedPref.setIsAccountVerified(RefreshTokenExpiredPopupActivity.this, false);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                createProfileButton.setEnabled(true);
                                Lorbeno.showErrorDialog(RefreshTokenExpiredPopupActivity
                                                .this, "Verification Error", "Uh ho...The OTP you entered isn't correct.",
                                        "Ok", null, null);
                            }
                        });
                    } else {
                        // Any other status is logged with headers and body and reported only by a
                        // short toast.
                        Log.e(TAG, "Header : " + response.headers().toString() + "Body : " + jsonResponse);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                createProfileButton.setEnabled(true);
                                Toast.makeText(getApplicationContext(), "Failed to complete your request!", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();

                            }
                        });
                    }

                } catch (IOException e) {
                    Log.e(TAG, "exception", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDefaultErrorDialog(dialog);
                        }
                    });

                } catch (JSONException e) {
                    Log.e(TAG, "exception", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDefaultErrorDialog(dialog);
                        }
                    });
                }

            }
        });
    }

    /**
     * Dismisses the loading dialog before showing the error, so the two are never up at the same
     * time.
     */
    private void showErrorDialog(MaterialDialog dialog, String title, String msg) {
        dialog.dismiss();
        Lorbeno.showErrorDialog(this, title, msg,
                getString(R.string.error_dialog_button_default_text), null, null);
    }

    /**
     * Same as the three-argument form but with the default title string.
     */
    private void showErrorDialog(MaterialDialog dialog, String msg) {
        dialog.dismiss();
        Lorbeno.showErrorDialog(this, getString(R.string.error_dialog_default_title), msg,
                getString(R.string.error_dialog_button_default_text), null, null);
    }

    /**
     * Hides the keyboard first so the progress dialog is not covered by it; callers keep the
     * returned dialog to dismiss later.
     */
    private MaterialDialog showLoadingNotification() {
        closeKeyboard();
        return Lorbeno.showProgressDialog(this,
                getString(R.string.standard_loading_dialog_title), getString(R.string.standard_loading_dialog_text));
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token is taken from the code field, which belongs to the popup dialog's
        // window rather than the activity's.
        imm.hideSoftInputFromWindow(otp.getWindowToken(), 0);
    }

    /**
     * Shared by every failure branch: it dismisses the loading dialog passed in and shows the
     * generic title, body and button text.
     */
    private void showDefaultErrorDialog(MaterialDialog dialog) {
        dialog.dismiss();
        Lorbeno.showErrorDialog(this, getString(R.string.error_dialog_default_title), getString(R.string.error_dialog_default_body),
                getString(R.string.error_dialog_button_default_text), null, null);
    }
}
