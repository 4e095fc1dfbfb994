package com.quavorio.tsr.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavorio.tsr.callbackinterface.IRCAInterface;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.interfaces.IConnectionNotifier;
import com.quavorio.tsr.interfaces.IConnectionService;
import com.quavorio.tsr.manager.ModeManager;
import com.quavorio.tsr.manager.ReceiverManager;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.types.EnumRemoteCallBacks;
import com.quavorio.tsr.utils.Log;
import com.quavorio.tsr.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A SingleTon Class of ConnectionService which implements IConnectionService
 */
public class ConnectionService implements IRCAResponseReceiverInterface, IRCAInterface,
        IConnectionService {

    private static final String TAG = "ConnectionService";

    private static Context mAppContext = null;

    private static volatile ConnectionService mConnectionService = null;

    private static IConnectionNotifier mConnectionNotifier = null;

    private final static String MyPREFERENCES = "MyPrefs";

    private static SharedPreferences prefs = null;

    private ConnectionService() {
        ReceiverManager.getInstance().setConnectionResponseReceiverInterface(this);
        ReceiverManager.getInstance().setConnectionCallBackReceiverInterface(this);
    }

    /**
     * To get singleton instance of ConnectionService
     *
     * @return mConnectionService
     */
    static ConnectionService getInstance() {
        if (mConnectionService == null) {
            synchronized (ConnectionService.class) {
                if (mConnectionService == null) {
                    mConnectionService = new ConnectionService();
                }
            }
        }

        return mConnectionService;
    }

    /**
     * To set Application Context
     *
     * @param appContext Application Context
     * @return True if app context is not NULL else false
     */
    public static boolean setAppContext(Context appContext) {

        if (appContext != null) {
            mAppContext = appContext;
            prefs = mAppContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * To get the connection between the app and HU, as stored in the preferences.
     */
    @Override
    public boolean getConnectionStatus() {
        Log.d(TAG, "getConnectionStatus called");
        // prefs is not null-checked here, so setAppContext must have succeeded before this is
        // called.
        boolean isConnected = prefs.getBoolean("connected", false);
        Log.d(TAG, "getConnectionStatus called" + isConnected);
        return isConnected;
    }

    /**
     * To get all the HU Config data at once asynchronously. During every connection
     * between App and HU, all the HU Cfg data must be exchanged and stored first.
     * After that, all these HU Cfg data can be accessed based on Cfg keys as and
     * when required.
     * 
     * @param sRequestTimeOut Accepted timeout for response.
     */

    @Override
    public int getHUConfigAsync(final int sRequestTimeOut) {
        // A missing context or a disconnected state gives -1. A timeout rejected by
        // Utils.checkIfValid gives -2.
        if (prefs == null || prefs.getBoolean("connected", false) == false)
            return -1;

        if (Utils.checkIfValid(sRequestTimeOut))
            return ModeManager.getInstance(mAppContext).getHuConfigData(sRequestTimeOut, this);
        else
            return -2;
    }

    /**
     * To retrieve the HU Config data based upon the key.
     *
     * @param key Key name of the HuConfig Data.
     * @return Respective HuConfig data
     */
    @Override
    public String getHUConfiguration(int key) {
        // No connection check is made here, unlike in the other getters.
        return ModeManager.getInstance(mAppContext).getHuConfigData(key);
    }

    /**
     * To retrieve the Variant Information.
     *
     * @return The variant Id
     */
    @Override
    public int getVariant() {
        int returnValue = -1;
        if (prefs.getBoolean("connected", false)) {
            // When connected but no variant is stored, -2 is returned. When disconnected, the
            // result is -1.
            returnValue = prefs.getInt("variant", -2);
            Log.d(TAG, "getVariant" + returnValue);
            return returnValue;
        }
        return -1;
    }

    /**
     * To Retrieve the initial power mode information
     * 
     * @return On success(0)/failure(-1 and -2)
     */
    @Override
    public int getPowerModeInfo() {
        if (prefs.getBoolean("connected", false)) {
            ModeManager.getInstance(mAppContext).getPowerModeInfo(
                    69, this);
            return 0;
        }
        return -1;
    }

    /**
     * To register for the connection notifications
     *
     * @param connectionCallBackHandlerInterface An interface for callback
     * @return On success(0)
     */
    @Override
    public int subscribeForConnectionNotification(IConnectionNotifier connectionCallBackHandlerInterface) {
        // Only one subscriber is kept. A later call replaces it, and null silences notifications.
        mConnectionNotifier = connectionCallBackHandlerInterface;
        return 0;
    }

    /**
     * A call back function which would receive the data from the remote service as
     * a subscriber.
     *
     * @param callbackCode The Callback on every data change.
     * @param jsonObject Json Object
     */
    @Override
    public void onCallBackReceived(final int callbackCode, final JSONObject jsonObject) {
        Log.d(TAG, "onCallBackReceived: " + callbackCode);
        // callbackCode indexes values() directly. An out-of-range code throws
        // ArrayIndexOutOfBoundsException, which is not caught here.
        EnumRemoteCallBacks callback = EnumRemoteCallBacks.values()[callbackCode];
        switch (callback.ordinal()) {
            case 52:
                if (null != jsonObject && mConnectionNotifier != null) {
                    mConnectionNotifier.onPowerModeInfoUpdate(powerModeInfo(jsonObject));
                }
                break;
            default:
                break;
        }
    }

    /**
     * JSON response for POWER MODE parsed here.
     *
     * @param responseBody JSON response for POWER MODE.
     */
    private String powerModeInfo(JSONObject responseBody) {
        String response = null;
        try {
            JSONObject powerModeObj = new JSONObject();
            // PowerMode takes precedence over CurrentPowerMode. If neither key is present, the
            // result is "{}". A non-integer value throws JSONException, and null is returned,
            // which is then passed to the notifier as it stands. A null responseBody throws
            // NullPointerException.
            if (responseBody.has("PowerMode")) {
                int powerMode = responseBody.getInt("PowerMode");
                powerModeObj.put("powerMode", powerMode);
            } else if (responseBody.has("CurrentPowerMode")) {
                int powerMode = responseBody.getInt("CurrentPowerMode");
                powerModeObj.put("powerMode", powerMode);
            }
            response = powerModeObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * This only forwards the change to the subscriber. It does not update the stored "connected"
     * flag, and it always returns false.
     */
    public static boolean onConnectionChanged(Boolean iscConnected) {
        Log.d(TAG, "onConnectionChanged" + iscConnected);
        if (mConnectionNotifier != null) {
            mConnectionNotifier.onConnectionChanged(iscConnected);
        }
        return false;
    }

    /**
     * An internal callback interface. The response message received will be consumed
     * inside from here.
     * @param responseCode The Request Key.
     * @param responseBody The response json object. */

    @Override
    public void onApiCallResponseReceived(final int responseCode, final JSONObject responseBody) {

        Log.d(TAG, "onApiCallResponseReceived: " + responseCode);
        // The same indexing applies here. An unknown responseCode throws before the switch.
        EnumRemoteAPIRequests request = EnumRemoteAPIRequests.values()[responseCode];

        switch (request.ordinal()) {

            case 102:

                if (null != responseBody) {
                    String data = responseBody.toString();
                    if (mConnectionNotifier != null)
                        mConnectionNotifier.onGetHuConfigResponse(data);
                }
                break;
            case 69:
                if (null != responseBody && mConnectionNotifier != null) {
                    mConnectionNotifier.onGetPowerModeInfoResponse(powerModeInfo(responseBody));
                }
                break;
            default:
                break;
        }

    }

}
