/*
 * Keeps the set of connection-state listeners, relays local broadcasts about connection changes to
 * them, and drives the RPC server service. SalLibClient.init calls setClientCallback,
 * registerConnectionStateReceiver and start in that order, and reset calls
 * unregisterConnectionStateReceiver and then stop. Once the RPC server interface is available,
 * onUsbReady posts a link-up message carrying the accessory's file descriptor number. mLock keeps
 * that post from overlapping with unbinding in stop.
 */
package com.quavorio.smartlink.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ParcelFileDescriptor;

import com.quavorio.smartlink.Log;
import com.quavorio.smartlink.LogFileWriter;
import com.quavorio.smartlink.apptalk.CRPCClient;
import com.quavorio.smartlink.apptalk.IRPCClientCallback;
import com.quavorio.smartlink.htsInterface;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

final class SalLibClientImpl implements ISalLibClient {
	private final Object mLock = new Object();
	private ISalClientCallback mClientCallback;
	private static final String TAG = SalLibClientImpl.class.getSimpleName();
	/**
	 * Listeners are held strongly in a HashSet, so duplicates are ignored and callers must
	 * unregister to release them.
	 */
	private Set<IConnectionStateListener> mConnectionStateListeners;
	private BroadcastReceiver mConnectionStateReceiver = null;

	/**
	 * Static nested receiver that holds the outer object only weakly, so a registered receiver
	 * does not keep SalLibClientImpl alive.
	 */
	private static final class ConnectionStateReceiver extends BroadcastReceiver {
		/// Weak reference to outer class
		private final WeakReference<SalLibClientImpl> mWeakRef;

		public ConnectionStateReceiver(SalLibClientImpl salLibClientImpl) {
			mWeakRef = new WeakReference<>(salLibClientImpl);
		}

		/**
		 * Maps the conn_type extra: "BT" gives 1, "USB" gives 2, and anything else gives -1.
		 */
		private int getLinkType(String linkType) {
			int type;

			switch (linkType) {
				case "BT":
					type = ILinkType.BT;
					break;
				case "USB":
					type = ILinkType.USB;
					break;
				default:
					type = ILinkType.UNKNOWN;
			}
			return type;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (mWeakRef.get() == null || intent.getAction() == null) {
				return;
			}
			Log.d(TAG, intent.getAction());
			LogFileWriter.getInstance().writeLogs(TAG, intent.getAction());
			// A missing conn_type extra is reported as ILinkType.UNKNOWN instead of being passed
			// to getLinkType, whose string switch would throw on null.
			String linkType = intent.getStringExtra("conn_type");
			switch (intent.getAction()) {
				case "com.hu.connected":
					mWeakRef.get().notifyClients(true,
							linkType == null ? ILinkType.UNKNOWN : getLinkType(linkType));
					break;
				case "com.hu.disconnected":
					mWeakRef.get().notifyClients(false,
							linkType == null ? ILinkType.UNKNOWN : getLinkType(linkType));
					break;
				default:
						break;
			}
		}
	}

	SalLibClientImpl() {
		mConnectionStateListeners = new HashSet<>();
	}

	private void notifyClients(boolean status, int linkType) {
		if (mConnectionStateListeners != null) {
			// Iterates over a copy, so a listener may register or unregister from inside its
			// callback without a ConcurrentModificationException.
			for (IConnectionStateListener item : new HashSet<>(mConnectionStateListeners)) {
				item.onConnectionStateChanged(status, linkType);
			}
		}
	}

	/**
	 * Forwards RPC connect and disconnect events to the callback given to setClientCallback; until
	 * that callback is set, events are dropped.
	 */
	private IRPCClientCallback iRpcClientCallback = new IRPCClientCallback() {
		@Override
		public void onConnected() {
			if (mClientCallback != null) {
				mClientCallback.onConnectedToServer();
			}
		}

		@Override
		public void onDisconnected() {
			if (mClientCallback != null) {
				mClientCallback.onDisconnectedFromServer();
			}
		}
	};

	/**
	 * Returns true only when the link-up message was posted. It returns false when there is no
	 * server connection, no server interface yet, or posting throws. For a descriptor numbered 42
	 * the message is "Link_Up,USB,42". SalLibClient retries on its next sendUsbReady until it gets
	 * true.
	 */
	public boolean onUsbReady(ParcelFileDescriptor pfd) {
		if (CRPCClient.sharedInstance().getServerConnection() == null) {
			return false;
		}
		htsInterface inf = CRPCClient.sharedInstance().getServerConnection().getServerInterface();

		if (inf != null) {
			synchronized (mLock) {
				String message = "Link_Up,USB," + pfd.getFd();
				try {
					Log.d(TAG, "Sending link up msg" + message);
					LogFileWriter.getInstance().writeLogs(TAG, "Sending link up msg" + message);
					inf.postAsyncMsg(message);
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}
		}
		return false;
	}


	@Override
	public void registerConnectionStateListener(IConnectionStateListener listener) {
		if (mConnectionStateListeners != null && !mConnectionStateListeners.contains(listener)) {
			mConnectionStateListeners.add(listener);
		}
	}

	public void registerConnectionStateReceiver(Context context) {
		if (mConnectionStateReceiver == null) {
			mConnectionStateReceiver = new ConnectionStateReceiver(this);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.hu.connected");
		filter.addAction("com.hu.disconnected");

		LocalBroadcastManager.getInstance(context).registerReceiver(mConnectionStateReceiver, filter);
	}

	public void setClientCallback(ISalClientCallback callback) {
		mClientCallback = callback;
		// Registers the forwarding callback with the shared RPC client, so server connection
		// events reach mClientCallback.
		CRPCClient.sharedInstance().registerCallback(iRpcClientCallback);
	}

	public void start(Context context) {
		SalLibClientHelper.startHts(context);
		SalLibClientHelper
				.bindHts(context, CRPCClient.sharedInstance().getServerConnection());
	}
	/**
	 * Unbinds only while the RPC client reports being bound, then clears its bound flag so a
	 * second stop does not unbind again; the service is stopped in either case.
	 */
	public void stop(Context context) {
		if (CRPCClient.sharedInstance().isBound()) {
			synchronized (mLock) {
				SalLibClientHelper
					.unbindHts(context, CRPCClient.sharedInstance().getServerConnection());
				CRPCClient.sharedInstance().getServerConnection().setBound(false);
			}
		}
		SalLibClientHelper.stopHts(context);
	}

	@Override
	public void unregisterConnectionStateListener(IConnectionStateListener listener) {
		if (mConnectionStateListeners != null && mConnectionStateListeners.contains(listener)) {
			mConnectionStateListeners.remove(listener);
		}
	}

	public void unregisterConnectionStateReceiver(Context context) {
		if (mConnectionStateReceiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(mConnectionStateReceiver);
			mConnectionStateReceiver = null;
		}
	}
}
