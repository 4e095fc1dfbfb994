/*
 * Drives an update check from a head-unit discovery message down to the package landing on the
 * head unit. setUp installs the key store, starts the cloud and the head unit, signs in, joins the
 * head-unit Wi-Fi and registers a handler for the update manager's app id. The handler records
 * each command and answers the configuration update. It then binds the HTS service, starts
 * ConnectNextService, fires the Wi-Fi receiver and waits for first an authenticated link and then
 * a live session. The test hands UpdateManager a discovery JSON and waits for the file on the head
 * unit. It then checks the bytes, the number of update-info requests and the first command sent.
 * tearDown takes the pieces down in roughly reverse order.
 */
package com.misavex.connectnextappone.services.updatemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.services.CHTSService;
import com.misavex.connectnextappone.services.ServicesTestHost;
import com.misavex.connectnextappone.services.connectnext.ConnectNextService;
import com.misavex.connectnextappone.services.connectnext.receivers.WifiStatusReceiver;
import com.misavex.standin.cloud.CloudDataSet;
import com.misavex.standin.cloud.CloudStandIn;
import com.misavex.standin.headunit.HeadUnitStandIn;
import com.misavex.standin.keystore.AndroidKeyStoreStandIn;
import com.quavorio.smartlink.SmartLinkTestHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Update manager: the head unit's update discovery, update info from the cloud, the package downloaded and transferred. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /**
     * The VIN goes into the veh_det part of the discovery message.
     */
    private static final String VIN = "MAT600000STANDIN1";

    /**
     * CopyOnWriteArrayList lets the TPA handler append commands while the test thread reads the
     * list without locking.
     */
    private final List<String> mCommands = new CopyOnWriteArrayList<>();
    private Application mApp;
    private CloudStandIn mCloud;
    private ServiceController<ConnectNextService> mService;
    private ServiceController<CHTSService> mHts;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        // The key store is installed before the cloud, the head unit and sign-in are set up.
        AndroidKeyStoreStandIn.install();
        mCloud = ServicesTestHost.startCloud();
        HeadUnitStandIn.start();
        ServicesTestHost.signIn(mApp, "update.driver@example.com");
        ServicesTestHost.joinHeadUnitWifi(mApp);
        // The head unit's update manager accepts a vehicle-configuration update and asks for its file.
        HeadUnitStandIn.registerTpaHandler("com.misavex.updatemanger", (appId, data, unit) -> {
            mCommands.add(data.optString("cmd"));
            return "vehicle_config_update".equals(data.optString("cmd"))
                    ? new JSONObject().put("cmd", "vehicle_config_update_stat").put("status", 0) : null;
        });
        // the app's connection service, started with the app, sets the update manager up
        mHts = SmartLinkTestHost.bindHtsService();
        // The service is created and given one start command (flags 0, start id 1), as the system
        // does when the app starts it.
        mService = Robolectric.buildService(ConnectNextService.class).create().startCommand(0, 1);
        // The receiver is called by hand with NETWORK_STATE_CHANGED_ACTION once the service
        // exists, so the service can react to the Wi-Fi change.
        new WifiStatusReceiver().onReceive(mApp, new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        // The link must be authenticated first; the session wait that follows would otherwise time
        // out.
        ServicesTestHost.await("head-unit link", HeadUnitStandIn::isLinkAuthenticated);
        // the app sends TPA data only once its session is up (discovery done)
        ServicesTestHost.await("session established", () -> Boolean.TRUE.equals(ConnectionManager.getConnectNextSessionConnectionStatus()));
    }

    @After
    public void tearDown() throws Exception {
        // The services are destroyed before the connection is dropped and the head unit and cloud
        // are stopped.
        mService.destroy();
        mHts.destroy();
        ConnectionManager.disConnect(2, "test done");
        HeadUnitStandIn.stop();
        mCloud.close();
    }

    @Test
    public void newerVehicleConfigurationIsDownloadedAndTransferredToTheHeadUnit() throws Exception {
        // isConfigUpdateAvailable is true, and the installed and downloaded configuration versions
        // are both 1.00. The vehicle details give the sedan's VC and the test VIN.
        JSONObject discovery = new JSONObject()
                .put("isConfigUpdateAvailable", true)
                .put("veh_config_det", new JSONObject().put("veh_config_ver", "1.00").put("downloaded_config_ver", "1.00"))
                .put("veh_det", new JSONObject().put("vc", CloudDataSet.VC_SEDAN).put("vin", VIN));

        // The discovery is passed as a JSON string.
        UpdateManager.getInstance().checkForUpdate(mApp, discovery.toString());

        // The expected file id comes from the same CloudDataSet the cloud serves, so the id and
        // the bytes agree.
        String fileId = CloudDataSet.vehicleConfigFileId();
        ServicesTestHost.await("package on the head unit", () -> HeadUnitStandIn.receivedFile(fileId) != null);
        // The head unit must hold exactly the package bytes the data set defines, not just a file
        // with that id.
        assertArrayEquals(CloudDataSet.fotaFile(fileId), HeadUnitStandIn.receivedFile(fileId));
        // Exactly one update-info request is made for one discovery.
        assertEquals(1, mCloud.requestCount("POST api/FOTA/getUpdateInfo"));
        // The first command the head unit received is the configuration-update request the handler
        // answers.
        assertEquals("vehicle_config_update", mCommands.get(0));
    }
}
