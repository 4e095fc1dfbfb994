/*
 * Checks the notifications NotificationCreator builds, using Robolectric's NotificationManager.
 * The voice update notification must be the only one posted, carry the given title and cancel
 * itself when tapped. It must also launch DashboardActivity with a flag marking the launch as
 * coming from a notification. The foreground notification must have a channel, be ongoing, and be
 * the same object on a second call.
 */
package com.misavex.connectnext.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationCreatorTest {

    @Test
    public void voiceUpdateNotificationOpensDashboardOnItsUpdateScreen() {
        Application context = RuntimeEnvironment.getApplication();
        NotificationCreator.notifyMihupUpdateNotification(context, "Update available", "New voice pack");

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, Shadows.shadowOf(manager).size());
        Notification notification = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Update available", notification.extras.getString(Notification.EXTRA_TITLE));
        // This tests the single bit; other flags may be set as well.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // The shadow exposes the Intent the PendingIntent wraps, which a real PendingIntent does
        // not reveal.
        ShadowPendingIntent pendingIntent = Shadows.shadowOf(notification.contentIntent);
        assertTrue(pendingIntent.isActivityIntent());
        Intent intent = pendingIntent.getSavedIntent();
        assertEquals("com.misavex.connectnextappone.ui.activities.DashboardActivity", intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("EXTRA_LAUNCH_FROM_NOTIFICATION", false));
    }

    @Test
    public void servicesShareOneOngoingForegroundNotification() {
        Application context = RuntimeEnvironment.getApplication();
        Notification notification = NotificationCreator.getNotification(context);
        assertNotNull(notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // assertSame checks identity, so the creator must return a cached instance instead of
        // building a new one.
        assertSame(notification, NotificationCreator.getNotification(context));
    }
}
