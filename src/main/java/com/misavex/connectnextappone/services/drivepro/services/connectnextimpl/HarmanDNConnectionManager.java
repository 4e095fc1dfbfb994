/*
 * Binds to DriveNextService, sends it JSON request packets and relays what it receives to
 * GenericTPAInterface under the key "dp". connect requests the bind; when onServiceConnected
 * fires, the manager registers for connection and notification callbacks, starts the TPA data
 * subscription and sends the discovery request. Each request is also stored as a HarmanRetryModel
 * keyed by packet_ID, with this manager as its callback, whose onSendDataTimerExecuted resends the
 * bytes. A response carrying that packet_ID cancels the entry, and disconnect cancels every timer.
 */
package com.misavex.connectnextappone.services.drivepro.services.connectnextimpl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.JsonObject;
import com.quavorio.drivenext.interfaces.IConnectionCallback;
import com.quavorio.drivenext.interfaces.IDriveNextNotifier;
import com.quavorio.drivenext.service.DriveNextService;
import com.misavex.connectnext.generictpa.GenericTPAInterface;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.utils.HarmanRetryModel;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class HarmanDNConnectionManager implements IConnectionCallback, IDriveNextNotifier, HarmanRetryModel.IRetryTimerCallback {
    private final String TAG = HarmanDNConnectionManager.class.getSimpleName();
    private boolean isBound;
    private boolean mBindRequested;
    private DriveNextService mDnService;
    private static HarmanDNConnectionManager sInstance;
    /**
     * Pending retries by packet_ID; at most one per id, since a new add for the same id cancels
     * and replaces the earlier entry.
     */
    private HashMap<Integer, HarmanRetryModel> mRetryRequestCollection;

    private HarmanDNConnectionManager() {
        mRetryRequestCollection = new HashMap();
    }

    /**
     * Called after the packet has already been sent once, so the model covers only resends.
     */
    private void addRetryModelToCollection(int packetId, byte[] packet) {
        try {
            HarmanRetryModel retryModel = new HarmanRetryModel(packet, this);
            if (mRetryRequestCollection.containsKey(packetId)) {
                HarmanRetryModel oldRetryRequest = mRetryRequestCollection.get(packetId);
                if (oldRetryRequest != null) {
                    oldRetryRequest.cancelTimer();
                }
                mRetryRequestCollection.remove(packetId);
            }
            mRetryRequestCollection.put(packetId, retryModel);
            Log.d(TAG, "addRetryModelToCollection: identifier:" + packetId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelTimerFromCollection(int packetId) {
        try {
            if (mRetryRequestCollection.containsKey(packetId)) {
                HarmanRetryModel oldRetryRequest = mRetryRequestCollection.get(packetId);
                if (oldRetryRequest != null) {
                    oldRetryRequest.cancelTimer();
                }
                mRetryRequestCollection.remove(packetId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels every timer but leaves the entries in the map; a later add for the same id cancels
     * the stale entry again before replacing it.
     */
    private void clearAllRequestRetries() {
        try {
            if (mRetryRequestCollection != null && mRetryRequestCollection.size() != 0) {
                Iterator mapIterator = mRetryRequestCollection.entrySet().iterator();
                while (mapIterator.hasNext()) {
                    Map.Entry<Integer, HarmanRetryModel> entry = (Map.Entry) mapIterator.next();
                    HarmanRetryModel retryModel = entry.getValue();
                    retryModel.cancelTimer();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static HarmanDNConnectionManager getInstance() {
        if (sInstance == null) {
            sInstance = new HarmanDNConnectionManager();
        }
        return sInstance;
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            LogUtil.d(TAG, "onServiceConnected: callback received");
            // The binder cast works only for a bind within the same process. isBound is set before
            // the null check, so a null service still counts as bound.
            isBound = true;
            DriveNextService.DriveNextBinder binder = (DriveNextService.DriveNextBinder) service;
            mDnService = binder.getService();
            if (null == mDnService) {
                LogUtil.d(TAG, "onServiceConnected: mDnService == null --> return");
                return;
            }
            mDnService.subscribeForConnectionCallback(HarmanDNConnectionManager.this);
            mDnService.subscribeForNotifications(HarmanDNConnectionManager.this);
            HULibrary.getHULibrary().startHarmanTPADataSubscription();
            // A status of -1 means the first send failed, so discovery support is recorded as 0
            // and the UI refreshed; the retry entry is still added.
            if(sendGetDiscoveryRequest()== -1) {
                DiscoveryVCFModel.getInstance().setDpSupport(0);
                DiscoveryVCFModel.getInstance().updateUI();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogUtil.d(TAG, "onServiceDisconnected: callback received");
            isBound = false;
            if (mDnService != null) {
                mDnService.unsubscribeConnectionCallback(HarmanDNConnectionManager.this);
                mDnService.unsubscribeFromNotifications(HarmanDNConnectionManager.this);
            }
        }
    };

    /**
     * Builds {"packet_ID":100}, sends it once, registers it for retry whatever the status, and
     * returns that status.
     */
    private int sendGetDiscoveryRequest() {
        JsonObject data = new JsonObject();
        data.addProperty("packet_ID", 100);
        byte[] packet = data.toString().getBytes();
        Log.d(TAG, "sendGetDiscoveryRequest: " + data.toString());
        int status = sendData(packet, packet.length);
        addRetryModelToCollection(100, packet);
        return status;
    }

    /**
     * Returns false without binding when already bound. True means only that the bind was
     * requested; the service is usable after onServiceConnected, and mBindRequested lets
     * disconnect unbind before that callback arrives.
     */
    public boolean connect(Context context) {
        LogUtil.d(TAG, "connect: called");
        try {
            LogUtil.d(TAG, "connect: called");
            if (isBound) {
                LogUtil.e(TAG, "connect: already connected returning");
                return false;
            }
            LogUtil.d(TAG, "connect: binding to dn service");
            Intent serviceIntent = new Intent(context.getApplicationContext(), DriveNextService.class);
            context.bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
            mBindRequested = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "connect:exception ", e);
            return false;
        }
    }

    /**
     * Unsubscribes while the service reference still exists. unbindService throws for an
     * unregistered connection, and that is caught so the retry cleanup and state reset below still
     * run, letting connect bind again.
     */
    public void disconnect(Context context) {
        LogUtil.d(TAG, "disconnect: called");
        try {
            if (mDnService != null) {
                mDnService.unsubscribeFromNotifications(this);
                mDnService.unsubscribeConnectionCallback(this);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "onConnectionChanged: ", e);
            e.printStackTrace();
        }
        try {
            if (isBound || mBindRequested) {
                context.unbindService(mServiceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearAllRequestRetries();
        mDnService = null;
        isBound = false;
        mBindRequested = false;
    }


    @Override
    public void onConnectionChanged(boolean connected) {

    }

    @Override
    public void onCallbackReceived(byte[] callbackData, int len) {

        // Data is dropped when null or when its array length differs from len.
        if (callbackData != null) {
            if (callbackData.length != len) {
                return;
            }
        } else {
            return;
        }

        String messageSubscription = new String(callbackData, StandardCharsets.UTF_8);
        LogUtil.d(TAG, "Devon onCallbackReceived" + messageSubscription);
        GenericTPAInterface.onReceivedTPAData("dp", messageSubscription);
    }

    @Override
    public void onResponseReceived(byte[] responseData, int len) {

        try {
            if (responseData != null) {
                if (responseData.length != len) {
                    return;
                }
            } else {
                return;
            }
            String messageResponder = new String(responseData, StandardCharsets.UTF_8);
            LogUtil.d(TAG, "Devon onResponseReceived " + messageResponder);
            // Text that is not valid JSON throws here, and the catch drops it without forwarding.
            JSONObject objResponder = new JSONObject(messageResponder);
            // A response for a packet stops its pending retries
            if (objResponder.has("packet_ID")) {
                int packetId = objResponder.getInt("packet_ID");
                cancelTimerFromCollection(packetId);
            }
            GenericTPAInterface.onReceivedTPAData("dp", messageResponder);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onSendDataTimerExecuted(byte[] data) {
        if (mDnService != null) {
            mDnService.sendData(data, data.length);
        }
    }

    @Override
    public void onSendFileTimerExecuted(String fileName, int identifier, byte[] data) {

    }

    /**
     * Returns -1 when no service is bound, otherwise the service's own status.
     */
    public int sendData(byte[] data, int len) {
        int status = -1;
        if (null != mDnService) {
            status = mDnService.sendData(data, len);
            Log.d(TAG, "sendData: status:" + status);
        }
        return status;
    }

    public int sendFile(String fileName, int identifier, byte[] data) {
        int status = -1;
        try {
            if (null != mDnService) {
                status = mDnService.sendFile(fileName, identifier, data);
                Log.d(TAG, "sendFile: fileName::" + fileName + ", status:" + status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    public void sendGetUserProfileInfoRequest() {
        JsonObject data = new JsonObject();
        data.addProperty("packet_ID", 101);
        byte[] packet = data.toString().getBytes();
        Log.d(TAG, "sendGetUserProfileInfoRequestData: " + data.toString());
        sendData(packet, packet.length);
        addRetryModelToCollection(101, packet);

    }

    /**
     * userDetails must be JSON object text nested under user_det, so {"a":1} gives
     * {"packet_ID":102,"user_det":{"a":1}}; if it does not parse, nothing is sent or queued for
     * retry.
     */
    public void sendSetUserProfileInfoRequest(String userDetails) {
        try {
            JSONObject packetJsonObject;
            packetJsonObject = new JSONObject();
            JSONObject userDetailsJsonObject = new JSONObject(userDetails);
            packetJsonObject.put("packet_ID", 102);
            packetJsonObject.put("user_det", userDetailsJsonObject);
            byte[] packet = packetJsonObject.toString().getBytes();
            Log.d(TAG, "sendGetUserProfileInfoRequestData: " + packetJsonObject.toString());
            sendData(packet, packet.length);
            addRetryModelToCollection(102, packet);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
