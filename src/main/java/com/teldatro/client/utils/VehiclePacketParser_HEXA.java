/*
 * Turns a raw byte buffer of vehicle data into named packets and hands them to an observer.
 * createJson picks one group of packet names from the reporting interval and builds a JSON array
 * with one entry per name through the inherited createJSONForPacketByteArr helper. It wraps that
 * array under the name "AllPackets" and feeds the string to parsePacket. parsePacket resolves each
 * "PktName" through the name map filled by the constructor, reports every inner packet through the
 * observer's onParseCompleted, and then calls startPolling with the interval. The same
 * AtomicInteger index object is handed to every helper call in turn, so the order of calls within
 * a group is the order in which the helper sees them.
 */
package com.teldatro.client.utils;

import com.misavex.connectnextapp.vis.utils.VISConfigurationManager;
import com.teldatro.client.Observer.IVehicleDataParseObserver;
import com.teldatro.client.types.EnumPacketIdentifier_Hexa;
import com.teldatro.client.types.IPacketIdentifier;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehiclePacketParser_HEXA extends AbsVehiclePacketParser {

    /**
     * Stores the observer that parsePacket notifies and fills the name map that parsePacket looks
     * names up in, so both must be in place before createJson is called.
     */
    public VehiclePacketParser_HEXA(IVehicleDataParseObserver anObserver) {
        mConfMan = VISConfigurationManager.getInstance();
        mParseObserver = anObserver;

        // Keys are the exact strings the group builders pass as packet names and that parsePacket
        // reads back from "PktName", and every name used by the four group builders has an entry.
        // If a name were missing here, get would return null and parsePacket would report that
        // packet with a null identifier.
        mPacketNameMap = new HashMap<>();

        // "AllPackets" maps to eAll, which parsePacket treats as the batch wrapper built by
        // createJson rather than as a packet to report.
        mPacketNameMap.put("AllPackets", EnumPacketIdentifier_Hexa.eAll);
        mPacketNameMap.put("AMBIENT_LIGHT_MODULE", EnumPacketIdentifier_Hexa.eAMBIENT_LIGHT_MODULE);
        mPacketNameMap.put("BATTERY_MODULE_1", EnumPacketIdentifier_Hexa.eBATTERY_MODULE_1);
        mPacketNameMap.put("BATTERY_MODULE_2", EnumPacketIdentifier_Hexa.eBATTERY_MODULE_2);
        mPacketNameMap.put("BATTERY_MODULE_3", EnumPacketIdentifier_Hexa.eBATTERY_MODULE_3);
        mPacketNameMap.put("CLUSTER_TRAILER_MODULE_2", EnumPacketIdentifier_Hexa.eCLUSTER_TRAILER_MODULE_2);
        mPacketNameMap.put("CLUSTER_TRAILER_MODULE_1", EnumPacketIdentifier_Hexa.eCLUSTER_TRAILER_MODULE_1);
        mPacketNameMap.put("BODY_MODULE_1", EnumPacketIdentifier_Hexa.eBODY_MODULE_1);
        mPacketNameMap.put("BODY_MODULE_2", EnumPacketIdentifier_Hexa.eBODY_MODULE_2);
        mPacketNameMap.put("BRAKE_MODULE_1", EnumPacketIdentifier_Hexa.eBRAKE_MODULE_1);
        mPacketNameMap.put("BRAKE_MODULE_2", EnumPacketIdentifier_Hexa.eBRAKE_MODULE_2);
        mPacketNameMap.put("CLIMATE_MODULE_CONFIG", EnumPacketIdentifier_Hexa.eCLIMATE_MODULE_CONFIG);
        mPacketNameMap.put("CLIMATE_EVENT_INFO", EnumPacketIdentifier_Hexa.eCLIMATE_EVENT_INFO);
        mPacketNameMap.put("CLIMATE_MODULE_INFO", EnumPacketIdentifier_Hexa.eCLIMATE_MODULE_INFO);
        mPacketNameMap.put("CLIMATE_MODULE_1", EnumPacketIdentifier_Hexa.eCLIMATE_MODULE_1);
        mPacketNameMap.put("ENGINE_MODULE_1", EnumPacketIdentifier_Hexa.eENGINE_MODULE_1);
        mPacketNameMap.put("ENGINE_MODULE_2", EnumPacketIdentifier_Hexa.eENGINE_MODULE_2);
        mPacketNameMap.put("ENGINE_MODULE_11", EnumPacketIdentifier_Hexa.eENGINE_MODULE_11);
        mPacketNameMap.put("ENGINE_MODULE_12", EnumPacketIdentifier_Hexa.eENGINE_MODULE_12);
        mPacketNameMap.put("ENGINE_MODULE_13", EnumPacketIdentifier_Hexa.eENGINE_MODULE_13);
        mPacketNameMap.put("ENGINE_MODULE_14", EnumPacketIdentifier_Hexa.eENGINE_MODULE_14);
        mPacketNameMap.put("ENGINE_MODULE_4", EnumPacketIdentifier_Hexa.eENGINE_MODULE_4);
        mPacketNameMap.put("ENGINE_MODULE_5", EnumPacketIdentifier_Hexa.eENGINE_MODULE_5);
        mPacketNameMap.put("STEERING_MODULE", EnumPacketIdentifier_Hexa.eSTEERING_MODULE);
        mPacketNameMap.put("GLOBAL_SNAPSHOT_DATA_1", EnumPacketIdentifier_Hexa.eGLOBAL_SNAPSHOT_DATA_1);
        mPacketNameMap.put("GLOBAL_SNAPSHOT_DATA_2", EnumPacketIdentifier_Hexa.eGLOBAL_SNAPSHOT_DATA_2);
        mPacketNameMap.put("GLOBAL_SNAPSHOT_DATA_3", EnumPacketIdentifier_Hexa.eGLOBAL_SNAPSHOT_DATA_3);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_1", EnumPacketIdentifier_Hexa.eINSTRUMENT_CLUSTER_1);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_2", EnumPacketIdentifier_Hexa.eINSTRUMENT_CLUSTER_2);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_4", EnumPacketIdentifier_Hexa.eINSTRUMENT_CLUSTER_4);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_5", EnumPacketIdentifier_Hexa.eINSTRUMENT_CLUSTER_5);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_6", EnumPacketIdentifier_Hexa.eINSTRUMENT_CLUSTER_6);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_7", EnumPacketIdentifier_Hexa.eINSTRUMENT_CLUSTER_7);
        mPacketNameMap.put("AIRBAG_MODULE", EnumPacketIdentifier_Hexa.eAIRBAG_MODULE);
        mPacketNameMap.put("TRANSMISSION_MODULE_1", EnumPacketIdentifier_Hexa.eTRANSMISSION_MODULE_1);
        mPacketNameMap.put("TRANSMISSION_MODULE_3", EnumPacketIdentifier_Hexa.eTRANSMISSION_MODULE_3);
        mPacketNameMap.put("CLUSTER_TRAILER_MODULE_1A", EnumPacketIdentifier_Hexa.eCLUSTER_TRAILER_MODULE_1A);
    }

    @Override
    protected void createJson(byte[] data, AtomicInteger index, int configureMS) {

        // The helpers get a fresh copy of the buffer, so nothing they do to it reaches the
        // caller's array.
        byte[] finalByte = Arrays.copyOf(data, data.length);

        JSONObject jsonAll = new JSONObject();
        JSONArray allPackets = null;

        // Intervals may also arrive as their hex-read values (0x10, 0x100, 0x500)
        switch (configureMS) {
            // Each case builds one group and, except for 1000, rewrites configureMS to a
            // normalized value, which is what parsePacket and the observer receive. For example,
            // 1280 builds the 500 ms group and is reported as 500, and 16 builds the on-change
            // group and is reported as 10. The group builder itself still receives the value as it
            // arrived.
            case 1000:
                allPackets = createPacketsForThousandMS(finalByte, index, configureMS);
                break;
            case 500:
            case 1280:
                allPackets = createPacketsForFiveHundredMS(finalByte, index, configureMS);
                configureMS = 500;
                break;
            case 100:
            case 256:
                allPackets = createPacketsForHundredMS(finalByte, index, configureMS);
                configureMS = 100;
                break;
            case 10:
            case 16:
                allPackets = createPacketsForOnChange(finalByte, index, configureMS);
                configureMS = 10;
                break;

            // For any other interval allPackets stays null, and org.json's put with a null value
            // leaves "AllPackets" out. parsePacket's getJSONArray then throws, the exception is
            // printed, and neither observer callback runs.
            default:
                break;
        }

        try {
            jsonAll.put("AllPackets", allPackets);
            // Naming the wrapper "AllPackets" makes parsePacket resolve it to eAll and unpack the
            // array instead of reporting the wrapper itself.
            jsonAll.put("PktName", "AllPackets");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Passes the normalized interval, so startPolling is called with 1000, 500, 100 or 10.
        parsePacket(jsonAll.toString(), configureMS);
    }

    @Override
    protected JSONArray createPacketsForDBusDriven(byte[] data, AtomicInteger index, int configureMS) {
        // Returns an empty array for any input, without reading data or passing index to the
        // helper.
        JSONArray temp = new JSONArray();

        return temp;
    }

    @Override
    protected JSONArray createPacketsForFiveHundredMS(byte[] data, AtomicInteger index, int configureMS) {
        // Builds the 500 ms group, reached with 500 or 1280, as one entry per name in the order
        // listed. The number after each name is passed to the helper unchanged, together with the
        // shared index.
        JSONArray temp = new JSONArray();

        temp.put(createJSONForPacketByteArr(data, "BATTERY_MODULE_1",
                3, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "BATTERY_MODULE_2",
                4, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "BATTERY_MODULE_3",
                3, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "CLUSTER_TRAILER_MODULE_2",
                26, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "CLUSTER_TRAILER_MODULE_1",
                4, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "BODY_MODULE_1",
                9, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "BODY_MODULE_2",
                12, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "CLUSTER_TRAILER_MODULE_1A",
                2, index, configureMS));

        return temp;
    }

    @Override
    protected JSONArray createPacketsForHundredMS(byte[] data, AtomicInteger index, int configureMS) {
        // Builds the 100 ms group, reached with 100 or 256. Entries land in the array in the order
        // listed, and parsePacket reports them to the observer in that same order.
        JSONArray temp = new JSONArray();

        temp.put(createJSONForPacketByteArr(data, "BRAKE_MODULE_1",
                2, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "BRAKE_MODULE_2",
                4, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "CLIMATE_MODULE_INFO",
                20, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "CLIMATE_MODULE_1",
                1, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "ENGINE_MODULE_1",
                2, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "ENGINE_MODULE_2",
                12, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "ENGINE_MODULE_4",
                2,index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "ENGINE_MODULE_5",
                10, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "ENGINE_MODULE_11",
                2, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "ENGINE_MODULE_12",
                8, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "ENGINE_MODULE_13",
                1, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "ENGINE_MODULE_14",
                3, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "STEERING_MODULE",
                3, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "INSTRUMENT_CLUSTER_1",
                2, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "INSTRUMENT_CLUSTER_2",
                8, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "INSTRUMENT_CLUSTER_4",
                6, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "INSTRUMENT_CLUSTER_5",
                5, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "INSTRUMENT_CLUSTER_6",
                10,index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "AIRBAG_MODULE",
                2, index,configureMS));
        temp.put(createJSONForPacketByteArr(data, "TRANSMISSION_MODULE_1",
                4, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "TRANSMISSION_MODULE_3",
                8, index,configureMS));

        return temp;
    }

    @Override
    protected JSONArray createPacketsForOnChange(byte[] data, AtomicInteger index, int configureMS) {
        // Builds the on-change group, reached with 10 or 16, from three names in the order listed.
        JSONArray temp = new JSONArray();

        temp.put(createJSONForPacketByteArr(data, "AMBIENT_LIGHT_MODULE", 13, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "CLIMATE_MODULE_CONFIG", 4, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "CLIMATE_EVENT_INFO", 2, index, configureMS));
        return temp;
    }

    @Override
    protected JSONArray createPacketsForThousandMS(byte[] data, AtomicInteger index, int configureMS) {
        // Builds the 1000 ms group. Only the value 1000 reaches it, and that is the one interval
        // createJson passes on unchanged.
        JSONArray temp = new JSONArray();

        temp.put(createJSONForPacketByteArr(data, "GLOBAL_SNAPSHOT_DATA_1",
                4, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "GLOBAL_SNAPSHOT_DATA_2",
                7, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "GLOBAL_SNAPSHOT_DATA_3",
                1, index, configureMS));
        temp.put(createJSONForPacketByteArr(data, "INSTRUMENT_CLUSTER_7",
                1, index, configureMS));

        return temp;
    }

    @Override
    protected void parsePacket(String appendedEventsData, int configureMS) {
        // The eError default is replaced by the map lookup before it is used, so a name absent
        // from the map yields null rather than eError.
        IPacketIdentifier pktId = EnumPacketIdentifier_Hexa.eError;
        JSONObject jsonData = null;
        String pktName = null;
        try {
            jsonData = new JSONObject(appendedEventsData);
            pktName = jsonData.getString("PktName");
            pktId = mPacketNameMap.get(pktName);
            // This branch handles the wrapper from createJson. Each element is turned back into a
            // string and parsed again, so its own "PktName" picks its identifier in the else
            // branch. startPolling runs once, after every element has been reported. An exception
            // from one element ends the loop, which skips the later elements and startPolling.
            if (pktId == EnumPacketIdentifier_Hexa.eAll) {
                JSONArray All = jsonData.getJSONArray("AllPackets");
                int i;
                for (i = 0; i < All.length(); i++) {
                    JSONObject singlePacket = All.getJSONObject(i);
                    parsePacket(singlePacket.toString(), configureMS);
                }
                mParseObserver.startPolling(configureMS);
            } else {
                // The observer gets the packet's whole JSON text, including its "PktName", along
                // with the resolved identifier and the interval.
                mParseObserver.onParseCompleted(pktId, appendedEventsData, configureMS);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
