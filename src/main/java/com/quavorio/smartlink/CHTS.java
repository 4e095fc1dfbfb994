/*
 * Abstract Android service that exposes the htsInterface binder for channel read, write and close
 * and for posting messages to the message server. onCreate fetches the link, service and
 * Bluetooth-connection singletons, hands itself to the message server through setRpc, and watches
 * Bluetooth adapter changes. sendExternalAsyncMsg, its CRPCInterface entry point, relays each
 * message to every registered remote callback. On HTS_Conn_Up or HTS_Conn_Dn it also stores the
 * connection flag, calls the subclass's notifyUser and sends a local connected or disconnected
 * broadcast. onDestroy undoes the setup and reports disconnected.
 */
package com.quavorio.smartlink;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavorio.smartlink.framework.CMsgServer;
import com.quavorio.smartlink.framework.CRPCInterface;
import com.quavorio.smartlink.hts.remotelinkmgr.BT.CBTConnectionManager;
import com.quavorio.smartlink.hts.remotelinkmgr.CBTNetworkMonitor;
import com.quavorio.smartlink.hts.remotelinkmgr.CRemoteLinkMgr;
import com.quavorio.smartlink.hts.servicemgr.CServiceMgr;
import com.quavorio.smartlink.service.CServiceLoader;

import java.util.Arrays;

public abstract class CHTS extends Service implements CRPCInterface {
    public static final String ACTION_HU_CONNECTED = "com.hu.connected";
    public static final String ACTION_HU_DISCONNECTED = "com.hu.disconnected";
    public static final String APP_SWIPEOUT = "com.quavorio.smartlink.app_taskremoved";
    public static final String CONNECTION_DESTROYED = "com.quavorio.smartlink.connection_destroyed";
    public static final String CONNECTION_ESTABLISHED = "com.quavorio.smartlink.connection_established";

    public static final String IS_CONNECTED = "is_connected";
	public static final String EXTRAS_CONNECTION_TYPE = "conn_type";

    /**
     * Because the list is static, every instance of the service shares it; the binder registers
     * and unregisters into it and sendExternalAsyncMsg broadcasts from it.
     */
    public static final RemoteCallbackList<htsCallbackInterface> m_callbacks = new RemoteCallbackList<>();
    private static final String TAG = CHTS.class.getSimpleName();

    private CMsgServer m_msgserver;
    private CRemoteLinkMgr m_remoteLnkMgr;
    private CServiceMgr m_serviceMgr;
    private CBTConnectionManager m_pBTConMgr;
    private CBTNetworkMonitor mNetworkMonitor = null;
    // implementation of the htsInterface interface
    private final htsInterface.Stub m_binder = new htsInterface.Stub() {
        @Override
        public int close(int channelnum) {
            return CRemoteLinkMgr.GetInstance().removeChannelNum(channelnum);
        }

        @Override
        public void postAsyncMsg(String msg) {
            Log.d(TAG, "postAsyncMsg " + msg);
            // The message is posted with CMsgServer.INTERNAL, and nothing is returned to the
            // caller.
            m_msgserver.postAsyncMsg(msg, CMsgServer.INTERNAL);
        }

        @Override
        public String postSyncMsg(String msg) {
            Log.d(TAG, "postSyncMsg " + msg);
            // The message server's reply string is returned unchanged to the remote caller.
            String reply = m_msgserver.postSyncMsg(msg, CMsgServer.INTERNAL);
            Log.d(TAG, "postSyncMsg " + reply);
            return reply;
        }

        @Override
        public int read(int channelnum, byte[] buf, int offset, int length) {
            CRemoteLinkMgr remoteLinkMgr = CRemoteLinkMgr.GetInstance();
            return remoteLinkMgr.readFromChannel(channelnum, buf, offset, length);
        }

        @Override
        public void registerCallback(htsCallbackInterface cb) {
            if (cb != null) {
                CHTS.m_callbacks.register(cb);
            }
        }

        @Override
        public void unregisterCallback(htsCallbackInterface cb) {
            if (cb != null) {
                CHTS.m_callbacks.unregister(cb);
            }
        }

        @Override
        public int write(int channelnum, byte[] buf, int offset, int length) {
            CRemoteLinkMgr remoteLinkMgr = CRemoteLinkMgr.GetInstance();
			// Only buf[offset, offset + length) is copied out, so the channel gets an array
			// starting at index 0. Arrays.copyOfRange pads with zeros when offset + length exceeds
			// buf.length and throws for a negative length or an offset past the end. For example,
			// a 10-byte buf with offset 8 and length 4 yields 2 real bytes plus 2 zeros.
			return remoteLinkMgr.writeToChannel(channelnum, Arrays.copyOfRange(buf, offset, offset + length), length);
        }
    };

    private void registerBluetoothReceiver() {
        mNetworkMonitor = new CBTNetworkMonitor();
        IntentFilter networkFilter = new IntentFilter();
        // These are the BluetoothAdapter state-change and connection-state-change system actions,
        // so they need a regular registration, not a local one.
        networkFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        networkFilter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
        registerReceiver(mNetworkMonitor, networkFilter);
    }

	/**
	 * This method will broadcast connection status messages to other application, together with
	 * the type of the connection.
	 *
	 * @param iStatus indicates whether connection is connected or disconnected. If status is 0 then
	 *                disconnect message is send otherwise connect message is send.
	 * @param connType Type of physical connection.
	 */
	private void sendConnectedStatusBroadcast(int iStatus, String connType) {
		Intent intent = new Intent();
		// A status of zero selects the disconnected action and any other value selects the
		// connected one; a null connType is sent as a null extra.
		intent.setAction(iStatus == 0 ? ACTION_HU_DISCONNECTED : ACTION_HU_CONNECTED);
		intent.putExtra(EXTRAS_CONNECTION_TYPE, connType);
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
	}

