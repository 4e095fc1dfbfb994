/*
 * Plugs a head unit in as a USB accessory and checks three things: the app opens an authenticated
 * CN3.0 session when permission is already granted, it opens one after the user grants a
 * permission request, and a detach broadcast closes it. The custom UsbManager shadow makes
 * openAccessory return a descriptor whose fd is the phone's end of a loopback TCP connection, and
 * HeadUnitStandIn serves the other end. Each test must call plugInHeadUnit first. It sets the
 * static sPhoneEnd that openAccessory reads and the mHeadUnitEnd that tearDown closes.
 */
package com.misavex.connectnextappone.services.connectnext.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.framework.DiscoveryDataProcessor;
import com.misavex.connectnextappone.services.ServicesTestHost;
import com.misavex.connectnextappone.ui.activities.base.BaseActivity;
import com.misavex.standin.cloud.CloudStandIn;
import com.misavex.standin.headunit.HeadUnitStandIn;
import com.misavex.standin.keystore.AndroidKeyStoreStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbManager;

import java.io.File;
import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.SocketChannel;

/**
 * Auto-connect on USB: the head unit's accessory attaching (which the system hands to the launcher) opens the CN3.0
 * link over the accessory, and its detaching makes the receiver close it. Robolectric's UsbManager opens an accessory
 * as a plain file; here it opens a loopback socket whose far end the head-unit stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = USBStatusReceiverTest.HeadUnitUsbManager.class)
public class USBStatusReceiverTest {

    private static final String VIN = "MAT600000STANDINU";

    /**
     * Static because the shadow is a static nested class that Robolectric instantiates itself;
     * openAccessory can only reach the channel this way.
     */
    private static SocketChannel sPhoneEnd;
    /**
     * Filled by the shadow's requestPermission so the second test can play the user's answer back
     * to the app.
     */
    private static PendingIntent sPermissionIntent;

    private Application mApp;
    private CloudStandIn mCloud;
    /**
     * The head unit's end of the socket; it belongs to the test and is closed in tearDown.
     */
    private Socket mHeadUnitEnd;

    /** The accessory's descriptor is the phone's end of the socket. */
    @Implements(UsbManager.class)
    public static class HeadUnitUsbManager extends ShadowUsbManager {
        @Implementation
        @Override
        protected ParcelFileDescriptor openAccessory(UsbAccessory accessory) {
            try {
                // A real file is opened only to obtain a ParcelFileDescriptor; its int descriptor
                // is overwritten below, so reads and writes on it reach the socket instead.
                File file = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("usb").toFile(), "accessory");
                ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file,
                        ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
                // Reads the channel's private fdVal field by reflection; a channel class without
                // that field throws here, which is rethrown as IllegalStateException.
                Field socketFd = sPhoneEnd.getClass().getDeclaredField("fdVal");
                socketFd.setAccessible(true);
                Field fd = FileDescriptor.class.getDeclaredField("fd");
                fd.setAccessible(true);
                // From here the descriptor and sPhoneEnd share one OS descriptor, so the app
                // closing the accessory descriptor closes the phone's end as well.
                fd.setInt(descriptor.getFileDescriptor(), socketFd.getInt(sPhoneEnd));
                return descriptor;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** The permission dialog: the user's answer goes to this intent. */
        @Implementation
        protected void requestPermission(UsbAccessory accessory, PendingIntent intent) {
            // Only records the intent; the app hears nothing until the test calls send on it.
            sPermissionIntent = intent;
        }
    }

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        AndroidKeyStoreStandIn.install();
        mCloud = ServicesTestHost.startCloud();
        ServicesTestHost.signIn(mApp, "usb.driver@example.com");
        shadowOf(mApp.getPackageManager()).getInternalMutablePackageInfo(mApp.getPackageName()).signatures =
                new Signature[]{new Signature("3082010a0282010100c0ffee")};
    }

    @After
    public void tearDown() throws Exception {
        // Code 1 matches the connection type the tests assert for a USB session.
        ConnectionManager.disConnect(1, "test done");
        // The phone's end is the app's to close: closing the head unit's end ends its reader.
        mHeadUnitEnd.close();
        HeadUnitStandIn.stop();
        // Puts back the default vin in HeadUnitStandIn's static state for other test classes.
        HeadUnitStandIn.state().put("vin", "MAT600000STANDIN1");
        mCloud.close();
    }

    /** The head unit is plugged in: its accessory is attached, and the stand-in serves the far end of its descriptor. */
    private UsbAccessory plugInHeadUnit() throws Exception {
        // Port 0 lets the OS pick a free port, and a backlog of 1 is enough for the single
        // connect; the server socket closes after accept while both connected ends stay open.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            sPhoneEnd = SocketChannel.open(new InetSocketAddress(InetAddress.getLoopbackAddress(), server.getLocalPort()));
            // accept returns once the channel has connected, so both ends exist before the head
            // unit starts serving.
            mHeadUnitEnd = server.accept();
        }
        HeadUnitStandIn.state().put("vin", VIN);
        // The head unit reads from its socket's input and writes to its output; the app reaches
        // the other direction through the accessory descriptor.
        HeadUnitStandIn.serve(mHeadUnitEnd.getInputStream(), mHeadUnitEnd.getOutputStream());
        UsbAccessory headUnit = new UsbAccessory("Tata Motors", "Gen3", "head unit", "1.0.0", null, "HU0001");
        // Marks the accessory as attached without granting permission, leaving that choice to each
        // test.
        shadowOf((UsbManager) mApp.getSystemService(Context.USB_SERVICE)).setAttachedUsbAccessory(headUnit);
        return headUnit;
    }

    @Test
    public void accessoryAttachOpensAnAuthenticatedSessionAndDetachClosesIt() throws Exception {
        UsbAccessory headUnit = plugInHeadUnit();
        // Granted before the launch, so the app can open the accessory at once instead of asking.
        shadowOf((UsbManager) mApp.getSystemService(Context.USB_SERVICE)).grantPermission(headUnit);

        // The attach intent reaches BaseActivity, created and resumed by setup, in the same way
        // the system hands it to the launcher.
        Robolectric.buildActivity(BaseActivity.class, new Intent(UsbManager.ACTION_USB_ACCESSORY_ATTACHED)
                .putExtra(UsbManager.EXTRA_ACCESSORY, headUnit)).setup();

        ServicesTestHost.await("authenticated link", HeadUnitStandIn::isLinkAuthenticated);
        ServicesTestHost.await("session established", ConnectionManager::getConnectNextSessionConnectionStatus);
        assertEquals(1, ConnectionManager.getConnectNextConnectionType());
        String unique = DiscoveryDataProcessor.getDiscoveryData("unique_no");
        assertTrue(unique, unique.contains(VIN));

        // The detach goes straight to USBStatusReceiver; the wait below passes once the app
        // reports the session as not connected.
        new USBStatusReceiver().onReceive(mApp,
                new Intent(UsbManager.ACTION_USB_ACCESSORY_DETACHED).putExtra(UsbManager.EXTRA_ACCESSORY, headUnit));

        ServicesTestHost.await("session closed", () -> !ConnectionManager.getConnectNextSessionConnectionStatus());
    }

    @Test
    public void accessoryAttachWithoutPermissionOpensTheSessionOnceTheUserGrantsIt() throws Exception {
        UsbAccessory headUnit = plugInHeadUnit();

        Robolectric.buildActivity(BaseActivity.class, new Intent(UsbManager.ACTION_USB_ACCESSORY_ATTACHED)
                .putExtra(UsbManager.EXTRA_ACCESSORY, headUnit)).setup();
        // Without permission the app cannot open the accessory, so no link exists yet; instead it
        // has asked for permission, which the shadow stored in sPermissionIntent.
        assertFalse(HeadUnitStandIn.isLinkAuthenticated());

        // the user allows it: the system grants the permission and sends the app's intent with the accessory
        shadowOf((UsbManager) mApp.getSystemService(Context.USB_SERVICE)).grantPermission(headUnit);
        sPermissionIntent.send(mApp, 0, new Intent().putExtra(UsbManager.EXTRA_ACCESSORY, headUnit)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        // Runs the main looper so the broadcast sent through the PendingIntent reaches its
        // receiver before the waits begin.
        shadowOf(Looper.getMainLooper()).idle();

        ServicesTestHost.await("authenticated link", HeadUnitStandIn::isLinkAuthenticated);
        ServicesTestHost.await("session established", ConnectionManager::getConnectNextSessionConnectionStatus);
        assertEquals(1, ConnectionManager.getConnectNextConnectionType());
    }
}
