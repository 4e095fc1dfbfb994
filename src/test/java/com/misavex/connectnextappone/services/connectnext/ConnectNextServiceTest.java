package com.misavex.connectnextappone.services.connectnext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Message;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.oauth.CNVCFManager;
import com.misavex.connectnext.services.CHTSService;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.services.DriveNextExecutor;
import com.misavex.connectnextappone.services.ServicesTestHost;
import com.misavex.connectnextappone.services.connectnext.receivers.WifiStatusReceiver;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.UpdateUI;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.ui.activities.VCConfigurationActivity;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.standin.cloud.CloudDataSet;
import com.misavex.standin.cloud.CloudStandIn;
import com.misavex.standin.headunit.HeadUnitStandIn;
import com.misavex.standin.keystore.AndroidKeyStoreStandIn;
import com.quavorio.smartlink.SmartLinkTestHost;
import com.squareup.otto.Subscribe;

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

/**
 * ConnectNextService with the head unit: the Wi-Fi receiver opens the link when the phone joins the head unit's
 * network, the service runs in the foreground, matches the head unit's VC/VIN with the stored vehicle and posts the
 * bus message; the head unit's DriveNext trip packets then reach the trip map.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectNextServiceTest {

    private static final String EMAIL = "link.driver@example.com";
    private static final String VIN = "MAT600000STANDIN1";

    private final List<Message> mPosted = new CopyOnWriteArrayList<>();
    private Application mApp;
    private CloudStandIn mCloud;
    private ServiceController<ConnectNextService> mService;
    private ServiceController<CHTSService> mHts;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        AndroidKeyStoreStandIn.install();
        mCloud = ServicesTestHost.startCloud();
        HeadUnitStandIn.start();
        HeadUnitStandIn.state().put("vc", CloudDataSet.VC_SEDAN);
        HeadUnitStandIn.state().put("vin", VIN);
        ServicesTestHost.signIn(mApp, EMAIL);
        ServicesTestHost.joinHeadUnitWifi(mApp);
        // The app's HTS service, which the service's SAL client binds to.
        mHts = SmartLinkTestHost.bindHtsService();
        ConnectNextApplication.getBus().register(this);
    }

    @After
    public void tearDown() throws Exception {
        ConnectNextApplication.getBus().unregister(this);
        ConnectionManager.disConnect(2, "test done");
        mService.destroy();
        mHts.destroy();
        HeadUnitStandIn.stop();
        mCloud.close();
    }

    @Subscribe
    public void onVehicleMessage(Message message) {
        mPosted.add(Message.obtain(message));
    }

    @Test
    public void joiningTheHeadUnitsWifiConnectsTheMatchingVehicleAndItsTripsArrive() throws Exception {
        ServicesTestHost.storeConnectedVehicle(mApp, CloudDataSet.VC_SEDAN, VIN);
        // What the start screen sets up for DriveNext (with the storage permissions granted) before any vehicle connects.
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DriveNextExecutor.getDriveProExecutor().initConnectNextInterface(mApp);
        DriveNextExecutor.getDriveProExecutor().initObject(mApp);
        DriveNextExecutor.getDriveProExecutor().registerDriveProExecutor(mApp);
        mService = Robolectric.buildService(ConnectNextService.class).create().startCommand(0, 1);
        assertTrue(shadowOf(mService.get()).isLastForegroundNotificationAttached());

        new WifiStatusReceiver().onReceive(mApp, new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));

        ServicesTestHost.await("head-unit link", HeadUnitStandIn::isLinkAuthenticated);
        ServicesTestHost.await("vehicle message on the bus", () -> !mPosted.isEmpty());
        assertEquals(1, mPosted.get(0).what);
        assertEquals(2, mPosted.get(0).arg1);

        JSONObject trip = new JSONObject().put("TripId", "CurrentTrip").put("Intent", "SYNC")
                .put("Content", new JSONObject().put("TripDetails", new JSONObject().put("Distance", "12.5")).toString());
        // The head unit sends its trip once DriveNext has subscribed to its data.
        ServicesTestHost.await("trip in the map", () -> HeadUnitStandIn.sendTpaData("com.misavex.drivepro", trip)
                && UpdateUI.getTripIdMap().containsKey(TripId.Current));
        assertEquals("12.5", UpdateUI.getTripDetailsJSON(UpdateUI.getTripJSON(TripId.Current)).getString("Distance"));
    }

    @Test
    public void aHeadUnitConnectingWithNoStoredVehicleAsksToConfigureIt() throws Exception {
        // First launch: no vehicle stored (nor one cached by an earlier test), a head unit of a VC the app has no
        // record of, the user's details already filled in (so notifications are shown).
        CNVCFManager.deleteConnectedVehicleFromDB();
        HeadUnitStandIn.state().put("vc", CloudDataSet.VC_HATCH);
        SharedPreferenceUtil.getInstance(mApp).writeBooleanSharePreferences("IS_USER_DETAILS_COMPLETED", true);
        mService = Robolectric.buildService(ConnectNextService.class).create().startCommand(0, 1);

        new WifiStatusReceiver().onReceive(mApp, new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));

        ServicesTestHost.await("head-unit link", HeadUnitStandIn::isLinkAuthenticated);
        ServicesTestHost.await("vehicle message on the bus", () -> !mPosted.isEmpty());
        assertEquals(3, mPosted.get(0).what);
        Intent configure = ConnectNextApplication.getInstance().getmVCNotificationIntent();
        assertEquals(VCConfigurationActivity.class.getName(), configure.getComponent().getClassName());
        assertTrue(configure.getBooleanExtra("vcConfirmation", false));
        assertFalse(configure.getBooleanExtra("vehicleAutoConfiguration", true));
    }

    @Test
    public void aHeadUnitOfAKnownModelWithNoStoredVehicleOffersToConfigureItWithItsVin() throws Exception {
        // the app knows the head unit's VC from the vehicle list, but no vehicle is configured yet
        ServicesTestHost.storeConnectedVehicle(mApp, CloudDataSet.VC_SEDAN, "MAT600000OTHERCAR");
        CNVCFManager.deleteConnectedVehicleFromDB();
        SharedPreferenceUtil.getInstance(mApp).writeBooleanSharePreferences("IS_USER_DETAILS_COMPLETED", true);
        mService = Robolectric.buildService(ConnectNextService.class).create().startCommand(0, 1);

        new WifiStatusReceiver().onReceive(mApp, new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));

        ServicesTestHost.await("vehicle message on the bus", () -> !mPosted.isEmpty());
        assertEquals(2, mPosted.get(0).what);
        Intent configure = ConnectNextApplication.getInstance().getmVCNotificationIntent();
        assertTrue(configure.getBooleanExtra("vehicleAutoConfiguration", false));
        assertEquals(VIN, configure.getStringExtra("vin"));
    }
}
