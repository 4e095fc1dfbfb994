/*
 * Room database implementation that owns twenty-two tables and one DAO. createOpenHelper wires a
 * RoomOpenHelper delegate with four jobs: it creates the tables on a fresh file, drops them for a
 * destructive migration, checks each table's live columns and indices against the expected layout,
 * and forwards create, open and destructive-migration events to registered callbacks.
 * createInvalidationTracker lists the same tables so observers hear of writes. clearAllTables
 * empties them in one transaction, and dpDao hands out one lazily built DAO bound to this
 * instance. The table list appears in five places (clear, tracker, create, drop, validate), and
 * all five must be edited together.
 */
package com.misavex.connectnextappone.utils.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database for schema version 4. Changing one table means changing its CREATE statement,
 * its DROP, its validation block and the identity hash together. If they drift apart, the next
 * open fails either the hash check or schema validation.
 */
public final class DPDatabase_Impl extends DPDatabase {
  /**
   * Cached DAO, written at most once, under the lock in dpDao. It is volatile so that a thread
   * reading it as non-null outside the lock also sees the fully constructed DAO object.
   */
  private volatile DPDao _dPDao;

  /**
   * Deletes every row from all twenty-two tables while keeping their definitions, then compacts
   * the file. The base-class check throws when this is called on the main thread, unless
   * main-thread queries were allowed on the builder.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Getting the writable database can itself trigger table creation or migration through the
    // helper built in createOpenHelper, so the first call may take noticeably longer.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the database object rather than on _db directly. That
      // way the invalidation tracker's triggers are in place, and the deletions are reported to
      // observers once the transaction ends.
      super.beginTransaction();
      // An unfiltered DELETE removes rows but keeps the tables, the unique address index and the
      // sqlite_sequence counters of AUTOINCREMENT keys. So ids keep rising after a clear: a table
      // whose largest id was 57 hands out 58 next, not 1. No foreign keys are declared anywhere,
      // so the order of these statements does not matter.
      _db.execSQL("DELETE FROM `Trips`");
      _db.execSQL("DELETE FROM `VCF`");
      _db.execSQL("DELETE FROM `DpConfig`");
      _db.execSQL("DELETE FROM `contactDB`");
      _db.execSQL("DELETE FROM `DaydreamDB`");
      _db.execSQL("DELETE FROM `DisclaimerDB`");
      _db.execSQL("DELETE FROM `DoYouKnowDB`");
      _db.execSQL("DELETE FROM `FeatureDB`");
      _db.execSQL("DELETE FROM `FeedbackDB`");
      _db.execSQL("DELETE FROM `InfotainmentDB`");
      _db.execSQL("DELETE FROM `PromotionsDB`");
      _db.execSQL("DELETE FROM `ScheduleDB`");
      _db.execSQL("DELETE FROM `StartupDB`");
      _db.execSQL("DELETE FROM `ThoughtDB`");
      _db.execSQL("DELETE FROM `TPADB`");
      _db.execSQL("DELETE FROM `UserDB`");
      _db.execSQL("DELETE FROM `UserVehicleDB`");
      _db.execSQL("DELETE FROM `VCF_MasterDB`");
      _db.execSQL("DELETE FROM `VehicleDB`");
      _db.execSQL("DELETE FROM `W3WADDRESSDB`");
      _db.execSQL("DELETE FROM `MihupModelUpdateDB`");
      _db.execSQL("DELETE FROM `MihupLangUpdateDB`");
      // Reached only if all twenty-two deletes succeed. An exception from any of them skips this
      // call, so endTransaction rolls back and no table is left half cleared.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back. Because it sits in finally, the checkpoint and VACUUM below also
      // run when a delete threw, after the rollback has restored the rows.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When the caller already had an outer
      // transaction open, the endTransaction above closed only the inner level, so compaction is
      // skipped; otherwise VACUUM rebuilds the file and releases the space the deletes freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker that maps writes to table names for observers. Both maps are empty because
   * the schema has no FTS shadow tables and no views. The name list must hold every table, since a
   * table left out of it cannot be observed.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Trips","VCF","DpConfig","contactDB","DaydreamDB","DisclaimerDB","DoYouKnowDB","FeatureDB","FeedbackDB","InfotainmentDB","PromotionsDB","ScheduleDB","StartupDB","ThoughtDB","TPADB","UserDB","UserVehicleDB","VCF_MasterDB","VehicleDB","W3WADDRESSDB","MihupModelUpdateDB","MihupLangUpdateDB");
  }

  /**
   * Builds the open helper. A RoomOpenHelper callback carries the schema delegate and the identity
   * hashes; it is wrapped in a configuration holding the builder's context and file name, then
   * handed to the builder's helper factory.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 4. RoomOpenHelper compares it with the file's stored user version to decide
    // what to do: create the tables, run the migrations given to the builder, or, where allowed,
    // drop and recreate everything.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      // Runs on a brand-new file. Each CREATE uses IF NOT EXISTS, so a table that already exists
      // is left untouched. Every column type and NOT NULL here must match the corresponding entry
      // in onValidateSchema exactly, or the file fails validation on its next migration.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Trips uses tripIndex as its AUTOINCREMENT key. isSync is its only other NOT NULL column,
        // so SQLite rejects a row with a null isSync.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Trips` (`tripIndex` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UniqueId` TEXT, `TripName` TEXT, `TripDate` TEXT, `Data` TEXT, `isSync` INTEGER NOT NULL, `userEmail` TEXT, `vc` TEXT, `vin` TEXT)");
        // VCF is keyed by the text column vc, with no AUTOINCREMENT, so each vc has at most one
        // row. A second insert with the same vc conflicts, and the DAO's conflict strategy decides
        // whether it fails or replaces.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VCF` (`vc` TEXT NOT NULL, `Data` TEXT, `config_ver` TEXT, `proto_ver` TEXT, PRIMARY KEY(`vc`))");
        // DpConfig follows the same pattern as VCF: one row per vc, keyed by that text column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DpConfig` (`vc` TEXT NOT NULL, `dpConfig` TEXT, `version` TEXT, PRIMARY KEY(`vc`))");
        // contactDB, like PromotionsDB, holds an auto-assigned id and a single NOT NULL text
        // column, so a null Contacts value is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contactDB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Contacts` TEXT NOT NULL)");
        // DaydreamDB's id is declared without NOT NULL, unlike every other key in the schema. Its
        // validation entry expects notNull false to match, and the two must stay in agreement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DaydreamDB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `image_name` TEXT, `filepath` TEXT, `datetime` TEXT, `syncdatetime` TEXT, `is_sync` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DisclaimerDB` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `Version` TEXT, `ReleaseDate` TEXT, `ContentFilePath` TEXT, `ContentDMFilePath` TEXT, `Status` INTEGER NOT NULL, `DateTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DoYouKnowDB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `text` TEXT, `url` TEXT, `publish_type` INTEGER, `odo` INTEGER, `odo_condition` INTEGER, `countries` TEXT, `start_date` INTEGER, `expiry_date` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeatureDB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ftr_id` TEXT, `ftr_nm` TEXT, `ftr_desc` TEXT, `ftr_config` TEXT, `ftr_sts` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeedbackDB` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Rating` TEXT, `FeedbackText` TEXT, `FeedbackDate` TEXT, `VC` TEXT, `isSynced` INTEGER NOT NULL)");
        // InfotainmentDB declares its key as a table constraint and has no AUTOINCREMENT, so
        // unlike most tables here its key values are not tracked in sqlite_sequence.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InfotainmentDB` (`ID` INTEGER NOT NULL, `Supplier` TEXT, `HardwarePartNumber` TEXT, `InfotainmentCertFilePath` TEXT, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PromotionsDB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `promotionDetails` TEXT NOT NULL)");
        // ScheduleDB makes every column NOT NULL, so SQLite rejects a row with any null field.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleDB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduleName` TEXT NOT NULL, `active` TEXT NOT NULL, `BTState` TEXT NOT NULL, `days` TEXT NOT NULL, `scheduleStartTime` TEXT NOT NULL, `scheduleStopTime` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StartupDB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image_name` TEXT, `filepath` TEXT, `datetime` TEXT, `syncdatetime` TEXT, `is_sync` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThoughtDB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `thought` TEXT)");
        // TPADB has thirty columns. Only the key and the last three flags (isInstall, isRunning,
        // isShowDesc) are NOT NULL; the other INTEGER columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TPADB` (`TPAId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_nm` TEXT, `app_desc` TEXT, `web_url` TEXT, `com_nm` TEXT, `WhiteListingInformation` TEXT, `rvk_sts` INTEGER, `OSType` INTEGER, `app_ver` TEXT, `app_id` TEXT, `app_dl_lk` TEXT, `Status` INTEGER, `disp_seq` INTEGER, `min_cn_ver` TEXT, `min_cn_frmwk_ver` TEXT, `GenericConfigurationPath` TEXT, `ApplicableCountry` TEXT, `IsDeleted` INTEGER, `LicenseId` INTEGER, `CreatedBy` INTEGER, `UpdatedDate` TEXT, `rvk_dt` TEXT, `app_icon_dl_lk` TEXT, `proto_str` TEXT, `license_key` TEXT, `mandatory_update` INTEGER, `app_countries` TEXT, `isInstall` INTEGER NOT NULL, `isRunning` INTEGER NOT NULL, `isShowDesc` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserDB` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `email` TEXT, `profile_img_url` TEXT, `Token` TEXT, `OAuthType` TEXT, `SocialId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserVehicleDB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `Variant` TEXT, `FuelType` TEXT, `VC` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VCF_MasterDB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vc` TEXT, `protoVer` TEXT, `configVer` TEXT, `vcf` TEXT)");
        // `default` is an SQL keyword, so the backquotes around it are required here and in any
        // hand-written query on VehicleDB.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VehicleDB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `launch_color` TEXT, `veh_name_logo_url` TEXT, `veh_side_view_img_url` TEXT, `veh_half_side_view_img_url` TEXT, `Variant` TEXT, `VC` TEXT, `FuelType` TEXT, `default` INTEGER, `fuel_type_text` TEXT, `isDeleted` INTEGER NOT NULL, `display_order` INTEGER NOT NULL, `countries` TEXT, `VIN` TEXT, `lastSyncTime` TEXT, `connectedOrConfigured` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL)");
        // W3WADDRESSDB uses _id as its AUTOINCREMENT key. address, both REAL coordinates,
        // isFavorite, userid and timestamp are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `W3WADDRESSDB` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT, `nearestPlace` TEXT, `countryCode` TEXT, `isFavorite` INTEGER NOT NULL, `userid` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
        // A second row with an address already stored violates this unique index, so the DAO's
        // conflict strategy decides how duplicates are handled. onValidateSchema also checks the
        // index's name and uniqueness.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_W3WADDRESSDB_address` ON `W3WADDRESSDB` (`address`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MihupModelUpdateDB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT, `languageName` TEXT, `langPack` TEXT, `modelVersion` TEXT, `status` INTEGER NOT NULL, `metadata` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MihupLangUpdateDB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT, `languageName` TEXT, `langPack` TEXT, `modelVersion` TEXT, `status` INTEGER NOT NULL, `metadata` TEXT)");
        // Room's bookkeeping table. INSERT OR REPLACE keeps a single row in it. The hash written
        // here must equal the first hash passed to the RoomOpenHelper constructor, which is
        // compared against this row on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '077021e71bf3bf7bbb1aa93fbfd1194d')");
      }

      // Called when a destructive migration is chosen. It drops all twenty-two tables, using IF
      // EXISTS so a table absent from an older file is simply skipped, and then notifies each
      // callback; the tables are then rebuilt by createAllTables. room_master_table is not
      // dropped, and its row is overwritten by the INSERT OR REPLACE there.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Trips`");
        _db.execSQL("DROP TABLE IF EXISTS `VCF`");
        _db.execSQL("DROP TABLE IF EXISTS `DpConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `contactDB`");
        _db.execSQL("DROP TABLE IF EXISTS `DaydreamDB`");
        _db.execSQL("DROP TABLE IF EXISTS `DisclaimerDB`");
        _db.execSQL("DROP TABLE IF EXISTS `DoYouKnowDB`");
        _db.execSQL("DROP TABLE IF EXISTS `FeatureDB`");
        _db.execSQL("DROP TABLE IF EXISTS `FeedbackDB`");
        _db.execSQL("DROP TABLE IF EXISTS `InfotainmentDB`");
        _db.execSQL("DROP TABLE IF EXISTS `PromotionsDB`");
        _db.execSQL("DROP TABLE IF EXISTS `ScheduleDB`");
        _db.execSQL("DROP TABLE IF EXISTS `StartupDB`");
        _db.execSQL("DROP TABLE IF EXISTS `ThoughtDB`");
        _db.execSQL("DROP TABLE IF EXISTS `TPADB`");
        _db.execSQL("DROP TABLE IF EXISTS `UserDB`");
        _db.execSQL("DROP TABLE IF EXISTS `UserVehicleDB`");
        _db.execSQL("DROP TABLE IF EXISTS `VCF_MasterDB`");
        _db.execSQL("DROP TABLE IF EXISTS `VehicleDB`");
        _db.execSQL("DROP TABLE IF EXISTS `W3WADDRESSDB`");
        _db.execSQL("DROP TABLE IF EXISTS `MihupModelUpdateDB`");
        _db.execSQL("DROP TABLE IF EXISTS `MihupLangUpdateDB`");
        // mCallbacks is null when no callback was added on the builder. Otherwise every callback
        // runs, in the order it was added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Lets each callback react to the loss of all stored rows before the tables are
            // recreated empty.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so callbacks can seed data into tables that
      // exist but hold no rows yet.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The order matters. mDatabase is set first so base-class methods see the open connection.
      // Then the invalidation tracker is initialised on it, and only then do callbacks run, so any
      // writes they make are already tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops FTS content-sync triggers before migrations run so they cannot fire against tables
      // being changed. This schema declares no FTS tables, matching the empty shadow-table map.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no FTS tables there are no sync triggers to restore after migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the live schema table by table, in the order listed, and returns at the first
      // mismatch. Each block builds the expected TableInfo, reads the actual one from the file and
      // compares them. RoomOpenHelper turns a false result into an IllegalStateException carrying
      // the message, so one wrong column stops the database from opening.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTrips = new HashMap<String, TableInfo.Column>(9);
        // Column arguments are the name, the declared type, notNull, the primary-key position (1 =
        // first key column, 0 = not in the key) and the default value, which is null throughout.
        // tripIndex is INTEGER, true, 1 to mirror "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL".
        _columnsTrips.put("tripIndex", new TableInfo.Column("tripIndex", "INTEGER", true, 1, null, 1));
        _columnsTrips.put("UniqueId", new TableInfo.Column("UniqueId", "TEXT", false, 0, null, 1));
        _columnsTrips.put("TripName", new TableInfo.Column("TripName", "TEXT", false, 0, null, 1));
        _columnsTrips.put("TripDate", new TableInfo.Column("TripDate", "TEXT", false, 0, null, 1));
        _columnsTrips.put("Data", new TableInfo.Column("Data", "TEXT", false, 0, null, 1));
        // isSync is the one non-key NOT NULL column in Trips, hence true. A file where isSync
        // allowed null would fail the comparison below.
        _columnsTrips.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, 1));
        _columnsTrips.put("userEmail", new TableInfo.Column("userEmail", "TEXT", false, 0, null, 1));
        _columnsTrips.put("vc", new TableInfo.Column("vc", "TEXT", false, 0, null, 1));
        _columnsTrips.put("vin", new TableInfo.Column("vin", "TEXT", false, 0, null, 1));
        // Trips declares no foreign keys or indices, so both sets are empty. An index added to the
        // file outside this schema would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrips = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrips = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrips = new TableInfo("Trips", _columnsTrips, _foreignKeysTrips, _indicesTrips);
        final TableInfo _existingTrips = TableInfo.read(_db, "Trips");
        // equals compares the table name, the column map, foreign keys and indices. A table
        // missing from the file reads back with no columns, so it fails here too.
        if (!_infoTrips.equals(_existingTrips)) {
          // The message gives the table name, then the entity class bound to it in parentheses,
          // then both layouts: a line " Expected:" followed by the built TableInfo and a line "
          // Found:" followed by the one read from the file.
          return new RoomOpenHelper.ValidationResult(false, "Trips(com.misavex.connectnextappone.utils.database.Trips).\n"
                  + " Expected:\n" + _infoTrips + "\n"
                  + " Found:\n" + _existingTrips);
        }
        // In VCF, vc is both notNull and primary-key position 1, matching the PRIMARY KEY(`vc`)
        // table constraint in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsVCF = new HashMap<String, TableInfo.Column>(4);
        _columnsVCF.put("vc", new TableInfo.Column("vc", "TEXT", true, 1, null, 1));
        _columnsVCF.put("Data", new TableInfo.Column("Data", "TEXT", false, 0, null, 1));
        _columnsVCF.put("config_ver", new TableInfo.Column("config_ver", "TEXT", false, 0, null, 1));
        _columnsVCF.put("proto_ver", new TableInfo.Column("proto_ver", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVCF = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVCF = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVCF = new TableInfo("VCF", _columnsVCF, _foreignKeysVCF, _indicesVCF);
        final TableInfo _existingVCF = TableInfo.read(_db, "VCF");
        if (!_infoVCF.equals(_existingVCF)) {
          return new RoomOpenHelper.ValidationResult(false, "VCF(com.misavex.connectnextappone.utils.database.VCF).\n"
                  + " Expected:\n" + _infoVCF + "\n"
                  + " Found:\n" + _existingVCF);
        }
        // DpConfig repeats VCF's single-text-key layout, with vc at key position 1.
        final HashMap<String, TableInfo.Column> _columnsDpConfig = new HashMap<String, TableInfo.Column>(3);
        _columnsDpConfig.put("vc", new TableInfo.Column("vc", "TEXT", true, 1, null, 1));
        _columnsDpConfig.put("dpConfig", new TableInfo.Column("dpConfig", "TEXT", false, 0, null, 1));
        _columnsDpConfig.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDpConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDpConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDpConfig = new TableInfo("DpConfig", _columnsDpConfig, _foreignKeysDpConfig, _indicesDpConfig);
        final TableInfo _existingDpConfig = TableInfo.read(_db, "DpConfig");
        if (!_infoDpConfig.equals(_existingDpConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "DpConfig(com.misavex.connectnextappone.utils.database.DpConfig).\n"
                  + " Expected:\n" + _infoDpConfig + "\n"
                  + " Found:\n" + _existingDpConfig);
        }
        // The map capacity of 2 equals the column count. Contacts is notNull true, matching its
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsContactDB = new HashMap<String, TableInfo.Column>(2);
        _columnsContactDB.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsContactDB.put("Contacts", new TableInfo.Column("Contacts", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactDB = new TableInfo("contactDB", _columnsContactDB, _foreignKeysContactDB, _indicesContactDB);
        final TableInfo _existingContactDB = TableInfo.read(_db, "contactDB");
        if (!_infoContactDB.equals(_existingContactDB)) {
          return new RoomOpenHelper.ValidationResult(false, "contactDB(com.misavex.connectnextappone.utils.database.dbmodels.contactDB).\n"
                  + " Expected:\n" + _infoContactDB + "\n"
                  + " Found:\n" + _existingContactDB);
        }
        final HashMap<String, TableInfo.Column> _columnsDaydreamDB = new HashMap<String, TableInfo.Column>(6);
        // DaydreamDB's id is the only key column in the schema expected with notNull false,
        // mirroring its CREATE statement, which omits NOT NULL. Changing only one of the two
        // breaks validation.
        _columnsDaydreamDB.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsDaydreamDB.put("image_name", new TableInfo.Column("image_name", "TEXT", false, 0, null, 1));
        _columnsDaydreamDB.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0, null, 1));
        _columnsDaydreamDB.put("datetime", new TableInfo.Column("datetime", "TEXT", false, 0, null, 1));
        _columnsDaydreamDB.put("syncdatetime", new TableInfo.Column("syncdatetime", "TEXT", false, 0, null, 1));
        _columnsDaydreamDB.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDaydreamDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDaydreamDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDaydreamDB = new TableInfo("DaydreamDB", _columnsDaydreamDB, _foreignKeysDaydreamDB, _indicesDaydreamDB);
        final TableInfo _existingDaydreamDB = TableInfo.read(_db, "DaydreamDB");
        if (!_infoDaydreamDB.equals(_existingDaydreamDB)) {
          return new RoomOpenHelper.ValidationResult(false, "DaydreamDB(com.misavex.connectnextappone.utils.database.dbmodels.DaydreamDB).\n"
                  + " Expected:\n" + _infoDaydreamDB + "\n"
                  + " Found:\n" + _existingDaydreamDB);
        }
        // DisclaimerDB expects Status and DateTime as INTEGER NOT NULL, while its text fields may
        // be null. The failure message names the entity class bound to the table, which differs
        // from the table name.
        final HashMap<String, TableInfo.Column> _columnsDisclaimerDB = new HashMap<String, TableInfo.Column>(8);
        _columnsDisclaimerDB.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
        _columnsDisclaimerDB.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
        _columnsDisclaimerDB.put("Version", new TableInfo.Column("Version", "TEXT", false, 0, null, 1));
        _columnsDisclaimerDB.put("ReleaseDate", new TableInfo.Column("ReleaseDate", "TEXT", false, 0, null, 1));
        _columnsDisclaimerDB.put("ContentFilePath", new TableInfo.Column("ContentFilePath", "TEXT", false, 0, null, 1));
        _columnsDisclaimerDB.put("ContentDMFilePath", new TableInfo.Column("ContentDMFilePath", "TEXT", false, 0, null, 1));
        _columnsDisclaimerDB.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0, null, 1));
        _columnsDisclaimerDB.put("DateTime", new TableInfo.Column("DateTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDisclaimerDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDisclaimerDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDisclaimerDB = new TableInfo("DisclaimerDB", _columnsDisclaimerDB, _foreignKeysDisclaimerDB, _indicesDisclaimerDB);
        final TableInfo _existingDisclaimerDB = TableInfo.read(_db, "DisclaimerDB");
        if (!_infoDisclaimerDB.equals(_existingDisclaimerDB)) {
          return new RoomOpenHelper.ValidationResult(false, "DisclaimerDB(com.misavex.connectnextappone.business.connectnext.models.DisclaimerDetails).\n"
                  + " Expected:\n" + _infoDisclaimerDB + "\n"
                  + " Found:\n" + _existingDisclaimerDB);
        }
        // DoYouKnowDB: every column except the key is nullable, including the INTEGER ones such as
        // odo and start_date.
        final HashMap<String, TableInfo.Column> _columnsDoYouKnowDB = new HashMap<String, TableInfo.Column>(10);
        _columnsDoYouKnowDB.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDoYouKnowDB.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsDoYouKnowDB.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsDoYouKnowDB.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsDoYouKnowDB.put("publish_type", new TableInfo.Column("publish_type", "INTEGER", false, 0, null, 1));
        _columnsDoYouKnowDB.put("odo", new TableInfo.Column("odo", "INTEGER", false, 0, null, 1));
        _columnsDoYouKnowDB.put("odo_condition", new TableInfo.Column("odo_condition", "INTEGER", false, 0, null, 1));
        _columnsDoYouKnowDB.put("countries", new TableInfo.Column("countries", "TEXT", false, 0, null, 1));
        _columnsDoYouKnowDB.put("start_date", new TableInfo.Column("start_date", "INTEGER", false, 0, null, 1));
        _columnsDoYouKnowDB.put("expiry_date", new TableInfo.Column("expiry_date", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoYouKnowDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDoYouKnowDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDoYouKnowDB = new TableInfo("DoYouKnowDB", _columnsDoYouKnowDB, _foreignKeysDoYouKnowDB, _indicesDoYouKnowDB);
        final TableInfo _existingDoYouKnowDB = TableInfo.read(_db, "DoYouKnowDB");
        if (!_infoDoYouKnowDB.equals(_existingDoYouKnowDB)) {
          return new RoomOpenHelper.ValidationResult(false, "DoYouKnowDB(com.misavex.connectnextappone.utils.database.dbmodels.DoYouKnowDB).\n"
                  + " Expected:\n" + _infoDoYouKnowDB + "\n"
                  + " Found:\n" + _existingDoYouKnowDB);
        }
        // FeatureDB: ftr_sts is INTEGER but nullable, like all of its non-key columns.
        final HashMap<String, TableInfo.Column> _columnsFeatureDB = new HashMap<String, TableInfo.Column>(6);
        _columnsFeatureDB.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFeatureDB.put("ftr_id", new TableInfo.Column("ftr_id", "TEXT", false, 0, null, 1));
        _columnsFeatureDB.put("ftr_nm", new TableInfo.Column("ftr_nm", "TEXT", false, 0, null, 1));
        _columnsFeatureDB.put("ftr_desc", new TableInfo.Column("ftr_desc", "TEXT", false, 0, null, 1));
        _columnsFeatureDB.put("ftr_config", new TableInfo.Column("ftr_config", "TEXT", false, 0, null, 1));
        _columnsFeatureDB.put("ftr_sts", new TableInfo.Column("ftr_sts", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatureDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatureDB = new TableInfo("FeatureDB", _columnsFeatureDB, _foreignKeysFeatureDB, _indicesFeatureDB);
        final TableInfo _existingFeatureDB = TableInfo.read(_db, "FeatureDB");
        if (!_infoFeatureDB.equals(_existingFeatureDB)) {
          return new RoomOpenHelper.ValidationResult(false, "FeatureDB(com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB).\n"
                  + " Expected:\n" + _infoFeatureDB + "\n"
                  + " Found:\n" + _existingFeatureDB);
        }
        // FeedbackDB: the key ID and isSynced are its only notNull columns.
        final HashMap<String, TableInfo.Column> _columnsFeedbackDB = new HashMap<String, TableInfo.Column>(6);
        _columnsFeedbackDB.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsFeedbackDB.put("Rating", new TableInfo.Column("Rating", "TEXT", false, 0, null, 1));
        _columnsFeedbackDB.put("FeedbackText", new TableInfo.Column("FeedbackText", "TEXT", false, 0, null, 1));
        _columnsFeedbackDB.put("FeedbackDate", new TableInfo.Column("FeedbackDate", "TEXT", false, 0, null, 1));
        _columnsFeedbackDB.put("VC", new TableInfo.Column("VC", "TEXT", false, 0, null, 1));
        _columnsFeedbackDB.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedbackDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedbackDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedbackDB = new TableInfo("FeedbackDB", _columnsFeedbackDB, _foreignKeysFeedbackDB, _indicesFeedbackDB);
        final TableInfo _existingFeedbackDB = TableInfo.read(_db, "FeedbackDB");
        if (!_infoFeedbackDB.equals(_existingFeedbackDB)) {
          return new RoomOpenHelper.ValidationResult(false, "FeedbackDB(com.misavex.connectnextappone.business.connectnext.models.FeedbackModel).\n"
                  + " Expected:\n" + _infoFeedbackDB + "\n"
                  + " Found:\n" + _existingFeedbackDB);
        }
        final HashMap<String, TableInfo.Column> _columnsInfotainmentDB = new HashMap<String, TableInfo.Column>(4);
        _columnsInfotainmentDB.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsInfotainmentDB.put("Supplier", new TableInfo.Column("Supplier", "TEXT", false, 0, null, 1));
        _columnsInfotainmentDB.put("HardwarePartNumber", new TableInfo.Column("HardwarePartNumber", "TEXT", false, 0, null, 1));
        _columnsInfotainmentDB.put("InfotainmentCertFilePath", new TableInfo.Column("InfotainmentCertFilePath", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfotainmentDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInfotainmentDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInfotainmentDB = new TableInfo("InfotainmentDB", _columnsInfotainmentDB, _foreignKeysInfotainmentDB, _indicesInfotainmentDB);
        final TableInfo _existingInfotainmentDB = TableInfo.read(_db, "InfotainmentDB");
        if (!_infoInfotainmentDB.equals(_existingInfotainmentDB)) {
          return new RoomOpenHelper.ValidationResult(false, "InfotainmentDB(com.misavex.connectnextappone.business.connectnext.models.InfotainmentModel).\n"
                  + " Expected:\n" + _infoInfotainmentDB + "\n"
                  + " Found:\n" + _existingInfotainmentDB);
        }
        // PromotionsDB mirrors contactDB: a key plus one NOT NULL text column.
        final HashMap<String, TableInfo.Column> _columnsPromotionsDB = new HashMap<String, TableInfo.Column>(2);
        _columnsPromotionsDB.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPromotionsDB.put("promotionDetails", new TableInfo.Column("promotionDetails", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromotionsDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromotionsDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromotionsDB = new TableInfo("PromotionsDB", _columnsPromotionsDB, _foreignKeysPromotionsDB, _indicesPromotionsDB);
        final TableInfo _existingPromotionsDB = TableInfo.read(_db, "PromotionsDB");
        if (!_infoPromotionsDB.equals(_existingPromotionsDB)) {
          return new RoomOpenHelper.ValidationResult(false, "PromotionsDB(com.misavex.connectnextappone.utils.database.dbmodels.PromotionsDB).\n"
                  + " Expected:\n" + _infoPromotionsDB + "\n"
                  + " Found:\n" + _existingPromotionsDB);
        }
        // ScheduleDB: all seven columns are expected to be notNull.
        final HashMap<String, TableInfo.Column> _columnsScheduleDB = new HashMap<String, TableInfo.Column>(7);
        _columnsScheduleDB.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsScheduleDB.put("scheduleName", new TableInfo.Column("scheduleName", "TEXT", true, 0, null, 1));
        _columnsScheduleDB.put("active", new TableInfo.Column("active", "TEXT", true, 0, null, 1));
        _columnsScheduleDB.put("BTState", new TableInfo.Column("BTState", "TEXT", true, 0, null, 1));
        _columnsScheduleDB.put("days", new TableInfo.Column("days", "TEXT", true, 0, null, 1));
        _columnsScheduleDB.put("scheduleStartTime", new TableInfo.Column("scheduleStartTime", "TEXT", true, 0, null, 1));
        _columnsScheduleDB.put("scheduleStopTime", new TableInfo.Column("scheduleStopTime", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduleDB = new TableInfo("ScheduleDB", _columnsScheduleDB, _foreignKeysScheduleDB, _indicesScheduleDB);
        final TableInfo _existingScheduleDB = TableInfo.read(_db, "ScheduleDB");
        if (!_infoScheduleDB.equals(_existingScheduleDB)) {
          return new RoomOpenHelper.ValidationResult(false, "ScheduleDB(com.misavex.connectnextappone.utils.database.dbmodels.ScheduleDB).\n"
                  + " Expected:\n" + _infoScheduleDB + "\n"
                  + " Found:\n" + _existingScheduleDB);
        }
        // StartupDB has the same columns as DaydreamDB, but its id is notNull true. Copying either
        // block over the other would lose that difference.
        final HashMap<String, TableInfo.Column> _columnsStartupDB = new HashMap<String, TableInfo.Column>(6);
        _columnsStartupDB.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStartupDB.put("image_name", new TableInfo.Column("image_name", "TEXT", false, 0, null, 1));
        _columnsStartupDB.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0, null, 1));
        _columnsStartupDB.put("datetime", new TableInfo.Column("datetime", "TEXT", false, 0, null, 1));
        _columnsStartupDB.put("syncdatetime", new TableInfo.Column("syncdatetime", "TEXT", false, 0, null, 1));
        _columnsStartupDB.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStartupDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStartupDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStartupDB = new TableInfo("StartupDB", _columnsStartupDB, _foreignKeysStartupDB, _indicesStartupDB);
        final TableInfo _existingStartupDB = TableInfo.read(_db, "StartupDB");
        if (!_infoStartupDB.equals(_existingStartupDB)) {
          return new RoomOpenHelper.ValidationResult(false, "StartupDB(com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel).\n"
                  + " Expected:\n" + _infoStartupDB + "\n"
                  + " Found:\n" + _existingStartupDB);
        }
        // ThoughtDB: a key plus one nullable text column.
        final HashMap<String, TableInfo.Column> _columnsThoughtDB = new HashMap<String, TableInfo.Column>(2);
        _columnsThoughtDB.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsThoughtDB.put("thought", new TableInfo.Column("thought", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThoughtDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThoughtDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThoughtDB = new TableInfo("ThoughtDB", _columnsThoughtDB, _foreignKeysThoughtDB, _indicesThoughtDB);
        final TableInfo _existingThoughtDB = TableInfo.read(_db, "ThoughtDB");
        if (!_infoThoughtDB.equals(_existingThoughtDB)) {
          return new RoomOpenHelper.ValidationResult(false, "ThoughtDB(com.misavex.connectnextappone.utils.database.dbmodels.ThoughtDB).\n"
                  + " Expected:\n" + _infoThoughtDB + "\n"
                  + " Found:\n" + _existingThoughtDB);
        }
        // The capacity of 30 equals the TPADB column count. Only TPAId and the last three flags
        // are notNull true.
        final HashMap<String, TableInfo.Column> _columnsTPADB = new HashMap<String, TableInfo.Column>(30);
        _columnsTPADB.put("TPAId", new TableInfo.Column("TPAId", "INTEGER", true, 1, null, 1));
        _columnsTPADB.put("app_nm", new TableInfo.Column("app_nm", "TEXT", false, 0, null, 1));
        _columnsTPADB.put("app_desc", new TableInfo.Column("app_desc", "TEXT", false, 0, null, 1));
        _columnsTPADB.put("web_url", new TableInfo.Column("web_url", "TEXT", false, 0, null, 1));
        _columnsTPADB.put("com_nm", new TableInfo.Column("com_nm", "TEXT", false, 0, null, 1));
        _columnsTPADB.put("WhiteListingInformation", new TableInfo.Column("WhiteListingInformation", "TEXT", false, 0, null, 1));
        _columnsTPADB.put("rvk_sts", new TableInfo.Column("rvk_sts", "INTEGER", false, 0, null, 1));
        _columnsTPADB.put("OSType", new TableInfo.Column("OSType", "INTEGER", false, 0, null, 1));
        _columnsTPADB.put("app_ver", new TableInfo.Column("app_ver", "TEXT", false, 0, null, 1));
        _columnsTPADB.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0, null, 1));
        _columnsTPADB.put("app_dl_lk", new TableInfo.Column("app_dl_lk", "TEXT", false, 0, null, 1));
        _columnsTPADB.put("Status", new TableInfo.Column("Status", "INTEGER", false, 0, null, 1));
        _columnsTPADB.put("disp_seq", new TableInfo.Column("disp_seq", "INTEGER", false, 0, null, 1));
        _columnsTPADB.put("min_cn_ver", new TableInfo.Column("min_cn_ver", "TEXT", false, 0, null, 1));
        _columnsTPADB.put("min_cn_frmwk_ver", new TableInfo.Column("min_cn_frmwk_ver", "TEXT", false, 0, null, 1));
        _columnsTPADB.put("GenericConfigurationPath", new TableInfo.Column("GenericConfigurationPath", "TEXT", false, 0, null, 1));
        _columnsTPADB.put("ApplicableCountry", new TableInfo.Column("ApplicableCountry", "TEXT", false, 0, null, 1));
        _columnsTPADB.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", false, 0, null, 1));
        _columnsTPADB.put("LicenseId", new TableInfo.Column("LicenseId", "INTEGER", false, 0, null, 1));
        _columnsTPADB.put("CreatedBy", new TableInfo.Column("CreatedBy", "INTEGER", false, 0, null, 1));
        _columnsTPADB.put("UpdatedDate", new TableInfo.Column("UpdatedDate", "TEXT", false, 0, null, 1));
        _columnsTPADB.put("rvk_dt", new TableInfo.Column("rvk_dt", "TEXT", false, 0, null, 1));
        _columnsTPADB.put("app_icon_dl_lk", new TableInfo.Column("app_icon_dl_lk", "TEXT", false, 0, null, 1));
        _columnsTPADB.put("proto_str", new TableInfo.Column("proto_str", "TEXT", false, 0, null, 1));
        _columnsTPADB.put("license_key", new TableInfo.Column("license_key", "TEXT", false, 0, null, 1));
        _columnsTPADB.put("mandatory_update", new TableInfo.Column("mandatory_update", "INTEGER", false, 0, null, 1));
        _columnsTPADB.put("app_countries", new TableInfo.Column("app_countries", "TEXT", false, 0, null, 1));
        _columnsTPADB.put("isInstall", new TableInfo.Column("isInstall", "INTEGER", true, 0, null, 1));
        _columnsTPADB.put("isRunning", new TableInfo.Column("isRunning", "INTEGER", true, 0, null, 1));
        _columnsTPADB.put("isShowDesc", new TableInfo.Column("isShowDesc", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTPADB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTPADB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTPADB = new TableInfo("TPADB", _columnsTPADB, _foreignKeysTPADB, _indicesTPADB);
        final TableInfo _existingTPADB = TableInfo.read(_db, "TPADB");
        if (!_infoTPADB.equals(_existingTPADB)) {
          return new RoomOpenHelper.ValidationResult(false, "TPADB(com.misavex.connectnextappone.business.connectnext.models.TPAUpdatedModel).\n"
                  + " Expected:\n" + _infoTPADB + "\n"
                  + " Found:\n" + _existingTPADB);
        }
        // UserDB: every column except the key is nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsUserDB = new HashMap<String, TableInfo.Column>(7);
        _columnsUserDB.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsUserDB.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsUserDB.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUserDB.put("profile_img_url", new TableInfo.Column("profile_img_url", "TEXT", false, 0, null, 1));
        _columnsUserDB.put("Token", new TableInfo.Column("Token", "TEXT", false, 0, null, 1));
        _columnsUserDB.put("OAuthType", new TableInfo.Column("OAuthType", "TEXT", false, 0, null, 1));
        _columnsUserDB.put("SocialId", new TableInfo.Column("SocialId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserDB = new TableInfo("UserDB", _columnsUserDB, _foreignKeysUserDB, _indicesUserDB);
        final TableInfo _existingUserDB = TableInfo.read(_db, "UserDB");
        if (!_infoUserDB.equals(_existingUserDB)) {
          return new RoomOpenHelper.ValidationResult(false, "UserDB(com.misavex.connectnextappone.business.connectnext.models.UserModel).\n"
                  + " Expected:\n" + _infoUserDB + "\n"
                  + " Found:\n" + _existingUserDB);
        }
        // UserVehicleDB: a key plus four nullable text columns.
        final HashMap<String, TableInfo.Column> _columnsUserVehicleDB = new HashMap<String, TableInfo.Column>(5);
        _columnsUserVehicleDB.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserVehicleDB.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
        _columnsUserVehicleDB.put("Variant", new TableInfo.Column("Variant", "TEXT", false, 0, null, 1));
        _columnsUserVehicleDB.put("FuelType", new TableInfo.Column("FuelType", "TEXT", false, 0, null, 1));
        _columnsUserVehicleDB.put("VC", new TableInfo.Column("VC", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserVehicleDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserVehicleDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserVehicleDB = new TableInfo("UserVehicleDB", _columnsUserVehicleDB, _foreignKeysUserVehicleDB, _indicesUserVehicleDB);
        final TableInfo _existingUserVehicleDB = TableInfo.read(_db, "UserVehicleDB");
        if (!_infoUserVehicleDB.equals(_existingUserVehicleDB)) {
          return new RoomOpenHelper.ValidationResult(false, "UserVehicleDB(com.misavex.connectnextappone.utils.database.dbmodels.UserVehicleDB).\n"
                  + " Expected:\n" + _infoUserVehicleDB + "\n"
                  + " Found:\n" + _existingUserVehicleDB);
        }
        // VCF_MasterDB uses an auto-assigned key and keeps vc as an ordinary nullable column,
        // unlike VCF where vc is the key, so several rows here may share a vc.
        final HashMap<String, TableInfo.Column> _columnsVCF_MasterDB = new HashMap<String, TableInfo.Column>(5);
        _columnsVCF_MasterDB.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVCF_MasterDB.put("vc", new TableInfo.Column("vc", "TEXT", false, 0, null, 1));
        _columnsVCF_MasterDB.put("protoVer", new TableInfo.Column("protoVer", "TEXT", false, 0, null, 1));
        _columnsVCF_MasterDB.put("configVer", new TableInfo.Column("configVer", "TEXT", false, 0, null, 1));
        _columnsVCF_MasterDB.put("vcf", new TableInfo.Column("vcf", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVCF_MasterDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVCF_MasterDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVCF_MasterDB = new TableInfo("VCF_MasterDB", _columnsVCF_MasterDB, _foreignKeysVCF_MasterDB, _indicesVCF_MasterDB);
        final TableInfo _existingVCF_MasterDB = TableInfo.read(_db, "VCF_MasterDB");
        if (!_infoVCF_MasterDB.equals(_existingVCF_MasterDB)) {
          return new RoomOpenHelper.ValidationResult(false, "VCF_MasterDB(com.misavex.connectnextappone.utils.database.dbmodels.VCF_MasterDB).\n"
                  + " Expected:\n" + _infoVCF_MasterDB + "\n"
                  + " Found:\n" + _existingVCF_MasterDB);
        }
        // VehicleDB expects 18 columns. isDeleted, display_order, connectedOrConfigured and
        // isSelected are its non-key notNull columns.
        final HashMap<String, TableInfo.Column> _columnsVehicleDB = new HashMap<String, TableInfo.Column>(18);
        _columnsVehicleDB.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVehicleDB.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
        _columnsVehicleDB.put("launch_color", new TableInfo.Column("launch_color", "TEXT", false, 0, null, 1));
        _columnsVehicleDB.put("veh_name_logo_url", new TableInfo.Column("veh_name_logo_url", "TEXT", false, 0, null, 1));
        _columnsVehicleDB.put("veh_side_view_img_url", new TableInfo.Column("veh_side_view_img_url", "TEXT", false, 0, null, 1));
        _columnsVehicleDB.put("veh_half_side_view_img_url", new TableInfo.Column("veh_half_side_view_img_url", "TEXT", false, 0, null, 1));
        _columnsVehicleDB.put("Variant", new TableInfo.Column("Variant", "TEXT", false, 0, null, 1));
        _columnsVehicleDB.put("VC", new TableInfo.Column("VC", "TEXT", false, 0, null, 1));
        _columnsVehicleDB.put("FuelType", new TableInfo.Column("FuelType", "TEXT", false, 0, null, 1));
        // The map key and the column name are the bare word default. The backquotes belong only in
        // SQL text, and the name read back from the file carries none.
        _columnsVehicleDB.put("default", new TableInfo.Column("default", "INTEGER", false, 0, null, 1));
        _columnsVehicleDB.put("fuel_type_text", new TableInfo.Column("fuel_type_text", "TEXT", false, 0, null, 1));
        _columnsVehicleDB.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
        _columnsVehicleDB.put("display_order", new TableInfo.Column("display_order", "INTEGER", true, 0, null, 1));
        _columnsVehicleDB.put("countries", new TableInfo.Column("countries", "TEXT", false, 0, null, 1));
        _columnsVehicleDB.put("VIN", new TableInfo.Column("VIN", "TEXT", false, 0, null, 1));
        _columnsVehicleDB.put("lastSyncTime", new TableInfo.Column("lastSyncTime", "TEXT", false, 0, null, 1));
        _columnsVehicleDB.put("connectedOrConfigured", new TableInfo.Column("connectedOrConfigured", "INTEGER", true, 0, null, 1));
        _columnsVehicleDB.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicleDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicleDB = new TableInfo("VehicleDB", _columnsVehicleDB, _foreignKeysVehicleDB, _indicesVehicleDB);
        final TableInfo _existingVehicleDB = TableInfo.read(_db, "VehicleDB");
        if (!_infoVehicleDB.equals(_existingVehicleDB)) {
          return new RoomOpenHelper.ValidationResult(false, "VehicleDB(com.misavex.connectnextappone.business.connectnext.models.VehicleModel).\n"
                  + " Expected:\n" + _infoVehicleDB + "\n"
                  + " Found:\n" + _existingVehicleDB);
        }
        // W3WADDRESSDB: the REAL coordinates are notNull, as are address, isFavorite, userid and
        // timestamp.
        final HashMap<String, TableInfo.Column> _columnsW3WADDRESSDB = new HashMap<String, TableInfo.Column>(10);
        _columnsW3WADDRESSDB.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsW3WADDRESSDB.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsW3WADDRESSDB.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsW3WADDRESSDB.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsW3WADDRESSDB.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsW3WADDRESSDB.put("nearestPlace", new TableInfo.Column("nearestPlace", "TEXT", false, 0, null, 1));
        _columnsW3WADDRESSDB.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
        _columnsW3WADDRESSDB.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        _columnsW3WADDRESSDB.put("userid", new TableInfo.Column("userid", "INTEGER", true, 0, null, 1));
        _columnsW3WADDRESSDB.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysW3WADDRESSDB = new HashSet<TableInfo.ForeignKey>(0);
        // W3WADDRESSDB is the one table with an expected index: index_W3WADDRESSDB_address,
        // unique, on address alone. A file whose index is missing, non-unique or differently named
        // fails the comparison.
        final HashSet<TableInfo.Index> _indicesW3WADDRESSDB = new HashSet<TableInfo.Index>(1);
        _indicesW3WADDRESSDB.add(new TableInfo.Index("index_W3WADDRESSDB_address", true, Arrays.asList("address")));
        final TableInfo _infoW3WADDRESSDB = new TableInfo("W3WADDRESSDB", _columnsW3WADDRESSDB, _foreignKeysW3WADDRESSDB, _indicesW3WADDRESSDB);
        final TableInfo _existingW3WADDRESSDB = TableInfo.read(_db, "W3WADDRESSDB");
        if (!_infoW3WADDRESSDB.equals(_existingW3WADDRESSDB)) {
          return new RoomOpenHelper.ValidationResult(false, "W3WADDRESSDB(com.misavex.connectnextappone.business.models.w3w.W3WAddressModel).\n"
                  + " Expected:\n" + _infoW3WADDRESSDB + "\n"
                  + " Found:\n" + _existingW3WADDRESSDB);
        }
        // MihupModelUpdateDB and MihupLangUpdateDB expect identical column layouts. In each,
        // status is the only notNull column besides the key.
        final HashMap<String, TableInfo.Column> _columnsMihupModelUpdateDB = new HashMap<String, TableInfo.Column>(7);
        _columnsMihupModelUpdateDB.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMihupModelUpdateDB.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        _columnsMihupModelUpdateDB.put("languageName", new TableInfo.Column("languageName", "TEXT", false, 0, null, 1));
        _columnsMihupModelUpdateDB.put("langPack", new TableInfo.Column("langPack", "TEXT", false, 0, null, 1));
        _columnsMihupModelUpdateDB.put("modelVersion", new TableInfo.Column("modelVersion", "TEXT", false, 0, null, 1));
        _columnsMihupModelUpdateDB.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsMihupModelUpdateDB.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMihupModelUpdateDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMihupModelUpdateDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMihupModelUpdateDB = new TableInfo("MihupModelUpdateDB", _columnsMihupModelUpdateDB, _foreignKeysMihupModelUpdateDB, _indicesMihupModelUpdateDB);
        final TableInfo _existingMihupModelUpdateDB = TableInfo.read(_db, "MihupModelUpdateDB");
        if (!_infoMihupModelUpdateDB.equals(_existingMihupModelUpdateDB)) {
          return new RoomOpenHelper.ValidationResult(false, "MihupModelUpdateDB(com.misavex.connectnextappone.utils.database.dbmodels.MihupModelUpdateDB).\n"
                  + " Expected:\n" + _infoMihupModelUpdateDB + "\n"
                  + " Found:\n" + _existingMihupModelUpdateDB);
        }
        final HashMap<String, TableInfo.Column> _columnsMihupLangUpdateDB = new HashMap<String, TableInfo.Column>(7);
        _columnsMihupLangUpdateDB.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMihupLangUpdateDB.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        _columnsMihupLangUpdateDB.put("languageName", new TableInfo.Column("languageName", "TEXT", false, 0, null, 1));
        _columnsMihupLangUpdateDB.put("langPack", new TableInfo.Column("langPack", "TEXT", false, 0, null, 1));
        _columnsMihupLangUpdateDB.put("modelVersion", new TableInfo.Column("modelVersion", "TEXT", false, 0, null, 1));
        _columnsMihupLangUpdateDB.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsMihupLangUpdateDB.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMihupLangUpdateDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMihupLangUpdateDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMihupLangUpdateDB = new TableInfo("MihupLangUpdateDB", _columnsMihupLangUpdateDB, _foreignKeysMihupLangUpdateDB, _indicesMihupLangUpdateDB);
        final TableInfo _existingMihupLangUpdateDB = TableInfo.read(_db, "MihupLangUpdateDB");
        if (!_infoMihupLangUpdateDB.equals(_existingMihupLangUpdateDB)) {
          return new RoomOpenHelper.ValidationResult(false, "MihupLangUpdateDB(com.misavex.connectnextappone.utils.database.dbmodels.MihupLangUpdateDB).\n"
                  + " Expected:\n" + _infoMihupLangUpdateDB + "\n"
                  + " Found:\n" + _existingMihupLangUpdateDB);
        }
        // Reached only when all twenty-two tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "077021e71bf3bf7bbb1aa93fbfd1194d", "91ef7da0db4895cca8af1ceb137a398e");
    // The file name comes from the builder's configuration. With a null name, the SQLite open
    // helper produces an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The builder's factory creates the actual helper. The RoomOpenHelper callback above receives
    // that helper's create, upgrade and open events.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Double-checked locking. The unsynchronised read serves the common case, and the second check
   * inside the lock stops two threads that both saw null from building two DAOs. After the first
   * call, the same DAO instance is returned every time.
   */
  @Override
  public DPDao dpDao() {
    if (_dPDao != null) {
      return _dPDao;
    } else {
      synchronized(this) {
        if(_dPDao == null) {
          _dPDao = new DPDao_Impl(this);
        }
        return _dPDao;
      }
    }
  }
}
