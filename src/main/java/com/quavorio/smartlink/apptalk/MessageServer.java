package com.quavorio.smartlink.apptalk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavorio.smartlink.framework.CMsgRcvrThread;
import com.quavorio.smartlink.framework.CRPCInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * This is a Singleton class
 * <p>Its functions include only providing a way to subscribe or unsubscribe for synchronous or asynchronous messages<p>
 * <p>It posts asynchronous message on to one MessageHandler thread<p>
 * <p>It finds readers of  synchronous message and returns their reply to caller<p>
 * <p>This class is a runnable thread<p>
 */

public final class MessageServer implements Runnable
{

	/**
	 * This class is just to provide a structure
	 */
	public class SubscribeElement
	{
		/**
		 * Holds the same name as the map key it is stored under.
		 */
		public String eventName;
		public ArrayList<CMsgRcvrThread> subscribers; // can have one or more subscribed Msg receivers to a particular msg originator
		
		public SubscribeElement()
		{
			subscribers = new ArrayList<CMsgRcvrThread>();
		}
	}
	
	private static final String TAG = MessageServer.class.getSimpleName(); 
	private static volatile MessageServer self = null;
	/**
	 * Guards the handshake between posters waiting in postAsyncMsg and the looper thread setting
	 * the started flag.
	 */
	private static final Object mHandlerLock = new Object();//for synchronised with Placeholder thread
	
	// delivery targets for posted messages
	public static final int INTERNAL = 0;
	public static final int EXTERNAL = 1;
	public static final int ALL = 2;
	
	public static final String RESP_CON_AVAILABLE = "Resp_Con_Available";
	public static final String RESP_CON_NOT_AVAILABLE = "Resp_Con_Not_Available";

	public static final String REQ_CON_AVAILABILITY = "Req_Con_Availability";
	public static final String REQ_REMOTE_CLIENT_DISCON = "Req_Remote_Client_Discon";
	public static final String REQ_REMOTE_CLIENT_CON = "Req_Remote_Client_Con";
	public static final String REQ_SRVC_AVAILABILITY = "Req_Srvc_Availability";
	public static final String RESP_SRVC_AVAILABLE = "Resp_Srvc_Available";
	public static final String RESP_REMOTE_CLIENT_DISCON = "Resp_Remote_Client_Discon";
	public static final String RESP_REMOTE_CLIENT_CON = "Resp_Remote_Client_Con";
	public static final String RESP_SRVC_NOT_AVAILABLE = "Resp_Srvc_Not_Available";
	public static final String CONN_AVAILABLE = "Conn_Available";
	public static final String CONN_UNAVAILABLE = "Conn_Unavailable";
	public static final String SRVC_REG_SUCESS = "Srvc_Reg_Sucess";
	public static final String SRVC_ALREADY_REGISTERED = "Srvc_Already_Registered";
	public static final String SRVC_UNAVAILABLE = "Srvc_Unavailable";
	public static final String SRVC_AVAILABLE = "Srvc_Available";

    public static final String HTS_CONN_DN = "HTS_Conn_Dn";
    public static final String HTS_CONN_UP= "HTS_Conn_Up";
    public static final String LINK_DN = "Link_Dn";
    public static final String LINK_UP= "Link_Up";
	
	
	/**
	 * Each async message name maps to a list of receivers. Duplicates are allowed, so a receiver
	 * added twice is called twice.
	 */
	private Hashtable<String,SubscribeElement> asyncSubscriberMap = new Hashtable<String,SubscribeElement>();// stores async message reader subscription details-hash table(key msg name, SubscribeElement contains list of msg readers and other info)
	/**
	 * Each sync message name has at most one receiver, because only one reply can be returned.
	 */
	private Hashtable<String,CMsgRcvrThread> syncSubscriberMap = new Hashtable<String,CMsgRcvrThread>(); // stores sync message reader subscription details
	private Thread asyncMsgThread; 
	
	private MessageHandler mAsyncHandler;
	private CRPCInterface mRPC;
	
	/**
	 * This is a class to provide an asynchronous handler for MessageServer
	 */
	private static final class MessageHandler extends Handler 
	{
		// these references are required by nested class MessageHandler
		private final WeakReference<MessageServer> mParent;
		private boolean isStarted = false;
		
