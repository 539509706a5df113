package com.lorbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.databinding.ActivityWalletBinding;
import com.lorbeno.model.SharedPref;

/**
 * The account's wallet: balance from referrals, a request to cash it out, and the referral code to
 * invite friends with.
 */
public class WalletActivity extends BaseActivity {

    private ActivityWalletBinding binding;
    private String mAccountId;
    private String mBalance;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        setTitle(R.string.chat_wallet_title);
        mAccountId = SharedPref.getAccountId(this);
        binding.requestPaymentButton.setOnClickListener(v ->
                ServerInterface.requestWalletPayment(this, mAccountId, mBalance, (isFailure, message) -> runOnUiThread(() -> {
                    if (isFailure) {
                        Lorbeno.showErrorSnackBar(this, message);
                    } else {
                        Lorbeno.showToast(this, getString(R.string.chat_wallet_requested));
                        loadWallet();
                    }
                })));
        loadWallet();
    }

    /**
     * data: balance, referral code, amount already asked to be paid out, referral message.
     */
    private void loadWallet() {
        ServerInterface.getWalletDetails(this, mAccountId, (isFailure, data) -> runOnUiThread(() -> {
            if (isFailure) {
                Lorbeno.showErrorSnackBar(this, data[0]);
                return;
            }
            mBalance = data[0];
            binding.walletBalanceTextview.setText(getString(R.string.chat_wallet_amount, data[0]));
            binding.accountReferralCodeTextview.setText(data[1]);
            binding.walletReferralTextTextview.setText(data[3]);
            // Nothing to pay out, or a payout already asked for, leaves the button off.
            binding.requestPaymentButton.setEnabled(isPositive(data[0]) && !isPositive(data[2]));
            binding.inviteFriendsButton.setEnabled(true);
            binding.inviteFriendsButton.setOnClickListener(v -> startActivity(Intent.createChooser(
                    new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, data[3] + " " + data[1]),
                    getString(R.string.chat_wallet_invite))));
        }));
    }

    private static boolean isPositive(String amount) {
        try {
            return Double.parseDouble(amount) > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
