package com.quavorio.smartlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.RemoteException;

import com.misavex.connectnext.services.CHTSService;
import com.misavex.connectnext.services.VehicleInfoService;
import com.misavex.connectnextapp.vis.IPeriodicPacketReceiver;
import com.misavex.connectnextapp.vis.IVehicleInfoService;
import com.misavex.standin.headunit.SmartLinkHeadUnit;
import com.quavorio.smartlink.apptalk.CApptalk;
import com.teldatro.client.types.EnumPacketIdentifier_X451;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CVehicleInfoServiceTest {

    private ServiceController<CHTSService> hts;
    private SmartLinkHeadUnit headUnit;
    private ServiceController<VehicleInfoService> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.destroy();
        }
        SmartLinkTestHost.stopHts(hts, headUnit);
    }

    // The 100 ms packet of the stand-in's variant (543816271208, X451 layout): 25 packets, 124
    // signals, each packet followed by its "message available" flag. It starts with BRAKE_MODULE_1
    // (two signals), so only the first three values matter here.
    private static long[] hundredMsPacket(long brakeSignal1, long brakeSignal2) {
        long[] signals = new long[124 + 25];
        signals[0] = brakeSignal1;
        signals[1] = brakeSignal2;
        signals[2] = 1;
        return signals;
    }

    private static String packetData(IVehicleInfoService vis, int id) {
        try {
            return String.valueOf(vis.getPacketData(id));
        } catch (RemoteException e) {
            throw new AssertionError(e);
        }
    }

    // Links the stand-in head unit (sending brake signals 120 and 7) and binds the service; onCreate
    // reads the handshake's part numbers, connects to the head unit's service and asks it for its
    // packets
    private IVehicleInfoService linkAndBindService() throws Exception {
        hts = SmartLinkTestHost.startHts(null);
        headUnit = new SmartLinkHeadUnit();
        headUnit.setVehicleSignals(1, hundredMsPacket(120, 7));
        headUnit.connect(5000);
        assertTrue(headUnit.awaitLinkUp(8000));
        assertTrue(SmartLinkTestHost.waitFor(
                () -> CApptalk.getInstance().getRemoteServiceInfo("VehicleInfoService") == 1, 8000));
        controller = Robolectric.buildService(VehicleInfoService.class).create();
        return IVehicleInfoService.Stub.asInterface(
                controller.get().onBind(new Intent("com.quavorio.smartlink.CVehicleInfoService")));
    }

    @Test
    public void subscriberGetsTheDecodedPacketsTheHeadUnitSends() throws Exception {
        IVehicleInfoService vis = linkAndBindService();
        assertEquals("543816271208", vis.getVariantID());
        assertEquals("MAT612345KLB00123", vis.getVINNumber());

        int brakeModule = EnumPacketIdentifier_X451.eBRAKE_MODULE_1_X451.ordinal();
        assertTrue(SmartLinkTestHost.waitFor(() -> packetData(vis, brakeModule).contains("\"01\":120"), 8000));

        CopyOnWriteArrayList<String> received = new CopyOnWriteArrayList<>();
        vis.subscribeForPeriodicPacketUpdate(new IPeriodicPacketReceiver.Stub() {
            @Override
            public void onPacketReceived(String json) {
                received.add(json);
            }
        }, brakeModule, "com.example.dashboard");
        assertTrue(vis.getSubscriptionStatus(brakeModule, "com.example.dashboard"));

        // a change on the head unit reaches the subscriber, decoded (the subscriber gets the model each period, so
        // packets polled before the change came carry the old values)
        headUnit.setVehicleSignals(1, hundredMsPacket(65000, 9));
        assertTrue(SmartLinkTestHost.waitFor(() -> !received.isEmpty() && received.get(received.size() - 1).contains("\"01\":65000"), 8000));
        JSONObject packet = new JSONObject(received.get(received.size() - 1));
        assertEquals("BRAKE_MODULE_1", packet.getString("PktName"));
        assertEquals(65000, packet.getInt("01"));
        assertEquals(9, packet.getInt("02"));
        assertEquals(1, packet.getInt("MsgAvlbl"));
    }

    @Test
    public void packetAfterAHeaderClaimingTwoGigabytesStillArrives() throws Exception {
        IVehicleInfoService vis = linkAndBindService();
        int brakeModule = EnumPacketIdentifier_X451.eBRAKE_MODULE_1_X451.ordinal();
        assertTrue(SmartLinkTestHost.waitFor(() -> packetData(vis, brakeModule).contains("\"01\":120"), 8000));

        // a bare callback header whose size field says Integer.MAX_VALUE, nothing after it, on the
        // service's channel; the unit's next packet must still be read and decoded
        Field channels = SmartLinkHeadUnit.class.getDeclaredField("serviceChannels");
        channels.setAccessible(true);
        int channel;
        synchronized (headUnit) {
            channel = ((Map<?, Integer>) channels.get(headUnit)).get("VehicleInfoService");
        }
        Method sendUnit = SmartLinkHeadUnit.class.getDeclaredMethod("sendUnit", int.class, byte[].class);
        sendUnit.setAccessible(true);
        sendUnit.invoke(headUnit, channel, ByteBuffer.allocate(16).putInt(Integer.MAX_VALUE).putInt(3).putInt(1).putInt(0).array());
        headUnit.setVehicleSignals(1, hundredMsPacket(65000, 9));
        assertTrue(SmartLinkTestHost.waitFor(() -> packetData(vis, brakeModule).contains("\"01\":65000"), 8000));
    }
}
