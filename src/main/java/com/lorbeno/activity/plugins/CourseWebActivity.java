/*
 * Shows a plugin's course page in a WebView and lets the user move on to the plugin itself.
 * onCreate takes the profile id, group id and GroupPlugin from the launching intent, or keeps the
 * values restored on recreation, configures the WebView, then loads the course URL or the saved
 * WebView state. The inner WebViewClient serves cached .js, .css and .html files from disk and
 * sends links off the course host to other apps. WebAppInterface lets page script show dialogs,
 * toggle the loader, start payments and receive callbacks. continueToOpenPlugin picks the next
 * screen from the plugin's paid state and category name.
 */
package com.lorbeno.activity.plugins;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.activity.PaymentModeSelectFee;
import com.lorbeno.activity.PluginPackageSelectActivity;
import com.lorbeno.activity.PluginWebViewActivity;
import com.lorbeno.activity.feed.FeedListActivity;
import com.lorbeno.activity.quiz.QuizHomeActivity;
import com.lorbeno.activity.video.VideoListActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.jobs.DownloadForWebViewCache;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.SharedPref;
import com.lorbeno.service.LogSessionService;
import com.lorbeno.utility.CustomLog;
import com.lorbeno.utility.OnCallbackMethodListener;

import icepick.State;

import java.io.File;
import java.io.FileInputStream;
import java.net.MalformedURLException;

@SuppressLint("SetJavaScriptEnabled")
public class CourseWebActivity extends BaseActivity {

    /**
     * Intent extra keys written by openIntent and read back in onCreate on a fresh start.
     */
    public static String KEY_PROFILE = "key_profile";
    public static String KEY_GROUP = "key_group";
    public static String KEY_GROUP_PLUGIN = "key_group_plugin";
    @BindView(R.id.webview_course_web)
    WebView webView;
    @BindView(R.id.progressbar_course_web)
    ProgressBar loader;
    @BindView(R.id.web_toolbar)
    Toolbar mWebViewToolbar;
    /**
     * Saved and restored across recreation by the Icepick class; the active profile and group ids
     * scope the cache clearing and identifier lookups requested from page script.
     */
    @State
    String mActiveProfileId;
    @State
    String mActiveGroupId;
    /**
     * Stays null when the intent carries no plugin, in which case onCreate stops early.
     */
    @State
    GroupPlugin mGroupPlugin;

