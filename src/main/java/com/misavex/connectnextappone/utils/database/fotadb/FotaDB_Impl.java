/*
 * Room's generated database implementation for a single table, FotaTable. It builds the SQLite
 * open helper, whose delegate creates, drops, opens and validates the schema. It also sets up
 * change tracking on that table and hands out one lazily built FotaDao_Impl. Room calls
 * createOpenHelper and createInvalidationTracker while the database is being set up. The delegate
 * callbacks run when SQLite creates or opens the file, and onOpen stores the live connection in
 * mDatabase before the tracker starts. clearAllTables and fotaDao are the entry points the rest of
 * the program uses.
 */
package com.misavex.connectnextappone.utils.database.fotadb;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class FotaDB_Impl extends FotaDB {
  /**
   * Cached DAO. It is volatile so that the unlocked first read in fotaDao sees an instance fully
   * built by another thread.
   */
  private volatile FotaDao _fotaDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version. The first hash string after the delegate
    // is the identity hash that createAllTables writes into room_master_table; RoomOpenHelper
    // compares the stored hash with it on open to detect a schema change.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The columns, types and nullability here must match onValidateSchema and the column order
        // of the DAO's insert statement. index is AUTOINCREMENT, so new rows get keys above any
        // key ever used. The three numeric progress and time columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FotaTable` (`index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `targetECU` TEXT, `filePath` TEXT, `fotaDescription` TEXT, `fotaFileVersion` TEXT, `fotaMetaData` TEXT, `status` TEXT, `vehicleMetaData` TEXT, `size` TEXT, `downloadProgress` INTEGER NOT NULL, `downloadProgressInMB` REAL NOT NULL, `fetchTime` INTEGER NOT NULL, `vc` TEXT, `vin` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row however often creation runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0250507cc5a48546797335617a91ef31')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Runs on a destructive migration: the table and its data are lost, then each registered
        // callback is told.
        _db.execSQL("DROP TABLE IF EXISTS `FotaTable`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialized on this connection,
        // and both must happen before user onOpen callbacks can query.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Expected shape of FotaTable, built column by column with type name, NOT NULL flag and
        // primary-key position (1 only for index). There are no defaults, foreign keys or indices.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsFotaTable = new HashMap<String, androidx.room.util.TableInfo.Column>(14);
        _columnsFotaTable.put("index", new androidx.room.util.TableInfo.Column("index", "INTEGER", true, 1, null, 1));
        _columnsFotaTable.put("targetECU", new androidx.room.util.TableInfo.Column("targetECU", "TEXT", false, 0, null, 1));
        _columnsFotaTable.put("filePath", new androidx.room.util.TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        _columnsFotaTable.put("fotaDescription", new androidx.room.util.TableInfo.Column("fotaDescription", "TEXT", false, 0, null, 1));
        _columnsFotaTable.put("fotaFileVersion", new androidx.room.util.TableInfo.Column("fotaFileVersion", "TEXT", false, 0, null, 1));
        _columnsFotaTable.put("fotaMetaData", new androidx.room.util.TableInfo.Column("fotaMetaData", "TEXT", false, 0, null, 1));
        _columnsFotaTable.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsFotaTable.put("vehicleMetaData", new androidx.room.util.TableInfo.Column("vehicleMetaData", "TEXT", false, 0, null, 1));
        _columnsFotaTable.put("size", new androidx.room.util.TableInfo.Column("size", "TEXT", false, 0, null, 1));
        _columnsFotaTable.put("downloadProgress", new androidx.room.util.TableInfo.Column("downloadProgress", "INTEGER", true, 0, null, 1));
        _columnsFotaTable.put("downloadProgressInMB", new androidx.room.util.TableInfo.Column("downloadProgressInMB", "REAL", true, 0, null, 1));
        _columnsFotaTable.put("fetchTime", new androidx.room.util.TableInfo.Column("fetchTime", "INTEGER", true, 0, null, 1));
        _columnsFotaTable.put("vc", new androidx.room.util.TableInfo.Column("vc", "TEXT", false, 0, null, 1));
        _columnsFotaTable.put("vin", new androidx.room.util.TableInfo.Column("vin", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysFotaTable = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesFotaTable = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoFotaTable = new androidx.room.util.TableInfo("FotaTable", _columnsFotaTable, _foreignKeysFotaTable, _indicesFotaTable);
        // Reads the actual table from the file. Any difference from the expected shape, even a
        // single nullability flag, fails validation.
        final androidx.room.util.TableInfo _existingFotaTable = androidx.room.util.TableInfo.read(_db, "FotaTable");
        if (!_infoFotaTable.equals(_existingFotaTable)) {
          // The message lists the expected and the found table info, so the failed open shows
          // exactly which column differs.
          return new RoomOpenHelper.ValidationResult(false, "FotaTable(com.misavex.connectnextappone.utils.database.fotadb.FotaTable).\n"
                  + " Expected:\n" + _infoFotaTable + "\n"
                  + " Found:\n" + _existingFotaTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0250507cc5a48546797335617a91ef31", "7be0357c6dde7239ddf668d308fb7bdc");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the concrete helper. The callback routes SQLite
    // create, open and upgrade events to the delegate above.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // FotaTable is the only observed table, so observers hear only about writes to it. There are
    // no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FotaTable");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete, checkpoint and VACUUM can block.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FotaTable`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction first matters because the checkpoint and VACUUM below must run
      // outside it. This runs even if the DELETE throws, so no transaction is left open.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main file. The
      // returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. It is skipped when an outer transaction is
      // still open, for example when this call is nested inside a caller's own transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FotaDao fotaDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists. The second null
    // check inside the lock stops two threads that both passed the first check from building two
    // instances.
    if (_fotaDao != null) {
      return _fotaDao;
    } else {
      synchronized(this) {
        if(_fotaDao == null) {
          _fotaDao = new FotaDao_Impl(this);
        }
        return _fotaDao;
      }
    }
  }
}
