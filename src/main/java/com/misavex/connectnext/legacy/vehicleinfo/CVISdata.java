/*
 * Builds three fixed lookup tables from literals, each new on every call, and the class keeps no
 * fields or state between calls. The first is a map from packet-name strings to ordered lists of
 * CSignal entries. The second is a SparseArray of CSignaldata keyed by integer signal number. The
 * third is a list of CVehicle objects, each pairing a string with a map from packet name to an
 * enum ordinal. The tables meet through shared values: every integer a CSignal carries is a key of
 * the signal table, and the vehicle maps use packet-name strings like those that key the packet
 * table. Since no method reads another's output, they may be called in any order.
 */
package com.misavex.connectnext.legacy.vehicleinfo;

import android.util.SparseArray;

import com.misavex.connectnext.legacy.vehicleinfo.models.CSignal;
import com.misavex.connectnext.legacy.vehicleinfo.models.CSignaldata;
import com.misavex.connectnext.legacy.vehicleinfo.models.CVehicle;
import com.teldatro.client.types.EnumPacketIdentifier;
import com.teldatro.client.types.EnumPacketIdentifier_Hexa;
import com.teldatro.client.types.EnumPacketIdentifier_X104;
import com.teldatro.client.types.EnumPacketIdentifier_X205;
import com.teldatro.client.types.EnumPacketIdentifier_X451;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static methods and declares no fields or explicit constructor, so nothing here needs
 * an instance and two calls to the same method never share objects.
 */
public class CVISdata {

