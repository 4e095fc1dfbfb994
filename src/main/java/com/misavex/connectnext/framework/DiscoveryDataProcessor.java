/*
 * Keeps discovery details in a single-row SQLite table named DISCOVERY, one JSON string per
 * section, alongside process-wide static account, projection and media-size values that are only
 * held in memory. saveDiscoveryData empties the table and inserts one row with _id 1.
 * getDiscoveryData reads one column from the first row. updateDiscoveryData rewrites a column of
 * row 1, so it has an effect only after a save. removeDiscoveryData and clearDiscoveryData empty
 * the table. Every database call takes a writable handle from the DBHelper instance built on
 * BootLoader's context.
 */
package com.misavex.connectnext.framework;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.misavex.connectnext.BootLoader;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.localstorage.DBHelper;
import com.misavex.connectnext.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles the structure of discovery data and all the transactions
 * with Local Database and UI Layer.
 *
 */
public class DiscoveryDataProcessor {

    private static String TAG = "DiscoveryDataProcessor";

    /**
     * Account values start empty. The first-name and account-type setters ignore null or empty
     * input, while setEmail and setLastName store whatever they are given, null included.
     */
    private static String email = "";
    private static String firstName = "";
    private static String lastName = "";
    private static String accountType = "";

    /**
     * The four size values start as the string "512", and their setters replace them with no
     * check, so a null or empty string can be stored.
     */
    private static String videoSize = "512";
    private static String imageSize = "512";
    private static String textSize = "512";
    private static String audioSize = "512";

    /**
     * Projection values start empty, and their setters keep the current value when passed null or
     * an empty string.
     */
    private static String carPlayProjection = "";
    private static String androidAutoProjection = "";

    public static boolean clearDiscoveryData() {
        return removeDiscoveryData();
    }

    public static String getAccountType() {
        return accountType;
    }

    public static String getAndroidAutoProjection() {
        return androidAutoProjection;
    }

    public static String getAudioSize() {
        return audioSize;
    }

    public static String getCarPlayProjection() {
        return carPlayProjection;
    }

