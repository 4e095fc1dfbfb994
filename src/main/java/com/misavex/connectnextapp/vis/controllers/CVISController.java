/*
 * Caches vehicle packets per identifier in a CVehiclePacketModel and pushes them to subscribed
 * remote receivers on timers. init builds a table of poll intervals (10, 100, 500, 1000 or 2000
 * ms) for the configured variant type, creates the subscriber list and the model, and reloads
 * packets saved in SharedPreferences as JSON pairs of enum ordinal and data. pollPackets starts
 * three Timers at 100, 500 and 1000 ms; each calls pollAtPeriod, which keeps only the packets
 * mapped to that interval and hands every matching subscriber its packet. Packets mapped to 10 ms
 * are event packets, sent through pollOnEvent and only when their JSON flags a change. The
 * subscriber list also serves as the lock shared by timer threads and subscription calls, a dead
 * client binder removes all of that client's subscriptions, and clear or smlDisconnected tear
 * everything down so init has to run again.
 */
package com.misavex.connectnextapp.vis.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.RemoteException;

import com.misavex.connectnextapp.vis.ClientDeathCallback;
import com.misavex.connectnextapp.vis.IClientsDeathReceiver;
import com.misavex.connectnextapp.vis.IPeriodicPacketReceiver;
import com.quavorio.smartlink.Log;
import com.misavex.connectnextapp.vis.model.CVehiclePacketModel;
import com.misavex.connectnextapp.vis.model.VO.PacketSubscriberVO;
import com.misavex.connectnextapp.vis.utils.IVISConstants;
import com.misavex.connectnextapp.vis.utils.VISConfigurationManager;
import com.teldatro.client.types.EnumPacketIdentifier;
import com.teldatro.client.types.EnumPacketIdentifier_Hexa;
import com.teldatro.client.types.EnumPacketIdentifier_X104;
import com.teldatro.client.types.EnumPacketIdentifier_X205;
import com.teldatro.client.types.EnumPacketIdentifier_X445;
import com.teldatro.client.types.EnumPacketIdentifier_X451;
import com.teldatro.client.types.IPacketIdentifier;
import com.teldatro.client.utils.IVehicleClientConstants;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CVISController implements IVehicleClientConstants, IVISConstants,
		IClientsDeathReceiver {

	/**
	 * JSON key for a persisted entry's packet identifier; persistData stores the identifier's enum
	 * ordinal here, not its name, and updatePersistedData indexes the variant's values() array
	 * with it.
	 */
	public static final String VEHICLE_PACKET_NAME = "packet_name";
	/**
	 * JSON key holding the packet's raw data string in each persisted entry.
	 */
	public static final String VEHICLE_PACKET_DATA = "packet_data";

	private final String TAG = CVISController.class.getSimpleName();

	private Context mContext = null;

	private SharedPreferences mPrefs = null;

	/**
	 * Maps each packet identifier of the active variant to its delivery interval in milliseconds.
	 * A value of 10 marks an event packet, and 2000 is only reached through
	 * pollPacketsAtPeriod(2000). Identifiers missing from this map are never delivered by
	 * pollAtPeriod.
	 */
	private HashMap<IPacketIdentifier, Integer> mPollIntervalMap = null;

	private HundredMSPeriodicPollingTask mHundredMSTimerTask;

	private FiveHundredMSPeriodicPollingTask mFiveHundredMSTimerTask;

	private ThousandMSPeriodicPollingTask mThousandMSTimerTask;

	/**
	 * True while the three timers are running; pollPackets checks it so a second call does not
	 * restart them, and clear and stopOfflinePolling set it back to false.
	 */
	private Boolean isPolling = false;

	private CVehiclePacketModel mVehiclePacketModel = null;

	/**
	 * Active subscriptions, one entry per (identifier, receiver, package) tuple. The list object
	 * is also the monitor that every read and change of the list synchronizes on, including the
	 * timer threads in pollAtPeriod.
	 */
	private ArrayList<PacketSubscriberVO> mPeriodicPacketReceiverList = null;

	/**
	 * Registered clients keyed by package name, holding each client's death callback so only one
	 * callback is linked per package.
	 */
	private HashMap<String, ClientDeathCallback> mConnectedClients;

	private Timer mHundredMSTimer = null;

	private Timer mFiveHundredMSTimer = null;

	private Timer mThousandMSTimer = null;

	private VISConfigurationManager mConfMan = null;

	/**
	 * Set by initializePollIntervalMap and reset by clear; isInitialized reports it.
	 */
	private Boolean mInitialized = false;

	public CVISController() {
		mConfMan = VISConfigurationManager.getInstance();
	}

	/* ---------------------------- PRIVATE METHODS -------------------------- */

	private ConcurrentHashMap<IPacketIdentifier, String> getModelMapForPeriod(
			int pollingInterval) {

		// Builds a fresh map of the model's packets whose interval in mPollIntervalMap equals
		// pollingInterval, so the caller iterates a snapshot rather than the live data map. It
		// returns null when there is no model, when the model or interval map is empty, or when an
		// exception is caught. Example: with pollingInterval 500, a stored eBATTERY_MODULE_1 entry
		// (500) is copied and eBRAKE_MODULE_1 (100) is not. A key with no interval gets null from
		// the map, and Integer.equals(null) is false, so it is skipped.
		try {
			Log.d(TAG, "getModelMapForPeriod");
			ConcurrentHashMap<IPacketIdentifier, String> dataMap = null;
			ConcurrentHashMap<IPacketIdentifier, String> resultMap = null;
			if (mVehiclePacketModel != null) {
				dataMap = mVehiclePacketModel.getDataMap();

				if (dataMap != null && dataMap.size() > 0
						&& mPollIntervalMap.size() > 0) {
					resultMap = new ConcurrentHashMap<IPacketIdentifier, String>();
					for (Map.Entry<IPacketIdentifier, String> entry : dataMap
							.entrySet()) {
						// Compared as Integer objects with equals; the map holds boxed values, and
						// equals compares their values rather than their identity.
						if (Integer.valueOf(pollingInterval).equals(mPollIntervalMap.get(entry.getKey()))) {
							resultMap.put(entry.getKey(), entry.getValue());
						}
					}
				}
			}

			return resultMap;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Fills the interval table for EnumPacketIdentifier_Hexa keys. The pattern shared by every
	 * variant table holds: ambient light and climate config/event packets at 10 ms (event
	 * packets), battery, body and cluster trailer packets at 500, snapshot data and instrument
	 * cluster 7 at 1000, and most others at 100.
	 */
	private void initPollIntervalMapHEXA() {
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eAMBIENT_LIGHT_MODULE,
				10);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eBATTERY_MODULE_1,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eBATTERY_MODULE_2,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eBATTERY_MODULE_3,
				500);
		mPollIntervalMap.put(
				EnumPacketIdentifier_Hexa.eCLUSTER_TRAILER_MODULE_2,
				500);
		mPollIntervalMap.put(
				EnumPacketIdentifier_Hexa.eCLUSTER_TRAILER_MODULE_1,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eBODY_MODULE_1,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eBODY_MODULE_2,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eBRAKE_MODULE_1,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eBRAKE_MODULE_2,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eCLIMATE_MODULE_CONFIG,
				10);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eCLIMATE_EVENT_INFO,
				10);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eCLIMATE_MODULE_INFO,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eCLIMATE_MODULE_1,
				100);
		mPollIntervalMap
				.put(EnumPacketIdentifier_Hexa.eENGINE_MODULE_1, 100);
		mPollIntervalMap
				.put(EnumPacketIdentifier_Hexa.eENGINE_MODULE_2, 100);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eENGINE_MODULE_11,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eENGINE_MODULE_12,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eENGINE_MODULE_13,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eENGINE_MODULE_14,
				100);
		mPollIntervalMap
				.put(EnumPacketIdentifier_Hexa.eENGINE_MODULE_4, 100);
		mPollIntervalMap
				.put(EnumPacketIdentifier_Hexa.eENGINE_MODULE_5, 100);

		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eSTEERING_MODULE,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eGLOBAL_SNAPSHOT_DATA_1,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eGLOBAL_SNAPSHOT_DATA_2,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eGLOBAL_SNAPSHOT_DATA_3,
				1000);
		mPollIntervalMap.put(
				EnumPacketIdentifier_Hexa.eINSTRUMENT_CLUSTER_1,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_Hexa.eINSTRUMENT_CLUSTER_2,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_Hexa.eINSTRUMENT_CLUSTER_4,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_Hexa.eINSTRUMENT_CLUSTER_5,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_Hexa.eINSTRUMENT_CLUSTER_6,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_Hexa.eINSTRUMENT_CLUSTER_7,
				1000);

		mPollIntervalMap
				.put(EnumPacketIdentifier_Hexa.eAIRBAG_MODULE, 100);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eTRANSMISSION_MODULE_1,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eTRANSMISSION_MODULE_3,
				100);
		// Entry found only in this table, with the same 500 ms as the other cluster trailer
		// packets.
		mPollIntervalMap.put(EnumPacketIdentifier_Hexa.eCLUSTER_TRAILER_MODULE_1A,
				500);

	}

	/**
	 * Interval table for the plain EnumPacketIdentifier keys, with the same entries and intervals
	 * as the Hexa table apart from the Hexa-only 1A cluster trailer packet.
	 */
	private void initPollIntervalMapX0() {
		// Update to Polling Interval
		mPollIntervalMap
				.put(EnumPacketIdentifier.eAMBIENT_LIGHT_MODULE, 10);
		mPollIntervalMap
				.put(EnumPacketIdentifier.eBATTERY_MODULE_1, 500);
		mPollIntervalMap
				.put(EnumPacketIdentifier.eBATTERY_MODULE_2, 500);
		mPollIntervalMap
				.put(EnumPacketIdentifier.eBATTERY_MODULE_3, 500);
		mPollIntervalMap.put(EnumPacketIdentifier.eCLUSTER_TRAILER_MODULE_2,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier.eCLUSTER_TRAILER_MODULE_1,
				500);
		mPollIntervalMap
				.put(EnumPacketIdentifier.eBODY_MODULE_1, 500);
		mPollIntervalMap
				.put(EnumPacketIdentifier.eBODY_MODULE_2, 500);
		mPollIntervalMap
				.put(EnumPacketIdentifier.eBRAKE_MODULE_1, 100);
		mPollIntervalMap
				.put(EnumPacketIdentifier.eBRAKE_MODULE_2, 100);
		mPollIntervalMap.put(EnumPacketIdentifier.eCLIMATE_MODULE_CONFIG,
				10);
		mPollIntervalMap.put(EnumPacketIdentifier.eCLIMATE_EVENT_INFO,
				10);
		mPollIntervalMap.put(EnumPacketIdentifier.eCLIMATE_MODULE_INFO,
				100);
		mPollIntervalMap
				.put(EnumPacketIdentifier.eCLIMATE_MODULE_1, 100);
		mPollIntervalMap
				.put(EnumPacketIdentifier.eENGINE_MODULE_1, 100);
		mPollIntervalMap
				.put(EnumPacketIdentifier.eENGINE_MODULE_2, 100);
		mPollIntervalMap.put(EnumPacketIdentifier.eENGINE_MODULE_11,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier.eENGINE_MODULE_12,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier.eENGINE_MODULE_13,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier.eENGINE_MODULE_14,
				100);
		mPollIntervalMap
				.put(EnumPacketIdentifier.eENGINE_MODULE_4, 100);
		mPollIntervalMap
				.put(EnumPacketIdentifier.eENGINE_MODULE_5, 100);

		mPollIntervalMap.put(EnumPacketIdentifier.eSTEERING_MODULE,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier.eGLOBAL_SNAPSHOT_DATA_1,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier.eGLOBAL_SNAPSHOT_DATA_2,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier.eGLOBAL_SNAPSHOT_DATA_3,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier.eINSTRUMENT_CLUSTER_1,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier.eINSTRUMENT_CLUSTER_2,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier.eINSTRUMENT_CLUSTER_4,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier.eINSTRUMENT_CLUSTER_5,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier.eINSTRUMENT_CLUSTER_6,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier.eINSTRUMENT_CLUSTER_7,
				1000);
		mPollIntervalMap
				.put(EnumPacketIdentifier.eAIRBAG_MODULE, 100);
		mPollIntervalMap.put(
				EnumPacketIdentifier.eTRANSMISSION_MODULE_1,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier.eTRANSMISSION_MODULE_3,
				100);
	}

	/**
	 * Interval table for EnumPacketIdentifier_X104. On top of the common entries it adds the "A"
	 * packets, the PEPS packets, the internal info packet, the mood light packets at 10 ms and the
	 * GPS NMEA packet at 2000 ms.
	 */
	private void initPollIntervalMapX104() {
		// Update to Polling Interval
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eAMBIENT_LIGHT_MODULE_X104,
				10);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eBATTERY_MODULE_1_X104,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eBATTERY_MODULE_2_X104,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eBATTERY_MODULE_3_X104,
				500);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X104.eCLUSTER_TRAILER_MODULE_2_X104,
				500);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X104.eCLUSTER_TRAILER_MODULE_1_X104,
				500);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X104.eBODY_MODULE_1_X104, 500);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X104.eBODY_MODULE_2_X104, 500);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eBRAKE_MODULE_1_X104,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eBRAKE_MODULE_2_X104,
				100);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X104.eCLIMATE_MODULE_CONFIG_X104, 10);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X104.eCLIMATE_EVENT_INFO_X104, 10);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X104.eCLIMATE_MODULE_INFO_X104, 100);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X104.eCLIMATE_MODULE_1_X104, 100);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eENGINE_MODULE_1_X104,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eENGINE_MODULE_2_X104,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eENGINE_MODULE_11_X104,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eENGINE_MODULE_12_X104,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eENGINE_MODULE_13_X104,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eENGINE_MODULE_14_X104,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eENGINE_MODULE_4_X104,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eENGINE_MODULE_5_X104,
				100);

		mPollIntervalMap
				.put(EnumPacketIdentifier_X104.eSTEERING_MODULE_X104, 100);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eGLOBAL_SNAPSHOT_DATA_1_X104,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eGLOBAL_SNAPSHOT_DATA_2_X104,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eGLOBAL_SNAPSHOT_DATA_3_X104,
				1000);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_1_X104,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_2_X104,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_4_X104,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_5_X104,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_6_X104,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_7_X104,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eAIRBAG_MODULE_X104,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X104.eTRANSMISSION_MODULE_1_X104,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X104.eTRANSMISSION_MODULE_3_X104,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_2A_X104,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.ePEPS1_RC_2A_X104,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eAIRBAG_MODULE_A_X104,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X104.eENGINE_MODULE_2A_X104,
				500);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X104.eINSTRUMENT_CLUSTER_7A_X104,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eENGINE_MODULE_4A_X104,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.ePEPS2_RC_X104,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eINTERNAL_INFO_X104,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eMOODLIGHT_MODULE_X104,
				10);
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eHU_MOODLIGHT_X104,
				10);
		// 2000 ms matches none of the three timers started by pollPackets, so this packet goes out
		// only when pollPacketsAtPeriod(2000) is called.
		mPollIntervalMap.put(EnumPacketIdentifier_X104.eGPS_NMEA_X104,2000);

	}

	/**
	 * Interval table for EnumPacketIdentifier_X205. It has its own set of packets: no climate
	 * entries, a mood light module at 10 ms, brake module 6, engine module 3, transmission modules
	 * 4 and 5, and instrument cluster 8 at 1000 ms while cluster 7 runs at 100.
	 */
	private void initPollIntervalMapX205() {
		// Update to Polling Interval
		mPollIntervalMap.put(EnumPacketIdentifier_X205.eAMBIENT_LIGHT_MODULE_X205,
				10);
		mPollIntervalMap.put(EnumPacketIdentifier_X205.eMOOD_LIGHT_MODULE_X205,
				10);
		mPollIntervalMap.put(EnumPacketIdentifier_X205.eBATTERY_MODULE_1_X205,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_X205.eBATTERY_MODULE_2_X205,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_X205.eBATTERY_MODULE_3_X205,
				500);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X205.eCLUSTER_TRAILER_MODULE_2_X205,
				500);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X205.eCLUSTER_TRAILER_MODULE_1_X205,
				500);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X205.eBODY_MODULE_1_X205, 500);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X205.eBODY_MODULE_2_X205, 500);
		mPollIntervalMap.put(EnumPacketIdentifier_X205.eBRAKE_MODULE_1_X205,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X205.eBRAKE_MODULE_2_X205,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X205.eBRAKE_MODULE_6_X205,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X205.eENGINE_MODULE_1_X205,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X205.eENGINE_MODULE_11_X205,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X205.eENGINE_MODULE_2_X205,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X205.eENGINE_MODULE_3_X205,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X205.eENGINE_MODULE_5_X205,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X205.eGLOBAL_SNAPSHOT_DATA_1_X205,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier_X205.eGLOBAL_SNAPSHOT_DATA_2_X205,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier_X205.eGLOBAL_SNAPSHOT_DATA_3_X205,
				1000);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_2_X205,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_4_X205,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_5_X205,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_6_X205,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_7_X205,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X205.eINSTRUMENT_CLUSTER_8_X205,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier_X205.eSTEERING_MODULE_X205,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X205.eTRANSMISSION_MODULE_4_X205,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X205.eTRANSMISSION_MODULE_5_X205,
				100);
	}

	/**
	 * Interval table for EnumPacketIdentifier_X445; it matches the X104 table's structure and
	 * intervals and adds eAMT1 at 100 ms.
	 */
	private void initPollIntervalMapX445() {
		// Update to Polling Interval
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eAMBIENT_LIGHT_MODULE_X445,
				10);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eBATTERY_MODULE_1_X445,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eBATTERY_MODULE_2_X445,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eBATTERY_MODULE_3_X445,
				500);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X445.eCLUSTER_TRAILER_MODULE_2_X445,
				500);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X445.eCLUSTER_TRAILER_MODULE_1_X445,
				500);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X445.eBODY_MODULE_1_X445, 500);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X445.eBODY_MODULE_2_X445, 500);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eBRAKE_MODULE_1_X445,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eBRAKE_MODULE_2_X445,
				100);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X445.eCLIMATE_MODULE_CONFIG_X445, 10);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X445.eCLIMATE_EVENT_INFO_X445, 10);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X445.eCLIMATE_MODULE_INFO_X445, 100);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X445.eCLIMATE_MODULE_1_X445, 100);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eENGINE_MODULE_1_X445,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eENGINE_MODULE_2_X445,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eENGINE_MODULE_11_X445,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eENGINE_MODULE_12_X445,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eENGINE_MODULE_13_X445,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eENGINE_MODULE_14_X445,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eENGINE_MODULE_4_X445,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eENGINE_MODULE_5_X445,
				100);

		mPollIntervalMap
				.put(EnumPacketIdentifier_X445.eSTEERING_MODULE_X445, 100);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eGLOBAL_SNAPSHOT_DATA_1_X445,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eGLOBAL_SNAPSHOT_DATA_2_X445,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eGLOBAL_SNAPSHOT_DATA_3_X445,
				1000);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X445.eINSTRUMENT_CLUSTER_1_X445,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X445.eINSTRUMENT_CLUSTER_2_X445,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X445.eINSTRUMENT_CLUSTER_4_X445,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X445.eINSTRUMENT_CLUSTER_5_X445,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X445.eINSTRUMENT_CLUSTER_6_X445,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X445.eINSTRUMENT_CLUSTER_7_X445,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eAIRBAG_MODULE_X445,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X445.eTRANSMISSION_MODULE_1_X445,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X445.eTRANSMISSION_MODULE_3_X445,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X445.eINSTRUMENT_CLUSTER_2A_X445,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.ePEPS1_RC_2A_X445,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eAIRBAG_MODULE_A_X445,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X445.eENGINE_MODULE_2A_X445,
				500);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X445.eINSTRUMENT_CLUSTER_7A_X445,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eENGINE_MODULE_4A_X445,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.ePEPS2_RC_X445,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eINTERNAL_INFO_X445,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eMOODLIGHT_MODULE_X445,
				10);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eHU_MOODLIGHT_X445,
				10);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eGPS_NMEA_X445,2000);
		mPollIntervalMap.put(EnumPacketIdentifier_X445.eAMT1_X445,100);
	}

	/**
	 * Interval table for EnumPacketIdentifier_X451, with the same entries and intervals as the
	 * X445 table under the X451 enum.
	 */
	private void initPollIntervalMapX451() {
		// Update to Polling Interval
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eAMBIENT_LIGHT_MODULE_X451,
				10);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eBATTERY_MODULE_1_X451,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eBATTERY_MODULE_2_X451,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eBATTERY_MODULE_3_X451,
				500);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X451.eCLUSTER_TRAILER_MODULE_2_X451,
				500);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X451.eCLUSTER_TRAILER_MODULE_1_X451,
				500);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X451.eBODY_MODULE_1_X451, 500);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X451.eBODY_MODULE_2_X451, 500);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eBRAKE_MODULE_1_X451,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eBRAKE_MODULE_2_X451,
				100);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X451.eCLIMATE_MODULE_CONFIG_X451, 10);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X451.eCLIMATE_EVENT_INFO_X451, 10);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X451.eCLIMATE_MODULE_INFO_X451, 100);
		mPollIntervalMap
				.put(EnumPacketIdentifier_X451.eCLIMATE_MODULE_1_X451, 100);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eENGINE_MODULE_1_X451,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eENGINE_MODULE_2_X451,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eENGINE_MODULE_11_X451,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eENGINE_MODULE_12_X451,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eENGINE_MODULE_13_X451,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eENGINE_MODULE_14_X451,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eENGINE_MODULE_4_X451,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eENGINE_MODULE_5_X451,
				100);

		mPollIntervalMap
				.put(EnumPacketIdentifier_X451.eSTEERING_MODULE_X451, 100);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eGLOBAL_SNAPSHOT_DATA_1_X451,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eGLOBAL_SNAPSHOT_DATA_2_X451,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eGLOBAL_SNAPSHOT_DATA_3_X451,
				1000);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_1_X451,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_2_X451,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_4_X451,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_5_X451,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_6_X451,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_7_X451,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eAIRBAG_MODULE_X451,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X451.eTRANSMISSION_MODULE_1_X451,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X451.eTRANSMISSION_MODULE_3_X451,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_2A_X451,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.ePEPS1_RC_2A_X451,
				100);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eAIRBAG_MODULE_A_X451,
				100);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X451.eENGINE_MODULE_2A_X451,
				500);
		mPollIntervalMap.put(
				EnumPacketIdentifier_X451.eINSTRUMENT_CLUSTER_7A_X451,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eENGINE_MODULE_4A_X451,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.ePEPS2_RC_X451,
				500);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eINTERNAL_INFO_X451,
				1000);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eMOODLIGHT_MODULE_X451,
				10);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eHU_MOODLIGHT_X451,
				10);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eGPS_NMEA_X451,2000);
		mPollIntervalMap.put(EnumPacketIdentifier_X451.eAMT1_X451,100);
	}

	/**
	 * Replaces mPollIntervalMap with a new map and fills it from the table chosen by the
	 * configuration's variant type string, matched without regard to case. The same string groups
	 * decide the enum cast in persistData and the enum array in updatePersistedData, so the three
	 * chains have to stay in step. An unmatched variant leaves the map empty, which makes
	 * getModelMapForPeriod return null and stops every delivery, yet mInitialized still becomes
	 * true.
	 */
	private void initializePollIntervalMap() {
		Log.d(TAG, "initializePollIntervalMap" + mConfMan.getVariantType());
		mPollIntervalMap = new HashMap<IPacketIdentifier, Integer>();
		if (mConfMan.getVariantType().equalsIgnoreCase("542416271202")
				|| mConfMan.getVariantType().equalsIgnoreCase("542416271203")
				|| mConfMan.getVariantType().equalsIgnoreCase("542716271203")) {
			initPollIntervalMapX0();
		} else if (mConfMan.getVariantType().equalsIgnoreCase("287016271201")) {
			initPollIntervalMapX205();
		} else if (mConfMan.getVariantType().equalsIgnoreCase("543816271202")) {
			initPollIntervalMapX104();
		} else if (mConfMan.getVariantType().equalsIgnoreCase("544216271202")
				|| mConfMan.getVariantType().equalsIgnoreCase("543816271208")) {
			initPollIntervalMapX451();
		} else if (mConfMan.getVariantType().equalsIgnoreCase("287016271241")) {
			initPollIntervalMapHEXA();
		} else if ("544516271201".equalsIgnoreCase(mConfMan.getVariantType()) ||
				"544216271207".equalsIgnoreCase(mConfMan.getVariantType()) ||
				"543816271210".equalsIgnoreCase(mConfMan.getVariantType()) ||
				"512316271202".equalsIgnoreCase(mConfMan.getVariantType()) ||
				"542416271209".equalsIgnoreCase(mConfMan.getVariantType()) ) {
			initPollIntervalMapX445();
		}

		mInitialized = true;
	}

	/**
	 * Writes every packet currently in the model to SharedPreferences as one JSON string per
	 * entry, holding the identifier's ordinal in the variant's enum and the data string. The whole
	 * string set under "vis_shared_prefs" is replaced on each call, and commit writes
	 * synchronously. Because ordinals are stored, reordering enum constants would make
	 * updatePersistedData load data under different identifiers. For a variant that matches no
	 * branch, an entry gets only the data key.
	 */
	private void persistData() {
		JSONObject entryJSON = null;
		Set<String> vehiclePreferenceSet = null;
		vehiclePreferenceSet = new HashSet<String>();
		SharedPreferences.Editor sharedPrefsEditor = mPrefs.edit();
		ConcurrentHashMap<IPacketIdentifier, String> tempDataMap = mVehiclePacketModel
				.getDataMap();
		for (Map.Entry<IPacketIdentifier, String> entry : tempDataMap
				.entrySet()) {
			entryJSON = new JSONObject();
			try {
				if (mConfMan.getVariantType().equalsIgnoreCase("542416271202")
						|| mConfMan.getVariantType().equalsIgnoreCase("542416271203")
						|| mConfMan.getVariantType().equalsIgnoreCase("542716271203")) {
					// The cast has to match the enum type that the variant's interval table and
					// the model use; a key of another enum type would throw ClassCastException,
					// which the catch below handles.
					EnumPacketIdentifier key = (EnumPacketIdentifier) entry.getKey();
					entryJSON.put(VEHICLE_PACKET_NAME, key.ordinal());
				} else if (mConfMan.getVariantType().equalsIgnoreCase("287016271201")) {
					EnumPacketIdentifier_X205 key = (EnumPacketIdentifier_X205) entry.getKey();
					entryJSON.put(VEHICLE_PACKET_NAME, key.ordinal());
				} else if (mConfMan.getVariantType().equalsIgnoreCase("543816271202")) {
					EnumPacketIdentifier_X104 key = (EnumPacketIdentifier_X104) entry.getKey();
					entryJSON.put(VEHICLE_PACKET_NAME, key.ordinal());
				} else if (mConfMan.getVariantType().equalsIgnoreCase("544216271202")
						|| mConfMan.getVariantType().equalsIgnoreCase("543816271208")) {
					EnumPacketIdentifier_X451 key = (EnumPacketIdentifier_X451) entry.getKey();
					entryJSON.put(VEHICLE_PACKET_NAME, key.ordinal());
				} else if (mConfMan.getVariantType().equalsIgnoreCase("287016271241")) {
					EnumPacketIdentifier_Hexa key = (EnumPacketIdentifier_Hexa) entry.getKey();
					entryJSON.put(VEHICLE_PACKET_NAME, key.ordinal());
				} else if ("544516271201".equalsIgnoreCase(mConfMan.getVariantType()) ||
						"544216271207".equalsIgnoreCase(mConfMan.getVariantType()) ||
						"543816271210".equalsIgnoreCase(mConfMan.getVariantType()) ||
						"512316271202".equalsIgnoreCase(mConfMan.getVariantType()) ||
						"542416271209".equalsIgnoreCase(mConfMan.getVariantType()))
				{
					EnumPacketIdentifier_X445 key = (EnumPacketIdentifier_X445) entry.getKey();
					entryJSON.put(VEHICLE_PACKET_NAME, key.ordinal());
				}


				entryJSON.put(VEHICLE_PACKET_DATA, entry.getValue());
			} catch (Exception e) {
				entryJSON = null;
			}
			vehiclePreferenceSet.add(entryJSON.toString());
		}

		sharedPrefsEditor.putStringSet("vis_shared_prefs", vehiclePreferenceSet);
		sharedPrefsEditor.commit();
	}

	/**
	 * Delivers the packets mapped to pPeriod to every subscriber of that identifier. It runs on
	 * the caller's thread or on one of the three Timer threads, and holding the subscriber-list
	 * lock keeps those threads from delivering at the same time or from doing so while
	 * subscriptions change. The filtered map is built once per call and shared by all subscribers.
	 * A RemoteException from one receiver is caught inside the loop, so the remaining subscribers
	 * are still served.
	 */
	private void pollAtPeriod(int pPeriod) {
		
		try {
			Log.d(TAG, "pollAtPeriod");
			synchronized (mPeriodicPacketReceiverList) {
				if (shouldPoll() == true) {
					// Can be null (see getModelMapForPeriod); the per-subscriber null check below
					// then skips delivery entirely.
					ConcurrentHashMap<IPacketIdentifier, String> tempDataMap = getModelMapForPeriod(pPeriod);
					for (PacketSubscriberVO vo : mPeriodicPacketReceiverList) {
						if (vo != null && tempDataMap != null) {
							try {
								if (tempDataMap.size() > 0 &&
										tempDataMap
										.containsKey(vo.mSubscribedPacketName)) 
								{
									
									if(pPeriod == 10)
									{
										// event packets are delivered only when flagged as changed
										try {
											// Parses a copy of the stored JSON, so removing
											// EventPktChanged here changes only what is sent, not
											// the string kept in the model. The packet is
											// forwarded only when the flag is exactly 1. A missing
											// or non-numeric flag makes getInt throw
											// JSONException, and that packet is skipped for this
											// subscriber.
											JSONObject obj = 
													new JSONObject(
													tempDataMap
															.get(vo.mSubscribedPacketName));
											if(obj.getInt("EventPktChanged") == 1)
											{	
												obj.remove("EventPktChanged");
												vo.mPacketReceiver
														.onPacketReceived(obj.toString());
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
									else
									{
										// Non-event intervals forward the stored string unchanged,
										// whether or not it has changed since the last tick.
										vo.mPacketReceiver
										.onPacketReceived(tempDataMap
												.get(vo.mSubscribedPacketName));
									}
								}
							} catch (RemoteException e) {
								e.printStackTrace();
							} catch (ConcurrentModificationException e) {
								e.printStackTrace();
							}

						}
					}
				}
			}
		} catch (ConcurrentModificationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when the model holds at least one packet and at least one subscription
	 * exists. pollPackets uses it as a start gate and pollAtPeriod as a per-tick gate. It
	 * dereferences mVehiclePacketModel, so init must have run first.
	 */
	private Boolean shouldPoll() {
		ConcurrentHashMap<IPacketIdentifier, String> dataMap = mVehiclePacketModel
				.getDataMap();
		Boolean hasData = true;
		if (dataMap == null || dataMap.size() == 0) {
			hasData = false;

		}

		if (mPeriodicPacketReceiverList == null
				|| mPeriodicPacketReceiverList.size() == 0) {
			hasData = false;
		}
		return hasData;
	}

	/**
	 * Reloads the string set written by persistData into the model. It chooses the enum values
	 * array with the same variant grouping as initializePollIntervalMap and uses each entry's
	 * stored ordinal as an index into it. Example: an entry {"packet_name":3,"packet_data":"..."}
	 * for an X205 variant is added under EnumPacketIdentifier_X205.values()[3]. A variant with no
	 * match, or an absent set, loads nothing, and an entry whose JSON lacks either key is skipped
	 * after its stack trace is printed.
	 */
	private void updatePersistedData() {
		Enum[] enumList = null;

		Set<String> vehicleDataSet = mPrefs.getStringSet("vis_shared_prefs", null);
		if (vehicleDataSet != null) {

			if (mConfMan.getVariantType().equalsIgnoreCase("542416271202")
					|| mConfMan.getVariantType().equalsIgnoreCase("542416271203")
					|| mConfMan.getVariantType().equalsIgnoreCase("542716271203")) {
				enumList = EnumPacketIdentifier.values();
			} else if (mConfMan.getVariantType().equalsIgnoreCase("287016271201")) {
				enumList = EnumPacketIdentifier_X205.values();
			} else if (mConfMan.getVariantType().equalsIgnoreCase("543816271202")) {
				enumList = EnumPacketIdentifier_X104.values();
			} else if (mConfMan.getVariantType().equalsIgnoreCase("544216271202")
					|| mConfMan.getVariantType().equalsIgnoreCase("543816271208")) {
				enumList = EnumPacketIdentifier_X451.values();
			} else if (mConfMan.getVariantType().equalsIgnoreCase("287016271241")) {
				enumList = EnumPacketIdentifier_Hexa.values();
			} else if ("544516271201".equalsIgnoreCase(mConfMan.getVariantType()) ||
						"544216271207".equalsIgnoreCase(mConfMan.getVariantType()) ||
						"543816271210".equalsIgnoreCase(mConfMan.getVariantType()) ||
						"512316271202".equalsIgnoreCase(mConfMan.getVariantType()) ||
						"542416271209".equalsIgnoreCase(mConfMan.getVariantType())) {
				enumList = EnumPacketIdentifier_X445.values();
			}
			if (enumList != null) {
				for (String entryString : vehicleDataSet) {
					try {
						JSONObject obj = new JSONObject(entryString);
						Enum pckName = enumList[obj
								.getInt(VEHICLE_PACKET_NAME)];
						String pckData = obj.getString(VEHICLE_PACKET_DATA);
						mVehiclePacketModel.addPacket(
								(IPacketIdentifier) pckName, pckData);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Stores or replaces the packet's data in the model. Delivery is left to the timers or to
	 * pollOnEvent; this call does not push anything itself.
	 */
	public void addData(IPacketIdentifier pPacketIdentifier, String pPacketData) {

		Log.d(TAG, "addData" + pPacketData);
		mVehiclePacketModel.addPacket(pPacketIdentifier, pPacketData);
	}

	/**
	 * Appends a subscription without checking for duplicates, so subscribing twice means two
	 * deliveries per tick, and removeSubscriber removes only one of them. For an event identifier
	 * (interval 10) it runs an event poll at once, so a new subscriber gets any currently flagged
	 * event packet without waiting for the next addData plus pollOnEvent. Nested pollAtPeriod
	 * takes the same list lock again, which Java monitors allow on one thread.
	 */
	public synchronized void addSubscriber(IPacketIdentifier pIdentifier,
			IPeriodicPacketReceiver pReceiver, String pPackageName) {

		Log.d(TAG, "addSubscriber");
		synchronized (mPeriodicPacketReceiverList) {

			mPeriodicPacketReceiverList.add(new PacketSubscriberVO(pIdentifier,
					pReceiver, pPackageName));
			if (Integer.valueOf(10).equals(mPollIntervalMap.get(pIdentifier))) {
				pollOnEvent();
			}
		}
	}

	/**
	 * True once the model holds any data for the identifier, whether it came from addData or from
	 * persisted data.
	 */
	public Boolean checkTransferStatus(IPacketIdentifier pIdentifier) {

		Boolean status = false;

		if (mVehiclePacketModel.getDataMap().containsKey(pIdentifier) == true) {
			status = true;
		}

		return status;
	}

	/**
	 * Cancels the three timer tasks, clears the model, subscriptions and interval table, and marks
	 * the controller uninitialized. Connected clients stay registered, and the Timer objects stay
	 * alive until pollPackets cancels and replaces them. After this, init must run again, because
	 * with an empty interval map no packet is delivered.
	 */
	public void clear() {

		if (mHundredMSTimerTask != null) {
			mHundredMSTimerTask.cancel();
			mHundredMSTimerTask = null;
		}

		if (mFiveHundredMSTimerTask != null) {
			mFiveHundredMSTimerTask.cancel();
			mFiveHundredMSTimerTask = null;
		}

		if(mThousandMSTimerTask != null)
		{
			mThousandMSTimerTask.cancel();
			mThousandMSTimerTask = null;
		}
		
		isPolling = false;

		if (mVehiclePacketModel != null) {
			mVehiclePacketModel.clear();
		}

		if (mPeriodicPacketReceiverList != null) {
			synchronized (mPeriodicPacketReceiverList) {
				mPeriodicPacketReceiverList.clear();
			}
		}

		if (mPollIntervalMap != null) {
			mPollIntervalMap.clear();
		}

		mInitialized = false;
	}

	/**
	 * Returns the live list, not a copy; any outside caller that iterates or changes it must
	 * synchronize on the list as the methods here do.
	 */
	public ArrayList<PacketSubscriberVO> getPeriodicPacketReceiverList() {

		return mPeriodicPacketReceiverList;
	}

	/**
	 * Returns true if the package (compared without case) has a subscription for this exact
	 * identifier. The identifier is compared with ==, which works because the identifiers used
	 * here are enum constants.
	 */
	public Boolean getSubscriptionStatus(IPacketIdentifier pIdentifier,
			String pPackageName) {

		Boolean status = false;

		synchronized (mPeriodicPacketReceiverList) {
			for (PacketSubscriberVO vo : mPeriodicPacketReceiverList) {
				if (vo.mPackageName.equalsIgnoreCase(pPackageName)
						&& vo.mSubscribedPacketName == pIdentifier) {
					status = true;
					break;
				}
			}
		}

		return status;
	}

	public CVehiclePacketModel getVehiclePacketModel() {

		return mVehiclePacketModel;
	}

	/**
	 * Builds all state in an order later steps depend on. The interval table comes first. Then the
	 * client map and subscriber list, the preferences file "vis_shared_prefs" from pContext, and a
	 * new initialized model. updatePersistedData runs last because it needs mPrefs, the model and
	 * the variant type. Calling init again replaces the subscriber list and model, so existing
	 * subscriptions and data are dropped. mContext is taken from the configuration manager, not
	 * from pContext.
	 */
	public void init(Context pContext) {
		
		initializePollIntervalMap();
		
		mConnectedClients = new HashMap<String, ClientDeathCallback>();

		isPolling = false;

		mContext = mConfMan.getContext();

		mPeriodicPacketReceiverList = new ArrayList<PacketSubscriberVO>();

		mPrefs = pContext.getSharedPreferences("vis_shared_prefs",
				Context.MODE_PRIVATE);

		mVehiclePacketModel = new CVehiclePacketModel();
		mVehiclePacketModel.init();
		
		updatePersistedData();

	}

	public Boolean isInitialized() {
		return mInitialized;
	}

	/**
	 * Runs when a registered client's binder dies. It unlinks the callback so it cannot fire
	 * again, forgets the client so the same package can register anew, and removes every
	 * subscription whose package name matches without regard to case. The iterator's remove is
	 * used so the list can shrink during the loop.
	 */
	@Override
	public void onBinderDied(ClientDeathCallback pDeathCallback) {

		Log.d(TAG, "onBindingDied() called...");

		pDeathCallback.getBinder().unlinkToDeath(pDeathCallback, 0);

		if (mConnectedClients != null
				&& mConnectedClients.containsKey(pDeathCallback
						.getPackageName()) == true) {

			Log.d(TAG, "Client removed...");

			mConnectedClients.remove(pDeathCallback.getPackageName());

		}

		synchronized (mPeriodicPacketReceiverList) {
			// cleanup of subscription happens here
			if (mPeriodicPacketReceiverList != null
					&& mPeriodicPacketReceiverList.size() > 0) {

				Iterator<PacketSubscriberVO> iterator = mPeriodicPacketReceiverList
						.iterator();
				while (iterator.hasNext()) {
					PacketSubscriberVO vo = iterator.next();
					if (vo.mPackageName.equalsIgnoreCase(pDeathCallback
							.getPackageName()) == true) {
						iterator.remove();

						Log.d(TAG, "Subscription removed...");

					}
				}
			}
		}
	}

	/**
	 * Delivers flagged event packets (interval 10) right away; it is meant to be called after
	 * addData updates an event packet, since no timer runs at 10 ms.
	 */
	public void pollOnEvent() {
		pollAtPeriod(10);
	}

	/**
	 * Starts delivery at 100, 500 and 1000 ms, but only once and only if shouldPoll passes at that
	 * moment; with no data or no subscribers nothing is scheduled, and the caller has to call
	 * again later. Each interval gets its own Timer and therefore its own thread, and each is
	 * scheduled with delay 0, so the first delivery at every interval happens immediately. Any
	 * task and Timer left from earlier are cancelled first, so stale tasks never run next to the
	 * new ones.
	 */
	public void pollPackets() {
		if (isPolling == true) {
			return;
		}

		if (shouldPoll() == false) {
			return;
		}

		isPolling = true;

		if (mHundredMSTimerTask != null) {
			mHundredMSTimerTask.cancel();
			mHundredMSTimerTask = null;
		}

		mHundredMSTimerTask = new HundredMSPeriodicPollingTask();
		if (mHundredMSTimer != null) {
			mHundredMSTimer.cancel();
		}
		mHundredMSTimer = new Timer();
		// scheduleAtFixedRate keeps to the 100 ms grid; after a slow tick, missed runs execute
		// back to back rather than drifting.
		mHundredMSTimer.scheduleAtFixedRate(mHundredMSTimerTask, 0,
				100);

		if (mFiveHundredMSTimerTask != null) {
			mFiveHundredMSTimerTask.cancel();
			mFiveHundredMSTimerTask = null;
		}
		mFiveHundredMSTimerTask = new FiveHundredMSPeriodicPollingTask();
		if (mFiveHundredMSTimer != null) {
			mFiveHundredMSTimer.cancel();
		}
		mFiveHundredMSTimer = new Timer();
		mFiveHundredMSTimer.scheduleAtFixedRate(mFiveHundredMSTimerTask, 0,
				500);

		if(mThousandMSTimerTask != null)
		{
			mThousandMSTimerTask.cancel();
			mThousandMSTimerTask = null;
		}
		
		mThousandMSTimerTask = new ThousandMSPeriodicPollingTask();
		if (mThousandMSTimer != null) {
			mThousandMSTimer.cancel();
		}
		mThousandMSTimer = new Timer();
		mThousandMSTimer.scheduleAtFixedRate(mThousandMSTimerTask, 0,
				1000);
	}

	/**
	 * Runs one delivery pass for a supported interval; 10, 100, 500, 1000 and 2000 are dispatched
	 * and any other value, for example 250, is ignored without error.
	 */
	public void pollPacketsAtPeriod(int pPeriod) {
		// Poll packets at the specified interval
		switch (pPeriod) {
		case 10:
			pollAtPeriod(10);
			break;
		case 100:
			pollAtPeriod(100);
			break;
		case 500:
			pollAtPeriod(500);
			break;
		case 1000:
			pollAtPeriod(1000);
			break;
		case 2000:
			pollAtPeriod(2000);
			break;
		default:
			break;
		}
	}

	/**
	 * Links a death callback to the client's binder the first time a package registers, so its
	 * subscriptions are cleaned up in onBinderDied. Later registrations under the same package
	 * name, even with a different binder, are ignored, and before init the map is null so nothing
	 * is recorded. linkToDeath throws RemoteException if the binder is already dead, and that
	 * exception propagates to the caller.
	 */
	@Override
	public void registerClient(String pPackageName, IBinder pBinder)
			throws RemoteException {

		Log.d(TAG, "registerClient() called...");

		if (mConnectedClients != null
				&& !mConnectedClients.containsKey(pPackageName) == true) {
			ClientDeathCallback deathcallback = new ClientDeathCallback(
					pPackageName, pBinder, this);
			mConnectedClients.put(pPackageName, deathcallback);
			pBinder.linkToDeath(deathcallback, 0);
		}
	}

	/**
	 * Removes only the first subscription that matches the package (compared without case) and the
	 * same identifier instance; the break leaves any duplicate in place.
	 */
	public synchronized void removeSubscriber(IPacketIdentifier pIdentifier,
			String pPackageName) {

		Log.d(TAG, "removeSubscriber");

		synchronized (mPeriodicPacketReceiverList) {

			Iterator<PacketSubscriberVO> iterator = mPeriodicPacketReceiverList
					.iterator();

			PacketSubscriberVO vo = null;

			while (iterator.hasNext() == true) {

				vo = iterator.next();

				if (vo.mPackageName.equalsIgnoreCase(pPackageName) == true
						&& vo.mSubscribedPacketName == pIdentifier) {
					iterator.remove();
					break;
				}
			}
		}
	}

	/**
	 * Resets the model through setToDefault before clear, so that reset happens while the model
	 * still holds its data; clear then empties the model, stops the timer tasks and drops all
	 * subscriptions and intervals.
	 */
	public void smlDisconnected() {

		Log.d(TAG, "smlDisconnected");

		if (mVehiclePacketModel != null) {

			mVehiclePacketModel.setToDefault();
		}
		clear();
	}

	/**
	 * Stops only the timer tasks and resets isPolling so pollPackets can start again. Unlike
	 * clear, it keeps the model data, subscriptions and interval table.
	 */
	public void stopOfflinePolling() {
		if (mHundredMSTimerTask != null) {
			mHundredMSTimerTask.cancel();
			mHundredMSTimerTask = null;
		}

		if (mFiveHundredMSTimerTask != null) {
			mFiveHundredMSTimerTask.cancel();
			mFiveHundredMSTimerTask = null;
		}

		if(mThousandMSTimerTask != null)
		{
			mThousandMSTimerTask.cancel();
			mThousandMSTimerTask = null;
		}

		isPolling = false;
	}

	/* ----------------------------- INNER CLASSES ---------------------------- */

	class HundredMSPeriodicPollingTask extends TimerTask {
		/**
		 * Timer task for the 100 ms interval; it runs on mHundredMSTimer's thread and competes
		 * with the other timers for the subscriber-list lock inside pollAtPeriod.
		 */
		@Override
		public void run() {
			pollAtPeriod(100);
		}
	}

	/**
	 * Timer task for the 500 ms interval, scheduled by pollPackets on its own Timer thread.
	 */
	class FiveHundredMSPeriodicPollingTask extends TimerTask {
		@Override
		public void run() {
			pollAtPeriod(500);
		}
	}

	/**
	 * Timer task for the 1000 ms interval, scheduled by pollPackets on its own Timer thread.
	 */
	class ThousandMSPeriodicPollingTask extends TimerTask {
		@Override
		public void run() {
			pollAtPeriod(1000);
		}
	}
}
