/*
 * Reacts to each outcome the Paytm SDK reports for one order. Every failure, cancel or error
 * callback marks a PaidGroup as NOT_YET_SUBSCRIBED and opens PaymentResultActivity with
 * payment_result false. On success it first clears the item's cached data and refreshes it from
 * the server. Only when that call answers does it mark a PaidGroup SUBSCRIBED and open the same
 * screen with payment_result true. Any other PaidGroupOrPlugin skips the subscription update and
 * only gets the result screen.
 */
package com.lorbeno.utility;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lorbeno.activity.PaymentResultActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.interfaces.PaidGroupOrPlugin;
import com.lorbeno.model.PaidGroup;
import com.lorbeno.model.PaidGroupSubscriptionManager;
import com.lorbeno.model.SharedPref;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

public class EckovationPaytmPaymentTransactionCallback implements PaytmPaymentTransactionCallback {
    
    /**
     * Log tag; onTransactionFailure is the only callback that writes to the log.
     */
    static final String TAG = EckovationPaytmPaymentTransactionCallback.class.getSimpleName();

    /**
     * Item being paid for; its profile and group ids key both the subscription record and the
     * cache entry touched on success.
     */
    PaidGroupOrPlugin mGroupPlugin;
    /**
     * Used both to read and write subscription state and to start the result activity.
     */
    Context mContext;
    /**
     * Passed to the result screen as the order_id extra.
     */
    String mOrderId;
    String finalAmount;

    public EckovationPaytmPaymentTransactionCallback(Context inContext, PaidGroupOrPlugin inGroupPlugin,
                                                     String inOrderId, String inAmount) {
        mContext = inContext;
        mGroupPlugin = inGroupPlugin;
        mOrderId = inOrderId;
        finalAmount = inAmount;
    }
    
    @Override
    public void someUIErrorOccurred(String inErrorMessage) {
        // Some UI error occurred in the payment gateway activity.

        // Do nothing for paid plugins, in case of paid groups set status to not subscribed
        if (mGroupPlugin instanceof PaidGroup) {
            // The current showcase URL is read and passed back in, so the status is the value set
            // here; the same pair of calls opens every failure callback below.
            String intermediateGroupShowcaseUrl = PaidGroupSubscriptionManager.getGroupShowcaseUrl(mContext, mGroupPlugin.getProfileId(), mGroupPlugin.getGroupId());
            PaidGroupSubscriptionManager.setCurrentSubscription(mContext, mGroupPlugin.getProfileId(),
                    mGroupPlugin.getGroupId(), intermediateGroupShowcaseUrl,
                    PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED);
        }

        // The three extras carry the outcome, the order and the item to the result screen; the
        // failure callbacks below send the same extras, except where noted.
        Intent intent = new Intent(mContext, PaymentResultActivity.class);
        intent.putExtra("payment_result", false);
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("group_plugin", mGroupPlugin);
        mContext.startActivity(intent);
    }

    @Override
    public void onTransactionSuccess(Bundle inResponse) {
        // After successful transaction this method gets called.

        // Success callback
        GenericMethodCallback genericMethodCallback = new GenericMethodCallback() {
            // Deferred final step: it ignores its arguments, sets a PaidGroup to SUBSCRIBED and
            // shows the result screen with payment_result true.
            @Override
            public void run(Object... inArguments) {

                // Update values locally
                // Check for paid group class
                if (mGroupPlugin instanceof PaidGroup) {
                    String intermediateGroupShowcaseUrl = PaidGroupSubscriptionManager.getGroupShowcaseUrl(mContext, mGroupPlugin.getProfileId(), mGroupPlugin.getGroupId());
                    PaidGroupSubscriptionManager.setCurrentSubscription(mContext, mGroupPlugin.getProfileId(),
                            mGroupPlugin.getGroupId(), intermediateGroupShowcaseUrl,
                            PaidGroupSubscriptionManager.SUBSCRIBED);
                }

                Intent intent = new Intent(mContext, PaymentResultActivity.class);
                intent.putExtra("payment_result", true);
                intent.putExtra("order_id", mOrderId);
                intent.putExtra("group_plugin", mGroupPlugin);
                mContext.startActivity(intent);
            }
        };

        // If successful, remove the earlier group cached data and execute a silent call
        SharedPref.removeGroupPluginCache(mContext, mGroupPlugin.getProfileId(), mGroupPlugin.getGroupId());

        // Both the success and the failure callback of the refresh run the same final step, so a
        // completed payment always reaches the success screen even if the refresh fails. The cache
        // was removed just before this call.
        ServerInterface.silentGroupPluginCall(mContext, mGroupPlugin.getProfileId(),
                mGroupPlugin.getGroupId(), new GenericMethodCallback() {
                    @Override
                    public void run(Object... inArguments) {
                        genericMethodCallback.run();
                    }
                }, new GenericMethodCallback() {
                    @Override
                    public void run(Object... inArguments) {
                        genericMethodCallback.run();
                    }
                });
    }

