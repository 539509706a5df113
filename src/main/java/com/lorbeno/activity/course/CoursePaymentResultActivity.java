package com.lorbeno.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.SharedPref;

/**
 * Outcome of a course purchase (Razorpay or Paytm) started in CoursePaymentModeSelect. After a
 * success, Done and back open the course group's chat, where the course now shows as bought; after
 * a failure they return to the payment screen to try again.
 */
public class CoursePaymentResultActivity extends BaseActivity {

    /**
     * Extra keys written by CoursePaymentModeSelect.getResultActivity.
     */
    public static final String PAYMENT_RESULT = "payment_result";
    public static final String ORDER_ID = "order_id";
    public static final String GROUP_PLUGIN = "group_plugin";
    public static final String GROUP = "group";

    private boolean mPaymentResult;
    private GroupPlugin mGroupPlugin;
    private Group mGroup;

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
        // A theme with a window action bar already supplies one.
        if (getSupportActionBar() == null) {
            setSupportActionBar((Toolbar) findViewById(R.id.payment_toolbar));
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.course_payment_confirmation);
        }
        mPaymentResult = getIntent().getBooleanExtra(PAYMENT_RESULT, false);
        mGroupPlugin = getIntent().getParcelableExtra(GROUP_PLUGIN);
        mGroup = getIntent().getParcelableExtra(GROUP);
        // The Paytm callback sends the plugin only: the group is read from the stored groups.
        if (mGroup == null && mGroupPlugin != null) {
            mGroup = SharedPref.getSpecificGroup(this, mGroupPlugin.getProfileId(), mGroupPlugin.getGroupId());
        }

        ((TextView) findViewById(R.id.payment_result_text)).setText(mPaymentResult
                ? R.string.payment_successful : R.string.payment_failed);
        String orderId = getIntent().getStringExtra(ORDER_ID);
        ((TextView) findViewById(R.id.payment_orderid)).setText(orderId == null ? "" : getString(R.string.course_payment_order_id, orderId));
        TextView done = findViewById(R.id.donePaymentButton);
        done.setText(mPaymentResult ? R.string.course_payment_go_to_course : R.string.course_payment_try_again);
        done.setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btnEditEmail).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (mPaymentResult && mGroup != null && mGroupPlugin != null) {
            Intent chat = GroupChatActivityNew.getIntent(this, mGroupPlugin.getProfileId(), mGroup);
            chat.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(chat);
        }
        // On failure the payment screen below is still open for another attempt.
        finish();
    }
}
