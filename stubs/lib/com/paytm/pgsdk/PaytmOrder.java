/*
 * Stand-in for com.paytm.pgsdk.PaytmOrder (Paytm PG SDK, not served by any registry).
 */
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The request parameters of one order (ORDER_ID, MID, TXN_AMOUNT, ...).
 */
public class PaytmOrder {
    private final Map<String, String> mRequestParamMap;

    public PaytmOrder(Map<String, String> requestParamMap) {
        mRequestParamMap = new HashMap<>(requestParamMap);
    }

    Map<String, String> getRequestParamMap() {
        return mRequestParamMap;
    }
}
