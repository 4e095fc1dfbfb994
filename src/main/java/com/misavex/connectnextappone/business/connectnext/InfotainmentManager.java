/*
 * Stores and reads rows of the SQLite table InfotainmentDB, which are identified by the pair of
 * hardware part number and supplier. The add method first looks the pair up with the get method,
 * then updates the matching row or inserts a new one. Both methods go through DBHandler and close
 * the database they open. The singleton keeps no state.
 */
package com.misavex.connectnextappone.business.connectnext;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.connectnext.models.InfotainmentModel;
import com.misavex.connectnextappone.utils.database.DBHandler;

public class InfotainmentManager {

    private static final String TAG = "InfotainmentManager";
    private static InfotainmentManager infotainmentManager = null;

    /**
     * private constructor of InfotainmentManager
     */
    private InfotainmentManager() {

    }

    /**
     * getting instance for InfotainmentManager
     *
     * @return
     */
    public static InfotainmentManager getInstance() {
        if (infotainmentManager == null) {
            infotainmentManager = new InfotainmentManager();
        }
        return infotainmentManager;
    }

    /**
     * add or update Infotainment details to DB
     *
     * @param context
     * @param infotainmentModel
     * @return
     */
    public boolean addUpdateUserDetailsTODB(Context context, InfotainmentModel infotainmentModel) {
        // Declared outside the try so that the finally block can close whichever writable handle
        // was opened.
        SQLiteDatabase db = null;
        boolean isInsertORDeleted = false;
        try {
            // No ID is put into the values, so an insert leaves the ID to the database and an
            // update leaves the existing ID unchanged.
            ContentValues values = new ContentValues();
            values.put("HardwarePartNumber", infotainmentModel.getHardwarePartNumber());
            values.put("Supplier", infotainmentModel.getSupplier());
            values.put("InfotainmentCertFilePath", infotainmentModel.getInfotainmentCertFilePath());

            // The lookup opens and closes its own readable handle before the writable one is
            // opened. Because it also returns null on any error, a failed lookup falls through to
            // the insert branch.
            InfotainmentModel infotainmentModelExists = getInfotainmentDetailsFromDB(context, infotainmentModel.getHardwarePartNumber(), infotainmentModel.getSupplier());
            if (infotainmentModelExists != null) {
                //update the data
                db = DBHandler.getInstance(context).getWritableDatabase();

                // Matches on both key columns, so a row with the same part number but a different
                // supplier is not touched.
                long status = db.update("InfotainmentDB", values,
                        "HardwarePartNumber=? and Supplier =?",
                        new String[]{infotainmentModel.getHardwarePartNumber(), infotainmentModel.getSupplier()});
                LogUtil.v(TAG, "InfotainmentModel update status::" + status);
            } else {
                //insert the data
                db = DBHandler.getInstance(context).getWritableDatabase();
                long status = db.insert("InfotainmentDB", null, values);

                LogUtil.v(TAG, "InfotainmentModel insertion status::" + status);
            }
            // Set after either branch whatever the row count or insert status, since
            // SQLiteDatabase.insert reports errors by returning -1 rather than throwing. Only a
            // thrown exception leaves this false.
            isInsertORDeleted = true;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                }
            }
        }
        return isInsertORDeleted;
    }

    /**
     * get Infotainment Details from DB
     *
     * @param context
     * @param hardwarePartNumber
     * @param supplier
     * @return
     */
    public InfotainmentModel getInfotainmentDetailsFromDB(Context context, String hardwarePartNumber, String supplier) {
        InfotainmentModel infotainmentModel = null;
        try {
            SQLiteDatabase db = DBHandler.getInstance(context).getReadableDatabase();

            //here getting only single record ..so we passing only cursor is first
            Cursor cursor = db.rawQuery("SELECT  * FROM InfotainmentDB"
                    + " WHERE HardwarePartNumber=?"
                    + " AND Supplier=?", new String[]{hardwarePartNumber, supplier});
            // Only the first matching row is read; if duplicate rows exist, the others are
            // ignored.
            if (cursor.moveToFirst()) {
                infotainmentModel = new InfotainmentModel();
                // getColumnIndex gives -1 for a missing column; the read that follows then throws,
                // and the catch below turns that into a null result.
                infotainmentModel.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                infotainmentModel.setHardwarePartNumber(cursor.getString(cursor.getColumnIndex("HardwarePartNumber")));
                infotainmentModel.setSupplier(cursor.getString(cursor.getColumnIndex("Supplier")));
                infotainmentModel.setInfotainmentCertFilePath(cursor.getString(cursor.getColumnIndex("InfotainmentCertFilePath")));
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            // An error therefore looks the same to the caller as "no such record".
            infotainmentModel = null;
        }

        return infotainmentModel;
    }
}
