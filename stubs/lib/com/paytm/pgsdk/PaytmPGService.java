/*
 * Stand-in for com.paytm.pgsdk.PaytmPGService (Paytm PG SDK, not served by any registry).
 * It never takes money: every transaction answers as cancelled by the user, unless a test has
 * called succeedNextTransaction() first.
 */
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Runs one Paytm transaction for an order. The real gateway page is not opened; the outcome is
 * posted to the callback on the main thread, as the gateway activity would report it.
 */
public class PaytmPGService {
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
        new Handler(Looper.getMainLooper()).post(new Runnable() {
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
        return response;
    }
}
