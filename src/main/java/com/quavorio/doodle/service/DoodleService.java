package com.quavorio.doodle.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.quavorio.doodle.DoodleManager;
import com.quavorio.doodle.interfaces.IConnectionCallback;
import com.quavorio.doodle.interfaces.IDoodleNotifier;
import com.quavorio.doodle.interfaces.IDoodleServiceDelegate;
import com.quavorio.doodle.utils.Log;

import java.lang.ref.WeakReference;

import broadcast.BroadcastHelper;

/**
 * This service connects to the Doodle apptalk service and
 * provides sendData and sendFile interfaces to bound apps.
 */
public final class DoodleService extends Service implements IConnectionCallback {

	private static final String TAG = DoodleService.class.getSimpleName();
	/**
	 * Receives this service's own connection broadcasts; registered in init() and removed in
	 * onDestroy().
	 */
	private SmartLinkConnectivityReceiver mConnectionReceiver;
	
	/**
	 * Binder is maintained to allow other apps to bind with
	 * this service.
	 */
	private final DoodleBinder mBinder = new DoodleBinder();
	
	private IConnectionCallback mConnectionCallback;
	
	/**
	 * DoodleManager obj to deal with smartlink
	 * specific methods e.g. send, transferFile etc.
	 */
	private DoodleManager mServiceDelegate = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(TAG, "onCreate()");
		init();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		Log.d(TAG, "onBind()");
		return mBinder;
	}

	/**
	 * This function is used to initialize required instances.
	 */
	private void init() {
		// The receiver is registered before connectToService(), so a CONNECTION_ESTABLISHED sent
		// as a result of the connect request is not missed.
		mServiceDelegate = new DoodleManager(this);
		mConnectionReceiver = new SmartLinkConnectivityReceiver(this);
		IntentFilter psFilter = new IntentFilter();
		psFilter.addAction(IDoodleServiceDelegate.CONNECTION_ESTABLISHED);
		psFilter.addAction(IDoodleServiceDelegate.CONNECTION_DESTROYED);
		BroadcastHelper.get(this).register(mConnectionReceiver, psFilter);
		int response = mServiceDelegate.connectToService();
		Log.d(TAG, "Result of service connection request::: "+response);
	}

	/**
	 * This class receives the local connection broadcasts sent by DoodleManager
	 * and forwards the connection state to the service.
	 */
	private static class SmartLinkConnectivityReceiver extends BroadcastReceiver {
		
		/**
		 * Weak reference, so the registered receiver does not keep the service object reachable.
		 */
		private final WeakReference<DoodleService> mParent;
		
		public SmartLinkConnectivityReceiver(DoodleService parent) {
			mParent = new WeakReference<>(parent);
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent == null || intent.getAction() == null) return;
			// The service may already be collected; the broadcast is then dropped.
			if (mParent.get() == null) return;
			final String action = intent.getAction();
			// Any other action is ignored.
			switch (action) {
				case IDoodleServiceDelegate.CONNECTION_ESTABLISHED:
					mParent.get().onConnectionChanged(true);
					break;
				case IDoodleServiceDelegate.CONNECTION_DESTROYED:
					mParent.get().onConnectionChanged(false);
					break;
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy()");
        // The receiver is removed before disconnecting, so broadcasts raised from here on no
        // longer reach the connection callback.
        if(mConnectionReceiver != null) {
   		    BroadcastHelper.get(this).unregister(mConnectionReceiver);
        }
		if(mServiceDelegate != null) {
			mServiceDelegate.disconnectService();
			// The delegate is dropped, so later sendData and sendFile calls return -1 and
			// subscribe calls do nothing.
			mServiceDelegate.clear();
			mServiceDelegate = null;
		}
	}
	
	/**
	 * This class provides instance of service
	 *  to the current process.
	 */
	public final class DoodleBinder extends Binder {
		
		/**
		 * Returns the service object directly, so this only works for clients in the same process.
		 */
		public DoodleService getService() {
            return DoodleService.this;
        }
	}

	@Override
	public void onConnectionChanged(boolean isConnected) {
		if (mConnectionCallback != null) {
			mConnectionCallback.onConnectionChanged(isConnected);
		}
		Log.d(TAG, "onConnectionStateChanged::: "+isConnected);
	}
	
	/**
	 * This function allows other apps to pass callback object which will be
	 * executed when service connection state changes.
	 * @param callback
	 */
	public void subscribeForConnectionCallback(IConnectionCallback callback) {
			// Replaces any earlier callback and reports the current state at once, so a late
			// subscriber does not wait for the next change. The callback must not be null while
			// the delegate exists.
			mConnectionCallback = callback;
			if (null != mServiceDelegate) {
				mConnectionCallback.onConnectionChanged(mServiceDelegate.isConnected() ? true : false);
			}
	}
	
	/**
	 * This function allows other apps to pass callback object which will be
	 * executed when the service receives callback or response data.
	 * @param callback
	 */
	public void subscribeForNotifications(IDoodleNotifier callback) {
		if (null != mServiceDelegate) {
			mServiceDelegate.subscribeForDoodleNotification(callback);
		}
	}

	public int sendData(byte[] data, int length) {
		// -1 for null data or once onDestroy has run.
		if (data == null || mServiceDelegate == null) return -1;
		return mServiceDelegate.send(data, length);
	}

	public int sendFile(String srcPath, int progressReporting, byte[] data) {
		if (srcPath == null || srcPath.isEmpty() || data == null) {
			return -1;
		}

		// The size sent is always the full array length.
		int size = data.length;
		if (mServiceDelegate == null) return -1;
		return mServiceDelegate.transferFile(srcPath, progressReporting, data, size);
	}

	/**
	 * This function allows other apps to remove reference of callback object which
	 * was set earlier. Only the currently registered callback is removed.
	 */
	public void unsubscribeConnectionCallback(IConnectionCallback connectionCallback) {
		// Compares references, so a stale caller cannot remove a newer callback.
		if (mConnectionCallback == connectionCallback) {
			mConnectionCallback = null;
		}
	}

	/**
	 * This function allows other apps to remove reference of callback object which
	 * was set earlier. Only the currently registered callback is removed.
	 * @param callback
	 */
	public void unsubscribeFromNotifications(IDoodleNotifier callback) {
		if (null != mServiceDelegate) {
			mServiceDelegate.unsubscribeForDoodleNotification(callback);
		}
	}
}
