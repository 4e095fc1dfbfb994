/*
 * Splits a raw vehicle data buffer into named packets, grouped by reporting interval, and hands
 * each packet to an observer as JSON text. createJson picks the group builder for the received
 * interval code and wraps the resulting array under the AllPackets name. It then passes that
 * string to parsePacket with a normalized interval. parsePacket recognizes the wrapper through
 * mPacketNameMap and re-parses each element on its own, so the observer gets one onParseCompleted
 * call per packet, followed by a single startPolling call for the group. The packet names used by
 * the builders must match keys of mPacketNameMap for packets to be identified.
 */
package com.teldatro.client.utils;

import com.misavex.connectnextapp.vis.utils.VISConfigurationManager;
import com.teldatro.client.Observer.IVehicleDataParseObserver;
import com.teldatro.client.types.EnumPacketIdentifier;
import com.teldatro.client.types.IPacketIdentifier;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The packet layout of each interval group is fixed by the builder methods below; mConfMan,
 * mParseObserver and mPacketNameMap are not declared here and come from the base class.
 */
public class VehiclePacketParser_X0 extends AbsVehiclePacketParser
{
    public VehiclePacketParser_X0(IVehicleDataParseObserver obj)
    {
        mConfMan = VISConfigurationManager.getInstance();
        mParseObserver = obj;

        // Each name passed by the builder methods below is a key here, so adding a packet means
        // adding both an entry here and a line in the matching builder.
        mPacketNameMap = new HashMap<>();
        // This key must equal the PktName string written in createJson, or parsePacket will not
        // recognize the wrapper and will not fan it out into single packets.
        mPacketNameMap.put("AllPackets", EnumPacketIdentifier.eAll);
        mPacketNameMap.put("AMBIENT_LIGHT_MODULE", EnumPacketIdentifier.eAMBIENT_LIGHT_MODULE);
        mPacketNameMap.put("BATTERY_MODULE_1", EnumPacketIdentifier.eBATTERY_MODULE_1);
        mPacketNameMap.put("BATTERY_MODULE_2", EnumPacketIdentifier.eBATTERY_MODULE_2);
        mPacketNameMap.put("BATTERY_MODULE_3", EnumPacketIdentifier.eBATTERY_MODULE_3);
        mPacketNameMap.put("CLUSTER_TRAILER_MODULE_2", EnumPacketIdentifier.eCLUSTER_TRAILER_MODULE_2);
        mPacketNameMap.put("CLUSTER_TRAILER_MODULE_1", EnumPacketIdentifier.eCLUSTER_TRAILER_MODULE_1);
        mPacketNameMap.put("BODY_MODULE_1", EnumPacketIdentifier.eBODY_MODULE_1);
        mPacketNameMap.put("BODY_MODULE_2", EnumPacketIdentifier.eBODY_MODULE_2);
        mPacketNameMap.put("BRAKE_MODULE_1", EnumPacketIdentifier.eBRAKE_MODULE_1);
        mPacketNameMap.put("BRAKE_MODULE_2", EnumPacketIdentifier.eBRAKE_MODULE_2);
        mPacketNameMap.put("CLIMATE_MODULE_CONFIG", EnumPacketIdentifier.eCLIMATE_MODULE_CONFIG);
        mPacketNameMap.put("CLIMATE_EVENT_INFO", EnumPacketIdentifier.eCLIMATE_EVENT_INFO);
        mPacketNameMap.put("CLIMATE_MODULE_INFO", EnumPacketIdentifier.eCLIMATE_MODULE_INFO);
        mPacketNameMap.put("CLIMATE_MODULE_1", EnumPacketIdentifier.eCLIMATE_MODULE_1);
        mPacketNameMap.put("ENGINE_MODULE_1", EnumPacketIdentifier.eENGINE_MODULE_1);
        mPacketNameMap.put("ENGINE_MODULE_2", EnumPacketIdentifier.eENGINE_MODULE_2);
        mPacketNameMap.put("ENGINE_MODULE_11", EnumPacketIdentifier.eENGINE_MODULE_11);
        mPacketNameMap.put("ENGINE_MODULE_12", EnumPacketIdentifier.eENGINE_MODULE_12);
        mPacketNameMap.put("ENGINE_MODULE_13", EnumPacketIdentifier.eENGINE_MODULE_13);
        mPacketNameMap.put("ENGINE_MODULE_14", EnumPacketIdentifier.eENGINE_MODULE_14);
        mPacketNameMap.put("ENGINE_MODULE_4", EnumPacketIdentifier.eENGINE_MODULE_4);
        mPacketNameMap.put("ENGINE_MODULE_5", EnumPacketIdentifier.eENGINE_MODULE_5);
        mPacketNameMap.put("STEERING_MODULE", EnumPacketIdentifier.eSTEERING_MODULE);
        mPacketNameMap.put("GLOBAL_SNAPSHOT_DATA_1", EnumPacketIdentifier.eGLOBAL_SNAPSHOT_DATA_1);
        mPacketNameMap.put("GLOBAL_SNAPSHOT_DATA_2", EnumPacketIdentifier.eGLOBAL_SNAPSHOT_DATA_2);
        mPacketNameMap.put("GLOBAL_SNAPSHOT_DATA_3", EnumPacketIdentifier.eGLOBAL_SNAPSHOT_DATA_3);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_1", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_1);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_2", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_2);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_4", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_4);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_5", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_5);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_6", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_6);
        mPacketNameMap.put("INSTRUMENT_CLUSTER_7", EnumPacketIdentifier.eINSTRUMENT_CLUSTER_7);
        mPacketNameMap.put("AIRBAG_MODULE", EnumPacketIdentifier.eAIRBAG_MODULE);
        mPacketNameMap.put("TRANSMISSION_MODULE_1", EnumPacketIdentifier.eTRANSMISSION_MODULE_1);
        mPacketNameMap.put("TRANSMISSION_MODULE_3", EnumPacketIdentifier.eTRANSMISSION_MODULE_3);
    }

    @Override
    protected void createJson(byte[] byteArr, AtomicInteger offset, int interval)
    {
        // The builders work on a copy of the whole input, so later changes to the caller's buffer
        // cannot affect packets still being built.
        byte[] byteArray = Arrays.copyOf(byteArr, byteArr.length);
        // Stays null for any interval code the switch below does not list.
        JSONArray jsArray = null;
        JSONObject obj = new JSONObject();

        // Packets are built with the received interval code, which is then mapped onto the standard interval
        switch(interval)
        {
            // Example: code 16 builds the on-change group with 16 passed to each packet, but
            // parsePacket and the observer then see 10.
            case 10:
            case 16:
                jsArray = createPacketsForOnChange(byteArray, offset,  interval);
                interval = 10;
                break;

            case 100:
            case 256:
                jsArray = createPacketsForHundredMS(byteArray, offset,  interval);
                interval = 100;
                break;

            case 500:
                jsArray = createPacketsForFiveHundredMS(byteArray, offset, interval);
                interval = 500;
                break;

            // 1000 needs no remapping, so interval keeps its received value.
            case 1000:
                jsArray = createPacketsForThousandMS(byteArray, offset,  interval);
                break;

            // 1280 shares the five-hundred-ms packet set with code 500, and the observer sees 500
            // for it.
            case 1280:
                jsArray = createPacketsForFiveHundredMS(byteArray, offset, interval);
                interval = 500;
                break;
        }

        try {
            // The array goes under the same name that PktName carries, because parsePacket reads
            // the array back by that key once it finds the wrapper.
            obj.put("AllPackets", jsArray);
            obj.put("PktName", "AllPackets");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses the remapped interval, so the observer and startPolling only ever see the
        // normalized values.
        parsePacket(obj.toString(), interval);
    }

    @Override
    protected JSONArray createPacketsForDBusDriven(byte[] byteArr, AtomicInteger offset, int interval)
    {
        // createJson's switch never calls this builder; any caller that does gets an empty group
        // with no packets.
        return new JSONArray();
    }

    @Override
    protected JSONArray createPacketsForFiveHundredMS(byte[] byteArr, AtomicInteger offset, int interval)
    {
        JSONArray jsArr = new JSONArray();

        // Every call shares the one offset object and runs in this listed order, each name paired
        // with its own number, so order and numbers together define the group's layout.
        jsArr.put(createJSONForPacketByteArr(byteArr, "BATTERY_MODULE_1", 3, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "BATTERY_MODULE_2", 4, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "BATTERY_MODULE_3", 3, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "CLUSTER_TRAILER_MODULE_2", 26, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "CLUSTER_TRAILER_MODULE_1", 4, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "BODY_MODULE_1", 9, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "BODY_MODULE_2", 12, offset, interval));

        return jsArr;
    }

    @Override
    protected JSONArray createPacketsForHundredMS(byte[] byteArr, AtomicInteger offset, int interval)
    {
        JSONArray jsArr = new JSONArray();

        // Largest group, built for codes 100 and 256; the same rule about the shared offset and
        // the fixed call order holds here.
        jsArr.put(createJSONForPacketByteArr(byteArr, "BRAKE_MODULE_1", 2, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "BRAKE_MODULE_2", 4, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "CLIMATE_MODULE_INFO", 20, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "CLIMATE_MODULE_1", 1, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "ENGINE_MODULE_1", 2, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "ENGINE_MODULE_2", 12, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "ENGINE_MODULE_4", 2, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "ENGINE_MODULE_5", 10, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "ENGINE_MODULE_11", 2, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "ENGINE_MODULE_12", 8, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "ENGINE_MODULE_13", 1, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "ENGINE_MODULE_14", 3, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "STEERING_MODULE", 3, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "INSTRUMENT_CLUSTER_1", 2, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "INSTRUMENT_CLUSTER_2", 8, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "INSTRUMENT_CLUSTER_4", 6, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "INSTRUMENT_CLUSTER_5", 5, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "INSTRUMENT_CLUSTER_6", 10, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "AIRBAG_MODULE", 2, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "TRANSMISSION_MODULE_1", 4, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "TRANSMISSION_MODULE_3", 8, offset, interval));

        return jsArr;
    }

    @Override
    protected JSONArray createPacketsForOnChange(byte[] byteArr, AtomicInteger offset, int interval)
    {
        JSONArray jsArr = new JSONArray();

        // Built for codes 10 and 16, the on-change group.
        jsArr.put(createJSONForPacketByteArr(byteArr, "AMBIENT_LIGHT_MODULE", 13, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "CLIMATE_MODULE_CONFIG", 4, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "CLIMATE_EVENT_INFO", 2, offset, interval));

        return jsArr;
    }

    @Override
    protected JSONArray createPacketsForThousandMS(byte[] byteArr, AtomicInteger offset, int interval)
    {
        JSONArray jsArr = new JSONArray();

        // Built only for code 1000; the same shared offset and fixed order apply as in the other
        // builders.
        jsArr.put(createJSONForPacketByteArr(byteArr, "GLOBAL_SNAPSHOT_DATA_1", 4, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "GLOBAL_SNAPSHOT_DATA_2", 7, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "GLOBAL_SNAPSHOT_DATA_3", 1, offset, interval));
        jsArr.put(createJSONForPacketByteArr(byteArr, "INSTRUMENT_CLUSTER_7", 1, offset, interval));

        return jsArr;
    }

    @Override
    protected void parsePacket(String str, int interval)
    {
        // Replaced by the map lookup below, so the observer never receives this value unless the
        // lookup line is changed.
        IPacketIdentifier enPktID = EnumPacketIdentifier.eError;

        try {
            JSONObject jsObj = new JSONObject(str);
            String name = jsObj.getString("PktName");
            // HashMap.get returns null for a name that is not a key, and that null then goes to
            // onParseCompleted as the identifier.
            enPktID = mPacketNameMap.get(name);

            // Only the wrapper built by createJson maps to eAll; every other known name is passed
            // on to onParseCompleted together with the original JSON string.
            if (enPktID == EnumPacketIdentifier.eAll)
            {
                // Throws JSONException if the wrapper lacks an array under AllPackets, and the
                // catch below then skips both the elements and startPolling.
                JSONArray jsAllPkts = jsObj.getJSONArray("AllPackets");
                for(int count = 0; count < jsAllPkts.length(); count++)
                {
                    JSONObject jsID = jsAllPkts.getJSONObject(count);
                    // Each element is a packet object, so the recursive call takes the non-wrapper
                    // branch and reports it separately, catching its own JSON errors without
                    // stopping the loop.
                    parsePacket(jsID.toString(), interval);
                }

                // Runs once, after every element has been reported, and only when the whole loop
                // finishes without an exception.
                mParseObserver.startPolling(interval);
            }
            else
                mParseObserver.onParseCompleted(enPktID, str, interval);

        } catch (JSONException e) {
            // Parse errors are printed and swallowed, so the caller gets no signal and no observer
            // call happens for the failed part.
            e.printStackTrace();
        }
    }
}
