package com.misavex.connectnextappone.utils.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.misavex.connectnextappone.business.connectnext.models.DisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel;
import com.misavex.connectnextappone.business.connectnext.models.UserModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.utils.database.dbmodels.DaydreamDB;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupLangUpdateDB;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupModelUpdateDB;
import com.misavex.connectnextappone.utils.database.dbmodels.ScheduleDB;
import com.misavex.connectnextappone.utils.database.dbmodels.VCF_MasterDB;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each write runs in its own transaction against __db and commits only on success. Each query
 * closes its cursor and releases its pooled statement in a finally block.
 */
public final class DPDao_Impl implements DPDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Trips> __insertionAdapterOfTrips;

  private final EntityInsertionAdapter<VCF> __insertionAdapterOfVCF;

  private final EntityInsertionAdapter<VehicleModel> __insertionAdapterOfVehicleModel;

  private final EntityInsertionAdapter<UserModel> __insertionAdapterOfUserModel;

  private final EntityInsertionAdapter<VCF_MasterDB> __insertionAdapterOfVCF_MasterDB;

  private final EntityInsertionAdapter<VCF_MasterDB> __insertionAdapterOfVCF_MasterDB_1;

  private final EntityInsertionAdapter<W3WAddressModel> __insertionAdapterOfW3WAddressModel;

  private final EntityDeletionOrUpdateAdapter<VCF_MasterDB> __updateAdapterOfVCF_MasterDB;

  private final EntityDeletionOrUpdateAdapter<FeatureDB> __updateAdapterOfFeatureDB;

  private final EntityDeletionOrUpdateAdapter<VehicleModel> __updateAdapterOfVehicleModel;

  private final EntityDeletionOrUpdateAdapter<DisclaimerDetails> __updateAdapterOfDisclaimerDetails;

  private final EntityDeletionOrUpdateAdapter<UserModel> __updateAdapterOfUserModel;

  private final EntityDeletionOrUpdateAdapter<DaydreamDB> __updateAdapterOfDaydreamDB;

  private final EntityDeletionOrUpdateAdapter<StartupImagesModel> __updateAdapterOfStartupImagesModel;

  private final EntityDeletionOrUpdateAdapter<ScheduleDB> __updateAdapterOfScheduleDB;

  private final EntityDeletionOrUpdateAdapter<W3WAddressModel> __updateAdapterOfW3WAddressModel;

  private final EntityDeletionOrUpdateAdapter<MihupLangUpdateDB> __updateAdapterOfMihupLangUpdateDB;

  private final EntityDeletionOrUpdateAdapter<MihupModelUpdateDB> __updateAdapterOfMihupModelUpdateDB;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateW3WLocationTimeStamp;

  @Override
  public void insertTrips(final List<Trips> trips) {
    // Fails fast when called from inside a suspending Room transaction, where a blocking
    // transaction on this thread could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All trips are written in one transaction; if one insert throws, none are kept. An empty
      // list commits nothing.
      __insertionAdapterOfTrips.insert(trips);
      // Must stay after the last write: endTransaction commits only if this was reached, otherwise
      // it rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUserModel(final UserModel userModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserModel.insert(userModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertVCF(final VCF vcfData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfVCF.insertAndReturnId(vcfData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertVCFList(final List<VCF> vcfData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the same order as the input list. The whole list shares one transaction,
      // so a failure on any element rolls back every insert.
      final long[] _result = __insertionAdapterOfVCF.insertAndReturnIdsArray(vcfData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertVCFSingle(final VCF vcfData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same adapter as insertVCF, so the two methods behave identically.
      final long _result = __insertionAdapterOfVCF.insertAndReturnId(vcfData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertVCFMaster(final VCF_MasterDB vcfMasterDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfVCF_MasterDB.insertAndReturnId(vcfMasterDB);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertVCFMasterSingle(final VCF_MasterDB vcfMasterDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This uses the second VCF_MasterDB insertion adapter, not the one in insertVCFMaster, so
      // the two methods can treat an existing row differently.
      final long _result = __insertionAdapterOfVCF_MasterDB_1.insertAndReturnId(vcfMasterDB);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertVehicle(final VehicleModel vehicleModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVehicleModel.insert(vehicleModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertW3WAddress(final W3WAddressModel w3WAddressModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfW3WAddressModel.insertAndReturnId(w3WAddressModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int isDpConfigEmpty() {
    // Despite the name, this returns the row count rather than a flag. Callers must compare the
    // result to 0 to test for emptiness.
    final String _sql = "SELECT COUNT(*) FROM DpConfig";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the 0 branch is only a fallback.
      if (_cursor.moveToFirst()) {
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

  @Override
  public int isVCFEmpty() {
    // Returns the VCF row count, so 0 means the table is empty.
    final String _sql = "SELECT COUNT(*) FROM VCF";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  @Override
  public W3WAddressModel isW3WAddressAlreadyFavorite(final String _address) {
    // A null address binds SQL NULL, and "address = NULL" never matches, so a null argument always
    // yields null rather than an error. Only rows with isFavorite = 1 count; the first match is
    // returned.
    final String _sql = "SELECT * FROM W3WADDRESSDB WHERE address = ? AND isFavorite = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (_address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name, so column order in the table does not matter. A renamed or
      // dropped column makes getColumnIndexOrThrow throw instead of silently reading the wrong
      // field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNearestPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "nearestPlace");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final W3WAddressModel _result;
      if (_cursor.moveToFirst()) {
        _result = new W3WAddressModel();
        _result.set_id(_cursor.getInt(_cursorIndexOfId));
        _result.setW3wAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _result.setFavoriteName(_cursor.getString(_cursorIndexOfName));
        _result.setNearestPlace(_cursor.getString(_cursorIndexOfNearestPlace));
        _result.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        final int _tmp;
        // isFavorite is stored as an integer, and any non-zero value reads back as true.
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _result.setFavorite(_tmp != 0);
        _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        // The timestamp column is read as an int, so values beyond the int range do not survive
        // the round trip.
        _result.setTimeStamp(_cursor.getInt(_cursorIndexOfTimeStamp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public W3WAddressModel isW3WFavNameAlreadyPresent(final String _favName) {
    // Unlike the address lookup, this does not filter on isFavorite, so any row with the given
    // name is returned. A null name binds SQL NULL and therefore never matches.
    final String _sql = "SELECT * FROM W3WADDRESSDB WHERE name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (_favName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _favName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNearestPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "nearestPlace");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final W3WAddressModel _result;
      if (_cursor.moveToFirst()) {
        _result = new W3WAddressModel();
        _result.set_id(_cursor.getInt(_cursorIndexOfId));
        _result.setW3wAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _result.setFavoriteName(_cursor.getString(_cursorIndexOfName));
        _result.setNearestPlace(_cursor.getString(_cursorIndexOfNearestPlace));
        _result.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _result.setFavorite(_tmp != 0);
        _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _result.setTimeStamp(_cursor.getInt(_cursorIndexOfTimeStamp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateDayDreamImages(final DaydreamDB daydreamDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The updated-row count is discarded here, so a missing row goes unnoticed by the caller.
      __updateAdapterOfDaydreamDB.handle(daydreamDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDisclaimer(final DisclaimerDetails disclaimerDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDisclaimerDetails.handle(disclaimerDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFeature(final FeatureDB featureDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFeatureDB.handle(featureDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateMihupLangUpdateData(final MihupLangUpdateDB langUpdateDB) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows matched by primary key, so 0 means no stored row had
      // this key.
      _total +=__updateAdapterOfMihupLangUpdateDB.handle(langUpdateDB);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateMihupModelUpdateData(final MihupModelUpdateDB updateDB) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfMihupModelUpdateDB.handle(updateDB);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateScheduleDb(final ScheduleDB scheduleDB) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfScheduleDB.handle(scheduleDB);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStartUpImages(final StartupImagesModel startupImagesModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStartupImagesModel.handle(startupImagesModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateSyncStatus(final String tableName, final String columnName, final String value,
      final boolean status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncStatus.acquire();
    // Bind positions must follow the placeholder order of the prepared UPDATE: position 1 is the
    // status as 1 or 0, then tableName, columnName and value. Null strings bind SQL NULL.
    int _argIndex = 1;
    final int _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (tableName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tableName);
    }
    _argIndex = 3;
    if (columnName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, columnName);
    }
    _argIndex = 4;
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
    }
    // Parameters are bound before the transaction opens; only the execution runs inside it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The shared statement is released even when the update throws, so the next caller can reuse
      // it.
      __preparedStmtOfUpdateSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateUserModel(final UserModel userModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches on the primary key; if no stored row matches, nothing changes and no error is
      // raised.
      __updateAdapterOfUserModel.handle(userModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateVCFdb(final VCF_MasterDB vcfMasterDB) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 0 when no VCF_MasterDB row has the given primary key; nothing is inserted in that
      // case.
      _total +=__updateAdapterOfVCF_MasterDB.handle(vcfMasterDB);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVehicle(final VehicleModel vehicleModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVehicleModel.handle(vehicleModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateW3WLocationFavStatus(final W3WAddressModel w3WAddressModel) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The update adapter writes every column of the entity, matched by primary key. The caller
      // must therefore pass a fully populated model, or other fields are overwritten with whatever
      // the object holds.
      _total +=__updateAdapterOfW3WAddressModel.handle(w3WAddressModel);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateW3WLocationName(final W3WAddressModel w3WAddressModel) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Shares the same whole-row adapter as updateW3WLocationFavStatus, so renaming also rewrites
      // the favorite flag and all other columns from the passed model.
      _total +=__updateAdapterOfW3WAddressModel.handle(w3WAddressModel);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateW3WLocationTimeStamp(final String _w3wAddress, final int _timeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateW3WLocationTimeStamp.acquire();
    int _argIndex = 1;
    // Position 1 is the new timestamp and position 2 is the address that selects the row. A null
    // address binds SQL NULL and therefore updates nothing.
    _stmt.bindLong(_argIndex, _timeStamp);
    _argIndex = 2;
    if (_w3wAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _w3wAddress);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, so 0 means no row matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateW3WLocationTimeStamp.release(_stmt);
    }
  }

  @Override
  public long userVehicleCount() {
    // The trailing space in the SQL has no effect on the query.
    final String _sql = "SELECT COUNT(*) FROM UserVehicleDB ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
