/*
 * Turns one raw vehicle packet buffer into a JSON batch and hands each named entry to an observer.
 * createJson picks a fixed group of named packets from the requested frequency and folds
 * alternative frequencies onto a base value. Each group method builds one JSON object per name
 * through createJSONForPacketByteArr and collects them in array order. createJson wraps that array
 * under the "AllPackets" sentinel name, serializes it and passes it to parsePacket. parsePacket
 * unwraps the batch, reports each entry to the observer with its identifier from mPacketNameMap,
 * then asks the observer to start polling.
 */
package com.teldatro.client.utils;

import com.misavex.connectnextapp.vis.utils.VISConfigurationManager;
import com.teldatro.client.Observer.IVehicleDataParseObserver;
import com.teldatro.client.types.EnumPacketIdentifier_X104;
import com.teldatro.client.types.IPacketIdentifier;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * X104 variant of the parser: the base class supplies the shared fields and
 * createJSONForPacketByteArr, and this class fixes which names belong to which frequency group.
 */
public class VehiclePacketParser_X104 extends AbsVehiclePacketParser{
	/**
	 * Builds the name-to-identifier table that parsePacket uses. Lookups go by exact string, so
	 * every name passed to createJSONForPacketByteArr in the group methods must appear here as a
	 * key. A name missing from the table gives a null identifier in parsePacket.
	 */
	public VehiclePacketParser_X104(IVehicleDataParseObserver aParseObserver) {
		mConfMan = VISConfigurationManager.getInstance();
		mParseObserver = aParseObserver;
		mPacketNameMap = new HashMap<String, IPacketIdentifier>();
		
		// "AllPackets" is the wrapper name createJson writes into PktName, and its identifier is
		// how parsePacket recognises a batch rather than a single packet.
		mPacketNameMap.put("AllPackets", EnumPacketIdentifier_X104.eAll_X104);		
		mPacketNameMap.put("AMBIENT_LIGHT_MODULE", EnumPacketIdentifier_X104.eAMBIENT_LIGHT_MODULE_X104);
		mPacketNameMap.put("BATTERY_MODULE_1", EnumPacketIdentifier_X104.eBATTERY_MODULE_1_X104);
		mPacketNameMap.put("BATTERY_MODULE_2", EnumPacketIdentifier_X104.eBATTERY_MODULE_2_X104);
		mPacketNameMap.put("BATTERY_MODULE_3", EnumPacketIdentifier_X104.eBATTERY_MODULE_3_X104);
		mPacketNameMap.put("CLUSTER_TRAILER_MODULE_2", EnumPacketIdentifier_X104.eCLUSTER_TRAILER_MODULE_2_X104);
		mPacketNameMap.put("CLUSTER_TRAILER_MODULE_1", EnumPacketIdentifier_X104.eCLUSTER_TRAILER_MODULE_1_X104);
		mPacketNameMap.put("BODY_MODULE_1", EnumPacketIdentifier_X104.eBODY_MODULE_1_X104);
		mPacketNameMap.put("BODY_MODULE_2", EnumPacketIdentifier_X104.eBODY_MODULE_2_X104);
		mPacketNameMap.put("BRAKE_MODULE_1", EnumPacketIdentifier_X104.eBRAKE_MODULE_1_X104);
		mPacketNameMap.put("BRAKE_MODULE_2", EnumPacketIdentifier_X104.eBRAKE_MODULE_2_X104);
		mPacketNameMap.put("CLIMATE_MODULE_CONFIG", EnumPacketIdentifier_X104.eCLIMATE_MODULE_CONFIG_X104);
		mPacketNameMap.put("CLIMATE_EVENT_INFO", EnumPacketIdentifier_X104.eCLIMATE_EVENT_INFO_X104);
		mPacketNameMap.put("CLIMATE_MODULE_INFO", EnumPacketIdentifier_X104.eCLIMATE_MODULE_INFO_X104);
		mPacketNameMap.put("CLIMATE_MODULE_1", EnumPacketIdentifier_X104.eCLIMATE_MODULE_1_X104);
		mPacketNameMap.put("ENGINE_MODULE_1", EnumPacketIdentifier_X104.eENGINE_MODULE_1_X104);
		mPacketNameMap.put("ENGINE_MODULE_2", EnumPacketIdentifier_X104.eENGINE_MODULE_2_X104);
		mPacketNameMap.put("ENGINE_MODULE_11", EnumPacketIdentifier_X104.eENGINE_MODULE_11_X104);
		mPacketNameMap.put("ENGINE_MODULE_12", EnumPacketIdentifier_X104.eENGINE_MODULE_12_X104);
		mPacketNameMap.put("ENGINE_MODULE_13", EnumPacketIdentifier_X104.eENGINE_MODULE_13_X104);
		mPacketNameMap.put("ENGINE_MODULE_14", EnumPacketIdentifier_X104.eENGINE_MODULE_14_X104);
		mPacketNameMap.put("ENGINE_MODULE_4", EnumPacketIdentifier_X104.eENGINE_MODULE_4_X104);
		mPacketNameMap.put("ENGINE_MODULE_5", EnumPacketIdentifier_X104.eENGINE_MODULE_5_X104);
		mPacketNameMap.put("STEERING_MODULE", EnumPacketIdentifier_X104.eSTEERING_MODULE_X104);
		
		mPacketNameMap.put("GLOBAL_SNAPSHOT_DATA_1", EnumPacketIdentifier_X104.eGLOBAL_SNAPSHOT_DATA_1_X104);
		mPacketNameMap.put("GLOBAL_SNAPSHOT_DATA_2", EnumPacketIdentifier_X104.eGLOBAL_SNAPSHOT_DATA_2_X104);
		mPacketNameMap.put("GLOBAL_SNAPSHOT_DATA_3", EnumPacketIdentifier_X104.eGLOBAL_SNAPSHOT_DATA_3_X104);
		
		mPacketNameMap.put("INSTRUMENT_CLUSTER_1", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_1_X104);
		mPacketNameMap.put("INSTRUMENT_CLUSTER_2", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_2_X104);
		mPacketNameMap.put("INSTRUMENT_CLUSTER_4", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_4_X104);
		mPacketNameMap.put("INSTRUMENT_CLUSTER_5", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_5_X104);
		mPacketNameMap.put("INSTRUMENT_CLUSTER_6", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_6_X104);
		mPacketNameMap.put("INSTRUMENT_CLUSTER_7", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_7_X104);
		
		mPacketNameMap.put("AIRBAG_MODULE", EnumPacketIdentifier_X104.eAIRBAG_MODULE_X104);
		
		mPacketNameMap.put("TRANSMISSION_MODULE_1", EnumPacketIdentifier_X104.eTRANSMISSION_MODULE_1_X104);
		mPacketNameMap.put("TRANSMISSION_MODULE_3", EnumPacketIdentifier_X104.eTRANSMISSION_MODULE_3_X104);
		// From here on, several keys map to identifiers whose names differ from the key, for
		// example "IPC2_CUR_DRIVE_MODE_SIG" to the 2A cluster identifier. The key string, not the
		// identifier name, is what the group methods must use.
		mPacketNameMap.put("IPC2_CUR_DRIVE_MODE_SIG", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_2A_X104);
		mPacketNameMap.put("PEPS1_RC", EnumPacketIdentifier_X104.ePEPS1_RC_2A_X104);
		mPacketNameMap.put("SRS1_WARNING_LAMP", EnumPacketIdentifier_X104.eAIRBAG_MODULE_A_X104);
		
		mPacketNameMap.put("EMS2_FILTER_CL_LAMP", EnumPacketIdentifier_X104.eENGINE_MODULE_2A_X104);
		mPacketNameMap.put("IPC7_DRV_MODE_FUN_VARIANT", EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_7A_X104);
		mPacketNameMap.put("EMS4_TXMN_VARIANT", EnumPacketIdentifier_X104.eENGINE_MODULE_4A_X104);
		mPacketNameMap.put("PEPS2_RC", EnumPacketIdentifier_X104.ePEPS2_RC_X104);
		mPacketNameMap.put("HU_INTERNAL_INFO", EnumPacketIdentifier_X104.eINTERNAL_INFO_X104);
		
		mPacketNameMap.put("MOODLIGHT_MODULE", EnumPacketIdentifier_X104.eMOODLIGHT_MODULE_X104);
		mPacketNameMap.put("HU_MOODLIGHT", EnumPacketIdentifier_X104.eHU_MOODLIGHT_X104);
		mPacketNameMap.put("GPS_NMEA_DATA", EnumPacketIdentifier_X104.eGPS_NMEA_X104);
	}


