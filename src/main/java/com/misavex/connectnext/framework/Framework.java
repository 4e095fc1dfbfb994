package com.misavex.connectnext.framework;

import android.text.TextUtils;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.metadataproccessor.utils.MetaDataUtils;
import com.misavex.connectnext.oauth.CNVCFManager;
import com.misavex.connectnext.security.cryptoservice.SymmetricCryptoService;
import com.misavex.connectnext.utils.LogUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for handling all the activities from Framework layer,
 * preparing JSON requests and sending them through the Connection Layer.
 *
 */
public class Framework {

    // Variable for TAG
    private static final String TAG = "Framework";
    // Variables for internal use.(message sequence id handling)
    private static int mCN16RPartRequestCounter = 0;
    /**
     * Per-message sequence counters. Each is incremented before its request, so the first id sent
     * is 1. Each is reset to 0 when the matching HU response is handled, so ids keep growing only
     * while responses are outstanding.
     */
    private static int mCNVcInfoCounter = 0;
    private static int mCNVinCounter = 0;
    private static int mCNVariantIdCounter = 0;
    private static int mCNGetTimeCounter = 0;

    /**
     * Resets every counter so the next request of each kind carries sequence id 1.
     */
    public static void clear(){
        if(mCN16RPartRequestCounter!=0){
            mCN16RPartRequestCounter = 0;
        }
        if(mCNVcInfoCounter!=0){
            mCNVcInfoCounter = 0;
        }
        if(mCNVinCounter!=0){
            mCNVinCounter = 0;
        }
        if(mCNVariantIdCounter!=0) {
            mCNVariantIdCounter = 0;
        }
        if(mCNGetTimeCounter!=0) {
            mCNGetTimeCounter = 0;
        }
    }

    /**
     * This method is used to generate the complete JSON request and encrypt it.
     * @param key param key
     * @param value param value
     * @param version Message version
     * @param messageType Message type
     * @return Formatted message(string)
     * @throws ConnectNextException {@link ConnectNextException}
     */
    private static String generateFrameworkRequest(String key, Map<String, Object> value,
                                                   String version, int messageType) throws ConnectNextException {
        // The message is logged in plain text before encryption. Only the encrypted string is
        // returned for sending.
        String json = MetaDataUtils.generateJSON(key, "frmwk", messageType, MetaDataUtils.generateGenericJSON(value), version);
        LogUtil.printQALog(json);
        LogUtil.d(TAG, "Generate Framework request:" + json);
        return SymmetricCryptoService.encrypt(json);
    }

    /**
     * This method is used to get 16R part number from JSON.
     * @return 16R part number {@link String}
     */
    public static String getCN16RPartNo() {
        // The request is sent and the stored value is read right away, without waiting. The
        // returned value is what was stored before the HU reply arrives. The reply later updates
        // the column through parseResponse and set16RPartNo. Returns "" when no session is
        // connected.
        String payload ;
        if(ConnectionManager.getConnectNextSessionConnectionStatus()) {
            Map<String, Object> value = new HashMap<>();
            value.put("sequence_id", ++mCN16RPartRequestCounter);
            String request = null;
            try {
                request = generateFrameworkRequest("cn_16R_part_no", value, "1.00", 0);
            } catch (ConnectNextException e) {
                e.printStackTrace();
                return "";
            }
            ConnectionManager.sendData(request);
            payload = DiscoveryDataProcessor.getDiscoveryData("part_no_16r");
        }else{
            return "";
        }
        return payload;
    }

    /**
     * This method is used to send CN Variant ID Request.
     * @return Variant ID {@link String}
     * @throws ConnectNextException {@link ConnectNextException}
     */
    public static String getCNVariantId() throws ConnectNextException {
        // Follows the same send-then-read pattern, returning "hu_variant" from the stored
        // hu_details. Unlike the other getters, a request-building error is rethrown. Returns null
        // when no hu_details are stored.
        Map<String, Object> value = new HashMap<>();
        String payload;
        if(ConnectionManager.getConnectNextSessionConnectionStatus()) {
            value.put("sequence_id", ++mCNVariantIdCounter);
            String request = null;
            try {
                request = generateFrameworkRequest("cn_variant_id", value, "1.00", 0);
            } catch (ConnectNextException e) {
                e.printStackTrace();
                throw e;
            }
            ConnectionManager.sendData(request);
            payload = parseHUDetails("hu_variant");
        }else{
            return "";
        }

        return payload;
    }

