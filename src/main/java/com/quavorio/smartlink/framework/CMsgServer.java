/*
 * A process-wide message hub that routes comma-separated text messages to registered
 * CMsgRcvrThread receivers, keyed by the text before the first comma. Asynchronous messages are
 * wrapped in an Android Message and handed to a Handler owned by a dedicated Looper thread, which
 * is started when the single instance is built. That thread calls every async subscriber of the
 * event and, for external traffic, forwards the message to the RPC interface if one is set.
 * Synchronous messages are delivered on the caller's thread to at most one subscriber per event,
 * and that subscriber's reply is returned.
 */
package com.quavorio.smartlink.framework;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Hashtable;

public class CMsgServer implements Runnable {
	private static final String TAG = "CMsgServer";
	private static final boolean DEBUG = false;

	public enum eMsgType {
		SYNC, ASYNC
	};

	/**
	 * Interface types carried in Message.what: INTERNAL stays local, while EXTERNAL and ALL are
	 * also forwarded over RPC by the async handler; postSyncMsg acts only on INTERNAL.
	 */
	public static final int INTERNAL = 0;
	public static final int EXTERNAL = 1;
	public static final int ALL = 2;
	private Handler m_asyncHandler;
	private CRPCInterface m_rpc;

	/**
	 * Name strings; dispatch matches the leading comma-separated field of a message exactly
	 * against subscribed names, so a name containing a comma could never be matched.
	 */
	public static final String STOP_MIRRORING = "Stop_mirroring";
	public static final String WAIT_FOR_CONN_RESPONSE = "Wait_For_Conn_Response";
	public static final String BT_DN = "BT_Dn";
	public static final String BT_UP = "BT_Up";
	public static final String LINK_DN = "Link_Dn";
	public static final String LINK_UP = "Link_Up";
	public static final String HTS_CONN_DN = "HTS_Conn_Dn";
	public static final String HTS_CONN_UP = "HTS_Conn_Up";
	public static final String SRVC_REG_SUCESS = "Srvc_Reg_Sucess";
	public static final String SRVC_ALREADY_REGISTERED = "Srvc_Already_Registered";
	public static final String SRVC_CONN_SUCCESS = "Srvc_Conn_Success";
	public static final String SRVC_AVAILABLE = "Srvc_Available";
	public static final String SRVC_UNAVAILABLE = "Srvc_Unavailable";
	public static final String REQ_CON_AVAILABILITY = "Req_Con_Availability";
	public static final String CONN_AVAILABLE = "Conn_Available";
	public static final String CONN_UNAVAILABLE = "Conn_Unavailable";
	public static final String REQ_REMOTE_CLIENT_CON = "Req_Remote_Client_Con";
	public static final String REQ_REMOTE_CLIENT_DISCON = "Req_Remote_Client_Discon";
	public static final String REQ_PHONE_STATUS = "Req_Phone_Status";
	public static final String REQ_CON_LOCAL_CLIENT = "Req_Con_Local_Client";
	public static final String REQ_DISCON_LOCAL_CLIENT = "Req_Discon_Local_Client";
	public static final String REQ_REG_LOCAL_SRVC = "Req_Reg_Local_Srvc";
	public static final String REQ_SRVC_AVAILABILITY = "Req_Srvc_Availability";
	public static final String REQ_AUTH_INFO = "Req_Auth_info";
	public static final String REQ_UNREG_LOCAL_SRVC = "Req_Unreg_Local_Srvc";
	public static final String REQ_MIRRORING = "Req_Mirroring";
	public static final String RESP_MIRRORING = "Resp_Mirroring";
	public static final String LOCK_STATUS = "LockStatus";
	public static final String CALL_STATUS = "CallStatus";
	public static final String PHONE_STATUS_UPDATE = "Phone_Status_Update";
	public static final String LAUNCH_APP = "Launch_this_app";
	public static final String RESP_LAUNCH_APP = "Resp_Launch_this_app";
	public static final String BRING_ANDROID_APP_TO_FOREGROUND = "Bring_Android_App_To_Foreground";
	public static final String DISCON_MIRRORING = "Discon_Mirroring";
	public static final String SL_REQ_INF_DEV_DETAILS = "Sl_Req_Inf_Dev_Details";
	public static final String SL_INF_DEV_DETAILS = "Sl_Inf_Dev_Details";
	public static final String SL_REQ_MOB_DEV_DETAILS = "Sl_Req_Mob_Dev_Details";
	public static final String SL_MOB_DEV_DETAILS = "Sl_Mob_Dev_Details";
	public static final String SL_SUPPORTED_APP_RESET = "Sl_Supported_App_Reset";
	public static final String SL_SUPPORTED_APP_UPDATE = "Sl_Supported_App_Update";
	public static final String SL_SUPPORTED_APP_ICON = "Sl_Supported_App_Icon";
	public static final String SL_SUPPORTED_APP_ACK = "Sl_Supported_App_Ack";
	public static final String SL_SUPPORTED_APPS = "Sl_Supported_Apps";

