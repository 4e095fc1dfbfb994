/*
 * Runs as a bound Android service that owns one W3WManager and hands bound clients its send and
 * subscribe methods through W3WBinder. onCreate registers a local receiver for the manager's
 * connection broadcasts and then asks the manager to connect. Each connection change flows from
 * broadcast to onConnectionChanged to at most one client IConnectionCallback. Notifier
 * subscriptions are passed on to the manager. After onDestroy clears the manager, sendData returns
 * -1 and the notifier subscribe calls do nothing.
 */
package com.quavorio.w3w.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavorio.w3w.W3WManager;
import com.quavorio.w3w.interfaces.IConnectionCallback;
import com.quavorio.w3w.interfaces.IW3WNotifier;
import com.quavorio.w3w.utils.Log;

import java.lang.ref.WeakReference;

/**
 * W3WService handles the W3W communication operation on behalf of the
 * application
 */
public class W3WService extends Service implements IConnectionCallback {
	private static final String TAG = W3WService.class.getSimpleName();

	/**
	 * Returns the service instance itself, so clients in the same process call its public methods
	 * directly.
	 */
	public final class W3WBinder extends Binder {
		public W3WService getService() {
			return W3WService.this;
		}
	}

	private static class SmartLinkConnectivityReceiver extends
			BroadcastReceiver {
		/**
		 * Held weakly so the receiver does not keep the service alive. Once the service is
		 * collected, broadcasts are dropped by the null check in onReceive.
		 */
		private final WeakReference<W3WService> mParent;

		public SmartLinkConnectivityReceiver(W3WService parent) {
			mParent = new WeakReference<W3WService>(parent);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null || intent.getAction() == null
					|| mParent.get() == null)
				return;

			// Only the two actions registered in init are handled; any other action falls through.
			switch (intent.getAction()) {
			case W3WManager.CONNECTION_ESTABLISHED:
				mParent.get().onConnectionChanged(true);
				break;

			case W3WManager.CONNECTION_DESTROYED:
				mParent.get().onConnectionChanged(false);
				break;
			}
		}
	}

	/**
	 * Holds a single client callback as a plain field with no lock, unlike the manager's notifier.
	 */
	private IConnectionCallback mConnectionCallback = null;
	private SmartLinkConnectivityReceiver mConnectionReceiver = null;
	private final W3WBinder mBinder = new W3WBinder();

	private W3WManager mServiceDelegate = null;

	private void init() {
		// The service is passed as the Context that the manager uses for LocalBroadcastManager.
		mServiceDelegate = new W3WManager(this);
		mConnectionReceiver = new SmartLinkConnectivityReceiver(this);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(W3WManager.CONNECTION_ESTABLISHED);
		intentFilter.addAction(W3WManager.CONNECTION_DESTROYED);
		// Registered before connectToService, because a CONNECTION_ESTABLISHED broadcast sent
		// during connection would be missed if the receiver were added afterwards.
		LocalBroadcastManager.getInstance(this).registerReceiver(mConnectionReceiver, intentFilter);

		// The returned status is only logged; the connection outcome reaches clients through the
		// broadcasts.
		int connectionStatus = mServiceDelegate.connectToService();
		Log.d(TAG, "Result of service connection request::: " + connectionStatus);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d(TAG, "onBind()");
		return mBinder;
	}

	// #region IConnectionCallback Implementation

	@Override
	public void onConnectionChanged(boolean isConnected) {
		// With no client subscribed, the change is only logged. subscribeForConnectionCallback
		// reports the current state when a client arrives later.
		if (mConnectionCallback != null) {
			mConnectionCallback.onConnectionChanged(isConnected);
		}

		Log.d(TAG, "onConnectionStateChanged::: " + isConnected);
	}

	// #endregion IConnectionCallback Implementation

	@Override
	public void onCreate() {
		super.onCreate();

		Log.d(TAG, "onCreate()");
		init();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Log.d(TAG, "onDestroy()");

		if (mConnectionReceiver != null)
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mConnectionReceiver);

		if (mServiceDelegate != null) {
			// Disconnects before clearing the manager. Nulling the field then turns later sendData
			// calls into -1 and notifier subscriptions into no-ops.
			mServiceDelegate.disconnectService();
			mServiceDelegate.clear();
			mServiceDelegate = null;
		}
	}

	// #region W3WService Public JAVA APIs

	/**
	 * To send a command to the server side
	 * 
	 * @param data
	 *            Command data array
	 * @param length
	 *            Length of the data
	 * 
	 * @return 0 if success or error otherwise
	 */
	public int sendData(byte[] data, int length) {
		// Returns -1 for null data or after onDestroy, and otherwise the manager's send result.
		// length is not checked against data.length.
		return (data != null && mServiceDelegate != null) ? mServiceDelegate
				.send(data, length) : -1;
	}

	/**
	 * To subscribe for connectivity callback
	 * 
	 * @param callback
	 */
	public void subscribeForConnectionCallback(final IConnectionCallback callback) {
		// Replaces any earlier callback and at once pushes the current isConnected value, so a
		// late subscriber need not wait for the next broadcast.
		mConnectionCallback = callback;

		if (mServiceDelegate != null) {
			mConnectionCallback.onConnectionChanged(mServiceDelegate
					.isConnected());
		}
	}

	/**
	 * To subscribe for W3W notifications
	 * 
	 * @param callback
	 */
	public void subscribeForNotifications(final IW3WNotifier callback) {
		// Before onCreate or after onDestroy, the subscription is dropped without any error.
		if (mServiceDelegate != null) {
			mServiceDelegate.subscribeForW3WNotification(callback);
		}
	}

	/**
	 * To unsubscribe from connectivity callback
	 * 
	 * @param callback
	 */
	public void unsubscribeConnectionCallback(IConnectionCallback callback) {
		// Compares by identity, so only the callback currently registered can remove itself.
		if (mConnectionCallback == callback) {
			mConnectionCallback = null;
		}
	}

	/**
	 * To unsubscribe from W3W notifications
	 * 
	 * @param callback
	 */
	public void unsubscribeFromNotifications(final IW3WNotifier callback) {
		if (mServiceDelegate != null) {
			mServiceDelegate.unsubscribeForW3WNotification(callback);
		}
	}

	// #endregion W3WService Public JAVA APIs
}
