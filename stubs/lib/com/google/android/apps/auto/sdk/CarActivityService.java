// Stand-in for the Android Auto SDK's com.google.android.apps.auto.sdk.CarActivityService (SDK and car host not served here).
package com.google.android.apps.auto.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Names the car screen's activity. The car host binds this service to draw that activity on the
 * car; with no car host here, starting the service opens the activity on this device.
 */
public abstract class CarActivityService extends Service {
    public abstract Class<? extends CarActivity> getCarActivity();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent activity = new Intent(this, getCarActivity());
        activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(activity);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