    /**
     * Logs the SDK's error message; the response bundle is not read.
     */
    @Override
    public void onTransactionFailure(String inErrorMessage, Bundle inResponse) {
        // This method gets called if transaction failed.

        if (mGroupPlugin instanceof PaidGroup) {
            String intermediateGroupShowcaseUrl = PaidGroupSubscriptionManager.getGroupShowcaseUrl(mContext, mGroupPlugin.getProfileId(), mGroupPlugin.getGroupId());
            PaidGroupSubscriptionManager.setCurrentSubscription(mContext, mGroupPlugin.getProfileId(),
                    mGroupPlugin.getGroupId(), intermediateGroupShowcaseUrl,
                    PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED);
        }

        // A null error message passed to Log.e would throw here, before the result screen opens.
        Log.e(TAG, inErrorMessage);

        Intent intent = new Intent(mContext, PaymentResultActivity.class);
        intent.putExtra("payment_result", false);
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("group_plugin", mGroupPlugin);
        mContext.startActivity(intent);
    }

    /**
     * Treated like any other failure: the status is reset and the failure screen is shown.
     */
    @Override
    public void networkNotAvailable() {
        // If network is not available, then this method gets called.

        if (mGroupPlugin instanceof PaidGroup) {
            String intermediateGroupShowcaseUrl = PaidGroupSubscriptionManager.getGroupShowcaseUrl(mContext, mGroupPlugin.getProfileId(), mGroupPlugin.getGroupId());
            PaidGroupSubscriptionManager.setCurrentSubscription(mContext, mGroupPlugin.getProfileId(),
                    mGroupPlugin.getGroupId(), intermediateGroupShowcaseUrl,
                    PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED);
        }

        Intent intent = new Intent(mContext, PaymentResultActivity.class);
        intent.putExtra("payment_result", false);
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("group_plugin", mGroupPlugin);
        mContext.startActivity(intent);
    }

    /**
     * Same reset and failure screen as the other error paths; the message is not used.
     */
    @Override
    public void clientAuthenticationFailed(String inErrorMessage) {
        // This method gets called if client authentication failed.

        if (mGroupPlugin instanceof PaidGroup) {
            String intermediateGroupShowcaseUrl = PaidGroupSubscriptionManager.getGroupShowcaseUrl(mContext, mGroupPlugin.getProfileId(), mGroupPlugin.getGroupId());
            PaidGroupSubscriptionManager.setCurrentSubscription(mContext, mGroupPlugin.getProfileId(),
                    mGroupPlugin.getGroupId(), intermediateGroupShowcaseUrl,
                    PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED);
        }

        Intent intent = new Intent(mContext, PaymentResultActivity.class);
        intent.putExtra("payment_result", false);
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("group_plugin", mGroupPlugin);
        mContext.startActivity(intent);
    }

    /**
     * The error code, message and failing URL are all ignored.
     */
    @Override
    public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingURL) {
        // This method gets called if any failure occurs while
        // loading a web page in the payment gateway.

        if (mGroupPlugin instanceof PaidGroup) {
            String intermediateGroupShowcaseUrl = PaidGroupSubscriptionManager.getGroupShowcaseUrl(mContext, mGroupPlugin.getProfileId(), mGroupPlugin.getGroupId());
            PaidGroupSubscriptionManager.setCurrentSubscription(mContext, mGroupPlugin.getProfileId(),
                    mGroupPlugin.getGroupId(), intermediateGroupShowcaseUrl,
                    PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED);
        }

        // No order_id extra is added on this path, so the result screen receives only the outcome
        // and the item.
        Intent intent = new Intent(mContext, PaymentResultActivity.class);
        intent.putExtra("payment_result", false);
        intent.putExtra("group_plugin", mGroupPlugin);
        mContext.startActivity(intent);
    }

    /**
     * Cancelling with the back button counts as a failure: same reset and failure screen.
     */
    @Override
    public void onBackPressedCancelTransaction() {
        // This method gets called if transaction is cancelled
        // by pressing back button.

        if (mGroupPlugin instanceof PaidGroup) {
            String intermediateGroupShowcaseUrl = PaidGroupSubscriptionManager.getGroupShowcaseUrl(mContext, mGroupPlugin.getProfileId(), mGroupPlugin.getGroupId());
            PaidGroupSubscriptionManager.setCurrentSubscription(mContext, mGroupPlugin.getProfileId(),
                    mGroupPlugin.getGroupId(), intermediateGroupShowcaseUrl,
                    PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED);
        }

        Intent intent = new Intent(mContext, PaymentResultActivity.class);
        intent.putExtra("payment_result", false);
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("group_plugin", mGroupPlugin);
        mContext.startActivity(intent);
    }
}
