package com.misavex.connectnextappone.utils.database.vehicleconfigdb;

import androidx.room.g_2;
import androidx.room.l_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VehicleConfigDB_Impl extends VehicleConfigDB {
    // volatile so the unlocked read in iVehicleConfigDao sees a fully built DAO published by
    // another thread.
    private volatile IVehicleConfigDao _iVehicleConfigDao;

    @Override
    protected o0.c_2 createOpenHelper(androidx.room.a_2 configuration) {
        l_2 _openHelper = new l_2(configuration, new l_2.a_2(1) {
            @Override
            public void createAllTables(o0.b_2 _db) {
                // The column names and types here must match both the map in onValidateSchema and
                // the entity's @ColumnInfo names. "index" is backquoted because INDEX is an SQL
                // keyword.
                _db.l("CREATE TABLE IF NOT EXISTS `VehicleConfigTable` (`index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `DownloadType` TEXT, `FileSize` TEXT, `OEMReleaseSummery` TEXT, `ReleaseType` TEXT, `Checksum` TEXT, `CustomerReleaseSummery` TEXT, `URL` TEXT, `ReleaseDate` TEXT, `UpdateType` TEXT, `FileID` TEXT, `UpdateProcessType` TEXT, `ProcessPriority` TEXT, `SWVersion` TEXT, `vc` TEXT, `vin` TEXT, `status` TEXT)");
                _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash string equals the first string passed after the callback below.
                // Changing one without the other makes the stored and expected values disagree.
                _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fbefffd4f823767b7136f67924fb97f7')");
            }

            @Override
            public void dropAllTables(o0.b_2 _db) {
                _db.l("DROP TABLE IF EXISTS `VehicleConfigTable`");
                // mCallbacks is null when none were registered, so every loop checks it first.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).b(_db);
                    }
                }
            }

            @Override
            protected void onCreate(o0.b_2 _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void onOpen(o0.b_2 _db) {
                // mDatabase is set before the invalidation tracker and callbacks run, so they see
                // the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).c(_db);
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
                // The capacity of 17 matches the column count.
                final HashMap<String, n0.g_2.a_2> _columnsVehicleConfigTable = new HashMap<String, n0.g_2.a_2>(17);
                // "index" is the only column marked not null with primary-key position 1. Every
                // other column is nullable with position 0.
                _columnsVehicleConfigTable.put("index", new n0.g_2.a_2("index", "INTEGER", true, 1, null, 1));
                _columnsVehicleConfigTable.put("DownloadType", new n0.g_2.a_2("DownloadType", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("FileSize", new n0.g_2.a_2("FileSize", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("OEMReleaseSummery", new n0.g_2.a_2("OEMReleaseSummery", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("ReleaseType", new n0.g_2.a_2("ReleaseType", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("Checksum", new n0.g_2.a_2("Checksum", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("CustomerReleaseSummery", new n0.g_2.a_2("CustomerReleaseSummery", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("URL", new n0.g_2.a_2("URL", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("ReleaseDate", new n0.g_2.a_2("ReleaseDate", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("UpdateType", new n0.g_2.a_2("UpdateType", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("FileID", new n0.g_2.a_2("FileID", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("UpdateProcessType", new n0.g_2.a_2("UpdateProcessType", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("ProcessPriority", new n0.g_2.a_2("ProcessPriority", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("SWVersion", new n0.g_2.a_2("SWVersion", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("vc", new n0.g_2.a_2("vc", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("vin", new n0.g_2.a_2("vin", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("status", new n0.g_2.a_2("status", "TEXT", false, 0, null, 1));
                final HashSet<n0.g_2.b_2> _foreignKeysVehicleConfigTable = new HashSet<n0.g_2.b_2>(0);
                final HashSet<n0.g_2.d_2> _indicesVehicleConfigTable = new HashSet<n0.g_2.d_2>(0);
                final n0.g_2 _infoVehicleConfigTable = new n0.g_2("VehicleConfigTable", _columnsVehicleConfigTable, _foreignKeysVehicleConfigTable, _indicesVehicleConfigTable);
                final n0.g_2 _existingVehicleConfigTable = n0.g_2.a(_db, "VehicleConfigTable");
                // On a mismatch, the message prints both the expected and the found description so
                // the differing column can be spotted.
                if (! _infoVehicleConfigTable.equals(_existingVehicleConfigTable)) {
                    return new l_2.b_2(false, "VehicleConfigTable(com.misavex.connectnextappone.utils.database.vehicleconfigdb.VehicleConfigTable).\n"
                            + " Expected:\n" + _infoVehicleConfigTable + "\n"
                            + " Found:\n" + _existingVehicleConfigTable);
                }
                return new l_2.b_2(true, null);
            }
        }, "fbefffd4f823767b7136f67924fb97f7", "ea40d5b71f80a08721033ebf0c6f30c3");
        final o0.c_2.b_2 _sqliteConfig = o0.c_2.b_2.a(configuration.b)
                .c(configuration.c)
                .b(_openHelper)
                .a();
        final o0.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected g_2 createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views. Only VehicleConfigTable
        // is tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new g_2(this, _shadowTablesMap, _viewTables, "VehicleConfigTable");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final o0.b_2 _db = super.getOpenHelper().G();
        try {
            super.beginTransaction();
            // This deletes rows but keeps the table. With AUTOINCREMENT, SQLite keeps the highest
            // index ever used, so new rows continue past it rather than restarting at 1.
            _db.l("DELETE FROM `VehicleConfigTable`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally closes it even if the DELETE throws. SQLite
            // rejects VACUUM inside an open transaction, so VACUUM must come after this.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log back into the main file. The returned
            // object is closed at once because only the side effect is wanted.
            _db.H("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.R()) {
                _db.l("VACUUM");
            }
        }
    }

    @Override
    public IVehicleConfigDao iVehicleConfigDao() {
        // Double-checked creation. The first check skips the lock once the DAO exists, and the
        // second stops two threads each building one.
        if (_iVehicleConfigDao != null) {
            return _iVehicleConfigDao;
        } else {
            synchronized(this) {
                if(_iVehicleConfigDao == null) {
                    _iVehicleConfigDao = new IVehicleConfigDao_Impl(this);
                }
                return _iVehicleConfigDao;
            }
        }
    }
}