	/**
	 * Entry point for one buffer. It chooses a group, wraps the group's array in a batch object
	 * and dispatches it synchronously through parsePacket.
	 */
	@Override
	protected void createJson(byte[] packet, AtomicInteger aLen, int aFrequency){
		
		// create a deep copy of byte array of can packet
		final byte[] packetCopy = Arrays.copyOf(packet, packet.length);
		// Stays null when the frequency matches no case, because no group method runs.
		JSONArray arr =null;
		JSONObject infoObject = new JSONObject();
		int upDatedFrequency =0;

		// alternative frequency values are folded onto their base frequency
		switch (aFrequency) {
		case 1000:
			arr = createPacketsForThousandMS(packetCopy,aLen,aFrequency);
			upDatedFrequency = 1000;
			break;
		// Example: aFrequency 256 builds the 100 ms group, and each entry is created with 256.
		// parsePacket and the observer then receive 100.
		case 100:
		case 256:
			arr = createPacketsForHundredMS(packetCopy,aLen,aFrequency);	
			upDatedFrequency = 100;
			break;
		case 500:
		case 1280:
			arr = createPacketsForFiveHundredMS(packetCopy,aLen,aFrequency);	
			upDatedFrequency = 500;
			break;
		case 10:
		case 16:
			arr = createPacketsForOnChange(packetCopy,aLen,aFrequency);	
			upDatedFrequency = 10;
			break;
		case 2000:
			arr = createPacketsForDBusDriven(packetCopy,aLen,aFrequency);	
			upDatedFrequency = 2000;
			break;
		// Any unlisted frequency is passed through unchanged and builds no packet group.
		default :
			upDatedFrequency = aFrequency;
			break;
		}

		// Put all packets onto one JSON with Pkt name and array of packets
		try {
			// The array and the PktName "AllPackets" must share this key, because parsePacket
			// reads the name first and then fetches the array under the same string.
			infoObject.put("AllPackets", arr);
			infoObject.put("PktName","AllPackets");
		}
		catch (JSONException e) {
			e.printStackTrace();
		}	

		String pktInfo = infoObject.toString();
		// Dispatches with the folded frequency, not the original aFrequency, so observers only see
		// the base values 10, 100, 500, 1000 or 2000 for the cases above.
		parsePacket(pktInfo,upDatedFrequency);
	}

