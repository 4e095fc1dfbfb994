/*
 * Creates and versions the SQLite file ConnectNextDB through the platform SQLiteOpenHelper,
 * handing out one shared helper per process from getInstance. The framework calls onCreate when a
 * connection is first opened on a missing file, and onUpgrade when the file's stored version is
 * lower than DATABASE_VERSION. onUpgrade drops the tables it lists and reruns onCreate, so their
 * rows are lost. ScheduleDB is not in that list, and it survives an upgrade because its CREATE
 * statement uses IF NOT EXISTS. Nothing opens the file until deleteTable or another caller asks
 * the helper for a database.
 */
package com.misavex.connectnextappone.utils.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHandler extends SQLiteOpenHelper {

    private static final String TAG = DBHandler.class.getSimpleName();
    /**
     * Process-wide helper, set lazily inside getInstance and never reset, so every caller shares
     * the one SQLiteDatabase this helper caches.
     */
    private static DBHandler instance;
    /**
     * Kept in the file's user_version. Raising it, say from 4 to 5, makes the next open call
     * onUpgrade(db, 4, 5), which rebuilds the listed tables empty.
     */
    private static final int DATABASE_VERSION = 4;
    // Database name
    private static final String DATABASE_NAME = "ConnectNextDB";

    /**
     * Private, so the only way to obtain a helper is getInstance.
     */
    private DBHandler(Context context) {
        // Passing null selects the default cursor factory. The super constructor only records
        // these settings and does not open the file yet.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    /**
     * synchronized makes the null check and the construction one step, so two threads racing on
     * first use cannot create two helpers. After that the context argument is ignored and the
     * helper keeps the first caller's context.
     */
    public static synchronized DBHandler getInstance(Context context) {
        if (instance == null)
            instance = new DBHandler(context);

        return instance;
    }

    /**
     * Drops the named table from ConnectNextDB. The name is pasted into the SQL unquoted, so it
     * must be a plain identifier. Without IF EXISTS, a name that is not a table makes execSQL
     * throw SQLException. getWritableDatabase may run onCreate or onUpgrade first if the file is
     * new or older.
     */
    public void deleteTable(String tableName) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("Drop table " + tableName);
    }

    /**
     * The framework calls this inside a transaction it opens for a new file. If any statement
     * below fails, the whole creation rolls back, the version stays unset, and the next open tries
     * again.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT on ID keeps SQLite from handing a deleted row's ID to a later insert; the
        // same holds for each table below that declares it.
        String createUserDBSql = "CREATE TABLE UserDB(ID INTEGER PRIMARY KEY AUTOINCREMENT," + "name TEXT," + "email TEXT," + "profile_img_url TEXT," + "Token TEXT,"
                + "OAuthType INTEGER," + "SocialId TEXT)";
        db.execSQL(createUserDBSql);

        String createVehicleDBSql = "CREATE TABLE VehicleDB(id INTEGER PRIMARY KEY AUTOINCREMENT," + "Name TEXT," + "launch_color TEXT," + "veh_name_logo_url TEXT," + "veh_side_view_img_url TEXT," + "veh_half_side_view_img_url TEXT," + "Variant TEXT," + "VC TEXT,"
                + "FuelType TEXT," + "fuel_type_text TEXT," + "default_config INTEGER," + "countries TEXT," + "display_order INTEGER)";
        db.execSQL(createVehicleDBSql);

        String createTPADBSql = "CREATE TABLE TPADB(TPAId INTEGER PRIMARY KEY AUTOINCREMENT," + "app_nm TEXT," + "app_desc TEXT," + "web_url TEXT," + "com_nm INTEGER," + "WhiteListingInformation TEXT," + "rvk_sts INTEGER," + "OSType INTEGER," + "app_ver TEXT,"
                + "app_id TEXT," + "app_dl_lk TEXT," + "Status INTEGER," + "disp_seq INTEGER," + "min_cn_ver TEXT," + "min_cn_frmwk_ver TEXT," + "GenericConfigurationPath TEXT," + "ApplicableCountry TEXT," + "IsDeleted INTEGER," + "LicenseId INTEGER,"
                + "CreatedBy INTEGER," + "UpdatedDate TEXT," + "rvk_dt TEXT," + "proto_str TEXT," + "license_key TEXT," + "mandatory_update INTEGER," + "app_countries TEXT," + "app_icon_dl_lk TEXT)";
        db.execSQL(createTPADBSql);

        String createFeedbackDBSql = "CREATE TABLE FeedbackDB(ID INTEGER PRIMARY KEY AUTOINCREMENT," + "FeedbackText TEXT," + "Rating TEXT," + "vc TEXT," + "isSynced TEXT," + "FeedbackDate TEXT" + ")";
        db.execSQL(createFeedbackDBSql);

        String createInfotainmentDBSql = "CREATE TABLE InfotainmentDB(" + "ID INTEGER PRIMARY KEY AUTOINCREMENT," + "Supplier TEXT," + "HardwarePartNumber TEXT," + "InfotainmentCertFilePath TEXT" + ")";
        db.execSQL(createInfotainmentDBSql);

        String createDisclaimerSql = "CREATE TABLE DisclaimerDB(" + "Id INTEGER PRIMARY KEY AUTOINCREMENT," + "Name TEXT," + "Version TEXT," + "Status TEXT," + "ContentFilePath TEXT," + "ReleaseDate TEXT," + "DateTime TEXT" + ")";
        db.execSQL(createDisclaimerSql);

        String createDayDreamSql = "CREATE TABLE DaydreamDB(" + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "image_name TEXT," + "filepath TEXT," + "datetime TEXT)";
        db.execSQL(createDayDreamSql);

        String createStartupDBSql = "CREATE TABLE StartupDB(" + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "image_name TEXT," + "filepath TEXT," + "datetime TEXT)";
        db.execSQL(createStartupDBSql);

        String createFeatureDBTable = "CREATE TABLE FeatureDB(" + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "ftr_id TEXT," + "ftr_nm TEXT," + "ftr_desc TEXT," + "ftr_config TEXT," + "ftr_sts INTEGER)";
        db.execSQL(createFeatureDBTable);

        // IF NOT EXISTS matters most here: onUpgrade never drops ScheduleDB, so when onCreate
        // reruns after an upgrade this statement leaves the existing table and its rows alone
        // instead of failing.
        String createScheduleDBSQl = "CREATE TABLE IF NOT EXISTS ScheduleDB ( id INTEGER primary key autoincrement, scheduleName TEXT NOT NULL, "
                + "active INTEGER NOT NULL, BTState INTEGER NOT NULL, days BLOB NOT NULL, scheduleStartTime TEXT NOT NULL, "
                + "scheduleStopTime TEXT NOT NULL)";
        db.execSQL(createScheduleDBSQl);

        String createMasterVCFDBSql = "CREATE TABLE IF NOT EXISTS VCF_MasterDB ( " +
                "id INTEGER primary key autoincrement, " +
                "vc TEXT NOT NULL, " +
                "protoVer TEXT NOT NULL, " +
                "configVer TEXT NOT NULL, " +
                "vcf TEXT NOT NULL)";
        db.execSQL(createMasterVCFDBSql);

        String createUserVehicleDBSql = "CREATE TABLE IF NOT EXISTS UserVehicleDB ( " +
                "id INTEGER primary key autoincrement, " +
                "Name TEXT NOT NULL, " +
                "Variant TEXT NOT NULL, " +
                "FuelType INTEGER NOT NULL, " +
                "VC TEXT NOT NULL)";
        db.execSQL(createUserVehicleDBSql);

        String createPromotionDBsql = "CREATE TABLE IF NOT EXISTS PromotionsDB ( " +
                "id INTEGER primary key autoincrement, " +
                "promotionDetails TEXT NOT NULL)";
        db.execSQL(createPromotionDBsql);

        String createDoYouKnowSql = "CREATE TABLE DoYouKnowDB(id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT," +
                "text TEXT,url TEXT,publish_type INTEGER,odo INTEGER,odo_condition INTEGER,countries TEXT,start_date TEXT,expiry_date TEXT)";
        db.execSQL(createDoYouKnowSql);

        db.execSQL("CREATE TABLE IF NOT EXISTS ThoughtDB ( " +
                "id INTEGER primary key autoincrement, " +
                "thought TEXT NOT NULL)");

        String createContactSql = "CREATE TABLE IF NOT EXISTS contactDB ( " +
                "id INTEGER primary key autoincrement, " +
                "Contacts TEXT NOT NULL)";
        db.execSQL(createContactSql);

        // UNIQUE on address and on name makes a plain insert of a duplicate address, or of a
        // duplicate non-null name, fail, while any number of rows may leave name NULL.
        StringBuilder createW3W = new StringBuilder();
        createW3W.append("create table ");
        createW3W.append("W3WADDRESSDB ( ");
        createW3W.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
        createW3W.append("address TEXT UNIQUE NOT NULL, ");
        createW3W.append("name TEXT UNIQUE, ");
        createW3W.append("latitude REAL, ");
        createW3W.append("longitude REAL, ");
        createW3W.append("nearestPlace TEXT, ");
        createW3W.append("countryCode TEXT, ");
        createW3W.append("isFavorite INTEGER, ");
        createW3W.append("timestamp INTEGER, ");
        createW3W.append("userid INTEGER);");
        db.execSQL(createW3W.toString());

        String createVehicleUpdateTblSql = "CREATE TABLE VehicleUpdateTable(ID INTEGER PRIMARY KEY AUTOINCREMENT," + "filePath TEXT," + "fotaDescription TEXT," + "fotaMetaData TEXT," + "fotaFileVersion TEXT,"
                + "targetECU TEXT," + "vehicleMetaData TEXT," + "status INTEGER )";
        db.execSQL(createVehicleUpdateTblSql);
    }


    /**
     * oldVersion and newVersion are not consulted, so an upgrade from 1 and an upgrade from 3 run
     * the same drops and recreation.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS UserDB");
        db.execSQL("DROP TABLE IF EXISTS VehicleDB");
        db.execSQL("DROP TABLE IF EXISTS TPADB");
        db.execSQL("DROP TABLE IF EXISTS FeedbackDB");
        db.execSQL("DROP TABLE IF EXISTS InfotainmentDB");
        db.execSQL("DROP TABLE IF EXISTS DisclaimerDB");
        db.execSQL("DROP TABLE IF EXISTS DaydreamDB");
        db.execSQL("DROP TABLE IF EXISTS StartupDB");
        db.execSQL("DROP TABLE IF EXISTS FeatureDB");

        db.execSQL("DROP TABLE IF EXISTS VCF_MasterDB");
        db.execSQL("DROP TABLE IF EXISTS UserVehicleDB");
        db.execSQL("DROP TABLE IF EXISTS PromotionsDB");
        db.execSQL("DROP TABLE IF EXISTS DoYouKnowDB");
        db.execSQL("DROP TABLE IF EXISTS ThoughtDB");
        db.execSQL("DROP TABLE IF EXISTS contactDB");
        db.execSQL("DROP TABLE IF EXISTS W3WADDRESSDB");
        db.execSQL("DROP TABLE IF EXISTS VehicleUpdateTable");

        // Rebuilds every table just dropped, empty, from the same statements used for a new file.
        // ScheduleDB is skipped by its IF NOT EXISTS and keeps its rows.
        onCreate(db);
    }
}
