/*
 * Lets a user pick a payment method for a course package and optionally apply a promo code, then
 * asks the payment server to open a transaction. The server's reply decides what happens next.
 * startActivity packs the package price, course, ids and group into the intent, and onCreate
 * unpacks them into fields that the click handlers, processPromoCodeApply and
 * initiateTransactionOnServer all read. An accepted coupon writes mFinalAmount, mAppliedPromoCode
 * and mHasCouponCodeBeenApplied, which choose the body sent when paying. The reply then skips the
 * gateway, opens Razorpay Checkout or a Paytm transaction, refreshes the token and retries, or
 * shows an error.
 */
package com.lorbeno.activity.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.adapter.PaymentModeSelectAdapter;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.helper.CommonMethods;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CoursePackage;
import com.lorbeno.model.plugin.PluginPaidPackage;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.OnSuccessfulMethodListener;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CustomLog;
import com.lorbeno.utility.EckovationPaytmCoursePaymentTransactionCallback;
import com.lorbeno.utility.GenericMethodCallback;
import com.lorbeno.utility.OnCallbackMethodListener;
import com.lorbeno.utility.SHA512Helper;
import com.paytm.pgsdk.PaytmMerchant;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.razorpay.Checkout;
import com.razorpay.ExternalWalletListener;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultListener;

import java.io.IOException;
import java.lang.reflect.Field;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Razorpay's PaymentResultListener and ExternalWalletListener so that the Checkout
 * opened with this activity reports back into onPaymentSuccess, onPaymentError and
 * onExternalWalletSelected. Those methods find the order through the id stored with
 * SharedPref.setRazorpayPaymentAndOrder just before co.open.
 */
public class CoursePaymentModeSelect extends BaseActivity implements PaymentResultListener, ExternalWalletListener {

    public static final String TAG = "CoursePaymentModeSelect";

    /**
     * Activity code that processPayNowClick and onExternalWalletSelected pass as the last argument
     * of initiateTransactionOnServer. Being an Integer, it reaches buildJsonBody as a Number, so
     * the request carries "actv":3 as a JSON number rather than a string.
     */
    private static final Integer COURSE_JOIN = 3;

    /**
     * Intent extra keys shared by startActivity, which writes them, and onCreate, which reads them
     * back. A launch that misses one leaves the matching field null. mCourse in particular is
     * dereferenced by both the pay and coupon handlers and by getResultActivity.
     */
    public static final String AMOUNT = "amount";
    public static final String COURSE = "COURSE";
    public static final String SELECTED_PACKAGE = "selected_package";
    public static final String GROUP_ID = "group_id";
    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP = "group";
    public static final String CODE_FOR_SKIPPING_GATEWAY = "1000";

    /**
     * Colours parsed once per instance and handed to setErrorTextColor. The text under the promo
     * field turns green when a coupon is accepted and red when it is expired, invalid or rejected
     * with a server message.
     */
    private final int GREEN_COLOR_VALUE = Color.parseColor("#2E7D32");
    private final int RED_COLOR_VALUE = Color.parseColor("#DD2C00");
    private RecyclerView paymentModeRecyclerView;
    private Toolbar mPayment_toolbar;
    private PaymentModeSelectAdapter mPaymentModeSelectAdapter;
    private TextView mPayNow_TextView;
    private TextView mFinalDiscountTextView;

    private ImageView mPaymentNextButton;
    /**
     * mPromoCodeEditTextView holds the typed coupon and mPromoCodeApplyButton switches between
     * Apply and Remove. The error slot of mPromoCodeContainer is the coupon status line for both
     * success and failure messages.
     */
    private EditText mPromoCodeEditTextView;
    private Button mPromoCodeApplyButton;
    private TextInputLayout mPromoCodeContainer;

    /**
     * Package-private, like profileId and groupId, so that CoursePaymentModeSelect$$Icepick in the
     * same package can assign them. These four are the only fields written to and read from saved
     * instance state; the amounts and coupon fields are not.
     */
    Course mCourse;
    Group group;

    /**
     * Labels handed to PaymentModeSelectAdapter. The adapter's selected position is used directly
     * as an index into paymentModeCodes, so the label, code and picture lists must keep the same
     * length and order.
     */
    List<String> arrayList =
            Arrays.asList("Net Banking", "Credit Card", "Debit Card", "UPI", "PayTM Wallet", "Other Wallets");
    /**
     * The p_mode code for the label at the same position. Position 0, Net Banking, sends "NB", and
     * position 4, PayTM Wallet, sends "PTMW". In initiateTransactionOnServer these codes also pick
     * the Razorpay prefill method and the Paytm parameters.
     */
    List<String> paymentModeCodes = Arrays.asList("NB", "CC", "DC", "DC", "PTMW", "OW");

    /**
     * Drawable shown beside each label, matched to arrayList by position.
     */
    List<Integer> paymentPicsList = Arrays.asList(R.drawable.payment_net, R.drawable.payment_credit,
            R.drawable.payment_debit, R.drawable.payment_debit, R.drawable.payment_wallet, R.drawable.payment_wallet);

    /**
     * Undiscounted package price as a string, sent as tamt on payment and as amt on the coupon
     * call. It is replaced by the cached package price when a coupon call is answered with code
     * 18500 and retried.
     */
    private String mPaymentAmount;
    /**
     * Plain fields for the same Icepick reason as mCourse. They go into every request body as p_id
     * and g_id, and into the GroupPlugin handed to the Paytm callback and the result screen.
     */
    String profileId;
    String groupId;

    /**
     * Blocks a second transaction while one is in flight. initiateTransactionOnServer sets it
     * before anything else and clears it when there is no network, when the call fails, or as soon
     * as any response arrives, so a double tap on pay sends one request.
     */
    private boolean mIsPayNowClicked = false;

    /**
     * Set true together with mAppliedPromoCode only after the coupon endpoint answers
     * successfully, and cleared on coupon failures and on Remove. initiateTransactionOnServer
     * sends cpn_code and the discounted famt only when this is true and the code is non-null.
     */
    private boolean mHasCouponCodeBeenApplied = false;
    private String mAppliedPromoCode;

    /**
     * Position chosen in the adapter, copied in processPayNowClick; null or -1 means nothing is
     * chosen.
     */
    private Integer mSelectedPaymentModeCode = null;

    /**
     * Package id from the launch intent. It is sent as pkg_id and compared with each cached
     * package's id when a coupon call is retried after code 18500.
     */
    private String mSelectedPackageId;
    /**
     * Starts as the package price and takes the famt returned by an accepted coupon. It is sent as
     * famt only in the coupon branches, because the no-coupon branches send total_amount for both
     * tamt and famt.
     */
    private String mFinalAmount;

    /**
     * Builds the launch intent from the chosen package, storing its price under AMOUNT and its id
     * under SELECTED_PACKAGE; the course and group travel as parcelable extras. The activity is
     * started here, so callers never build the intent themselves.
     */
    public static void startActivity(Context context, String groupId, String profileId, Course course,
                                     CoursePackage coursePackage, Group group) {
        Intent intent = new Intent(context, CoursePaymentModeSelect.class);
        intent.putExtra(AMOUNT, coursePackage.getPrice());
        intent.putExtra(COURSE, course);
        intent.putExtra(SELECTED_PACKAGE, coursePackage.getId());
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(PROFILE_ID, profileId);
        intent.putExtra(GROUP, group);
        context.startActivity(intent);
    }

