/*
 * Shows a paid group's showcase web page, then sends the user on to the group chat or to package
 * selection. onCreate reads the showcase URL, ids, group name and next-step type from the
 * launching intent. It adds the subscription status that PaidGroupSubscriptionManager stored for
 * this profile and group to the URL, then loads it into the WebView. The continue button either
 * posts the ids to the group packages endpoint through fetchGroupPackages, or passes a plugin
 * taken from the intent straight to PluginPackageSelectActivity. fetchGroupPackages records what
 * it learns about the subscription and does its dialog and error work on the UI thread. Both the
 * retry dialog and an expired-token reply call it again.
 */
package com.lorbeno.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.interfaces.PaidGroupOrPlugin;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupPluginPackage;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.model.PaidGroup;
import com.lorbeno.model.PaidGroupSubscriptionManager;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.OnSuccessfulMethodListener;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.Interceptors.HTTPInterceptor;
import com.lorbeno.utility.SHA512Helper;

import java.io.IOException;
import java.util.ArrayList;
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

public class PaidGroupShowcaseView extends BaseActivity {

    public static final String TAG = "PaidGroupShowcaseView";

    /**
     * Keys of the intent extras read in onCreate; callers must put their values under these names.
     */
    public static final String SHOWCASE_URL = "showcase_url";
    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_PLUGIN = "group_plugin";
    public static final String NEXT_STEP_TYPE = "next_step";

    public static final String GROUP_NAME = "group_name";

    private WebView mWebView;

    private LinearLayout mNextButtonLinearLayout;
    private TextView mContinueToPaymentTextView;
    private Toolbar mWebViewToolbar;

    private String mShowcaseUrl;
    private PaidGroupOrPlugin mGroupPlugin;
    private String mProfileId;
    private String mGroupId;
    /**
     * Holds NEXT_STEP_CONTINUE or NEXT_STEP_FETCH and decides what the continue button does.
     */
    private Integer mNextStepType;
    private String mGroupName;

    public static final Integer NEXT_STEP_CONTINUE = 0;
    public static final Integer NEXT_STEP_FETCH = 1;

    /**
     * Nothing needs to happen before the layout is inflated on this screen.
     */
    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.paidgroup_showcase_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No content view is set in this class, so the findViewById calls below rely on
        // super.onCreate having set the layout from getLayout.
        super.onCreate(savedInstanceState);

        mWebViewToolbar = (Toolbar) findViewById(R.id.web_toolbar);
        mWebView = (WebView) findViewById(R.id.showcase_web_view);
        mNextButtonLinearLayout = (LinearLayout) findViewById(R.id.continueToPaymentButton);
        mContinueToPaymentTextView = (TextView) findViewById(R.id.continueToPaymentTextView);
        Intent intent = getIntent();
        mShowcaseUrl = intent.getStringExtra(SHOWCASE_URL);
        mGroupName = intent.getStringExtra(GROUP_NAME);
        // Runs after mGroupName is read, because the toolbar uses it as the title.
        onCreateToolbar();
        mProfileId = intent.getStringExtra(PROFILE_ID);
        mGroupId = intent.getStringExtra(GROUP_ID);
        // If the extra is missing, the next step defaults to NEXT_STEP_FETCH (1).
        mNextStepType = intent.getIntExtra(NEXT_STEP_TYPE, NEXT_STEP_FETCH);

        //No showcase page to show: fetch the group packages right away
        if (mShowcaseUrl != null && mShowcaseUrl.isEmpty()) {
            // In this case no page is loaded and no click listener is set on the continue button.
            fetchGroupPackages(mProfileId, mGroupId);
            return;
        }

        // The status is stored per profile id and group id.
        Integer subscriptionStatusPreviouslySet = PaidGroupSubscriptionManager.getCurrentSubscriptionStatus(this, mProfileId, mGroupId);