		/**
		 * @param parent Reference of instance that creates this class
		 */
		MessageHandler(MessageServer parent)
		{
			// Held weakly so the handler does not keep the server reachable. handleMessage returns
			// early once the reference is cleared.
			mParent = new WeakReference<MessageServer>(parent);
		}
		
		/** This is a call Back used in Handler
		 * <p> Every time a message is posted to a MessgeHandler, handleMessage is called  
		 * @param msg contains the message to send to subscribers
		 */
		@Override
		public void handleMessage(Message msg)
		{
			ArrayList<CMsgRcvrThread> subscribers;
			MessageServer parent = mParent.get();
			
			if (parent == null)
			{
				return;
			}
			
			// msg.what selects the target. INTERNAL reaches local subscribers only. EXTERNAL and
			// ALL both reach local subscribers and are then forwarded through mRPC.
			int msgType = msg.what;
			Bundle bun = msg.getData();
			String asyncMsg = bun.getString("ASYNC_MSG");
			
			// Null or empty payloads are dropped before any lookup.
			if( (asyncMsg == null) || (asyncMsg.isEmpty()) )
			{
				return;
			}
			
			switch(msgType)
			{
				case MessageServer.INTERNAL:
				{
					// get all receivers for async-msg. and handle it on receivers side
					String[] tokens  = asyncMsg.split(",", 2);
					if(tokens.length > 0 )
					{
						subscribers = mParent.get().getAsyncMsgRcvrObj(tokens[0]);
						if(subscribers != null)
						{
							for(int i=0;i<subscribers.size(); i++)
							{
								subscribers.get(i).handleAsyncMsg(asyncMsg);
							}
						}
					}
				}
				break;

				case MessageServer.EXTERNAL:
				case MessageServer.ALL:
				{
					// get all receivers for async-msg..and handle it on receivers side
					String[] tokens  = asyncMsg.split(",", 2);
					if(tokens.length > 0 )
					{
						subscribers = mParent.get().getAsyncMsgRcvrObj(tokens[0]);
						if(subscribers != null)
						{
							for(int i=0;i<subscribers.size(); i++)
							{
								subscribers.get(i).handleAsyncMsg(asyncMsg);
							}
						}
					}
					// Send Async Msg to External Client
					mParent.get().mRPC.sendExternalAsyncMsg(asyncMsg);
				}
				break;

				default:
				break;
			}
		}
		
		/**
		 *To get whether the thread is started
		 * @return boolean value whether started
		 */
		public boolean isStarted() {
			return isStarted;
		}
		
	
		/**
		 * To set Started
		 * @param isStarted set value
		 */
		public void setStarted(boolean isStarted) {
			this.isStarted = isStarted;
		}
	}
	/**
	 * This class provides a way to send message type
	 */
	public interface eMsgType
	{
		/**
		 * To send Sync message
		 */
		int SYNC = 0;
		/**
		 * To send ASync message
		 */
		int ASYNC = 1;		
	}

	/**
	 * Returns an instance of this singleton class <p>
	 * Creates an instance of asyncMsgThread: this is placeholder thread for posting asynchronous messages to subscribers thread via message handler <p>
	 * @return MessageServer
	 */
	public static MessageServer getInstance()
	{
		// The first call creates the instance, and with it the looper thread. Later calls return
		// the same object.
		if (self == null) 
		{
			synchronized(MessageServer.class) 
			{
				if (self == null) 
				{
					self = new MessageServer();
				}
			}
		} 
		return self;
	}

	/**
	 * private constructor
	 */
	private MessageServer()
	{
		// The looper thread is started here, but mAsyncHandler is assigned later on that thread,
		// so postAsyncMsg has to wait until the handler is ready.
		asyncMsgThread = new Thread(this);
		asyncMsgThread.start();
	}
	
