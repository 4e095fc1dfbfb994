/*
 * Turns one raw vehicle byte array into a batch of named packet entries and hands each entry to a
 * parse observer. createJson chooses a builder by refresh interval, wraps the builder's JSONArray
 * under the name "AllPackets" and passes it to parsePacket. parsePacket looks up each name in
 * mPacketNameMap and walks the batch recursively: every child entry goes to the observer, then
 * polling is started for the batch's interval. The name strings in the builders, the map keys and
 * the "PktName" field must agree for an entry to resolve to an identifier.
 */
package com.teldatro.client.utils;

import com.misavex.connectnextapp.vis.utils.VISConfigurationManager;
import com.teldatro.client.Observer.IVehicleDataParseObserver;
import com.teldatro.client.types.EnumPacketIdentifier_X451;
import com.teldatro.client.types.IPacketIdentifier;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehiclePacketParser_X451 extends AbsVehiclePacketParser {

    /**
     * Fills the name-to-identifier table that parsePacket uses. Some keys are signal names rather
     * than module names, and they map to the identifiers shown here as they stand. Every name
     * passed by the builders below is a key in this table. A name missing from the table would
     * make HashMap.get return null, and that null would reach the observer as the identifier.
     */
    public VehiclePacketParser_X451(IVehicleDataParseObserver parseObserver) {
        mConfMan = VISConfigurationManager.getInstance();
        mParseObserver              =   parseObserver;
        mPacketNameMap              =   new HashMap<>();
        // The batch wrapper key. parsePacket treats this identifier as "expand the array", not as
        // a real packet.
        mPacketNameMap.put("AllPackets"                            , EnumPacketIdentifier_X451.eAll_X451);
        mPacketNameMap.put("AMBIENT_LIGHT_MODULE"                  , EnumPacketIdentifier_X451.eAMBIENT_LIGHT_MODULE_X451);
        mPacketNameMap.put("BATTERY_MODULE_1"                      , EnumPacketIdentifier_X451.eBATTERY_MODULE_1_X451);
        mPacketNameMap.put("BATTERY_MODULE_2"                      , EnumPacketIdentifier_X451.eBATTERY_MODULE_2_X451);
        mPacketNameMap.put("BATTERY_MODULE_3"                      , EnumPacketIdentifier_X451.eBATTERY_MODULE_3_X451);
        mPacketNameMap.put("CLUSTER_TRAILER_MODULE_2"              , EnumPacketIdentifier_X451.eCLUSTER_TRAILER_MODULE_2_X451);
        mPacketNameMap.put("CLUSTER_TRAILER_MODULE_1"              , EnumPacketIdentifier_X451.eCLUSTER_TRAILER_MODULE_1_X451);
        mPacketNameMap.put("BODY_MODULE_1"                         , EnumPacketIdentifier_X451.eBODY_MODULE_1_X451);
        mPacketNameMap.put("BODY_MODULE_2"                         , EnumPacketIdentifier_X451.eBODY_MODULE_2_X451);
        mPacketNameMap.put("BRAKE_MODULE_1"                        , EnumPacketIdentifier_X451.eBRAKE_MODULE_1_X451);
        mPacketNameMap.put("BRAKE_MODULE_2"                        , EnumPacketIdentifier_X451.eBRAKE_MODULE_2_X451);
        mPacketNameMap.put("CLIMATE_MODULE_CONFIG"                 , EnumPacketIdentifier_X451.eCLIMATE_MODULE_CONFIG_X451);
        mPacketNameMap.put("CLIMATE_EVENT_INFO"                    , EnumPacketIdentifier_X451.eCLIMATE_EVENT_INFO_X451);
        mPacketNameMap.put("CLIMATE_MODULE_INFO"                   , EnumPacketIdentifier_X451.eCLIMATE_MODULE_INFO_X451);
        mPacketNameMap.put("CLIMATE_MODULE_1"                      , EnumPacketIdentifier_X451.eCLIMATE_MODULE_1_X451);
        mPacketNameMap.put("ENGINE_MODULE_1"                       , EnumPacketIdentifier_X451.eENGINE_MODULE_1_X451);
        mPacketNameMap.put("ENGINE_MODULE_2"                       , EnumPacketIdentifier_X451.eENGINE_MODULE_2_X451);
        mPacketNameMap.put("ENGINE_MODULE_11"                      , EnumPacketIdentifier_X451.eENGINE_MODULE_11_X451);
        mPacketNameMap.put("ENGINE_MODULE_12"                      , EnumPacketIdentifier_X451.eENGINE_MODULE_12_X451);
        mPacketNameMap.put("ENGINE_MODULE_13"                      , EnumPacketIdentifier_X451.eENGINE_MODULE_13_X451);
        mPacketNameMap.put("ENGINE_MODULE_14"                      , EnumPacketIdentifier_X451.eENGINE_MODULE_14_X451);
        mPacketNameMap.put("ENGINE_MODULE_4"                       , EnumPacketIdentifier_X451.eENGINE_MODULE_4_X451);
        mPacketNameMap.put("ENGINE_MODULE_5"                       , EnumPacketIdentifier_X451.eENGINE_MODULE_5_X451);
        mPacketNameMap.put("STEERING_MODULE"                       , EnumPacketIdentifier_X451.eSTEERING_MODULE_X451);
        mPacketNameMap.put("GLOBAL_SNAPSHOT_DATA_1"                , EnumPacketIdentifier_X451.eGLOBAL_SNAPSHOT_DATA_1_X451);
        mPacketNameMap.put("GLOBAL_SNAPSHOT_DATA_2"                , EnumPacketIdentifier_X451.eGLOBAL_SNAPSHOT_DATA_2_X451);
        mPacketNameMap.put("GLOBAL_SNAPSHOT_DATA_3"                , EnumPacketIdentifier_X451.eGLOBAL_SNAPSHOT_DATA_3_X451);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_1"                  , EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_1_X451);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_2"                  , EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_2_X451);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_4"                  , EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_4_X451);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_5"                  , EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_5_X451);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_6"                  , EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_6_X451);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_7"                  , EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_7_X451);
        mPacketNameMap.put("AIRBAG_MODULE"                         , EnumPacketIdentifier_X451.eAIRBAG_MODULE_X451);
        mPacketNameMap.put("TRANSMISSION_MODULE_1"                 , EnumPacketIdentifier_X451.eTRANSMISSION_MODULE_1_X451);
        mPacketNameMap.put("TRANSMISSION_MODULE_3"                 , EnumPacketIdentifier_X451.eTRANSMISSION_MODULE_3_X451);

        mPacketNameMap.put("IPC2_CUR_DRIVE_MODE_SIG"               , EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_2A_X451);
        mPacketNameMap.put("PEPS1_RC"                              , EnumPacketIdentifier_X451.ePEPS1_RC_2A_X451);
        mPacketNameMap.put("SRS1_WARNING_LAMP"                     , EnumPacketIdentifier_X451.eAIRBAG_MODULE_A_X451);
        mPacketNameMap.put("EMS2_FILTER_CL_LAMP"                   , EnumPacketIdentifier_X451.eENGINE_MODULE_2A_X451);
        mPacketNameMap.put("IPC7_DRV_MODE_FUN_VARIANT"             , EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_7A_X451);
        mPacketNameMap.put("EMS4_TXMN_VARIANT"                     , EnumPacketIdentifier_X451.eENGINE_MODULE_4A_X451);
        mPacketNameMap.put("PEPS2_RC"                              , EnumPacketIdentifier_X451.ePEPS2_RC_X451);
        mPacketNameMap.put("HU_INTERNAL_INFO"                      , EnumPacketIdentifier_X451.eINTERNAL_INFO_X451);
        mPacketNameMap.put("MOODLIGHT_MODULE"                      , EnumPacketIdentifier_X451.eMOODLIGHT_MODULE_X451);
        mPacketNameMap.put("HU_MOODLIGHT"                          , EnumPacketIdentifier_X451.eHU_MOODLIGHT_X451);
        mPacketNameMap.put("GPS_NMEA_DATA"                         , EnumPacketIdentifier_X451.eGPS_NMEA_X451);
        mPacketNameMap.put("AMT_1"                                 , EnumPacketIdentifier_X451.eAMT1_X451);
    }


    @Override
    protected void createJson(byte [] pktArr, AtomicInteger offsetPtr, int refreshInt){
        byte [] tmpArr = new byte[pktArr.length];
        // The builders and createJSONForPacketByteArr read from this copy and not from the
        // caller's array.
        tmpArr = Arrays.copyOf(pktArr , pktArr.length);

        JSONArray totalPktArr         = null;
        JSONObject jsonObj          = new JSONObject();

        switch(refreshInt) {
            case 10:
            case 16:
                // Frequency INTERVAL_0
                totalPktArr = createPacketsForOnChange(tmpArr, offsetPtr, refreshInt);
                // This reassignment comes after the builder call, so the builder still sees the
                // raw value (10 or 16) while parsePacket gets the canonical 10.
                refreshInt = 10;
                break;
            case 100:
            case 256:
                // Frequency INTERVAL_100
                totalPktArr = createPacketsForHundredMS(tmpArr, offsetPtr, refreshInt);
                refreshInt = 100;
                break;
            case 500:
            case 1280:
                // Frequency INTERVAL_500
                totalPktArr = createPacketsForFiveHundredMS(tmpArr, offsetPtr, refreshInt);
                refreshInt = 500;
                break;
            case 1000:
                // Frequency INTERVAL_1000
                totalPktArr = createPacketsForThousandMS(tmpArr, offsetPtr, refreshInt);
                break;
            case 2000:
                // Frequency INTERVAL_2000
                totalPktArr = createPacketsForDBusDriven(tmpArr, offsetPtr, refreshInt);

        }

        try {
            // The builder's array is stored under the same key that parsePacket reads back with
            // getJSONArray, and "PktName" makes the top-level object resolve to eAll_X451.
            jsonObj.put("AllPackets", totalPktArr);
            jsonObj.put("PktName", "AllPackets");

        }catch (JSONException e){
            e.printStackTrace();
        }
        // Serialised to a string because parsePacket takes a JSON string and re-parses it. Each
        // child entry is handled the same way during recursion.
        parsePacket(jsonObj.toString(), refreshInt);
    }

    @Override
    protected JSONArray createPacketsForOnChange(byte[] pktArr, AtomicInteger offsetPtr, int refreshInt) {
        JSONArray totalPktArr = new JSONArray();

        totalPktArr.put(createJSONForPacketByteArr(pktArr, "AMBIENT_LIGHT_MODULE", 13, offsetPtr, refreshInt));

        totalPktArr.put(createJSONForPacketByteArr(pktArr, "CLIMATE_MODULE_CONFIG", 4, offsetPtr, refreshInt));

        totalPktArr.put(createJSONForPacketByteArr(pktArr, "CLIMATE_EVENT_INFO", 2, offsetPtr, refreshInt));

        totalPktArr.put(createJSONForPacketByteArr(pktArr, "MOODLIGHT_MODULE", 34, offsetPtr, refreshInt));

        totalPktArr.put(createJSONForPacketByteArr(pktArr, "HU_MOODLIGHT", 27, offsetPtr, refreshInt));

        return totalPktArr;

    }

    @Override
    protected JSONArray createPacketsForHundredMS(byte[] pktArr, AtomicInteger offsetPtr, int refreshInt){
        JSONArray totalPktArr = new JSONArray();
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "BRAKE_MODULE_1", 2, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "BRAKE_MODULE_2", 4, offsetPtr, refreshInt));

        totalPktArr.put(createJSONForPacketByteArr(pktArr, "CLIMATE_MODULE_INFO", 20, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "CLIMATE_MODULE_1", 1, offsetPtr, refreshInt));

        totalPktArr.put(createJSONForPacketByteArr(pktArr, "ENGINE_MODULE_1", 2, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "ENGINE_MODULE_2", 12, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "ENGINE_MODULE_4", 2, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "ENGINE_MODULE_5", 10, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "ENGINE_MODULE_11", 2, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "ENGINE_MODULE_12", 8, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "ENGINE_MODULE_13", 1, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "ENGINE_MODULE_14", 3, offsetPtr, refreshInt));

        totalPktArr.put(createJSONForPacketByteArr(pktArr, "STEERING_MODULE", 3, offsetPtr, refreshInt));

        totalPktArr.put(createJSONForPacketByteArr(pktArr, "INSTRUMENT_CLUSTER_1", 2, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "INSTRUMENT_CLUSTER_2", 8, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "INSTRUMENT_CLUSTER_4", 8, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "INSTRUMENT_CLUSTER_5", 8, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "INSTRUMENT_CLUSTER_6", 10, offsetPtr, refreshInt));

        totalPktArr.put(createJSONForPacketByteArr(pktArr, "AIRBAG_MODULE", 2, offsetPtr, refreshInt));

        totalPktArr.put(createJSONForPacketByteArr(pktArr, "TRANSMISSION_MODULE_1", 4, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "TRANSMISSION_MODULE_3", 8, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "IPC2_CUR_DRIVE_MODE_SIG", 1, offsetPtr, refreshInt));
        // Signal-named entries such as this one resolve through the table to the identifiers set
        // up in the constructor, not through a module name.
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "PEPS1_RC", 1, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "SRS1_WARNING_LAMP", 1, offsetPtr, refreshInt));

        totalPktArr.put(createJSONForPacketByteArr(pktArr, "AMT_1", 1, offsetPtr, refreshInt));
        return totalPktArr;
    }

    @Override
    protected JSONArray createPacketsForFiveHundredMS(byte[] pktArr, AtomicInteger offsetPtr, int refreshInt){
        JSONArray totalPktArr = new JSONArray();
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "BATTERY_MODULE_1", 3, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "BATTERY_MODULE_2", 4, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "BATTERY_MODULE_3", 3, offsetPtr, refreshInt));

        totalPktArr.put(createJSONForPacketByteArr(pktArr, "CLUSTER_TRAILER_MODULE_2", 26, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "CLUSTER_TRAILER_MODULE_1", 4, offsetPtr, refreshInt));

        totalPktArr.put(createJSONForPacketByteArr(pktArr, "BODY_MODULE_1", 9, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "BODY_MODULE_2", 12, offsetPtr, refreshInt));

        totalPktArr.put(createJSONForPacketByteArr(pktArr, "EMS2_FILTER_CL_LAMP", 1, offsetPtr, refreshInt));


        totalPktArr.put(createJSONForPacketByteArr(pktArr, "IPC7_DRV_MODE_FUN_VARIANT", 1, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "EMS4_TXMN_VARIANT", 1, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "PEPS2_RC", 1, offsetPtr, refreshInt));

        return totalPktArr;
    }

    @Override
    protected JSONArray createPacketsForThousandMS(byte[] pktArr, AtomicInteger offsetPtr, int refreshInt){
        JSONArray totalPktArr = new JSONArray();
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "GLOBAL_SNAPSHOT_DATA_1", 4, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "GLOBAL_SNAPSHOT_DATA_2", 7, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "GLOBAL_SNAPSHOT_DATA_3", 1, offsetPtr, refreshInt));
        totalPktArr.put(createJSONForPacketByteArr(pktArr, "INSTRUMENT_CLUSTER_7", 1, offsetPtr, refreshInt));

        totalPktArr.put(createJSONForPacketByteArr(pktArr, "HU_INTERNAL_INFO", 9, offsetPtr, refreshInt));

        return totalPktArr;
    }

    @Override
    protected JSONArray createPacketsForDBusDriven(byte[] pktArr, AtomicInteger offsetPtr, int refreshInt){
        JSONArray totalPktArr = new JSONArray();

        totalPktArr.put(createJSONForPacketByteArr(pktArr, "GPS_NMEA_DATA", 1, offsetPtr, refreshInt));

        return totalPktArr;
    }


    @Override
    protected void parsePacket(String parserJSONObject, int intervalId){
        // This default is used only if parsing fails before the lookup. After a successful lookup,
        // an unknown name yields null, not eError.
        IPacketIdentifier packetIdentifier = EnumPacketIdentifier_X451.eError;
        try {
            JSONObject pktObject = new JSONObject(parserJSONObject);

            // getString throws JSONException when "PktName" is absent. That skips both observer
            // calls for this object.
            String pktName = pktObject.getString("PktName");

            packetIdentifier = mPacketNameMap.get(pktName);


            if (packetIdentifier == EnumPacketIdentifier_X451.eAll_X451) {
                JSONArray pktArray = pktObject.getJSONArray("AllPackets");
                for (int cnt = 0; cnt < pktArray.length(); cnt++) {
                    // Each child is parsed in its own call, which has its own try/catch. A
                    // malformed child is therefore reported and skipped, while the loop goes on
                    // with later children and still reaches startPolling.
                    parsePacket(pktArray.getJSONObject(cnt).toString(), intervalId);
                }
                // Runs only after every child has been dispatched, with the canonical interval
                // (for example 100 for a raw 256 batch). If getJSONArray throws, for instance
                // because no builder ran, this line is not reached.
                mParseObserver.startPolling(intervalId);
            } else
            {
                mParseObserver.onParseCompleted(packetIdentifier, parserJSONObject, intervalId);
            }
        }catch (JSONException e){
            // Failures are only printed. The caller gets no signal, and the observer gets no call
            // for the object that failed.
            e.printStackTrace();
        }

    }
}
