/*
 * Asks the server for a group's plugins for one profile, through
 * ServerInterface.silentGroupPluginCall, in a job that is persisted and waits for a network. Both
 * callbacks passed to the call are empty, so the job neither stores nor reacts to the result.
 */
package com.lorbeno.jobs;

import android.content.Context;
import android.util.Log;

import com.lorbeno.Lorbeno;
import com.lorbeno.controllers.ServerInterface;
import com.lorbeno.helper.JobPriority;
import com.lorbeno.utility.GenericMethodCallback;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

public class QueryAndCacheGroupPluginsJob extends Job {
    public static final String TAG = "QueryAndCacheGroupPluginsJob";
    private static final int PRIORITY = JobPriority.MID;
    private final String mGroupId;
    private final String mProfileId;

    private static Context mContext = Lorbeno.getInstance().getApplicationContext();

    public QueryAndCacheGroupPluginsJob(String groupId, String profileId) {
        super(new Params(PRIORITY).requireNetwork().persist());
        this.mGroupId = groupId;
        this.mProfileId = profileId;
    }

    @Override
    public void onAdded() {
        Log.v(TAG, "OnAdded " + TAG);
    }

    @Override
    public void onRun() throws Throwable {
        // Neither callback acts, so anything they report cannot fail this job; only an exception
        // thrown by the call itself reaches shouldReRunOnThrowable.
        ServerInterface.silentGroupPluginCall(this.getApplicationContext(), mProfileId, mGroupId, new GenericMethodCallback() {
            @Override
            public void run(Object... params) {
            }
        }, new GenericMethodCallback() {
            @Override
            public void run(Object... params) {

            }
        });
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Log.v(TAG, "shouldReRunOnThrowable");
        // Runs beyond the retry limit of 2 are cancelled; otherwise the retry delay grows
        // exponentially from a 100 ms base.
        if (runCount > maxRunCount) {
            return RetryConstraint.CANCEL;
        }
        return RetryConstraint.createExponentialBackoff(runCount, 100);
    }

    @Override
    public int getRetryLimit() {
        return 2;
    }
}
