/*
 * Long-lived started and bound service that holds the app's socket connection. The constructor
 * sets up SocketHelper before any lifecycle callback runs. onStartCommand connects the socket and
 * queues a remote log push. onBind connects only when an account id is stored. onDestroy destroys
 * the socket and broadcasts the same start action as MessageJobService.
 */
package com.lorbeno.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.lorbeno.Lorbeno;
import com.lorbeno.helper.SocketHelper;
import com.lorbeno.model.SharedPref;
import com.path.android.jobqueue.JobManager;

public class MessageService extends Service {

    final String TAG = MessageService.class.getSimpleName();

    final String SERVICE_START_INTENT_NAME = "com.lorbeno.start";


    /**
     * Clients that bind get this binder, and getServiceInstance hands them the service object
     * directly, which works only within the same process.
     */
    private final IBinder mBinder = new LocalBinder();
    JobManager mJobManager;


    public MessageService() {
        SocketHelper.setUp();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Binding without a stored account id still returns the binder but leaves the socket
        // untouched.
        if (SharedPref.getAccountId(getApplicationContext()) != null) {

            SocketHelper.getInstance().connectOrReConnectSocket(false);
            Log.v(TAG, "OnBind");

        }
        return mBinder;

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SocketHelper.getInstance().connectOrReConnectSocket(false);
        Lorbeno.getInstance().tryQueueingRemoteLogPushJob();
        // START_STICKY asks the system to recreate the service after it is killed; a restart may
        // pass a null intent, which this method never reads.
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mJobManager = Lorbeno.getInstance().getJobManager();
        Log.v(TAG, "onCreate service");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        SocketHelper.getInstance().destroy();

        sendBroadcast(new Intent(SERVICE_START_INTENT_NAME));


        Log.v(TAG, "onDestroy service");
    }

    public class LocalBinder extends Binder {
        public MessageService getServiceInstance() {
            return MessageService.this;
        }
    }
}
