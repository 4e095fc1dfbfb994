/*
 * Checks that an accessory attached without USB permission is opened once permission arrives.
 * PermissionDialogUsbManager replaces UsbManager under Robolectric. Its requestPermission only
 * stores the PendingIntent it is handed, and openAccessory records its argument before the usual
 * shadow behaviour runs. The test attaches the accessory, starts USBAoapManager and runs the main
 * looper. It then plays the system's answer by granting permission and sending the stored intent
 * with EXTRA_PERMISSION_GRANTED set.
 */
package com.misavex.connectnext.connection.legacy;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbManager;

import java.time.Duration;

/** The legacy (AOAP) head unit's accessory, attached without permission, is opened once the user grants it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = USBAoapManagerTest.PermissionDialogUsbManager.class)
public class USBAoapManagerTest {

    /**
     * Static because Robolectric creates the shadow instance itself: the shadow writes these and
     * the test reads them, and they keep their values across tests in the same JVM.
     */
    private static PendingIntent sPermissionIntent;
    private static UsbAccessory sOpened;

    /** The permission dialog: the user's answer goes to this intent; the accessory opened is recorded. */
    @Implements(UsbManager.class)
    public static class PermissionDialogUsbManager extends ShadowUsbManager {
        @Implementation
        protected void requestPermission(UsbAccessory accessory, PendingIntent intent) {
            sPermissionIntent = intent;
        }

        @Implementation
        @Override
        protected ParcelFileDescriptor openAccessory(UsbAccessory accessory) {
            // Recorded before delegating, so the assertion depends only on the call being made,
            // not on the descriptor the shadow returns.
            sOpened = accessory;
            return super.openAccessory(accessory);
        }
    }

    @Test
    public void legacyAccessoryIsOpenedOnceTheUserGrantsPermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UsbManager usbManager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        UsbAccessory legacy = new UsbAccessory("Google, Inc.", "DemoKit", "legacy head unit", "1.0", null, "LEGACY01");
        shadowOf(usbManager).setAttachedUsbAccessory(legacy);

        USBAoapManager.getInstance().init(app, legacy);
        // Advances the main looper's clock by two seconds and runs what falls due, so delayed work
        // posted by init runs before the answer is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // the user allows it: the system grants the permission and sends the SAL intent
        shadowOf(usbManager).grantPermission(legacy);
        // If init never requested permission, sPermissionIntent is still null here and send
        // throws.
        sPermissionIntent.send(app, 0, new Intent().putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(legacy, sOpened);
    }
}
