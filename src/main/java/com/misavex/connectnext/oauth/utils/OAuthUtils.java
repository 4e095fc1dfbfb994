package com.misavex.connectnext.oauth.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.misavex.connectnext.BootLoader;
import com.misavex.connectnext.localstorage.DBHelper;
import com.misavex.connectnext.oauth.CNInfotainmentManager;
import com.misavex.connectnext.oauth.CNVISManager;
import com.misavex.connectnext.oauth.model.CNInfotainmentModel;

/**
 * This is OAuth Utility class implemented to check for compatible signals, cert file names
 * and for signal master updates.
 */
public class OAuthUtils {
	
	/**
	 * This function checks for compatible signal update and will be triggered
	 * if compatible signal version not available in local database
	 * @param cmpSgnlArray Compatible signal array in JSON.
	 */
	public static void checkForCompatibleSignalUpdate(JsonArray cmpSgnlArray) {
		
		// Stops at the first entry with no stored row. One refresh request serves the whole list,
		// so later entries are not checked. An exception in one entry is printed and the loop goes
		// on to the next. An empty array does nothing.
		for (int i = 0; i < cmpSgnlArray.size(); i++) {
			try {
				JsonObject jsonObject = cmpSgnlArray.get(i).getAsJsonObject();
				final String protocolVersion = jsonObject.get("proto_ver").getAsString();
				final String configVersion = jsonObject.get("config_ver").getAsString();
				
				DBHelper dbHelper = DBHelper.getInstance(BootLoader.getContext());
				SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
				// A row counts only when both proto_ver and config_ver match. Matching only one of
				// them is treated as missing.
				Cursor mCursor = sqLiteDatabase.query("COMPATIBLE_SIGNAL",
						null, 
						"proto_ver=?AND config_ver=?", 
						new String[] { protocolVersion, configVersion },
						null, null, null);
				
				// A null cursor is handled the same as zero rows and triggers the refresh.
				if (mCursor == null || mCursor.getCount() == 0) {
					if (mCursor != null) {
						mCursor.close();
					}
					sqLiteDatabase.close();
					// Get latest compatible signal list.
					CNVISManager.getInstance().getVISCompatibleSignalList(null);
					// Ends the whole method, not just this entry, so each call sends at most one
					// list request.
					return;
				}
				mCursor.close();
				sqLiteDatabase.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * This function checks for signal master update and will be triggered
	 * if signal master version not available in local database
	 * @param signalMasterArray Signal master version array in JSON.
	 */
	public static void checkForSignalMasterUpdate(JsonArray signalMasterArray) {
		
		// Same rule as the compatible signal check: the first entry without a stored row triggers
		// one request and ends the loop.
		for (int i = 0; i < signalMasterArray.size(); i++) {
			try {
				JsonObject jsonObject = signalMasterArray.get(i).getAsJsonObject();
				final String protocolVersion = jsonObject.get("proto_ver").getAsString();
				final String configVersion = jsonObject.get("config_ver").getAsString();
				
				DBHelper dbHelper = DBHelper.getInstance(BootLoader.getContext());
				SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
				Cursor mCursor = sqLiteDatabase.query("SIGNAL_MASTER",
						null, 
						"proto_ver=?AND config_ver=?", 
						new String[] { protocolVersion, configVersion },
						null, null, null);
				
				if (mCursor == null || mCursor.getCount() == 0) {
					if (mCursor != null) {
						mCursor.close();
					}
					sqLiteDatabase.close();
					// Get latest signal master list.
					CNVISManager.getInstance().getVISSignalMasterList();
					return;
				} else if (mCursor != null) {
					mCursor.close();
				}
				sqLiteDatabase.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * This function checks for certificate update and will be triggered
	 * if certificate file name not available in local database
	 * @param certFileArray Certificate file names in JSON.
	 */
	public static void checkForX509CertificateUpdate(JsonArray certFileArray) {
		
		// The first entry with no stored details triggers one certificate request and ends the
		// loop. Failing entries are printed and skipped.
		for (int i = 0; i < certFileArray.size(); i++) {
			try {
				JsonObject jsonObject = certFileArray.get(i).getAsJsonObject();
				CNInfotainmentModel model = new CNInfotainmentModel();
				model.setHardwarePartNumber(jsonObject.get("hw_part_no").getAsString());
				model.setInfotainmentCertFileName(jsonObject.get("cert_fn").getAsString());
				model.setInfotainmentCertTimestamp(jsonObject.get("timestamp").getAsString());
				
				DBHelper dbHelper = DBHelper.getInstance(BootLoader.getContext());
				SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
				model = CNInfotainmentManager.getInstance()
						.getInfotainmentDetailsFromDB(sqLiteDatabase, model);
				
				// A null result from the lookup is taken as no stored entry for this part number
				// and file name.
				if (model == null) {
					// Get latest cert file name.
					sqLiteDatabase.close();
					CNInfotainmentManager.getInstance().getInfotainmentCertDetails();
					return;
				}
				sqLiteDatabase.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * This function gives the certificate file name
	 * @param hardwarePartNumber Hardware part number.
	 * @param supplierName Supplier name.
	 */
	public static String getCertificateFileName(String hardwarePartNumber, String supplierName) {
		// Returns an empty string, never null, when the cursor is null or no row matches.
		String certFileName = "";
		
		DBHelper dbHelper = DBHelper.getInstance(BootLoader.getContext());
		SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
		Cursor mCursor = sqLiteDatabase.query("INFOTAINMENT",
				new String[] { "infotainment_cert_filename" }, 
				"hardware_part_number=? AND supplier=?", 
				new String[] { hardwarePartNumber, supplierName },
				null, null, null);
		if (mCursor != null && mCursor.getCount() > 0) {
			// If several rows match part number and supplier, only the first one's file name is
			// used.
			if (mCursor.moveToNext()) {
				certFileName = mCursor.getString(0);
			}
		}
		if (mCursor != null) {
			mCursor.close();
		}
		sqLiteDatabase.close();
		
		return certFileName;
	}
}
