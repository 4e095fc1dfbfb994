/*
 * An Android bound service that owns a DriveNextManager and exposes it to in-process clients.
 * onCreate builds the manager, registers a local broadcast receiver for the connection established
 * and destroyed actions, and then asks the manager to connect. Clients bind, obtain the service
 * through DriveNextBinder, and call sendData or sendFile, which forward to the manager and return
 * -1 when input is missing or the manager is gone. Connection broadcasts flow through the receiver
 * into onConnectionChanged, which relays them to a single subscribed IConnectionCallback, while
 * notification subscriptions are handed to the manager. onDestroy unregisters the receiver and
 * disconnects and clears the manager.
 */
package com.quavorio.drivenext.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.quavorio.drivenext.DriveNextManager;
import com.quavorio.drivenext.interfaces.IConnectionCallback;
import com.quavorio.drivenext.interfaces.IDriveNextNotifier;
import com.quavorio.drivenext.interfaces.IDriveNextServiceDelegate;
import com.quavorio.drivenext.utils.Log;

import java.lang.ref.WeakReference;

import localbroadcast.LocalBroadcaster;

public final class DriveNextService extends Service implements IConnectionCallback {

    /**
     * Returned from onBind so that a client in the same process can reach this service instance
     * directly through getService.
     */
    public final class DriveNextBinder extends Binder {
        public DriveNextService getService() {
            return DriveNextService.this;
        }
    }

    private static final String TAG = DriveNextService.class.getSimpleName();

    /**
     * One binder per service instance; every bind receives this same object.
     */
    private final DriveNextBinder mBinder = new DriveNextBinder();

    private DriveNextManager mServiceDelegate = null;
    /**
     * Holds only one listener; each subscription replaces the previous one.
     */
    private IConnectionCallback mConnectionCallback;
    private SmartLinkConnectivityReceiver mConnectionReceiver;

    /**
     * Runs once, from onCreate. The receiver is registered before connectToService, so a
     * connection broadcast sent after the connect request already has a receiver to reach.
     */
    private void init() {
        // Instantiate DriveNext service delegate
        mServiceDelegate = new DriveNextManager(this);

        mConnectionReceiver = new SmartLinkConnectivityReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(IDriveNextServiceDelegate.CONNECTION_ESTABLISHED);
        filter.addAction(IDriveNextServiceDelegate.CONNECTION_DESTROYED);
        LocalBroadcaster.getInstance(this).registerReceiver(mConnectionReceiver, filter);

        // The result is only logged; a failed request does not stop the service from being
        // created.
        int result = mServiceDelegate.connectToService();

        Log.d(TAG, "Result of service connection request::: " + result);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind()");
        return mBinder;
    }

    /**
     * Reached from SmartLinkConnectivityReceiver on each connection broadcast, and passes the
     * state to the current subscriber, if there is one.
     */
    @Override
    public void onConnectionChanged(boolean connected) {
        // Delegate with current connection status.
        if (mConnectionCallback != null) {
            mConnectionCallback.onConnectionChanged(connected);
        }
        Log.d(TAG, "onConnectionStateChanged::: " + connected);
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

        if (mConnectionReceiver != null) {
            //unregister connection receiver.
            LocalBroadcaster.getInstance(this).unregisterReceiver(mConnectionReceiver);
        }

        // After this reference is nulled, sendData and sendFile return -1, and both subscribe
        // methods do nothing.
        if (mServiceDelegate != null) {
            // Disconnect and destroy service delegate object.
            mServiceDelegate.disconnectService();
            mServiceDelegate.clear();
            mServiceDelegate = null;
        }
    }

    /**
     * Returns -1 when the buffer is null or the manager has been cleared; otherwise it returns
     * whatever the manager's send returns. dataLen is passed on unchecked.
     */
    public int sendData(byte[] dataBuffer, int dataLen) {

        int result = -1;

        if (dataBuffer != null && mServiceDelegate != null) {

            result = mServiceDelegate.send(dataBuffer, dataLen);
        }

        return result;
    }

    /**
     * The length comes from the array itself. A null or empty path, or null data, gives -1 without
     * reaching the manager; for example, sendFile("", 1, bytes) returns -1.
     */
    public int sendFile(String filePath, int fileTag, byte[] fileData) {

        int result = -1;

        if (filePath != null && !filePath.isEmpty() && fileData != null) {

            int fileDataLen = fileData.length;

            if (mServiceDelegate != null) {

                result = mServiceDelegate.transferFile(filePath, fileTag, fileData, fileDataLen);
            }
        }

        return result;
    }

    /**
     * Replaces any earlier callback and, while the manager exists, pushes the current connection
     * state straight away, so the subscriber does not have to wait for the next broadcast.
     */
    public void subscribeForConnectionCallback(IConnectionCallback callback) {

        mConnectionCallback = callback;

        if (mServiceDelegate != null) {

            boolean isConnected = mServiceDelegate.isConnected();

            mConnectionCallback.onConnectionChanged(isConnected);
        }
    }

    public void subscribeForNotifications(IDriveNextNotifier notifier) {

        if (mServiceDelegate != null) {

            mServiceDelegate.subscribeForDriveNextNotification(notifier);
        }
    }

    public void unsubscribeConnectionCallback(IConnectionCallback callback) {

        // Compares references, so a caller holding an older callback cannot remove a newer
        // subscriber.
        if (mConnectionCallback == callback) {

            mConnectionCallback = null;
        }
    }

    public void unsubscribeFromNotifications(IDriveNextNotifier notifier) {

        if (mServiceDelegate != null) {

            mServiceDelegate.unsubscribeForDriveNextNotification(notifier);
        }
    }

    /**
     * SmartLink connectivity broadcast receiver.
     */
    private static class SmartLinkConnectivityReceiver extends BroadcastReceiver {

        /**
         * A weak reference, so the registered receiver does not keep the service reachable; once
         * the service has been collected, onReceive returns without doing anything.
         */
        private final WeakReference<DriveNextService> mParent;

        public SmartLinkConnectivityReceiver(final DriveNextService parent) {
            mParent = new WeakReference<>(parent);
        }

        @Override
        // Event received when one of the registered connection actions is broadcast.
        public void onReceive(Context context, Intent intent) {
            // If intent or intent action is null or parent is not available, do nothing.
            if (intent == null || intent.getAction() == null || mParent.get() == null) {
                return;
            }
            final String action = intent.getAction();

            // Only the two actions added to the filter are handled; any other action falls through
            // and does nothing.
            switch (action) {
                case IDriveNextServiceDelegate.CONNECTION_ESTABLISHED:
                    mParent.get().onConnectionChanged(true);
                    break;

                case IDriveNextServiceDelegate.CONNECTION_DESTROYED:
                    mParent.get().onConnectionChanged(false);
                    break;
            }
        }
    }
}
