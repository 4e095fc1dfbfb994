/*
 * Implements the Room database for the single table VehicleConfigTable. createOpenHelper gives a
 * RoomOpenHelper delegate at schema version 1 to the configured SQLite helper factory; the
 * delegate creates, drops, checks and opens the schema. onOpen keeps the opened database and
 * starts the invalidation tracker, which watches only VehicleConfigTable. clearAllTables empties
 * the table in a transaction, then checkpoints the write-ahead log and vacuums the file. The DAO
 * is built lazily, once per database instance, under double-checked locking.
 */
package com.misavex.connectnextappone.utils.database.vehicleconfigdb;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VehicleConfigDB_Impl extends VehicleConfigDB {
    // Volatile so that a DAO published inside the synchronized block is seen fully built by
    // threads that read it on the unlocked fast path.
    private volatile IVehicleConfigDao _iVehicleConfigDao;

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1. The first of the two trailing hash strings is the one
        // also written into room_master_table by createAllTables, so the two must stay identical.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Column names, types and nullability here must match onValidateSchema exactly, or
                // a freshly created database fails its own check; IF NOT EXISTS makes a repeated
                // run harmless.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VehicleConfigTable` (`index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `DownloadType` TEXT, `FileSize` TEXT, `OEMReleaseSummery` TEXT, `ReleaseType` TEXT, `Checksum` TEXT, `CustomerReleaseSummery` TEXT, `URL` TEXT, `ReleaseDate` TEXT, `UpdateType` TEXT, `FileID` TEXT, `UpdateProcessType` TEXT, `ProcessPriority` TEXT, `SWVersion` TEXT, `vc` TEXT, `vin` TEXT, `status` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, however
                // often tables are created.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fbefffd4f823767b7136f67924fb97f7')");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Only the data table is dropped here; afterwards each registered callback is told
                // of the destructive migration, and the null check covers a database built with no
                // callbacks.
                _db.execSQL("DROP TABLE IF EXISTS `VehicleConfigTable`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker starts and before callbacks run, so both
                // already see the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before a migration alters tables.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Capacity 17, one slot per column; each Column gives name, affinity, not-null
                // flag and primary-key position, so only index is NOT NULL and at key position 1,
                // while every other column is nullable and outside the key.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsVehicleConfigTable = new HashMap<String, androidx.room.util.TableInfo.Column>(17);
                _columnsVehicleConfigTable.put("index", new androidx.room.util.TableInfo.Column("index", "INTEGER", true, 1, null, 1));
                _columnsVehicleConfigTable.put("DownloadType", new androidx.room.util.TableInfo.Column("DownloadType", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("FileSize", new androidx.room.util.TableInfo.Column("FileSize", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("OEMReleaseSummery", new androidx.room.util.TableInfo.Column("OEMReleaseSummery", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("ReleaseType", new androidx.room.util.TableInfo.Column("ReleaseType", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("Checksum", new androidx.room.util.TableInfo.Column("Checksum", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("CustomerReleaseSummery", new androidx.room.util.TableInfo.Column("CustomerReleaseSummery", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("URL", new androidx.room.util.TableInfo.Column("URL", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("ReleaseDate", new androidx.room.util.TableInfo.Column("ReleaseDate", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("UpdateType", new androidx.room.util.TableInfo.Column("UpdateType", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("FileID", new androidx.room.util.TableInfo.Column("FileID", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("UpdateProcessType", new androidx.room.util.TableInfo.Column("UpdateProcessType", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("ProcessPriority", new androidx.room.util.TableInfo.Column("ProcessPriority", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("SWVersion", new androidx.room.util.TableInfo.Column("SWVersion", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("vc", new androidx.room.util.TableInfo.Column("vc", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("vin", new androidx.room.util.TableInfo.Column("vin", "TEXT", false, 0, null, 1));
                _columnsVehicleConfigTable.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", false, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysVehicleConfigTable = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesVehicleConfigTable = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoVehicleConfigTable = new androidx.room.util.TableInfo("VehicleConfigTable", _columnsVehicleConfigTable, _foreignKeysVehicleConfigTable, _indicesVehicleConfigTable);
                final androidx.room.util.TableInfo _existingVehicleConfigTable = androidx.room.util.TableInfo.read(_db, "VehicleConfigTable");
                // The expected layout is compared with the one read from the file; on a mismatch
                // both are put in the message and RoomOpenHelper refuses to open the database.
                if (! _infoVehicleConfigTable.equals(_existingVehicleConfigTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "VehicleConfigTable(com.misavex.connectnextappone.utils.database.vehicleconfigdb.VehicleConfigTable).\n"
                            + " Expected:\n" + _infoVehicleConfigTable + "\n"
                            + " Found:\n" + _existingVehicleConfigTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "fbefffd4f823767b7136f67924fb97f7", "ea40d5b71f80a08721033ebf0c6f30c3");
        // The Room helper is set as the SQLite callback, so creation, upgrades and opening of the
        // named database all pass through the delegate above.
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables and no views are mapped, so only changes to VehicleConfigTable reach
        // observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VehicleConfigTable");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread, because the delete, checkpoint and VACUUM below block on disk
        // work.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Removes rows but not the AUTOINCREMENT counter: if the last index was 25, the next
            // inserted row still gets 26.
            _db.execSQL("DELETE FROM `VehicleConfigTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so the log is flushed even if the delete failed; the returned
            // cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while a caller still holds
            // an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public IVehicleConfigDao iVehicleConfigDao() {
        // Fast path without the lock; the second null check inside synchronized stops two racing
        // threads from each building a DAO.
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
