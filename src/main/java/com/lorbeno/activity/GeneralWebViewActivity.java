package com.lorbeno.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.lorbeno.R;
import com.lorbeno.fragments.courses.CoursePaymentSheet;
import com.lorbeno.model.Group;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CoursePackage;

import java.util.ArrayList;
import java.util.Collections;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows a web page (extra load_url) inside the app: links of courses and explore, the study portal
 * of an adaptive course (sent with the access token), or the page of a paid course, whose
 * Subscribe button opens the course's package sheet.
 */
public class GeneralWebViewActivity extends BaseActivity {

    private static final String KEY_LOAD_URL = "load_url";
    private static final String KEY_PROFILE_ID = "profile_id";
    private static final String KEY_GROUP_ID = "group_id";
    private static final String KEY_COURSE = "course";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_PACKAGES = "packages";
    private static final String KEY_GROUP = "group";

    @BindView(R.id.button_subscribe_webview)
    Button buttonSubscribe;

    public static Intent newInstance(Context context, String url, String profileId, String groupId) {
        return new Intent(context, GeneralWebViewActivity.class)
                .putExtra(KEY_LOAD_URL, url)
                .putExtra(KEY_PROFILE_ID, profileId)
                .putExtra(KEY_GROUP_ID, groupId);
    }

    /**
     * The page is asked for with the access token in an x-access-token header.
     */
    public static Intent newInstance(Context context, String url, String profileId, String groupId, Course course,
                                     String accessToken) {
        return newInstance(context, url, profileId, groupId)
                .putExtra(KEY_COURSE, course)
                .putExtra(KEY_ACCESS_TOKEN, accessToken);
    }

    public static Intent newInstance(FragmentActivity activity, String url, String profileId, String groupId, Course course,
                                     ArrayList<CoursePackage> coursePackages, Group group) {
        return newInstance(activity, url, profileId, groupId)
                .putExtra(KEY_COURSE, course)
                .putParcelableArrayListExtra(KEY_PACKAGES, coursePackages)
                .putExtra(KEY_GROUP, group);
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_web_view_white_toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Toolbar webToolbar = findViewById(R.id.web_toolbar);
        setSupportActionBar(webToolbar);
        webToolbar.setNavigationIcon(R.mipmap.arrow_back);
        webToolbar.setNavigationOnClickListener(v -> finish());

        final Intent intent = getIntent();
        final Course course = intent.getParcelableExtra(KEY_COURSE);
        final ArrayList<CoursePackage> packages = intent.getParcelableArrayListExtra(KEY_PACKAGES);
        if (course != null) {
            setTitle(course.getName());
        }
        if (packages != null && !packages.isEmpty()) {
            buttonSubscribe.setVisibility(View.VISIBLE);
            buttonSubscribe.setOnClickListener(v -> CoursePaymentSheet.openSheet(getSupportFragmentManager(),
                    intent.getStringExtra(KEY_GROUP_ID), intent.getStringExtra(KEY_PROFILE_ID), course, packages,
                    intent.getParcelableExtra(KEY_GROUP)));
        }

        final ProgressBar progressBar = findViewById(R.id.pbHeaderProgress);
        WebView webView = findViewById(R.id.plugin_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                if (course == null && view.getTitle() != null) {
                    setTitle(view.getTitle());
                }
            }
        });
        String url = intent.getStringExtra(KEY_LOAD_URL);
        String accessToken = intent.getStringExtra(KEY_ACCESS_TOKEN);
        if (url == null) {
            finish();
        } else if (accessToken != null) {
            webView.loadUrl(url, Collections.singletonMap("x-access-token", accessToken));
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        WebView webView = findViewById(R.id.plugin_web_view);
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
