package com.misavex.connectnext.legacy.vehicleinfo;

import com.misavex.connectnext.legacy.vehicleinfo.models.CSignal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static table that files CSignal entries under string group keys. It keeps no state, so every use
 * goes through getpacketdata().
 */
public class CVISdata {

    /**
     * Builds and returns a brand-new map on every call. Callers may change the returned map or its
     * lists without affecting later calls, but each call allocates every list and CSignal again.
     * Keys without an _X205 suffix and keys with it form two parallel sets, and the two sets often
     * hold the same entries grouped differently. HashMap.get returns null for any key not put
     * below, so callers get null rather than an empty list for an unknown group.
     */
    public static HashMap<String, List<CSignal>> getpacketdata() {

        // Keys must stay unique, because a second put with an existing key silently replaces the
        // earlier list. Iterating this HashMap does not follow the order of the put calls below.
        HashMap<String, List<CSignal>> packetdata = new HashMap();
        // This variable is reused for every group. It must be given a fresh ArrayList before each
        // group; otherwise several keys would share one list, and each would also see the entries
        // added for later groups.
        List<CSignal> signal;

        // Each list keeps insertion order, and that order does not follow the integer argument.
        // Code must not assume a list is sorted by it.
        signal = new ArrayList();
        // Every entry in this method passes (byte) 0x00 and false as its last two arguments. The
        // cast is needed because Java does not narrow an int literal to byte in a method call.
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
        // AMBIENT_LIGHT_MODULE_X205 below repeats these thirteen entries with the same arguments,
        // but as separate objects. Changing one group does not change the other.
        packetdata.put("AMBIENT_LIGHT_MODULE", signal);

        signal = new ArrayList();
        signal.add(new CSignal("BatCurRng", 1, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BatTmp", 5, 0.5f, -40.0f, (byte) 0x00, false));
        signal.add(new CSignal("BatVlt", 6, 0.001f, 6.0f, (byte) 0x00, false));
        // Repeated unchanged as BATTERY_MODULE_1_X205, and BATTERY_MODULE_2 and 3 have the same
        // kind of twin. An edit to one battery group must also be made in its _X205 twin if the
        // two are to agree.
        packetdata.put("BATTERY_MODULE_1", signal);

        signal = new ArrayList();
        signal.add(new CSignal("BatSoc", 3, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BatNomCap", 7, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BatSoh", 4, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BatOcv", 8, 1.0f, 10000.0f, (byte) 0x00, false));
        packetdata.put("BATTERY_MODULE_2", signal);

        signal = new ArrayList();
        signal.add(new CSignal("BatEod", 2, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BatWkCell", 12, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BatAcidStrat", 0, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("BATTERY_MODULE_3", signal);

        signal = new ArrayList();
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
        // Door, tailgate and lamp entries share this one group. CLUSTER_TRAILER_MODULE_2_X205
        // holds the same twenty-six entries.
        packetdata.put("CLUSTER_TRAILER_MODULE_2", signal);

        signal = new ArrayList();
        signal.add(new CSignal("PowerModeStateStatus", 42, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("PowerModeState", 41, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BattSaverFnONStatus", 11, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BattSaverFnON", 10, 1.0f, 0.0f, (byte) 0x00, false));
        // In the _X205 set this group also carries the position-lamp telltale pair and four
        // entries found only there.
        packetdata.put("CLUSTER_TRAILER_MODULE_1", signal);

        signal = new ArrayList();
        signal.add(new CSignal("BCMPresence", 9, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("RevGearStatus", 208, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("RevGear", 207, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TurnLHTelltaleStatus", 90, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TurnLHTelltale", 89, 1.0f, 0.0f, (byte) 0x00, false));
        // The PositionLmpTelltale pair (118, 119) sits here only in the plain set.
        // BODY_MODULE_1_X205 leaves it out, and CLUSTER_TRAILER_MODULE_1_X205 holds it instead.
        signal.add(new CSignal("PositionLmpTelltale", 118, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TurnRHTelltaleStatus", 92, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TurnRHTelltale", 91, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("PositionLmpTelltaleStatus", 119, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("BODY_MODULE_1", signal);

        signal = new ArrayList();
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
        signal.add(new CSignal("EngTrqIncStatus", 82, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngTrqInc", 81, 0.25f, -2048.0f, (byte) 0x00, false));
        packetdata.put("BRAKE_MODULE_1", signal);

        signal = new ArrayList();
        signal.add(new CSignal("ABsActive", 105, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EBdActive", 97, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("ABsStatus", 106, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EBdStatus", 98, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("BRAKE_MODULE_2", signal);

        signal = new ArrayList();
        signal.add(new CSignal("CCmHuLowFanSpdConfigValue", 174, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuHiFanSpdConfigValue", 175, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuLowTempConfigValue", 172, 0.5f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuHiTempConfigValue", 173, 0.5f, 0.0f, (byte) 0x00, false));
        packetdata.put("CLIMATE_MODULE_CONFIG", signal);

        signal = new ArrayList();
        signal.add(new CSignal("CCmHuSwitchStatusStuckWarning", 170, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CCmHuQueryFlag", 171, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("CLIMATE_EVENT_INFO", signal);

        signal = new ArrayList();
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
        // Single-entry group; the _X205 set has no climate keys at all.
        signal.add(new CSignal("CCmPresence", 149, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("CLIMATE_MODULE_1", signal);

        signal = new ArrayList();
        signal.add(new CSignal("ClutPressEMSStatus", 16, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("ClutPressStateEMS", 15, 1.0f, 0.0f, (byte) 0x00, false));
        // The _X205 set files this clutch pair under ENGINE_MODULE_11_X205, so group numbers do
        // not line up between the two sets.
        packetdata.put("ENGINE_MODULE_1", signal);

        signal = new ArrayList();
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
        signal.add(new CSignal("EngTrqMeStatus", 79, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngTrqMe", 78, 0.25f, -2048.0f, (byte) 0x00, false));
        // In the _X205 set this torque pair moves to ENGINE_MODULE_1_X205.
        packetdata.put("ENGINE_MODULE_11", signal);

        signal = new ArrayList();
        signal.add(new CSignal("BrkPressState", 13, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AccPedPosnStatus", 37, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AccPedRocStatus", 39, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BrkPressStatus", 14, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngIdleSpdStatus", 29, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AccPedPosn", 36, 0.5f, 0.0f, (byte) 0x00, false));
        // ENGINE_MODULE_2_X205 also has an entry with integer 38, but under a different name and
        // with different float arguments. The two entries are not interchangeable.
        signal.add(new CSignal("AccPedRoc", 38, 16.0f, -2000.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngIdleSpd", 28, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_12", signal);

        signal = new ArrayList();
        signal.add(new CSignal("CruiseState", 108, 1.0f, 0.0f, (byte) 0x00, false));
        // In the _X205 set CruiseState moves to ENGINE_MODULE_1_X205.
        packetdata.put("ENGINE_MODULE_13", signal);

        signal = new ArrayList();
        signal.add(new CSignal("CngFuelLevel", 54, 100.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CngFuelLevelStatus", 55, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngFuelMode", 53, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_14", signal);

        signal = new ArrayList();
        signal.add(new CSignal("EngVariant", 33, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngEmission", 76, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_4", signal);

        signal = new ArrayList();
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
        signal.add(new CSignal("SteerAngEPAsDir", 203, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("SteerAngEPASStatus", 204, 1.0f, 0.0f, (byte) 0x00, false));
        // STEERING_MODULE_X205 holds a single different entry (LWS_Angle, 238) in place of these
        // three.
        signal.add(new CSignal("SteerAngEPAS", 202, 0.04375f, 0.0f, (byte) 0x00, false));
        packetdata.put("STEERING_MODULE", signal);

        signal = new ArrayList();
        signal.add(new CSignal("BatVoltGS", 191, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("VehicleInteriorTempGS", 192, 1.0f, -40.0f, (byte) 0x00, false));
        signal.add(new CSignal("GlobalRealTimeGS", 201, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("OdoICFullSigGS", 190, 1.0f, 0.0f, (byte) 0x00, false));
        // GLOBAL_SNAPSHOT_DATA_1_X205 lacks VehicleInteriorTempGS (192); its other three entries
        // match these.
        packetdata.put("GLOBAL_SNAPSHOT_DATA_1", signal);

        signal = new ArrayList();
        signal.add(new CSignal("ParkBrkStateGS", 200, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AccPedPosnGS", 198, 0.5f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("ClntTempGS", 197, 1.0f, -40.0f, (byte) 0x00, false));
        signal.add(new CSignal("OATICSigGS", 193, 1.0f, -40.0f, (byte) 0x00, false));
        signal.add(new CSignal("PowerModeStateGS", 194, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("VehSpdGS", 196, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngSpdGS", 195, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("GLOBAL_SNAPSHOT_DATA_2", signal);

        signal = new ArrayList();
        signal.add(new CSignal("VehIdetNumGS", 199, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("GLOBAL_SNAPSHOT_DATA_3", signal);

        signal = new ArrayList();
        signal.add(new CSignal("VehSpdIC", 147, 0.03125f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("VehSpdICStatus", 148, 1.0f, 0.0f, (byte) 0x00, false));
        // No INSTRUMENT_CLUSTER_1_X205 key is put. The _X205 set files this pair under
        // ENGINE_MODULE_3_X205.
        packetdata.put("INSTRUMENT_CLUSTER_1", signal);

        signal = new ArrayList();
        signal.add(new CSignal("SRSWarningLampStatus", 109, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("ParkBrkState", 133, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("LowFuelOutputIC", 51, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcPresence", 146, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("OATICSigStatus", 85, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("LowFuelOutputICStatus", 52, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("OATICSig", 84, 0.5f, -40.0f, (byte) 0x00, false));
        signal.add(new CSignal("BattVoltIPC", 40, 0.1f, 0.0f, (byte) 0x00, false));
        // The _X205 set splits this group. The outside-temperature pair goes to
        // INSTRUMENT_CLUSTER_2_X205 and five others go to INSTRUMENT_CLUSTER_4_X205.
        // SRSWarningLampStatus (109) has no _X205 entry.
        packetdata.put("INSTRUMENT_CLUSTER_2", signal);

        signal = new ArrayList();
        signal.add(new CSignal("IcHuDrvrSeatBeltInfo", 17, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuTyreSize", 77, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuFuelVolumeInfoPercen", 57, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuDTeInfo", 43, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuTripAInfo", 44, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuTripBInfo", 45, 0.1f, 0.0f, (byte) 0x00, false));
        // The integers 388 and 389 appear only in this group. INSTRUMENT_CLUSTER_5_X205 carries
        // only the first six entries.
        signal.add(new CSignal("IcHuVehRegion", 388, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TPMPresence", 389, 1.0f, 0.0f, (byte) 0x00, false));
        // Group numbers shift between the sets. This group matches INSTRUMENT_CLUSTER_5_X205,
        // INSTRUMENT_CLUSTER_5 matches _6_X205, _6 matches _7_X205, and _7 matches _8_X205. Where
        // a plain group has entries numbered 385 to 389, its _X205 match omits them.
        packetdata.put("INSTRUMENT_CLUSTER_4", signal);

        signal = new ArrayList();
        signal.add(new CSignal("IcHuFuelTankCapacity", 50, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuAverFuelEconTripA", 46, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuAverFuelEconTripB", 47, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuFuelVolumeInfoLtrs", 56, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuInstFuelEcoInfo", 58, 0.1f, 0.0f, (byte) 0x00, false));
        // The integers 385 to 387 appear only in this group.
        signal.add(new CSignal("IcHuDriveType", 385, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuResetTripA", 386, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuResetTripB", 387, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_5", signal);

        signal = new ArrayList();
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
        signal.add(new CSignal("IcHuVcInfo", 80, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_7", signal);

        signal = new ArrayList();
        signal.add(new CSignal("FrPassSBRIndication", 104, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CrashoutputSignal", 83, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("AIRBAG_MODULE", signal);

        signal = new ArrayList();
        signal.add(new CSignal("CluEngagedTcu", 64, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CluEngagedTcuStatus", 65, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CurGearTcuStatus", 67, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CurGearTcu", 66, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("TRANSMISSION_MODULE_1", signal);

        signal = new ArrayList();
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
        // Repeated entry for entry as MOOD_LIGHT_MODULE_X205, again as separate objects.
        packetdata.put("MOOD_LIGHT_MODULE", signal);

        signal = new ArrayList();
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
        // Follows the MOOD_LIGHT_MODULE pattern with Hu names and integers 273 to 299. It has no
        // counterparts for LocationSel, State or the area SelOnHU entries.
        signal.add(new CSignal("HuMoodLightAllAreaActiveValue", 295, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightIllumSelActiveValue", 273, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("HuMoodLightActiveColourValue", 274, 1.0f, 0.0f, (byte) 0x00, false));
        // The fourth argument here is the int literal 0 rather than 0.0f. Java widens it to the
        // parameter's floating type, so the value matches the other entries.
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
        packetdata.put("HU_TX_MOOD_LIGHT", signal);

        signal = new ArrayList();
        // This is the only name in the table that contains a space. It must be matched exactly as
        // written, space included.
        signal.add(new CSignal("NMEA Data", 322, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("GPS_NMEA_DATA", signal);

        // From here on the _X205 set is built. Its lists are new objects even where their entries
        // match a plain group entry for entry.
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
        packetdata.put("AMBIENT_LIGHT_MODULE_X205", signal);

        signal = new ArrayList();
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
        signal.add(new CSignal("PowerModeStateStatus", 42, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("PowerModeState", 41, 1.0f, 0.0f, (byte) 0x00, false));
        // These two entries sit in BODY_MODULE_1 in the plain set.
        signal.add(new CSignal("PositionLmpTelltaleStatus", 119, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("PositionLmpTelltale", 118, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BattSaverFnONStatus", 11, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BattSaverFnON", 10, 1.0f, 0.0f, (byte) 0x00, false));
        // The integers 327, 328, 231 and 232 occur only in the _X205 set.
        signal.add(new CSignal("CockpitSigECuStatus", 327, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CockpitSigECu", 328, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCMCrashOutputStateStatus", 232, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BCMCrashOutputState", 231, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("CLUSTER_TRAILER_MODULE_1_X205", signal);

        signal = new ArrayList();
        signal.add(new CSignal("BCMPresence", 9, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("RevGearStatus", 208, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("RevGear", 207, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TurnLHTelltaleStatus", 90, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TurnLHTelltale", 89, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TurnRHTelltaleStatus", 92, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TurnRHTelltale", 91, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("BODY_MODULE_1_X205", signal);

        signal = new ArrayList();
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
        signal.add(new CSignal("EngTrqIncStatus", 82, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngTrqInc", 81, 0.25f, -2048.0f, (byte) 0x00, false));
        packetdata.put("BRAKE_MODULE_1_X205", signal);

        signal = new ArrayList();
        signal.add(new CSignal("ABsActive", 105, 1.0f, 0.0f, (byte) 0x00, false));
        // The TCs, ESP, ABS_Status and HHc entries exist only in this group. This group has no
        // ABsStatus (106) and has ABS_Status with integer 237 instead.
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
        // This pair (233, 234) and its group key exist only in the _X205 set.
        signal.add(new CSignal("DrvModeIndctnESPstatus", 234, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DrvModeIndctnESP", 233, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("BRAKE_MODULE_6_X205", signal);

        // Collects entries that the plain set spreads across ENGINE_MODULE_2, 11, 12 and 13.
        signal = new ArrayList();
        signal.add(new CSignal("EngTrqMeStatus", 79, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngSpd_EMS_Status", 35, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CruiseState", 108, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AccPedPosnStatus", 37, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AccPedPosn", 36, 0.5f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngTrqMe", 78, 0.25f, -2048.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngSpd_EMS", 34, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_1_X205", signal);

        signal = new ArrayList();
        signal.add(new CSignal("ClutPressEMSStatus", 16, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("ClutPressStateEMS", 15, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_11_X205", signal);

        signal = new ArrayList();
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
        // Uses the same integer 38 as AccPedRoc in ENGINE_MODULE_12, but the name is capitalised
        // differently. This entry passes 1.0f, 0.0f where that one passes 16.0f, -2000.0f.
        signal.add(new CSignal("AccPedROC", 38, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_2_X205", signal);

        signal = new ArrayList();
        signal.add(new CSignal("EngIdleSpdStatus", 29, 1.0f, 0.0f, (byte) 0x00, false));
        // The VehSpdIC pair sits in an engine group here, but under INSTRUMENT_CLUSTER_1 in the
        // plain set.
        signal.add(new CSignal("VehSpdICStatus", 148, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngIdleSpd", 28, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("VehSpdIC", 147, 0.03125f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_3_X205", signal);

        signal = new ArrayList();
        signal.add(new CSignal("CurrGearEmsStatus", 73, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DrvModeIndctnEMS", 74, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("DrvModeIndctnEMSstatus", 75, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("GearShiftIndctnEmsStatus", 63, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("EngStatus", 32, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("GearShiftIndctnEms", 62, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("CurrGearEms", 72, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("ENGINE_MODULE_5_X205", signal);

        signal = new ArrayList();
        signal.add(new CSignal("BatVoltGS", 191, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("GlobalRealTimeGS", 201, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("OdoICFullSigGS", 190, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("GLOBAL_SNAPSHOT_DATA_1_X205", signal);

        signal = new ArrayList();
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
        signal.add(new CSignal("OATICSig", 84, 0.5f, -40.0f, (byte) 0x00, false));
        signal.add(new CSignal("OATICSigStatus", 85, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_2_X205", signal);

        signal = new ArrayList();
        signal.add(new CSignal("ParkBrkState", 133, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("LowFuelOutputIC", 51, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcPresence", 146, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("LowFuelOutputICStatus", 52, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("BattVoltIPC", 40, 0.1f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_4_X205", signal);

        signal = new ArrayList();
        signal.add(new CSignal("IcHuDrvrSeatBeltInfo", 17, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuTyreSize", 77, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuFuelVolumeInfoPercen", 57, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuDTeInfo", 43, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuTripAInfo", 44, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuTripBInfo", 45, 0.1f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_5_X205", signal);

        signal = new ArrayList();
        signal.add(new CSignal("IcHuFuelTankCapacity", 50, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuAverFuelEconTripA", 46, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuAverFuelEconTripB", 47, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuFuelVolumeInfoLtrs", 56, 0.1f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("IcHuInstFuelEcoInfo", 58, 0.1f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_6_X205", signal);

        signal = new ArrayList();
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
        signal.add(new CSignal("IcHuVcInfo", 80, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("INSTRUMENT_CLUSTER_8_X205", signal);

        signal = new ArrayList();
        signal.add(new CSignal("LWS_Angle", 238, 0.1f, -780.0f, (byte) 0x00, false));
        packetdata.put("STEERING_MODULE_X205", signal);

        signal = new ArrayList();
        // The integers 228, 229, 230, 324 and 325 in this group and the next occur only in the
        // _X205 set.
        signal.add(new CSignal("AutoTransGrSftDirectFl", 230, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("GearShiftIndctnTcu", 69, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("TRANSMISSION_MODULE_4_X205", signal);

        signal = new ArrayList();
        signal.add(new CSignal("TransEstGear", 228, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("GearForDisplayStatus", 60, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("AutoTransComndGear", 229, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TransTUDMdStat", 325, 1.0f, 0.0f, (byte) 0x00, false));
        signal.add(new CSignal("TrnShftPtrnActStat", 324, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("TRANSMISSION_MODULE_5_X205", signal);

        // Single entry that also appears in TRANSMISSION_MODULE_1; the two CluEngagedTcu objects
        // are separate.
        signal = new ArrayList();
        signal.add(new CSignal("CluEngagedTcu", 64, 1.0f, 0.0f, (byte) 0x00, false));
        packetdata.put("AMT_1", signal);

        // The returned map belongs to the caller; this method keeps no reference to it.
        return packetdata;
    }

}
