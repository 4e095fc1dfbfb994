/*
 * Defines the table and column names, MIME types and URI match codes shared by the two SQLite
 * helpers and the content provider. Each nested interface names one table, and its constants are
 * concatenated into the CREATE TABLE strings in DBHelper or SharedDBHelper. USER_DETAIL and
 * VEHICLE_INFO also supply the paths that SharedDBProvider registers with its UriMatcher against
 * the integer codes declared here. The two URI builders append those same table names to the base
 * URI, so a renamed table changes the schema and the provider paths together.
 */
package com.misavex.connectnext.localstorage;

import android.net.Uri;
import android.provider.BaseColumns;

public class DBContract implements BaseColumns {
	
	
	/**
	 * AUTHORITY is declared further down, but it is a compile-time String constant and is inlined
	 * here, so the order of static initialisation does not matter.
	 */
	public static final Uri BASE_CONTENT_URI = Uri.parse("content://"+ DBContract.AUTHORITY);
	
	
	/**
	 * getType returns the item type for URIs that end in a numeric row id and the dir type for
	 * URIs that name a whole table.
	 */
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.cache.item";
	public static final String CONTENT_DIR_TYPE = "vnd.android.cursor.dir/vnd.cache.dir";
	public static final String AUTHORITY = "com.misavex.connectnext.provider";
	
	
	/**
	 * Codes returned by the provider's UriMatcher; they must stay distinct from each other and
	 * from UriMatcher.NO_MATCH (-1), or two URI shapes would land in the same switch branch.
	 */
	public static final int USR_DETAIL = 1;
	public static final int USR_DETAIL_ID = 2;
	public static final int VEHICLE_DETAIL = 3;
	public static final int VEHICLE_DETAIL_ID = 4;
	
	
	public interface DISCOVERY{
		String TABLE_NAME = "DISCOVERY";
		
		String COL_DISPLAY = "display";
		String COL_16RPART_NO = "part_no_16r";
		String COL_DATA_SIZE = "data_size";
		String COL_VERSION_DETAIL = "version_details";
		String COL_UNIQUE_NO = "unique_no";
		String COL_DATE_TIME = "date_time";
		String COL_COMPATIBILITY_SUPPORT = "compatibilitysupport";
		String COL_HU_DETAILS = "hu_details";
		String COL_HMI_DETAILS = "hmidoodle_details";
		String COL_W3W_DETAILS = "w3w_details";
		String COL_USER_DET = "user_det";
		String COL_IOS_APP_DETAIL = "ios_app_detail";
		String COL_DP_DETAILS = "dp_details";
		String COL_UPDATE_MANAGER_DETAILS = "update_mgr_det";
	}
	
	public interface APP_INFO{
		String TABLE_NAME = "APP_INFO";
		
		String COL_APP_UUID = "uuid";
	}
	
	public interface INFOTAINMENT{
		String TABLE_NAME = "INFOTAINMENT";
		
		String COL_HARDWARE_PART_NO = "hardware_part_number";
		String COL_INFOTAINMENT_CERT_FILE_PATH = "infotainment_cert_file_path";
		String COL_INFOTAINMENT_CERT_FILENAME = "infotainment_cert_filename";
		String COL_TIMESTAMP = "timestamp";
		String COL_SUPPLIER = "supplier";
	}
	
	
	public interface SIGNAL_MASTER{
		String TABLE_NAME = "SIGNAL_MASTER";
		
		String COL_PROTO_VER = "proto_ver";
		String COL_CONFIG_VER = "config_ver";
		String COL_SIG_MASTER = "sig_master";
	}
	
public interface COMPATIBLE_SIGNAL{
		String TABLE_NAME = "COMPATIBLE_SIGNAL";
		
		String COL_PROTO_VER = "proto_ver";
		String COL_CONFIG_VER = "config_ver";
		String COL_SUPP_SIG = "supp_sig";
	}
		
