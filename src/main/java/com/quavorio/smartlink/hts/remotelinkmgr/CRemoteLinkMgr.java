/*
 * Keeps one registry entry for the active remote link (USB or BT) and turns link-up and link-down
 * events from the message server into link monitor creation, Bluetooth on/off calls and
 * HTS_Conn_Up/HTS_Conn_Dn broadcasts. The constructor subscribes to Link_Up, Link_Dn and
 * Req_Con_Availability and starts a worker thread whose run() prepares a Looper. Async messages
 * are split into type and value, packed into a Bundle and handled on that looper by the Handler
 * from getHandler(), which waits until run() has published the looper. Sync availability requests
 * are answered directly from the registry under m_LinkElemLock, and channel calls are forwarded to
 * the CChannelMgr singleton.
 */
package com.quavorio.smartlink.hts.remotelinkmgr;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavorio.smartlink.Log;
import com.quavorio.smartlink.LogFileWriter;
import com.quavorio.smartlink.framework.CLink;
import com.quavorio.smartlink.framework.CMsgRcvrThread;
import com.quavorio.smartlink.framework.CMsgServer;
import com.quavorio.smartlink.hts.ICloseable;
import com.quavorio.smartlink.hts.remotelinkmgr.BT.CBTConnectionManager;

public class CRemoteLinkMgr extends CMsgRcvrThread implements ICloseable {
	protected static final String LINK_UP = "LINK_UP";
	protected static final String LINK_DOWN = "LINK_DOWN";
	/**
	 * One registered link: ids, argument, type and network id copied from the link and its monitor
	 * in AddLink, plus the monitor used to close it.
	 */
	class CLinkRegistryElem {
		public int m_LinkId;
		public CLinkReader m_LinkReader;
		public CLinkMonitor m_LinkMon;
		public CLink m_Link;
		public String m_LinkArg;
		public String m_LinkType;
		public String m_NetworkID;
	}
	private Looper m_looper;
	private static final Object m_lock = new Object();
	private static final String TAG = "CRemoteLinkMgr";

	private String m_strRemoteHtsVer;
	private final Object m_verLock = new Object();


	/**
	 * At most one link is registered; null means none. It is assigned only in AddLink and cleared
	 * only in RemoveLink.
	 */
	private CLinkRegistryElem m_LinkRegistry = null;
	private Object m_LinkElemLock = new Object();
	private CMsgServer m_msgServer = null;
	private Handler m_handler;

	private Thread msgRecvThread;
	private CChannelMgr m_pChMgr;
	private static CRemoteLinkMgr self = null;

	private CRemoteLinkMgr() {
		m_strRemoteHtsVer = "Not Available";
		Log.d(TAG,"Constructor called...");

		m_msgServer =  CMsgServer.GetInstance();
		m_msgServer.subscribeMsg(CMsgServer.eMsgType.ASYNC, "Link_Up", "", "" ,this);
		m_msgServer.subscribeMsg(CMsgServer.eMsgType.ASYNC, "Link_Dn", "", "" ,this);
		m_msgServer.subscribeMsg(CMsgServer.eMsgType.SYNC, "Req_Con_Availability", "", "" ,this);

		m_pChMgr = CChannelMgr.GetInstance();

		msgRecvThread = new Thread(this, "CRemoteLinkMgr");
		msgRecvThread.start();
	}

	/**
	 * The first call builds the instance, which subscribes to the message server and starts the
	 * worker thread; later calls return that same object until dereference() clears it.
	 */
	public static CRemoteLinkMgr GetInstance() {
		if(self == null){
			synchronized (CRemoteLinkMgr.class) {
				if(self == null){
					self = new CRemoteLinkMgr();
				}
			}
		}
		return self;
	}

	/**
	 * Only drops the static reference; the old instance stays subscribed and its worker keeps
	 * running unless close() was called, and the next GetInstance builds a new instance with its
	 * own thread.
	 */
	public static void dereference(){
		if(self != null){
			self = null;
		}
	}