	/**
	 * Group for frequency 2000. It holds a single entry, so the batch carries one object before
	 * startPolling is called.
	 */
	@Override
	protected JSONArray createPacketsForDBusDriven(final byte[] packet,
			AtomicInteger aLen, int aFrequency) {
		final  JSONArray arr = new JSONArray();

		// The same aLen instance is passed to every createJSONForPacketByteArr call in a group, in
		// the order written. Any state that call keeps in it carries from one entry to the next,
		// so reordering lines changes what each entry receives.
		JSONObject gpsNMEAData = createJSONForPacketByteArr(packet, "GPS_NMEA_DATA", 1, aLen,aFrequency);
		arr.put(gpsNMEAData);

		return arr;
	}

	/**
	 * Group for frequencies 500 and 1280. The entry order here is the order in which parsePacket
	 * reports them to the observer.
	 */
	@Override
	protected JSONArray createPacketsForFiveHundredMS(final byte[] packet, AtomicInteger aLen, int aFrequency) {
		final JSONArray arr = new JSONArray();
		// The numeric argument differs per name and is passed to createJSONForPacketByteArr as
		// written. Keep each value paired with its name when editing.
		JSONObject batteryModule1L = createJSONForPacketByteArr(packet, "BATTERY_MODULE_1", 3, aLen,aFrequency);
		arr.put(batteryModule1L);

		JSONObject batteryModule2L = createJSONForPacketByteArr(packet, "BATTERY_MODULE_2", 4, aLen,aFrequency);
		arr.put(batteryModule2L);
		JSONObject batteryModule3L = createJSONForPacketByteArr(packet, "BATTERY_MODULE_3", 3, aLen,aFrequency);
		arr.put(batteryModule3L);

		JSONObject clusterTrailerModule2L = createJSONForPacketByteArr(packet, "CLUSTER_TRAILER_MODULE_2", 26, aLen,aFrequency);
		arr.put(clusterTrailerModule2L);
		JSONObject clusterTrailerModule1L = createJSONForPacketByteArr(packet, "CLUSTER_TRAILER_MODULE_1", 4, aLen,aFrequency);
		arr.put(clusterTrailerModule1L);

		JSONObject bodyModule1L = createJSONForPacketByteArr(packet, "BODY_MODULE_1", 9, aLen,aFrequency);
		arr.put(bodyModule1L);

		JSONObject bodyModule2L = createJSONForPacketByteArr(packet, "BODY_MODULE_2", 12, aLen,aFrequency);
		arr.put(bodyModule2L);
		
		// These four entries use names that map in the constructor to identifiers with other
		// names, such as "EMS2_FILTER_CL_LAMP" to the 2A engine identifier.
		JSONObject EMS2_FILTER_CL_LAMP = createJSONForPacketByteArr(packet, "EMS2_FILTER_CL_LAMP", 1, aLen,aFrequency);
		arr.put(EMS2_FILTER_CL_LAMP);
		
		JSONObject IPC7_DRV_MODE_FUN_VARIANT = createJSONForPacketByteArr(packet, "IPC7_DRV_MODE_FUN_VARIANT", 1, aLen,aFrequency);
		arr.put(IPC7_DRV_MODE_FUN_VARIANT);
		
		JSONObject EMS4_TXMN_VARIANT = createJSONForPacketByteArr(packet, "EMS4_TXMN_VARIANT", 1, aLen,aFrequency);
		arr.put(EMS4_TXMN_VARIANT);
		
		JSONObject PEPS2_RC = createJSONForPacketByteArr(packet, "PEPS2_RC", 1, aLen,aFrequency);
		arr.put(PEPS2_RC);
		
		return arr;
	}

