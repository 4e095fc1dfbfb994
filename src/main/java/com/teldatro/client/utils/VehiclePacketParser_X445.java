/*
 * Turns one raw byte buffer of vehicle data into per-packet JSON and hands each packet to an
 * observer. createJson picks a fixed, ordered list of named packets based on the poll interval it
 * is given. It builds each entry through the inherited createJSONForPacketByteArr, passing one
 * shared AtomicInteger offset, and wraps the list under the marker name "AllPackets". parsePacket
 * then reads that wrapper back, recurses into each entry, reports each one through
 * onParseCompleted, and finally calls startPolling once with the normalised interval.
 * mPacketNameMap, filled in the constructor, links the names passed to the builders with the
 * identifiers sent to the observer.
 */
package com.teldatro.client.utils;

import com.misavex.connectnextapp.vis.utils.VISConfigurationManager;
import com.teldatro.client.Observer.IVehicleDataParseObserver;
import com.teldatro.client.types.EnumPacketIdentifier_X445;
import com.teldatro.client.types.IPacketIdentifier;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * X445 variant of the parser: it supplies the packet name table and the per-interval packet lists,
 * while the byte-to-JSON helper and the fields assigned here come from AbsVehiclePacketParser.
 */
public class VehiclePacketParser_X445 extends AbsVehiclePacketParser {
    /**
     * The observer stored here receives every parse result and the startPolling call, so a null
     * observer makes parsePacket fail with a NullPointerException on its first report.
     */
    public VehiclePacketParser_X445(IVehicleDataParseObserver mParseObserver) {
        mConfMan = VISConfigurationManager.getInstance();
        this.mParseObserver = mParseObserver;
        // Every name passed to createJSONForPacketByteArr in the five group methods below has a
        // key here. A name added to a group without a matching key makes mPacketNameMap.get return
        // null in parsePacket, and that null reaches onParseCompleted as the packet type.
        mPacketNameMap = new HashMap<>();
        // Marker key for the wrapper object built in createJson; when parsePacket looks up this
        // identifier it unpacks the array instead of reporting it as a packet.
        mPacketNameMap.put("AllPackets", EnumPacketIdentifier_X445.eAll_X445);
        mPacketNameMap.put("AMBIENT_LIGHT_MODULE", EnumPacketIdentifier_X445.eAMBIENT_LIGHT_MODULE_X445);
        mPacketNameMap.put("BATTERY_MODULE_1", EnumPacketIdentifier_X445.eBATTERY_MODULE_1_X445);
        mPacketNameMap.put("BATTERY_MODULE_2", EnumPacketIdentifier_X445.eBATTERY_MODULE_2_X445);
        mPacketNameMap.put("BATTERY_MODULE_3", EnumPacketIdentifier_X445.eBATTERY_MODULE_3_X445);
        mPacketNameMap.put("CLUSTER_TRAILER_MODULE_2", EnumPacketIdentifier_X445.eCLUSTER_TRAILER_MODULE_2_X445);
        mPacketNameMap.put("CLUSTER_TRAILER_MODULE_1", EnumPacketIdentifier_X445.eCLUSTER_TRAILER_MODULE_1_X445);
        mPacketNameMap.put("BODY_MODULE_1", EnumPacketIdentifier_X445.eBODY_MODULE_1_X445);
        mPacketNameMap.put("BODY_MODULE_2", EnumPacketIdentifier_X445.eBODY_MODULE_2_X445);
        mPacketNameMap.put("BRAKE_MODULE_1", EnumPacketIdentifier_X445.eBRAKE_MODULE_1_X445);
        mPacketNameMap.put("BRAKE_MODULE_2", EnumPacketIdentifier_X445.eBRAKE_MODULE_2_X445);
        mPacketNameMap.put("CLIMATE_MODULE_CONFIG", EnumPacketIdentifier_X445.eCLIMATE_MODULE_CONFIG_X445);
        mPacketNameMap.put("CLIMATE_EVENT_INFO", EnumPacketIdentifier_X445.eCLIMATE_EVENT_INFO_X445);
        mPacketNameMap.put("CLIMATE_MODULE_INFO", EnumPacketIdentifier_X445.eCLIMATE_MODULE_INFO_X445);
        mPacketNameMap.put("CLIMATE_MODULE_1", EnumPacketIdentifier_X445.eCLIMATE_MODULE_1_X445);
        mPacketNameMap.put("ENGINE_MODULE_1", EnumPacketIdentifier_X445.eENGINE_MODULE_1_X445);
        mPacketNameMap.put("ENGINE_MODULE_2", EnumPacketIdentifier_X445.eENGINE_MODULE_2_X445);
        mPacketNameMap.put("ENGINE_MODULE_11", EnumPacketIdentifier_X445.eENGINE_MODULE_11_X445);
        mPacketNameMap.put("ENGINE_MODULE_12", EnumPacketIdentifier_X445.eENGINE_MODULE_12_X445);
        mPacketNameMap.put("ENGINE_MODULE_13", EnumPacketIdentifier_X445.eENGINE_MODULE_13_X445);
        mPacketNameMap.put("ENGINE_MODULE_14", EnumPacketIdentifier_X445.eENGINE_MODULE_14_X445);
        mPacketNameMap.put("ENGINE_MODULE_4", EnumPacketIdentifier_X445.eENGINE_MODULE_4_X445);
        mPacketNameMap.put("ENGINE_MODULE_5", EnumPacketIdentifier_X445.eENGINE_MODULE_5_X445);
        mPacketNameMap.put("STEERING_MODULE", EnumPacketIdentifier_X445.eSTEERING_MODULE_X445);
        mPacketNameMap.put("GLOBAL_SNAPSHOT_DATA_1", EnumPacketIdentifier_X445.eGLOBAL_SNAPSHOT_DATA_1_X445);
        mPacketNameMap.put("GLOBAL_SNAPSHOT_DATA_2", EnumPacketIdentifier_X445.eGLOBAL_SNAPSHOT_DATA_2_X445);
        mPacketNameMap.put("GLOBAL_SNAPSHOT_DATA_3", EnumPacketIdentifier_X445.eGLOBAL_SNAPSHOT_DATA_3_X445);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_1", EnumPacketIdentifier_X445.eINSTRUMENT_CLUSTER_1_X445);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_2", EnumPacketIdentifier_X445.eINSTRUMENT_CLUSTER_2_X445);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_4", EnumPacketIdentifier_X445.eINSTRUMENT_CLUSTER_4_X445);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_5", EnumPacketIdentifier_X445.eINSTRUMENT_CLUSTER_5_X445);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_6", EnumPacketIdentifier_X445.eINSTRUMENT_CLUSTER_6_X445);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_7", EnumPacketIdentifier_X445.eINSTRUMENT_CLUSTER_7_X445);

        mPacketNameMap.put("AIRBAG_MODULE", EnumPacketIdentifier_X445.eAIRBAG_MODULE_X445);
        mPacketNameMap.put("TRANSMISSION_MODULE_1", EnumPacketIdentifier_X445.eTRANSMISSION_MODULE_1_X445);
        mPacketNameMap.put("TRANSMISSION_MODULE_3", EnumPacketIdentifier_X445.eTRANSMISSION_MODULE_3_X445);
        // Keys need not match the identifier names; lookups go by this key string only.
        mPacketNameMap.put("IPC2_CUR_DRIVE_MODE_SIG", EnumPacketIdentifier_X445.eINSTRUMENT_CLUSTER_2A_X445);
        mPacketNameMap.put("PEPS1_RC", EnumPacketIdentifier_X445.ePEPS1_RC_2A_X445);
        mPacketNameMap.put("SRS1_WARNING_LAMP", EnumPacketIdentifier_X445.eAIRBAG_MODULE_A_X445);
        mPacketNameMap.put("EMS2_FILTER_CL_LAMP", EnumPacketIdentifier_X445.eENGINE_MODULE_2A_X445);
        mPacketNameMap.put("IPC7_DRV_MODE_FUN_VARIANT", EnumPacketIdentifier_X445.eINSTRUMENT_CLUSTER_7A_X445);
        mPacketNameMap.put("EMS4_TXMN_VARIANT", EnumPacketIdentifier_X445.eENGINE_MODULE_4A_X445);
        mPacketNameMap.put("PEPS2_RC", EnumPacketIdentifier_X445.ePEPS2_RC_X445);
        mPacketNameMap.put("HU_INTERNAL_INFO", EnumPacketIdentifier_X445.eINTERNAL_INFO_X445);
        mPacketNameMap.put("MOODLIGHT_MODULE", EnumPacketIdentifier_X445.eMOODLIGHT_MODULE_X445);
        mPacketNameMap.put("HU_MOODLIGHT", EnumPacketIdentifier_X445.eHU_MOODLIGHT_X445);
        mPacketNameMap.put("GPS_NMEA_DATA", EnumPacketIdentifier_X445.eGPS_NMEA_X445);

        mPacketNameMap.put("AMT_1", EnumPacketIdentifier_X445.eAMT1_X445);
    }

    @Override
    protected void createJson(byte[] byteArr, AtomicInteger offset, int pollFreqInMS) {
        // Working on a copy means later writes by the caller into byteArr cannot affect the
        // packets built in this call. A null byteArr throws NullPointerException here, before any
        // JSON is built.
        byte[] buffer = Arrays.copyOf(byteArr, byteArr.length);
        JSONObject jsonObject = new JSONObject();
        // Array of json objects
        JSONArray allPackets;
        // Each of the first three branches accepts two intervals. The original value is passed to
        // the builder, but pollFreqInMS is then rewritten to the branch's base value. For example,
        // 256 builds the hundred-millisecond list with 256 and then reports 100 to parsePacket and
        // startPolling. 1000 and 2000 keep their value.
        switch (pollFreqInMS) {
            case 10:
            case 16:
                allPackets = createPacketsForOnChange(buffer, offset, pollFreqInMS);
                pollFreqInMS = 10;
                break;
            case 100:
            case 256:
                allPackets = createPacketsForHundredMS(buffer, offset, pollFreqInMS);
                pollFreqInMS = 100;
                break;
            case 500:
            case 1280:
                allPackets = createPacketsForFiveHundredMS(buffer, offset, pollFreqInMS);
                pollFreqInMS = 500;
                break;
            case 1000:
                allPackets = createPacketsForThousandMS(buffer, offset, pollFreqInMS);
                break;
            case 2000:
                allPackets = createPacketsForDBusDriven(buffer, offset, pollFreqInMS);
                break;
            default:
                // Any other interval leaves the array null. org.json's put with a null value
                // removes the key, so parsePacket later fails on getJSONArray, prints the
                // JSONException and never calls startPolling; pollFreqInMS is passed on unchanged.
                allPackets = null;
        }
        try {
            jsonObject.put("AllPackets", allPackets);
            jsonObject.put("PktName", "AllPackets");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object is serialised here because parsePacket takes a string and parses it again. If
        // a JSONException is caught above, whatever was already put still reaches parsePacket.
        parsePacket(jsonObject.toString(), pollFreqInMS);
    }

    @Override
    protected JSONArray createPacketsForDBusDriven(byte[] buffer, AtomicInteger offset, int pollFreqInMS) {
        JSONArray jsonPacketsArray = new JSONArray();
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "GPS_NMEA_DATA", 1, offset, pollFreqInMS));

        return jsonPacketsArray;
    }

    @Override
    protected JSONArray createPacketsForFiveHundredMS(byte[] buffer, AtomicInteger offset, int pollFreqInMS) {
        JSONArray jsonPacketsArray = new JSONArray();
        // Entries are built in the listed order with one shared offset object. Because that object
        // is mutable, any change the helper makes to it carries over to the next entry, so
        // reordering lines or changing the third argument alters what later entries receive.
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "BATTERY_MODULE_1", 3, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "BATTERY_MODULE_2", 4, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "BATTERY_MODULE_3", 3, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "CLUSTER_TRAILER_MODULE_2", 26, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "CLUSTER_TRAILER_MODULE_1", 4, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "BODY_MODULE_1", 9, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "BODY_MODULE_2", 12, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "EMS2_FILTER_CL_LAMP", 1, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "IPC7_DRV_MODE_FUN_VARIANT", 1, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "EMS4_TXMN_VARIANT", 1, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "PEPS2_RC", 1, offset, pollFreqInMS));

        return jsonPacketsArray;
    }

    @Override
    protected JSONArray createPacketsForHundredMS(byte[] buffer, AtomicInteger offset, int pollFreqInMS) {
        JSONArray jsonPacketsArray = new JSONArray();
        // Same ordered, shared-offset pattern as the 500 ms list. This is the longest list, with
        // 25 entries, and is reached for intervals 100 and 256.
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "BRAKE_MODULE_1", 2, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "BRAKE_MODULE_2", 4, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "CLIMATE_MODULE_INFO", 20, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "CLIMATE_MODULE_1", 1, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "ENGINE_MODULE_1", 2, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "ENGINE_MODULE_2", 12, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "ENGINE_MODULE_4", 2, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "ENGINE_MODULE_5", 10, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "ENGINE_MODULE_11", 2, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "ENGINE_MODULE_12", 8, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "ENGINE_MODULE_13", 1, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "ENGINE_MODULE_14", 3, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "STEERING_MODULE", 3, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "INSTRUMENT_CLUSTER_1", 2, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "INSTRUMENT_CLUSTER_2", 8, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "INSTRUMENT_CLUSTER_4", 8, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "INSTRUMENT_CLUSTER_5", 8, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "INSTRUMENT_CLUSTER_6", 10, offset, pollFreqInMS));


        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "AIRBAG_MODULE", 2, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "TRANSMISSION_MODULE_1", 4, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "TRANSMISSION_MODULE_3", 8, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "IPC2_CUR_DRIVE_MODE_SIG", 1, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "PEPS1_RC", 1, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "SRS1_WARNING_LAMP", 1, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "AMT_1", 1, offset, pollFreqInMS));

        return jsonPacketsArray;
    }

    @Override
    protected JSONArray createPacketsForOnChange(byte[] buffer, AtomicInteger offset, int pollFreqInMS) {
        JSONArray jsonPacketsArray = new JSONArray();
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "AMBIENT_LIGHT_MODULE", 13, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "CLIMATE_MODULE_CONFIG", 4, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "CLIMATE_EVENT_INFO", 2, offset, pollFreqInMS));

        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "MOODLIGHT_MODULE", 34, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "HU_MOODLIGHT", 27, offset, pollFreqInMS));
        return jsonPacketsArray;
    }

    @Override
    protected JSONArray createPacketsForThousandMS(byte[] buffer, AtomicInteger offset, int pollFreqInMS) {
        JSONArray jsonPacketsArray = new JSONArray();
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "GLOBAL_SNAPSHOT_DATA_1", 4, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "GLOBAL_SNAPSHOT_DATA_2", 7, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "GLOBAL_SNAPSHOT_DATA_3", 1, offset, pollFreqInMS));
        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "INSTRUMENT_CLUSTER_7", 1, offset, pollFreqInMS));

        jsonPacketsArray.put(createJSONForPacketByteArr(buffer, "HU_INTERNAL_INFO", 9, offset, pollFreqInMS));
        return jsonPacketsArray;
    }

    @Override
    protected void parsePacket(String jsonStr, int pollFreqInMS) {
        IPacketIdentifier packetType = EnumPacketIdentifier_X445.eError;
        try {
            JSONObject packetObj = new JSONObject(jsonStr);
            String pktName = packetObj.getString("PktName");
            // A name missing from the map yields null, which is not the wrapper marker, so the
            // packet goes to onParseCompleted with a null type. A missing "PktName" key throws
            // from getString and lands in the catch.
            packetType = mPacketNameMap.get(pktName);
            if (packetType == EnumPacketIdentifier_X445.eAll_X445) {
                JSONArray allpackets = packetObj.getJSONArray("AllPackets");
                for (int itr = 0; itr < allpackets.length(); itr++) {
                    JSONObject currPacket = allpackets.getJSONObject(itr);
                    // Each entry is re-serialised and parsed by a recursive call that catches its
                    // own JSONException, so one bad entry is skipped with a stack trace while the
                    // loop goes on. An element that is not an object throws from getJSONObject in
                    // this frame instead, which ends the loop and skips startPolling.
                    parsePacket(currPacket.toString(), pollFreqInMS);
                }
                // startPolling runs once, after every entry has been reported, and only on the
                // wrapper path. It still runs when the array is empty.
                mParseObserver.startPolling(pollFreqInMS);
            } else {
                // The JSON text is passed on as received, so the observer gets the entry exactly
                // as the loop above serialised it.
                mParseObserver.onParseCompleted(packetType, jsonStr, pollFreqInMS);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
