/*
 * Stand-in for com.paytm.pgsdk.PaytmPaymentTransactionCallback (Paytm PG SDK, not served by any
 * registry). The outcomes of a transaction, as the app's callbacks implement them.
 */
package com.paytm.pgsdk;

import android.os.Bundle;

/**
 * Receives the outcome of {@link PaytmPGService#startPaymentTransaction}.
 */
public interface PaytmPaymentTransactionCallback {
    void someUIErrorOccurred(String inErrorMessage);

    void onTransactionSuccess(Bundle inResponse);

    void onTransactionFailure(String inErrorMessage, Bundle inResponse);

    void networkNotAvailable();

    void clientAuthenticationFailed(String inErrorMessage);

    void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingURL);

    void onBackPressedCancelTransaction();
}
