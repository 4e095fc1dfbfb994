/*
 * A process-wide singleton that sends comma-separated request strings through the shared RPC
 * client to connect, disconnect and query remote services. It also passes asynchronous
 * availability events on to registered IServiceConnection subscribers. The constructor starts a
 * worker thread and waits until run() has built the Looper-bound MessageHandler. Incoming async
 * messages go through handleAsyncMsg and enqueueMsg to that handler, which dispatches them on the
 * worker thread to handleServiceAvailable or handleDeviceAvailable. m_lock serializes the public
 * API calls and guards the static flags, so each pair of message types is subscribed with the
 * MessageServer once until cleanUp resets the flags.
 */
package com.quavorio.smartlink.apptalk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavorio.smartlink.framework.CMsgRcvrThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

/*
 * Apptalk API is a gateway to other modules    
 */
public class CApptalk extends CMsgRcvrThread {
	private static final String TAG = CApptalk.class.getSimpleName();
	/**
	 * Assigned on the worker thread inside run(). The constructor waits on m_handlerReady, so
	 * enqueueMsg and cleanUp see it non-null once getInstance has returned.
	 */
	private MessageHandler m_handler;
	/**
	 * Count of one, counted down once in run() right after m_handler is assigned.
	 */
	private final CountDownLatch m_handlerReady = new CountDownLatch(1);
	/**
	 * Static, so every instance shares it. It orders connect, disconnect, the subscribe calls and
	 * the flag resets in cleanUp.
	 */
	private final static Object m_lock = new Object();
	/**
	 * Set by the first subscribeForServiceAvailability call and cleared only by cleanUp, so the
	 * MessageServer subscription is made once per instance lifetime.
	 */
	private static boolean m_bIsSubscribedForService = false;
	private static boolean m_bIsSubscribedForDevice = false;
	
	//list of services on same process
	private final Hashtable<String, CService> m_localServiceList = new Hashtable<String, CService>();

	//list of interested Devices
	private final ArrayList<IServiceConnection> m_deviceInterestList = new ArrayList<IServiceConnection>();
	
	//list of interested services
	private final ArrayList<IServiceConnection> m_serviceInterestList = new ArrayList<IServiceConnection>();
	
	//list of bind services requested
	private final Hashtable<String, CService> m_remoteServiceList = new Hashtable<String, CService>();

	//Reference of MessageServer
	private MessageServer m_msgServer = MessageServer.getInstance();
	
	//reference of CRPCClient
	private CRPCClient m_rpcClient=CRPCClient.sharedInstance();
	
	/*
	 * Service class declaration
	 */
	public class CService	{
		/**
		 * Record stored per service class in m_remoteServiceList or m_localServiceList. connect
		 * fills all four fields, with countConnections starting at 0.
		 */
		IServiceConnection		m_serviceConnInf;
		IApptalkListener		m_appTalkLisnInf;
		CConnectionServer		m_connServer;
		int						countConnections;
	}
	
	/**
	 * Null until the first getInstance call. cleanUp clears it, so the next getInstance builds a
	 * new instance with a new worker thread.
	 */
	private static CApptalk self = null;
	