	/**
	 * Waits on m_lock until run() has stored the worker's looper, so a caller on another thread
	 * never builds a Handler without a looper; an interrupt is logged and the wait resumes. The
	 * handler is created once and reused.
	 */
	private synchronized Handler getHandler() {
		synchronized(m_lock){
			while(m_looper == null) {
				try {
					m_lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		if(m_handler == null) {
			// The handler is bound to the worker thread's looper, which run() sets right after
			// Looper.prepare(), so messages are handled on this worker thread.
			m_handler = new Handler(m_looper) {

				@Override
				public void handleMessage(Message msg) {

					Bundle data = msg.getData();
					String messageType = data.getString("ASYNC_MSG_TYPE");
					String value = data.getString("ASYNC_MSG_VALUE");

					Log.d(TAG,"Worker thread started ASYNC_MSG_TYPE "+messageType + " ASYNC_MSG_VALUE "+value);
					LogFileWriter.getInstance().writeLogs(TAG, "Worker thread started ASYNC_MSG_TYPE "+messageType + " ASYNC_MSG_VALUE "+value);
					switch(messageType){
					case "Link_Up":
					{
						// value format: <linkType>,<linkArg>
						String str[] = value.split(",");
						// For example the value "USB,abc" gives linkType "USB" and linkArg "abc".
						String linkType = str[0];
						String linkArg = str[1];
						if(linkType.equals("USB")) {
							// Bluetooth is switched off first. A registered BT link is then closed
							// and removed, with the registry checked again inside the lock because
							// the earlier read was unlocked.
							CBTConnectionManager.getInstance().blueToothOff(false);
							//Important: If both BT and USB are ON simultaneously, kill existing BT link and start new USB
							CLinkRegistryElem linkElem = m_LinkRegistry;
							if(linkElem != null) {
								if(linkElem.m_LinkType.equals("BT")) {
									synchronized(m_LinkElemLock) {
										if(m_LinkRegistry  != null) {
											m_LinkRegistry.m_LinkMon.close();
											RemoveLink(m_LinkRegistry.m_LinkId);
										}
									}
									try {
										// This half-second pause runs on the worker thread, so
										// every other queued message waits behind it as well.
										Thread.sleep(500);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}
							// The monitor is not stored here; the registry is filled only when
							// AddLink is called with it.
							new CLinkMonitor(-1, linkArg, linkType, m_pChMgr);
						}else if(linkType.equals("BT") ){
							// A second BT link is refused by switching Bluetooth off while any
							// link is registered.
							if(m_LinkRegistry == null) {
								new CLinkMonitor(-1, linkArg, linkType, m_pChMgr);
							}else {
								//BT link is already there, reject the new BT connection
								CBTConnectionManager.getInstance().blueToothOff(false);
							}
						}
					}
					break;
					case "Link_Dn":
					{
						// value format: <linkType>,<linkArg>
						boolean isPeerTerminated = false;
						String str[] = value.split(",");
						String linkType = str[0];
						String linkArg = str[1];
						Log.d(TAG,"LINK_DN received, link type = "+linkType);

						// A USB down event is dropped when a different link type is registered;
						// with no registered link it goes on to the adapter check.
						if(linkType.equals("USB")){
							CLinkRegistryElem linkElem = m_LinkRegistry;
							if( linkElem!=null&&  linkElem.m_LinkMon != null ) {
								if(!"USB".equalsIgnoreCase(linkElem.m_LinkMon.getLinkType() ) ){
									Log.d(TAG ,"USB is not the current active link! Hence, Link_Dn is ignored");
									LogFileWriter.getInstance().writeLogs(TAG, "USB is not the current active link! Hence, Link_Dn is ignored");
									// Returning here leaves handleMessage altogether, so Bluetooth
									// is not turned back on.
									return;
								}
							}
							if (BluetoothAdapter.STATE_ON == CBTConnectionManager.getInstance().getBTState()){
								isPeerTerminated = true;
							}else{
								//BT is disabled or BT is enabling, nothing to do.
								return;
							}
						}
						else if (linkType.equals("BT")){
							Log.d(TAG,"LINK_DN received, link type = "+linkType);
							if ( BluetoothAdapter.STATE_ON == CBTConnectionManager.getInstance().getBTState()){
								isPeerTerminated = true;
								Log.d(TAG,"BT adapter is ON, peer disconnected");
							}else{
								//BT is disabled or BT is enabling, nothing to do.
								Log.d(TAG,"BT adapter is OFF, nothing to do");
								return;
							}
						}
						// Only a USB or BT event that finds the adapter in STATE_ON reaches this
						// point; this handler turns Bluetooth on but never calls RemoveLink.
						if(isPeerTerminated)
							CBTConnectionManager.getInstance().blueToothOn(true);
					}
					break;
					}
				}
			};
		}

		return m_handler;
	}

	/**
	 * The reply depends only on the registry, not on msg. For link id 3, type BT and network id N1
	 * it is "Resp_Con_Available,3,BT,N1".
	 */
	private String handleConInfo(String msg) {
		String syncResponse = "";
		synchronized(m_LinkElemLock){

			if(m_LinkRegistry!=null) {
				syncResponse = "Resp_Con_Available,"+m_LinkRegistry.m_LinkId+","+
						m_LinkRegistry.m_LinkType +","+ m_LinkRegistry.m_NetworkID;						
				Log.d(TAG,"Entry Available - sending info"+syncResponse);
			}else {
				syncResponse = "Resp_Con_Not_Available";
				Log.d(TAG,"Entry Not Available-  sending info"+syncResponse);
			}
		}
		return syncResponse;
	}

	@Override
	public int enqueueMsg(String msg) {
		Bundle b = new Bundle();
		// The limit of 2 splits only at the first comma, so "Link_Up,USB,abc" gives the type
		// "Link_Up" and the value "USB,abc", which the handler splits again.
		String[] str = msg.split(",", 2);
		b.putString("ASYNC_MSG_TYPE", str[0]);
		b.putString("ASYNC_MSG_VALUE", str[1]);

		Message m = new Message();
		m.setData(b);
		// May block until the worker thread has prepared its looper; the return value is 1
		// whatever happens to the message.
		getHandler().sendMessage(m);
		return 1;
	}

	public int AddLink(CLinkReader _LinkReader, CLink _Link, CLinkMonitor _LinkMon) {

		String strMsgToTriger = "";
		synchronized(m_LinkElemLock){

			// Replaces any existing entry without closing its monitor. The broadcast text is built
			// under the lock but posted after it is released.
			m_LinkRegistry = new CLinkRegistryElem();
			m_LinkRegistry.m_LinkId = _Link.getLinkId();
			m_LinkRegistry.m_LinkArg = _LinkMon.getLinkArg();
			m_LinkRegistry.m_LinkType = _LinkMon.getLinkType();
			m_LinkRegistry.m_NetworkID = _LinkMon.getNetworkId();
			m_LinkRegistry.m_LinkMon = _LinkMon;
			m_LinkRegistry.m_LinkReader = _LinkReader;
			m_LinkRegistry.m_Link = _Link;

			strMsgToTriger = "HTS_Conn_Up,"+m_LinkRegistry.m_LinkId+","+m_LinkRegistry.m_LinkType +
					","+ m_LinkRegistry.m_NetworkID;
		}
		m_msgServer.postAsyncMsg(strMsgToTriger,CMsgServer.ALL);
		return 1;
	}

	public int RemoveLink(int LinkId) {

		String strMsgToTriger = "";
		synchronized(m_LinkElemLock){
			// The entry is cleared and HTS_Conn_Dn,<id>,<type>,<networkId> is built only when the
			// id matches the registered one; the post happens while m_LinkElemLock is still held.
			if(m_LinkRegistry != null){
				if (LinkId == m_LinkRegistry.m_LinkId){
					strMsgToTriger = "HTS_Conn_Dn,"
							+m_LinkRegistry.m_LinkId+","
							+m_LinkRegistry.m_LinkType +","
							+ m_LinkRegistry.m_NetworkID;
					m_LinkRegistry = null;
				}
				m_msgServer.postAsyncMsg(strMsgToTriger,CMsgServer.ALL);
			}
		}
		return 1;
	}

	/**
	 * Pure delegation to CChannelMgr; its return value is passed back unchanged.
	 */
	public int createNewChannel(int linkID, int channelNum) {
		return m_pChMgr.createNewChannel(linkID, channelNum);

	}

	public int removeChannelNum(int channelNum) {
		int closeChannel = m_pChMgr.removeChannelNum(channelNum);

		return closeChannel;
	}

	public int readFromChannel(int channelNum, byte[] readBuff, int offset,
			int length) {
		return m_pChMgr.readFromChannel(channelNum, readBuff, offset, length);
	}

	public int writeToChannel(int channelNum, byte[] writeBuff, int length) {
		return m_pChMgr.writeToChannel(channelNum, writeBuff, length);
	}

	@Override
	public void handleAsyncMsg(String msg) {
		Log.d(TAG,"Message received in asyncHandler is::"+msg + " enqueueMsg");
		enqueueMsg(msg);
	}

	@Override
	public String handleSyncMsg(String msg) {
		Log.d(TAG,"Message received in handleSyncMsg is::"+msg);
		// A limit of 0 drops trailing empty fields, so "Req_Con_Availability," yields one part and
		// gets "" back, while "Req_Con_Availability,x" is answered.
		String[] parts = msg.split(",", 0);
		Log.d(TAG," Message length is::"+parts.length);
		if (parts.length >= 2
				&& parts[0].contentEquals("Req_Con_Availability")) {
			return handleConInfo(msg);
		}
		else {
			return "";
		}
	}

	@Override
	public void run() {
		Log.d(TAG,"Worker thread started");
		// The steps run in a fixed order: prepare the looper, publish it and wake any getHandler()
		// waiters, build the handler, then loop until close() quits the looper.
		Looper.prepare();
		synchronized(m_lock){
			m_looper = Looper.myLooper();
			m_lock.notifyAll();
		}
		try {
			getHandler();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		Looper.loop();
	}

	@Override
	public void close() {
		Log.d(TAG,"Close() initiated...");
		synchronized(m_lock){
			// Unsubscribing first stops new link events from arriving during the teardown.
			// RemoveLink takes m_LinkElemLock again, which works because Java monitors are
			// reentrant.
			m_msgServer.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "Link_Up", this);
			m_msgServer.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "Link_Dn", this);
			m_msgServer.unSubscribeMsg(CMsgServer.eMsgType.SYNC, "Req_Con_Availability", this);
			synchronized(m_LinkElemLock){
				if(m_LinkRegistry != null){
					m_LinkRegistry.m_LinkMon.close();
					RemoveLink(m_LinkRegistry.m_LinkId);
				}
			}
			// quit() ends Looper.loop() in run() and discards any messages still queued.
			if(m_looper != null)
				m_looper.quit();

			m_msgServer = null;
			Log.i(TAG, "CRemoteLinkMgr closed successfully");
		}
		Log.d(TAG,"Close() ended...");
	}

	public String getLocalHTSVer() {
		// The local version is a fixed value.
		return "2.0";
	}

	public String getRemoteHTSVer() {
		// The remote version is read and written under m_verLock; it reads "Not Available" until
		// setRemoteHTSVer is called.
		synchronized (m_verLock) {
			return m_strRemoteHtsVer;
		}
	}

	public void setRemoteHTSVer(String m_strRemoteHtsVer) {
		synchronized (m_verLock) {
			this.m_strRemoteHtsVer = m_strRemoteHtsVer;
		}

	}

}
