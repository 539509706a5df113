/*
 * Hosts one web plugin inside a video-capable WebView and connects it to native features. When the
 * fragment starts, the first entry of the plugin list in its arguments supplies the host, plugin,
 * profile and group ids. A server-or-cache identifier fetch then triggers a single load of the
 * plugin's home page. While the page runs, the web client serves cached scripts, styles and pages
 * from disk, the chrome client handles fullscreen video and the camera-or-gallery chooser, and the
 * JavaScript bridge lets the page show dialogs, start fee payments, fetch identifiers and drive
 * the progress bar. The file chooser callback is held in a field from chooser launch until
 * onActivityResult answers it.
 */
package com.lorbeno.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fastaccess.permission.base.PermissionHelper;
import com.fastaccess.permission.base.callback.OnPermissionCallback;
import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.activity.PaymentModeSelectFee;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.analytics.GoogleAnalytics;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.fragments.Dialogs.GenericDialog;
import com.lorbeno.jobs.DownloadForWebViewCache;
import com.lorbeno.libs.VideoEnabledWebView.VideoEnabledWebChromeClient;
import com.lorbeno.libs.VideoEnabledWebView.VideoEnabledWebView;
import com.lorbeno.model.Group;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.OnSuccessfulMethodListener;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CustomLog;
import com.lorbeno.utility.OnCallbackMethodListener;
import com.lorbeno.utility.SHA512Helper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Serves as the chrome client's file-chooser target and as the permission helper's callback, so
 * both the chooser flow and permission results end up in this class.
 */
public class SinglePluginFragment extends Fragment implements VideoEnabledWebChromeClient.WebFileChooser, OnPermissionCallback {

    /**
     * Ties the chooser launched from fileChooserOpened to its result in onActivityResult; any
     * other request code is passed to the superclass there.
     */
    public static final int INPUT_FILE_REQUEST_CODE = 1;
    public static final String LOAD_URL = "load_url";
    public static final String GROUPED_TAB = "groupedTab";
    public static final String GROUP_PLUGINS = "groupPlugins";
    /**
     * These three keys are also used as extras on the payment intent built by the JavaScript
     * bridge, so the payment screen must read these same names.
     */
    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String PLUGIN_ID = "plugin_id";
    /**
     * The code reads this array by position: index 0 is the camera check and index 1 the storage
     * check, so reordering it changes which permission each branch tests.
     */
    private static final String[] mRequiredPermission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String TAG = SinglePluginFragment.class.getSimpleName();
    /**
     * Only the first element is read; onStart needs at least one entry or its get call throws.
     */
    ArrayList<GroupPlugin> mGroupPlugins;
    private VideoEnabledWebView mWebView;
    private Activity mActivity;
    private RelativeLayout mPluginFooter;
    private TextView mGroupCode;
    private FrameLayout mPluginFrame;
    private Toolbar mWebViewToolbar;
    private ProgressBar mProgressBar;
    private String mProfileId;
    private String mPluginId;
    private String mGroupId;
    private String mLoadUrl;
    private VideoEnabledWebChromeClient mVideoEnabledWebChromeClient;

    String tabName;
    /**
     * The WebView's pending file-input answer: set when the chooser opens and cleared after it
     * receives a value, so at most one is outstanding.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Path of the last file created for a camera capture, prefixed with file: so that Uri.parse
     * yields a file URI for the chooser result.
     */
    private String mCameraPhotoPath;
    private PermissionHelper permissionHelper;

    public SinglePluginFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Kept for later callbacks and for the bridge; the cast requires the host to be an
        // Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_single_plugin, container, false);
        // Arguments must be set before the fragment is shown; with no bundle, getArguments returns
        // null and this line throws.
        mGroupPlugins = getArguments().getParcelableArrayList(GROUP_PLUGINS);
        tabName = getArguments().getString(GROUPED_TAB);

        // Binds the permission helper to this fragment, so its grant and decline results arrive in
        // the OnPermissionCallback methods below.
        permissionHelper = PermissionHelper.getInstance(getActivity(), this);
        // Without this call, onCreateOptionsMenu is not invoked and the plugin menu is not
        // inflated.
        setHasOptionsMenu(true);

