package com.lorbeno.activity.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.activity.GroupActivityMain;
import com.lorbeno.adapter.SectionsPagerAdapter;
import com.lorbeno.databinding.ActivityFeedListBinding;
import com.lorbeno.model.GroupPlugin;

/**
 * Q&amp;A feed of one group: tabs for all questions, followed questions, bookmarked answers and
 * unanswered questions, each a FeedListFragment. Opened from a notification with custom feeds, it
 * shows only the one list those extras select.
 */
public class FeedListActivity extends BaseActivity {
    /**
     * Extra keys; FeedListFragment, FeedDetailFragment and the notification builders use the same
     * literals.
     */
    public static final String KEY_PROFILE = "key_profile";
    public static final String KEY_GROUP = "key_group";
    public static final String KEY_TITLE = "key_title";

    private ActivityFeedListBinding binding;

    public static Intent startActivity(Context context, GroupPlugin groupPlugin) {
        Intent intent = new Intent(context, FeedListActivity.class);
        intent.putExtra(KEY_PROFILE, groupPlugin.getProfileId());
        intent.putExtra(KEY_GROUP, groupPlugin.getGroupId());
        intent.putExtra(KEY_TITLE, groupPlugin.getName());
        return intent;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_feed_list;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedListBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            String title = getIntent().getStringExtra(KEY_TITLE);
            getSupportActionBar().setTitle(title != null ? title : getString(R.string.feed_title));
        }
        String profileId = getIntent().getStringExtra(KEY_PROFILE);
        String groupId = getIntent().getStringExtra(KEY_GROUP);

        // The pager adapter re-attaches fragments the manager restored, so they are not doubled.
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(FeedListFragment.newInstance(profileId, groupId, FeedListFragment.MODE_ALL_FEED), getString(R.string.feed_tab_all));
        if (getIntent().getBooleanExtra(FeedListFragment.KEY_IS_CUSTOM, false)) {
            binding.tabFeedList.setVisibility(View.GONE);
        } else {
            adapter.addFragment(FeedListFragment.newInstance(profileId, groupId, FeedListFragment.MODE_QUESTIONS_FOLLOWED), getString(R.string.feed_tab_followed));
            adapter.addFragment(FeedListFragment.newInstance(profileId, groupId, FeedListFragment.MODE_ANSWER_BOOKMARKED), getString(R.string.feed_tab_bookmarked));
            adapter.addFragment(FeedListFragment.newInstance(profileId, groupId, FeedListFragment.MODE_UNANSWERED_QUESTION), getString(R.string.feed_tab_unanswered));
        }
        binding.pagerFeedList.setOffscreenPageLimit(3);
        binding.pagerFeedList.setAdapter(adapter);
        binding.tabFeedList.setupWithViewPager(binding.pagerFeedList);
    }

    /**
     * Pickers started by FeedEditorUtil through the activity report here; every list gets the
     * result, and each ignores codes it did not ask for.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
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
        // Opened from a notification there is nothing below this screen; go home instead of out.
        if (isTaskRoot()) {
            startActivity(new Intent(this, GroupActivityMain.class));
        }
        super.onBackPressed();
    }
}