	/**
	 * Returns list of async message subscribers
	 * <p> synchronized method for getting list of subscribers for a particular async Msg
	 * @param msgName of NON NULL
	 * @return list of CMsgRcvrThread
	 */
	public ArrayList<CMsgRcvrThread> getAsyncMsgRcvrObj(String msgName)
	{
		ArrayList<CMsgRcvrThread> ret = null;
		SubscribeElement subscribeElement;
		
		Log.d(TAG,"getAsyncMsgRcvrObj "+msgName+" "+ asyncSubscriberMap.size() );
		
		synchronized(asyncSubscriberMap)
		{
			// return list of subscribers of particular msgName
			subscribeElement = asyncSubscriberMap.get(msgName);
			// Null is returned when nothing is subscribed, including after the last receiver
			// unsubscribed and the entry was removed. An empty list is never returned.
			if( subscribeElement != null)
			{
				// This is a copy of the stored list, taken under the map lock.
				ret = new ArrayList<CMsgRcvrThread>(subscribeElement.subscribers);
			}
			else
			{
				Log.d(TAG,"getAsyncMsgRcvrObj no entry available " +msgName);
			}
		}
		return ret;
	}

	/**
	 * Returns subscribe RPC thread
	 * @param msgName of NON NULL
	 * @return CMsgRcvrThread
	 */
	public CMsgRcvrThread getSyncMsgRcvrObj(String msgName)
	{
		CMsgRcvrThread ret=null;
		
		synchronized(syncSubscriberMap)
		{
			ret = syncSubscriberMap.get(msgName);
		}
		return ret;
	}
	
	/**
	 * Format message and post to asynHandler 
	 * @param asyncMsg is message with all parameters
	 * @param msgType is Message Type
	 */
	public void postAsyncMsg(String asyncMsg, int msgType)
	{
		Message msg = new Message();
		Bundle bun = new Bundle();
		
		bun.putString("ASYNC_MSG", asyncMsg);
		msg.setData(bun);
		msg.what = msgType;
		
		Log.d(TAG, "postAsyncMsg "+asyncMsg);
		synchronized(mHandlerLock) {
			// Blocks the caller until run() has created the handler and marked it started. Posting
			// before that would dereference a null handler. An interrupt is logged and the wait
			// resumes.
			while(mAsyncHandler == null || mAsyncHandler.isStarted() == false) {
				try {
					mHandlerLock.wait();
				} 
				catch (InterruptedException e) {
					e.printStackTrace();
				}
			} 
		}
		mAsyncHandler.sendMessage(msg); // sends a message to asyncMsgThread context
	}
	
	/**
	 * Post the synchronous msg to subscribers of this message.
	 * @param syncMsg of NON NULL
	 * @param msgType message type; only INTERNAL messages are delivered
	 * @return reply of the subscriber, or empty string
	 */
	public String postSyncMsg(String syncMsg, int msgType)
	{
		
		String ret="";
		String reply;
		CMsgRcvrThread subscriber;
		
		// EXTERNAL sync messages are not delivered and yield "". Any type other than INTERNAL also
		// yields "".
		if(MessageServer.EXTERNAL == msgType)
		{
		}
		else if(MessageServer.INTERNAL == msgType)
		{
			// The key is the text before the first comma. For "Req_Con_Availability,x" it is
			// "Req_Con_Availability".
			String[] tokens  = syncMsg.split(",",0);
			
			Log.d(TAG,"postSyncMsg "+syncMsg+" "+tokens[0]);
			
			subscriber = getSyncMsgRcvrObj(tokens[0]);
			if(subscriber != null)
			{
				// The receiver runs on the caller's thread, and its reply is returned unchanged.
				// With no receiver the result stays "".
				reply = subscriber.handleSyncMsg(syncMsg);
				Log.d(TAG,"postSyncMsg reply "+reply);
				ret = reply;
			}
		}
		return ret;
	}
	
	/** 
	 * Entry point for this MessageServer thread.
	 */
	public void run()
	{
		
		/* The PlaceHolder Thread context is switched here
		 * This step produces a MessageServer thread, an instance for MessageHandler is created in this context, 
		 * This briefs that handler uses thread safe functionality to post msg/run
		 */
		Looper.prepare();
		
		mAsyncHandler = new MessageHandler(this);
		
		// When self is already set, a poster may be waiting, so the flag is set under mHandlerLock
		// and all waiters are woken. Otherwise the flag is set directly.
		if (self != null) {
			synchronized(mHandlerLock) {
				mAsyncHandler.setStarted(true);
				mHandlerLock.notifyAll();	
			}
		}
		else
			mAsyncHandler.setStarted(true);

		
		// Never returns while the looper runs. Every handleMessage call happens on this thread.
		Looper.loop(); /* dispatches posted messages to handleMessage of mAsyncHandler */
	}
	
