package com.lorbeno.jobs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.analytics.RemoteLogger;
import com.lorbeno.contract.RemoteLoggerContract;
import com.lorbeno.helper.JobPriority;
import com.lorbeno.helper.MessageDbHelper;
import com.lorbeno.model.HTTPStatusCodes;
import com.lorbeno.model.RemoteLogEventData;
import com.lorbeno.model.SharedPref;
import com.lorbeno.tokenSecurity.GenericGetTokenUtility;
import com.lorbeno.tokenSecurity.TokenSecurityUtility;
import com.lorbeno.utility.CustomLog;
import com.lorbeno.utility.Interceptors.HTTPInterceptor;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Drains stored remote-log rows to the server in batches of 50, with at most 40 calls per run.
 * That caps one run at 40 × 50 = 2000 rows, which is MAX_PUSH_IN_ONE_JOB.
 */
public class PushRemoteLogToServerJob extends Job {
    public static final String TAG = "PushRemoteLogToServerJob";
    private static final int PRIORITY = JobPriority.LOW;
    public static final int MAX_PUSH_IN_ONE_JOB = 2000;

    /**
     * Read once when the class loads, so the Lorbeno instance must already exist before this job
     * class is first used.
     */
    private static Context mContext = Lorbeno.getInstance().getApplicationContext();
    private static final int EVENT_LOGS_PER_CALL = 50; // Batch size of rows to dispatch to server
    private RemoteLogEventData[] mEventDataRows;
    private int mTotalPushedEventsThisJob = 0; // Number of events pushed out in this current job

    public PushRemoteLogToServerJob() {
        super(new Params(PRIORITY).requireNetwork().persist());
    }

    @Override
    public void onAdded() {
        CustomLog.getInstance().d(TAG, "onAdded");
        // Mark a job started
        SharedPref.setLogPusherTime(getApplicationContext(), System.currentTimeMillis());
    }

    @Override
    public void onRun() throws Throwable {
        CustomLog.getInstance().d(TAG, "onRun");
        String aId = SharedPref.getAccountId(mContext);
        // Without an account id nothing is sent, and the rows stay in the table for a later job.
        if (aId == null) {
            return;
        }
        SQLiteDatabase db = MessageDbHelper.getInstance().getWritableDatabase();

        // Pretify some data - remove the blacklist logs from sqlite
        Integer deleted = RemoteLoggerContract.dropBlacklistedData(db);
        // The count of dropped rows is stored as a new log row, so it goes out with the batches
        // pushed in this same run.
        if (deleted > 0) {
            // Push a log for dropping logs
            JSONObject messageObjnew = RemoteLogger.convertStringToJSONObjectStringified("Dropped " + deleted + " rows");
            RemoteLogEventData logData = new RemoteLogEventData(RemoteLogger.REMOTE_LOG_EVENT.PERMISSION, System.currentTimeMillis(), aId, messageObjnew);
            RemoteLoggerContract.insertRemoteLog(db, logData);
        }

        // Limit the no of HTTP calls per job
        for (int i = 0; i < 40; i++) {
            // Step 1: Determine how many more rows to be pushed
            Integer counts = RemoteLoggerContract.countTotalRows(db);

            // Step 2: Read as per the batch size but not blacklisted.
            this.mEventDataRows = RemoteLoggerContract.readTopMessageLogsNotBlacklisted(db, PushRemoteLogToServerJob.EVENT_LOGS_PER_CALL);

            // Step 3: Mark the logs read to some other status to avoid getting in next loop
            ArrayList<String> ids = new ArrayList<>();
            for (int j = 0; j < mEventDataRows.length; j++) {
                ids.add(mEventDataRows[j].getId().toString());
            }
            if (ids.size() == 0) {
                CustomLog.getInstance().d(TAG, "got no log - shutting down PushRemoteLogToServerJob");
                return;
            } else {
                // Rows marked here are deleted only after a successful push, or in onCancel.
                RemoteLoggerContract.updateLogUploadStatus(db, ids, 1);
            }

            // Step 4: Try pushing the data and upon success, delete the logs effectively permanently
            Boolean shouldContinue = trySendingDataAndRemoveIfSuccess(db, ids, aId, counts, mEventDataRows);
            // Throwing passes control to shouldReRunOnThrowable. A rerun starts again from a fresh
            // count and read.
            if (!shouldContinue) {
                throw new Exception("not able to push data on server");
            }

            // Step 5 : Increment pushed rows in this job
            mTotalPushedEventsThisJob += this.mEventDataRows.length;

            // Short 100 ms pause between consecutive HTTP calls.
            Thread.sleep(100);
        }
    }