    /**
     * Called with true on HTS_Conn_Up and with false on creation, destruction and HTS_Conn_Dn;
     * each subclass decides how the user is told.
     */
    public abstract void notifyUser(boolean hasConnectedStatus);

    @Override
    public IBinder onBind(Intent intent) {
        CServiceLoader.getInstance().loadService(this.getApplicationContext(),
                "org.android.service.htsService");
        Log.d(TAG, "On bind ");
        return m_binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate ");

        CRemoteLinkMgr.dereference();
        CServiceMgr.dereference();
        CBTConnectionManager.dereference();

        m_msgserver = CMsgServer.GetInstance();
        m_remoteLnkMgr = CRemoteLinkMgr.GetInstance();
        m_serviceMgr = CServiceMgr.getInstance();
        m_pBTConMgr = CBTConnectionManager.getInstance();

        m_serviceMgr.setContextAndStartThread(this.getApplicationContext());
        // Hands this service to the message server as its CRPCInterface; onDestroy sets it back to
        // null.
        m_msgserver.setRpc(this);
        registerBluetoothReceiver();
        BluetoothAdapter adpt = BluetoothAdapter.getDefaultAdapter();
        // The receiver only sees later adapter changes, so an adapter that is already on at
        // creation is reported here. A device without Bluetooth gives a null adapter and skips
        // this step.
        if (adpt != null && adpt.isEnabled()) {
            m_pBTConMgr.blueToothOn(true);
        }
        // Listeners start from a known disconnected state, and the same pair of calls closes out
        // onDestroy.
        notifyUser(false);
		sendConnectedStatusBroadcast(0, null);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy ");
        if (mNetworkMonitor != null) {
            // Teardown mirrors onCreate: the receiver goes off, the RPC link is cleared, and each
            // manager is closed and released before the final disconnected notification.
            unregisterReceiver(mNetworkMonitor);
        }
        if (m_msgserver != null) {
            m_msgserver.setRpc(null);// unregister
        }
        if (m_remoteLnkMgr != null) {
            m_remoteLnkMgr.close();
            m_remoteLnkMgr = null;
        }
        if (m_pBTConMgr != null) {
            m_pBTConMgr.close();
            m_pBTConMgr = null;
        }

        if (m_serviceMgr != null) {
            m_serviceMgr.close();
            m_serviceMgr = null;
        }
        notifyUser(false);
		sendConnectedStatusBroadcast(0, null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {
		Log.d(TAG, "onStartCommand ");
		if (intent != null) {
			// When the intent carries stopForeground=true, the foreground notification is removed
			// and the service keeps running in the background.
			boolean mStopForeground = intent.getBooleanExtra("stopForeground", false);
			if (mStopForeground) {
				Log.i(TAG, "Moving to background...");
				stopForeground(true);
			}
		}
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which is why the intent is null-checked above.
        return Service.START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void sendExternalAsyncMsg(String msg) {
        // RemoteCallbackList allows one broadcast at a time, so the lock keeps concurrent calls
        // from overlapping between beginBroadcast and finishBroadcast.
        synchronized (m_callbacks) {
            Log.d(TAG, "asyncMsgCallback beginBroadcast");
            int n = m_callbacks.beginBroadcast();
            Log.d(TAG, "NO OF REGISTERED CALLEES : " + n);
            for (int i = 0; i < n; i++) {
                try {
                    Log.d(TAG, "asyncMsgCallback before");
                    m_callbacks.getBroadcastItem(i).asyncMsgCallback(msg);
                    Log.d(TAG, "asyncMsgCallback after");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            m_callbacks.finishBroadcast();
            Log.d(TAG, "finishBroadcast");
            // Messages are comma-separated: field 0 is the event and field 2 is the connection
            // type. Limit 0 drops trailing empty fields, so "HTS_Conn_Up,a," splits into 2 fields
            // and the connection type is then taken as null.
            String[] fields = msg.split(",", 0);
            // For "HTS_Conn_Dn,x,BT" the event is HTS_Conn_Dn and connType is BT; a message with
            // any other first field only reaches the callbacks.
            String event = fields.length > 0 ? fields[0] : "";
            String connType = fields.length > 2 ? fields[2] : null;
            if (event.contentEquals("HTS_Conn_Dn")) {
                Log.e(TAG, "HTS CONN DN");
				SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
				SharedPreferences.Editor mEdit = mSharedPreferences.edit();
				mEdit.putBoolean(IS_CONNECTED, false);
				// commit writes the flag synchronously before the user and listeners are told, so
				// anyone reading is_connected then sees the new value.
				mEdit.commit();
                notifyUser(false);
				sendConnectedStatusBroadcast(0, connType);
            } else if (event.contentEquals("HTS_Conn_Up")) {
                Log.e(TAG, "HTS CONN UP");
                SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
				SharedPreferences.Editor mEdit = mSharedPreferences.edit();
				mEdit.putBoolean(IS_CONNECTED, true);
				mEdit.commit();
                notifyUser(true);
				sendConnectedStatusBroadcast(1, connType);
            }

        }
    }

    @Override
    public String sendExternalSyncMsg(String msg) {
        return "";
    }
}
