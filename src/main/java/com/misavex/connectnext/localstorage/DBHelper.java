/*
 * Creates and opens the SQLite file "connectnextappone", which holds the discovery, app info,
 * infotainment, signal and third-party-app tables named in DBContract. Callers obtain one shared
 * helper through getInstance. SQLiteOpenHelper calls onCreate the first time the file is opened,
 * and onCreate then runs one CREATE TABLE IF NOT EXISTS statement per table, in the order written.
 * onCreate runs only when the file does not exist yet and onUpgrade is empty, so editing these
 * statements affects only newly created files.
 */
package com.misavex.connectnext.localstorage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.misavex.connectnext.localstorage.DBContract.APP_INFO;
import com.misavex.connectnext.localstorage.DBContract.COMPATIBLE_SIGNAL;
import com.misavex.connectnext.localstorage.DBContract.DISCOVERY;
import com.misavex.connectnext.localstorage.DBContract.INFOTAINMENT;
import com.misavex.connectnext.localstorage.DBContract.IOS_TPA_INFO;
import com.misavex.connectnext.localstorage.DBContract.SIGNAL_MASTER;
import com.misavex.connectnext.localstorage.DBContract.TPA_INFO;

public class DBHelper extends SQLiteOpenHelper {
	
	/**
	 * Passed to SQLiteOpenHelper; when a stored file has a lower version than this, the framework
	 * calls onUpgrade on that file instead of onCreate.
	 */
	private static final int DATABASE_VERSION = 1;   
	/**
	 * Holds the instance handed out by getInstance; it stays null until the first call.
	 */
	private static DBHelper singleton = null;
	private static final String DATABASE_NAME = "connectnextappone";

	private DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * The first call builds the helper from the given context; every later call returns that same
	 * object and ignores its context argument.
	 */
	public static DBHelper getInstance(Context context){
		if(singleton == null){
			singleton = new DBHelper(context);
		}
		return singleton;
	}
	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// DISCOVERY uses INTEGER PRIMARY KEY without AUTOINCREMENT, unlike the other tables, so
		// SQLite may reuse the rowid of a deleted highest row. The "_id" name matches
		// BaseColumns._ID.
		String discoverySql = "CREATE TABLE IF NOT EXISTS "+DISCOVERY.TABLE_NAME
				+"(_id INTEGER PRIMARY KEY, "
				+DISCOVERY.COL_DISPLAY+" VARCHAR(255),"
				+DISCOVERY.COL_16RPART_NO+" VARCHAR(255),"
				+DISCOVERY.COL_VERSION_DETAIL+" VARCHAR(255),"
				+DISCOVERY.COL_COMPATIBILITY_SUPPORT+" VARCHAR(255),"
				+DISCOVERY.COL_UNIQUE_NO+" VARCHAR(255),"
				+DISCOVERY.COL_HU_DETAILS+" VARCHAR(255),"
				+DISCOVERY.COL_HMI_DETAILS+" VARCHAR(255),"
				+DISCOVERY.COL_W3W_DETAILS+" VARCHAR(255),"
				+DISCOVERY.COL_DATA_SIZE+" VARCHAR(255),"
				+DISCOVERY.COL_USER_DET+" VARCHAR(255),"
				+DISCOVERY.COL_IOS_APP_DETAIL+" VARCHAR(255),"
				+DISCOVERY.COL_DP_DETAILS+" VARCHAR(255),"
				+DISCOVERY.COL_UPDATE_MANAGER_DETAILS+" VARCHAR(255)"
				+");";
		
		db.execSQL(discoverySql);
		
		// A single uuid column next to the autoincrement key.
		String appinfoTableSql = "CREATE TABLE IF NOT EXISTS "+APP_INFO.TABLE_NAME+
				"(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+APP_INFO.COL_APP_UUID+" VARCHAR(255)"
				+");";
		db.execSQL(appinfoTableSql);
		
