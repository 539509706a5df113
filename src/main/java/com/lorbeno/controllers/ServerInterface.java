/*
 * Wraps the app's calls to its backend: plugin lists and identifiers, fee and wallet payments,
 * message deletion, group search, and joining and leaving groups. Most request methods build a
 * fresh OkHttp client with timeouts taken from integer resources, assemble the URL from string
 * resources plus a JSON body or query string, and enqueue the call, so results arrive on OkHttp's
 * background thread and UI work is posted back through runOnUiThread. In every OkHttp-based
 * request method, an expired-token status (498 or ACCESS_TOKEN_EXPIRED) makes the method ask
 * GenericGetTokenUtility for a new token and then call itself again with the same arguments. Group
 * joining exists twice: the deprecated OkHttp version drives activities itself, while joinGroup
 * goes through doServerCall with Retrofit and reports each outcome to a JoinGroupCallback. The
 * only shared state is a static set that holds Picasso targets until their image load ends.
 */
package com.lorbeno.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.NormalGroupShowcaseView;
import com.lorbeno.activity.PaidGroupShowcaseView;
import com.lorbeno.activity.PluginPackageSelectActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.contract.GroupMessageContract;
import com.lorbeno.eventbus.GroupMessageContentUpdatedEvent;
import com.lorbeno.exception.GeneralException;
import com.lorbeno.exception.GenericException;
import com.lorbeno.exception.SpecialSuccess;
import com.lorbeno.exception.TokenExpiredException;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.helper.ServerErrorUtil;
import com.lorbeno.interfaces.ActivityStateManager;
import com.lorbeno.interfaces.JoinGroupCallback;
import com.lorbeno.interfaces.ServerCallListener;
import com.lorbeno.jobs.QueryAndCacheGroupPluginsJob;
import com.lorbeno.model.APIError;
import com.lorbeno.model.ErrorConstants;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupChat;
import com.lorbeno.model.GroupPluginPackage;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.model.PaidGroup;
import com.lorbeno.model.PaidGroupSubscriptionManager;
import com.lorbeno.model.PopUpResponse;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.SharedPrefWithExpiry;
import com.lorbeno.model.deeplink.DeepLinkData;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.OnSuccessfulMethodListener;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CustomLog;
import com.lorbeno.utility.EckovationPaytmFeePaymentTransactionCallback;
import com.lorbeno.utility.GenericMethodCallback;
import com.lorbeno.utility.Helper;
import com.lorbeno.utility.Interceptors.HTTPInterceptor;
import com.lorbeno.utility.OnCallbackMethodDynamicListener;
import com.lorbeno.utility.OnCallbackMethodListener;
import com.lorbeno.utility.SHA512Helper;
import com.paytm.pgsdk.PaytmMerchant;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.razorpay.Checkout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerInterface {

    /**
     * Log tag shared by the Log and CustomLog calls in this class.
     */
    public static final String TAG = "ServerInterface";

    /**
     * Picasso keeps only a weak reference to a Target, so the anonymous targets created while
     * joining a group are held here until onBitmapLoaded or onBitmapFailed removes them. Without
     * this strong reference a target could be collected mid-load, and the join flow waiting on it
     * would never continue. The set is synchronized because adds happen on the UI thread and
     * removes happen in Picasso callbacks.
     */
    private static final Set<Target> PENDING_TARGETS = Collections.synchronizedSet(new HashSet<Target>());

    /**
     * Registers the target in PENDING_TARGETS and returns the same object, so the registration
     * fits inline inside a Picasso into(...) call.
     */
    private static Target retainTarget(Target target) {
        PENDING_TARGETS.add(target);
        return target;
    }


    /**
     * Fetches the plugin list for one profile and group and caches the response's data object,
     * without showing any dialog. Outcomes go only to the two callbacks: failure receives false
     * and a message, and success receives true and an empty string. Apart from the offline case,
     * both run on OkHttp's callback thread, so callers must post any UI work themselves.
     */
    public static void silentGroupPluginCall(final Context context, String pid, String gid, final GenericMethodCallback failure, final GenericMethodCallback success) {
        // The parameters are not final, so these copies let the anonymous Callback and the
        // token-refresh retry capture them.
        final String id = gid;
        final String pId = pid;

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When offline, failure runs synchronously on the caller's thread and no request is built.
        boolean isConnected = Lorbeno.isNetworkAvailable(cm);
        if (!isConnected) {
            failure.run(false, "Connection offline!");
            return;
        }

        // A new client is built for each call. Connect and read timeouts come from integer
        // resources in seconds, and the write timeout reuses the read value. The Chucker
        // interceptor is added as a network interceptor, so it sees each request as it goes over
        // the wire.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .addNetworkInterceptor(new ChuckerInterceptor(Lorbeno.getInstance()))
                .build();

        final String API_SERVER_PROTOCOL = context.getString(R.string.API_SERVER_PROTOCOL);
        // Unlike most methods here, this call uses the course-feature host rather than
        // API_SERVER_HOST, but the same protocol and port.
        final String API_SERVER_HOST = context.getString(R.string.COURSE_FEATURE_API_SERVER_HOST);
        final String API_SERVER_PORT = context.getString(R.string.API_HOST_PORT);
        final String API_VERSION = context.getString(R.string.API_VERSION);
        final String PLUGIN_LIST_URL = context.getString(R.string.PLUGIN_LIST_COURSE);

        final String ACCESS_TOKEN;
        final String API_MD5_CHECKSUM;

        API_MD5_CHECKSUM = SHA512Helper.sha512Generator(SharedPref.getAccountId(context.getApplicationContext()));
        // The access token is read now and travels inside the JSON body as "tokn", not as a
        // header. A retry therefore has to rebuild the body to pick up a refreshed token.
        ACCESS_TOKEN = TokenSecurityUtility.getAccessToken(context.getApplicationContext());

        final String final_url = String.format("%s://%s:%s%s", API_SERVER_PROTOCOL, API_SERVER_HOST, API_SERVER_PORT, PLUGIN_LIST_URL);
        // Both ids and the token are placed into a fixed JSON template in the order p_id, g_id,
        // tokn.
        String postBody = String.format("{\"p_id\":\"%s\",\"g_id\":\"%s\",\"tokn\":\"%s\"}",
                pId,
                id,
                ACCESS_TOKEN
        );

        RequestBody body = RequestBody.create(JSON, postBody);
        Request request = new Request.Builder()
                .url(final_url)
                .post(body)
                .build();
        // enqueue returns at once. Every outcome below is delivered later on an OkHttp dispatcher
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                failure.run(false, "Failed to load plugin list!");
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // OkHttp lets a response body be read only once, so it is copied to a string
                // before any status check and then closed.
                final String responseBodyCache = response.body().string();
                response.body().close();
                // Success requires both a 2xx status and exactly HTTPStatusCodes.SUCCESS.
                if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS) {
                    try {
                        JSONObject j = new JSONObject(responseBodyCache);
                        // Only the inner data object is kept. It is stored as text under this
                        // profile and group, replacing any earlier cache entry for the pair.
                        j = j.getJSONObject("data");
                        SharedPref.setGroupPluginCache(context, pId, id, j.toString());
                        success.run(true, "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not JSON, or that lacks a data object, counts as a
                        // failure even though the status was a success.
                        failure.run(false, "failed to parse the JSON");
                    }
                } else {
                    // Status 498 is treated as an expired token. After a new token is obtained,
                    // the whole method runs again, which re-checks connectivity and reads the new
                    // token into the body.
                    if (response.code() == 498) {
                        GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                            @Override
                            public void run() {
                                ServerInterface.silentGroupPluginCall(context, pId, id, failure, success);
                            }
                        }, context);
                    } else {
                        // Any other non-success status gives the same message as a network
                        // failure, so callers cannot tell the two apart.
                        failure.run(false, "Failed to load plugin list!");
                    }
                }
            }
        });

    }

    /**
     * Starts a fee payment. It posts the fee details to the payment server, reads the gateway
     * named in data.gtwy, and then opens either Razorpay Checkout or a Paytm transaction. context
     * is cast to Activity throughout, so it must be an Activity. The outcome of the payment itself
     * is left to the checkout UI or to EckovationPaytmFeePaymentTransactionCallback; nothing is
     * returned to the caller.
     */
    public static void initiateFeeTransaction(final Context context, String profile_id, String group_id, String plugin_id,
                                              final String payment_mode, String amount, String d_amount, String month, String year,
                                              String _id, String payee_id, String payee_name, String payee_email,
                                              String server_id, String clientIdentifier) {
        // Final copies of every argument, so the response handler and the 498 retry can rebuild an
        // identical call.
        final String pid = profile_id;
        final String gid = group_id;
        final String pl_id = plugin_id;
        final String p_mode = payment_mode;
        final String a_amt = amount;
        final String f_amt = d_amount;
        final String fmonth = month;
        final String fyear = year;
        final String fid = _id;
        final String identifier = clientIdentifier;
        final String payeeId = payee_id, payeeName = payee_name, payeeEmail = payee_email, serverId = server_id;
        final String API_MD5_CHECKSUM;
        // The payment server uses the secure protocol and port. The two checksum paths are needed
        // only when the Paytm branch runs.
        final String HOST = context.getString(R.string.PAYMENT_API_SERVER_HOST);
        final String SECURE_PROTOCOL = context.getString(R.string.SECURE_API_SERVER_PROTOCOL);
        final String PORT = context.getString(R.string.API_HOST_PORT);
        final String SECURE_PORT = context.getString(R.string.SECURE_API_HOST_PORT);
        final String API_INITIATE_TRANSACTON_URL = context.getString(R.string.initiate_transaction_fee);
        final String CHECKSUM_GENERATION = context.getString(R.string.payment_checksum);
        final String CHECKSUM_GENERATION_VERIFICATION = context.getString(R.string.payment_checksum_verification);


        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // This client has no interceptor, unlike the plugin and search calls.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        API_MD5_CHECKSUM = SHA512Helper.sha512Generator(SharedPref.getAccountId(context.getApplicationContext()));
        final String final_url = String.format("%s://%s:%s%s", SECURE_PROTOCOL, HOST, SECURE_PORT, API_INITIATE_TRANSACTON_URL);
        // The fixed fields go into the template. The payee email and server id are added
        // afterwards only when present, so the server never receives them as empty strings.
        String postBody = String.format("{\"p_id\":\"%s\",\"g_id\":\"%s\",\"pl_id\":\"%s\",\"p_mode\":\"%s\",\"a_amt\":\"%s\",\"f_amt\":\"%s\",\"month\":\"%s\",\"year\":\"%s\",\"fee_id\":\"%s\",\"payee_id\":\"%s\",\"payee_n\":\"%s\"}",
                pid,
                gid,
                pl_id,
                p_mode,
                a_amt,
                f_amt,
                fmonth,
                fyear,
                fid,
                payeeId,
                payeeName
        );
        try {
            // The formatted text is parsed back into a JSONObject so that the optional keys can be
            // added. If any value breaks the JSON syntax, the error dialog appears and no request
            // is sent.
            JSONObject jsonPostBody = new JSONObject(postBody);
            // A null or empty email leaves the payee_e key out entirely.
            if (payeeEmail != null && !payeeEmail.isEmpty()) {
                jsonPostBody.put("payee_e", payeeEmail);
            }
            if (serverId != null && !serverId.isEmpty()) {
                jsonPostBody.put("srv_id", serverId);
            }
            postBody = jsonPostBody.toString();
        } catch (JSONException e) {
            Log.e(TAG, "Error", e);
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Lorbeno.showErrorDialog(context, context.getString(R.string.generic_failed_message_header),
                            context.getString(R.string.generic_failed_message),
                            context.getString(R.string.error_dialog_button_default_text), null, null);
                }
            });
            return;
        }
        RequestBody body = RequestBody.create(JSON, postBody);
        // This endpoint identifies the caller with the x-access-idnt header, filled from
        // clientIdentifier, instead of the access token the other endpoints send.
        Request request = new Request.Builder()
                .url(final_url)
                .addHeader("x-access-idnt", identifier)
                .post(body)
                .build();
        // The progress dialog is shown before the call is enqueued. The response handler dismisses
        // it before it picks a path; the failure handler dismisses it inside its error runnable.
        final MaterialDialog dialog = Lorbeno.showProgressDialog((Activity) context, "Processing", "Please wait..");
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Log.e(TAG, "Error", e);
                                Lorbeno.showErrorDialog(context, context.getString(R.string.generic_failed_message_header),
                                        context.getString(R.string.generic_failed_message),
                                        context.getString(R.string.error_dialog_button_default_text), null, null);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once, and the dialog is dismissed on the UI thread
                        // before any parsing, so every branch below starts with the dialog gone.
                        String responseBody = response.body().string();
                        response.body().close();
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                        JSONObject j;
                        // "2" is the default gateway, used when data has no gtwy key. It selects
                        // the Razorpay branch.
                        String gtwy = "2";
                        // This parse runs before the status check. Any response whose body is not
                        // JSON or lacks a data object, whatever its status (including 498), ends
                        // here with the generic error dialog.
                        try {
                            j = new JSONObject(responseBody);
                            j = j.getJSONObject("data");
                            gtwy = j.optString("gtwy", "2");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CustomLog.getInstance().e(TAG, "Error", e);
                            CustomLog.getInstance().e(TAG, responseBody);
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Lorbeno.showErrorDialog(context, context.getString(R.string.generic_failed_message_header),
                                            context.getString(R.string.generic_failed_message),
                                            context.getString(R.string.error_dialog_button_default_text), null, null);
                                }
                            });
                            return;
                        }

                        // On a success status, gtwy "2" (or no gtwy) opens Razorpay Checkout. Any
                        // other gtwy value falls through to the Paytm branch below.
                        if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS && gtwy.contentEquals("2")) {
                            try {
                                j = new JSONObject(responseBody);
                                // All four params fields are required. A missing one throws and
                                // leads to the generic error dialog, not to the checkout.
                                j = j.getJSONObject("data").getJSONObject("params");
                                String EMAIL = j.getString("EMAIL");
                                String MOBILE_NO = j.getString("MOBILE_NO");
                                String ORDER_ID = j.getString("ORDER_ID");
                                String TXN_AMOUNT = j.getString("TXN_AMOUNT");

                                // The checkout options are assembled as JSON: a description
                                // carrying the order id, currency INR, the amount exactly as the
                                // server sent it, the order id again in notes, and a prefill
                                // block.
                                Checkout checkout = new Checkout();
                                checkout.setPublicKey("YOUR_RAZORPAY_KEY_ID");

                                final Activity activity = (Activity) context;
                                JSONObject data = new JSONObject();
                                data.put("name", "Sample Academy");
                                data.put("description", "Order #" + ORDER_ID);

                                data.put("currency", "INR");
                                // TXN_AMOUNT is passed through unchanged as a string. No unit
                                // conversion happens here.
                                data.put("amount", TXN_AMOUNT);

                                JSONObject notes = new JSONObject();
                                notes.put("order_id", ORDER_ID);
                                data.put("notes", notes);

                                JSONObject prefill = new JSONObject();
                                // Maps the app's payment mode to a Checkout method: CC and DC both
                                // become card, NB becomes netbanking, OW becomes wallet, and any
                                // other mode (PTMW included) falls back to card.
                                if (p_mode.contentEquals("CC")) {
                                    prefill.put("method", "card");
                                } else if (p_mode.contentEquals("DC")) {
                                    prefill.put("method", "card");
                                } else if (p_mode.contentEquals("NB")) {
                                    prefill.put("method", "netbanking");
                                } else if (p_mode.contentEquals("OW")) {
                                    prefill.put("method", "wallet");
                                } else {
                                    prefill.put("method", "card");
                                }
                                // The email and mobile number from the server's params prefill the
                                // checkout form.
                                prefill.put("email", EMAIL);
                                prefill.put("contact", MOBILE_NO);
                                data.put("prefill", prefill);

                                // paytm is listed under external wallets in the checkout options.
                                JSONArray wallets = new JSONArray();
                                wallets.put("paytm");

                                JSONObject external = new JSONObject();
                                external.put("wallets", wallets);
                                data.put("external", external);
                                // The order id is stored before the checkout opens, so it is
                                // already saved whenever the checkout's result is handled.
                                SharedPref.setRazorpayPaymentAndOrder(context, ORDER_ID);
                                // Checkout.open shows UI, and this code runs on OkHttp's thread,
                                // so the open is posted to the activity's UI thread.
                                activity.runOnUiThread(() -> checkout.open(activity, data));
                            } catch (JSONException e) {
                                Log.e(TAG, "Error in starting Razorpay Checkout", e);
                                e.printStackTrace();
                                CustomLog.getInstance().e(TAG, "Error", e);
                                CustomLog.getInstance().e(TAG, responseBody);
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Lorbeno.showErrorDialog(context, context.getString(R.string.generic_failed_message_header),
                                                context.getString(R.string.generic_failed_message),
                                                context.getString(R.string.error_dialog_button_default_text), null, null);
                                    }
                                });
                            }
                        } else if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS) {
                            try {
                                j = new JSONObject(responseBody);
                                j = j.getJSONObject("data").getJSONObject("params");
                                // Ten params fields are required here. Any missing one throws and
                                // shows the generic error dialog.
                                String CHANNEL_ID = j.getString("CHANNEL_ID");
                                String CUST_ID = j.getString("CUST_ID");
                                String EMAIL = j.getString("EMAIL");
                                String INDUSTRY_TYPE_ID = j.getString("INDUSTRY_TYPE_ID");
                                String MID = j.getString("MID");
                                String MOBILE_NO = j.getString("MOBILE_NO");
                                String ORDER_ID = j.getString("ORDER_ID");
                                String THEME = j.getString("THEME");
                                String TXN_AMOUNT = j.getString("TXN_AMOUNT");
                                String WEBSITE = j.getString("WEBSITE");
                                // The production payment service is always used; nothing here
                                // switches to a staging environment.
                                PaytmPGService Service = PaytmPGService.getProductionService();
                                Map<String, String> paramMapCLient = new HashMap<String, String>();
                                // Payment-mode-specific keys: NB gives USRPWD/NB, CC gives 3D/CC,
                                // DC gives 3D/DC, and PTMW gives USRPWD/PPI, each with
                                // PAYMENT_MODE_ONLY YES. Any other mode adds none of these three
                                // keys.
                                if (p_mode.contentEquals("NB")) {
                                    paramMapCLient.put("AUTH_MODE", "USRPWD");
                                    paramMapCLient.put("PAYMENT_TYPE_ID", "NB");
                                    paramMapCLient.put("PAYMENT_MODE_ONLY", "YES");
                                } else if (p_mode.contentEquals("CC")) {
                                    paramMapCLient.put("AUTH_MODE", "3D");
                                    paramMapCLient.put("PAYMENT_TYPE_ID", "CC");
                                    paramMapCLient.put("PAYMENT_MODE_ONLY", "YES");
                                } else if (p_mode.contentEquals("DC")) {
                                    paramMapCLient.put("AUTH_MODE", "3D");
                                    paramMapCLient.put("PAYMENT_TYPE_ID", "DC");
                                    paramMapCLient.put("PAYMENT_MODE_ONLY", "YES");
                                } else if (p_mode.contentEquals("PTMW")) {
                                    paramMapCLient.put("AUTH_MODE", "USRPWD");
                                    paramMapCLient.put("PAYMENT_TYPE_ID", "PPI");
                                    paramMapCLient.put("PAYMENT_MODE_ONLY", "YES");
                                }
                                paramMapCLient.put("REQUEST_TYPE", "DEFAULT");
                                paramMapCLient.put("ORDER_ID", ORDER_ID);
                                paramMapCLient.put("MID", MID);
                                paramMapCLient.put("EMAIL", EMAIL);
                                paramMapCLient.put("MOBILE_NO", MOBILE_NO);
                                paramMapCLient.put("CUST_ID", CUST_ID);
                                paramMapCLient.put("CHANNEL_ID", CHANNEL_ID);
                                paramMapCLient.put("INDUSTRY_TYPE_ID", INDUSTRY_TYPE_ID);
                                paramMapCLient.put("WEBSITE", WEBSITE);
                                paramMapCLient.put("TXN_AMOUNT", TXN_AMOUNT);
                                paramMapCLient.put("THEME", THEME);
                                // The callback URL sent to the gateway is the same
                                // checksum-verification URL that is given to the merchant object
                                // below.
                                paramMapCLient.put("CALLBACK_URL", String.format("%s://%s:%s%s", SECURE_PROTOCOL, HOST, SECURE_PORT, CHECKSUM_GENERATION_VERIFICATION));
                                PaytmOrder Order = new PaytmOrder(paramMapCLient);
                                String checksum_url = String.format("%s://%s:%s%s", SECURE_PROTOCOL, HOST, SECURE_PORT, CHECKSUM_GENERATION);
                                String checksum_validate = String.format("%s://%s:%s%s", SECURE_PROTOCOL, HOST, SECURE_PORT, CHECKSUM_GENERATION_VERIFICATION);
                                // The merchant is built from the payment server's
                                // checksum-generation and checksum-verification URLs.
                                PaytmMerchant Merchant = new PaytmMerchant(
                                        checksum_url,
                                        checksum_validate
                                );
                                // The order and merchant must be set on the service before
                                // startPaymentTransaction is called on the UI thread below.
                                Service.initialize(Order, Merchant, null);
                                boolean disable_ssl = true;
                                boolean enable_auto_retry = true;

                                ((Activity) context).runOnUiThread(() -> Service.startPaymentTransaction(context, disable_ssl, enable_auto_retry,
                                        new EckovationPaytmFeePaymentTransactionCallback(context, pid, gid, ORDER_ID, f_amt)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Lorbeno.showErrorDialog(context, context.getString(R.string.generic_failed_message_header),
                                                context.getString(R.string.generic_failed_message),
                                                context.getString(R.string.error_dialog_button_default_text), null, null);
                                    }
                                });
                            }
                        } else if (response.code() == HTTPStatusCodes.GENERIC_ERROR) {
                            try {
                                j = new JSONObject(responseBody);
                                final String msg = j.getString("message");
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Lorbeno.showErrorDialog(context, context.getString(R.string.generic_failed_message_header),
                                                msg,
                                                context.getString(R.string.error_dialog_button_default_text), null, null);
                                    }
                                });
                            } catch (JSONException e) {
                                Log.e(TAG, "Error - initiate transaction call");
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Lorbeno.showErrorDialog(context, context.getString(R.string.generic_failed_message_header),
                                                context.getString(R.string.generic_failed_message),
                                                context.getString(R.string.error_dialog_button_default_text), null, null);
                                    }
                                });
                            }

                        } else {
                            // On 498, the whole initiation runs again after the token refresh,
                            // including a new progress dialog and the rebuilt request.
                            if (response.code() == 498) {
                                GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                                    @Override
                                    public void run() {
                                        ServerInterface.initiateFeeTransaction(context, pid, gid, pl_id, p_mode, a_amt, f_amt, fmonth, fyear, fid,
                                                payeeId, payeeName, payeeEmail, serverId, identifier);
                                    }
                                }, context);
                            } else {
                                // Every other status ends in the generic failure dialog.
                                Log.e(TAG, "Error - initiate transaction call");
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Lorbeno.showErrorDialog(context, context.getString(R.string.generic_failed_message_header),
                                                context.getString(R.string.generic_failed_message),
                                                context.getString(R.string.error_dialog_button_default_text), null, null);
                                    }
                                });
                            }
                        }
                    }

                });
    }

    /**
     * Links a Razorpay payment id to the app's transaction id on the server. The callback's first
     * argument is true on failure and false on success, with an empty message either way. When
     * offline, the method returns without calling the callback or showing anything.
     */
    public static void linkRazorpayPaymentAndTransaction(final Context context, String razorpay_id, String trxn_id, final OnCallbackMethodListener callback) {
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = Lorbeno.isNetworkAvailable(cm);
        if(!isConnected){
            return;
        }

        // The dialog is built here but shown through runOnUiThread, so the method can be entered
        // from a non-UI thread, such as a payment result handler.
        final MaterialDialog dialog = Lorbeno.buildProgressDialog((Activity)context, "Activating your purchase", "Please wait..");
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        final String API_SERVER_PROTOCOL = context.getString(R.string.API_SERVER_PROTOCOL);
        final String API_SERVER_HOST = context.getString(R.string.API_SERVER_HOST);
        final String API_SERVER_PORT = context.getString(R.string.API_HOST_PORT);
        final String API_VERSION = context.getString(R.string.API_VERSION);

        final String RAZORPAY_PAYMENT_ORDER_LINK = context.getString(R.string.RAZORPAY_LINK_PAYMENT_AND_ORDER);

        final String ACCESS_TOKEN;
        final String API_MD5_CHECKSUM;

        API_MD5_CHECKSUM = SHA512Helper.sha512Generator(SharedPref.getAccountId(context.getApplicationContext()));
        ACCESS_TOKEN = TokenSecurityUtility.getAccessToken(context.getApplicationContext());
        final String final_url = String.format("%s://%s:%s%s",API_SERVER_PROTOCOL, API_SERVER_HOST, API_SERVER_PORT, RAZORPAY_PAYMENT_ORDER_LINK);
        String postBody = String.format("{\"rzp_id\":\"%s\",\"trxn_id\":\"%s\"}",
                razorpay_id,
                trxn_id);

        RequestBody body = RequestBody.create(JSON, postBody);
        Request request = new Request.Builder()
                .url(final_url)
                .addHeader("x-access-token", ACCESS_TOKEN)
                .post(body)
                .build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ((Activity) context).runOnUiThread(dialog::dismiss);
                        // A network failure reports true, meaning an error, to the callback.
                        callback.run(true, "");
                    }

                    @Override
                    public void onResponse(final Call call, Response response) throws IOException {
                        ((Activity) context).runOnUiThread(dialog::dismiss);
                        if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS) {
                            // Only a 2xx status that is also exactly SUCCESS counts as linked. The
                            // body is never read.
                            callback.run(false, "");
                        }else if(response.code() == 498) {
                            // After a token refresh, the method runs again with the same ids and
                            // the same callback.
                            GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                                @Override
                                public void run() {
                                    ServerInterface.linkRazorpayPaymentAndTransaction(context, razorpay_id, trxn_id, callback);
                                }
                            }, context);
                        } else {
                            callback.run(true, "");
                        }
                    }
                });
    }

    /**
     * Pays for a plugin package from the user's wallet. The listener receives false on success and
     * true on any failure, each with an empty message. There is no connectivity check, so an
     * offline device reaches onFailure and reports true.
     */
    public static void eckovationWalletCall(final Context context, final String pid, final String gid,
                                            final String pl_id, final String pkgId, final String amount,
                                            final OnCallbackMethodListener onCallbackMethodListener) {
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Built, then shown on the UI thread, as in linkRazorpayPaymentAndTransaction. Each path
        // below dismisses it first.
        final MaterialDialog dialog = Lorbeno.buildProgressDialog((Activity)context, "Please Wait", "Processing...");
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        final String API_SERVER_PROTOCOL = context.getString(R.string.API_SERVER_PROTOCOL);
        final String API_SERVER_HOST = context.getString(R.string.API_SERVER_HOST);
        final String API_SERVER_PORT = context.getString(R.string.API_HOST_PORT);
        final String API_VERSION = context.getString(R.string.API_VERSION);

        final String WALLET_CALL_URL = context.getString(R.string.eckovation_wallet_call);

        final String ACCESS_TOKEN;
        final String API_MD5_CHECKSUM;

        API_MD5_CHECKSUM = SHA512Helper.sha512Generator(SharedPref.getAccountId(context.getApplicationContext()));
        ACCESS_TOKEN = TokenSecurityUtility.getAccessToken(context.getApplicationContext());
        final String final_url = String.format("%s://%s:%s%s",API_SERVER_PROTOCOL, API_SERVER_HOST, API_SERVER_PORT, WALLET_CALL_URL);

        // The body carries profile, group, plugin, package and amount, all as strings. The amount
        // is sent exactly as passed.
        String postBody = String.format("{\"p_id\":\"%s\",\"g_id\":\"%s\",\"pl_id\":\"%s\",\"pkg_id\":\"%s\",\"amt\":\"%s\"}",
                pid,
                gid,
                pl_id,
                pkgId,
                amount
                );

        RequestBody body = RequestBody.create(JSON, postBody);
        Request request = new Request.Builder()
                .url(final_url)
                .addHeader("x-access-token", ACCESS_TOKEN)
                .post(body)
                .build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ((Activity) context).runOnUiThread(dialog::dismiss);
                        onCallbackMethodListener.run(true, "");
                    }

                    @Override
                    public void onResponse(final Call call, Response response) throws IOException {
                        ((Activity) context).runOnUiThread(dialog::dismiss);
                        // The response body is ignored; only the status decides the outcome.
                        if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS) {
                            onCallbackMethodListener.run(false, "");
                        }else if(response.code() == 498) {
                            // After a new token is obtained, the same wallet payment is requested
                            // again with identical arguments.
                            GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                                @Override
                                public void run() {
                                    ServerInterface.eckovationWalletCall(context, pid, gid, pl_id, pkgId, amount, onCallbackMethodListener);
                                }
                            }, context);
                        } else {
                            onCallbackMethodListener.run(true, "");
                        }
                    }
                });
    }

    /**
     * Deletes the message found at currentPointer in allMessages. The server replies with the
     * replacement body for that message; the local row is updated if the message is stored, a
     * content-updated event is posted, and success receives the same list, pointer, profile and
     * group unchanged. Failures call failure with no arguments.
     */
    public static void deleteSingleMessage(final Context context, final ArrayList<String> allMessages, final Integer currentPointer,
                                           final String pid, final String gid, final GenericMethodCallback failure, final GenericMethodCallback success) {
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // HTTPInterceptor is attached as a network interceptor for this call.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .addNetworkInterceptor(new HTTPInterceptor())
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        final String API_SERVER_PROTOCOL = context.getString(R.string.API_SERVER_PROTOCOL);
        final String API_SERVER_HOST = context.getString(R.string.API_SERVER_HOST);
        final String API_SERVER_PORT = context.getString(R.string.API_HOST_PORT);
        final String API_VERSION = context.getString(R.string.API_VERSION);
        final String DELETE_MESSAGE_URL = context.getString(R.string.MESSAGE_DELETE);

        final String ACCESS_TOKEN = TokenSecurityUtility.getAccessToken(context.getApplicationContext());

        // The message id is read synchronously on the caller's thread. A pointer outside the list
        // throws here, before any request is built.
        final String msg_id = allMessages.get(currentPointer);

        final String final_url = String.format("%s://%s:%s%s",
                API_SERVER_PROTOCOL, API_SERVER_HOST, API_SERVER_PORT, DELETE_MESSAGE_URL);
        // The token goes in the body as "tokn", together with the message, profile and group ids.
        String postBody = String.format("{\"m_id\" : \"%s\",\"p_id\" : \"%s\",\"g_id\" : \"%s\",\"tokn\":\"%s\"}",
                msg_id,
                pid,
                gid,
                ACCESS_TOKEN
        );

        final RequestBody body = RequestBody.create(JSON, postBody);
        Request request = new Request.Builder()
                .url(final_url)
                .post(body)
                .build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        failure.run();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responseBody = response.body().string();
                        response.body().close();
                        // Only a literal 200 is handled as success. Other 2xx codes fall to the
                        // final failure branch.
                        if(response.code() == 200){
                            JSONObject data = null;
                            try {
                                data = new JSONObject(responseBody);
                                data = data.getJSONObject("data");

                                // The server returns the message id and its new body. Both must be
                                // present, or the JSONException path reports failure.
                                String mid = data.getString("mid");
                                String newBody = data.getString("body");
                                // The replacement content is always recorded as text, whatever
                                // type the original message had.
                                Integer del = GroupChat.CONTENT_TYPE_TEXT;

                                // The writable database comes from the shared MessageDbHelper
                                // instance.
                                SQLiteDatabase db = MessageDbHelper.getInstance().getMyWritableDataBase();
                                // updateMessage must report exactly one changed row. Any other
                                // count is treated as a failure, and no event is posted.
                                if(GroupMessageContract.fetchMessageById(db, mid) != null){
                                    // The message is already stored locally, so it is updated in place
                                    if(GroupMessageContract.updateMessage(db, mid, newBody, del) != 1)
                                    {
                                        Log.e(TAG, "Failed to update the message in local database. mid = " + mid);
                                        failure.run();
                                        return;
                                    }
                                }

                                // The event is posted even when the message was not stored
                                // locally, so open chat screens can update their view either way.
                                EventBus.getDefault().post(new GroupMessageContentUpdatedEvent(mid,gid,newBody,del));
                                success.run(allMessages, currentPointer ,pid , gid);

                            } catch (JSONException e) {
                                failure.run();
                            }
                        }else if (response.code() == 498){
                            // On 498 the same index is retried after the token refresh, so the
                            // list and pointer stay aligned with the caller.
                            GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                                @Override
                                public void run() {
                                    ServerInterface.deleteSingleMessage(context, allMessages,currentPointer,pid, gid, failure, success);
                                }
                            }, context);
                        }else{
                            failure.run();
                        }


                    }

                });

    }

    /**
     * Returns the user's plugin identifier through the listener, using the cache first and the
     * server second. Unlike most listeners in this class, true here means success with the
     * identifier as the message, and false means failure with a user-facing message.
     */
    public static void fetchPluginIdentifierFromSeverOrCache(final Context context, String plid, String p_id, String g_id, final OnCallbackMethodListener callbackMethodListener) {
        final String id = plid;
        final String pId = p_id;
        final String gid = g_id;

        // The cache is read through the application instance's context, keyed by profile, group
        // and plugin in that order.
        String getCachedIdentifier = SharedPrefWithExpiry.getUserPluginIdentifierCache(Lorbeno.getInstance().getApplicationContext(), pId, gid, id);
        // A null or empty cached value is treated as a miss and falls through to the server.
        if(getCachedIdentifier != null && !getCachedIdentifier.isEmpty()){
            callbackMethodListener.run(true, getCachedIdentifier);
            return;
        }

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = Lorbeno.isNetworkAvailable(cm);
        if (!isConnected) {
            // When offline, the listener runs synchronously with false and a message, and no
            // request is sent.
            callbackMethodListener.run(false, "Connection offline!");
            return;
        }

        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        final String API_SERVER_PROTOCOL = context.getString(R.string.API_SERVER_PROTOCOL);
        final String API_SERVER_HOST = context.getString(R.string.API_SERVER_HOST);
        final String API_SERVER_PORT = context.getString(R.string.API_HOST_PORT);
        final String API_VERSION = context.getString(R.string.API_VERSION);
        final String PLUGIN_IDENTIFIER_URL = context.getString(R.string.PLUGIN_IDENTIFIER);

        final String ACCESS_TOKEN;
        final String API_MD5_CHECKSUM;

        API_MD5_CHECKSUM = SHA512Helper.sha512Generator(SharedPref.getAccountId(context.getApplicationContext()));
        ACCESS_TOKEN = TokenSecurityUtility.getAccessToken(context.getApplicationContext());

        final String final_url = String.format("%s://%s:%s%s", API_SERVER_PROTOCOL, API_SERVER_HOST, API_SERVER_PORT, PLUGIN_IDENTIFIER_URL);
        String postBody = String.format("{\"g_id\":\"%s\",\"p_id\":\"%s\",\"pl_id\":\"%s\",\"tokn\":\"%s\"}",
                gid,
                pId,
                id,
                ACCESS_TOKEN
        );

        RequestBody body = RequestBody.create(JSON, postBody);
        Request request = new Request.Builder()
                .url(final_url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                callbackMethodListener.run(false, "Failed to load the page!");

            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // Any 2xx status is accepted here; most methods in this class also require exactly
                // SUCCESS.
                if(response.isSuccessful()){
                    String res = response.body().string();
                    JSONObject j;
                    try {
                        j =  new JSONObject(res);
                        // data.u_idnt is cached under the same three keys before it is returned,
                        // so the next call is served from the cache. A missing field throws and
                        // reports the generic error message.
                        SharedPrefWithExpiry.setUserPluginIdentifierCache(context, pId, gid, id, j.getJSONObject("data").getString("u_idnt"));
                        callbackMethodListener.run(true, j.getJSONObject("data").getString("u_idnt"));
                    } catch (JSONException e) {
                        callbackMethodListener.run(false, "Oops! There was some error! Please try again later!");
                    }
                }
                else{
                    // The response is closed before the status check. The status code stays
                    // available because it is not part of the body.
                    response.close();
                    if(response.code() == 498) {
                        GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                            @Override
                            public void run() {
                                // The retry passes the ids in the signature's order, plugin first,
                                // then profile, then group, matching the cache-key call above.
                                ServerInterface.fetchPluginIdentifierFromSeverOrCache(context, id, pId, gid, callbackMethodListener);
                            }
                        }, context);
                    } else {
                        callbackMethodListener.run(false, "Failed to load the page!");
                    }
                }
            }
        });
    }


    /**
     * Fetches the wallet balance and referral details for an account. On success the listener gets
     * false followed by data.bal, data.ref_code, data.req_in_cash and data.ref_prm_msg in that
     * order. Errors give true and a message. When offline, only a snackbar is shown and the
     * listener is not called.
     */
    public static void getWalletDetails(final Context context, String aid, final OnCallbackMethodDynamicListener successCallback) {
        final String a_id = aid;

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = Lorbeno.isNetworkAvailable(cm);
        if (!isConnected) {
            Lorbeno.showErrorSnackBar((Activity)context, context.getString(R.string.no_internet_found_longer));
            return;
        }

        // The progress dialog appears before the request and is dismissed on the UI thread in both
        // callbacks.
        final MaterialDialog dialog = Lorbeno.showProgressDialog((Activity)context, context.getString(R.string.wallet_balance_processing), context.getString(R.string.standard_loading_dialog_text));
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        final String API_SERVER_PROTOCOL = context.getString(R.string.API_SERVER_PROTOCOL);
        final String API_SERVER_HOST = context.getString(R.string.API_SERVER_HOST);
        final String API_SERVER_PORT = context.getString(R.string.API_HOST_PORT);
        final String API_VERSION = context.getString(R.string.API_VERSION);
        final String WALLET_DETAILS_URL = context.getString(R.string.eckovation_wallet_details);

        final String ACCESS_TOKEN;

        ACCESS_TOKEN = TokenSecurityUtility.getAccessToken(context.getApplicationContext());

        final String final_url = String.format("%s://%s:%s%s", API_SERVER_PROTOCOL, API_SERVER_HOST, API_SERVER_PORT, WALLET_DETAILS_URL);
        String postBody = String.format("{\"a_id\" : \"%s\"}",
                a_id
        );

        RequestBody body = RequestBody.create(JSON, postBody);
        Request request = new Request.Builder()
                .url(final_url)
                .addHeader("x-access-token", ACCESS_TOKEN)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
                successCallback.run(true, "Failed to get the wallet details");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });

                // Only the status is compared with SUCCESS here; isSuccessful is not consulted.
                if (response.code() == HTTPStatusCodes.SUCCESS) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        jsonObject = jsonObject.getJSONObject("data");
                        // All four fields are required. If any is missing, the listener gets the
                        // error path instead of partial data.
                        successCallback.run(false, jsonObject.getString("bal"), jsonObject.getString("ref_code"), jsonObject.getString("req_in_cash"), jsonObject.getString("ref_prm_msg"));
                    } catch (JSONException e) {
                        successCallback.run(true, "Failed to get the wallet details");
                    }
                } else {
                    if(response.code() == 498) {
                        GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                            @Override
                            public void run() {
                                // The retry reuses the original account id and listener.
                                ServerInterface.getWalletDetails(context, aid, successCallback);
                            }
                        }, context);
                    } else {
                        successCallback.run(true, "Failed to get the wallet details");
                    }
                }

            }
        });
    }

    /**
     * Asks the server to pay out an amount from the wallet of the given account. The listener
     * receives false and an empty string on success, or true and a message on failure. When
     * offline, a snackbar is shown and the listener is not called.
     */
    public static void requestWalletPayment(final Context context, String aid, String amt, final OnCallbackMethodListener successCallback) {
        final String a_id = aid;
        final String amount = amt;

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = Lorbeno.isNetworkAvailable(cm);
        if (!isConnected) {
            Lorbeno.showErrorSnackBar((Activity)context, context.getString(R.string.no_internet_found_longer));
            return;
        }

        final MaterialDialog dialog = Lorbeno.showProgressDialog((Activity)context, context.getString(R.string.wallet_balance_payment_request), context.getString(R.string.standard_loading_dialog_text));
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        final String API_SERVER_PROTOCOL = context.getString(R.string.API_SERVER_PROTOCOL);
        final String API_SERVER_HOST = context.getString(R.string.API_SERVER_HOST);
        final String API_SERVER_PORT = context.getString(R.string.API_HOST_PORT);
        final String API_VERSION = context.getString(R.string.API_VERSION);
        final String WALLET_ENCASH_URL = context.getString(R.string.eckovation_wallet_encash_request);

        final String ACCESS_TOKEN;

        ACCESS_TOKEN = TokenSecurityUtility.getAccessToken(context.getApplicationContext());

        final String final_url = String.format("%s://%s:%s%s", API_SERVER_PROTOCOL, API_SERVER_HOST, API_SERVER_PORT, WALLET_ENCASH_URL);
        // Both the account id and the amount are sent as JSON strings.
        String postBody = String.format("{\"a_id\" : \"%s\",\"amt\":\"%s\"}",
                a_id,
                amount
        );

        RequestBody body = RequestBody.create(JSON, postBody);
        Request request = new Request.Builder()
                .url(final_url)
                .addHeader("x-access-token", ACCESS_TOKEN)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
                successCallback.run(true, "Failed to request payment from wallet");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });

                if (response.code() == HTTPStatusCodes.SUCCESS) {
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    });
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        // A SUCCESS response still needs a data object; without one, the request
                        // is reported as failed.
                        jsonObject = jsonObject.getJSONObject("data");
                        successCallback.run(false, "");
                    } catch (JSONException e) {
                        successCallback.run(true, "Failed to request payment from wallet");
                    }
                } else {
                    if(response.code() == 498) {
                        GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                            @Override
                            public void run() {
                                // After the token refresh, the same account and amount are
                                // requested again.
                                ServerInterface.requestWalletPayment(context, aid, amt, successCallback);
                            }
                        }, context);
                    } else {
                        successCallback.run(true, "Failed to request payment from wallet");
                    }
                }

            }
        });
    }


    /**
     * Joins a group by its code through OkHttp and then drives the UI itself: it shows dialogs,
     * starts the next activity and finishes the current one. successCallback is called only from
     * onFailure, with true and null; every other outcome is shown or navigated here. context must
     * be an Activity.
     */
    @Deprecated
    public static void joinGroupOnServerWithTag(final Context context, final String mJoinerProfileId, final String group_code, final OnCallbackMethodListener successCallback) {
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = Lorbeno.isNetworkAvailable(cm);
        if (!isConnected) {
            Lorbeno.showErrorSnackBar((Activity) context, context.getString(R.string.no_internet_found));
            return;
        }
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .addNetworkInterceptor(new HTTPInterceptor())
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        final String API_SERVER_PROTOCOL = context.getString(R.string.API_SERVER_PROTOCOL);
        final String API_SERVER_HOST = context.getString(R.string.API_SERVER_HOST);
        final String API_SERVER_PORT = context.getString(R.string.API_HOST_PORT);
        final String API_VERSION = context.getString(R.string.API_VERSION);
        final String JOIN_GROUP_FULL_GPL = context.getString(R.string.JOIN_GROUP_FULL_GPL);

        // ah is produced by SHA512Helper from the account id and is sent alongside the token in
        // the body.
        final String ah = SHA512Helper.sha512Generator(SharedPref.getAccountId(context));
        final String ACCESS_TOKEN = TokenSecurityUtility.getAccessToken(context);

        final String final_url = String.format("%s://%s:%s%s", API_SERVER_PROTOCOL, API_SERVER_HOST, API_SERVER_PORT, JOIN_GROUP_FULL_GPL);
        String postBody = String.format("{\"code\":\"%s\",\"p_id\":\"%s\",\"tokn\":\"%s\",\"ah\":\"%s\"}",
                group_code,
                mJoinerProfileId,
                ACCESS_TOKEN,
                ah
        );
        RequestBody body = RequestBody.create(JSON, postBody);
        Request request = new Request.Builder()
                .url(final_url)
                .post(body)
                .build();
        // The progress dialog is shown before enqueueing. Each branch below either dismisses it or
        // hands it on to moveToCorrectActivityAfterJoining.
        final MaterialDialog dialog = Lorbeno.showProgressDialog((Activity) context, context.getString(R.string.standard_loading_dialog_title),
                context.getString(R.string.standard_loading_dialog_text));
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final IOException error_exception = e;
                Log.e(TAG, "exception", error_exception);
                ((Activity) context).runOnUiThread(dialog::dismiss);
                successCallback.run(true, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed as JSON before the status is checked. An unparseable body,
                // even on a 498, ends in the default error dialog through the JSONException catch.
                final String responseBodyCache = response.body().string();
                final JSONObject json_cache;
                try {
                    json_cache = new JSONObject(responseBodyCache);
                    if(!response.isSuccessful()){
                        // On 498, the dialog is dismissed and the whole join is retried with the
                        // same code and profile once a new token arrives.
                        if(response.code() == 498){
                            ((Activity) context).runOnUiThread(dialog::dismiss);
                            GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                                @Override
                                public void run() {
                                    joinGroupOnServerWithTag(context, mJoinerProfileId, group_code, successCallback);
                                }
                            }, context);
                            return;
                        }
                        // RETRIES_EXCEEDED is tested on the HTTP status and shows the
                        // limit-exceeded dialog.
                        if(response.code() == HTTPStatusCodes.RETRIES_EXCEEDED){
                            Lorbeno.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                        dialog.dismiss();
                                    Lorbeno.showErrorDialog(context, context.getString(R.string.limit_exceeded), context.getString(R.string.limit_exceeded_body), null, null, null);
                                }
                            });
                            return;
                        }
                        Log.e(TAG, "Header : " + response.headers().toString() + "Body : " + responseBodyCache);
                        // These tests read the body's own "code" field. If the field is missing,
                        // getInt throws and the default error dialog appears. They run before the
                        // banned-status test, so a banned response that carries one of these body
                        // codes shows the code-based message instead.
                        if(json_cache.getInt("code") == ErrorConstants.GROUP_CODE_NOT_FOUND.intValue()
                                || json_cache.getInt("code") == ErrorConstants.INVALID_PARAMETERS.intValue()){
                            Lorbeno.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Lorbeno.showErrorDialog(context, "Error", "Uh ho...The group code you entered is invalid.", "Ok", null, null);
                                }
                            });
                            return;
                        }
                        // An already-member code shows a snackbar rather than a dialog and does
                        // not navigate anywhere.
                        if(json_cache.getInt("code") == ErrorConstants.PROFILE_ALREADY_A_MEMBER.intValue()){
                            Lorbeno.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Lorbeno.showErrorSnackBar((Activity) context, "You are already a member of this group!");
                                }
                            });
                            return;
                        }
                        if(response.code() == HTTPStatusCodes.BANNED_GROUP_MEMBER){
                            Lorbeno.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Lorbeno.showErrorDialog(context, context.getString(R.string.banned_error_dialog_title),
                                            context.getString(R.string.banned_error_dialog_body),
                                            context.getString(R.string.error_dialog_button_default_text), null, null);
                                }
                            });
                            return;
                        }
                        // Any other unsuccessful response gets the default error dialog, posted to
                        // the UI thread.
                        Lorbeno.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ServerInterface.showDefaultErrorDialog(context, dialog);
                            }
                        });
                        return;

                    }
                    // From here on the response was successful, and a data object is required.
                    JSONObject data_obj = json_cache.getJSONObject("data");
                    // The popup block is optional. If Popup is missing or malformed, the exception
                    // is swallowed and the join continues. When present, its id, group and
                    // frequency are stored, and a PopUpResponse marked successful is serialized
                    // into the popup cache under the same id.
                    try{
                        Gson gson = new Gson();
                        PopUpResponse.PopUpData popUpData = gson.fromJson(data_obj.getString("Popup"), PopUpResponse.PopUpData.class);
                        SharedPref.setPopUpWindow(context, popUpData.get_id(), popUpData.getGid(), popUpData.getFrequency());
                        PopUpResponse popUpResponse = new PopUpResponse();
                        popUpResponse.setPopupData(popUpData);
                        popUpResponse.setSuccess(true);
                        String json = gson.toJson(popUpResponse, PopUpResponse.class);
                        SharedPref.setPopUpWindowCache(context, popUpData.get_id(), json);
                    }catch (Exception e){

                    }
                    // The raw Group JSON is kept both as text, for storage, and as a parsed Group.
                    // The member type is read before the null check, so a missing GroupMember also
                    // ends in the default error dialog.
                    final String groupJSON = data_obj.getJSONObject("Group").toString();
                    final Group the_group = Group.fromJson(groupJSON);
                    Integer linkID = data_obj.getJSONObject("GroupMember").getInt("type");

                    if (the_group == null) {
                        //for some reason, we have an un-parse able json string here. Irritating.
                        Log.e(TAG, "I got an un-parsable JSON from the server!");
                        ((Activity) context).runOnUiThread(() -> ServerInterface.showDefaultErrorDialog(context, dialog));
                        return;
                    }

                    // The plugin-enabled flag is stored only when the group has a non-empty id.
                    // Without plgn it defaults to false.
                    final String group_id = data_obj.getJSONObject("Group").getString("_id");
                    if(!group_id.isEmpty()){
                        SharedPref.setIsGroupPluginEnabled(context, group_id, data_obj.getJSONObject("Group").optBoolean("plgn", false));
                    }

                    final Integer finalLinkID = linkID;
                    // The member type, the group itself and its picture URL are stored in that
                    // order. The URL is an empty string when gpic is absent.
                    SharedPref.setGroupMemberType(context, mJoinerProfileId, the_group.getId(), finalLinkID);
                    SharedPref.addGroup(context, mJoinerProfileId, groupJSON, true);
                    //store the group profile image
                    SharedPref.setGroupPictureUrl(context, the_group.getId(), data_obj.getJSONObject("Group").optString("gpic", ""));
                    // For groups without plugins the dialog is dismissed now. Plugin groups keep
                    // it until moveToCorrectActivityAfterJoining deals with it.
                    if(!SharedPref.getIsGroupPluginEnabled(context, group_id)){
                        Lorbeno.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            dialog.dismiss();
                            }
                        });
                    }
                    // A paid group with packages opens its purchase flow; anything else continues as a normal join
                    try {
                        // The paid flow runs only when ispaid is true and packs is non-empty. With
                        // an empty packs array, execution drops to the normal join flow below.
                        if (data_obj.optBoolean("ispaid", false)) {
                            final JSONArray jsonArray = data_obj.getJSONArray("packs");
                            if (jsonArray.length() > 0) {
                                JSONObject group_obj = data_obj.getJSONObject("Group");
                                // showcase_url is required. If it is missing, the exception is
                                // swallowed by the catch at the end of this block, and the join
                                // continues as a normal group.
                                final String showcaseURL = group_obj.getString("showcase_url");


                                JSONObject gpl = null;
                                // A user who is already subscribed goes straight to the group
                                // chat. The current activity finishes and no package data is
                                // built.
                                if (data_obj.optBoolean("v_subr", false)) {
                                    Intent nextActivity = GroupChatActivityNew.getIntent(context, mJoinerProfileId, the_group, true, false);
                                    context.startActivity(nextActivity);
                                    ((Activity)context).finish();
                                    return;
                                } else {
                                    // The subscription is recorded as not yet subscribed, together
                                    // with the showcase URL, before the purchase screens open.
                                    PaidGroupSubscriptionManager.setCurrentSubscription(context,
                                            mJoinerProfileId,
                                            group_id,
                                            showcaseURL,
                                            PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED);
                                }
                                final PaidGroup group_plugin = new PaidGroup();
                                int i = 0;
                                // The plugin id comes from the first package entry alone. i is
                                // reset by the loops below, so its increment here has no effect on
                                // them.
                                gpl = (JSONObject) jsonArray.get(i);
                                i++;
                                //create the plgn object
                                final JSONObject GPL = gpl;

                                ArrayList<String> promoURLList = new ArrayList<String>();
                                // promo_url must be an array on the Group object. Each entry is
                                // copied in order into promoURLList.
                                JSONArray promoURLS = group_obj.getJSONArray("promo_url");
                                int length = promoURLS.length();
                                for (i = 0; i < length; i++) {
                                    promoURLList.add(promoURLS.getString(i));
                                }

                                final GroupPluginPackage[] packages = new GroupPluginPackage[jsonArray.length()];
                                for (i = 0; i < jsonArray.length(); i++) {
                                    final JSONObject obj = jsonArray.getJSONObject(i);
                                    Boolean isPackageLive;
                                    // A package counts as live only when acc is the string "2".
                                    // For example, acc "1" or a missing acc both give false.
                                    if (obj.has("acc")) {
                                        isPackageLive = obj.getString("acc").contentEquals("2");
                                    } else {
                                        isPackageLive = false;
                                    }

                                    packages[i] = new GroupPluginPackage(
                                            obj.getString("_id"),
                                            obj.getString("package_name"),
                                            obj.getString("package_desc"),
                                            obj.getString("package_price"),
                                            obj.getString("duration_unit"),
                                            obj.getString("duration_base"),
                                            isPackageLive
                                    );
                                }
                                // The group id is set twice; both values come from the Group
                                // object's _id.
                                group_plugin.setId(GPL.getString("plugin_id"));
                                group_plugin.setPromoUrls(promoURLList.toArray(new String[promoURLList.size()]));
                                group_plugin.setGroupId(group_obj.getString("_id"));
                                group_plugin.setGroupPluginPackages(packages);
                                group_plugin.setProfileId(mJoinerProfileId);
                                group_plugin.setGroupId(group_id);
                                // Only the presence of the CC_DC key matters; its value is never
                                // read.
                                group_plugin.setCcDcDisabled(data_obj.has("CC_DC"));
                                group_plugin.setGroup(the_group);

                                // A non-empty showcase URL opens PaidGroupShowcaseView with the
                                // group_plugin extra and the continue step. An empty one goes
                                // straight to PluginPackageSelectActivity. Either way the current
                                // activity finishes and the method returns.
                                if (!showcaseURL.isEmpty()) {
                                    final Intent intent = new Intent(context, PaidGroupShowcaseView.class);
                                    intent.putExtra("showcase_url", showcaseURL);
                                    intent.putExtra("group_name", group_obj.getString("name"));
                                    intent.putExtra("profile_id", mJoinerProfileId);
                                    intent.putExtra("group_plugin", group_plugin);
                                    intent.putExtra("group_id", group_obj.getString("_id"));
                                    intent.putExtra("next_step", PaidGroupShowcaseView.NEXT_STEP_CONTINUE);
                                    context.startActivity(intent);
                                    ((Activity)context).finish();

                                } else {
                                    final Intent nextActivity = new Intent(context, PluginPackageSelectActivity.class);
                                    nextActivity.putExtra("group_plugin", group_plugin);
                                    context.startActivity(nextActivity);
                                    ((Activity)context).finish();
                                }
                                return;
                            }
                        }
                    }catch (Exception e){

                    }
                    // When the group asks for a home-screen shortcut (i_shrtct), the icon is
                    // created before navigation continues.
                    if(data_obj.getJSONObject("Group").optBoolean("i_shrtct",false)){
                        //get the image from the server
                        final String imageURL = SharedPref.getGroupPictureUrl(context, group_id);
                        if(imageURL != null && !imageURL.isEmpty()){
                            Lorbeno.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Picasso must be called on the UI thread. The target is
                                    // retained so the weakly held callback survives until the load
                                    // ends.
                                    Picasso.with(context).load(imageURL).into(retainTarget(new Target() {
                                        @Override
                                        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                            // The target removes itself first, whichever callback
                                            // fires, so PENDING_TARGETS does not grow with each
                                            // join.
                                            PENDING_TARGETS.remove(this);
                                            // loaded bitmap is immutable
                                            Bitmap newbmap = bitmap.copy(bitmap.getConfig(),true);
                                            // The shortcut is created with the mutable copy, and
                                            // navigation continues only after the image is ready.
                                            Helper.createGroupShortcutIcon(context, the_group, mJoinerProfileId, newbmap);
                                            ServerInterface.moveToCorrectActivityAfterJoining(context, data_obj, the_group, mJoinerProfileId, group_id, dialog, null);
                                        }
                                        @Override
                                        public void onBitmapFailed(Drawable errorDrawable) {
                                            // A failed image load still creates the shortcut,
                                            // without an icon, and continues the join.
                                            PENDING_TARGETS.remove(this);
                                            Helper.createGroupShortcutIcon(context, the_group, mJoinerProfileId, null);
                                            ServerInterface.moveToCorrectActivityAfterJoining(context, data_obj, the_group, mJoinerProfileId, group_id, dialog, null);
                                        }

                                        @Override
                                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        }
                                    }));
                                }
                            });
                        }
                        else{
                            // With no picture URL, the shortcut is created without an icon right
                            // away.
                            Helper.createGroupShortcutIcon(context, the_group, mJoinerProfileId, null);
                            ServerInterface.moveToCorrectActivityAfterJoining(context, data_obj, the_group, mJoinerProfileId, group_id, dialog, null);
                        }

                    }else{
                        ServerInterface.moveToCorrectActivityAfterJoining(context, data_obj, the_group, mJoinerProfileId, group_id, dialog, null);
                    }

                } catch (JSONException e) {
                    // Any missing required field in a successful response lands here. Headers and
                    // body are logged, and the default error dialog is shown.
                    Log.e(TAG, "Header : " + response.headers().toString() + "Body : " + responseBodyCache);
                    Log.e(TAG, "exception", e);
                    Lorbeno.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ServerInterface.showDefaultErrorDialog(context, dialog);
                        }
                    });
                    return;
                }
            }
        });
    }

    /**
     * Joins the group on the server, caches the group locally and
     * reports the outcome (joined, already subscribed, showcase or
     * package purchase needed, or failure) to the callback.
     * */
    public static void joinGroup(final Context context, final String mJoinerProfileId, final String groupCode, final JoinGroupCallback callback) {

        // Only the path resource is read here. The host and protocol come from the Retrofit
        // service that Lorbeno.getServer returns.
        final String joinGroupUrl = context.getString(R.string.JOIN_GROUP_FULL_GPL);

        final String ah = SHA512Helper.sha512Generator(SharedPref.getAccountId(context));
        final String ACCESS_TOKEN = TokenSecurityUtility.getAccessToken(context);

        // doServerCall handles connectivity, expired tokens and error classification. Each
        // listener method below translates one of those outcomes into a JoinGroupCallback call.
        doServerCall(context, Lorbeno.getServer().joinGroup(joinGroupUrl, ACCESS_TOKEN, mJoinerProfileId, ah, groupCode), new ServerCallListener() {
            @Override
            public void onSuccess(retrofit2.Response response) {
                // The Retrofit body is cast to a raw ResponseBody. A null body is reported as a
                // join failure.
                ResponseBody body = (ResponseBody) response.body();
                if(body == null){
                    callback.onGroupJoinFailed(context.getString(R.string.error_dialog_default_title), context.getString(R.string.generic_failed_message), "Body is null");
                    return;
                }
                String responseBody = null;
                try {
                    // The body is read as a string once; this consumes the stream.
                    responseBody = body.string();
                    JSONObject json_cache = new JSONObject(responseBody);
                    JSONObject data_obj = json_cache.getJSONObject("data");
                    try{
                        Gson gson = new Gson();
                        // When Popup is absent, optString returns null and Gson yields a null
                        // object, so the next call throws. The catch swallows this, and the join
                        // continues without a popup.
                        PopUpResponse.PopUpData popUpData = gson.fromJson(data_obj.optString("Popup", null), PopUpResponse.PopUpData.class);
                        SharedPref.setPopUpWindow(context, popUpData.get_id(), popUpData.getGid(), popUpData.getFrequency());
                        PopUpResponse popUpResponse = new PopUpResponse();
                        popUpResponse.setPopupData(popUpData);
                        popUpResponse.setSuccess(true);
                        String json = gson.toJson(popUpResponse, PopUpResponse.class);
                        SharedPref.setPopUpWindowCache(context, popUpData.get_id(), json);
                    }catch (Exception e){

                    }
                    final String groupJSON = data_obj.getJSONObject("Group").toString();
                    final Group the_group = Group.fromJson(groupJSON);
                    Integer linkID = data_obj.getJSONObject("GroupMember").getInt("type");

                    // An unparseable group is raised as an exception. The outer catch turns it
                    // into onGroupJoinFailed, with this text as the detail.
                    if (the_group == null) {
                        //for some reason, we have an un-parse able json string here. Irritating.
                        throw new Exception("I got an un-parsable JSON from the server!");
                    }

                    // The same order of local writes as the deprecated join: plugin flag, member
                    // type, group, then picture URL.
                    final String group_id = data_obj.getJSONObject("Group").getString("_id");
                    if(!group_id.isEmpty()){
                        SharedPref.setIsGroupPluginEnabled(context, group_id, data_obj.getJSONObject("Group").optBoolean("plgn", false));
                    }

                    final Integer finalLinkID = linkID;
                    SharedPref.setGroupMemberType(context, mJoinerProfileId, the_group.getId(), finalLinkID);
                    SharedPref.addGroup(context, mJoinerProfileId, groupJSON, true);
                    //store the group profile image
                    SharedPref.setGroupPictureUrl(context, the_group.getId(), data_obj.getJSONObject("Group").optString("gpic", ""));

                    if (data_obj.optBoolean("ispaid", false)) {
                        final JSONArray jsonArray = data_obj.getJSONArray("packs");
                        // Unlike the deprecated join, a paid group with no packages is reported as
                        // a failure instead of continuing as a normal group.
                        if (jsonArray.length() <= 0) {
                            //wtf? invalid server response!
                            callback.onGroupJoinFailed(context.getString(R.string.error_dialog_default_title), context.getString(R.string.generic_failed_message), "Paid group but not packages provided");
                            return;
                        }
                        JSONObject group_obj = data_obj.getJSONObject("Group");
                        final String showcaseURL = group_obj.getString("showcase_url");


                        JSONObject gpl = null;
                        // An existing subscription goes to onAlreadySubscribed with a ready chat
                        // intent. Starting it is left to the callback.
                        if (data_obj.optBoolean("v_subr", false)) {
                            Intent nextActivity = GroupChatActivityNew.getIntent(context, mJoinerProfileId, the_group, true, false);
                            callback.onAlreadySubscribed(nextActivity, the_group, data_obj);
                            return;
                        } else {
                            // A not-yet-subscribed state is recorded before the showcase or
                            // package intent is handed back.
                            PaidGroupSubscriptionManager.setCurrentSubscription(context,
                                    mJoinerProfileId,
                                    group_id,
                                    showcaseURL,
                                    PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED);
                        }
                        final PaidGroup group_plugin = new PaidGroup();
                        int i = 0;
                        // The plugin id is taken from the first package entry only.
                        gpl = (JSONObject) jsonArray.get(i);
                        i++;
                        //create the plgn object
                        final JSONObject GPL = gpl;

                        ArrayList<String> promoURLList = new ArrayList<String>();
                        JSONArray promoURLS = group_obj.getJSONArray("promo_url");
                        int length = promoURLS.length();
                        for (i = 0; i < length; i++) {
                            promoURLList.add(promoURLS.getString(i));
                        }

                        final GroupPluginPackage[] packages = new GroupPluginPackage[jsonArray.length()];
                        for (i = 0; i < jsonArray.length(); i++) {
                            final JSONObject obj = jsonArray.getJSONObject(i);
                            Boolean isPackageLive;
                            // Live means acc equals "2". A missing acc marks the package as not
                            // live.
                            if (obj.has("acc")) {
                                isPackageLive = obj.getString("acc").contentEquals("2");
                            } else {
                                isPackageLive = false;
                            }

                            packages[i] = new GroupPluginPackage(
                                    obj.getString("_id"),
                                    obj.getString("package_name"),
                                    obj.getString("package_desc"),
                                    obj.getString("package_price"),
                                    obj.getString("duration_unit"),
                                    obj.getString("duration_base"),
                                    isPackageLive
                            );
                        }
                        group_plugin.setId(GPL.getString("plugin_id"));
                        group_plugin.setPromoUrls(promoURLList.toArray(new String[promoURLList.size()]));
                        group_plugin.setGroupId(group_obj.getString("_id"));
                        group_plugin.setGroupPluginPackages(packages);
                        group_plugin.setProfileId(mJoinerProfileId);
                        group_plugin.setGroupId(group_id);
                        // The presence of CC_DC alone marks card payments as disabled.
                        group_plugin.setCcDcDisabled(data_obj.has("CC_DC"));
                        group_plugin.setGroup(the_group);

                        // Here the intents are only built and passed back:
                        // onShowCaseViewNeedsToOpen when a showcase URL exists, otherwise
                        // onPaidGroupBuyNeeded.
                        if (!showcaseURL.isEmpty()) {
                            final Intent intent = new Intent(context, PaidGroupShowcaseView.class);
                            intent.putExtra("showcase_url", showcaseURL);
                            intent.putExtra("group_name", group_obj.getString("name"));
                            intent.putExtra("profile_id", mJoinerProfileId);
                            intent.putExtra("group_plugin", group_plugin);
                            intent.putExtra("group_id", group_obj.getString("_id"));
                            intent.putExtra("next_step", PaidGroupShowcaseView.NEXT_STEP_CONTINUE);
                            callback.onShowCaseViewNeedsToOpen(intent);
                        } else {
                            final Intent nextActivity = new Intent(context, PluginPackageSelectActivity.class);
                            nextActivity.putExtra("group_plugin", group_plugin);
                            callback.onPaidGroupBuyNeeded(nextActivity);
                        }
                    } else {
                        // Non-paid groups may need a shortcut. onGroupJoined fires after the
                        // shortcut is created, and that happens later from Picasso's callback when
                        // an image URL exists.
                        if(data_obj.getJSONObject("Group").optBoolean("i_shrtct",false)){
                            //get the image from the server
                            final String imageURL = SharedPref.getGroupPictureUrl(context, group_id);
                            if(imageURL != null && !imageURL.isEmpty()){
                                Lorbeno.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Picasso is started on the UI thread, and the target is
                                        // retained until it reports back.
                                        Picasso.with(context).load(imageURL).into(retainTarget(new Target() {
                                            @Override
                                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                                PENDING_TARGETS.remove(this);
                                                // loaded bitmap is immutable
                                                Bitmap newbmap = bitmap.copy(bitmap.getConfig(),true);
                                                Helper.createGroupShortcutIcon(context, the_group, mJoinerProfileId, newbmap);
                                                callback.onGroupJoined(the_group, mJoinerProfileId, data_obj);
                                            }
                                            @Override
                                            public void onBitmapFailed(Drawable errorDrawable) {
                                                PENDING_TARGETS.remove(this);
                                                // A failed image still produces a shortcut without
                                                // an icon, and the join is still reported as a
                                                // success.
                                                Helper.createGroupShortcutIcon(context, the_group, mJoinerProfileId, null);
                                                callback.onGroupJoined(the_group, mJoinerProfileId, data_obj);
                                            }

                                            @Override
                                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                            }
                                        }));
                                    }
                                });
                            }
                            else{
                                Helper.createGroupShortcutIcon(context, the_group, mJoinerProfileId, null);
                                callback.onGroupJoined(the_group, mJoinerProfileId, data_obj);
                            }

                        }else{
                            callback.onGroupJoined(the_group, mJoinerProfileId, data_obj);
                        }

                    }
                }catch (Exception e){
                    callback.onGroupJoinFailed(context.getString(R.string.error_dialog_default_title), context.getString(R.string.generic_failed_message), e.getMessage());
                }
            }

            @Override
            public void onTokenRefreshed() {
                // The retry rereads the token and rebuilds the Retrofit call from scratch.
                joinGroup(context, mJoinerProfileId, groupCode, callback);
            }

            @Override
            public void onGenericFailure(GenericException failureException) {
                // The exception's localized message becomes the user-facing text.
                callback.onGroupJoinFailed(context.getString(R.string.error_dialog_default_title), failureException.getLocalizedMessage(), failureException.getMessage());
            }

            @Override
            public void onFailedCustom(GeneralException failureException) {
                // Checked in order: the RETRIES_EXCEEDED HTTP status, then the body codes for
                // group-not-found and already-member, then the banned HTTP status. Anything else,
                // including INVALID_PARAMETERS, gets the generic message.
                if(failureException.getError().getHttpCode() == HTTPStatusCodes.RETRIES_EXCEEDED){
                    callback.onGroupJoinFailed(
                            context.getString(R.string.limit_exceeded),
                            context.getString(R.string.limit_exceeded_body),
                            failureException.getMessage()
                    );
                }else if(failureException.getError().getCode() == ErrorConstants.GROUP_CODE_NOT_FOUND.intValue()){
                    callback.onGroupJoinFailed(
                            context.getString(R.string.error_dialog_default_title),
                            context.getString(R.string.group_not_found_error_generic),
                            failureException.getMessage()
                    );
                }else if(failureException.getError().getCode() == ErrorConstants.PROFILE_ALREADY_A_MEMBER.intValue()){
                    callback.onGroupJoinFailed(
                            context.getString(R.string.error_dialog_default_title),
                            context.getString(R.string.already_member_of_group),
                            failureException.getMessage()
                    );
                }else if(failureException.getError().getHttpCode() == HTTPStatusCodes.BANNED_GROUP_MEMBER){
                    callback.onGroupJoinFailed(
                            context.getString(R.string.error_dialog_default_title),
                            context.getString(R.string.banned_error_dialog_body),
                            failureException.getMessage()
                    );
                }else{
                    callback.onGroupJoinFailed(
                            context.getString(R.string.error_dialog_default_title),
                            context.getString(R.string.generic_failed_message),
                            failureException.getMessage()
                    );
                }
            }

            @Override
            public void onNoNetworkFound() {
                // Reached when doServerCall finds no network. No request was sent.
                callback.onGroupJoinFailed(
                        context.getString(R.string.error_dialog_default_title),
                        context.getString(R.string.no_internet_found_longer),
                        "No internet"
                        );
            }

            @Override
            public void onSpecialSuccess(String json) {
                // A SpecialSuccess is still reported to the callback as a join failure, with its
                // JSON as the detail.
                callback.onGroupJoinFailed(
                        context.getString(R.string.error_dialog_default_title),
                        context.getString(R.string.generic_failed_message),
                        json
                );
            }

        });
    }

    /**
     * Dismisses the progress dialog if there is one and shows the default error dialog. Every call
     * site posts this to the UI thread first, since it touches dialogs.
     */
    private static void showDefaultErrorDialog(Context context, MaterialDialog progressDialog){
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        Lorbeno.showErrorDialog(context, context.getString(R.string.error_dialog_default_title),
                context.getString(R.string.error_dialog_default_body),
                context.getString(R.string.error_dialog_button_default_text), null, null);
    }

    /**
     * Chooses where to go after a free join and finishes the current Activity. Each branch opens
     * NormalGroupShowcaseView when the group's j_promo_url is non-empty and otherwise opens the
     * group chat. Plugin-enabled groups first cache gpldata, or queue a background job when it is
     * missing. dialog and deepLinkData may be null.
     */
    public static void moveToCorrectActivityAfterJoining(final Context context, JSONObject data_obj, final Group the_group, final String mJoinerProfileId, final String group_id, final MaterialDialog dialog, final DeepLinkData deepLinkData){
        // The dialog is shown again here; the deprecated join dismissed it earlier for groups
        // without plugins.
        Lorbeno.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(dialog != null){
                    dialog.show();
                }
            }
        });
        // This flag was stored from the plgn field during the join, so it reflects the response
        // being handled.
        if(SharedPref.getIsGroupPluginEnabled(context, group_id)){
            try {
                // gpldata is required in this branch. If it is missing, the JSONException path
                // below takes over.
                final String plgn_raw_json = data_obj.getString("gpldata");
                Log.d(TAG, "moveToCorrectActivityAfterJoining: "+plgn_raw_json);
                // The plugin data is cached under the joining profile and group, the same key
                // silentGroupPluginCall writes.
                SharedPref.setGroupPluginCache(context, mJoinerProfileId, group_id, plgn_raw_json);
                    Lorbeno.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(dialog != null){
                                dialog.dismiss();
                            }
                        }
                    });

                    String subscription_url = null;
                    try{
                        JSONObject groupData = data_obj.getJSONObject("Group");
                        // optString returns an empty string when j_promo_url is absent, so
                        // subscription_url stays null only if the Group object itself is missing.
                        subscription_url = groupData.optString("j_promo_url");
                    }catch (JSONException  e){
                        e.printStackTrace();
                    }
                    Log.d(TAG, "onResponse: KCKC PROMO" + subscription_url);
                    if(subscription_url != null && !subscription_url.isEmpty()){
                        Intent next_activity_inner = new Intent(context, NormalGroupShowcaseView.class);
                        next_activity_inner.putExtra("active_profile_id", mJoinerProfileId);
                        Bundle bundleV1 = new Bundle();
                        bundleV1.setClassLoader(Group.class.getClassLoader());
                        // The Group travels as a Parcelable inside its own bundle, with the Group
                        // class loader set so the receiving side can unparcel it.
                        bundleV1.putParcelable("GROUP_DETAIL", the_group);
                        next_activity_inner.putExtra("GROUP_DETAIL_BUNDLE", bundleV1);
                        next_activity_inner.putExtra("emit_join_group", true);
                        next_activity_inner.putExtra("showcase_url", subscription_url);
                        // SINGLE_TOP lets an existing instance at the top of the stack receive the
                        // intent instead of stacking a copy.
                        next_activity_inner.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(next_activity_inner);
                        ((Activity)context).finish();
                    }else{
                        // deepLinkData is forwarded only to the chat screen; the showcase intent
                        // does not carry it.
                        context.startActivity(GroupChatActivityNew.getIntent(context, mJoinerProfileId, the_group, true, false, deepLinkData));
                        ((Activity)context).finish();
                    }

            } catch (JSONException e) {
                e.printStackTrace();
                Lorbeno.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(dialog != null){
                            dialog.dismiss();
                        }
                    }
                });
                // Without gpldata in the response, a job is queued to fetch and cache the group's
                // plugins, and navigation continues without waiting for it.
                Lorbeno.getInstance().getJobManager().addJob(new QueryAndCacheGroupPluginsJob(group_id, mJoinerProfileId));
                Lorbeno.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(dialog != null){
                            dialog.dismiss();
                        }
                    }
                });
                String subscription_url = null;
                try{
                    JSONObject groupData = data_obj.getJSONObject("Group");
                    subscription_url = groupData.optString("j_promo_url");
                }catch (JSONException ee){
                    ee.printStackTrace();
                    // If the Group object is missing, the default error dialog is posted.
                    // subscription_url stays null, so the code still goes on to the chat screen.
                    Lorbeno.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ServerInterface.showDefaultErrorDialog(context, dialog);
                        }
                    });
                }
                if(subscription_url != null && !subscription_url.isEmpty()){
                    Intent next_activity_inner = new Intent(context, NormalGroupShowcaseView.class);
                    next_activity_inner.putExtra("active_profile_id", mJoinerProfileId);
                    Bundle bundleV1 = new Bundle();
                    bundleV1.setClassLoader(Group.class.getClassLoader());
                    bundleV1.putParcelable("GROUP_DETAIL", the_group);
                    next_activity_inner.putExtra("GROUP_DETAIL_BUNDLE", bundleV1);
                    next_activity_inner.putExtra("emit_join_group", true);
                    next_activity_inner.putExtra("showcase_url", subscription_url);
                    next_activity_inner.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(next_activity_inner);
                    ((Activity)context).finish();
                }else{
                    context.startActivity(GroupChatActivityNew.getIntent(context, mJoinerProfileId, the_group, true, false, deepLinkData));
                    ((Activity)context).finish();
                }
            }
        }else{
            // Groups without plugins skip plugin caching and choose the next screen the same way.
            String subscription_url = null;
            try{
                JSONObject groupData = data_obj.getJSONObject("Group");
                subscription_url = groupData.optString("j_promo_url");
            }catch (JSONException e){
                e.printStackTrace();
            }
            Log.d(TAG, "onResponse: KCKC PROMO" + subscription_url);
            if(subscription_url != null && !subscription_url.isEmpty()){
                Intent next_activity_inner = new Intent(context, NormalGroupShowcaseView.class);
                next_activity_inner.putExtra("active_profile_id", mJoinerProfileId);
                Bundle bundleV1 = new Bundle();
                bundleV1.setClassLoader(Group.class.getClassLoader());
                bundleV1.putParcelable("GROUP_DETAIL", the_group);
                next_activity_inner.putExtra("GROUP_DETAIL_BUNDLE", bundleV1);
                next_activity_inner.putExtra("emit_join_group", true);
                next_activity_inner.putExtra("showcase_url", subscription_url);
                next_activity_inner.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(next_activity_inner);
                ((Activity)context).finish();
            }else{
                context.startActivity(GroupChatActivityNew.getIntent(context, mJoinerProfileId, the_group, true, false, deepLinkData));
                ((Activity)context).finish();
            }
        }
    }



    /**
     * Fetches autocomplete suggestions from the search host with no dialog and no connectivity
     * check. On success the listener receives false and the raw response text; every failure gives
     * true and null.
     */
    public static void fetchAutoCompleteGroupSearchWithoutDialogs(final Context context, String aid, String query, final OnCallbackMethodListener successCallback) {
        final String a_id = aid;
        final String query_string = query;

        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        final String API_SERVER_PROTOCOL = context.getString(R.string.API_SERVER_PROTOCOL);
        final String API_SERVER_HOST = context.getString(R.string.SEARCH_SERVER_HOST);
        final String API_SERVER_PORT = context.getString(R.string.API_HOST_PORT);
        final String API_VERSION = context.getString(R.string.API_VERSION);
        final String FETCH_AUTO_COMPLETE_SEARCH = context.getString(R.string.SEARCH_AUTH_AUTOCOMPLETE);

        final String ACCESS_TOKEN;
        final String API_MD5_CHECKSUM;

        API_MD5_CHECKSUM = SHA512Helper.sha512Generator(SharedPref.getAccountId(context.getApplicationContext()));
        ACCESS_TOKEN = TokenSecurityUtility.getAccessToken(context.getApplicationContext());

        // Only the query is URL-encoded. For example, "math class" becomes "math%20class"; the
        // account id is inserted as it is.
        final String final_url = String.format("%s://%s:%s%s?q_uery=%s&a_id=%s", API_SERVER_PROTOCOL, API_SERVER_HOST, API_SERVER_PORT,
                FETCH_AUTO_COMPLETE_SEARCH, Uri.encode(query_string), a_id);


        Request request = new Request.Builder()
                .url(final_url)
                .addHeader("x-access-token", ACCESS_TOKEN)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                successCallback.run(true, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed only to make sure it is valid JSON; the listener receives the
                // original string, not the parsed object.
                if(response.isSuccessful()&&response.code()==HTTPStatusCodes.SUCCESS){
                    String response_body = response.body().string();
                    JSONObject j =  null;
                    try {
                        j = new JSONObject(response_body);
                        successCallback.run(false, response_body);

                    } catch (JSONException e) {
                        successCallback.run(true, null);
                    }

                }else{
                    // The expired-token check here uses the ACCESS_TOKEN_EXPIRED constant, and the
                    // retry sends the same query again.
                    if(response.code() == HTTPStatusCodes.ACCESS_TOKEN_EXPIRED){
                        GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                            @Override
                            public void run() {
                                ServerInterface.fetchAutoCompleteGroupSearchWithoutDialogs(context, aid, query, successCallback);
                            }
                        }, context);
                    }else{
                        successCallback.run(true, null);
                    }
                }


            }
        });
    }

    /**
     * Fetches one page of group search results. start is the offset and ipp the page size; both
     * are formatted with %s. For example, start 20 and ipp 10 add "&start=20&ipp=10", and a null
     * value would become the text "null". The listener gets false and the raw body on success, or
     * true and null otherwise.
     */
    public static void fetchGroupSearchResults(final Context context, String query, String aid, Integer start, Integer ipp, final OnCallbackMethodListener successCallback) {
        final String a_id = aid;
        final String query_string = query;
        final Integer s = start;
        final Integer i = ipp;

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = Lorbeno.isNetworkAvailable(cm);
        if (!isConnected) {
            Lorbeno.showErrorSnackBar((Activity)context, context.getString(R.string.no_internet_found_longer));
            return;
        }

        // Unlike the autocomplete call, this one shows a progress dialog and refuses to run
        // offline, showing a snackbar and never calling the listener.
        final MaterialDialog dialog = Lorbeno.showProgressDialog((Activity)context, context.getString(R.string.standard_loading_dialog_title), context.getString(R.string.standard_loading_dialog_text));
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .addInterceptor(new ChuckerInterceptor(Lorbeno.getInstance()))
                .build();

        final String API_SERVER_PROTOCOL = context.getString(R.string.API_SERVER_PROTOCOL);
        final String API_SERVER_HOST = context.getString(R.string.SEARCH_SERVER_HOST);
        final String API_SERVER_PORT = context.getString(R.string.API_HOST_PORT);
        final String API_VERSION = context.getString(R.string.API_VERSION);
        final String FETCH_SEARCH_FULL = context.getString(R.string.SEARCH_AUTH_SEARCH_FULL);

        final String ACCESS_TOKEN;
        final String API_MD5_CHECKSUM;

        API_MD5_CHECKSUM = SHA512Helper.sha512Generator(SharedPref.getAccountId(context.getApplicationContext()));
        ACCESS_TOKEN = TokenSecurityUtility.getAccessToken(context.getApplicationContext());

        final String final_url = String.format("%s://%s:%s%s?q_uery=%s&a_id=%s&start=%s&ipp=%s", API_SERVER_PROTOCOL, API_SERVER_HOST, API_SERVER_PORT,
                FETCH_SEARCH_FULL, Uri.encode(query_string), a_id, s,i);


        Request request = new Request.Builder()
                .url(final_url)
                .addHeader("x-access-token", ACCESS_TOKEN)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
                successCallback.run(true, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });

                // As in the autocomplete call, the JSON is validated but passed on as raw text.
                if(response.isSuccessful()&&response.code()==HTTPStatusCodes.SUCCESS){
                    String response_body = response.body().string();
                    JSONObject j =  null;
                    try {
                        j = new JSONObject(response_body);
                        successCallback.run(false, response_body);

                    } catch (JSONException e) {
                        successCallback.run(true, null);
                    }

                }else{
                    if(response.code() == HTTPStatusCodes.ACCESS_TOKEN_EXPIRED){
                        GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                            @Override
                            public void run() {
                                // The retry reuses the same query and page position, so the caller
                                // receives the page it asked for.
                                ServerInterface.fetchGroupSearchResults(context, query, aid, start, ipp, successCallback);
                            }
                        }, context);
                    }else{
                        successCallback.run(true, null);
                    }
                }


            }
        });
    }

    /**
     * Loads a page of a trend listing whose path is given by the caller. For example, path
     * "popular" gives the endpoint "/trend/popular". The listener gets false and the raw body on
     * success, or true and null otherwise.
     */
    public static void fetchHomeGroupSearchMore(final Context context, String path, String aid, Integer start, Integer ipp, final OnCallbackMethodListener successCallback) {
        final String a_id = aid;

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = Lorbeno.isNetworkAvailable(cm);
        if (!isConnected) {
            Lorbeno.showErrorSnackBar((Activity) context, context.getString(R.string.no_internet_found_longer));
            return;
        }

        final MaterialDialog dialog = Lorbeno.showProgressDialog((Activity) context, context.getString(R.string.standard_loading_dialog_title), context.getString(R.string.standard_loading_dialog_text));
        // Only the first page keeps the loading dialog. For any start above zero it is dismissed
        // at once, so later pages load without blocking the screen. start must not be null, or the
        // comparison throws.
        if(start > 0){
            dialog.dismiss();
        }

        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .addInterceptor(new ChuckerInterceptor(Lorbeno.getInstance()))
                .build();

        final String API_SERVER_PROTOCOL = context.getString(R.string.API_SERVER_PROTOCOL);
        final String API_SERVER_HOST = context.getString(R.string.API_SERVER_HOST);
        final String API_SERVER_PORT = context.getString(R.string.API_HOST_PORT);
        final String API_VERSION = context.getString(R.string.API_VERSION);
        final String FETCH_SEARCH_FULL = "/trend/" + path;

        final String ACCESS_TOKEN;
        final String API_MD5_CHECKSUM;

        API_MD5_CHECKSUM = SHA512Helper.sha512Generator(SharedPref.getAccountId(context.getApplicationContext()));
        ACCESS_TOKEN = TokenSecurityUtility.getAccessToken(context.getApplicationContext());

        // This URL carries only the account id and paging values; there is no query parameter.
        final String final_url = String.format("%s://%s:%s%s?a_id=%s&start=%s&ipp=%s", API_SERVER_PROTOCOL, API_SERVER_HOST, API_SERVER_PORT,
                FETCH_SEARCH_FULL, a_id, start, ipp);


        Request request = new Request.Builder()
                .url(final_url)
                .addHeader("x-access-token", ACCESS_TOKEN)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
                successCallback.run(true, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });

                if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS) {
                    String response_body = response.body().string();
                    JSONObject j = null;
                    try {
                        j = new JSONObject(response_body);
                        successCallback.run(false, response_body);

                    } catch (JSONException e) {
                        successCallback.run(true, null);
                    }

                } else {
                    if (response.code() == HTTPStatusCodes.ACCESS_TOKEN_EXPIRED) {
                        GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                            @Override
                            public void run() {
                                // The retry keeps the same path and paging values.
                                ServerInterface.fetchHomeGroupSearchMore(context, path, aid, start, ipp, successCallback);
                            }
                        }, context);
                    } else {
                        successCallback.run(true, null);
                    }
                }


            }
        });
    }

    /**
     * Loads the home search listing for an account from the main API host rather than the search
     * host. The listener gets false and the raw body on success, or true and null otherwise.
     */
    public static void fetchHomeGroupSearch(final Context context, String aid, final OnCallbackMethodListener successCallback) {
        final String a_id = aid;

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = Lorbeno.isNetworkAvailable(cm);
        if (!isConnected) {
            Lorbeno.showErrorSnackBar((Activity)context, context.getString(R.string.no_internet_found_longer));
            return;
        }

        final MaterialDialog dialog = Lorbeno.showProgressDialog((Activity)context, context.getString(R.string.standard_loading_dialog_title), context.getString(R.string.standard_loading_dialog_text));
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .addInterceptor(new ChuckerInterceptor(Lorbeno.getInstance()))
                .build();

        final String API_SERVER_PROTOCOL = context.getString(R.string.API_SERVER_PROTOCOL);
        final String API_SERVER_HOST = context.getString(R.string.API_SERVER_HOST);
        final String API_SERVER_PORT = context.getString(R.string.API_HOST_PORT);
        final String API_VERSION = context.getString(R.string.API_VERSION);
        final String FETCH_SEARCH_FULL = context.getString(R.string.SEARCH_AUTH_HOME);

        final String ACCESS_TOKEN;
        final String API_MD5_CHECKSUM;

        API_MD5_CHECKSUM = SHA512Helper.sha512Generator(SharedPref.getAccountId(context.getApplicationContext()));
        ACCESS_TOKEN = TokenSecurityUtility.getAccessToken(context.getApplicationContext());

        // The account id is the only query parameter.
        final String final_url = String.format("%s://%s:%s%s?a_id=%s", API_SERVER_PROTOCOL, API_SERVER_HOST, API_SERVER_PORT,
                FETCH_SEARCH_FULL, a_id);


        Request request = new Request.Builder()
                .url(final_url)
                .addHeader("x-access-token", ACCESS_TOKEN)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
                successCallback.run(true, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });

                if(response.isSuccessful()&&response.code()==HTTPStatusCodes.SUCCESS){
                    String response_body = response.body().string();
                    JSONObject j =  null;
                    try {
                        j = new JSONObject(response_body);
                        successCallback.run(false, response_body);

                    } catch (JSONException e) {
                        successCallback.run(true, null);
                    }

                }else{
                    if(response.code() == HTTPStatusCodes.ACCESS_TOKEN_EXPIRED){
                        GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                            @Override
                            public void run() {
                                ServerInterface.fetchHomeGroupSearch(context, aid, successCallback);
                            }
                        }, context);
                    }else{
                        successCallback.run(true, null);
                    }
                }


            }
        });
    }

    /**
     * Leaves a group on the server with a PUT request. Note the argument order: group id first,
     * then profile id. On success it clears local subscription and plugin state, deletes the
     * stored group and calls the listener with false on the UI thread. Failures show a snackbar or
     * dialog and never call the listener.
     */
    public static void leaveGroupOnServer(final Context context, String gid, String pid, final OnCallbackMethodListener successCallback){
        final String p_id = pid;
        final String g_id = gid;

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = Lorbeno.isNetworkAvailable(cm);
        if (!isConnected) {
            Lorbeno.showErrorSnackBar((Activity)context, context.getString(R.string.no_internet_found_longer));
            return;
        }

        final MaterialDialog dialog = Lorbeno.showProgressDialog((Activity)context, context.getString(R.string.leave_group_processing_title), context.getString(R.string.standard_loading_dialog_text));
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(context.getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(context.getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .addInterceptor(new ChuckerInterceptor(Lorbeno.getInstance()))
                .build();

        final String API_SERVER_PROTOCOL = context.getString(R.string.API_SERVER_PROTOCOL);
        final String API_SERVER_HOST = context.getString(R.string.API_SERVER_HOST);
        final String API_SERVER_PORT = context.getString(R.string.API_HOST_PORT);
        final String API_VERSION = context.getString(R.string.API_VERSION);
        final String GROUP_LEAVE = context.getString(R.string.GROUP_LEAVE);

        final String ACCESS_TOKEN;
        final String AH;

        AH = SHA512Helper.sha512Generator(SharedPref.getAccountId(context.getApplicationContext()));
        ACCESS_TOKEN = TokenSecurityUtility.getAccessToken(context.getApplicationContext());

        final String final_url = String.format("%s://%s:%s%s", API_SERVER_PROTOCOL, API_SERVER_HOST, API_SERVER_PORT,
                GROUP_LEAVE);
        // The body carries the profile, the group, the token as tokn, and ah from SHA512Helper.
        String postBody = String.format("{\"p_id\" : \"%s\",\"g_id\" : \"%s\",\"tokn\" : \"%s\",\"ah\" : \"%s\"}",
                p_id,
                g_id,
                ACCESS_TOKEN,
                AH
        );
        RequestBody body = RequestBody.create(JSON, postBody);
        Request request = new Request.Builder()
                .url(final_url)
                .put(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "exception", e);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        Lorbeno.showErrorSnackBar((Activity)context, context.getString(R.string.failed_leave_group));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed before the status is examined. A non-JSON body, even on a
                // 498, takes the JSONException path below.
                String responseBodyCache = response.body().string();
                try {
                    JSONObject json_cache = new JSONObject(responseBodyCache);
                    if (response.isSuccessful()) {
                        // Local cleanup comes before the UI update: the subscription keys, the
                        // plugin-enabled flag and the plugin cache for this profile and group are
                        // removed.
                        PaidGroupSubscriptionManager.removeSubscriptionKeys(context,
                                pid,
                                gid);

                        SharedPref.removeIsGroupPluginEnabled((Activity) context, gid);
                        SharedPref.removeGroupPluginCache(context, pid, g_id);
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar((Activity)context, context.getString(R.string.successfully_leave_group));
                                // The group is deleted before the listener runs, so the listener
                                // already sees it removed.
                                SharedPref.deleteGroup(context, p_id, g_id);
                                successCallback.run(false, "");
                            }
                        });
                    }else if(response.code() == 498){
                        ((Activity) context).runOnUiThread(dialog::dismiss);
                        // The dialog is dismissed before the token refresh. The retried call shows
                        // its own dialog.
                        GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                            @Override
                            public void run() {
                                ServerInterface.leaveGroupOnServer(context, gid, pid, successCallback);
                            }
                        }, context);
                    }else if (response.code() == HTTPStatusCodes.NOT_FOUND && json_cache.getInt("code") == ErrorConstants.USER_IS_BANNED_IN_THE_GROUP.intValue()) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(context instanceof ActivityStateManager && ((ActivityStateManager) context).getActive()) {
                                    dialog.dismiss();
                                    Lorbeno.showErrorDialog((Activity) context, context.getString(R.string.banned_error_dialog_title),
                                            context.getString(R.string.banned_error_dialog_body),
                                            context.getString(R.string.error_dialog_button_default_text), null, null);
                                }
                            }
                        });
                    } else {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Lorbeno.showErrorSnackBar((Activity)context, context.getString(R.string.failed_leave_group));
                            }
                        });
                    }

                } catch (JSONException e) {
                    Log.e(TAG, "Header : " + response.headers().toString() + "Body : " + responseBodyCache);
                    Log.e(TAG, "exception", e);
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            // The failure dialog appears only while the activity reports itself
                            // active; the progress dialog is dismissed either way.
                            if(context instanceof ActivityStateManager && ((ActivityStateManager) context).getActive()) {
                                Lorbeno.showErrorDialog((Activity) context, context.getString(R.string.generic_failed_message_header),
                                        context.getString(R.string.generic_failed_message),
                                        context.getString(R.string.generic_failed_dialog_button_default_text), null, null);
                            }
                        }
                    });

                }


            }
        });
    }

    /**
     * Runs a Retrofit call and sorts its outcome into the ServerCallListener methods. The
     * pre-checks run in this order: null context, missing ConnectivityManager, no network, null
     * call. Each reports once and returns before anything is sent. Token refresh is left to the
     * listener's onTokenRefreshed, which has to issue a new call itself.
     */
    public static void doServerCall(final Context context, retrofit2.Call call, final ServerCallListener serverCallListener){
        if(context == null){
            // Pre-check failures use an APIError with HTTP code and code both 0, so listeners can
            // tell them apart from real server responses.
            APIError errorObj = new APIError();
            errorObj.setHttpCode(0);
            errorObj.setCode(0);
            errorObj.setMessage("Unable to find some base context for this call");
            serverCallListener.onFailedCustom(new GeneralException(errorObj));
            return;
        }
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm == null){
            APIError errorObj = new APIError();
            errorObj.setHttpCode(0);
            errorObj.setCode(0);
            errorObj.setMessage("Unable to get system connectivity services");
            serverCallListener.onFailedCustom(new GeneralException(errorObj));
            return;
        }
        boolean isConnected = Lorbeno.isNetworkAvailable(cm);
        if (!isConnected) {
            serverCallListener.onNoNetworkFound();
            return;
        }
        if(call == null){
            APIError errorObj = new APIError();
            errorObj.setHttpCode(0);
            errorObj.setCode(0);
            errorObj.setMessage("Call is null");
            serverCallListener.onFailedCustom(new GeneralException(errorObj));
            return;
        }
        // A Retrofit Call can be executed only once, so a clone is enqueued. The caller's call
        // object stays unexecuted and can be passed in again.
        call.clone().enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                try {
                    // isSuccessful covers 200 to 299, so this test is true for every non-2xx
                    // status. For example, 201 goes straight to onSuccess, while 404 is run
                    // through checkResponseSanity.
                    if(!response.isSuccessful() && response.code() != 200){
                        // only unsuccessful responses are sanity-checked; the check throws the matching failure
                        if(ServerErrorUtil.checkResponseSanity(response)){
                            serverCallListener.onSuccess(response);
                        }
                    } else {
                        serverCallListener.onSuccess(response);
                    }
                } catch (TokenExpiredException e) {
                    CustomLog.getInstance().d(TAG, e.getMessage());
                    ServerErrorUtil.refreshToken(context, new OnSuccessfulMethodListener() {
                        @Override
                        public void run() {
                            serverCallListener.onTokenRefreshed();
                        }
                    });
                } catch (GenericException e) {
                    CustomLog.getInstance().d(TAG, e.getMessage());
                    serverCallListener.onGenericFailure(e);
                }catch (GeneralException e) {
                    CustomLog.getInstance().d(TAG, e.getMessage());
                    serverCallListener.onFailedCustom(e);
                }catch (SpecialSuccess e) {
                    CustomLog.getInstance().d(TAG, e.getMessage());
                    serverCallListener.onSpecialSuccess(e.getJson());
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                // Transport errors, such as timeouts or lost connections, become an APIError with
                // the throwable's message and codes of 0, delivered through onFailedCustom.
                CustomLog.getInstance().d(TAG, t.getMessage());
                APIError errorObj = new APIError();
                errorObj.setMessage(t.getMessage());
                errorObj.setSuccess(false);
                errorObj.setCode(0);
                errorObj.setHttpCode(0);
                serverCallListener.onFailedCustom(new GeneralException(errorObj));
            }
        });
    }



}
