/*
 * Hosts the quiz home fragment for one group plugin, taking the profile, group and plugin ids and
 * the plugin record from the launching intent. When no record is passed, it looks the plugin up in
 * the locally cached group plugins on a background thread and shows the fragment only once that
 * lookup succeeds. An empty cache triggers a server fetch of the group plugins, after which the
 * lookup runs again. Back presses go first to a web view fragment nested inside the home fragment,
 * then to the home fragment itself, and only then close the activity.
 */
package com.lorbeno.activity.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.helper.group.GroupHelper;
import com.lorbeno.model.GroupPlugin;
import com.lorbeno.model.SharedPref;
import com.lorbeno.utility.GenericMethodCallback;
import com.lorbeno.utility.NotificationUtility;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class QuizHomeActivity extends BaseActivity {

    public static final String PROFILE_ID = "profile_id";
    public static final String GROUP_ID = "group_id";
    public static final String PLUGIN_ID = "plugin_id";
    public static final String GROUP_PARCEL = "group_parcel";
    public static final String NOTIFICATION_ID_OPENING = "notification_id_opening";

    private QuizHomeFragment fragment;
    private GroupPlugin mGroupPlugin;
    private String mActiveGroupId, mActiveProfileId, mPluginId;
    /**
     * Held so onDestroy can dispose the pending lookup and stop its callbacks from running against
     * a destroyed activity.
     */
    private Disposable mSearchDisposable;

    @Override
    public int getLayout() {
        return R.layout.activity_quiz_home;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mActiveProfileId = intent.getStringExtra(PROFILE_ID);
        mActiveGroupId = intent.getStringExtra(GROUP_ID);
        mPluginId = intent.getStringExtra(PLUGIN_ID);
        mGroupPlugin = intent.getParcelableExtra(GROUP_PARCEL);
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (mGroupPlugin == null) {
            searchAndProceedAsyncGroupPlugin();
        } else {
            initHomeFragment();
        }

        // A notification id in the intent is passed on so the open status of that notification is
        // sent.
        String notId = getIntent().getStringExtra(NOTIFICATION_ID_OPENING);
        if (notId != null) {
            NotificationUtility.sendNotificationOpenStatusIfAvailable(this, notId, true);
        }
    }

    private void initHomeFragment() {
        // Reuses a fragment already tagged nav_home, such as one the fragment manager restored
        // after recreation, so no second instance is created. Committing while allowing state loss
        // lets this run from the asynchronous lookup callback even after state was saved.
        QuizHomeFragment existingFragment = (QuizHomeFragment) getSupportFragmentManager().findFragmentByTag("nav_home");
        if (existingFragment == null) {
            fragment = QuizHomeFragment.newInstance(mActiveProfileId, mActiveGroupId, mPluginId, mGroupPlugin);
        } else {
            fragment = existingFragment;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_quiz_base, fragment, "nav_home")
                .commitAllowingStateLoss();
    }

    private void searchAndProceedAsyncGroupPlugin() {
        // The lookup runs on the computation scheduler and the fragment is added on the main
        // thread. mGroupPlugin is written off the main thread before initHomeFragment reads it.
        mSearchDisposable = Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                String groupCache = SharedPref.getGroupPluginCache(QuizHomeActivity.this,
                        mActiveProfileId, mActiveGroupId);
                // The error handler below uses this exact message to tell an empty cache apart
                // from any other failure, so the two strings must stay equal.
                if (groupCache == null) {
                    throw new Exception("Group Cache is null");
                }
                mGroupPlugin = GroupHelper.searchGroupPlugin(groupCache,
                        mActiveProfileId, mActiveGroupId, mPluginId);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Action() {
                               @Override
                               public void run() throws Exception {
                                   initHomeFragment();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if ("Group Cache is null".equals(throwable.getMessage())) {
                                    // On an empty cache the group plugins are fetched from the
                                    // server. One callback closes the activity and the other
                                    // reruns this lookup, which repeats if the cache is still
                                    // empty.
                                    ServerInterface.silentGroupPluginCall(QuizHomeActivity.this,
                                            mActiveProfileId, mActiveGroupId, new GenericMethodCallback() {
                                                @Override
                                                public void run(Object... args) {
                                                    finish();
                                                }
                                            }, new GenericMethodCallback() {
                                                @Override
                                                public void run(Object... args) {
                                                    searchAndProceedAsyncGroupPlugin();
                                                }
                                            });
                                } else {
                                    // Any other failure, including an exception from the plugin
                                    // search, closes the activity.
                                    finish();
                                }
                            }
                        });
    }

    public QuizHomeFragment getQuizNavigationFragment() {
        return fragment;
    }

    @Override
    protected void onDestroy() {
        if (mSearchDisposable != null) {
            mSearchDisposable.dispose();
        }
        super.onDestroy();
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
        // The home fragment may be null while the lookup is still running, so the search for the
        // web view is guarded.
        QuizWebViewFragment webViewFragment = fragment == null ? null
                : (QuizWebViewFragment) fragment.getChildFragmentManager().findFragmentByTag("nav_web");
        // If the web view consumes the back press (customBack returns true), nothing else happens.
        if (webViewFragment != null && webViewFragment.customBack()) {
            return;
        }

        if (fragment != null) {
            // When the home fragment does not handle back, its whole child back stack is cleared
            // before the activity's default back behaviour runs.
            if (!fragment.onBackPressed()) {
                fragment.getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                super.onBackPressed();
            }
        } else 
            super.onBackPressed();
    }
}
