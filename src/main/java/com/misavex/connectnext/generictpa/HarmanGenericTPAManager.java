/*
 * Sends data, files and discovery JSON to one of two connections chosen by package name: the
 * drivepro package goes through HarmanDNConnectionManager and the hmi package through
 * HarmanHMIConnectionManager. Profile image sync starts at checkUserDetailsAndSendImage. It
 * compares details received from the HU with the locally stored profile image details. When they
 * differ, it saves the stored details to shared preferences, sends them as a SetProfileInfo
 * request and then sends the image bytes as a file. Learnablity and W3W events are passed
 * unchanged to their wrapper singletons, and the only state is the lazily created instance.
 */
package com.misavex.connectnext.generictpa;

import android.text.TextUtils;
import android.util.Log;

import com.quavorio.smartlink.apptalk.client.file.FileTransferStatus;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.utils.CommonUtils;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.voice_command.VoiceCommandWrapper;
import com.misavex.connectnextappone.business.w3w.CNW3WWrapper;
import com.misavex.connectnextappone.services.DriveNextExecutor;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.HarmanDNConnectionManager;
import com.misavex.connectnextappone.services.hmi.HarmanHMIConnectionManager;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;

import java.util.Map;

import org.json.JSONObject;

public class HarmanGenericTPAManager {
    private static HarmanGenericTPAManager harmanGenericTPAManagerInstance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HarmanGenericTPAManager getInstance() {
        if (harmanGenericTPAManagerInstance == null) {
            harmanGenericTPAManagerInstance = new HarmanGenericTPAManager();
        }

        return harmanGenericTPAManagerInstance;
    }

