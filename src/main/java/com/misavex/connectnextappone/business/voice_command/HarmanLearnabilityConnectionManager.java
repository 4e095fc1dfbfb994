/*
 * Binds to LearnabilityService, subscribes the singleton for its callbacks, and forwards incoming
 * messages, responses and file-reception events to HarmanGenericTPAManager. Outgoing JSON requests
 * are built by helpers that set packetIdentifier; sendDataToSDK then stores a HarmanRetryModel
 * under that id before sending, a response carrying the same packetId cancels it, and a fired
 * timer resends the stored bytes. File sends are queued by file type and only transmitted when
 * that queue holds one entry, with immediate retries on status -1 or -2. Call connect before
 * sending; disconnect unsubscribes, unbinds, cancels timers and clears both maps.
 */
package com.misavex.connectnextappone.business.voice_command;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.quavorio.learnability.interfaces.IConnectionCallback;
import com.quavorio.learnability.interfaces.ILearnabilityNotifier;
import com.quavorio.learnability.service.LearnabilityService;
import com.quavorio.smartlink.apptalk.client.file.FileTransferStatus;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnext.generictpa.HarmanGenericTPAManager;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.models.HarmanFileRequestModel;
import com.misavex.connectnextappone.business.models.MihupModelUpdateDownloadModel;
import com.misavex.connectnextappone.utils.FileManager;
import com.misavex.connectnextappone.utils.HarmanRetryModel;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HarmanLearnabilityConnectionManager implements IConnectionCallback,
        ILearnabilityNotifier, HarmanRetryModel.IRetryTimerCallback {
    private final String TAG = HarmanLearnabilityConnectionManager.class.getSimpleName();
    /**
     * Created lazily by getInstance; every field below belongs to this one shared object.
     */
    private static HarmanLearnabilityConnectionManager instance;

    /**
     * Set only in onServiceConnected and set to null in disconnect; the public send paths return
     * -1 while it is null.
     */
    private LearnabilityService mLearnabilityService;
    /**
     * Turns true once connect requests the bind and again in onServiceConnected, so disconnect
     * unbinds even before the callback runs.
     */
    private boolean isBound;
    // Will contain all packet identifiers and timers to retry them if something fails
    private HashMap<Integer, HarmanRetryModel> mRetryRequestCollection = new HashMap<>();
    /**
     * Pending file sends keyed by file type, so there is one entry per type and a second sendFile
     * for the same type overwrites the first. Its size decides whether sendFile transmits at once.
     */
    private HashMap<Integer, HarmanFileRequestModel> mFileRequestModelCollection = new HashMap<>();
    /**
     * Id of the last request built by a JSON helper; sendDataToSDK reads it as the retry-map key,
     * so each helper must run right before its own sendDataToSDK call.
     */
    private int packetIdentifier;
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.d(TAG, "onServiceConnected: callback received");
            isBound = true;
            // The cast assumes the bound service returns its LearnabilityBinder; a binder of
            // another type would throw ClassCastException here.
            LearnabilityService.LearnabilityBinder binder = (LearnabilityService.LearnabilityBinder) service;
            mLearnabilityService = binder.getService();

            if (mLearnabilityService == null) {
                LogUtil.d(TAG, "onServiceConnected: mLearnabilityService == null --> return");
                return;
            }

            // Subscribing before the discovery request goes out lets its response reach
            // onResponseReceived and cancel the discovery retry timer.
            mLearnabilityService.subscribeForConnectionCallback(HarmanLearnabilityConnectionManager.this);
            mLearnabilityService.subscribeForNotifications(HarmanLearnabilityConnectionManager.this);

            // Send discovery request every time user connects
            int status = sendDiscoveryRequest();
            // status is the LearnabilityService.sendData result; -1 leads to setMihupSupport(0),
            // while any other value leaves the support flag as it was.
            if (status == -1) {// Discovery packet  not accepted
                try {
                    String msg = "Mihup Discovery:: Not supported received.";
                    sendToastMessageEvent(msg);
                    FileManager.getInstance().writeMihupDebugData(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DiscoveryVCFModel.getInstance().setMihupSupport(0);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.d(TAG, "onServiceDisconnected: callback received");
            // Clearing isBound lets a later connect bind again; the service reference itself is
            // only dropped in disconnect.
            isBound = false;
            if (mLearnabilityService != null) {
                mLearnabilityService.unsubscribeConnectionCallback(HarmanLearnabilityConnectionManager.this);
                mLearnabilityService.unsubscribeFromNotifications(HarmanLearnabilityConnectionManager.this);
            }
        }
    };

    /**
     * Posts a Bundle with command id 5 and the message text to the application bus for its
     * subscribers; any failure is only printed.
     */
    private void sendToastMessageEvent(String message) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("BUNDLE_KEY_COMMAND_ID", 5);
            bundle.putString("BUNDLE_KEY_MESSAGE", message);
            ConnectNextApplication.getBus().post(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Variable to keep track of number of retries when sending a file
    private int fileRetryCount;
    /**
     * Counts retries after the first failed attempt, so one sendFile call makes at most four
     * transmission attempts.
     */
    private final int MAX_FILE_RETRY_COUNT = 3;

    /**
     * Creates the singleton on the first call and returns the same object on every later call.
     */
    public static HarmanLearnabilityConnectionManager getInstance() {
        if (instance == null) {
            instance = new HarmanLearnabilityConnectionManager();
        }
        return instance;
    }

    private HarmanLearnabilityConnectionManager() {
    }

    /**
     * Connection changes are not acted on; bound state is tracked only through mServiceConnection.
     */
    @Override
    public void onConnectionChanged(final boolean isConnected) {
    }

    @Override
    public void onCallbackReceived(byte[] bytes, int readByte) {
        // The whole array is decoded and readByte is not used; an empty array yields an empty
        // string and nothing is forwarded.
        String callBackMessages = new String(bytes, StandardCharsets.UTF_8);
        if (callBackMessages.isEmpty()) {
            return;
        }
        Log.d(TAG, "onCallbackReceived: " + callBackMessages);
        HarmanGenericTPAManager.getInstance().onLearnablityCallbackReceived(callBackMessages);
    }

    @Override
    public void onFileTransferStatusUpdate(String fileName, FileTransferStatus fileTransferStatus, int bytesToRead, int totalSize) {
        Log.d(TAG, "onFileTransferStatusUpdate: fileName:" + fileName + ", status:" + fileTransferStatus + ", totalBytesTransferred:" + bytesToRead + ", totalSize:" + totalSize);
        HarmanGenericTPAManager.getInstance().onLearnablityFileTransferStatusUpdate(fileName, fileTransferStatus, bytesToRead, totalSize);

    }

    @Override
    public void onResponseReceived(byte[] bytes, int readByte) {
        try {
            // Only a buffer whose length equals readByte is handled, so a partial read is dropped
            // silently. Example: a 40-byte array with readByte 40 is parsed, and with readByte 32
            // it is ignored.
            if (bytes != null && bytes.length == readByte) {
                String callBackMessages = new String(bytes, StandardCharsets.UTF_8);
                JSONObject jsonObject = new JSONObject(callBackMessages);
                // A packetId matching an entry in mRetryRequestCollection stops that request's
                // retry timer; responses without one are still forwarded. Text that is not valid
                // JSON throws before forwarding and is only printed.
                if (jsonObject.has("packetId")) {
                    int packetId = jsonObject.getInt("packetId");
                    cancelTimerFromCollection(packetId);
                }
                HarmanGenericTPAManager.getInstance().onLearnablityResponseReceived(callBackMessages);
                LogUtil.d(TAG, "onResponseReceived " + callBackMessages);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFileReceptionStarted(String fileName, int fileType, int fileSize) {
        Log.d(TAG, "onFileReceptionStarted: filename: " + fileName + ", fileType: " + fileType + ", total size::" + fileSize);
        HarmanGenericTPAManager.getInstance().onLearnablityFileReceptionStarted(fileName, fileType, fileSize);
    }

    @Override
    public void onFileDataReceived(String fileName, int fileType, byte[] bytes, int readByte) {
        Log.d(TAG, "onFileDataReceived: filename: " + fileName + ", fileType: " + fileType + ", chunk size::" + readByte);
        HarmanGenericTPAManager.getInstance().onLearnablityFileDataReceived(fileName, fileType, bytes, readByte);
    }

    @Override
    public void onFileReceptionEnded(String fileName, int fileType, boolean status) {
        Log.d(TAG, "onFileReceptionEnded: filename: " + fileName + ", fileType: " + fileType + ", result::" + status);
        HarmanGenericTPAManager.getInstance().onLearnablityFileReceptionEnded(fileName, fileType, status);
    }

    /**
     * Returns true when a bind was requested and false when already bound or when binding threw.
     * The boolean from bindService is not checked, so mLearnabilityService stays null until
     * onServiceConnected runs.
     */
    public boolean connect(Context context) {
        LogUtil.d(TAG, "connect: called");
        boolean connectStatus = false;
        try {
            LogUtil.d(TAG, "connect: called");
            if (isBound) {
                LogUtil.e(TAG, "connect: already connected returning");
                return false;
            }
            LogUtil.d(TAG, "connect: binding to hmi service");
            Intent intent = new Intent(context.getApplicationContext(), LearnabilityService.class);
            context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
            isBound = true;
            connectStatus = true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "connect:exception ", e);
        }
        return connectStatus;
    }

    /**
     * Pass the same context that was used for connect, since unbindService needs the context that
     * registered mServiceConnection.
     */
    public void disconnect(Context context) {
        LogUtil.d(TAG, "disconnect: called");
        try {
            // Unsubscription failures are caught on their own so that unbinding and map clearing
            // still run.
            if (mLearnabilityService != null) {
                mLearnabilityService.unsubscribeFromNotifications(this);
                mLearnabilityService.unsubscribeConnectionCallback(this);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "onConnectionChanged: ", e);
            e.printStackTrace();
        }

        try {
            if (isBound) {
                context.unbindService(mServiceConnection);
            }
            // Timers are cancelled before the maps are cleared, because clearing alone would drop
            // the models without stopping them.
            clearAllRequestRetries();
            // We need to clear the map collection for preventing its usage
            if (mFileRequestModelCollection != null)
                mFileRequestModelCollection.clear();

            if (mRetryRequestCollection != null)
                mRetryRequestCollection.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs again in case the try block threw before reaching the first call; after a normal
        // run the map is empty and it returns at once.
        clearAllRequestRetries();
        mLearnabilityService = null;
        isBound = false;
    }

    /**
     * Also true for a type that is only queued and not yet sent, since both kinds sit in
     * mFileRequestModelCollection.
     */
    public boolean isFileTransferAlreadyInProgress(int fileType) {
        boolean isFileTransferInProgress = false;
        if (mFileRequestModelCollection != null && mFileRequestModelCollection.size() != 0) {
            isFileTransferInProgress = mFileRequestModelCollection.containsKey(fileType);
        }
        return isFileTransferInProgress;
    }

    /**
     * Sends the file through the learnability service.
     * When the status is -1 or -2, sending the file is retried.
     */
    public int sendFile(String fileNameWithMD5Hash, int fileType, byte[] bytes) {
        // Returns -1 when not connected, when another type is already pending and this request is
        // only queued, or on exception; otherwise it returns the first sendFile status, whatever
        // the retries later produce.
        int status = -1;
        try {
            if (mLearnabilityService != null) {
                // Put the request in the map collection
                mFileRequestModelCollection.put(fileType, new HarmanFileRequestModel(fileNameWithMD5Hash, fileType, bytes));
                // Only one file transfer at a time: if another transfer is pending,
                // the request just stays in the map collection and is not sent now
                if (mFileRequestModelCollection.size() == 1) {

                    // Reset the retry counter
                    fileRetryCount = 0;
                    status = mLearnabilityService.sendFile(fileNameWithMD5Hash, fileType, bytes);
                    Log.d(TAG, "sendFile: fileName:" + fileNameWithMD5Hash + ", Status:" + status);

                    // Example: a first status of -1 followed by -1, -2 and -1 from the three
                    // retries uses up the limit and removes the fileType entry. A success at any
                    // point leaves the entry in place until removeFileDataFromMapCollection.
                    if (status == -1 || status == -2) {
                        sendFileRetry(fileNameWithMD5Hash, fileType, bytes);
                    }
                }
            }
            return status;
        } catch (Exception e) {
            // In case of exception clear the map details
            mFileRequestModelCollection.remove(fileType);
            e.printStackTrace();
            return status;
        }
    }

    /**
     * Frees the slot for fileType but sends no queued request; a later sendFile transmits only if
     * the map then holds just its own entry.
     */
    public void removeFileDataFromMapCollection(int fileType) {
        try {
            Log.d(TAG, "removeFileDataFromMapCollection: fileType::" + fileType);
            if (mFileRequestModelCollection == null || mFileRequestModelCollection.size() == 0) {
                Log.d(TAG, "removeFileDataFromMapCollection: empty queue");
                return;
            }

            if (mFileRequestModelCollection.containsKey(fileType)) {
                mFileRequestModelCollection.remove(fileType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* private JSON preparation related methods*/
    private String getHeadUnitDetailsRequest() {
        String discoveryJson = "";

        try {
            // Sets packetIdentifier to 1 so that the following sendDataToSDK keys the retry timer
            // under the same id the JSON carries.
            packetIdentifier = 1;
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("packetId", 1);
            discoveryJson = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return discoveryJson;
    }

    private String getFileReceiveAckRequestString(String fileName, int type, boolean result) {
        String fileReceiveAckReqJsonString = "";

        try {
            packetIdentifier = 2;
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("packetId", 2);
            jsonObj.put("filename", fileName);
            jsonObj.put("filetype", type);
            jsonObj.put("result", result);

            fileReceiveAckReqJsonString = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileReceiveAckReqJsonString;
    }

    private String getDeleteAckRequestString(int result) {
        String fileReceiveAckReqJsonString = "";

        try {
            packetIdentifier = 3;
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("packetId", 3);
            jsonObj.put("status", result);

            fileReceiveAckReqJsonString = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileReceiveAckReqJsonString;
    }


    /**
     * Sends raw bytes without a retry timer and without touching packetIdentifier, so a packet
     * lost here is never repeated.
     */
    public int sendData(byte[] bytes, int length) {
        int status = -1;
        if (mLearnabilityService != null) {
            status = mLearnabilityService.sendData(bytes, length);
            Log.d(TAG, "sendData: status:" + status);
        }
        return status;
    }

    /**
     * Sends the discovery request to the head unit.
     *
     * @return -1 if the request could not be sent, otherwise the send status
     */
    private int sendDiscoveryRequest() {
        int status;
        String discoveryReqJson = getHeadUnitDetailsRequest();
        Log.d(TAG, "sendDiscoveryRequest: request json :" + discoveryReqJson);

        if (discoveryReqJson == null) {
            Log.d(TAG, "sendDiscoveryRequest: empty json");
            return -1;
        }

        try {
            String msg = "Mihup Discovery request sent";
            sendToastMessageEvent(msg);
            FileManager.getInstance().writeMihupDebugData(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        status = sendDataToSDK(discoveryReqJson.getBytes());
        return status;
    }

    public int sendFileReceiveAckRequest(String filename, int fileType, boolean result) {
        int status;
        String fileReceiveAckReqJsonString = getFileReceiveAckRequestString(filename, fileType, result);
        LogUtil.d(TAG, "sendFileReceiveAckRequest JSON: " + fileReceiveAckReqJsonString);

        if (fileReceiveAckReqJsonString == null || fileReceiveAckReqJsonString.isEmpty()) {
            LogUtil.d(TAG, "sendFileReceiveAckRequest empty json");
            return -1;
        }
        status = sendDataToSDK(fileReceiveAckReqJsonString.getBytes());
        return status;
    }

    private String getLangPackMetadataRequestString(MihupModelUpdateDownloadModel updateObj) {
        JSONObject jsonObj = null;
        try {
            packetIdentifier = 4;
            jsonObj = new JSONObject();
            jsonObj.put("packetId", 4);

            jsonObj.put("release_notes", updateObj.getUpdateInfo().getReleaseNotes());
            jsonObj.put("ira_version_num", updateObj.getUpdateInfo().getIraVersionNum());
            jsonObj.put("lang_pack", updateObj.getUpdateInfo().getLangPack());
            jsonObj.put("update_type", updateObj.getUpdateInfo().getUpdateType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put throws JSONException, the object keeps the fields added so far and is still
        // returned and sent.
        return jsonObj.toString();
    }

    public int sendLangPackMetadataRequest(MihupModelUpdateDownloadModel updateObj) {
        int status;
        String langPackReqStr = getLangPackMetadataRequestString(updateObj);
        LogUtil.d(TAG, "sendLangPackMetadataRequest JSON:" + langPackReqStr);

        if (TextUtils.isEmpty(langPackReqStr)) {
            LogUtil.d(TAG, "sendLangPackMetadataRequest empty json");
            return -1;
        }

        status = sendDataToSDK(langPackReqStr.getBytes());
        return status;
    }

    private String getModelUpdateMetadataRequestString(MihupModelUpdateDownloadModel updateObj) {
        JSONObject jsonObj = null;
        try {
            // packetId 5 is the only difference from the lang-pack metadata request; both carry
            // the same four fields.
            packetIdentifier = 5;
            jsonObj = new JSONObject();
            jsonObj.put("packetId", 5);
            jsonObj.put("release_notes", updateObj.getUpdateInfo().getReleaseNotes());
            jsonObj.put("ira_version_num", updateObj.getUpdateInfo().getIraVersionNum());
            jsonObj.put("lang_pack", updateObj.getUpdateInfo().getLangPack());
            jsonObj.put("update_type", updateObj.getUpdateInfo().getUpdateType());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    public int sendModelUpdateMetadataRequest(MihupModelUpdateDownloadModel updateObj) {
        int status;
        String modelReqStr = getModelUpdateMetadataRequestString(updateObj);
        LogUtil.d(TAG, "sendModelUpdateMetadataRequest JSON" + modelReqStr);

        if (TextUtils.isEmpty(modelReqStr)) {
            LogUtil.d(TAG, "sendModelUpdateMetadataRequest empty json");
            return -1;
        }

        status = sendDataToSDK(modelReqStr.getBytes());
        return status;
    }

    private String getLangPackUpdateMetadataString(MihupModelUpdateDownloadModel updateObj) {
        JSONObject jsonObj = null;
        try {
            // Reuses id 4, so sending this while a lang-pack metadata request still awaits its
            // response cancels that request's timer and replaces it in the retry map.
            packetIdentifier = 4;
            jsonObj = new JSONObject();
            jsonObj.put("packetId", 4);
            jsonObj.put("update_summary", updateObj.getUpdateInfo().getUpdateSummary());
            jsonObj.put("update_info", updateObj.getUpdateInfo().getUpdateInfo());
            jsonObj.put("display_name", updateObj.getUpdateInfo().getDisplayName());
            jsonObj.put("release_notes", updateObj.getUpdateInfo().getReleaseNotes());
            jsonObj.put("ira_version_num", updateObj.getUpdateInfo().getIraVersionNum());
            jsonObj.put("lang_pack", updateObj.getUpdateInfo().getLangPack());
            jsonObj.put("update_type", updateObj.getUpdateInfo().getUpdateType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    public int sendModelLangUpdateMetadataRequest(MihupModelUpdateDownloadModel updateObj) {
        int status;
        String langPackStr = getLangPackUpdateMetadataString(updateObj);
        LogUtil.d(TAG, "sendModelUpdateMetadataRequest JSON" + langPackStr);

        if (TextUtils.isEmpty(langPackStr)) {
            LogUtil.d(TAG, "sendModelUpdateMetadataRequest empty json");
            return -1;
        }

        status = sendDataToSDK(langPackStr.getBytes());
        return status;
    }

    public int sendDeleteAckRequest(int result) {
        int status;
        String deleteAckLangPacksReqStr = getDeleteAckRequestString(result);

        if (deleteAckLangPacksReqStr == null) {
            LogUtil.d(TAG, "sendDeleteAckRequest: JSON:" + deleteAckLangPacksReqStr);
            return -1;
        }
        status = sendDataToSDK(deleteAckLangPacksReqStr.getBytes());
        return status;
    }

    /*
     * This methods take care of sending any request to sdk and
     * hold the request for some time till response is received.
     * If response is not received in that interval, another callback
     * comes into the scene through which failed request can be retried*/
    private int sendDataToSDK(byte[] bytes) {
        int status = -1;
        // When not connected, nothing is stored or sent and -1 is returned.
        if (mLearnabilityService != null) {
            // Add the retry request data into the queue before sending, so the unit's immediate
            // answer (onResponseReceived) finds its timer and cancels it
            addRetryModelToCollection(packetIdentifier, bytes);
            status = mLearnabilityService.sendData(bytes, bytes.length);
            LogUtil.d(TAG, "sendDataToSDK: request sent, status:" + status);
        }
        return status;
    }

    /**
     * We will retry sending the file for maximum of three times
     */
    private void sendFileRetry(String fileNameWithMD5Hash, int fileType, byte[] mResults) {
        // Recurses once per failed attempt, and fileRetryCount counts the retries since sendFile
        // reset it. Reaching the limit resets the counter and drops the request, so
        // isFileTransferAlreadyInProgress reports false for that type again.
        if (fileRetryCount >= MAX_FILE_RETRY_COUNT) {
            fileRetryCount = 0;
            // Remove the request model from collection
            mFileRequestModelCollection.remove(fileType);
            return;
        }
        fileRetryCount += 1;
        int status = mLearnabilityService.sendFile(fileNameWithMD5Hash, fileType, mResults);
        Log.d(TAG, "sendFileRetry: fileName:" + fileNameWithMD5Hash + ", Status:" + status);
        if (status == -2 || status == -1) {
            sendFileRetry(fileNameWithMD5Hash, fileType, mResults);
        }
    }

    /**
     * Resends the pending request when its retry timer fires
     */
    @Override
    public void onSendDataTimerExecuted(byte[] mResults) {
        // Resends the stored bytes but leaves the model in mRetryRequestCollection; it leaves only
        // through a matching response, a replacement under the same id, or disconnect.
        if (mLearnabilityService != null) {
            int status = mLearnabilityService.sendData(mResults, mResults.length);
            Log.d(TAG, "onSendDataTimerExecuted: status:" + status);
        }
    }

    /**
     * File retries run synchronously in sendFileRetry, so this timer callback does nothing.
     */
    @Override
    public void onSendFileTimerExecuted(String fileNameWithMD5Hash, int fileType, byte[] mResults) {

    }

    private void addRetryModelToCollection(int packetIdentifier, byte[] request) {
        try {
            // An existing entry for the same id has its timer cancelled and is replaced, so the
            // map keeps at most one model per packet id.
            HarmanRetryModel model = new HarmanRetryModel(request, HarmanLearnabilityConnectionManager.this);
            if (mRetryRequestCollection.containsKey(packetIdentifier)) {
                HarmanRetryModel oldModel = mRetryRequestCollection.get(packetIdentifier);
                if (oldModel != null) {
                    oldModel.cancelTimer();
                }

                mRetryRequestCollection.remove(packetIdentifier);
            }
            mRetryRequestCollection.put(packetIdentifier, model);
            Log.d(TAG, "addRetryModelToCollection: identifier:" + packetIdentifier);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with the packetId from a response; an id not in the map is ignored.
     */
    private void cancelTimerFromCollection(int packetId) {
        try {
            if (mRetryRequestCollection.containsKey(packetId)) {
                HarmanRetryModel oldModel = mRetryRequestCollection.get(packetId);
                if (oldModel != null)
                    oldModel.cancelTimer();
                mRetryRequestCollection.remove(packetId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearAllRequestRetries() {
        try {
            // Skip if the collection is empty
            if (mRetryRequestCollection == null || mRetryRequestCollection.size() == 0) {
                return;
            }
            // Cancels every timer but leaves the entries in place; callers clear the map
            // themselves, as disconnect does.
            for (Map.Entry<Integer, HarmanRetryModel> data : mRetryRequestCollection.entrySet()) {
                data.getValue().cancelTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