        // The web view is looked up here so that its saved state can be restored
        mWebView = (VideoEnabledWebView) v.findViewById(R.id.plugin_web_view);
        // On recreation, the WebView gets back the history stored in onSaveInstanceState, which
        // lets onStart's URL check skip the initial load.
        if (savedInstanceState != null && mWebView != null) {
            mWebView.restoreState(savedInstanceState);
        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Records a screen view under this fragment's class name each time it becomes visible.
        if (getActivity() != null)
            Lorbeno.getInstance().trackScreenView(this.getClass().getName(), getActivity());

        View view = getView();

        // The toolbar is part of the host activity's layout, not this fragment's view, so it is
        // looked up on the activity.
        mWebViewToolbar = (Toolbar) mActivity.findViewById(R.id.imageShowToolbar);
        mProgressBar = (ProgressBar) view.findViewById(R.id.pbHeaderProgress);
        mPluginFooter = (RelativeLayout) view.findViewById(R.id.plugin_footer);
        mPluginFrame = (FrameLayout) view.findViewById(R.id.pluginFrame);
        mGroupCode = (TextView) view.findViewById(R.id.group_code);
        // Must run after mWebViewToolbar is assigned, because it uses the toolbar straight away.
        onCreateToolbar();

        // Read again from the current view, because onStart can follow a new onCreateView.
        mWebView = (VideoEnabledWebView) view.findViewById(R.id.plugin_web_view);

        View nonVideoLayout = view.findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) view.findViewById(R.id.videoLayout);
        // Inflated without a parent and handed to the chrome client as its loading view for video.
        View loadingView = mActivity.getLayoutInflater().inflate(R.layout.view_loading_video, null);

