/*
 * Runs the discovery handshake between the app and the head unit over ConnectionManager, with all
 * progress kept in static fields shared by two timer tasks and parseResponse. startDiscovery
 * starts a 200 ms timer that resends an encrypted cn_discovery until the head unit acknowledges
 * it, and a 1000 ms timer that requests head-unit features until head-unit info arrives,
 * reconnecting if it never does. parseResponse routes incoming messages by endpoint. Completion
 * runs once, when both the acknowledgement flag and the head-unit flag are set.
 */
package com.misavex.connectnext.framework;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.misavex.connectnext.BootLoader;
import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connection.ConnectionStateManager;
import com.misavex.connectnext.connection.interfaces.IDiscoveryTestCallback;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.generictpa.BulkDataTransfer;
import com.misavex.connectnext.generictpa.GenericTPAInterface;
import com.misavex.connectnext.metadataproccessor.GlobalErrorHandler;
import com.misavex.connectnext.metadataproccessor.utils.MetaDataUtils;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.security.cryptoservice.SymmetricCryptoService;
import com.misavex.connectnext.utils.CommonUtils;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnext.vis.VIS;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.hmi.HMILibWrapper;
import com.misavex.connectnextappone.business.tsr_lib.visteon.sdkcalls.VisteonConnectionManager;
import com.misavex.connectnextappone.business.w3w.VisteonW3WConnectionManager;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.HULibrary;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class Discovery {
    private static final String TAG = "Discovery";
    /**
     * Head-unit timer and its task. Both are set to null on release because a cancelled TimerTask
     * cannot be scheduled again, so startGetDiscoveryCounter builds fresh ones.
     */
    private static Timer mHUDiscoveryTimer;
    private static TimerTask mHuDiscoveryTimerTask;

    /**
     * Limit shared by both tasks. The retry task increments before checking, so it sends three
     * cn_discovery messages. The head-unit task checks before requestHUDiscoveryFeature
     * increments, so it sends four requests (counter 0 to 3) and gives up on the fifth tick.
     */
    private static int mMaxRetryAttempt = 3;
    /**
     * Delay and period in milliseconds of the head-unit timer. With the limit above, requests go
     * out at about 1, 2, 3 and 4 seconds, and the reconnect happens at about 5 seconds.
     */
    private static long mMaxTime = 1000;

    /**
     * Delay and period in milliseconds of the cn_discovery retry timer. Sends go out at about 200,
     * 400 and 600 ms, and the timer releases itself on the 800 ms tick if no acknowledgement came.
     */
    private static long mTimerInterval = 200;
    private static IDiscoveryTestCallback mIDiscoveryTestCallback;
    private static boolean mCNDiscoveryAckReceived;
    private static int mGetDiscoveryFeatureCounter;
    /**
     * Counts cn_discovery messages sent and doubles as their sequence_id. An acknowledgement is
     * accepted only if its sequence_id is not above this value.
     */
    private static int mCNDiscoveryCounter;
    private static int mRetryCNDiscoveryCounter;
    private static Timer mRetryCNDiscoveryTimer;
    private static TimerTask mRetryCNDiscoveryTimerTask;
    private static boolean mIsHUInfoReceived;
    /**
     * Makes discoveryProcessCompleted run once per discovery run; only clear sets it back to
     * false.
     */
    private static boolean mIsDiscoveryProcessCompletd;
    /**
     * Set once the profile image bytes are read for sending, so sendProfileImageToHU does nothing
     * on later calls until clear.
     */
    private static boolean isProfileSent;
    /**
     * Head-unit user details from a cn_discovery acknowledgement or a get_feature_discovery
     * request. They are held until completion compares them with the local profile, then set to
     * null.
     */
    private static JSONObject userDetailsJSONObject;

    /**
     * Full reset before a new run: stops both timers, zeroes every counter, drops both handshake
     * flags, the completion guard and the profile-sent flag, and forgets the test callback.
     * userDetailsJSONObject is left as it is.
     */
    public static void clear() {
        releaseHUTimer();
        releaseRetryTimer();
        mCNDiscoveryAckReceived = false;
        mGetDiscoveryFeatureCounter = 0;
        mCNDiscoveryCounter = 0;
        mRetryCNDiscoveryCounter = 0;
        mIsHUInfoReceived = false;
        isProfileSent = false;
        mIsDiscoveryProcessCompletd = false;
        if (Discovery.mIDiscoveryTestCallback != null) {
            Discovery.mIDiscoveryTestCallback = null;
        }
    }

    /**
     * Stops both timers and zeroes their counters but keeps the acknowledgement and head-unit
     * flags, so the completed state stays readable through isCNDiscoveryAckReceived and
     * isHUInfoReceived.
     */
    private static void clearCurrentRetryHead() {
        try {
            releaseHUTimer();
            releaseRetryTimer();
            mGetDiscoveryFeatureCounter = 0;
            mCNDiscoveryCounter = 0;
            mRetryCNDiscoveryCounter = 0;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from setCNDiscoveryAckReceived or setHUInfoReceived, whichever sets the second of
     * the two flags; connectionType is passed on to ConnectionStateManager.
     */
    private static void discoveryProcessCompleted(int connectionType) {
        if (!mIsDiscoveryProcessCompletd) {
            LogUtil.d("ConnectionStateManager", "Discovery Process Completed");
            mIsDiscoveryProcessCompletd = true;
            clearCurrentRetryHead();
            VIS.init();
            ConnectionStateManager.connectNextConnectionSessionEstablished(connectionType);
            // The stored head-unit details are used once and then dropped. If no acknowledgement
            // or feature request carried them, no image is sent.
            if (userDetailsJSONObject != null) {
                LogUtil.d("Dana", "Strated Profile Image sharing");
                sendProfileImageToHU(userDetailsJSONObject);
                userDetailsJSONObject = null;
            } else {
                LogUtil.d("Dana", "Received  null user details json object");
            }
            BulkDataTransfer.resumeBulkDataTransferProcess("cn");
        }
    }

    /**
     * Sends one cn_discovery whose sequence_id is the incremented counter: 1 for the first send, 2
     * for the second, and so on until setCNDiscovery resets it to 0. The JSON is encrypted before
     * ConnectionManager.sendData, and a ConnectNextException from either step is only logged.
     */
    public static void generateCNDiscovery() {
        mCNDiscoveryCounter++;
        LogUtil.d(TAG, "" + mCNDiscoveryCounter);
        String discoveryJson = generateCNFeatureJSON(
                "cn_discovery",
                0, mCNDiscoveryCounter, "1.00");
        // generateCNFeatureJSON returns null when building failed, and it has already reported the
        // error.
        if (discoveryJson == null) {
            return;
        }

        String encryptedCrypto = null;
        try {
            sendTestData("cn_discovery",
                    discoveryJson);
            LogUtil.printQALog(discoveryJson);
            encryptedCrypto = SymmetricCryptoService.encrypt(discoveryJson);
            ConnectionManager.sendData(encryptedCrypto);
        } catch (ConnectNextException e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Builds the app's discovery payload with each nested map turned into JSON and wrapped by
     * MetaDataUtils.generateJSON with type dis. It holds projection whitelisting, version details
     * (app, protocol, OS release, phone make and model), data sizes, user details and the given
     * sequence id. On ConnectNextException it notifies the UI and cloud error handlers and returns
     * null.
     */
    private static String generateCNFeatureJSON(String feature, int status,
                                                int sequenceId, String protocolVersion) {
        Map<String, Object> payloadMap = new HashMap<>();
        Map<String, Object> projectionList = new HashMap<>();
        Map<String, Object> versionMap = new HashMap<>();
        Map<String, Object> dataSizeMap = new HashMap<>();
        Map<String, Object> userDetailsMap = new HashMap<String, Object>();

        String resultPayload = null;
        JSONObject projectionListJson;
        JSONObject versionDetailsJson;
        JSONObject dataSizeJson;
        JSONObject userDetailsJson;

        projectionList.put("aa_projection", DiscoveryDataProcessor.getAndroidAutoProjection());
        projectionList.put("cp_projection", DiscoveryDataProcessor.getCarPlayProjection());

        versionMap.put("cn_app", String.valueOf(BootLoader.getAppVersion()));
        versionMap.put("cn_protocol", "1.00");
        versionMap.put("os_ver", Build.VERSION.RELEASE);
        versionMap.put("ph_name", Build.MANUFACTURER + " " + Build.MODEL);

        dataSizeMap.put("text", DiscoveryDataProcessor.getTextSize());
        dataSizeMap.put("audio", DiscoveryDataProcessor.getAudioSize());
        dataSizeMap.put("video", DiscoveryDataProcessor.getVideoSize());
        dataSizeMap.put("image", DiscoveryDataProcessor.getImageSize());

        Map<String, Object> userProfileData = CNUserManager.getInstance().getUserProfileImageData();
        // String.valueOf turns a missing profile entry into the text null instead of dropping the
        // key, so all seven user keys are always present.
        userDetailsMap.put("acc_type", String.valueOf(userProfileData.get("acc_type")));
        userDetailsMap.put("email", String.valueOf(userProfileData.get("email")));
        userDetailsMap.put("first_nm", String.valueOf(userProfileData.get("first_nm")));
        userDetailsMap.put("last_nm", String.valueOf(userProfileData.get("last_nm")));
        userDetailsMap.put("img_nm", String.valueOf(userProfileData.get("img_nm")));
        userDetailsMap.put("img_size", String.valueOf(userProfileData.get("img_size")));
        userDetailsMap.put("user_id", String.valueOf(userProfileData.get("user_id")));
        LogUtil.d(TAG, "userdetails map" +userDetailsMap.size());

        try {
            projectionListJson = MetaDataUtils
                    .generateGenericJSON(projectionList);
            versionDetailsJson = MetaDataUtils.generateGenericJSON(versionMap);
            dataSizeJson = MetaDataUtils.generateGenericJSON(dataSizeMap);
            userDetailsJson = MetaDataUtils.generateGenericJSON(userDetailsMap);

            payloadMap.put("projection_whitelisting", projectionListJson);
            payloadMap.put("version_details", versionDetailsJson);
            payloadMap.put("data_size", dataSizeJson);
            payloadMap.put("user_det", userDetailsJson);
            payloadMap.put("sequence_id", sequenceId);

            JSONObject payloadJSONObject = MetaDataUtils
                    .generateGenericJSON(payloadMap);
            resultPayload = MetaDataUtils.generateJSON(feature,
                    "dis", status,
                    payloadJSONObject, protocolVersion);

        } catch (ConnectNextException connectNextException) {
            LogUtil.printStackTrace(connectNextException);
            GlobalErrorHandler.notifyGlobalErrorUI(connectNextException.getErrorCode(), connectNextException.getMessage());
            GlobalErrorHandler.notifyGlobalErrorCloud(connectNextException.getErrorCode(), connectNextException.getMessage());

        }
        return resultPayload;
    }

    private static void generateDiscoveryFeature(JSONObject data) throws ConnectNextException {
        // Answers the head unit's get_feature_discovery with the cn_discovery payload, but with
        // status 1 and the sequence id taken from the request so the head unit can match the
        // reply.
        String discoveryJson = generateCNFeatureJSON("send_feature_discovery", 1, MetaDataUtils
                .getSequenceId(data.toString()), "1.00");

        sendTestData(
                "send_feature_discovery",
                discoveryJson);
        LogUtil.printQALog(discoveryJson);
        String encryptedCrypto = SymmetricCryptoService.encrypt(discoveryJson);
        ConnectionManager.sendData(encryptedCrypto);

    }

    /**
     * Wraps any payload map into a dis message for the given feature. Unlike
     * generateCNFeatureJSON, it rethrows ConnectNextException after logging, so the caller decides
     * how to report it.
     */
    private static String generateHUFeatureResponse(String feature,
                                                    Map<String, Object> payloadMap, int status,
                                                    String protocolVersion) throws ConnectNextException {
        JSONObject payloadJSONObject = null;
        String resultPayload = null;

        try {
            payloadJSONObject = MetaDataUtils.generateGenericJSON(payloadMap);

            resultPayload = MetaDataUtils.generateJSON(feature,
                    "dis", status,
                    payloadJSONObject, protocolVersion);
        } catch (ConnectNextException e) {

            LogUtil.printStackTrace(e);
            throw e;
        }
        return resultPayload;
    }

    /**
     * This getter and getRetryTimer return null once their timer has been released.
     */
    public static Timer getHUDiscoveryTimer() {
        return mHUDiscoveryTimer;
    }


    public static Timer getRetryTimer() {
        return mRetryCNDiscoveryTimer;
    }

    /**
     * Handles hu_update_discovery, where gid selects one subsystem. That subsystem is first
     * unsubscribed from the head unit and then subscribed again if featureName is non-empty. For
     * w3w, hd and dp, subscribing again also needs the matching w3w_details, hu_details or
     * dp_details key in data; vis and tsr subscribe again without that check. An unknown gid does
     * nothing.
     */
    private static void getUpdateDiscovery(String featureName,
                                           JSONObject data, int connectionType) {

        LogUtil.printQALog(data.toString());
        try {
            String gid = data.getString("gid");
            JSONObject details = data.getJSONObject("data");

            switch (gid) {
                case "w3w":
                    LogUtil.d(TAG, "unSubscription-0");
                    VisteonW3WConnectionManager.getInstance().stopHUSubscription();
                    if (!TextUtils.isEmpty(featureName) && details.has("w3w_details")) {
                        LogUtil.d(TAG, "subscribe TPA data-0");
                        VisteonW3WConnectionManager.getInstance().startSubscription(ConnectNextApplication.getInstance());
                    }
                    break;

                case "hd":
                    LogUtil.d(TAG, "unSubscription-1");
                    HMILibWrapper.getInstance().stopHUSubscription();
                    if (!TextUtils.isEmpty(featureName) && details.has("hu_details")) {
                        LogUtil.d(TAG, "subscribe TPA data-1");
                        HMILibWrapper.getInstance().startSubscription(ConnectNextApplication.getInstance());
                    }
                    break;
                // Unlike the other cases, dp unsubscribes only when featureName is non-empty.
                case "dp":
                    if (!TextUtils.isEmpty(featureName)) {
                        LogUtil.d(TAG, "unSubscription-2");
                        HULibrary.getHULibrary().stopHUSubscription();
                        if (details.has("dp_details")) {
                            LogUtil.d(TAG, "subscribe TPA data-2");
                            HULibrary.getHULibrary().startHarmanTPADataSubscription();
                        }
                    }
                    break;

                case "vis":
                    LogUtil.d(TAG, "unSubscription-3");
                    VIS.unsubscribeForConnectionNotification("vis");
                    if (!TextUtils.isEmpty(featureName)) {
                        LogUtil.d(TAG, "Subscription-3");
                        VIS.init();
                    }
                    break;
                case "tsr":
                    LogUtil.d(TAG, "unSubscription-4");
                    VisteonConnectionManager.getInstance().unSubscribe();
                    if (!TextUtils.isEmpty(featureName)) {
                        LogUtil.d(TAG, "Subscription-4");
                        VisteonConnectionManager.getInstance().connect(ConnectNextApplication.getInstance());
                    }
                    break;


            }
        } catch (JSONException e) {
            // A missing gid or data key lands here and is reported to the head unit as error 4001.
            // Failures inside the subsystem calls only print a stack trace.
            LogUtil.printStackTrace(e);
            GlobalErrorHandler
                    .notifyGlobalErrorHU(
                            4001,
                            "INVALID COMMAND");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean isCNDiscoveryAckReceived() {
        return mCNDiscoveryAckReceived;
    }

    public static boolean isHUInfoReceived() {
        return mIsHUInfoReceived;
    }

    /**
     * Routes an incoming discovery message by endpoint. Every endpoint expects a data object, and
     * if it is absent the JSONException catch only prints a stack trace. ConnectNextException from
     * building or sending a reply goes to the caller.
     */
    public static void parseResponse(int connectionType, String endpoint,
                                     JSONObject parseJSON) throws ConnectNextException {
        Log.d(TAG, "parseResponse: " + parseJSON);
        if (null != parseJSON) {
            try {
                JSONObject data = parseJSON
                        .getJSONObject("data");
                LogUtil.printQALog(parseJSON.toString());
                switch (endpoint) {
                    case "hu_discovery":
                    case "send_feature_discovery": {
                        setHeadUnitDiscovery(endpoint, data, connectionType);
                        break;
                    }
                    case "cn_discovery":
                        // Accepts only status 0 with a sequence_id already sent. After two sends
                        // the counter is 2, so ids 1 and 2 pass and id 3 is ignored.
                        // setCNDiscovery then resets the counter to 0, so a later duplicate with
                        // id 1 or more is ignored.
                        if ((data.getInt("status") == 0) &&
                                (data.getInt("sequence_id") <= mCNDiscoveryCounter)) {
                            // Stored before setCNDiscovery because that call may complete
                            // discovery, which reads these details to decide whether to send the
                            // profile image.
                            userDetailsJSONObject = data.getJSONObject("user_det");
                            setCNDiscovery(connectionType);
                        }
                        break;

                    // The head unit asks for the app's features. The reply goes out first, so a
                    // missing user_det throws only after the reply has been sent.
                    case "get_feature_discovery":
                        generateDiscoveryFeature(data);
                        userDetailsJSONObject = data.getJSONObject("user_det");

                        break;

                    case "hu_update_discovery":
                        LogUtil.d(TAG, "HU_UPDATE_DISCOVERY");
                        // The endpoint is passed as featureName, so the subscribe-again branches
                        // in getUpdateDiscovery depend on gid and the details keys.
                        getUpdateDiscovery(endpoint, data, connectionType);
                        break;

                    default:
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.e(TAG,
                    "parseResponse() :: response data to parse is null.");
        }
    }

    /**
     * Cancels and nulls the head-unit task and timer and zeroes the request counter, so a restart
     * again allows four requests with sequence ids starting at 1.
     */
    private static void releaseHUTimer() {
        if (null != mHuDiscoveryTimerTask) {
            mHuDiscoveryTimerTask.cancel();
            mHuDiscoveryTimerTask = null;
        }
        if (null != mHUDiscoveryTimer) {
            mHUDiscoveryTimer.cancel();
            mHUDiscoveryTimer = null;
        }
        mGetDiscoveryFeatureCounter = 0;
    }

    /**
     * Same release pattern for the retry timer; mCNDiscoveryCounter, the sequence id, is not reset
     * here.
     */
    private static void releaseRetryTimer() {
        if (null != mRetryCNDiscoveryTimerTask) {
            mRetryCNDiscoveryTimerTask.cancel();
            mRetryCNDiscoveryTimerTask = null;
        }
        if (null != mRetryCNDiscoveryTimer) {
            mRetryCNDiscoveryTimer.cancel();
            mRetryCNDiscoveryTimer = null;
        }
        mRetryCNDiscoveryCounter = 0;
    }

    /**
     * Sends a get_feature_discovery with status 0 whose sequence_id is the incremented counter, so
     * the first request carries 1. Errors go to the UI and cloud handlers instead of being thrown,
     * so the timer keeps ticking.
     */
    private static void requestHUDiscoveryFeature() {

        try {
            mGetDiscoveryFeatureCounter++;

            Map<String, Object> payloadMap = new HashMap<>();
            payloadMap.put("sequence_id",
                    mGetDiscoveryFeatureCounter);
            String discoveryJson = generateHUFeatureResponse(
                    "get_feature_discovery", payloadMap, 0,
                    "1.00");
            sendTestData(
                    "get_feature_discovery",
                    discoveryJson);
            LogUtil.printQALog(discoveryJson);
            String encryptedCrypto = SymmetricCryptoService.encrypt(discoveryJson);
            LogUtil.d("HUDiscovery", "" + encryptedCrypto);
            ConnectionManager.sendData(encryptedCrypto);

        } catch (ConnectNextException e) {
            e.printStackTrace();
            LogUtil.d(TAG, "" + e.getMessage());
            GlobalErrorHandler.notifyGlobalErrorUI(e.getErrorCode(), e.getMessage());
            GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
        }
    }


    /**
     * Creates the retry timer and task only if they are absent, then schedules the task with a 200
     * ms delay and period; the task decides when to stop.
     */
    private static void retryCNDiscovery() {

        if (null == mRetryCNDiscoveryTimer) {
            mRetryCNDiscoveryTimer = new Timer();
        }

        if (null == mRetryCNDiscoveryTimerTask) {
            mRetryCNDiscoveryTimerTask = new CNDiscoveryRetryTimerTask();
        }

        if (null != mRetryCNDiscoveryTimer
                && null != mRetryCNDiscoveryTimerTask) {
            LogUtil.d(TAG,
                    "startCN Discovery() :: starting mRetryCNDiscoveryTimer task for Discovery");
            mRetryCNDiscoveryTimer.schedule(mRetryCNDiscoveryTimerTask,
                    mTimerInterval, mTimerInterval);
        }

    }

    /**
     * Sends the local profile image over bulk TPA transfer unless the head unit's user_id, img_nm
     * and img_size already match the local profile. A missing user_id or img_nm in json, or any
     * other exception, is caught at the end and nothing is sent. An unreadable head-unit img_size
     * leaves the size at 0, which fails the match and leads on to a transfer.
     */
    private static void sendProfileImageToHU(JSONObject json) {
        if (!isProfileSent) {
            Map<String, Object> userProfileData = CNUserManager.getInstance().getUserProfileImageData();
            try {

                String userProfileImage = String.valueOf(userProfileData.get("img_nm"));
                String userID = String.valueOf(userProfileData.get("user_id"));
                String userProfileImageSize = String.valueOf(userProfileData.get("img_size"));
                String headUnitUserID = json.getString("user_id");
                String headUnitUserProfileImage = json.getString("img_nm");
                String headUnitUserProfileImageSizeString = "";
                long headUnitUserProfileImageSize = 0;
                try {
                    headUnitUserProfileImageSizeString = json.getString("img_size");
                    if (!TextUtils.isEmpty(headUnitUserProfileImageSizeString)) {
                        headUnitUserProfileImageSize = Long.parseLong(headUnitUserProfileImageSizeString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.d("Dana", "Received data ::" + userProfileImage + " :: " + headUnitUserProfileImage + " :: " + userID + " :: " + headUnitUserID + " :: " + userProfileImageSize + " :: " + headUnitUserProfileImageSize);
                // Example: the same user id, the image name photo.jpg and the size 2048 on both
                // sides skip the transfer. A different size, or a head-unit size of 0, goes on to
                // send.
                if (!TextUtils.isEmpty(headUnitUserID) && headUnitUserID.equalsIgnoreCase(userID) && !TextUtils.isEmpty(headUnitUserProfileImage)
                        && headUnitUserProfileImageSize != 0 && headUnitUserProfileImage.equalsIgnoreCase(userProfileImage) && headUnitUserProfileImageSize == Long.parseLong(userProfileImageSize)) {
                    // head unit already has the same profile image
                    return;
                }
                // The local file path comes from user_profile_data. A null path or an image that
                // converts to null ends the method without setting isProfileSent.
                String profileImagePath = (String) userProfileData.get("user_profile_data");
                LogUtil.d("Dana", "ImagePath HU::" + profileImagePath);

                if (profileImagePath != null) {
                    byte[] userImageByteArray = CommonUtils.convertImageToByte(profileImagePath);
                    if (userImageByteArray != null) {
                        LogUtil.d("Dana", "ImagePath HU:: transfer file");
                        // Set before the name check, so an empty local image name also marks the
                        // profile as handled without any transfer.
                        isProfileSent = true;
                        if (!TextUtils.isEmpty(userProfileImage)) {
                            LogUtil.d("Dana", "ImagePath HU:: userProfileImage not empty");
                            GenericTPAInterface.sendTPABulkData("com.misavex.connectnextappone", userProfileImage, "image", "User Profile Image", userImageByteArray);
                        } else {
                            LogUtil.d("Dana", "ImagePath HU:: userProfileImage null");
                        }
                    } else {
                        LogUtil.d("Dana", "ImagePath HU:: data null");
                    }
                } else {
                    LogUtil.d("Dana", "ImagePath HU:: null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void sendTestData(String featureName, String data) {
    }

    /**
     * Marks the acknowledgement, which can complete discovery at once if head-unit info is already
     * in, then zeroes the sequence counter and stops the retry timer.
     */
    private static void setCNDiscovery(int connectionType) {
        setCNDiscoveryAckReceived(true,connectionType);
        mCNDiscoveryCounter = 0;
        releaseRetryTimer();
        LogUtil.d(TAG,
                "parseResponse() :: Discovery acknowledgement received canceling mRetryCNDiscoveryTimer.");
    }

    /**
     * Only a true value with head-unit info already received triggers completion. Setting false
     * never undoes a completed run.
     */
    public static void setCNDiscoveryAckReceived(boolean value,int connectionType) {
        mCNDiscoveryAckReceived = value;
        if (value && mIsHUInfoReceived) {
            discoveryProcessCompleted(connectionType);
        }
    }

    public static void setDiscoveryCallback(IDiscoveryTestCallback iDiscoveryTestCallback) {
        Discovery.mIDiscoveryTestCallback = iDiscoveryTestCallback;
    }

    /**
     * Counterpart of setCNDiscoveryAckReceived for the head-unit side; whichever of the two is set
     * second starts completion.
     */
    public static void setHUInfoReceived(boolean value,int connectionType) {
        mIsHUInfoReceived = value;
        if (mCNDiscoveryAckReceived && value) {
            discoveryProcessCompleted(connectionType);
        }
    }

    /**
     * Handles head-unit data, pushed as hu_discovery or sent in reply to get_feature_discovery.
     * Both cases store the data through DiscoveryDataProcessor and mark head-unit info received
     * only when saving succeeds. Only hu_discovery is answered, with status 0 and the head unit's
     * sequence_id in the payload and status 1 in the envelope.
     */
    private static void setHeadUnitDiscovery(String endpoint, JSONObject data,int connectionType) throws ConnectNextException {
        int sequenceID = MetaDataUtils.getSequenceId(data.toString());
        switch (endpoint) {
            case "hu_discovery": {
                if (DiscoveryDataProcessor.saveDiscoveryData(data)) {
                    // The flag is set before the reply is built, so completion, if due, runs
                    // before this reply is sent.
                    setHUInfoReceived(true,connectionType);
                    Map<String, Object> payload = new HashMap<>();
                    payload.put("status", 0);
                    payload.put("sequence_id", sequenceID);
                    String discoveryJson = generateHUFeatureResponse("hu_discovery", payload, 1, "1.00");
                    LogUtil.printQALog(discoveryJson);
                    String encryptedCrypto = SymmetricCryptoService.encrypt(discoveryJson);
                    ConnectionManager.sendData(encryptedCrypto);
                }
                break;
            }
            case "send_feature_discovery": {
                if (DiscoveryDataProcessor.saveDiscoveryData(data)) {
                    setHUInfoReceived(true,connectionType);
                }
                break;
            }
            default:
        }
    }

    /**
     * Starts both sides together. The 200 ms retry timer and the 1000 ms head-unit timer run
     * independently, and each stops when its own flag is set or its limit is reached.
     */
    public static void startDiscovery() {
        retryCNDiscovery();
        startGetDiscoveryCounter();
    }

    public static void startGetDiscoveryCounter() {
        if (null == mHUDiscoveryTimer) {
            mHUDiscoveryTimer = new Timer();
        }

        if (null == mHuDiscoveryTimerTask) {
            mHuDiscoveryTimerTask = new Discovery.HUDiscoveryRetryTimerTask();
        }

        if (null != mHUDiscoveryTimer
                && null != mHuDiscoveryTimerTask) {
            LogUtil.d(TAG,
                    "startHUDiscoveryTimer() :: starting mHUDiscoveryTimer task for Discovery");
            mHUDiscoveryTimer.schedule(mHuDiscoveryTimerTask,
                    mMaxTime, mMaxTime);
        }
    }


    /**
     * Runs on the retry Timer thread every 200 ms. It resends cn_discovery while no
     * acknowledgement has arrived and the tick count is within the limit, and otherwise releases
     * its own timer. Running out of retries here triggers no reconnect.
     */
    private static class CNDiscoveryRetryTimerTask extends TimerTask {

        public void run() {

            mRetryCNDiscoveryCounter++;
            LogUtil.d(TAG,
                    "Counter" + mRetryCNDiscoveryCounter);
            if (!isCNDiscoveryAckReceived()) {

                if (mRetryCNDiscoveryCounter <= mMaxRetryAttempt) {
                    generateCNDiscovery();
                    LogUtil.d(TAG,
                            "TimerTask :: Restarting discovery." );
                } else {
                    releaseRetryTimer();

                }
            } else {

                releaseRetryTimer();
            }

        }

    }


    /**
     * Runs on the head-unit Timer thread every second, sending another request while head-unit
     * info is missing and fewer than four requests have gone out. After that it resets all
     * discovery state and asks ConnectionManager to reconnect with the current connection type.
     * Once head-unit info is in, it only releases its timer.
     */
    private static class HUDiscoveryRetryTimerTask extends TimerTask {
        public void run() {
            if (!isHUInfoReceived()) {
                LogUtil.d(TAG,
                        "Call in mHuDiscoveryTimerTask 1");
                if (mGetDiscoveryFeatureCounter <= mMaxRetryAttempt) {
                    requestHUDiscoveryFeature();
                } else {
                    releaseHUTimer();
                    // clear drops every flag and counter, so the reconnection starts discovery
                    // from scratch. The head-unit timer it releases again is already null.
                    clear();
                    ConnectionManager.reEstablishConnection(ConnectionManager.getConnectNextConnectionType());

                }
            } else {
                LogUtil.d(TAG,
                        "Call in mHuDiscoveryTimerTask 2");
                releaseHUTimer();
            }
        }
    }
}
