package com.misavex.connectnext.services;

import android.os.Build;

import com.quavorio.smartlink.CHTS;
import com.misavex.connectnext.utils.NotificationCreator;

/**
 * Keeps the service in the foreground after a notifyUser call. Any failure is printed and
 * swallowed, so the caller never sees it.
 */
public class CHTSService extends CHTS {

    /**
     * Method used to start foreground service with startForeground method
     * by passing system notification id and notification object
     */
    @Override
    public void notifyUser(boolean isPrinting) {
        try {
            // On O and later a started service needs a foreground notification. Older versions
            // skip this entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Removes the current notification first so the shared one is posted again.
                stopForeground(true);
                startForeground(NotificationCreator.getNotificationId(), NotificationCreator.getNotification(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
