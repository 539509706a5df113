/*
 * Keeps the app's socket connection up from a scheduled job. onCreate prepares SocketHelper and
 * gets the job manager. Each onStartJob connects or reconnects the socket and asks the app to
 * queue a remote log push job. On destroy, the socket is torn down and a start broadcast is sent
 * so that a receiver can bring messaging back.
 */
package com.lorbeno.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.lorbeno.Lorbeno;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.utility.CustomLog;
import com.path.android.jobqueue.JobManager;

public class MessageJobService extends JobService {


    final String SERVICE_START_INTENT_NAME = "com.lorbeno.start";

    JobManager mJobManager;




    @Override
    public void onCreate() {
        super.onCreate();
        CustomLog.getInstance().d("MessageService", "In Message Job Service: onCreate");
        SocketHelper.setUp();
        mJobManager = Lorbeno.getInstance().getJobManager();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        CustomLog.getInstance().d("MessageService", "In Message Job Service: onDestroy");
        reConnectService();

    }

    @Override
    public boolean onStartJob(JobParameters params) {
        CustomLog.getInstance().d("MessageService", "In Message Job Service: onStartJob");
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        Lorbeno.getInstance().tryQueueingRemoteLogPushJob();
        // Returning true tells the system the work continues past this method, so the job counts
        // as running until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        CustomLog.getInstance().d("MessageService", "In Message Job Service: onStopJob");
        // Returning true asks the system to reschedule the job after it is stopped.
        return true;
    }

    public void reConnectService() {
        CustomLog.getInstance().d("MessageService", "In Message Job Service: reConnectService");
        SocketHelper.getInstance().destroy();

        // This is the same broadcast action that MessageService sends from onDestroy.
        sendBroadcast(new Intent(SERVICE_START_INTENT_NAME));

    }
}
