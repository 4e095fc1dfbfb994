/*
 * Connects this client to the service named by getServiceClass and relays traffic between that
 * link and the app. When the link comes up or goes down, it sends a local broadcast
 * (CONNECTION_ESTABLISHED or CONNECTION_DESTROYED), which W3WService listens for. Each incoming
 * response or callback is logged and then handed to the one IW3WNotifier currently subscribed.
 * Changes to that subscription and delivery to it are serialized on mNotifierLock. Outgoing data
 * goes through send, which stamps each call with a fresh request id.
 */
package com.quavorio.w3w;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavorio.smartlink.apptalk.CApptalkListener;
import com.quavorio.smartlink.apptalk.CConnectionInfo;
import com.quavorio.smartlink.apptalk.EnumPacketType;
import com.quavorio.smartlink.apptalk.client.GenericClientManager;
import com.quavorio.w3w.interfaces.IW3WNotifier;
import com.quavorio.w3w.interfaces.IW3WServiceDelegate;
import com.quavorio.w3w.utils.Log;

import java.util.Arrays;

/**
 * W3WManager manages the W3WService
 */
public final class W3WManager extends GenericClientManager implements
		IW3WServiceDelegate {
	private static final String TAG = W3WManager.class.getSimpleName();
	private static final String SERVICE_NAME = "W3WService";

	/**
	 * Guards mCallback for subscribe, unsubscribe and delivery. Delivery calls the notifier while
	 * holding this lock, so a slow notifier also delays any subscription change.
	 */
	private final Object mNotifierLock = new Object();

	private Context mContext = null;
	/**
	 * Holds only one notifier, so a new subscription silently replaces the previous one.
	 */
	private IW3WNotifier mCallback = null;

	public W3WManager(Context context) {
		mContext = context;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.quavorio.smartlink.apptalk.client.GenericClientManager#connected
	 * (com.quavorio.smartlink.apptalk.CConnectionInfo)
	 */
	@Override
	public void connected(CConnectionInfo connectionInfo) {
		// The base class handles the connection first, and only then are listeners told about it.
		super.connected(connectionInfo);

		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(CONNECTION_ESTABLISHED);
		// The broadcast stays inside this app's process. W3WService's receiver turns it into
		// onConnectionChanged(true).
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcastIntent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.quavorio.smartlink.apptalk.client.GenericClientManager#disconnected
	 * (com.quavorio.smartlink.apptalk.CConnectionInfo)
	 */
	@Override
	public void disconnected(CConnectionInfo connectionInfo) {
		super.disconnected(connectionInfo);

		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(CONNECTION_DESTROYED);
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcastIntent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.quavorio.smartlink.apptalk.client.GenericClientManager#getServiceClass
	 * ()
	 */
	@Override
	public String getServiceClass() {
		return SERVICE_NAME;
	}

	@Override
	public void notifyDeviceAvailability(boolean isAvailable,
			String deviceMacAddress, String deviceName) {

		// Only a loss of availability changes state here. A device becoming available is left to
		// connected().
		if (!isAvailable) {
			setConnected(false);
		}
	}

	// #region W3WManager Public Methods

	public void subscribeForW3WNotification(final IW3WNotifier callback) {
		synchronized (mNotifierLock) {
			mCallback = callback;
		}
	}

	public void unsubscribeForW3WNotification(final IW3WNotifier callback) {
		synchronized (mNotifierLock) {
			// Compares by identity, so an unsubscribe from an older notifier cannot remove a newer
			// one.
			if (mCallback == callback) {
				mCallback = null;
			}
		}
	}

	// #endregion W3WManager Public Methods

	// #region W3WServiceDelegate Implementation

	@Override
	public void onCallbackReceived(byte[] data, int length) {
		Log.d(TAG, "Callback: " + Arrays.toString(data));

		synchronized (mNotifierLock) {
			if (mCallback != null) {
				mCallback.onCallbackReceived(data, length);
			}
		}
	}

	@Override
	public void onFileTransferACKReceived(byte[] data, int length) {

	}

	@Override
	public void onFileTransferNACKReceived(byte[] data, int length) {

	}

	@Override
	public void onResponseReceived(byte[] data, int length) {
		Log.d(TAG, "Response: " + Arrays.toString(data));

		synchronized (mNotifierLock) {
			if (mCallback != null) {
				mCallback.onResponseReceived(data, length);
			}
		}
	}

	@Override
	public int send(byte[] data, int length) {
		if (mClientListenerImpl == null) {
			return -1;
		}

		// A new id is taken for every call. It is neither stored nor returned to the caller.
		int requestId = CApptalkListener.getUniqueId();
		int status = mClientListenerImpl.callApi(requestId, EnumPacketType.eApiCall,
				65535, data, length);

		// The status is passed back unchanged; the interface documents 0 as success.
		Log.d(TAG, "sendData() returned " + status);
		return status;
	}

	// #endregion W3WServiceDelegate Implementation
}
