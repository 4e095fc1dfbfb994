/*
 * Fetches infotainment certificate details from the app API, keeps them in the local INFOTAINMENT
 * table keyed by hardware part number, and installs each certificate into the key store.
 * getInfotainmentCertDetails sends the request with the user's auth token. Its callback upserts
 * every returned model through addUpdateInfotainmentDetailsTODB and then passes the list to
 * downloadInfotainmentCerts, which downloads the files one after another on a background thread.
 * The getInfotainmentDetailsFromDB overloads read rows back by full record, by part number, by
 * part number and supplier, or all at once. Errors are logged and swallowed, so callers see null,
 * 0 or nothing instead of exceptions.
 */
package com.misavex.connectnext.oauth;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnext.BootLoader;
import com.misavex.connectnext.HTTP.AppApiService.AppAPIClient;
import com.misavex.connectnext.HTTP.AppApiService.InfotainmentApiService;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.localstorage.DBHelper;
import com.misavex.connectnext.oauth.model.CNGetInfotainmentDetailsResponseModel;
import com.misavex.connectnext.oauth.model.CNInfotainmentModel;
import com.misavex.connectnext.security.cryptoservice.KeyGeneration;
import com.misavex.connectnext.utils.CommonUtils;
import com.misavex.connectnext.utils.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

public class CNInfotainmentManager {

    private static final String TAG = CNInfotainmentManager.class.getSimpleName();

    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static CNInfotainmentManager infotainmentManager;

    private CNInfotainmentManager() {
    }

    public static CNInfotainmentManager getInstance() {
        if (infotainmentManager == null) {
            infotainmentManager = new CNInfotainmentManager();
        }
        return infotainmentManager;
    }

