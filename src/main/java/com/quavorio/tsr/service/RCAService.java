/*
 * An Android bound service that starts and wires the remote-control modules. Clients bind, get
 * this service through RCABinder, give it an application context with setAppContext, and then
 * fetch each feature service through its lazy getter. setAppContext passes the context to every
 * module and asks ModeManager for connection info; the reply lands in onApiCallResponseReceived
 * and may lead to fetching the variant and connecting. A local broadcast receiver, registered in
 * onCreate, tracks link and service availability and records "connected" and "variant" in the
 * "MyPrefs" preferences that MoodLightService reads.
 */
package com.quavorio.tsr.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavorio.tsr.callbackinterface.IRCAInterface;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.interfaces.IAudioService;
import com.quavorio.tsr.interfaces.ICCMService;
import com.quavorio.tsr.interfaces.IConnectionService;
import com.quavorio.tsr.interfaces.IMediaService;
import com.quavorio.tsr.interfaces.IMoodLightService;
import com.quavorio.tsr.interfaces.ITunerService;
import com.quavorio.tsr.manager.ModeManager;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.types.EnumRemoteCallBacks;
import com.quavorio.tsr.utils.Log;
import com.quavorio.tsr.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class RCAService extends Service implements IRCAResponseReceiverInterface, IRCAInterface {
    private static final String MyPREFERENCES = "MyPrefs";
    private static final String TAG = RCAService.class.getSimpleName();
    /**
     * Used by onCreate, setAppContext, the receiver and the response handler; setAppContext
     * reopens the same file from the given context.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    private Context mAppContext = null;
    /**
     * onBind returns this same binder to every client, so all of them reach this one service
     * object.
     */
    private final RCABinder mBinder = new RCABinder();
    private IAudioService mAudioCallBackInterface = null;
    private IMediaService mMediaCallBackInterface = null;
    private ICCMService mCCMCallBackInterface = null;
    private IMoodLightService mMLCallBackInterface = null;
    private IConnectionService mConnCallBackInterface = null;
    private ITunerService mTunerCallBackInterface = null;

    SmartLinkConnectivityReceiver mReceiver = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver is registered at creation and its handler writes to settings, so settings
        // is loaded here before any connection broadcast can arrive.
        settings = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        registerConnectionStateReceiver();
    }

    public class RCABinder extends Binder {
        public RCAService getService()
        {
            return RCAService.this;
        }
    }

    /**
     * Gives each module the context, so modules such as MoodLightService have their preferences
     * open before their request methods run.
     */
    private void initModules(Context context){
        ConnectionService.setAppContext(context);
        ModeManager.getInstance(context);
        TunerService.setAppContext(context);
        AudioService.setAppContext(context);
        MediaService.setAppContext(context);
        CCMService.setAppContext(context);
        MoodLightService.setAppContext(context);
    }

    /**
     * A null context returns false before any module is touched. Otherwise initModules runs first,
     * so the modules hold the context before the connection-info reply can call fetchVariant or
     * connectToService.
     */
    public boolean setAppContext(Context appContext) {
        if (appContext != null)
            mAppContext = appContext;
        else
            return false;

        settings = appContext.getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE);


        initModules(appContext);

        ModeManager.getInstance(appContext)
                .getConnectionInfo(this);

        return true;
    }

    /**
     * LocalBroadcastManager delivers only broadcasts sent within this app's process.
     */
    private void registerConnectionStateReceiver(){
        mReceiver = new SmartLinkConnectivityReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.quavorio.smartlink.BT.connection_established");
        intentFilter.addAction("com.quavorio.smartlink.BT.connection_destroyed");
        intentFilter.addAction("com.quavorio.tsr.srvc_available");
        intentFilter.addAction("com.quavorio.tsr.srvc_unavailable");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    private void unregisterConnectionStateReceiver(){
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    private class SmartLinkConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Boolean status = null;
            // Putting the literal first means a null action makes equalsIgnoreCase return false,
            // so an intent with no action falls through every branch.
            if ("com.quavorio.smartlink.BT.connection_established".equalsIgnoreCase(intent.getAction())) {
                Log.d(TAG, "SmartLinkConnectivityReceiverCONNECTED");
                String variant = ModeManager.getInstance(context).getVariant();
                // Converts the variant string to the numeric code the feature services check, such
                // as the 1, 3 and 6 tested in MoodLightService.
                int currVariant = Utils.getPlatformInfo(variant);
                Log.d(TAG, "Variant: " + variant);
                editor = settings.edit();
                editor.putInt("variant", currVariant);
                editor.putBoolean("connected", true);
                // commit writes synchronously, so the new values are stored before
                // onConnectionChanged is called below.
                editor.commit();
                status = true;
            } else if ("com.quavorio.smartlink.BT.connection_destroyed".equalsIgnoreCase(intent.getAction())) {
                Log.d(TAG, "SmartLinkConnectivityReceiverDISCONNECTED");
                editor = settings.edit();
                // Only "connected" is cleared. The last "variant" stays stored, but
                // MoodLightService reads it only while connected.
                editor.putBoolean("connected", false);
                editor.commit();
                status = false;
            } else if ("com.quavorio.tsr.srvc_available".equalsIgnoreCase(intent.getAction())) {
                Log.d(TAG, "SmartLinkConnectivityReceiverSRVC_AVAILABLE");
                ModeManager.getInstance(context).connectToService();
            } else if ("com.quavorio.tsr.srvc_unavailable".equalsIgnoreCase(intent.getAction())) {
                Log.d(TAG, "SmartLinkConnectivityReceiverSRVC_UNAVAILABLE");
                ModeManager.getInstance(context).disconnectService();
            }

            if(status != null)
                ConnectionService.onConnectionChanged(status);
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        Log.d(TAG, "onBind");
        return mBinder;
    }

    /**
     * On the first call each getter fetches the module's singleton, and later calls return the
     * cached reference.
     */
    public IAudioService getAudioCallbackInterface() {
        if (mAudioCallBackInterface == null)
            mAudioCallBackInterface = AudioService.getInstance();
        return mAudioCallBackInterface;
    }

    public IMediaService getMediaCallbackInterface() {
        if (mMediaCallBackInterface == null)
            mMediaCallBackInterface = MediaService.getInstance();
        return mMediaCallBackInterface;
    }
   
    public ICCMService getCCMCallbackInterface() {
        if (mCCMCallBackInterface == null)
            mCCMCallBackInterface = CCMService.getInstance();
        return mCCMCallBackInterface;
    }

    /**
     * The first MoodLightService.getInstance call registers it with ReceiverManager, and that call
     * may come through this getter.
     */
    public IMoodLightService getMoodLightCallbackInterface() {
        if (mMLCallBackInterface == null)
            mMLCallBackInterface = MoodLightService.getInstance();
        return mMLCallBackInterface;
    }

    public IConnectionService getConnectionCallbackInterface() {
        if (mConnCallBackInterface == null)
            mConnCallBackInterface = ConnectionService.getInstance();
        return mConnCallBackInterface;
    }

    public ITunerService getTunerCallbackInterface() {
        if (mTunerCallBackInterface == null)
            mTunerCallBackInterface = TunerService.getInstance();
        return mTunerCallBackInterface;
    }

    @Override
    public void onApiCallResponseReceived(int requestId, JSONObject data) throws JSONException {
        Log.d(TAG, "onApiCallResponseReceived " + data.toString());

        // The same switch on the raw id as in the feature services. Only 104 acts; 102 is logged.
        switch (EnumRemoteAPIRequests.values()[requestId].ordinal()) {

            case 102:
                Log.d(TAG, "GETVARDETAIL: " + data.toString());
                break;
            case 104:
                Log.d(TAG, "GETCONNECTIONINFO: " + data.toString());
                // A false availability flag clears "connected", as a destroyed link does.
                if (data.getBoolean("Resp_Con_Available")) {
                    String part_number = data
                            .getString("16R_PART_NUMBER");
                    Log.d(TAG, "16R Part Number: " + part_number);
                    // "0" marks an uninitialized part number; any other value must parse as JSON
                    // before fetchVariant gets it. Either way, connectToService runs once the
                    // connection is reported available.
                    if (part_number.equalsIgnoreCase("0")) {
                        Log.e(TAG, "16R data is not initialized!");
                    } else {
                        if (Utils.isJSONValid(part_number)) {
                            Log.d(TAG, "Valid 16R data received!");
                            ModeManager.getInstance(mAppContext)
                                    .fetchVariant(part_number);
                        } else {
                            Log.e(TAG, "16R data is not a valid JSON!");
                        }
                    }
                    ModeManager.getInstance(mAppContext).connectToService();
                } else {
                    editor = settings.edit();
                    editor.putBoolean("connected", false);
                    editor.commit();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCallBackReceived(int callBackId, JSONObject data) {
        Log.d(TAG, "onCallBackReceived");
        // No callbacks are handled by this service
        EnumRemoteCallBacks callBack = EnumRemoteCallBacks.values()[callBackId];
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy() called");
        // Uses the context given to setAppContext, not the service itself. The receiver is
        // unregistered only if onCreate created it.
        ModeManager.getInstance(mAppContext).disconnectService();
        if(mReceiver != null)
            unregisterConnectionStateReceiver();

    }
}