	public static final String RENEW_REG_LOCAL_SRVC = "Renew_Reg_Local_Srvc";
	/**
	 * The Looper thread sets this once m_asyncHandler exists; postAsyncMsg waits on the instance
	 * until it is true.
	 */
	private boolean m_isHandlerStarted = false;
	public static final String MODE_MIRRORING = "Mirroring_mode";
	public static final String MODE_NONMIRRORING = "NonMirroring_mode";
	public static final String MODE_HYBRID = "Hybrid_mode";

	public static final String RESP_SRVC_AVAILABLE = "Resp_Srvc_Available";
	public static final String RESP_SRVC_NOT_AVAILABLE ="Resp_Srvc_Not_Available";
	public static final String RESP_CON_AVAILABLE = "Resp_Con_Available";
	public static final String RESP_CON_NOT_AVAILABLE = "Resp_Con_Not_Available";
	public static final String RESP_REMOTE_CLIENT_CON = "Resp_Remote_Client_Con";
	public static final String RESP_REMOTE_CLIENT_DISCON = "Resp_Remote_Client_Discon";
	
    public static final String BT_PROFILE_STATE_UNKNOWN = "-1";
    
    public static final String DEV_CONN_AVAILABLE = "Dev_Conn_Available";
    public static final String DEV_CONN_NOT_AVAILABLE = "Dev_Conn_Not_Available";
    
    /**
     * All async subscribers of one event name, in subscription order; the same receiver may appear
     * more than once.
     */
    public class subscribeElem {
		public String EventName;
		public ArrayList<CMsgRcvrThread> subscribers;

		public subscribeElem() {
			subscribers = new ArrayList<CMsgRcvrThread>();
		}
	}

	/**
	 * Maps an event name to its async subscriber list; an entry is removed when its list empties.
	 */
	private Hashtable<String, subscribeElem> AsyncSubscriberMap;
	/**
	 * Maps an event name to the one sync receiver for it.
	 */
	private Hashtable<String, CMsgRcvrThread> SyncSubscriberMap;
	private Thread AsyncMsgThread;

	private static CMsgServer self = null;

	/**
	 * Because the thread starts here, run can begin before GetInstance has stored the instance.
	 */
	private CMsgServer() {
		AsyncSubscriberMap = new Hashtable<String, subscribeElem>();
		SyncSubscriberMap = new Hashtable<String, CMsgRcvrThread>();
		AsyncMsgThread = new Thread(this);
		AsyncMsgThread.start();
	}

	/**
	 * Synchronized, so concurrent first calls build only one instance and one thread.
	 */
	public static synchronized CMsgServer GetInstance() {
		if (null == self) {
			self = new CMsgServer();
		}
		return self;
	}

	/**
	 * Returns the live subscriber list, not a copy, or null when no one has subscribed to the
	 * name.
	 */
	public ArrayList<CMsgRcvrThread> getAsyncMsgRcvrObj(String SubscribeName) {
		synchronized (AsyncMsgThread) {
			subscribeElem elem = AsyncSubscriberMap.get(SubscribeName);
			if (null == elem)
				return null;
			else {
				return (elem.subscribers);
			}
		}
	}

	public CMsgRcvrThread getSyncMsgRcvrObj(String SubscribeName) {
		synchronized (SyncSubscriberMap) {
			return SyncSubscriberMap.get(SubscribeName);
		}
	}

