package com.misavex.connectnextappone.utils.database.fotadb;

import androidx.room.g_2;
import androidx.room.j_2;
import androidx.room.l_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class FotaDB_Impl extends FotaDB {
  private volatile FotaDao _fotaDao;

  @Override
  protected o0.c_2 createOpenHelper(androidx.room.a_2 configuration) {
    final l_2 _openCallback = new l_2(configuration, new l_2.a_2(1) {
      @Override
      public void createAllTables(o0.b_2 _db) {
        // Column names, types and NOT NULL flags must match the column map in onValidateSchema, or
        // an existing database is reported as mismatched.
        _db.l("CREATE TABLE IF NOT EXISTS `FotaTable` (`index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `targetECU` TEXT, `filePath` TEXT, `fotaDescription` TEXT, `fotaFileVersion` TEXT, `fotaMetaData` TEXT, `status` TEXT, `vehicleMetaData` TEXT, `size` TEXT, `downloadProgress` INTEGER NOT NULL, `downloadProgressInMB` REAL NOT NULL, `fetchTime` INTEGER NOT NULL, `vc` TEXT, `vin` TEXT)");
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 stores this hash. It must equal the first hash string passed right after this
        // callback, so change both together.
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0250507cc5a48546797335617a91ef31')");
      }

      @Override
      public void dropAllTables(o0.b_2 _db) {
        _db.l("DROP TABLE IF EXISTS `FotaTable`");
        // mCallbacks may be null, so every callback loop checks it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((j_2.b_2) mCallbacks.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(o0.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((j_2.b_2) mCallbacks.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void onOpen(o0.b_2 _db) {
        // The handle is stored before tracker setup and the callbacks, so both see the open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((j_2.b_2) mCallbacks.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(o0.b_2 _db) {
        n0.c_2.a(_db);
      }

      @Override
      public void onPostMigrate(o0.b_2 _db) {
      }

      @Override
      protected l_2.b_2 onValidateSchema(o0.b_2 _db) {
        // Expected FotaTable shape: index is the only primary key column (position 1), and
        // downloadProgress, downloadProgressInMB and fetchTime are NOT NULL. Every other column is
        // nullable, and the capacity of 14 equals the column count.
        final HashMap<String, n0.g_2.a_2> _columnsFotaTable = new HashMap<String, n0.g_2.a_2>(14);
        _columnsFotaTable.put("index", new n0.g_2.a_2("index", "INTEGER", true, 1, null, 1));
        _columnsFotaTable.put("targetECU", new n0.g_2.a_2("targetECU", "TEXT", false, 0, null, 1));
        _columnsFotaTable.put("filePath", new n0.g_2.a_2("filePath", "TEXT", false, 0, null, 1));
        _columnsFotaTable.put("fotaDescription", new n0.g_2.a_2("fotaDescription", "TEXT", false, 0, null, 1));
        _columnsFotaTable.put("fotaFileVersion", new n0.g_2.a_2("fotaFileVersion", "TEXT", false, 0, null, 1));
        _columnsFotaTable.put("fotaMetaData", new n0.g_2.a_2("fotaMetaData", "TEXT", false, 0, null, 1));
        _columnsFotaTable.put("status", new n0.g_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsFotaTable.put("vehicleMetaData", new n0.g_2.a_2("vehicleMetaData", "TEXT", false, 0, null, 1));
        _columnsFotaTable.put("size", new n0.g_2.a_2("size", "TEXT", false, 0, null, 1));
        _columnsFotaTable.put("downloadProgress", new n0.g_2.a_2("downloadProgress", "INTEGER", true, 0, null, 1));
        _columnsFotaTable.put("downloadProgressInMB", new n0.g_2.a_2("downloadProgressInMB", "REAL", true, 0, null, 1));
        _columnsFotaTable.put("fetchTime", new n0.g_2.a_2("fetchTime", "INTEGER", true, 0, null, 1));
        _columnsFotaTable.put("vc", new n0.g_2.a_2("vc", "TEXT", false, 0, null, 1));
        _columnsFotaTable.put("vin", new n0.g_2.a_2("vin", "TEXT", false, 0, null, 1));
        final HashSet<n0.g_2.b_2> _foreignKeysFotaTable = new HashSet<n0.g_2.b_2>(0);
        final HashSet<n0.g_2.d_2> _indicesFotaTable = new HashSet<n0.g_2.d_2>(0);
        final n0.g_2 _infoFotaTable = new n0.g_2("FotaTable", _columnsFotaTable, _foreignKeysFotaTable, _indicesFotaTable);
        final n0.g_2 _existingFotaTable = n0.g_2.a(_db, "FotaTable");
        // Any difference in columns, foreign keys or indices gives a failed result whose message
        // lists both the expected and the found table.
        if (!_infoFotaTable.equals(_existingFotaTable)) {
          return new l_2.b_2(false, "FotaTable(com.misavex.connectnextappone.utils.database.fotadb.FotaTable).\n"
                  + " Expected:\n" + _infoFotaTable + "\n"
                  + " Found:\n" + _existingFotaTable);
        }
        return new l_2.b_2(true, null);
      }
    }, "0250507cc5a48546797335617a91ef31", "7be0357c6dde7239ddf668d308fb7bdc");
    final o0.c_2.b_2 _sqliteConfig = o0.c_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final o0.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected g_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only FotaTable is tracked, with no shadow tables or views.
    return new g_2(this, _shadowTablesMap, _viewTables, "FotaTable");
  }

  @Override
  public void clearAllTables() {
    // Must not be called on the main thread.
    super.assertNotMainThread();
    final o0.b_2 _db = super.getOpenHelper().G();
    try {
      super.beginTransaction();
      _db.l("DELETE FROM `FotaTable`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM sit after endTransaction because SQLite refuses VACUUM inside a
      // transaction. Being in finally, they run even when the delete fails.
      super.endTransaction();
      _db.H("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.R()) {
        _db.l("VACUUM");
      }
    }
  }

  @Override
  public FotaDao fotaDao() {
    // The volatile field lets the unlocked read see a fully built DAO. The second check inside the
    // lock stops two threads from creating two instances.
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
