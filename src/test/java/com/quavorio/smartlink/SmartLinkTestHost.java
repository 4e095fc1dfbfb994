package com.quavorio.smartlink;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.misavex.connectnext.services.CHTSService;
import com.misavex.standin.headunit.SmartLinkHeadUnit;
import com.quavorio.smartlink.client.ISalClientCallback;
import com.quavorio.smartlink.client.SalLibClient;
import com.quavorio.tsr.service.RCAService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Brings up the app's HTS service with Bluetooth on, for tests that link a head unit to it. */
public final class SmartLinkTestHost {

    private SmartLinkTestHost() {
    }

    /**
     * Creates the app's CHTSService (it starts listening for the head unit), lets the SAL client
     * bind to it and initialises the client with the given callback.
     */
    public static ServiceController<CHTSService> startHts(ISalClientCallback callback) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ServiceController<CHTSService> controller = bindHtsService();
        SalLibClient.getInstance().init(app, callback);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Creates the app's CHTSService and hands its binder to the app's bindService (the SAL client binds by action). */
    public static ServiceController<CHTSService> bindHtsService() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<CHTSService> controller = Robolectric.buildService(CHTSService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CHTSService.class),
                controller.get().onBind(new Intent("org.android.service.htsService")));
        return controller;
    }

    /** Creates the app's RCAService and hands its binder to the app's bindService, as the system binds it. */
    public static ServiceController<RCAService> bindRcaService() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<RCAService> controller = Robolectric.buildService(RCAService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RCAService.class),
                controller.get().onBind(new Intent(app, RCAService.class)));
        return controller;
    }

    /**
     * Drops the head unit and destroys the HTS service once the service has handled the link
     * going down (it listens again): destroyed mid-teardown, its late listener would leave a
     * stale server socket that the next test's head unit connects to.
     */
    public static void stopHts(ServiceController<CHTSService> hts, SmartLinkHeadUnit headUnit)
            throws InterruptedException {
        if (headUnit != null) {
            headUnit.disconnect();
            headUnit.awaitPhoneListening(8000);
        }
        if (hts != null) {
            hts.destroy();
        }
    }

    /** Runs the main looper until the condition holds or the time is up. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