    /**
     * Returns true only for a 200 response, after deleting the sent rows. A 498 refreshes the
     * access token and resends the same batch; this repeats for as long as each refresh succeeds
     * and the server keeps answering 498.
     */
    private Boolean trySendingDataAndRemoveIfSuccess(SQLiteDatabase db, ArrayList<String> ids, String aId, Integer counts, RemoteLogEventData[] eventDataRows) throws Exception {
        final JSONArray data = new JSONArray();
        Boolean shouldContinue = false;
        for (int i = 0; i < eventDataRows.length; i++) {
            JSONObject mData = new JSONObject();
            mData.put("t", eventDataRows[i].getTimestamp());
            mData.put("e", eventDataRows[i].getEventName());
            mData.put("d", eventDataRows[i].getEventDataAsJSONObject());
            data.put(mData);
        }

        if (eventDataRows.length == 0) {
            // Protect against 200 + empty data
            // This should never occur if working as expected
            return shouldContinue;
        }

        // Step 1 : Define and build basic elements
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String apiServer = mContext.getString(R.string.API_SERVER_HOST);
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(mContext.getResources().getInteger(R.integer.http_timeout_connect), java.util.concurrent.TimeUnit.SECONDS)
                .addNetworkInterceptor(new HTTPInterceptor())
                .readTimeout(mContext.getResources().getInteger(R.integer.http_timeout_read), java.util.concurrent.TimeUnit.SECONDS)
                .writeTimeout(mContext.getResources().getInteger(R.integer.http_timeout_read), java.util.concurrent.TimeUnit.SECONDS)
                .build();
        // No separator is added between port and path, so the path string must carry its own
        // leading slash.
        String url = String.format("%s://%s:%s%s", mContext.getString(R.string.SECURE_API_SERVER_PROTOCOL), apiServer, mContext.getString(R.string.SECURE_API_HOST_PORT), mContext.getString(R.string.CLIENT_LOG_SUBMIT));
        String accessTok = TokenSecurityUtility.getAccessToken(getApplicationContext());

        // Step 2 : Make up JSONObject from data
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("a_id", aId);
        // Holds the row count taken before this batch was read, so the rows of this batch are
        // included in it.
        jsonObject.put("l", counts);
        jsonObject.put("dt", data);

        // Step 3 : Post to server and extract data
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        okhttp3.Response response = client.newCall(new Request.Builder().url(url).addHeader("x-access-token", accessTok).post(body).build()).execute();
        // Only the status code is used. Closing the body at once releases the connection.
        response.body().close();
        if (response.isSuccessful() && response.code() == HTTPStatusCodes.SUCCESS) {
            RemoteLoggerContract.removeLogs(db, ids);
            shouldContinue = true;
        } else if (response.code() == 498) {
            Boolean success = GenericGetTokenUtility.getAccessTokenForJob(mContext);
            if (success) {
                return trySendingDataAndRemoveIfSuccess(db, ids, aId, counts, eventDataRows);
            }
        } else if (response.code() == HTTPStatusCodes.BAD_REQUEST) {
            // Make a map of all failed id --> attempt count
            HashMap failedLogsWithAttempts = new HashMap<>();
            for (int i = 0; i < eventDataRows.length; i++) {
                failedLogsWithAttempts.put(eventDataRows[i].getId(), eventDataRows[i].getAttemptCount() + 1);
            }
            RemoteLoggerContract.updateAttemptCount(db, failedLogsWithAttempts);
        } else {
            // Unknown errors
            shouldContinue = false;
        }
        return shouldContinue;
    }

    @Override
    protected void onCancel() {
        // Cancelling deletes the last batch read, so those rows are never uploaded.
        if (this.mEventDataRows == null) {
            return;
        }
        SQLiteDatabase db = MessageDbHelper.getInstance().getReadableDatabase();
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < this.mEventDataRows.length; i++) {
            ids.add(this.mEventDataRows[i].getId().toString());
        }
        RemoteLoggerContract.removeLogs(db, ids);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Log.v(TAG, "shouldReRunOnThrowable");
        if (runCount > maxRunCount) {
            return RetryConstraint.CANCEL;
        }
        // The backoff doubles from 100 ms: 100, 200, then 400 ms.
        return RetryConstraint.createExponentialBackoff(runCount, 100);
    }

    @Override
    public int getRetryLimit() {
        return 3;
    }
}
