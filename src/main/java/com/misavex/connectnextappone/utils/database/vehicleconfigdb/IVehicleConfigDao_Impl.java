/*
 * Runs the SQL behind IVehicleConfigDao against one RoomDatabase for the VehicleConfigTable table.
 * Reads build a RoomSQLiteQuery, open a cursor, copy each column into VehicleConfigTable setters
 * by looking up column names, then close the cursor and release the query in finally. Writes take
 * a cached SharedSQLiteStatement or the insertion adapter, bind values by placeholder position,
 * and run inside a begin/setTransactionSuccessful/endTransaction bracket, so a failure rolls the
 * write back. Each method first checks that it is not being called from inside a suspending
 * transaction. The three statement holders are built once in the constructor and shared by every
 * later call.
 */
package com.misavex.connectnextappone.utils.database.vehicleconfigdb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class IVehicleConfigDao_Impl implements IVehicleConfigDao {
  /**
   * Database that every query and statement in this class runs against; its transaction calls
   * bracket each write below.
   */
  private final RoomDatabase __db;
  
  /**
   * Binds one VehicleConfigTable into the 17-column INSERT below; insert(list) runs that
   * bind-and-execute once for each element of the list.
   */
  private final EntityInsertionAdapter<VehicleConfigTable> __insertionAdapterOfVehicleConfigTable;
  
  /**
   * Cached DELETE keyed by SWVersion; each acquire() must be matched by release() so the compiled
   * statement can be handed to the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;
  
  /**
   * Cached UPDATE of status keyed by SWVersion, acquired and released around each updateFileStatus
   * call just like the delete statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFileStatus;
  
  /**
   * Only builds the statement holders; no SQL is compiled or run until a method below first asks
   * for a statement.
   */
  public IVehicleConfigDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfVehicleConfigTable = new EntityInsertionAdapter<VehicleConfigTable>(database) {
        // Placeholder positions 1 to 17 follow the column order in createQuery, so reordering
        // columns there means renumbering here; for example getSWVersion() goes to position 14,
        // the 14th column `SWVersion`. Every string field is null-checked because
        // SupportSQLiteStatement.bindString does not accept null, so a missing value is stored as
        // SQL NULL instead.
        public void bind(SupportSQLiteStatement statement, VehicleConfigTable table) {
          // The index is bound as a plain number; the query turns 0 into NULL.
          statement.bindLong(1, table.getIndex());
          if (table.getDownloadType() == null) {
            statement.bindNull(2);
          } else {
            statement.bindString(2, table.getDownloadType());
          } 
          if (table.getFileSize() == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, table.getFileSize());
          } 
          if (table.getOemReleaseSummery() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, table.getOemReleaseSummery());
          } 
          if (table.getReleaseType() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, table.getReleaseType());
          } 
          if (table.getChecksum() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, table.getChecksum());
          } 
          if (table.getCustomerReleaseSummery() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, table.getCustomerReleaseSummery());
          } 
          if (table.getURL() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, table.getURL());
          } 
          if (table.getReleaseDate() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, table.getReleaseDate());
          } 
          if (table.getUpdateType() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, table.getUpdateType());
          } 
          if (table.getFileID() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, table.getFileID());
          } 
          if (table.getUpdateProcessType() == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, table.getUpdateProcessType());
          } 
          if (table.getProcessPriority() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, table.getProcessPriority());
          } 
          if (table.getSWVersion() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, table.getSWVersion());
          } 
          if (table.getVc() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, table.getVc());
          } 
          if (table.getVin() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, table.getVin());
          } 
          if (table.getFileStatus() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, table.getFileStatus());
          } 
        }
        
        // an index of 0 is stored as NULL so that the row id is generated
        public String createQuery() {
          // OR ABORT means a constraint violation stops this statement with an exception; inside
          // insertTrips that exception skips setTransactionSuccessful, so rows already inserted
          // from the same list are rolled back too.
          return "INSERT OR ABORT INTO `VehicleConfigTable` (`index`,`DownloadType`,`FileSize`,`OEMReleaseSummery`,`ReleaseType`,`Checksum`,`CustomerReleaseSummery`,`URL`,`ReleaseDate`,`UpdateType`,`FileID`,`UpdateProcessType`,`ProcessPriority`,`SWVersion`,`vc`,`vin`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
      };
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(database) {
        public String createQuery() {
          // Removes every row whose SWVersion equals the argument, not just the first, so
          // duplicates are all deleted together.
          return "DELETE FROM VehicleConfigTable WHERE SWVersion=?";
        }
      };
    this.__preparedStmtOfUpdateFileStatus = new SharedSQLiteStatement(database) {
        public String createQuery() {
          // Placeholder 1 is the new status and placeholder 2 the SWVersion key, which is why
          // updateFileStatus binds fileStatus before swVersion; every row sharing that SWVersion
          // is changed.
          return "UPDATE VehicleConfigTable SET status=? WHERE SWVersion=?";
        }
      };
  }
  
  /**
   * count(SWVersion) skips rows whose SWVersion is NULL, so with three rows of which one has a
   * NULL SWVersion the result is 2, not 3.
   */
  public int count() {
    String str = "SELECT count(SWVersion) FROM VehicleConfigTable";
    // Zero bind arguments; the pooled query object is handed back by release() in the finally
    // block.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(str, 0);
    this.__db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than an in-memory copy, and null means the query
    // cannot be cancelled.
    Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
    try {
      // An aggregate query yields one row, so the fallback of 0 is reached only if the cursor is
      // unexpectedly empty.
      if (cursor.moveToFirst())
        return cursor.getInt(0); 
      return 0;
    } finally {
      cursor.close();
      query.release();
    } 
  }
  
  /**
   * Returns how many rows were deleted. A null argument is bound as NULL, and because
   * SWVersion=NULL is never true in SQL, nothing is deleted and 0 is returned.
   */
  public int deleteRecord(String swVersion) {
    this.__db.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = this.__preparedStmtOfDeleteRecord.acquire();
    if (swVersion == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, swVersion);
    } 
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back; the statement is released in finally either way so it stays reusable.
    this.__db.beginTransaction();
    try {
      int i = statement.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return i;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteRecord.release(statement);
    } 
  }
  
  /**
   * Returns null when no row matches, which includes a null swVersion since SWVersion=NULL never
   * matches. Column positions are looked up by name, so the column order of SELECT * does not
   * matter, but getColumnIndexOrThrow throws if any named column is missing from the table.
   */
  public VehicleConfigTable getConfigDetails(String swVersion) {
    VehicleConfigTable vehicleConfigTable = null;
    String str = "SELECT * FROM VehicleConfigTable where SWVersion=?";
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(str, 1);
    if (swVersion == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, swVersion);
    } 
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
    try {
      int indexOfIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index");
      int indexOfDownloadType = CursorUtil.getColumnIndexOrThrow(cursor, "DownloadType");
      int indexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "FileSize");
      int indexOfOemReleaseSummery = CursorUtil.getColumnIndexOrThrow(cursor, "OEMReleaseSummery");
      int indexOfReleaseType = CursorUtil.getColumnIndexOrThrow(cursor, "ReleaseType");
      int indexOfChecksum = CursorUtil.getColumnIndexOrThrow(cursor, "Checksum");
      int indexOfCustomerReleaseSummery = CursorUtil.getColumnIndexOrThrow(cursor, "CustomerReleaseSummery");
      int indexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "URL");
      int indexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "ReleaseDate");
      int indexOfUpdateType = CursorUtil.getColumnIndexOrThrow(cursor, "UpdateType");
      int indexOfFileId = CursorUtil.getColumnIndexOrThrow(cursor, "FileID");
      int indexOfUpdateProcessType = CursorUtil.getColumnIndexOrThrow(cursor, "UpdateProcessType");
      int indexOfProcessPriority = CursorUtil.getColumnIndexOrThrow(cursor, "ProcessPriority");
      int indexOfSwVersion = CursorUtil.getColumnIndexOrThrow(cursor, "SWVersion");
      int indexOfVc = CursorUtil.getColumnIndexOrThrow(cursor, "vc");
      int indexOfVin = CursorUtil.getColumnIndexOrThrow(cursor, "vin");
      int indexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
      // Only the first row is read; if several rows share the SWVersion, which one comes back is
      // whatever SQLite returns first, since the query has no ORDER BY.
      if (cursor.moveToFirst()) {
        VehicleConfigTable vehicleConfigTable1 = new VehicleConfigTable();
        vehicleConfigTable1.setIndex(cursor.getInt(indexOfIndex));
        vehicleConfigTable1.setDownloadType(cursor.getString(indexOfDownloadType));
        vehicleConfigTable1.setFileSize(cursor.getString(indexOfFileSize));
        vehicleConfigTable1.setOemReleaseSummery(cursor.getString(indexOfOemReleaseSummery));
        vehicleConfigTable1.setReleaseType(cursor.getString(indexOfReleaseType));
        vehicleConfigTable1.setChecksum(cursor.getString(indexOfChecksum));
        vehicleConfigTable1.setCustomerReleaseSummery(cursor.getString(indexOfCustomerReleaseSummery));
        vehicleConfigTable1.setURL(cursor.getString(indexOfUrl));
        vehicleConfigTable1.setReleaseDate(cursor.getString(indexOfReleaseDate));
        vehicleConfigTable1.setUpdateType(cursor.getString(indexOfUpdateType));
        vehicleConfigTable1.setFileID(cursor.getString(indexOfFileId));
        vehicleConfigTable1.setUpdateProcessType(cursor.getString(indexOfUpdateProcessType));
        vehicleConfigTable1.setProcessPriority(cursor.getString(indexOfProcessPriority));
        vehicleConfigTable1.setSWVersion(cursor.getString(indexOfSwVersion));
        vehicleConfigTable1.setVc(cursor.getString(indexOfVc));
        vehicleConfigTable1.setVin(cursor.getString(indexOfVin));
        vehicleConfigTable1.setFileStatus(cursor.getString(indexOfStatus));
        return vehicleConfigTable1;
      } 
    } finally {
      cursor.close();
      query.release();
    } 
    // Still null here, because the found-row path returned early.
    return vehicleConfigTable;
  }
  
  /**
   * Returns every row in no guaranteed order, or an empty list when the table is empty; the
   * column-by-name mapping matches getConfigDetails.
   */
  public List<VehicleConfigTable> getVehicleConfigList() {
    String str = "SELECT * FROM VehicleConfigTable ";
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(str, 0);
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
    try {
      int indexOfIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index");
      int indexOfDownloadType = CursorUtil.getColumnIndexOrThrow(cursor, "DownloadType");
      int indexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "FileSize");
      int indexOfOemReleaseSummery = CursorUtil.getColumnIndexOrThrow(cursor, "OEMReleaseSummery");
      int indexOfReleaseType = CursorUtil.getColumnIndexOrThrow(cursor, "ReleaseType");
      int indexOfChecksum = CursorUtil.getColumnIndexOrThrow(cursor, "Checksum");
      int indexOfCustomerReleaseSummery = CursorUtil.getColumnIndexOrThrow(cursor, "CustomerReleaseSummery");
      int indexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "URL");
      int indexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "ReleaseDate");
      int indexOfUpdateType = CursorUtil.getColumnIndexOrThrow(cursor, "UpdateType");
      int indexOfFileId = CursorUtil.getColumnIndexOrThrow(cursor, "FileID");
      int indexOfUpdateProcessType = CursorUtil.getColumnIndexOrThrow(cursor, "UpdateProcessType");
      int indexOfProcessPriority = CursorUtil.getColumnIndexOrThrow(cursor, "ProcessPriority");
      int indexOfSwVersion = CursorUtil.getColumnIndexOrThrow(cursor, "SWVersion");
      int indexOfVc = CursorUtil.getColumnIndexOrThrow(cursor, "vc");
      int indexOfVin = CursorUtil.getColumnIndexOrThrow(cursor, "vin");
      int indexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
      // Presized to the cursor's row count so the list does not grow while filling.
      ArrayList<VehicleConfigTable> arrayList = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        VehicleConfigTable vehicleConfigTable = new VehicleConfigTable();
        vehicleConfigTable.setIndex(cursor.getInt(indexOfIndex));
        vehicleConfigTable.setDownloadType(cursor.getString(indexOfDownloadType));
        vehicleConfigTable.setFileSize(cursor.getString(indexOfFileSize));
        vehicleConfigTable.setOemReleaseSummery(cursor.getString(indexOfOemReleaseSummery));
        vehicleConfigTable.setReleaseType(cursor.getString(indexOfReleaseType));
        vehicleConfigTable.setChecksum(cursor.getString(indexOfChecksum));
        vehicleConfigTable.setCustomerReleaseSummery(cursor.getString(indexOfCustomerReleaseSummery));
        vehicleConfigTable.setURL(cursor.getString(indexOfUrl));
        vehicleConfigTable.setReleaseDate(cursor.getString(indexOfReleaseDate));
        vehicleConfigTable.setUpdateType(cursor.getString(indexOfUpdateType));
        vehicleConfigTable.setFileID(cursor.getString(indexOfFileId));
        vehicleConfigTable.setUpdateProcessType(cursor.getString(indexOfUpdateProcessType));
        vehicleConfigTable.setProcessPriority(cursor.getString(indexOfProcessPriority));
        vehicleConfigTable.setSWVersion(cursor.getString(indexOfSwVersion));
        vehicleConfigTable.setVc(cursor.getString(indexOfVc));
        vehicleConfigTable.setVin(cursor.getString(indexOfVin));
        vehicleConfigTable.setFileStatus(cursor.getString(indexOfStatus));
        arrayList.add(vehicleConfigTable);
      } 
      return arrayList;
    } finally {
      cursor.close();
      query.release();
    } 
  }
  
  /**
   * All-or-nothing: the whole list is inserted in one transaction, and if any element fails, the
   * earlier ones are rolled back and the exception reaches the caller. An empty list commits an
   * empty transaction.
   */
  public void insertTrips(List<VehicleConfigTable> configList) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfVehicleConfigTable.insert(configList);
      this.__db.setTransactionSuccessful();
      return;
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  /**
   * Returns the number of rows changed. A null fileStatus stores NULL in status, while a null
   * swVersion matches no row and returns 0.
   */
  public int updateFileStatus(String swVersion, String fileStatus) {
    this.__db.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = this.__preparedStmtOfUpdateFileStatus.acquire();
    if (fileStatus == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, fileStatus);
    } 
    if (swVersion == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, swVersion);
    } 
    // Same transaction bracket as deleteRecord: the change commits only if executeUpdateDelete
    // returns normally.
    this.__db.beginTransaction();
    try {
      int i = statement.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return i;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfUpdateFileStatus.release(statement);
    } 
  }
}
