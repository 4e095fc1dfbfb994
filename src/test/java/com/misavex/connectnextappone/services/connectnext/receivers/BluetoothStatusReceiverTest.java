/*
 * Drives BluetoothStatusReceiver with an ACL-connected broadcast for a Robolectric Bluetooth
 * device and checks that a full session comes up. setUp installs the key store, starts the cloud
 * and signs a user in. The test then wires HeadUnitStandIn to the RFCOMM socket's streams before
 * delivering the broadcast. tearDown disconnects, stops the head unit and puts back its default
 * vin, because HeadUnitStandIn's state is static and outlives this class. The test waits on both
 * the head unit's view of the link and the app's view (session status, connection type, discovery
 * data).
 */
package com.misavex.connectnextappone.services.connectnext.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.Signature;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connection.bluetooth.BTConnection;
import com.misavex.connectnext.framework.DiscoveryDataProcessor;
import com.misavex.connectnextappone.services.ServicesTestHost;
import com.misavex.standin.cloud.CloudStandIn;
import com.misavex.standin.headunit.HeadUnitStandIn;
import com.misavex.standin.keystore.AndroidKeyStoreStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;

/** Auto-connect on Bluetooth: the head unit's ACL connection makes the receiver open the CN3.0 link over RFCOMM. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothStatusReceiverTest {

    /**
     * Differs from the default vin restored in tearDown, so finding it in unique_no shows the
     * discovery data came from this run's head unit.
     */
    private static final String VIN = "MAT600000STANDINB";

    private Application mApp;
    private CloudStandIn mCloud;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        AndroidKeyStoreStandIn.install();
        mCloud = ServicesTestHost.startCloud();
        ServicesTestHost.signIn(mApp, "bt.driver@example.com");
        // An installed app is signed; the host's package record has no signature until given one.
        shadowOf(mApp.getPackageManager()).getInternalMutablePackageInfo(mApp.getPackageName()).signatures =
                new Signature[]{new Signature("3082010a0282010100c0ffee")};
    }

    @After
    public void tearDown() throws Exception {
        // Type code 0 matches the connection type the test asserts for this Bluetooth session, so
        // an open session does not carry into the next test.
        ConnectionManager.disConnect(0, "test done");
        HeadUnitStandIn.stop();
        HeadUnitStandIn.state().put("vin", "MAT600000STANDIN1");
        mCloud.close();
    }

    @Test
    public void headUnitsBluetoothConnectionOpensAnAuthenticatedSession() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice headUnit = adapter.getRemoteDevice("00:11:22:33:44:55");
        // Robolectric hands every RFCOMM client the same socket; the head unit serves its other ends.
        ShadowBluetoothSocket link = Shadow.extract(headUnit.createRfcommSocketToServiceRecord(BTConnection.mUUID));
        // Set before serve, so what the head unit sends over this link carries VIN, which the last
        // assertion looks for.
        HeadUnitStandIn.state().put("vin", VIN);
        // The head unit reads what the app writes through the output sink and feeds what the app
        // reads through the input feeder.
        HeadUnitStandIn.serve(link.getOutputStreamSink(), link.getInputStreamFeeder());

        // onReceive is called directly, as the system would deliver it; the connection work
        // continues asynchronously, hence the awaits below.
        new BluetoothStatusReceiver().onReceive(mApp,
                new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, headUnit));

        // Both waits are needed: the head unit can see its side authenticated before the app
        // records the session as established.
        ServicesTestHost.await("authenticated link", HeadUnitStandIn::isLinkAuthenticated);
        ServicesTestHost.await("session established", ConnectionManager::getConnectNextSessionConnectionStatus);
        assertEquals(0, ConnectionManager.getConnectNextConnectionType());
        String unique = DiscoveryDataProcessor.getDiscoveryData("unique_no");
        assertTrue(unique, unique.contains(VIN));
    }
}
