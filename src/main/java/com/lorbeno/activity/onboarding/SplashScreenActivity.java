/*
 * Entry screen that decides where the app goes next, based on stored account state and any deep
 * link in the launching intent. onCreate first parses the intent into mDeepLinkData and queues
 * registration and upgrade work when their conditions hold. A verified account is then routed at
 * once: to provisional-token upgrade, a deep-link join, interests, the group screen or the
 * not-signed-in flow. An unverified account sees the splash layout and is routed after one second.
 * Every route starts one activity and finishes this one.
 */
package com.lorbeno.activity.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.DeepSignUpActivity;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.MainActivity;
import com.lorbeno.activity.ProvisionalTokenUpgradeActivity;
import com.lorbeno.jobs.RegisterGCMTokenAndAID;
import com.lorbeno.jobs.UpgradePluginCallJob;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.deeplink.DeepLinkData;
import com.lorbeno.service.RegistrationIntentService;
import com.lorbeno.tokenSecurity.GCMAndAIDLinker;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;

import java.util.List;

public class SplashScreenActivity extends AppCompatActivity {
    public static final String KEY_DEEP_LINK_DATA = "KEY_DEEP_LINK_DATA";
    public static final String KEY_GROUP_CODE = "KEY_GROUP_CODE";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static final String TAG = "SplashScreenActivity";
    /**
     * Set only by handleDeepLinkIntent. Null means no recognised link, and the routing helpers
     * hand it on to the next screen.
     */
    private DeepLinkData mDeepLinkData;
    int sdk;
    /**
     * Read once in onCreate. It switches between the newer onboarding screens and the
     * MainActivity/DeepSignUpActivity path.
     */
    private boolean isNewOnboardingEnabled = false;
    /**
     * Created on the main thread in onCreate, so the delayed route runs there; onDestroy clears
     * its queue.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before any routing below, which branches on it.
        this.isNewOnboardingEnabled = SharedPref.isNewOnboardingEnabled(this);
        // Parsed before any routing so every route below sees the link.
        handleDeepLinkIntent(getIntent());
        // checkPlayServices is evaluated first, so it runs and stores availability on every
        // launch. The registration service starts only if no token is stored and the app is in the
        // foreground.
        if (checkPlayServices(this) && SharedPref.getGcmToken(this) == null && Lorbeno.isAppOnForeground(this)) {
            ContextCompat.startForegroundService(this, new Intent(this, RegistrationIntentService.class));
        }
        // The link job is queued only for a verified account that has an id and an access token.
        if (GCMAndAIDLinker.canLinkGCMAndAID(this) && SharedPref.getAccountId(Lorbeno.getInstance().getApplicationContext()) != null && SharedPref.getIsAccountVerified(Lorbeno.getInstance().getApplicationContext()) && TokenSecurityUtility.getAccessToken(this) != null) {
            Lorbeno.getInstance().getJobManager().addJobInBackground(new RegisterGCMTokenAndAID());
        }
        if (GCMAndAIDLinker.canLinkGCMAndAIDForAmazon(this)) {
            SharedPref.getGcmToken(this);
        }
        // Queued on every launch until the stored upgrade flag reports it done, and only for a
        // verified account with an id.
        if (!SharedPref.getIsPluginUpgradeDone(this) && SharedPref.getAccountId(Lorbeno.getInstance().getApplicationContext()) != null && SharedPref.getIsAccountVerified(Lorbeno.getInstance().getApplicationContext())) {
            Lorbeno.getInstance().getJobManager().addJobInBackground(new UpgradePluginCallJob());
        }
        if (Lorbeno.isDebuggingAccountID(SharedPref.getAccountId(this)) && SharedPref.getGcmToken(this) != null) {
            Log.d(TAG, SharedPref.getGcmToken(this));
        }
        // Verified accounts never see the splash layout: every path in this block starts another
        // screen and returns before setContentView.
        if (SharedPref.getIsAccountVerified(this)) {
            // With neither token stored and the provisional notice not yet acknowledged, token
            // upgrade comes before everything else, a deep link included.
            if (TokenSecurityUtility.getAccessToken(this) == null && TokenSecurityUtility.getRefreshToken(this) == null && !TokenSecurityUtility.getProvisionalTokenAcknowledged(this)) {
                startActivity(new Intent(this, ProvisionalTokenUpgradeActivity.class));
                finish();
                return;
            }
            String accountId = SharedPref.getAccountId(this);
            // Reaching the group screen or interests requires an initialized profile record with
            // at least one parsed profile.
            if (SharedPref.isProfileInitialized(this, accountId)) {
                // With profiles, a deep link takes priority over the interests check.
                if (SharedPref.getParsedProfiles(this, accountId).length > 0) {
                    if (this.mDeepLinkData != null) {
                        goToDeepJoinGroup();
                        return;
                    } else if (this.isNewOnboardingEnabled) {
                        if (!SharedPref.getIsInterestTaken(this)) {
                            goToInterestsActivity();
                            return;
                        } else {
                            startActivity(new Intent(this, GroupActivityMain.class));
                            finish();
                            return;
                        }
                    } else {
                        startActivity(new Intent(this, GroupActivityMain.class));
                        finish();
                        return;
                    }
                }
            }
            // No profile key or a profile list of length 0 falls through to the not-signed-in
            // flow.
            goWhenNotSignedIn();
            return;
        }
        // Unverified users see the splash layout for one second before being routed.
        setContentView(R.layout.first_screen);
        this.sdk = Build.VERSION.SDK_INT;
        // setStatusBarColor exists only from API 21, hence the check.
        if (Build.VERSION.SDK_INT >= 21) {
            SplashScreenActivity splashScreenActivity = this;
            splashScreenActivity.getWindow().setStatusBarColor(splashScreenActivity.getResources().getColor(R.color.colorblack));
        }
        // The delayed route reads mDeepLinkData when it fires, so a link delivered through
        // onNewIntent during the delay is still used.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashScreenActivity.this.goWhenNotSignedIn();
            }
        }, 1000L);
    }

    /**
     * Under new onboarding, marks this as a first login and sends a verified phone number to
     * signup and anything else to the intro, passing the deep link to each. Otherwise, a deep link
     * goes to DeepSignUpActivity and no link goes to MainActivity.
     */
    private void goWhenNotSignedIn() {
        if (this.isNewOnboardingEnabled) {
            SharedPref.setIsLoggingInFirstTime(this, true);
            if (SharedPref.getIsPhoneNumberVerified(this)) {
                goToNewSignUpActivity();
                return;
            } else {
                goToIntroActivity();
                return;
            }
        }
        DeepLinkData deepLinkData = this.mDeepLinkData;
        if (deepLinkData == null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        goForDeepSignUp();
    }

    private void goForDeepSignUp() {
        Intent intent = new Intent(this, DeepSignUpActivity.class);
        intent.putExtra(KEY_DEEP_LINK_DATA, this.mDeepLinkData);
        startActivity(intent);
        finish();
    }

    private void goToInterestsActivity() {
        // The link is given to getIntent and also set explicitly under KEY_DEEP_LINK_DATA.
        Intent intent = OnboardingInterestsActivity.getIntent(this, this.mDeepLinkData);
        intent.putExtra(KEY_DEEP_LINK_DATA, this.mDeepLinkData);
        startActivity(intent);
        finish();
    }

    private void goToIntroActivity() {
        startActivity(IntroActivity.getIntent(this, 1, this.mDeepLinkData));
        finish();
    }

    private void goToNewSignUpActivity() {
        startActivity(OnboardingSignupActivity.getIntent(this, this.mDeepLinkData));
        finish();
    }

    private void goToDeepJoinGroup() {
        // The link travels under KEY_DEEP_LINK_DATA, the same key goForDeepSignUp and
        // goToInterestsActivity use.
        Intent intent = new Intent(this, DeepJoinGroupActivity.class);
        intent.putExtra(KEY_DEEP_LINK_DATA, this.mDeepLinkData);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback stops the one-second route from starting an activity
        // after this one is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only updates mDeepLinkData and does no routing, so the new link matters only if the
        // delayed route has not yet run.
        super.onNewIntent(intent);
        handleDeepLinkIntent(intent);
    }

    /**
     * Only VIEW intents carrying a URI are parsed. A non-VIEW intent, too few segments or an
     * unknown type leaves mDeepLinkData as it was, so an earlier link survives.
     */
    private void handleDeepLinkIntent(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        if ("android.intent.action.VIEW".equals(action) && data != null) {
            String path = data.getPath();
            List<String> pathSegments = data.getPathSegments();
            // A deep link needs a type segment followed by an id segment
            if (pathSegments.size() < 2) {
                return;
            }
            // For the path /g/join/AbC12 the segments are [g, join, AbC12], so typeSegment is join
            // and lastPathSegment is AbC12; segments before the type are ignored.
            String typeSegment = pathSegments.get(pathSegments.size() - 2);
            String lastPathSegment = data.getLastPathSegment();
            if (typeSegment.equalsIgnoreCase("join")) {
                // Join ids are split by length. AbC12 (5 characters) becomes a public join, and
                // any id of 17 or more characters becomes a private one.
                if (lastPathSegment.length() < 17) {
                    this.mDeepLinkData = new DeepLinkData(lastPathSegment, DeepLinkData.TYPE_JOIN_GROUP_PUBLIC, path);
                    return;
                } else {
                    this.mDeepLinkData = new DeepLinkData(lastPathSegment, DeepLinkData.TYPE_JOIN_GROUP_PRIVATE, path);
                    return;
                }
            }
            // Types are compared ignoring case, so QUIZD matches as well.
            if (typeSegment.equalsIgnoreCase("quizd")) {
                this.mDeepLinkData = new DeepLinkData(lastPathSegment, DeepLinkData.TYPE_QUIZ, path);
                return;
            }
            if (typeSegment.equalsIgnoreCase("videod")) {
                this.mDeepLinkData = new DeepLinkData(lastPathSegment, DeepLinkData.TYPE_VIDEO, path);
                return;
            }
            if (typeSegment.equalsIgnoreCase("coursed")) {
                this.mDeepLinkData = new DeepLinkData(lastPathSegment, DeepLinkData.TYPE_COURSE, path);
                return;
            }
            if (typeSegment.equalsIgnoreCase("quizcd")) {
                this.mDeepLinkData = new DeepLinkData(lastPathSegment, DeepLinkData.TYPE_QUIZ_CHAPTER, path);
            } else if (typeSegment.equalsIgnoreCase("videocd")) {
                this.mDeepLinkData = new DeepLinkData(lastPathSegment, DeepLinkData.TYPE_VIDEO_CHAPTER, path);
            }
        }
    }

    /**
     * Expects an Activity as context, because both the dialog and runOnUiThread cast it.
     */
    private boolean checkPlayServices(final Context context) {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int isGooglePlayServicesAvailable = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Any result other than 0 (ConnectionResult.SUCCESS) counts as unavailable. Both failure
        // branches store false; only success stores true.
        if (isGooglePlayServicesAvailable != 0) {
            // A user-resolvable problem shows the library's error dialog with request code 9000.
            // The method still returns false, so onCreate does not start the registration service
            // on this launch.
            if (googleApiAvailability.isUserResolvableError(isGooglePlayServicesAvailable)) {
                SharedPref.setAreGooglePlayServiceAvailable(context, false);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        googleApiAvailability.getErrorDialog((Activity) context, isGooglePlayServicesAvailable, SplashScreenActivity.PLAY_SERVICES_RESOLUTION_REQUEST).show();
                    }
                });
            } else {
                // An unresolvable problem shows nothing and is only logged.
                SharedPref.setAreGooglePlayServiceAvailable(context, false);
                Log.i(TAG, "This device is not supported with GCM.");
            }
            return false;
        }
        SharedPref.setAreGooglePlayServiceAvailable(context, true);
        return true;
    }
}
