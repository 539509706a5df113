package com.lorbeno.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.activity.PaymentModeSelectFee;
import com.lorbeno.activity.PaymentResultFeeActivity;
import com.lorbeno.activity.PluginWebViewActivity;
import com.paytm.pgsdk.PaytmPGService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * A web plugin's page asks the app (window.androidAppProxy) to take a fee; the member picks a
 * payment mode and pays through the gateway.
 */
public class FeePaymentTest extends PluginsTestBase {

    /** The page asks for the June fee; the fee's payment mode screen is returned with row mode picked. */
    private PaymentModeSelectFee feeModes(int mode) throws Exception {
        login();
        Intent intent = new Intent(context(), PluginWebViewActivity.class)
                .putExtra("profile_id", ASHA).putExtra("group_id", MATH10).putExtra("plugin_id", "plg_math_web")
                .putExtra("load_url", "localhost:8090/web/math10/timetable");
        PluginWebViewActivity web = Robolectric.buildActivity(PluginWebViewActivity.class, intent).setup().get();
        settle(300);
        web.new WebAppInterface().startFeeTransaction(ASHA, MATH10, "plg_math_web", "500", "500", "6", "2024",
                "fee_june", "prof_asha", "Asha Rao", "", "", "{\"NB\":{\"type\":1,\"value\":10}}");
        PaymentModeSelectFee modes = next(web, PaymentModeSelectFee.class);
        RecyclerView list = modes.findViewById(R.id.rvPayment);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(mode).itemView.performClick();
        return modes;
    }

    @Test
    public void feeAskedForByTheWebPluginIsPaid() throws Exception {
        PaymentModeSelectFee modes = feeModes(0);
        PaytmPGService.succeedNextTransaction();
        modes.findViewById(R.id.paymentNextButton).performClick();
        settle(800);
        PaymentResultFeeActivity result = next(modes, PaymentResultFeeActivity.class);
        assertTrue(result.getIntent().getBooleanExtra(PaymentResultFeeActivity.PAYMENT_RESULT, false));
        assertEquals(MATH10, result.getIntent().getStringExtra(PaymentResultFeeActivity.GROUP_ID));
    }

    /** Other wallets: Razorpay's checkout opens on the fee's order; its cancelled result shows the fee unpaid. */
    @Test
    public void feeCheckoutCancelledIsUnpaid() throws Exception {
        PaymentModeSelectFee modes = feeModes(4);
        modes.findViewById(R.id.paymentNextButton).performClick();
        settle(800);
        ShadowActivity.IntentForResult checkout = shadowOf(modes).getNextStartedActivityForResult();
        assertEquals("com.razorpay.CheckoutActivity", checkout.intent.getComponent().getClassName());
        shadowOf(modes).receiveResult(checkout.intent, Activity.RESULT_CANCELED, null);
        settle(300);
        PaymentResultFeeActivity result = next(modes, PaymentResultFeeActivity.class);
        assertFalse(result.getIntent().getBooleanExtra(PaymentResultFeeActivity.PAYMENT_RESULT, true));
    }
}
