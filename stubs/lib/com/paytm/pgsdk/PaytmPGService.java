/*
 * Stand-in for com.paytm.pgsdk.PaytmPGService (Paytm PG SDK, not served by any registry).
 * It never takes money: every transaction answers as cancelled by the user, unless a test has
 * called succeedNextTransaction() first. A success is first posted to the order's CALLBACK_URL, as
 * the gateway reports it to the merchant's server, signed as the gateway signs it: CHECKSUMHASH is
 * the HMAC-SHA256 (Base64), with the key the gateway holds for the order's merchant id, of the
 * other fields as key=value joined by '|' in key order.
 */
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs one Paytm transaction for an order. The real gateway page is not opened; the outcome is
 * posted to the callback on the main thread, as the gateway activity would report it.
 */
public class PaytmPGService {
    /** The merchants known to the gateway (the local payment server's) and their keys. */
    private static final Map<String, String> MERCHANT_KEYS = Collections.singletonMap("LOCAL0000000001", "local-merchant-key-0001");
    private static boolean sSucceedNext;

    private PaytmOrder mOrder;

    private PaytmPGService() {
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    /**
     * Test hook: the next transaction started reports success (STATUS TXN_SUCCESS) instead of
     * a cancellation. Only tests call this.
     */
    public static synchronized void succeedNextTransaction() {
        sSucceedNext = true;
    }

    private static synchronized boolean takeSucceedNext() {
        boolean succeed = sSucceedNext;
        sSucceedNext = false;
        return succeed;
    }

    /** The certificate argument is unused (the app passes null). */
    public synchronized void initialize(PaytmOrder order, PaytmMerchant merchant, Object clientCertificate) {
        mOrder = order;
    }

    public synchronized void startPaymentTransaction(Context context, boolean disableSsl, boolean enableAutoRetry,
                                                     final PaytmPaymentTransactionCallback callback) {
        final PaytmOrder order = mOrder;
        final boolean succeed = order != null && takeSucceedNext();
        final Handler main = new Handler(Looper.getMainLooper());
        final Runnable report = new Runnable() {
            @Override
            public void run() {
                if (order == null) {
                    callback.someUIErrorOccurred("Transaction not initialized");
                } else if (succeed) {
                    callback.onTransactionSuccess(successResponse(order));
                } else {
                    callback.onBackPressedCancelTransaction();
                }
            }
        };
        if (!succeed) {
            main.post(report);
            return;
        }
        postToMerchant(order.getRequestParamMap().get("CALLBACK_URL"), successResponse(order), main, report);
    }

    /** Posts the response to the merchant's server, then reports on main, told or not. */
    private static void postToMerchant(String callbackUrl, Bundle response, final Handler main, final Runnable report) {
        HttpUrl url = callbackUrl == null ? null : HttpUrl.parse(callbackUrl);
        if (url == null) {
            // The merchant's server is told nothing; the app still hears of the success.
            main.post(report);
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (String key : response.keySet()) {
            form.add(key, response.getString(key));
        }
        new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(report);
            }

            @Override
            public void onResponse(Call call, Response answer) {
                answer.close();
                main.post(report);
            }
        });
    }

    private static Bundle successResponse(PaytmOrder order) {
        Map<String, String> params = order.getRequestParamMap();
        Bundle response = new Bundle();
        response.putString("ORDERID", params.get("ORDER_ID"));
        response.putString("MID", params.get("MID"));
        response.putString("TXNAMOUNT", params.get("TXN_AMOUNT"));
        response.putString("STATUS", "TXN_SUCCESS");
        response.putString("RESPCODE", "01");
        response.putString("CHECKSUMHASH", checksum(response, MERCHANT_KEYS.get(params.get("MID"))));
        return response;
    }

    /** The checksum of the response's fields with the merchant's key ("" for an unknown merchant). */
    private static String checksum(Bundle response, String merchantKey) {
        if (merchantKey == null) {
            return "";
        }
        TreeMap<String, String> fields = new TreeMap<>();
        for (String key : response.keySet()) {
            fields.put(key, response.getString(key));
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            text.append(text.length() == 0 ? "" : "|").append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(merchantKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