	/**
	 * Group for frequencies 100 and 256, the largest group. All entries read from the same packet
	 * copy and share aLen in call order.
	 */
	@Override
	protected JSONArray createPacketsForHundredMS(final byte[] packet, AtomicInteger aLen, int aFrequency) {
		final  JSONArray arr = new JSONArray();
		JSONObject brake_Module1L = createJSONForPacketByteArr(packet, "BRAKE_MODULE_1", 2, aLen,aFrequency);
		arr.put(brake_Module1L);

		JSONObject brake_Module2L = createJSONForPacketByteArr(packet, "BRAKE_MODULE_2", 4, aLen,aFrequency);
		arr.put(brake_Module2L);

		JSONObject climateModuleInfoL = createJSONForPacketByteArr(packet, "CLIMATE_MODULE_INFO", 20, aLen,aFrequency);
		arr.put(climateModuleInfoL);


		JSONObject climateModule1L = createJSONForPacketByteArr(packet, "CLIMATE_MODULE_1", 1, aLen,aFrequency);
		arr.put(climateModule1L);

		JSONObject engineModule1L = createJSONForPacketByteArr(packet, "ENGINE_MODULE_1", 2, aLen,aFrequency);
		arr.put(engineModule1L);

		JSONObject engineModule2L = createJSONForPacketByteArr(packet, "ENGINE_MODULE_2", 12, aLen,aFrequency);
		arr.put(engineModule2L);

		JSONObject engineModule4L = createJSONForPacketByteArr(packet, "ENGINE_MODULE_4", 2, aLen,aFrequency);
		arr.put(engineModule4L);

		JSONObject engineModule5L = createJSONForPacketByteArr(packet, "ENGINE_MODULE_5", 10, aLen,aFrequency);
		arr.put(engineModule5L);

		JSONObject engineModule11L = createJSONForPacketByteArr(packet, "ENGINE_MODULE_11", 2, aLen,aFrequency);
		arr.put(engineModule11L);

		JSONObject engineModule12L = createJSONForPacketByteArr(packet, "ENGINE_MODULE_12", 8, aLen,aFrequency);
		arr.put(engineModule12L);

		JSONObject engineModule13L = createJSONForPacketByteArr(packet, "ENGINE_MODULE_13", 1, aLen,aFrequency);
		arr.put(engineModule13L);

		JSONObject engineModule14L = createJSONForPacketByteArr(packet, "ENGINE_MODULE_14", 3, aLen,aFrequency);
		arr.put(engineModule14L);

		JSONObject steeringModuleL = createJSONForPacketByteArr(packet, "STEERING_MODULE", 3, aLen,aFrequency);
		arr.put(steeringModuleL);

		JSONObject instrumentCluster1L = createJSONForPacketByteArr(packet, "INSTRUMENT_CLUSTER_1", 2, aLen,aFrequency);
		arr.put(instrumentCluster1L);

		JSONObject instrumentCluster2L = createJSONForPacketByteArr(packet, "INSTRUMENT_CLUSTER_2", 8, aLen,aFrequency);
		arr.put(instrumentCluster2L);

		JSONObject instrumentCluster4L = createJSONForPacketByteArr(packet, "INSTRUMENT_CLUSTER_4", 6, aLen,aFrequency);
		arr.put(instrumentCluster4L);
		
		JSONObject instrumentCluster5L = createJSONForPacketByteArr(packet, "INSTRUMENT_CLUSTER_5", 5, aLen,aFrequency);
		arr.put(instrumentCluster5L);
		
		JSONObject instrumentCluster6L = createJSONForPacketByteArr(packet, "INSTRUMENT_CLUSTER_6", 10, aLen,aFrequency);
		arr.put(instrumentCluster6L);

		JSONObject airbagModuleL = createJSONForPacketByteArr(packet, "AIRBAG_MODULE", 2, aLen,aFrequency);
		arr.put(airbagModuleL);

		JSONObject transmissionModule1L = createJSONForPacketByteArr(packet, "TRANSMISSION_MODULE_1", 4, aLen,aFrequency);
		arr.put(transmissionModule1L);

		JSONObject transmissionModule3L = createJSONForPacketByteArr(packet, "TRANSMISSION_MODULE_3", 8, aLen,aFrequency);
		arr.put(transmissionModule3L);
		
		// These last three names resolve to the 2A cluster, 2A PEPS1 and A airbag identifiers in
		// the constructor table.
		JSONObject IPC2_CUR_DRIVE_MODE_SIG = createJSONForPacketByteArr(packet, "IPC2_CUR_DRIVE_MODE_SIG", 1, aLen,aFrequency);
		arr.put(IPC2_CUR_DRIVE_MODE_SIG);
		
		JSONObject PEPS1_RC = createJSONForPacketByteArr(packet, "PEPS1_RC", 1, aLen,aFrequency);
		arr.put(PEPS1_RC);
		
		JSONObject SRS1_WARNING_LAMP = createJSONForPacketByteArr(packet, "SRS1_WARNING_LAMP", 1, aLen,aFrequency);
		arr.put(SRS1_WARNING_LAMP);
		
		return arr;
	}

