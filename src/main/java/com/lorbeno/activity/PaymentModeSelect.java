package com.lorbeno.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.adapter.PaymentModeSelectAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.interfaces.PaidGroupOrPlugin;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.EckovationPaytmPaymentTransactionCallback;
import com.paytm.pgsdk.PaytmMerchant;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Payment-mode screen of a plugin or paid-group purchase, opened by PluginPackageSelectActivity
 * with "amount", GROUP_PLUGIN and "selected_package". The payment server opens an order for the
 * package and names the gateway: Razorpay ("2", reported back here) or Paytm. Either way the
 * outcome goes through EckovationPaytmPaymentTransactionCallback, which ends on
 * PaymentResultActivity (a cancelled or unpaid order shows as failed).
 */
public class PaymentModeSelect extends BaseActivity implements PaymentResultListener {

    /**
     * Labels, p_mode codes and icons, index for index. Card entries are dropped when the purchase
     * has CC/DC disabled.
     */
    private static final List<String> PAYMENT_MODES = Arrays.asList("Net Banking", "Credit Card", "Debit Card", "PayTM Wallet", "Other Wallets");
    private static final List<String> PAYMENT_MODE_CODES = Arrays.asList("NB", "CC", "DC", "PTMW", "OW");
    private static final List<Integer> PAYMENT_PICS = Arrays.asList(R.drawable.payment_net, R.drawable.payment_credit,
            R.drawable.payment_debit, R.drawable.payment_wallet, R.drawable.payment_wallet);
    /**
     * Paytm order fields copied from the initiate reply's data.params.
     */
    private static final String[] PAYTM_PARAMS = {"ORDER_ID", "MID", "EMAIL", "MOBILE_NO", "CUST_ID", "CHANNEL_ID",
            "INDUSTRY_TYPE_ID", "WEBSITE", "TXN_AMOUNT", "THEME"};

    private final List<String> mModes = new ArrayList<>();
    private final List<String> mModeCodes = new ArrayList<>();
    private final List<Integer> mModePics = new ArrayList<>();
    private PaymentModeSelectAdapter mAdapter;
    private PaidGroupOrPlugin mGroupPlugin;
    private String mAmount;
    private String mPackageId;
    /**
     * True while an initiate request is in flight, so a second tap opens no second order.
     */
    private boolean mIsPaying;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_payment_mode_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mAmount = intent.getStringExtra("amount");
        mGroupPlugin = intent.getParcelableExtra(PluginPackageSelectActivity.GROUP_PLUGIN);
        mPackageId = intent.getStringExtra("selected_package");

