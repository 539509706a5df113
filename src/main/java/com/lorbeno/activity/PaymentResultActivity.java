/*
 * Shows the outcome of a payment for a paid group or a group plugin, then routes the user onward.
 * onCreate reads the result flag, order id and PaidGroupOrPlugin item from the launching Intent.
 * It shows a success or failure message and the order id, then wires the done and edit-email
 * buttons. On success, both the done button and back lead into the group, with GroupPlugin and
 * PaidGroup items taking different routes. On failure, both send the same item back to
 * PluginPackageSelectActivity so another package can be chosen.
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
import com.lorbeno.interfaces.PaidGroupOrPlugin;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.PaidGroup;
import com.lorbeno.model.SharedPref;

public class PaymentResultActivity extends BaseActivity {

    public static final String TAG = "PaymentResultActivity";

    /**
     * Intent extra keys the launching screen must use; GROUP_PLUGIN is also reused when the item
     * is handed back to PluginPackageSelectActivity.
     */
    public static final String PAYMENT_RESULT = "payment_result";
    public static final String ORDER_ID = "order_id";
    public static final String GROUP_PLUGIN = "group_plugin";

    /**
     * Filled from the Intent in onCreate; these initial values only matter before that runs.
     */
    private Boolean mPaymentResult = false;
    private String mOrderId = "";

    private TextView mPaymentResultTextView;
    private ImageButton mEditEmailBtn;
    private TextView mDonePaymentTextView;
    /**
     * Either a GroupPlugin or a PaidGroup: the click and back handlers branch on GroupPlugin and
     * cast every other value to PaidGroup, so a different type or a null extra fails there.
     */
    private PaidGroupOrPlugin mGroupPlugin;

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

        // Views are looked up before onCreateToolbar, which reads mPayment_toolbar.
        mPayment_toolbar = (Toolbar) findViewById(R.id.payment_toolbar);
        mEditEmailBtn = (ImageButton) findViewById(R.id.btnEditEmail);
        mPaymentResultTextView = (TextView) findViewById(R.id.payment_result_text);
        mDonePaymentTextView = (TextView) findViewById(R.id.donePaymentButton);
        mPaymentOrderIdTextView = (TextView) findViewById(R.id.payment_orderid);

        onCreateToolbar();

        Intent intent = getIntent();
        // A missing extra reads as false, so the screen then shows the failure text and follows
        // the failure routing.
        mPaymentResult = intent.getBooleanExtra(PAYMENT_RESULT, false);
        mOrderId = intent.getStringExtra(ORDER_ID);
        mGroupPlugin = intent.getParcelableExtra(GROUP_PLUGIN);

        if (mPaymentResult) {
            mPaymentResultTextView.setText(getString(R.string.payment_successful));
        } else {
            mPaymentResultTextView.setText(getString(R.string.payment_failed));
        }


        mDonePaymentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPaymentResult is read at click time, but it is only assigned once, in onCreate.
                if (mPaymentResult) {
                    // For a plugin, the Group is loaded from SharedPref by profile and group id; a
                    // paid group carries its own Group, taken through the cast in the else branch.
                    if (mGroupPlugin instanceof GroupPlugin) {
                        Group currentGroup = SharedPref.getSpecificGroup(PaymentResultActivity.this,
                                mGroupPlugin.getProfileId(), mGroupPlugin.getGroupId());
                        Intent startChatActivity = GroupChatActivityNew.getIntent(PaymentResultActivity.this,
                                mGroupPlugin.getProfileId(), currentGroup, false, false, true);
                        startActivity(startChatActivity);
                        // finish removes this screen so that back from the chat does not return to
                        // the payment result.
                        finish();
                    } else {
                        Intent startChatActivity = GroupChatActivityNew.getIntent(PaymentResultActivity.this,
                                mGroupPlugin.getProfileId(), ((PaidGroup)mGroupPlugin).getGroup(), true, false);

                        startActivity(startChatActivity);
                        finish();
                    }
                } else {
                    // On failure the same item is passed back for another attempt; this screen is
                    // not finished here, so it stays beneath the package selection screen.
                    Intent intent = new Intent(PaymentResultActivity.this, PluginPackageSelectActivity.class);
                    intent.putExtra(GROUP_PLUGIN, mGroupPlugin);
                    startActivity(intent);

                }
            }
        });

        mPaymentOrderIdTextView.setText(mOrderId);

        mEditEmailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds a new dialog showing custom_dialog_layout in the Mytheme
                // style.
                final Dialog customDialog = new Dialog(PaymentResultActivity.this, R.style.Mytheme);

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

        // The status bar colour calls exist only from Lollipop on; drawing system bar backgrounds
        // and clearing translucency let setStatusBarColor take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, then a further screen is started depending on the stored result.
        super.onBackPressed();
        if (mPaymentResult) {

            // Unlike the done button, a successful plugin payment returns to the plugin's web
            // view, given its home URL and its profile, group and plugin ids under literal string
            // keys; a paid group opens the chat instead.
            if (mGroupPlugin instanceof GroupPlugin) {
                Intent intent = new Intent(this, PluginWebViewActivity.class);
                intent.putExtra("profile_id", mGroupPlugin.getProfileId());
                intent.putExtra("group_id", mGroupPlugin.getGroupId());
                intent.putExtra("load_url", ((GroupPlugin) mGroupPlugin).getHomeUrl());
                intent.putExtra("plugin_id", mGroupPlugin.getId());
                startActivity(intent);
            } else {
                Intent startChatActivity = GroupChatActivityNew.getIntent(this,
                        mGroupPlugin.getProfileId(), ((PaidGroup) mGroupPlugin).getGroup(), true, false);

                startActivity(startChatActivity);
            }
        } else {
            Intent intent = new Intent(PaymentResultActivity.this, PluginPackageSelectActivity.class);
            intent.putExtra(GROUP_PLUGIN, mGroupPlugin);
            startActivity(intent);

            // Only the failure path calls finish explicitly here.
            finish();
        }
    }
}
