/*
 * Connects the app to a remote "RCAService" over the CApptalk link and reports connection and
 * availability changes as local broadcasts. getInstance creates the single instance, and the
 * constructor registers it for device and service availability callbacks. notifyDeviceAvailability
 * records the link type and reads a variant UID from the 16R part-number JSON in the device info,
 * and notifyServiceAvailability broadcasts only after that link type has been set to "BT".
 * Head-unit configuration for legacy variants is built locally. The other request methods build
 * small JSON payloads and pass them, with a numeric request id and the caller's receiver, to
 * Utils.constructDataPacketWithInputParams using the ReceiverManager instance.
 */
package com.quavorio.tsr.manager;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.quavorio.smartlink.apptalk.CApptalk;
import com.quavorio.smartlink.apptalk.CConnectionInfo;
import com.quavorio.smartlink.apptalk.IServiceConnection;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.utils.Log;
import com.quavorio.tsr.utils.RCAConfigConstants;
import com.quavorio.tsr.utils.Utils;

import java.util.Arrays;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModeManager implements IServiceConnection {
    private static final String TAG = "ModeManager";
    private static ModeManager mModeManager = null;
    /**
     * Holds "BT" only after notifyDeviceAvailability reported an available BT device, and null
     * after that device became unavailable. notifyServiceAvailability reads it to decide whether
     * to broadcast.
     */
    private String mLinkType = null;
    private Context mAppContext = null;
    private CApptalk mApptalk = null;
    /**
     * Set by the connected and disconnected callbacks and by a successful connectToService.
     * connectToService reads it to avoid connecting twice.
     */
    private boolean isConnected = false;
    /**
     * Stays null until fetchVariant parses a part number whose PLATFORM_VARIANT is non-zero.
     */
    private String mVariant = null;

    /**
     * Subscribing here ties both availability callbacks to the single instance. The context is
     * kept only to reach LocalBroadcastManager.
     */
    private ModeManager(Context context, CApptalk mApptalk) {
        mAppContext = context;
        this.mApptalk = mApptalk;
        mApptalk.subscribeForDeviceAvailability(ModeManager.this);
        mApptalk.subscribeForServiceAvailability(ModeManager.this);
    }

    /**
     * ModeManager implements Singleton pattern. This API to get an Instance
     * of the manager.
     *
     * @return Instance of ModeManager.
     */
    public static ModeManager getInstance(Context context) {
        // Only the context from the first call is stored. Contexts passed on later calls are
        // ignored because the instance already exists.
        if (mModeManager == null) {
            synchronized (ModeManager.class) {
                if (mModeManager == null) {
                    mModeManager = new ModeManager(context, CApptalk.getInstance());
                }
            }
        }
        return mModeManager;
    }

    @Override
    public String getServiceClass() {
        return "RCAService";
    }

    @Override
    public CConnectionInfo getConnectionInfo() {
        return null;
    }

    @Override
    public void connected(CConnectionInfo info) {
        // The flag is set before the broadcast, so listeners that react to connection_established
        // already see isConnected() return true.
        setConnected(true);
        Log.d(TAG, "Service got connected and ccinfo issss ::: " + info);
        Log.d(TAG, "Broadcasting : com.quavorio.smartlink.BT.connection_established");
        Intent intent = new Intent();
        intent.setAction("com.quavorio.smartlink.BT.connection_established");
        LocalBroadcastManager.getInstance(mAppContext).sendBroadcast(intent);
    }

    @Override
    public void disconnected(CConnectionInfo info) {
        // This clears the flag that disconnectService itself leaves untouched, so the manager
        // counts as connected until this callback arrives.
        setConnected(false);
        Log.d(TAG, "Service got disconnected and ccinfo issss ::: " + info);
        Log.d(TAG, "Broadcasting : com.quavorio.smartlink.BT.connection_destroyed");
        Intent intent = new Intent();
        intent.setAction("com.quavorio.smartlink.BT.connection_destroyed");
        LocalBroadcastManager.getInstance(mAppContext).sendBroadcast(intent);
    }

    /**
     * Returns 1 on success and -1 otherwise. Example: if getRemoteServiceInfo returns 1 but the
     * manager is already connected, the condition fails, the "Service not available" log is
     * written and -1 is returned with no new connect attempt.
     */
    public int connectToService() {
        JSONObject castAppData = new JSONObject();
        try {
            int retVal = mApptalk.getRemoteServiceInfo("RCAService");
            if (1 == retVal && !isConnected()) {
                // Passes this object for connection callbacks and the ReceiverManager singleton as
                // the second argument. The third argument is 0.
                retVal = mApptalk.connect(this, ReceiverManager.getInstance(), 0);
                if (1 == retVal) {
                    // The flag is set as soon as connect reports 1, without waiting for the
                    // connected callback.
                    setConnected(true);
                    Log.d(TAG, "Connected to Remote Service::: " + getServiceClass());
                } else {
                    Log.d(TAG, "Unable to connect with Remote Service::: " + getServiceClass());
                    return -1;
                }
            } else {
                Log.d(TAG, "Service not available::: " + getServiceClass());
                return -1;
            }
        } catch (Exception ex) {
            Log.d(TAG, "connectToService failed");
            ex.printStackTrace();
            return -1;
        }
        return 1;
    }

    public void disconnectService() {
        Log.d(TAG, "disconnectService");
        // isConnected stays as it is here. Only the disconnected callback resets it.
        mApptalk.disconnect(this, 0);
    }

    @Override
    public void notifyDeviceAvailability(boolean available, String deviceName, String deviceInfo) {
        Log.d(TAG, "In notifyDeviceAvlblity and availability is  " + available);
        String deviceInfoParts[] = null;
        // Expected form: "<link type>-<16R data>"
        deviceInfoParts = deviceInfo.split("-", 2);
        String strJsonStringArr16R = null;
        strJsonStringArr16R = deviceInfoParts[1];
        Log.d(TAG, "16R Part Number: " + strJsonStringArr16R);

        String errorMessage = "";
        // A value of "0" or invalid JSON leaves mVariant as it was and is only logged. The link
        // type is still updated below either way.
        if ("0".equalsIgnoreCase(strJsonStringArr16R)) {
            errorMessage = "16R data is not initialized!";
            Log.e(TAG, errorMessage);
        } else if (Utils.isJSONValid(strJsonStringArr16R)) {
            Log.d(TAG, "Valid 16R data received!");
            fetchVariant(strJsonStringArr16R);
        } else {
            errorMessage = "16R data is not a valid JSON!";
            Log.e(TAG, errorMessage);
        }

        // Only link parts containing "BT" change mLinkType. A notification for another link type
        // keeps the previous value.
        if (deviceInfoParts[0] != null && deviceInfoParts[0].contains("BT")) {
            if (available) {
                mLinkType = "BT";
            } else {
                mLinkType = null;
            }
        }
    }

    /**
     * Builds the tuner, media, audio, auxGain, climate and moodlight sections, where variants 2 to
     * 5 mostly form one group. For example, variant 3 gives AM max 1602, no SD card, app browsing
     * for USB and iPod, the after-X104H presets, aux gain, climate control and ambient lighting.
     * Variant 1 gives AM max 1611, SD card support, the before-X104H presets, no aux gain, no
     * climate control and moodlight.
     */
    private JSONObject prepareHuConfig(int variant) throws JSONException {
        JSONObject hucfgObject = new JSONObject();

        JSONObject tuner = new JSONObject();
        JSONObject fMrange = new JSONObject();
        fMrange.put("min", 87.5);
        fMrange.put("max", 108.0);
        tuner.put("fmRange", fMrange);
        tuner.put("fmStepSize", 100);
        tuner.put("fmTotalPreset", 20);
        JSONObject amrange = new JSONObject();
        amrange.put("min", 531);
        // Variants 2 to 5 use 1602 as the AM upper limit
        if (variant != 2
                && variant != 3
                && variant != 4
                && variant != 5) {
            // The negated test sends variants 0, 1 and any value outside 0 to 5, such as 6 or -1,
            // to the 1611 limit.
            amrange.put("max", 1611);
        } else {
            amrange.put("max", 1602);
        }
        tuner.put("amRange", amrange);
        tuner.put("amStepSize", 9);
        tuner.put("amTotalPreset", 20);
        tuner.put("drmSupport", false);
		hucfgObject.put("tuner",tuner);


        JSONObject media = new JSONObject();
        media.put("usbSupport", true);
        if (variant == 2
                || variant == 3
                || variant == 4
                || variant == 5) {
            media.put("sdCardSupport", false);
        } else {
            media.put("sdCardSupport", true);
        }

        media.put("iPodSupprort", true);
        if (variant == 2
                || variant == 3
                || variant == 4
                || variant == 5) {
            media.put("usbbrowseSupportOnAPP", true);
            media.put("iPodBrowseSupportOnAPP", true);
        } else {
            media.put("usbbrowseSupportOnAPP", false);
            media.put("iPodBrowseSupportOnAPP", false);
        }
        media.put("btBrowseSupportOnAPP", false);
        media.put("iAP1Support", true);
		hucfgObject.put("media",media);

        JSONObject audio = new JSONObject();
        JSONObject volume = new JSONObject();
        volume.put("min", 0);
        volume.put("max", 30);
        audio.put("volume", volume);
        JSONArray presets;

        // Variant 2 is the only one with the X104H presets. Variants 0 and 1 get the earlier list,
        // and every other value, including 3, 4 and 5, gets the later list.
        if (variant == 2) {
            presets = new JSONArray(Arrays.asList(RCAConfigConstants.presets_X104H));
        } else {
            if (variant == 0
                    || variant == 1) {
                presets = new JSONArray(Arrays.asList(RCAConfigConstants.presets_before_X104H));
            } else {
                presets = new JSONArray(Arrays.asList(RCAConfigConstants.presets_after_X104H));
            }
        }		
        audio.put("presets", presets);

        JSONObject balancefade = new JSONObject();
        balancefade.put("balanceMin", -5);
        balancefade.put("balanceMax", 5);
        balancefade.put("fadeMin", -5);
        balancefade.put("fadeMax", 5);
        audio.put("balanceFadeRange", balancefade);

        JSONObject bmtRange = new JSONObject();
        bmtRange.put("bassMin", -10);
        bmtRange.put("bassMax", 10);
        bmtRange.put("midMin", -10);
        bmtRange.put("midMax", 10);
        bmtRange.put("trebleMin", -10);
        bmtRange.put("trebleMax", 10);
        audio.put("bmtRange", bmtRange);
        hucfgObject.put("audio", audio);

        JSONObject auxGain = new JSONObject();
        // AuxGain support for variants 2 to 5
        if (variant == 2
                || variant == 3
                || variant == 4
                || variant == 5) {
            auxGain.put("auxGainSupport", true);
            JSONArray auxGain_values = new JSONArray(Arrays.asList(RCAConfigConstants.
                    auxGainValues));
            auxGain.put("auxGainValues", auxGain_values);
        } else {
            auxGain.put("auxGainSupport", false);
        }
        hucfgObject.put("auxGain", auxGain);

        JSONObject climate = new JSONObject();
        // Climate control support for variant 0 and variants 2 to 5
        if (variant == 0
                || variant == 2
                || variant == 3
                || variant == 4
                || variant == 5) {
            climate.put("support", true);
            JSONObject fanSpeedRange = new JSONObject();
            fanSpeedRange.put("fanMin", 1);
            fanSpeedRange.put("fanMax", 7);
            climate.put("fanSpeedRange", fanSpeedRange);

            JSONObject tempRange = new JSONObject();
            tempRange.put("tempMin", 15.5);
            tempRange.put("tempMax", 31.0);
            climate.put("tempRange", tempRange);

            JSONArray airFlowDirection = new JSONArray(Arrays.asList(RCAConfigConstants.
                    airFlowCirculation));
            climate.put("airFlowCirculation", airFlowDirection);
        } else {
            climate.put("support", false);
        }
        hucfgObject.put("climate", climate);

        JSONObject moodlight = new JSONObject();
        // Variant 3 is missing from this list and is not 1, so it falls to the final branch along
        // with unknown variants.
        if (variant == 0
                || variant == 2
                || variant == 4
                || variant == 5) {
            moodlight.put("moodlightSupport", false);
            moodlight.put("ambientSupport", false);
        } else if (variant == 1) {
            // Variant 1 exposes moodlight support
            moodlight.put("moodlightSupport", true);
            moodlight.put("ambientSupport", false);

            JSONArray areas = new JSONArray(Arrays.asList(RCAConfigConstants.areas));
            moodlight.put("areas", areas);

            JSONArray colors = new JSONArray(Arrays.asList(RCAConfigConstants.colors));
            moodlight.put("colors", colors);

            JSONObject illumination = new JSONObject();
            illumination.put("illumMin", 1);
            illumination.put("illumMax", 5);

            moodlight.put("illumination", illumination);
        } else {
            // All other variants expose ambient lighting support instead of moodlight
            moodlight.put("moodlightSupport", false);
            moodlight.put("ambientSupport", true);

            JSONObject illumination = new JSONObject();
            illumination.put("illumMin", 1);
            illumination.put("illumMax", 5);

            moodlight.put("illumination", illumination);
        }
        hucfgObject.put("moodlight", moodlight);
        return hucfgObject;
    }

    // Sends HU configuration to the receiver; legacy variants are answered locally
    public int getHuConfigData(int huVariant, IRCAResponseReceiverInterface receiver) {
        // Utils.checkIfLegacy decides the branch. Legacy variants are answered at once with
        // request id 102 and return 0, even when receiver is null and nothing is delivered. They
        // return -1 only on a JSON or remote error. Other variants send an empty JSON object as
        // bytes under the same id 102 and return the packet builder's result.
        if (Utils.checkIfLegacy(huVariant)) {
            if (receiver != null) {
                try {
                    JSONObject hucfgObject = prepareHuConfig(huVariant);
                    receiver.onApiCallResponseReceived(102, hucfgObject);
                } catch (JSONException | RemoteException e) {
                    e.printStackTrace();
                    return -1;
                }
            }
            return 0;
        } else {
            JSONObject payLoad = new JSONObject();
            return Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                    102, payLoad.toString().getBytes(), receiver);
        }
    }

    /**
     * Works only for legacy variants and never sends a request. It returns null for non-legacy
     * variants and after any exception while building the config.
     */
    public String getHuConfigData(int huVariant) {
        if (Utils.checkIfLegacy(huVariant)) {
            try {
                JSONObject hucfgObject = prepareHuConfig(huVariant);
                return hucfgObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // Reads the variant UID from the 16R part number data
    public void fetchVariant(String partNumberJson) {
        try {
            JSONObject jObject = new JSONObject(partNumberJson);
            JSONObject jpartNumberObject = jObject.getJSONObject("PartNumberInfo");

            int platformVariant = jpartNumberObject.getInt("PLATFORM_VARIANT");

            if (platformVariant != 0) {
                if (jpartNumberObject.has("UID"))
                    mVariant = jpartNumberObject.getString("UID");
                else if (jpartNumberObject.has("UID_NUMBER"))
                    mVariant = jpartNumberObject.getString("UID_NUMBER");
                else
                    mVariant = "NONE";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getVariant() {
        return mVariant;
    }

    @Override
    public void notifyServiceAvailability(boolean available) {
        Log.d(TAG, "notifyServiceAvailability and availability is::: " + available);
        // equalsIgnoreCase returns false for a null mLinkType, so nothing is broadcast before a BT
        // device has been reported available.
        if ("BT".equalsIgnoreCase(mLinkType)) {
            if (available) {
                Intent intent = new Intent();
                intent.setAction("com.quavorio.tsr.srvc_available");
                LocalBroadcastManager.getInstance(mAppContext).sendBroadcast(intent);
            } else {
                Intent intent = new Intent();
                intent.setAction("com.quavorio.tsr.srvc_unavailable");
                LocalBroadcastManager.getInstance(mAppContext).sendBroadcast(intent);
            }
        }
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    /**
     * Queries the remote connection info and always answers the receiver with request id 104. The
     * split limit of 4 keeps commas inside the part-number field. The second field is never read.
     * For example, "Resp_Con_Available,x,BT,{...}" gives Resp_Con_Available true and
     * 16R_PART_NUMBER "{...}". Any other status or link gives false.
     */
    public void getConnectionInfo(IRCAResponseReceiverInterface receiver) {
        JSONObject payLoad = new JSONObject();
        try {
            String remoteConnectionInfo = mApptalk.getRemoteConnectionInfo("");
            // Expected form: "<status>,<...>,<link type>,<16R part number>"
            String[] connectionInfoParts = remoteConnectionInfo.split(",", 4);
            Log.d(TAG, " Connection info received from HTS is " + remoteConnectionInfo);
            if (connectionInfoParts.length > 1) {
                if ("Resp_Con_Available".equalsIgnoreCase(connectionInfoParts[0])
                        && "BT".equalsIgnoreCase(connectionInfoParts[2])) {
                    payLoad.put("Resp_Con_Available", true);
                    payLoad.put("16R_PART_NUMBER", connectionInfoParts[3]);
                } else {
                    if ("NOT_BINDED".equalsIgnoreCase(connectionInfoParts[0])) {
                        Log.e(TAG, " Connection info received from HTS is HTS not binded ");
                    } else {
                        Log.e(TAG, "Connection is not available!!!");
                    }
                    payLoad.put("Resp_Con_Available", false);
                }
            } else {
                payLoad.put("Resp_Con_Available", false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // receiver must be non-null. This call runs even after a parsing failure, so callers
            // always get a 104 response.
            receiver.onApiCallResponseReceived(104, payLoad);
        } catch (JSONException | RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends keySource 7 with the caller's keyCode under request id 99. The result of
     * constructDataPacketWithInputParams is discarded, so the caller learns the outcome only
     * through the receiver.
     */
    public void getBrowseSupportStatus(int keyCode, IRCAResponseReceiverInterface receiver) {
        JSONObject payLoad = new JSONObject();
        try {
            payLoad.put("keySource", 7);
            payLoad.put("keyCode", keyCode);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(
                ReceiverManager.getInstance(), 1,
                99, payLoad.toString(), receiver);
    }

    /**
     * Same payload shape as getBrowseSupportStatus, sent under request id 98.
     */
    public void getBTDeviceStatus(int keyCode, IRCAResponseReceiverInterface receiver) {
        JSONObject payLoad = new JSONObject();
        try {
            payLoad.put("keySource", 7);
            payLoad.put("keyCode", keyCode);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(
                ReceiverManager.getInstance(), 1,
                98, payLoad.toString(), receiver);
    }

    /**
     * Same payload shape, sent under request id 97.
     */
    public void getHMIBrowseStatus(int keyCode, IRCAResponseReceiverInterface receiver) {
        JSONObject payLoad = new JSONObject();
        try {
            payLoad.put("keySource", 7);
            payLoad.put("keyCode", keyCode);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(
                ReceiverManager.getInstance(), 1,
                97, payLoad.toString(), receiver);
    }

    /**
     * Here keyCode is passed as the request id itself, and the payload is an empty JSON object.
     */
    public void getPowerModeInfo(int keyCode, IRCAResponseReceiverInterface receiver) {
        JSONObject payLoad = new JSONObject();
        Utils.constructDataPacketWithInputParams(
                ReceiverManager.getInstance(), 1,
                keyCode, payLoad.toString(), receiver);
    }

    /**
     * Same keySource/keyCode payload, sent under request id 71.
     */
    public void getAndroidAutoStatus(int keyCode, IRCAResponseReceiverInterface receiver) {
        JSONObject payLoad = new JSONObject();
        try {
            payLoad.put("keySource", 7);
            payLoad.put("keyCode", keyCode);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(
                ReceiverManager.getInstance(), 1,
                71, payLoad.toString(), receiver);
    }

    /**
     * Same keySource/keyCode payload, sent under request id 96.
     */
    public void getVRStatus(int keyCode, IRCAResponseReceiverInterface receiver) {
        JSONObject payLoad = new JSONObject();
        try {
            payLoad.put("keySource", 7);
            payLoad.put("keyCode", keyCode);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(
                ReceiverManager.getInstance(), 1,
                96, payLoad.toString(), receiver);
    }

    /**
     * The "sgn" value "esg" goes out under request id 1.
     */
    public void getSourceListEntertainment(IRCAResponseReceiverInterface receiver) {
        JSONObject payLoad = new JSONObject();
        try {
            payLoad.put("sgn", "esg");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        Log.d(TAG, "In getSourceListEntertainment and keycode is :: ");
        Utils.constructDataPacketWithInputParams(
                ReceiverManager.getInstance(), 1,
                1, payLoad.toString(), receiver);
    }

    /**
     * The "sgn" value "isg" goes out under request id 2.
     */
    public void getSourceListInterrupt(IRCAResponseReceiverInterface receiver) {
        JSONObject payLoad = new JSONObject();
        try {
            payLoad.put("sgn", "isg");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        Log.d(TAG, "In getSourceListInterrupt and keycode is :: ");
        Utils.constructDataPacketWithInputParams(
                ReceiverManager.getInstance(), 1,
                2, payLoad.toString(), receiver);
    }

    /**
     * Uses the same "isg" payload as getSourceListInterrupt, so only request id 3 tells the two
     * requests apart.
     */
    public void getSourceListBT(IRCAResponseReceiverInterface receiver) {
        JSONObject payLoad = new JSONObject();
        try {
            payLoad.put("sgn", "isg");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        Log.d(TAG, "In getSourceListBT and keycode is :: ");
        Utils.constructDataPacketWithInputParams(
                ReceiverManager.getInstance(), 1,
                3, payLoad.toString(), receiver);
    }

    /**
     * Maps index 0 to 6 onto fixed key codes. For example, 2 sends keyCode 108 and 5 sends 75. Any
     * other index omits keyCode, so only keySource and sgn are sent under request id 5.
     */
    public void requestSwitchSourceInCategory(int keyCode, IRCAResponseReceiverInterface receiver) {
        Log.d(TAG, "In requestSwitchSourceInCategory and keycode is :: " + keyCode);
        JSONObject payLoad = new JSONObject();
        try {
            payLoad.put("keySource", 7);
            switch (keyCode) {
                case 0:
                    payLoad.put("keyCode", 107);
                    break;
                case 1:
                    payLoad.put("keyCode", 110);
                    break;
                case 2:
                    payLoad.put("keyCode", 108);
                    break;
                case 3:
                    payLoad.put("keyCode", 109);
                    break;
                case 4:
                    payLoad.put("keyCode", 111);
                    break;
                case 5:
                    payLoad.put("keyCode", 75);
                    break;
                case 6:
                    payLoad.put("keyCode", 76);
                    break;

            }
            // This writes keySource 7 again over the same key, so the value stays 7.
            payLoad.put("keySource", 7);
            payLoad.put("sgn", "esg");

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(
                ReceiverManager.getInstance(), 1,
                5, payLoad.toString(), receiver);
    }

    /**
     * Index 0 sends keyCode 71 with category "M", and index 1 sends 72 with "T", both under
     * request id 4. Any other index sends only keySource and sgn.
     */
    public void requestSwitchSourceCategory(int keyCode, IRCAResponseReceiverInterface receiver) {
        Log.d(TAG, "In requestSwitchSourceCategory and keycode is :: " + keyCode);
        JSONObject payLoad = new JSONObject();
        try {
            payLoad.put("keySource", 7);
            switch (keyCode) {
                case 0:
                    payLoad.put("keyCode", 71);
                    payLoad.put("cat", getSourceCategory(71));
                    break;
                case 1:
                    payLoad.put("keyCode", 72);
                    payLoad.put("cat", getSourceCategory(72));
                    break;
            }
            payLoad.put("sgn", "esg");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(
                ReceiverManager.getInstance(), 1,
                4, payLoad.toString(), receiver);
    }

    /**
     * Returns null for any key other than 71 and 72. The only callers pass those two values.
     */
    private String getSourceCategory(int keyCode) {
        String sourceCat = null;
        switch (keyCode) {
            case 71:
                sourceCat = "M";
                break;
            case 72:
                sourceCat = "T";
                break;
            default:
                break;
        }
        return sourceCat;
    }
}
