package com.quavorio.smartlink.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.quavorio.smartlink.Log;
import com.quavorio.smartlink.LogFileWriter;
import com.quavorio.smartlink.client.aoap.SalAoapControl;

/**
 * <h1>SalLibClient</h1>
 * Singleton class to interact with Android Auto SAL SDK.
 *
 * <p>Common Method call sequence events: </p>
 * <p>1. Once connectivity(USB or Bluetooth) is ready, first call init()</p>
 * <p>2. For getting Android Auto connection and disconnection callbacks:
 * <p>See registerConnectionStateListener(IConnectionStateListener listener)
 * unregisterConnectionStateListener(IConnectionStateListener listener)</p>
 * <p>3. For Resetting the SDK internal resources: reset()</p>
 * <p>4. For enabling the SDK Logging: setLogging(boolean logging)
 * Make sure you disable SDK Logging for release apps.
 * Usage(Ex)- BuildConfig.DEBUG for restricting debug messages only.</p>
 */
public final class SalLibClient {
	@SuppressLint("StaticFieldLeak")
	private static volatile SalLibClient mInstance;
	private SalLibClientImpl mClientObj;
	private static final String TAG = SalLibClient.class.getSimpleName();
	private boolean isLinkUpMsgSent = false;

	private SalLibClient() {
		mClientObj = new SalLibClientImpl();
	}

	/**
	 * Double-checked locking: the volatile field plus the second null check under the class lock
	 * ensure one instance is created and every thread sees it.
	 */
	public static SalLibClient getInstance() {
		if (mInstance == null) {
			synchronized (SalLibClient.class) {
				if (mInstance == null) {
					mInstance = new SalLibClient();
				}
			}
		}
		return mInstance;
	}

	/**
	 * The callback is set before start() binds the service, so the connect event from that bind
	 * can reach it.
	 */
	public void init(Context context, ISalClientCallback callback) {
		if (mClientObj == null) {
			return;
		}

		mClientObj.setClientCallback(callback);
		mClientObj.registerConnectionStateReceiver(context);
		mClientObj.start(context);
		LogFileWriter.getInstance().init(context);
	}

	public void registerConnectionStateListener(IConnectionStateListener listener) {
		if (mClientObj == null) {
			return;
		}
		mClientObj.registerConnectionStateListener(listener);
	}

	/**
	 * Undoes init: stops the broadcasts first, then unbinds and stops the service, then drops the
	 * accessory state and clears the stored accessory.
	 */
	public void reset(Context context) {
		Log.d(TAG, "reset()");
		LogFileWriter.getInstance().writeLogs(TAG, "reset()");
		mClientObj.unregisterConnectionStateReceiver(context);
		mClientObj.stop(context);
		sendUsbDisconnect(context);
	}

	/**
	 * Clearing the flag lets the next sendUsbReady post Link_Up again.
	 */
	public void sendUsbDisconnect(Context context) {
		Log.d(TAG, "sendUsbDisconnect()");
		LogFileWriter.getInstance().writeLogs(TAG, "sendUsbDisconnect()");
		isLinkUpMsgSent = false;
		SalAoapControl.getInstance().reset(context);
	}

	/**
	 * Posts Link_Up at most once until sendUsbDisconnect or reset. If the server is not bound yet
	 * or the post fails, the flag stays false and the next call retries.
	 */
	public void sendUsbReady(ParcelFileDescriptor pfd) {
		Log.d(TAG, "sendUsbReady()");
		LogFileWriter.getInstance().writeLogs(TAG, "sendUsbReady()");
		if (mClientObj == null) {
			return;
		}
		if (!isLinkUpMsgSent) {
			synchronized (this) {
				if (!isLinkUpMsgSent) {
					isLinkUpMsgSent = mClientObj.onUsbReady(pfd);
				}
			}
		}
	}

	public void setLogging(boolean enable) {
		Log.setEnabled(enable);
	}

	public void unregisterConnectionStateListener(IConnectionStateListener listener) {
		if (mClientObj == null) {
			return;
		}
		mClientObj.unregisterConnectionStateListener(listener);
	}
}
