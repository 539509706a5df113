/*
 * Gathers app-wide constants: payment gateway keys for test and live use, gateway and payment mode
 * codes, and markers for how a group was opened.
 */
package com.lorbeno.model;

/**
 * class to define global values
 */
public class GlobalConstantManager {

    /**
     * Constants for razorpay payment types and API keys
     * test key for razorpay
     */
    public static final String PLUGIN_PAYMENT_RAZORPAY_DEBUG_KEY = "YOUR_RAZORPAY_TEST_KEY";

    /**
     * LIVE key for razorpay
     */
    public static final String PLUGIN_PAYMENT_RAZORPAY_LIVE_KEY = "YOUR_RAZORPAY_LIVE_KEY";


    public static final String FEE_PAYMENT_RAZORPAY_DEBUG_KEY = "YOUR_RAZORPAY_TEST_KEY";
    public static final String FEE_PAYMENT_RAZORPAY_LIVE_KEY = "YOUR_RAZORPAY_LIVE_KEY";

    /**
     * Gateway identifiers are kept as strings, so they must be compared with equals rather than
     * ==.
     */
    public static final String GATEWAY_TYPE_RAZORPAY ="2";
    public static final String GATEWAY_TYPE_PAYTM ="1";

    public static final String PAYMENT_MODE_CREDIT_CARD ="CC";
    public static final String PAYMENT_MODE_DEBIT_CARD ="DC";
    public static final String PAYMENT_MODE_NETBANKING ="NB";
    public static final String PAYMENT_MODE_PAYTM_WALLET ="PTMW";
    public static final String PAYMENT_MODE_OTHER_WALLETS ="OW";


    /**
     * Shortcut and notification are positive markers, while -1 marks a group opened directly,
     * without either entry point.
     */
    public static final Integer GROUP_OPENED_FROM_SHORTCUT = 1;
    public static final Integer GROUP_OPENED_FROM_NOTIFICATION = 2;
    public static final Integer GROUP_OPENED_DIRECTLY = -1;


}