	/**
	 * Packs the text under the ASYNC_MSG key with ifcType as what, blocks until the handler thread
	 * is ready, then queues it. Delivery happens later on that thread, in posting order.
	 */
	public void postAsyncMsg(String message, int ifcType) {
		Message msgObj = null;
		Bundle b = new Bundle();
		b.putString("ASYNC_MSG", message);
		msgObj = new Message();
		msgObj.setData(b);
		msgObj.what = ifcType;
		synchronized (self) {
			// Block until the handler thread has created its Handler
			while (false == m_isHandlerStarted) {
				try {
					self.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		m_asyncHandler.sendMessage(msgObj);
	}

	/**
	 * Delivers on the caller's thread: the whole message goes to the sync receiver named by its
	 * first comma field. The reply is returned, or an empty string when no receiver is registered
	 * or ifcType is not INTERNAL. For example, "Req_Phone_Status,1" is looked up as
	 * Req_Phone_Status.
	 */
	public String postSyncMsg(String message, int ifcType) {
		String[] strArray;
		CMsgRcvrThread msgRcvr = null;
		String retval = "";
		switch (ifcType) {
		case INTERNAL:
			strArray = message.split(",", 0);
			msgRcvr = getSyncMsgRcvrObj(strArray[0]);
			if (null != msgRcvr)
				retval = msgRcvr.handleSyncMsg(message);
			break;
		case EXTERNAL:
			break;
		}
		return retval;
	}

	/**
	 * Body of the hub thread: it prepares a Looper, builds the Handler on it, signals readiness,
	 * then loops processing queued messages.
	 */
	@Override
	public void run() {
		Looper.prepare();

		m_asyncHandler = new Handler() {
			public void handleMessage(Message msg) {
				int ifcType = msg.what;
				String message = msg.getData().getString("ASYNC_MSG");
				String[] strArray;
				switch (ifcType) {
				case INTERNAL:
					// Limit 2 splits only at the first comma, and the receivers still get the full
					// text.
					strArray = message.split(",", 2);
					if (strArray.length > 0) {
						ArrayList<CMsgRcvrThread> SubscriberList = getAsyncMsgRcvrObj(strArray[0]);
						if (null != SubscriberList) {
							int idx = 0;
							while (idx < SubscriberList.size()) {
								SubscriberList.get(idx).handleAsyncMsg(message);
								idx++;
							}
						}
					}
					break;
				// Same local delivery as INTERNAL, plus forwarding over RPC when setRpc has
				// supplied an interface.
				case EXTERNAL:
				case ALL:
					strArray = message.split(",", 2);
					if (strArray.length > 0) {
						ArrayList<CMsgRcvrThread> SubscriberList = getAsyncMsgRcvrObj(strArray[0]);
						if (null != SubscriberList) {
							int idx = 0;
							while (idx < SubscriberList.size()) {
								SubscriberList.get(idx).handleAsyncMsg(message);
								idx++;
							}
						}
					}
					if(null != m_rpc)
					{
						m_rpc.sendExternalAsyncMsg(message);
					}
					break;
				}

			}
		};

		// If the instance is not yet stored there is no monitor to notify, so only the flag is
		// set; a later postAsyncMsg sees it true and skips the wait.
		if (null != self) {
			synchronized (self) {
				m_isHandlerStarted = true;
				self.notify();
			}
		} else {
			m_isHandlerStarted = true;
		}
		Looper.loop();
	}

	
	/**
	 * Without an RPC interface, EXTERNAL and ALL messages reach only local subscribers.
	 */
	public void setRpc(CRPCInterface m_rpc) {
		this.m_rpc = m_rpc;
	}

	/**
	 * SYNC keeps the first receiver per event and ignores later ones; ASYNC appends, so repeated
	 * calls give repeated delivery. srvcName and srvcId are not used, and the result is always 0.
	 */
	public int subscribeMsg(eMsgType msgType, String eventName, String srvcName,
			String srvcId, CMsgRcvrThread subscriber) {
		switch (msgType) {
		case SYNC:
			synchronized (SyncSubscriberMap) {
				if (null == SyncSubscriberMap.get(eventName))
					SyncSubscriberMap.put(eventName, subscriber);
			}
			break;
		case ASYNC:
			synchronized (AsyncSubscriberMap) {
				subscribeElem elem = AsyncSubscriberMap.get(eventName);
				if (null == elem) {
					elem = new subscribeElem();
					elem.EventName = eventName;
					elem.subscribers.add(subscriber);
					AsyncSubscriberMap.put(eventName, elem);
				} else {
					elem.subscribers.add(subscriber);
				}
			}
			break;
		}
		return 0;

	}

	/**
	 * SYNC removes the event's receiver whatever subscriber is passed; ASYNC removes one
	 * occurrence of the subscriber and drops the event when none remain. The result is always 0.
	 */
	public int unSubscribeMsg(eMsgType msgType, String eventName,
			CMsgRcvrThread subscriber) {
		switch (msgType) {
		case SYNC:
			synchronized (SyncSubscriberMap) {
				if (null != SyncSubscriberMap.get(eventName))
					SyncSubscriberMap.remove(eventName);
			}
			break;
		case ASYNC:
			synchronized (AsyncSubscriberMap) {
				subscribeElem elem = AsyncSubscriberMap.get(eventName);
				if (null != elem) {
					if (elem.subscribers.remove(subscriber)) {
						if (0 == elem.subscribers.size()) {
							AsyncSubscriberMap.remove(eventName);
						}
					}
				}
			}
			break;
		}
		return 0;
	}

}