	public interface TPA_INFO{
		String TABLE_NAME = "TPA_INFO";
		
		String COL_APP_ID = "app_id"; 
		String COL_APP_NAME = "app_name";
		String COL_APP_VERSION="app_version";
		String COL_LICENCE = "licence";
		String COL_PROTO_STRING = "proto_string";
		
	}
	
	public interface IOS_TPA_INFO{
		String TABLE_NAME = "IOS_TPA_INFO";
		
		String COL_PROTO_STRING = "protocol_string";
		String COL_BUNDLE_ID = "bundle_id";
		String COL_BUNDLE_SEED_ID = "bundle_seed_id";
		String COL_URL_SCHEMA = "url_schema";
		String COL_AUTO_INVOKE = "auto_invoke";
		String COL_HU_ENABLE = "hu_enable";
		String COL_BT = "bt";
		String COL_USB = "usb";
		String COL_WiFi = "wifi";
		String COL_CP = "cp";
	}
	
	
	
	public interface VEHICLE_INFO{
		String TABLE_NAME = "VEHICLE_INFO";
		
		/**
		 * In SharedDBHelper's schema, the connected/configured flag and isLegacyConnected are
		 * INTEGER columns, and every other column listed here is VARCHAR, including the last-known
		 * readings and coordinates.
		 */
		String COL_VEHICLE_VIN = "vin";
		String COL_VEHICLE_VC = "vc";
		String COL_VEHICLE_NAME = "vehicle_name";
		String COL_VEHICLE_FUEL_TYPE = "fuel_type";
		String COL_VEHICLE_VARIANT = "vehicle_variant";
		String COL_LAST_CONNECTED_TIME = "last_connected_time";
		String COL_CONNECTED_OR_CONFIGURED = "vehicle_connected_or_configured";
		String COL_LEGACY_OR_NONLEGACY = "isLegacyConnected";
	
		String COL_LAST_KNOWN_ODOMETER = "last_known_odometer";
		String COL_LAST_KNOWN_FUEL_LEVEL = "last_known_fuel_level";
		String COL_LAST_KNOWN_TRIPA = "last_known_tripA";
		String COL_LAST_KNOWN_TRIPB = "last_known_tripB";
		String COL_LAST_KNOWN_DTE = "last_known_dte";
		String COL_LAST_KNOWN_SERVICE_DUE = "last_known_service_due";
		String COL_LAST_KNOWN_LAT = "last_known_lat";
		String COL_LAST_KNOWN_LONG = "last_known_long";
	}
	
	/**
	 * This table lives in the "connectnext" database created by SharedDBHelper, not in DBHelper's
	 * database.
	 */
	public interface USER_DETAIL{
		String TABLE_NAME = "USER_DETAIL";
		String COL_AUTH_TOKEN = "authtoken";
		String COL_TOKEN_EXPIRY = "tokenexpiry";
		String COL_TOKEN_MODEL="tokenmodel";
	    String COL_IMG_DATA = "imagedata";
		String COL_IMG_NAME = "imagename";
		String COL_IMG_SIZE = "imagesize";
		String COL_USER_MODEL = "usermodel";
	}

	/**
	 * Builds the base URI plus "/USER_DETAIL", which the provider matches to USR_DETAIL; appending
	 * a numeric segment such as "/5" instead matches USR_DETAIL_ID.
	 */
	public static Uri getUriUserDetail(){
		return Uri.parse(BASE_CONTENT_URI+"/"+USER_DETAIL.TABLE_NAME);
	}

	/**
	 * Same construction for VEHICLE_INFO, matched to VEHICLE_DETAIL, or to VEHICLE_DETAIL_ID once
	 * a numeric id is appended.
	 */
	public static Uri getUriVehicleDetail(){
		return Uri.parse(BASE_CONTENT_URI+"/"+VEHICLE_INFO.TABLE_NAME);
	}
}
