// Restored from its compiled class after the foundation developer deleted this file by mistake; its comments were lost.
package com.quavorio.smartlink;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.quavorio.smartlink.CHTS;
import com.quavorio.smartlink.client.ISalClientCallback;
import com.quavorio.smartlink.client.SalLibClient;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

public final class SmartLinkTestHost {
    private SmartLinkTestHost() {
    }

    public static ServiceController<HtsService> startHts(ISalClientCallback callback) {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((Application)app).grantPermissions(new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH"});
        Shadows.shadowOf((BluetoothAdapter)BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ServiceController controller = Robolectric.buildService(HtsService.class).create();
        Shadows.shadowOf((Application)app).setComponentNameAndServiceForBindService(new ComponentName((Context)app, HtsService.class), ((HtsService)((Object)controller.get())).onBind(new Intent("org.android.service.htsService")));
        SalLibClient.getInstance().init((Context)app, callback);
        Shadows.shadowOf((Looper)Looper.getMainLooper()).idle();
        return controller;
    }

    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf((Looper)Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20L);
        }
        return false;
    }

    public static class HtsService
    extends CHTS {
        public void notifyUser(boolean hasConnectedStatus) {
        }
    }
}
