/*
 * Reports protocol errors three ways: to the log only (cloud), to the head unit, and to one
 * registered UI listener. For the head unit it builds an error request, wraps it with
 * MetaDataUtils and hands it to ConnectionManager.sendData. That request is encrypted or left
 * plain according to the shared CommandNameConstants.COMMUNICATION_STATUS value. parseResponse
 * logs incoming error JSON.
 */
package com.misavex.connectnext.metadataproccessor;

import android.text.TextUtils;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.metadataproccessor.interfaces.GlobalErrorListener;
import com.misavex.connectnext.metadataproccessor.utils.MetaDataUtils;
import com.misavex.connectnext.security.cryptoservice.AsymmetricCryptoService;
import com.misavex.connectnext.security.cryptoservice.SymmetricCryptoService;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalErrorHandler {
    private static final String TAG = GlobalErrorHandler.class.getName();
    /**
     * Holds a single listener, so registering another replaces it and registering null turns UI
     * notification off.
     */
    private static GlobalErrorListener mErrorListeners;

    public static void parseResponse(int connectionType, String command, JSONObject jsonObject) {
        try {
            LogUtil.printQALog(jsonObject.toString());
            // getJSONObject throws JSONException when there is no "data" object; that exception is
            // caught below and only printed.
            String response = jsonObject.getJSONObject("data").toString();

            switch (command) {
                case "hu_error_handler":
                    break;
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null when the status is outside 1–3, 5–6 and 7 (for example 0 or 4), when the JSON
     * is empty, when encryption returns null, or when a ConnectNextException is thrown. For status
     * 2, for example, the JSON is returned unencrypted.
     */
    public static String generateGlobalErrorRequest(int errorCode, String errorMessage) {
        String encryptedString = null;
        Map<String, Object> hashMap = new HashMap<>();
        try {
            hashMap.put("code", (Integer) errorCode);
            hashMap.put("msg", errorMessage);
            String generatedJSON = MetaDataUtils.generateJSON("cn_error_handler", "err", 2, MetaDataUtils.generateGenericJSON(hashMap), "1.00");
            LogUtil.printQALog(generatedJSON);
            if (CommandNameConstants.COMMUNICATION_STATUS == 7 && !TextUtils.isEmpty(generatedJSON)) {
                String encryptedJson = SymmetricCryptoService.encrypt(generatedJSON);
                if (encryptedJson != null) {
                    encryptedString = encryptedJson;
                }
            } else if (CommandNameConstants.COMMUNICATION_STATUS >= 5 && CommandNameConstants.COMMUNICATION_STATUS <= 6 && !TextUtils.isEmpty(generatedJSON)) {
                String encryptedJson = AsymmetricCryptoService.encrypt(generatedJSON);
                if (encryptedJson != null) {
                    encryptedString = encryptedJson;
                }
            } else if (CommandNameConstants.COMMUNICATION_STATUS >= 1 && CommandNameConstants.COMMUNICATION_STATUS <= 3 && !TextUtils.isEmpty(generatedJSON)) {
                // Unencrypted connection: the request is sent as plain JSON
                encryptedString = generatedJSON;
            }
        } catch (ConnectNextException ex) {
            ex.printStackTrace();
        }
        return encryptedString;
    }

    public static void notifyGlobalErrorCloud(int errorCode, String errorMessage) {
        LogUtil.e(TAG, "notifyGlobalErrorCloud() :: ErrorCode :: " + errorCode + " ErrorMessage :: " + errorMessage);
    }

    public static void notifyGlobalErrorHU(int errorCode, String errorMessage) {
        LogUtil.e(TAG, "notifyGlobalErrorHU() :: ErrorCode :: " + errorCode + " ErrorMessage :: " + errorMessage);
        // The request can be null (see generateGlobalErrorRequest) and is passed to sendData as it
        // is.
        ConnectionManager.sendData(generateGlobalErrorRequest(errorCode, errorMessage));
    }

    public static void notifyGlobalErrorUI(int errorCode, String errorMessage) {
        LogUtil.e(TAG, "notifyGlobalErrorUI() :: ErrorCode :: " + errorCode + " ErrorMessage :: " + errorMessage);
        // Reads the field once, so the null check and the call use the same listener even if
        // registerGlobalErrorListener runs in between.
        GlobalErrorListener listener = mErrorListeners;
        if (listener != null) {
            listener.onErrorMessageReceived(errorCode, errorMessage);
        }
    }

    public static void registerGlobalErrorListener(GlobalErrorListener listener) {
        mErrorListeners = listener;
    }
}
