/*
 * Handles the broadcast sent when a group's notification is dismissed. getIntent packs the group
 * id and an optional notification id as extras. onReceive clears that group's expanded
 * notification style and, when a notification id is present, passes it with false to
 * sendNotificationOpenStatusIfAvailable.
 */
package com.lorbeno.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbeno.Lorbeno;
import com.lorbeno.utility.NotificationUtility;

public class NotificationDismissedReceiver extends BroadcastReceiver
{

    public static Intent getIntent(Context context, String groupId, String notificationIdForStatusUpdate)
    {
        Intent intent = new Intent(context, NotificationDismissedReceiver.class);
        intent.putExtra("id", groupId);
        intent.putExtra("nid", notificationIdForStatusUpdate);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // The extra keys "id" and "nid" must match the ones written in getIntent.
        String groupId = extras.getString("id");
        Lorbeno.setExpandedNotificationStyle(groupId, null);
        Lorbeno.removeExpandedNotificationStyle(groupId);
        String notificationId = intent.getStringExtra("nid");
        if (notificationId != null)
            NotificationUtility.sendNotificationOpenStatusIfAvailable(context, notificationId, false);
    }
}