	private CApptalk() {
		// set RPC instance once
		m_msgServer.setRPC(m_rpcClient);
		
		// Using thread, start the run()
		worker = new Thread(this);
		// The worker runs this object's run(), which creates m_handler on its own Looper.
		worker.start();
		// await is retried after an interrupt so the constructor never returns before m_handler
		// exists. The interrupt status is then restored on the calling thread.
		boolean interrupted = false;
		while (true) {
			try {
				m_handlerReady.await();
				break;
			} catch (InterruptedException e) {
				interrupted = true;
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}
	
	/*
	 * Ensure the singleton instance of this class
	 */
	public static CApptalk getInstance() {
		// The outer check skips locking once the instance exists. The inner check, made under the
		// class lock, lets only one of two racing callers construct it.
		if (self == null) {
			synchronized (CApptalk.class) {
				if (self == null) {
					self = new CApptalk();
				}
			}
		}
		return self;
	}
	
	/*
	 * Notifies device subscribers about a link going up or down
	 */
	private void handleDeviceAvailable(String message, boolean isAvailable) {
		Log.d(TAG,"CApptalk::handleDeviceAvailable::message string is:: "+message);
		String linkId;
		String devDetails;
		String[] ary;
		
		// Value is expected as "linkId,x,y". Messages of length 0 or 1 are ignored.
		if( message.length() > 1) {
			// A limit of 3 keeps any further commas inside the last part. Example: "7,HU,ab,c"
			// gives linkId "7" and devDetails "HU-ab,c", while "7,HU" gives "HU-".
			ary = message.split(",",3);
			linkId = ary[0];
			devDetails = (ary.length > 1 ? ary[1] : "") + "-" + (ary.length > 2 ? ary[2] : "");
			Log.d(TAG,"Invoking device available callback with LinkId: "+linkId+" "+"DevDetails: "+ devDetails);
			
			// Callbacks run on the worker thread while the list's monitor is held, so subscribe
			// calls from other threads wait until all subscribers are notified.
			synchronized (m_deviceInterestList) {
				Iterator<IServiceConnection> it = m_deviceInterestList.iterator();

				while (it.hasNext()) {
					IServiceConnection connection = it.next();
					connection.notifyDeviceAvailability(isAvailable, linkId, devDetails);
				}
			}
		}
	}
	
	/*
	 * Notifies subscribers of the given service class about its availability
	 */
	private void handleServiceAvailable(String message, boolean isAvailable) {
		Log.d(TAG,"CApptalk::handleServiceAvailable::message string is::" + message);
		Log.d(TAG,"Service Class extracted="+message);
		
		// message is the service class taken from the first field of the event value. Only
		// connections whose getServiceClass matches it exactly are notified. Example: "nav"
		// reaches the "nav" subscribers but not the "navi" ones.
		synchronized (m_serviceInterestList)
		{
			Iterator<IServiceConnection> it = m_serviceInterestList.iterator();

			while (it.hasNext()) {
				IServiceConnection connection = it.next();
				if (message.contentEquals(connection.getServiceClass())) {
					Log.d(TAG, "Invoking callback: " + connection.getServiceClass());
					connection.notifyServiceAvailability(isAvailable);
				}
			}
		}
	}
	
	/**
	 * Shuts down in this order: RPC client cleanup, quitting the worker Looper so run() returns,
	 * resetting both subscription flags, and dropping the singleton.
	 */
	public void cleanUp() {
		m_rpcClient.cleanUp();
		if (worker != null) {
		    if (worker.isAlive() == true)
		    {
				// Quitting ends Looper.loop() in run(), which ends the worker thread.
				m_handler.getLooper().quit();
		    }
		}
		synchronized (m_lock) {
			m_bIsSubscribedForService = false;
			m_bIsSubscribedForDevice = false;
		}
		self = null;
	}

	
	/*
	 * Requests a connection to a remote service and registers its
	 * CConnectionServer on success
	 */
	public int connect(IServiceConnection m_serviceConnInf, IApptalkListener m_appTalkLisnInf, int param) {

		/********************** Request Service manager for connection info *******************/
		synchronized (m_lock) {

			// Returns -1 on a null argument or a refused connection, and 1 when the service server
			// reports the connection available.
			int res = -1;

			if (null == m_serviceConnInf) {
				return res;
			}
			if (null == m_appTalkLisnInf) {
				return res;
			}

			String m_serviceClass = m_serviceConnInf.getServiceClass();
			m_serviceConnInf.getConnectionInfo();

			int m_checkRestricted = 0;
			// Request format is "Req_Remote_Client_Con,<serviceClass>,0". The restricted flag sent
			// here is always 0.
			String m_reqRemoteCon = "Req_Remote_Client_Con," +m_serviceClass +","+m_checkRestricted;
			// Built before the request is sent. It is registered on success and released with
			// cleanup() otherwise.
			CConnectionServer m_connServer = new CConnectionServer(
					m_serviceConnInf, m_appTalkLisnInf,false,
					this, m_rpcClient, 1);

			String m_respRemoteCon = null;

			/* Send the request to server */
			m_respRemoteCon = m_rpcClient.sendExternalSyncMsg(m_reqRemoteCon);

			Log.d (TAG,"AppTalkInt::connect::::");
			String[] bindResponseStr = null;

			// Success reply is "Conn_Available,<stdch>,<bulkch>". Example: "Conn_Available,3,4"
			// passes std channel 3 and bulk channel 4 to addConnection.
			bindResponseStr=m_respRemoteCon.split(",", 0);
			
		// Service server returns service connection info on success
			if (bindResponseStr.length > 0) {
				String tempVal = bindResponseStr[0];
				if (tempVal.contentEquals("Conn_Available")) {
					int stdch = Integer.parseInt(bindResponseStr[1]);
					int bulkch = Integer.parseInt(bindResponseStr[2]);
					m_connServer.addConnection(stdch, bulkch);

					Log.d (TAG,"Creating CConnection obj with stdch = " + stdch);

					CService m_Service = new CService();
					m_Service.countConnections = 0;
					m_Service.m_appTalkLisnInf = m_appTalkLisnInf;
					m_Service.m_connServer = m_connServer;
					m_Service.m_serviceConnInf = m_serviceConnInf;
					// Hashtable.put replaces any earlier entry for the same service class.
					synchronized (m_remoteServiceList) {
					    m_remoteServiceList.put(m_serviceClass, m_Service);
				    }
                    res = 1;
				} else {
					m_connServer.cleanup();
					Log.d (TAG,"Service Manager response is " + m_respRemoteCon);
					res = -1;
				}
			}
		return res;
		}
	}

	/*
	 * Disconnect Remote Connection
	 */
	public int disconnect(IServiceConnection m_serviceConnInf, int param) {
		synchronized (m_lock) {
			int res = -1;

			if (null == m_serviceConnInf) {
				return res;
			}

			String m_serviceClass = m_serviceConnInf.getServiceClass();
	    
			// Request format is "Req_Remote_Client_Discon,<serviceClass>".
			String m_disReqRemoteCon = "Req_Remote_Client_Discon," + m_serviceClass;
			String[] disconnectResponseStr = null;
			String	m_disRespRemoteCon = null;		
			/* Send the request to server */
	
			m_disRespRemoteCon = m_rpcClient.sendExternalSyncMsg(m_disReqRemoteCon);
		
			disconnectResponseStr = m_disRespRemoteCon.split(",", 0);

		// Service server reports whether the disconnect succeeded
			if (disconnectResponseStr.length > 0) {
				String tempVal = disconnectResponseStr[0];
				// Result is 1 only for this reply. Whatever the reply, the local entry below is
				// still removed and its connection server cleaned up.
				if (tempVal.contentEquals("Req_Discon_Local_Client_Success"))
					res = 1;
			}
				synchronized (m_remoteServiceList) {

					CService m_Service = m_remoteServiceList
							.remove(m_serviceClass);
	
				if (null != m_Service) {
					m_Service.m_connServer.cleanup();
				}

				return res;
			}
		}
	}

	/**
	 * local selects m_localServiceList, otherwise m_remoteServiceList. m_lock is taken before the
	 * map's monitor, the same order that connect and disconnect use.
	 */
	public void removeConnectionServer(String m_serviceClass, boolean local) {
		synchronized (m_lock) {
			if (local == true) {
				// remove m_serviceClass object from listOfLocalClients
				synchronized (m_localServiceList) {
					m_localServiceList.remove(m_serviceClass);
				}
			} else {
				synchronized (m_remoteServiceList) {
					m_remoteServiceList.remove(m_serviceClass);
				}
			}
		}
	}

	/*
	 * Queues an async message ("type,value") for the worker thread's handler
	 */
	@Override
	public int enqueueMsg(String strMsg) {
		int res = 1;

			Bundle data = new Bundle();

			// Splits at the first comma only. Example: "Srvc_Available,nav,1" gives type
			// "Srvc_Available" and value "nav,1".
			String[] spl = strMsg.split(",", 2);

			data.putString("ASYNC_MSG_TYPE", spl[0]);
			data.putString("ASYNC_MSG_VALUE", spl[1]);

			// Delivered on the worker thread, because m_handler was created there.
			Message mg = new Message();
			mg.setData(data);

			m_handler.sendMessage(mg);
		return res;
	}

	/**
	 * Sends a fixed availability query. It returns the raw reply when the first field is
	 * Resp_Con_Available or Resp_Con_Not_Available, and "NOT_BINDED" for any other reply.
	 */
	public String getRemoteConnectionInfo(String m_str)
	{
		String respConAvailability = null;
		String reqConAvailability = "Req_Con_Availability,DummyHU";
            
		//send it to Rpc client
		//get the response 
		respConAvailability = m_rpcClient.sendExternalSyncMsg(reqConAvailability);
		Log.d(TAG, "Got reply:" + respConAvailability);
		String[] responseStr = null;
		responseStr = respConAvailability.split(",", 0);
		String tempVal = responseStr[0];
		if (tempVal.contentEquals( "Resp_Con_Available"))
			return respConAvailability;
		else if (tempVal.contentEquals( "Resp_Con_Not_Available"))
			return respConAvailability;
		else
			return "NOT_BINDED";
	}
	
	public int getRemoteServiceInfo(String m_ServiceName) {
		synchronized (m_lock) {
			 int m_res = -1;
             String reqSrvcAvalibility = "Req_Srvc_Availability," + m_ServiceName;
			 String respSrvcAvailability = null;
			Log.d(TAG, "AppTalkInt::"+"getRemoteServiceInfo::::");
			 respSrvcAvailability = m_rpcClient.sendExternalSyncMsg(reqSrvcAvalibility);
			 Log.d("remote server reply - ", respSrvcAvailability);
			// The whole reply is compared, so a reply with extra fields falls through. Results are
			// 1 for available, 0 for not available and -1 for anything else.
			if (respSrvcAvailability.contentEquals( "Resp_Srvc_Available")) 
				m_res = 1;
			else if (respSrvcAvailability.contentEquals( "Resp_Srvc_Not_Available")) 
				m_res = 0;
			return m_res;
		}
	}

	/**
	 * Hands off to the worker thread, so subscriber callbacks never run on the thread that
	 * delivered the message.
	 */
	@Override
	public void handleAsyncMsg(String strMsg) {
		
		Log.d(TAG,"Message received in asyncHandler is::"+strMsg+" enqueueMsg");
		// enqueue to thread and return after success
		enqueueMsg(strMsg);
	}

	/**
	 * Synchronous messages are not handled here; the reply is always null.
	 */
	@Override
	public String handleSyncMsg(String strMsg) {
		return null;
	}
	
	/**
	 * Handler to handle ASYNC messages queued by enqueueMsg
	 */
	private static final class MessageHandler extends Handler {
	    // Weak reference so the handler does not keep the CApptalk instance alive
	    private final WeakReference<CApptalk> mParent;
	    
		/**
		 * Constructed in run() on the worker thread, so the handler binds to that thread's Looper.
		 */
		MessageHandler(CApptalk apptalk) {
	        mParent = new WeakReference<CApptalk>(apptalk);
	    }
		
		@Override
		public void handleMessage(Message msg) {
		    // Once the CApptalk instance has been collected, queued messages are dropped.
		    CApptalk apptalk = mParent.get();
		    if (apptalk != null) {
                String msgType;
                Bundle data;

                data = msg.getData();
                msgType = data.getString("ASYNC_MSG_TYPE");
                String msgValue;
                msgValue = data.getString("ASYNC_MSG_VALUE");

                Log.d(TAG, "Worker thread started" + " ASYNC_MSG_TYPE "
                        + msgType + " ASYNC_MSG_VALUE " + msgValue);

                // validate message received
                if (msgType == null || msgType.isEmpty() || msgValue == null
                        || msgValue.isEmpty())
                    return;
                // Service events pass only the first comma field of the value as the service
                // class, while link events pass the whole value. Example: value "nav,1" yields
                // "nav".
                if (msgType.contentEquals("Srvc_Available")) {

                    String m_arr[] = msgValue.split(",");
                    apptalk.handleServiceAvailable(m_arr[0], true);
                } else if (msgType.contentEquals("Srvc_Unavailable")) {
                    String m_arr[] = msgValue.split(",");
                    apptalk.handleServiceAvailable(m_arr[0], false);
                } else if (msgType.contentEquals("HTS_Conn_Up")) {
                    String[] ary = msgValue.split(",");
                    apptalk.handleDeviceAvailable(msgValue, true);
                } else if (msgType.contentEquals("HTS_Conn_Dn")) {
                    String[] ary = msgValue.split(",");
                    apptalk.handleDeviceAvailable(msgValue, false);
				}
			}
		}
	}
	
	/**
	 * Thread that runs run(). cleanUp checks isAlive on it before quitting the Looper.
	 */
	private Thread worker;

	@Override
	public void run() {
		Log.d(TAG, "Worker thread started");
		// prepare must come before the Handler is created. countDown follows the assignment so the
		// waiting constructor sees m_handler, and loop blocks until cleanUp quits it.
		Looper.prepare();
        m_handler = new MessageHandler(this);
		m_handlerReady.countDown();
		Looper.loop();
		Log.d(TAG, "Worker thread stopping ");

		
	}
	/*
	 * 
	 * API for listening device availability
	 */
    public int subscribeForDeviceAvailability (IServiceConnection m_serviceConnInf){

        // Returns -1 for null, otherwise 1. The first call registers this object for HTS_Conn_Up
        // and HTS_Conn_Dn, and the same connection is listed only once.
        synchronized (m_lock) {
            Log.d(TAG, "CApptalk::subscribeForDeviceAvailability:");
            int res = -1;

            if (m_serviceConnInf == null) {
                return res;
            }
            Log.d(TAG, "Service class received=" + m_serviceConnInf.getServiceClass());

            Log.d(TAG, "m_biIsSubscribedForDevice=" + m_bIsSubscribedForDevice);
            if (m_bIsSubscribedForDevice == false) {
                m_msgServer.subscribeMsg(MessageServer.eMsgType.ASYNC, "HTS_Conn_Up", "", "", this);
                m_msgServer.subscribeMsg(MessageServer.eMsgType.ASYNC, "HTS_Conn_Dn", "", "", this);
                m_bIsSubscribedForDevice = true;
            }

            synchronized (m_deviceInterestList) {
                if (!m_deviceInterestList.contains(m_serviceConnInf)) {
                    m_deviceInterestList.add(m_serviceConnInf);
                }
            }
            res = 1;
            return res;
        }
    }
	/*
	 * 
	 * API for listening service availability
	 */
	public int subscribeForServiceAvailability (IServiceConnection m_serviceConnInf) {
    
		// Same pattern as the device version, but for Srvc_Available and Srvc_Unavailable and the
		// service interest list.
		synchronized (m_lock) {
			Log.d(TAG, "CApptalk::SubscribeForServiceAvailability:");
			int res = -1;
	    
			if (m_serviceConnInf == null)
			{
				return res;
			}
			Log.d(TAG, "Service class received="
					+ m_serviceConnInf.getServiceClass());
		
			if (m_bIsSubscribedForService == false) {
			
				m_msgServer.subscribeMsg(MessageServer.eMsgType.ASYNC, "Srvc_Available", "", "", this);
				m_msgServer.subscribeMsg(MessageServer.eMsgType.ASYNC, "Srvc_Unavailable", "", "", this);
				m_bIsSubscribedForService = true;
			}
			synchronized (m_serviceInterestList) {
				if (!m_serviceInterestList.contains(m_serviceConnInf))
				{
					m_serviceInterestList.add(m_serviceConnInf);
				}
			}
			res = 1;
			return res;
		}
  }

	/*
	 * 
   * API for Unlisting device availability
   */
  public void unsubscribeForDeviceAvailability(IServiceConnection m_serviceConnInf) {
    
    // Only removes the connection from the device list. The MessageServer subscription and its
    // flag stay, so later subscribers do not subscribe again.
    synchronized (m_lock) {
        Log.d(TAG, "CApptalk::subscribeForDeviceAvailability:");

        if (m_serviceConnInf == null) {
            return ;
        }
        Log.d(TAG, "Service class received=" + m_serviceConnInf.getServiceClass());

        Log.d(TAG, "m_biIsSubscribedForDevice=" + m_bIsSubscribedForDevice);
       
        synchronized (m_deviceInterestList) {
            if (m_deviceInterestList.contains(m_serviceConnInf))
                m_deviceInterestList.remove(m_serviceConnInf);
        }
    }
}

  /*
   * 
   * API for unListening service availability
   */
	public void unsubscribeForServiceAvailability(
			IServiceConnection m_serviceConnInf) {

		synchronized (m_lock) {
			Log.d(TAG, "CApptalk::SubscribeForServiceAvailability:");

			if (m_serviceConnInf == null) {
				return;
			}
			Log.d(TAG, "Service class received="
					+ m_serviceConnInf.getServiceClass());
		}
		// remove service connect information from the interest list (outside m_lock: handleServiceAvailable
		// holds the list's lock while it takes m_lock)
		synchronized (m_serviceInterestList) {
			if (m_serviceInterestList.contains(m_serviceConnInf))
				m_serviceInterestList.remove(m_serviceConnInf);
		}
	}
	
}
