package com.lorbeno.utility;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lorbeno.activity.PaymentResultFeeActivity;
import com.lorbeno.model.SharedPref;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

/**
 * Receives Paytm's outcome for a fee order and opens PaymentResultFeeActivity with the result,
 * the order id and the profile and group ids. A paid fee drops the group's cached plugin data so
 * the chat fetches it again.
 */
public class EckovationPaytmFeePaymentTransactionCallback implements PaytmPaymentTransactionCallback {

    static final String TAG = EckovationPaytmFeePaymentTransactionCallback.class.getSimpleName();

    private final Context mContext;
    private final String mProfileId;
    private final String mGroupId;
    private final String mOrderId;
    private final String mAmount;

    public EckovationPaytmFeePaymentTransactionCallback(Context inContext, String inProfileId, String inGroupId,
                                                        String inOrderId, String inAmount) {
        mContext = inContext;
        mProfileId = inProfileId;
        mGroupId = inGroupId;
        mOrderId = inOrderId;
        mAmount = inAmount;
    }

    private void showResult(boolean success) {
        Intent intent = new Intent(mContext, PaymentResultFeeActivity.class);
        intent.putExtra(PaymentResultFeeActivity.PAYMENT_RESULT, success);
        intent.putExtra(PaymentResultFeeActivity.ORDER_ID, mOrderId);
        intent.putExtra(PaymentResultFeeActivity.PROFILE_ID, mProfileId);
        intent.putExtra(PaymentResultFeeActivity.GROUP_ID, mGroupId);
        mContext.startActivity(intent);
    }

    @Override
    public void onTransactionSuccess(Bundle inResponse) {
        SharedPref.removeGroupPluginCache(mContext, mProfileId, mGroupId);
        showResult(true);
    }

    @Override
    public void onTransactionFailure(String inErrorMessage, Bundle inResponse) {
        Log.e(TAG, "Fee transaction of " + mAmount + " failed: " + inErrorMessage);
        showResult(false);
    }

    @Override
    public void someUIErrorOccurred(String inErrorMessage) {
        showResult(false);
    }

    @Override
    public void networkNotAvailable() {
        showResult(false);
    }

    @Override
    public void clientAuthenticationFailed(String inErrorMessage) {
        showResult(false);
    }

    @Override
    public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingURL) {
        showResult(false);
    }

    @Override
    public void onBackPressedCancelTransaction() {
        showResult(false);
    }
}
