package com.lorbeno.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.model.Group;

/**
 * Promo page a free group shows once it is joined (the group's j_promo_url). Continue opens the
 * group chat, which takes over the join step.
 */
public class NormalGroupShowcaseView extends BaseActivity {

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    public int getLayout() {
        return R.layout.normalgroup_showcase_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String profileId = getIntent().getStringExtra(GroupChatActivityBase.ACTIVE_PROFILE_ID);
        final boolean emitJoinGroup = getIntent().getBooleanExtra(GroupChatActivityBase.EMIT_JOIN_GROUP, false);
        Bundle groupBundle = getIntent().getBundleExtra(GroupChatActivityBase.GROUP_DETAIL_BUNDLE);
        if (groupBundle != null) {
            groupBundle.setClassLoader(Group.class.getClassLoader());
        }
        final Group group = groupBundle != null ? groupBundle.getParcelable(GroupChatActivityBase.GROUP_DETAIL) : null;
        if (group == null) {
            finish();
            return;
        }

        Toolbar webToolbar = findViewById(R.id.web_toolbar);
        setSupportActionBar(webToolbar);
        setTitle(group.getName());

        WebView webView = findViewById(R.id.showcase_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("showcase_url"));

        findViewById(R.id.continueToPaymentButton).setOnClickListener(v -> {
            startActivity(GroupChatActivityNew.getIntent(this, profileId, group, emitJoinGroup, false));
            finish();
        });
    }
}
