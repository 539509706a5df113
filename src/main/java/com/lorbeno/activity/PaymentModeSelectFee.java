package com.lorbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.PaymentModeSelectAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.databinding.ActivityPaymentSelectFeeBinding;
import com.lorbeno.model.SharedPref;
import com.lorbeno.utility.FeeTDRCalculator;
import com.razorpay.PaymentResultListener;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Pays a fee a web plugin asked for (JS startFeeTransaction): the user picks a payment mode, sees
 * its transaction charge from tdr_json, and the payment starts on the payment server with the
 * plugin identifier. Razorpay reports back here; Paytm through its fee callback.
 */
public class PaymentModeSelectFee extends BaseActivity implements PaymentResultListener {

    private final List<String> mPaymentModes = Arrays.asList("Net Banking", "Credit Card", "Debit Card", "PayTM Wallet", "Other Wallets");
    /**
     * The p_mode sent for each entry above; also the keys of tdr_json.
     */
    private final List<String> mPaymentModeCodes = Arrays.asList("NB", "CC", "DC", "PTMW", "OW");
    private final List<Integer> mPaymentPics = Arrays.asList(R.drawable.payment_net, R.drawable.payment_credit,
            R.drawable.payment_debit, R.drawable.payment_wallet, R.drawable.payment_wallet);

    private ActivityPaymentSelectFeeBinding binding;
    private PaymentModeSelectAdapter mAdapter;
    private String mProfileId;
    private String mGroupId;
    private String mPluginId;
    private String mActualAmount;
    private String mFinalAmount;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_payment_select_fee;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentSelectFeeBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        setSupportActionBar(binding.paymentToolbar);
        setTitle(R.string.chat_fee_title);
        binding.paymentToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp_compressed);
        binding.paymentToolbar.setNavigationOnClickListener(v -> finish());

        Intent intent = getIntent();
        mProfileId = intent.getStringExtra("profile_id");
        mGroupId = intent.getStringExtra("group_id");
        mPluginId = intent.getStringExtra("plugin_id");
        mActualAmount = intent.getStringExtra("actual_amount");
        mFinalAmount = intent.getStringExtra("final_amount");

        mAdapter = new PaymentModeSelectAdapter(this, mPaymentModes, mPaymentPics);
        binding.rvPayment.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPayment.setAdapter(mAdapter);
        binding.totalFee.setText(formatAmount(parseAmount(mFinalAmount)));
        binding.paymentAmountTextview.setText(R.string.chat_fee_select_mode);
        binding.paymentAmountLinear.setOnClickListener(v -> payNow());
        binding.paymentNextButton.setOnClickListener(v -> payNow());
    }

    /**
     * Called by the adapter when a mode is picked: shows that mode's charge and the total.
     */
    public void onPaymentModeSelected() {
        double amount = parseAmount(mFinalAmount);
        Double charge = new FeeTDRCalculator(getIntent().getStringExtra("tdr_json"))
                .calculateTDRAmount(mPaymentModeCodes.get(mAdapter.getSelectedItem()), amount);
        double fee = charge == null ? 0 : charge;
        binding.totalTransactionFee.setText(formatAmount(fee));
        binding.finalFee.setText(formatAmount(amount + fee));
        binding.paymentAmountTextview.setText(getString(R.string.chat_fee_pay, formatAmount(amount + fee)));
    }

    private void payNow() {
        Integer selected = mAdapter.getSelectedItem();
        if (selected == null || selected == -1) {
            Toast.makeText(this, R.string.chat_fee_select_mode, Toast.LENGTH_LONG).show();
            return;
        }
        final String mode = mPaymentModeCodes.get(selected);
        final Intent intent = getIntent();
        ServerInterface.fetchPluginIdentifierFromSeverOrCache(this, mPluginId, mProfileId, mGroupId, (isSuccess, identifier) -> {
            if (!isSuccess) {
                runOnUiThread(() -> Lorbeno.showErrorSnackBar(this, identifier));
                return;
            }
            runOnUiThread(() -> ServerInterface.initiateFeeTransaction(this, mProfileId, mGroupId, mPluginId, mode,
                    mActualAmount, mFinalAmount, intent.getStringExtra("month"), intent.getStringExtra("year"),
                    intent.getStringExtra("fee_id"), intent.getStringExtra("payee_id"), intent.getStringExtra("payee_name"),
                    intent.getStringExtra("payee_email"), intent.getStringExtra("server_id"), identifier));
        });
    }

    /**
     * Razorpay success: the payment is tied to the order on the server before the result shows.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        final String orderId = SharedPref.getRazorpayPaymentAndOrder(this);
        ServerInterface.linkRazorpayPaymentAndTransaction(this, razorpayPaymentId, orderId,
                (isFailure, data) -> runOnUiThread(() -> showResult(orderId, !isFailure)));
    }

    @Override
    public void onPaymentError(int code, String response) {
        showResult(SharedPref.getRazorpayPaymentAndOrder(this), false);
    }

    private void showResult(String orderId, boolean isPaid) {
        SharedPref.removeRazorpayPaymentAndOrder(this);
        Intent intent = new Intent(this, PaymentResultFeeActivity.class);
        intent.putExtra(PaymentResultFeeActivity.PAYMENT_RESULT, isPaid);
        intent.putExtra(PaymentResultFeeActivity.ORDER_ID, orderId);
        intent.putExtra(PaymentResultFeeActivity.PROFILE_ID, mProfileId);
        intent.putExtra(PaymentResultFeeActivity.GROUP_ID, mGroupId);
        startActivity(intent);
        finish();
    }

    private static double parseAmount(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (Exception e) {
            return 0;
        }
    }

    private String formatAmount(double amount) {
        return getString(R.string.chat_wallet_amount, String.format(Locale.US, "%.2f", amount));
    }
}
