/*
 * Drives VISController against a fake vehicle info service and checks how incoming packets become
 * signal values. Before each test the fake binder is registered for VehicleInfoService, the
 * controller is built and the main looper is run so the bind completes and the fake captures the
 * packet receiver. After each test the controller is cleared. Tests push JSON packets into that
 * receiver and read values back through the static getSignalData_legacy, so the controller's
 * signal store is shared between packet delivery and queries. Packets are built from the same
 * CVISdata table the controller decodes with.
 */
package com.misavex.connectnext.legacy.vehicleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;

import com.misavex.connectnext.services.VehicleInfoService;
import com.misavex.connectnextapp.aidl.IConnectionNotifier;
import com.misavex.connectnextapp.vis.IPeriodicPacketReceiver;
import com.misavex.connectnextapp.vis.IVehicleInfoService;
import com.teldatro.client.types.EnumPacketIdentifier_Hexa;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VISControllerTest {

    /** The legacy vehicle info service as VISController binds it: one variant, hands over the packet receiver. */
    private static final class LegacyVehicleInfoService extends IVehicleInfoService.Stub {
        /**
         * Holds the receiver from the last subscribe call, since each call overwrites it;
         * subscribed keeps every packet id in call order, duplicates included.
         */
        IPeriodicPacketReceiver receiver;
        /**
         * Returned by getVariantID; a test reassigns it before a subscription call to choose which
         * variant the controller serves.
         */
        String variant = "544216271202";
        final List<Integer> subscribed = new ArrayList<>();

        @Override public int getPlatformInfo() { return 1; }
        @Override public String getPacketData(int id) { return ""; }
        /**
         * Only subscribe records anything, and unsubscribe does nothing, so the list only grows
         * until a test clears it.
         */
        @Override public void subscribeForPeriodicPacketUpdate(IPeriodicPacketReceiver recv, int packetName, String packageName) { receiver = recv; subscribed.add(packetName); }
        @Override public void unSubscribeForPeriodicPacketUpdate(IPeriodicPacketReceiver recv, int packetName, String packageName) { }
        @Override public boolean getSubscriptionStatus(int packetName, String packageName) { return false; }
        @Override public String getVINNumber() { return "VIN"; }
        @Override public String getVariantID() { return variant; }
        @Override public String get16RPartNumber() { return ""; }
        @Override public long getLastHUDataUpdateTime() { return 0; }
        @Override public String getTime() { return ""; }
        @Override public void subscribeForConnectionNotification(IConnectionNotifier connectionNotifier, String packageName) { }
        @Override public void unsubscribeForConnectionNotification(String packageName) { }
        @Override public String getConnectNextServiceVersion() { return ""; }
        @Override public void registerProcessDeath(IBinder binder, String clientPackageName) { }
        @Override public int getConnectionMode() { return 1; }
        @Override public String getVCInfo() { return ""; }
        @Override public boolean getVehicleInfoTransferStatus(int packetName) { return false; }
    }

    private final LegacyVehicleInfoService mService = new LegacyVehicleInfoService();
    private VISController mController;

    @Before
    public void bindLegacyService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VehicleInfoService.class), mService);
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(true);
        // A static field, so this value stays set for any later test in the same JVM.
        VISController.mConnection = true;
        mController = new VISController(app);
        // The bind's onServiceConnected is posted to the main looper; without this idle the
        // receiver would still be null at the assertion below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("subscribed for packets", mService.receiver);
    }

    @After
    public void unbindLegacyService() {
        mController.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void packetsOfEachVariantBecomeScaledSignalValues() throws Exception {
        // X0 / HEXA battery packet: raw * resolution + offset
        mService.receiver.onPacketReceived(packet("BATTERY_MODULE_1", 2, 120, 6500));
        assertEquals(20.0, value(5), 1e-6);
        assertEquals(12.5, value(6), 1e-6);
        // X205 names its packets with a suffix
        mService.receiver.onPacketReceived(packet("BATTERY_MODULE_1_X205", 2, 100, 6500));
        // Signal 5 now reads 10.0 where it read 20.0, so a later packet of another variant
        // replaces the stored value.
        assertEquals(10.0, value(5), 1e-6);
        // X104 / X445 / X451 mood-light packets, named as their parsers emit them
        mService.receiver.onPacketReceived(packet("MOODLIGHT_MODULE", 4, 2));
        // The expected values equal the raw values sent, 4 and 2 here and 1 below.
        assertEquals(4.0, value(264), 1e-6);
        assertEquals(2.0, value(242), 1e-6);
        mService.receiver.onPacketReceived(packet("HU_MOODLIGHT", 1));
        assertEquals(1.0, value(295), 1e-6);
    }

    @Test
    public void hexaSubscribesEachPacketTheTableDecodesByItsHexaIdentifier() throws Exception {
        mService.variant = "287016271241";
        mService.subscribed.clear();
        // Clearing first leaves only the ids this call subscribes, and the changed variant must
        // make the controller subscribe by HEXA identifiers.
        VISController.smartLinkSubscriptionCall(true);

        // The service reads a HEXA subscription against EnumPacketIdentifier_Hexa.
        Set<String> subscribed = new HashSet<>();
        for (int packetId : mService.subscribed) {
            // Maps each subscribed int back to the HEXA enum constant at that ordinal and drops
            // its first character to get the table key; an id beyond the enum's range throws and
            // fails the test.
            subscribed.add(EnumPacketIdentifier_Hexa.values()[packetId].name().substring(1));
        }
        Set<String> decodable = new HashSet<>();
        for (EnumPacketIdentifier_Hexa packet : EnumPacketIdentifier_Hexa.values()) {
            // The names the decode table knows form the expected set; comparing sets ignores order
            // and repeated subscriptions, but any missing or extra packet fails.
            if (CVISdata.getpacketdata().containsKey(packet.name().substring(1))) {
                decodable.add(packet.name().substring(1));
            }
        }
        assertEquals(decodable, subscribed);
    }

    @Test
    public void severalSignalIdsAreAnsweredTogether() throws Exception {
        mService.receiver.onPacketReceived(packet("BATTERY_MODULE_1", 2, 120, 6500));
        JSONArray signals = new JSONObject(VISController.getSignalData_legacy(new int[]{5, 6})).getJSONArray("Signals");
        assertEquals(2, signals.length());
        // Index 1 holds 12.5, the value signal 6 has after this packet, so the answer keeps the
        // order of the requested ids.
        assertEquals(12.5, signals.getJSONObject(1).getDouble("Value"), 1e-6);
    }

    @Test
    public void gpsSignalIsAnsweredWithItsNmeaText() throws Exception {
        String nmea = "$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47";
        // The NMEA sentence goes into slot 01 as text rather than a number and must come back
        // unchanged as a string Value.
        mService.receiver.onPacketReceived(new JSONObject().put("PktName", "GPS_NMEA_DATA").put("MsgAvlbl", 1).put("01", nmea).toString());
        JSONObject signal = new JSONObject(VISController.getSignalData_legacy(new int[]{322})).getJSONArray("Signals").getJSONObject(0);
        assertEquals(nmea, signal.getString("Value"));
    }

    /** A packet as the teldatro parsers emit it; slots beyond the given raw values are 0. */
    private static String packet(String name, int... raw) throws Exception {
        JSONObject packet = new JSONObject().put("PktName", name).put("MsgAvlbl", 1);
        // The name must be a key of CVISdata's table, and its list size decides how many slots the
        // packet carries.
        int size = CVISdata.getpacketdata().get(name).size();
        for (int slot = 1; slot <= size; slot++) {
            // Slot keys have two digits, so slot 1 is "01" and slot 12 is "12". With raw values
            // (2, 120, 6500), slots 01 to 03 get those values and the rest get 0.
            packet.put(String.format("%02d", slot), slot <= raw.length ? raw[slot - 1] : 0);
        }
        return packet.toString();
    }

    private static double value(int signalId) throws Exception {
        JSONObject signal = new JSONObject(VISController.getSignalData_legacy(new int[]{signalId})).getJSONArray("Signals").getJSONObject(0);
        // A signal that no packet has filled fails here instead of yielding a default value.
        assertEquals("1", signal.getString("MsgAvlbl"));
        return signal.getDouble("Value");
    }
}
