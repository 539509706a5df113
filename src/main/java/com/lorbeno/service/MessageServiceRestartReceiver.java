package com.lorbeno.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorbeno.Lorbeno;

/**
 * Receives the "com.lorbeno.start" broadcast that MessageService and MessageJobService send when
 * they are destroyed, and schedules the message job again so the chat socket comes back.
 */
public class MessageServiceRestartReceiver extends BroadcastReceiver {

    public static final String ACTION_START = "com.lorbeno.start";

    @Override
    public void onReceive(Context context, Intent intent) {
        Lorbeno.setAndRunMessageJob(context);
    }
}
