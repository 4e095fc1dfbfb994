/*
 * Starts and stops the two services named in IServiceConstants through a lazily created singleton.
 * Each call builds an explicit intent with Utils from the application context. Below Android O it
 * starts the service with startService, and from O on with startForegroundService. Stopping always
 * uses stopService. Any other name, a null context or an empty name is ignored.
 */
package com.quavorio.smartlink.service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavorio.smartlink.Utils;

public final class CServiceLoader implements IServiceLoader {
    private static final String TAG = "CServiceLoader";
    private static CServiceLoader mInstance = null;

    private CServiceLoader() {
    }

    /**
     * Double-checked locking takes the class lock only while no instance exists yet.
     */
    public static CServiceLoader getInstance() {
        if (mInstance == null) {
            synchronized (CServiceLoader.class) {
                if (mInstance == null) {
                    mInstance = new CServiceLoader();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void loadService(Context ctx, String serviceName) {

        // Null context or a null or empty name returns without doing anything.
        if (ctx == null || TextUtils.isEmpty(serviceName)) {
            return;
        }

        switch (serviceName) {
            case IServiceConstants.VIS_SERVICE:
            case IServiceConstants.HTS_SERVICE:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    ctx.getApplicationContext().startService(Utils.convertImplicitToExplicitIntent(
                            ctx.getApplicationContext(), serviceName));
                } else {
                    ctx.getApplicationContext().startForegroundService(
                            Utils.convertImplicitToExplicitIntent(ctx.getApplicationContext(),
                                    serviceName));
                }
                break;
        }
    }

    @Override
    public void unloadService(Context ctx, String serviceName) {
        if (ctx == null || TextUtils.isEmpty(serviceName)) {
            return;
        }

        switch (serviceName) {
            case IServiceConstants.VIS_SERVICE:
            case IServiceConstants.HTS_SERVICE:
                ctx.getApplicationContext().stopService(Utils.convertImplicitToExplicitIntent(
                        ctx.getApplicationContext(), serviceName));
                break;
        }
    }
}
