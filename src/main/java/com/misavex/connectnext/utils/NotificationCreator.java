/*
 * Creates the notification channels and builds the notifications that the ConnectNext services
 * post. getNotification builds the ongoing, low-importance notification once and returns the
 * cached object after that, to be posted under the id from getNotificationId.
 * notifyMihupUpdateNotification builds and posts a new high-importance notification, which opens
 * an activity when tapped, on each call. Both paths create their channel through createChannel
 * first, and createChannel does nothing before Android O.
 */
package com.misavex.connectnext.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.misavex.connectnextappone.R;

/**
 * Notifications of the ConnectNext services: the one foreground notification that
 * ConnectNextService, CHTSService and VehicleInfoService share, and the voice command update
 * notification that opens the dashboard on its update screen.
 */
public class NotificationCreator {

    /**
     * Returned by getNotificationId, so every caller that posts the shared notification uses the
     * same id and updates one entry.
     */
    private static final int FOREGROUND_NOTIFICATION_ID = 1000;
    /**
     * Also used as the request code of the update notification's PendingIntent; posting under this
     * id again replaces the previous update notification.
     */
    private static final int MIHUP_UPDATE_NOTIFICATION_ID = 1002;
    private static final String FOREGROUND_CHANNEL_ID = "connectnext-foreground";
    private static final String MIHUP_UPDATE_CHANNEL_ID = "connectnext-mihup-update";
    private static final String DASHBOARD_ACTIVITY = "com.misavex.connectnextappone.ui.activities.DashboardActivity";

    /**
     * Built on the first call with that call's context and strings; later calls get the same
     * object whatever context they pass.
     */
    private static Notification notification;

    public static int getNotificationId() {
        return FOREGROUND_NOTIFICATION_ID;
    }

    /**
     * Built once; each service that goes foreground posts the same notification under the same id.
     */
    public static synchronized Notification getNotification(Context context) {
        // Because the method is synchronized, two services starting at the same moment still build
        // only one notification.
        if (notification == null) {
            createChannel(context, FOREGROUND_CHANNEL_ID,
                    context.getString(R.string.foreground_notification_channel_name), NotificationManager.IMPORTANCE_LOW);
            notification = new NotificationCompat.Builder(context, FOREGROUND_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.foreground_notification_text))
                    .setOngoing(true)
                    .build();
        }
        return notification;
    }

    /**
     * Opens DashboardActivity with EXTRA_LAUNCH_FROM_NOTIFICATION, which takes it to the voice
     * command update screen.
     */
    public static void notifyMihupUpdateNotification(Context context, String title, String message) {
        createChannel(context, MIHUP_UPDATE_CHANNEL_ID,
                context.getString(R.string.mihup_update_notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
        // The activity is named by a string, so a renamed or moved DashboardActivity still
        // compiles but no longer matches this intent.
        Intent intent = new Intent().setClassName(context.getPackageName(), DASHBOARD_ACTIVITY);
        intent.putExtra("EXTRA_LAUNCH_FROM_NOTIFICATION", true);
        // With both flags, an existing DashboardActivity is brought to the top of its task and
        // receives this as a new intent, instead of a second copy being started.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists from Android M and is required for PendingIntents from Android 12;
        // FLAG_UPDATE_CURRENT makes a repeat call replace the extras of the earlier PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, MIHUP_UPDATE_NOTIFICATION_ID, intent, flags);
        Notification mihupNotification = new NotificationCompat.Builder(context, MIHUP_UPDATE_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message).setBigContentTitle(title))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(MIHUP_UPDATE_NOTIFICATION_ID, mihupNotification);
        }
    }

    private static void createChannel(Context context, String channelId, String channelName, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Creating a channel whose id already exists keeps that channel, and a later call
                // does not change its importance.
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, importance));
            }
        }
    }
}