        // For example, a stored SUBSCRIBED status turns a URL "U" into
        // "U?subscription=subscribed". A status that matches none of the three cases leaves the
        // URL unchanged. The parameter is added with "?", so the URL is expected to have no query
        // of its own.
        if (subscriptionStatusPreviouslySet == PaidGroupSubscriptionManager.SUBSCRIBED) {
            mShowcaseUrl += "?subscription=subscribed";
        } else if (subscriptionStatusPreviouslySet == PaidGroupSubscriptionManager.EXPIRED) {
            mShowcaseUrl += "?subscription=expired";
        } else if (subscriptionStatusPreviouslySet == PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED) {
            mShowcaseUrl += "?subscription=notyet";
        }

        mWebView.loadUrl(mShowcaseUrl);

        // The plugin is read only when present; otherwise mGroupPlugin stays null.
        if (intent.getParcelableExtra(GROUP_PLUGIN) != null) {
            mGroupPlugin = (PaidGroupOrPlugin) intent.getParcelableExtra(GROUP_PLUGIN);
        }


        // savedInstanceState is non-null only when the activity is being recreated.
        if (savedInstanceState != null)
            mWebView.restoreState(savedInstanceState);

        mNextButtonLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Any value other than the two known step types makes the button do nothing.
                if (mNextStepType == NEXT_STEP_FETCH) {
                    fetchGroupPackages(mProfileId, mGroupId);
                } else if (mNextStepType == NEXT_STEP_CONTINUE) {
                    Intent intent = new Intent(PaidGroupShowcaseView.this, PluginPackageSelectActivity.class);
                    intent.putExtra(GROUP_PLUGIN, mGroupPlugin);
                    startActivity(intent);
                    // Finishing keeps this screen out of the back stack once the user has moved on
                    // to package selection.
                    finish();
                }

            }
        });


        // A subscribed user keeps the button text set in the layout; only the not-yet and expired
        // cases relabel it.
        if (subscriptionStatusPreviouslySet == PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED)
            mContinueToPaymentTextView.setText("Continue");
        else if (subscriptionStatusPreviouslySet == PaidGroupSubscriptionManager.EXPIRED)
            mContinueToPaymentTextView.setText("Renew");
    }

    /**
     * Posts the group id, profile id and access token as JSON, then acts on the reply. A
     * subscribed user goes to the group chat, and a user of a paid group with at least one package
     * goes to PluginPackageSelectActivity. Every other reply shows the retry dialog. With no
     * network it shows a snackbar and sends nothing, and no loading dialog appears.
     */
    private void fetchGroupPackages(final String profileId, final String groupId) {
        final MediaType JSONType = MediaType.parse("application/json; charset=utf-8");

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!Lorbeno.isNetworkAvailable(connectivityManager)) {
            Lorbeno.showErrorSnackBar(this, getString(R.string.no_internet_found));
            return;
        }

        // A new client is built on each call. Its timeouts come from integer resources read as
        // seconds, and the read timeout value is also used for writes.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                .addNetworkInterceptor(new HTTPInterceptor())
                .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                .build();

        final String appServerProtocol = getString(R.string.API_SERVER_PROTOCOL);
        final String appServerHost = getString(R.string.API_SERVER_HOST);
        final String appServerPort = getString(R.string.API_HOST_PORT);
        final String appServerVersion = getString(R.string.API_VERSION);
        final String appServerResource = getString(R.string.GROUP_PACKAGES);
        String accountId = SHA512Helper.sha512Generator(SharedPref.getAccountId(getApplicationContext()));
        final String token = TokenSecurityUtility.getAccessToken(getApplicationContext());
        // Call the group packages URL
        final String url = String.format("%s://%s:%s%s",
                appServerProtocol, appServerHost, appServerPort, appServerResource);
        // The body comes out as {"g_id":"G","p_id":"P","tokn":"T"}. The ids and token are inserted
        // as they are, with no JSON escaping.
        final RequestBody requestBody = RequestBody.create(JSONType,
                String.format("{\"g_id\":\"%s\",\"p_id\":\"%s\",\"tokn\":\"%s\"}", groupId, profileId, token, accountId));


        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        // OkHttp calls the callbacks below on a background thread, so each dismiss of this dialog
        // is posted to the UI thread.
        final MaterialDialog dialog = showLoadingNotification();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "exception", e);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        showDefaultErrorDialog();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full into a string and then closed, before any parsing.
                final String jsonResponse = response.body().string();
                response.body().close();

                try {
                    // Parsing comes before the status check, so a body that is not JSON goes to
                    // the JSONException handler on any status code, including 498.
                    JSONObject jsonObject = new JSONObject(jsonResponse);

                    // Success needs both a 2xx response and a code equal to
                    // HTTPStatusCodes.SUCCESS.
                    if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");


                        Group group = Group.fromJson(dataObject.getJSONObject("Group").toString());
                        JSONObject groupJsonObject = dataObject.getJSONObject("Group");
                        final String responseGroupId = groupJsonObject.getString("_id");
                        // A missing showcase_url is stored as an empty string.
                        final String showcaseUrl = groupJsonObject.optString("showcase_url", "");

                        // A true v_subr means the user is already subscribed. The return below
                        // skips all package handling.
                        if (dataObject.optBoolean("v_subr", false)) {

                            // This status is stored under the requested group id, while the
                            // not-yet-subscribed status further down is stored under the group id
                            // from the response.
                            PaidGroupSubscriptionManager.setCurrentSubscription(PaidGroupShowcaseView.this, profileId, groupId, showcaseUrl, PaidGroupSubscriptionManager.SUBSCRIBED);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            });

                            //User is already subscribed, open the group chat
                            Intent intent = GroupChatActivityNew.getIntent(PaidGroupShowcaseView.this, profileId, group, true, false);
                            startActivity(intent);
                            finish();

                            return;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });

                        // Any exception while building the packages, such as a missing key, ends
                        // in the retry dialog. The loading dialog was already dismissed above.
                        try {
                            if (dataObject.optBoolean("ispaid", false)) {
                                JSONArray packagesArray = dataObject.getJSONArray("packs");
                                // An empty packs array counts as a failure and shows the retry
                                // dialog.
                                if (packagesArray.length() > 0) {

                                    PaidGroupSubscriptionManager.setCurrentSubscription(PaidGroupShowcaseView.this, mProfileId, responseGroupId, showcaseUrl, PaidGroupSubscriptionManager.NOT_YET_SUBSCRIBED);

                                    PaidGroup groupPlugin = new PaidGroup();
                                    // The first package supplies the plugin id for the whole
                                    // PaidGroup.
                                    JSONObject firstPackage = (JSONObject) packagesArray.get(0);
                                    ArrayList<String> promoUrlArrayList = new ArrayList<>();
                                    // promo_url must be present on the group; without it
                                    // getJSONArray throws and the retry dialog is shown.
                                    JSONArray promoUrlJSONArray = groupJsonObject.getJSONArray("promo_url");
                                    for (int i = 0; i < promoUrlJSONArray.length(); i++) {
                                        promoUrlArrayList.add(promoUrlJSONArray.getString(i));
                                    }

                                    GroupPluginPackage[] groupPluginPackages = new GroupPluginPackage[packagesArray.length()];

                                    //Loop through all of the group packages
                                    for (int i = 0; i < packagesArray.length(); i++) {
                                        JSONObject packageJSONObject = packagesArray.getJSONObject(i);
                                        // True only when "acc" exists and reads as the string "2";
                                        // org.json also reads a numeric 2 as "2". Absent, "1" or
                                        // any other value gives false.
                                        Boolean isAccLite = packageJSONObject.has("acc") ? packageJSONObject.getString("acc").contentEquals("2") : false;
                                        // All six keys are required on every package; one missing
                                        // key stops the whole conversion.
                                        groupPluginPackages[i] = new GroupPluginPackage(packageJSONObject.getString("_id"), packageJSONObject.getString("package_name"), packageJSONObject.getString("package_desc"), packageJSONObject.getString("package_price"), packageJSONObject.getString("duration_unit"), packageJSONObject.getString("duration_base"), isAccLite);
                                    }

                                    groupPlugin.setId(firstPackage.getString("plugin_id"));
                                    groupPlugin.setPromoUrls(promoUrlArrayList.toArray(new String[promoUrlArrayList.size()]));
                                    groupPlugin.setGroupId(groupJsonObject.getString("_id"));
                                    groupPlugin.setGroupPluginPackages(groupPluginPackages);
                                    groupPlugin.setProfileId(mProfileId);

                                    // Sets the same "_id" value as the earlier setGroupId call, so
                                    // the group id ends up as the response's group id.
                                    groupPlugin.setGroupId(responseGroupId);

                                    // The presence of a CC_DC key alone, whatever its value, marks
                                    // card payment as disabled.
                                    groupPlugin.setCcDcDisabled(dataObject.has("CC_DC"));


                                    groupPlugin.setGroup(group);


                                    //User has not subscribed yet, let them pick one of the plugin packages
                                    Intent intent = new Intent(PaidGroupShowcaseView.this, PluginPackageSelectActivity.class);
                                    intent.putExtra(GROUP_PLUGIN, groupPlugin);
                                    startActivity(intent);
                                    // Finishing here means the back button from package selection
                                    // does not return to the showcase.
                                    finish();
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showDefaultErrorDialog();
                                        }
                                    });
                                }
                            } else {
                                // A group that is not marked paid counts as a failure.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDefaultErrorDialog();
                                    }
                                });
                            }
                        } catch (Exception ex) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDefaultErrorDialog();
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                        // Access token expired: refresh it and retry
                        if (response.code() == 498) {
                            // The listener runs the whole fetch again with the same ids, and the
                            // access token is read afresh inside it. This method keeps no count of
                            // retries.
                            GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                                @Override
                                public void run() {
                                    fetchGroupPackages(profileId, groupId);
                                }
                            }, PaidGroupShowcaseView.this);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDefaultErrorDialog();
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    // The dialog is dismissed here as well, because a parse error can happen
                    // before any branch above has dismissed it.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            showDefaultErrorDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Retry fetches again using the activity's fields; cancel has no handler here.
     */
    private void showDefaultErrorDialog() {
        Lorbeno.showErrorDialog(PaidGroupShowcaseView.this, getString(R.string.generic_failed_message_header),
                getString(R.string.generic_failed_message), getString(R.string.error_dialog_button_retry),
                getString(R.string.error_dialog_button_cancel), new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                fetchGroupPackages(mProfileId, mGroupId);
            }
        });
    }

    /**
     * Returns the dialog so that the request callbacks can dismiss it.
     */
    public MaterialDialog showLoadingNotification() {
        MaterialDialog dialog = Lorbeno.showProgressDialog(PaidGroupShowcaseView.this, getString(R.string.standard_loading_dialog_title),
                getString(R.string.standard_loading_dialog_text));

        return dialog;
    }

    private void onCreateToolbar() {
        mWebViewToolbar.hideOverflowMenu();

        // Set the toolbar
        setSupportActionBar(mWebViewToolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called just
        // before it.
        getSupportActionBar().setTitle(mGroupName);
        mWebViewToolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp_compressed));
        mWebViewToolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));

        mWebViewToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow behaves the same as the system back button.
                onBackPressed();
            }
        });

        // Set the color of the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Setting the status bar color needs the system-bar-background flag set and the
            // translucent-status flag cleared, and the call exists only from Lollipop (API 21) on.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always opens GroupActivityMain and closes this screen. It does not navigate back
        // inside the WebView.
        startActivity(new Intent(PaidGroupShowcaseView.this, GroupActivityMain.class));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed once the activity is gone, so that it releases its resources.
        mWebView.destroy();
    }

}
