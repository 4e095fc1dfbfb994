package com.misavex.connectnextappone.utils.database.vehicleconfigdb;

import android.database.Cursor;

import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.p_2;

import java.util.ArrayList;
import java.util.List;

import n0.b_2;

import o0.f_2;

/**
 * Column names in the SQL strings and in the read methods must match the table's schema exactly.
 */
public final class IVehicleConfigDao_Impl implements IVehicleConfigDao {
  private final j_2 __db;
  
  private final c_2<VehicleConfigTable> __insertionAdapterOfVehicleConfigTable;
  
  private final p_2 __preparedStmtOfDeleteRecord;
  
  private final p_2 __preparedStmtOfUpdateFileStatus;
  
  public IVehicleConfigDao_Impl(j_2 database) {
    this.__db = database;
    this.__insertionAdapterOfVehicleConfigTable = new c_2<VehicleConfigTable>(database) {
        // Positions 1 to 17 follow the column list in createQuery. Moving a column there means
        // renumbering every bind call here.
        public void bind(f_2 statement, VehicleConfigTable table) {
          // index has no null branch, so it always goes through the nullif in the insert query.
          statement.z(1, table.getIndex());
          if (table.getDownloadType() == null) {
            statement.M(2);
          } else {
            statement.m(2, table.getDownloadType());
          } 
          if (table.getFileSize() == null) {
            statement.M(3);
          } else {
            statement.m(3, table.getFileSize());
          } 
          if (table.getOemReleaseSummery() == null) {
            statement.M(4);
          } else {
            statement.m(4, table.getOemReleaseSummery());
          } 
          if (table.getReleaseType() == null) {
            statement.M(5);
          } else {
            statement.m(5, table.getReleaseType());
          } 
          if (table.getChecksum() == null) {
            statement.M(6);
          } else {
            statement.m(6, table.getChecksum());
          } 
          if (table.getCustomerReleaseSummery() == null) {
            statement.M(7);
          } else {
            statement.m(7, table.getCustomerReleaseSummery());
          } 
          if (table.getURL() == null) {
            statement.M(8);
          } else {
            statement.m(8, table.getURL());
          } 
          if (table.getReleaseDate() == null) {
            statement.M(9);
          } else {
            statement.m(9, table.getReleaseDate());
          } 
          if (table.getUpdateType() == null) {
            statement.M(10);
          } else {
            statement.m(10, table.getUpdateType());
          } 
          if (table.getFileID() == null) {
            statement.M(11);
          } else {
            statement.m(11, table.getFileID());
          } 
          if (table.getUpdateProcessType() == null) {
            statement.M(12);
          } else {
            statement.m(12, table.getUpdateProcessType());
          } 
          if (table.getProcessPriority() == null) {
            statement.M(13);
          } else {
            statement.m(13, table.getProcessPriority());
          } 
          if (table.getSWVersion() == null) {
            statement.M(14);
          } else {
            statement.m(14, table.getSWVersion());
          } 
          if (table.getVc() == null) {
            statement.M(15);
          } else {
            statement.m(15, table.getVc());
          } 
          if (table.getVin() == null) {
            statement.M(16);
          } else {
            statement.m(16, table.getVin());
          } 
          // fileStatus is written to the column named status, not to one named after the field.
          if (table.getFileStatus() == null) {
            statement.M(17);
          } else {
            statement.m(17, table.getFileStatus());
          } 
        }
        
        // an index of 0 is stored as NULL so that the row id is generated
        public String createQuery() {
          // OR ABORT makes a conflicting row fail the statement. Inside insertTrips, that failure
          // also undoes the earlier rows of the batch.
          return "INSERT OR ABORT INTO `VehicleConfigTable` (`index`,`DownloadType`,`FileSize`,`OEMReleaseSummery`,`ReleaseType`,`Checksum`,`CustomerReleaseSummery`,`URL`,`ReleaseDate`,`UpdateType`,`FileID`,`UpdateProcessType`,`ProcessPriority`,`SWVersion`,`vc`,`vin`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
      };
    this.__preparedStmtOfDeleteRecord = new p_2(database) {
        public String createQuery() {
          // Every row carrying this version is removed, not just one.
          return "DELETE FROM VehicleConfigTable WHERE SWVersion=?";
        }
      };
    this.__preparedStmtOfUpdateFileStatus = new p_2(database) {
        public String createQuery() {
          // Changes status on every row sharing the version. Placeholder 1 is the status and
          // placeholder 2 is the version.
          return "UPDATE VehicleConfigTable SET status=? WHERE SWVersion=?";
        }
      };
  }
  
  public int count() {
    // count(SWVersion) skips rows whose SWVersion is NULL, so it can be lower than the table's row
    // count.
    String str = "SELECT count(SWVersion) FROM VehicleConfigTable";
    m_2 query = m_2.j(str, 0);
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = n0.c_2.b(this.__db, query, false, null);
    try {
      // An aggregate without GROUP BY yields one row, so the 0 fallback only covers an empty
      // cursor.
      if (cursor.moveToFirst())
        return cursor.getInt(0); 
      return 0;
    } finally {
      // The cursor and the query are released even when reading throws.
      cursor.close();
      query.release();
    } 
  }
  
  public int deleteRecord(String swVersion) {
    this.__db.assertNotSuspendingTransaction();
    // The acquired statement must go back through release. The finally block does that after the
    // transaction ends, on failure as well.
    f_2 statement = this.__preparedStmtOfDeleteRecord.acquire();
    // In SQL, '=' never matches NULL, so rows with a NULL SWVersion cannot be deleted by this
    // statement.
    if (swVersion == null) {
      statement.M(1);
    } else {
      statement.m(1, swVersion);
    } 
    // If execution throws, setTransactionSuccessful is skipped and endTransaction discards the
    // delete.
    this.__db.beginTransaction();
    try {
      int i = statement.o();
      this.__db.setTransactionSuccessful();
      return i;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteRecord.release(statement);
    } 
  }
  
  /**
   * Returns null when no row matches. If several rows share the version, only the first the cursor
   * yields is returned, and that order is undefined.
   */
  public VehicleConfigTable getConfigDetails(String swVersion) {
    VehicleConfigTable vehicleConfigTable = null;
    String str = "SELECT * FROM VehicleConfigTable where SWVersion=?";
    m_2 query = m_2.j(str, 1);
    if (swVersion == null) {
      query.M(1);
    } else {
      query.m(1, swVersion);
    } 
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = n0.c_2.b(this.__db, query, false, null);
    try {
      int indexOfIndex = b_2.b(cursor, "index");
      int indexOfDownloadType = b_2.b(cursor, "DownloadType");
      int indexOfFileSize = b_2.b(cursor, "FileSize");
      int indexOfOemReleaseSummery = b_2.b(cursor, "OEMReleaseSummery");
      int indexOfReleaseType = b_2.b(cursor, "ReleaseType");
      int indexOfChecksum = b_2.b(cursor, "Checksum");
      int indexOfCustomerReleaseSummery = b_2.b(cursor, "CustomerReleaseSummery");
      int indexOfUrl = b_2.b(cursor, "URL");
      int indexOfReleaseDate = b_2.b(cursor, "ReleaseDate");
      int indexOfUpdateType = b_2.b(cursor, "UpdateType");
      int indexOfFileId = b_2.b(cursor, "FileID");
      int indexOfUpdateProcessType = b_2.b(cursor, "UpdateProcessType");
      int indexOfProcessPriority = b_2.b(cursor, "ProcessPriority");
      int indexOfSwVersion = b_2.b(cursor, "SWVersion");
      int indexOfVc = b_2.b(cursor, "vc");
      int indexOfVin = b_2.b(cursor, "vin");
      int indexOfStatus = b_2.b(cursor, "status");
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
    return vehicleConfigTable;
  }
  
  public List<VehicleConfigTable> getVehicleConfigList() {
    // There is no ORDER BY, so the list order is whatever SQLite returns. An empty table gives an
    // empty list, never null.
    String str = "SELECT * FROM VehicleConfigTable ";
    m_2 query = m_2.j(str, 0);
    this.__db.assertNotSuspendingTransaction();
    Cursor cursor = n0.c_2.b(this.__db, query, false, null);
    try {
      int indexOfIndex = b_2.b(cursor, "index");
      int indexOfDownloadType = b_2.b(cursor, "DownloadType");
      int indexOfFileSize = b_2.b(cursor, "FileSize");
      int indexOfOemReleaseSummery = b_2.b(cursor, "OEMReleaseSummery");
      int indexOfReleaseType = b_2.b(cursor, "ReleaseType");
      int indexOfChecksum = b_2.b(cursor, "Checksum");
      int indexOfCustomerReleaseSummery = b_2.b(cursor, "CustomerReleaseSummery");
      int indexOfUrl = b_2.b(cursor, "URL");
      int indexOfReleaseDate = b_2.b(cursor, "ReleaseDate");
      int indexOfUpdateType = b_2.b(cursor, "UpdateType");
      int indexOfFileId = b_2.b(cursor, "FileID");
      int indexOfUpdateProcessType = b_2.b(cursor, "UpdateProcessType");
      int indexOfProcessPriority = b_2.b(cursor, "ProcessPriority");
      int indexOfSwVersion = b_2.b(cursor, "SWVersion");
      int indexOfVc = b_2.b(cursor, "vc");
      int indexOfVin = b_2.b(cursor, "vin");
      int indexOfStatus = b_2.b(cursor, "status");
      // getCount sizes the list for a single pass over the cursor.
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
   * One transaction covers the whole list: either every row is inserted or, on any failure, none
   * are. An empty list commits nothing.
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
   * Binding order is the reverse of the parameter order: fileStatus fills placeholder 1 and
   * swVersion fills placeholder 2.
   */
  public int updateFileStatus(String swVersion, String fileStatus) {
    this.__db.assertNotSuspendingTransaction();
    f_2 statement = this.__preparedStmtOfUpdateFileStatus.acquire();
    if (fileStatus == null) {
      statement.M(1);
    } else {
      statement.m(1, fileStatus);
    } 
    if (swVersion == null) {
      statement.M(2);
    } else {
      statement.m(2, swVersion);
    } 
    // As in deleteRecord, a throw before setTransactionSuccessful leaves the update uncommitted,
    // and the statement is still released.
    this.__db.beginTransaction();
    try {
      int i = statement.o();
      this.__db.setTransactionSuccessful();
      return i;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfUpdateFileStatus.release(statement);
    } 
  }
}
