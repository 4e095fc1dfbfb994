/*
 * Declares a service with no behavior of its own; onBind returns null, so clients cannot bind to
 * it.
 */
package com.misavex.connectnextappone.services.connectnext.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class DataUploadService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
