package com.lorbeno.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lorbeno.R;
import com.lorbeno.activity.WalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The account's wallet shows its balance and referral code; the balance can be asked to be
 * paid out once.
 */
public class WalletTest extends PluginsTestBase {

    @Test
    public void walletBalanceIsRequestedAsCash() throws Exception {
        login();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        settle(500);
        TextView balance = wallet.findViewById(R.id.wallet_balance_textview);
        assertEquals("\u20B9150", balance.getText().toString());
        assertEquals("ASHA150", ((TextView) wallet.findViewById(R.id.account_referral_code_textview)).getText().toString());
        assertTrue(wallet.findViewById(R.id.request_payment_button).isEnabled());

        wallet.findViewById(R.id.request_payment_button).performClick();
        settle(800);
        assertEquals("\u20B90", balance.getText().toString());
        // Paid out already: nothing more to ask for.
        assertFalse(wallet.findViewById(R.id.request_payment_button).isEnabled());
    }
}
