package com.misavex.connectnext.metadataproccessor;

import android.text.TextUtils;

import com.google.gson.JsonParser;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to validate Incoming parsed response from HU.
 *
 */
public class ProtocolJSONValidator {
    private static final String TAG = "ProtocolJSONValidator"; // Unused!
    /**
     * Pattern.matches needs the whole string to match: "6.78" and "10.00" pass, while "6.7" and
     * "6.789" fail.
     */
    private static String regex = "(\\d+\\.)(\\d\\d)"; // one or more digits, a dot, then exactly two digits, e.g. "6.78"
    private static JsonParser mJSONParserObj = new JsonParser();

    /**
     * Returns the current system time in milliseconds.
     *
     * @return: String
     */
    public static String getCurrentTimeStamp() {
        // Epoch milliseconds as a decimal string.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Validate the command id
     *
     * @param groupId, Group id Sting.
     * @param CmdID,   Command id String.
     * @return: True : if Valid
     * @throws ConnectNextException, if the group id or command id is empty or the command is invalid
     */
    public static boolean isValidCommandID(String groupId, String CmdID) throws ConnectNextException {
        // The group is checked first, so when both ids are empty 4009 is reported.
        if (TextUtils.isEmpty(groupId)) {
            throw new ConnectNextException("EMPTY GROUP ID", 4009);
        } else if (TextUtils.isEmpty(CmdID)) {
            throw new ConnectNextException("EMPTY COMMAND ID", 4008);
        }
        // A group that is not in the map is reported as an invalid command (4001), not as an
        // invalid group.
        ArrayList<String> list = GroupIdManager.getGroupIdMap().get(groupId);
        if (list != null && list.contains(CmdID)) {
            return true;
        }
        throw new ConnectNextException("INVALID COMMAND", 4001);
    }

    /**
     * Response parsed JSON object will be validated based on the command id.
     *
     * @param jsonObject: Response JSON parsed to object
     * @return : true, if Response JSON valid.
     * @throws ConnectNextException :            If the command id is invalid.
     */
    public static boolean isValidCommandID(JSONObject jsonObject) throws ConnectNextException {
        try {
            // A missing "gid" or "cmd" key makes getString throw, and that is reported as 4001.
            String groupId = jsonObject.getString("gid");
            String CmdID = jsonObject.getString("cmd");
            if (TextUtils.isEmpty(groupId)) {
                throw new ConnectNextException("EMPTY GROUP ID", 4009);
            } else if (TextUtils.isEmpty(CmdID)) {
                throw new ConnectNextException("EMPTY COMMAND ID", 4008);
            }
            // Expects the group to be a key of the map; isValidJSON runs isValidGroupID first.
            if (GroupIdManager.getGroupIdMap().get(groupId).contains(CmdID)) {
                return true;
            }
            throw new ConnectNextException("INVALID COMMAND", 4001);
        } catch (JSONException e) {
            throw new ConnectNextException("INVALID COMMAND", 4001);
        }
    }

    /**
     * Validate the Group id
     *
     * @param groupId : Group id string.
     * @return : True, if group id valid.
     * @throws ConnectNextException: If the group id is empty or invalid.
     */
    public static boolean isValidGroupID(String groupId) throws ConnectNextException {
        if (TextUtils.isEmpty(groupId)) {
            throw new ConnectNextException("EMPTY GROUP ID", 4009);
        } else if (GroupIdManager.getGroupIdMap().containsKey(groupId)) {
            return true;
        }
        throw new ConnectNextException("INVALID GROUP", 4002);
    }

    /**
     * Parsed response will be validated against Group Id.
     *
     * @param jsonObject : Response JSON parsed to object
     * @return : True, if group id valid.
     * @throws ConnectNextException: If the group id is missing, empty or invalid.
     */
    public static boolean isValidGroupID(JSONObject jsonObject) throws ConnectNextException {
        try {
            String groupId = jsonObject.getString("gid");
            if (TextUtils.isEmpty(groupId)) {
                throw new ConnectNextException("EMPTY GROUP ID", 4009);
            } else if (GroupIdManager.getGroupIdMap().containsKey(groupId)) {
                return true;
            }
            throw new ConnectNextException("INVALID GROUP", 4002);
        } catch (JSONException e) {
            throw new ConnectNextException("INVALID GROUP", 4002);
        }
    }

    /**
     * Method validate parsed json against the defined array.
     *
     * @param jsonMessage - Parsed JSONMessage from HU device
     * @return - True - JSON Message is valid, False - JSON Message is invalid
     */
    public static boolean isValidJSON(String jsonMessage) {
        // Each isValid* check either returns true or throws. The chain therefore ends with isValid
        // true or in a catch, and the first failing check decides the error code sent to the HU.
        boolean isValid = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonMessage);
            // Together with isValidKeys this requires exactly the valid key set. An extra key
            // makes the count differ, which is reported as 1001 before the keys are looked at.
            if (jsonObject.length() == GroupIdManager.getValidKeys().size()) {
                if (isValidKeys(jsonObject)) {
                    if (isValidGroupID(jsonObject)) { //validate group id
                        if (isValidCommandID(jsonObject)) { //validate command id
                            if (isValidVersion(jsonObject)) { //validate version
                                if (isValidToken(jsonObject)) { //validate token
                                    if (isValidType(jsonObject)) { //validate type value
                                        isValid = true;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // The HU is notified here, so callers only need the false result.
                GlobalErrorHandler.notifyGlobalErrorHU(1001, "Invalid protocol format");
            }
        } catch (JSONException e) {
            LogUtil.printStackTrace(e);
            GlobalErrorHandler.notifyGlobalErrorHU(1001, "Invalid protocol format");
        } catch (ConnectNextException e) {
            LogUtil.printStackTrace(e);
            GlobalErrorHandler.notifyGlobalErrorHU(e.getErrorCode(), e.getMessage());
        }

        return isValid;
    }

    /**
     * Validating JSON message based on its keys.
     *
     * @param jsonObject: JSON parsed object.
     * @return : True, if json valid.
     * @throws ConnectNextException: If not all valid keys are present.
     */
    private static boolean isValidKeys(JSONObject jsonObject) throws ConnectNextException {
        // Only recognised keys are counted, so unknown keys never raise the count. A null object
        // counts as zero keys.
        int keysCount = 0;
        if (jsonObject != null) {
            for (Iterator<?> iterator = jsonObject.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                if (GroupIdManager.getValidKeys().contains(key)) {
                    keysCount++;
                }
            }
        }
        if (keysCount == GroupIdManager.getValidKeys().size()) {
            return true;
        } else {
            throw new ConnectNextException("Invalid protocol format", 1001);
        }
    }

    /**
     * Validate the token id. Handshake and authentication commands are accepted without a token check.
     *
     * @param jsonObject: JSON Message parsed received from HU.
     * @return : True, if token id valid.
     * @throws ConnectNextException: If the token is missing or invalid.
     */
    private static boolean isValidToken(JSONObject jsonObject) throws ConnectNextException {
        try {
            // "tkn" must be present even for the exempt commands, because it is read before the
            // exemption; without it 4006 is thrown.
            String tkn = jsonObject.getString("tkn");
            String cmd = jsonObject.getString("cmd");
            // hu_handshake and hu_auth pass with any token value.
            if (cmd.equals("hu_handshake") || cmd.equals("hu_auth")
                    ) {
                return true;
            }
            if (tkn.equals(CommandNameConstants.TKN_VAL)) {
                return true;
            }
            throw new ConnectNextException("INVALID TOKEN", 4006);
        } catch (JSONException e) {
            throw new ConnectNextException("INVALID TOKEN", 4006);
        }
    }

    /**
     * Validating the type of response.
     *
     * @param type: Integer to validate the type value.
     * @return : True, if type valid.
     * @throws ConnectNextException: If the type is not 0, 1 or 2.
     */
    public static boolean isValidType(int type) throws ConnectNextException {
        // Same rule as the JSON overload below, for a type that is already an int.
        if (type == 0 ||
                type == 1 ||
                type == 2)
            return true;
        throw new ConnectNextException("INVALID TYPE", 4005);
    }

    /**
     * Validate the JSON type of Message.
     *
     * @param jsonObject: JSON message parsed.
     * @return: True, if type valid.
     * @throws ConnectNextException: If the type is missing or not 0, 1 or 2.
     */
    public static boolean isValidType(JSONObject jsonObject) throws ConnectNextException {
        try {
            int type = jsonObject.getInt("type");
            if (type == 0 ||
                    type == 1 ||
                    type == 2)
                return true;
            throw new ConnectNextException("INVALID TYPE", 4005);
        } catch (JSONException e) {
            throw new ConnectNextException("INVALID TYPE", 4005);
        }
    }

    /**
     * This method is used to verify the protocol frame version received in the JSON.
     *
     * @param jsonObject: JSONObject Received from HU.
     * @return : True, if version valid.
     * @throws ConnectNextException: If the version is missing or invalid.
     */
    public static boolean isValidVersion(JSONObject jsonObject) throws ConnectNextException {
        try {
            String frameVersion = jsonObject.getString("ver");
            if (Pattern.matches(ProtocolJSONValidator.regex, frameVersion)) {
                return true;
            }
            throw new ConnectNextException("Invalid Frame Version", 4007);
        } catch (JSONException e) {
            throw new ConnectNextException("Invalid Frame Version", 4007);
        }
    }
}
