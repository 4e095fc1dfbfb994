/*
 * Connects third-party apps (TPAs), which register AIDL callbacks, to the remote side reached
 * through ConnectionManager. Outgoing calls check the session status, map a package name to an ID
 * through GenericTPAInterfaceUtils, then build, encrypt and send a GTI JSON request. Incoming
 * responses enter parseResponse, which dispatches by command name to the heartbeat handlers, to
 * BulkDataTransfer, or to a background queue thread that forwards "hu_tpa_data" payloads to a
 * registered ITPADataReceiver. When a callback throws DeadObjectException, most paths drop that
 * receiver from its registration map. Bulk file transfers are staged in the two static descriptor
 * maps, keyed by file GUID, and init fills the package-to-ID mapping that these lookups rely on.
 */
package com.misavex.connectnext.generictpa;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.framework.DiscoveryDataProcessor;
import com.misavex.connectnext.framework.Framework;
import com.misavex.connectnext.metadataproccessor.GlobalErrorHandler;
import com.misavex.connectnext.metadataproccessor.utils.MetaDataUtils;
import com.misavex.connectnext.security.cryptoservice.SymmetricCryptoService;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextapp.aidl.ITPADataReceiver;
import com.misavex.connectnextapp.aidl.ITPAHeartbeatPacketReceiver;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenericTPAInterface {

	private static final String TAG = GenericTPAInterface.class.getSimpleName();

	/**
	 * Holds transfers that sendTPABulkData has staged, keyed by fileGuid, from before the init
	 * request is sent; on failure the entry is removed there. Plain HashMap, so it gives no
	 * synchronization of its own.
	 */
	public static Map<String, BinaryDataTransferModel> tempBulkDataFileDescriptor;
	/**
	 * Searched by getFileId to turn a file name back into its fileGuid for abort and status
	 * requests; nothing in this class adds to it.
	 */
	public static Map<String, BinaryDataTransferModel> bulkDataFileDescriptor;

	static {
		tempBulkDataFileDescriptor = new HashMap<String, BinaryDataTransferModel>();
		bulkDataFileDescriptor = new HashMap<String, BinaryDataTransferModel>();
	}

	/**
	 * Singleton worker thread that drains the inherited mGTIMessageTaskQueue, so "hu_tpa_data"
	 * messages reach the TPA callbacks off the thread that called parseResponse.
	 */
	private static class GTIDataMessageHandler extends GTIDataMessageProcessor {

		private static GTIDataMessageHandler mInstance = null;

		// private constructor restricted to this class itself
		private GTIDataMessageHandler() {
			LogUtil.d(TAG, "Called GTIDataMessageHandler constructor");
			// The thread starts in the constructor, so the instance returned by getInstance is
			// already consuming.
			start();
		}

		// static method to create instance of Singleton class
		public static synchronized GTIDataMessageHandler getInstance() {
			// getInstance is synchronized, so concurrent first calls still create only one
			// instance and start only one thread.
			if (mInstance == null) {
				mInstance = new GTIDataMessageHandler();
			}
			return mInstance;
		}

		/**
		 * Queues a received GTI data message for processing on the handler thread.
		 * 
		 * @param jsonData
		 *            received GTI data message
		 */
		public void receiveGTIData(JSONObject jsonData) {
			try {
				// Any exception from put is printed and that message is dropped; the caller is not
				// told.
				mGTIMessageTaskQueue.put(jsonData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void run() {
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			while (mExecuteTask) {
				try {
					// take blocks until a message arrives, and the loop keeps going for as long as
					// mExecuteTask stays true.
					JSONObject jsonMessage = mGTIMessageTaskQueue.take();
					if (jsonMessage != null) {
						try {
							// Each queued message must carry a "data" object and a "gid" string; a
							// missing field throws inside the inner try, which drops only that
							// message and keeps the loop alive.
							String msgData = jsonMessage.getJSONObject("data").toString();
							String groupId = jsonMessage.getString("gid");
							// The "gid" value is passed into the packageName parameter, where
							// getPckgNmVsGID converts it before the receiver lookup.
							GenericTPAInterface.onReceivedTPAData(groupId, msgData);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					// An interrupt or other failure of take is logged, and the loop goes on while
					// the flag holds.
					LogUtil.e(TAG, "InterruptedException # ", e);
				}
			}
		}
	}

	/**
	 * Created when the class loads, so the worker thread runs as soon as GenericTPAInterface is
	 * first used.
	 */
	private static GTIDataMessageHandler mGTIDataMsgInstance = GTIDataMessageHandler.getInstance();

	/**
	 * To initialize essential properties
	 */
	public static void init() {

		// Add supported TPA package name vs Global ID data in map.
		GenericTPAInterfaceUtils.addPckgNmVsGID("com.misavex.rca", "tsr");
		GenericTPAInterfaceUtils.addPckgNmVsGID("com.misavex.drivepro", "dp");
		GenericTPAInterfaceUtils.addPckgNmVsGID("com.misavex.connectnextappone", "cn");
		GenericTPAInterfaceUtils.addPckgNmVsGID("com.misavex.connectnextappone.hmi", "hd");
		GenericTPAInterfaceUtils.addPckgNmVsGID("com.misavex.w3w", "w3w");
		GenericTPAInterfaceUtils.addPckgNmVsGID("com.misavex.updatemanger", "upm");

	}

	/**
	 * Builds the request JSON with MetaDataUtils, writes the plaintext to the QA log, then returns
	 * the SymmetricCryptoService ciphertext that ConnectionManager.sendData sends. Callers here
	 * pass msgClass 0 for heartbeat control requests and 2 for TPA data.
	 */
	private static String generateGTIRequest(String commandName, String toGUID, JSONObject data, String schemaVersion,
			int msgClass) throws ConnectNextException {
		String gtiRequest = MetaDataUtils.generateJSON(commandName, toGUID, msgClass, data, schemaVersion);

		LogUtil.printQALog(gtiRequest);

		gtiRequest = SymmetricCryptoService.encrypt(gtiRequest);

		return gtiRequest;
	}

	/**
	 * Hands a whole file to one receiver: onReceivedInitBulkTPAData returns a fileId, then the
	 * bytes follow in 512000-byte slices tagged with that fileId, and the last slice has
	 * isLastChunk set. A RemoteException stops delivery partway.
	 */
	private static void sendReceivedFileToTPA(ITPADataReceiver tpaDataReceiver, String fileName, String extension,
			String declaration, byte[] fileData) throws RemoteException {
		long fileId = 0;
		ByteBuffer fileBuffer = null;
		byte[] byteChunk;
		boolean isLastChunk = false;
		int endIndex = 0, startIndex = 0, chunkSize = 512000, chunks = 1;
		// Ceiling division. Example: 1,200,000 bytes gives 2 + 1 = 3 chunks: [0,512000),
		// [512000,1024000) and [1024000,1200000), and the third is flagged last.
		int divider = fileData.length % chunkSize == 0 ? fileData.length / chunkSize
				: (fileData.length / chunkSize) + 1;
		// an empty file is still delivered as a single, final chunk
		if (divider == 0) {
			divider = 1;
		}
		try {
			fileId = tpaDataReceiver.onReceivedInitBulkTPAData(fileName, extension, declaration, fileData.length);
			// The buffer is allocated at exactly fileData.length, so array() is the file content
			// with no slack.
			fileBuffer = ByteBuffer.allocate(fileData.length);
			fileBuffer.put(fileData);
			do {
				// Only the final slice can fall short of chunks * chunkSize, so the end index is
				// clamped to the file length there.
				if (fileBuffer.array().length < chunks * chunkSize) {
					endIndex = fileBuffer.array().length;
				} else {
					endIndex = chunks * chunkSize;
				}
				startIndex = (chunks - 1) * chunkSize;

				// The loop ends once the counter reaches divider, so exactly divider callbacks are
				// made.
				if (divider == chunks) {
					isLastChunk = true;
				}

				// For an empty file both indexes are 0, so a zero-length array is sent with
				// isLastChunk true.
				if (startIndex >= 0 && startIndex <= endIndex) {
					byteChunk = Arrays.copyOfRange(fileBuffer.array(), startIndex, endIndex);
					tpaDataReceiver.onReceivedBulkTPAData(fileId, byteChunk, isLastChunk);
				}

				chunks++;
			} while (isLastChunk == false);
		} catch (RemoteException e) {
			e.printStackTrace();
			// Rethrown so onReceivedBulkTPAData can see a DeadObjectException and drop the
			// receiver.
			throw e;
		}
	}

	/**
	 * Forwards transfer progress to the data receiver found for packageName. With no ID or no
	 * receiver the update is skipped, and a RemoteException is only printed; unlike the status
	 * path, the receiver stays registered.
	 */
	public static void onReceivedBulkDataTransferProgress(String packageName, String guid, String fileName,
			int transferStat, int progressVal, long fileBlockSize, int transferByteRate) {
		String gid = GenericTPAInterfaceUtils.getPckgNmVsGID(packageName);
		try {
			if (!TextUtils.isEmpty(gid)) {
				ITPADataReceiver tpaDataReceiver = null;
				ConcurrentHashMap<String, ITPADataReceiver> tpaDataReceiverMap = GenericTPAInterfaceUtils
						.getmMapTPADataReceiver();
				if (tpaDataReceiverMap != null) {
					tpaDataReceiver = tpaDataReceiverMap.get(gid);
					if (tpaDataReceiver != null)
						tpaDataReceiver.onReceivedBulkDataTransferProgress(guid, fileName, transferStat, progressVal,
								fileBlockSize, transferByteRate);
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void onReceivedBulkDataTransferStatus(String guid, String packageName, int messageId,
			String messageDescription) {
		String gid = GenericTPAInterfaceUtils.getPckgNmVsGID(packageName);
		try {
			if (!TextUtils.isEmpty(gid)) {
				ITPADataReceiver tpaDataReceiver = null;
				ConcurrentHashMap<String, ITPADataReceiver> tpaDataReceiverMap = GenericTPAInterfaceUtils
						.getmMapTPADataReceiver();
				if (tpaDataReceiverMap != null) {
					tpaDataReceiver = tpaDataReceiverMap.get(gid);
					if (tpaDataReceiver != null)
						tpaDataReceiver.onReceivedBulkDataTransferStatus(guid, messageId, messageDescription);
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			if (e instanceof DeadObjectException) {
				// DeadObjectException means the client process is gone, so the entry is removed
				// and later messages no longer go to it.
				GenericTPAInterfaceUtils.removeTPADataReceiver(gid);
			}
		}
	}

	public static void onReceivedBulkTPAData(String packageName, String fileName, String extension, String declaration,
			byte[] fileData) {
		// fileData must be non-null, because its length is read in this log line.
		LogUtil.d(TAG,
				"onReceivedBulkTPAData Called : " + packageName + "file name:: " + fileName + "received size :: "
						+ fileData.length);
		String gid = GenericTPAInterfaceUtils.getPckgNmVsGID(packageName);
		if (!TextUtils.isEmpty(gid)) {
			ITPADataReceiver tpaDataReceiver = null;
			ConcurrentHashMap<String, ITPADataReceiver> tpaDataReceiverMap = GenericTPAInterfaceUtils
					.getmMapTPADataReceiver();
			if (tpaDataReceiverMap != null) {
				tpaDataReceiver = tpaDataReceiverMap.get(gid);
				if (tpaDataReceiver != null) {
					try {
						// The whole file is pushed synchronously on the calling thread, one remote
						// call per chunk.
						sendReceivedFileToTPA(tpaDataReceiver, fileName, extension, declaration, fileData);
					} catch (RemoteException e) {
						e.printStackTrace();
						if (e instanceof DeadObjectException) {
							GenericTPAInterfaceUtils.removeTPADataReceiver(gid);
						}
					}
				}
			}
		}
	}

	/**
	 * A "status" of 0 counts as subscribed. In that case bulk transfers paused for this tpa_id are
	 * resumed first, and then the subscriber is told the result.
	 */
	private static void onReceivedHeartbeatSub(String messageData) {
		LogUtil.d(TAG, "onReceivedTPAHeartBeatSub Called :" + messageData);
		try {
			JSONObject data = new JSONObject(messageData);
			String gid = data.getString("tpa_id");
			boolean isSubscribed = data.getInt("status") == 0;
			if (isSubscribed) {
				BulkDataTransfer.resumeBulkDataTransferProcess(gid);
			}
			// The tpa_id is passed into the packageName parameter, where getPckgNmVsGID converts
			// it into the heartbeat-map key.
			onReceivedTPAHeartBeatSubscriptionStatus(gid, isSubscribed);
		} catch (ConnectNextException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles the reply to getTPAHeartbeatSubscriptionStatus. It reports the same way as
	 * onReceivedHeartbeatSub but does not resume any transfers.
	 */
	private static void onReceivedHeartbeatSubStat(String messageData) {
		LogUtil.d(TAG, "onReceivedTPAHeartBeat Sub Stat Called :" + messageData);
		try {
			JSONObject data = new JSONObject(messageData);
			String gid = data.getString("tpa_id");
			boolean isSubscribed = data.getInt("status") == 0;
			onReceivedTPAHeartBeatSubscriptionStatus(gid, isSubscribed);
		} catch (ConnectNextException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private static void onReceivedHeartbeatUnSub(String messageData) {
		LogUtil.d(TAG, "onReceivedTPAHeartBeatUnSub Called :" + messageData);
		try {
			JSONObject data = new JSONObject(messageData);
			String gid = data.getString("tpa_id");
			boolean isSubscribed = data.getInt("status") == 0;
			// The receiver is told first, while it is still registered under the same converted
			// key that the next two lines remove.
			onReceivedTPAHeartBeatSubscriptionStatus(gid, isSubscribed);
			String pckgNm = GenericTPAInterfaceUtils.getPckgNmVsGID(gid);
			GenericTPAInterfaceUtils.removeTPAHeartbeatReceiver(pckgNm);
		} catch (ConnectNextException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Takes the "gid" from queued messages, converts it with getPckgNmVsGID, and calls
	 * onReceivedTPAData on the matching receiver. A missing map or receiver is only logged.
	 */
	public static void onReceivedTPAData(String packageName, String data) {
		LogUtil.d(TAG, "onReceivedTPAData Called : " + packageName);
		String gid = GenericTPAInterfaceUtils.getPckgNmVsGID(packageName);
		try {
			if (!TextUtils.isEmpty(gid)) {
				ITPADataReceiver tpaDataReceiver = null;
				ConcurrentHashMap<String, ITPADataReceiver> tpaDataReceiverMap = GenericTPAInterfaceUtils
						.getmMapTPADataReceiver();
				if (tpaDataReceiverMap != null) {
					tpaDataReceiver = tpaDataReceiverMap.get(gid);
					if (tpaDataReceiver != null)
						tpaDataReceiver.onReceivedTPAData(data);
					else
						LogUtil.d(TAG, "onReceivedTPAData tpaDataReceiver : null");
				} else
					LogUtil.d(TAG, "onReceivedTPAData tpaDataReceiverMap : null");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			if (e instanceof DeadObjectException) {
				GenericTPAInterfaceUtils.removeTPADataReceiver(gid);
			}
		}
	}

	/**
	 * Expects data.tpa, a list of IDs that are available. For each registered heartbeat receiver,
	 * the map key is converted with getGIDVsPckgNm and the receiver is told whether that ID is in
	 * the list. Example: with tpa ["dp"], only a receiver whose key maps to "dp" gets true, and
	 * every other one gets false.
	 */
	public static void onReceivedTPAHeartBeat(JSONObject message) throws ConnectNextException {
		try {
			ConcurrentHashMap<String, ITPAHeartbeatPacketReceiver> TPAReceivedHeartbeatReceiver = GenericTPAInterfaceUtils
					.getmMapTPAHeartbeatReceiver();
			if (TPAReceivedHeartbeatReceiver != null) {
				// A missing "data" or "tpa" throws JSONException, which is rethrown as
				// ConnectNextException code 100.
				JSONArray JTPAList = message.getJSONObject("data").getJSONArray("tpa");
				ArrayList<String> TPAList = new ArrayList<String>();
				if (JTPAList != null) {
					for (int i = 0; i < JTPAList.length(); i++) {
						TPAList.add(JTPAList.getString(i));
					}
				}
				// ConcurrentHashMap iteration is weakly consistent, so removing a dead receiver
				// inside this loop does not break it, and one failing receiver does not stop the
				// rest.
				for (Map.Entry<String, ITPAHeartbeatPacketReceiver> entry : TPAReceivedHeartbeatReceiver.entrySet()) {
					try {
						boolean isAvailable = TPAList.contains(GenericTPAInterfaceUtils.getGIDVsPckgNm(entry.getKey()));
						ITPAHeartbeatPacketReceiver receiver = entry.getValue();
						if (receiver != null) {
							receiver.onReceivedTPAHeartBeat(isAvailable);
						}
					} catch (RemoteException e) {
						e.printStackTrace();
						if (e instanceof DeadObjectException) {
							GenericTPAInterfaceUtils.removeTPAHeartbeatReceiver(entry.getKey());
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ConnectNextException("JSON EXCEPTION", 100);
		} catch (NullPointerException e) {
			// Covers a null message, among other null cases, and is rethrown as code 101.
			e.printStackTrace();
			throw new ConnectNextException("NULL POINTER EXCEPTION", 101);
		}
	}

	/**
	 * The argument is converted with getPckgNmVsGID, and only a heartbeat receiver registered
	 * under the result is notified; otherwise nothing happens.
	 */
	public static void onReceivedTPAHeartBeatSubscriptionStatus(String packageName, boolean isSuccess) {
		String pckgNm = GenericTPAInterfaceUtils.getPckgNmVsGID(packageName);
		try {
			ConcurrentHashMap<String, ITPAHeartbeatPacketReceiver> TPAReceivedHeartbeatReceiver = GenericTPAInterfaceUtils
					.getmMapTPAHeartbeatReceiver();
			if (TPAReceivedHeartbeatReceiver != null) {
				if (TPAReceivedHeartbeatReceiver.get(pckgNm) != null)
					TPAReceivedHeartbeatReceiver.get(pckgNm).onReceivedTPAHeartBeatSubscriptionStatus(isSuccess);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			if (e instanceof DeadObjectException) {
				GenericTPAInterfaceUtils.removeTPAHeartbeatReceiver(pckgNm);
			}
		}
	}

	public static void parseResponse(int connectionType, String commandName, String msgGuid, JSONObject response)
			throws ConnectNextException {
		try {
			// Every command needs a "data" object, read before the switch; without it the method
			// throws ConnectNextException 100 even for commands it would ignore.
			String data = response.getJSONObject("data").toString();
			LogUtil.printQALog(response.toString());
			switch (commandName) {
			case "hu_tpa_heartbeat_sub":
				onReceivedHeartbeatSub(data);
				break;

			case "hu_tpa_heartbeat_sub_status":
				onReceivedHeartbeatSubStat(data);
				break;

			case "hu_tpa_heartbeat_unsub":
				onReceivedHeartbeatUnSub(data);
				break;
			case "hu_tpa_data":
				// The whole response is queued, because the worker reads both "data" and "gid"
				// from it. This is the only case handled asynchronously; the rest run on the
				// caller's thread.
				mGTIDataMsgInstance.receiveGTIData(response);
				break;
			case "init_bulk_transfer":
				BulkDataTransfer.onReceivedInitBulkTransfer(msgGuid, data);
				break;
			case "start_transfer":
				Log.d(TAG, "STRT_BULK_TRANSFER:bulk  " + data);
				BulkDataTransfer.onReceivedStartBulkTransfer(msgGuid, data);
				break;
			case "resume_bulk_transfer":
				Log.d(TAG, "RESUME_BULK_TRANSFER:bulk  " + data);
				BulkDataTransfer.onReceivedResumeBulkTransfer(msgGuid, data);
				break;
			case "resume_bulk_transfer_ack":
				Log.d(TAG, "RESUME_BULK_TRANSFER_ACK:bulk:  " + data);
				BulkDataTransfer.onReceivedResumeBulkTransferAck(msgGuid, data);
				break;
			case "get_transfer_status":
				Log.d(TAG, "GET_BULK_TRANSFER_STAT:bulk:  " + data);
				BulkDataTransfer.onReceivedGetBulkTransferStat(msgGuid, data);
				break;
			case "get_transfer_status_ack":
				Log.d(TAG, "GET_BULK_TRANSFER_STAT_ACK:bulk:  " + data);
				BulkDataTransfer.onReceivedGetBulkTransferStatAck(msgGuid, data);
				break;
			case "finish_bulk_transfer":
				Log.d(TAG, "FINISH_BULK_TRANSFER:bulk:  " + data);
				BulkDataTransfer.onReceivedFinishBulkTransfer(msgGuid, data);
				break;
			case "finish_bulk_transfer_ack":
				Log.d(TAG, "FINISH_BULK_TRANSFER_ACK:bulk:  " + data);
				LogUtil.d(TAG, "Alex FINISH_BULK_TRANSFER_ACK is called");
				BulkDataTransfer.onReceivedFinishBulkTransferAck(msgGuid, data);
				break;
			case "abort_bulk_transfer":
				Log.d(TAG, "ABORT_BULK_TRANSFER:bulk : " + data);
				LogUtil.d(TAG, "Alex ABORT_BULK_TRANSFER is called: ");
				BulkDataTransfer.onReceivedAbortBulkTransfer(msgGuid, data);
				break;
			case "abort_bulk_transfer_ack":
				LogUtil.d(TAG, "Alex ABORT_BULK_TRANSFER_ACK is called");
				BulkDataTransfer.onReceivedAbortBulkTransferAck(msgGuid, data);
				break;
			// Unknown command names are silently ignored.
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ConnectNextException("JSON EXCEPTION", 100);
		}
	}

	/**
	 * 
	 * @param msgGuid
	 *            is package name for TPA
	 * @param fileGuid
	 *            key under which the transfer is registered
	 * @param dataKey
	 *            key of the packet size limit in the "data_size" discovery data
	 * @param fileName
	 *            name of the file to transfer
	 * @param fileData
	 *            file content
	 * @return true if the bulk transfer was initiated
	 */
	public static boolean sendTPABulkData(String msgGuid, String fileGuid, String dataKey, String fileName,
			byte[] fileData) {
		// Starts an outgoing bulk transfer. It needs a live session and either one of the listed
		// packages or a registered heartbeat receiver for msgGuid. It reads the packet limit from
		// discovery data, stages a BinaryDataTransferModel, then asks BulkDataTransfer to send the
		// init request. true only means the init was accepted for sending.
		boolean isSuccess = false;
		boolean isNativeApp = false;

		isSuccess = ConnectionManager.getConnectNextSessionConnectionStatus();
		
		if(isSuccess && (msgGuid.equalsIgnoreCase("com.misavex.connectnextappone") || msgGuid.equalsIgnoreCase("com.misavex.connectnextappone.hmi")
				|| msgGuid.equalsIgnoreCase("com.misavex.w3w") || msgGuid.equalsIgnoreCase("com.misavex.updatemanger"))) {
			// These packages skip the heartbeat-subscription check below.
			isNativeApp = true;
		}
		
		if (isSuccess && (isNativeApp || GenericTPAInterfaceUtils.getmMapTPAHeartbeatReceiver().containsKey(msgGuid))) {

			String messageGUID = GenericTPAInterfaceUtils.getGIDVsPckgNm(msgGuid);
			int packetLengthLimit = 0;
			try {
				// The "data_size" discovery entry is JSON whose value under dataKey is a numeric
				// string. A parse failure leaves the limit at 0, and the method then returns
				// false.
				JSONObject obj = new JSONObject(DiscoveryDataProcessor.getDiscoveryData("data_size"));
				packetLengthLimit = Integer.parseInt(obj.getString(dataKey));
			} catch (JSONException e) {
				e.printStackTrace();
				GlobalErrorHandler.notifyGlobalErrorCloud(100, "JSON EXCEPTION");
				GlobalErrorHandler.notifyGlobalErrorUI(100, "JSON EXCEPTION");
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if (packetLengthLimit != 0) {
				// usable payload per packet after separators and the 66-byte protocol overhead
				int dataLimit = packetLengthLimit - (CommandNameConstants.BINARY_PROTOCOL_PACKET_SEPARATOR.length * 2
						+ 66);
				// Ceiling division of the file by the per-packet payload. Example: if dataLimit is
				// 1000, a 2500-byte file gives 2 + 1 = 3 parts. A limit no larger than the
				// overhead makes dataLimit zero or negative, and zero throws ArithmeticException
				// here.
				int totalParts = 0;
				if (fileData.length % dataLimit == 0)
					totalParts = fileData.length / dataLimit;
				else
					totalParts = (fileData.length / dataLimit) + 1;
				BinaryDataTransferModel binaryDataTransferModel = new BinaryDataTransferModel(fileName, dataKey,
						fileData.length, packetLengthLimit, totalParts, (short) 1, fileGuid,
						messageGUID, fileData, dataLimit, true);
				// Staged before initBulkTransfer runs, so the model is already in place when that
				// call or its replies need it.
				tempBulkDataFileDescriptor.put(fileGuid, binaryDataTransferModel);
				try {
					isSuccess = BulkDataTransfer.initBulkTransfer(messageGUID, fileGuid, fileName, dataKey,
							String.valueOf(fileData.length), String.valueOf(packetLengthLimit),
							String.valueOf(totalParts));
				} catch (ConnectNextException e) {
					isSuccess = false;
					GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
					GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(), e.getMessage());
				}
				if (!isSuccess) {
					// On failure the staged entry and any timers kept for this fileGuid are
					// released, so a retry with the same fileGuid starts fresh.
					tempBulkDataFileDescriptor.remove(fileGuid);
					BulkDataTransfer.releaseBulkDataTransferTimers(fileGuid);
				}
			} else {
				isSuccess = false;
			}
		} else {
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * Only registers the callback locally; no session check and no request to the remote side.
	 */
	public static boolean subscribeTPAData(String packageName, ITPADataReceiver tpaDataReceiver) {
		LogUtil.d(TAG, "subscribeTPAData Called : " + packageName);
		return GenericTPAInterfaceUtils.addTPADataReceiver(packageName, tpaDataReceiver);
	}

	/**
	 * Registers the callback first, then sends "cn_tpa_heartbeat_sub" carrying the mapped ID. A
	 * send that returns false rolls the registration back; on a ConnectNextException the receiver
	 * stays registered and false is returned.
	 */
	public static boolean subscribeTPAHeartbeat(String packageName, ITPAHeartbeatPacketReceiver HeartbeatReceiver) {
		LogUtil.d(TAG, "subscribeTPAHeartbeat Called :" + packageName);
		boolean isSuccess = false;
		isSuccess = ConnectionManager.getConnectNextSessionConnectionStatus();
		if (isSuccess) {
			String guid = GenericTPAInterfaceUtils.getGIDVsPckgNm(packageName);
			if (!TextUtils.isEmpty(guid)) {
				isSuccess = GenericTPAInterfaceUtils.addTPAHeartbeatReceiver(packageName, HeartbeatReceiver);
				if (isSuccess) {
					Map<String, Object> message = new HashMap<String, Object>();
					message.put("tpa_id", guid);
					try {
						isSuccess = ConnectionManager.sendData(generateGTIRequest(
								"cn_tpa_heartbeat_sub", "gti",
								MetaDataUtils.generateGenericJSON(message), "1.00", 0));
						if (!isSuccess) {
							GenericTPAInterfaceUtils.removeTPAHeartbeatReceiver(packageName);
						}
					} catch (ConnectNextException e) {
						isSuccess = false;
						e.printStackTrace();
						GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
						GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(), e.getMessage());
					}
				}
			} else {
				isSuccess = false;
			}
		}
		return isSuccess;
	}

	/**
	 * Local removal only; no request is sent.
	 */
	public static boolean unsubscribeTPAData(String packageName) {
		LogUtil.d(TAG, "unsubscribeTPAData Called : " + packageName);
		return GenericTPAInterfaceUtils.removeTPADataReceiver(packageName);
	}

	/**
	 * Sends the unsubscribe request but leaves the heartbeat receiver registered. It is removed in
	 * onReceivedHeartbeatUnSub once the "hu_tpa_heartbeat_unsub" reply arrives, after being told
	 * the status.
	 */
	public static boolean unsubscribeTPAHeartbeat(String packageName) {
		LogUtil.d(TAG, "unsubscribeTPAHeartbeat Called : " + packageName);
		boolean isSuccess = false;
		isSuccess = ConnectionManager.getConnectNextSessionConnectionStatus();
		if (isSuccess) {
			Map<String, Object> message = new HashMap<String, Object>();
			message.put("tpa_id", GenericTPAInterfaceUtils.getGIDVsPckgNm(packageName));
			try {
				isSuccess = ConnectionManager.sendData(generateGTIRequest("cn_tpa_heartbeat_unsub",
						"gti", MetaDataUtils.generateGenericJSON(message),
						"1.00", 0));
			} catch (ConnectNextException e) {
				isSuccess = false;
				e.printStackTrace();
				GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
				GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(), e.getMessage());
			}
		}
		return isSuccess;
	}

	/**
	 * message must be valid JSON: invalid text reports error 100 and returns false. An unmapped
	 * package reports 4002 to the cloud handler only. Otherwise it is sent as msgClass 2,
	 * addressed to the mapped ID.
	 */
	public static boolean sendTPAData(String packageName, String message) {
		boolean isSuccess = false;
		isSuccess = ConnectionManager.getConnectNextSessionConnectionStatus();
		if (isSuccess) {
			try {
				JSONObject data = new JSONObject(message);
				String guid = GenericTPAInterfaceUtils.getGIDVsPckgNm(packageName);
				if (!TextUtils.isEmpty(guid)) {
					LogUtil.d(TAG, "sendTPAData json :" + message);
					isSuccess = ConnectionManager.sendData(
							generateGTIRequest("cn_tpa_data", guid, data,
									"1.00", 2));

				} else {
					isSuccess = false;
					LogUtil.d(TAG,"Wrong package name received in GTI");
					GlobalErrorHandler.notifyGlobalErrorCloud(4002,"Received wrong package name "+packageName);
				}
			} catch (JSONException e) {
				isSuccess = false;
				e.printStackTrace();
				GlobalErrorHandler.notifyGlobalErrorCloud(100, "JSON EXCEPTION");
				GlobalErrorHandler.notifyGlobalErrorUI(100, "JSON EXCEPTION");
			} catch (ConnectNextException e) {
				isSuccess = false;
				e.printStackTrace();
				GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
				GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(), e.getMessage());
			}
		}
		return isSuccess;
	}

	/**
	 * Sends nothing itself; it only records the mapped ID through addmTPASentHeartbeat and returns
	 * that call's result.
	 */
	public static boolean sendTPAHeartbeat(String packageName) {
		boolean isSuccess = false;
		isSuccess = ConnectionManager.getConnectNextSessionConnectionStatus();
		if (isSuccess) {
			String guid = GenericTPAInterfaceUtils.getGIDVsPckgNm(packageName);
			if (!TextUtils.isEmpty(guid)) {
				isSuccess = GenericTPAInterfaceUtils.addmTPASentHeartbeat(guid);
			} else {
				isSuccess = false;
			}
		}
		return isSuccess;
	}

	/**
	 * This method is used to abort bulk data transfer process
	 * 
	 * @param packageName
	 *            This is a package name of TPA which requesting for bulk
	 *            abortment of file
	 * @param fileName
	 *            This is a file name which need to abort from sending
	 * @return If bulk transfer abort successfully then return true.
	 */
	public static boolean abortTPABulkData(String packageName, String fileName) {
		// Succeeds only with a live session and a file name found in bulkDataFileDescriptor; an
		// unknown name returns false without contacting the remote side.
		boolean result = false;
		Log.d(TAG, " abortTPABulkData is called");
		Log.d(TAG, " abortTPABulkData is called file name:" + fileName);
		Log.d(TAG, " abortTPABulkData is called package name:" + packageName);
		if (ConnectionManager.getConnectNextSessionConnectionStatus()) {
			String messageGUID = GenericTPAInterfaceUtils.getGIDVsPckgNm(packageName);
			// getFileId returns the first entry with a matching name, so with duplicate names the
			// pick depends on HashMap iteration order.
			String token = getFileId(fileName);
			if (!token.equalsIgnoreCase("")) {
				result = BulkDataTransfer.abortBulkTransfer(messageGUID, token);
			}
		}
		return result;
	}

	/**
	 * Sends a status query for the file's transfer; true means the query went out, and the answer
	 * arrives later as "get_transfer_status_ack" through parseResponse.
	 */
	public static boolean getTPABulkDataTransferStat(String packageName, String fileName) {
		boolean result = false;
		if (ConnectionManager.getConnectNextSessionConnectionStatus()) {
			String messageGUID = GenericTPAInterfaceUtils.getGIDVsPckgNm(packageName);
			String token = getFileId(fileName);
			if (!token.equalsIgnoreCase("")) {
				try {
					if (!TextUtils.isEmpty(messageGUID) && !TextUtils.isEmpty(token)) {
						result = BulkDataTransfer.startBulkTransferStat(messageGUID, token);
					}
				} catch (ConnectNextException e) {
					result = false;
					e.printStackTrace();
					GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
					GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(), e.getMessage());
				}
			}
		}
		return result;
	}

	/**
	 * Linear scan that maps a file name back to its fileGuid key; "" means no match, which both
	 * callers check for.
	 */
	private static String getFileId(String fileName) {
		LogUtil.d(TAG, "getFileId() :: " + fileName);
		if (bulkDataFileDescriptor != null) {
			for (Map.Entry<String, BinaryDataTransferModel> entry : bulkDataFileDescriptor.entrySet()) {
				BinaryDataTransferModel bulkDataModel = entry.getValue();
				if (bulkDataModel.getFileName().equals(fileName)) {
					return entry.getKey();
				}
			}
		}
		return "";
	}

	/**
	 * This method is used to get TPA data subscription status.
	 * 
	 * @param packageName
	 *            TPA package name
	 */
	public static boolean getTPADataSubscriptionStatus(String packageName) {
		// Checks only the local receiver map, with no session check, so it can report true while
		// disconnected.
		boolean result = true;
		LogUtil.d(TAG, "getTPADataSubscriptionStatus Called : " + packageName);
		if (!GenericTPAInterfaceUtils.getmMapTPADataReceiver().containsKey(packageName)) {
			result = false;
		}
		return result;
	}

	/**
	 * This method is used to get TPA Hearbeat subscription status.
	 * 
	 * @param packageName
	 *            TPA package name
	 */
	public static boolean getTPAHeartbeatSubscriptionStatus(String packageName) {
		// true means the "cn_tpa_heartbeat_sub_status" query was sent for a locally registered
		// receiver. The actual status comes back asynchronously through
		// onReceivedHeartbeatSubStat.
		boolean result = false;
		LogUtil.d(TAG, "getTPAHeartbeatSubscriptionStatus Called : " + packageName);
		result = ConnectionManager.getConnectNextSessionConnectionStatus();
		if (result) {
			if (GenericTPAInterfaceUtils.getmMapTPAHeartbeatReceiver().containsKey(packageName)) {
				Map<String, Object> message = new HashMap<>();
				result = true;
				message.put("tpa_id", GenericTPAInterfaceUtils.getGIDVsPckgNm(packageName));
				try {
					result = ConnectionManager.sendData(generateGTIRequest(
							"cn_tpa_heartbeat_sub_status", "gti",
							MetaDataUtils.generateGenericJSON(message), "1.00",
							0));
				} catch (ConnectNextException e) {
					result = false;
					e.printStackTrace();
					GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
					GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(), e.getMessage());
				}
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * This method returns the discovery details for the given TPA package name
	 * 
	 * @param pkgNm
	 *            TPA package name
	 * @param key
	 *            Key information
	 */
	public static String tpaDiscovery(String pkgNm, String key) {
		String discoveryData = "";
		// pkgNm must be non-null. Unknown packages, like the two handled explicitly below, get an
		// empty string.
		if (pkgNm.equalsIgnoreCase("com.misavex.drivepro")) {
			discoveryData = Framework.getDPDetails();				
		} else if(pkgNm.equalsIgnoreCase("com.misavex.rca") ||
				pkgNm.equalsIgnoreCase("com.misavex.connectnextappone")){
			discoveryData = "";
		} else if(pkgNm.equalsIgnoreCase("com.misavex.connectnextappone.hmi")){
			discoveryData = Framework.getHMIDetails();
		} else if(pkgNm.equalsIgnoreCase("com.misavex.w3w")){
			discoveryData = Framework.getW3WDetails();
		} else if(pkgNm.equalsIgnoreCase("com.misavex.updatemanger")){
			discoveryData = Framework.getUpdateMangerDetails();
		}
		return discoveryData;
	}

}
