/*
 * Fetches two signal lists from the app framework server, stores them in local tables and reads
 * them back. Each fetch first gets an OAuth token from CNUserManager and sends no request when the
 * token is empty. When a response arrives, the body is read into a string and passed to the
 * matching store method. Both tables are keyed by protocol version: COMPATIBLE_SIGNAL holds one
 * packed compatible-signal config per version, and SIGNAL_MASTER holds one master list per
 * version. getCompatibleSignalByVC reads the stored config for a version and picks the signal
 * index list for one VC code.
 */
package com.misavex.connectnext.oauth;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnext.BootLoader;
import com.misavex.connectnext.HTTP.AppApiService.AppAPIClient;
import com.misavex.connectnext.HTTP.AppApiService.VISApiService;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.localstorage.DBHelper;
import com.misavex.connectnext.utils.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CNVISManager {

    private static final String TAG = CNVISManager.class.getSimpleName();

    /**
     * Shared instance, created lazily by getInstance. The read helpers below are static and do not
     * use it.
     */
    private static CNVISManager visManager;

    private CNVISManager() {
    }

    public static CNVISManager getInstance() {
        if (visManager == null) {
            visManager = new CNVISManager();
        }
        return visManager;
    }

    /** <b>Server call for getting VIS compatible signal list.</b>
     *
     * @param CNVCF_CODE VC-F code.
     */
    public void getVISCompatibleSignalList(final String CNVCF_CODE) {
        try {
            // If getting the token throws, the token stays null and the empty check below skips
            // the request.
            String strOAuthToken = null;
            try {
                strOAuthToken = CNUserManager.getInstance().getAuthToken(null);
            } catch (ConnectNextException e) {
                e.getErrorCode();
            }
            if (!TextUtils.isEmpty(strOAuthToken)) {
                VISApiService apiService = AppAPIClient.getClient(EnvironmentConfiguration.getInstance().getAppBaseFrameworkUrl()).create(VISApiService.class);
                HashMap<String, String> queryParams = new HashMap<>();
                // A null or empty code is sent as an empty VC parameter instead of being left out.
                queryParams.put("VC", TextUtils.isEmpty(CNVCF_CODE) ? "" : CNVCF_CODE);
                // The request runs asynchronously, so this method returns before anything is
                // stored; storage happens later in the callback.
                apiService.getVISCompitableSignalList(strOAuthToken, queryParams).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LogUtil.i(TAG, response.message());
                        // Retrofit gives a body only for successful responses, so an error reply
                        // stores nothing.
                        if (response.body() != null) {
                            String strContentString = convertStreamToString(response.body().byteStream());
                            // The boolean result is not checked, so a parse failure leaves only a
                            // log entry.
                            addUpdateCompatibleSignalToDB(strContentString);
                        }
                        LogUtil.v(TAG, "Response::" + null);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On failure the message is only logged; nothing is retried or stored.
                        LogUtil.i(TAG, t.getMessage());
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * <b>Add or Update compatible signals to DB.</b>
     *
     * @param strCompatibleSignalList Compatible signals for Vehicle.
     * @return <b>false</b> if the JSON could not be parsed, otherwise <b>true</b>.
     */
    public boolean addUpdateCompatibleSignalToDB(String strCompatibleSignalList) {
        // Expects a string of the form {"data":{"config":[...]}}, where each config entry has
        // proto_ver, config_ver, supp_sig and signals. For each entry, the supp_sig and signals
        // arrays are packed into one JSON object string in the supp_sig column, which
        // getCompatibleSignalByVC later splits again.
        try {
            ContentValues values = new ContentValues();
            JSONObject dataObject = new JSONObject(strCompatibleSignalList).getJSONObject("data");
            JSONArray configArray = dataObject.getJSONArray("config");
            for (int i = 0, size = configArray.length(); i < size; i++) {
                JSONObject jsonObject = configArray.getJSONObject(i);
                JSONArray protoVerArray = jsonObject.getJSONArray("supp_sig");
                JSONObject protoVerObject = new JSONObject();
                JSONArray sigArray = jsonObject.getJSONArray("signals");
                protoVerObject.put("supp_sig", protoVerArray);
                protoVerObject.put("signals", sigArray);
                values.put("proto_ver", jsonObject.getString("proto_ver"));
                values.put("config_ver", jsonObject.getString("config_ver"));
                values.put("supp_sig", protoVerObject.toString());
                // The database is opened, and closed at the end of the loop body, once per config
                // entry.
                SQLiteDatabase sqLiteDatabase = DBHelper.getInstance(BootLoader.getContext()).getWritableDatabase();
                String selection = "proto_ver=?";
                String[] selectionArgs = new String[]{jsonObject.getString("proto_ver")};
                // Only the row count matters here: an existing row for this proto_ver is updated,
                // otherwise a new one is inserted, so each protocol version keeps a single row.
                Cursor cursor = sqLiteDatabase.query("COMPATIBLE_SIGNAL", new String[]{"config_ver"}, selection, selectionArgs, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    sqLiteDatabase.update("COMPATIBLE_SIGNAL", values, selection, selectionArgs);
                    LogUtil.v(TAG, "Supported Signal Updated successfully :" + cursor.toString());
                } else {
                    sqLiteDatabase.insert("COMPATIBLE_SIGNAL", null, values);
                    LogUtil.v(TAG, "Supported Signal inserted successfully ");
                }
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteDatabase.close();
            }
        } catch (JSONException ex) {
            // On a parse error false is returned, but rows already written for earlier config
            // entries stay stored.
            LogUtil.printStackTrace(ex);
            return false;
        } catch (Exception ex) {
        }
        return true;
    }

    /**
     * <b>Server call for getting VIS Master Signal list.</b>
     */
    public void getVISSignalMasterList() {
        try {
            String strOAuthToken = null;
            try {
                strOAuthToken = CNUserManager.getInstance().getAuthToken(null);
            } catch (ConnectNextException e) {
                e.getErrorCode();
            }
            // As in getVISCompatibleSignalList, an empty or failed token means no request is sent.
            if (!TextUtils.isEmpty(strOAuthToken)) {
                AppAPIClient.getClient(EnvironmentConfiguration.getInstance().getAppBaseFrameworkUrl()).create(VISApiService.class).getVISMasterSignalList(strOAuthToken).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() != null) {
                            String strMasterSignalList = convertStreamToString(response.body().byteStream());
                            // The body is stored the same way as the compatible list, and the
                            // boolean result is ignored.
                            addUpdateSignalMasterTODB(strMasterSignalList);
                        }
                        LogUtil.v(TAG, "Response::" + null);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtil.i(TAG, t.getMessage());
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * <b>Add or Update VIS Master Signal list to DB.</b>
     *
     * @param strVISMasterList VIS Master Signal list in string format.
     * @return <b>true</b> on success, otherwise <b>false</b>
     */
    public boolean addUpdateSignalMasterTODB(String strVISMasterList) {
        // Expects data with proto_ver, config_ver and a sig_master array. The array is wrapped
        // back into an object under the key sig_master before storage, so readers parse the column
        // as an object, not as a bare array.
        try {
            ContentValues values = new ContentValues();
            JSONObject dataObject = new JSONObject(strVISMasterList).getJSONObject("data");
            JSONArray sigMasterArray = dataObject.getJSONArray("sig_master");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sig_master", sigMasterArray);
            values.put("proto_ver", dataObject.getString("proto_ver"));
            values.put("config_ver", dataObject.getString("config_ver"));
            values.put("sig_master", jsonObject.toString());
            SQLiteDatabase sqLiteDatabase = DBHelper.getInstance(BootLoader.getContext()).getWritableDatabase();
            String selection = "proto_ver=?";
            String[] selectionArgs = new String[]{dataObject.getString("proto_ver")};
            // Upserts by proto_ver, so each protocol version keeps one master row.
            Cursor cursor = sqLiteDatabase.query("SIGNAL_MASTER", null, selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                sqLiteDatabase.update("SIGNAL_MASTER", values, selection, selectionArgs);
                LogUtil.v(TAG, "Signal Master updated successfully ");
            } else {
                sqLiteDatabase.insert("SIGNAL_MASTER", null, values);
                LogUtil.v(TAG, "Signal Master inserted successfully ");
            }
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
            return true;
        } catch (JSONException ex) {
            LogUtil.printStackTrace(ex);
            return false;
        }
    }

    /**
     * <b>Retrieve SignalMaster details from DB.</b>
     *
     * @return The signal master cursor, or null on error.
     */
    public Cursor getSignalMasterDetailsFromDB() {
        // Returns an open cursor that the caller must close. The empty column array makes the
        // query select all columns.
        try {
            SQLiteDatabase sqLiteDatabase = DBHelper.getInstance(BootLoader.getContext()).getReadableDatabase();
            Cursor cursorSignalMaster = sqLiteDatabase.query("SIGNAL_MASTER", new String[]{}, null, null, null, null, null);
            // When the table is empty the cursor stays before the first row, so callers must check
            // its count before reading.
            if (cursorSignalMaster.getCount() > 0) {
                cursorSignalMaster.moveToFirst();
            }
            return cursorSignalMaster;
        } catch (Exception ex) {
            LogUtil.printStackTrace(ex);
        }
        return null;
    }

    /**
     * <b>Method for get the compatible signal from DB.</b>
     *
     * @param PROTOCOLREVISION Protocol revision.
     * @return Stored compatible signal JSON, or an empty string if none.
     */
    private static String getCompatibleSignal(String PROTOCOLREVISION) {
        // Returns the supp_sig column of the first row for the given protocol version, which holds
        // the packed object written by addUpdateCompatibleSignalToDB. It returns an empty string
        // when no row matches or the query fails.
        String configVersion = "";
        try {
            SQLiteDatabase sqLiteDatabase = DBHelper.getInstance(BootLoader.getContext()).getReadableDatabase();
            String tableName = "COMPATIBLE_SIGNAL";
            String[] columns = new String[]{"supp_sig"};
            String selection = "proto_ver=?";
            String[] selectionArgs = new String[]{PROTOCOLREVISION};
            Cursor cursorSignal = sqLiteDatabase.query(tableName, columns, selection, selectionArgs, null, null, null);
            // moveToNext from the cursor's starting position lands on the first row.
            if (cursorSignal != null && cursorSignal.getCount() > 0 && cursorSignal.moveToNext()) {
                configVersion = cursorSignal.getString(0);
            }
            if (cursorSignal != null) {
                cursorSignal.close();
            }
            sqLiteDatabase.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return configVersion;
    }

    /**
     * <b>Method for getting compatible signals w.r.t vc code.</b>
     *
     * @param PROTOCOLREVISION Protocol revision.
     * @param vcCode           VC-F code.
     * @return Integer array of compatible signal index list.
     */
    public static int[] getCompatibleSignalByVC(String PROTOCOLREVISION, String vcCode) {
        // Example: if the stored JSON is
        // {"supp_sig":[{"VC":"A1","sig_index":1}],"signals":[{"sig":[3]},{"sig":[5,9]}]}, then
        // vcCode "a1" matches without regard to case, sig_index 1 selects the second signals
        // entry, and the result is [5, 9].
        String compatibleSignalJSONString = "";
        // Stays null when nothing is stored for the version, when no VC entry matches, or when
        // parsing fails, so callers must handle a null array.
        int[] compatibleSignalByVCArray = null;
        compatibleSignalJSONString = getCompatibleSignal(PROTOCOLREVISION);
        LogUtil.d(TAG, "Signal JSON: " + compatibleSignalJSONString);

        try {
            if (!compatibleSignalJSONString.isEmpty()) {
                JSONObject jsonSignalObj = new JSONObject(compatibleSignalJSONString);
                JSONArray jsonSupportedSignalArray = jsonSignalObj.getJSONArray("supp_sig");
                JSONArray jsonSignalArray = jsonSignalObj.getJSONArray("signals");

                for (int i = 0; i < jsonSupportedSignalArray.length(); i++) {
                    JSONObject suppSignalObj = jsonSupportedSignalArray.getJSONObject(i);

                    // The first matching VC entry wins because of the break below; later
                    // duplicates are ignored.
                    if (vcCode.equalsIgnoreCase(suppSignalObj.getString("VC"))) {
                        // sig_index is a position in the signals array, not a signal id; an index
                        // out of range throws and leaves the result null.
                        JSONObject jsonObject = jsonSignalArray.getJSONObject(suppSignalObj.getInt("sig_index"));
                        JSONArray jsonSigArr = jsonObject.getJSONArray("sig");
                        compatibleSignalByVCArray = new int[jsonSigArr.length()];

                        for (int k = 0; k < jsonSigArr.length(); k++) {
                            // optInt turns entries that are neither numbers nor numeric strings
                            // into 0.
                            compatibleSignalByVCArray[k] = jsonSigArr.optInt(k);
                        }
                        break;
                    }
                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return compatibleSignalByVCArray;
    }

    /**
     * <b>Method for convert stream to string.</b>
     *
     * @param is InputStream type of data to convert into string.
     * @return The stream content, each line followed by a newline.
     */
    private String convertStreamToString(InputStream is) {
        // Every line, including the last, gets a trailing '\n' and original line endings are not
        // kept: for example, "a\r\nb" becomes "a\nb\n". An empty stream gives an empty string.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            // If a read fails, the lines read before the error are still returned.
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed in finally, so it is released whether or not reading
                // succeeds.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
