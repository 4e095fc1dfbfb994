/*
 * Binds to W3WService, subscribes this singleton to its connection and notification callbacks, and
 * passes traffic between that service and the generic TPA manager. connect must run first. Once
 * onServiceConnected delivers the binder, the service reference is stored, the debug file is
 * deleted and the TPA manager is told the service is ready. Each request sent with an identifier
 * gets a RetryModel timer in a map, which resends it until a response carrying the same identifier
 * arrives in onResponseReceived or the retry cap is reached. Incoming callbacks are parsed as JSON
 * and forwarded as strings.
 */
package com.misavex.connectnextappone.business.w3w;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.quavorio.w3w.interfaces.IConnectionCallback;
import com.quavorio.w3w.interfaces.IW3WNotifier;
import com.quavorio.w3w.services.W3WService;
import com.misavex.connectnext.generictpa.HarmanGenericTPAManager;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.models.w3w.W3WHarmanOnResponseModel;
import com.misavex.connectnextappone.utils.FileManager;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class W3WConnectionManager implements IConnectionCallback, IW3WNotifier {
    /**
     * Created on the first getInstance call, without locking.
     */
    private static W3WConnectionManager sInstance = null;
    private W3WService mW3wService;
    private boolean isBound;
    private final static String TAG = "W3WConnectionManager";

    /**
     * Pending requests keyed by their identifier. Each entry owns a running Timer, so it is
     * cancelled before it is removed or replaced.
     */
    private HashMap<Integer, RetryModel> mRetryRequestCollection = new HashMap<>();
    private int packetIdentifier;

    private W3WConnectionManager(){}

    public static W3WConnectionManager getInstance(){
        if(sInstance==null){
            sInstance = new W3WConnectionManager();
        }

        return sInstance;
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            isBound = true;
            LogUtil.d(TAG,"onServiceConnected: callback received");
            // The cast expects the binder handed out by W3WService itself.
            W3WService.W3WBinder w3wBinder = (W3WService.W3WBinder) service;
            mW3wService = w3wBinder.getService();
            // Subscriptions happen only when getService returns a service. The TPA manager is told
            // last, so callbacks are already routed here by then.
            if (mW3wService != null) {
                FileManager.getInstance().deleteW3WDebugFile(ConnectNextApplication.getInstance().getApplicationContext());
                mW3wService.subscribeForConnectionCallback(W3WConnectionManager.this);
                mW3wService.subscribeForNotifications(W3WConnectionManager.this);
                HarmanGenericTPAManager.getInstance().onW3WServiceConnected();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // With the reference cleared, sendDataToSDK returns -1 until the service reconnects,
            // and connect may bind again.
            mW3wService = null;
            isBound = false;
            LogUtil.d(TAG,"onServiceDisconnected: callback received");
        }
    };

    public void connect(Context pContext) {
        try {
            LogUtil.d(TAG,"connect: called");
            // Repeated calls are ignored while bound, so the connection is registered once.
            if(isBound){
                LogUtil.e(TAG,"connect: already connected returning");
                return;
            }

            Intent bindServiceIntent = new Intent(pContext.getApplicationContext(), W3WService.class);
            // bindService only reports whether binding started. The service itself arrives later
            // in onServiceConnected, so sends return -1 until then.
            isBound = pContext.bindService(bindServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            LogUtil.e(TAG, "connect: error", e);
            e.printStackTrace();
        }
    }

    public void disconnect(Context pContext) {
        LogUtil.d(TAG, "disconnect: called");
        try {
            // Unsubscribing first stops callbacks into this object before the binding is dropped.
            if (mW3wService != null) {
                mW3wService.unsubscribeFromNotifications(this);
                mW3wService.unsubscribeConnectionCallback(this);
            }
        }catch (Exception e){
            LogUtil.e(TAG, "onConnectionChanged: ", e);
            e.printStackTrace();
        }

        try{
            // Skipped when binding never succeeded, because unbindService throws
            // IllegalArgumentException for a connection that is not bound.
            if(isBound) {
                pContext.unbindService(mServiceConnection);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Both fields are reset even if unbinding threw, so a later connect starts fresh.
        mW3wService = null;
        isBound = false;
    }

    @Override
    public void onCallbackReceived(byte[] bytes, int i) {
        try {
            String response = new String(bytes);
            LogUtil.d(TAG,"onCallbackReceived: response::"+response);
            // Validates that the response is JSON before forwarding it
            JSONObject jsonObject = new JSONObject(response);

            // Reached only when the JSON parse succeeded. Malformed payloads are logged by the
            // catch and never forwarded.
            HarmanGenericTPAManager.getInstance().onW3WCallbackReceived(response);
        }catch (Exception e){
            LogUtil.e(TAG, "onCallbackReceived: ", e);
        }
    }

    @Override
    public void onConnectionChanged(boolean pIsConnected) {
        LogUtil.d(TAG,"onConnectionChanged: "+pIsConnected);

    }

    @Override
    public void onResponseReceived(byte[] bytes, int i) {
        try{
            String jsonResponseString = new String(bytes);
            Gson gson  = new Gson();
            // The ack identifier in the response matches the identifier given to the public
            // sendDataToSDK, and it is used to stop that request's retries.
            W3WHarmanOnResponseModel tw3wHarmanOnResponseModel = gson.fromJson(jsonResponseString, W3WHarmanOnResponseModel.class);
            if(tw3wHarmanOnResponseModel != null) {
                // An identifier with no pending entry is ignored by cancelTimerFromCollection.
                cancelTimerFromCollection(tw3wHarmanOnResponseModel.w3WMethodAckModel.identifier);
            }
            LogUtil.d(TAG, "onResponseReceived: "+jsonResponseString);

        }catch (Exception e){
            LogUtil.e(TAG, "onResponseReceived: ", e);
        }

    }

    /**
     * Used by the retry timers, it sends without adding a retry entry, so a resend does not
     * restart its own timer. It returns the service status, or -1 when no service is held.
     */
    private int sendDataToSDK(byte[] bytes) {
        if (mW3wService != null) {
            int result = mW3wService.sendData(bytes, bytes.length);
            LogUtil.d(TAG, "onCallbackReceived: request sent, status:" + result);

            return result;
        }

        return -1;
    }

    /**
     * The retry entry is added before sending, so a fast response finds it to cancel. When no
     * service is held, nothing is registered and -1 is returned.
     */
    public int sendDataToSDK(int identifier, byte[] bytes) {
        if (mW3wService != null) {
            addRetryModelToCollection(identifier, bytes);
            int result = mW3wService.sendData(bytes, bytes.length);
            LogUtil.d(TAG,"onCallbackReceived: request sent, status:"+result);

            return result;
        }

        return -1;
    }

    /**
     * A new request with an existing identifier replaces the old one. The old timer is cancelled
     * so only one timer resends per identifier.
     */
    private void addRetryModelToCollection(int identifier, byte[] bytes){
        try {
            RetryModel tRetryModel = new RetryModel(bytes);
            if (mRetryRequestCollection.containsKey(identifier)) {
                RetryModel tempRetryModel = mRetryRequestCollection.get(identifier);
                if(tempRetryModel != null){
                    tempRetryModel.cancelTimer();
                }
                mRetryRequestCollection.remove(identifier);
            }
            mRetryRequestCollection.put(identifier, tRetryModel);
            Log.d(TAG, "addRetryModelToCollection: identifier:" + identifier);
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    /**
     * Called when a response acknowledges the identifier. It stops resending and drops the entry.
     */
    private void cancelTimerFromCollection(int identifier){
        try{
            if(mRetryRequestCollection.containsKey(identifier)){
                RetryModel tRetryModel = mRetryRequestCollection.get(identifier);
                if(tRetryModel != null){
                    tRetryModel.cancelTimer();
                }
                mRetryRequestCollection.remove(identifier);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pushes two fixed JSON payloads through onCallbackReceived, along the same forwarding path as
     * real service callbacks.
     */
    public void testResponse(){
        String request = "{ \"identifier\": 101,\"feature\": { \"isw3wfeatureAvailable\": true}}";
        onCallbackReceived(request.getBytes(),1);

        request = "{\"identifier\":102, \"coordinates\": { \"latitude\": 18.573654, \"longitude\":73.774899}}";
        onCallbackReceived(request.getBytes(),2);
    }

    /**
     * Non-static, so its timer task can call the outer private sendDataToSDK overload.
     */
    private class RetryModel{
        private TimerTask mTimerTask;
        private Timer mTimer;
        private int retryCount;
        private byte[] requestData;

        /**
         * Period in milliseconds between resends. MAX_RETRY_COUNT caps resends per request.
         */
        private static final long RETRY_INTERVAL = 5000;
        private static final int MAX_RETRY_COUNT = 3;

        public RetryModel(byte[] pRequestData){
            requestData = pRequestData;
            setTimer();
        }

        /**
         * Cancelling the Timer also ends its background thread. The references are cleared, so a
         * second call does nothing.
         */
        public void cancelTimer(){
            LogUtil.d(TAG, "cancelTimer: called");
            try {
                if (mTimer != null) {
                    mTimer.cancel();
                }

                if (mTimerTask != null) {
                    mTimerTask.cancel();
                }

                mTimer = null;
                mTimerTask = null;
            }catch (Exception e){
                e.printStackTrace();

            }

        }

        public void setTimer(){
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Log.d(TAG, "run: inside timer task");
                    // Runs on the Timer thread. With 5000 ms and a cap of 3, resends happen 5, 10
                    // and 15 seconds after the first send. The run at 20 seconds sees retryCount 3
                    // and stops the timer, while the map entry stays until a response or a newer
                    // request removes it.
                    if (retryCount >= MAX_RETRY_COUNT) {
                        cancelTimer();
                    } else {
                        sendDataToSDK(RetryModel.this.requestData);
                        retryCount++;
                    }
                }
            };

            // The first run waits one full interval, so the send made in sendDataToSDK is not
            // repeated at once.
            mTimer.scheduleAtFixedRate(mTimerTask, RETRY_INTERVAL, RETRY_INTERVAL);

        }

    }





}
