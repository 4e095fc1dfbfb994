/*
 * Service that returns null from onBind, so it rejects binding, and overrides no other lifecycle
 * method.
 */
package com.misavex.connectnext.connection.androidauto;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AndroidAutoConnectionService extends Service {
    public AndroidAutoConnectionService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
