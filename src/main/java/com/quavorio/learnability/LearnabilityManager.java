/*
 * A client-side SmartLink connection manager for the service named "LearnabilityService", built on
 * GenericClientManager. Connection changes are turned into local broadcasts, and losing the device
 * marks the manager as disconnected. Outgoing commands and files go through the inherited
 * mClientListenerImpl. Incoming responses and notifications are passed on synchronously, on the
 * thread that delivers them, to a single ILearnabilityNotifier. File events are instead posted to
 * the main looper. Every access to the notifier happens under mNotifierLock, so subscribing or
 * unsubscribing cannot race with a delivery.
 */
package com.quavorio.learnability;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.quavorio.learnability.interfaces.ILearnabilityNotifier;
import com.quavorio.learnability.interfaces.ILearnabilityServiceDelegate;
import com.quavorio.learnability.utils.Log;
import com.quavorio.smartlink.apptalk.CApptalkListener;
import com.quavorio.smartlink.apptalk.CConnectionInfo;
import com.quavorio.smartlink.apptalk.EnumPacketType;
import com.quavorio.smartlink.apptalk.client.GenericClientListenerImpl;
import com.quavorio.smartlink.apptalk.client.GenericClientManager;
import com.quavorio.smartlink.apptalk.client.file.FileTransferStatus;

import localbroadcast.LocalBroadcaster;

/**
 * Client delegate class to communicate with SmartLink Learnability service.
 */
