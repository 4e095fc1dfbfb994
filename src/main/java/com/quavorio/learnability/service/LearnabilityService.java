/*
 * Bound Android service that gives same-process clients a LearnabilityManager-backed API for
 * sending data and files and for subscribing to notifications and connection changes. onCreate
 * builds the manager, listens for the connection-established and connection-destroyed local
 * broadcasts, and requests the service connection. Those broadcasts pass from the receiver to
 * onConnectionChanged and then to the single subscribed IConnectionCallback. Once onDestroy has
 * released the manager, sends return -1 and notification subscriptions are ignored.
 */
package com.quavorio.learnability.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavorio.learnability.LearnabilityManager;
import com.quavorio.learnability.interfaces.IConnectionCallback;
import com.quavorio.learnability.interfaces.ILearnabilityNotifier;
import com.quavorio.learnability.interfaces.ILearnabilityServiceDelegate;
import com.quavorio.learnability.utils.Log;

import java.lang.ref.WeakReference;

/**
 * This class forms binding interface between SmartLink learnability and Client.
 */
public class LearnabilityService extends Service implements IConnectionCallback {
    private static final String TAG = LearnabilityService.class.getSimpleName();

    private final LearnabilityBinder mBinder = new LearnabilityBinder();
    /**
     * Holds only one connection listener at a time, so a new subscription replaces the old one.
     */
    private IConnectionCallback mConnectionCallback;
    private LearnabilityManager mServiceDelegate = null;
    private SmartLinkConnectivityReceiver mConnectionReceiver;

    private void init() {
        mServiceDelegate = new LearnabilityManager(this);
        mConnectionReceiver = new SmartLinkConnectivityReceiver(this);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ILearnabilityServiceDelegate.CONNECTION_ESTABLISHED);
        intentFilter.addAction(ILearnabilityServiceDelegate.CONNECTION_DESTROYED);
        // The receiver is registered before the connection request below, so it is already
        // listening when a resulting connection broadcast is sent.
        LocalBroadcastManager.getInstance(LearnabilityService.this).registerReceiver(mConnectionReceiver, intentFilter);
        // The result code is only logged, and init continues whatever the code is.
        final int nRetVal = mServiceDelegate.connectToService();
        Log.d(TAG, "Result of service connection request::: " + nRetVal);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind()");
        return mBinder;
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        if (mConnectionCallback != null) {
            mConnectionCallback.onConnectionChanged(isConnected);
        }
        Log.d(TAG, "onConnectionStateChanged::: " + isConnected);
    }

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
        // The receiver is unregistered first, so connection broadcasts stop reaching a service
        // that is being torn down.
        if (mConnectionReceiver != null) LocalBroadcastManager.getInstance(LearnabilityService.this).unregisterReceiver(mConnectionReceiver);
        if (mServiceDelegate != null) {
            mServiceDelegate.disconnectService();
            mServiceDelegate.clear();
            mServiceDelegate = null;
        }
    }

    /**
     * Returns the manager's result, or -1 when the buffer is null or the manager is released;
     * length is passed through unchecked.
     */
    public int sendData(byte[] encoded, int length) {
        if (encoded != null && mServiceDelegate != null) {
            return mServiceDelegate.send(encoded, length);
        } else {
            return -1;
        }
    }

    /**
     * Returns -1 for a null or empty name, null data or a released manager. Otherwise payloadSize
     * goes to transferFile as the file length and the array length goes as the data length. For
     * example, a 4096-byte array with payloadSize 10000 becomes transferFile(name, 10000, data,
     * 4096).
     */
    public int sendFile(String filename, int payloadSize, byte[] fileData) {
        int len;
        if (filename == null || filename.isEmpty() || fileData == null) {
            return -1;
        } else {
            len = fileData.length;
            if (mServiceDelegate != null) {
                return mServiceDelegate.transferFile(filename, payloadSize, fileData, len);

            } else return -1;
        }
    }

    /**
     * Replaces any earlier listener and, if the manager exists, immediately reports its current
     * isConnected state without waiting for the next broadcast.
     */
    public void subscribeForConnectionCallback(IConnectionCallback connectionCallback) {
        mConnectionCallback = connectionCallback;
        if (mServiceDelegate != null) {
			mConnectionCallback.onConnectionChanged(mServiceDelegate.isConnected());
        }
    }

    public void subscribeForNotifications(ILearnabilityNotifier notificationsObserver) {
        if (mServiceDelegate != null) {
			mServiceDelegate.subscribeForLearnabilityNotification(notificationsObserver);
        }
    }

    public void unsubscribeConnectionCallback(IConnectionCallback connectionCallback) {
        // Compares references, so only the listener currently held can clear the slot and an
        // outdated caller cannot drop a newer subscriber.
        if (mConnectionCallback == connectionCallback) {
            mConnectionCallback = null;
        }
    }

    public void unsubscribeFromNotifications(ILearnabilityNotifier notificationsObserver) {
        if (mServiceDelegate != null) {
			mServiceDelegate.unsubscribeForLearnabilityNotification(notificationsObserver);
        }
    }

    /**
     * Inner class for Learnability service binder
     */
    public final class LearnabilityBinder extends Binder {
        public LearnabilityBinder() {
        }

        /**
         * Returns the outer service itself so clients call its public methods directly, which only
         * works for clients in the same process.
         */
        public LearnabilityService getService() {
            return LearnabilityService.this;
        }
    }

    private static class SmartLinkConnectivityReceiver extends BroadcastReceiver {
        /**
         * The weak reference keeps the registered receiver from holding the service alive; events
         * that arrive after the service is collected are dropped.
         */
        private final WeakReference<LearnabilityService> mParent;

        public SmartLinkConnectivityReceiver(LearnabilityService service) {
            mParent = new WeakReference<>(service);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (mParent.get() != null) {
                    final String action = intent.getAction();
                    // The established action maps to true and the destroyed action to false; any
                    // other action is ignored.
                    switch (action) {
                        case ILearnabilityServiceDelegate.CONNECTION_ESTABLISHED:
                            mParent.get().onConnectionChanged(true);
                            break;

                        case ILearnabilityServiceDelegate.CONNECTION_DESTROYED:
                            mParent.get().onConnectionChanged(false);
                            break;
                    }
                }
            }
        }
    }
}
