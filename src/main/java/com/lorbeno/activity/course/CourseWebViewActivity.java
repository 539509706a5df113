package com.lorbeno.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.model.course.CourseGraduationStatus;

import org.json.JSONObject;

/**
 * Web page opened from graduation, used for LinkedIn's "add certification" form. Once a page has
 * loaded, the certificate's name, licence number, URL and "does not expire" flag (the linked keys,
 * named after the form's fields) are written into the form; the button writes them again. The
 * caller gets RESULT_OK when the screen closes.
 */
public class CourseWebViewActivity extends BaseActivity {

    public static final String KEY_URL = "load_url";
    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String KEY_LINKED_KEYS = "linked_keys";

    @BindView(R.id.webview_generic_base) RelativeLayout base;
    @BindView(R.id.button_subscribe_webview) Button buttonSubscribe;
    @BindView(R.id.fab_webview_generic) FloatingActionButton fabButton;

    private WebView webView;
    private CourseGraduationStatus.CourseGraduationDataEntity.LinkedKeysEntity linkedKeys;

    public static Intent getIntent(Context context, String url, String profileId, String groupId,
                                   CourseGraduationStatus.CourseGraduationDataEntity.LinkedKeysEntity linkedKeys) {
        Intent intent = new Intent(context, CourseWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(PROFILE_ID, profileId);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(KEY_LINKED_KEYS, linkedKeys);
        return intent;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_course_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        linkedKeys = getIntent().getParcelableExtra(KEY_LINKED_KEYS);
        buttonSubscribe.setVisibility(View.GONE);
        fabButton.setVisibility(linkedKeys == null ? View.GONE : View.VISIBLE);
        fabButton.setOnClickListener(v -> {
            fillCertificateForm();
            Toast.makeText(this, R.string.course_certificate_filled, Toast.LENGTH_SHORT).show();
        });

        webView = base.findViewById(R.id.webview_course_generic);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (getSupportActionBar() != null) getSupportActionBar().setTitle(view.getTitle());
                fillCertificateForm();
            }
        });
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
        setResult(RESULT_OK);
    }

    /**
     * Sets each form field whose id or name is one of the linked keys.
     */
    private void fillCertificateForm() {
        if (linkedKeys == null) return;
        try {
            JSONObject values = new JSONObject()
                    .put("certification-name", linkedKeys.getCertificationName())
                    .put("certification-license-number", linkedKeys.getCertificationLicenseNumber())
                    .put("certification-url", linkedKeys.getCertificationUrl())
                    .put("certification-does-not-expire", linkedKeys.getCertificationDoesNotExpire());
            webView.evaluateJavascript("(function(v){for(var k in v){var e=document.getElementById(k)||document.getElementsByName(k)[0];"
                    + "if(!e)continue;if(e.type==='checkbox'){e.checked=!!v[k];}else{e.value=v[k]==null?'':v[k];}"
                    + "e.dispatchEvent(new Event('change',{bubbles:true}));}})(" + values + ")", null);
        } catch (Exception ignored) {
            // Nothing to fill.
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
