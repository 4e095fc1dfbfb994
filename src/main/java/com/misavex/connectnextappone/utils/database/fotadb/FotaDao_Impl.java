/*
 * Room-generated implementation of FotaDao that turns each method into SQL against FotaTable on
 * the RoomDatabase it is given. Writes go through the insertion adapter or one of three reusable
 * prepared statements; each is acquired, bound, run inside a database transaction and released in
 * a finally block. Reads acquire a pooled RoomSQLiteQuery, map cursor columns by name onto
 * FotaTable setters or a single value, then close the cursor and release the query. Every method
 * first checks that it is not being called from inside a suspending transaction.
 */
package com.misavex.connectnextappone.utils.database.fotadb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FotaDao_Impl implements FotaDao {
  // Shared with FotaDB_Impl; supplies the transactions and the connection for all statements here.
  private final RoomDatabase __db;

  // Compiles the insert once and binds each FotaTable into it, one row at a time.
  private final EntityInsertionAdapter<FotaTable> __insertionAdapterOfFotaTable;

  // SharedSQLiteStatement keeps one compiled statement for reuse. acquire hands it out and release
  // returns it, so every use releases it in finally.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFileProgress;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFileStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  public FotaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFotaTable = new EntityInsertionAdapter<FotaTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an index of 0 into NULL so that AUTOINCREMENT picks the key. A new
        // FotaTable with index 0 gets the next id, while a nonzero index is stored as given. OR
        // ABORT makes a duplicate key throw.
        return "INSERT OR ABORT INTO `FotaTable` (`index`,`targetECU`,`filePath`,`fotaDescription`,`fotaFileVersion`,`fotaMetaData`,`status`,`vehicleMetaData`,`size`,`downloadProgress`,`downloadProgressInMB`,`fetchTime`,`vc`,`vin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FotaTable value) {
        // Placeholder positions 1 to 14 follow the column list in createQuery. Reordering one side
        // without the other stores values in the wrong columns. Null strings are bound as SQL
        // NULL, which those columns allow.
        stmt.bindLong(1, value.getIndex());
        if (value.getTargetedECU() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTargetedECU());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        if (value.getFotaDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFotaDescription());
        }
        if (value.getFileVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileVersion());
        }
        if (value.getFotaMetaData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFotaMetaData());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        if (value.getVehicleMetaData() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVehicleMetaData());
        }
        if (value.getSize() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSize());
        }
        // Primitive fields can't be null, so they are bound directly into the NOT NULL columns.
        stmt.bindLong(10, value.getProgress());
        stmt.bindDouble(11, value.getProgressInMb());
        stmt.bindLong(12, value.getFetchTime());
        if (value.getVc() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVc());
        }
        if (value.getVin() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVin());
        }
      }
    };
    this.__preparedStmtOfUpdateFileProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE FotaTable SET status=?,downloadProgress=?,downloadProgressInMB=? WHERE targetECU=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFileStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE FotaTable SET status=? WHERE targetECU=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FotaTable WHERE targetECU=?";
        return _query;
      }
    };
  }

  @Override
  public void insertTrips(List<FotaTable> fotaTables) {
    __db.assertNotSuspendingTransaction();
    // One transaction wraps the whole list. If any row aborts, the exception skips
    // setTransactionSuccessful and endTransaction rolls back every row already inserted, so a
    // batch goes in whole or not at all. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFotaTable.insert(fotaTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets status and both progress values on rows whose targetECU equals the filePath argument, and
  // returns how many rows changed. For example, two rows with that targetECU give 2, and no match
  // gives 0.
  @Override
  public int updateFileProgress(String filePath, String status, int progress, double progressInMb) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileProgress.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    // Binding follows the SQL order: the SET values take placeholders 1 to 3 and the WHERE value
    // takes 4.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, progress);
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, progressInMb);
    _argIndex = 4;
    // A null argument binds NULL, and targetECU=NULL is never true in SQL, so nothing is updated
    // and 0 is returned.
    if (filePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filePath);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released in finally, after the transaction ends and even if the update throws, so the next
      // call can reuse the shared statement.
      __preparedStmtOfUpdateFileProgress.release(_stmt);
    }
  }

  // Sets only status on rows whose targetECU equals the filePath argument. It returns the changed
  // row count, which is 0 for a null or unmatched value.
  @Override
  public int updateFileStatus(String status, String filePath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileStatus.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (filePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filePath);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFileStatus.release(_stmt);
    }
  }

  @Override
  public List<FotaTable> getUpdateList() {
    final String _sql = "SELECT * FROM FotaTable ";
    // Takes zero bind arguments. The pooled query object is released in finally, after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory up front, and no cancellation signal is
    // passed.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before iterating. A missing column throws
      // IllegalArgumentException, which shows up if the table and this mapping drift apart.
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfTargetedECU = CursorUtil.getColumnIndexOrThrow(_cursor, "targetECU");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFotaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fotaDescription");
      final int _cursorIndexOfFileVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fotaFileVersion");
      final int _cursorIndexOfFotaMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "fotaMetaData");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfVehicleMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleMetaData");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfProgressInMb = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgressInMB");
      final int _cursorIndexOfFetchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchTime");
      final int _cursorIndexOfVc = CursorUtil.getColumnIndexOrThrow(_cursor, "vc");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      // Pre-sized to the row count. An empty table yields an empty list, never null.
      final List<FotaTable> _result = new ArrayList<FotaTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FotaTable _item;
        _item = new FotaTable();
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final String _tmpTargetedECU;
        // getString returns null for SQL NULL, so nullable text columns come back as null. The NOT
        // NULL numeric columns are read with matching primitive getters.
        _tmpTargetedECU = _cursor.getString(_cursorIndexOfTargetedECU);
        _item.setTargetedECU(_tmpTargetedECU);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final String _tmpFotaDescription;
        _tmpFotaDescription = _cursor.getString(_cursorIndexOfFotaDescription);
        _item.setFotaDescription(_tmpFotaDescription);
        final String _tmpFileVersion;
        _tmpFileVersion = _cursor.getString(_cursorIndexOfFileVersion);
        _item.setFileVersion(_tmpFileVersion);
        final String _tmpFotaMetaData;
        _tmpFotaMetaData = _cursor.getString(_cursorIndexOfFotaMetaData);
        _item.setFotaMetaData(_tmpFotaMetaData);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpVehicleMetaData;
        _tmpVehicleMetaData = _cursor.getString(_cursorIndexOfVehicleMetaData);
        _item.setVehicleMetaData(_tmpVehicleMetaData);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final double _tmpProgressInMb;
        _tmpProgressInMb = _cursor.getDouble(_cursorIndexOfProgressInMb);
        _item.setProgressInMb(_tmpProgressInMb);
        final long _tmpFetchTime;
        // Read as long, keeping the full 64-bit value.
        _tmpFetchTime = _cursor.getLong(_cursorIndexOfFetchTime);
        _item.setFetchTime(_tmpFetchTime);
        final String _tmpVc;
        _tmpVc = _cursor.getString(_cursorIndexOfVc);
        _item.setVc(_tmpVc);
        final String _tmpVin;
        _tmpVin = _cursor.getString(_cursorIndexOfVin);
        _item.setVin(_tmpVin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only the first row whose targetECU equals ecuName, or null when none match. A null
  // ecuName binds NULL, which matches no row, so it also yields null.
  @Override
  public FotaTable getUpdateMangerByECU(String ecuName) {
    final String _sql = "SELECT * FROM FotaTable where targetECU=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ecuName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ecuName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfTargetedECU = CursorUtil.getColumnIndexOrThrow(_cursor, "targetECU");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFotaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fotaDescription");
      final int _cursorIndexOfFileVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fotaFileVersion");
      final int _cursorIndexOfFotaMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "fotaMetaData");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfVehicleMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleMetaData");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfProgressInMb = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgressInMB");
      final int _cursorIndexOfFetchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchTime");
      final int _cursorIndexOfVc = CursorUtil.getColumnIndexOrThrow(_cursor, "vc");
      final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final FotaTable _result;
      // Only the first row is mapped; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new FotaTable();
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _result.setIndex(_tmpIndex);
        final String _tmpTargetedECU;
        _tmpTargetedECU = _cursor.getString(_cursorIndexOfTargetedECU);
        _result.setTargetedECU(_tmpTargetedECU);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
        final String _tmpFotaDescription;
        _tmpFotaDescription = _cursor.getString(_cursorIndexOfFotaDescription);
        _result.setFotaDescription(_tmpFotaDescription);
        final String _tmpFileVersion;
        _tmpFileVersion = _cursor.getString(_cursorIndexOfFileVersion);
        _result.setFileVersion(_tmpFileVersion);
        final String _tmpFotaMetaData;
        _tmpFotaMetaData = _cursor.getString(_cursorIndexOfFotaMetaData);
        _result.setFotaMetaData(_tmpFotaMetaData);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpVehicleMetaData;
        _tmpVehicleMetaData = _cursor.getString(_cursorIndexOfVehicleMetaData);
        _result.setVehicleMetaData(_tmpVehicleMetaData);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result.setProgress(_tmpProgress);
        final double _tmpProgressInMb;
        _tmpProgressInMb = _cursor.getDouble(_cursorIndexOfProgressInMb);
        _result.setProgressInMb(_tmpProgressInMb);
        final long _tmpFetchTime;
        _tmpFetchTime = _cursor.getLong(_cursorIndexOfFetchTime);
        _result.setFetchTime(_tmpFetchTime);
        final String _tmpVc;
        _tmpVc = _cursor.getString(_cursorIndexOfVc);
        _result.setVc(_tmpVc);
        final String _tmpVin;
        _tmpVin = _cursor.getString(_cursorIndexOfVin);
        _result.setVin(_tmpVin);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the status of the first row whose vc equals the argument. There is no ORDER BY, so
  // when several rows share a vc, the row is whichever one SQLite returns first. Null comes back
  // both when nothing matches and when that row's status is NULL.
  @Override
  public String getLastStatus(String vc) {
    final String _sql = "SELECT status FROM FotaTable WHERE vc=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vc);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Only one column is selected, so position 0 is status.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every row whose targetECU equals the filePath argument and returns how many were
  // removed. A null argument matches nothing and returns 0.
  @Override
  public int deleteRecord(String filePath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
    int _argIndex = 1;
    if (filePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filePath);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecord.release(_stmt);
    }
  }

  // Counts rows with a non-null targetECU, because count(column) skips NULLs. For example, three
  // rows where one has a null targetECU give 2.
  @Override
  public int count() {
    final String _sql = "SELECT count(targetECU) FROM FotaTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY returns one row even on an empty table, and that row holds
      // 0. The else branch also falls back to 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
