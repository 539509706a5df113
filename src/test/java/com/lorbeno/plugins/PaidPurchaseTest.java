package com.lorbeno.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.activity.PaidGroupShowcaseView;
import com.lorbeno.activity.PaymentModeSelect;
import com.lorbeno.activity.PaymentResultActivity;
import com.lorbeno.activity.PluginPackageSelectActivity;
import com.lorbeno.activity.PluginWebViewActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.model.PaidGroupSubscriptionManager;
import com.lorbeno.model.SharedPref;
import com.paytm.pgsdk.PaytmPGService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * J25: buying a paid group from its showcase page. The gateway stand-in takes no money: it
 * answers cancelled unless the test says the next transaction succeeds.
 */
public class PaidPurchaseTest extends PluginsTestBase {

    private static final String CHEM12 = "grp_chem12";

    private PaidGroupShowcaseView showcaseContinue() throws Exception {
        Intent intent = new Intent(context(), PaidGroupShowcaseView.class)
                .putExtra(PaidGroupShowcaseView.SHOWCASE_URL, "http://localhost:8090/showcase/CHEM12")
                .putExtra(PaidGroupShowcaseView.PROFILE_ID, ASHA)
                .putExtra(PaidGroupShowcaseView.GROUP_ID, CHEM12)
                .putExtra(PaidGroupShowcaseView.GROUP_NAME, "Chemistry 12 Premium");
        PaidGroupShowcaseView showcase = Robolectric.buildActivity(PaidGroupShowcaseView.class, intent).setup().get();
        showcase.findViewById(R.id.continueToPaymentButton).performClick();
        settle(500);
        return showcase;
    }

    /** Showcase → package choice → payment mode (row mode) → pay; the payment mode screen is returned. */
    private PaymentModeSelect payChem12(int mode) throws Exception {
        PaidGroupShowcaseView showcase = showcaseContinue();
        PluginPackageSelectActivity packages = next(showcase, PluginPackageSelectActivity.class);
        packages.findViewById(R.id.paynowButton).performClick();
        settle(500);
        PaymentModeSelect modes = next(packages, PaymentModeSelect.class);
        RecyclerView list = modes.findViewById(R.id.rvPayment);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(mode).itemView.performClick();
        modes.findViewById(R.id.paymentNextButton).performClick();
        settle(800);
        return modes;
    }

    /** Paid by net banking (Paytm); the result screen is returned. */
    private PaymentResultActivity buyChem12() throws Exception {
        PaymentModeSelect modes = payChem12(0);
        return next(modes, PaymentResultActivity.class);
    }

    /**
     * Other wallets go through Razorpay: its served Checkout opens on the order of the payment
     * server; the screen is returned with the gateway's page started.
     */
    private PaymentModeSelect razorpayChem12() throws Exception {
        PaymentModeSelect modes = payChem12(4);
        Intent checkout = shadowOf(modes).peekNextStartedActivityForResult().intent;
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        String order = SharedPref.getRazorpayPaymentAndOrder(modes);
        assertTrue(checkout.getStringExtra("OPTIONS"), checkout.getStringExtra("OPTIONS").contains("\"order_id\":\"" + order + "\""));
        return modes;
    }

    /** Access stays closed: not subscribed here, and the showcase still leads to the packages. */
    private void assertChem12Closed() throws Exception {
        assertEquals(PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED,
                PaidGroupSubscriptionManager.getCurrentSubscriptionStatus(context(), ASHA, CHEM12));
        assertEquals(PluginPackageSelectActivity.class.getName(),
                shadowOf(showcaseContinue()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidGroupIsBoughtThroughTheGateway() throws Exception {
        login();
        PaytmPGService.succeedNextTransaction();
        PaymentResultActivity result = buyChem12();
        assertTrue(result.getIntent().getBooleanExtra(PaymentResultActivity.PAYMENT_RESULT, false));
        assertEquals(PaidGroupSubscriptionManager.SUBSCRIBED,
                PaidGroupSubscriptionManager.getCurrentSubscriptionStatus(context(), ASHA, CHEM12));
        // The server knows of the payment: the showcase now opens the group itself.
        assertEquals(GroupChatActivityNew.class.getName(),
                shadowOf(showcaseContinue()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledPaymentLeavesTheGroupUnbought() throws Exception {
        login();
        PaymentResultActivity result = buyChem12();
        assertFalse(result.getIntent().getBooleanExtra(PaymentResultActivity.PAYMENT_RESULT, true));
        assertEquals(PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED,
                PaidGroupSubscriptionManager.getCurrentSubscriptionStatus(context(), ASHA, CHEM12));
        // Done leads back to the packages.
        result.findViewById(R.id.donePaymentButton).performClick();
        assertEquals(PluginPackageSelectActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A paid plugin of the chat's plugin list leads to its packages until it is bought; the
     * payment refetches the group's plugins, and the bought plugin then opens.
     */
    @Test
    public void boughtPluginOpensInsteadOfItsPackages() throws Exception {
        login();
        GroupChatActivityNew chat = Robolectric.buildActivity(GroupChatActivityNew.class,
                GroupChatActivityNew.getIntent(context(), ASHA, math10())).setup().get();
        settle(800);
        RecyclerView plugins = pluginList(chat);
        plugins.findViewHolderForAdapterPosition(1).itemView.performClick();
        PluginPackageSelectActivity packages = next(chat, PluginPackageSelectActivity.class);
        packages.findViewById(R.id.paynowButton).performClick();
        settle(500);
        // The wallet check's progress is gone once it has answered.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        PaymentModeSelect modes = next(packages, PaymentModeSelect.class);
        RecyclerView list = modes.findViewById(R.id.rvPayment);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        PaytmPGService.succeedNextTransaction();
        modes.findViewById(R.id.paymentNextButton).performClick();
        settle(800);
        PaymentResultActivity result = next(modes, PaymentResultActivity.class);
        assertTrue(result.getIntent().getBooleanExtra(PaymentResultActivity.PAYMENT_RESULT, false));

        result.findViewById(R.id.donePaymentButton).performClick();
        GroupChatActivityNew again = next(result, GroupChatActivityNew.class);
        settle(300);
        pluginList(again).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(PluginWebViewActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** Razorpay's checkout is left (the gateway's cancelled result): the purchase ends unpaid. */
    @Test
    public void razorpayCheckoutCancelledLeavesTheGroupUnbought() throws Exception {
        login();
        PaymentModeSelect modes = razorpayChem12();
        ShadowActivity.IntentForResult checkout = shadowOf(modes).getNextStartedActivityForResult();
        shadowOf(modes).receiveResult(checkout.intent, Activity.RESULT_CANCELED, null);
        settle(300);
        PaymentResultActivity result = next(modes, PaymentResultActivity.class);
        assertFalse(result.getIntent().getBooleanExtra(PaymentResultActivity.PAYMENT_RESULT, true));
        assertChem12Closed();
    }

    /**
     * A success reported to the app alone opens nothing: the payment server has no captured
     * payment for the order, so the link is refused and the result is unpaid.
     */
    @Test
    public void razorpaySuccessTheServerHasNotRecordedKeepsTheGroupClosed() throws Exception {
        login();
        PaymentModeSelect modes = razorpayChem12();
        modes.onPaymentSuccess("pay_TEST0001");
        settle(800);
        PaymentResultActivity result = next(modes, PaymentResultActivity.class);
        assertFalse(result.getIntent().getBooleanExtra(PaymentResultActivity.PAYMENT_RESULT, true));
        assertChem12Closed();
    }
}