public final class LearnabilityManager extends GenericClientManager
        implements ILearnabilityServiceDelegate {

    /**
     * Returned by getServiceClass to name the remote service that this client works with.
     */
    private static final String SERVICE_NAME = "LearnabilityService";

    private static final String TAG = "LearnabilityManager";

    /**
     * The only subscriber. It is replaced by each subscribe call and read and written only while
     * holding mNotifierLock.
     */
    private ILearnabilityNotifier mCallback;

    private Context mContext;

    /**
     * Bound to the main looper in the constructor, so every posted file callback reaches the
     * notifier on the main thread.
     */
    private Handler mHandler;

    private final Object mNotifierLock = new Object();

    public LearnabilityManager(Context context) {

        mContext = context;

        // get main Looper thread handler
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void connected(CConnectionInfo connectionInfo) {

        super.connected(connectionInfo);

        // The broadcast is sent after the base handling has run; receivers filter on this action
        // string.
        Intent intent = new Intent();
        intent.setAction("com.quavorio.learnability.CONNECTION_ESTABLISHED");
        LocalBroadcaster.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void disconnected(CConnectionInfo connectionInfo) {

        super.disconnected(connectionInfo);

        Intent intent = new Intent();
        intent.setAction("com.quavorio.learnability.CONNECTION_DESTROYED");
        LocalBroadcaster.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public String getServiceClass() {

        return SERVICE_NAME;
    }

    @Override
    public void notifyDeviceAvailability(boolean deviceAvailable, final String servicename,
            final String apptalkserverIPaddress) {

        // Only the unavailable case acts here; a device becoming available changes nothing, so a
        // reconnect is signalled through connected.
        if (!deviceAvailable) {
            // Mark as disconnected when the device is no longer available.
            setConnected(false);
        }
    }

    @Override
    public void onCallbackReceived(byte[] data, final int size) {

        // The notifier runs while this lock is held, so a slow listener delays subscribe and
        // unsubscribe calls and any queued file callbacks that are waiting on the lock.
        synchronized (mNotifierLock) {

            // send the data callback in data to registered callback object
            if (mCallback != null) {

                mCallback.onCallbackReceived(data, size);
            }
        }
    }

    @Override
    public void onFileContentReceived(final String fileName, final int fileTag, byte[] fileData,
            final int dataSize) {
        if (mHandler != null) {

            // Posting defers the work to the main thread. The array reference is captured as it
            // is, so the listener sees its contents as they are when the task runs.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    Log.e(TAG, "onFileContentReceived(): " + fileName + ", " + fileTag + ", " + dataSize);

                    // notify the UI with received file content
                    synchronized (mNotifierLock) {
                        if (mCallback != null) {
                            mCallback.onFileDataReceived(fileName, fileTag, fileData, dataSize);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onFileReceptionEnded(final String fileName, final int fileTag, final boolean status) {
        if (mHandler != null) {

            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    Log.e(TAG, "onFileReceptionEnded(): " + fileName + ", " + fileTag + ", " + status);

                    // notify the UI with latest completed file received status
                    synchronized (mNotifierLock) {
                        if (mCallback != null) {
                            mCallback.onFileReceptionEnded(fileName, fileTag, status);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onFileReceptionStarted(final String fileName, final int fileTag, final int fileSize) {
        if (mHandler != null) {

            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    Log.e(TAG, "onFileReceptionStarted(): " + fileName + ", " + fileTag + ", " + fileSize);

                    // notify the UI that file reception has started
                    synchronized (mNotifierLock) {
                        if (mCallback != null) {
                            mCallback.onFileReceptionStarted(fileName, fileTag, fileSize);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onFileTransferACKReceived(byte[] data, int size) {

    }

    @Override
    public void onFileTransferEnded(final String fileName, final int bytesTransferred, final int fileSize,
            final boolean status) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    Log.e(TAG, "onFileTransferEnded(): " + fileName + ", " + bytesTransferred
                            + "/" + fileSize + ", " + status);

                    // Maps the boolean outcome onto the status enum: true gives COMPLETED and
                    // false gives ERROR.
                    FileTransferStatus transferStatus =
                            status == true ? FileTransferStatus.COMPLETED : FileTransferStatus.ERROR;

                    // notify the UI with latest completed file transfer status
                    synchronized (mNotifierLock) {
                        if (mCallback != null) {
                            // Started, progress and end events all arrive through
                            // onFileTransferStatusUpdate, in the order they were posted to the
                            // main thread. A transfer therefore reports STARTED, then IN_PROGRESS
                            // updates, then COMPLETED or ERROR.
                            mCallback.onFileTransferStatusUpdate(fileName, transferStatus, bytesTransferred, fileSize);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onFileTransferNACKReceived(byte[] data, int size) {

    }

    @Override
    public void onFileTransferProgressUpdate(final String fileName, final int bytesTransferred,
            final int fileSize) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    Log.e(TAG, "onFileTransferProgressUpdate(): " + fileName + ", " + bytesTransferred
                            + "/" + fileSize);

                    // notify the UI with latest file transfer progress update status
                    synchronized (mNotifierLock) {
                        if (mCallback != null) {
                            mCallback.onFileTransferStatusUpdate(fileName, FileTransferStatus.IN_PROGRESS,
                                    bytesTransferred, fileSize);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onFileTransferStarted(final String fileName, final int bytesTransferred, final int fileSize) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    Log.e(TAG, "onFileTransferStarted(): " + fileName + ", " + bytesTransferred
                            + "/" + fileSize);

                    // notify the UI with latest file transfer started status
                    synchronized (mNotifierLock) {
                        if (mCallback != null) {
                            mCallback.onFileTransferStatusUpdate(fileName, FileTransferStatus.STARTED,
                                    bytesTransferred, fileSize);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onResponseReceived(byte[] data, final int size) {

        // Runs under the same lock as onCallbackReceived, so a listener never sees a response and
        // a notification at the same time.
        synchronized (mNotifierLock) {

            // send the data callback in data to registered callback object
            if (mCallback != null) {

                mCallback.onResponseReceived(data, size);
            }
        }
    }

    @Override
    public int send(byte[] data, int len) {

        // Returns -1 when the inherited client listener is not yet set.
        if (mClientListenerImpl == null) {
            return -1;
        }

        // send data to service side mClientListenerImpl.callApi api call
        int reqId = CApptalkListener.getUniqueId();
        // Each call takes a fresh id from CApptalkListener.getUniqueId. The status from callApi is
        // returned as it is. Unlike transferFile, this method does not check isConnected first.
        int status = mClientListenerImpl.callApi(reqId, EnumPacketType.eApiCall, 65535, data, len);

        Log.d(TAG, "sendData() returned " + status);

        return status;
    }

    public void subscribeForLearnabilityNotification(ILearnabilityNotifier callback) {

        synchronized (mNotifierLock) {

            // register callback object method to service
            mCallback = callback;
        }
    }

    @Override
    public int transferFile(final String fileName, final int fileTag, byte[] fileData, int dataSize) {

        // Returns -1 when the manager is not connected, before touching the listener.
        if (!isConnected()) {
            return -1;
        }

        // Reads the field once into a local, so the null check and the call that follows use the
        // same reference even if the field changes in between.
        GenericClientListenerImpl listener = mClientListenerImpl;

        // Initiate file transfer
        return listener == null ? -1 :
                listener.transferFile(fileName, fileTag, fileData, dataSize);
    }

    public void unsubscribeForLearnabilityNotification(ILearnabilityNotifier callback) {

        synchronized (mNotifierLock) {

            // clear callback from Service
            if (mCallback == callback) {

                mCallback = null;
            }
        }
    }
}
