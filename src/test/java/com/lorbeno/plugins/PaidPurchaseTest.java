package com.lorbeno.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.R;
import com.lorbeno.activity.JoinGroupActivity;
import com.lorbeno.activity.PaidGroupShowcaseView;
import com.lorbeno.activity.PaymentModeSelect;
import com.lorbeno.activity.PaymentResultActivity;
import com.lorbeno.activity.PluginPackageSelectActivity;
import com.lorbeno.activity.PluginWebViewActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.model.PaidGroupSubscriptionManager;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.paytm.pgsdk.PaytmPGService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Base64;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Buying a paid group from its showcase page. The gateway stand-in takes no money: it
 * answers cancelled unless the test says the next transaction succeeds.
 */
public class PaidPurchaseTest extends PluginsTestBase {

    private static final String CHEM12 = "grp_chem12";

    /** Joining CHEM12 by its code answers its packages: the showcase opens, and Continue leads to them. */
    private PluginPackageSelectActivity joinChem12() throws Exception {
        JoinGroupActivity join = Robolectric.buildActivity(JoinGroupActivity.class,
                new Intent().putExtra(JoinGroupActivity.PROFILE_ID, ASHA)).setup().get();
        ((EditText) join.findViewById(R.id.textiew_join_group_code)).setText("CHEM12");
        join.findViewById(R.id.joinGroupButton).performClick();
        settle(800);
        PaidGroupShowcaseView showcase = next(join, PaidGroupShowcaseView.class);
        showcase.findViewById(R.id.continueToPaymentButton).performClick();
        PluginPackageSelectActivity packages = next(showcase, PluginPackageSelectActivity.class);
        assertEquals("Your total payment is Rs 999", ((TextView) packages.findViewById(R.id.paymentTextView)).getText().toString());
        return packages;
    }

    /** The stand-in's status for the app's call of CHEM12's chat history: 250 until the group is bought. */
    private int chem12History() throws Exception {
        return status(new Request.Builder().url(String.format("http://localhost:8090%s?p_id=%s&g_id=%s&m_id=-&tim=-&ipp=11&tokn=%s",
                context().getString(R.string.REQUEST_MESSAGE_PATH), ASHA, CHEM12, TokenSecurityUtility.getAccessToken(context()))).build());
    }

