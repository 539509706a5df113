package com.lorbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.databinding.ActivityWebViewBinding;
import com.lorbeno.model.SharedPref;

import org.json.JSONObject;

/**
 * Full-screen page of one web plugin of a group (extras profile_id, group_id, load_url, plugin_id).
 * The page reaches the app through the androidAppProxy bridge, like the plugin tab of the chat.
 */
public class PluginWebViewActivity extends BaseActivity {

    private ActivityWebViewBinding binding;
    private String mProfileId;
    private String mGroupId;
    private String mPluginId;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        setSupportActionBar(binding.webToolbar);
        setTitle(R.string.chat_tab_plugins);
        binding.webToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp_compressed);
        binding.webToolbar.setNavigationOnClickListener(v -> finish());

        Intent intent = getIntent();
        mProfileId = intent.getStringExtra("profile_id");
        mGroupId = intent.getStringExtra("group_id");
        mPluginId = intent.getStringExtra("plugin_id");
        String loadUrl = intent.getStringExtra("load_url");

        WebView webView = binding.pluginWebView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.pbHeaderProgress.setVisibility(View.GONE);
                if (view.getTitle() != null && !view.getTitle().isEmpty()) {
                    setTitle(view.getTitle());
                }
            }
        });
        webView.addJavascriptInterface(new WebAppInterface(), "androidAppProxy");

        // The page asks for the plugin identifier itself; fetching it first fills the cache and
        // shows an offline or failed state instead of a broken page.
        final String url = (loadUrl != null && loadUrl.contains("://") ? loadUrl : "https://" + loadUrl)
                + "/#/?plid=" + mPluginId + "&pf=Adrd&ver=" + Lorbeno.getVersionName();
        ServerInterface.fetchPluginIdentifierFromSeverOrCache(this, mPluginId, mProfileId, mGroupId, (isSuccess, data) ->
                runOnUiThread(() -> {
                    if (isSuccess) {
                        webView.loadUrl(url);
                    } else {
                        binding.pbHeaderProgress.setVisibility(View.GONE);
                        Lorbeno.showErrorSnackBar(this, data);
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        if (binding.pluginWebView.canGoBack()) {
            binding.pluginWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.pluginWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Methods the plugin page calls on window.androidAppProxy.
     */
    public class WebAppInterface {

        @JavascriptInterface
        public void showDialogOnWeb(final String title, final String message, final String positiveText, final String negativeText) {
            runOnUiThread(() -> Lorbeno.showErrorDialog(PluginWebViewActivity.this, title, message, positiveText, negativeText, null));
        }

        @JavascriptInterface
        public void confirmSessionExpire() {
            SharedPref.removeGroupPluginCache(getApplicationContext(), mProfileId, mGroupId);
        }

        @JavascriptInterface
        public void startFeeTransaction(String profileId, String groupId, String pluginId, String actualAmount,
                                        String finalAmount, String month, String year, String feeId, String payeeId,
                                        String payeeName, String payeeEmail, String serverId, String tdrJson) {
            Intent paymentIntent = new Intent(PluginWebViewActivity.this, PaymentModeSelectFee.class);
            paymentIntent.putExtra("profile_id", profileId);
            paymentIntent.putExtra("group_id", groupId);
            paymentIntent.putExtra("plugin_id", pluginId);
            paymentIntent.putExtra("actual_amount", actualAmount);
            paymentIntent.putExtra("final_amount", finalAmount);
            paymentIntent.putExtra("month", month);
            paymentIntent.putExtra("year", year);
            paymentIntent.putExtra("fee_id", feeId);
            paymentIntent.putExtra("payee_id", payeeId);
            paymentIntent.putExtra("payee_name", payeeName);
            paymentIntent.putExtra("payee_email", payeeEmail);
            paymentIntent.putExtra("server_id", serverId);
            paymentIntent.putExtra("tdr_json", tdrJson);
            startActivity(paymentIntent);
        }

        /**
         * Answers with callback(ok, identifier-or-message, profileId, groupId, pluginId), ok being
         * "true" when the identifier came, as the plugin tab and the course page answer.
         */
        @JavascriptInterface
        public void getPluginIdentifierOnWeb(final String pluginId, final String callback) {
            runOnUiThread(() -> ServerInterface.fetchPluginIdentifierFromSeverOrCache(PluginWebViewActivity.this, pluginId,
                    mProfileId, mGroupId, (isSuccess, result) -> runOnUiThread(() -> binding.pluginWebView.evaluateJavascript(
                            callback + "(" + JSONObject.quote(String.valueOf(isSuccess)) + "," + JSONObject.quote(result) + ","
                                    + JSONObject.quote(mProfileId) + "," + JSONObject.quote(mGroupId) + ","
                                    + JSONObject.quote(pluginId) + ")", null))));
        }

        @JavascriptInterface
        public void setProgressBarVisibility(final boolean value) {
            runOnUiThread(() -> binding.pbHeaderProgress.setVisibility(value ? View.VISIBLE : View.GONE));
        }
    }
}