    /*
    While framing the JSON for user details, don't add user profile image data
     */
    private String createUserDetailsJsonFromCollection(Map<String, Object> details) {

        JSONObject jsonDetails = null;
        // Returns null for a null or empty map, so callers must check before using the result.
        if (details != null && details.size() != 0) {
            jsonDetails = new JSONObject();

            for (Map.Entry<String, Object> entry : details.entrySet()) {

                // The image path must not go into the JSON, because the image itself travels
                // separately as a file.
                if (entry.getKey().equals("user_profile_data")) //skip the image data
                    continue;

                try {
                    // Each value is stored as text, so a number 42 becomes "42" and a null value
                    // becomes "null". An exception on one entry is printed and the loop carries on
                    // with the rest.
                    jsonDetails.put(entry.getKey(), String.valueOf(entry.getValue()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A map whose only key is user_profile_data gives "{}" rather than null.
        return (jsonDetails == null ? null : jsonDetails.toString());
    }

    private void sendProfileImageToHU(JSONObject receivedDetails) {

        // If this map is null, the first get throws, and the outer catch ends the method without
        // sending anything.
        Map<String, Object> userDetails = CNUserManager.getInstance().getUserProfileImageData();

        try {

            //Get the user details required to compare the image info for checking the existing image on HU.
            String userProfileImage = String.valueOf(userDetails.get("img_nm"));
            // String.valueOf turns a missing key into the text "null" rather than null, so these
            // values are never null.
            String userId = String.valueOf(userDetails.get("user_id"));
            String userProfileImageSize = String.valueOf(userDetails.get("img_size"));

            //Get the received details from the user profile details to compare with received details from HU
            String receivedUserID = receivedDetails.getString("user_id");
            // getString throws when a key is missing from the received JSON, and the outer catch
            // then skips the whole sync.
            String receivedUserProfImage = receivedDetails.getString("img_nm");
            String receivedUserProfImageSize = receivedDetails.getString("img_size");
            long convertedRecUserProfImageSize = 0;

            try {
                // An unparsable received size stays 0, and the check below treats 0 as a mismatch,
                // which forces a send.
                convertedRecUserProfImageSize = Long.parseLong(receivedUserProfImageSize);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // The image is sent when the received user id, image name or size is empty, zero or
            // different (names and ids compared ignoring case). For example, stored a.png with
            // size 2048 against received a.png with size 2048 for the same user sends nothing. The
            // stored size is parsed only after every earlier check passes, and a non-numeric
            // stored size then throws into the outer catch, so nothing is sent.
            LogUtil.d("Jordan", "Received data ::" + userProfileImage + " :: " + receivedUserProfImage + " :: " + userId + " :: " + receivedUserID + " :: " + userProfileImageSize + " :: " + convertedRecUserProfImageSize);

            //Compare the received user profile image with the stored user profile image details
            //if both images are same then don't send the new image to HU
            if ((TextUtils.isEmpty(receivedUserID) || !receivedUserID.equalsIgnoreCase(userId))
                    || (TextUtils.isEmpty(receivedUserProfImage) || convertedRecUserProfImageSize == 0
                    || !receivedUserProfImage.equalsIgnoreCase(userProfileImage))
                    || (convertedRecUserProfImageSize != Long.parseLong(userProfileImageSize))) {

                // The path comes from the same stored map that createUserDetailsJsonFromCollection
                // strips it from.
                String imagePath = (String) userDetails.get("user_profile_data");
                LogUtil.d("Jordan", "ImagePath HU::" + imagePath);

                // Proceed to get user profile image data
                if (imagePath != null) {

                    // Null bytes end the sync here, and only a log line records it.
                    byte[] profileImageData = CommonUtils.convertImageToByte(imagePath);
                    if (profileImageData != null) {

                        LogUtil.d("Jordan", "ImagePath HU:: transfer file");

                        // Proceed to get user profile image name
                        if (!TextUtils.isEmpty(userProfileImage)) {
                            // The stored image name is needed as the filename for the transfer
                            // below.
                            LogUtil.d("Jordan", "ImagePath HU:: userProfileImage not empty");

                            // Make JSON string for all user profile details
                            String strUserDetails = createUserDetailsJsonFromCollection(userDetails);
                            if (!TextUtils.isEmpty(strUserDetails)) {
                                // Only a non-empty serialization is written under
                                // HARMAN_SET_USER_PROF_DET.
                                SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().
                                        getApplicationContext()).
                                        writeStringSharePreferences("HARMAN_SET_USER_PROF_DET", strUserDetails);
                            }

                            // Send SetProfileInfo request with serialized JSON data
                            if (strUserDetails != null) {
                                // The details request goes first and the image file follows on the
                                // drivepro connection. The boolean from sendFile is not checked,
                                // so a failed transfer goes unnoticed here.
                                sendSetUserProfileInfoRequest(strUserDetails);
                            }

                            // Send the file transfer after the SetProfileInfo request
                            sendFile("com.misavex.drivepro",
                                    userProfileImage, "image",
                                    profileImageData);

                        } else {
                            LogUtil.d("Jordan", "ImagePath HU:: userProfileImage null");
                        }
                    } else {
                        LogUtil.d("Jordan", "ImagePath HU:: data null");
                    }
                } else {
                    LogUtil.d("Jordan", "ImagePath HU:: null");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always uses the DN connection manager, whatever package the details belong to.
     */
    private void sendSetUserProfileInfoRequest(String strUserDetails) {
        //For driveDNExecutor - connect next connection
        HarmanDNConnectionManager.getInstance().sendSetUserProfileInfoRequest(strUserDetails);
    }

    /**
     * The entry point for the image sync; a null object only writes a log line.
     */
    public void checkUserDetailsAndSendImage(JSONObject getUserDetails) {
        //Share the profile image only when user details were received
        if (getUserDetails != null) {
            LogUtil.d("Jordan", "Strated Profile Image sharing");

            sendProfileImageToHU(getUserDetails);
        } else {
            LogUtil.d("Jordan", "Received  null user details json object");
        }
    }

    //Notify the service about Learnablity callback
    public void onLearnablityCallbackReceived(String callback) {
        VoiceCommandWrapper.getInstance().onCallbackReceived(callback);
    }

    //Notify the service about Learnablity File Data
    public void onLearnablityFileDataReceived(String filename, int fileType, byte[] data, int dataSize) {
        VoiceCommandWrapper.getInstance().onLearnablityFileDataReceived(filename, fileType, data, dataSize);
    }

    //Notify the service about Learnablity File Reception ended
    public void onLearnablityFileReceptionEnded(String filename, int fileType, boolean fileOverwritten) {
        VoiceCommandWrapper.getInstance().onLearnablityFileReceptionEnded(filename, fileType, fileOverwritten);
    }

    //Notify the service about Learnablity File Reception started
    public void onLearnablityFileReceptionStarted(String filename, int fileType, int fileSize) {
        VoiceCommandWrapper.getInstance().onLearnablityFileReceptionStarted(filename, fileType, fileSize);
    }

    //Notify the service about Learnablity File Transfer Status
    public void onLearnablityFileTransferStatusUpdate(String filename, FileTransferStatus status, int start, int end) {
        VoiceCommandWrapper.getInstance().onLearnabilityFileTransferStatusUpdate(filename, status, start, end);
    }

    //Notify the service about Learnablity response
    public void onLearnablityResponseReceived(String response) {
        VoiceCommandWrapper.getInstance().onResponseReceived(response);
    }

    //Notify the service about W3W response
    public void onW3WCallbackReceived(String callback) {
        CNW3WWrapper.getInstance().onHUResponseReceived(callback);
    }

    //Notify service that w3w service is connected
    public void onW3WServiceConnected() {
        // A service connection event makes the W3W wrapper send a discovery request at once.
        CNW3WWrapper.getInstance().sendHarmanDiscoveryRequest();
    }

    /**
     * Returns true only when the chosen manager reports 1. Null data or any other package name
     * returns false without sending anything.
     */
    public boolean sendData(String packageName, String data) {
        boolean isDataSent = false;

        if (data != null) {

            // Encodes with the platform default charset, which is UTF-8 on Android.
            byte[] byteArray = data.getBytes();
            if (packageName.equals("com.misavex.drivepro")) {

                // Any return value other than 1 counts as a failure.
                if (HarmanDNConnectionManager.getInstance().sendData(byteArray, byteArray.length) == 1) {
                    isDataSent = true;
                }
            } else if (packageName.equals("com.misavex.connectnextappone.hmi")) {

                int result = HarmanHMIConnectionManager.getInstance().sendData(byteArray, byteArray.length);

                if (result == 1) {
                    isDataSent = true;
                }
            }
        }

        return isDataSent;
    }

    /**
     * Reads the current connection flag from ConnectionLiveData and posts it, wrapped in a
     * ConnectionStatusModel, to the DriveNext executor.
     */
    public void sendDriveNextVehicleConnectionEvent() {

        boolean isApplicationConnected = ConnectionLiveData.getConnectionLiveData().isConnected();
        LogUtil.d("DriveNextExecutor", "VehicleBaseSelection::" + isApplicationConnected);

        ConnectionStatusModel driveProConnectionStatus = new ConnectionStatusModel(isApplicationConnected, 1);
        DriveNextExecutor.getDriveProExecutor().postVehicleStatus(driveProConnectionStatus);
    }

    /**
     * Each package maps the text file type through its own CommonUtils converter, so the same
     * fileType string can give different numeric types on the two connections. The method returns
     * true only on a result of 1, and any other package gives false.
     */
    public boolean sendFile(String packageName, String filename, String fileType, byte[] fileData) {
        boolean isFileSent = false;
        if (packageName.equals("com.misavex.drivepro")) {
            int harmanFileType = CommonUtils.convertDNFileTypeToHarman(fileType);
            int result = HarmanDNConnectionManager.getInstance().sendFile(filename, harmanFileType, fileData);

            if (result == 1) {
                isFileSent = true;
            }
        } else if (packageName.equals("com.misavex.connectnextappone.hmi")) {
            int harmanFileType = CommonUtils.convertHMIDoodleFileTypeToHarman(fileType);

            int result = HarmanHMIConnectionManager.getInstance().sendFile(filename, harmanFileType, fileData);

            if (result == 1) {
                isFileSent = true;
            }
        }
        return isFileSent;
    }

    //For DriveNext executor connect next connection
    public void sendGetUserProfileDetailsRequest() {
        // Only the DN connection is asked for the profile info.
        HarmanDNConnectionManager.getInstance().sendGetUserProfileInfoRequest();
    }

    /**
     * For drivepro it returns the JSON last stored under HARMAN_DISCOVERY_KEY, or an empty string
     * if none was ever saved. For hmi it returns the fixed JSON below, and for any other package
     * an empty string.
     */
    public String tpaDiscovery(String packageName, String vehicleType) {

        String json = "";

        if (packageName.equals("com.misavex.drivepro")) {

            json = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).
                    getStringSharedPreferences("HARMAN_DISCOVERY_KEY", "");

            Log.d("tpaDiscovery", "tpaDiscovery: "+ json);

        } else if (packageName.equals("com.misavex.connectnextappone.hmi")) {

            // Fixed discovery response for the HMI doodle feature
            json = "{\n" +
                    "   \"hmidoodle_support\": true,\n" +
                    "   \"ver\": \"1.00\",\n" +
                    "   \"startupimage\": {\n" +
                    "    \"isSupported\": true,\n" +
                    "    \"isActivated\": true,\n" +
                    "    \"isConfigured\": true,\n" +
                    "    \"SSID\": \" \",\n" +
                    "    \"resolution\": {\n" +
                    "     \"width\": \"1600\",\n" +
                    "     \"height\": \"600\"\n" +
                    "    }\n" +
                    "   },\n" +
                    "   \"mysticker\": {\n" +
                    "    \"isSupported\": true,\n" +
                    "    \"isActivated\": true,\n" +
                    "    \"isConfigured\": true,\n" +
                    "    \"DDID\": \" \",\n" +
                    "    \"resolution\": {\n" +
                    "     \"width\": \"227\",\n" +
                    "     \"height\": \"227\"\n" +
                    "    }\n" +
                    "   },\n" +
                    "   \"supp_file_format\": \" \",\n" +
                    "   \"auto_sync\": false\n" +
                    "  }";

            // Logs the fixed HMI discovery JSON through the QA log.
            LogUtil.printQALog(json);
        }
        return json;
    }
}
