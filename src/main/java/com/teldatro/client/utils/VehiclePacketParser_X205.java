/*
 * Turns one X205 byte buffer into JSON packet entries grouped by interval tag, then reports each
 * entry to the observer. createJson picks a group builder from the time tag, wraps the resulting
 * array under the "AllPackets" name and hands the string to parsePacket. parsePacket looks up each
 * entry's PktName in mPacketNameMap, calls onParseCompleted once per entry and then calls
 * startPolling once with the normalized interval. Every builder passes the same AtomicInteger
 * counter to createJSONForPacketByteArr, one call after another, in the listed order.
 */
package com.teldatro.client.utils;

import com.misavex.connectnextapp.vis.utils.VISConfigurationManager;
import com.teldatro.client.Observer.IVehicleDataParseObserver;
import com.teldatro.client.types.EnumPacketIdentifier_X205;
import com.teldatro.client.types.IPacketIdentifier;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehiclePacketParser_X205 extends AbsVehiclePacketParser {

	/**
	 * Fills the name-to-identifier map that parsePacket depends on. A PktName missing from this
	 * map makes the lookup return null, and that null is passed on to onParseCompleted as the
	 * identifier.
	 */
	public VehiclePacketParser_X205(IVehicleDataParseObserver observer) {
		mConfMan = VISConfigurationManager.getInstance();
		mParseObserver = observer;
		mPacketNameMap = new HashMap<String, IPacketIdentifier>();
		// This key matches the PktName that createJson writes on its wrapper object, which is how
		// parsePacket tells the wrapper apart from single packets.
		mPacketNameMap.put("AllPackets", EnumPacketIdentifier_X205.eAll_X205);
		mPacketNameMap.put("AMBIENT_LIGHT_MODULE_X205", EnumPacketIdentifier_X205.eAMBIENT_LIGHT_MODULE_X205);
		mPacketNameMap.put("MOOD_LIGHT_MODULE_X205", EnumPacketIdentifier_X205.eMOOD_LIGHT_MODULE_X205);
		mPacketNameMap.put("BATTERY_MODULE_1_X205", EnumPacketIdentifier_X205.eBATTERY_MODULE_1_X205);
		mPacketNameMap.put("BATTERY_MODULE_2_X205", EnumPacketIdentifier_X205.eBATTERY_MODULE_2_X205);
		mPacketNameMap.put("BATTERY_MODULE_3_X205", EnumPacketIdentifier_X205.eBATTERY_MODULE_3_X205);
		mPacketNameMap.put("CLUSTER_TRAILER_MODULE_2_X205", EnumPacketIdentifier_X205.eCLUSTER_TRAILER_MODULE_2_X205);
		mPacketNameMap.put("CLUSTER_TRAILER_MODULE_1_X205", EnumPacketIdentifier_X205.eCLUSTER_TRAILER_MODULE_1_X205);
		mPacketNameMap.put("BODY_MODULE_1_X205", EnumPacketIdentifier_X205.eBODY_MODULE_1_X205);
		mPacketNameMap.put("BODY_MODULE_2_X205", EnumPacketIdentifier_X205.eBODY_MODULE_2_X205);
		mPacketNameMap.put("BRAKE_MODULE_1_X205", EnumPacketIdentifier_X205.eBRAKE_MODULE_1_X205);
		mPacketNameMap.put("BRAKE_MODULE_2_X205", EnumPacketIdentifier_X205.eBRAKE_MODULE_2_X205);
		mPacketNameMap.put("BRAKE_MODULE_6_X205", EnumPacketIdentifier_X205.eBRAKE_MODULE_6_X205);
		mPacketNameMap.put("ENGINE_MODULE_1_X205", EnumPacketIdentifier_X205.eENGINE_MODULE_1_X205);
		mPacketNameMap.put("ENGINE_MODULE_11_X205", EnumPacketIdentifier_X205.eENGINE_MODULE_11_X205);
		mPacketNameMap.put("ENGINE_MODULE_2_X205", EnumPacketIdentifier_X205.eENGINE_MODULE_2_X205);
		mPacketNameMap.put("ENGINE_MODULE_3_X205", EnumPacketIdentifier_X205.eENGINE_MODULE_3_X205);
		mPacketNameMap.put("ENGINE_MODULE_5_X205", EnumPacketIdentifier_X205.eENGINE_MODULE_5_X205);
		mPacketNameMap.put("GLOBAL_SNAPSHOT_DATA_1_X205", EnumPacketIdentifier_X205.eGLOBAL_SNAPSHOT_DATA_1_X205);
		mPacketNameMap.put("GLOBAL_SNAPSHOT_DATA_2_X205", EnumPacketIdentifier_X205.eGLOBAL_SNAPSHOT_DATA_2_X205);
		mPacketNameMap.put("GLOBAL_SNAPSHOT_DATA_3_X205", EnumPacketIdentifier_X205.eGLOBAL_SNAPSHOT_DATA_3_X205);
		mPacketNameMap.put("INSTRUMENT_CLUSTER_2_X205", EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_2_X205);
		mPacketNameMap.put("INSTRUMENT_CLUSTER_4_X205", EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_4_X205);
		mPacketNameMap.put("INSTRUMENT_CLUSTER_5_X205", EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_5_X205);
		mPacketNameMap.put("INSTRUMENT_CLUSTER_6_X205", EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_6_X205);
		mPacketNameMap.put("INSTRUMENT_CLUSTER_7_X205", EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_7_X205);
		mPacketNameMap.put("INSTRUMENT_CLUSTER_8_X205", EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_8_X205);
		mPacketNameMap.put("STEERING_MODULE_X205", EnumPacketIdentifier_X205.eSTEERING_MODULE_X205);
		mPacketNameMap.put("TRANSMISSION_MODULE_4_X205", EnumPacketIdentifier_X205.eTRANSMISSION_MODULE_4_X205);
		mPacketNameMap.put("TRANSMISSION_MODULE_5_X205", EnumPacketIdentifier_X205.eTRANSMISSION_MODULE_5_X205);
	}

	@Override
	protected void createJson(byte[] bytArr, AtomicInteger atomicInteger, int time) {
		// The builders get a copy, so the caller's array itself is not the one handed on.
		byte[] seggregatedArr = Arrays.copyOf(bytArr, bytArr.length);
		JSONArray jArr = null;
		JSONObject jObj = new JSONObject();
		// Tags pair up: 10 and 16 both build on-change packets, 100 and 256 build hundred-ms
		// packets, and 500 and 1280 build five-hundred-ms packets. For 16, 256 and 1280 the
		// builder still sees the raw tag and only afterwards is time normalized. For example, a
		// tag of 256 builds packets stamped 256, but parsePacket and startPolling receive 100.
		switch (time) {
		case 10:
			time = 10;
			jArr = createPacketsForOnChange(seggregatedArr, atomicInteger, time);
			break;
		case 16:
			// packets are built with the received tag, polling uses the normalized interval
			jArr = createPacketsForOnChange(seggregatedArr, atomicInteger, time);
			time = 10;
			break;
		case 100:
			time = 100;
			jArr = createPacketsForHundredMS(seggregatedArr, atomicInteger, time);
			break;
		case 256:
			jArr = createPacketsForHundredMS(seggregatedArr, atomicInteger, time);
			time = 100;
			break;
		case 500:
			time = 500;
			jArr = createPacketsForFiveHundredMS(seggregatedArr, atomicInteger, time);
			break;
		case 1000:
			jArr = createPacketsForThousandMS(seggregatedArr, atomicInteger, time);
			break;
		case 1280:
			jArr = createPacketsForFiveHundredMS(seggregatedArr, atomicInteger, time);
			time = 500;
			break;

		// For any other tag jArr stays null. org.json's put with a null value removes the key, so
		// parsePacket's getJSONArray then throws, the exception is caught, and no packets are
		// reported and polling does not start.
		default:
			break;
		}
		try {
			jObj.put("AllPackets", jArr);
			jObj.put("PktName", "AllPackets");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Passes the normalized interval, so observers and polling see 10, 100, 500 or 1000 rather
		// than the raw tag.
		parsePacket(jObj.toString(), time);
	}

	@Override
	protected void parsePacket(String packetData, int time) {
		IPacketIdentifier packet = EnumPacketIdentifier_X205.eError;
		try {
			JSONObject payloadJObj = new JSONObject(packetData);
			String pktName = payloadJObj.getString("PktName");
			packet = mPacketNameMap.get(pktName);
			// Recursion handles the wrapper: each array element is re-serialized and parsed on its
			// own, so its PktName picks its identifier.
			if (packet == EnumPacketIdentifier_X205.eAll_X205) {
				JSONArray jArr = payloadJObj.getJSONArray("AllPackets");
				for (int index = 0; index < jArr.length(); index++) {
					JSONObject elem = jArr.getJSONObject(index);
					String element = elem.toString();
					// Each recursive call catches its own JSONException, so one malformed element
					// is skipped and the loop goes on to the rest.
					parsePacket(element, time);
				}
				// Called once per wrapper, only after every element has been reported. It is not
				// reached when the wrapper's array cannot be read.
				mParseObserver.startPolling(time);
			}
			else {
				// The observer gets the element's full JSON string, not a parsed object, together
				// with the identifier, which may be null.
				mParseObserver.onParseCompleted(packet, packetData, time);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected JSONArray createPacketsForHundredMS(byte[] bytArr,
			AtomicInteger counter, int time) {
		// Builds sixteen entries in a fixed order. Each name must match a constructor map key
		// exactly, and each is paired with its own numeric argument, so a reordered, added or
		// removed entry needs its name and number changed together.
		JSONArray jArr = new JSONArray();
		jArr.put(createJSONForPacketByteArr(bytArr,"BRAKE_MODULE_1_X205", 2, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"BRAKE_MODULE_2_X205", 10, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"BRAKE_MODULE_6_X205", 2, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"ENGINE_MODULE_1_X205", 7, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"ENGINE_MODULE_11_X205", 2, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"ENGINE_MODULE_2_X205", 12, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"ENGINE_MODULE_3_X205", 4, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"ENGINE_MODULE_5_X205", 7, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"INSTRUMENT_CLUSTER_2_X205", 2, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"INSTRUMENT_CLUSTER_4_X205", 5, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"INSTRUMENT_CLUSTER_5_X205", 6, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"INSTRUMENT_CLUSTER_6_X205", 5, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"INSTRUMENT_CLUSTER_7_X205", 10, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"STEERING_MODULE_X205", 1, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"TRANSMISSION_MODULE_4_X205", 2, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"TRANSMISSION_MODULE_5_X205", 5, counter, time));
		return jArr;
	}

	@Override
	protected JSONArray createPacketsForThousandMS(byte[] bytArr,
			AtomicInteger counter, int time) {
		// The 1000 tag has no paired raw tag, so these four entries and the polling interval both
		// use 1000.
		JSONArray jArr = new JSONArray();
		jArr.put(createJSONForPacketByteArr(bytArr,"GLOBAL_SNAPSHOT_DATA_1_X205", 3, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"GLOBAL_SNAPSHOT_DATA_2_X205", 7, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"GLOBAL_SNAPSHOT_DATA_3_X205", 1, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"INSTRUMENT_CLUSTER_8_X205", 1, counter, time));
		return jArr;
	}

	@Override
	protected JSONArray createPacketsForFiveHundredMS(byte[] bytArr,
			AtomicInteger counter, int time) {
		// Shared by the 500 and 1280 tags. Both produce the same seven entries and differ only in
		// the time stamped on them.
		JSONArray jArr = new JSONArray();
		jArr.put(createJSONForPacketByteArr(bytArr,"BATTERY_MODULE_1_X205", 3, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"BATTERY_MODULE_2_X205", 4, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"BATTERY_MODULE_3_X205", 3, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"CLUSTER_TRAILER_MODULE_2_X205", 26, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"CLUSTER_TRAILER_MODULE_1_X205", 10, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"BODY_MODULE_1_X205", 7, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"BODY_MODULE_2_X205", 12, counter, time));
		return jArr;
	}

	@Override
	protected JSONArray createPacketsForDBusDriven(byte[] bytArr,
			AtomicInteger counter, int time) {
		// Returns an empty array, so this group yields no packets.
		JSONArray jArr = new JSONArray();
		return jArr;
	}

	@Override
	protected JSONArray createPacketsForOnChange(byte[] bytArr,
			AtomicInteger counter, int time) {
		// Shared by the 10 and 16 tags. It produces the two light-module entries, whose numeric
		// arguments, 13 and 34, are the largest in this file.
		JSONArray jArr = new JSONArray();
		jArr.put(createJSONForPacketByteArr(bytArr,"AMBIENT_LIGHT_MODULE_X205", 13, counter, time));
		jArr.put(createJSONForPacketByteArr(bytArr,"MOOD_LIGHT_MODULE_X205", 34, counter, time));
		return jArr;
	}
}
