/*
 * Creates the SQLite file "connectnext", which holds the USER_DETAIL and VEHICLE_INFO tables that
 * SharedDBProvider serves through content URIs. As in DBHelper, getInstance hands out one cached
 * instance. SQLiteOpenHelper runs onCreate only when the file does not exist, and onUpgrade is
 * empty, so schema edits reach new files only.
 */
package com.misavex.connectnext.localstorage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.misavex.connectnext.localstorage.DBContract.USER_DETAIL;
import com.misavex.connectnext.localstorage.DBContract.VEHICLE_INFO;

public class SharedDBHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static SharedDBHelper singleton = null;
	private static final String DATABASE_NAME = "connectnext";
	
	private SharedDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * The first call fixes the context used to build the helper; later calls return the cached
	 * object and ignore their argument.
	 */
	public static SharedDBHelper getInstance(Context context){
		if(singleton == null){
			singleton = new SharedDBHelper(context);
		}
		return singleton;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column is VARCHAR(255), but SQLite gives these columns TEXT affinity and does not
		// enforce the length, so longer tokens or image data still store in full.
		String userTableSql = "CREATE TABLE IF NOT EXISTS "+USER_DETAIL.TABLE_NAME+
				"(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+USER_DETAIL.COL_AUTH_TOKEN+" VARCHAR(255),"
				+USER_DETAIL.COL_TOKEN_EXPIRY+" VARCHAR(255),"
				+USER_DETAIL.COL_TOKEN_MODEL+" VARCHAR(255),"
				+USER_DETAIL.COL_IMG_NAME+" VARCHAR(255),"
				+USER_DETAIL.COL_IMG_SIZE+" VARCHAR(255),"
				+USER_DETAIL.COL_IMG_DATA+" VARCHAR(255),"
				+USER_DETAIL.COL_USER_MODEL+" VARCHAR(255)"
				+");";
		db.execSQL(userTableSql);
		
		// The two connection flags are INTEGER columns; the odometer, fuel, trip, range, service
		// and coordinate readings are all kept as text.
		String generalTableSql = "CREATE TABLE IF NOT EXISTS "+VEHICLE_INFO.TABLE_NAME+
				"(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+VEHICLE_INFO.COL_VEHICLE_VIN+" VARCHAR(255),"
				+VEHICLE_INFO.COL_VEHICLE_VC+" VARCHAR(255),"
				+VEHICLE_INFO.COL_VEHICLE_NAME+" VARCHAR(255),"
				+VEHICLE_INFO.COL_VEHICLE_FUEL_TYPE+" VARCHAR(255),"
				+VEHICLE_INFO.COL_LAST_CONNECTED_TIME+" VARCHAR(255),"
				+VEHICLE_INFO.COL_VEHICLE_VARIANT+" VARCHAR(255),"
				+VEHICLE_INFO.COL_CONNECTED_OR_CONFIGURED+" INTEGER,"
				+VEHICLE_INFO.COL_LEGACY_OR_NONLEGACY+" INTEGER,"
				
				+VEHICLE_INFO.COL_LAST_KNOWN_ODOMETER+" VARCHAR(255),"
				+VEHICLE_INFO.COL_LAST_KNOWN_FUEL_LEVEL+" VARCHAR(255),"
				+VEHICLE_INFO.COL_LAST_KNOWN_TRIPA+" VARCHAR(255),"
				+VEHICLE_INFO.COL_LAST_KNOWN_TRIPB+" VARCHAR(255)," 
				+VEHICLE_INFO.COL_LAST_KNOWN_DTE+" VARCHAR(255),"
				+VEHICLE_INFO.COL_LAST_KNOWN_SERVICE_DUE+" VARCHAR(255),"
				+VEHICLE_INFO.COL_LAST_KNOWN_LAT+" VARCHAR(255),"
				+VEHICLE_INFO.COL_LAST_KNOWN_LONG+" VARCHAR(255)"
				+");";
		db.execSQL(generalTableSql);
	}

	/**
	 * Empty, and never reached while DATABASE_VERSION remains 1.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
