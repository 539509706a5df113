package com.lorbeno.activity;

import android.os.Bundle;

import com.lorbeno.R;
import com.lorbeno.activity.onboarding.OnboardingOtpActivity;

/**
 * Shown at start for an account verified before this version, which holds no access or refresh
 * token yet, so no server call can be made for it. Continue sends the user through the OTP login,
 * which stores the tokens; until that is done this screen comes back on every start.
 */
public class ProvisionalTokenUpgradeActivity extends BaseActivity {

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_provisional_token_upgrade;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The number entry clears the task, so this screen and the splash below it go away.
        findViewById(R.id.provisional_upgrade_button).setOnClickListener(v ->
                startActivity(OnboardingOtpActivity.getIntent(this, null)));
    }
}