		String infotainmentTableSql = "CREATE TABLE IF NOT EXISTS "+INFOTAINMENT.TABLE_NAME+
				 "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				 +INFOTAINMENT.COL_HARDWARE_PART_NO+" VARCHAR(255),"
				 +INFOTAINMENT.COL_INFOTAINMENT_CERT_FILE_PATH+" VARCHAR(255),"
				 +INFOTAINMENT.COL_INFOTAINMENT_CERT_FILENAME+" VARCHAR(255),"
				 +INFOTAINMENT.COL_TIMESTAMP+" VARCHAR(255),"
				 +INFOTAINMENT.COL_SUPPLIER+" VARCHAR(255)"
				 +");";
		db.execSQL(infotainmentTableSql);
		
		
	
		// Protocol and config versions are stored as TEXT next to the signal data, and
		// COMPATIBLE_SIGNAL below repeats the same layout.
		String signalMasterSql = "CREATE TABLE IF NOT EXISTS "+SIGNAL_MASTER.TABLE_NAME+
				"(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+SIGNAL_MASTER.COL_PROTO_VER+" TEXT,"
				+SIGNAL_MASTER.COL_CONFIG_VER+" TEXT,"
				+SIGNAL_MASTER.COL_SIG_MASTER+" TEXT"
				+");";
		
		db.execSQL(signalMasterSql);
		
		
		String compatibleSignalTableSql = "CREATE TABLE IF NOT EXISTS "+COMPATIBLE_SIGNAL.TABLE_NAME+
				"(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+COMPATIBLE_SIGNAL.COL_PROTO_VER+" TEXT,"
				+COMPATIBLE_SIGNAL.COL_CONFIG_VER+" TEXT,"
				+COMPATIBLE_SIGNAL.COL_SUPP_SIG+" TEXT"
				+");";
		
		db.execSQL(compatibleSignalTableSql);
		
		
		String tpaInfoTableSql = "CREATE TABLE IF NOT EXISTS "+TPA_INFO.TABLE_NAME+
				 "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				 +TPA_INFO.COL_APP_ID+" VARCHAR(255),"
				 +TPA_INFO.COL_APP_NAME+" VARCHAR(255),"
				 +TPA_INFO.COL_APP_VERSION+" VARCHAR(255),"
				 +TPA_INFO.COL_LICENCE+" VARCHAR(255),"
				 +TPA_INFO.COL_PROTO_STRING+" VARCHAR(255)"
				 +");";
		
		db.execSQL(tpaInfoTableSql);
		
		
		// The connection and invocation flags are INTEGER columns, so SQLite stores them as whole
		// numbers rather than strings.
		String iosTPAInfoTableSql = "CREATE TABLE IF NOT EXISTS "+IOS_TPA_INFO.TABLE_NAME
				 +"(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				 +IOS_TPA_INFO.COL_PROTO_STRING+" VARCHAR(255),"
				 +IOS_TPA_INFO.COL_BUNDLE_ID+" VARCHAR(255),"
				 +IOS_TPA_INFO.COL_BUNDLE_SEED_ID+" VARCHAR(255),"
				 +IOS_TPA_INFO.COL_URL_SCHEMA+" VARCHAR(255),"
				 +IOS_TPA_INFO.COL_AUTO_INVOKE+" INTEGER,"
				 +IOS_TPA_INFO.COL_HU_ENABLE+" INTEGER,"
				 +IOS_TPA_INFO.COL_BT+" INTEGER,"
				 +IOS_TPA_INFO.COL_USB+" INTEGER,"
				 +IOS_TPA_INFO.COL_WiFi+" INTEGER,"
				 +IOS_TPA_INFO.COL_CP+" INTEGER"
				 +");";
		
		db.execSQL(iosTPAInfoTableSql);
	}

	/**
	 * Left empty; with DATABASE_VERSION at 1 the framework has no lower stored version that would
	 * trigger it.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