    /**
     * The getDiscoveryData() reads one column of the stored discovery data.
     *
     * @param key is the column name
     * @return stored value of the column, or null
     */
    public static String getDiscoveryData(String key) {
        // Stays null when the table is empty, when the query returns no cursor, or when a
        // SQLiteException or IllegalStateException is caught below.
        String value = null;
        try {
            SQLiteDatabase myDataBase = DBHelper.getInstance(BootLoader.getContext()).getWritableDatabase();
            String[] coloumToRead = {key};
            // No selection is given, so every row comes back; only the first is read, which is
            // enough because saving leaves at most one row.
            Cursor cur = myDataBase.query("DISCOVERY", coloumToRead, null, null, null, null, null);
            if (cur != null) {
                // On a fresh cursor moveToNext lands on the first row and returns false for an
                // empty table, which leaves value null.
                if (cur.moveToNext())
                    value = cur.getString(cur.getColumnIndexOrThrow(key));
                cur.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "Discovery data: " + key + ":" + value);
        return value;
    }

    public static String getEmail() {
        return email;
    }

    public static String getFirstName() {
        return firstName;
    }

    public static String getImageSize() {
        return imageSize;
    }

    public static String getLastName() {
        return lastName;
    }

    public static String getTextSize() {
        return textSize;
    }

    public static String getVideoSize() {
        return videoSize;
    }

    public static boolean removeDiscoveryData() {
        LogUtil.d("RemoveDiscovery", "");
        try {
            SQLiteDatabase myDataBase = DBHelper.getInstance(BootLoader.getContext()).getWritableDatabase();

            // A null where clause deletes every row. Any exception is logged and turned into a
            // false result rather than thrown.
            myDataBase.delete("DISCOVERY", null, null);
            LogUtil.d(TAG, "Vehicle removeDiscoveryData.");
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * @param discoveryObj This variable has all the discovery details.
     * @return This method RETURNS true, if discovery details are saved,
     * otherwise false.
     */
    public static boolean saveDiscoveryData(JSONObject discoveryObj) throws ConnectNextException {

        LogUtil.d(TAG, "SaveDiscovery called" + discoveryObj);
        // A null object returns false without touching the table.
        if (discoveryObj != null) {
            try {
                try {
                    SQLiteDatabase myDataBase = DBHelper.getInstance(BootLoader.getContext()).getWritableDatabase();
                    // The old row is removed before inserting so the fixed _id of 1 cannot
                    // collide. This delete runs before the sections are read, so a missing
                    // required section leaves the table empty when the JSONException is rethrown.
                    myDataBase.delete("DISCOVERY", null, null);
                    ContentValues initialValues = new ContentValues();
                    // The fixed id is what the "_id=1" filter in updateDiscoveryData matches.
                    initialValues.put("_id", 1);
                    // getJSONObject throws JSONException when a key is absent or is not an object.
                    // That makes these seven sections and data_size required; the failure surfaces
                    // as ConnectNextException code 100.
                    initialValues.put("part_no_16r", discoveryObj.getJSONObject("16R_part_no").toString());
                    initialValues.put("display", discoveryObj.getJSONObject("display").toString());
                    initialValues.put("version_details", discoveryObj.getJSONObject("version_details").toString());
                    initialValues.put("compatibilitysupport", discoveryObj.getJSONObject("compatibility&support").toString());
                    initialValues.put("unique_no", discoveryObj.getJSONObject("unique_no").toString());
                    initialValues.put("hu_details", discoveryObj.getJSONObject("hu_details").toString());
                    initialValues.put("dp_details", discoveryObj.getJSONObject("dp_details").toString());
                    // hmidoodle_details wins when both keys exist. hmi_details is stored under the
                    // same column as a fallback, and with neither key the column is left unset.
                    if (discoveryObj.has("hmidoodle_details")) {
                        initialValues.put("hmidoodle_details", discoveryObj.getJSONObject("hmidoodle_details").toString());
                    } else if (discoveryObj.has("hmi_details")) {
                        initialValues.put("hmidoodle_details", discoveryObj.getJSONObject("hmi_details").toString());
                    }
                    if (discoveryObj.has("w3w_details")) {
                        initialValues.put("w3w_details", discoveryObj.getJSONObject("w3w_details").toString());
                    }
                    if (discoveryObj.has("update_mgr_det")) {
                        LogUtil.d(TAG, "has update manager");
                        initialValues.put("update_mgr_det", discoveryObj.getJSONObject("update_mgr_det").toString());
                    } else {
                        LogUtil.d(TAG, "not have update manager");
                    }
                    initialValues.put("data_size", discoveryObj.getJSONObject("data_size").toString());
                    // Optional sections; each column stays unset when its value is absent.
                    JSONObject userDetails = discoveryObj.optJSONObject("user_det");
                    if (userDetails != null) {
                        initialValues.put("user_det", userDetails.toString());
                    }
                    // optJSONArray yields null when the key is missing or holds something other
                    // than an array.
                    JSONArray iosAppDetails = discoveryObj.optJSONArray("ios_app_detail");
                    if (iosAppDetails != null) {
                        initialValues.put("ios_app_detail", iosAppDetails.toString());
                    }
                    // insert reports failure by returning -1 instead of throwing. The id is only
                    // logged, so the method still returns true.
                    long value = myDataBase.insert("DISCOVERY", null, initialValues);
                    LogUtil.d(TAG, "Vehicle info saved ::" + value);

                    return true;
                } catch (SQLiteException e) {
                    LogUtil.e(TAG, e.getMessage());
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ConnectNextException("JSON EXCEPTION", 100);
            }
        } else {
            return false;
        }
    }

    public static void setAccountType(String accountType) {
        if (!TextUtils.isEmpty(accountType)) {
            DiscoveryDataProcessor.accountType = accountType;
        }
    }

    public static void setAndroidAutoProjection(String androidAutoProjection) {
        if (!TextUtils.isEmpty(androidAutoProjection)) {
            DiscoveryDataProcessor.androidAutoProjection = androidAutoProjection;
        }
    }

    public static void setAudioSize(String audioSize) {
        DiscoveryDataProcessor.audioSize = audioSize;
    }

    public static void setCarPlayProjection(String carPlayProjection) {
        if (!TextUtils.isEmpty(carPlayProjection)) {
            DiscoveryDataProcessor.carPlayProjection = carPlayProjection;
        }
    }

    public static void setEmail(String email) {
        DiscoveryDataProcessor.email = email;
    }

    public static void setFirstName(String firstName) {
        if (!TextUtils.isEmpty(firstName)) {
            DiscoveryDataProcessor.firstName = firstName;
        }
    }

    public static void setImageSize(String imageSize) {
        DiscoveryDataProcessor.imageSize = imageSize;
    }

    public static void setLastName(String lastName) {
        DiscoveryDataProcessor.lastName = lastName;
    }

    public static void setTextSize(String textSize) {
        DiscoveryDataProcessor.textSize = textSize;
    }

    public static void setVideoSize(String videoSize) {
        DiscoveryDataProcessor.videoSize = videoSize;
    }

    /**
     * The key must name a DISCOVERY column. The update touches only row _id 1, so nothing changes
     * before a save or after the table is cleared. A null key or value is ignored, and SQLite
     * exceptions are not caught here.
     */
    public static void updateDiscoveryData(String key, String value) {
        if (key != null && value != null) {
            SQLiteDatabase myDataBase = DBHelper.getInstance(BootLoader.getContext()).getWritableDatabase();
            ContentValues initialValues = new ContentValues();
            initialValues.put(key, value);
            myDataBase.update("DISCOVERY", initialValues, "_id=1", null);
        }
    }
}
