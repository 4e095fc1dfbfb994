package com.misavex.connectnext;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.Signature;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connection.wifi.WiFiConnection;
import com.misavex.standin.headunit.HeadUnitStandIn;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Test helper: the phone's Wi-Fi names this machine as gateway and the head-unit stand-in serves. The SDK is started
 * by the app's own start (ConnectNextApplication.onCreate).
 */
public final class HeadUnitLink {

    private HeadUnitLink() {
    }

    /** Starts the stand-in and points the Wi-Fi transport at the stand-in (no connection yet). */
    public static Application prepare() throws Exception {
        HeadUnitStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // An installed app is signed; the host's package record has no signature until given one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082010a0282010100c0ffee")};
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = 0x0100007f; // 127.0.0.1, low byte first
        shadowOf(wifi).setDhcpInfo(dhcp);
        WiFiConnection.setSSID("Tata Motors HU");
        return app;
    }

    /** prepare() and an established ConnectNext session over Wi-Fi. */
    public static Application open() throws Exception {
        Application app = prepare();
        ConnectionManager.openConnection(app, null, 2);
        await("session established", ConnectionManager::getConnectNextSessionConnectionStatus);
        return app;
    }

    public static void close() {
        ConnectionManager.disConnect(2, "test done");
        await("session closed", () -> !ConnectionManager.getConnectNextSessionConnectionStatus());
        HeadUnitStandIn.stop();
    }

    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
