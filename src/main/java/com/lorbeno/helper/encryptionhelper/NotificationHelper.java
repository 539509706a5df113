/*
 * Shows and removes download progress notifications, one per notification id. Each one shows a
 * title, a percentage text and a 0–100 progress bar. Tapping it opens the splash screen with the
 * id as an extra. On Android O and later a channel is registered on each call. removeNotification
 * only works once createNotification has set the manager on the same instance.
 */
package com.lorbeno.helper.encryptionhelper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.lorbeno.R;
import com.lorbeno.activity.onboarding.SplashScreenActivity;

public class NotificationHelper {

    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    private static final String TAG = "NotificationHelper";
    private Context mContext;
    private NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        mContext = context;
    }

    public void createNotification(String title, int percentage, int notificationId) {
        Intent notificationIntent = new Intent(mContext, SplashScreenActivity.class);
        // Starts the splash screen in a new task and clears any existing task first.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationIntent.putExtra(OfflineConstants.NOTIFICATION_ID, notificationId);

        // Using the notification id as request code gives each notification its own
        // PendingIntent, so its extra holds that notification's id.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // "DEFAULT" is the channel for the builder; on Android O and later it is replaced by
        // NOTIFICATION_CHANNEL_ID below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "DEFAULT")
                .setContentTitle(title)
                .setContentText(percentage + "%")
                .setSmallIcon(R.drawable.app_icon_white)
                .setContentIntent(pendingIntent)
                .setVibrate(new long[]{0L})
                .setProgress(100, percentage, false)
                .setAutoCancel(false);

        // Channels exist only from Android O; registering the same id again does no harm, so
        // calling this on every update is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel
                    (NOTIFICATION_CHANNEL_ID, "Default", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{0L});
            notificationChannel.enableLights(false);
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Posting with the same id updates the existing notification in place, so repeated
        // progress calls do not stack.
        notificationManager.notify(notificationId, builder.build());
    }

    public void removeNotification(int notificationId) {
        // The manager is set only inside createNotification, so on a fresh instance nothing is
        // cancelled.
        if (notificationManager != null) {
            Log.d(TAG, "doWork: notificationRemove " + notificationId);
            notificationManager.cancel(notificationId);
        }
    }
}
