package com.lorbeno.activity.feed;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.activity.GroupActivityMain;

/**
 * Hosts FeedDetailFragment for one question. The intent extras (item_feed, feed_self,
 * item_profiles, key_profile, key_group, ...) become the fragment's arguments, which is all the
 * fragment reads.
 */
public class FeedDetailActivity extends BaseActivity {
    private static final String TAG_FEED_DETAIL = "TAG_FEED_DETAIL";

    private FeedDetailFragment fragment;

    @Override
    public int getLayout() {
        return R.layout.activity_feed_detail;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (FeedDetailFragment) getSupportFragmentManager().findFragmentByTag(TAG_FEED_DETAIL);
        if (fragment == null) {
            fragment = new FeedDetailFragment();
            fragment.setArguments(getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.feed_detail_container, fragment, TAG_FEED_DETAIL).commit();
        }
    }

    /**
     * FeedEditorUtil starts the image and document pickers on the activity, so their results are
     * handed on to the fragment here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment child : getSupportFragmentManager().getFragments()) {
            child.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment puts the updated question into the result before the screen closes.
        if (fragment != null) {
            fragment.onBackPressed();
        }
        if (isTaskRoot()) {
            startActivity(new Intent(this, GroupActivityMain.class));
        }
        super.onBackPressed();
    }
}
