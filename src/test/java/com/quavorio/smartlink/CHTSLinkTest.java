package com.quavorio.smartlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.misavex.connectnext.services.CHTSService;
import com.misavex.standin.headunit.SmartLinkHeadUnit;
import com.quavorio.smartlink.client.IConnectionStateListener;
import com.quavorio.smartlink.client.ISalClientCallback;
import com.quavorio.smartlink.client.SalLibClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CHTSLinkTest {

    private ServiceController<CHTSService> hts;
    private SmartLinkHeadUnit headUnit;
    private IConnectionStateListener listener;

    @After
    public void tearDown() throws Exception {
        SalLibClient.getInstance().unregisterConnectionStateListener(listener);
        SmartLinkTestHost.stopHts(hts, headUnit);
    }

    @Test
    public void headUnitConnectingOverBluetoothReachesListenersUpAndDown() throws Exception {
        CopyOnWriteArrayList<String> states = new CopyOnWriteArrayList<>();
        hts = SmartLinkTestHost.startHts(new ISalClientCallback() {
            @Override
            public void onConnectedToServer() {
            }

            @Override
            public void onDisconnectedFromServer() {
            }
        });
        // recorded as "<connected>/<link type>"; link type 1 is Bluetooth
        listener = (connected, linkType) -> states.add(connected + "/" + linkType);
        SalLibClient.getInstance().registerConnectionStateListener(listener);

        headUnit = new SmartLinkHeadUnit();
        headUnit.connect(5000);
        assertTrue(headUnit.awaitLinkUp(8000));
        assertTrue(SmartLinkTestHost.waitFor(() -> states.contains("true/1"), 8000));
        assertTrue(Utils.isHUConnected(hts.get()));
        // after the handshake the phone's service manager speaks first, with its supported apps
        assertTrue(SmartLinkTestHost.waitFor(() -> !headUnit.serviceManagerMessages().isEmpty(), 5000));
        assertTrue(headUnit.serviceManagerMessages().get(0).startsWith("Sl_Supported_Apps"));

        headUnit.disconnect();
        assertTrue(SmartLinkTestHost.waitFor(() -> states.contains("false/1"), 8000));
        assertEquals(false, Utils.isHUConnected(hts.get()));
    }
}
