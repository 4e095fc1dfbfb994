/*
 * Handles mood-lighting requests and results for the vehicle. Each get/set method checks the
 * connection flag and vehicle variant stored in the "MyPrefs" shared preferences and validates its
 * arguments. It then hands a numbered request to MoodLightingManager, with this object as the
 * reply target, and returns 0 when the request is sent, -1 when not connected, or -2 when
 * rejected. Replies arrive in onApiCallResponseReceived and unsolicited vehicle updates in
 * onCallBackReceived; both turn the vehicle's JSON into small JSON strings for the single
 * subscribed IMoodLightNotifier. setAppContext must run before any request method, because it
 * opens the preferences those methods read.
 */
package com.quavorio.tsr.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavorio.tsr.callbackinterface.IRCAInterface;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.interfaces.IMoodLightNotifier;
import com.quavorio.tsr.interfaces.IMoodLightService;
import com.quavorio.tsr.manager.MoodLightingManager;
import com.quavorio.tsr.manager.ReceiverManager;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.types.EnumRemoteCallBacks;
import com.quavorio.tsr.utils.Log;
import com.quavorio.tsr.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoodLightService implements IRCAResponseReceiverInterface, IRCAInterface, IMoodLightService {
    private static final String TAG = MoodLightService.class.getSimpleName();
    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static MoodLightService mMoodLightService = null;
    private static Context mAppContext = null;
    /**
     * Only one listener is held. While it is null, every result is still built but then dropped.
     */
    private static IMoodLightNotifier mMoodLightNotifier = null;
    /**
     * Null until setAppContext succeeds. Every request method reads it first, so calling one
     * earlier throws NullPointerException.
     */
    private static SharedPreferences prefs;

    /**
     * RCAService uses the same file name, and its connection receiver is where the "connected" and
     * "variant" keys read here are written.
     */
    private static final String MyPREFERENCES = "MyPrefs";

    /**
     * Registering with ReceiverManager routes API responses and vehicle callbacks to this
     * instance, so routing begins with the first getInstance call.
     */
    private MoodLightService() {
        ReceiverManager.getInstance().setMLResponseReceiverInterface(this);
        ReceiverManager.getInstance().setMLCallBackReceiverInterface(this);
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls build just one
     * instance.
     */
    static MoodLightService getInstance() {
        if (mMoodLightService == null) {
            synchronized (MoodLightService.class) {
                if (mMoodLightService == null) mMoodLightService = new MoodLightService();
            }
        }
        return mMoodLightService;
    }

    /**
     * A null context returns false and changes nothing. Otherwise the context is stored and the
     * shared preferences are opened, replacing any earlier values on a repeat call.
     */
    public static boolean setAppContext(Context appContext){
        if(appContext != null)
            mAppContext = appContext;
        else
            return false;

        prefs = appContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        return true;
    }


    /**
     * Returns -1 if "connected" is false or absent, -2 if the stored variant fails
     * Utils.checkIfValid or is not supported, and 0 once the request is handed off; 0 means sent,
     * not answered.
     */
    @Override
    public int getMLActiveAreaList() {
        if(prefs.getBoolean("connected", false)) {
            // -2 is the fallback when no variant was stored, and it then goes through the same
            // validity and support checks.
            int currentVariant = prefs.getInt("variant", -2);

            if(!Utils.checkIfValid(currentVariant)) {
                return -2;
            }

            // Area selection accepts only variants 1 and 6. Variant 3 gets -2 here, though it
            // passes the illumination, mode, park-lamp and state checks.
            if (currentVariant != 1 && currentVariant != 6) {
                return -2;
            }
            // 60 is the request id, and the reply arrives later at case 60 of
            // onApiCallResponseReceived.
            MoodLightingManager.getInstance(mAppContext).getMoodActiveArea(60, this);
            return 0;
        }
        return -1;
    }

    @Override
    public int getMLActiveColor() {
        if(prefs.getBoolean("connected", false)) {
            int currentVariant = prefs.getInt("variant", -2);

            if(!Utils.checkIfValid(currentVariant)) {
                return -2;
            }

            if (currentVariant != 1 && currentVariant != 6) {
                return -2;
            }
            // The reply lands in case 58, which maps the vehicle colour code back to an index.
            MoodLightingManager.getInstance(mAppContext).getMoodActiveColor(58, this);
            return 0;
        }
        return -1;
    }

    @Override
    public int getMLActiveIllumLevel() {
        if(prefs.getBoolean("connected", false)) {
            int currentVariant = prefs.getInt("variant", -2);

            if(!Utils.checkIfValid(currentVariant)) {
                return -2;
            }

            // Illumination level, mode, park lamp and overall state also accept variant 3.
            if (currentVariant != 1 && currentVariant != 3 && currentVariant != 6) {
                return -2;
            }
            MoodLightingManager.getInstance(mAppContext).getMoodActiveIllumLevel(62, this);
            return 0;
        }
        return -1;
    }

    @Override
    public int getMLActiveMode() {
        if(prefs.getBoolean("connected", false)) {
            int currentVariant = prefs.getInt("variant", -2);

            if(!Utils.checkIfValid(currentVariant)) {
                return -2;
            }

            if (currentVariant != 1 && currentVariant != 3 && currentVariant != 6) {
                return -2;
            }
            MoodLightingManager.getInstance(mAppContext).getMoodActiveMode(57, this);
            return 0;

        }
        return -1;
    }

    @Override
    public int getMLParkLampState() {
        if(prefs.getBoolean("connected", false)) {
            int currentVariant = prefs.getInt("variant", -2);

            if(!Utils.checkIfValid(currentVariant)) {
                return -2;
            }

            if (currentVariant != 1 && currentVariant != 3 && currentVariant != 6) {
                return -2;
            }
            MoodLightingManager.getInstance(mAppContext).getParkLampState(63, this);
            return 0;

        }

        return -1;
    }

    @Override
    public int getMoodLightState() {
        if(prefs.getBoolean("connected", false)) {
            int currentVariant = prefs.getInt("variant", -2);

            if(!Utils.checkIfValid(currentVariant)) {
                return -2;
            }

            if (currentVariant != 1 && currentVariant != 3 && currentVariant != 6) {
                return -2;
            }
            // The reply lands in case 54, which reduces the result to a 0/1 flag.
            MoodLightingManager.getInstance(mAppContext).getMoodLightStatus(54, this);
            return 0;

        }
        return -1;
    }

    @Override
    public void onApiCallResponseReceived(final int requestId, JSONObject data) throws JSONException {
        Log.d(TAG, "onApiCallResponseReceived: " + requestId);
        // Cases are the request ids passed to MoodLightingManager above
        switch (EnumRemoteAPIRequests.values()[requestId].ordinal()) {
            case 54:
                JSONObject mlStateResponseObj;
                boolean isEnable;
                // Stays 0 unless the lighting is enabled and SettingsList holds 8. For example,
                // Enabled 1 with SettingsList [3, 8] gives 1, and Enabled 0 gives 0 without
                // reading SettingsList.
                int isFItemExist = 0;
                isEnable = data.getInt("Enabled") == 1;
                if (isEnable) {
                    JSONArray settingsListArray = data.getJSONArray("SettingsList");
                    // Stops at the first 8 found, so duplicates change nothing.
                    for (int i = 0; i < settingsListArray.length(); i++) {
                        if (settingsListArray.getInt(i) == 8) {
                            isFItemExist = 1;
                            break;
                        }
                    }
                }
                mlStateResponseObj = new JSONObject();
                mlStateResponseObj.put("moodLightState", isFItemExist);
                if (mMoodLightNotifier != null) {
                    mMoodLightNotifier.onMoodLightGetStateResponse(mlStateResponseObj
                            .toString());
                }
                break;
            case 62:
                JSONObject illumLResponseObj = new JSONObject();
                illumLResponseObj.put("activeLevel", data.getInt("ActiveLevel"));
                if (mMoodLightNotifier != null) {
                    mMoodLightNotifier.onGetMLActiveIllumLevelResponse(illumLResponseObj
                            .toString());
                }
                break;

            case 60:
                JSONObject activeAreaListResponseObj = new JSONObject();
                // The vehicle's key names become allArea, frontArea and rearArea; the values pass
                // through unchanged.
                activeAreaListResponseObj.put("allArea", data.getInt("AllAreaActive"));
                activeAreaListResponseObj.put("frontArea", data.getInt("FrontRHAreaActive"));
                activeAreaListResponseObj.put("rearArea", data.getInt("RearAreaActive"));
                if (mMoodLightNotifier != null) {
                    mMoodLightNotifier.onGetMLActiveAreaListResponse(activeAreaListResponseObj
                            .toString());
                }
                break;

            case 57:
                JSONObject activeModeResponseObj = new JSONObject();
                activeModeResponseObj.put("activeMode", data.getInt("ActiveMode"));
                if (mMoodLightNotifier != null) {
                    mMoodLightNotifier.onGetMLActiveModeResponse(activeModeResponseObj.toString());
                }
                break;
            case 58:
                JSONObject activeColorResponseObj = new JSONObject();
                // Stays 0 for any code outside the eight mapped ones, so an ActiveColour of 3
                // reports color 0.
                int color = 0;
                // Map the vehicle colour code to the app's colour index
                switch (data.getInt("ActiveColour")) {
                    // Inverse of the table in setMLActiveColor: codes 1, 2, 4, 5, 14, 7, 6 and 15
                    // become indexes 1 to 8, so 14 becomes 5.
                    case 4:
                        color = 3;
                        break;
                    case 15:
                        color = 8;
                        break;
                    case 2:
                        color = 2;
                        break;
                    case 1:
                        color = 1;
                        break;
                    case 6:
                        color = 7;
                        break;
                    case 14:
                        color = 5;
                        break;
                    case 7:
                        color = 6;
                        break;
                    case 5:
                        color = 4;
                        break;
                }
                activeColorResponseObj.put("color", color);
                if (mMoodLightNotifier != null) {
                    mMoodLightNotifier.onGetMLActiveColorResponse(activeColorResponseObj.toString());
                }
                break;
            case 63:
                JSONObject parkLampStateresponseObj = new JSONObject();
                parkLampStateresponseObj.put("parkLampState", data.getInt("ParkLampState"));
                if (mMoodLightNotifier != null) {
                    mMoodLightNotifier.onGetMLParkLampStateResponse(parkLampStateresponseObj.toString());
                }
                break;

        }
    }

    /**
     * activeArea must be 0 to 2 and activeAreaState 0 or 1; either one out of range gives -2 and
     * nothing is sent. Both values go to the vehicle as given, under request id 203.
     */
    @Override
    public int setMLActiveArea(int activeArea, int activeAreaState) {
        if(prefs.getBoolean("connected", false)) {
            int currentVariant = prefs.getInt("variant", -2);

            if (!Utils.checkIfValid(currentVariant)) {
                return -2;
            }

            if (currentVariant != 1 && currentVariant != 6) {
                return -2;
            }

            if (activeArea < 0 || activeArea > 2) {
                return -2;
            }

            if (activeAreaState < 0 || activeAreaState > 1) {
                return -2;
            }

            MoodLightingManager.getInstance(mAppContext).sendKeyCodeZoneSelect(203, activeArea, activeAreaState, this);
            return 0;
        }
        return -1;
    }

    /**
     * Accepts indexes 1 to 8 and sends the matching vehicle code: 3 sends 4, and 8 sends 15. The
     * range check admits only mapped indexes, so color is never sent as 0.
     */
    @Override
    public int setMLActiveColor(int illuminationColor) {
        if(prefs.getBoolean("connected", false)) {
            int currentVariant = prefs.getInt("variant", -2);

            if(!Utils.checkIfValid(currentVariant)) {
                return -2;
            }

            if (currentVariant != 1 && currentVariant != 6) {
                return -2;
            }

            if (illuminationColor < 1 || illuminationColor > 8) {
                return -2;
            }

            int color = 0;
            // Map the app's colour index to the vehicle colour code
            switch (illuminationColor) {
                case 1:
                    color = 1;
                    break;
                case 2:
                    color = 2;
                    break;
                case 3:
                    color = 4;
                    break;
                case 4:
                    color = 5;
                    break;
                case 5:
                    color = 14;
                    break;
                case 8:
                    color = 15;
                    break;
                case 7:
                    color = 6;
                    break;
                case 6:
                    color = 7;
                    break;
            }
            MoodLightingManager.getInstance(mAppContext).sendKeyCodeColorSelect(205, color, this);
            return 0;
        }

        return -1;
    }

    @Override
    public int setMLActiveIllumLevel(int mMoodLightUpdateActiveIllumLevelObj) {
        if(prefs.getBoolean("connected", false)) {
            int currentVariant = prefs.getInt("variant", -2);

            if(!Utils.checkIfValid(currentVariant)) {
                return -2;
            }

            if (currentVariant != 1 && currentVariant != 3 && currentVariant != 6) {
                return -2;
            }

            if (mMoodLightUpdateActiveIllumLevelObj < 1 || mMoodLightUpdateActiveIllumLevelObj > 5) {
                return -2;
            }

            MoodLightingManager.getInstance(mAppContext).sendKeyCodeIntensitySelect(202, mMoodLightUpdateActiveIllumLevelObj, this);
            return 0;
        }
        return -1;
    }

    @Override
    public int setMLActiveMode(int activeMode) {
        if(prefs.getBoolean("connected", false)) {
            int currentVariant = prefs.getInt("variant", -2);

            if(!Utils.checkIfValid(currentVariant)) {
                return -2;
            }

            if (currentVariant != 1 && currentVariant != 3 && currentVariant != 6) {
                return -2;
            }

            if (activeMode < 0 || activeMode > 2) {
                return -2;
            }

            MoodLightingManager.getInstance(mAppContext).sendKeyCodeModeSelect(204, activeMode, this);
            return 0;
        }

        return -1;
    }

    @Override
    public int subscribeForMoodlightCallbacks(IMoodLightNotifier instance) {
        mMoodLightNotifier = instance;
        return  0;
    }

    @Override
    public void onCallBackReceived(int cmdId, JSONObject data) {
        Log.d(TAG, "onCallBackReceived: " + cmdId);
        // As in onApiCallResponseReceived, the switch is on cmdId itself. Callback ids (45 to 51)
        // differ from the request ids for the same data, for example 50 here versus 62 for the
        // illumination level.
        switch (EnumRemoteCallBacks.values()[cmdId].ordinal()) {
            case 50:
                JSONObject mlActiveIllumLevelObj = null;
                try {
                    mlActiveIllumLevelObj = new JSONObject();
                    mlActiveIllumLevelObj.put("activeLevel", data.getInt("ActiveLevel"));
                    if (mMoodLightNotifier != null) {
                        mMoodLightNotifier.onMLActiveIllumLevelUpdate(mlActiveIllumLevelObj
                                .toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 48:
                JSONObject mlActiveAreaListObj = null;
                try {
                    mlActiveAreaListObj = new JSONObject();
                    mlActiveAreaListObj.put("allArea", data.getInt("AllAreaActive"));
                    mlActiveAreaListObj.put("frontArea", data.getInt("FrontRHAreaActive"));
                    mlActiveAreaListObj.put("rearArea", data.getInt("RearAreaActive"));
                    if (mMoodLightNotifier != null) {
                        mMoodLightNotifier.onMLActiveAreaListUpdate(mlActiveAreaListObj
                                .toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case 51:
                JSONObject parkLampStateObj = null;
                try {
                    parkLampStateObj = new JSONObject();
                    parkLampStateObj.put("parkLampState", data.getInt("ParkLampState"));
                    if (mMoodLightNotifier != null) {
                        mMoodLightNotifier.onMLParkLampStateUpdate(parkLampStateObj
                                .toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case 46:
                JSONObject activeColorObj = null;
                try {
                    activeColorObj = new JSONObject();
                    int color = 0;
                    // Map the vehicle colour code to the app's colour index
                    switch (data.getInt("ActiveColour")) {
                        // Same code-to-index table as case 58 of onApiCallResponseReceived, and
                        // unmapped codes report 0 here too.
                        case 4:
                            color = 3;
                            break;
                        case 15:
                            color = 8;
                            break;
                        case 2:
                            color = 2;
                            break;
                        case 1:
                            color = 1;
                            break;
                        case 6:
                            color = 7;
                            break;
                        case 14:
                            color = 5;
                            break;
                        case 7:
                            color = 6;
                            break;
                        case 5:
                            color = 4;
                            break;
                    }
                    activeColorObj.put("color", color);
                    if (mMoodLightNotifier != null) {
                        mMoodLightNotifier.onMLActiveColorUpdate(activeColorObj
                                .toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 45:
                JSONObject activeModeObj = null;
                try {
                    activeModeObj = new JSONObject();
                    activeModeObj.put("activeMode", data.getInt("ActiveMode"));
                    if (mMoodLightNotifier != null) {
                        mMoodLightNotifier.onMLActiveModeUpdate(activeModeObj
                                .toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

}