    /**
     * Starts the fetch and returns at once; the work happens in the asynchronous callback. If the
     * auth token lookup throws or yields an empty token, no request is sent and nothing is logged.
     */
    public void getInfotainmentCertDetails() {
        try {
            String authToken = null;
            try {
                authToken = CNUserManager.getInstance().getAuthToken(null);
            } catch (ConnectNextException e) {
                // The error code is read and dropped, so authToken stays null and the emptiness
                // check below skips the request.
                e.getErrorCode();
            }
            if (!TextUtils.isEmpty(authToken)) {
                AppAPIClient.getClient(EnvironmentConfiguration.getInstance().getAppBaseFrameworkUrl())
                        .create(InfotainmentApiService.class).getInfotainmentDetails(authToken).enqueue(new Callback<CNGetInfotainmentDetailsResponseModel>() {
                    @Override
                    public void onResponse(Call<CNGetInfotainmentDetailsResponseModel> call, Response<CNGetInfotainmentDetailsResponseModel> response) {
                        LogUtil.i(TAG, response.message());
                        CNGetInfotainmentDetailsResponseModel responseModel = null;
                        // Status 0 is the only one handled. A null body or any other status stores
                        // nothing and logs a null model.
                        if (response.body() != null && response.body().getStatus() == 0) {
                            responseModel = response.body();
                            if(responseModel != null && responseModel.getInfotainmentModels() != null){
                                // Each model is written before any download starts, and every
                                // write opens and closes the database on the callback thread.
                                for (CNInfotainmentModel infotainmentModel : responseModel.getInfotainmentModels()) {
                                    CNInfotainmentManager.getInstance().addUpdateInfotainmentDetailsTODB(infotainmentModel);
                                }
                                downloadInfotainmentCerts(responseModel.getInfotainmentModels());
                            }
                        }
                        LogUtil.v(TAG, "Response::" + responseModel);
                    }

                    @Override
                    public void onFailure(Call<CNGetInfotainmentDetailsResponseModel> call, Throwable t) {
                        // A transport failure is only logged, and no retry is made.
                        LogUtil.i(TAG, t.getMessage());
                    }

                });
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Runs only when the network is up and otherwise just logs. Each call creates a new
     * single-thread executor whose one task walks the list in order and executes each download
     * synchronously, so certificates are fetched one at a time.
     */
    private void downloadInfotainmentCerts(ArrayList<CNInfotainmentModel> infotainmentModels) {
        if (CommonUtils.isNetworkConnected()) {
            ExecutorService certExecutor = Executors.newSingleThreadExecutor();
            certExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (infotainmentModels != null && infotainmentModels.size() > 0) {
                            for (int index = 0; index < infotainmentModels.size(); index++) {
                                try {
                                    // Failures are caught per model, so a bad entry, such as a
                                    // null supplier or a failed download, is logged and the loop
                                    // moves on to the next one.
                                    CNInfotainmentModel infotainmentModel = infotainmentModels.get(index);
                                    // localFileName appears only in the success log. The key store
                                    // entry is named after the lowercased certificate file name
                                    // instead.
                                    String localFileName = infotainmentModel.getSupplier().trim() + "_" + infotainmentModel.getHardwarePartNumber() + ".der";
                                    // Models without a certificate path are skipped without a
                                    // request.
                                    if (!TextUtils.isEmpty(infotainmentModel.getInfotainmentCertFilePath())) {
                                        Call<ResponseBody> certCall = AppAPIClient.getClient(EnvironmentConfiguration.getInstance().getAppBaseFrameworkUrl())
                                                .create(InfotainmentApiService.class).downloadCertificates(infotainmentModel.getInfotainmentCertFilePath());
                                        Response<ResponseBody> response = certCall.execute();
                                        // An unsuccessful HTTP status is ignored silently; only a
                                        // successful response is stored.
                                        if (response != null && response.isSuccessful()) {
                                                //save the certificate to keystore
                                                KeyGeneration.addCertificateToKeyStore(infotainmentModel.getInfotainmentCertFileName().toLowerCase(), response.body().byteStream());
                                                LogUtil.d(TAG,"Write "+localFileName+" successfully.");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            LogUtil.d(TAG, "Infotainment details list is empty");
                        }
                    }catch (Exception e){
                        LogUtil.printStackTrace(e);
                    }
                }
            });
            // shutdown lets the already queued task run to completion and then lets the worker
            // thread exit. It only refuses new tasks.
            certExecutor.shutdown();
        } else {
            LogUtil.d(TAG, "Internet connection not available");
        }
    }

    /**
     * Upserts by hardware part number. If a row exists, its supplier, path, file name and
     * timestamp are overwritten; otherwise a new row is inserted with the part number added. The
     * return value depends on the branch: the count of updated rows (1 for one match), the new row
     * id (-1 if SQLite rejects the insert), or 0 when an exception occurs. The supplier is stored
     * lowercased, which is what the supplier lookup expects.
     */
    public long addUpdateInfotainmentDetailsTODB(CNInfotainmentModel infotainmentModel) {
        long dbId = 0;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("supplier", infotainmentModel.getSupplier().toLowerCase());
            contentValues.put("infotainment_cert_file_path", infotainmentModel.getInfotainmentCertFilePath());
            contentValues.put("infotainment_cert_filename", infotainmentModel.getInfotainmentCertFileName());
            contentValues.put("timestamp", infotainmentModel.getInfotainmentCertTimestamp());
            // The shared DBHelper supplies the writable database used for both the lookup and the
            // write.
            SQLiteDatabase database = DBHelper.getInstance(BootLoader.getContext()).getWritableDatabase();
            CNInfotainmentModel oemInfo = getInfotainmentDetailsFromDB(database, infotainmentModel.getHardwarePartNumber());
            if (oemInfo != null) {
                //Update the record if Entry already exists for that Hardware
                dbId = database.update("INFOTAINMENT", contentValues, "hardware_part_number = ?", new String[]{infotainmentModel.getHardwarePartNumber()});
                LogUtil.v(TAG, "InfotainmentModel updated successfully ");
            } else {
                //Insert new entry if No entry exist in the DB,
                contentValues.put("hardware_part_number", infotainmentModel.getHardwarePartNumber());
                dbId = database.insert("INFOTAINMENT", null, contentValues);
                LogUtil.v(TAG, "InfotainmentModel inserted successfully ");
            }
            // The database is closed after every call, so each upsert opens it again.
            database.close();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return dbId;
    }

    /**
     * Matches a row on part number, certificate file name and timestamp together, so a changed
     * timestamp counts as no match. Returns the first row or null. getColumnIndexOrThrow throws
     * for a missing column, which is caught and also gives null.
     */
    public CNInfotainmentModel getInfotainmentDetailsFromDB(SQLiteDatabase database, CNInfotainmentModel infotainmentModel) {
        CNInfotainmentModel infotainmentModelDB = null;
        try {
            Cursor cursor = database.query("INFOTAINMENT", null, "hardware_part_number=? AND " +
                            "infotainment_cert_filename=? AND " +
                            "timestamp=?",
                    new String[]{infotainmentModel.getHardwarePartNumber(),
                            infotainmentModel.getInfotainmentCertFileName(),
                            infotainmentModel.getInfotainmentCertTimestamp()}, null, null, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    infotainmentModelDB = new CNInfotainmentModel();
                    infotainmentModelDB.setHardwarePartNumber(cursor.getString(cursor.getColumnIndexOrThrow("hardware_part_number")));
                    infotainmentModelDB.setSupplier(cursor.getString(cursor.getColumnIndexOrThrow("supplier")));
                    infotainmentModelDB.setInfotainmentCertTimestamp(cursor.getString(cursor.getColumnIndexOrThrow("timestamp")));
                    infotainmentModelDB.setInfotainmentCertFilePath(cursor.getString(cursor.getColumnIndexOrThrow("infotainment_cert_file_path")));
                    infotainmentModelDB.setInfotainmentCertFileName(cursor.getString(cursor.getColumnIndexOrThrow("infotainment_cert_filename")));
                }
            }
            cursor.close();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
        return infotainmentModelDB;
    }

    /**
     * An empty column array selects every column. The first row matching the part number is
     * returned; no match gives null, and an exception is logged and also gives null.
     */
    @SuppressLint("Range")
    public CNInfotainmentModel getInfotainmentDetailsFromDB(SQLiteDatabase database, String hardwarePartNumber) {
        CNInfotainmentModel infotainmentModelDB = null;
        try {
            Cursor cursor = database.query("INFOTAINMENT", new String[]{}, "hardware_part_number=?",
                    new String[]{hardwarePartNumber}, null, null, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    infotainmentModelDB = new CNInfotainmentModel();
                    infotainmentModelDB.setHardwarePartNumber(cursor.getString(cursor.getColumnIndex("hardware_part_number")));
                    infotainmentModelDB.setSupplier(cursor.getString(cursor.getColumnIndex("supplier")));
                    infotainmentModelDB.setInfotainmentCertTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
                    infotainmentModelDB.setInfotainmentCertFilePath(cursor.getString(cursor.getColumnIndex("infotainment_cert_file_path")));
                    infotainmentModelDB.setInfotainmentCertFileName(cursor.getString(cursor.getColumnIndex("infotainment_cert_filename")));
                }
            }
            cursor.close();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
        return infotainmentModelDB;
    }

    /**
     * Method to get Infotainment details for Supplier & Hardware PN
     */
    @SuppressLint("Range")
    public CNInfotainmentModel getInfotainmentDetailsFromDB(SQLiteDatabase database, String hardwarePartNumber, String supplier) {
        CNInfotainmentModel infotainmentModelDB = null;
        try {
            // The supplier argument is lowercased to match the value stored by the upsert, so
            // "ABC" finds a row saved as "abc". A null supplier throws, is caught, and gives null.
            Cursor cursor = database.query("INFOTAINMENT", new String[]{}, "hardware_part_number=? and " +
                            "supplier=?",
                    new String[]{hardwarePartNumber, supplier.toLowerCase()}, null, null, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    infotainmentModelDB = new CNInfotainmentModel();
                    infotainmentModelDB.setHardwarePartNumber(cursor.getString(cursor.getColumnIndex("hardware_part_number")));
                    infotainmentModelDB.setSupplier(cursor.getString(cursor.getColumnIndex("supplier")));
                    infotainmentModelDB.setInfotainmentCertTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
                    infotainmentModelDB.setInfotainmentCertFilePath(cursor.getString(cursor.getColumnIndex("infotainment_cert_file_path")));
                    infotainmentModelDB.setInfotainmentCertFileName(cursor.getString(cursor.getColumnIndex("infotainment_cert_filename")));
                }
            }
            cursor.close();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
        return infotainmentModelDB;
    }

    /**
     * Reads every row into a list. An empty table gives an empty list and an exception gives null,
     * so callers must handle both.
     */
    @SuppressLint("Range")
    public List<CNInfotainmentModel> getInfotainmentDetailsFromDB(SQLiteDatabase database) {
        CNInfotainmentModel infotainmentModelDB = null;
        List<CNInfotainmentModel> cnInfotainmentModels = new ArrayList<>();
        try {
            Cursor cursor = database.query("INFOTAINMENT", new String[]{}, null,
                    null, null, null, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        infotainmentModelDB = new CNInfotainmentModel();
                        infotainmentModelDB.setHardwarePartNumber(cursor.getString(cursor.getColumnIndex("hardware_part_number")));
                        infotainmentModelDB.setSupplier(cursor.getString(cursor.getColumnIndex("supplier")));
                        infotainmentModelDB.setInfotainmentCertTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
                        infotainmentModelDB.setInfotainmentCertFilePath(cursor.getString(cursor.getColumnIndex("infotainment_cert_file_path")));
                        infotainmentModelDB.setInfotainmentCertFileName(cursor.getString(cursor.getColumnIndex("infotainment_cert_filename")));
                        // Moving the cursor before adding is harmless because the model is already
                        // filled. The loop ends once the cursor passes the last row.
                        cursor.moveToNext();
                        cnInfotainmentModels.add(infotainmentModelDB);
                    }
                }
            }
            cursor.close();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
        return cnInfotainmentModels;
    }

}