    /**
     * The profile and group ids are copied out as plain strings beside the parcelled GroupPlugin;
     * groupPlugin must not be null.
     */
    public static Intent openIntent(Context context, GroupPlugin groupPlugin) {
        Intent intent = new Intent(context, CourseWebActivity.class);
        intent.putExtra(KEY_PROFILE, groupPlugin.getProfileId());
        intent.putExtra(KEY_GROUP, groupPlugin.getGroupId());
        intent.putExtra(KEY_GROUP_PLUGIN, groupPlugin);
        return intent;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_course_web;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views before anything touches webView, loader or the toolbar.
        ButterKnife.bind(this);
        // Only a fresh start reads the intent; on recreation the fields keep the values restored
        // from the saved bundle.
        if (savedInstanceState == null) {
            mActiveProfileId = getIntent().getStringExtra(KEY_PROFILE);
            mActiveGroupId = getIntent().getStringExtra(KEY_GROUP);
            mGroupPlugin = getIntent().getParcelableExtra(KEY_GROUP_PLUGIN);
        }
        // Without a plugin there is nothing to show, so the spinner is hidden and the toolbar and
        // WebView are left unconfigured.
        if (mGroupPlugin == null) {
            loader.setVisibility(View.GONE);
            return;
        }
        mWebViewToolbar.hideOverflowMenu();
        mWebViewToolbar.setTitle(mGroupPlugin.getName());
        setSupportActionBar(mWebViewToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Settings, the client and the script bridge must be in place before the first load or
        // restore so that every request passes through them.
        setWebViewSettings(webView);
        // A recreated activity restores the back/forward history saved in onSaveInstanceState
        // instead of reloading the course page.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            String courseUrl = mGroupPlugin.getPluginCourseUrl();
            if (courseUrl != null) {
                courseUrl = courseUrl + "?pf=Adrd&ver=" + Lorbeno.getVersionName();
                webView.loadUrl(courseUrl);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.continueToEnrollButton)
    public void onNextClick(View view) {
        // Logs the enroll tap with the plugin name and a groupId:pluginId label before routing.
        LogSessionService.startActionLog(this, "enrollClick", mGroupPlugin.getName(), mGroupPlugin.getGroupId() + ":" + mGroupPlugin.getId());
        continueToOpenPlugin();
    }

    /**
     * A free plugin, or a paid one the user is subscribed to, opens its plugin screen when online;
     * a paid, unsubscribed plugin goes to package selection whatever the network state.
     */
    private void continueToOpenPlugin() {
        // Reduces to not paid or subscribed; e.g. paid true and subscribed false goes to the final
        // else branch.
        if (!mGroupPlugin.getIsPaidPlugin() || (mGroupPlugin.getIsPaidPlugin() && mGroupPlugin.getIsPluginSubscribed())) {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            Boolean networkAvailable = Lorbeno.isNetworkAvailable(connectivityManager);
            if (networkAvailable) {
                // Category names are compared lowercased: only an exact feed opens the feed list,
                // while video and quiz match anywhere, so Video Lessons opens VideoListActivity.
                // Order matters: a name containing both video and quiz goes to video.
                if (mGroupPlugin.getCategoryName().toLowerCase().equals("feed")) {
                    Intent feedIntent = new Intent(this, FeedListActivity.class);
                    feedIntent.putExtra(FeedListActivity.KEY_PROFILE, mGroupPlugin.getProfileId());
                    feedIntent.putExtra(FeedListActivity.KEY_GROUP, mGroupPlugin.getGroupId());
                    startActivity(feedIntent);
                } else if (mGroupPlugin.getCategoryName().toLowerCase().contains("video") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    startActivity(VideoListActivity.startActivity(this, mGroupPlugin));
                } else if (mGroupPlugin.getCategoryName().toLowerCase().contains("quiz")) {
                    Intent quizIntent = new Intent(this, QuizHomeActivity.class);
                    quizIntent.putExtra("profile_id", mGroupPlugin.getProfileId());
                    quizIntent.putExtra("group_id", mGroupPlugin.getGroupId());
                    quizIntent.putExtra("plugin_id", mGroupPlugin.getId());
                    quizIntent.putExtra("group_parcel", mGroupPlugin);
                    startActivity(quizIntent);
                } else {
                    // Any other category opens the plugin's home URL in PluginWebViewActivity.
                    Intent webViewIntent = new Intent(this, PluginWebViewActivity.class);
                    webViewIntent.putExtra("profile_id", mGroupPlugin.getProfileId());
                    webViewIntent.putExtra("group_id", mGroupPlugin.getGroupId());
                    webViewIntent.putExtra("load_url", mGroupPlugin.getHomeUrl());
                    webViewIntent.putExtra("plugin_id", mGroupPlugin.getId());
                    startActivity(webViewIntent);
                }
            } else {
                // Offline users get an error dialog naming the plugin; its callback adds no
                // behaviour of its own.
                String message = "You need to be online to access " + mGroupPlugin.getName();
                Lorbeno.showErrorDialog(this, getString(R.string.generic_failed_message_header), message, getString(R.string.generic_failed_dialog_button_default_text), null, new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                    }

                });
            }
        } else {
            // Paid plugins without a subscription go to package selection with the whole
            // GroupPlugin attached.
            Intent intent = new Intent(this, PluginPackageSelectActivity.class);
            intent.putExtra("group_plugin", mGroupPlugin);
            startActivity(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds the WebView's history to the same bundle that onCreate later hands to restoreState.
        webView.saveState(outState);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("ConstantConditions")
    private void setWebViewSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the androidAppProxy bridge added below to be reachable from
        // the page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Media on the page starts only after a user gesture instead of playing on load.
            webSettings.setMediaPlaybackRequiresUserGesture(true);
        }
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDomStorageEnabled(true);
        // Application cache capped at 1024 * 1024 * 8 = 8,388,608 bytes and stored in the app's
        // cache directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCachePath(getCacheDir().getPath());
        webSettings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setAllowContentAccess(true);
        }
        // Downloads are handed to another app through ACTION_VIEW instead of being fetched by the
        // WebView.
        webView.setDownloadListener(new DownloadListener() {

            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                try {
                    MimeTypeMap mtm = MimeTypeMap.getSingleton();
                    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                    // The MIME type comes from the URL's file extension; e.g. a URL ending in
                    // report.pdf gives extension pdf and that extension's registered type, while
                    // an unknown extension gives null and only the URI is set.
                    String type = mtm.getMimeTypeFromExtension(extension);
                    if (type != null) {
                        i.setDataAndType(Uri.parse(url), type);
                    } else {
                        i.setData(Uri.parse(url));
                    }
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    i.setData(Uri.parse(url));
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Remote WebView debugging is switched on only for accounts the app marks as debugging
        // accounts, and only from KitKat where the API exists; the setting is process-wide and
        // covers every WebView in the app.
        Boolean enableDebugging = Lorbeno.isDebuggingAccountID(SharedPref.getAccountId(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && enableDebugging) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Cached resources are used even when stale, and the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new WebViewClient(this));
        // Page script reaches WebAppInterface as window.androidAppProxy.
        webView.addJavascriptInterface(new WebAppInterface(this, webView), "androidAppProxy");
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        webView.setScrollbarFadingEnabled(true);
        // KitKat and above draw the WebView with a hardware layer, Honeycomb up to Jelly Bean with
        // a software layer, and older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Adds disk caching of static files, keeps navigation on the course host, and hides the loader
     * when a page finishes.
     */
    private class WebViewClient extends android.webkit.WebViewClient {
        Activity activity;

        public WebViewClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
            // The request form is funnelled into the string form so both paths share one cache
            // lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return shouldInterceptRequest(view, request.getUrl().toString());
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Only URLs containing .js, .css or .html are considered; the test is a plain
                // substring match, so a path like /data.json also counts as .js.
                if (url.contains(".js") || url.contains(".css") || url.contains(".html")) {
                    try {
                        // DownloadForWebViewCache maps the URL to its cache file and the extension
                        // used to pick the MIME type.
                        Pair<File, String> pair = DownloadForWebViewCache.getCacheFileLocationFromUrl(url);
                        File cacheFile = pair.first;
                        String extension = pair.second;
                        String mimeType;
                        // On a hit the file is streamed back as UTF-8 with a type chosen from the
                        // extension, falling back to text/javascript for any other extension.
                        if (cacheFile.exists()) {
                            if (extension.contentEquals("js")) {
                                mimeType = "text/javascript";
                            } else if (extension.contentEquals("css")) {
                                mimeType = "text/css";
                            } else if (extension.contentEquals("html")) {
                                mimeType = "text/html";
                            } else {
                                mimeType = "text/javascript";
                            }
                            FileInputStream givenFileInputStream = new FileInputStream(cacheFile);
                            CustomLog.getInstance().d(TAG, "Cache hit : " + url);
                            return new WebResourceResponse(mimeType, "UTF-8", givenFileInputStream);
                        } else {
                            // On a miss the download is queued in the background only if the cache
                            // directory is writable, and the method falls through to return null
                            // so the WebView fetches this request from the network itself.
                            File cacheDirectory = Lorbeno.getWebViewCacheDirectory();
                            if (cacheDirectory.canWrite()) {
                                CustomLog.getInstance().d(TAG, "Cache miss : " + url);
                                Lorbeno.getInstance().getJobManager().addJobInBackground(new DownloadForWebViewCache(url));
                            }
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // null tells the WebView to load the resource normally.
            return null;
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        private boolean isCourseUrl(String url) {
            String courseUrl = mGroupPlugin.getPluginCourseUrl();
            if (courseUrl == null || url == null) {
                return false;
            }
            String host = Uri.parse(courseUrl).getHost();
            return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Course-host links load in this WebView by returning false; any other URL is offered
            // to an external app and true stops the WebView from loading it, even when no app can
            // open it.
            if (isCourseUrl(url)) {
                return false;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request overload is only called from API 24, so on those versions it defers to
            // the string overload; the false branch keeps loading in the WebView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the spinner after every page load, whatever setProgressBarVisibility last set.
            loader.setVisibility(View.GONE);
        }
    }

    public class WebAppInterface {
        Context mContext;
        WebView mWebView;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c, WebView webView) {
            mContext = c;
            mWebView = webView;
        }

        @JavascriptInterface
        public void showDialogOnWeb(final String title, final String message, final String positiveButtonText, final String negativeButtonText) {
            Log.d(TAG, "showDialogOnWeb() called with: " + "title = [" + title + "], message = [" + message + "], positiveText = [" + positiveButtonText + "], negativeText = [" + negativeButtonText + "]");
            // The dialog callbacks only call their defaults, so the page gets no answer about
            // which button was pressed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Lorbeno.showErrorDialog(mContext, title, message, positiveButtonText, negativeButtonText, new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onAny(MaterialDialog dialog) {
                            super.onAny(dialog);
                        }

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                        }

                        @Override
                        public void onNeutral(MaterialDialog dialog) {
                            super.onNeutral(dialog);
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void confirmSessionExpire() {
            Log.d(TAG, "confirmSessionExpire: ");
            // Drops the cached group plugin data stored for the active profile and group.
            SharedPref.removeGroupPluginCache(mContext, mActiveProfileId, mActiveGroupId);
        }

        @JavascriptInterface
        public void startFeeTransaction(final String profileId, final String groupId, final String pluginId, final String actualFee, final String finalFee, final String monthNumber, final String yearNumber, final String feeId, final String payeeId, final String payeeName, final String payeeEmail, final String serverID, final String tdrInfo) {
            Intent intent = new Intent(mContext, PaymentModeSelectFee.class);
            intent.putExtra("profile_id", profileId);
            intent.putExtra("group_id", groupId);
            intent.putExtra("plugin_id", pluginId);
            intent.putExtra("actual_amount", actualFee);
            intent.putExtra("final_amount", finalFee);
            intent.putExtra("month", monthNumber);
            intent.putExtra("year", yearNumber);
            intent.putExtra("fee_id", feeId);
            intent.putExtra("payee_id", payeeId);
            intent.putExtra("payee_name", payeeName);
            intent.putExtra("payee_email", payeeEmail);
            intent.putExtra("server_id", serverID);
            intent.putExtra("tdr_json", tdrInfo);
            startActivity(intent);
        }

        @JavascriptInterface
        public void getPluginIdentifierOnWeb(final String plugin_id, final String callback) {
            Log.d(TAG, "getPluginIdentifierOnWeb() called with: " + "plugin_id = [" + plugin_id + "]");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The identifier comes from the server or a cache; when it arrives the page
                    // function named by callback is called with the failure flag, result, active
                    // profile id, group id and plugin id, e.g. onId('false','abc','p1','g1','42').
                    ServerInterface.fetchPluginIdentifierFromSeverOrCache(mContext, plugin_id, mActiveProfileId, mActiveGroupId, new OnCallbackMethodListener() {
                        @Override
                        public void run(final Boolean isFailed, final String result) {
                            executeJs(callback, isFailed.toString(), result, mActiveProfileId, mActiveGroupId, plugin_id);
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void startPaymentForCourse() {
            // Opens package selection for the current plugin, the same screen unsubscribed paid
            // plugins reach from the enroll button.
            Intent intent = new Intent(CourseWebActivity.this, PluginPackageSelectActivity.class);
            intent.putExtra("group_plugin", mGroupPlugin);
            startActivity(intent);
        }

        @JavascriptInterface
        public void setProgressBarVisibility(final boolean value) {
            Log.d(TAG, "setProgressBarVisibility() called with: " + "value = [" + value + "]");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // true shows the spinner and false hides it; onPageFinished hides it again
                    // after the next load.
                    if (value) {
                        loader.setVisibility(View.VISIBLE);
                    } else {
                        loader.setVisibility(View.GONE);
                    }
                }

            });
        }

        // Escapes a value for use inside a single-quoted JavaScript string literal
        private String escapeJs(String value) {
            // Backslashes are doubled first so the escapes added next are not escaped twice; e.g.
            // it's becomes it\'s. A null value becomes the text null through String.valueOf.
            return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
        }

        /**
         * Calls the page function jsMethod with five single-quoted string arguments, e.g.
         * cb('false','x','p1','g1','42'), always on the UI thread that WebView calls require.
         */
        private void executeJs(final String jsMethod, final String param1, final String param2, final String param3, final String param4, final String param5) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // KitKat and above use evaluateJavascript and ignore the returned value;
                        // older versions run the same call as a javascript: URL.
                        mWebView.evaluateJavascript(jsMethod + "('" + escapeJs(param1) + "','" + escapeJs(param2) + "','" + escapeJs(param3) + "','" + escapeJs(param4) + "','" + escapeJs(param5) + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    } else {
                        mWebView.loadUrl("javascript:" + jsMethod + "('" + escapeJs(param1) + "','" + escapeJs(param2) + "','" + escapeJs(param3) + "','" + escapeJs(param4) + "','" + escapeJs(param5) + "')");
                    }
                }
            });

        }
    }
}
