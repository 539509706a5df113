package com.lorbeno.jobs;

import android.content.Context;
import android.util.Log;

import com.lorbeno.Lorbeno;
import com.lorbeno.helper.JobPriority;
import com.lorbeno.model.Group;
import com.lorbeno.model.Profile;
import com.lorbeno.model.SharedPref;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

/**
 * One-time refresh after an app upgrade: queues a plugin-list fetch (QueryAndCacheGroupPluginsJob)
 * for every group of every profile of the account, so plugin caches are rebuilt in the current
 * format, then sets the plugin-upgrade flag that keeps the splash screen from queuing this again.
 */
public class UpgradePluginCallJob extends Job {
    public static final String TAG = UpgradePluginCallJob.class.getSimpleName();
    private static final int PRIORITY = JobPriority.LOW;

    public UpgradePluginCallJob() {
        super(new Params(PRIORITY).requireNetwork().persist().addTags(TAG));
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        Profile[] profiles = SharedPref.getParsedProfiles(context, SharedPref.getAccountId(context));
        if (profiles != null) {
            for (Profile profile : profiles) {
                Group[] groups = SharedPref.getParsedGroupsOnly(context, profile.getId());
                if (groups == null) {
                    continue;
                }
                for (Group group : groups) {
                    Lorbeno.getInstance().getJobManager()
                            .addJobInBackground(new QueryAndCacheGroupPluginsJob(group.getId(), profile.getId()));
                }
            }
        }
        SharedPref.setIsPluginUpgradeDone(context, true);
    }

    @Override
    protected void onCancel() {
        Log.v(TAG, "onCancel");
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Log.e(TAG, "shouldReRunOnThrowable", throwable);
        return runCount > maxRunCount ? RetryConstraint.CANCEL : RetryConstraint.createExponentialBackoff(runCount, 1000L);
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }
}
