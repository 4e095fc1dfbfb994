package com.misavex.connectnext.legacy.vehicleinfo;

import com.misavex.connectnext.legacy.vehicleinfo.models.CVehicle;
import com.teldatro.client.types.EnumPacketIdentifier;
import com.teldatro.client.types.EnumPacketIdentifier_X104;
import com.teldatro.client.types.EnumPacketIdentifier_X205;
import com.teldatro.client.types.EnumPacketIdentifier_X451;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds a fixed table of vehicles, each pairing a 12-digit ID string with a map from signal or
 * module name to a packet identifier. Nothing here reads external input, so the table changes only
 * when this file is edited.
 */
public class CVISdata {

    /**
     * Each call builds a new list and new maps from scratch, and nothing is cached between calls.
     * With six vehicles sharing the final map, the returned list holds thirteen entries, in the
     * order they are added below.
     */
    public static ArrayList<CVehicle> getvehicledata() {

        // ArrayList keeps insertion order, so vehicles come back in the order of the add calls,
        // and a repeated ID would be kept rather than rejected.
        ArrayList<CVehicle> data = new ArrayList<CVehicle>();

        HashMap<String, HashMap<String, Integer>> cVIS_Data = new HashMap<>();
        HashMap<String, Integer> tempMap = new HashMap<String, Integer>();

        // Every value stored in these maps is an enum ordinal, its zero-based position in the enum
        // declaration. Adding, removing or reordering constants in an identifier enum silently
        // changes the numbers stored here without a compile error. For example, a constant
        // declared third has ordinal 2, and declaring one more constant ahead of it makes that 3.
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
        // AIRBAG_MODULE was already put at the top of this block. HashMap replaces the earlier
        // entry for a repeated key, and both carry the same ordinal, so these 36 puts leave 35
        // entries.
        tempMap.put("AIRBAG_MODULE", EnumPacketIdentifier.eAIRBAG_MODULE.ordinal());
        tempMap.put("TRANSMISSION_MODULE_1", EnumPacketIdentifier.eTRANSMISSION_MODULE_1.ordinal());
        tempMap.put("TRANSMISSION_MODULE_3", EnumPacketIdentifier.eTRANSMISSION_MODULE_3.ordinal());

        // The map is handed to the constructor as is. Every later block starts from a new HashMap
        // instead of clearing this one, so anything holding this reference keeps seeing these
        // entries after the next block is built.
        CVehicle cVehicle = new CVehicle("542416271202", tempMap);
        // The list position of each vehicle follows the order of these add calls.
        data.add(cVehicle);

        // Resetting the tempmap for next vehicle (X104 signals)
        tempMap = new HashMap<>();
        // The key names match the base block, but the values now come from
        // EnumPacketIdentifier_X104. An ordinal only identifies a packet within its own enum, so
        // the same integer under the same key can mean different packets for different vehicles,
        // and values from different maps must not be compared.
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
        // From here the X104 map has keys the base map lacks. Several key names do not follow the
        // enum constant names; for example, MOOD_LIGHT_MODULE maps to eMOODLIGHT_MODULE_X104 and
        // EMS2_FILTER_CL_LAMP maps to eENGINE_MODULE_2A_X104. Renaming a constant therefore does
        // not change the key string that lookups use, and the reverse also holds.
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
        // GPS_NMEA_DATA is the last X104 entry. HashMap does not keep insertion order, so the
        // order of these puts has no effect on iteration.
        tempMap.put("GPS_NMEA_DATA", EnumPacketIdentifier_X104.eGPS_NMEA_X104.ordinal());

        // The second vehicle gets the X104 map, which has 46 distinct keys against 35 in the base
        // map.
        cVehicle = new CVehicle("543816271202", tempMap);
        data.add(cVehicle);

        // X205 Signals
        tempMap = new HashMap<>();
        // Unlike the other families, X205 keys carry an _X205 suffix. A lookup by plain names such
        // as BATTERY_MODULE_1 finds nothing in this map. The X205 set also has no climate, airbag
        // or INSTRUMENT_CLUSTER_1 keys, and adds BRAKE_MODULE_6, ENGINE_MODULE_3,
        // INSTRUMENT_CLUSTER_8 and TRANSMISSION_MODULE_4 and _5.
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
        tempMap.put("INSTRUMENT_CLUSTER_8_X205", EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_8_X205.ordinal());
        tempMap.put("STEERING_MODULE_X205", EnumPacketIdentifier_X205.eSTEERING_MODULE_X205.ordinal());
        tempMap.put("TRANSMISSION_MODULE_4_X205", EnumPacketIdentifier_X205.eTRANSMISSION_MODULE_4_X205.ordinal());
        tempMap.put("TRANSMISSION_MODULE_5_X205", EnumPacketIdentifier_X205.eTRANSMISSION_MODULE_5_X205.ordinal());

        // This vehicle gets the X205 map of 29 entries, all drawn from EnumPacketIdentifier_X205.
        cVehicle = new CVehicle("287016271201", tempMap);
        data.add(cVehicle);

        // Base packet identifiers again
        tempMap = new HashMap<>();
        // This block has the same content as the first base block, including the repeated
        // AIRBAG_MODULE put, but it is a separate map instance, so a change to one vehicle's map
        // does not reach the other.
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
        // AIRBAG_MODULE is repeated with the same ordinal, as in the first block, so this map also
        // ends up with 35 entries.
        tempMap.put("AIRBAG_MODULE", EnumPacketIdentifier.eAIRBAG_MODULE.ordinal());
        tempMap.put("TRANSMISSION_MODULE_1", EnumPacketIdentifier.eTRANSMISSION_MODULE_1.ordinal());
        tempMap.put("TRANSMISSION_MODULE_3", EnumPacketIdentifier.eTRANSMISSION_MODULE_3.ordinal());

        // The vehicle gets its own base-family map, independent of the first vehicle's map.
        cVehicle = new CVehicle("542416271203", tempMap);
        data.add(cVehicle);

        tempMap = new HashMap<>();
        // This is another separate base-family map built the same way as the two before it.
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
        // AIRBAG_MODULE is repeated with the same ordinal, so this map also ends up with 35
        // entries.
        tempMap.put("AIRBAG_MODULE", EnumPacketIdentifier.eAIRBAG_MODULE.ordinal());
        tempMap.put("TRANSMISSION_MODULE_1", EnumPacketIdentifier.eTRANSMISSION_MODULE_1.ordinal());
        tempMap.put("TRANSMISSION_MODULE_3", EnumPacketIdentifier.eTRANSMISSION_MODULE_3.ordinal());

        // The vehicle gets its own base-family map, independent of the earlier two base maps.
        cVehicle = new CVehicle("542716271203", tempMap);
        data.add(cVehicle);

        // X205 Signals again
        tempMap = new HashMap<>();
        // This rebuilds the X205 map as a separate instance with the same suffixed keys as the
        // first X205 block, so the two X205 vehicles do not share state.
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
        tempMap.put("INSTRUMENT_CLUSTER_8_X205", EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_8_X205.ordinal());
        tempMap.put("STEERING_MODULE_X205", EnumPacketIdentifier_X205.eSTEERING_MODULE_X205.ordinal());
        tempMap.put("TRANSMISSION_MODULE_4_X205", EnumPacketIdentifier_X205.eTRANSMISSION_MODULE_4_X205.ordinal());
        tempMap.put("TRANSMISSION_MODULE_5_X205", EnumPacketIdentifier_X205.eTRANSMISSION_MODULE_5_X205.ordinal());

        // The second X205 vehicle holds its own map of 29 entries.
        cVehicle = new CVehicle("287016271241", tempMap);
        data.add(cVehicle);

        // X104 signals again
        tempMap = new HashMap<>();
        // This rebuilds the X104 map as a separate instance with the same 46 keys and values as
        // the first X104 block.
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

        // The second X104 vehicle holds its own map, not the one given to the earlier X104
        // vehicle.
        cVehicle = new CVehicle("543816271208", tempMap);
        data.add(cVehicle);

        // X451 signals
        tempMap = new HashMap<>();
        // The X451 map uses the plain key names of the base and X104 maps, with values from
        // EnumPacketIdentifier_X451. Its ordinals are positions in that enum only, so they are not
        // interchangeable with X104 or base values under the same key.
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
        // The extra X451 keys match the X104 extras, only put in a different order, which does not
        // affect a HashMap.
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
        // AMT_1 appears only in the X451 map, so a lookup of AMT_1 for a vehicle of any other
        // family returns null from HashMap.get. This brings the X451 map to 47 entries.
        tempMap.put("AMT_1", EnumPacketIdentifier_X451.eAMT1_X451.ordinal());

        // These vehicles all share the same X451 signal map
        data.add(new CVehicle("544216271202", tempMap));
        // The same map object goes to every constructor in this run, not a copy made here. A
        // change made to it through any one of these vehicles reaches the other five as well,
        // unless CVehicle stores its own copy. Adding a vehicle that needs different signals
        // requires a new map, not an edit to this one.
        data.add(new CVehicle("544516271201", tempMap));
        data.add(new CVehicle("543816271210", tempMap));
        data.add(new CVehicle("544216271207", tempMap));
        data.add(new CVehicle("512316271202", tempMap));
        data.add(new CVehicle("542416271209", tempMap));

        // The returned list and its maps are created on each call and handed over in full, so
        // changes a caller makes do not affect later calls.
        return data;
	}

}