    /**
     * This method is used to send CN VC Info Request.
     * @return VC Info
     */
    public static String getCNVcInfo() {
        // Returns "vc_no" from the stored unique_no, which may predate this request's reply.
        // Returns "" when no session is connected or the request or parse fails, and null when
        // nothing is stored.
        if(ConnectionManager.getConnectNextSessionConnectionStatus()) {
            Map<String, Object> value = new HashMap<>();
            value.put("sequence_id", ++mCNVcInfoCounter);
            try {
                String request = generateFrameworkRequest("cn_vc_info", value, "1.00", 0);
                ConnectionManager.sendData(request);
                return parseUniqueJSON("vc_no");
            } catch (ConnectNextException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * This method is used to send CN VIN Info Request.
     * @return VIN Info
     */
    public static String getCNVin() {
        // Returns "vin_no" from the stored unique_no. It has the same "" and null cases as
        // getCNVcInfo.
        if(ConnectionManager.getConnectNextSessionConnectionStatus()) {
            Map<String, Object> value = new HashMap<>();
            value.put("sequence_id", ++mCNVinCounter);
            try {
                String request = generateFrameworkRequest("cn_vin", value, "1.00", 0);
                ConnectionManager.sendData(request);
                return parseUniqueJSON("vin_no");
            } catch (ConnectNextException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * This method is used to get CN Compatibility Support Data.
     * @return Compatibility Support data {@link String}
     */
    public static String getCompatibilitySupport() {
        // This accessor and the ones like it return the raw JSON text of one discovery column, or
        // null when nothing is stored.
        String value = null;
        try {
            value = DiscoveryDataProcessor.getDiscoveryData("compatibilitysupport");

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * This method returns current date.
     * @return Current Date {@link String}
     */
    private static String getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        Date currentLocalTime = cal.getTime();
        // Formats in the device's default time zone and locale, giving year-month-day with a
        // four-digit year.
        DateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        return date.format(currentLocalTime);
    }

    /**
     * This method returns the current time.
     * @return Current time
     */
    private static String getCurrentTime() {
        Calendar cal = Calendar.getInstance();
        Date currentLocalTime = cal.getTime();

        // HH is the 24-hour clock, so 2 pm is sent as 14.
        DateFormat date = new SimpleDateFormat("HH:mm:ss");
        return date.format(currentLocalTime);
    }

    /**
     * This method is used to get DP Details.
     * @return DP Details
     */
    public static String getDPDetails() {
        String value = null;
        try {
            value = DiscoveryDataProcessor.getDiscoveryData("dp_details");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * This method is used to get data size.
     * @return Data size {@link String}
     */
    public static String getDataSize() {
        String value = null;

        try {
            value = DiscoveryDataProcessor.getDiscoveryData("data_size");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * This method is used to get Display Details.
     * @return Display Details {@link String}
     */
    public static String getDisplay() {
        String value = null;
        try {
            value = DiscoveryDataProcessor.getDiscoveryData("display");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * This method is used to get HMI display details.
     * @return HMI details
     */
    public static String getHMIDetails() {
        String value = null;
        try {
            value = DiscoveryDataProcessor.getDiscoveryData("hmidoodle_details");

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * This method is used to request HU Date and Time.
     * @return Empty string
     * @throws ConnectNextException {@link ConnectNextException}
     */
    public static String getHUDateTime() throws ConnectNextException {
        // Unlike the other requests, this one is sent without checking the session status. The HU
        // answers with hu_send_time, which resets this counter. Always returns "".
        Map<String, Object> value = new HashMap<>();
        value.put("sequence_id", ++mCNGetTimeCounter);
        String request = null;
        try {
            request = generateFrameworkRequest("cn_get_time", value, "1.00", 0);
            ConnectionManager.sendData(request);
        } catch (ConnectNextException e) {
            e.printStackTrace();
            throw e;
        }
        return "";
    }

    /**
     * This method is used to get HU details.
     * @return HU details {@link String}
     * @throws ConnectNextException {@link ConnectNextException}
     */
    private static String getHUDetails() throws ConnectNextException {
        // A NullPointerException is turned into code 101. Unlike parseHUDetails, a missing row
        // still returns null.
        String value = null;
        try {
            value = DiscoveryDataProcessor.getDiscoveryData("hu_details");
        } catch (NullPointerException e) {
            e.printStackTrace();
            throw new ConnectNextException("NULL POINTER EXCEPTION", 101);
        }
        return value;
    }

    /**
     * This method is used to the get supplier name from HU details.
     * @return Supplier name
     */
    public static String getSupplierName() {
        String value = null;
        try {
            value = parseHUDetails("supplier_name");
        } catch (ConnectNextException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * This method is used to get Unique data(VC Info and VIN INFO)
     * @return UNIQUE data
     * @throws ConnectNextException {@link ConnectNextException}
     */
    private static String getUniqueData() throws ConnectNextException {
        String value = null;
        try {
            value = DiscoveryDataProcessor.getDiscoveryData("unique_no");
        } catch (NullPointerException e) {
            e.printStackTrace();
            throw new ConnectNextException("NULL POINTER EXCEPTION", 101);
        }
        return value;
    }

    /**
     * This method is used to the get update manager details from Discovery details.
     * @return Update manager details {@link String}
     */
    public static String getUpdateMangerDetails() {
        String value = null;
        try {
            value = DiscoveryDataProcessor.getDiscoveryData("update_mgr_det");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * This method is used to the get user details from Discovery details.
     * @return User details
     */
    public static String getUserDetails() {
        String value = null;
        try {
            value = DiscoveryDataProcessor.getDiscoveryData("user_det");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * This method is used to the get version details from Discovery details.
     * @return Version details
     */
    public static String getVersionDetails() {

        String value = null;
        try {
            value = DiscoveryDataProcessor.getDiscoveryData("version_details");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * This method is used to the get W3W details from Discovery details.
     * @return W3W details {@link String}
     */
    public static String getW3WDetails() {
        String value = null;
        try {
            value = DiscoveryDataProcessor.getDiscoveryData("w3w_details");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * This method is used to the get iOS App details from Discovery details.
     * @return iOS App details
     */
    public static String getiOSAppDetails() {
        String value = null;
        try {
            value = DiscoveryDataProcessor.getDiscoveryData("ios_app_detail");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * This method is used to get internal HU Details according to the key.
     * @param Key used internally
     * @return HU details {@link String}
     * @throws ConnectNextException {@link ConnectNextException}
     */
    private static String parseHUDetails(String Key) throws ConnectNextException {
        // Returns null for an empty key or when no hu_details are stored. A key missing from the
        // stored JSON throws ConnectNextException code 100.
        if (TextUtils.isEmpty(Key)) {
            return null;
        }
        String value = null;
        try {
            JSONObject object;
            String huDetails = DiscoveryDataProcessor.getDiscoveryData("hu_details");
            if (huDetails != null) {
                object = new JSONObject(huDetails);
                value = object.getString(Key);
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ConnectNextException("JSON EXCEPTION", 100);
        }
        return value;
    }

    /**
     * This method is used to parse response according to the message name.
     * @param connectionType Connection type
     * @param messageName Message name
     * @param messageData Message data
     * @throws ConnectNextException {@link ConnectNextException}
     */
    public static void parseResponse(int connectionType, String messageName, JSONObject messageData)
            throws ConnectNextException {
        // messageData must contain a "data" object; otherwise code 100 is thrown. Handlers receive
        // that object as a JSON string. Message names not listed are ignored.
        try {
            LogUtil.printQALog(messageData.toString());
            JSONObject object = messageData.getJSONObject("data");
            String details = object.toString();
            //Update the SDK DB for Message
            switch (messageName) {
                case "hu_16R_part_no":
                    set16RPartNo(details);
                    break;
                case "hu_vc_info":
                    setVCInfo(details);
                    break;
                case "hu_vin":
                    setVINInfo(details);
                    break;
                case "hu_variant_id":
                    setVariantId(details);
                    break;
                case "hu_send_time":
                    setHUDateTime(details);
                    break;
                // The HU is asking for the phone's time. The reply reuses the HU's own sequence
                // id.
                case "hu_get_time":
                    sendCNDateTime(details);
                    break;
                case "cn_tpa_list":
                    setHUTpaListAck(details);
                    break;
                case "hu_tpa_state_change_ntf":
                    setHUTpaStateChangeNtfAck(details);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            throw new ConnectNextException("JSON EXCEPTION", 100);
        }
    }

    /**
     * This method is used to get internal unique data according to the key.
     * @param Key used internally in the method
     * @return Unique data {@link String}
     * @throws ConnectNextException {@link ConnectNextException}
     */
    private static String parseUniqueJSON(String Key) throws ConnectNextException {
        // Returns null for an empty key or when no unique_no is stored. A missing key throws code
        // 100.
        String value = null;
        if (TextUtils.isEmpty(Key)) {
            return null;
        }

        try {
            JSONObject object;
            String unique_no = DiscoveryDataProcessor.getDiscoveryData("unique_no");
            if (unique_no != null) {
                object = new JSONObject(unique_no);
                value = object.getString(Key);
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ConnectNextException("JSON EXCEPTION", 100);
        }
        return value;
    }

    /**
     * This method is used to send CN Session date and time.
     * @param data HU request data carrying the sequence id
     * @throws ConnectNextException {@link ConnectNextException}
     */
    private static void sendCNDateTime(String data) throws ConnectNextException {
        String request = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                // Echoes the sequence id from the HU request rather than a local counter, so the
                // HU can match the reply.
                int sequenceId = MetaDataUtils.getSequenceId(data);
                Map<String, Object> value = new HashMap<>();
                value.put("date", getCurrentDate());
                value.put("time", getCurrentTime());
                value.put("sequence_id", sequenceId);
                request = generateFrameworkRequest("cn_send_time", value, "1.00", 0);
            } catch (ConnectNextException e) {
                e.printStackTrace();
                throw e;
            }
        }
        ConnectionManager.sendData(request);
    }

    /**
     * This method is used to send CN TPA Listing List.
     */
    public static void sendCNTPAList() {
        // Nothing is sent when no TPA entries are stored.
        JSONArray array = CNVCFManager.getTPADetailsFromDB();
        if (array.length() != 0) {
            String request = null;
            Map<String, Object> tpaValue = new HashMap<>();
            tpaValue.put("tpa_details", array);
            try {
                request = generateFrameworkRequest("cn_tpa_list", tpaValue, "1.00", 0);
            } catch (ConnectNextException e) {
                e.printStackTrace();
                return;
            }
            ConnectionManager.sendData(request);
        }
    }

    /**
     * This method is used to send CN TPA status changes details.
     * @param tpaId TPA ID.
     * @param status Status of TPA.
     * @param ver Version
     * @throws ConnectNextException {@link ConnectNextException}
     */
    public static void sendCNTPAStatusChngNtf(String tpaId, String status, String ver) throws ConnectNextException {
        Map<String, Object> value = new HashMap<>();
        value.put("tpa_id", tpaId);
        value.put("status", status);
        value.put("ver", ver);
        String request;
        try {
            // Sent with message type 2; every other request here uses 0.
            request = generateFrameworkRequest("cn_tpa_state_change_ntf", value, "1.00", 2);
            ConnectionManager.sendData(request);
        } catch (ConnectNextException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * This method is used to set 16R Part No.
     * @param data 16R part No.
     * @throws ConnectNextException {@link ConnectNextException}
     */
    private static void set16RPartNo(String data) throws ConnectNextException {
        // Stores only the "16R_part_no" sub-object, replacing the whole column. Empty data is
        // ignored and leaves the counter unchanged.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                DiscoveryDataProcessor.updateDiscoveryData("part_no_16r", object.getJSONObject("16R_part_no").toString());
                mCN16RPartRequestCounter = 0;
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ConnectNextException("JSON EXCEPTION", 100);
            }
        }
    }

    /**
     * This method is used to handle HU date time; it resets the request counter.
     * @param data HU date time data
     */
    private static void setHUDateTime(String data) {
        // The payload is not used; only the pending get-time counter is reset.
        mCNGetTimeCounter = 0;
    }

    /**
     * This method is used to handle the HU TPA list acknowledgement.
     * @param data Complete HU TPA List.
     */
    private static void setHUTpaListAck(String data) {
    }

    /**
     * This method is used to handle the HU TPA Status change ntf.
     * @param data HU Status
     */
    private static void setHUTpaStateChangeNtfAck(String data) {
    }

    /**
     * This method is used to set VC Info.
     * @param data VC Info
     * @throws ConnectNextException {@link ConnectNextException}
     */
    private static void setVCInfo(String data) throws ConnectNextException {
        // Merges vc_no into the stored unique_no and keeps the other keys. For example, stored
        // {"vin_no":"A"} plus vc_no "B" becomes {"vin_no":"A","vc_no":"B"}. If nothing is stored,
        // it starts from an empty object.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                String vcNo = object.getString("vc_no");
                JSONObject uniqueObj;
                String unique_no = getUniqueData();
                if (unique_no != null) {
                    uniqueObj = new JSONObject(unique_no);
                } else {
                    uniqueObj = new JSONObject();
                }
                uniqueObj.put("vc_no", vcNo);
                DiscoveryDataProcessor.updateDiscoveryData("unique_no", uniqueObj.toString());
                mCNVcInfoCounter = 0;
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ConnectNextException("JSON EXCEPTION", 100);
            }
        }
    }

    /**
     * This method is used to set VIN No.
     * @param data VIN No.
     * @throws ConnectNextException {@link ConnectNextException}
     */
    private static void setVINInfo(String data) throws ConnectNextException {
        // Merges vin_no into unique_no in the same way, so a vc_no already stored is kept.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                String vinNo = object.getString("vin_no");
                String unique_no = getUniqueData();
                JSONObject uniqueObj;
                if (unique_no != null) {
                    uniqueObj = new JSONObject(unique_no);
                } else {
                    uniqueObj = new JSONObject();
                }
                uniqueObj.put("vin_no", vinNo);
                DiscoveryDataProcessor.updateDiscoveryData("unique_no", uniqueObj.toString());
                mCNVinCounter = 0;
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ConnectNextException("JSON EXCEPTION", 100);
            }
        }
    }

    /**
     * This method is used to set Variant ID.
     * @param data Variant Id
     * @throws ConnectNextException {@link ConnectNextException}
     */
    private static void setVariantId(String data) throws ConnectNextException {
        // Merges hu_variant into the stored hu_details, keeping the other HU fields such as
        // supplier_name.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                String hu_variant = object.getString("hu_variant");
                JSONObject huDetailsObj;
                String hu_details = getHUDetails();
                if (hu_details != null) {
                    huDetailsObj = new JSONObject(hu_details);
                } else {
                    huDetailsObj = new JSONObject();
                }
                huDetailsObj.put("hu_variant", hu_variant);
                DiscoveryDataProcessor.updateDiscoveryData("hu_details", huDetailsObj.toString());
                mCNVariantIdCounter = 0;
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ConnectNextException("JSON EXCEPTION", 100);
            }
        }
    }

}