    /**
     * Returns a new HashMap holding 76 packet names: an unsuffixed family, a family ending in
     * _X205, and AMT_1. Each name maps to its own new ArrayList of CSignal. A caller may change
     * the result freely, because every call rebuilds every list and object. HashMap keeps no
     * insertion order, so code that walks the keys must not expect the order of the put calls
     * below.
     */
    public static HashMap<String, List<CSignal>> getpacketdata() {

        // The raw new HashMap() is assigned to a generic variable, which compiles with an
        // unchecked warning and behaves as an ordinary HashMap<String, List<CSignal>>. A put on an
        // existing key would replace the earlier list, but no packet name below is put twice.
        HashMap<String, List<CSignal>> packetdata = new HashMap();
        // One variable serves every packet. Each block first points it at a new ArrayList, so the
        // list already stored in packetdata is never touched by later adds. If one of those
        // reassignments were dropped, the next packet's signals would be appended to the previous
        // packet's list, and that single list would be stored under both names.
        List<CSignal> signal;

        // Thirteen entries numbered 215 to 227, added out of numeric order (225, 227, 226, 223,
        // ...). The ArrayList keeps exactly this add order, so any consumer that walks the list
        // sees the numbers unsorted.
        signal = new ArrayList();
        // Each CSignal gets a name, an integer signal number, two floats, a byte and a boolean.
        // Throughout this method the byte is 0x00 and the boolean false, and the floats are 1.0f
        // and 0.0f unless an entry shows otherwise. The integer is the link to getsignalsdata:
        // every number used in this method is a key there, and none of them is 329.
        signal.add(new CSignal("BCmAmbLightModeSelActiveVal", 225, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmAmbLightIllumSelActiveVal", 227, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AmbLightIllumPossibleLevels", 226, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AmbLightDrPocketLedSelOnHu", 223, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmAmbLightDrpocketLedActiveVal", 222, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AmbLightRoofLedSelOnHu", 221, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmAmbLightRoofLedActiveVal", 220, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmAmbLightFootwellLedActiveVal", 218, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AmbLightSpotLedSelOnHu", 217, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmAmbLightSpotLedActiveVal", 216, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AmbLightLoadSelOnHu", 215, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AmbLightModeIllumOnHu", 224, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AmbLightFootLedSelOnHu", 219, 1.0f, 0.0f, (byte) 0x00, false));
        // AMBIENT_LIGHT_MODULE is one of 35 names that every base, X104, HEXA and X451 vehicle map
        // uses as a key. The string must match those keys character for character, because HashMap
        // compares keys with String.equals.
        packetdata.put("AMBIENT_LIGHT_MODULE", signal);

        signal = new ArrayList();
        // The battery signals are split over three names: numbers 1, 5 and 6 here, 3, 4, 7 and 8
        // in BATTERY_MODULE_2, and 0, 2 and 12 in BATTERY_MODULE_3. None of them has a separate
        // Status entry.
        signal.add(new CSignal("BatCurRng", 1, 1.0f, 0.0f, (byte) 0x00, false));
        // BatTmp and BatVlt are the first entries whose float pair differs from 1.0f and 0.0f:
        // BatTmp takes 0.5f with -40.0f, and BatVlt 0.001f with 6.0f. BATTERY_MODULE_1_X205
        // repeats both pairs literally in new objects, so changing one leaves the other as it is.
        signal.add(new CSignal("BatTmp", 5, 0.5f, -40.0f, (byte) 0x00, false));
        signal.add(new CSignal("BatVlt", 6, 0.001f, 6.0f, (byte) 0x00, false));
        packetdata.put("BATTERY_MODULE_1", signal);

        signal = new ArrayList();
        signal.add(new CSignal("BatSoc", 3, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BatNomCap", 7, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BatSoh", 4, 1.0f, 0.0f, (byte) 0x00, false));
        // BatOcv keeps the third argument at 1.0f but passes 10000.0f as the fourth, the largest
        // fourth argument anywhere in this method.
        signal.add(new CSignal("BatOcv", 8, 1.0f, 10000.0f, (byte) 0x00, false));
        packetdata.put("BATTERY_MODULE_2", signal);

        signal = new ArrayList();
        signal.add(new CSignal("BatEod", 2, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BatWkCell", 12, 1.0f, 0.0f, (byte) 0x00, false));
        // BatAcidStrat carries signal number 0, the lowest number in the table. getsignalsdata has
        // a key 0, with value 500, so a lookup by this number finds an entry.
        signal.add(new CSignal("BatAcidStrat", 0, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("BATTERY_MODULE_3", signal);

        signal = new ArrayList();
        // Twenty-six door, tailgate, lamp-fault and telltale entries forming 13 pairs. In this
        // list every ...Status name carries the number one above its partner, for example
        // DoorStateDrvr 18 with DoorStateDrvrStatus 19, and TailgateState 205 with
        // TailgateStateStatus 206.
        signal.add(new CSignal("DoorStateRearLHStatus", 23, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DoorStatePassStatus", 21, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DoorStatePass", 20, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DoorStateDrvrStatus", 19, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DoorStateDrvr", 18, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DoorStateRearRH", 24, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DoorStateRearRHStatus", 25, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DoorStateRearLH", 22, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TailgateState", 205, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TailgateStateStatus", 206, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("PositionLmpMalFn", 125, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("PositionLmpMalFnStatus", 126, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BrakeLmpMalFn", 127, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BrakeLmpMalFnStatus", 128, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("RevLampMalFn", 129, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("RevLampMalFnStatus", 130, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("LowBeamMalFn", 131, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HighBeamTelltale", 93, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HighBeamTelltaleStatus", 94, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DRLTelltale", 116, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("FrontFogTelltale", 112, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("RearFogTelltaleStatus", 115, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("FrontFogTelltaleStatus", 113, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DRLTelltaleStatus", 117, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("LowBeamMalFnStatus", 132, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("RearFogTelltale", 114, 1.0f, 0.0f, (byte) 0x00, false));
        // The same 26 entries reappear, in the same order and with the same numbers, as a separate
        // list under CLUSTER_TRAILER_MODULE_2_X205. An edit here has to be repeated there if the
        // two are to stay alike.
        packetdata.put("CLUSTER_TRAILER_MODULE_2", signal);

        signal = new ArrayList();
        // Four entries in the pairs 41/42 and 10/11, each Status listed before its value. The
        // _X205 variant of this packet holds these four plus the PositionLmpTelltale,
        // CockpitSigECu and BCMCrashOutputState pairs, so the two families group their signals
        // differently.
        signal.add(new CSignal("PowerModeStateStatus", 42, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("PowerModeState", 41, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BattSaverFnONStatus", 11, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BattSaverFnON", 10, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("CLUSTER_TRAILER_MODULE_1", signal);

        signal = new ArrayList();
        // BCMPresence (9) has no Status partner. The rest pair up as 207/208, 89/90, 91/92 and
        // 118/119. BODY_MODULE_1_X205 leaves out the 118/119 pair, which the X205 family lists in
        // CLUSTER_TRAILER_MODULE_1_X205 instead.
        signal.add(new CSignal("BCMPresence", 9, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("RevGearStatus", 208, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("RevGear", 207, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TurnLHTelltaleStatus", 90, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TurnLHTelltale", 89, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("PositionLmpTelltale", 118, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TurnRHTelltaleStatus", 92, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TurnRHTelltale", 91, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("PositionLmpTelltaleStatus", 119, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("BODY_MODULE_1", signal);

        signal = new ArrayList();
        // Twelve trailer lamp-fault entries numbered 134 to 145, each value paired with its Status
        // at the next number. The whole list is copied unchanged into BODY_MODULE_2_X205, and
        // getsignalsdata gives every one of these numbers the value 500.
        signal.add(new CSignal("TrailerPositionLmpMalFnToIpc", 138, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerPositionLmpMalFnToIpcStatus", 139, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerRevLmpMalFnToIpc", 136, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerRevLmpMalFnToIpcStatus", 137, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerFogMalFnToIpcStatus", 141, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerFogMalFnToIpc", 140, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerTurnRhMalFnToIpc", 144, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerTurnLhMalFnToIpcStatus", 143, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerTurnLhMalFnToIpc", 142, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerTurnRhMalFnToIpcStatus", 145, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerBrkLmpMalFnToIpc", 134, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerBrkLmpMalFnToIpcStatus", 135, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("BODY_MODULE_2", signal);

        signal = new ArrayList();
        // EngTrqInc (81) takes 0.25f with -2048.0f, the most negative fourth argument in the
        // method and the same pair EngTrqMe (78) uses in ENGINE_MODULE_11. BRAKE_MODULE_1_X205
        // repeats this packet exactly.
        signal.add(new CSignal("EngTrqIncStatus", 82, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngTrqInc", 81, 0.25f, -2048.0f, (byte) 0x00, false));
        packetdata.put("BRAKE_MODULE_1", signal);

        signal = new ArrayList();
        // The base list holds only the ABs and EBd pairs (105/106 and 97/98). BRAKE_MODULE_2_X205
        // drops ABsStatus and adds the TCs_, ESP_ and HHc pairs at 300 to 305, plus ABS_Status at
        // 237.
        signal.add(new CSignal("ABsActive", 105, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EBdActive", 97, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("ABsStatus", 106, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EBdStatus", 98, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("BRAKE_MODULE_2", signal);

        signal = new ArrayList();
        // Four entries numbered 172 to 175, and the two ...TempConfigValue entries take 0.5f as
        // third argument. getsignalsdata maps every number from 170 to 189 to 0, so these share
        // that value with CLIMATE_EVENT_INFO.
        signal.add(new CSignal("CCmHuLowFanSpdConfigValue", 174, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuHiFanSpdConfigValue", 175, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuLowTempConfigValue", 172, 0.5f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuHiTempConfigValue", 173, 0.5f, 0.0f, (byte) 0x00, false));
        packetdata.put("CLIMATE_MODULE_CONFIG", signal);

        signal = new ArrayList();
        // Two entries, 170 and 171, with no Status partners. These, together with the four config
        // entries, are the only numbers in the 170–189 span that any CSignal carries.
        signal.add(new CSignal("CCmHuSwitchStatusStuckWarning", 170, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuQueryFlag", 171, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("CLIMATE_EVENT_INFO", signal);

        signal = new ArrayList();
        // Twenty entries that cover 150 to 169 once each, all mapped to 100 in getsignalsdata. The
        // three ...TempWhlStatus value entries (160, 162, 164) take 0.5f, while their ...Status
        // partners one number higher keep 1.0f. CCmHuDualModeSwStatus also pairs with the next
        // number, 154.
        signal.add(new CSignal("CCmHuFanSpdStatus", 158, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuDistribSwitchStatus", 157, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuDualModeSwStatus", 153, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuTempWhlStatusPass", 160, 0.5f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCMHuFreshAirRecircSwitchStatus", 166, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuAutoSwitchStatus", 152, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuTempWhlStatus", 164, 0.5f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuEconModeSwitchStatus", 151, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuMaxDefrstSwitchStatus", 156, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuRearDefogSwitchStatus", 155, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuTempWhlStatusDrvr", 162, 0.5f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuAirConCompSwitchStatus", 150, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuCtrlPnlStatus", 159, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuChangeBit", 168, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuUserInterventionStatusFlag", 167, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuTempWhlStatusStatus", 165, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuErrStatus", 169, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuDualModeSwStatusStatus", 154, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuTempWhlStatusPassStatus", 161, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuTempWhlStatusDrvrStatus", 163, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("CLIMATE_MODULE_INFO", signal);

        signal = new ArrayList();
        // Even a single signal is wrapped in its own list, so callers read one-entry and
        // many-entry packets the same way. CCmPresence (149) sits just below the 150–169 span of
        // CLIMATE_MODULE_INFO.
        signal.add(new CSignal("CCmPresence", 149, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("CLIMATE_MODULE_1", signal);

        signal = new ArrayList();
        // The ClutPress pair 15/16 lists the Status first. In the X205 family these two entries
        // sit under ENGINE_MODULE_11_X205, not ENGINE_MODULE_1_X205, so packet names do not carry
        // the same content across the families.
        signal.add(new CSignal("ClutPressEMSStatus", 16, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("ClutPressStateEMS", 15, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_1", signal);

        signal = new ArrayList();
        // Twelve entries forming the pairs 26/27, 30/31, 34/35 and 48/49, plus the unpaired
        // DPfState, GlowPlugLampState, MiLampState and WIfLampState. ClntTemp passes -40.0f as
        // fourth argument and FuelCons 78.8519f as third; ENGINE_MODULE_2_X205 repeats both
        // literally.
        signal.add(new CSignal("ClntTempStatus", 27, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DPfState", 107, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngineOilPrLamp", 30, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngineOilPrLampStatus", 31, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngSpd_EMS_Status", 35, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("FuelConsStatus", 49, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("GlowPlugLampState", 101, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("MiLampState", 88, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("WIfLampState", 100, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("ClntTemp", 26, 1.0f, -40.0f, (byte) 0x00, false));
        signal.add(new CSignal("FuelCons", 48, 78.8519f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngSpd_EMS", 34, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_2", signal);

        signal = new ArrayList();
        // The EngTrqMe pair 78/79 forms a packet of its own here, while the X205 family folds both
        // entries into ENGINE_MODULE_1_X205.
        signal.add(new CSignal("EngTrqMeStatus", 79, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngTrqMe", 78, 0.25f, -2048.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_11", signal);

        signal = new ArrayList();
        // Eight entries in four pairs: 13/14, 36/37, 38/39 and 28/29. AccPedPosn takes 0.5f.
        // Besides FuelCons and CngFuelLevel, AccPedRoc is the only entry whose third argument is
        // above 1.0f.
        signal.add(new CSignal("BrkPressState", 13, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AccPedPosnStatus", 37, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AccPedRocStatus", 39, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BrkPressStatus", 14, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngIdleSpdStatus", 29, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AccPedPosn", 36, 0.5f, 0.0f, (byte) 0x00, false));
        // AccPedRoc takes 16.0f with -2000.0f. Number 38 reappears as AccPedROC in
        // ENGINE_MODULE_2_X205 with 1.0f and 0.0f, so the two families pass different float pairs
        // for the same number and differ in the name's letter case.
        signal.add(new CSignal("AccPedRoc", 38, 16.0f, -2000.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngIdleSpd", 28, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_12", signal);

        signal = new ArrayList();
        // CruiseState (108) stands alone here. The X205 family lists it inside
        // ENGINE_MODULE_1_X205.
        signal.add(new CSignal("CruiseState", 108, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_13", signal);

        signal = new ArrayList();
        // CngFuelLevel passes 100.0f, the largest third argument in the method, and its Status
        // sits at 55. EngFuelMode (53) stands alone. None of these three entries appears in the
        // X205 family.
        signal.add(new CSignal("CngFuelLevel", 54, 100.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CngFuelLevelStatus", 55, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngFuelMode", 53, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_14", signal);

        signal = new ArrayList();
        // Two unpaired entries, 33 and 76. This packet has no counterpart among the _X205 names.
        signal.add(new CSignal("EngVariant", 33, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngEmission", 76, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_4", signal);

        signal = new ArrayList();
        // Ten entries: CeLampState (99) and EngStatus (32) alone, plus the pairs 72/73, 74/75,
        // 62/63 and 102/103. ENGINE_MODULE_5_X205 keeps the CurrGearEms, DrvModeIndctnEMS and
        // GearShiftIndctnEms pairs and EngStatus, drops UserSpdLim, and moves CeLampState to
        // ENGINE_MODULE_2_X205.
        signal.add(new CSignal("CeLampState", 99, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CurrGearEmsStatus", 73, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DrvModeIndctnEMS", 74, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DrvModeIndctnEMSstatus", 75, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("GearShiftIndctnEmsStatus", 63, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("UserSpdLimStatus", 103, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngStatus", 32, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("GearShiftIndctnEms", 62, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CurrGearEms", 72, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("UserSpdLim", 102, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_5", signal);

        signal = new ArrayList();
        // Here the Status is not one above its value: SteerAngEPAS is 202, SteerAngEPAsDir 203 and
        // SteerAngEPASStatus 204. The X205 family replaces all three with the single LWS_Angle
        // entry of STEERING_MODULE_X205.
        signal.add(new CSignal("SteerAngEPAsDir", 203, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("SteerAngEPASStatus", 204, 1.0f, 0.0f, (byte) 0x00, false));
        // SteerAngEPAS passes 0.04375f, a third argument no other entry uses.
        signal.add(new CSignal("SteerAngEPAS", 202, 0.04375f, 0.0f, (byte) 0x00, false));
        packetdata.put("STEERING_MODULE", signal);

        signal = new ArrayList();
        // Entries 190, 191, 192 and 201. Every number from 190 to 201 maps to 1000 in
        // getsignalsdata, and the three snapshot packets together use that span exactly. BatVoltGS
        // takes 0.1f and VehicleInteriorTempGS -40.0f. GLOBAL_SNAPSHOT_DATA_1_X205 leaves out
        // VehicleInteriorTempGS.
        signal.add(new CSignal("BatVoltGS", 191, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("VehicleInteriorTempGS", 192, 1.0f, -40.0f, (byte) 0x00, false));
        signal.add(new CSignal("GlobalRealTimeGS", 201, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("OdoICFullSigGS", 190, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("GLOBAL_SNAPSHOT_DATA_1", signal);

        signal = new ArrayList();
        // Seven entries numbered 193 to 200, skipping 199, which is the lone entry of
        // GLOBAL_SNAPSHOT_DATA_3. ClntTempGS and OATICSigGS take 1.0f with -40.0f, while the plain
        // OATICSig in INSTRUMENT_CLUSTER_2 takes 0.5f with -40.0f, so the pair differs between the
        // GS and non-GS forms.
        signal.add(new CSignal("ParkBrkStateGS", 200, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AccPedPosnGS", 198, 0.5f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("ClntTempGS", 197, 1.0f, -40.0f, (byte) 0x00, false));
        signal.add(new CSignal("OATICSigGS", 193, 1.0f, -40.0f, (byte) 0x00, false));
        signal.add(new CSignal("PowerModeStateGS", 194, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("VehSpdGS", 196, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngSpdGS", 195, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("GLOBAL_SNAPSHOT_DATA_2", signal);

        signal = new ArrayList();
        // VehIdetNumGS (199) is the only entry, completing 190–201 across the three snapshot
        // packets. GLOBAL_SNAPSHOT_DATA_3_X205 is an identical separate list.
        signal.add(new CSignal("VehIdetNumGS", 199, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("GLOBAL_SNAPSHOT_DATA_3", signal);

        signal = new ArrayList();
        // VehSpdIC (147) passes 0.03125f, and its Status sits at 148. In the X205 family this pair
        // moves into ENGINE_MODULE_3_X205, so the base INSTRUMENT_CLUSTER_1 name has no _X205
        // twin.
        signal.add(new CSignal("VehSpdIC", 147, 0.03125f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("VehSpdICStatus", 148, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_1", signal);

        signal = new ArrayList();
        // Eight entries. SRSWarningLampStatus (109) is listed here while SRSWarningLamp carries
        // 326 in SRS1_WARNING_LAMP, so this value and Status are neither adjacent in number nor in
        // the same packet.
        signal.add(new CSignal("SRSWarningLampStatus", 109, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("ParkBrkState", 133, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("LowFuelOutputIC", 51, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcPresence", 146, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("OATICSigStatus", 85, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("LowFuelOutputICStatus", 52, 1.0f, 0.0f, (byte) 0x00, false));
        // OATICSig takes 0.5f with -40.0f, and BattVoltIPC takes 0.1f. INSTRUMENT_CLUSTER_2_X205
        // keeps only the OATICSig pair and moves ParkBrkState, IcPresence, the LowFuelOutputIC
        // pair and BattVoltIPC into INSTRUMENT_CLUSTER_4_X205.
        signal.add(new CSignal("OATICSig", 84, 0.5f, -40.0f, (byte) 0x00, false));
        signal.add(new CSignal("BattVoltIPC", 40, 0.1f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_2", signal);

        signal = new ArrayList();
        // Eight unpaired entries; the two trip entries take 0.1f. IcHuVehRegion (388) and
        // TPMPresence (389) are the two highest numbers in this method. INSTRUMENT_CLUSTER_5_X205
        // holds the other six entries without them.
        signal.add(new CSignal("IcHuDrvrSeatBeltInfo", 17, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuTyreSize", 77, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuFuelVolumeInfoPercen", 57, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuDTeInfo", 43, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuTripAInfo", 44, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuTripBInfo", 45, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuVehRegion", 388, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TPMPresence", 389, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_4", signal);

        signal = new ArrayList();
        // Eight entries. IcHuAverFuelEconTripA and TripB, IcHuFuelVolumeInfoLtrs and
        // IcHuInstFuelEcoInfo take 0.1f. Numbers 385 to 387 appear only here; in getsignalsdata
        // 385 maps to 100 while 386 and 387 map to 0. INSTRUMENT_CLUSTER_6_X205 holds the other
        // five.
        signal.add(new CSignal("IcHuFuelTankCapacity", 50, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuAverFuelEconTripA", 46, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuAverFuelEconTripB", 47, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuFuelVolumeInfoLtrs", 56, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuInstFuelEcoInfo", 58, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuDriveType", 385, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuResetTripA", 386, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuResetTripB", 387, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_5", signal);

        signal = new ArrayList();
        // Ten unpaired entries, all with 1.0f and 0.0f. INSTRUMENT_CLUSTER_7_X205 repeats them in
        // the same order, so the same content sits under cluster number 6 here and 7 in the X205
        // family.
        signal.add(new CSignal("IcHuBatteryChargingState", 95, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuEngineOilPressureLowState", 111, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuEngRestrictedPerformanceState", 122, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuEngSystemFaultState", 123, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuFastenSeatBeltState", 124, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuFuelLevelLowState", 110, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuIceState", 121, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuBrakeFluidLowState", 96, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuServReminderDays", 86, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuServReminderKm", 87, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_6", signal);

        signal = new ArrayList();
        // IcHuVcInfo (80) is the only number below 190 that getsignalsdata maps to 1000. Its X205
        // copy is the lone entry of INSTRUMENT_CLUSTER_8_X205, one cluster number higher than
        // here.
        signal.add(new CSignal("IcHuVcInfo", 80, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_7", signal);

        signal = new ArrayList();
        // Two unpaired entries, 104 and 83. No _X205 packet carries either of them, and
        // AIRBAG_MODULE has no _X205 counterpart name.
        signal.add(new CSignal("FrPassSBRIndication", 104, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CrashoutputSignal", 83, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("AIRBAG_MODULE", signal);

        signal = new ArrayList();
        // Two pairs, 64/65 and 66/67. Only CluEngagedTcu (64) reappears later, on its own, as the
        // single entry of AMT_1.
        signal.add(new CSignal("CluEngagedTcu", 64, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CluEngagedTcuStatus", 65, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CurGearTcuStatus", 67, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CurGearTcu", 66, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("TRANSMISSION_MODULE_1", signal);

        signal = new ArrayList();
        // Seven entries between 59 and 71 plus TcuErrMsgUserInfo at 120. The numbers 62 to 67 that
        // fall inside that range belong to ENGINE_MODULE_5 and TRANSMISSION_MODULE_1.
        signal.add(new CSignal("GearIndicationTcuSts", 61, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TransShiftMode", 71, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DriveModeTcu", 68, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("GearForDisplayStatus", 60, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("GearShiftIndctnTcuStatus", 70, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("GearShiftIndctnTcu", 69, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("GearForDisplay", 59, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TcuErrMsgUserInfo", 120, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("TRANSMISSION_MODULE_3", signal);

        signal = new ArrayList();
        // Thirty-four entries covering 239 to 272 once each, added in no numeric order.
        // getsignalsdata maps every number from 239 to 299 to 0. MOOD_LIGHT_MODULE_X205 repeats
        // this list, in the same order, as separate objects.
        signal.add(new CSignal("BCmMoodLightAllAreaActiveValue", 264, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightIllumSelActiveVal", 242, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightActiveColour", 243, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightRearAreaActiveValue", 272, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightFrontRHAreaActiveValue", 266, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightFloorConsoleAreaActiveValue", 270, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightData", 244, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightIllumPossibleLevels", 241, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightHotMagentaColorSelOnHU", 256, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightGoldYellowColorSelOnHU", 259, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightFrenchLimeColorSelOnHU", 260, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightFrontLHAreaActiveValue", 268, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightPossibleModes", 245, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightActiveModeValue", 246, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightPolarBrightWhiteColorSelOnHU", 249, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightAeroBlueColorSelOnHU", 257, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightPurpleColorSelOnHU", 251, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightFluorescentGreenColorSelOnHU", 253, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightCyanBlueColorSelOnHU", 262, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightCoolBlueColorSelOnHU", 248, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightIvoryOFFWhiteColorSelOnHU", 250, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightIceBlueColorSelOnHU", 247, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightTuscanRedColorSelOnHU", 258, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightTealGreenColorSelOnHU", 261, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightRubyRedColorSelOnHU", 254, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightOrangeColorSelOnHU", 252, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightPurpleTaupeColorSelOnHU", 255, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightLocationSel", 240, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightAllAreaSelOnHU", 263, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightFrontLHAreaSelOnHU", 267, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightRearAreaSelOnHU", 271, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightFloorConsoleAreaSelOnHU", 269, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightState", 239, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightFrontRHAreaSelOnHU", 265, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("MOODLIGHT_MODULE", signal);

        signal = new ArrayList();
        // Nine unpaired entries covering 306 to 314 once each. getsignalsdata maps that whole span
        // to 1000.
        signal.add(new CSignal("SbCurrentAudioSource", 314, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DispVariant", 307, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("SbPowerModeConfig", 310, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("SbCurrentPowerMode", 311, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BpVariant", 309, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DispCurrentPowerMode", 313, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BpCurrentPowerMode", 312, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BpPresence", 308, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DispPresence", 306, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("HU_INTERNAL_INFO", signal);

        signal = new ArrayList();
        // This and the six packets after it each wrap one signal, numbers 315 to 320 and 326. The
        // X104 and X451 vehicle maps key these names to enum constants whose names differ from the
        // packet strings.
        signal.add(new CSignal("FilterClLamp", 315, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("EMS2_FILTER_CL_LAMP", signal);

        signal = new ArrayList();
        signal.add(new CSignal("ICCurDriveModeSig", 316, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("IPC2_CUR_DRIVE_MODE_SIG", signal);

        signal = new ArrayList();
        signal.add(new CSignal("ICDrvModeFunVariant", 317, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("IPC7_DRV_MODE_FUN_VARIANT", signal);

        signal = new ArrayList();
        signal.add(new CSignal("TxmnVariant", 318, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("EMS4_TXMN_VARIANT", signal);

        signal = new ArrayList();
        signal.add(new CSignal("PEPsPresence", 319, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("PEPS1_RC", signal);

        signal = new ArrayList();
        signal.add(new CSignal("LowBatUIdMsg", 320, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("PEPS2_RC", signal);

        signal = new ArrayList();
        signal.add(new CSignal("SRSWarningLamp", 326, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("SRS1_WARNING_LAMP", signal);

        signal = new ArrayList();
        // Twenty-seven entries covering 273 to 299 once each. Together with MOODLIGHT_MODULE they
        // fill 239–299, the whole 0-valued span of getsignalsdata. This list has no _X205 twin.
        signal.add(new CSignal("HuMoodLightAllAreaActiveValue", 295, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightIllumSelActiveValue", 273, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightActiveColourValue", 274, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightRearAreaActiveValue", 299, 1.0f, 0, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightFrontRHAreaActiveValue", 296, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightFloorConsoleAreaActiveValue", 298, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightData", 275, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightIllumPossibleLevels", 276, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightHotMagentaColorSelOnHU", 288, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightGoldYellowColorSelOnHU", 291, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightFrenchLimeColorSelOnHU", 292, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightFrontLHAreaActiveValue", 297, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightPossibleModes", 277, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightActiveModeValue", 278, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightPolarBrightWhiteColorSelOnHU", 281, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightAeroBlueColorSelOnHU", 289, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightPurpleColorSelOnHU", 283, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightFluorescentGreenColorSelOnHU", 285, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightCyanBlueColorSelOnHU", 294, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightCoolBlueColorSelOnHU", 280, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightIvoryOFFWhiteColorSelOnHU", 282, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightIceBlueColorSelOnHU", 279, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightTuscanRedColorSelOnHU", 290, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightTealGreenColorSelOnHU", 293, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightRubyRedColorSelOnHU", 286, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightOrangeColorSelOnHU", 284, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightPurpleTaupeSelOnHU", 287, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("HU_MOODLIGHT", signal);

        signal = new ArrayList();
        // The only signal name containing a space, so anything matching signals by name must use
        // it with the space exactly as written.
        signal.add(new CSignal("NMEA Data", 322, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("GPS_NMEA_DATA", signal);

        // The _X205 family starts here. Its keys are exactly the 29 names the X205 vehicle map
        // uses. Where its content matches an unsuffixed list, it still builds new CSignal objects
        // rather than reusing that list.
        signal = new ArrayList();
        signal.add(new CSignal("BCmAmbLightModeSelActiveVal", 225, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmAmbLightIllumSelActiveVal", 227, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AmbLightIllumPossibleLevels", 226, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AmbLightDrPocketLedSelOnHu", 223, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmAmbLightDrpocketLedActiveVal", 222, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AmbLightRoofLedSelOnHu", 221, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmAmbLightRoofLedActiveVal", 220, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmAmbLightFootwellLedActiveVal", 218, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AmbLightSpotLedSelOnHu", 217, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmAmbLightSpotLedActiveVal", 216, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AmbLightLoadSelOnHu", 215, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AmbLightModeIllumOnHu", 224, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AmbLightFootLedSelOnHu", 219, 1.0f, 0.0f, (byte) 0x00, false));
        // Same thirteen names, numbers and order as AMBIENT_LIGHT_MODULE, which is why
        // getsignalsdata needs only one entry per number for both.
        packetdata.put("AMBIENT_LIGHT_MODULE_X205", signal);

        signal = new ArrayList();
        // This key has an underscore between MOOD and LIGHT, unlike MOODLIGHT_MODULE, so the two
        // strings are unrelated HashMap keys even though the lists hold the same 34 entries.
        signal.add(new CSignal("BCmMoodLightAllAreaActiveValue", 264, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightIllumSelActiveVal", 242, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightActiveColour", 243, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightRearAreaActiveValue", 272, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightFrontRHAreaActiveValue", 266, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightFloorConsoleAreaActiveValue", 270, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightData", 244, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightIllumPossibleLevels", 241, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightHotMagentaColorSelOnHU", 256, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightGoldYellowColorSelOnHU", 259, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightFrenchLimeColorSelOnHU", 260, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightFrontLHAreaActiveValue", 268, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightPossibleModes", 245, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightActiveModeValue", 246, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightPolarBrightWhiteColorSelOnHU", 249, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightAeroBlueColorSelOnHU", 257, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightPurpleColorSelOnHU", 251, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightFluorescentGreenColorSelOnHU", 253, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightCyanBlueColorSelOnHU", 262, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightCoolBlueColorSelOnHU", 248, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightIvoryOFFWhiteColorSelOnHU", 250, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightIceBlueColorSelOnHU", 247, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightTuscanRedColorSelOnHU", 258, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightTealGreenColorSelOnHU", 261, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightRubyRedColorSelOnHU", 254, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightOrangeColorSelOnHU", 252, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightPurpleTaupeColorSelOnHU", 255, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightLocationSel", 240, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightAllAreaSelOnHU", 263, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightFrontLHAreaSelOnHU", 267, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightRearAreaSelOnHU", 271, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightFloorConsoleAreaSelOnHU", 269, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightState", 239, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCmMoodLightFrontRHAreaSelOnHU", 265, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("MOOD_LIGHT_MODULE_X205", signal);

        signal = new ArrayList();
        // The three battery lists below repeat the unsuffixed ones with identical names, numbers,
        // float pairs and order, each as a new list.
        signal.add(new CSignal("BatCurRng", 1, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BatTmp", 5, 0.5f, -40.0f, (byte) 0x00, false));
        signal.add(new CSignal("BatVlt", 6, 0.001f, 6.0f, (byte) 0x00, false));
        packetdata.put("BATTERY_MODULE_1_X205", signal);

        signal = new ArrayList();
        signal.add(new CSignal("BatSoc", 3, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BatNomCap", 7, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BatSoh", 4, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BatOcv", 8, 1.0f, 10000.0f, (byte) 0x00, false));
        packetdata.put("BATTERY_MODULE_2_X205", signal);

        signal = new ArrayList();
        signal.add(new CSignal("BatEod", 2, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BatWkCell", 12, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BatAcidStrat", 0, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("BATTERY_MODULE_3_X205", signal);

        signal = new ArrayList();
        // Twenty-six entries, matching CLUSTER_TRAILER_MODULE_2 one for one, with each ...Status
        // number one above its partner.
        signal.add(new CSignal("DoorStateRearLHStatus", 23, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DoorStatePassStatus", 21, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DoorStatePass", 20, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DoorStateDrvrStatus", 19, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DoorStateDrvr", 18, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DoorStateRearRH", 24, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DoorStateRearRHStatus", 25, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DoorStateRearLH", 22, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TailgateState", 205, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TailgateStateStatus", 206, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("PositionLmpMalFn", 125, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("PositionLmpMalFnStatus", 126, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BrakeLmpMalFn", 127, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BrakeLmpMalFnStatus", 128, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("RevLampMalFn", 129, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("RevLampMalFnStatus", 130, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("LowBeamMalFn", 131, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HighBeamTelltale", 93, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HighBeamTelltaleStatus", 94, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DRLTelltale", 116, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("FrontFogTelltale", 112, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("RearFogTelltaleStatus", 115, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("FrontFogTelltaleStatus", 113, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DRLTelltaleStatus", 117, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("LowBeamMalFnStatus", 132, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("RearFogTelltale", 114, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("CLUSTER_TRAILER_MODULE_2_X205", signal);

        signal = new ArrayList();
        // Ten entries in five pairs. Compared with CLUSTER_TRAILER_MODULE_1, this list adds
        // PositionLmpTelltale 118/119 (taken from BODY_MODULE_1), CockpitSigECu and
        // BCMCrashOutputState 231/232.
        signal.add(new CSignal("PowerModeStateStatus", 42, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("PowerModeState", 41, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("PositionLmpTelltaleStatus", 119, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("PositionLmpTelltale", 118, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BattSaverFnONStatus", 11, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BattSaverFnON", 10, 1.0f, 0.0f, (byte) 0x00, false));
        // Here the Status has the lower number: CockpitSigECuStatus is 327 and CockpitSigECu is
        // 328, the reverse of the one-above order the other pairs in this list follow.
        signal.add(new CSignal("CockpitSigECuStatus", 327, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CockpitSigECu", 328, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCMCrashOutputStateStatus", 232, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCMCrashOutputState", 231, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("CLUSTER_TRAILER_MODULE_1_X205", signal);

        signal = new ArrayList();
        // Seven entries: BODY_MODULE_1 without the PositionLmpTelltale pair, which the line above
        // placed in CLUSTER_TRAILER_MODULE_1_X205.
        signal.add(new CSignal("BCMPresence", 9, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("RevGearStatus", 208, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("RevGear", 207, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TurnLHTelltaleStatus", 90, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TurnLHTelltale", 89, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TurnRHTelltaleStatus", 92, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TurnRHTelltale", 91, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("BODY_MODULE_1_X205", signal);

        signal = new ArrayList();
        // Twelve trailer entries, the same content and order as BODY_MODULE_2.
        signal.add(new CSignal("TrailerPositionLmpMalFnToIpc", 138, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerPositionLmpMalFnToIpcStatus", 139, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerRevLmpMalFnToIpc", 136, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerRevLmpMalFnToIpcStatus", 137, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerFogMalFnToIpcStatus", 141, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerFogMalFnToIpc", 140, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerTurnRhMalFnToIpc", 144, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerTurnLhMalFnToIpcStatus", 143, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerTurnLhMalFnToIpc", 142, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerTurnRhMalFnToIpcStatus", 145, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerBrkLmpMalFnToIpc", 134, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrailerBrkLmpMalFnToIpcStatus", 135, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("BODY_MODULE_2_X205", signal);

        signal = new ArrayList();
        // Same two entries and float pair as BRAKE_MODULE_1.
        signal.add(new CSignal("EngTrqIncStatus", 82, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngTrqInc", 81, 0.25f, -2048.0f, (byte) 0x00, false));
        packetdata.put("BRAKE_MODULE_1_X205", signal);

        signal = new ArrayList();
        // Ten entries: ABsActive and the EBd pair as in BRAKE_MODULE_2 (without ABsStatus), plus
        // HHc 300/301, TCs_ 302/303, ESP_ 304/305 and ABS_Status at 237. ABS_Status differs from
        // ABsStatus in letter case and underscore and carries another number, so the two are
        // separate signals.
        signal.add(new CSignal("ABsActive", 105, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TCs_Status", 303, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TCs_Active", 302, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("ESP_Status", 305, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("ESP_Active", 304, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EBdStatus", 98, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EBdActive", 97, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("ABS_Status", 237, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HHcStatus", 301, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HHcActive", 300, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("BRAKE_MODULE_2_X205", signal);

        signal = new ArrayList();
        // The DrvModeIndctnESP pair 233/234 occurs only in this packet, and only the X205 vehicle
        // map keys BRAKE_MODULE_6_X205.
        signal.add(new CSignal("DrvModeIndctnESPstatus", 234, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DrvModeIndctnESP", 233, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("BRAKE_MODULE_6_X205", signal);

        signal = new ArrayList();
        // Seven entries drawn from four unsuffixed packets: EngTrqMe from ENGINE_MODULE_11,
        // EngSpd_EMS from ENGINE_MODULE_2, CruiseState from ENGINE_MODULE_13, and AccPedPosn from
        // ENGINE_MODULE_12, with their float pairs copied.
        signal.add(new CSignal("EngTrqMeStatus", 79, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngSpd_EMS_Status", 35, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CruiseState", 108, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AccPedPosnStatus", 37, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AccPedPosn", 36, 0.5f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngTrqMe", 78, 0.25f, -2048.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngSpd_EMS", 34, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_1_X205", signal);

        signal = new ArrayList();
        // The ClutPress pair that the unsuffixed family keeps under ENGINE_MODULE_1, so a _11 name
        // here holds what _1 holds there.
        signal.add(new CSignal("ClutPressEMSStatus", 16, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("ClutPressStateEMS", 15, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_11_X205", signal);

        signal = new ArrayList();
        // Twelve entries. They mix ENGINE_MODULE_2 content with the BrkPressState pair,
        // AccPedRocStatus and CeLampState from other unsuffixed packets. The EngineOilPrLamp pair,
        // DPfState and EngSpd_EMS pair of ENGINE_MODULE_2 are absent here.
        signal.add(new CSignal("AccPedRocStatus", 39, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BrkPressState", 13, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CeLampState", 99, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("ClntTempStatus", 27, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("FuelConsStatus", 49, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("GlowPlugLampState", 101, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BrkPressStatus", 14, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("MiLampState", 88, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("WIfLampState", 100, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("ClntTemp", 26, 1.0f, -40.0f, (byte) 0x00, false));
        signal.add(new CSignal("FuelCons", 48, 78.8519f, 0.0f, (byte) 0x00, false));
        // AccPedROC keeps number 38 but passes 1.0f and 0.0f, while AccPedRoc in ENGINE_MODULE_12
        // passes 16.0f and -2000.0f for the same number.
        signal.add(new CSignal("AccPedROC", 38, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_2_X205", signal);

        signal = new ArrayList();
        // The EngIdleSpd pair from ENGINE_MODULE_12 joins the VehSpdIC pair from
        // INSTRUMENT_CLUSTER_1. VehSpdIC keeps its 0.03125f.
        signal.add(new CSignal("EngIdleSpdStatus", 29, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("VehSpdICStatus", 148, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngIdleSpd", 28, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("VehSpdIC", 147, 0.03125f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_3_X205", signal);

        signal = new ArrayList();
        // Seven entries: ENGINE_MODULE_5 without CeLampState and the UserSpdLim pair.
        signal.add(new CSignal("CurrGearEmsStatus", 73, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DrvModeIndctnEMS", 74, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DrvModeIndctnEMSstatus", 75, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("GearShiftIndctnEmsStatus", 63, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngStatus", 32, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("GearShiftIndctnEms", 62, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CurrGearEms", 72, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_5_X205", signal);

        signal = new ArrayList();
        // Three entries, 190, 191 and 201; VehicleInteriorTempGS (192) from GLOBAL_SNAPSHOT_DATA_1
        // is not included, though getsignalsdata still has a key for it.
        signal.add(new CSignal("BatVoltGS", 191, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("GlobalRealTimeGS", 201, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("OdoICFullSigGS", 190, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("GLOBAL_SNAPSHOT_DATA_1_X205", signal);

        signal = new ArrayList();
        // Same seven entries, order and float pairs as GLOBAL_SNAPSHOT_DATA_2.
        signal.add(new CSignal("ParkBrkStateGS", 200, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AccPedPosnGS", 198, 0.5f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("ClntTempGS", 197, 1.0f, -40.0f, (byte) 0x00, false));
        signal.add(new CSignal("OATICSigGS", 193, 1.0f, -40.0f, (byte) 0x00, false));
        signal.add(new CSignal("PowerModeStateGS", 194, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("VehSpdGS", 196, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngSpdGS", 195, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("GLOBAL_SNAPSHOT_DATA_2_X205", signal);

        signal = new ArrayList();
        signal.add(new CSignal("VehIdetNumGS", 199, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("GLOBAL_SNAPSHOT_DATA_3_X205", signal);

        signal = new ArrayList();
        // Only the OATICSig pair, with OATICSig keeping 0.5f and -40.0f as in the base list.
        signal.add(new CSignal("OATICSig", 84, 0.5f, -40.0f, (byte) 0x00, false));
        signal.add(new CSignal("OATICSigStatus", 85, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_2_X205", signal);

        signal = new ArrayList();
        // Five entries moved here from INSTRUMENT_CLUSTER_2, with BattVoltIPC keeping 0.1f.
        signal.add(new CSignal("ParkBrkState", 133, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("LowFuelOutputIC", 51, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcPresence", 146, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("LowFuelOutputICStatus", 52, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BattVoltIPC", 40, 0.1f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_4_X205", signal);

        signal = new ArrayList();
        // The first six entries of INSTRUMENT_CLUSTER_4, without IcHuVehRegion and TPMPresence.
        signal.add(new CSignal("IcHuDrvrSeatBeltInfo", 17, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuTyreSize", 77, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuFuelVolumeInfoPercen", 57, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuDTeInfo", 43, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuTripAInfo", 44, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuTripBInfo", 45, 0.1f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_5_X205", signal);

        signal = new ArrayList();
        // The first five entries of INSTRUMENT_CLUSTER_5, without the three entries numbered 385
        // to 387.
        signal.add(new CSignal("IcHuFuelTankCapacity", 50, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuAverFuelEconTripA", 46, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuAverFuelEconTripB", 47, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuFuelVolumeInfoLtrs", 56, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuInstFuelEcoInfo", 58, 0.1f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_6_X205", signal);

        signal = new ArrayList();
        // Same ten entries and order as INSTRUMENT_CLUSTER_6.
        signal.add(new CSignal("IcHuBatteryChargingState", 95, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuEngineOilPressureLowState", 111, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuEngRestrictedPerformanceState", 122, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuEngSystemFaultState", 123, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuFastenSeatBeltState", 124, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuFuelLevelLowState", 110, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuIceState", 121, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuBrakeFluidLowState", 96, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuServReminderDays", 86, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuServReminderKm", 87, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_7_X205", signal);

        signal = new ArrayList();
        // Copy of the single INSTRUMENT_CLUSTER_7 entry under the next cluster number.
        signal.add(new CSignal("IcHuVcInfo", 80, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_8_X205", signal);

        signal = new ArrayList();
        // LWS_Angle (238) takes 0.1f with -780.0f and is the single entry of STEERING_MODULE_X205,
        // where the unsuffixed STEERING_MODULE holds the three SteerAngEPAS entries.
        signal.add(new CSignal("LWS_Angle", 238, 0.1f, -780.0f, (byte) 0x00, false));
        packetdata.put("STEERING_MODULE_X205", signal);

        signal = new ArrayList();
        // AutoTransGrSftDirectFl (230) stands alone. GearShiftIndctnTcu (69) appears without the
        // Status at 70 that accompanies it in TRANSMISSION_MODULE_3.
        signal.add(new CSignal("AutoTransGrSftDirectFl", 230, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("GearShiftIndctnTcu", 69, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("TRANSMISSION_MODULE_4_X205", signal);

        signal = new ArrayList();
        // Five unpaired entries. 228, 229 and 60 fall in parts of getsignalsdata valued 100, while
        // 324 and 325 fall in the 500-valued run from 322 to 325.
        signal.add(new CSignal("TransEstGear", 228, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("GearForDisplayStatus", 60, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AutoTransComndGear", 229, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TransTUDMdStat", 325, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrnShftPtrnActStat", 324, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("TRANSMISSION_MODULE_5_X205", signal);

        signal = new ArrayList();
        // Number 64 is reused, so CluEngagedTcu now exists both in TRANSMISSION_MODULE_1 and here
        // as two separate objects. AMT_1 is keyed only by the X451 vehicle map.
        signal.add(new CSignal("CluEngagedTcu", 64, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("AMT_1", signal);

        // The map now holds all 76 packet names. Nothing in the class keeps a reference to it.
        return packetdata;
    }

    // Builds the table of signal data, keyed by signal number, with each entry holding its number and a value.
    public static SparseArray< CSignaldata > getsignalsdata(){
        // SparseArray keeps its int keys sorted and finds them by binary search, so the put order
        // below does not matter. A new instance is built on each call. get on a key never put,
        // such as 329 or anything above 451, returns null, so callers must handle a missing entry.
        SparseArray< CSignaldata > Signaldata = new SparseArray<>();
        // In every entry the first constructor argument repeats the key, and the second is one of
        // only four values: 0, 100, 500 or 1000. Keys 0 to 12 take 500; those numbers cover all
        // three battery packets, BCMPresence (9) and the BattSaverFnON pair (10, 11).
        Signaldata.put(0, new CSignaldata(0, 500));
        Signaldata.put(1, new CSignaldata(1, 500));
        Signaldata.put(2, new CSignaldata(2, 500));
        Signaldata.put(3, new CSignaldata(3, 500));
        Signaldata.put(4, new CSignaldata(4, 500));
        Signaldata.put(5, new CSignaldata(5, 500));
        Signaldata.put(6, new CSignaldata(6, 500));
        Signaldata.put(7, new CSignaldata(7, 500));
        Signaldata.put(8, new CSignaldata(8, 500));
        Signaldata.put(9, new CSignaldata(9, 500));
        Signaldata.put(10, new CSignaldata(10, 500));
        Signaldata.put(11, new CSignaldata(11, 500));
        Signaldata.put(12, new CSignaldata(12, 500));
        // Keys 13 to 17 take 100: the BrkPressState pair, the ClutPress pair and
        // IcHuDrvrSeatBeltInfo.
        Signaldata.put(13, new CSignaldata(13, 100));
        Signaldata.put(14, new CSignaldata(14, 100));
        // 16 is put before 15. SparseArray places each key in sorted position on insertion, so
        // lookups of either key are unaffected.
        Signaldata.put(16, new CSignaldata(16, 100));
        Signaldata.put(15, new CSignaldata(15, 100));
        Signaldata.put(17, new CSignaldata(17, 100));
        // Keys 18 to 25, the eight door-state numbers of CLUSTER_TRAILER_MODULE_2, take 500.
        Signaldata.put(18, new CSignaldata(18, 500));
        Signaldata.put(19, new CSignaldata(19, 500));
        Signaldata.put(20, new CSignaldata(20, 500));
        Signaldata.put(21, new CSignaldata(21, 500));
        Signaldata.put(22, new CSignaldata(22, 500));
        Signaldata.put(23, new CSignaldata(23, 500));
        Signaldata.put(24, new CSignaldata(24, 500));
        Signaldata.put(25, new CSignaldata(25, 500));
        // Keys 26 to 40 take 100, covering ClntTemp, EngIdleSpd, EngineOilPrLamp, EngStatus,
        // EngVariant, EngSpd_EMS, AccPedPosn and AccPedRoc with their Status partners, plus
        // BattVoltIPC at 40.
        Signaldata.put(26, new CSignaldata(26, 100));
        Signaldata.put(27, new CSignaldata(27, 100));
        Signaldata.put(28, new CSignaldata(28, 100));
        Signaldata.put(29, new CSignaldata(29, 100));
        Signaldata.put(30, new CSignaldata(30, 100));
        Signaldata.put(31, new CSignaldata(31, 100));
        Signaldata.put(32, new CSignaldata(32, 100));
        Signaldata.put(33, new CSignaldata(33, 100));
        Signaldata.put(34, new CSignaldata(34, 100));
        Signaldata.put(35, new CSignaldata(35, 100));
        Signaldata.put(36, new CSignaldata(36, 100));
        Signaldata.put(37, new CSignaldata(37, 100));
        Signaldata.put(38, new CSignaldata(38, 100));
        Signaldata.put(39, new CSignaldata(39, 100));
        Signaldata.put(40, new CSignaldata(40, 100));
        // Keys 41 and 42, the PowerModeState pair, interrupt the 100 run with 500.
        Signaldata.put(41, new CSignaldata(41, 500));
        Signaldata.put(42, new CSignaldata(42, 500));
        // Keys 43 to 79 all take 100. They include the cluster trip, fuel and tank numbers
        // (43–58), the transmission and EMS gear numbers (59–75), EngEmission, IcHuTyreSize and
        // the EngTrqMe pair.
        Signaldata.put(43, new CSignaldata(43, 100));
        Signaldata.put(44, new CSignaldata(44, 100));
        Signaldata.put(45, new CSignaldata(45, 100));
        Signaldata.put(46, new CSignaldata(46, 100));
        Signaldata.put(47, new CSignaldata(47, 100));
        Signaldata.put(48, new CSignaldata(48, 100));
        Signaldata.put(49, new CSignaldata(49, 100));
        Signaldata.put(50, new CSignaldata(50, 100));
        Signaldata.put(51, new CSignaldata(51, 100));
        Signaldata.put(52, new CSignaldata(52, 100));
        Signaldata.put(53, new CSignaldata(53, 100));
        Signaldata.put(54, new CSignaldata(54, 100));
        Signaldata.put(55, new CSignaldata(55, 100));
        Signaldata.put(56, new CSignaldata(56, 100));
        Signaldata.put(57, new CSignaldata(57, 100));
        Signaldata.put(58, new CSignaldata(58, 100));
        Signaldata.put(59, new CSignaldata(59, 100));
        Signaldata.put(60, new CSignaldata(60, 100));
        Signaldata.put(61, new CSignaldata(61, 100));
        Signaldata.put(62, new CSignaldata(62, 100));
        Signaldata.put(63, new CSignaldata(63, 100));
        Signaldata.put(64, new CSignaldata(64, 100));
        Signaldata.put(65, new CSignaldata(65, 100));
        Signaldata.put(66, new CSignaldata(66, 100));
        Signaldata.put(67, new CSignaldata(67, 100));
        Signaldata.put(68, new CSignaldata(68, 100));
        Signaldata.put(69, new CSignaldata(69, 100));
        Signaldata.put(70, new CSignaldata(70, 100));
        Signaldata.put(71, new CSignaldata(71, 100));
        Signaldata.put(72, new CSignaldata(72, 100));
        Signaldata.put(73, new CSignaldata(73, 100));
        Signaldata.put(74, new CSignaldata(74, 100));
        Signaldata.put(75, new CSignaldata(75, 100));
        Signaldata.put(76, new CSignaldata(76, 100));
        Signaldata.put(77, new CSignaldata(77, 100));
        Signaldata.put(78, new CSignaldata(78, 100));
        Signaldata.put(79, new CSignaldata(79, 100));
        // Key 80, IcHuVcInfo, takes 1000, the only 1000 below key 190.
        Signaldata.put(80, new CSignaldata(80, 1000));
        // Keys 81 to 88 take 100: EngTrqInc, CrashoutputSignal, the OATICSig pair, both
        // IcHuServReminder entries and MiLampState.
        Signaldata.put(81, new CSignaldata(81, 100));
        Signaldata.put(82, new CSignaldata(82, 100));
        Signaldata.put(83, new CSignaldata(83, 100));
        Signaldata.put(84, new CSignaldata(84, 100));
        Signaldata.put(85, new CSignaldata(85, 100));
        Signaldata.put(86, new CSignaldata(86, 100));
        Signaldata.put(87, new CSignaldata(87, 100));
        Signaldata.put(88, new CSignaldata(88, 100));
        // Keys 89 to 94, the TurnLHTelltale, TurnRHTelltale and HighBeamTelltale pairs, take 500.
        Signaldata.put(89, new CSignaldata(89, 500));
        Signaldata.put(90, new CSignaldata(90, 500));
        Signaldata.put(91, new CSignaldata(91, 500));
        Signaldata.put(92, new CSignaldata(92, 500));
        Signaldata.put(93, new CSignaldata(93, 500));
        Signaldata.put(94, new CSignaldata(94, 500));
        // Keys 95 to 111 take 100. This run holds the EBd and ABs pairs, several lamp states, the
        // UserSpdLim pair, DPfState, CruiseState and SRSWarningLampStatus.
        Signaldata.put(95, new CSignaldata(95, 100));
        Signaldata.put(96, new CSignaldata(96, 100));
        Signaldata.put(97, new CSignaldata(97, 100));
        Signaldata.put(98, new CSignaldata(98, 100));
        Signaldata.put(99, new CSignaldata(99, 100));
        Signaldata.put(100, new CSignaldata(100, 100));
        Signaldata.put(101, new CSignaldata(101, 100));
        Signaldata.put(102, new CSignaldata(102, 100));
        Signaldata.put(103, new CSignaldata(103, 100));
        Signaldata.put(104, new CSignaldata(104, 100));
        Signaldata.put(105, new CSignaldata(105, 100));
        Signaldata.put(106, new CSignaldata(106, 100));
        Signaldata.put(107, new CSignaldata(107, 100));
        Signaldata.put(108, new CSignaldata(108, 100));
        Signaldata.put(109, new CSignaldata(109, 100));
        Signaldata.put(110, new CSignaldata(110, 100));
        Signaldata.put(111, new CSignaldata(111, 100));
        // Keys 112 to 119 take 500: the FrontFog, RearFog, DRLTelltale and PositionLmpTelltale
        // pairs.
        Signaldata.put(112, new CSignaldata(112, 500));
        Signaldata.put(113, new CSignaldata(113, 500));
        Signaldata.put(114, new CSignaldata(114, 500));
        Signaldata.put(115, new CSignaldata(115, 500));
        Signaldata.put(116, new CSignaldata(116, 500));
        Signaldata.put(117, new CSignaldata(117, 500));
        Signaldata.put(118, new CSignaldata(118, 500));
        Signaldata.put(119, new CSignaldata(119, 500));
        // Key 120, TcuErrMsgUserInfo, is a lone 100 between two 500 runs.
        Signaldata.put(120, new CSignaldata(120, 100));
        // Keys 121 to 132 take 500. They hold the IcHu...State entries 121 to 124 and the lamp
        // malfunction pairs 125 to 132.
        Signaldata.put(121, new CSignaldata(121, 500));
        Signaldata.put(122, new CSignaldata(122, 500));
        Signaldata.put(123, new CSignaldata(123, 500));
        Signaldata.put(124, new CSignaldata(124, 500));
        Signaldata.put(125, new CSignaldata(125, 500));
        Signaldata.put(126, new CSignaldata(126, 500));
        Signaldata.put(127, new CSignaldata(127, 500));
        Signaldata.put(128, new CSignaldata(128, 500));
        Signaldata.put(129, new CSignaldata(129, 500));
        Signaldata.put(130, new CSignaldata(130, 500));
        Signaldata.put(131, new CSignaldata(131, 500));
        Signaldata.put(132, new CSignaldata(132, 500));
        // Key 133, ParkBrkState, takes 100 between two 500 runs.
        Signaldata.put(133, new CSignaldata(133, 100));
        // Keys 134 to 145, the twelve trailer numbers of BODY_MODULE_2, take 500.
        Signaldata.put(134, new CSignaldata(134, 500));
        Signaldata.put(135, new CSignaldata(135, 500));
        Signaldata.put(136, new CSignaldata(136, 500));
        Signaldata.put(137, new CSignaldata(137, 500));
        Signaldata.put(138, new CSignaldata(138, 500));
        Signaldata.put(139, new CSignaldata(139, 500));
        Signaldata.put(140, new CSignaldata(140, 500));
        Signaldata.put(141, new CSignaldata(141, 500));
        Signaldata.put(142, new CSignaldata(142, 500));
        Signaldata.put(143, new CSignaldata(143, 500));
        Signaldata.put(144, new CSignaldata(144, 500));
        Signaldata.put(145, new CSignaldata(145, 500));
        // Keys 146 to 169 take 100: IcPresence, the VehSpdIC pair, CCmPresence and every
        // CLIMATE_MODULE_INFO number.
        Signaldata.put(146, new CSignaldata(146, 100));
        Signaldata.put(147, new CSignaldata(147, 100));
        Signaldata.put(148, new CSignaldata(148, 100));
        Signaldata.put(149, new CSignaldata(149, 100));
        Signaldata.put(150, new CSignaldata(150, 100));
        Signaldata.put(151, new CSignaldata(151, 100));
        Signaldata.put(152, new CSignaldata(152, 100));
        Signaldata.put(153, new CSignaldata(153, 100));
        Signaldata.put(154, new CSignaldata(154, 100));
        Signaldata.put(155, new CSignaldata(155, 100));
        Signaldata.put(156, new CSignaldata(156, 100));
        Signaldata.put(157, new CSignaldata(157, 100));
        Signaldata.put(158, new CSignaldata(158, 100));
        Signaldata.put(159, new CSignaldata(159, 100));
        Signaldata.put(160, new CSignaldata(160, 100));
        Signaldata.put(161, new CSignaldata(161, 100));
        Signaldata.put(162, new CSignaldata(162, 100));
        Signaldata.put(163, new CSignaldata(163, 100));
        Signaldata.put(164, new CSignaldata(164, 100));
        Signaldata.put(165, new CSignaldata(165, 100));
        Signaldata.put(166, new CSignaldata(166, 100));
        Signaldata.put(167, new CSignaldata(167, 100));
        Signaldata.put(168, new CSignaldata(168, 100));
        Signaldata.put(169, new CSignaldata(169, 100));
        // Keys 170 to 189 take 0. Only 170 to 175 are carried by a CSignal, in the climate event
        // and config packets; 176 to 189 have entries here but no CSignal uses those numbers.
        Signaldata.put(170, new CSignaldata(170, 0));
        Signaldata.put(171, new CSignaldata(171, 0));
        Signaldata.put(172, new CSignaldata(172, 0));
        Signaldata.put(173, new CSignaldata(173, 0));
        Signaldata.put(174, new CSignaldata(174, 0));
        Signaldata.put(175, new CSignaldata(175, 0));
        Signaldata.put(176, new CSignaldata(176, 0));
        Signaldata.put(177, new CSignaldata(177, 0));
        Signaldata.put(178, new CSignaldata(178, 0));
        Signaldata.put(179, new CSignaldata(179, 0));
        Signaldata.put(180, new CSignaldata(180, 0));
        Signaldata.put(181, new CSignaldata(181, 0));
        Signaldata.put(182, new CSignaldata(182, 0));
        Signaldata.put(183, new CSignaldata(183, 0));
        Signaldata.put(184, new CSignaldata(184, 0));
        Signaldata.put(185, new CSignaldata(185, 0));
        Signaldata.put(186, new CSignaldata(186, 0));
        Signaldata.put(187, new CSignaldata(187, 0));
        Signaldata.put(188, new CSignaldata(188, 0));
        Signaldata.put(189, new CSignaldata(189, 0));
        // Keys 190 to 201, exactly the numbers of the three global snapshot packets in both
        // families, take 1000.
        Signaldata.put(190, new CSignaldata(190, 1000));
        Signaldata.put(191, new CSignaldata(191, 1000));
        Signaldata.put(192, new CSignaldata(192, 1000));
        Signaldata.put(193, new CSignaldata(193, 1000));
        Signaldata.put(194, new CSignaldata(194, 1000));
        Signaldata.put(195, new CSignaldata(195, 1000));
        Signaldata.put(196, new CSignaldata(196, 1000));
        Signaldata.put(197, new CSignaldata(197, 1000));
        Signaldata.put(198, new CSignaldata(198, 1000));
        Signaldata.put(199, new CSignaldata(199, 1000));
        Signaldata.put(200, new CSignaldata(200, 1000));
        Signaldata.put(201, new CSignaldata(201, 1000));
        // Keys 202 to 204, the three SteerAngEPAS entries, take 100.
        Signaldata.put(202, new CSignaldata(202, 100));
        Signaldata.put(203, new CSignaldata(203, 100));
        Signaldata.put(204, new CSignaldata(204, 100));
        // Keys 205 to 208, the TailgateState and RevGear pairs, take 500.
        Signaldata.put(205, new CSignaldata(205, 500));
        Signaldata.put(206, new CSignaldata(206, 500));
        Signaldata.put(207, new CSignaldata(207, 500));
        Signaldata.put(208, new CSignaldata(208, 500));
        // Keys 209 to 227 take 0. Keys 215 to 227 are the ambient light numbers shared by both
        // ambient lists, while 209 to 214 have no CSignal.
        Signaldata.put(209, new CSignaldata(209, 0));
        Signaldata.put(210, new CSignaldata(210, 0));
        Signaldata.put(211, new CSignaldata(211, 0));
        Signaldata.put(212, new CSignaldata(212, 0));
        Signaldata.put(213, new CSignaldata(213, 0));
        Signaldata.put(214, new CSignaldata(214, 0));
        Signaldata.put(215, new CSignaldata(215, 0));
        Signaldata.put(216, new CSignaldata(216, 0));
        Signaldata.put(217, new CSignaldata(217, 0));
        Signaldata.put(218, new CSignaldata(218, 0));
        Signaldata.put(219, new CSignaldata(219, 0));
        Signaldata.put(220, new CSignaldata(220, 0));
        Signaldata.put(221, new CSignaldata(221, 0));
        Signaldata.put(222, new CSignaldata(222, 0));
        Signaldata.put(223, new CSignaldata(223, 0));
        Signaldata.put(224, new CSignaldata(224, 0));
        Signaldata.put(225, new CSignaldata(225, 0));
        Signaldata.put(226, new CSignaldata(226, 0));
        Signaldata.put(227, new CSignaldata(227, 0));
        // Keys 228 to 238 take 100. They cover TransEstGear, AutoTransComndGear,
        // AutoTransGrSftDirectFl, the BCMCrashOutputState and DrvModeIndctnESP pairs, ABS_Status
        // and LWS_Angle. Keys 235 and 236 have no CSignal.
        Signaldata.put(228, new CSignaldata(228, 100));
        Signaldata.put(229, new CSignaldata(229, 100));
        Signaldata.put(230, new CSignaldata(230, 100));
        Signaldata.put(231, new CSignaldata(231, 100));
        Signaldata.put(232, new CSignaldata(232, 100));
        Signaldata.put(233, new CSignaldata(233, 100));
        Signaldata.put(234, new CSignaldata(234, 100));
        Signaldata.put(235, new CSignaldata(235, 100));
        Signaldata.put(236, new CSignaldata(236, 100));
        Signaldata.put(237, new CSignaldata(237, 100));
        Signaldata.put(238, new CSignaldata(238, 100));
        // Keys 239 to 299 take 0 without a break. This span is exactly the union of the numbers in
        // MOODLIGHT_MODULE (239–272) and HU_MOODLIGHT (273–299), and MOOD_LIGHT_MODULE_X205 reuses
        // the lower half.
        Signaldata.put(239, new CSignaldata(239, 0));
        Signaldata.put(240, new CSignaldata(240, 0));
        Signaldata.put(241, new CSignaldata(241, 0));
        Signaldata.put(242, new CSignaldata(242, 0));
        Signaldata.put(243, new CSignaldata(243, 0));
        Signaldata.put(244, new CSignaldata(244, 0));
        Signaldata.put(245, new CSignaldata(245, 0));
        Signaldata.put(246, new CSignaldata(246, 0));
        Signaldata.put(247, new CSignaldata(247, 0));
        Signaldata.put(248, new CSignaldata(248, 0));
        Signaldata.put(249, new CSignaldata(249, 0));
        Signaldata.put(250, new CSignaldata(250, 0));
        Signaldata.put(251, new CSignaldata(251, 0));
        Signaldata.put(252, new CSignaldata(252, 0));
        Signaldata.put(253, new CSignaldata(253, 0));
        Signaldata.put(254, new CSignaldata(254, 0));
        Signaldata.put(255, new CSignaldata(255, 0));
        Signaldata.put(256, new CSignaldata(256, 0));
        Signaldata.put(257, new CSignaldata(257, 0));
        Signaldata.put(258, new CSignaldata(258, 0));
        Signaldata.put(259, new CSignaldata(259, 0));
        Signaldata.put(260, new CSignaldata(260, 0));
        Signaldata.put(261, new CSignaldata(261, 0));
        Signaldata.put(262, new CSignaldata(262, 0));
        Signaldata.put(263, new CSignaldata(263, 0));
        Signaldata.put(264, new CSignaldata(264, 0));
        Signaldata.put(265, new CSignaldata(265, 0));
        Signaldata.put(266, new CSignaldata(266, 0));
        Signaldata.put(267, new CSignaldata(267, 0));
        Signaldata.put(268, new CSignaldata(268, 0));
        Signaldata.put(269, new CSignaldata(269, 0));
        Signaldata.put(270, new CSignaldata(270, 0));
        Signaldata.put(271, new CSignaldata(271, 0));
        Signaldata.put(272, new CSignaldata(272, 0));
        Signaldata.put(273, new CSignaldata(273, 0));
        Signaldata.put(274, new CSignaldata(274, 0));
        Signaldata.put(275, new CSignaldata(275, 0));
        Signaldata.put(276, new CSignaldata(276, 0));
        Signaldata.put(277, new CSignaldata(277, 0));
        Signaldata.put(278, new CSignaldata(278, 0));
        Signaldata.put(279, new CSignaldata(279, 0));
        Signaldata.put(280, new CSignaldata(280, 0));
        Signaldata.put(281, new CSignaldata(281, 0));
        Signaldata.put(282, new CSignaldata(282, 0));
        Signaldata.put(283, new CSignaldata(283, 0));
        Signaldata.put(284, new CSignaldata(284, 0));
        Signaldata.put(285, new CSignaldata(285, 0));
        Signaldata.put(286, new CSignaldata(286, 0));
        Signaldata.put(287, new CSignaldata(287, 0));
        Signaldata.put(288, new CSignaldata(288, 0));
        Signaldata.put(289, new CSignaldata(289, 0));
        Signaldata.put(290, new CSignaldata(290, 0));
        Signaldata.put(291, new CSignaldata(291, 0));
        Signaldata.put(292, new CSignaldata(292, 0));
        Signaldata.put(293, new CSignaldata(293, 0));
        Signaldata.put(294, new CSignaldata(294, 0));
        Signaldata.put(295, new CSignaldata(295, 0));
        Signaldata.put(296, new CSignaldata(296, 0));
        Signaldata.put(297, new CSignaldata(297, 0));
        Signaldata.put(298, new CSignaldata(298, 0));
        Signaldata.put(299, new CSignaldata(299, 0));
        // Keys 300 to 305, the HHc, TCs_ and ESP_ pairs of BRAKE_MODULE_2_X205, take 100.
        Signaldata.put(300, new CSignaldata(300, 100));
        Signaldata.put(301, new CSignaldata(301, 100));
        Signaldata.put(302, new CSignaldata(302, 100));
        Signaldata.put(303, new CSignaldata(303, 100));
        Signaldata.put(304, new CSignaldata(304, 100));
        Signaldata.put(305, new CSignaldata(305, 100));
        // Keys 306 to 314, the nine HU_INTERNAL_INFO numbers, take 1000.
        Signaldata.put(306, new CSignaldata(306, 1000));
        Signaldata.put(307, new CSignaldata(307, 1000));
        Signaldata.put(308, new CSignaldata(308, 1000));
        Signaldata.put(309, new CSignaldata(309, 1000));
        Signaldata.put(310, new CSignaldata(310, 1000));
        Signaldata.put(311, new CSignaldata(311, 1000));
        Signaldata.put(312, new CSignaldata(312, 1000));
        Signaldata.put(313, new CSignaldata(313, 1000));
        Signaldata.put(314, new CSignaldata(314, 1000));
        // Keys 315 to 328 mix 500, 100 and a single 1000 at 321, entry by entry. They hold the
        // single-signal packets (315–320, 326), NMEA Data (322), the two
        // TRANSMISSION_MODULE_5_X205 entries (324, 325) and the CockpitSigECu pair (327, 328).
        // Keys 321 and 323 have no CSignal.
        Signaldata.put(315, new CSignaldata(315, 500));
        Signaldata.put(316, new CSignaldata(316, 100));
        Signaldata.put(317, new CSignaldata(317, 500));
        Signaldata.put(318, new CSignaldata(318, 500));
        Signaldata.put(319, new CSignaldata(319, 100));
        Signaldata.put(320, new CSignaldata(320, 500));
        Signaldata.put(321, new CSignaldata(321, 1000));
        Signaldata.put(322, new CSignaldata(322, 500));
        Signaldata.put(323, new CSignaldata(323, 500));
        Signaldata.put(324, new CSignaldata(324, 500));
        Signaldata.put(325, new CSignaldata(325, 500));
        Signaldata.put(326, new CSignaldata(326, 100));
        Signaldata.put(327, new CSignaldata(327, 100));
        Signaldata.put(328, new CSignaldata(328, 100));
        // Key 329 is never put, so get(329) returns null while 328 and 330 are present. No CSignal
        // carries 330, or any key from 331 to 384 or from 390 upward.
        Signaldata.put(330, new CSignaldata(330, 100));
        // Keys 331 to 384 take 1000, the longest run of a single value in the table.
        Signaldata.put(331, new CSignaldata(331, 1000));
        Signaldata.put(332, new CSignaldata(332, 1000));
        Signaldata.put(333, new CSignaldata(333, 1000));
        Signaldata.put(334, new CSignaldata(334, 1000));
        Signaldata.put(335, new CSignaldata(335, 1000));
        Signaldata.put(336, new CSignaldata(336, 1000));
        Signaldata.put(337, new CSignaldata(337, 1000));
        Signaldata.put(338, new CSignaldata(338, 1000));
        Signaldata.put(339, new CSignaldata(339, 1000));
        Signaldata.put(340, new CSignaldata(340, 1000));
        Signaldata.put(341, new CSignaldata(341, 1000));
        Signaldata.put(342, new CSignaldata(342, 1000));
        Signaldata.put(343, new CSignaldata(343, 1000));
        Signaldata.put(344, new CSignaldata(344, 1000));
        Signaldata.put(345, new CSignaldata(345, 1000));
        Signaldata.put(346, new CSignaldata(346, 1000));
        Signaldata.put(347, new CSignaldata(347, 1000));
        Signaldata.put(348, new CSignaldata(348, 1000));
        Signaldata.put(349, new CSignaldata(349, 1000));
        Signaldata.put(350, new CSignaldata(350, 1000));
        Signaldata.put(351, new CSignaldata(351, 1000));
        Signaldata.put(352, new CSignaldata(352, 1000));
        Signaldata.put(353, new CSignaldata(353, 1000));
        Signaldata.put(354, new CSignaldata(354, 1000));
        Signaldata.put(355, new CSignaldata(355, 1000));
        Signaldata.put(356, new CSignaldata(356, 1000));
        Signaldata.put(357, new CSignaldata(357, 1000));
        Signaldata.put(358, new CSignaldata(358, 1000));
        Signaldata.put(359, new CSignaldata(359, 1000));
        Signaldata.put(360, new CSignaldata(360, 1000));
        Signaldata.put(361, new CSignaldata(361, 1000));
        Signaldata.put(362, new CSignaldata(362, 1000));
        Signaldata.put(363, new CSignaldata(363, 1000));
        Signaldata.put(364, new CSignaldata(364, 1000));
        Signaldata.put(365, new CSignaldata(365, 1000));
        Signaldata.put(366, new CSignaldata(366, 1000));
        Signaldata.put(367, new CSignaldata(367, 1000));
        Signaldata.put(368, new CSignaldata(368, 1000));
        Signaldata.put(369, new CSignaldata(369, 1000));
        Signaldata.put(370, new CSignaldata(370, 1000));
        Signaldata.put(371, new CSignaldata(371, 1000));
        Signaldata.put(372, new CSignaldata(372, 1000));
        Signaldata.put(373, new CSignaldata(373, 1000));
        Signaldata.put(374, new CSignaldata(374, 1000));
        Signaldata.put(375, new CSignaldata(375, 1000));
        Signaldata.put(376, new CSignaldata(376, 1000));
        Signaldata.put(377, new CSignaldata(377, 1000));
        Signaldata.put(378, new CSignaldata(378, 1000));
        Signaldata.put(379, new CSignaldata(379, 1000));
        Signaldata.put(380, new CSignaldata(380, 1000));
        Signaldata.put(381, new CSignaldata(381, 1000));
        Signaldata.put(382, new CSignaldata(382, 1000));
        Signaldata.put(383, new CSignaldata(383, 1000));
        Signaldata.put(384, new CSignaldata(384, 1000));
        // Keys 385 to 389 are the last numbers any CSignal uses: IcHuDriveType takes 100, the two
        // IcHuResetTrip entries take 0, and IcHuVehRegion and TPMPresence take 100.
        Signaldata.put(385, new CSignaldata(385, 100));
        Signaldata.put(386, new CSignaldata(386, 0));
        Signaldata.put(387, new CSignaldata(387, 0));
        Signaldata.put(388, new CSignaldata(388, 100));
        Signaldata.put(389, new CSignaldata(389, 100));
        // From here to 451 no CSignal uses the key. The values run 100 up to 392, 0 at 393, 100
        // through 399, twenty 0s from 400 to 419, 100 through 440, 0 at 441, 100 at 442, 0 from
        // 443 to 448 and 100 from 449.
        Signaldata.put(390, new CSignaldata(390, 100));
        Signaldata.put(391, new CSignaldata(391, 100));
        Signaldata.put(392, new CSignaldata(392, 100));
        Signaldata.put(393, new CSignaldata(393, 0));
        Signaldata.put(394, new CSignaldata(394, 100));
        Signaldata.put(395, new CSignaldata(395, 100));
        Signaldata.put(396, new CSignaldata(396, 100));
        Signaldata.put(397, new CSignaldata(397, 100));
        Signaldata.put(398, new CSignaldata(398, 100));
        Signaldata.put(399, new CSignaldata(399, 100));
        Signaldata.put(400, new CSignaldata(400, 0));
        Signaldata.put(401, new CSignaldata(401, 0));
        Signaldata.put(402, new CSignaldata(402, 0));
        Signaldata.put(403, new CSignaldata(403, 0));
        Signaldata.put(404, new CSignaldata(404, 0));
        Signaldata.put(405, new CSignaldata(405, 0));
        Signaldata.put(406, new CSignaldata(406, 0));
        Signaldata.put(407, new CSignaldata(407, 0));
        Signaldata.put(408, new CSignaldata(408, 0));
        Signaldata.put(409, new CSignaldata(409, 0));
        Signaldata.put(410, new CSignaldata(410, 0));
        Signaldata.put(411, new CSignaldata(411, 0));
        Signaldata.put(412, new CSignaldata(412, 0));
        Signaldata.put(413, new CSignaldata(413, 0));
        Signaldata.put(414, new CSignaldata(414, 0));
        Signaldata.put(415, new CSignaldata(415, 0));
        Signaldata.put(416, new CSignaldata(416, 0));
        Signaldata.put(417, new CSignaldata(417, 0));
        Signaldata.put(418, new CSignaldata(418, 0));
        Signaldata.put(419, new CSignaldata(419, 0));
        Signaldata.put(420, new CSignaldata(420, 100));
        Signaldata.put(421, new CSignaldata(421, 100));
        Signaldata.put(422, new CSignaldata(422, 100));
        Signaldata.put(423, new CSignaldata(423, 100));
        Signaldata.put(424, new CSignaldata(424, 100));
        Signaldata.put(425, new CSignaldata(425, 100));
        Signaldata.put(426, new CSignaldata(426, 100));
        Signaldata.put(427, new CSignaldata(427, 100));
        Signaldata.put(428, new CSignaldata(428, 100));
        Signaldata.put(429, new CSignaldata(429, 100));
        Signaldata.put(430, new CSignaldata(430, 100));
        Signaldata.put(431, new CSignaldata(431, 100));
        Signaldata.put(432, new CSignaldata(432, 100));
        Signaldata.put(433, new CSignaldata(433, 100));
        Signaldata.put(434, new CSignaldata(434, 100));
        Signaldata.put(435, new CSignaldata(435, 100));
        Signaldata.put(436, new CSignaldata(436, 100));
        Signaldata.put(437, new CSignaldata(437, 100));
        Signaldata.put(438, new CSignaldata(438, 100));
        Signaldata.put(439, new CSignaldata(439, 100));
        Signaldata.put(440, new CSignaldata(440, 100));
        Signaldata.put(441, new CSignaldata(441, 0));
        Signaldata.put(442, new CSignaldata(442, 100));
        Signaldata.put(443, new CSignaldata(443, 0));
        Signaldata.put(444, new CSignaldata(444, 0));
        Signaldata.put(445, new CSignaldata(445, 0));
        Signaldata.put(446, new CSignaldata(446, 0));
        Signaldata.put(447, new CSignaldata(447, 0));
        Signaldata.put(448, new CSignaldata(448, 0));
        Signaldata.put(449, new CSignaldata(449, 100));
        Signaldata.put(450, new CSignaldata(450, 100));
        Signaldata.put(451, new CSignaldata(451, 100));
        // Returns 451 entries: every key from 0 to 451 except 329.
        return Signaldata;
    }

    /**
     * Builds 13 CVehicle objects in a fixed order: one base, one X104, one X205, two more base,
     * one HEXA, a second X104 and six X451. Each pairs a string with a map from packet name to the
     * ordinal of an enum constant. The list and every map in it are new on each call.
     */
    public static ArrayList<CVehicle> getvehicledata() {

        // The list's order is the only ordering the result has, so a caller that indexes into it
        // depends on the sequence of add calls below.
        ArrayList<CVehicle> data = new ArrayList<CVehicle>();

        HashMap<String, HashMap<String, Integer>> cVIS_Data = new HashMap<>();
        // A single holder variable is reused. Every later block except the last X451 group first
        // points it at a new HashMap, which leaves each earlier map as it was when passed.
        HashMap<String, Integer> tempMap = new HashMap<String, Integer>();

        // ordinal() is the constant's zero-based position in its enum declaration. These ints
        // therefore change, with no compile error here, if constants in EnumPacketIdentifier are
        // reordered or inserted ahead of them. Every key in this map is also a key of
        // getpacketdata.
        tempMap.put("AIRBAG_MODULE", EnumPacketIdentifier.eAIRBAG_MODULE.ordinal());
        tempMap.put("AMBIENT_LIGHT_MODULE", EnumPacketIdentifier.eAMBIENT_LIGHT_MODULE.ordinal());
        tempMap.put("BATTERY_MODULE_1", EnumPacketIdentifier.eBATTERY_MODULE_1.ordinal());
        tempMap.put("BATTERY_MODULE_2", EnumPacketIdentifier.eBATTERY_MODULE_2.ordinal());
        tempMap.put("BATTERY_MODULE_3", EnumPacketIdentifier.eBATTERY_MODULE_3.ordinal());
        tempMap.put("CLUSTER_TRAILER_MODULE_2", EnumPacketIdentifier.eCLUSTER_TRAILER_MODULE_2.ordinal());
        tempMap.put("CLUSTER_TRAILER_MODULE_1", EnumPacketIdentifier.eCLUSTER_TRAILER_MODULE_1.ordinal());
        tempMap.put("BODY_MODULE_1", EnumPacketIdentifier.eBODY_MODULE_1.ordinal());
        tempMap.put("BODY_MODULE_2", EnumPacketIdentifier.eBODY_MODULE_2.ordinal());
        tempMap.put("BRAKE_MODULE_1", EnumPacketIdentifier.eBRAKE_MODULE_1.ordinal());
        tempMap.put("BRAKE_MODULE_2", EnumPacketIdentifier.eBRAKE_MODULE_2.ordinal());
        tempMap.put("CLIMATE_MODULE_CONFIG", EnumPacketIdentifier.eCLIMATE_MODULE_CONFIG.ordinal());
        tempMap.put("CLIMATE_EVENT_INFO", EnumPacketIdentifier.eCLIMATE_EVENT_INFO.ordinal());
        tempMap.put("CLIMATE_MODULE_INFO", EnumPacketIdentifier.eCLIMATE_MODULE_INFO.ordinal());
        tempMap.put("CLIMATE_MODULE_1", EnumPacketIdentifier.eCLIMATE_MODULE_1.ordinal());
        tempMap.put("ENGINE_MODULE_1", EnumPacketIdentifier.eENGINE_MODULE_1.ordinal());
        tempMap.put("ENGINE_MODULE_2", EnumPacketIdentifier.eENGINE_MODULE_2.ordinal());
        tempMap.put("ENGINE_MODULE_11", EnumPacketIdentifier.eENGINE_MODULE_11.ordinal());
        tempMap.put("ENGINE_MODULE_12", EnumPacketIdentifier.eENGINE_MODULE_12.ordinal());
        tempMap.put("ENGINE_MODULE_13", EnumPacketIdentifier.eENGINE_MODULE_13.ordinal());
        tempMap.put("ENGINE_MODULE_14", EnumPacketIdentifier.eENGINE_MODULE_14.ordinal());
        tempMap.put("ENGINE_MODULE_4", EnumPacketIdentifier.eENGINE_MODULE_4.ordinal());
        tempMap.put("ENGINE_MODULE_5", EnumPacketIdentifier.eENGINE_MODULE_5.ordinal());
        tempMap.put("STEERING_MODULE", EnumPacketIdentifier.eSTEERING_MODULE.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_1", EnumPacketIdentifier.eGLOBAL_SNAPSHOT_DATA_1.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_2", EnumPacketIdentifier.eGLOBAL_SNAPSHOT_DATA_2.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_3", EnumPacketIdentifier.eGLOBAL_SNAPSHOT_DATA_3.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_1", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_1.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_2", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_2.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_4", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_4.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_5", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_5.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_6", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_6.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_7", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_7.ordinal());
        // AIRBAG_MODULE was already put at the top of this block. HashMap replaces the value with
        // the same ordinal, so the 36 puts leave 35 entries.
        tempMap.put("AIRBAG_MODULE", EnumPacketIdentifier.eAIRBAG_MODULE.ordinal());
        tempMap.put("TRANSMISSION_MODULE_1", EnumPacketIdentifier.eTRANSMISSION_MODULE_1.ordinal());
        tempMap.put("TRANSMISSION_MODULE_3", EnumPacketIdentifier.eTRANSMISSION_MODULE_3.ordinal());

        // The constructor receives the tempMap reference itself, and the first argument is a
        // string literal.
        CVehicle cVehicle = new CVehicle("542416271202", tempMap);
        data.add(cVehicle);

        // Resetting the tempmap for next vehicle (X104 signals)
        tempMap = new HashMap<>();
        // The first 35 keys reuse the base map's unsuffixed names, but each value is the ordinal
        // of an EnumPacketIdentifier_X104 constant. One key string can therefore hold different
        // ints in different vehicles' maps. AIRBAG_MODULE is put only once in this block.
        tempMap.put("AMBIENT_LIGHT_MODULE", EnumPacketIdentifier_X104.eAMBIENT_LIGHT_MODULE_X104.ordinal());
        tempMap.put("BATTERY_MODULE_1", EnumPacketIdentifier_X104.eBATTERY_MODULE_1_X104.ordinal());
        tempMap.put("BATTERY_MODULE_2", EnumPacketIdentifier_X104.eBATTERY_MODULE_2_X104.ordinal());
        tempMap.put("BATTERY_MODULE_3", EnumPacketIdentifier_X104.eBATTERY_MODULE_3_X104.ordinal());
        tempMap.put("CLUSTER_TRAILER_MODULE_2", EnumPacketIdentifier_X104.eCLUSTER_TRAILER_MODULE_2_X104.ordinal());
        tempMap.put("CLUSTER_TRAILER_MODULE_1", EnumPacketIdentifier_X104.eCLUSTER_TRAILER_MODULE_1_X104.ordinal());
        tempMap.put("BODY_MODULE_1", EnumPacketIdentifier_X104.eBODY_MODULE_1_X104.ordinal());
        tempMap.put("BODY_MODULE_2", EnumPacketIdentifier_X104.eBODY_MODULE_2_X104.ordinal());
        tempMap.put("BRAKE_MODULE_1", EnumPacketIdentifier_X104.eBRAKE_MODULE_1_X104.ordinal());
        tempMap.put("BRAKE_MODULE_2", EnumPacketIdentifier_X104.eBRAKE_MODULE_2_X104.ordinal());
        tempMap.put("CLIMATE_MODULE_CONFIG", EnumPacketIdentifier_X104.eCLIMATE_MODULE_CONFIG_X104.ordinal());
        tempMap.put("CLIMATE_EVENT_INFO", EnumPacketIdentifier_X104.eCLIMATE_EVENT_INFO_X104.ordinal());
        tempMap.put("CLIMATE_MODULE_INFO", EnumPacketIdentifier_X104.eCLIMATE_MODULE_INFO_X104.ordinal());
        tempMap.put("CLIMATE_MODULE_1", EnumPacketIdentifier_X104.eCLIMATE_MODULE_1_X104.ordinal());
        tempMap.put("ENGINE_MODULE_1", EnumPacketIdentifier_X104.eENGINE_MODULE_1_X104.ordinal());
        tempMap.put("ENGINE_MODULE_2", EnumPacketIdentifier_X104.eENGINE_MODULE_2_X104.ordinal());
        tempMap.put("ENGINE_MODULE_11", EnumPacketIdentifier_X104.eENGINE_MODULE_11_X104.ordinal());
        tempMap.put("ENGINE_MODULE_12", EnumPacketIdentifier_X104.eENGINE_MODULE_12_X104.ordinal());
        tempMap.put("ENGINE_MODULE_13", EnumPacketIdentifier_X104.eENGINE_MODULE_13_X104.ordinal());
        tempMap.put("ENGINE_MODULE_14", EnumPacketIdentifier_X104.eENGINE_MODULE_14_X104.ordinal());
        tempMap.put("ENGINE_MODULE_4", EnumPacketIdentifier_X104.eENGINE_MODULE_4_X104.ordinal());
        tempMap.put("ENGINE_MODULE_5", EnumPacketIdentifier_X104.eENGINE_MODULE_5_X104.ordinal());
        tempMap.put("STEERING_MODULE", EnumPacketIdentifier_X104.eSTEERING_MODULE_X104.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_1", EnumPacketIdentifier_X104.eGLOBAL_SNAPSHOT_DATA_1_X104.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_2", EnumPacketIdentifier_X104.eGLOBAL_SNAPSHOT_DATA_2_X104.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_3", EnumPacketIdentifier_X104.eGLOBAL_SNAPSHOT_DATA_3_X104.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_1", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_1_X104.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_2", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_2_X104.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_4", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_4_X104.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_5", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_5_X104.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_6", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_6_X104.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_7", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_7_X104.ordinal());
        tempMap.put("AIRBAG_MODULE", EnumPacketIdentifier_X104.eAIRBAG_MODULE_X104.ordinal());
        tempMap.put("TRANSMISSION_MODULE_1", EnumPacketIdentifier_X104.eTRANSMISSION_MODULE_1_X104.ordinal());
        tempMap.put("TRANSMISSION_MODULE_3", EnumPacketIdentifier_X104.eTRANSMISSION_MODULE_3_X104.ordinal());
        // The eleven keys from here on extend the base set, and the block ends with 46 entries.
        // Their strings differ from the enum constants they take, for example EMS2_FILTER_CL_LAMP
        // takes eENGINE_MODULE_2A_X104, so this map is the only place shown where each name is
        // tied to its constant.
        tempMap.put("MOOD_LIGHT_MODULE", EnumPacketIdentifier_X104.eMOODLIGHT_MODULE_X104.ordinal());
        tempMap.put("HU_INTERNAL_INFO", EnumPacketIdentifier_X104.eINTERNAL_INFO_X104.ordinal());
        tempMap.put("EMS2_FILTER_CL_LAMP", EnumPacketIdentifier_X104.eENGINE_MODULE_2A_X104.ordinal());
        tempMap.put("IPC2_CUR_DRIVE_MODE_SIG", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_2A_X104.ordinal());
        tempMap.put("IPC7_DRV_MODE_FUN_VARIANT", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_7A_X104.ordinal());
        tempMap.put("EMS4_TXMN_VARIANT", EnumPacketIdentifier_X104.eENGINE_MODULE_4A_X104.ordinal());
        tempMap.put("PEPS1_RC", EnumPacketIdentifier_X104.ePEPS1_RC_2A_X104.ordinal());
        tempMap.put("PEPS2_RC", EnumPacketIdentifier_X104.ePEPS2_RC_X104.ordinal());
        tempMap.put("SRS1_WARNING_LAMP", EnumPacketIdentifier_X104.eAIRBAG_MODULE_A_X104.ordinal());
        tempMap.put("HU_TX_MOOD_LIGHT", EnumPacketIdentifier_X104.eHU_MOODLIGHT_X104.ordinal());
        tempMap.put("GPS_NMEA_DATA", EnumPacketIdentifier_X104.eGPS_NMEA_X104.ordinal());

        // Second element of the list, index 1.
        cVehicle = new CVehicle("543816271202", tempMap);
        data.add(cVehicle);

        // X205 Signals
        tempMap = new HashMap<>();
        // The X205 map has 29 entries, every key ending in _X205 and every key also a key of
        // getpacketdata. None of the unsuffixed names appears, so this vehicle's map refers only
        // to the _X205 packet lists.
        tempMap.put("AMBIENT_LIGHT_MODULE_X205", EnumPacketIdentifier_X205.eAMBIENT_LIGHT_MODULE_X205.ordinal());
        tempMap.put("MOOD_LIGHT_MODULE_X205", EnumPacketIdentifier_X205.eMOOD_LIGHT_MODULE_X205.ordinal());
        tempMap.put("BATTERY_MODULE_1_X205", EnumPacketIdentifier_X205.eBATTERY_MODULE_1_X205.ordinal());
        tempMap.put("BATTERY_MODULE_2_X205", EnumPacketIdentifier_X205.eBATTERY_MODULE_2_X205.ordinal());
        tempMap.put("BATTERY_MODULE_3_X205", EnumPacketIdentifier_X205.eBATTERY_MODULE_3_X205.ordinal());
        tempMap.put("CLUSTER_TRAILER_MODULE_2_X205", EnumPacketIdentifier_X205.eCLUSTER_TRAILER_MODULE_2_X205.ordinal());
        tempMap.put("CLUSTER_TRAILER_MODULE_1_X205", EnumPacketIdentifier_X205.eCLUSTER_TRAILER_MODULE_1_X205.ordinal());
        tempMap.put("BODY_MODULE_1_X205", EnumPacketIdentifier_X205.eBODY_MODULE_1_X205.ordinal());
        tempMap.put("BODY_MODULE_2_X205", EnumPacketIdentifier_X205.eBODY_MODULE_2_X205.ordinal());
        tempMap.put("BRAKE_MODULE_1_X205", EnumPacketIdentifier_X205.eBRAKE_MODULE_1_X205.ordinal());
        tempMap.put("BRAKE_MODULE_2_X205", EnumPacketIdentifier_X205.eBRAKE_MODULE_2_X205.ordinal());
        // No other vehicle map keys BRAKE_MODULE_6_X205.
        tempMap.put("BRAKE_MODULE_6_X205", EnumPacketIdentifier_X205.eBRAKE_MODULE_6_X205.ordinal());
        tempMap.put("ENGINE_MODULE_1_X205", EnumPacketIdentifier_X205.eENGINE_MODULE_1_X205.ordinal());
        tempMap.put("ENGINE_MODULE_11_X205", EnumPacketIdentifier_X205.eENGINE_MODULE_11_X205.ordinal());
        tempMap.put("ENGINE_MODULE_2_X205", EnumPacketIdentifier_X205.eENGINE_MODULE_2_X205.ordinal());
        tempMap.put("ENGINE_MODULE_3_X205", EnumPacketIdentifier_X205.eENGINE_MODULE_3_X205.ordinal());
        tempMap.put("ENGINE_MODULE_5_X205", EnumPacketIdentifier_X205.eENGINE_MODULE_5_X205.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_1_X205", EnumPacketIdentifier_X205.eGLOBAL_SNAPSHOT_DATA_1_X205.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_2_X205", EnumPacketIdentifier_X205.eGLOBAL_SNAPSHOT_DATA_2_X205.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_3_X205", EnumPacketIdentifier_X205.eGLOBAL_SNAPSHOT_DATA_3_X205.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_2_X205", EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_2_X205.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_4_X205", EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_4_X205.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_5_X205", EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_5_X205.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_6_X205", EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_6_X205.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_7_X205", EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_7_X205.ordinal());
        // INSTRUMENT_CLUSTER_8_X205 has no unsuffixed counterpart among the keys. It names the
        // list holding the X205 copy of IcHuVcInfo.
        tempMap.put("INSTRUMENT_CLUSTER_8_X205", EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_8_X205.ordinal());
        tempMap.put("STEERING_MODULE_X205", EnumPacketIdentifier_X205.eSTEERING_MODULE_X205.ordinal());
        tempMap.put("TRANSMISSION_MODULE_4_X205", EnumPacketIdentifier_X205.eTRANSMISSION_MODULE_4_X205.ordinal());
        tempMap.put("TRANSMISSION_MODULE_5_X205", EnumPacketIdentifier_X205.eTRANSMISSION_MODULE_5_X205.ordinal());

        // Third element, index 2, and the only vehicle whose map uses EnumPacketIdentifier_X205.
        cVehicle = new CVehicle("287016271201", tempMap);
        data.add(cVehicle);

        // Base packet identifiers again
        tempMap = new HashMap<>();
        // The fourth vehicle gets a newly built map with the same 36 puts as the first. The two
        // maps hold equal content but are separate objects, so a later change to one does not show
        // in the other.
        tempMap.put("AIRBAG_MODULE", EnumPacketIdentifier.eAIRBAG_MODULE.ordinal());
        tempMap.put("AMBIENT_LIGHT_MODULE", EnumPacketIdentifier.eAMBIENT_LIGHT_MODULE.ordinal());
        tempMap.put("BATTERY_MODULE_1", EnumPacketIdentifier.eBATTERY_MODULE_1.ordinal());
        tempMap.put("BATTERY_MODULE_2", EnumPacketIdentifier.eBATTERY_MODULE_2.ordinal());
        tempMap.put("BATTERY_MODULE_3", EnumPacketIdentifier.eBATTERY_MODULE_3.ordinal());
        tempMap.put("CLUSTER_TRAILER_MODULE_2", EnumPacketIdentifier.eCLUSTER_TRAILER_MODULE_2.ordinal());
        tempMap.put("CLUSTER_TRAILER_MODULE_1", EnumPacketIdentifier.eCLUSTER_TRAILER_MODULE_1.ordinal());
        tempMap.put("BODY_MODULE_1", EnumPacketIdentifier.eBODY_MODULE_1.ordinal());
        tempMap.put("BODY_MODULE_2", EnumPacketIdentifier.eBODY_MODULE_2.ordinal());
        tempMap.put("BRAKE_MODULE_1", EnumPacketIdentifier.eBRAKE_MODULE_1.ordinal());
        tempMap.put("BRAKE_MODULE_2", EnumPacketIdentifier.eBRAKE_MODULE_2.ordinal());
        tempMap.put("CLIMATE_MODULE_CONFIG", EnumPacketIdentifier.eCLIMATE_MODULE_CONFIG.ordinal());
        tempMap.put("CLIMATE_EVENT_INFO", EnumPacketIdentifier.eCLIMATE_EVENT_INFO.ordinal());
        tempMap.put("CLIMATE_MODULE_INFO", EnumPacketIdentifier.eCLIMATE_MODULE_INFO.ordinal());
        tempMap.put("CLIMATE_MODULE_1", EnumPacketIdentifier.eCLIMATE_MODULE_1.ordinal());
        tempMap.put("ENGINE_MODULE_1", EnumPacketIdentifier.eENGINE_MODULE_1.ordinal());
        tempMap.put("ENGINE_MODULE_2", EnumPacketIdentifier.eENGINE_MODULE_2.ordinal());
        tempMap.put("ENGINE_MODULE_11", EnumPacketIdentifier.eENGINE_MODULE_11.ordinal());
        tempMap.put("ENGINE_MODULE_12", EnumPacketIdentifier.eENGINE_MODULE_12.ordinal());
        tempMap.put("ENGINE_MODULE_13", EnumPacketIdentifier.eENGINE_MODULE_13.ordinal());
        tempMap.put("ENGINE_MODULE_14", EnumPacketIdentifier.eENGINE_MODULE_14.ordinal());
        tempMap.put("ENGINE_MODULE_4", EnumPacketIdentifier.eENGINE_MODULE_4.ordinal());
        tempMap.put("ENGINE_MODULE_5", EnumPacketIdentifier.eENGINE_MODULE_5.ordinal());
        tempMap.put("STEERING_MODULE", EnumPacketIdentifier.eSTEERING_MODULE.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_1", EnumPacketIdentifier.eGLOBAL_SNAPSHOT_DATA_1.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_2", EnumPacketIdentifier.eGLOBAL_SNAPSHOT_DATA_2.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_3", EnumPacketIdentifier.eGLOBAL_SNAPSHOT_DATA_3.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_1", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_1.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_2", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_2.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_4", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_4.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_5", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_5.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_6", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_6.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_7", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_7.ordinal());
        // The same repeated AIRBAG_MODULE put as in the first base map, so this map also ends with
        // 35 entries.
        tempMap.put("AIRBAG_MODULE", EnumPacketIdentifier.eAIRBAG_MODULE.ordinal());
        tempMap.put("TRANSMISSION_MODULE_1", EnumPacketIdentifier.eTRANSMISSION_MODULE_1.ordinal());
        tempMap.put("TRANSMISSION_MODULE_3", EnumPacketIdentifier.eTRANSMISSION_MODULE_3.ordinal());

        // Fourth element, index 3.
        cVehicle = new CVehicle("542416271203", tempMap);
        data.add(cVehicle);

        tempMap = new HashMap<>();
        // The fifth vehicle gets a third independent copy of the base map, again 36 puts for 35
        // entries.
        tempMap.put("AIRBAG_MODULE", EnumPacketIdentifier.eAIRBAG_MODULE.ordinal());
        tempMap.put("AMBIENT_LIGHT_MODULE", EnumPacketIdentifier.eAMBIENT_LIGHT_MODULE.ordinal());
        tempMap.put("BATTERY_MODULE_1", EnumPacketIdentifier.eBATTERY_MODULE_1.ordinal());
        tempMap.put("BATTERY_MODULE_2", EnumPacketIdentifier.eBATTERY_MODULE_2.ordinal());
        tempMap.put("BATTERY_MODULE_3", EnumPacketIdentifier.eBATTERY_MODULE_3.ordinal());
        tempMap.put("CLUSTER_TRAILER_MODULE_2", EnumPacketIdentifier.eCLUSTER_TRAILER_MODULE_2.ordinal());
        tempMap.put("CLUSTER_TRAILER_MODULE_1", EnumPacketIdentifier.eCLUSTER_TRAILER_MODULE_1.ordinal());
        tempMap.put("BODY_MODULE_1", EnumPacketIdentifier.eBODY_MODULE_1.ordinal());
        tempMap.put("BODY_MODULE_2", EnumPacketIdentifier.eBODY_MODULE_2.ordinal());
        tempMap.put("BRAKE_MODULE_1", EnumPacketIdentifier.eBRAKE_MODULE_1.ordinal());
        tempMap.put("BRAKE_MODULE_2", EnumPacketIdentifier.eBRAKE_MODULE_2.ordinal());
        tempMap.put("CLIMATE_MODULE_CONFIG", EnumPacketIdentifier.eCLIMATE_MODULE_CONFIG.ordinal());
        tempMap.put("CLIMATE_EVENT_INFO", EnumPacketIdentifier.eCLIMATE_EVENT_INFO.ordinal());
        tempMap.put("CLIMATE_MODULE_INFO", EnumPacketIdentifier.eCLIMATE_MODULE_INFO.ordinal());
        tempMap.put("CLIMATE_MODULE_1", EnumPacketIdentifier.eCLIMATE_MODULE_1.ordinal());
        tempMap.put("ENGINE_MODULE_1", EnumPacketIdentifier.eENGINE_MODULE_1.ordinal());
        tempMap.put("ENGINE_MODULE_2", EnumPacketIdentifier.eENGINE_MODULE_2.ordinal());
        tempMap.put("ENGINE_MODULE_11", EnumPacketIdentifier.eENGINE_MODULE_11.ordinal());
        tempMap.put("ENGINE_MODULE_12", EnumPacketIdentifier.eENGINE_MODULE_12.ordinal());
        tempMap.put("ENGINE_MODULE_13", EnumPacketIdentifier.eENGINE_MODULE_13.ordinal());
        tempMap.put("ENGINE_MODULE_14", EnumPacketIdentifier.eENGINE_MODULE_14.ordinal());
        tempMap.put("ENGINE_MODULE_4", EnumPacketIdentifier.eENGINE_MODULE_4.ordinal());
        tempMap.put("ENGINE_MODULE_5", EnumPacketIdentifier.eENGINE_MODULE_5.ordinal());
        tempMap.put("STEERING_MODULE", EnumPacketIdentifier.eSTEERING_MODULE.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_1", EnumPacketIdentifier.eGLOBAL_SNAPSHOT_DATA_1.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_2", EnumPacketIdentifier.eGLOBAL_SNAPSHOT_DATA_2.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_3", EnumPacketIdentifier.eGLOBAL_SNAPSHOT_DATA_3.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_1", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_1.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_2", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_2.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_4", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_4.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_5", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_5.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_6", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_6.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_7", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_7.ordinal());
        // AIRBAG_MODULE is put a second time here as well, with an unchanged value.
        tempMap.put("AIRBAG_MODULE", EnumPacketIdentifier.eAIRBAG_MODULE.ordinal());
        tempMap.put("TRANSMISSION_MODULE_1", EnumPacketIdentifier.eTRANSMISSION_MODULE_1.ordinal());
        tempMap.put("TRANSMISSION_MODULE_3", EnumPacketIdentifier.eTRANSMISSION_MODULE_3.ordinal());

        // Fifth element, index 4. The three base vehicles sit at indices 0, 3 and 4.
        cVehicle = new CVehicle("542716271203", tempMap);
        data.add(cVehicle);

        // HEXA signals
        tempMap = new HashMap<>();
        // HEXA names its packets like the base family, with values from EnumPacketIdentifier_Hexa,
        // the enum the service side reads this variant's ordinals against. CLUSTER_TRAILER_MODULE_1A
        // is not put: the signal table has no entries for it.
        tempMap.put("AMBIENT_LIGHT_MODULE", EnumPacketIdentifier_Hexa.eAMBIENT_LIGHT_MODULE.ordinal());
        tempMap.put("BATTERY_MODULE_1", EnumPacketIdentifier_Hexa.eBATTERY_MODULE_1.ordinal());
        tempMap.put("BATTERY_MODULE_2", EnumPacketIdentifier_Hexa.eBATTERY_MODULE_2.ordinal());
        tempMap.put("BATTERY_MODULE_3", EnumPacketIdentifier_Hexa.eBATTERY_MODULE_3.ordinal());
        tempMap.put("CLUSTER_TRAILER_MODULE_2", EnumPacketIdentifier_Hexa.eCLUSTER_TRAILER_MODULE_2.ordinal());
        tempMap.put("CLUSTER_TRAILER_MODULE_1", EnumPacketIdentifier_Hexa.eCLUSTER_TRAILER_MODULE_1.ordinal());
        tempMap.put("BODY_MODULE_1", EnumPacketIdentifier_Hexa.eBODY_MODULE_1.ordinal());
        tempMap.put("BODY_MODULE_2", EnumPacketIdentifier_Hexa.eBODY_MODULE_2.ordinal());
        tempMap.put("BRAKE_MODULE_1", EnumPacketIdentifier_Hexa.eBRAKE_MODULE_1.ordinal());
        tempMap.put("BRAKE_MODULE_2", EnumPacketIdentifier_Hexa.eBRAKE_MODULE_2.ordinal());
        tempMap.put("CLIMATE_MODULE_CONFIG", EnumPacketIdentifier_Hexa.eCLIMATE_MODULE_CONFIG.ordinal());
        tempMap.put("CLIMATE_EVENT_INFO", EnumPacketIdentifier_Hexa.eCLIMATE_EVENT_INFO.ordinal());
        tempMap.put("CLIMATE_MODULE_INFO", EnumPacketIdentifier_Hexa.eCLIMATE_MODULE_INFO.ordinal());
        tempMap.put("CLIMATE_MODULE_1", EnumPacketIdentifier_Hexa.eCLIMATE_MODULE_1.ordinal());
        tempMap.put("ENGINE_MODULE_1", EnumPacketIdentifier_Hexa.eENGINE_MODULE_1.ordinal());
        tempMap.put("ENGINE_MODULE_2", EnumPacketIdentifier_Hexa.eENGINE_MODULE_2.ordinal());
        tempMap.put("ENGINE_MODULE_11", EnumPacketIdentifier_Hexa.eENGINE_MODULE_11.ordinal());
        tempMap.put("ENGINE_MODULE_12", EnumPacketIdentifier_Hexa.eENGINE_MODULE_12.ordinal());
        tempMap.put("ENGINE_MODULE_13", EnumPacketIdentifier_Hexa.eENGINE_MODULE_13.ordinal());
        tempMap.put("ENGINE_MODULE_14", EnumPacketIdentifier_Hexa.eENGINE_MODULE_14.ordinal());
        tempMap.put("ENGINE_MODULE_4", EnumPacketIdentifier_Hexa.eENGINE_MODULE_4.ordinal());
        tempMap.put("ENGINE_MODULE_5", EnumPacketIdentifier_Hexa.eENGINE_MODULE_5.ordinal());
        tempMap.put("STEERING_MODULE", EnumPacketIdentifier_Hexa.eSTEERING_MODULE.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_1", EnumPacketIdentifier_Hexa.eGLOBAL_SNAPSHOT_DATA_1.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_2", EnumPacketIdentifier_Hexa.eGLOBAL_SNAPSHOT_DATA_2.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_3", EnumPacketIdentifier_Hexa.eGLOBAL_SNAPSHOT_DATA_3.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_1", EnumPacketIdentifier_Hexa.eINSTRUMENT_CLUSTER_1.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_2", EnumPacketIdentifier_Hexa.eINSTRUMENT_CLUSTER_2.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_4", EnumPacketIdentifier_Hexa.eINSTRUMENT_CLUSTER_4.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_5", EnumPacketIdentifier_Hexa.eINSTRUMENT_CLUSTER_5.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_6", EnumPacketIdentifier_Hexa.eINSTRUMENT_CLUSTER_6.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_7", EnumPacketIdentifier_Hexa.eINSTRUMENT_CLUSTER_7.ordinal());
        // Unlike the three base maps, this block puts AIRBAG_MODULE only once.
        tempMap.put("AIRBAG_MODULE", EnumPacketIdentifier_Hexa.eAIRBAG_MODULE.ordinal());
        tempMap.put("TRANSMISSION_MODULE_1", EnumPacketIdentifier_Hexa.eTRANSMISSION_MODULE_1.ordinal());
        tempMap.put("TRANSMISSION_MODULE_3", EnumPacketIdentifier_Hexa.eTRANSMISSION_MODULE_3.ordinal());

        // The HEXA vehicle holds its own map of 35 entries.
        cVehicle = new CVehicle("287016271241", tempMap);
        // Sixth element, index 5.
        data.add(cVehicle);

        // X104 signals again
        tempMap = new HashMap<>();
        // A second X104 map built anew with the same 46 puts as the first, so the two X104
        // vehicles hold equal but separate maps.
        tempMap.put("AMBIENT_LIGHT_MODULE", EnumPacketIdentifier_X104.eAMBIENT_LIGHT_MODULE_X104.ordinal());
        tempMap.put("BATTERY_MODULE_1", EnumPacketIdentifier_X104.eBATTERY_MODULE_1_X104.ordinal());
        tempMap.put("BATTERY_MODULE_2", EnumPacketIdentifier_X104.eBATTERY_MODULE_2_X104.ordinal());
        tempMap.put("BATTERY_MODULE_3", EnumPacketIdentifier_X104.eBATTERY_MODULE_3_X104.ordinal());
        tempMap.put("CLUSTER_TRAILER_MODULE_2", EnumPacketIdentifier_X104.eCLUSTER_TRAILER_MODULE_2_X104.ordinal());
        tempMap.put("CLUSTER_TRAILER_MODULE_1", EnumPacketIdentifier_X104.eCLUSTER_TRAILER_MODULE_1_X104.ordinal());
        tempMap.put("BODY_MODULE_1", EnumPacketIdentifier_X104.eBODY_MODULE_1_X104.ordinal());
        tempMap.put("BODY_MODULE_2", EnumPacketIdentifier_X104.eBODY_MODULE_2_X104.ordinal());
        tempMap.put("BRAKE_MODULE_1", EnumPacketIdentifier_X104.eBRAKE_MODULE_1_X104.ordinal());
        tempMap.put("BRAKE_MODULE_2", EnumPacketIdentifier_X104.eBRAKE_MODULE_2_X104.ordinal());
        tempMap.put("CLIMATE_MODULE_CONFIG", EnumPacketIdentifier_X104.eCLIMATE_MODULE_CONFIG_X104.ordinal());
        tempMap.put("CLIMATE_EVENT_INFO", EnumPacketIdentifier_X104.eCLIMATE_EVENT_INFO_X104.ordinal());
        tempMap.put("CLIMATE_MODULE_INFO", EnumPacketIdentifier_X104.eCLIMATE_MODULE_INFO_X104.ordinal());
        tempMap.put("CLIMATE_MODULE_1", EnumPacketIdentifier_X104.eCLIMATE_MODULE_1_X104.ordinal());
        tempMap.put("ENGINE_MODULE_1", EnumPacketIdentifier_X104.eENGINE_MODULE_1_X104.ordinal());
        tempMap.put("ENGINE_MODULE_2", EnumPacketIdentifier_X104.eENGINE_MODULE_2_X104.ordinal());
        tempMap.put("ENGINE_MODULE_11", EnumPacketIdentifier_X104.eENGINE_MODULE_11_X104.ordinal());
        tempMap.put("ENGINE_MODULE_12", EnumPacketIdentifier_X104.eENGINE_MODULE_12_X104.ordinal());
        tempMap.put("ENGINE_MODULE_13", EnumPacketIdentifier_X104.eENGINE_MODULE_13_X104.ordinal());
        tempMap.put("ENGINE_MODULE_14", EnumPacketIdentifier_X104.eENGINE_MODULE_14_X104.ordinal());
        tempMap.put("ENGINE_MODULE_4", EnumPacketIdentifier_X104.eENGINE_MODULE_4_X104.ordinal());
        tempMap.put("ENGINE_MODULE_5", EnumPacketIdentifier_X104.eENGINE_MODULE_5_X104.ordinal());
        tempMap.put("STEERING_MODULE", EnumPacketIdentifier_X104.eSTEERING_MODULE_X104.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_1", EnumPacketIdentifier_X104.eGLOBAL_SNAPSHOT_DATA_1_X104.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_2", EnumPacketIdentifier_X104.eGLOBAL_SNAPSHOT_DATA_2_X104.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_3", EnumPacketIdentifier_X104.eGLOBAL_SNAPSHOT_DATA_3_X104.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_1", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_1_X104.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_2", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_2_X104.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_4", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_4_X104.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_5", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_5_X104.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_6", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_6_X104.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_7", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_7_X104.ordinal());
        tempMap.put("AIRBAG_MODULE", EnumPacketIdentifier_X104.eAIRBAG_MODULE_X104.ordinal());
        tempMap.put("TRANSMISSION_MODULE_1", EnumPacketIdentifier_X104.eTRANSMISSION_MODULE_1_X104.ordinal());
        tempMap.put("TRANSMISSION_MODULE_3", EnumPacketIdentifier_X104.eTRANSMISSION_MODULE_3_X104.ordinal());
        tempMap.put("MOOD_LIGHT_MODULE", EnumPacketIdentifier_X104.eMOODLIGHT_MODULE_X104.ordinal());
        tempMap.put("HU_INTERNAL_INFO", EnumPacketIdentifier_X104.eINTERNAL_INFO_X104.ordinal());
        tempMap.put("EMS2_FILTER_CL_LAMP", EnumPacketIdentifier_X104.eENGINE_MODULE_2A_X104.ordinal());
        tempMap.put("IPC2_CUR_DRIVE_MODE_SIG", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_2A_X104.ordinal());
        tempMap.put("IPC7_DRV_MODE_FUN_VARIANT", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_7A_X104.ordinal());
        tempMap.put("EMS4_TXMN_VARIANT", EnumPacketIdentifier_X104.eENGINE_MODULE_4A_X104.ordinal());
        tempMap.put("PEPS1_RC", EnumPacketIdentifier_X104.ePEPS1_RC_2A_X104.ordinal());
        tempMap.put("PEPS2_RC", EnumPacketIdentifier_X104.ePEPS2_RC_X104.ordinal());
        tempMap.put("SRS1_WARNING_LAMP", EnumPacketIdentifier_X104.eAIRBAG_MODULE_A_X104.ordinal());
        tempMap.put("HU_TX_MOOD_LIGHT", EnumPacketIdentifier_X104.eHU_MOODLIGHT_X104.ordinal());
        tempMap.put("GPS_NMEA_DATA", EnumPacketIdentifier_X104.eGPS_NMEA_X104.ordinal());

        // Seventh element, index 6. The X104 vehicles sit at indices 1 and 6.
        cVehicle = new CVehicle("543816271208", tempMap);
        data.add(cVehicle);

        // X451 signals
        tempMap = new HashMap<>();
        // The X451 map first takes the 35 shared names with EnumPacketIdentifier_X451 ordinals. It
        // then adds the eleven names the X104 map adds, in a different put order that HashMap
        // ignores, and finally AMT_1, for 47 entries.
        tempMap.put("AMBIENT_LIGHT_MODULE", EnumPacketIdentifier_X451.eAMBIENT_LIGHT_MODULE_X451.ordinal());
        tempMap.put("BATTERY_MODULE_1", EnumPacketIdentifier_X451.eBATTERY_MODULE_1_X451.ordinal());
        tempMap.put("BATTERY_MODULE_2", EnumPacketIdentifier_X451.eBATTERY_MODULE_2_X451.ordinal());
        tempMap.put("BATTERY_MODULE_3", EnumPacketIdentifier_X451.eBATTERY_MODULE_3_X451.ordinal());
        tempMap.put("CLUSTER_TRAILER_MODULE_2", EnumPacketIdentifier_X451.eCLUSTER_TRAILER_MODULE_2_X451.ordinal());
        tempMap.put("CLUSTER_TRAILER_MODULE_1", EnumPacketIdentifier_X451.eCLUSTER_TRAILER_MODULE_1_X451.ordinal());
        tempMap.put("BODY_MODULE_1", EnumPacketIdentifier_X451.eBODY_MODULE_1_X451.ordinal());
        tempMap.put("BODY_MODULE_2", EnumPacketIdentifier_X451.eBODY_MODULE_2_X451.ordinal());
        tempMap.put("BRAKE_MODULE_1", EnumPacketIdentifier_X451.eBRAKE_MODULE_1_X451.ordinal());
        tempMap.put("BRAKE_MODULE_2", EnumPacketIdentifier_X451.eBRAKE_MODULE_2_X451.ordinal());
        tempMap.put("CLIMATE_MODULE_CONFIG", EnumPacketIdentifier_X451.eCLIMATE_MODULE_CONFIG_X451.ordinal());
        tempMap.put("CLIMATE_EVENT_INFO", EnumPacketIdentifier_X451.eCLIMATE_EVENT_INFO_X451.ordinal());
        tempMap.put("CLIMATE_MODULE_INFO", EnumPacketIdentifier_X451.eCLIMATE_MODULE_INFO_X451.ordinal());
        tempMap.put("CLIMATE_MODULE_1", EnumPacketIdentifier_X451.eCLIMATE_MODULE_1_X451.ordinal());
        tempMap.put("ENGINE_MODULE_1", EnumPacketIdentifier_X451.eENGINE_MODULE_1_X451.ordinal());
        tempMap.put("ENGINE_MODULE_2", EnumPacketIdentifier_X451.eENGINE_MODULE_2_X451.ordinal());
        tempMap.put("ENGINE_MODULE_11", EnumPacketIdentifier_X451.eENGINE_MODULE_11_X451.ordinal());
        tempMap.put("ENGINE_MODULE_12", EnumPacketIdentifier_X451.eENGINE_MODULE_12_X451.ordinal());
        tempMap.put("ENGINE_MODULE_13", EnumPacketIdentifier_X451.eENGINE_MODULE_13_X451.ordinal());
        tempMap.put("ENGINE_MODULE_14", EnumPacketIdentifier_X451.eENGINE_MODULE_14_X451.ordinal());
        tempMap.put("ENGINE_MODULE_4", EnumPacketIdentifier_X451.eENGINE_MODULE_4_X451.ordinal());
        tempMap.put("ENGINE_MODULE_5", EnumPacketIdentifier_X451.eENGINE_MODULE_5_X451.ordinal());
        tempMap.put("STEERING_MODULE", EnumPacketIdentifier_X451.eSTEERING_MODULE_X451.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_1", EnumPacketIdentifier_X451.eGLOBAL_SNAPSHOT_DATA_1_X451.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_2", EnumPacketIdentifier_X451.eGLOBAL_SNAPSHOT_DATA_2_X451.ordinal());
        tempMap.put("GLOBAL_SNAPSHOT_DATA_3", EnumPacketIdentifier_X451.eGLOBAL_SNAPSHOT_DATA_3_X451.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_1", EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_1_X451.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_2", EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_2_X451.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_4", EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_4_X451.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_5", EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_5_X451.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_6", EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_6_X451.ordinal());
        tempMap.put("INSTRUMENT_CLUSTER_7", EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_7_X451.ordinal());
        tempMap.put("AIRBAG_MODULE", EnumPacketIdentifier_X451.eAIRBAG_MODULE_X451.ordinal());
        tempMap.put("TRANSMISSION_MODULE_1", EnumPacketIdentifier_X451.eTRANSMISSION_MODULE_1_X451.ordinal());
        tempMap.put("TRANSMISSION_MODULE_3", EnumPacketIdentifier_X451.eTRANSMISSION_MODULE_3_X451.ordinal());
        tempMap.put("IPC2_CUR_DRIVE_MODE_SIG", EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_2A_X451.ordinal());
        tempMap.put("PEPS1_RC", EnumPacketIdentifier_X451.ePEPS1_RC_2A_X451.ordinal());
        tempMap.put("SRS1_WARNING_LAMP", EnumPacketIdentifier_X451.eAIRBAG_MODULE_A_X451.ordinal());
        tempMap.put("EMS2_FILTER_CL_LAMP", EnumPacketIdentifier_X451.eENGINE_MODULE_2A_X451.ordinal());
        tempMap.put("IPC7_DRV_MODE_FUN_VARIANT", EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_7A_X451.ordinal());
        tempMap.put("EMS4_TXMN_VARIANT", EnumPacketIdentifier_X451.eENGINE_MODULE_4A_X451.ordinal());
        tempMap.put("PEPS2_RC", EnumPacketIdentifier_X451.ePEPS2_RC_X451.ordinal());
        tempMap.put("HU_INTERNAL_INFO", EnumPacketIdentifier_X451.eINTERNAL_INFO_X451.ordinal());
        tempMap.put("MOOD_LIGHT_MODULE", EnumPacketIdentifier_X451.eMOODLIGHT_MODULE_X451.ordinal());
        tempMap.put("HU_TX_MOOD_LIGHT", EnumPacketIdentifier_X451.eHU_MOODLIGHT_X451.ordinal());
        tempMap.put("GPS_NMEA_DATA", EnumPacketIdentifier_X451.eGPS_NMEA_X451.ordinal());
        // No other vehicle map keys AMT_1. In getpacketdata it names the one-entry list holding
        // CluEngagedTcu.
        tempMap.put("AMT_1", EnumPacketIdentifier_X451.eAMT1_X451.ordinal());

        // These vehicles all share the same X451 signal map
        data.add(new CVehicle("544216271202", tempMap));
        // All six of these constructors receive one map object. Any further put on tempMap after
        // these calls would reach that same object, so a vehicle needing different X451 entries
        // must be given its own new HashMap.
        data.add(new CVehicle("544516271201", tempMap));
        data.add(new CVehicle("543816271210", tempMap));
        data.add(new CVehicle("544216271207", tempMap));
        data.add(new CVehicle("512316271202", tempMap));
        // Last element, index 12.
        data.add(new CVehicle("542416271209", tempMap));

        // Returns 13 vehicles: base at indices 0, 3 and 4, X104 at 1 and 6, X205 at 2, HEXA at 5,
        // and X451 at 7 to 12.
        return data;
	}
}
