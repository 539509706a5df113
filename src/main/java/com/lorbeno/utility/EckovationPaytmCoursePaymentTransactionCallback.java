package com.lorbeno.utility;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lorbeno.activity.course.CoursePaymentResultActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.SharedPref;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

/**
 * Receives Paytm's outcome for a course order and opens CoursePaymentResultActivity with the
 * "payment_result", "order_id" and "group_plugin" extras, as CoursePaymentModeSelect does for
 * Razorpay. On success the group's plugins are fetched again first and the result screen opens
 * however that call ends; every other outcome shows a failed result at once.
 */
public class EckovationPaytmCoursePaymentTransactionCallback implements PaytmPaymentTransactionCallback {

    static final String TAG = EckovationPaytmCoursePaymentTransactionCallback.class.getSimpleName();

    private final Context mContext;
    private final GroupPlugin mGroupPlugin;
    private final String mOrderId;
    private final String mAmount;

    public EckovationPaytmCoursePaymentTransactionCallback(Context inContext, GroupPlugin inGroupPlugin,
                                                           String inOrderId, String inAmount) {
        mContext = inContext;
        mGroupPlugin = inGroupPlugin;
        mOrderId = inOrderId;
        mAmount = inAmount;
    }

    private void showResult(boolean success) {
        Intent intent = new Intent(mContext, CoursePaymentResultActivity.class);
        intent.putExtra("payment_result", success);
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("group_plugin", mGroupPlugin);
        mContext.startActivity(intent);
    }

    @Override
    public void onTransactionSuccess(Bundle inResponse) {
        GenericMethodCallback done = new GenericMethodCallback() {
            @Override
            public void run(Object... inArguments) {
                SharedPref.removeGroupPluginCache(mContext, mGroupPlugin.getProfileId(), mGroupPlugin.getGroupId());
                showResult(true);
            }
        };
        ServerInterface.silentGroupPluginCall(mContext, mGroupPlugin.getProfileId(), mGroupPlugin.getGroupId(), done, done);
    }

    @Override
    public void onTransactionFailure(String inErrorMessage, Bundle inResponse) {
        Log.e(TAG, "Transaction of " + mAmount + " failed: " + inErrorMessage);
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