	/** 
	 * Sets the RPC interface used to forward messages to the external client.
	 * @param mRPC RPC client subscriber of this message.
	 */
	public void setRPC(CRPCInterface mRPC)
	{
		this.mRPC = mRPC;
	}

	/** 
	 * Subscribes for a message through a message server thread.
	 * @param msgType type of message being subscribed.
	 * @param msgName msg name String for which need to subscribe.
	 * @param signature function's formal arguments.
	 * @param retType function's return type.
	 * @param msgRcvr reference which is given by caller.
	 * @return always 0
	 */
	public int subscribeMsg( int msgType, String msgName, String signature, String retType, CMsgRcvrThread msgRcvr )
	{
		int ret = 0; //success
		switch(msgType)
		{
			case MessageServer.eMsgType.ASYNC:
			{
				// code here to subscribe for an async msg. Just add this reference (msgRcvr) to the list for particular async msg => msgName.
				synchronized(asyncSubscriberMap)
				{
					SubscribeElement subscribeElement = asyncSubscriberMap.get(msgName);
			
					if(subscribeElement == null)
					{
						subscribeElement = new SubscribeElement();
						subscribeElement.eventName = msgName;
						subscribeElement.subscribers.add(msgRcvr);
						asyncSubscriberMap.put(msgName, subscribeElement);
						Log.d(TAG, "Subscribe ASYNC msg adding new entry to map "+ msgName);
					}
					else
					{
						Log.d(TAG, "Subscribe ASYNC msg updating subscriber element in map "+ msgName);
						// The receiver is appended even if it is already in the list.
						subscribeElement.subscribers.add(msgRcvr);
					}
				}
			}
			break;
			case MessageServer.eMsgType.SYNC:
			{
				// code here to subscribe for sync msg.
				synchronized(syncSubscriberMap)
				{
					CMsgRcvrThread subscriber = syncSubscriberMap.get(msgName); 
					// The first subscriber keeps the name. Later attempts are logged and ignored
					// until it is unsubscribed.
					if( subscriber == null )
					{
						syncSubscriberMap.put(msgName, msgRcvr);
						Log.d(TAG, "Subscribe SYNC msg adding new entry to map "+ msgName);
					}
					else
					{
						// multiple subscribers are not allowed for sync msg
						Log.e(TAG, "Sorry somebody has already subscribed for this sync msg");
					}
				}
			}
			break;
			default:
			break;
		}
		return ret;
	}

	/**
	 * UnSubscribe for the Message
	 * @param msgType message type
	 * @param msgName function's name
	 * @param msgRcvr reference which is given by caller.
	 * @return always 0
	 */
	public int unSubscribeMsg( int msgType, String msgName, CMsgRcvrThread msgRcvr )
	{
		int ret = 0;
		
		switch(msgType)
		{
			case MessageServer.eMsgType.ASYNC:
			{
				// code here to unsubscribe for an async msg
				synchronized(asyncSubscriberMap)
				{
					SubscribeElement subscribeElement = asyncSubscriberMap.get(msgName);
			
					if(subscribeElement != null)
					{
						// ArrayList.remove removes only the first matching occurrence. A receiver
						// added twice must unsubscribe twice.
						if( subscribeElement.subscribers.remove(msgRcvr) )
						{
							Log.d(TAG, "unSubscribeMsg ASYNC msg removing entry from subscribers list "+ msgName);
							// The emptied entry is dropped so that lookups return null instead of
							// an empty list.
							if(subscribeElement.subscribers.size() == 0 ) 
							{
								Log.d(TAG, "unSubscribeMsg ASYNC msg removing entry from Map "+ msgName);
								asyncSubscriberMap.remove(msgName);
							}
						}
					}
					
				}
			}
			break;
			case MessageServer.eMsgType.SYNC:
			{
				// code here to unsubscribe for sync msg
				synchronized(syncSubscriberMap)
				{
					CMsgRcvrThread subscriber = syncSubscriberMap.get(msgName); 
					if( subscriber != null )
					{
						// The entry is removed whichever receiver holds it. msgRcvr is not
						// compared here.
						syncSubscriberMap.remove(msgName);
						Log.d(TAG, "unSubscribeMsg SYNC msg remove new entry to map "+ msgName);
					}
				}
			}
			break;
			default:
			break;
		}
		return ret;
	}
	
}