    /**
     * Recolours the error text of a TextInputLayout by reflection. It reads the layout's private
     * mErrorView TextView, then writes the colour straight into TextView's private mCurTextColor
     * field. Any failure along the way is caught and printed, and the colour stays as it was.
     */
    public static void setErrorTextColor(TextInputLayout til, int color) {
        try {
            Field fErrorView = TextInputLayout.class.getDeclaredField("mErrorView");
            fErrorView.setAccessible(true);

            // If the layout holds no error view this is null, and the set call below throws into
            // the catch; the callers enable the error slot beforehand.
            TextView mErrorView = (TextView) fErrorView.get(til);

            Field fCurTextColor = TextView.class.getDeclaredField("mCurTextColor");
            fCurTextColor.setAccessible(true);
            fCurTextColor.set(mErrorView, color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns alternating key/value arguments into a JSON object string. Keys are cast to String,
     * Number values stay numeric and everything else goes through String.valueOf. For example,
     * ("p_id", "a1", "actv", 3, "cpn_code", null) gives p_id "a1", actv 3 and cpn_code "null"; a
     * null value is sent as the text null, not left out.
     */
    private static String buildJsonBody(Object... keysAndValues) {
        JSONObject body = new JSONObject();
        try {
            // Stepping by two while testing i + 1 keeps every read in bounds, and a trailing key
            // with no value is skipped. Five arguments, for example, produce two pairs.
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                Object value = keysAndValues[i + 1];
                // A key that is not a String throws ClassCastException, which is not caught here.
                body.put((String) keysAndValues[i], value instanceof Number ? value : String.valueOf(value));
            }
        } catch (JSONException e) {
            // A JSONException, such as one raised by a non-finite number like Double.NaN, is
            // rethrown unchecked, so callers never receive a partial body.
            throw new IllegalStateException(e);
        }
        return body.toString();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_payment_select;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPayment_toolbar = (Toolbar) findViewById(R.id.payment_toolbar);
        mPayNow_TextView = (TextView) findViewById(R.id.payment_amountTextview);
        mPaymentNextButton = (ImageView) findViewById(R.id.paymentNextButton);
        mPromoCodeEditTextView = (EditText) findViewById(R.id.etPromoName);
        mPromoCodeApplyButton = (Button) findViewById(R.id.promoCodeApplyButton);
        mPromoCodeContainer = (TextInputLayout) findViewById(R.id.promoNameContainer);
        mFinalDiscountTextView = (TextView) findViewById(R.id.discount_amt_textview);

        Intent intent = getIntent();
        // Both amounts start from the same extra. mFinalAmount only differs from mPaymentAmount
        // after processPromoCodeApply accepts a coupon.
        mPaymentAmount = intent.getStringExtra(AMOUNT);
        mFinalAmount = intent.getStringExtra(AMOUNT);
        profileId = intent.getStringExtra(PROFILE_ID);
        groupId = intent.getStringExtra(GROUP_ID);
        // mCourse is read through getId by the pay and coupon handlers and by getResultActivity,
        // so the COURSE extra must be present.
        mCourse = intent.getParcelableExtra(COURSE);
        group = intent.getParcelableExtra(GROUP);
        mSelectedPackageId = intent.getStringExtra(SELECTED_PACKAGE);
        onCreateToolbar();

        paymentModeRecyclerView = (RecyclerView) findViewById(R.id.rvPayment);
        // The adapter keeps the user's choice, and processPayNowClick reads it back with
        // getSelectedItem; this activity does not track list clicks itself.
        mPaymentModeSelectAdapter = new PaymentModeSelectAdapter(this, arrayList, paymentPicsList);
        paymentModeRecyclerView.setAdapter(mPaymentModeSelectAdapter);
        paymentModeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The amount text also works as a pay button, wired to the same handler as the arrow below
        // it.
        mPayNow_TextView.setText("Select Payment Method");
        mPayNow_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                processPayNowClick();
            }
        });
        mPaymentNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processPayNowClick();
            }
        });

        // One button serves as both Apply and Remove. Which one it acts as depends on
        // mHasCouponCodeBeenApplied, not on the button's text.
        mPromoCodeApplyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enabling the error slot first gives processPromoCodeApply's status messages and
                // setErrorTextColor a view to write to. The coupon is priced against
                // mPaymentAmount, the undiscounted price, using whatever text is in the field.
                if (!mHasCouponCodeBeenApplied) {
                    mPromoCodeContainer.setErrorEnabled(true);
                    processPromoCodeApply(profileId, groupId, mCourse.getId(), mSelectedPackageId, mPaymentAmount,
                            mPromoCodeEditTextView.getText().toString());
                } else {
                    // Remove path: clears the field, restores the blue tint of an untouched field,
                    // hides the discount line and drops the coupon, so the next pay request sends
                    // the full price.
                    mPromoCodeEditTextView.clearFocus();
                    mPromoCodeEditTextView.setText("");
                    mPromoCodeApplyButton.setText(getResources().getString(R.string.promo_code_apply_button_apply));
                    mPromoCodeContainer.setErrorEnabled(false);
                    mPromoCodeEditTextView.getBackground()
                            .mutate()
                            .setColorFilter(ContextCompat.getColor(CoursePaymentModeSelect.this,
                                    R.color.md_blue_900), PorterDuff.Mode.SRC_ATOP);

                    mFinalDiscountTextView.setVisibility(View.GONE);
                    // mFinalAmount keeps the discounted value. With the flag false, however,
                    // initiateTransactionOnServer takes a no-coupon branch, which sends
                    // total_amount as famt, so that value is not sent.
                    mAppliedPromoCode = null;
                    mHasCouponCodeBeenApplied = false;
                }
            }
        });
    }

    /**
     * Shared handler for the arrow and the amount text. It returns at once while a transaction
     * request is in flight. Otherwise it reads the adapter's selection and either asks the user to
     * choose, or starts a transaction with the undiscounted price, the current final amount, any
     * applied coupon and the code for the chosen position.
     */
    private void processPayNowClick() {
        if (mIsPayNowClicked) {
            return;
        }

        mSelectedPaymentModeCode = mPaymentModeSelectAdapter.getSelectedItem();

        // Both null and -1 mean no choice, so only the toast appears. No request is made and
        // mIsPayNowClicked stays false.
        if (mSelectedPaymentModeCode == null || mSelectedPaymentModeCode == -1) {
            Toast.makeText(CoursePaymentModeSelect.this, "Please select a payment option!", Toast.LENGTH_LONG).show();
        } else {
            // Example: position 1, Credit Card, maps through paymentModeCodes to "CC". The server
            // receives it as p_mode, and it later selects the card prefill for Razorpay or the CC
            // parameters for Paytm.
            initiateTransactionOnServer(profileId, groupId, mCourse.getId(), mSelectedPackageId, mPaymentAmount,
                    mFinalAmount, mAppliedPromoCode,
                    paymentModeCodes.get(mSelectedPaymentModeCode), COURSE_JOIN);
        }
    }

    /**
     * Needs mPayment_toolbar, so onCreate calls it only after the views are found.
     */
    private void onCreateToolbar() {

        setSupportActionBar(mPayment_toolbar);
        // getSupportActionBar can return null, so the title is set only when the toolbar was
        // accepted as the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Plugin Payment");
        }
        mPayment_toolbar.setNavigationIcon(
                ContextCompat.getDrawable(this, R.mipmap.ic_arrow_back_white_24dp_compressed));
        mPayment_toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorWhite));

        // setStatusBarColor exists from API 21. Drawing the system bar backgrounds and clearing
        // translucency let the colour show; older versions keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // The toolbar arrow behaves exactly like the system back button.
        mPayment_toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }


    /**
     * Posts the transaction request and routes the reply. Two tests pick one of four bodies:
     * whether a coupon is applied (flag true and coupon_code non-null) and whether activity is
     * non-null. Each branch then enqueues the same response handling, which runs on OkHttp's
     * worker thread, so view work goes through runOnUiThread. A 498 reply fetches a new token and
     * calls this method again with the same arguments.
     */
    private void initiateTransactionOnServer(final String profile_id, final String group_id, final String courseId,
                                             final String package_id, final String total_amount,
                                             final String final_amount, final String coupon_code,
                                             final String payment_mode, final Integer activity) {
        // Set before the network check so that even a fast double tap cannot start two calls; each
        // early exit below must clear it again.
        this.mIsPayNowClicked = true;
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Without a network the flag is cleared and a snackbar is shown. No progress dialog exists
        // yet, so nothing else has to be undone.
        if (!Lorbeno.isNetworkAvailable(cm)) {
            this.mIsPayNowClicked = false;
            Lorbeno.showErrorSnackBar(CoursePaymentModeSelect.this, getString(R.string.no_internet_found));
            return;
        }

        String PAYMENT_API_SERVER_HOST = getString(R.string.PAYMENT_API_SERVER_HOST);
        // A new client per call, with connect and read timeouts in seconds taken from integer
        // resources; the write timeout reuses the read value. A timeout ends in onFailure.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        // Protocol, host, port and path are joined below into the request URL. The two checksum
        // paths are used only when the reply selects Paytm.
        String protocol = getString(R.string.SECURE_API_SERVER_PROTOCOL);
        getString(R.string.API_HOST_PORT);
        String sec_port = getString(R.string.SECURE_API_HOST_PORT);
        String initiate_transaction_path = getString(R.string.initiate_transaction_course);
        String payment_checksum_generation = getString(R.string.payment_checksum);
        String payment_checksum_verification = getString(R.string.payment_checksum_verification);

        SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
        // The token goes into the x-access-token header. A reply of 498 is answered by fetching a
        // new token and calling this method again, which reads the token afresh.
        String xAccessToken = TokenSecurityUtility.getAccessToken(getApplicationContext());

        String url = String.format("%s://%s:%s%s", protocol, PAYMENT_API_SERVER_HOST, sec_port,
                initiate_transaction_path);

        // mHasCouponCodeBeenApplied alone is not enough; coupon_code must also be non-null.
        // Otherwise the request falls to the no-coupon branches and the full price is sent as
        // famt.
        if (mHasCouponCodeBeenApplied && coupon_code != null) {
            if (activity != null) {
                // Coupon body with activity: total_amount goes in as tamt, the discounted
                // final_amount as famt and the coupon as cpn_code. actv is the only numeric field;
                // the rest are strings.
                final String json = buildJsonBody("p_id", profile_id, "g_id", group_id, "crs_id", courseId,
                        "pkg_id", package_id, "tamt", total_amount, "famt", final_amount, "p_mode", payment_mode,
                        "cpn_code", coupon_code, "actv", activity);

                // The body is sent as JSON in UTF-8, matching the media type built above.
                RequestBody body = RequestBody.create(JSON, json);
                // The progress dialog opens on the calling thread before the call is queued. Every
                // path through the callbacks dismisses it, because onResponse dismisses it first
                // thing and onFailure dismisses it too.
                final MaterialDialog dialog = Lorbeno.showProgressDialog(this, "Processing", "Please wait..");
                Request request1 = new Request.Builder()
                        .url(url)
                        .addHeader("x-access-token", xAccessToken)
                        .post(body)
                        .build();

                    // enqueue returns at once, and exactly one of onFailure or onResponse runs
                    // later on a background thread.
                    client.newCall(request1).enqueue(new Callback() {
                        // onFailure covers transport problems such as no connection or a timeout.
                        // The dismiss, the flag reset and the generic error all run together on
                        // the UI thread.
                        @Override
                        public void onFailure(Call call, IOException e) {
                            CustomLog.getInstance().d(TAG, "COMPLETE FAIL::" + e.getMessage());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    mIsPayNowClicked = false;

                                    Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                            CoursePaymentModeSelect.this
                                                    .getString(R.string.generic_failed_message_header),
                                            CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                            CoursePaymentModeSelect.this
                                                    .getString(R.string.error_dialog_button_default_text), null, null
                                    );
                                }
                            });
                        }

                        // onResponse receives every HTTP status, errors included, so the status
                        // checks below decide what counts as success.
                        @Override
                        public void onResponse(final Call call, Response response) throws IOException {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            });

                            // The flag is cleared as soon as any reply arrives, before the body is
                            // parsed, so the user can tap pay again once an error dialog appears.
                            mIsPayNowClicked = false;
                            // string() reads the whole body once. The text is kept in responseBody
                            // because each branch below parses it again and the body cannot be
                            // read a second time.
                            String responseBody = response.body().string();
                            response.body().close();
                            CustomLog.getInstance().d(TAG, responseBody);

                            // The gateway-skip status alone is not enough. Only a body whose code
                            // is "14000" counts; any other code, or an unparsable body, shows the
                            // generic error.
                            if (response.code() == HTTPStatusCodes.SKIP_PAYMENT_GATEWAY) {
                                try {
                                    JSONObject bjson = new JSONObject(responseBody);
                                    if (bjson.getString("code").contentEquals("14000")) {
                                        // Final step of the skip case: open the group through
                                        // CommonMethods.openNewGroupInstance with the group from
                                        // the launch intent, then close this screen.
                                        final GenericMethodCallback callback = new GenericMethodCallback() {
                                            @Override
                                            public void run(Object... args) {
                                                CommonMethods.openNewGroupInstance(CoursePaymentModeSelect.this,
                                                        group, profile_id);
                                                CoursePaymentModeSelect.this.finish();
                                            }
                                        };
                                        // The plugin cache for this profile and group is cleared
                                        // before the silent refetch. Both refetch callbacks run
                                        // the same final step, so the group opens whichever way
                                        // the refetch ends.
                                        SharedPref.removeGroupPluginCache(CoursePaymentModeSelect.this,
                                                profile_id, group_id);
                                        ServerInterface.silentGroupPluginCall(CoursePaymentModeSelect.this,
                                                profile_id, group_id, new GenericMethodCallback() {
                                                    @Override
                                                    public void run(Object... args) {
                                                        callback.run();
                                                    }
                                                }, new GenericMethodCallback() {
                                                    @Override
                                                    public void run(Object... args) {
                                                        callback.run();
                                                    }
                                                });
                                    } else {
                                        CustomLog.getInstance().d(TAG, "SKIP PAYMENT GATEWAY:: " +
                                                "NOT EQUALS 14000");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                        CoursePaymentModeSelect.this
                                        .getString(R.string.generic_failed_message_header),
                                                        CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                                        CoursePaymentModeSelect.this
                                                                .getString(R.string.error_dialog_button_default_text),
                                        null, null
                                                );
                                            }
                                        });
                                    }
                                } catch (Exception ex) {
                                    // Catches Exception rather than only JSONException, so
                                    // anything thrown by the calls inside the try also ends in the
                                    // generic error.
                                    CustomLog.getInstance().d(TAG, "SKIP PAYMENT GATEWAY::" + ex.getMessage());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                    CoursePaymentModeSelect.this.getString(R.string
                                                            .generic_failed_message_header),
                                                    CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                                    CoursePaymentModeSelect.this.getString(R.string.error_dialog_button_default_text),
                                                    null, null
                                            );
                                        }
                                    });
                                }
                            } else {
                                CustomLog.getInstance().d(TAG, responseBody);
                                // The gateway defaults to "2", which selects Razorpay below. It
                                // changes only when a successful reply names another gateway.
                                String gtwy = "2";

                                // gtwy is read only from a successful reply. For other statuses it
                                // stays "2", but the Razorpay test below also requires success, so
                                // those replies move on to the 498, bad-request and final
                                // branches.
                                if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS) {
                                    try {
                                        JSONObject jobj = new JSONObject(responseBody);
                                        // optString falls back to "2" when gtwy is absent, so a
                                        // data object without gtwy opens Razorpay while "gtwy":"1"
                                        // opens Paytm. A reply with no data object throws and
                                        // lands in the catch.
                                        gtwy = jobj.getJSONObject("data").optString("gtwy", "2");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        CustomLog.getInstance().d(TAG, "RESPONSE BODY JSON GATEWAY EXC::" +
                                                e.getMessage());
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                Lorbeno
                                                        .showErrorDialog(CoursePaymentModeSelect.this,
                                                                CoursePaymentModeSelect.this.getString(R.string
                                                                        .generic_failed_message_header),
                                                                CoursePaymentModeSelect.this.getString(R.string
                                                                        .generic_failed_message),
                                                                CoursePaymentModeSelect.this.getString(R.string
                                                                        .error_dialog_button_default_text), null, null
                                                        );
                                            }
                                        });
                                        // The return ends the callback here. Without it, the
                                        // default "2" would send an unreadable success reply into
                                        // the Razorpay branch.
                                        return;
                                    }
                                }

                                // Razorpay path: data.params must carry EMAIL, MOBILE_NO, ORDER_ID
                                // and TXN_AMOUNT. getString throws for any key that is missing,
                                // sending the reply to the catch below.
                                if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS &&
                                        gtwy.contentEquals("2")) {
                                    try {
                                        JSONObject jobj = new JSONObject(responseBody);
                                        JSONObject param = jobj.getJSONObject("data").getJSONObject("params");
                                        CustomLog.getInstance().d(TAG, param.toString());

                                        String EMAIL = param.getString("EMAIL");
                                        String MOBILE_NO = param.getString("MOBILE_NO");
                                        String ORDER_ID = param.getString("ORDER_ID");
                                        String TXN_AMOUNT = param.getString("TXN_AMOUNT");

                                        // Checkout is configured only from the server's params,
                                        // never from this screen's amount fields.
                                        final Checkout co = new Checkout();
                                        co.setPublicKey("RAZORPAY_KEY_ID_PLACEHOLDER");
                                        // This local shadows the Integer parameter named activity
                                        // for the rest of the try block. Below this line, activity
                                        // means this screen, which is what SharedPref and co.open
                                        // need.
                                        CoursePaymentModeSelect activity = CoursePaymentModeSelect.this;

                                        JSONObject options = new JSONObject();
                                        options.put("name", "Sample Academy");
                                        options.put("description", "Order #" + ORDER_ID);
                                        options.put("currency", "INR");
                                        // TXN_AMOUNT goes in exactly as the server sent it, so the
                                        // charged amount comes from the reply, not from
                                        // mPaymentAmount or mFinalAmount.
                                        options.put("amount", TXN_AMOUNT);

                                        JSONObject notes = new JSONObject();
                                        // The order id appears twice: in the description, as
                                        // "Order #" followed by the id, and in notes under
                                        // order_id.
                                        notes.put("order_id", ORDER_ID);
                                        options.put("notes", notes);

                                        JSONObject preFill = new JSONObject();
                                        // The chosen p_mode picks the prefilled method: CC and DC
                                        // map to card, NB to netbanking and OW to wallet. Every
                                        // other code, PTMW included, falls back to card.
                                        if (payment_mode.contentEquals("CC")) {
                                            preFill.put("method", "card");
                                        } else if (payment_mode.contentEquals("DC")) {
                                            preFill.put("method", "card");
                                        } else if (payment_mode.contentEquals("NB")) {
                                            preFill.put("method", "netbanking");
                                        } else if (payment_mode.contentEquals("OW")) {
                                            preFill.put("method", "wallet");
                                        } else {
                                            preFill.put("method", "card");
                                        }

                                        // The email and phone number prefilled here come from the
                                        // server's params, not from this screen.
                                        preFill.put("email", EMAIL);
                                        preFill.put("contact", MOBILE_NO);
                                        options.put("prefill", preFill);

                                        // Listing paytm as an external wallet means that choosing
                                        // it inside Checkout calls onExternalWalletSelected
                                        // instead of paying through Razorpay.
                                        JSONArray additionalWallets = new JSONArray();
                                        additionalWallets.put("paytm");
                                        JSONObject paramsX = new JSONObject();
                                        paramsX.put("wallets", additionalWallets);
                                        options.put("external", paramsX);

                                        // Remember the order so the Razorpay result callbacks can link the payment
                                        SharedPref.setRazorpayPaymentAndOrder(activity, ORDER_ID);
                                        // After co.open this callback is finished. The outcome
                                        // arrives later through onPaymentSuccess or
                                        // onPaymentError, or through onExternalWalletSelected if
                                        // Paytm is picked.
                                        co.open(activity, options);
                                    } catch (JSONException e) {
                                        // A missing param key or a failed put lands here; the
                                        // failure is logged with its stack trace and the generic
                                        // error is shown.
                                        Log.e(TAG, "Error in starting Razorpay Checkout", e);
                                        e.printStackTrace();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                Lorbeno
                                                        .showErrorDialog(CoursePaymentModeSelect.this,
                                                                CoursePaymentModeSelect.this.getString(R.string
                                                                        .generic_failed_message_header),
                                                                CoursePaymentModeSelect.this.getString(R.string
                                                                        .generic_failed_message),
                                                                CoursePaymentModeSelect.this.getString(R.string
                                                                        .error_dialog_button_default_text), null,
                                                                null
                                                        );
                                            }
                                        });
                                    }
                                } else if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS) {

                                    // Any gtwy other than "2" on a successful reply comes here and
                                    // is paid through the Paytm SDK. All ten params read below are
                                    // required, and a missing one goes to the catch.
                                    try {
                                        JSONObject jobj = new JSONObject(responseBody);
                                        JSONObject param = jobj.getJSONObject("data").getJSONObject("params");

                                        String CHANNEL_ID = param.getString("CHANNEL_ID");
                                        String CUST_ID = param.getString("CUST_ID");
                                        String EMAIL = param.getString("EMAIL");
                                        String INDUSTRY_TYPE_ID = param.getString("INDUSTRY_TYPE_ID");
                                        String MID = param.getString("MID");
                                        String MOBILE_NO = param.getString("MOBILE_NO");
                                        String ORDER_ID = param.getString("ORDER_ID");
                                        String THEME = param.getString("THEME");
                                        String TXN_AMOUNT = param.getString("TXN_AMOUNT");
                                        String WEBSITE = param.getString("WEBSITE");

                                        // getProductionService is always used here, so this branch
                                        // starts a transaction in Paytm's production environment.
                                        PaytmPGService Service = PaytmPGService.getProductionService();
                                        Map<String, String> paramMap = new HashMap<String, String>();

                                        // Only NB, CC, DC and PTMW lock the Paytm page to one
                                        // method, through AUTH_MODE, PAYMENT_TYPE_ID and
                                        // PAYMENT_MODE_ONLY; PTMW maps to the PPI type. For OW
                                        // none of the three keys is set.
                                        if (payment_mode.contentEquals("NB")) {
                                            paramMap.put("AUTH_MODE", "USRPWD");
                                            paramMap.put("PAYMENT_TYPE_ID", "NB");
                                            paramMap.put("PAYMENT_MODE_ONLY", "YES");
                                        } else if (payment_mode.contentEquals("CC")) {
                                            paramMap.put("AUTH_MODE", "3D");
                                            paramMap.put("PAYMENT_TYPE_ID", "CC");
                                            paramMap.put("PAYMENT_MODE_ONLY", "YES");
                                        } else if (payment_mode.contentEquals("DC")) {
                                            paramMap.put("AUTH_MODE", "3D");
                                            paramMap.put("PAYMENT_TYPE_ID", "DC");
                                            paramMap.put("PAYMENT_MODE_ONLY", "YES");
                                        } else if (payment_mode.contentEquals("PTMW")) {
                                            paramMap.put("AUTH_MODE", "USRPWD");
                                            paramMap.put("PAYMENT_TYPE_ID", "PPI");
                                            paramMap.put("PAYMENT_MODE_ONLY", "YES");
                                        }

                                        // The remaining fields are copied unchanged from the
                                        // server's params, so the server decides the order, amount
                                        // and customer details.
                                        paramMap.put("REQUEST_TYPE", "DEFAULT");
                                        paramMap.put("ORDER_ID", ORDER_ID);
                                        paramMap.put("MID", MID);
                                        paramMap.put("EMAIL", EMAIL);
                                        paramMap.put("MOBILE_NO", MOBILE_NO);
                                        paramMap.put("CUST_ID", CUST_ID);
                                        paramMap.put("CHANNEL_ID", CHANNEL_ID);
                                        paramMap.put("INDUSTRY_TYPE_ID", INDUSTRY_TYPE_ID);
                                        paramMap.put("WEBSITE", WEBSITE);
                                        paramMap.put("TXN_AMOUNT", TXN_AMOUNT);
                                        paramMap.put("THEME", THEME);
                                        // The gateway reports the outcome to the verification call.
                                        paramMap.put("CALLBACK_URL", String.format("%s://%s:%s%s", protocol, PAYMENT_API_SERVER_HOST, sec_port,
                                                payment_checksum_verification));

                                        PaytmOrder Order = new PaytmOrder(paramMap);

                                        // The merchant object carries the checksum generation and
                                        // verification URLs, built from the protocol, host and
                                        // path resources.
                                        PaytmMerchant Merchant = new PaytmMerchant(String.format("%s://%s%s",
                                                protocol, PAYMENT_API_SERVER_HOST, payment_checksum_generation),
                                                String.format("%s://%s%s", protocol, PAYMENT_API_SERVER_HOST,
                                                        payment_checksum_verification));

                                        // The GroupPlugin goes to the transaction callback
                                        // together with the order id and amount, so the callback
                                        // can report the outcome for this group and profile.
                                        GroupPlugin groupPlugin = new GroupPlugin();
                                        groupPlugin.setGroupId(mCourse.getId());
                                        groupPlugin.setGroupId(groupId);
                                        groupPlugin.setProfileId(profileId);

                                        // initialize must run before startPaymentTransaction. Its
                                        // third argument, passed as null here, supplies no client
                                        // certificate.
                                        Service.initialize(Order, Merchant, null);
                                        Service.startPaymentTransaction(CoursePaymentModeSelect.this,
                                                true, true, new
                                                        EckovationPaytmCoursePaymentTransactionCallback(
                                                        CoursePaymentModeSelect.this, groupPlugin, ORDER_ID, TXN_AMOUNT
                                                )
                                        );
                                    } catch (JSONException e) {
                                        // A missing Paytm param or a failed parse ends here with
                                        // the generic error. Nothing has been started with the SDK
                                        // by then.
                                        e.printStackTrace();
                                        CustomLog.getInstance().d(TAG, "SUCCESS COMPELTE JSON::" + e.getMessage());
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                Lorbeno
                                                        .showErrorDialog(CoursePaymentModeSelect.this,
                                                                CoursePaymentModeSelect.this.getString(R.string
                                                                        .generic_failed_message_header),
                                                                CoursePaymentModeSelect.this.getString(R.string
                                                                        .generic_failed_message),
                                                                CoursePaymentModeSelect.this.getString(R.string
                                                                        .error_dialog_button_default_text), null,
                                                                null
                                                        );
                                            }
                                        });
                                    }
                                } else if (response.code() == 498) {
                                    // On 498 the dialog is closed and GenericGetTokenUtility
                                    // fetches a new access token. Its listener calls this method
                                    // again with identical arguments, so the URL, body and header
                                    // are rebuilt and the header picks up the new token.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    });

                                    OnSuccessfulMethodListener onSuccessfulMethodListener =
                                            new OnSuccessfulMethodListener() {
                                                @Override
                                                public void run() {
                                                    // mIsPayNowClicked was already cleared when this
                                                    // reply arrived, so the in-flight guard does not
                                                    // stop the retry. Here activity is still the Integer
                                                    // parameter, not a local.
                                                    initiateTransactionOnServer(profile_id, group_id, courseId,
                                                            package_id, total_amount, final_amount,
                                                            coupon_code, payment_mode, activity
                                                    );
                                                }
                                            };

                                    GenericGetTokenUtility
                                            .getAccessToken(onSuccessfulMethodListener, CoursePaymentModeSelect.this);
                                } else if (response.code() == HTTPStatusCodes.BAD_REQUEST) {
                                    // A 400 is told apart by the code in its body. Code "18500"
                                    // offers a retry that refreshes the plugin cache; any other
                                    // code, or an unparsable body, shows the generic error.
                                    try {
                                        JSONObject bjson = new JSONObject(responseBody);
                                        if (bjson.getString("code").contentEquals("18500")) {
                                            CustomLog.getInstance().d(TAG, "BAD REQUEST-" + responseBody);

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.dismiss();
                                                    // The retry dialog carries its own message and a
                                                    // Retry button, and the refresh is done in that
                                                    // button's positive callback.
                                                    Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                            CoursePaymentModeSelect.this
                                                                    .getString(R.string.generic_failed_message_header),
                                                            "Oops...there was some problem. Please retry!",
                                                            "Retry",
                                                            null, new MaterialDialog.ButtonCallback() {
                                                                // Retry clears the plugin cache for this profile and
                                                                // group, shows a progress dialog and refetches the
                                                                // plugins silently. The first refetch callback opens
                                                                // GroupActivityMain and the second opens the group's
                                                                // chat; both close this screen, so the payment is
                                                                // not retried from here.
                                                                @Override
                                                                public void onPositive(final MaterialDialog dialog) {
                                                                    super.onPositive(dialog);
                                                                    SharedPref
                                                                            .removeGroupPluginCache(
                                                                                    CoursePaymentModeSelect.this,
                                                                                    profile_id, group_id);
                                                                    // A separate progress dialog for the refetch; each
                                                                    // refetch callback hides it before navigating.
                                                                    final MaterialDialog dialog1 =
                                                                            Lorbeno
                                                                                    .showProgressDialog(
                                                                                            CoursePaymentModeSelect.this,
                                                                                            "Please wait", "Processing..");
                                                                    ServerInterface.silentGroupPluginCall(
                                                                            CoursePaymentModeSelect.this, profile_id,
                                                                            group_id, new GenericMethodCallback() {
                                                                                @Override
                                                                                public void run(Object... args) {
                                                                                    dialog1.hide();
                                                                                    Intent intent = new Intent
                                                                                            (CoursePaymentModeSelect.this,
                                                                                            GroupActivityMain.class);
                                                                                    startActivity(intent);
                                                                                    CoursePaymentModeSelect.this.finish();
                                                                                }
                                                                            }, new GenericMethodCallback() {
                                                                                @Override
                                                                                public void run(Object... args) {
                                                                                    // This callback posts the hide to the UI thread,
                                                                                    // then reads the group from SharedPref by profile
                                                                                    // and group id so it can open that group's chat.
                                                                                    runOnUiThread(new Runnable() {
                                                                                        @Override
                                                                                        public void run() {
                                                                                            dialog1.hide();
                                                                                        }
                                                                                    });
                                                                                    Group
                                                                                            specificGroup =
                                                                                            SharedPref
                                                                                                    .getSpecificGroup(
                                                                                                            CoursePaymentModeSelect.this,
                                                                                                            profile_id,
                                                                                                            group_id
                                                                                                    );
                                                                                    // The chat is opened for the group read from
                                                                                    // SharedPref, not for the group parcel from the
                                                                                    // launch intent.
                                                                                    Intent chatActivity =
                                                                                            GroupChatActivityNew
                                                                                                    .getIntent(
                                                                                                            CoursePaymentModeSelect.this,
                                                                                                            profile_id,
                                                                                                            specificGroup,
                                                                                                            false, false
                                                                                                    );
                                                                                    startActivity(chatActivity);
                                                                                    CoursePaymentModeSelect.this
                                                                                            .finish();
                                                                                }
                                                                            }
                                                                    );
                                                                }
                                                            }
                                                    );
                                                }
                                            });
                                        } else {
                                            // Any other 400 code is logged and gets the generic
                                            // error, with no retry offer.
                                            CustomLog.getInstance().d(TAG, "BAD REQUEST NOT 18500");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.dismiss();

                                                    Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                            CoursePaymentModeSelect.this
                                                    .getString(R.string.generic_failed_message_header),
                                                            CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                                            CoursePaymentModeSelect.this
                                                                    .getString(R.string.error_dialog_button_default_text),
                                                        null, null
                                                    );
                                                }
                                            });
                                        }
                                    } catch (JSONException e) {
                                        CustomLog.getInstance().d(TAG, "BAD REQUEST JSON EXCEPTION");
                                        e.printStackTrace();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                        CoursePaymentModeSelect.this.getString(R.string.generic_failed_message_header),
                                                        CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                                        CoursePaymentModeSelect.this.getString(R.string.error_dialog_button_default_text),
                                                    null, null
                                                );
                                            }
                                        });
                                    }
                                } else {
                                    // Any status not handled above ends here with the generic
                                    // error, for example a server error, or a 2xx reply whose code
                                    // differs from HTTPStatusCodes.SUCCESS.
                                    CustomLog.getInstance().d(TAG, "LAST FAIL");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                    CoursePaymentModeSelect.this.getString(R.string.generic_failed_message_header),
                                                    CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                                    CoursePaymentModeSelect.this.getString(R.string.error_dialog_button_default_text),
                                            null, null
                                            );
                                        }
                                    });
                                }
                            }
                        }
                    });
            } else {
                // Coupon body without activity: the same fields as the branch above minus actv, so
                // the server receives tamt, famt and cpn_code but no activity code.
                final String json = buildJsonBody("p_id", profile_id, "g_id", group_id, "crs_id", courseId,
                        "pkg_id", package_id, "tamt", total_amount, "famt", final_amount, "p_mode", payment_mode,
                        "cpn_code", coupon_code);

                RequestBody body = RequestBody.create(JSON, json);
                // As in the branch above, the dialog opens before the request is queued and is
                // dismissed by whichever callback runs.
                final MaterialDialog dialog = Lorbeno.showProgressDialog(this, "Processing", "Please wait..");
                Request request1 = new Request.Builder()
                        .url(url)
                        .addHeader("x-access-token", xAccessToken)
                        .post(body)
                        .build();

                // The reply handling from here repeats the first branch step for step. A change to
                // how replies are handled must be made in all four branches to keep them
                // consistent.
                client.newCall(request1).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        CustomLog.getInstance().d(TAG, "COMPLETE FAIL::" + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                // The flag is cleared on the UI thread together with the dismiss,
                                // so the user can tap pay again once the error appears.
                                mIsPayNowClicked = false;

                                Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                        CoursePaymentModeSelect.this
                                                .getString(R.string.generic_failed_message_header),
                                        CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                        CoursePaymentModeSelect.this
                                                .getString(R.string.error_dialog_button_default_text), null, null
                                );
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Call call, Response response) throws IOException {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });

                        // Cleared before parsing, on OkHttp's thread, as in the other three
                        // branches.
                        mIsPayNowClicked = false;
                        String responseBody = response.body().string();
                        response.body().close();
                        CustomLog.getInstance().d(TAG, responseBody);

                        // Here too, the gateway-skip status needs code "14000" in the body before
                        // the group opens without payment.
                        if (response.code() == HTTPStatusCodes.SKIP_PAYMENT_GATEWAY) {
                            try {
                                JSONObject bjson = new JSONObject(responseBody);
                                if (bjson.getString("code").contentEquals("14000")) {
                                    final GenericMethodCallback callback = new GenericMethodCallback() {
                                        @Override
                                        public void run(Object... args) {
                                            CommonMethods.openNewGroupInstance(CoursePaymentModeSelect.this,
                                                    group, profile_id);
                                            CoursePaymentModeSelect.this.finish();
                                        }
                                    };
                                    // The cache is cleared before the refetch starts, and
                                    // openNewGroupInstance runs only from the refetch callbacks,
                                    // so the group opens after the refetch has ended.
                                    SharedPref.removeGroupPluginCache(CoursePaymentModeSelect.this,
                                            profile_id, group_id);
                                    ServerInterface.silentGroupPluginCall(CoursePaymentModeSelect.this,
                                            profile_id, group_id, new GenericMethodCallback() {
                                                @Override
                                                public void run(Object... args) {
                                                    callback.run();
                                                }
                                            }, new GenericMethodCallback() {
                                                @Override
                                                public void run(Object... args) {
                                                    callback.run();
                                                }
                                            });
                                } else {
                                    CustomLog.getInstance().d(TAG, "SKIP PAYMENT GATEWAY:: " +
                                            "NOT EQUALS 14000");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                    CoursePaymentModeSelect.this
                                                            .getString(R.string.generic_failed_message_header),
                                                    CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                                    CoursePaymentModeSelect.this
                                                            .getString(R.string.error_dialog_button_default_text),
                                                    null, null
                                            );
                                        }
                                    });
                                }
                            } catch (Exception ex) {
                                // Parse failures and exceptions from the calls inside the try end
                                // here alike, with the generic error.
                                CustomLog.getInstance().d(TAG, "SKIP PAYMENT GATEWAY::" + ex.getMessage());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                CoursePaymentModeSelect.this.getString(R.string
                                                        .generic_failed_message_header),
                                                CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                                CoursePaymentModeSelect.this.getString(R.string.error_dialog_button_default_text),
                                                null, null
                                        );
                                    }
                                });
                            }
                        } else {
                            CustomLog.getInstance().d(TAG, responseBody);
                            // A default of "2" again means Razorpay unless a successful reply
                            // names another gateway.
                            String gtwy = "2";

                            if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS) {
                                try {
                                    JSONObject jobj = new JSONObject(responseBody);
                                    // Example: a reply whose data has "gtwy":"2" keeps Razorpay,
                                    // while "gtwy":"3" goes to Paytm, since any value other than
                                    // "2" selects it.
                                    gtwy = jobj.getJSONObject("data").optString("gtwy", "2");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    CustomLog.getInstance().d(TAG, "RESPONSE BODY JSON GATEWAY EXC::" +
                                            e.getMessage());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Lorbeno
                                                    .showErrorDialog(CoursePaymentModeSelect.this,
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .generic_failed_message_header),
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .generic_failed_message),
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .error_dialog_button_default_text), null, null
                                                    );
                                        }
                                    });
                                    // Ends the callback after the error, so the default gateway
                                    // value cannot route an unreadable reply any further.
                                    return;
                                }
                            }

                            // Razorpay needs a successful reply whose gateway is "2". It reads
                            // only the four params below, whereas the Paytm branch reads ten.
                            if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS &&
                                    gtwy.contentEquals("2")) {
                                try {
                                    JSONObject jobj = new JSONObject(responseBody);
                                    JSONObject param = jobj.getJSONObject("data").getJSONObject("params");
                                    CustomLog.getInstance().d(TAG, param.toString());

                                    String EMAIL = param.getString("EMAIL");
                                    String MOBILE_NO = param.getString("MOBILE_NO");
                                    String ORDER_ID = param.getString("ORDER_ID");
                                    String TXN_AMOUNT = param.getString("TXN_AMOUNT");

                                    final Checkout co = new Checkout();
                                    co.setPublicKey("RAZORPAY_KEY_ID_PLACEHOLDER");
                                    // Shadows the Integer parameter inside this block, as in the
                                    // first branch.
                                    CoursePaymentModeSelect activity = CoursePaymentModeSelect.this;

                                    JSONObject options = new JSONObject();
                                    options.put("name", "Sample Academy");
                                    options.put("description", "Order #" + ORDER_ID);
                                    options.put("currency", "INR");
                                    options.put("amount", TXN_AMOUNT);

                                    JSONObject notes = new JSONObject();
                                    notes.put("order_id", ORDER_ID);
                                    options.put("notes", notes);

                                    JSONObject preFill = new JSONObject();
                                    // Same prefill mapping: card for CC and DC, netbanking for NB,
                                    // wallet for OW, and card for anything else.
                                    if (payment_mode.contentEquals("CC")) {
                                        preFill.put("method", "card");
                                    } else if (payment_mode.contentEquals("DC")) {
                                        preFill.put("method", "card");
                                    } else if (payment_mode.contentEquals("NB")) {
                                        preFill.put("method", "netbanking");
                                    } else if (payment_mode.contentEquals("OW")) {
                                        preFill.put("method", "wallet");
                                    } else {
                                        preFill.put("method", "card");
                                    }

                                    preFill.put("email", EMAIL);
                                    preFill.put("contact", MOBILE_NO);
                                    options.put("prefill", preFill);

                                    JSONArray additionalWallets = new JSONArray();
                                    // Choosing the paytm external wallet hands control to
                                    // onExternalWalletSelected, which starts a fresh transaction
                                    // request with the PTMW code.
                                    additionalWallets.put("paytm");
                                    JSONObject paramsX = new JSONObject();
                                    paramsX.put("wallets", additionalWallets);
                                    options.put("external", paramsX);

                                    // Remember the order so the Razorpay result callbacks can link the payment
                                    SharedPref.setRazorpayPaymentAndOrder(activity, ORDER_ID);
                                    // From here the Checkout screen handles the payment, and this
                                    // callback has nothing more to do.
                                    co.open(activity, options);
                                } catch (JSONException e) {
                                    Log.e(TAG, "Error in starting Razorpay Checkout", e);
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Lorbeno
                                                    .showErrorDialog(CoursePaymentModeSelect.this,
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .generic_failed_message_header),
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .generic_failed_message),
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .error_dialog_button_default_text), null,
                                                        null
                                                    );
                                        }
                                    });
                                }
                            } else if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS) {

                                // Paytm branch of the coupon-only request: a successful reply with
                                // any gateway other than "2" lands here.
                                try {
                                    JSONObject jobj = new JSONObject(responseBody);
                                    JSONObject param = jobj.getJSONObject("data").getJSONObject("params");

                                    String CHANNEL_ID = param.getString("CHANNEL_ID");
                                    String CUST_ID = param.getString("CUST_ID");
                                    String EMAIL = param.getString("EMAIL");
                                    String INDUSTRY_TYPE_ID = param.getString("INDUSTRY_TYPE_ID");
                                    String MID = param.getString("MID");
                                    String MOBILE_NO = param.getString("MOBILE_NO");
                                    String ORDER_ID = param.getString("ORDER_ID");
                                    String THEME = param.getString("THEME");
                                    String TXN_AMOUNT = param.getString("TXN_AMOUNT");
                                    String WEBSITE = param.getString("WEBSITE");

                                    PaytmPGService Service = PaytmPGService.getProductionService();
                                    Map<String, String> paramMap = new HashMap<String, String>();

                                    // As above, OW gets no method restriction, while NB, CC, DC
                                    // and PTMW are each locked to one method.
                                    if (payment_mode.contentEquals("NB")) {
                                        paramMap.put("AUTH_MODE", "USRPWD");
                                        paramMap.put("PAYMENT_TYPE_ID", "NB");
                                        paramMap.put("PAYMENT_MODE_ONLY", "YES");
                                    } else if (payment_mode.contentEquals("CC")) {
                                        paramMap.put("AUTH_MODE", "3D");
                                        paramMap.put("PAYMENT_TYPE_ID", "CC");
                                        paramMap.put("PAYMENT_MODE_ONLY", "YES");
                                    } else if (payment_mode.contentEquals("DC")) {
                                        paramMap.put("AUTH_MODE", "3D");
                                        paramMap.put("PAYMENT_TYPE_ID", "DC");
                                        paramMap.put("PAYMENT_MODE_ONLY", "YES");
                                    } else if (payment_mode.contentEquals("PTMW")) {
                                        paramMap.put("AUTH_MODE", "USRPWD");
                                        paramMap.put("PAYMENT_TYPE_ID", "PPI");
                                        paramMap.put("PAYMENT_MODE_ONLY", "YES");
                                    }

                                    paramMap.put("REQUEST_TYPE", "DEFAULT");
                                    paramMap.put("ORDER_ID", ORDER_ID);
                                    paramMap.put("MID", MID);
                                    paramMap.put("EMAIL", EMAIL);
                                    paramMap.put("MOBILE_NO", MOBILE_NO);
                                    paramMap.put("CUST_ID", CUST_ID);
                                    paramMap.put("CHANNEL_ID", CHANNEL_ID);
                                    paramMap.put("INDUSTRY_TYPE_ID", INDUSTRY_TYPE_ID);
                                    paramMap.put("WEBSITE", WEBSITE);
                                    paramMap.put("TXN_AMOUNT", TXN_AMOUNT);
                                    paramMap.put("THEME", THEME);
                                    // The gateway reports the outcome to the verification call.
                                    paramMap.put("CALLBACK_URL", String.format("%s://%s:%s%s", protocol, PAYMENT_API_SERVER_HOST, sec_port,
                                            payment_checksum_verification));

                                    PaytmOrder Order = new PaytmOrder(paramMap);

                                    PaytmMerchant Merchant = new PaytmMerchant(String.format("%s://%s%s", protocol,
                                            PAYMENT_API_SERVER_HOST, payment_checksum_generation),
                                            String.format("%s://%s%s", protocol, PAYMENT_API_SERVER_HOST,
                                                    payment_checksum_verification));

                                    GroupPlugin groupPlugin = new GroupPlugin();
                                    groupPlugin.setGroupId(mCourse.getId());
                                    groupPlugin.setGroupId(groupId);
                                    groupPlugin.setProfileId(profileId);

                                    // The order and merchant are set through initialize before the
                                    // transaction starts. The callback then receives this group's
                                    // GroupPlugin, the order id and the amount.
                                    Service.initialize(Order, Merchant, null);
                                    Service.startPaymentTransaction(CoursePaymentModeSelect.this,
                                            true, true, new
                                                    EckovationPaytmCoursePaymentTransactionCallback(
                                                    CoursePaymentModeSelect.this, groupPlugin, ORDER_ID, TXN_AMOUNT
                                            )
                                    );
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    CustomLog.getInstance().d(TAG, "SUCCESS COMPELTE JSON::" + e.getMessage());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Lorbeno
                                                    .showErrorDialog(CoursePaymentModeSelect.this,
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .generic_failed_message_header),
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .generic_failed_message),
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .error_dialog_button_default_text), null, null
                                                    );
                                        }
                                    });
                                }
                            } else if (response.code() == 498) {
                                // Token refresh path: the dialog closes, a new token is fetched
                                // and the same arguments are posted again, coupon included, so the
                                // discount carries over to the retry.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                });

                                OnSuccessfulMethodListener onSuccessfulMethodListener =
                                        new OnSuccessfulMethodListener() {
                                            @Override
                                            public void run() {
                                                // The amounts and coupon are the values captured at
                                                // the first call, but mHasCouponCodeBeenApplied is
                                                // read afresh. A coupon removed in the meantime
                                                // therefore sends the retry down a no-coupon branch.
                                                initiateTransactionOnServer(profile_id, group_id, courseId,
                                                        package_id, total_amount, final_amount,
                                                        coupon_code, payment_mode, activity
                                                );
                                            }
                                        };

                                GenericGetTokenUtility
                                        .getAccessToken(onSuccessfulMethodListener, CoursePaymentModeSelect.this);
                            } else if (response.code() == HTTPStatusCodes.BAD_REQUEST) {
                                try {
                                    JSONObject bjson = new JSONObject(responseBody);
                                    // Code 18500 offers Retry, which refreshes the plugin cache
                                    // and then leaves this screen for the group list or the chat.
                                    if (bjson.getString("code").contentEquals("18500")) {
                                        CustomLog.getInstance().d(TAG, "BAD REQUEST-" + responseBody);

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                        CoursePaymentModeSelect.this
                                                                .getString(R.string.generic_failed_message_header),
                                                        "Oops...there was some problem. Please retry!",
                                                        "Retry",
                                                        null, new MaterialDialog.ButtonCallback() {
                                                            @Override
                                                            public void onPositive(final MaterialDialog dialog) {
                                                                super.onPositive(dialog);
                                                                SharedPref
                                                                        .removeGroupPluginCache(
                                                                                CoursePaymentModeSelect.this,
                                                                                profile_id, group_id);
                                                                // Progress dialog for the refetch; both callbacks
                                                                // hide it rather than dismiss it.
                                                                final MaterialDialog dialog1 = Lorbeno
                                                                        .showProgressDialog(CoursePaymentModeSelect.this,
                                                                                "Please wait", "Processing..");
                                                                ServerInterface.silentGroupPluginCall(
                                                                        CoursePaymentModeSelect.this, profile_id,
                                                                        group_id, new GenericMethodCallback() {
                                                                            @Override
                                                                            public void run(Object... args) {
                                                                                // The first refetch callback leads to the group list
                                                                                // and closes this screen.
                                                                                dialog1.hide();
                                                                                Intent intent = new Intent
                                                                                        (CoursePaymentModeSelect.this,
                                                                                        GroupActivityMain.class);
                                                                                startActivity(intent);
                                                                                CoursePaymentModeSelect.this.finish();
                                                                            }
                                                                        }, new GenericMethodCallback() {
                                                                            @Override
                                                                            public void run(Object... args) {
                                                                                runOnUiThread(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        dialog1.hide();
                                                                                    }
                                                                                });
                                                                                // The second callback opens the chat for the group
                                                                                // cached under this profile and group id.
                                                                                Group
                                                                                        specificGroup =
                                                                                        SharedPref
                                                                                                .getSpecificGroup(
                                                                                                        CoursePaymentModeSelect.this,
                                                                                                        profile_id,
                                                                                                        group_id
                                                                                                );
                                                                                Intent chatActivity =
                                                                                        GroupChatActivityNew
                                                                                                .getIntent(
                                                                                                        CoursePaymentModeSelect.this,
                                                                                                        profile_id,
                                                                                                        specificGroup,
                                                                                                        false, false
                                                                                                );
                                                                                startActivity(chatActivity);
                                                                                CoursePaymentModeSelect.this
                                                                                        .finish();
                                                                            }
                                                                        }
                                                                );
                                                            }
                                                        }
                                                );
                                            }
                                        });
                                    } else {
                                        // 400 replies with any code other than 18500 are logged
                                        // and answered with the generic error.
                                        CustomLog.getInstance().d(TAG, "BAD REQUEST NOT 18500");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();

                                                Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                        CoursePaymentModeSelect.this
                                                                .getString(R.string.generic_failed_message_header),
                                                        CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                                        CoursePaymentModeSelect.this
                                                                .getString(R.string.error_dialog_button_default_text),
                                                        null, null
                                                );
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    CustomLog.getInstance().d(TAG, "BAD REQUEST JSON EXCEPTION");
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                    CoursePaymentModeSelect.this.getString(R.string.generic_failed_message_header),
                                                    CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                                    CoursePaymentModeSelect.this.getString(R.string.error_dialog_button_default_text),
                                                    null, null
                                            );
                                        }
                                    });
                                }
                            } else {
                                // Every other status falls through to the generic error.
                                CustomLog.getInstance().d(TAG, "LAST FAIL");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                CoursePaymentModeSelect.this.getString(R.string.generic_failed_message_header),
                                                CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                                CoursePaymentModeSelect.this.getString(R.string.error_dialog_button_default_text),
                                                null, null
                                        );
                                    }
                                });
                            }
                        }
                    }
                });
            }
        } else {
            // No-coupon body: famt is total_amount, so the full price is requested even if
            // mFinalAmount was lowered earlier, and cpn_code is left out. This json has no actv
            // and is sent only when activity is null.
            final String json = buildJsonBody("p_id", profile_id, "g_id", group_id, "crs_id", courseId,
                    "pkg_id", package_id, "tamt", total_amount, "famt", total_amount, "p_mode", payment_mode);

            // With an activity the body is rebuilt to include actv; otherwise the json above is
            // sent as is.
            if (activity != null) {
                // The same no-coupon fields plus actv as a number. For a 500 package paid by net
                // banking, the body has tamt "500", famt "500", p_mode "NB" and actv 3.
                final String json1 = buildJsonBody("p_id", profile_id, "g_id", group_id, "crs_id", courseId,
                        "pkg_id", package_id, "tamt", total_amount, "famt", total_amount, "p_mode", payment_mode,
                        "actv", activity);

                RequestBody body = RequestBody.create(JSON, json1);
                // Opened before the request is queued, and closed first thing in either callback.
                final MaterialDialog dialog = Lorbeno.showProgressDialog(this, "Processing", "Please wait..");
                Request request1 = new Request.Builder()
                        .url(url)
                        .addHeader("x-access-token", xAccessToken)
                        .post(body)
                        .build();

                // Reply handling for the no-coupon request with activity, the same as in the
                // coupon branches.
                client.newCall(request1).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        CustomLog.getInstance().d(TAG, "COMPLETE FAIL::" + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                // Resetting the flag here re-enables pay after a transport
                                // failure.
                                mIsPayNowClicked = false;

                                Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                        CoursePaymentModeSelect.this
                                                .getString(R.string.generic_failed_message_header),
                                        CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                        CoursePaymentModeSelect.this
                                                .getString(R.string.error_dialog_button_default_text), null, null
                                );
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Call call, Response response) throws IOException {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });

                        // Cleared before parsing, so a later tap is not blocked while the error
                        // dialog is on screen.
                        mIsPayNowClicked = false;
                        String responseBody = response.body().string();
                        response.body().close();
                        CustomLog.getInstance().d(TAG, responseBody);

                        // The gateway-skip status together with body code "14000" opens the group
                        // without any gateway.
                        if (response.code() == HTTPStatusCodes.SKIP_PAYMENT_GATEWAY) {
                            try {
                                JSONObject bjson = new JSONObject(responseBody);
                                if (bjson.getString("code").contentEquals("14000")) {
                                    final GenericMethodCallback callback = new GenericMethodCallback() {
                                        @Override
                                        public void run(Object... args) {
                                            CommonMethods.openNewGroupInstance(CoursePaymentModeSelect.this,
                                                    group, profile_id);
                                            CoursePaymentModeSelect.this.finish();
                                        }
                                    };
                                    // The plugin cache is dropped before the silent refetch, and
                                    // both callbacks open the group and finish.
                                    SharedPref.removeGroupPluginCache(CoursePaymentModeSelect.this,
                                            profile_id, group_id);
                                    ServerInterface.silentGroupPluginCall(CoursePaymentModeSelect.this,
                                            profile_id, group_id, new GenericMethodCallback() {
                                                @Override
                                                public void run(Object... args) {
                                                    callback.run();
                                                }
                                            }, new GenericMethodCallback() {
                                                @Override
                                                public void run(Object... args) {
                                                    callback.run();
                                                }
                                            });
                                } else {
                                    CustomLog.getInstance().d(TAG, "SKIP PAYMENT GATEWAY:: " +
                                            "NOT EQUALS 14000");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                    CoursePaymentModeSelect.this
                                                            .getString(R.string.generic_failed_message_header),
                                                    CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                                    CoursePaymentModeSelect.this
                                                            .getString(R.string.error_dialog_button_default_text),
                                                    null, null
                                            );
                                        }
                                    });
                                }
                            } catch (Exception ex) {
                                // Catches every exception type, so a failure inside the refetch
                                // setup also shows the generic error.
                                CustomLog.getInstance().d(TAG, "SKIP PAYMENT GATEWAY::" + ex.getMessage());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                CoursePaymentModeSelect.this.getString(R.string
                                                        .generic_failed_message_header),
                                                CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                                CoursePaymentModeSelect.this.getString(R.string.error_dialog_button_default_text),
                                                null, null
                                        );
                                    }
                                });
                            }
                        } else {
                            CustomLog.getInstance().d(TAG, responseBody);
                            // Gateway default is Razorpay ("2") unless a successful reply says
                            // otherwise.
                            String gtwy = "2";

                            if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS) {
                                try {
                                    JSONObject jobj = new JSONObject(responseBody);
                                    // optString keeps "2" when data has no gtwy key; a missing
                                    // data object throws into the catch.
                                    gtwy = jobj.getJSONObject("data").optString("gtwy", "2");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    CustomLog.getInstance().d(TAG, "RESPONSE BODY JSON GATEWAY EXC::" +
                                            e.getMessage());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Lorbeno
                                                    .showErrorDialog(CoursePaymentModeSelect.this,
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .generic_failed_message_header),
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .generic_failed_message),
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .error_dialog_button_default_text), null, null
                                                    );
                                        }
                                    });
                                    // Ends the callback after the error, so no gateway branch runs
                                    // on an unreadable reply.
                                    return;
                                }
                            }

                            // Razorpay branch for the no-coupon request with activity; needs
                            // EMAIL, MOBILE_NO, ORDER_ID and TXN_AMOUNT in data.params.
                            if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS &&
                                    gtwy.contentEquals("2")) {
                                try {
                                    JSONObject jobj = new JSONObject(responseBody);
                                    JSONObject param = jobj.getJSONObject("data").getJSONObject("params");
                                    CustomLog.getInstance().d(TAG, param.toString());

                                    String EMAIL = param.getString("EMAIL");
                                    String MOBILE_NO = param.getString("MOBILE_NO");
                                    String ORDER_ID = param.getString("ORDER_ID");
                                    String TXN_AMOUNT = param.getString("TXN_AMOUNT");

                                    final Checkout co = new Checkout();
                                    co.setPublicKey("RAZORPAY_KEY_ID_PLACEHOLDER");
                                    // Shadows the Integer activity parameter within this block, as
                                    // in the other Razorpay branches.
                                    CoursePaymentModeSelect activity = CoursePaymentModeSelect.this;

                                    JSONObject options = new JSONObject();
                                    options.put("name", "Sample Academy");
                                    options.put("description", "Order #" + ORDER_ID);
                                    options.put("currency", "INR");
                                    // The server's TXN_AMOUNT decides what Checkout charges,
                                    // independent of the fields on this screen.
                                    options.put("amount", TXN_AMOUNT);

                                    JSONObject notes = new JSONObject();
                                    notes.put("order_id", ORDER_ID);
                                    options.put("notes", notes);

                                    JSONObject preFill = new JSONObject();
                                    // The prefill method follows the chosen p_mode, with card used
                                    // for CC, DC and any unmatched code such as PTMW.
                                    if (payment_mode.contentEquals("CC")) {
                                        preFill.put("method", "card");
                                    } else if (payment_mode.contentEquals("DC")) {
                                        preFill.put("method", "card");
                                    } else if (payment_mode.contentEquals("NB")) {
                                        preFill.put("method", "netbanking");
                                    } else if (payment_mode.contentEquals("OW")) {
                                        preFill.put("method", "wallet");
                                    } else {
                                        preFill.put("method", "card");
                                    }

                                    preFill.put("email", EMAIL);
                                    preFill.put("contact", MOBILE_NO);
                                    options.put("prefill", preFill);


                                    JSONArray additionalWallets = new JSONArray();
                                    // paytm as an external wallet routes that choice to
                                    // onExternalWalletSelected.
                                    additionalWallets.put("paytm");
                                    JSONObject paramsX = new JSONObject();
                                    paramsX.put("wallets", additionalWallets);
                                    options.put("external", paramsX);

                                    // Remember the order so the Razorpay result callbacks can link the payment
                                    SharedPref.setRazorpayPaymentAndOrder(activity, ORDER_ID);
                                    // The Checkout result comes back through this activity's
                                    // PaymentResultListener methods.
                                    co.open(activity, options);
                                } catch (JSONException e) {
                                    Log.e(TAG, "Error in starting Razorpay Checkout", e);
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Lorbeno
                                                    .showErrorDialog(CoursePaymentModeSelect.this,
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .generic_failed_message_header),
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .generic_failed_message),
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .error_dialog_button_default_text), null,
                                                            null
                                                    );
                                        }
                                    });
                                }
                            } else if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS) {
                                // Paytm branch for the no-coupon request with activity: any
                                // gateway other than "2" on success.
                                try {
                                    JSONObject jobj = new JSONObject(responseBody);
                                    JSONObject param = jobj.getJSONObject("data").getJSONObject("params");

                                    String CHANNEL_ID = param.getString("CHANNEL_ID");
                                    String CUST_ID = param.getString("CUST_ID");
                                    String EMAIL = param.getString("EMAIL");
                                    String INDUSTRY_TYPE_ID = param.getString("INDUSTRY_TYPE_ID");
                                    String MID = param.getString("MID");
                                    String MOBILE_NO = param.getString("MOBILE_NO");
                                    String ORDER_ID = param.getString("ORDER_ID");
                                    String THEME = param.getString("THEME");
                                    String TXN_AMOUNT = param.getString("TXN_AMOUNT");
                                    String WEBSITE = param.getString("WEBSITE");
                                    
                                    // Production Paytm service, as in every Paytm branch here.
                                    PaytmPGService Service = PaytmPGService.getProductionService();
                                    Map<String, String> paramMap = new HashMap<String, String>();

                                    // NB, CC, DC and PTMW restrict the page to one method; OW sets
                                    // none of these keys.
                                    if (payment_mode.contentEquals("NB")) {
                                        paramMap.put("AUTH_MODE", "USRPWD");
                                        paramMap.put("PAYMENT_TYPE_ID", "NB");
                                        paramMap.put("PAYMENT_MODE_ONLY", "YES");
                                    } else if (payment_mode.contentEquals("CC")) {
                                        paramMap.put("AUTH_MODE", "3D");
                                        paramMap.put("PAYMENT_TYPE_ID", "CC");
                                        paramMap.put("PAYMENT_MODE_ONLY", "YES");
                                    } else if (payment_mode.contentEquals("DC")) {
                                        paramMap.put("AUTH_MODE", "3D");
                                        paramMap.put("PAYMENT_TYPE_ID", "DC");
                                        paramMap.put("PAYMENT_MODE_ONLY", "YES");
                                    } else if (payment_mode.contentEquals("PTMW")) {
                                        paramMap.put("AUTH_MODE", "USRPWD");
                                        paramMap.put("PAYMENT_TYPE_ID", "PPI");
                                        paramMap.put("PAYMENT_MODE_ONLY", "YES");
                                    }

                                    paramMap.put("REQUEST_TYPE", "DEFAULT");
                                    paramMap.put("ORDER_ID", ORDER_ID);
                                    paramMap.put("MID", MID);
                                    paramMap.put("EMAIL", EMAIL);
                                    paramMap.put("MOBILE_NO", MOBILE_NO);
                                    paramMap.put("CUST_ID", CUST_ID);
                                    paramMap.put("CHANNEL_ID", CHANNEL_ID);
                                    paramMap.put("INDUSTRY_TYPE_ID", INDUSTRY_TYPE_ID);
                                    paramMap.put("WEBSITE", WEBSITE);
                                    paramMap.put("TXN_AMOUNT", TXN_AMOUNT);
                                    paramMap.put("THEME", THEME);
                                    // The gateway reports the outcome to the verification call.
                                    paramMap.put("CALLBACK_URL", String.format("%s://%s:%s%s", protocol, PAYMENT_API_SERVER_HOST, sec_port,
                                            payment_checksum_verification));

                                    // PaytmOrder wraps the whole parameter map, including the
                                    // CALLBACK_URL set just above.
                                    PaytmOrder Order = new PaytmOrder(paramMap);

                                    PaytmMerchant Merchant = new PaytmMerchant(String.format("%s://%s%s", protocol,
                                            PAYMENT_API_SERVER_HOST, payment_checksum_generation),
                                            String.format("%s://%s%s", protocol, PAYMENT_API_SERVER_HOST,
                                                    payment_checksum_verification));

                                    // Built from the screen's profileId and groupId fields so the
                                    // callback can report on this group.
                                    GroupPlugin groupPlugin = new GroupPlugin();
                                    groupPlugin.setGroupId(mCourse.getId());
                                    groupPlugin.setGroupId(groupId);
                                    groupPlugin.setProfileId(profileId);

                                    // initialize first, then startPaymentTransaction with this
                                    // screen and the course payment callback.
                                    Service.initialize(Order, Merchant, null);
                                    Service.startPaymentTransaction(CoursePaymentModeSelect.this,
                                            true, true, new
                                                    EckovationPaytmCoursePaymentTransactionCallback(
                                                    CoursePaymentModeSelect.this, groupPlugin, ORDER_ID, TXN_AMOUNT
                                            )
                                    );
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    CustomLog.getInstance().d(TAG, "SUCCESS COMPELTE JSON::" + e.getMessage());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Lorbeno
                                                    .showErrorDialog(CoursePaymentModeSelect.this,
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .generic_failed_message_header),
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .generic_failed_message),
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .error_dialog_button_default_text), null, null
                                                    );
                                        }
                                    });
                                }
                            } else if (response.code() == 498) {
                                // 498: close the dialog, fetch a new token, then post the request
                                // again.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                });

                                OnSuccessfulMethodListener onSuccessfulMethodListener =
                                        new OnSuccessfulMethodListener() {
                                            @Override
                                            public void run() {
                                                // Retries with the same arguments. When coupon_code
                                                // is null, as processPayNowClick passes when no
                                                // coupon is applied, the retry also takes a
                                                // no-coupon branch.
                                                initiateTransactionOnServer(profile_id, group_id, courseId,
                                                        package_id,
                                                        total_amount, final_amount, coupon_code, payment_mode,
                                                        activity
                                                );
                                            }
                                        };

                                GenericGetTokenUtility
                                        .getAccessToken(onSuccessfulMethodListener, CoursePaymentModeSelect.this);
                            } else if (response.code() == HTTPStatusCodes.BAD_REQUEST) {
                                try {
                                    JSONObject bjson = new JSONObject(responseBody);
                                    // Only body code "18500" offers Retry; other 400 codes show
                                    // the generic error.
                                    if (bjson.getString("code").contentEquals("18500")) {
                                        CustomLog.getInstance().d(TAG, "BAD REQUEST-" + responseBody);

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                        CoursePaymentModeSelect.this
                                                                .getString(R.string.generic_failed_message_header),
                                                        "Oops...there was some problem. Please retry!",
                                                        "Retry",
                                                        null, new MaterialDialog.ButtonCallback() {
                                                            @Override
                                                            public void onPositive(final MaterialDialog dialog) {
                                                                super.onPositive(dialog);
                                                                // Retry first drops the cached plugins for this
                                                                // profile and group.
                                                                SharedPref
                                                                        .removeGroupPluginCache(
                                                                                CoursePaymentModeSelect.this,
                                                                                profile_id, group_id);
                                                                final MaterialDialog dialog1 = Lorbeno
                                                                        .showProgressDialog(CoursePaymentModeSelect.this,
                                                                                "Please wait", "Processing..");
                                                                // The refetch decides the destination: the first
                                                                // callback opens the group list, the second the
                                                                // group's chat.
                                                                ServerInterface.silentGroupPluginCall(
                                                                        CoursePaymentModeSelect.this, profile_id,
                                                                        group_id, new GenericMethodCallback() {
                                                                            @Override
                                                                            public void run(Object... args) {
                                                                                dialog1.hide();
                                                                                Intent intent = new Intent
                                                                                        (CoursePaymentModeSelect.this,
                                                                                        GroupActivityMain.class);
                                                                                startActivity(intent);
                                                                                CoursePaymentModeSelect.this.finish();
                                                                            }
                                                                        }, new GenericMethodCallback() {
                                                                            @Override
                                                                            public void run(Object... args) {
                                                                                runOnUiThread(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        dialog1.hide();
                                                                                    }
                                                                                });
                                                                                // The group for the chat comes from SharedPref,
                                                                                // looked up by profile and group id.
                                                                                Group
                                                                                        specificGroup =
                                                                                        SharedPref.getSpecificGroup
                                                                                                (CoursePaymentModeSelect.this,
                                                                                        profile_id, group_id);
                                                                                Intent chatActivity =
                                                                                        GroupChatActivityNew
                                                                                                .getIntent
                                                                                                        (CoursePaymentModeSelect.this,
                                                                                        profile_id, specificGroup,
                                                                                        false, false
                                                                                                );
                                                                                startActivity(chatActivity);
                                                                                CoursePaymentModeSelect.this.finish();
                                                                            }
                                                                        }
                                                                );
                                                            }
                                                        }
                                                );
                                            }
                                        });
                                    } else {
                                        // Other 400 codes get the generic error and no retry
                                        // option.
                                        CustomLog.getInstance().d(TAG, "BAD REQUEST NOT 18500");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();

                                                Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                        CoursePaymentModeSelect.this.getString(R.string
                                                                .generic_failed_message_header),
                                                        CoursePaymentModeSelect.this.getString(R.string
                                                                .generic_failed_message),
                                                        CoursePaymentModeSelect.this
                                                                .getString(R.string.error_dialog_button_default_text),
                                                        null, null
                                                );
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    CustomLog.getInstance().d(TAG, "BAD REQUEST JSON EXCEPTION");
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                    CoursePaymentModeSelect.this.getString(R.string
                                                            .generic_failed_message_header),
                                                    CoursePaymentModeSelect.this.getString(R.string
                                                            .generic_failed_message),
                                                    CoursePaymentModeSelect.this.getString(R.string
                                                            .error_dialog_button_default_text),
                                                    null, null
                                            );
                                        }
                                    });
                                }
                            } else {
                                // Any remaining status ends in the generic error.
                                CustomLog.getInstance().d(TAG, "LAST FAIL");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                CoursePaymentModeSelect.this.getString(R.string
                                                        .generic_failed_message_header),
                                                CoursePaymentModeSelect.this.getString(R.string
                                                        .generic_failed_message),
                                                CoursePaymentModeSelect.this.getString(R.string
                                                        .error_dialog_button_default_text),
                                                null, null
                                        );
                                    }
                                });
                            }
                        }
                    }
                });
            } else {
                // Neither coupon nor activity: the json built above, with no actv and no cpn_code,
                // is sent.
                RequestBody body = RequestBody.create(JSON, json);

                // Shown before queuing; every callback path below dismisses it.
                final MaterialDialog dialog = Lorbeno.showProgressDialog(this, "Processing", "Please wait..");
                Request request1 = new Request.Builder()
                        .url(url)
                        .addHeader("x-access-token", xAccessToken)
                        .post(body)
                        .build();

                // Reply handling for the plain request, the same as in the other three branches.
                client.newCall(request1).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        CustomLog.getInstance().d(TAG, "COMPLETE FAIL::" + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                // Clearing the flag on failure lets the user try paying again.
                                mIsPayNowClicked = false;

                                Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                        CoursePaymentModeSelect.this
                                                .getString(R.string.generic_failed_message_header),
                                        CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                        CoursePaymentModeSelect.this
                                                .getString(R.string.error_dialog_button_default_text), null, null
                                );
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Call call, Response response) throws IOException {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });

                        // Cleared before parsing so the pay button works again after any reply.
                        mIsPayNowClicked = false;
                        String responseBody = response.body().string();
                        response.body().close();
                        CustomLog.getInstance().d(TAG, responseBody);

                        // The skip path again requires body code "14000".
                        if (response.code() == HTTPStatusCodes.SKIP_PAYMENT_GATEWAY) {
                            try {
                                JSONObject bjson = new JSONObject(responseBody);
                                if (bjson.getString("code").contentEquals("14000")) {
                                    final GenericMethodCallback callback = new GenericMethodCallback() {
                                        @Override
                                        public void run(Object... args) {
                                            CommonMethods.openNewGroupInstance(CoursePaymentModeSelect.this,
                                                    group, profile_id);
                                            CoursePaymentModeSelect.this.finish();
                                        }
                                    };
                                    SharedPref.removeGroupPluginCache(CoursePaymentModeSelect.this,
                                            profile_id, group_id);
                                    // Both refetch callbacks run the same step, which opens the
                                    // group and finishes this screen.
                                    ServerInterface.silentGroupPluginCall(CoursePaymentModeSelect.this,
                                            profile_id, group_id, new GenericMethodCallback() {
                                                @Override
                                                public void run(Object... args) {
                                                    callback.run();
                                                }
                                            }, new GenericMethodCallback() {
                                                @Override
                                                public void run(Object... args) {
                                                    callback.run();
                                                }
                                            });
                                } else {
                                    CustomLog.getInstance().d(TAG, "SKIP PAYMENT GATEWAY:: " +
                                            "NOT EQUALS 14000");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                    CoursePaymentModeSelect.this
                                                            .getString(R.string.generic_failed_message_header),
                                                    CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                                    CoursePaymentModeSelect.this
                                                            .getString(R.string.error_dialog_button_default_text),
                                                    null, null
                                            );
                                        }
                                    });
                                }
                            } catch (Exception ex) {
                                // Any exception in the skip path, parse or otherwise, ends in the
                                // generic error.
                                CustomLog.getInstance().d(TAG, "SKIP PAYMENT GATEWAY::" + ex.getMessage());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                CoursePaymentModeSelect.this.getString(R.string
                                                        .generic_failed_message_header),
                                                CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                                CoursePaymentModeSelect.this.getString(R.string.error_dialog_button_default_text),
                                                null, null
                                        );
                                    }
                                });
                            }
                        } else {
                            CustomLog.getInstance().d(TAG, responseBody);
                            // "2", meaning Razorpay, is kept unless a successful reply names
                            // another gateway.
                            String gtwy = "2";

                            if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS) {
                                try {
                                    JSONObject jobj = new JSONObject(responseBody);
                                    // An absent gtwy keeps the default; a reply without data fails
                                    // here and returns.
                                    gtwy = jobj.getJSONObject("data").optString("gtwy", "2");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    CustomLog.getInstance().d(TAG, "RESPONSE BODY JSON GATEWAY EXC::" +
                                            e.getMessage());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Lorbeno
                                                    .showErrorDialog(CoursePaymentModeSelect.this,
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .generic_failed_message_header),
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .generic_failed_message),
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .error_dialog_button_default_text), null, null
                                                    );
                                        }
                                    });
                                    // Return so that no gateway branch runs after the parse error.
                                    return;
                                }
                            }

                            // Razorpay branch for the plain request; a missing param key goes to
                            // the catch.
                            if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS &&
                                    gtwy.contentEquals("2")) {
                                try {
                                    JSONObject jobj = new JSONObject(responseBody);
                                    JSONObject param = jobj.getJSONObject("data").getJSONObject("params");
                                    CustomLog.getInstance().d(TAG, param.toString());

                                    String EMAIL = param.getString("EMAIL");
                                    String MOBILE_NO = param.getString("MOBILE_NO");
                                    String ORDER_ID = param.getString("ORDER_ID");
                                    String TXN_AMOUNT = param.getString("TXN_AMOUNT");


                                    final Checkout co = new Checkout();
                                    co.setPublicKey("RAZORPAY_KEY_ID_PLACEHOLDER");
                                    // Shadows the Integer parameter for the rest of this block.
                                    CoursePaymentModeSelect activity = CoursePaymentModeSelect.this;

                                    JSONObject options = new JSONObject();
                                    options.put("name", "Sample Academy");
                                    options.put("description", "Order #" + ORDER_ID);
                                    options.put("currency", "INR");
                                    options.put("amount", TXN_AMOUNT);

                                    JSONObject notes = new JSONObject();
                                    notes.put("order_id", ORDER_ID);
                                    options.put("notes", notes);

                                    JSONObject preFill = new JSONObject();
                                    // Prefill method from p_mode: card, netbanking or wallet, with
                                    // card as the fallback.
                                    if (payment_mode.contentEquals("CC")) {
                                        preFill.put("method", "card");
                                    } else if (payment_mode.contentEquals("DC")) {
                                        preFill.put("method", "card");
                                    } else if (payment_mode.contentEquals("NB")) {
                                        preFill.put("method", "netbanking");
                                    } else if (payment_mode.contentEquals("OW")) {
                                        preFill.put("method", "wallet");
                                    } else {
                                        preFill.put("method", "card");
                                    }
                                    preFill.put("email", EMAIL);
                                    preFill.put("contact", MOBILE_NO);
                                    options.put("prefill", preFill);


                                    JSONArray additionalWallets = new JSONArray();
                                    // The paytm external wallet sends that choice to
                                    // onExternalWalletSelected.
                                    additionalWallets.put("paytm");
                                    JSONObject paramsX = new JSONObject();
                                    paramsX.put("wallets", additionalWallets);
                                    options.put("external", paramsX);

                                    // Remember the order so the Razorpay result callbacks can link the payment
                                    SharedPref.setRazorpayPaymentAndOrder(activity, ORDER_ID);
                                    // Checkout opens here, and its outcome arrives through
                                    // onPaymentSuccess or onPaymentError.
                                    co.open(activity, options);
                                } catch (JSONException e) {
                                    Log.e(TAG, "Error in starting Razorpay Checkout", e);
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Lorbeno
                                                    .showErrorDialog(CoursePaymentModeSelect.this,
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .generic_failed_message_header),
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .generic_failed_message),
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .error_dialog_button_default_text), null,
                                                            null
                                                    );
                                        }
                                    });
                                }
                            } else if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS) {
                                // Paytm branch for the plain request, taken for any successful
                                // reply whose gateway is not "2".
                                try {
                                    JSONObject jobj = new JSONObject(responseBody);
                                    JSONObject param = jobj.getJSONObject("data").getJSONObject("params");

                                    String CHANNEL_ID = param.getString("CHANNEL_ID");
                                    String CUST_ID = param.getString("CUST_ID");
                                    String EMAIL = param.getString("EMAIL");
                                    String INDUSTRY_TYPE_ID = param.getString("INDUSTRY_TYPE_ID");
                                    String MID = param.getString("MID");
                                    String MOBILE_NO = param.getString("MOBILE_NO");
                                    String ORDER_ID = param.getString("ORDER_ID");
                                    String THEME = param.getString("THEME");
                                    String TXN_AMOUNT = param.getString("TXN_AMOUNT");
                                    String WEBSITE = param.getString("WEBSITE");


                                    // The production Paytm service is used here as well.
                                    PaytmPGService Service = PaytmPGService.getProductionService();
                                    Map<String, String> paramMap = new HashMap<String, String>();

                                    // Per-mode restriction keys; OW is left without them.
                                    if (payment_mode.contentEquals("NB")) {
                                        paramMap.put("AUTH_MODE", "USRPWD");
                                        paramMap.put("PAYMENT_TYPE_ID", "NB");
                                        paramMap.put("PAYMENT_MODE_ONLY", "YES");
                                    } else if (payment_mode.contentEquals("CC")) {
                                        paramMap.put("AUTH_MODE", "3D");
                                        paramMap.put("PAYMENT_TYPE_ID", "CC");
                                        paramMap.put("PAYMENT_MODE_ONLY", "YES");
                                    } else if (payment_mode.contentEquals("DC")) {
                                        paramMap.put("AUTH_MODE", "3D");
                                        paramMap.put("PAYMENT_TYPE_ID", "DC");
                                        paramMap.put("PAYMENT_MODE_ONLY", "YES");
                                    } else if (payment_mode.contentEquals("PTMW")) {
                                        paramMap.put("AUTH_MODE", "USRPWD");
                                        paramMap.put("PAYMENT_TYPE_ID", "PPI");
                                        paramMap.put("PAYMENT_MODE_ONLY", "YES");
                                    }

                                    paramMap.put("REQUEST_TYPE", "DEFAULT");
                                    paramMap.put("ORDER_ID", ORDER_ID);
                                    paramMap.put("MID", MID);
                                    paramMap.put("EMAIL", EMAIL);
                                    paramMap.put("MOBILE_NO", MOBILE_NO);
                                    paramMap.put("CUST_ID", CUST_ID);
                                    paramMap.put("CHANNEL_ID", CHANNEL_ID);
                                    paramMap.put("INDUSTRY_TYPE_ID", INDUSTRY_TYPE_ID);
                                    paramMap.put("WEBSITE", WEBSITE);
                                    paramMap.put("TXN_AMOUNT", TXN_AMOUNT);
                                    paramMap.put("THEME", THEME);
                                    // The gateway reports the outcome to the verification call.
                                    paramMap.put("CALLBACK_URL", String.format("%s://%s:%s%s", protocol, PAYMENT_API_SERVER_HOST, sec_port,
                                            payment_checksum_verification));

                                    // The order map and the checksum URLs set up the Paytm
                                    // transaction.
                                    PaytmOrder Order = new PaytmOrder(paramMap);
                                    PaytmMerchant Merchant = new PaytmMerchant(String.format("%s://%s%s", protocol,
                                            PAYMENT_API_SERVER_HOST, payment_checksum_generation),
                                            String.format("%s://%s%s", protocol, PAYMENT_API_SERVER_HOST,
                                                    payment_checksum_verification));

                                    // Carries profileId and groupId to the Paytm callback.
                                    GroupPlugin groupPlugin = new GroupPlugin();
                                    groupPlugin.setGroupId(mCourse.getId());
                                    groupPlugin.setGroupId(groupId);
                                    groupPlugin.setProfileId(profileId);

                                    // initialize must come before startPaymentTransaction.
                                    Service.initialize(Order, Merchant, null);
                                    Service.startPaymentTransaction(CoursePaymentModeSelect.this,
                                            true, true, new
                                                    EckovationPaytmCoursePaymentTransactionCallback(
                                                    CoursePaymentModeSelect.this, groupPlugin, ORDER_ID, TXN_AMOUNT
                                            )
                                    );
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    CustomLog.getInstance().d(TAG, "SUCCESS COMPELTE JSON::" + e.getMessage());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Lorbeno
                                                    .showErrorDialog(CoursePaymentModeSelect.this,
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .generic_failed_message_header),
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .generic_failed_message),
                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                    .error_dialog_button_default_text), null, null
                                                    );
                                        }
                                    });
                                }
                            } else if (response.code() == 498) {
                                // Stale-token path: dismiss, refresh the token, then call this
                                // method again.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                });

                                OnSuccessfulMethodListener onSuccessfulMethodListener =
                                        new OnSuccessfulMethodListener() {
                                            @Override
                                            public void run() {
                                                // The same nine arguments are reused, so the rebuilt
                                                // body matches the first request apart from the new
                                                // token header.
                                                initiateTransactionOnServer(profile_id, group_id, courseId,
                                                        package_id, total_amount, final_amount,
                                                        coupon_code, payment_mode, activity
                                                );
                                            }
                                        };

                                GenericGetTokenUtility
                                        .getAccessToken(onSuccessfulMethodListener, CoursePaymentModeSelect.this);
                            } else if (response.code() == HTTPStatusCodes.BAD_REQUEST) {
                                try {
                                    JSONObject bjson = new JSONObject(responseBody);
                                    // Code 18500 offers Retry with a plugin refresh; anything else
                                    // shows the generic error.
                                    if (bjson.getString("code").contentEquals("18500")) {
                                        CustomLog.getInstance().d(TAG, "BAD REQUEST-" + responseBody);

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                        CoursePaymentModeSelect.this
                                                                .getString(R.string.generic_failed_message_header),
                                                        "Oops...there was some problem. Please retry!",
                                                        "Retry",
                                                        null, new MaterialDialog.ButtonCallback() {
                                                            @Override
                                                            public void onPositive(final MaterialDialog dialog) {
                                                                super.onPositive(dialog);
                                                                SharedPref
                                                                        .removeGroupPluginCache(
                                                                                CoursePaymentModeSelect.this,
                                                                                profile_id, group_id);
                                                                // Progress dialog shown while the plugins are
                                                                // refetched after Retry.
                                                                final MaterialDialog dialog1 = Lorbeno
                                                                        .showProgressDialog(CoursePaymentModeSelect.this,
                                                                                "Please wait", "Processing..");
                                                                ServerInterface.silentGroupPluginCall(
                                                                        CoursePaymentModeSelect.this, profile_id,
                                                                        group_id, new GenericMethodCallback() {
                                                                            @Override
                                                                            public void run(Object... args) {
                                                                                dialog1.hide();
                                                                                Intent intent = new Intent
                                                                                        (CoursePaymentModeSelect.this,
                                                                                        GroupActivityMain.class);
                                                                                startActivity(intent);
                                                                                CoursePaymentModeSelect.this.finish();
                                                                            }
                                                                        }, new GenericMethodCallback() {
                                                                            @Override
                                                                            public void run(Object... args) {
                                                                                runOnUiThread(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        dialog1.hide();
                                                                                    }
                                                                                });
                                                                                // The cached group for this profile and group id is
                                                                                // opened in chat by the second callback.
                                                                                Group
                                                                                        specificGroup =
                                                                                        SharedPref.getSpecificGroup
                                                                                                (CoursePaymentModeSelect.this,
                                                                                        profile_id, group_id);
                                                                                Intent chatActivity =
                                                                                        GroupChatActivityNew
                                                                                                .getIntent
                                                                                                        (CoursePaymentModeSelect.this,
                                                                                        profile_id, specificGroup,
                                                                                        false, false
                                                                                                );
                                                                                startActivity(chatActivity);
                                                                                CoursePaymentModeSelect.this.finish();
                                                                            }
                                                                        }
                                                                );
                                                            }
                                                        }
                                                );
                                            }
                                        });
                                    } else {
                                        // 400 replies with other codes: logged, then the generic
                                        // error.
                                        CustomLog.getInstance().d(TAG, "BAD REQUEST NOT 18500");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();

                                                Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                        CoursePaymentModeSelect.this.getString(R.string
                                                                .generic_failed_message_header),
                                                        CoursePaymentModeSelect.this.getString(R.string
                                                                .generic_failed_message),
                                                        CoursePaymentModeSelect.this
                                                                .getString(R.string.error_dialog_button_default_text),
                                                        null, null
                                                );
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    CustomLog.getInstance().d(TAG, "BAD REQUEST JSON EXCEPTION");
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                    CoursePaymentModeSelect.this.getString(R.string.generic_failed_message_header),
                                                    CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                                    CoursePaymentModeSelect.this.getString(R.string.error_dialog_button_default_text),
                                                    null, null
                                            );
                                        }
                                    });
                                }
                            } else {
                                // Unhandled statuses end in the generic error.
                                CustomLog.getInstance().d(TAG, "LAST FAIL");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                CoursePaymentModeSelect.this.getString(R.string.generic_failed_message_header),
                                                CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                                CoursePaymentModeSelect.this.getString(R.string.error_dialog_button_default_text),
                                                null, null
                                        );
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Prices the package with the typed coupon through the coupon endpoint, then updates the
     * coupon fields and the promo input. It sends amt and does not touch mIsPayNowClicked. Success
     * stores the discounted famt. Expired, invalid or server-described rejections turn the field
     * red. A 498 refreshes the token and retries, and a 400 with code 18500 reloads the plugin
     * cache and retries with the package's cached price.
     */
    private void processPromoCodeApply(final String profile_id, final String group_id,
                                       final String courseId, final String package_id,
                                       final String total_amount, final String coupon_code) {

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Without a network the coupon fields keep their previous values and only a snackbar is
        // shown.
        if (!Lorbeno.isNetworkAvailable(cm)) {
            Lorbeno.showErrorSnackBar(CoursePaymentModeSelect.this, getString(R.string.no_internet_found));
            return;
        }

        String PAYMENT_API_SERVER_HOST = getString(R.string.PAYMENT_API_SERVER_HOST);
        // A new client per call, with the same timeout resources as the transaction request.
        OkHttpClient client =
                new OkHttpClient().newBuilder()
                        .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                        .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                        .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                        .build();

        String protocol = getString(R.string.SECURE_API_SERVER_PROTOCOL);
        String sec_port = getString(R.string.SECURE_API_HOST_PORT);
        // Path resource for the coupon endpoint, joined with protocol, host and port just like the
        // transaction URL.
        String add_coupon_path = getString(R.string.add_coupon_course);

        String xAccessToken = TokenSecurityUtility.getAccessToken(getApplicationContext());

        String url = String.format("%s://%s:%s%s", protocol, PAYMENT_API_SERVER_HOST, sec_port, add_coupon_path);

        // Body example: package price "500" and coupon "SAVE10" send amt "500" and cpn_code
        // "SAVE10" together with the profile, group, course and package ids.
        final String json = buildJsonBody("p_id", profile_id, "g_id", group_id, "crs_id", courseId,
                "pkg_id", package_id, "amt", total_amount, "cpn_code", coupon_code);

        RequestBody body = RequestBody.create(JSON, json);

        // The dialog is dismissed first thing in onResponse, and in onFailure before the error
        // shows.
        final MaterialDialog dialog = Lorbeno.showProgressDialog(this, "Processing", "Please wait..");
        Request request = new Request.Builder()
                .url(url)
                .addHeader("x-access-token", xAccessToken)
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            // A transport failure drops any applied coupon, so a later payment goes through a
            // no-coupon branch until a coupon is accepted again.
            @Override
            public void onFailure(Call call, IOException e) {
                mAppliedPromoCode = null;
                mHasCouponCodeBeenApplied = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                CoursePaymentModeSelect.this.getString(R.string.generic_failed_message_header),
                                CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                CoursePaymentModeSelect.this.getString(R.string.error_dialog_button_default_text),
                                null, null
                        );
                    }
                });
            }

            // Every HTTP status arrives here; the dialog closes before the status is examined.
            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });

                // The body is read once into a string for the parsing in each branch below.
                String responseBody = response.body().string();
                response.body().close();

                // Any 2xx status counts as accepted, unlike the transaction handler, which also
                // compares the code with HTTPStatusCodes.SUCCESS.
                if (response.isSuccessful()) {
                    try {
                        JSONObject jobj = new JSONObject(responseBody);
                        JSONObject data = jobj.getJSONObject("data");
                        // getString throws when iamt is missing, so a reply without it falls to
                        // the catch even when famt is present.
                        data.getString("iamt");
                        final String final_amt = data.getString("famt");
                        // The three coupon fields are set on OkHttp's thread before the UI update
                        // is posted, so the next pay request already uses the discounted famt and
                        // sends cpn_code.
                        mFinalAmount = final_amt;
                        mAppliedPromoCode = coupon_code;
                        mHasCouponCodeBeenApplied = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: famt "450" shows "Total Rs. 450" in the discount line.
                                mFinalDiscountTextView.setVisibility(View.VISIBLE);
                                mFinalDiscountTextView.setText("Total Rs. " + final_amt);
                                // The error slot doubles as the success line: the applied message
                                // is set first, then setErrorTextColor turns it green.
                                mPromoCodeContainer.setErrorEnabled(true);
                                mPromoCodeContainer.setError(getResources().getString(R.string.promo_code_applied));
                                mPromoCodeEditTextView.getBackground()
                                        .mutate()
                                        .setColorFilter(ContextCompat.getColor(CoursePaymentModeSelect.this,
                                                R.color.md_green_400), PorterDuff.Mode.SRC_ATOP);

                                // Called after setError, so it recolours the message just set.
                                setErrorTextColor(mPromoCodeContainer, GREEN_COLOR_VALUE);
                                // The button now reads Remove, and the next click takes the Remove
                                // path in onCreate's listener.
                                mPromoCodeApplyButton
                                        .setText(getResources().getString(R.string.promo_code_apply_button_remove));
                            }
                        });
                    } catch (JSONException e) {
                        // A successful reply without data, iamt or famt leaves the coupon fields
                        // unchanged and shows the generic error.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                        CoursePaymentModeSelect.this.getString(R.string.generic_failed_message_header),
                                        CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                        CoursePaymentModeSelect.this.getString(R.string.error_dialog_button_default_text),
                                        null, null
                                );
                            }
                        });
                    }
                } else {
                    // The expired status is trusted only when the body code is "13000"; any other
                    // code shows the generic error.
                    if (response.code() == HTTPStatusCodes.COUPON_CODE_EXPIRED) {
                        try {
                            JSONObject jobj = new JSONObject(responseBody);
                            // Code 13000 drops the coupon and shows the expired message in red
                            // beneath the field.
                            if (jobj.getString("code").contentEquals("13000")) {
                                mAppliedPromoCode = null;
                                mHasCouponCodeBeenApplied = false;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The red tint and red message together mark the coupon as
                                        // rejected.
                                        mPromoCodeContainer
                                                .setError(getResources().getString(R.string.promo_code_expired));
                                        mPromoCodeEditTextView.getBackground()
                                                .mutate()
                                                .setColorFilter(ContextCompat.getColor(CoursePaymentModeSelect.this,
                                                        R.color.md_red_400), PorterDuff.Mode.SRC_ATOP);

                                        setErrorTextColor(mPromoCodeContainer, RED_COLOR_VALUE);
                                    }
                                });
                            } else {
                                // Expired status with another body code: generic error, and the
                                // coupon fields are left as they were.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                                CoursePaymentModeSelect.this
                                                        .getString(R.string.generic_failed_message_header),
                                                CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                                CoursePaymentModeSelect.this
                                                        .getString(R.string.error_dialog_button_default_text), null,
                                                null
                                        );
                                    }
                                });
                            }
                        } catch (Exception ex) {
                            // Any exception while reading the expired reply gives the generic
                            // error.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                            CoursePaymentModeSelect.this.getString(R.string
                                                    .generic_failed_message_header),
                                            CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                            CoursePaymentModeSelect.this.getString(R.string.error_dialog_button_default_text),
                                            null, null
                                    );
                                }
                            });
                        }
                    } else if (response.code() == 498) {
                        // The coupon is dropped before the token refresh, so it only counts as
                        // applied again once the retried call succeeds.
                        mAppliedPromoCode = null;
                        mHasCouponCodeBeenApplied = false;

                        // The retry reuses total_amount and the typed coupon_code captured for
                        // this call.
                        OnSuccessfulMethodListener onSuccessfulMethodListener = new OnSuccessfulMethodListener() {
                            @Override
                            public void run() {
                                processPromoCodeApply(profile_id, group_id, courseId, package_id, total_amount,
                                        coupon_code);
                            }
                        };

                        GenericGetTokenUtility
                                .getAccessToken(onSuccessfulMethodListener, CoursePaymentModeSelect.this);
                    } else if (response.code() == HTTPStatusCodes.BAD_REQUEST) {
                        // For a 400, code 18500 triggers a plugin refresh and a repriced retry;
                        // any other code marks the coupon invalid.
                        try {
                            JSONObject jobj = new JSONObject(responseBody);

                            // The cache is cleared first, and the refetch is started on the UI
                            // thread.
                            if (jobj.getString("code").contentEquals("18500")) {
                                SharedPref.removeGroupPluginCache(CoursePaymentModeSelect.this, profile_id, group_id);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The first refetch callback shows the generic error, and
                                        // the second reads the refreshed cache to find the
                                        // package's price.
                                        ServerInterface.silentGroupPluginCall(CoursePaymentModeSelect.this, profile_id,
                                                group_id, new GenericMethodCallback() {
                                                    @Override
                                                    public void run(Object... args) {
                                                        Lorbeno
                                                                .showErrorDialog(CoursePaymentModeSelect.this,
                                                                        CoursePaymentModeSelect.this.getString(R.string
                                                                                .generic_failed_message_header),
                                                                        CoursePaymentModeSelect.this.getString(R.string
                                                                                .generic_failed_message),
                                                                        CoursePaymentModeSelect.this.getString(R.string
                                                                                .error_dialog_button_default_text),
                                                                        null, null
                                                                );
                                                    }
                                                }, new GenericMethodCallback() {
                                                    // Second callback: reprices from the cache and
                                                    // retries the coupon call.
                                                    @Override
                                                    public void run(Object... args) {
                                                        // The cache is a JSON string whose coursepackages
                                                        // object holds, under each course id, an array of
                                                        // that course's packages.
                                                        String pluginCache =
                                                                SharedPref.getGroupPluginCache(CoursePaymentModeSelect.this,
                                                                        profile_id, group_id);
                                                        try {
                                                            JSONObject gpCacheJobj = new JSONObject(pluginCache);
                                                            JSONObject coursePackageObject =
                                                                    gpCacheJobj.getJSONObject("coursepackages");


                                                            // The array is looked up by this course's id; a
                                                            // course missing from coursepackages throws into the
                                                            // catch below.
                                                            JSONArray currentPackageArray =
                                                                    coursePackageObject.getJSONArray(courseId);

                                                            Gson gson = new Gson();
                                                            // Each cached package is mapped with Gson and
                                                            // compared by id. For packages p1 and p2 with
                                                            // package_id p2, the second pass updates the price
                                                            // and posts one retry; when nothing matches, the
                                                            // loop ends without a retry.
                                                            for (int i = 0; i < currentPackageArray.length(); i++) {
                                                                JSONObject eachPkgJobj = currentPackageArray.getJSONObject(i);
                                                                PluginPaidPackage pkgObject =
                                                                        gson.fromJson((eachPkgJobj).toString(), PluginPaidPackage.class);
                                                                if (pkgObject.get_id().equals(package_id)) {
                                                                    // mPaymentAmount itself is updated, so a later pay
                                                                    // request also sends the cached price as tamt.
                                                                    mPaymentAmount = pkgObject.getPackage_price();
                                                                    // Retry with the refreshed package price
                                                                    runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            dialog.dismiss();
                                                                            // The retry runs on the UI thread with the new price
                                                                            // and the same coupon code.
                                                                            processPromoCodeApply(profile_id, group_id,
                                                                                    courseId, package_id, mPaymentAmount,
                                                                                    coupon_code);
                                                                        }
                                                                    });
                                                                }
                                                            }
                                                        } catch (Exception ex) {
                                                            // A missing or malformed cache, an absent course
                                                            // array or a package without an id all end here with
                                                            // the generic error.
                                                            ex.printStackTrace();
                                                            Lorbeno
                                                                    .showErrorDialog(CoursePaymentModeSelect.this,
                                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                                    .generic_failed_message_header),
                                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                                    .generic_failed_message),
                                                                            CoursePaymentModeSelect.this.getString(R.string
                                                                                    .error_dialog_button_default_text),
                                                                            null, null
                                                                    );
                                                        }
                                                    }
                                                });
                                    }
                                });
                            } else {
                                // Any other 400 code marks the typed coupon invalid and clears the
                                // applied state.
                                mAppliedPromoCode = null;
                                mHasCouponCodeBeenApplied = false;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Same red styling as the expired case, but with the
                                        // invalid-code message.
                                        mPromoCodeContainer
                                                .setError(getResources().getString(R.string.promo_code_invalid));
                                        mPromoCodeEditTextView.getBackground()
                                                .mutate()
                                                .setColorFilter(ContextCompat.getColor(CoursePaymentModeSelect.this,
                                                        R.color.md_red_400), PorterDuff.Mode.SRC_ATOP);

                                        setErrorTextColor(mPromoCodeContainer, RED_COLOR_VALUE);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            // A 400 body that is not JSON leaves the field unchanged and shows
                            // the generic error.
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                            CoursePaymentModeSelect.this.getString(R.string.generic_failed_message_header),
                                            CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                            CoursePaymentModeSelect.this.getString(R.string.error_dialog_button_default_text),
                                            null, null
                                    );
                                }
                            });
                        }
                    } else if (response.code() == HTTPStatusCodes.GENERIC_ERROR_COUPON_CODE) {
                        // This status clears the coupon and shows the server's own message under
                        // the field.
                        mAppliedPromoCode = null;
                        mHasCouponCodeBeenApplied = false;
                        try {
                            JSONObject jobj = new JSONObject(responseBody);
                            // The message key must be present; otherwise the catch shows the
                            // generic error instead.
                            final String error = jobj.getString("message");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPromoCodeContainer.setError(error);
                                    mPromoCodeEditTextView.getBackground()
                                            .mutate()
                                            .setColorFilter(ContextCompat.getColor(CoursePaymentModeSelect.this,
                                                    R.color.md_red_400), PorterDuff.Mode.SRC_ATOP);

                                    setErrorTextColor(mPromoCodeContainer, RED_COLOR_VALUE);
                                }
                            });
                        } catch (JSONException e) {
                            // A body without a readable message falls back to the generic error
                            // dialog.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                            CoursePaymentModeSelect.this
                                                    .getString(R.string.generic_failed_message_header),
                                            CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                            CoursePaymentModeSelect.this
                                                    .getString(R.string.error_dialog_button_default_text), null,
                                            null
                                    );
                                }
                            });
                        }
                    } else {
                        // Every other status drops the coupon and shows the generic error.
                        mAppliedPromoCode = null;
                        mHasCouponCodeBeenApplied = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Lorbeno.showErrorDialog(CoursePaymentModeSelect.this,
                                        CoursePaymentModeSelect.this.getString(R.string.generic_failed_message_header),
                                        CoursePaymentModeSelect.this.getString(R.string.generic_failed_message),
                                        CoursePaymentModeSelect.this.getString(R.string.error_dialog_button_default_text),
                                        null, null
                                );
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The back press and the start and stop callbacks only call the superclass and add no
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Razorpay calls this on success with its payment id. The order id stored before co.open is
     * sent with the payment id to linkRazorpayPaymentAndTransaction. If linking fails, the stored
     * order is removed and the result screen opens with false. Otherwise the group plugins are
     * refetched and the result screen opens with true from either refetch callback.
     */
    @Override
    public void onPaymentSuccess(final String razorpayPaymentID) {
        // Read from SharedPref because Checkout does not return this order id.
        String eckovationOrderId = SharedPref.getRazorpayPaymentAndOrder(CoursePaymentModeSelect.this);
        ServerInterface.linkRazorpayPaymentAndTransaction(CoursePaymentModeSelect.this, razorpayPaymentID,
                eckovationOrderId, new OnCallbackMethodListener() {
                    @Override
                    public void run(Boolean isFailure, String data) {
                        // A failed link shows the result screen as failed, even though Checkout
                        // reported success.
                        if (isFailure) {
                            String eckovationOrderId = SharedPref.getRazorpayPaymentAndOrder(CoursePaymentModeSelect.this);
                            SharedPref.removeRazorpayPaymentAndOrder(CoursePaymentModeSelect.this);
                            Intent intent = getResultActivity(eckovationOrderId, false);
                            startActivity(intent);
                        } else {
                            // The refetch runs before the result screen opens, whichever way it
                            // ends.
                            ServerInterface.silentGroupPluginCall(CoursePaymentModeSelect.this, profileId,
                                    groupId, new GenericMethodCallback() {
                                        @Override
                                        public void run(Object... args) {
                                            // Only the first callback clears the plugin cache, and
                                            // it does so after the refetch has returned.
                                            SharedPref.removeGroupPluginCache(CoursePaymentModeSelect.this, profileId, groupId);
                                            Intent intent = getResultActivity(eckovationOrderId, true);
                                            SharedPref.removeRazorpayPaymentAndOrder(CoursePaymentModeSelect.this);
                                            startActivity(intent);
                                        }
                                    }, new GenericMethodCallback() {
                                        @Override
                                        public void run(Object... args) {
                                            // The second callback opens the same success screen
                                            // without touching the cache.
                                            Intent intent = getResultActivity(eckovationOrderId, true);
                                            SharedPref.removeRazorpayPaymentAndOrder(CoursePaymentModeSelect.this);
                                            startActivity(intent);
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Razorpay calls this when a payment fails. The error code and message are not used; the
     * stored order is cleared and the result screen opens as failed.
     */
    @Override
    public void onPaymentError(int code, String razorpayPaymentID) {
        String eckovationOrderId = SharedPref.getRazorpayPaymentAndOrder(CoursePaymentModeSelect.this);
        SharedPref.removeRazorpayPaymentAndOrder(CoursePaymentModeSelect.this);
        Intent intent = getResultActivity(eckovationOrderId, false);
        startActivity(intent);
    }

    /**
     * Builds the result-screen intent from the outcome flag, the order id, a GroupPlugin made from
     * this screen's fields and the group from the launch intent.
     */
    private Intent getResultActivity(String eckovationOrderId, boolean result) {
        Intent intent = new Intent(CoursePaymentModeSelect.this, CoursePaymentResultActivity.class);
        intent.putExtra("payment_result", result);
        intent.putExtra("order_id", eckovationOrderId);
        // The GroupPlugin is built from mCourse, groupId and profileId, so mCourse must be
        // non-null here too.
        GroupPlugin groupPlugin = new GroupPlugin();
        groupPlugin.setGroupId(mCourse.getId());
        groupPlugin.setGroupId(groupId);
        groupPlugin.setProfileId(profileId);
        intent.putExtra("group_plugin", groupPlugin);
        intent.putExtra("group", group);
        return intent;
    }

    /**
     * Razorpay calls this when paytm is picked as an external wallet. The wallet name and payment
     * data are not used.
     */
    @Override
    public void onExternalWalletSelected(String wallet, PaymentData data) {
        // Starts a new transaction request with "PTMW" instead of the selected code. The flag was
        // cleared when the earlier reply arrived, so this call is not blocked. If the server
        // answers with any gateway other than "2", the Paytm page opens restricted to the PPI
        // type.
        initiateTransactionOnServer(profileId, groupId, mCourse.getId(), mSelectedPackageId, mPaymentAmount,
                mFinalAmount, mAppliedPromoCode, "PTMW", COURSE_JOIN);
    }
}