    private static int status(Request request) throws Exception {
        return offMain(() -> {
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                return response.code();
            }
        });
    }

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

    /** MATH10's chat with the row at that position of its plugin tab tapped: that paid plugin's packages. */
    private PluginPackageSelectActivity pluginPackages(int position) throws Exception {
        GroupChatActivityNew chat = Robolectric.buildActivity(GroupChatActivityNew.class,
                GroupChatActivityNew.getIntent(context(), ASHA, math10())).setup().get();
        settle(800);
        pluginList(chat).findViewHolderForAdapterPosition(position).itemView.performClick();
        return next(chat, PluginPackageSelectActivity.class);
    }

    /** Showcase → package choice → payment mode (row mode) → pay; the payment mode screen is returned. */
    private PaymentModeSelect payChem12(int mode) throws Exception {
        return pay(next(showcaseContinue(), PluginPackageSelectActivity.class), mode);
    }

    private PaymentModeSelect pay(PluginPackageSelectActivity packages, int mode) throws Exception {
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

    /** Access stays closed: not subscribed here, no history from the stand-in, and the showcase still leads to the packages. */
    private void assertChem12Closed() throws Exception {
        assertEquals(250, chem12History());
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
        // The server knows of the payment: Asha is a member, the history opens, and the showcase opens the group itself.
        assertEquals(200, chem12History());
        assertEquals(GroupChatActivityNew.class.getName(),
                shadowOf(showcaseContinue()).getNextStartedActivity().getComponent().getClassName());
    }

    /** An expired token at the showcase's Continue is refreshed and the packages open, with no loading dialog left on screen. */
    @Test
    public void expiredTokenAtContinueLeavesNoLoadingDialog() throws Exception {
        backend.setAccessTokenLifetimeMillis(0);
        login();
        backend.setAccessTokenLifetimeMillis(60_000);
        PaidGroupShowcaseView showcase = showcaseContinue();
        assertEquals(PluginPackageSelectActivity.class.getName(),
                shadowOf(showcase).getNextStartedActivity().getComponent().getClassName());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    /** Joined by its code, CHEM12 shows its packages; the gateway answers cancelled and the group stays closed. */
    @Test
    public void cancelledPaymentLeavesTheGroupUnbought() throws Exception {
        login();
        PaymentResultActivity result = next(pay(joinChem12(), 0), PaymentResultActivity.class);
        assertFalse(result.getIntent().getBooleanExtra(PaymentResultActivity.PAYMENT_RESULT, true));
        assertEquals(PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED,
                PaidGroupSubscriptionManager.getCurrentSubscriptionStatus(context(), ASHA, CHEM12));
        // Done leads back to the packages.
        result.findViewById(R.id.donePaymentButton).performClick();
        assertEquals(PluginPackageSelectActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertChem12Closed();
    }

    /**
     * A call back to the payment server that says TXN_SUCCESS for the order and amount, but without
     * the checksum the gateway signs with the merchant key, records nothing.
     */
    @Test
    public void forgedCallbackWithoutTheGatewaysChecksumIsRefused() throws Exception {
        login();
        String order = buyChem12().getIntent().getStringExtra(PaymentResultActivity.ORDER_ID);
        String url = "http://localhost:8090" + context().getString(R.string.payment_checksum_verification);
        String fields = "ORDERID=" + order + "&MID=LOCAL0000000001&TXNAMOUNT=999&STATUS=TXN_SUCCESS&RESPCODE=01";
        for (String checksum : new String[]{"", "&CHECKSUMHASH=" + Base64.getEncoder().encodeToString(new byte[32])}) {
            assertEquals(400, status(new Request.Builder().url(url).post(RequestBody.create(
                    MediaType.parse("application/x-www-form-urlencoded"), fields + checksum)).build()));
        }
        assertChem12Closed();
    }

    /** Each paid plugin of the tab opens its packages: Solved papers' first tile shows its price whole, Premium Videos its one package. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paidPluginsOpenTheirPackages() throws Exception {
        login();
        TextView price = pluginPackages(1).findViewById(R.id.subTitle);
        Rect shown = new Rect();
        assertTrue(price.getGlobalVisibleRect(shown));
        assertEquals(price.getHeight(), shown.height());
        assertEquals("Your total payment is Rs 149", ((TextView) pluginPackages(5).findViewById(R.id.paymentTextView)).getText().toString());
    }

    /** A paid quiz plugin shows its packages; a cancelled payment leaves its tests closed (250). */
    @Test
    public void cancelledPaymentLeavesThePaidQuizClosed() throws Exception {
        login();
        PluginPackageSelectActivity packages = pluginPackages(4);
        assertEquals("Your total payment is Rs 299", ((TextView) packages.findViewById(R.id.paymentTextView)).getText().toString());
        PaymentResultActivity result = next(pay(packages, 3), PaymentResultActivity.class);
        assertFalse(result.getIntent().getBooleanExtra(PaymentResultActivity.PAYMENT_RESULT, true));
        assertEquals(250, status(new Request.Builder().url("http://localhost:8090" + context().getString(R.string.PLUGIN_REGISTER_SINGLE_SHOT))
                .post(RequestBody.create(MediaType.parse("application/json"), String.format(
                        "{\"tokn\":\"%s\",\"p_id\":\"%s\",\"g_id\":\"%s\",\"pl_id\":\"plg_math_olympiad\"}",
                        TokenSecurityUtility.getAccessToken(context()), ASHA, MATH10))).build()));
    }

    /** Solved papers' tapped tile (lifetime) shows its tick, and the month tile hides its own. */
    @Test
    public void chosenPackageShowsItsTick() throws Exception {
        login();
        RecyclerView tiles = pluginPackages(1).findViewById(R.id.recycler_view);
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(300);
        for (int i = 0; i < 2; i++) {
            ImageView tick = tiles.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tickImage);
            assertNotNull(tick.getDrawable());
            assertEquals(i == 1 ? View.VISIBLE : View.INVISIBLE, tick.getVisibility());
        }
    }

    /**
     * A paid plugin of the chat's plugin list leads to its packages until it is bought; the
     * payment refetches the group's plugins, and the chat, brought back (singleTask), opens again with the
     * bought plugin, which then opens.
     */
    @Test
    public void boughtPluginOpensInsteadOfItsPackages() throws Exception {
        login();
        ActivityController<GroupChatActivityNew> chat = Robolectric.buildActivity(GroupChatActivityNew.class,
                GroupChatActivityNew.getIntent(context(), ASHA, math10())).setup();
        settle(800);
        pluginList(chat.get()).findViewHolderForAdapterPosition(1).itemView.performClick();
        PluginPackageSelectActivity packages = next(chat.get(), PluginPackageSelectActivity.class);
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
        chat.newIntent(shadowOf(result).getNextStartedActivity());
        assertTrue(chat.get().isFinishing());
        GroupChatActivityNew again = next(chat.get(), GroupChatActivityNew.class);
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