	/**
	 * Group for frequencies 10 and 16, reported to observers as 10.
	 */
	@Override
	protected JSONArray createPacketsForOnChange(final byte[] packet, AtomicInteger aLen, int aFrequency) {
		final  JSONArray arr = new JSONArray();
		JSONObject ambientLightModuleL = createJSONForPacketByteArr(packet, "AMBIENT_LIGHT_MODULE",  13, aLen,aFrequency);
		arr.put(ambientLightModuleL);

		JSONObject climateModuleConfigL = createJSONForPacketByteArr(packet, "CLIMATE_MODULE_CONFIG",  4, aLen,aFrequency);
		arr.put(climateModuleConfigL);

		JSONObject climateEventInfoL = createJSONForPacketByteArr(packet, "CLIMATE_EVENT_INFO",  2, aLen,aFrequency);
		arr.put(climateEventInfoL);
		
		JSONObject moodLightModuleL = createJSONForPacketByteArr(packet, "MOODLIGHT_MODULE",  34, aLen,aFrequency);
		arr.put(moodLightModuleL);

		JSONObject hU_MoodlightL = createJSONForPacketByteArr(packet, "HU_MOODLIGHT",  27, aLen,aFrequency);
		arr.put(hU_MoodlightL);
		
		return arr;
	}

