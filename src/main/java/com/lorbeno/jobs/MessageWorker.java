/*
 * WorkManager task that asks the socket helper to connect with reconnect set to false, then asks
 * the application to try queueing its remote-log push job, and always reports success.
 */
package com.lorbeno.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lorbeno.Lorbeno;
import com.lorbeno.helper.SocketHelper;

public class MessageWorker extends Worker {
    public MessageWorker(
            @NonNull Context context,
            @NonNull WorkerParameters workerParams
    ) {
        super(context, workerParams);

    }

    @Override
    public Result doWork() {
        Boolean reconnect = false;
        SocketHelper.getInstance().connectOrReConnectSocket(reconnect);
        Lorbeno.getInstance().tryQueueingRemoteLogPushJob();
        return Result.success();
    }
}
