/*
 * Runs a once-per-second heartbeat with the head unit over the link held by ConnectionManager, and
 * handles the heartbeat-related commands the head unit sends back. Each timer tick sends an
 * encrypted cn_heartbeat. When more than three ticks pass with no head unit heartbeat and no live
 * data stream, the tick sends up to three get_heartbeat_status probes instead, then stops the
 * timer and asks ConnectionManager to re-establish the connection. parseResponse dispatches
 * incoming commands: hu_heartbeat sets a flag the timer task consumes and queues the payload for a
 * background worker, while the status, re-establish and switch commands are answered with acks and
 * stop or restart the timer. Protocol-string messages compare locally stored iOS app details with
 * the head unit's list and send back the entries that differ. All state is static and shared by
 * the timer thread, the thread calling parseResponse and the worker thread.
 */
package com.misavex.connectnext.framework;

import com.misavex.connectnext.BootLoader;
import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connection.enums.ConnectionType;
import com.misavex.connectnext.connection.interfaces.IConnectionTestCallback;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.generictpa.GenericTPAInterface;
import com.misavex.connectnext.generictpa.GenericTPAInterfaceUtils;
import com.misavex.connectnext.metadataproccessor.GlobalErrorHandler;
import com.misavex.connectnext.metadataproccessor.utils.MetaDataUtils;
import com.misavex.connectnext.oauth.CNVCFManager;
import com.misavex.connectnext.security.cryptoservice.SymmetricCryptoService;
import com.misavex.connectnext.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeartBeatManager {

	/**
	 * The miss count must exceed this value, so escalation starts on the fourth consecutive tick
	 * without a head unit heartbeat; ticks one to three still send normal heartbeats.
	 */
	private static final int MAX_MISSED_HEARTBEAT_LIMIT = 3;

	private static final String TAG = "HeartBeatManager";

	/**
	 * Created lazily by startHeartBeat and set to null by cancelTimeTask; a cancelled Timer cannot
	 * schedule again, so it is discarded rather than reused.
	 */
	private static Timer mHeartBeatTimer;

	private static TimerTask mHeartBeatTimerTask;

	/**
	 * Consecutive ticks with no hu_heartbeat; reset on receipt, on a status ack and on every
	 * cancel.
	 */
	private static int mMissHeartbeatCount = 0;

	/**
	 * Set by parseResponse on hu_heartbeat and cleared by the timer task when it consumes it, so
	 * each received heartbeat covers one tick.
	 */
	private static boolean mHeartBeatReceived;

	private static boolean mHeartBeatSent;

	/**
	 * get_heartbeat_status probes sent in the current escalation; it also supplies the next
	 * probe's sequence_id.
	 */
	private static int mGetHeartBeatStatusCounter;

	/**
	 * Built when the class loads, and its constructor starts the worker thread, so loading this
	 * class starts that thread.
	 */
	private static HUHeartbeatMessageHandler mHuHBMsgInstance = HUHeartbeatMessageHandler.getInstance();

	private static IConnectionTestCallback mIConnectionTestCallback;


	/**
	 * Synchronized together with startHeartBeat and stopIfCurrent so cancel, restart and the
	 * stale-task check never interleave; resetting both counters means a restarted heartbeat
	 * begins escalation from zero.
	 */
	public static synchronized void cancelTimeTask() {
		if (mHeartBeatTimerTask != null) {
			mHeartBeatTimerTask.cancel();
			mHeartBeatTimerTask = null;
		}

		if (mHeartBeatTimer != null) {
			mHeartBeatTimer.cancel();
			mHeartBeatTimer = null;
		}
		mMissHeartbeatCount = 0;
		mGetHeartBeatStatusCounter = 0;
	}

	public static void clear() {
		mHeartBeatSent = false;
		mHeartBeatReceived = false;
		mMissHeartbeatCount = 0;
		mGetHeartBeatStatusCounter = 0;
		stopsHeartBeat();
		mHeartBeatReceived = false;
	}

	/**
	 * Asks the head unit for its protocol strings only when the local database has at least one
	 * iOS app entry; the reply arrives as hu_send_protocol_string. If the lookup throws, the
	 * exception is only printed.
	 */
	public static void cnGetProtocolString() {
		try {
			JSONArray iosjsonArray = CNVCFManager.getiOSAllTPADetailsFromDB();
			if (iosjsonArray.length() != 0) {
				String jsonString;
				try {
					jsonString = generateConnectionCmd("cn_get_protocol_string", new JSONObject(), 0, "1.00");
					LogUtil.printQALog(jsonString);
					ConnectionManager.sendData(SymmetricCryptoService.encrypt(jsonString));
				} catch (ConnectNextException e) {
					e.printStackTrace();
					GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(), e.getMessage());
					GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The head unit answers with hu_update_protocol_string_ack, handled by updateHUProtocolString.
	 */
	public static void cnUpdateProtocolString(JSONArray cloudJsonArray) {
		try {
			JSONObject data = new JSONObject();
			data.put("ios_app_detail", cloudJsonArray);
			String jsonString = generateConnectionCmd("cn_update_protocol_string", data, 0, "1.00");
			LogUtil.printQALog(jsonString);
			ConnectionManager.sendData(SymmetricCryptoService.encrypt(jsonString));
		} catch (ConnectNextException e) {
			e.printStackTrace();
			GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(), e.getMessage());
			GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
		} catch (JSONException e) {
			e.printStackTrace();
			GlobalErrorHandler.notifyGlobalErrorUI(100, "JSON EXCEPTION");
		}
	}
	
	/**
	 * The TPA heartbeat list is copied into the payload and then cleared, so the next heartbeat
	 * starts from a fresh list; JSON failures are rethrown as ConnectNextException with code 100.
	 */
	private static String generateCNHeartBeatJSON() throws ConnectNextException {
		try {
			JSONObject data = new JSONObject();
			JSONArray tpaHeartBeatArray;

			ArrayList<String> lastSendHeartBeatArray = GenericTPAInterfaceUtils.getmTPASentHeartbeat();

			if (lastSendHeartBeatArray != null) {
				tpaHeartBeatArray = new JSONArray(lastSendHeartBeatArray);
				GenericTPAInterfaceUtils.clearTPASentHeartbeatList();
			} else {
				tpaHeartBeatArray = new JSONArray();
			}

			data.put("cn_id", BootLoader.getPackageName());
			data.put("mode", ConnectionManager.getConnectNextConnectionType());
			data.put("tpa", tpaHeartBeatArray);

			return MetaDataUtils.generateJSON("cn_heartbeat", "cnt", 2, data, "1.00");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ConnectNextException("JSON EXCEPTION", 100);
		} catch (ConnectNextException e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Every command from this class uses the "cnt" type; the mode argument is 0 for requests and 1
	 * or 2 for acks and heartbeats, as passed by each caller.
	 */
	private static String generateConnectionCmd(String command, JSONObject data, int mode, String version) throws ConnectNextException {
		return MetaDataUtils.generateJSON(command, "cnt", mode, data, version);
	}

	/**
	 * sequence_id is counter plus one, so the probes are numbered 1, 2, 3; if building or
	 * encrypting throws, the counter is not advanced and the next tick repeats the same
	 * sequence_id.
	 */
	private static void getCNHeartBeatStatus() {
		try {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("sequence_id", String.valueOf(mGetHeartBeatStatusCounter + 1));
			data.put("reason", "");
			String jsonString = generateConnectionCmd("get_heartbeat_status",
					MetaDataUtils.generateGenericJSON(data), 0, "1.00");
			LogUtil.printQALog(jsonString);
			ConnectionManager.sendData(SymmetricCryptoService.encrypt(jsonString));
			mGetHeartBeatStatusCounter++;
		} catch (ConnectNextException e) {
			e.printStackTrace();
			GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(), e.getMessage());
			GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
		}
	}

	static Timer getHealthTimer() {
		return mHeartBeatTimer;
	}

	static TimerTask getHealthTimerTask() {
		return mHeartBeatTimerTask;
	}

	public static boolean isHeartBeatReceived() {
		return mHeartBeatReceived;
	}

	public static boolean isHeartBeatSent() {
		return mHeartBeatSent;
	}

	/**
	 * data is the whole message; it is turned back into a string because most handlers re-parse it
	 * through MetaDataUtils, and unknown commands are ignored.
	 */
	public static void parseResponse(int connectionId, String command, JSONObject data) throws ConnectNextException {
		String jsonString = data.toString();
		switch (command) {
		case "hu_heartbeat":
			setHUHeartBeatReceived(true);
			mHuHBMsgInstance.receiveHUHeartbeat(data);
			break;
		case "re-establish_connection":
			LogUtil.printQALog(jsonString);
			setHUReEstablishConnection(connectionId, jsonString);
			break;

		case "hu_connection_switch_ntf":
			LogUtil.printQALog(jsonString);
			setHUConnectionSwitchNTF(jsonString, connectionId);
			break;

		case "get_heartbeat_status":
			LogUtil.printQALog(jsonString);
			setHUHeartBeatStatus(jsonString);
			break;
		case "get_heartbeat_status_ack":
			LogUtil.printQALog(jsonString);
			setCNHeartBeatStatusAck(jsonString);
			break;

		case "hu_send_protocol_string":
			LogUtil.printQALog(jsonString);
			setHUSendProtocolString(jsonString);
			break;

		case "hu_update_protocol_string_ack":
			LogUtil.printQALog(jsonString);
			updateHUProtocolString(jsonString);
			break;
		default:
			break;

		}
	}

	/**
	 * Hands outgoing ack JSON to the registered test callback, if any; commands without a case
	 * here are not forwarded.
	 */
	private static void sendTestData(String command, String jsonString) {
		if (mIConnectionTestCallback != null) {
			switch (command) {
			case "re-establish_connection_ack":
				mIConnectionTestCallback.onConnectionReEstablish(jsonString);
				break;
			case "cn_connection_switch_ntf":
				mIConnectionTestCallback.connectionSwitch(jsonString);
				break;
			case "get_heartbeat_status_ack":
				mIConnectionTestCallback.getHartBeatStatus(jsonString);
				break;
			}
		}
	}

	/**
	 * The head unit answered a probe, so both counters reset; the next tick without a heartbeat
	 * counts 1, which is under the limit, so normal heartbeats resume.
	 */
	private static void setCNHeartBeatStatusAck(String data) {
		mGetHeartBeatStatusCounter = 0;
		mMissHeartbeatCount = 0;
	}

	/**
	 * preferred_device true means this device keeps the link and the switch is acked on the same
	 * connection id; false clears discovery and heartbeat state, disconnects that connection and
	 * reports the preferred medium to the UI. A missing key throws JSONException, reported as code
	 * 100.
	 */
	private static void setHUConnectionSwitchNTF(String data, int connectionId) {
		try {
			String extractdata = MetaDataUtils.getCommandData(data);
			JSONObject jsonObj = new JSONObject(extractdata);
			String preferredConn = jsonObj.getString("preferred_conn");
			boolean isPreferredDevice = jsonObj.getBoolean("preferred_device");
			if (isPreferredDevice) {
				LogUtil.d(TAG,"Connected::" + isPreferredDevice);
				Map<String, Object> dataToAck = new HashMap<>();
				dataToAck.put("status", "");
				String ackJson = generateConnectionCmd("cn_connection_switch_ntf", MetaDataUtils.generateGenericJSON(dataToAck), 2, "1.00");
				sendTestData("cn_connection_switch_ntf", ackJson);
				LogUtil.printQALog(ackJson);
				ConnectionManager.sendData(SymmetricCryptoService.encrypt(ackJson), connectionId);
			} else {
				LogUtil.d(TAG,"Disconnected::" + isPreferredDevice);
				Discovery.clear();
				clear();
				ConnectionManager.disConnect(connectionId, "Switchover");
				LogUtil.d(TAG, "Connection terminate because of Connection Switch over, preferred communication media is :" +
						preferredConn);
				GlobalErrorHandler.notifyGlobalErrorUI(100, "Connection terminate because of Connection Switch over, preferred communication media is :"
						+ preferredConn);

			}
		} catch (ConnectNextException e) {
			e.printStackTrace();
			GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(), e.getMessage());
			GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
		} catch (JSONException e) {
			e.printStackTrace();
			GlobalErrorHandler.notifyGlobalErrorUI(100, "JSON EXCEPTION");
		}
	}

	private static void setHUHeartBeatReceived(boolean status) {
		mHeartBeatReceived = status;
	}
	
	/**
	 * Answers the head unit's own probe by echoing its sequence_id with status 0, then restarts
	 * the timer.
	 */
	private static void setHUHeartBeatStatus(String data) {
		try {
			String extractdata = MetaDataUtils.getCommandData(data);
			int sequenceID = MetaDataUtils.getSequenceId(extractdata);
			Map<String, Object> datatoAck = new HashMap<String, Object>();
			datatoAck.put("status", 0);
			datatoAck.put("sequence_id", sequenceID);
			String ackJson = generateConnectionCmd("get_heartbeat_status_ack",
					MetaDataUtils.generateGenericJSON(datatoAck),
					1, "1.00");
			sendTestData("get_heartbeat_status_ack", ackJson);
			LogUtil.printQALog(ackJson);
			ConnectionManager.sendData(SymmetricCryptoService.encrypt(ackJson));

			// Stopping first discards the old Timer and task; startHeartBeat reuses any existing
			// task, and java.util.Timer rejects scheduling a task that was already scheduled.
			stopsHeartBeat();
			startHeartBeat();
		} catch (ConnectNextException e) {
			e.printStackTrace();
			GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(), e.getMessage());
			GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
		}
	}

	private static void setHUReEstablishConnection(int connectionId, String data) {
		try {
			String extractdata = MetaDataUtils.getCommandData(data);
			int sequenceID = MetaDataUtils.getSequenceId(extractdata);
			Map<String, Object> datatoAck = new HashMap<String, Object>();
			datatoAck.put("status", "");
			datatoAck.put("sequence_id", sequenceID);
			String ackJson = generateConnectionCmd("re-establish_connection_ack",
					MetaDataUtils.generateGenericJSON(datatoAck), 1, "1.00");
			sendTestData("re-establish_connection_ack", ackJson);
			LogUtil.printQALog(ackJson);
			ConnectionManager.sendData(SymmetricCryptoService.encrypt(ackJson), connectionId);
			LogUtil.d(TAG, "setHUReEstablishConnection: calling stop heartbeat");
			// The timer is stopped before reconnecting so ticks do not count misses or send
			// heartbeats while the link is reopened.
			stopsHeartBeat();
			// Off the JSON reader thread: disConnect stops (interrupts) that thread, which would skip the reopen.
			new Thread(() -> ConnectionManager.reEstablishConnection(connectionId)).start();
		}catch (ConnectNextException e) {
			e.printStackTrace();
			GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(), e.getMessage());
			GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
		}

	}

	/**
	 * For each local iOS app entry, searches the head unit's list for one equal in all nine
	 * fields; entries with no match are sent via cnUpdateProtocolString. Example: local [A, B],
	 * head unit [A] sends only [B], and if everything matches nothing is sent. JSON errors become
	 * code 1001, and other exceptions are only printed.
	 */
	private static void setHUSendProtocolString(String jsonString) throws ConnectNextException {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			JSONObject dObj = jsonObject.getJSONObject("data");
			JSONArray cloudJsonArray = dObj.getJSONArray("ios_app_detail");
			JSONArray iosjsonArray = CNVCFManager.getiOSAllTPADetailsFromDB();
			JSONArray unmatchedJsonArray = new JSONArray();
			for (int i = 0; i < iosjsonArray.length(); i++) {
				JSONObject iosjsonObject = iosjsonArray.getJSONObject(i);
				boolean valueMatched = false;
				for (int j = 0; j < cloudJsonArray.length(); j++) {

					JSONObject cloudjsonObject = cloudJsonArray.getJSONObject(j);

					if (iosjsonObject.getString("protocol string").equals(cloudjsonObject.getString("protocol string"))
							&& iosjsonObject.getString("bundle_id").equals(cloudjsonObject.getString("bundle_id"))
							&& iosjsonObject.getString("bundle_seed_id").equals(cloudjsonObject.getString("bundle_seed_id"))
							&& iosjsonObject.getString("url_schema").equals(cloudjsonObject.getString("url_schema"))
							&& iosjsonObject.getBoolean("hu_enable") == cloudjsonObject.getBoolean("hu_enable")
							&& iosjsonObject.getBoolean("bt") == cloudjsonObject.getBoolean("bt")
							&& iosjsonObject.getBoolean("usb") == cloudjsonObject.getBoolean("usb")
							&& iosjsonObject.getBoolean("wifi") == cloudjsonObject.getBoolean("wifi")
							&& iosjsonObject.getBoolean("cp") == cloudjsonObject.getBoolean("cp")) {

						valueMatched = true;
						break;
					}

				}
				if (!valueMatched) {

					unmatchedJsonArray.put(iosjsonObject);
				}
				LogUtil.d(TAG ,"Is Strings Matched " + i + " : " +valueMatched);
			}
			if (unmatchedJsonArray.length() > 0) {
				cnUpdateProtocolString(unmatchedJsonArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ConnectNextException("Invalid protocol format", 1001);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void setHeartBeatSent(boolean status) {
		mHeartBeatSent = status;
	}

	public static void setIConnectionTestCallback(IConnectionTestCallback callback) {
		mIConnectionTestCallback = callback;
	}

	/**
	 * The first tick runs one second after the call, then one runs every second. An existing Timer
	 * and task are reused, so callers stop first if a task may already be scheduled, as
	 * setHUHeartBeatStatus does.
	 */
	public static synchronized void startHeartBeat() {
		LogUtil.d(TAG, "startHeartBeat() :: starting mHeartBeatTimer task for heartbeat");
	    if (mHeartBeatTimer == null) {
	      mHeartBeatTimer = new Timer();
	    }
	    if (mHeartBeatTimerTask == null) {
	      mHeartBeatTimerTask = new HeartBeatTimerTask();
	    }
	    if ((mHeartBeatTimer != null) && (mHeartBeatTimerTask != null)) {
	      mHeartBeatTimer.schedule(mHeartBeatTimerTask, 1000L, 1000L);
	    }
	}

	/**
	 * Not synchronized itself; cancelTimeTask provides the locking.
	 */
	public static void stopsHeartBeat() {
		LogUtil.d(TAG, "stopsHeartBeat() :: stopinging mHeartBeatTimer task for heartbeat");
		cancelTimeTask();
	}

	/**
	 * A task that was replaced after a restart can still finish a tick; the identity check under
	 * the class lock keeps such a stale task from cancelling the newer timer, and the result tells
	 * the caller whether it was current.
	 */
	private static synchronized boolean stopIfCurrent(TimerTask task) {
		if (task != mHeartBeatTimerTask) {
			return false;
		}
		stopsHeartBeat();
		return true;
	}

	/**
	 * Each entry must have a protocol string and an integer status, otherwise JSONException is
	 * rethrown as code 1001; a JSON null entry is skipped.
	 */
	private static void updateHUProtocolString(String jsonString) throws ConnectNextException {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			JSONObject dObj = jsonObject.getJSONObject("data");
			JSONArray jArray = dObj.getJSONArray("ios_app_detail");

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jsonObject2 = jArray.getJSONObject(i);
				if (jsonObject2 != null) {
					jsonObject2.getString("protocol string");
					jsonObject2.getInt("status");

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ConnectNextException("Invalid protocol format", 1001);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example of a silent head unit with no data stream: ticks 1 to 3 count misses 1 to 3 and
	 * still send heartbeats, ticks 4 to 6 send probes 1 to 3, and tick 7 stops the timer and
	 * reconnects. While the data stream is alive, heartbeats keep going out however high the miss
	 * count climbs.
	 */
	private static class HeartBeatTimerTask extends  TimerTask {

	    @Override
	    public void run() {
	    	// When the connection is idle the task stops its own timer and marks the heartbeat as
	    	// not sent; it does not reschedule itself.
	    	if (ConnectionManager.getConnectNextConnectionType() != ConnectionType.IDLE) {
	    		// Consuming the flag here means each hu_heartbeat clears the misses for one tick
	    		// only.
	    		if (isHeartBeatReceived()) {
	    			setHUHeartBeatReceived(false);
	    			mMissHeartbeatCount = 0;
	    			mGetHeartBeatStatusCounter = 0;
	    		} else {
	    			mMissHeartbeatCount += 1;
	    		}
	    		if (mMissHeartbeatCount > MAX_MISSED_HEARTBEAT_LIMIT
	    				&& !ConnectionManager.isDataStreamAlive()) {

	    			if (mGetHeartBeatStatusCounter < 3) {
	    				getCNHeartBeatStatus();
	    			} else {
	    				LogUtil.d(TAG, "run: Stopping heartbeat due to missed limit exceed");
	    				// Only the current task may start the reconnect, so a stale task cannot
	    				// trigger a second one.
	    				if (stopIfCurrent(this)) {
	    					ConnectionManager.reEstablishConnection(ConnectionManager
	    							.getConnectNextConnectionType());
	    				}
	    			}
	    		} else {
					String dataToSend = null;
					try {
						// Build or encryption errors are reported to the UI and the cloud before
						// the send below.
						dataToSend = SymmetricCryptoService.encrypt(generateCNHeartBeatJSON());
					} catch (ConnectNextException e) {
						e.printStackTrace();
						GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(), e.getMessage());
						GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
					}
					ConnectionManager.sendData(dataToSend);
					setHeartBeatSent(true);
	    		}
	    	} else {
	    		LogUtil.d(TAG, "TimerTask HeartBeat ::"
	    				+
	    				" can't send as connection manager is not authenticated or disconnected.");
	    		setHeartBeatSent(false);
	    		stopIfCurrent(this);
	    	}
	    }
	}

	/**
	 * Singleton worker that takes hu_heartbeat payloads off the parsing thread, using a queue and
	 * run flag from its superclass, and passes them to GenericTPAInterface on a
	 * background-priority thread.
	 */
	private static class HUHeartbeatMessageHandler
    	extends HUHeartbeatMessageProcessor {
		private static HUHeartbeatMessageHandler mInstance = null;

    	private HUHeartbeatMessageHandler() {
    		LogUtil.d(TAG, "Called HeartbeatMessage constructor");
    		start();
    	}

    	/**
    	 * Synchronized so concurrent first calls create only one instance and so start only one
    	 * worker thread.
    	 */
    	public static synchronized HUHeartbeatMessageHandler getInstance() {
    		if (mInstance == null) {
    			mInstance = new HUHeartbeatMessageHandler();
    		}

    		return mInstance;
    	}

    	public void receiveHUHeartbeat(JSONObject data) {
    		try {
    			// Errors while queueing are only printed, so the payload is dropped.
    			mHUHBMessageTaskQueue.put(data);
    		} catch (Exception genericException) {
    			genericException.printStackTrace();
    		}
    	}

    	/**
    	 * take blocks until a payload arrives; any exception, including an interrupt, is logged
    	 * and the loop continues, so only clearing mExecuteTask ends the thread.
    	 */
    	@Override
    	public void run() {
    		//Set priority to background thread
    		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
    		while (mExecuteTask) {
    			try {
					JSONObject response = mHUHBMessageTaskQueue.take();
					if (response != null) {
						try {
							// Failures from the TPA callback go to the cloud and the head unit,
							// not to the UI.
							GenericTPAInterface.onReceivedTPAHeartBeat(response);
						} catch (ConnectNextException e) {
							LogUtil.printStackTrace(e);
							GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
							GlobalErrorHandler.notifyGlobalErrorHU(e.getErrorCode(), e.getMessage());
						}
					}
				} catch (Exception iException) {
					LogUtil.e(TAG, "InterruptedException # ", iException);
				}
    		}
		}
	}
}