	/**
	 * Group for frequency 1000.
	 */
	@Override
	protected JSONArray createPacketsForThousandMS(final byte[] packet, AtomicInteger aLen, int aFrequency) {
		final  JSONArray arr = new JSONArray();
		JSONObject globalSnapshotData_1 = createJSONForPacketByteArr(packet, "GLOBAL_SNAPSHOT_DATA_1", 4, aLen,aFrequency);
		arr.put(globalSnapshotData_1);

		JSONObject globalSnapshotData_2 = createJSONForPacketByteArr(packet, "GLOBAL_SNAPSHOT_DATA_2", 7, aLen,aFrequency);
		arr.put(globalSnapshotData_2);

		JSONObject globalSnapshotData_3 = createJSONForPacketByteArr(packet, "GLOBAL_SNAPSHOT_DATA_3", 1, aLen,aFrequency);
		arr.put(globalSnapshotData_3);
		
		// Despite the variable name, this entry uses the "INSTRUMENT_CLUSTER_7" key. The
		// "IPC7_DRV_MODE_FUN_VARIANT" key is used only by the 500 ms group.
		JSONObject IPC7_DRV_MODE_FUN_VARIANT = createJSONForPacketByteArr(packet, "INSTRUMENT_CLUSTER_7", 1, aLen,aFrequency);
		arr.put(IPC7_DRV_MODE_FUN_VARIANT);
		
		JSONObject hU_Internal_Info = createJSONForPacketByteArr(packet, "HU_INTERNAL_INFO", 9, aLen,aFrequency);
		arr.put(hU_Internal_Info);
		
		return arr;
	}

	/**
	 * Handles both the batch and single entries. A batch is split into its elements, and each
	 * element is serialized and passed back in, so every element takes the single-entry branch
	 * unless its own PktName is "AllPackets".
	 */
	@Override
	protected void parsePacket(String aPacket, int aFrequency) {

		final EnumPacketIdentifier_X104 lPktIdentifier = EnumPacketIdentifier_X104.eError;

		try {		
			JSONObject jsonObj = new JSONObject(aPacket);
			String lPacketName = jsonObj.getString("PktName");
			// Returns null for a name not in the table. That null then goes to onParseCompleted
			// unchanged.
			IPacketIdentifier lPktId = mPacketNameMap.get(lPacketName);

			// Compares by reference, which holds because the table stores the enum constant
			// itself.
			if (lPktId == EnumPacketIdentifier_X104.eAll_X104) {
				JSONArray list = jsonObj.getJSONArray("AllPackets");
				// Elements are handled in array index order, so observers receive onParseCompleted
				// calls in the order the group method added them.
				for(int index=0;index<list.length();index++) {
					JSONObject json1 = list.getJSONObject(index);
					parsePacket(json1.toString(), aFrequency);
				}
				// Runs once per batch, only after every element has been reported. A JSONException
				// raised while reading the batch skips this call.
				mParseObserver.startPolling(aFrequency);

			}
			else {
				// Passes the entry's own JSON text, not a re-serialized copy, along with the
				// folded frequency received from createJson.
				mParseObserver.onParseCompleted(lPktId, aPacket, aFrequency);	
			}

		} catch (JSONException e) {
			// Parse errors are printed and swallowed, so the caller gets no signal and the
			// observer gets no call for the failing step.
			e.printStackTrace();
		}
	}
}
