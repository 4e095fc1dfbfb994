/*
 * Binds to a local Android service, subscribes to its connection and notification callbacks, and
 * sends a discovery request once the binding is up. Discovery and image-ID requests are JSON built
 * with Gson, each tagged with a fresh packet identifier and paired with a retry model keyed by
 * that id. A response whose ack carries the same id cancels that retry, and a retry timer firing
 * resends the stored bytes. File sends go one at a time behind a busy flag, with pending requests
 * held in a map keyed by file type. Callers clear the flag with removeFileDataFromMapCollection
 * and then start the next pending file with sendFileFromMapCollection.
 */
package com.misavex.connectnextappone.services.hmi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.quavorio.doodle.interfaces.IConnectionCallback;
import com.quavorio.doodle.interfaces.IDoodleNotifier;
import com.quavorio.doodle.service.DoodleService;
import com.misavex.connectnext.generictpa.GenericTPAInterface;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.hmi.HMILibWrapper;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.models.HarmanFileRequestModel;
import com.misavex.connectnextappone.business.models.doodle.DoodleSendImageIdInnerModel;
import com.misavex.connectnextappone.business.models.doodle.HarmanDoodleDiscoveryInnerModel;
import com.misavex.connectnextappone.business.models.doodle.HarmanDoodleDiscoveryModel;
import com.misavex.connectnextappone.business.models.doodle.HarmanDoodleOnResponseModel;
import com.misavex.connectnextappone.business.models.doodle.HarmanDoodleSendImageIdRequestModel;
import com.misavex.connectnextappone.utils.HarmanRetryModel;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class HarmanHMIConnectionManager implements IConnectionCallback, IDoodleNotifier, HarmanRetryModel.IRetryTimerCallback {

    private final String TAG = HarmanHMIConnectionManager.class.getSimpleName();
    /**
     * Created on the first getInstance call, so all callers share one set of maps, flags and the
     * packet counter.
     */
    private static HarmanHMIConnectionManager sInstance = null;
    /**
     * Retry models keyed by packet identifier. An entry is added for each request sent through
     * sendDataToSDK and removed when an ack with that packetId arrives.
     */
    private HashMap<Integer, HarmanRetryModel> mRetryRequestCollection = new HashMap<>();
    private LinkedBlockingQueue<HarmanFileRequestModel> mRequestQueue = new LinkedBlockingQueue<>();
    /**
     * Pending and in-flight file requests keyed by file type. A second request for the same type
     * replaces the first.
     */
    private HashMap<Integer, HarmanFileRequestModel> mFileRequestModelCollection = new HashMap<>();
    /**
     * Set when a file send starts. Cleared on ack, after retries run out, on an exception in
     * sendFile, or on disconnect.
     */
    private boolean mIsFileSending = false;
    /**
     * Incremented before each discovery or image-ID request is built. sendDataToSDK then reads the
     * current value to key the retry model.
     */
    private int packetIdentifier;
    /**
     * Counts retries for the current file. It is reset to 0 when a new send starts and when
     * retries run out.
     */
    private int fileRetryCount;
    private final int MAX_FILE_RETRY_COUNT = 3;

    private DoodleService mDoodleService;
    /**
     * Holds the bindService result and is set again in onServiceConnected. connect uses it to
     * refuse a second bind.
     */
    private boolean isBound;

    public static HarmanHMIConnectionManager getInstance() {
        if (sInstance == null) {
            sInstance = new HarmanHMIConnectionManager();
        }
        return sInstance;
    }

    private HarmanHMIConnectionManager() {
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.d(TAG, "onServiceConnected: callback received");
            isBound = true;
            // The cast only succeeds when the service returns its in-process binder, which exposes
            // the service object directly.
            DoodleService.DoodleBinder binder = (DoodleService.DoodleBinder) service;
            mDoodleService = binder.getService();
            if (mDoodleService == null) {
                LogUtil.d(TAG, "onServiceConnected: mDoodleService == null --> return");
                return;
            }
            // Both subscriptions are made before discovery is sent, so the reply to that discovery
            // reaches onResponseReceived.
            mDoodleService.subscribeForConnectionCallback(HarmanHMIConnectionManager.this);
            mDoodleService.subscribeForNotifications(HarmanHMIConnectionManager.this);
            int iDiscoveryStatus = sendDiscoveryRequest();
            if (iDiscoveryStatus == -1) {
                // Discovery could not be sent: mark the HMI features as unsupported
                HMILibWrapper.getInstance().writeIsHMISupportedFeatureSupported(ConnectNextApplication.getInstance(),
                        0, 0);
                HMILibWrapper.getInstance().writeIsHMISupportedFeatureSupported(ConnectNextApplication.getInstance(),
                        1, 0);
                HMILibWrapper.getInstance().writeIsHMISupportedFeatureSupported(ConnectNextApplication.getInstance(),
                        2, 0);

                // Refreshes the UI after the unsupported flags are written.
                DiscoveryVCFModel.getInstance().updateUI();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.d(TAG, "onServiceDisconnected: callback received");
            // Clearing isBound here lets a later connect call bind again.
            isBound = false;
            if (mDoodleService != null) {
                mDoodleService.unsubscribeConnectionCallback(HarmanHMIConnectionManager.this);
                mDoodleService.unsubscribeFromNotifications(HarmanHMIConnectionManager.this);
            }
        }
    };

    /**
     * Returns true once bindService has been called without throwing, even if bindService returned
     * false. In that case isBound stays false and no service connection follows.
     */
    public boolean connect(Context context) {
        LogUtil.d(TAG,"connect: called");

        try {
            LogUtil.d(TAG, "connect: called");
            // isBound is set once the bind request succeeds, so this rejects a second bind while a
            // binding is pending or established.
            if (isBound) {
                LogUtil.e(TAG, "connect: already connected returning");
                return false;
            }
            LogUtil.d(TAG, "connect: binding to hmi service");
            isBound = context.bindService(new Intent(context.getApplicationContext(), DoodleService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "connect:exception ", e);
        }

        return false;
    }

    /**
     * Unsubscribes first, then unbinds, clears file state and cancels retries. mDoodleService is
     * nulled last, so a retry timer that still fires finds no service in onSendDataTimerExecuted
     * and sends nothing.
     */
    public void disconnect(Context context) {
        LogUtil.d(TAG, "disconnect: called");
        try {
            if (mDoodleService != null) {
                mDoodleService.unsubscribeFromNotifications(this);
                mDoodleService.unsubscribeConnectionCallback(this);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "onConnectionChanged: ", e);
            e.printStackTrace();
        }
        try {
            // unbindService is only called when a bind request is pending or the binding is
            // established.
            if (isBound) {
                context.unbindService(mServiceConnection);
            }
            mFileRequestModelCollection.clear();
            mIsFileSending = false;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Timers are cancelled while the map still holds them. Clearing the map first would drop
        // the only references to running timers.
        clearAllRequestRetries();
        mRetryRequestCollection.clear();
        mDoodleService = null;
        isBound = false;
    }

    private void sendToastMessageEvent(String message) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("BUNDLE_KEY_COMMAND_ID", 5);
            bundle.putString("BUNDLE_KEY_MESSAGE", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onConnectionChanged(boolean isConnected) {

    }

    /**
     * Data is used only when the array length equals the reported length. It is decoded as UTF-8
     * and forwarded unchanged under the tag "hd".
     */
    @Override
    public void onCallbackReceived(byte[] data, int length) {
        if (data != null && data.length == length) {
            String strData = new String(data, StandardCharsets.UTF_8);
            LogUtil.d(TAG, "Devon onCallbackReceived" + strData);
            GenericTPAInterface.onReceivedTPAData("hd",strData);
        }
    }

    /**
     * Parses the reply and cancels the retry for the ack's packetId. If parsing fails or the ack
     * object is missing, the catch only logs, and that packet's retry entry stays in place.
     */
    @Override
    public void onResponseReceived(byte[] data, int length) {
        try {
            if (data != null && data.length == length) {
                String strData = new String(data, StandardCharsets.UTF_8);
                HarmanDoodleOnResponseModel model = new Gson().fromJson(strData, HarmanDoodleOnResponseModel.class);
                if (model != null) {
                    cancelTimerFromCollection(model.harmanDoodleSendDataAckModel.packetId);
                }

                LogUtil.d(TAG, "Devon onResponseReceived " + strData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resends the stored bytes directly, without adding a new retry model.
     */
    @Override
    public void onSendDataTimerExecuted(byte[] byteArray) {
        if (mDoodleService != null) {
            mDoodleService.sendData(byteArray, byteArray.length);
        }
    }

    @Override
    public void onSendFileTimerExecuted(String fileName, int fileType, byte[] byteArray) {

    }

    /**
     * Sends the bytes as given, with no packet id and no retry tracking. Returns -1 when no
     * service is bound.
     */
    public int sendData(byte[] byteArray, int length) {
        int iStatus = -1;
        if (mDoodleService != null) {
            iStatus = mDoodleService.sendData(byteArray, length);
            Log.d(TAG, "sendData: status:" + iStatus);
        }
        return iStatus;
    }

    /**
     * The request is stored before the busy check, so a call made during another transfer queues
     * it and returns -1 without sending. On the first-attempt failure path, the status returned is
     * the first attempt's, not the result of the retries.
     */
    public int sendFile(String strFileName, int fileType, byte[] byteArray) {
        int iStatus = -1;

        try {
            if (mDoodleService != null) {
                sendToastMessageEvent("File transfer request received for file: " + strFileName);
                mFileRequestModelCollection.put(fileType, new HarmanFileRequestModel(strFileName, fileType, byteArray));
                if (mIsFileSending == false) {
                    mIsFileSending = true;
                    fileRetryCount = 0;
                    iStatus = mDoodleService.sendFile(strFileName, fileType, byteArray);
                    Log.d(TAG, "sendFile: fileName:" + strFileName + ", FileType:" + fileType + ", Status:" + iStatus);
                    // Both -1 and -2 are treated as failures and go through the same retry path.
                    if (iStatus == -1) {
                        sendToastMessageEvent("Error received for File transfer request file: " + strFileName + " errorcode: "+iStatus);
                        sendFileRetry(strFileName, fileType, byteArray);
                    } else if (iStatus == -2) {
                        sendToastMessageEvent("Error received for File transfer request file: " + strFileName + " errorcode: "+iStatus);
                        sendFileRetry(strFileName, fileType, byteArray);
                    }
                } else {
                    sendToastMessageEvent("Previous File transfer already in progress, so current: " + strFileName + " transfer is in queue");
                }
            }
        } catch (Exception e){
            // Drops this request and frees the busy flag, so the next file can start.
            mFileRequestModelCollection.remove(fileType);
            mIsFileSending = false;
            e.printStackTrace();
        }
        return iStatus;
    }

    /**
     * Retries recursively while failures continue. Worked case with every attempt failing: the
     * counter goes 1, 2, 3 with three more sends, then the fourth call resets it, removes the
     * request and clears the busy flag. When a retry succeeds, the flag and map entry stay until
     * an ack arrives.
     */
    private void sendFileRetry(final String strFileName, final int fileType, final byte[] byteArray) {
        if (fileRetryCount < MAX_FILE_RETRY_COUNT) {
            fileRetryCount++;
            int iStatus = mDoodleService.sendFile(strFileName, fileType, byteArray);
            Log.d(TAG, "sendFileRetry: fileName:" + strFileName + ", Status:" + iStatus);

            if (iStatus == -2 || iStatus == -1) {
                sendFileRetry(strFileName, fileType, byteArray);
            }
        } else {
            fileRetryCount = 0;
            // stop retry
            mFileRequestModelCollection.remove(fileType);
            mIsFileSending = false;
        }
    }

    /**
     * The busy flag is cleared before the empty-map check, so an ack frees the flag even when
     * nothing is stored.
     */
    public void removeFileDataFromMapCollection(int fileType) {
        try {
            Log.d(TAG, "removeFileDataFromMapCollection: fileType::" + fileType);
            sendToastMessageEvent("HMI file ack received for fileType: " + fileType);
            mIsFileSending = false;
            if (mFileRequestModelCollection == null || mFileRequestModelCollection.size() == 0) {
                Log.d(TAG, "removeFileDataFromMapCollection: empty queue");
                return;
            }

            mFileRequestModelCollection.remove(fileType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true whenever the map was non-empty, including when sending threw.
     */
    public boolean sendFileFromMapCollection() {
        try {
            Log.d(TAG, "sendFileFromMapCollection: called");

            if (mFileRequestModelCollection == null || mFileRequestModelCollection.size() == 0) {
                Log.d(TAG, "sendFileFromMapCollection: empty queue");
                return false;
            }

            // HashMap iteration order is not insertion order, so the entry chosen is not
            // necessarily the oldest request.
            Map.Entry<Integer, HarmanFileRequestModel> nextEntry = mFileRequestModelCollection.entrySet().iterator().next();
            HarmanFileRequestModel model = nextEntry.getValue();
            Log.d(TAG, "sendFileFromMapCollection: sending request from queue");
            // sendFile stores the same key again and only starts a transfer if the busy flag is
            // clear. Otherwise the request simply stays queued.
            sendFile(model.getFileName(), model.getFileType(), model.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public boolean isFileTransferAlreadyInProgress(int fileType) {
        // True only while a request of this file type is queued or in flight.
        return mFileRequestModelCollection != null && mFileRequestModelCollection.size() != 0 && mFileRequestModelCollection.containsKey(fileType);
    }

    /**
     * Returns -1 for a null JSON string or when no service is bound; otherwise returns the
     * service's sendData status.
     */
    public int sendDiscoveryRequest() {
        String strDiscJSONObject = getHMIDiscoveryRequestString();
        Log.d(TAG, "sendDiscoveryRequest: " + strDiscJSONObject);
        if (strDiscJSONObject == null) {
            Log.d(TAG, "sendDiscoveryRequest: empty json");
            return -1;
        }
        return sendDataToSDK(strDiscJSONObject.getBytes());
    }

    private String getHMIDiscoveryRequestString() {
        // The increment happens here, before sendDataToSDK reads the field. Building the string
        // and sending must therefore run in this order for the retry key to match the packetId in
        // the JSON.
        packetIdentifier++;
        HarmanDoodleDiscoveryModel harmanDoodleDiscoveryModel = new HarmanDoodleDiscoveryModel();
        HarmanDoodleDiscoveryInnerModel harmanDoodleDiscoveryInnerModel = new HarmanDoodleDiscoveryInnerModel();
        harmanDoodleDiscoveryInnerModel.packetId = packetIdentifier;
        harmanDoodleDiscoveryModel.harmanDoodleDiscoveryInnerModel = harmanDoodleDiscoveryInnerModel;
        return new Gson().toJson(harmanDoodleDiscoveryModel);
    }

    public void sendImageIDRequest(int fileType, String strImageID) {
        String strVCardVersionInfo = getSendImageIDRequestString(fileType, strImageID);
        Log.d(TAG, "sendImageIDRequest: " + strVCardVersionInfo);
        // The send status is not checked or returned.
        sendDataToSDK(strVCardVersionInfo.getBytes());
    }

    private String getSendImageIDRequestString(int fileType, String imageID) {
        packetIdentifier++;
        HarmanDoodleSendImageIdRequestModel model = new HarmanDoodleSendImageIdRequestModel();
        DoodleSendImageIdInnerModel innerModel = new DoodleSendImageIdInnerModel();
        innerModel.packetId = packetIdentifier;
        innerModel.fileType = fileType;
        innerModel.imageId = imageID;
        model.doodleSendImageIdInnerModel = innerModel;
        return new Gson().toJson(model);
    }

    private int sendDataToSDK(byte[] byteArray) {
        if (mDoodleService != null) {
            int iStatus = mDoodleService.sendData(byteArray, byteArray.length);
            // Registered even when sendData reports a failure status, but not when no service is
            // bound.
            addRetryModelToCollection(packetIdentifier, byteArray);
            LogUtil.d(TAG, "onCallbackReceived: request sent, status:" + iStatus);
            return iStatus;
        }
        return -1;
    }


    /**
     * The parameter shadows the field of the same name. Callers pass the field's current value.
     */
    private void addRetryModelToCollection(int packetIdentifier, byte[] byteArray) {
        try {
            HarmanRetryModel model = new HarmanRetryModel(byteArray, this);
            // An existing entry for the same id has its timer cancelled before being replaced, so
            // no earlier timer keeps running untracked.
            if (mRetryRequestCollection.containsKey(packetIdentifier)) {
                HarmanRetryModel retryModel = mRetryRequestCollection.get(packetIdentifier);
                if (retryModel != null)
                    retryModel.cancelTimer();
                mRetryRequestCollection.remove(packetIdentifier);
            }
            mRetryRequestCollection.put(packetIdentifier, model);
            Log.d(TAG, "addRetryModelToCollection: identifier:" + packetIdentifier);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unknown or already-acked ids are ignored.
     */
    private void cancelTimerFromCollection(int packetIdentifier) {
        try {
            if (mRetryRequestCollection.containsKey(packetIdentifier)) {
                HarmanRetryModel retryModel = mRetryRequestCollection.get(packetIdentifier);
                if (retryModel != null) {
                    retryModel.cancelTimer();
                }
                mRetryRequestCollection.remove(packetIdentifier);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Cancels the timers but leaves the entries. disconnect clears the map afterwards.
     */
    private void clearAllRequestRetries() {
        try {
            if (mRetryRequestCollection == null || mRetryRequestCollection.size() == 0) {
                return;
            }

            for (Map.Entry<Integer, HarmanRetryModel> dataObject : mRetryRequestCollection.entrySet()) {
                HarmanRetryModel retryModel = dataObject.getValue();
                retryModel.cancelTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
