/*
 * When notifyUser is called on Android 8.0 (API 26) or later, puts the service in the foreground
 * with NotificationCreator's id and notification; earlier versions do nothing.
 */
package com.misavex.connectnext.services;

import android.os.Build;

import com.quavorio.smartlink.CVehicleInfoService;
import com.misavex.connectnext.utils.NotificationCreator;

public class VehicleInfoService extends CVehicleInfoService {

    @Override
    public void notifyUser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NotificationCreator.getNotificationId(), NotificationCreator.getNotification(this));
        }
    }
}
