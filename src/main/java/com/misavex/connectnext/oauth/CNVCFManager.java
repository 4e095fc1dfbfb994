/*
 * Keeps one last-connected vehicle record and two app-list tables in local storage, and caches the
 * vehicle record in a static field. Vehicle rows go through the content resolver at the
 * vehicle-detail URI, while the two app tables are read and written directly through the shared
 * database helper. The insert method reloads the cache after writing, deletion sets it to null,
 * and getLastConnectedVehicle fills it lazily from storage when it is null. After writing, each
 * app-table method closes the database and, while a session is connected, passes the new data on
 * through the framework or heartbeat code. The readers turn the stored rows into JSON arrays.
 */
package com.misavex.connectnext.oauth;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.misavex.connectnext.BootLoader;
import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.framework.Framework;
import com.misavex.connectnext.framework.HeartBeatManager;
import com.misavex.connectnext.localstorage.DBContract;
import com.misavex.connectnext.localstorage.DBHelper;
import com.misavex.connectnext.oauth.model.CNVehicleInfoModel;
import com.misavex.connectnext.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CNVCFManager {

    private static final String TAG = CNVCFManager.class.getSimpleName();

    /**
     * Cached copy of the stored vehicle row. A null value means it has not been loaded yet or
     * storage has no row, so getLastConnectedVehicle queries storage again on every call while the
     * value stays null.
     */
    private static CNVehicleInfoModel mVehicleInfoModel;

    /**
     * A null selection matches every row, so this empties the whole vehicle table. The cache is
     * then cleared so that a later read does not return the deleted vehicle.
     */
    public static void deleteConnectedVehicleFromDB() {
        try {
            BootLoader.getContext().getContentResolver().delete(DBContract.getUriVehicleDetail(), null, null);
            mVehicleInfoModel = null;
        } catch (Exception e) {
            e.printStackTrace();
            // The cache is cleared even when the delete throws, so the next read goes back to
            // storage.
            mVehicleInfoModel = null;
        }
    }

    /**
     * Returns the cached model and loads it from storage only when the cache is null. When the
     * table is empty this returns null, and each later call queries again.
     */
    public static CNVehicleInfoModel getLastConnectedVehicle() {
        if (mVehicleInfoModel == null) {
            setLastConnectedVehicleModel();
        }
        return mVehicleInfoModel;
    }

    /**
     * Builds a new model from the first row only. It returns null when the query gives no cursor
     * or no rows, or when any step throws.
     */
    @SuppressLint("Range")
    private static CNVehicleInfoModel getLastConnectedVehicleFromDB() {
        CNVehicleInfoModel cnVehicleInfoModel = null;
        try {
            Cursor cursor = BootLoader.getContext().
                    getContentResolver().
                    query(DBContract.getUriVehicleDetail(), null, null, null, null);

            if (cursor != null) {
                int count = cursor.getCount();
                // The count check guards moveToFirst. The insert method empties the table before
                // adding a new vehicle, so at most one row is expected here.
                if (count > 0)
                if (cursor.moveToFirst()) {
                    cnVehicleInfoModel = new CNVehicleInfoModel();
                    cnVehicleInfoModel.setVIN(cursor.getString(cursor.getColumnIndex("vin")));
                    cnVehicleInfoModel.setVC(cursor.getString(cursor.getColumnIndex("vc")));
                    cnVehicleInfoModel.setVehicleName(cursor.getString(cursor.getColumnIndex("vehicle_name")));
                    cnVehicleInfoModel.setVehicleFuelType(cursor.getString(cursor.getColumnIndex("fuel_type")));
                    cnVehicleInfoModel.setLastConnectedTime(cursor.getString(cursor.getColumnIndex("last_connected_time")));
                    cnVehicleInfoModel.setVehicleVariant(cursor.getString(cursor.getColumnIndex("vehicle_variant")));
                    // These two flag columns are read as integers; every other column is copied as
                    // a string.
                    cnVehicleInfoModel.setConnectedOrConfigured(cursor.getInt(cursor.getColumnIndex("vehicle_connected_or_configured")));
                    cnVehicleInfoModel.setIsLegacyInfotainmentVersion(cursor.getInt(cursor.getColumnIndex("isLegacyConnected")));
                    cnVehicleInfoModel.setLastKnownOdometer(cursor.getString(cursor.getColumnIndex("last_known_odometer")));
                    cnVehicleInfoModel.setLastKnownFuelLevel(cursor.getString(cursor.getColumnIndex("last_known_fuel_level")));
                    cnVehicleInfoModel.setLastKnownTripA(cursor.getString(cursor.getColumnIndex("last_known_tripA")));
                    cnVehicleInfoModel.setLastKnownTripB(cursor.getString(cursor.getColumnIndex("last_known_tripB")));
                    cnVehicleInfoModel.setLastKnownDTE(cursor.getString(cursor.getColumnIndex("last_known_dte")));
                    cnVehicleInfoModel.setLastKnownServiceDue(cursor.getString(cursor.getColumnIndex("last_known_service_due")));
                    cnVehicleInfoModel.setLastKnownLatitude(cursor.getString(cursor.getColumnIndex("last_known_lat")));
                    cnVehicleInfoModel.setLastKnownLongitude(cursor.getString(cursor.getColumnIndex("last_known_long")));
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cnVehicleInfoModel;
    }

    /**
     * Builds one JSON object per TPA_INFO row from the stored app id and version. The status is
     * not a stored column: it is fetched for each row from BootLoader.isApplicationInstalled. The
     * result is an empty array when the table is empty or when the query fails.
     */
    public static JSONArray getTPADetailsFromDB() {
        JSONArray tpaArray = new JSONArray();
        try {
            ContentValues values = new ContentValues();
            SQLiteDatabase database = DBHelper.getInstance(BootLoader.getContext()).getWritableDatabase();
            Cursor cursor = database.query("TPA_INFO",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            // A JSONException ends the loop early, but the objects already added stay in the
            // returned array.
            if (cursor != null && cursor.moveToFirst()) {
                try {
                    while (!cursor.isAfterLast()) {
                        // getColumnIndexOrThrow makes a missing column throw, which the outer
                        // catch turns into whatever has been collected so far.
                        String appId = cursor.getString(cursor.getColumnIndexOrThrow("app_id"));
                        String appStatus = BootLoader.isApplicationInstalled(appId);
                        String appVersion = cursor.getString(cursor.getColumnIndexOrThrow("app_version"));
                        JSONObject object = new JSONObject();
                        object.put("tpa_id", appId);
                        object.put("status", appStatus);
                        object.put("ver", appVersion);
                        tpaArray.put(object);
                        cursor.moveToNext();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            // The database is closed after reading, just as the insert methods close it after
            // writing.
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tpaArray;
    }

    @SuppressLint("Range")
    public static JSONArray getiOSAllTPADetailsFromDB() {
        JSONArray tpaArray = new JSONArray();
        try {
            ContentValues values = new ContentValues();
            SQLiteDatabase database = DBHelper.getInstance(BootLoader.getContext()).getWritableDatabase();
            Cursor cursor = database.query("IOS_TPA_INFO",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                try {
                    while (!cursor.isAfterLast()) {
                        JSONObject object = new JSONObject();
                        // The JSON key "protocol string" contains a space while the column is
                        // protocol_string. The key must match the one insertiOSTPADetailsTODB
                        // reads from its input.
                        object.put("protocol string",
                                cursor.getString(cursor.getColumnIndex("protocol_string")));
                        object.put("bundle_id",
                                cursor.getString(cursor.getColumnIndex("bundle_id")));
                        object.put("bundle_seed_id",
                                cursor.getString(cursor.getColumnIndex("bundle_seed_id")));
                        object.put("url_schema",
                                cursor.getString(cursor.getColumnIndex("url_schema")));
                        object.put("hu_enable",
                                cursor.getInt(cursor.getColumnIndex("hu_enable")) == 1);
                        object.put("auto_invoke",
                                cursor.getInt(cursor.getColumnIndex("auto_invoke")) == 1);
                        object.put("bt",
                                cursor.getInt(cursor.getColumnIndex("bt")) == 1);
                        object.put("usb",
                                cursor.getInt(cursor.getColumnIndex("usb")) == 1);
                        object.put("wifi",
                                cursor.getInt(cursor.getColumnIndex("wifi")) == 1);
                        object.put("cp",
                                cursor.getInt(cursor.getColumnIndex("cp")) == 1);
                        tpaArray.put(object);
                        cursor.moveToNext();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tpaArray;
    }


    /**
     * Insert vehicle info in DB
     *
     * @param vehicleInfoModelToInsert vehicle info
     * @return true on Success
     */
    public static boolean insertConnectedVehicleTODB(CNVehicleInfoModel vehicleInfoModelToInsert) {
        // A null model returns false without touching storage.
        if (vehicleInfoModelToInsert != null) {
            try {
                ContentValues values = new ContentValues();
                LogUtil.d("VehicleLog", "insertConnectedVehicleToDB : " + vehicleInfoModelToInsert.getLastConnectedTime());
                // The column names here must match the ones getLastConnectedVehicleFromDB reads
                // back.
                values.put("vc", vehicleInfoModelToInsert.getVC());
                values.put("vin", vehicleInfoModelToInsert.getVIN());
                values.put("vehicle_name", vehicleInfoModelToInsert.getVehicleName());
                values.put("vehicle_variant", vehicleInfoModelToInsert.getVehicleVariant());
                values.put("fuel_type", vehicleInfoModelToInsert.getVehicleFuelType());
                values.put("last_connected_time", vehicleInfoModelToInsert.getLastConnectedTime());
                values.put("vehicle_connected_or_configured", vehicleInfoModelToInsert.getConnectedOrConfigured());
                values.put("isLegacyConnected", vehicleInfoModelToInsert.getIsLegacyInfotainmentVersion());
                values.put("last_known_odometer", vehicleInfoModelToInsert.getLastKnownOdometer());
                values.put("last_known_fuel_level", vehicleInfoModelToInsert.getLastKnownFuelLevel());
                values.put("last_known_tripA", vehicleInfoModelToInsert.getLastKnownTripA());
                values.put("last_known_tripB", vehicleInfoModelToInsert.getLastKnownTripB());
                values.put("last_known_dte", vehicleInfoModelToInsert.getLastKnownDTE());
                values.put("last_known_service_due", vehicleInfoModelToInsert.getLastKnownServiceDue());
                values.put("last_known_lat", vehicleInfoModelToInsert.getLastKnownLatitude());
                values.put("last_known_long", vehicleInfoModelToInsert.getLastKnownLongitude());

                // Rows are matched by vc. An existing row with the same vc is updated in place;
                // otherwise the table is emptied first, so storage never holds more than one
                // vehicle.
                String selection = "vc=? ";
                String[] selectionArgs = new String[]{vehicleInfoModelToInsert.getVC()};
                Cursor cursor = BootLoader.getContext().getContentResolver().query(DBContract.getUriVehicleDetail(), null, selection, selectionArgs, null);

                // A count above zero means this vc is already stored. A null cursor takes the
                // delete-and-insert path.
                if (cursor != null && cursor.getCount() > 0) {
                    BootLoader.getContext().getContentResolver().update(DBContract.getUriVehicleDetail(), values, selection, selectionArgs);
                } else {
                    // Only one vehicle is kept, so clear the table before inserting a new one
                    BootLoader.getContext().getContentResolver().delete(DBContract.getUriVehicleDetail(), null, null);
                    BootLoader.getContext().getContentResolver().insert(DBContract.getUriVehicleDetail(), values);
                    LogUtil.v(TAG, "Last Connected vehicle added successfully ");

                }
                if (cursor != null) {
                    cursor.close();
                }

                // Reloads the cache from storage, so the next getLastConnectedVehicle returns the
                // row as stored rather than the caller's model object.
                setLastConnectedVehicleModel();

                // Any exception from the content resolver or the model getters lands in the catch
                // and yields false.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Inset TPA details to DB
     *
     * @param CNTPADetailsArray TPA details array
     * @return always true
     */
    public static boolean insertTPADetailsTODB(JsonArray CNTPADetailsArray) {
        LogUtil.d(TAG, "TPA :: " + CNTPADetailsArray.size());
        // One ContentValues object is reused for every element. All five keys are put again on
        // each pass, so nothing from an earlier element reaches a later insert.
        ContentValues values = new ContentValues();
        SQLiteDatabase sqLiteDatabase = DBHelper.getInstance(BootLoader.getContext()).getWritableDatabase();
        // TPA_INFO is emptied first, so after the loop the table holds only the elements of this
        // array: each call replaces the whole list instead of merging.
        sqLiteDatabase.delete("TPA_INFO", null, null);
        for (int i = 0, size = CNTPADetailsArray.size(); i < size; i++) {
            try {
                // An element that is not an object, or that lacks any of the five keys, throws
                // inside the try and is skipped; the remaining elements are still inserted.
                JsonObject cnTpaObject = CNTPADetailsArray.get(i).getAsJsonObject();
                // Input keys differ from column names: app_nm goes to app_name, app_ver to
                // app_version, license_key to licence and proto_str to proto_string.
                values.put("app_id", cnTpaObject.get("app_id").getAsString());
                values.put("app_name", cnTpaObject.get("app_nm").getAsString());
                values.put("app_version", cnTpaObject.get("app_ver").getAsString());
                values.put("licence", cnTpaObject.get("license_key").getAsString());
                values.put("proto_string", cnTpaObject.get("proto_str").getAsString());
                String selection = "app_id=?";
                String[] selectionArgs = new String[]{String.valueOf(cnTpaObject.get("app_id").getAsString())};
                sqLiteDatabase.query("TPA_INFO", null, selection, selectionArgs, null, null, null).close();

                sqLiteDatabase.insert("TPA_INFO", null, values);
                LogUtil.v(TAG, "TPA details inserted successfully ");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The list is sent on only after the database is closed, and only while a session is
        // connected; otherwise nothing is pushed from here.
        sqLiteDatabase.close();
        if (ConnectionManager.getConnectNextSessionConnectionStatus()) {
            Framework.sendCNTPAList();
        }

        return true;
    }

    /**
     * <b>Insert iOS TPA details to DB.</b>
     *
     * @param CNIOSTPADetailsArray Array of iOS TPA details.
     * @return always <b>true</b>
     */
    public static boolean insertiOSTPADetailsTODB(JsonArray CNIOSTPADetailsArray) {
        ContentValues values = new ContentValues();
        // Unlike insertTPADetailsTODB, this method does not clear its table first. Rows missing
        // from the new array therefore stay stored.
        SQLiteDatabase sqLiteDatabase = DBHelper.getInstance(BootLoader.getContext()).getWritableDatabase();
        for (int i = 0, size = CNIOSTPADetailsArray.size(); i < size; i++) {
            try {
                JsonObject iosTpaObject = CNIOSTPADetailsArray.get(i).getAsJsonObject();
                // A missing key makes get return null, so the call throws and the whole element is
                // skipped by the catch below.
                values.put("protocol_string", iosTpaObject.get("protocol string").getAsString());
                values.put("bundle_id", iosTpaObject.get("bundle_id").getAsString());
                values.put("bundle_seed_id", iosTpaObject.get("bundle_seed_id").getAsString());
                values.put("url_schema", iosTpaObject.get("url_schema").getAsString());
                // Booleans are stored as 1 or 0; getiOSAllTPADetailsFromDB turns them back with a
                // comparison to 1.
                values.put("hu_enable", iosTpaObject.get("hu_enable").getAsBoolean() ? 1 : 0);
                values.put("auto_invoke", iosTpaObject.get("auto_invoke").getAsBoolean() ? 1 : 0);
                values.put("bt", iosTpaObject.get("bt").getAsBoolean() ? 1 : 0);
                values.put("usb", iosTpaObject.get("usb").getAsBoolean() ? 1 : 0);
                values.put("wifi", iosTpaObject.get("wifi").getAsBoolean() ? 1 : 0);
                values.put("cp", iosTpaObject.get("cp").getAsBoolean() ? 1 : 0);
                // Each element is upserted by the pair of protocol string and bundle id. For
                // example, a second element with the same pair overwrites the first one's flags
                // instead of adding a row.
                String selection = "protocol_string=? and bundle_id=?";
                String[] selectionArgs = new String[]{String.valueOf(iosTpaObject.get("protocol string").getAsString()),
                        String.valueOf(iosTpaObject.get("bundle_id").getAsString())};
                Cursor cursor = sqLiteDatabase.query("IOS_TPA_INFO", null, selection, selectionArgs, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    sqLiteDatabase.update("IOS_TPA_INFO", values, selection, selectionArgs);
                    LogUtil.v(TAG, "IOS TPA details updated successfully ");
                } else {
                    sqLiteDatabase.insert("IOS_TPA_INFO", null, values);
                    LogUtil.v(TAG, "IOS TPA details inserted successfully ");
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The protocol-string heartbeat call runs only when a session is connected, and only after
        // all elements have been written and the database closed.
        sqLiteDatabase.close();
        if (ConnectionManager.getConnectNextSessionConnectionStatus()) {
            HeartBeatManager.cnGetProtocolString();
        }

        return true;
    }

    /**
     * Populate the last connected vehicle model from the DB
     */
    public static void setLastConnectedVehicleModel() {
        // Replaces the cache with a fresh read, which is null when the table is empty or the read
        // fails.
        mVehicleInfoModel = getLastConnectedVehicleFromDB();
    }
}
