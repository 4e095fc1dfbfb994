package com.misavex.connectnext.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.misavex.connectnext.HeadUnitLink;
import com.misavex.connectnext.framework.DiscoveryDataProcessor;
import com.misavex.connectnext.framework.Framework;
import com.misavex.standin.headunit.HeadUnitStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {

    @After
    public void closeLink() {
        // Runs after every test, including one that opened no session, and restores the supplier
        // name that the rejected-handshake test changes, so the next test meets the default.
        HeadUnitLink.close();
        HeadUnitStandIn.state().put("supplier", "StandIn");
    }

    @Test
    public void wifiLinkAuthenticatesHeartbeatsAndStoresDiscovery() throws Exception {
        HeadUnitLink.open();

        assertTrue(HeadUnitStandIn.isLinkAuthenticated());
        // 2 is the type that HeadUnitLink.open passes to openConnection for Wi-Fi.
        assertEquals(2, ConnectionManager.getConnectNextConnectionType());
        int heartbeats = (Integer) HeadUnitStandIn.state().get("heartbeats");
        // Requires at least two heartbeats after the session is up, within await's 20 second
        // limit.
        HeadUnitLink.await("two more heartbeats", () -> (Integer) HeadUnitStandIn.state().get("heartbeats") >= heartbeats + 2);

        assertTrue(DiscoveryDataProcessor.getDiscoveryData("unique_no").contains("MAT600000STANDIN1"));
        assertEquals("StandIn", Framework.getSupplierName());
        assertEquals("MAT600000STANDIN1", Framework.getCNVin());
    }

    @Test
    public void discoveryWithoutUserDetailsOrIosAppsIsStored() throws Exception {
        // a head unit with no iOS app list and no user section in its hu_discovery
        JSONObject discovery = new JSONObject()
                .put("16R_part_no", new JSONObject().put("ECU_HW_PART_NUMBER", "SIHU0001"))
                .put("display", new JSONObject().put("width", 1280).put("height", 720))
                .put("version_details", new JSONObject().put("hu_sw", "1.0"))
                .put("compatibility&support", new JSONObject().put("cn_protocol", "1.00"))
                .put("unique_no", new JSONObject().put("vin_no", "MAT600000STANDIN2").put("vc_no", "CN3.0"))
                .put("hu_details", new JSONObject().put("supplier_name", "StandIn"))
                .put("dp_details", new JSONObject().put("app_id", "com.misavex.drivepro"))
                .put("data_size", new JSONObject().put("text", "4096"));

        // Missing sections must not make saving fail, and the stored unique_no section must hold
        // the new VIN.
        assertTrue(DiscoveryDataProcessor.saveDiscoveryData(discovery));
        assertTrue(DiscoveryDataProcessor.getDiscoveryData("unique_no").contains("MAT600000STANDIN2"));
    }

    @Test
    public void rejectedHandshakeIsRetriedThroughReEstablishConnection() throws Exception {
        HeadUnitStandIn.state().put("supplier", "UnknownSupplier");
        int links = (Integer) HeadUnitStandIn.state().get("links");
        int handshakes = (Integer) HeadUnitStandIn.state().get("handshakes");
        // prepare is used, not open, because open would wait for a session that the first
        // handshake does not give.
        android.app.Application app = HeadUnitLink.prepare();
        ConnectionManager.openConnection(app, null, 2);
        HeadUnitLink.await("handshake with an unknown supplier", () -> (Integer) HeadUnitStandIn.state().get("handshakes") > handshakes);
        // Restored only after a handshake has been seen, so the retry meets the known supplier.
        HeadUnitStandIn.state().put("supplier", "StandIn");

        HeadUnitLink.await("session after re-establishing", ConnectionManager::getConnectNextSessionConnectionStatus);
        // At least two links: the rejected one and the one re-established after it.
        assertTrue((Integer) HeadUnitStandIn.state().get("links") >= links + 2);
        // The retry counter must be back at 0 once the session stands.
        assertEquals(0, ConnectionManager.REESTABLISH_CONNECTION_RETRY);
    }

    @Test
    public void sessionAskedToReEstablishComesBackAuthenticated() throws Exception {
        HeadUnitLink.open();
        int links = (Integer) HeadUnitStandIn.state().get("links");

        assertTrue(HeadUnitStandIn.requestReEstablish());

        HeadUnitLink.await("a new authenticated link", () -> (Integer) HeadUnitStandIn.state().get("links") > links && HeadUnitStandIn.isLinkAuthenticated());
        HeadUnitLink.await("session after re-establishing", ConnectionManager::getConnectNextSessionConnectionStatus);
        // The rebuilt session stays on Wi-Fi and leaves no pending retry count.
        assertEquals(2, ConnectionManager.getConnectNextConnectionType());
        assertEquals(0, ConnectionManager.REESTABLISH_CONNECTION_RETRY);
    }
}
