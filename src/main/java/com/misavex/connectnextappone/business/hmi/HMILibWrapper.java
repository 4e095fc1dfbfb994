/*
 * Links the app with a vehicle head unit for two image sub-features: a static startup image
 * (sub-feature 0) and a sticker/day-dream image (sub-feature 1). Head-unit JSON arrives through
 * onResponseReceived and is parsed by updateEventBasedFeatureSet, which stores capability flags
 * and capability objects in shared preferences and tells registered screen callbacks when an image
 * ack arrives. Outgoing images go from sendStaticStartupImage or sendDayDreamImage to
 * initiateHMIBulkData, which checks the stored flags before sendHMIBulkData pushes the file bytes
 * through mCNInterface. Those preference keys are the state the methods share, so the flags must
 * first be written, by a discovery response or updateFeatureSharedpref, before any image can be
 * sent.
 */
package com.misavex.connectnextappone.business.hmi;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.misavex.connectnext.aidl.impl.ConnectNext;
import com.misavex.connectnext.framework.Framework;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.CommonUtils;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.connectnext.UserManager;
import com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel;
import com.misavex.connectnextappone.business.hmi.models.HMIDoodleDetails;
import com.misavex.connectnextappone.business.hmi.models.Mysticker;
import com.misavex.connectnextappone.business.hmi.models.Startupimage;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.models.doodle.HarmanImageAckResponseModel;
import com.misavex.connectnextappone.business.viewmodels.CloudVCFModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.ConnectNextServiceImpl;
import com.misavex.connectnextappone.services.hmi.HarmanHMIConnectionManager;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HMILibWrapper {

    /**
     * Lazily created singleton returned by getInstance; the constructor is private, so every
     * caller shares one callback map and one mCNInterface.
     */
    private static HMILibWrapper hmiLibWrapperInstance;
    private static final String TAG = "Workshop::" + HMILibWrapper.class.getSimpleName();
    /**
     * Screen callbacks keyed by each screen's tag; registering the same tag again replaces the
     * earlier callback, and each entry is notified once per image ack.
     */
    private HashMap<String, HMILibUICallback> mCallbackCollection;
    private boolean isHMISupported = false;
    /**
     * Read from the application once, when the singleton is built; sendHMIBulkData sends nothing
     * while it is null.
     */
    private final ConnectNext mCNInterface = ConnectNextApplication.getCNInterface();

    private HMILibWrapper() {
        mCallbackCollection = new HashMap<>();
    }

    public static HMILibWrapper getInstance() {
        if (null == hmiLibWrapperInstance) {
            hmiLibWrapperInstance = new HMILibWrapper();
        }
        return hmiLibWrapperInstance;
    }

    /**
     * Registers a screen to hear image acks; the map is recreated if it is null, so registering
     * never fails on a missing map.
     */
    public void addCallbackToCollection(String screensParentTag, HMILibUICallback hmiLibUICallback) {
        if (mCallbackCollection == null) {
            mCallbackCollection = new HashMap<>();
        }
        mCallbackCollection.put(screensParentTag, hmiLibUICallback);
    }

    /**
     * Asks the connection manager whether a transfer of this sub-feature is already running, so
     * callers can avoid queuing a second one.
     */
    public boolean checkIfHMIFileTransferInProgress(int HMISubFeatureType) {
        return HarmanHMIConnectionManager.getInstance().isFileTransferAlreadyInProgress(HMISubFeatureType);
    }

    /**
     * Removes every capability flag, capability object and selected image name, so after this call
     * the read methods return -1 or null until a new discovery rewrites them.
     */
    public void clearHMISupportedFeatureSupported(Context context) {
        SharedPreferenceUtil.getInstance(context).remove("IS_HMI_FEATURE_SUPPORTED");
        SharedPreferenceUtil.getInstance(context).remove("IS_STATIC_STARTUP_SUPPORTED");
        SharedPreferenceUtil.getInstance(context).remove("IS_DAYDREAM_SUPPORTED");

        SharedPreferenceUtil.getInstance(context).remove("IS_STATIC_STARTUP_CONFIGURED_ON_APP");
        SharedPreferenceUtil.getInstance(context).remove("IS_DAYDREAM_CONFIGURED_ON_APP");
        SharedPreferenceUtil.getInstance(context).remove("IS_HMI_AUTO_SYNC_ENABALE");

        SharedPreferenceUtil.getInstance(context).remove("STATIC_STARTUP_SUPPORTED_HU_INFO");
        SharedPreferenceUtil.getInstance(context).remove("DAYDREAM_SUPPORTED_HU_INFO");

        SharedPreferenceUtil.getInstance(context).remove("SELECTED_STATIC_STARTUP_IMAGE_NAME");
        SharedPreferenceUtil.getInstance(context).remove("SELECTED_DAY_DREAM_IMAGE_NAME");
    }

    /**
     * Builds a head-unit file id from a per-sub-feature prefix, the user's first name, the current
     * time in whole seconds and the supported file extension. Example: sub-feature 0 with no
     * readable profile, no stored format and a clock of 1700000000123 ms gives
     * "ssid_dummy_1700000000.png". Any sub-feature other than 0 or 1 returns "".
     */
    synchronized public String generateFileID(Context context, int hmiSubFeature) {
        String fileId = "";
        // Key 2 holds the file format the head unit reported, not an image name; an absent or
        // empty value falls back to "png".
        String suppImgFormat = readSelectedHMIImageName(context, 2);
        if (suppImgFormat == null || suppImgFormat.isEmpty()) {
            suppImgFormat = "png";
        }
        String firstName = "dummy";
        try {
            Map<String, Object> userDetails = CNUserManager.getInstance().getUserProfileImageData();
            // If the profile map has no "first_nm" entry, String.valueOf turns the null into the
            // text "null", which then appears in the id.
            if (userDetails != null) {
                firstName = String.valueOf(userDetails.get("first_nm"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (hmiSubFeature) {
            case 0: {
                fileId = "ssid_" + firstName + "_" + (System.currentTimeMillis() / 1000L) + "." + suppImgFormat;
            }
            break;

            case 1: {
                fileId = "ddid_" + firstName + "_" + (System.currentTimeMillis() / 1000L) + "." + suppImgFormat;
            }
            break;
        }
        return fileId;
    }


    /**
     * Returns the head unit's discovery details, taking the live string from Framework first and
     * the last stored discovery response second; it returns null when both are empty or the JSON
     * cannot be parsed.
     */
    public HMIDoodleDetails getHDDetails() {
        String hddStr = Framework.getHMIDetails();
        LogUtil.d(TAG, "HMIDoodleDetails 1::" + hddStr);
        HMIDoodleDetails hmiDoodleDetails = null;
        if (TextUtils.isEmpty(hddStr)) {
            // This fallback reads what the legacy doodle_details branch of
            // updateEventBasedFeatureSet stored, so details stay available after the live string
            // is gone.
            hddStr = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).getStringSharedPreferences("HMI_DISCOVERY_RESPONSE", null);
        }
        if (hddStr != null && !TextUtils.isEmpty(hddStr)) {
            try {
                hmiDoodleDetails = DriveNextUtils.getGson().fromJson(hddStr, HMIDoodleDetails.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hmiDoodleDetails;
    }

    /**
     * Finds the list entry whose image name equals the stored day-dream selection; it returns null
     * when nothing is selected, the selection is empty or no name matches. The list must not be
     * null.
     */
    public StartupImagesModel getSelectedDayDreamModel(Context context, List<StartupImagesModel> startupImagesModelList) {
        String selectedDayDreamImage = readSelectedHMIImageName(context, 1);
        if (!TextUtils.isEmpty(selectedDayDreamImage)) {
            for (StartupImagesModel imageModel : startupImagesModelList) {
                if (imageModel.getImageName().equals(selectedDayDreamImage)) {
                    return imageModel;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup for the static startup selection, except that only null is rejected here, so an
     * empty stored name is still compared against the list.
     */
    public StartupImagesModel getSelectedStaticStartupModel(Context context, List<StartupImagesModel> startupImagesModelList) {
        String selectedStartupImageName = readSelectedHMIImageName(context, 0);
        if (selectedStartupImageName != null) {
            for (StartupImagesModel imageModel : startupImagesModelList) {
                if (imageModel.getImageName().equals(selectedStartupImageName)) {
                    return imageModel;
                }
            }
        }
        return null;
    }

    /**
     * Reads the image at bulkDataPath into bytes and sends it on the app's TPA channel, tagged
     * with the head unit's sub-type name for this sub-feature. A sub-feature other than 0 or 1
     * leaves the sub-type empty. Send failures are only printed, so callers learn of the result
     * only through a later image ack.
     */
    private void sendHMIBulkData(int hmiSubFeatureType, String bulkDataPath, String suppImgName) {
        LogUtil.d(TAG, "SendHMIBulkData:: SubFeatureType:" + hmiSubFeatureType + ", FilePath: " + bulkDataPath + ", FileName:" + suppImgName);
        if (mCNInterface != null && bulkDataPath != null) {
            byte[] byteArray = CommonUtils.convertImageToByte(bulkDataPath);
            String SUB_FEATURE_TYPE = "";
            switch (hmiSubFeatureType) {
                case 0:
                    SUB_FEATURE_TYPE = "startupstatic";
                    break;
                case 1:
                    LogUtil.d(TAG, "DayDream mysticker is called to transfer");
                    SUB_FEATURE_TYPE = "mysticker";
                    break;
            }
            try {
                mCNInterface.sendTPABulkData("com.misavex.connectnextappone.hmi", suppImgName, "image", SUB_FEATURE_TYPE, byteArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses one head-unit message and updates the stored capability state. The CALL_LEGACY_SYSTEM
     * switch picks the format: legacy messages hold either a doodle_details or an imageAck object,
     * while newer ones name a "cmd". Any parse or lookup error drops the whole message, because
     * the single catch at the end swallows it; callType is not read.
     */
    private void updateEventBasedFeatureSet(Context context, int callType, String responeRecieved) {
        try {
            JSONObject mainJsonObj = new JSONObject(responeRecieved);
            String commandName;
            if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
                if (mainJsonObj.has("doodle_details")) {
                    LogUtil.d(TAG, "HMI doodle_details: " + mainJsonObj.toString());
                    // getJSONObject throws when startupimage or mysticker is absent, so a legacy
                    // discovery missing either one is dropped before anything is stored.
                    JSONObject doodleDetailsObj = mainJsonObj.getJSONObject("doodle_details");
                    JSONObject startupImageObj = doodleDetailsObj.getJSONObject("startupimage");
                    JSONObject mysticerObj = doodleDetailsObj.getJSONObject("mysticker");
                    HMIDoodleDetails hmiDoodleDetails = new HMIDoodleDetails();
                    hmiDoodleDetails.setHmidoodleSupport(doodleDetailsObj.getBoolean("hmidoodle_support"));
                    hmiDoodleDetails.setVer(doodleDetailsObj.getString("ver"));
                    hmiDoodleDetails.setStartupimage(DriveNextUtils.getGson().fromJson(startupImageObj.toString(), Startupimage.class));
                    hmiDoodleDetails.setMysticker(DriveNextUtils.getGson().fromJson(mysticerObj.toString(), Mysticker.class));
                    // The legacy discovery carries no file format, so "png" is always set here,
                    // and updateFeatureSharedpref then stores it as the supported format.
                    hmiDoodleDetails.setSuppFileFormat("png");
                    hmiDoodleDetails.setAutoSync(doodleDetailsObj.optBoolean("AutoSync", false));
                    // Stored before updateFeatureSharedpref runs so that getHDDetails can later
                    // rebuild the same details when Framework returns nothing.
                    SharedPreferenceUtil.getInstance(context).writeStringSharePreferences("HMI_DISCOVERY_RESPONSE", DriveNextUtils.getGson().toJson(hmiDoodleDetails));
                    updateFeatureSharedpref(context, hmiDoodleDetails);
                    DiscoveryVCFModel.getInstance().updateUI();
                } else if (mainJsonObj.has("imageAck")) {
                    JSONObject imageAckObj = mainJsonObj.getJSONObject("imageAck");
                    LogUtil.d(TAG, "HMI imageAck: " + mainJsonObj.toString());
                    // The ack's fileType tells which sub-feature finished: its queued entry is
                    // removed, the id is reported back, discovery is requested again so the stored
                    // capability objects refresh, and the next queued file is sent.
                    HarmanImageAckResponseModel imageAckModel = new Gson().fromJson(imageAckObj.toString(), HarmanImageAckResponseModel.class);
                    if (imageAckModel != null) {
                        HarmanHMIConnectionManager.getInstance().removeFileDataFromMapCollection(imageAckModel.fileType);
                        sendImageIDRequest(imageAckModel.fileType, imageAckModel.fileName);
                        HarmanHMIConnectionManager.getInstance().sendDiscoveryRequest();
                        HarmanHMIConnectionManager.getInstance().sendFileFromMapCollection();

                        // call to update in case of ack received
                        if (imageAckModel.fileType == 1) {
                            updateStartupImageSyncState(context);
                        } else {
                            updateStickerImageSyncState(context);
                        }

                        // Each registered screen gets the same parsed ack; screens removed through
                        // removeCallbackFromCollection are no longer called.
                        if (mCallbackCollection != null && mCallbackCollection.size() > 0) {
                            for (Map.Entry<String, HMILibUICallback> entry : mCallbackCollection.entrySet()) {
                                entry.getValue().onHUImgAckReceived(imageAckModel);
                            }
                        }
                    }
                }
            } else {
                // getString throws when "cmd" is absent, and a command not listed below matches no
                // case, so such messages change nothing.
                commandName = mainJsonObj.getString("cmd");
                LogUtil.d(TAG, "HMI cmd: " + mainJsonObj.toString());
                switch (commandName) {
                    case "hmidoodle_status": {
                        // Code 5 is the auto-sync flag, stored as 1 or 0; a missing auto_sync
                        // counts as off.
                        writeIsHMISupportedFeatureSupported(context, 5,
                                mainJsonObj.optBoolean("auto_sync", false) ? 1 : 0);
                        writeSelectedHMIImageName(context, 2, mainJsonObj.optString("supp_file_format", "png"));
                    }
                    break;

                    case "startupimage_status": {
                        writeIsHMISupportedFeatureSupported(context, 1,
                                mainJsonObj.optBoolean("isSupported", false) ? 1 : 0);
                        // The whole response, not a nested object, is parsed as a Startupimage and
                        // stored under code 0 of the object overload, which initiateHMIBulkData
                        // later reads back.
                        writeIsHMISupportedFeatureSupported(context, 0, DriveNextUtils.getGson().fromJson(responeRecieved.toString(), Startupimage.class));
                    }
                    break;

                    case "mysticker_status": {
                        writeIsHMISupportedFeatureSupported(context, 2,
                                mainJsonObj.optBoolean("isSupported", false) ? 1 : 0);
                        // The object overload's code 1 is the day-dream info key, unlike the int
                        // overload's code 1, which is the static startup flag.
                        writeIsHMISupportedFeatureSupported(context, 1, DriveNextUtils.getGson().fromJson(responeRecieved.toString(), Mysticker.class));
                    }
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for head-unit data; it always runs with the application context, so it needs no
     * screen context from the caller.
     */
    public void onResponseReceived(String responseRecieved) {
        LogUtil.d(TAG, " onResponseReceived from HU 3" + responseRecieved);
        updateEventBasedFeatureSet(ConnectNextApplication.getInstance().getApplicationContext(), -1, responseRecieved);
    }

    /**
     * Maps a feature code to its int preference key: 0 HMI supported, 1 static startup supported,
     * 2 day-dream supported, 3 and 4 configured-on-app flags, 5 auto sync. It returns -1 for an
     * unknown code or a key never written; written values are 0 or 1.
     */
    public int readIsHMISupportedFeatureSupported(Context con, int SupportFeatureType) {
        int value = -1;
        SharedPreferenceUtil sharedPreferenceUtil = null;
        String featureName = "";
        switch (SupportFeatureType) {
            case 0:
                sharedPreferenceUtil = SharedPreferenceUtil.getInstance(con);
                featureName = "IS_HMI_FEATURE_SUPPORTED";
                break;
            case 1:
                sharedPreferenceUtil = SharedPreferenceUtil.getInstance(con);
                featureName = "IS_STATIC_STARTUP_SUPPORTED";
                break;
            case 2:
                sharedPreferenceUtil = SharedPreferenceUtil.getInstance(con);
                featureName = "IS_DAYDREAM_SUPPORTED";
                break;
            case 3:
                sharedPreferenceUtil = SharedPreferenceUtil.getInstance(con);
                featureName = "IS_STATIC_STARTUP_CONFIGURED_ON_APP";
                break;
            case 4:
                sharedPreferenceUtil = SharedPreferenceUtil.getInstance(con);
                featureName = "IS_DAYDREAM_CONFIGURED_ON_APP";
                break;
            case 5:
                sharedPreferenceUtil = SharedPreferenceUtil.getInstance(con);
                featureName = "IS_HMI_AUTO_SYNC_ENABALE";
                break;
        }
        if (sharedPreferenceUtil != null) {
            value = sharedPreferenceUtil.getIntegerSharedPreferences(featureName, -1);
        }
        return value;
    }

    /**
     * Reads a stored capability object: code 0 gives a Startupimage and code 1 a Mysticker; any
     * other code, or a key never written, gives null.
     */
    public Object readIsHMISupportedFeatureSupportedObj(Context con, int SupportFeatureType) {
        Object value = null;
        SharedPreferenceUtil sharedPreferenceUtil = null;
        String featureName = "";
        switch (SupportFeatureType) {
            case 0:
                sharedPreferenceUtil = SharedPreferenceUtil.getInstance(con);
                featureName = "STATIC_STARTUP_SUPPORTED_HU_INFO";
                value = sharedPreferenceUtil.getObjectSharedPreferences(featureName, null, Startupimage.class);
                break;
            case 1:
                sharedPreferenceUtil = SharedPreferenceUtil.getInstance(con);
                featureName = "DAYDREAM_SUPPORTED_HU_INFO";
                value = sharedPreferenceUtil.getObjectSharedPreferences(featureName, null, Mysticker.class);
                break;
        }
        return value;
    }

    /**
     * Code 0 is the selected static startup name, code 1 the selected day-dream name and code 2
     * the supported file format; any other code returns null.
     */
    public String readSelectedHMIImageName(Context con, int HMISubFeatureType) {
        String value = null;
        SharedPreferenceUtil sharedPreferenceUtil = null;
        String featureName = "";
        switch (HMISubFeatureType) {
            case 0:
                sharedPreferenceUtil = SharedPreferenceUtil.getInstance(con);
                featureName = "SELECTED_STATIC_STARTUP_IMAGE_NAME";
                break;
            case 1:
                sharedPreferenceUtil = SharedPreferenceUtil.getInstance(con);
                featureName = "SELECTED_DAY_DREAM_IMAGE_NAME";
                break;
            case 2:
                // The file format is always read through the application context, matching where
                // writeSelectedHMIImageName stores it.
                sharedPreferenceUtil = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance());
                featureName = "HMI_SUPPORTED_FILE_FORMAT";
                break;
        }
        if (sharedPreferenceUtil != null) {
            value = sharedPreferenceUtil.getStringSharedPreferences(featureName, null);
        }
        LogUtil.d(TAG, "Read SP ImageName : " + value);
        return value;
    }

    /**
     * Removing a tag that was never registered, or removing while the map is null, does nothing.
     */
    public void removeCallbackFromCollection(String uniqueTagForScreen) {
        if (mCallbackCollection == null) {
            return;
        }
        if (mCallbackCollection.containsKey(uniqueTagForScreen)) {
            mCallbackCollection.remove(uniqueTagForScreen);
        }
    }

    /**
     * Builds an unsynced image record from a picked URI and stores it in the table for its
     * sub-feature. The image name is the URI's last path segment, and both times are in seconds. A
     * sub-feature other than 0 or 1 is not stored, but its record is still returned.
     */
    public StartupImagesModel saveImageToDatabase(Context context, int hmiFeatureType, Uri imgUri) {
        LogUtil.d(TAG, "saveImageToDatabase:: HMIDoodleSubFeature:" + hmiFeatureType + ", imgUri:" + imgUri);
        StartupImagesModel startupImagesModel = null;
        try {
            startupImagesModel = new StartupImagesModel();
            startupImagesModel.setDatetime(String.valueOf(System.currentTimeMillis() / 1000L));
            startupImagesModel.setFilepath(imgUri.getPath());
            startupImagesModel.setImageName(imgUri.getLastPathSegment());
            // This second call overrides the path set above, so the stored file path is the full
            // URI string that sendHMIBulkData later reads.
            startupImagesModel.setFilepath(imgUri.toString());
            startupImagesModel.setIsSync(0);
            startupImagesModel.setSyncDateTime(String.valueOf(System.currentTimeMillis() / 1000L));
            switch (hmiFeatureType) {
                case 0:
                    UserManager.getInstance().insertUpdateStaticImages(context, startupImagesModel);
                    break;

                case 1:
                    UserManager.getInstance().insertUpdateDayDreamImages(context, startupImagesModel);
                    break;
            }
        } catch (Exception e) {
            // On failure the record built so far is still returned, so a non-null result does not
            // prove it was stored.
            e.printStackTrace();
        }
        return startupImagesModel;
    }

    /**
     * Returns -6 without any work when there is no connection. When connected it returns 0
     * whatever initiateHMIBulkData decides, unlike sendStaticStartupImage, which passes that
     * status on.
     */
    public int sendDayDreamImage(Context context) {
        boolean hasConnections = ConnectionLiveData.getConnectionLiveData().isConnected();
        LogUtil.d(TAG, "Connection Status " + hasConnections);
        if (hasConnections) {
            initiateHMIBulkData(context, getSelectedDayDreamModel(context, UserManager.getInstance().getAllDayDreamImagesFromModels(context)));
            return 0;
        } else {
            return -6;
        }
    }

    /**
     * Tells the connection manager, on the head unit's behalf, the file status and id that an ack
     * reported.
     */
    public void sendImageIDRequest(int fileStatus, String fileId) {
        HarmanHMIConnectionManager.getInstance().sendImageIDRequest(fileStatus, fileId);
    }

    /**
     * Returns -6 when offline, otherwise the status code from initiateHMIBulkData for the selected
     * startup image.
     */
    public int sendStaticStartupImage(Context context) {
        boolean hasConnections = ConnectionLiveData.getConnectionLiveData().isConnected();
        if (hasConnections) {
            return initiateHMIBulkData(context, getSelectedStaticStartupModel(context, UserManager.getInstance().getAllStartupImagesFromModels(context)));
        } else {
            return -6;
        }
    }

    /**
     * Subscribes to the app's TPA channel. In the non-legacy mode the stored flags are rebuilt at
     * once from getHDDetails, while the legacy mode waits for a doodle_details message to do the
     * same.
     */
    public void startSubscription(Context context) {
        LogUtil.d(TAG, "startHUSubscription");
        ConnectNextServiceImpl.getConnectNextServiceInstance().subscribeTPAData("com.misavex.connectnextappone.hmi");
        if (!CommandNameConstants.CALL_LEGACY_SYSTEM) {
            HMILibWrapper.getInstance().updateFeatureSharedpref(context, null);
        }
    }

    /**
     * Unsubscribes from the same channel name that startSubscription subscribed to.
     */
    public void stopHUSubscription() {
        LogUtil.d(TAG, "stopHUSubscription");
        ConnectNextServiceImpl.getConnectNextServiceInstance().unSubscribeTPAData("com.misavex.connectnextappone.hmi");
    }

    /**
     * Copies discovery details into the stored flags and objects and into the discovery view
     * models, then sends each image whose own auto-sync setting is on. Passing null makes it use
     * getHDDetails; if that is also null, every HMI flag is cleared to 0.
     */
    public void updateFeatureSharedpref(Context con, HMIDoodleDetails hmiDoodleDetails) {
        try {
            if (hmiDoodleDetails == null) {
                hmiDoodleDetails = getHDDetails();
            }
            if (hmiDoodleDetails != null) {
                LogUtil.d(TAG, "HDDetails 2: " + hmiDoodleDetails.toString());

                // Code 0 is the master flag; initiateHMIBulkData sends nothing unless this is 1.
                writeIsHMISupportedFeatureSupported(con, 0, hmiDoodleDetails.getHmidoodleSupport() ? 1 : 0);
                DiscoveryVCFModel.getInstance().setHmiDoodle(hmiDoodleDetails.getHmidoodleSupport() ? 1 : 0);
                writeIsHMISupportedFeatureSupported(con, 5,
                        hmiDoodleDetails.getAutoSync() ? 1 : 0);
                // Whatever format the details carry, including null, overwrites the stored format
                // that generateFileID reads.
                writeSelectedHMIImageName(con, 2, hmiDoodleDetails.getSuppFileFormat());

                // Without a startup object the feature is marked unsupported, but the earlier
                // stored startup object is left as it was.
                if (hmiDoodleDetails.getStartupimage() != null) {
                    writeIsHMISupportedFeatureSupported(con, 1, hmiDoodleDetails.getStartupimage().getIsSupported() ? 1 : 0);
                    writeIsHMISupportedFeatureSupported(con, 0, hmiDoodleDetails.getStartupimage());
                    DiscoveryVCFModel.getInstance().setStaticImage(hmiDoodleDetails.getStartupimage().getIsSupported() ? 1 : 0);
                } else {
                    writeIsHMISupportedFeatureSupported(con, 1, 0);
                    DiscoveryVCFModel.getInstance().setStaticImage(0);
                }

                if (hmiDoodleDetails.getMysticker() != null) {
                    writeIsHMISupportedFeatureSupported(con, 2, hmiDoodleDetails.getMysticker().getIsSupported() ? 1 : 0);
                    writeIsHMISupportedFeatureSupported(con, 1, hmiDoodleDetails.getMysticker());
                    CloudVCFModel.getInstance().setIsDayDreamImage(hmiDoodleDetails.getMysticker().getIsSupported());
                    DiscoveryVCFModel.getInstance().setDayDreamImage(hmiDoodleDetails.getMysticker().getIsSupported() ? 1 : 0);
                } else {
                    writeIsHMISupportedFeatureSupported(con, 2, 0);
                    DiscoveryVCFModel.getInstance().setDayDreamImage(0);
                }
            } else {
                // Clearing also removes both selected image names, so the auto-sync sends below
                // find no selection and initiateHMIBulkData returns 0 for them.
                clearHMISupportedFeatureSupported(con); // If HMI is not supported through updateFeatureSharedpref
                writeIsHMISupportedFeatureSupported(con, 0, 0);
                writeIsHMISupportedFeatureSupported(con, 1, 0);
                writeIsHMISupportedFeatureSupported(con, 2, 0);
                DiscoveryVCFModel.getInstance().setDayDreamImage(0);
                DiscoveryVCFModel.getInstance().setStaticImage(0);
                DiscoveryVCFModel.getInstance().setHmiDoodle(0);
            }
            // These per-image auto-sync switches are booleans stored under different keys from the
            // int auto-sync flag (code 5), and both must be on for an image to go out: this one
            // triggers the send, code 5 allows it.
            boolean isStartupImageAutoSyncSet = SharedPreferenceUtil.getInstance(con).getBooleanSharedPreferences("IS_STARTUP_AUTO_SYNC_ENABLE", false);
            if (isStartupImageAutoSyncSet) {
                sendStaticStartupImage(con);
            } else {
                Log.d(TAG, "updateFeatureSharedpref: Not sending startup image as auto sync feature is off");
            }

            boolean isStickerImageAutoSyncSet = SharedPreferenceUtil.getInstance(con).getBooleanSharedPreferences("IS_STICKER_AUTO_SYNC_ENABLE", false);
            if (isStickerImageAutoSyncSet) {
                sendDayDreamImage(con);
            } else {
                Log.d(TAG, "updateFeatureSharedpref: Not sending day dream image as auto sync feature is off");
            }

        } catch (Exception e) {
            // Any failure while copying leaves the three support flags at 0, so the app treats HMI
            // as unsupported rather than partly set.
            LogUtil.printStackTrace(e);
            writeIsHMISupportedFeatureSupported(con, 0, 0);
            writeIsHMISupportedFeatureSupported(con, 1, 0);
            writeIsHMISupportedFeatureSupported(con, 2, 0);
        }
    }


    /**
     * Marks the selected startup image as synced now, in seconds, and saves it. With no selection,
     * getSelected returns null, and the resulting exception is caught, so nothing is written.
     */
    public void updateStartupImageSyncState(Context p_ctx) {
        try {
            StartupImagesModel startupImagesModel =
                    getSelectedStaticStartupModel(p_ctx, UserManager.getInstance().getAllStartupImagesFromModels(p_ctx));

            startupImagesModel.setIsSync(1);
            startupImagesModel.setSyncDateTime(String.valueOf(System.currentTimeMillis() / 1000L));

            LogUtil.d("HMINew", "Startup Image sync state update: " + startupImagesModel.toString());

            UserManager.getInstance().insertUpdateStaticImages(p_ctx, startupImagesModel);
        } catch (Exception p_e) {
            p_e.printStackTrace();
        }
    }

    /**
     * Same as updateStartupImageSyncState, for the selected day-dream image and its table.
     */
    public void updateStickerImageSyncState(Context p_ctx) {
        try {
            StartupImagesModel startupImagesModel =
                    getSelectedDayDreamModel(p_ctx, UserManager.getInstance().getAllDayDreamImagesFromModels(p_ctx));

            startupImagesModel.setIsSync(1);
            startupImagesModel.setSyncDateTime(String.valueOf(System.currentTimeMillis() / 1000L));

            LogUtil.d("HMINew", "Sticker Image sync state update: " + startupImagesModel.toString());

            UserManager.getInstance().insertUpdateDayDreamImages(p_ctx, startupImagesModel);
        } catch (Exception p_e) {
            p_e.printStackTrace();
        }
    }

    /**
     * Writes a 0/1 flag using the same codes as readIsHMISupportedFeatureSupported; an unknown
     * code writes nothing and returns false.
     */
    public boolean writeIsHMISupportedFeatureSupported(Context con, int SupportFeatureType, int value) {
        boolean isSuccess = false;
        SharedPreferenceUtil sharedPreferenceUtil = null;
        String featureName = "";
        try {
            switch (SupportFeatureType) {
                case 0:
                    sharedPreferenceUtil = SharedPreferenceUtil.getInstance(con);
                    featureName = "IS_HMI_FEATURE_SUPPORTED";
                    break;
                case 1:
                    sharedPreferenceUtil = SharedPreferenceUtil.getInstance(con);
                    featureName = "IS_STATIC_STARTUP_SUPPORTED";
                    break;
                case 2:
                    sharedPreferenceUtil = SharedPreferenceUtil.getInstance(con);
                    featureName = "IS_DAYDREAM_SUPPORTED";
                    break;
                case 3:
                    sharedPreferenceUtil = SharedPreferenceUtil.getInstance(con);
                    featureName = "IS_STATIC_STARTUP_CONFIGURED_ON_APP";
                    break;
                case 4:
                    sharedPreferenceUtil = SharedPreferenceUtil.getInstance(con);
                    featureName = "IS_DAYDREAM_CONFIGURED_ON_APP";
                    break;
                case 5:
                    sharedPreferenceUtil = SharedPreferenceUtil.getInstance(con);
                    featureName = "IS_HMI_AUTO_SYNC_ENABALE";
                    break;
            }
            if (sharedPreferenceUtil != null) {
                isSuccess = sharedPreferenceUtil.writeIntegerSharePreferences(featureName, value);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Object overload: code 0 stores static startup info and code 1 day-dream info, matching
     * readIsHMISupportedFeatureSupportedObj; any other code returns false.
     */
    public boolean writeIsHMISupportedFeatureSupported(Context con, int SupportFeatureType, Object value) {
        boolean isSuccess = false;
        SharedPreferenceUtil sharedPreferenceUtil = null;
        String featureName = "";
        try {
            switch (SupportFeatureType) {
                case 0:
                    sharedPreferenceUtil = SharedPreferenceUtil.getInstance(con);
                    featureName = "STATIC_STARTUP_SUPPORTED_HU_INFO";
                    break;
                case 1:
                    sharedPreferenceUtil = SharedPreferenceUtil.getInstance(con);
                    featureName = "DAYDREAM_SUPPORTED_HU_INFO";
                    break;
            }
            if (sharedPreferenceUtil != null) {
                isSuccess = sharedPreferenceUtil.writeObjectsSharePreferences(featureName, value);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Uses the same codes as readSelectedHMIImageName. Every key is written through the
     * application context, so the con argument is not used.
     */
    public boolean writeSelectedHMIImageName(Context con, int HMISubFeatureType, String value) {
        LogUtil.d(TAG, "value :: " + value);
        LogUtil.d(TAG, "value :: " + HMISubFeatureType);
        boolean isSuccess = false;
        SharedPreferenceUtil sharedPreferenceUtil = null;
        String featureName = "";
        try {
            switch (HMISubFeatureType) {
                case 0:
                    sharedPreferenceUtil = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance());
                    featureName = "SELECTED_STATIC_STARTUP_IMAGE_NAME";
                    break;
                case 1:
                    sharedPreferenceUtil = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance());
                    featureName = "SELECTED_DAY_DREAM_IMAGE_NAME";
                    break;
                case 2:
                    sharedPreferenceUtil = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance());
                    featureName = "HMI_SUPPORTED_FILE_FORMAT";
                    break;
            }
            if (sharedPreferenceUtil != null) {
                isSuccess = sharedPreferenceUtil.writeStringSharePreferences(featureName, value);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "Write SP ImageName : " + isSuccess);
        return isSuccess;
    }

    /**
     * Decides whether the selected image may go to the head unit and sends it if so; the
     * sub-feature comes from the model, not the caller. Result codes: 1 sent, 0 null input, HMI
     * not supported or an error, -1 auto sync off, -2 no stored capability object, -3 unsupported,
     * -4 not activated, -5 head unit already shows this image.
     */
    public int initiateHMIBulkData(Context context, StartupImagesModel selectedStartupImagesModel) {
        int status = 0;
        LogUtil.d(TAG, "initiateHMIBulkData ::");
        if (context != null && selectedStartupImagesModel != null) {
            try {
                LogUtil.d(TAG, "initiateHMIBulkData:: " + selectedStartupImagesModel.toString());
                String selectedHMIImageName = selectedStartupImagesModel.getImageName();
                int hmiSubFeatureType = selectedStartupImagesModel.getIsStartupOrDayDream();
                String selectedFilePath = selectedStartupImagesModel.getFilepath();
                int lightVehicleFeatureStatus = readIsHMISupportedFeatureSupported(context, 0);
                int autoSyncFeatureStatus = readIsHMISupportedFeatureSupported(context, 5);
                Log.d(TAG, "hmiAutoSync: " + autoSyncFeatureStatus);
                Log.d(TAG, "hmiSupported: " + lightVehicleFeatureStatus);
                Log.d(TAG, "HMISubFeatureType: " + hmiSubFeatureType);
                // Any master flag other than 1, including -1 when nothing has been stored yet,
                // leaves the status at 0.
                if (lightVehicleFeatureStatus == 1) {
                    if (autoSyncFeatureStatus == 1) {
                        switch (hmiSubFeatureType) {
                            case 0: {
                                Startupimage startupimage = (Startupimage) readIsHMISupportedFeatureSupportedObj(context, 0);
                                if (startupimage != null) {
                                    if (startupimage.getIsSupported()) {
                                        if (startupimage.getIsActivated()) {
                                            // The head unit's current SSID is compared with the
                                            // selected image name. Example: SSID "a.png" with
                                            // selection "a.png" sends nothing, marks the image
                                            // synced and returns -5. A null SSID throws, and the
                                            // catch leaves the status at 0.
                                            if (!startupimage.getSSID().equals(selectedHMIImageName)) {
                                                sendHMIBulkData(0, selectedFilePath, selectedHMIImageName);
                                                status = 1;
                                            } else {
                                                LogUtil.d(TAG, "Same SSID so no need to send image");
                                                updateStartupImageSyncState(context);
                                                status = -5;
                                            }
                                        } else {
                                            LogUtil.d(TAG, "This subfeature is not activated on HU");
                                            status = -4;
                                        }
                                    } else {
                                        LogUtil.d(TAG, "This subfeature is not supported on HU");
                                        status = -3;
                                    }
                                } else {
                                    LogUtil.d(TAG, "subfeature related information is not stored/ received by application");
                                    status = -2;
                                }
                            }
                            break;
                            case 1: {
                                Mysticker mysticker = (Mysticker) readIsHMISupportedFeatureSupportedObj(context, 1);
                                if (mysticker != null) {
                                    if (mysticker.getIsSupported()) {
                                        if (mysticker.getIsActivated()) {
                                            // Same check for the sticker using the stored DDID; a
                                            // match marks the sticker synced without sending.
                                            if (!mysticker.getDDID().equals(selectedHMIImageName)) {
                                                sendHMIBulkData(1, selectedFilePath, selectedHMIImageName);
                                                status = 1;
                                            } else {
                                                LogUtil.d(TAG, "Same DDIS so no need to send image");
                                                updateStickerImageSyncState(context);
                                                status = -5;
                                            }
                                        } else {
                                            LogUtil.d(TAG, "This subfeature is not activated on HU");
                                            status = -4;
                                        }
                                    } else {
                                        LogUtil.d(TAG, "This subfeature is not supported on HU");
                                        status = -3;
                                    }
                                } else {
                                    LogUtil.d(TAG, "subfeature related information is not stored/ received by application");
                                    status = -2;
                                }
                            }
                            break;
                        }
                    } else {
                        status = -1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Implemented by screens registered with addCallbackToCollection; updateEventBasedFeatureSet
     * calls it once per registered screen for each legacy image ack.
     */
    public interface HMILibUICallback {
        void onHUImgAckReceived(HarmanImageAckResponseModel responseReceived);
    }
}
