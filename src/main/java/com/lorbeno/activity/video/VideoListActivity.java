/*
 * Hosts the video home screen for one group plugin, shown in a VideoHomeFragment. The plugin
 * either arrives ready-made in the intent or is looked up, on a background thread, in the cached
 * group plugin data by profile, group and plugin ids. If that cache is absent, a silent server
 * call refreshes it and the lookup runs again, or else the activity finishes. Once the plugin is
 * known, setupFragment sets the action bar title and attaches the fragment. Back presses walk the
 * fragment's child back stack before leaving.
 */
package com.lorbeno.activity.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.helper.group.GroupHelper;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.SharedPref;
import com.lorbeno.utility.GenericMethodCallback;
import com.lorbeno.utility.NotificationUtility;

import icepick.State;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@SuppressWarnings("ConstantConditions")
public class VideoListActivity extends BaseActivity {

    public static final String GROUP_PARCEL = "group_parcel";
    public static final String NOTIFICATION_ID_OPENING = "notification_id_opening";
    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String PLUGIN_ID = "plugin_id";
    private static final String TAG_VIDEO_HOME = "video_list_tag_home";
    /**
     * Null until setupFragment runs, so the getter and onBackPressed must cope with null while the
     * lookup is still in progress.
     */
    private VideoHomeFragment fragment;
    /**
     * Saved across recreation by the Icepick helper class, yet onCreate still overwrites it from
     * the intent.
     */
    @State
    GroupPlugin mGroupPlugin;
    private String mActiveProfileId;
    private String mActiveGroupId;
    private String mPluginId;
    /**
     * Kept so onDestroy can cancel a lookup that is still running.
     */
    private Disposable mLookupDisposable;
    /**
     * Checked before the lookup is retried, so a refresh that finishes after the screen is gone
     * does not start another lookup.
     */
    private boolean mDestroyed;

    /**
     * Despite its name, this only builds the intent. The intent carries a complete GroupPlugin, so
     * onCreate can skip the lookup.
     */
    public static Intent startActivity(Context mContext, GroupPlugin mGroupPlugin) {

        Intent intent = new Intent(mContext, VideoListActivity.class);
        intent.putExtra(GROUP_PARCEL, mGroupPlugin);
        return intent;
    }

    /**
     * Builds an intent with ids only; with no group parcel, onCreate must find the plugin in the
     * cache.
     */
    public static Intent newInstance(Context mContext, String mActiveProfileId,
                                     String mActiveGroupId, String pluginId) {
        Intent intent = new Intent(mContext, VideoListActivity.class);
        intent.putExtra(PROFILE_ID, mActiveProfileId);
        intent.putExtra(PLUGIN_ID, pluginId);
        intent.putExtra(GROUP_ID, mActiveGroupId);
        return intent;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // getExtrasFromIntent replaces mGroupPlugin with the intent's parcel. That parcel is null
        // for intents from newInstance, and the null selects the async lookup.
        getExtrasFromIntent();
        if (mGroupPlugin == null) {
            searchAndProceedAsyncGroupPlugin();
        } else {
            setupFragment();
        }

        // When the screen is opened from a notification, its id is passed on so the notification
        // is reported as opened.
        String notificationId = getIntent().getStringExtra(NOTIFICATION_ID_OPENING);
        if (notificationId != null)
            NotificationUtility.sendNotificationOpenStatusIfAvailable(this, notificationId, true);

    }

    private void setupFragment() {

        getSupportActionBar().setTitle(mGroupPlugin.getName());

        // Reuses a fragment the fragment manager already holds under the tag, for example after
        // recreation, rather than creating a second one.
        if ((fragment = ((VideoHomeFragment) getSupportFragmentManager().findFragmentByTag(TAG_VIDEO_HOME))) == null) {
            fragment = VideoHomeFragment.newInstance(mGroupPlugin);
        }


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // commitAllowingStateLoss is used because this can run from the lookup callback after the
        // activity state may already have been saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_base, fragment, TAG_VIDEO_HOME).commitAllowingStateLoss();

    }

    @SuppressLint("CheckResult")
    private void searchAndProceedAsyncGroupPlugin() {
        // The cache read and search run on the computation scheduler; success and error are
        // delivered on the main thread, where setupFragment touches views.
        mLookupDisposable = Completable
                .fromAction(new Action() {
                    @Override
                    public void run() throws Exception {
                        String cache = SharedPref.getGroupPluginCache(VideoListActivity.this, mActiveProfileId, mActiveGroupId);
                        if (cache == null) {
                            // The error handler checks for this exact message text, so both
                            // strings must stay equal.
                            throw new Exception("Group Cache is null");
                        }
                        // Written on a background thread; setupFragment reads it on the main
                        // thread only after the Completable completes.
                        mGroupPlugin = GroupHelper.searchGroupPlugin(cache, mActiveProfileId, mActiveGroupId, mPluginId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        setupFragment();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if ("Group Cache is null".equals(throwable.getMessage())) {
                            // A missing cache triggers a silent fetch of the group plugins. Its
                            // first callback finishes the activity, and its second repeats the
                            // lookup unless onDestroy has already run.
                            ServerInterface.silentGroupPluginCall(VideoListActivity.this, mActiveProfileId, mActiveGroupId,
                                    new GenericMethodCallback() {
                                        @Override
                                        public void run(Object... args) {
                                            finish();
                                        }
                                    }, new GenericMethodCallback() {
                                        @Override
                                        public void run(Object... args) {
                                            if (!mDestroyed) {
                                                searchAndProceedAsyncGroupPlugin();
                                            }
                                        }
                                    });
                        } else {
                            // Any other error closes the screen, including one thrown by
                            // searchGroupPlugin.
                            finish();
                        }
                    }
                });
    }

    /**
     * May return null before the plugin lookup finishes.
     */
    public VideoHomeFragment getVideoHomeFragment() {
        return fragment;
    }

    private void getExtrasFromIntent() {
        mGroupPlugin = getIntent().getParcelableExtra(GROUP_PARCEL);
        mActiveProfileId = getIntent().getStringExtra(PROFILE_ID);
        mActiveGroupId = getIntent().getStringExtra(GROUP_ID);
        mPluginId = getIntent().getStringExtra(PLUGIN_ID);
    }

    @Override
    protected void onDestroy() {
        // Set before disposing, so a silent-call callback that arrives later sees it and skips the
        // retry.
        mDestroyed = true;
        if (mLookupDisposable != null) {
            mLookupDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_fragment_container;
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

        // Back first pops screens from VideoHomeFragment's child back stack and leaves the
        // activity only when that stack is empty (or while the plugin lookup has not set it up).
        if (fragment != null && fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            fragment.getChildFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

}
