package com.quavorio.doodle;

import android.content.Context;
import android.content.Intent;

import com.quavorio.doodle.interfaces.IDoodleNotifier;
import com.quavorio.doodle.interfaces.IDoodleServiceDelegate;
import com.quavorio.doodle.utils.Log;
import com.quavorio.smartlink.apptalk.CApptalkListener;
import com.quavorio.smartlink.apptalk.CConnectionInfo;
import com.quavorio.smartlink.apptalk.EnumPacketType;
import com.quavorio.smartlink.apptalk.client.GenericClientListenerImpl;
import com.quavorio.smartlink.apptalk.client.GenericClientManager;

import broadcast.BroadcastHelper;

/**
 * Manages the apptalk service connection, sends requests and
 * forwards received notifications to the subscribed callback.
 */
public final class DoodleManager extends GenericClientManager implements IDoodleServiceDelegate {

	/**
	 * Name returned by getServiceClass() to identify the apptalk service this client connects to.
	 */
	private static final String SERVICE_NAME = "DoodleService";
    private static final String TAG = DoodleManager.class.getSimpleName();

    private Context mContext;
    private IDoodleNotifier mCallback;
    private final Object mNotifierLock = new Object();

    public DoodleManager(Context context) {
    	this.mContext = context;
    }

	/**
	 * The base class handles the connection first, then CONNECTION_ESTABLISHED goes out as a local
	 * broadcast, which DoodleService turns into a connection callback.
	 */
	@Override
	public void connected(CConnectionInfo connectionInfo) {
		super.connected(connectionInfo);
		Intent connectedIntent = new Intent();
		connectedIntent.setAction(IDoodleServiceDelegate.CONNECTION_ESTABLISHED);
		BroadcastHelper.get(mContext).send(connectedIntent);
	}
	
	@Override
	public void disconnected(CConnectionInfo connectionInfo) {
		super.disconnected(connectionInfo);
		Intent disconnectedIntent = new Intent();
		disconnectedIntent.setAction(IDoodleServiceDelegate.CONNECTION_DESTROYED);
		BroadcastHelper.get(mContext).send(disconnectedIntent);
	}

	@Override
	public String getServiceClass() {
		return SERVICE_NAME;
	}

	@Override
	public void notifyDeviceAvailability(boolean connected, String deviceId, String deviceName) {
		// Only a lost device changes state here. An available device does not mark the client
		// connected; that comes through connected().
		if(!connected) {
			setConnected(false);
		}
	}

	@Override
	public void onCallbackReceived(byte[] data, int length) {
		// Delivery runs under the same lock as subscribe and unsubscribe, so the callback cannot
		// be cleared or swapped while it runs. A subscribe call from another thread waits until
		// the callback returns.
		synchronized (mNotifierLock) {
			if(mCallback != null) {
				mCallback.onCallbackReceived(data, length);
			}
		}
	}

	@Override
	public void onFileTransferACKReceived(byte[] data, int length) {
		// Written through Log.i, so it is logged even when debug logging is disabled.
		Log.i(TAG, "ACK Received: " + new String(data));
	}

	@Override
	public void onFileTransferNACKReceived(byte[] data, int length) {
		Log.i(TAG, "No-ACK received: " + new String(data));
	}

	@Override
	public void onResponseReceived(byte[] data, int length) {
		synchronized (mNotifierLock) {
			if(mCallback != null) {
				mCallback.onResponseReceived(data, length);
			}
		}
	}
	
	/**
	 * Sends pre-build data over apptalk socket
	 * @param data represents the Doodle request data
	 * @param length represents the length of byte array.
	 * @return -1 if no client obj is associated, otherwise the callApi result
	 */
	@Override
	public int send(byte[] data, int length) {
		// -1 until the base class has associated a client listener.
		if (mClientListenerImpl == null) return -1;
		// Every request gets a fresh id from CApptalkListener.
		int requestId = CApptalkListener.getUniqueId();
		int result = mClientListenerImpl.callApi(requestId, EnumPacketType.eApiCall,
		         		 		 65535, data, length);
		Log.d(TAG, "sendData() returned "+result);
        return result;
	}
	
	/**
	 * This function accepts callback object which
	 * gets associated with DoodleManager object. For every notification
	 * from service callback is executed. 
	 * @param callBack
	 */
	public void subscribeForDoodleNotification(IDoodleNotifier callBack) {
		synchronized (mNotifierLock) {
			mCallback = callBack;
		}
	}
	
	/**
	 * Sends file transfer request over apptalk socket
	 * @param filePath represents the filePath
	 * @param size represents the size of file
	 * @return -1 if not connected or no client obj is associated, otherwise the transferFile result
	 */
	@Override
	public int transferFile(String filePath, int progressReporting, byte[] data, int size) {
		// Unlike send, this also requires the connection flag, so it returns -1 between disconnect
		// and reconnect.
		if(!isConnected()) return -1;
		if (null != mClientListenerImpl)
			return mClientListenerImpl.transferFile(filePath, progressReporting, data, size);
		return -1;
	}

	/**
	 * Removes the callback object if it is the one currently
	 * associated with this DoodleManager object.
	 * @param notifier
	 */
	public void unsubscribeForDoodleNotification(IDoodleNotifier notifier) {
		synchronized (mNotifierLock) {
			// Compares references, so an old callback unsubscribing after being replaced leaves
			// the newer one in place.
			if(mCallback == notifier) {
				mCallback = null;
			}
		}
	}
}
