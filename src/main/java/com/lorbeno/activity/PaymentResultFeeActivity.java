/*
 * Shows the outcome of a fee payment for a group, then returns the user to that group's chat.
 * onCreate reads the result flag, order id, profile id and group id from the Intent, shows the
 * success or failure text and the order id, and wires the buttons. The done button and back both
 * end in goBack. goBack looks up the group in SharedPref and opens its chat, whatever the payment
 * result was.
 */
package com.lorbeno.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.model.SharedPref;

public class PaymentResultFeeActivity extends BaseActivity {

    public static final String TAG = PaymentResultActivity.class.getSimpleName();

    /**
     * Extra keys for callers; their values equal the matching keys in PaymentResultActivity, so an
     * Intent built with either class's constants carries the same keys.
     */
    public static final String PAYMENT_RESULT = "payment_result";
    public static final String ORDER_ID = "order_id";
    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";

    private Boolean mPaymentResult = false;
    private String mOrderId = "";
    /**
     * Both ids come from the Intent and are passed unchanged to goBack, where they are the lookup
     * keys for SharedPref.getSpecificGroup.
     */
    private String mGroupId= "";
    private String mProfileId = "";

    private TextView mPaymentResultTextView;
    private ImageButton mEditEmailBtn;
    private TextView mDonePaymentTextView;

    private TextView mPaymentOrderIdTextView;
    private Toolbar mPayment_toolbar;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_payment_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPayment_toolbar = (Toolbar) findViewById(R.id.payment_toolbar);
        mEditEmailBtn = (ImageButton) findViewById(R.id.btnEditEmail);
        mPaymentResultTextView = (TextView) findViewById(R.id.payment_result_text);
        mDonePaymentTextView = (TextView) findViewById(R.id.donePaymentButton);
        mPaymentOrderIdTextView = (TextView) findViewById(R.id.payment_orderid);

        onCreateToolbar();

        Intent intent = getIntent();
        // Without the extra the result is false and the failure text appears; the result does not
        // change where the user goes next.
        mPaymentResult = intent.getBooleanExtra(PAYMENT_RESULT, false);
        mOrderId = intent.getStringExtra(ORDER_ID);
        mGroupId = intent.getStringExtra(GROUP_ID);
        mProfileId = intent.getStringExtra(PROFILE_ID);

        if (mPaymentResult) {
            mPaymentResultTextView.setText(getString(R.string.payment_successful));
        } else {
            mPaymentResultTextView.setText(getString(R.string.payment_failed));
        }


        // Done ignores mPaymentResult and always goes back to the group chat.
        mDonePaymentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(mProfileId, mGroupId);
            }
        });

        mPaymentOrderIdTextView.setText(mOrderId);

        // Opens a fresh dialog with custom_dialog_layout on every click.
        mEditEmailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog customDialog = new Dialog(PaymentResultFeeActivity.this, R.style.Mytheme);

                customDialog.setContentView(R.layout.custom_dialog_layout);
                customDialog.setTitle("Custom Dialog");
                customDialog.show();
            }
        });
    }


    private void onCreateToolbar() {
        setSupportActionBar(mPayment_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Confirmation");
        }
        mPayment_toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));

        // The status bar colour is set only on Lollipop and later, where these window calls exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Builds the chat Intent from the stored group for these ids, starts it and finishes this
     * screen, so the result screen is not left behind the chat.
     */
    private void goBack(String profileId, String groupId){
        Intent startChatActivity = GroupChatActivityNew.getIntent(this,
                profileId, SharedPref.getSpecificGroup(this, profileId, groupId),
                false, false);

        startActivity(startChatActivity);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super runs first; goBack then starts the chat and calls finish.
        super.onBackPressed();
        goBack(mProfileId, mGroupId);
    }
}