        changeTitle(getString(R.string.payments_title));
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp_compressed);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        boolean cardsDisabled = Boolean.TRUE.equals(mGroupPlugin.getCcDcDisabled());
        for (int i = 0; i < PAYMENT_MODES.size(); i++) {
            String code = PAYMENT_MODE_CODES.get(i);
            if (cardsDisabled && (code.equals("CC") || code.equals("DC"))) {
                continue;
            }
            mModes.add(PAYMENT_MODES.get(i));
            mModeCodes.add(code);
            mModePics.add(PAYMENT_PICS.get(i));
        }
        mAdapter = new PaymentModeSelectAdapter(this, mModes, mModePics);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvPayment);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        ((TextView) findViewById(R.id.payment_amountTextview)).setText(getString(R.string.payments_pay_amount, mAmount));
        findViewById(R.id.payment_amountLinear).setOnClickListener(v -> payNow());
        findViewById(R.id.paymentNextButton).setOnClickListener(v -> payNow());
    }

    private void payNow() {
        if (mIsPaying) {
            return;
        }
        int selected = mAdapter.getSelectedItem();
        if (selected == -1) {
            Toast.makeText(this, R.string.payments_select_mode, Toast.LENGTH_LONG).show();
            return;
        }
        initiateTransaction(mModeCodes.get(selected));
    }

    /**
     * Asks the payment server for an order: {p_id,g_id,pl_id,pkg_id,amt,p_mode} with the access
     * token. A 498 refreshes the token and asks again.
     */
    private void initiateTransaction(final String paymentMode) {
        if (!Lorbeno.isNetworkAvailable((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))) {
            Lorbeno.showErrorSnackBar(this, getString(R.string.no_internet_found));
            return;
        }
        mIsPaying = true;
        JSONObject json = new JSONObject();
        try {
            json.put("p_id", mGroupPlugin.getProfileId())
                    .put("g_id", mGroupPlugin.getGroupId())
                    .put("pl_id", mGroupPlugin.getId())
                    .put("pkg_id", mPackageId)
                    .put("amt", mAmount)
                    .put("p_mode", paymentMode);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Request request = new Request.Builder()
                .url(paymentUrl(R.string.initiate_transaction))
                .addHeader("x-access-token", TokenSecurityUtility.getAccessToken(getApplicationContext()))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()))
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();
        final MaterialDialog dialog = Lorbeno.showProgressDialog(this, "Processing", "Please wait..");
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "initiate transaction failed", e);
                runOnUiThread(() -> {
                    dialog.dismiss();
                    mIsPaying = false;
                    showError(getString(R.string.generic_failed_message));
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body().string();
                response.body().close();
                if (code == 498) {
                    GenericGetTokenUtility.getAccessToken(() -> runOnUiThread(() -> {
                        dialog.dismiss();
                        mIsPaying = false;
                        initiateTransaction(paymentMode);
                    }), PaymentModeSelect.this);
                    return;
                }
                runOnUiThread(() -> {
                    dialog.dismiss();
                    mIsPaying = false;
                    onInitiateReply(code, body, paymentMode);
                });
            }
        });
    }

    /**
     * A 200 reply carries data.gtwy ("2", the default, is Razorpay; anything else Paytm) and the
     * order in data.params; a 449 carries a message to show.
     */
    private void onInitiateReply(int code, String body, String paymentMode) {
        try {
            if (code == HTTPStatusCodes.SUCCESS) {
                JSONObject data = new JSONObject(body).getJSONObject("data");
                JSONObject params = data.getJSONObject("params");
                if (data.optString("gtwy", "2").contentEquals("2")) {
                    openRazorpay(params, paymentMode);
                } else {
                    openPaytm(params, paymentMode);
                }
                return;
            }
            if (code == HTTPStatusCodes.GENERIC_ERROR) {
                showError(new JSONObject(body).getString("message"));
                return;
            }
        } catch (JSONException e) {
            Log.e(TAG, "unexpected initiate transaction reply: " + body, e);
        }
        showError(getString(R.string.generic_failed_message));
    }

    private void openRazorpay(JSONObject params, String paymentMode) throws JSONException {
        String orderId = params.getString("ORDER_ID");
        JSONObject prefill = new JSONObject()
                .put("method", paymentMode.equals("NB") ? "netbanking" : paymentMode.equals("OW") ? "wallet" : "card")
                .put("email", params.getString("EMAIL"))
                .put("contact", params.getString("MOBILE_NO"));
        JSONObject options = new JSONObject()
                .put("name", "Sample Academy")
                .put("description", "Order #" + orderId)
                .put("currency", "INR")
                .put("amount", params.getString("TXN_AMOUNT"))
                .put("notes", new JSONObject().put("order_id", orderId))
                .put("prefill", prefill);
        Checkout checkout = new Checkout();
        // Placeholder key, as in the course and fee payments.
        checkout.setPublicKey("YOUR_RAZORPAY_KEY_ID");
        SharedPref.setRazorpayPaymentAndOrder(this, orderId);
        checkout.open(this, options);
    }

    private void openPaytm(JSONObject params, String paymentMode) throws JSONException {
        Map<String, String> paramMap = new HashMap<>();
        if (!paymentMode.equals("OW")) {
            boolean card = paymentMode.equals("CC") || paymentMode.equals("DC");
            paramMap.put("AUTH_MODE", card ? "3D" : "USRPWD");
            paramMap.put("PAYMENT_TYPE_ID", paymentMode.equals("PTMW") ? "PPI" : paymentMode);
            paramMap.put("PAYMENT_MODE_ONLY", "YES");
        }
        paramMap.put("REQUEST_TYPE", "DEFAULT");
        for (String key : PAYTM_PARAMS) {
            paramMap.put(key, params.getString(key));
        }
        String verificationUrl = paymentUrl(R.string.payment_checksum_verification);
        paramMap.put("CALLBACK_URL", verificationUrl);
        PaytmPGService service = PaytmPGService.getProductionService();
        service.initialize(new PaytmOrder(paramMap), new PaytmMerchant(paymentUrl(R.string.payment_checksum), verificationUrl), null);
        service.startPaymentTransaction(this, true, true, resultCallback(params.getString("ORDER_ID")));
    }

    /**
     * Razorpay took the payment: it is tied to the order on the server before the result shows.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        final String orderId = SharedPref.getRazorpayPaymentAndOrder(this);
        SharedPref.removeRazorpayPaymentAndOrder(this);
        ServerInterface.linkRazorpayPaymentAndTransaction(this, razorpayPaymentId, orderId, (isFailure, data) -> {
            if (isFailure) {
                resultCallback(orderId).onTransactionFailure("Razorpay payment could not be linked to order " + orderId, null);
            } else {
                resultCallback(orderId).onTransactionSuccess(null);
            }
        });
    }

    /**
     * Razorpay failure or cancel.
     */
    @Override
    public void onPaymentError(int code, String response) {
        String orderId = SharedPref.getRazorpayPaymentAndOrder(this);
        SharedPref.removeRazorpayPaymentAndOrder(this);
        resultCallback(orderId).onTransactionFailure("Razorpay error " + code + ": " + response, null);
    }

    private EckovationPaytmPaymentTransactionCallback resultCallback(String orderId) {
        return new EckovationPaytmPaymentTransactionCallback(this, mGroupPlugin, orderId, mAmount);
    }

    private String paymentUrl(int pathRes) {
        return String.format("%s://%s:%s%s", getString(R.string.SECURE_API_SERVER_PROTOCOL),
                getString(R.string.PAYMENT_API_SERVER_HOST), getString(R.string.SECURE_API_HOST_PORT), getString(pathRes));
    }

    private void showError(String message) {
        Lorbeno.showErrorDialog(this, getString(R.string.generic_failed_message_header), message,
                getString(R.string.error_dialog_button_default_text));
    }
}