        // The client is created and its fullscreen state is read in one expression; landscape is
        // requested when it reports fullscreen, portrait otherwise. Its onProgressChanged is
        // empty, and the progress bar is driven from the JavaScript bridge instead.
        if ((mVideoEnabledWebChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, mWebView, this) {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        }).isVideoFullscreen()) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        mVideoEnabledWebChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Entering fullscreen locks landscape, hides the status bar, keeps the screen on,
                // dims the system bars, disables pager swiping and collapses the app bar. The host
                // must be a GroupChatActivityNew, or the casts below throw.
                if (fullscreen) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    mActivity.getWindow().setAttributes(attrs);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }

                    ((GroupChatActivityNew) mActivity).getViewPager().setPagingEnabled(false);
                    ((GroupChatActivityNew) mActivity).getAppBarLayout().setExpanded(false, true);
                } else {
                    // Leaving fullscreen reverses each change: portrait again, both flags cleared
                    // with a bitwise AND of their complement, system bars visible, paging
                    // re-enabled and the app bar expanded.
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    mActivity.getWindow().setAttributes(attrs);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }

                    ((GroupChatActivityNew) mActivity).getViewPager().setPagingEnabled(true);
                    ((GroupChatActivityNew) mActivity).getAppBarLayout().setExpanded(true, true);

                }
            }
        });
        // Installing this client is what routes fullscreen video, file inputs and the toggle
        // callback above to this fragment.
        mWebView.setWebChromeClient(mVideoEnabledWebChromeClient);
        // Pages reach the bridge as window.androidAppProxy; on newer platforms, only its
        // @JavascriptInterface methods can be called from script.
        mWebView.addJavascriptInterface(new WebAppInterface(mActivity, mWebView), "androidAppProxy");
        // DOM storage lets the plugin keep localStorage data across loads.
        mWebView.getSettings().setDomStorageEnabled(true);

        this.mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                // Downloads are handed to an external app to open, not saved by the WebView.
                Intent intent = new Intent(Intent.ACTION_VIEW);

                try {
                    // The MIME type is guessed from the URL's extension. For example, a URL ending
                    // in .pdf gives the extension pdf and then application/pdf. An unknown
                    // extension gives null, and the intent is sent with the data only.
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));


                    if (mimeType != null) {
                        intent.setDataAndType(Uri.parse(url), mimeType);
                    } else {
                        intent.setData(Uri.parse(url));
                    }

                    SinglePluginFragment.this.startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    // Retry with the plain URL only
                    intent.setData(Uri.parse(url));
                    // setData also clears the type set earlier, so this retry lets any app that
                    // opens the bare URL take it; if none does, the error is only logged.
                    try {
                        SinglePluginFragment.this.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception e) {
                    // Any other exception is logged and the download is dropped.
                    e.printStackTrace();
                }
            }
        });

        // Remote debugging of web contents is switched on only for accounts the app flags for
        // debugging, and only on KitKat or later, where the API exists. The setting is static, so
        // it covers every WebView in the process.
        Boolean enable_debugging_for_subscription = Lorbeno.isDebuggingAccountID(SharedPref.getAccountId(mActivity));

        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && enable_debugging_for_subscription) {
            VideoEnabledWebView.setWebContentsDebuggingEnabled(true);
        }


        WebSettings settings = mWebView.getSettings();
        // Wide viewport together with overview mode makes pages that declare a width scale to fit
        // the screen on first load.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Pinch zoom stays available; the next lines hide the on-screen zoom buttons on versions
        // after Honeycomb, where that setter exists.
        settings.setBuiltInZoomControls(true);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
            settings.setDisplayZoomControls(false);

        // All four ids come from the first plugin; an empty list throws here.
        mProfileId = mGroupPlugins.get(0).getProfileId();
        mGroupId = mGroupPlugins.get(0).getGroupId();
        mLoadUrl = mGroupPlugins.get(0).getHomeUrl();
        mPluginId = mGroupPlugins.get(0).getId();

        // Stays visible until the page hides it through setProgressBarVisibility.
        mProgressBar.setVisibility(View.VISIBLE);

        mWebView.setWebViewClient(new WebViewClient(mActivity));
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript must be enabled for the page's scripts and for the androidAppProxy bridge to
        // work.
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(false);
        // A subclass of the inner WebViewClient, so it keeps that class's caching and title
        // handling and adds its own navigation rule.
        mWebView.setWebViewClient(new InsideWebViewClient());


        // Runs when the identifier fetch finishes: success loads the home page, failure shows
        // either an offline snackbar or a generic error dialog.
        OnCallbackMethodListener callback = new OnCallbackMethodListener() {
            @Override
            public void run(Boolean isSuccess, final String data) {
                if (isSuccess) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            String url = "https://" + mLoadUrl + "/#/?plid="
                                    + mPluginId + "&pf=Adrd&ver=" + Lorbeno.getVersionName();

                            // onStart runs again each time the fragment returns to view, so the
                            // page loads only while the WebView has no URL, which keeps the
                            // current page and history.
                            if (mWebView.getUrl() == null)
                                mWebView.loadUrl(url);

                        }
                    });
                } else {
                    // The fragment can be detached by the time the fetch fails, so nothing is
                    // shown without an activity.
                    if (getActivity() != null){
                        getActivity().
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final Context context = getActivity();
                                        // The exact text Connection offline! selects the
                                        // no-internet snackbar; any other failure text gets the
                                        // generic dialog, whose positive button adds no action
                                        // beyond the default.
                                        if (data.contentEquals("Connection offline!"))
                                            Lorbeno.showErrorSnackBar(getActivity(),
                                                    getActivity().getString(R.string.no_internet_found));
                                        else
                                            Lorbeno.showErrorDialog(context,
                                                    context.getString(R.string.generic_failed_message_header),
                                                    context.getString(R.string.generic_failed_message),
                                                    context.getString(R.string.generic_failed_dialog_button_default_text),
                                                    null, new MaterialDialog.ButtonCallback() {
                                                        @Override
                                                        public void onPositive(final MaterialDialog dialog) {
                                                            super.onPositive(dialog);
                                                        }
                                                    });
                                    }
                                });
                    }
                }
            }
        };

        // Starts the asynchronous fetch whose outcome drives the callback above; that callback
        // switches to the UI thread before it touches views.
        ServerInterface.fetchPluginIdentifierFromSeverOrCache(getActivity(), mPluginId, mProfileId, mGroupId, callback);



        // Placeholder title shown until onPageFinished replaces it with the page's title.
        mActivity.setTitle(getString(R.string.PLUGIN_HOME_TITLE));


        // The purge is throttled: the resource value is in seconds and is multiplied by 1000 to
        // compare with elapsed milliseconds, so a value of 3600 allows at most one purge per hour.
        // The product is computed in int, so the value must stay below about 2.1 million seconds.
        // The timestamp is saved first, so the next check measures from this purge.
        if ((System.currentTimeMillis() - SharedPref.getLastPurgeCheck(getActivity())) > getActivity().getResources().getInteger(R.integer.subsequent_cache_purge_check) * 1000) {
            SharedPref.setLastPurgeCheck(getActivity(), System.currentTimeMillis());
            CustomLog.getInstance().d(TAG, "Cache purge");
            DownloadForWebViewCache.clearCache();
        }
    }

    /**
     * Lets the host spend a back press on web history. True means the WebView went back one page;
     * false means there was nothing to go back to, and the press is left to the caller.
     */
    public Boolean tryGoingBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the WebView's native resources; the instance must not be used after this.
        if (mWebView != null)
            mWebView.destroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the plugin menu's items to the host's menu before the superclass call.
        inflater.inflate(R.menu.menu_plugin, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the WebView's back-forward history in the same bundle that onCreateView later
        // passes to restoreState.
        mWebView.saveState(outState);
    }

    /**
     * Makes the activity's toolbar the support action bar, styles it and the status bar, and wires
     * its back arrow to the group dashboard.
     */
    private void onCreateToolbar() {
        mWebViewToolbar.hideOverflowMenu();
        ((AppCompatActivity) mActivity).setSupportActionBar(mWebViewToolbar);
        mWebViewToolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp_compressed));
        mWebViewToolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));

        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor has an effect only when the window draws system bar backgrounds
            // and is not translucent, which the two flag changes below ensure; this branch needs
            // API 21.
            Window window = mActivity.getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // The back arrow does not step back through web history: it starts the group dashboard
        // activity and finishes the current one.
        mWebViewToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dashboardIntent = new Intent(getContext(), GroupActivityMain.class);
                getContext().startActivity(dashboardIntent);
                ((Activity) getContext()).finish();
            }
        });
    }

    /**
     * Offers the saved image through the system chooser to any app that accepts an image stream
     * via ACTION_SEND.
     */
    private void shareScreenshot(Uri file_uri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, file_uri);
        startActivity(Intent.createChooser(share, "Share"));
    }

    private void fetchPluginList(final String pid, final String gid, final OnCallbackMethodListener callback) {

        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (!Lorbeno.isNetworkAvailable(cm)) {
            callback.run(false, "Connection offline!");
        } else {
            OkHttpClient client = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(getResources().getInteger(R.integer.http_timeout_connect), TimeUnit.SECONDS)
                    .readTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                    .writeTimeout(getResources().getInteger(R.integer.http_timeout_read), TimeUnit.SECONDS)
                    .build();
            final String SERVER_PROTOCOL = getString(R.string.API_SERVER_PROTOCOL);
            final String SERVER_HOST = getString(R.string.API_SERVER_HOST);
            final String SERVER_PORT = getString(R.string.API_HOST_PORT);
            final String API_VERSION = getString(R.string.API_VERSION);
            final String PLUGIN_LIST = getString(R.string.PLUGIN_LIST);

            final String hashed_account_id = SHA512Helper.sha512Generator(SharedPref.getAccountId(mActivity.getApplicationContext()));


            String access_token = TokenSecurityUtility.getAccessToken(mActivity.getApplicationContext());


            String url = String.format("%s://%s:%s%s", SERVER_PROTOCOL, SERVER_HOST,
                    SERVER_PORT,
                    PLUGIN_LIST);

            String JSON_BODY = "{\"p_id\":\"" + pid + "\",\"g_id\":\"" + gid
                    + "\",\"tokn\":\""
                    + access_token + "\"}";

            RequestBody body = RequestBody.create(MEDIA_TYPE, JSON_BODY);
            final Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();


            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.run(false, "Failed to load the page!");

                }

                @Override
                public void onResponse(final Call call, Response response) throws IOException {

                    if (response.isSuccessful()) {
                        String responseData = response.body().string();

                        callback.run(true, responseData);
                    } else {

                        // 498: the access token has expired, fetch a new one and retry
                        if (response.code() == 498) {
                            GenericGetTokenUtility.getAccessToken(new OnSuccessfulMethodListener() {
                                @Override
                                public void run() {
                                    fetchPluginList(pid, gid, callback);
                                }
                            }, mActivity);

                        } else
                            callback.run(false, "Failed to load the page!");
                    }
                }
            });
        }

    }


    /**
     * Captures the plugin frame with a footer showing the group code, saves it as a JPEG in the
     * app's external pictures folder, and shares it only if saving succeeded.
     */
    public void takeScreenShotAndSend() {

        GoogleAnalytics.trackGroupChatOpening(mActivity);
        FrameLayout holder = mPluginFrame;
        // The footer is shown before capture so it appears in the image, and it is hidden again
        // after saving.
        mPluginFooter.setVisibility(View.VISIBLE);

        Group selectedGroup = SharedPref.getSpecificGroup(mActivity, mProfileId, mGroupId);

        // If the group is not found, the code text keeps whatever it showed before.
        if (selectedGroup != null)
            mGroupCode.setText(selectedGroup.getCode());

        // The drawing cache is enabled only long enough to build a separate bitmap from it.
        holder.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(holder.getDrawingCache());
        holder.setDrawingCacheEnabled(false);

        // This is app-specific external storage, so no storage permission is needed for it on
        // KitKat and later. If the subfolder cannot be created, the method returns without saving
        // or sharing.
        File nomediaDir = new File(Lorbeno.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Lorbeno");
        if (!nomediaDir.exists() && !nomediaDir.mkdirs()) {
            Log.e("Lorbeno", "failed to create directory");
            return;
        }
        String fname;
        // Names have one-second resolution, so two captures within the same second share a name
        // and the second overwrites the first.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        fname = "IMG_" + timeStamp + ".jpg";
        File file;

        String filePath = nomediaDir.getPath() + File.separator + fname;

        file = new File(filePath);
        FileOutputStream outStream = null;


        // saved ends up true only if compress reports success and neither writing nor closing
        // throws; the quality comes from an integer resource and must fall in JPEG's 0 to 100
        // range.
        boolean saved = false;
        try {
            outStream = new FileOutputStream(file);
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, getResources().getInteger(R.integer.jpeg_quality), outStream);
            outStream.flush();
        } catch (FileNotFoundException e) {
            saved = false;
            e.printStackTrace();
        } catch (IOException e) {
            saved = false;
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    saved = false;
                    e.printStackTrace();
                }
            }
        }


        mPluginFooter.setVisibility(View.INVISIBLE);
        if (saved)
            shareScreenshot(Uri.fromFile(file));
        // Frees the cached drawing once the bitmap copy has been written.
        holder.destroyDrawingCache();
    }

    @Override
    public void onPermissionPreGranted(String permissionsName) {

    }

    @Override
    public void onPermissionNeedExplanation(String permissionName) {

    }

    /**
     * Of the permission callbacks, only this one acts: after a permanent decline, the system no
     * longer prompts, so the user is told to enable the permission from the app info screen.
     */
    @Override
    public void onPermissionReallyDeclined(String permissionName) {
        final GenericDialog genericDialog = GenericDialog.newSingleButtonDialog("Permission", "You can manually enable permission from AppInfo", "OK");
        genericDialog.setButtonClickListener(new GenericDialog.OnButtonClickListener() {
            @Override
            public void genericButtonClick(Dialog dialog) {
                dialog.dismiss();
            }
        });

        genericDialog.show(getActivity().getSupportFragmentManager(), "Perm");
    }

    @Override
    public void onNoPermissionNeeded() {

    }

    @Override
    public void onPermissionGranted(@NonNull String[] permissionName) {

    }

    @Override
    public void onPermissionDeclined(@NonNull String[] permissionName) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards results to the helper so it can call the permission callbacks above.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called by the chrome client when a page's file input is tapped. It either cancels the
     * request while asking for permissions, or opens a chooser offering gallery images and, when
     * possible, a camera capture.
     */
    @Override
    public void fileChooserOpened(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // A previous request still waiting is answered with null first, because the WebView
        // expects each callback to receive one value.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;

        // Camera permission declined but not permanently denied: both permissions are requested
        // after an explanation, and the current request is cancelled with null, so the user taps
        // the input again once permission is granted.
        if (needRequestingCameraPermission()) {
            permissionHelper.setForceAccepting(false).requestAfterExplanation(mRequiredPermission);
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
            return;
        }

        // Storage permission still declined: only storage is requested, with forced acceptance,
        // and the request is cancelled the same way.
        if (permissionHelper.isPermissionDeclined(mRequiredPermission[1])) {
            permissionHelper.setForceAccepting(true).requestAfterExplanation(mRequiredPermission[1]);
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
            return;
        }

        // When a camera activity exists, a capture file is created and attached; if creating the
        // file fails, the camera option is dropped.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e(TAG, "Unable to create Image File", ex);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The file: prefix lets onActivityResult turn this path back into a URI; the same
                // file's URI goes into EXTRA_OUTPUT, so the camera writes the photo there.
                mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                takePictureIntent = null;
            }
        }

        // The chooser's main entry picks any openable image; the camera intent, if present, is
        // added as an extra initial choice.
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");
        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        // The result comes back in onActivityResult under INPUT_FILE_REQUEST_CODE.
        startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
    }

    /**
     * True only when the camera permission is declined but can still be requested; a permanent
     * denial returns false, so the flow moves on to the storage check.
     */
    private boolean needRequestingCameraPermission() {
        return permissionHelper.isPermissionDeclined(mRequiredPermission[0]) && !permissionHelper.isPermissionPermanentlyDenied(mRequiredPermission[0]);
    }

    /**
     * createTempFile inserts a generated part between the prefix and the suffix, so each call gets
     * a new file in the app's external pictures folder.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Lorbeno.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Turns the chooser's result into the URI array that the pending file input is waiting for.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Uri[] results = null;
        // Handles only chooser results while a request is pending; a cancelled result leaves
        // results null, which tells the page that nothing was chosen.
        if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
            if (resultCode == Activity.RESULT_OK) {
                // Camera apps that write to EXTRA_OUTPUT may return no intent or no data, so the
                // capture path is used; a gallery pick returns its content URI as the data string.
                if (intent == null) {
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                }
            }

            // The callback is answered and cleared so that the next file input can open a new
            // chooser.
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
            return;
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
    }

    /**
     * Methods the page calls through window.androidAppProxy. They run on a WebView thread rather
     * than the UI thread, so the ones that touch views or dialogs post their work to the UI
     * thread.
     */
    public class WebAppInterface {
        Context mContext;
        WebView mWebView;

        WebAppInterface(Context c, WebView mWebView) {
            mContext = c;
            this.mWebView = mWebView;
        }


        /**
         * Shows a dialog with the title, message and button texts supplied by the page; each
         * button callback only calls its default, so nothing is reported back to the page.
         */
        @JavascriptInterface
        public void showDialogOnWeb(final String title, final String message, final String
                positiveText, final String negativeText) {
            mActivity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Lorbeno.showErrorDialog(mActivity, title, message,
                                    positiveText, negativeText, new MaterialDialog.ButtonCallback() {
                                        @Override
                                        public void onAny(final MaterialDialog dialog) {
                                            super.onAny(dialog);
                                        }

                                        @Override
                                        public void onPositive(final MaterialDialog dialog) {
                                            super.onPositive(dialog);
                                        }

                                        @Override
                                        public void onNegative(final MaterialDialog dialog) {
                                            super.onNegative(dialog);
                                        }

                                        @Override
                                        public void onNeutral(final MaterialDialog dialog) {
                                            super.onNeutral(dialog);
                                        }
                                    });
                        }
                    });
        }

        /**
         * Lets the page report an expired session by removing the cached plugin data stored for
         * the current profile and group; nothing happens while the fragment is detached.
         */
        @JavascriptInterface
        public void confirmSessionExpire() {

            if (getActivity() != null)
                SharedPref.removeGroupPluginCache(getActivity().getApplicationContext(),
                        mProfileId, mGroupId);
        }

        /**
         * Opens the fee payment screen with every value from the page passed on as a string extra;
         * amounts and dates are not parsed or checked here.
         */
        @JavascriptInterface
        public void startFeeTransaction(String profileId, String groupId, String pluginId,
                                        String actualAmount, String finalAmount, String month, String year, String feeId,
                                        String payeeId, String payeeName, String payeeEmail, String serverId, String tdrJson) {
            Intent paymentIntent = new Intent(getActivity(), PaymentModeSelectFee.class);
            paymentIntent.putExtra(PROFILE_ID, profileId);
            paymentIntent.putExtra(GROUP_ID, groupId);
            paymentIntent.putExtra(PLUGIN_ID, pluginId);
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
         * The page passes a plugin id and the name of a global JavaScript function; the identifier
         * fetch runs for the current profile and group, and its outcome is delivered by calling
         * that function.
         */
        @JavascriptInterface
        public void getPluginIdentifierOnWeb(final String plugin_id, final String
                callback) {
            mActivity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ServerInterface.fetchPluginIdentifierFromSeverOrCache(getActivity(),
                                    plugin_id, mProfileId, mGroupId, new OnCallbackMethodListener() {
                                        @Override
                                        public void run(final Boolean isFailure, final String status) {

                                            // Calls the page function with five strings: the
                                            // boolean outcome as true or false, the returned text,
                                            // then the profile, group and plugin ids. For a
                                            // function onIdent and plugin 42, the call is
                                            // onIdent("true", text, profile, group, "42").
                                            executeJs(callback, isFailure.toString(), status,
                                                    mProfileId, mGroupId, plugin_id);

                                        }
                                    });
                        }
                    });
        }

        /**
         * getClass here names the inner bridge class, so these screen views are recorded under a
         * different name from the one onStart uses.
         */
        @JavascriptInterface
        public void trackPluginHomeOpen() {
            if (getActivity() != null)
                Lorbeno.getInstance().trackScreenView(this.getClass().getName(), getActivity());
        }

        /**
         * Uses the same screen name with the page-supplied plugin name appended after a dash.
         */
        @JavascriptInterface
        public void trackPluginOpen(String name) {
            if (getActivity() != null)
                Lorbeno.getInstance().trackScreenView(this.getClass().getName() + " - " + name, getActivity());
        }

        /**
         * GONE rather than INVISIBLE also releases the bar's layout space while it is hidden.
         */
        @JavascriptInterface
        public void setProgressBarVisibility(final boolean value) {
            mActivity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (value)
                                mProgressBar.setVisibility(View.VISIBLE);
                            else
                                mProgressBar.setVisibility(View.GONE);
                        }
                    });
        }

        // Arguments are passed as escaped JS string literals
        private void executeJs(final String getPluginCallbackInJs, final String statusF, final String statusS,
                               final String statusT, final String statusFr, final String statusFi) {
            // evaluateJavascript needs KitKat; older versions fall back to a javascript: URL
            // carrying the same call. String.valueOf turns a null argument into the text null
            // before quoting, so the page receives the string null rather than a missing value.
            mActivity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                mWebView.evaluateJavascript(getPluginCallbackInJs + "(" + JSONObject.quote(String.valueOf(statusF)) + "," + JSONObject.quote(String.valueOf(statusS)) + ","
                                        + JSONObject.quote(String.valueOf(statusT)) + "," + JSONObject.quote(String.valueOf(statusFr)) + "," + JSONObject.quote(String.valueOf(statusFi)) + ")", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                    }
                                });
                            else
                                mWebView.loadUrl("javascript:" + getPluginCallbackInJs + "(" + JSONObject.quote(String.valueOf(statusF)) + ","
                                        + JSONObject.quote(String.valueOf(statusS)) + "," + JSONObject.quote(String.valueOf(statusT)) + "," + JSONObject.quote(String.valueOf(statusFr)) + "," + JSONObject.quote(String.valueOf(statusFi)) + ")");
                        }
                    });
        }
    }


    /**
     * Base client: keeps navigation inside the WebView, copies page titles to the activity, and
     * serves cached script, style and page files from disk.
     */
    private class WebViewClient extends android.webkit.WebViewClient {

        Activity activity;

        public WebViewClient(Activity activity) {
            this.activity = activity;
        }

        /**
         * Returning false lets the WebView load the link itself instead of handing it to another
         * app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Copies the title to the activity unless the title is missing or contains a fixed host
         * string; in those cases the previous title stays.
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            if (mWebView == null)
                return;
            if (mWebView.getTitle() == null)
                return;
            if (mWebView.getTitle().contains("learning-portal.example"))
                return;

            mActivity.setTitle(mWebView.getTitle());
        }

        /**
         * Called for each resource request, off the UI thread; returning null lets the WebView
         * fetch the resource from the network as usual.
         */
        @TargetApi(11)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // The match is a substring test anywhere in the URL, so a path ending in .json, or
                // a query that mentions .html, also qualifies.
                if (url.contains(".js") || url.contains(".css") || url.contains(".html")) {
                    try {

                        // The cache helper maps the URL to a local file plus a type word such as
                        // js, css or html.
                        Pair<File, String> cacheCheck = DownloadForWebViewCache.getCacheFileLocationFromUrl(url);

                        File cacheFile = cacheCheck.first;
                        String mimeType = cacheCheck.second;
                        String mime_extension;

                        // On a hit, the file is handed to the WebView as a stream with the
                        // matching MIME type; an unexpected type word is served as
                        // text/javascript.
                        if (cacheFile.exists()) {
                            if (mimeType.contentEquals("js"))
                                mime_extension = "text/javascript";
                            else if (mimeType.contentEquals("css"))
                                mime_extension = "text/css";
                            else if (mimeType.contentEquals("html"))
                                mime_extension = "text/html";
                            else
                                mime_extension = "text/javascript";

                            FileInputStream inp_cache = new FileInputStream(cacheFile);

                            CustomLog.getInstance().d(TAG, "Cache hit : " + url);

                            return new WebResourceResponse(mime_extension, "UTF-8", inp_cache);
                        } else {
                            // On a miss, this load still goes to the network, and a background job
                            // downloads the file for later loads, but only if the cache folder is
                            // writable.
                            if (Lorbeno.getWebViewCacheDirectory().canWrite()) {
                                CustomLog.getInstance().d(TAG, "Cache miss : " + url);

                                Lorbeno.getInstance().getJobManager().addJobInBackground(
                                        new DownloadForWebViewCache(url)
                                );
                            }
                        }

                    } catch (MalformedURLException e) {
                        // Errors are logged, and the request falls back to the network through the
                        // null return below.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            } else
                return null;
        }
    }

    /**
     * The client installed in onStart; it inherits caching and title handling from the inner
     * WebViewClient and adds its own navigation rule.
     */
    private class InsideWebViewClient extends WebViewClient {
        InsideWebViewClient() {
            super(mActivity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the URL only while nothing is loaded yet; all other navigation is blocked
            if (view.getUrl() == null) {
                view.loadUrl(url);
            }
            // Returning true tells the WebView that the app has handled the navigation, so it does
            // not load the link itself.
            return true;
        }
    }

}
