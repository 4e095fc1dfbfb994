package com.misavex.connectnextappone.utils.database;

import android.database.Cursor;

import androidx.room.b_2;
import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.p_2;
import com.misavex.connectnextappone.business.connectnext.models.UserModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.utils.database.dbmodels.DaydreamDB;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;
import com.misavex.connectnextappone.utils.database.dbmodels.VCF_MasterDB;

import java.util.ArrayList;
import java.util.List;

import o0.f_2;

/**
 * Each write below runs in its own transaction on __db. A throw before setTransactionSuccessful
 * means endTransaction closes the transaction without marking it successful. Shared statements are
 * taken with acquire and always handed back with release in a finally block.
 */
@SuppressWarnings("unchecked")
public final class DPDao_Impl implements DPDao {
  private final j_2 __db;

  private final b_2<VCF_MasterDB> __deletionAdapterOfVCF_MasterDB;

  private final b_2<FeatureDB> __deletionAdapterOfFeatureDB;

  private final b_2<VehicleModel> __deletionAdapterOfVehicleModel;

  private final b_2<UserModel> __deletionAdapterOfUserModel;

  private final p_2 __preparedStmtOfDeleteTrips;

  private final p_2 __preparedStmtOfDeleteVehicles;

  private final p_2 __preparedStmtOfDeleteVehicleByVC;

  private final p_2 __preparedStmtOfDeleteFeatureTable;

  private final p_2 __preparedStmtOfDeleteUserVehicleTable;

  private final p_2 __preparedStmtOfDeleteUserTable;

  private final p_2 __preparedStmtOfDeleteDayDreamTable;

  private final p_2 __preparedStmtOfDeleteDayDreamImageByName;

  private final p_2 __preparedStmtOfDeleteStartupImageByName;

  private final p_2 __preparedStmtOfDeleteStartupTable;

  private final p_2 __preparedStmtOfDeleteContactTable;

  private final p_2 __preparedStmtOfDeleteTPATable;

  private final p_2 __preparedStmtOfDeleteFeedback;

  private final p_2 __preparedStmtOfDeleteFeedbackTable;

  private final p_2 __preparedStmtOfDeleteScheduleOnId;

  private final p_2 __preparedStmtOfDeleteAllSchedules;

  private final p_2 __preparedStmtOfDeleteW3WTable;

  private final p_2 __preparedStmtOfDeleteW3WAddress;

  private final p_2 __preparedStmtOfDeleteMihupLangUpdateData;

  private final p_2 __preparedStmtOfDeleteAllMihupLangUpdateData;

  private final p_2 __preparedStmtOfDeleteAllMihupLangUpdateDataExceptStatus;

  private final p_2 __preparedStmtOfDeleteMihupModelUpdateData;

  private final p_2 __preparedStmtOfDeleteAllMihupModelUpdateData;

  /**
   * Deletes the given row through the FeatureDB deletion adapter. If handle throws,
   * setTransactionSuccessful is skipped, so the transaction is not marked successful.
   */
  @Override
  public void deleteFeature_db(final FeatureDB feature_db) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFeatureDB.handle(feature_db);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteW3WAddress(final int id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be acquired before binding. If acquire or binding fails, the code
    // has not reached beginTransaction yet, so no transaction is left open.
    final f_2 _stmt = __preparedStmtOfDeleteW3WAddress.acquire();
    int _argIndex = 1;
    // Placeholder indices start at 1; id fills the statement's first and only argument.
    _stmt.z(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.o();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction and on the throwing path too, so the statement can be
      // acquired again by the next call.
      __preparedStmtOfDeleteW3WAddress.release(_stmt);
    }
  }

  /**
   * Returns an empty list, never null, when vehicledb has no rows.
   */
  @Override
  public List<String> getAllDistinctVehicleNames() {
    final String _sql = "SELECT DISTINCT Name FROM vehicledb ORDER BY display_order ASC";
    // The second argument is the bound-argument count: 0 here, 1 in the queries whose SQL holds
    // one '?'.
    final m_2 _statement = m_2.j(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      // Sized to the row count so adding rows does not regrow the list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Only one column is selected, so index 0 is always Name.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllDistinctVehicleVariants(final String VehicleName) {
    final String _sql = "SELECT DISTINCT Variant FROM vehicledb WHERE Name=? ORDER BY Variant ASC";
    final m_2 _statement = m_2.j(_sql, 1);
    int _argIndex = 1;
    // A null VehicleName binds SQL NULL. Name=NULL is never true in SQL, so a null name returns an
    // empty list rather than rows with a null Name.
    if (VehicleName == null) {
      _statement.M(_argIndex);
    } else {
      _statement.m(_argIndex, VehicleName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The value from _stmt.o() is returned from inside try. The finally block still runs
   * endTransaction and release before the caller receives it.
   */
  @Override
  public int deleteUserTable() {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteUserTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.o();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserTable.release(_stmt);
    }
  }

  @Override
  public int deleteTPATable() {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteTPATable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.o();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTPATable.release(_stmt);
    }
  }

  @Override
  public int deleteFeedback(final int id) {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteFeedback.acquire();
    int _argIndex = 1;
    _stmt.z(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.o();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFeedback.release(_stmt);
    }
  }

  @Override
  public int deleteFeedbackTable() {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteFeedbackTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.o();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFeedbackTable.release(_stmt);
    }
  }

  @Override
  public int deleteW3WTable() {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteW3WTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.o();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteW3WTable.release(_stmt);
    }
  }

  @Override
  public int deleteScheduleOnId(final int id) {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteScheduleOnId.acquire();
    int _argIndex = 1;
    _stmt.z(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.o();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScheduleOnId.release(_stmt);
    }
  }

  @Override
  public int deleteAllSchedules() {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteAllSchedules.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.o();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSchedules.release(_stmt);
    }
  }

  /**
   * Returns the value from _stmt.o(). The bulk variant below discards that value and returns
   * nothing.
   */
  @Override
  public int deleteMihupLangUpdateData(final int id) {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteMihupLangUpdateData.acquire();
    int _argIndex = 1;
    _stmt.z(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.o();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMihupLangUpdateData.release(_stmt);
    }
  }

  @Override
  public void deleteAllMihupLangUpdateData() {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteAllMihupLangUpdateData.acquire();
    __db.beginTransaction();
    try {
      _stmt.o();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMihupLangUpdateData.release(_stmt);
    }
  }

  /**
   * The single bound argument is status; it is bound before the transaction starts.
   */
  @Override
  public void deleteAllMihupLangUpdateDataExceptStatus(final int status) {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteAllMihupLangUpdateDataExceptStatus.acquire();
    int _argIndex = 1;
    _stmt.z(_argIndex, status);
    __db.beginTransaction();
    try {
      _stmt.o();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMihupLangUpdateDataExceptStatus.release(_stmt);
    }
  }

  @Override
  public int deleteMihupModelUpdateData(final int id) {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteMihupModelUpdateData.acquire();
    int _argIndex = 1;
    _stmt.z(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.o();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMihupModelUpdateData.release(_stmt);
    }
  }

  @Override
  public void deleteAllMihupModelUpdateData() {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteAllMihupModelUpdateData.acquire();
    __db.beginTransaction();
    try {
      _stmt.o();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMihupModelUpdateData.release(_stmt);
    }
  }

  /**
   * Returns null when no FeatureDB row has this ftr_id. If several rows match, only the first one
   * the cursor yields is used; the rest are ignored.
   */
  @Override
  public FeatureDB CheckFeatureIsPresentOrNot(final String featureId) {
    final String _sql = "SELECT * FROM FeatureDB WHERE ftr_id=? ";
    final m_2 _statement = m_2.j(_sql, 1);
    int _argIndex = 1;
    // A null featureId binds SQL NULL. ftr_id=NULL never matches, so the method returns null.
    if (featureId == null) {
      _statement.M(_argIndex);
    } else {
      _statement.m(_argIndex, featureId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      // Column indices are resolved once, by name, before any row is read.
      final int _cursorIndexOfId = n0.b_2.b(_cursor, "id");
      final int _cursorIndexOfFeatureId = n0.b_2.b(_cursor, "ftr_id");
      final int _cursorIndexOfFeatureName = n0.b_2.b(_cursor, "ftr_nm");
      final int _cursorIndexOfFeatureDescription = n0.b_2.b(_cursor, "ftr_desc");
      final int _cursorIndexOfFeatureConfiguration = n0.b_2.b(_cursor, "ftr_config");
      final int _cursorIndexOfFeatureStatus = n0.b_2.b(_cursor, "ftr_sts");
      final FeatureDB _result;
      // moveToFirst returning false is the only path to a null result. A matching row always
      // yields a non-null FeatureDB.
      if (_cursor.moveToFirst()) {
        _result = new FeatureDB();
        final int _tmpId;
        // id goes into a primitive int with no null check, unlike ftr_sts below.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFeatureId;
        _tmpFeatureId = _cursor.getString(_cursorIndexOfFeatureId);
        _result.setFeatureId(_tmpFeatureId);
        final String _tmpFeatureName;
        _tmpFeatureName = _cursor.getString(_cursorIndexOfFeatureName);
        _result.setFeatureName(_tmpFeatureName);
        final String _tmpFeatureDescription;
        _tmpFeatureDescription = _cursor.getString(_cursorIndexOfFeatureDescription);
        _result.setFeatureDescription(_tmpFeatureDescription);
        final String _tmpFeatureConfiguration;
        _tmpFeatureConfiguration = _cursor.getString(_cursorIndexOfFeatureConfiguration);
        _result.setFeatureConfiguration(_tmpFeatureConfiguration);
        // ftr_sts maps to a nullable Integer. The isNull check keeps a SQL NULL as null instead of
        // reading it through getInt.
        final Integer _tmpFeatureStatus;
        if (_cursor.isNull(_cursorIndexOfFeatureStatus)) {
          _tmpFeatureStatus = null;
        } else {
          _tmpFeatureStatus = _cursor.getInt(_cursorIndexOfFeatureStatus);
        }
        _result.setFeatureStatus(_tmpFeatureStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every DaydreamDB row with no ordering clause. An empty table gives an empty list, not
   * null.
   */
  @Override
  public List<DaydreamDB> getAllDayDreamImagesModel() {
    final String _sql = "SELECT * FROM DaydreamDB";
    final m_2 _statement = m_2.j(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = n0.b_2.b(_cursor, "id");
      final int _cursorIndexOfImageName = n0.b_2.b(_cursor, "image_name");
      final int _cursorIndexOfFilepath = n0.b_2.b(_cursor, "filepath");
      final int _cursorIndexOfDatetime = n0.b_2.b(_cursor, "datetime");
      final int _cursorIndexOfSyncDateTime = n0.b_2.b(_cursor, "syncdatetime");
      final int _cursorIndexOfIsSync = n0.b_2.b(_cursor, "is_sync");
      final List<DaydreamDB> _result = new ArrayList<DaydreamDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DaydreamDB _item;
        _item = new DaydreamDB();
        // id is a nullable Integer here, so a NULL id stays null on the DaydreamDB item.
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpImage_name;
        _tmpImage_name = _cursor.getString(_cursorIndexOfImageName);
        _item.setImage_name(_tmpImage_name);
        final String _tmpFilepath;
        _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        _item.setFilepath(_tmpFilepath);
        final String _tmpDatetime;
        _tmpDatetime = _cursor.getString(_cursorIndexOfDatetime);
        _item.setDatetime(_tmpDatetime);
        final String _tmpSyncDateTime;
        _tmpSyncDateTime = _cursor.getString(_cursorIndexOfSyncDateTime);
        _item.setSyncDateTime(_tmpSyncDateTime);
        // is_sync goes into a primitive int with no isNull check, unlike id.
        final int _tmpIsSync;
        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
        _item.setIsSync(_tmpIsSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteDayDreamTable() {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteDayDreamTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.o();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDayDreamTable.release(_stmt);
    }
  }

  /**
   * A null name is bound as SQL NULL rather than rejected. Nothing is returned, so the caller
   * cannot tell how the statement ended beyond a thrown exception.
   */
  @Override
  public void deleteDayDreamImageByName(final String name) {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteDayDreamImageByName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.M(_argIndex);
    } else {
      _stmt.m(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      _stmt.o();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDayDreamImageByName.release(_stmt);
    }
  }

  @Override
  public int deleteFeatureTable() {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteFeatureTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.o();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFeatureTable.release(_stmt);
    }
  }

  /**
   * Returns nothing; whatever _stmt.o() yields is discarded.
   */
  @Override
  public void deleteTrips() {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteTrips.acquire();
    __db.beginTransaction();
    try {
      _stmt.o();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTrips.release(_stmt);
    }
  }

  /**
   * A null mVC is bound as SQL NULL; the statement still runs inside the transaction.
   */
  @Override
  public void deleteVehicleByVC(final String mVC) {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteVehicleByVC.acquire();
    int _argIndex = 1;
    if (mVC == null) {
      _stmt.M(_argIndex);
    } else {
      _stmt.m(_argIndex, mVC);
    }
    __db.beginTransaction();
    try {
      _stmt.o();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVehicleByVC.release(_stmt);
    }
  }

  @Override
  public void deleteVehicles() {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteVehicles.acquire();
    __db.beginTransaction();
    try {
      _stmt.o();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVehicles.release(_stmt);
    }
  }

  /**
   * A null name is bound as SQL NULL, the same as in deleteDayDreamImageByName.
   */
  @Override
  public void deleteStartupImageByName(final String name) {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteStartupImageByName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.M(_argIndex);
    } else {
      _stmt.m(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      _stmt.o();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStartupImageByName.release(_stmt);
    }
  }

  @Override
  public int deleteStartupTable() {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteStartupTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.o();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStartupTable.release(_stmt);
    }
  }

  @Override
  public int deleteContactTable() {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteContactTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.o();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContactTable.release(_stmt);
    }
  }

  /**
   * Deletes through the UserModel deletion adapter inside a transaction; no count is returned.
   */
  @Override
  public void deleteUserModel(final UserModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteUserVehicleTable() {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteUserVehicleTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.o();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserVehicleTable.release(_stmt);
    }
  }

  /**
   * Deletes the given VehicleModel through its deletion adapter, unlike deleteVehicleByVC, which
   * binds only a string.
   */
  @Override
  public void deleteUserVehicle(final VehicleModel vehicle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVehicleModel.handle(vehicle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as deleteFeature_db, using the VCF_MasterDB deletion adapter.
   */
  @Override
  public void deleteVCF_Master_db(final VCF_MasterDB vcf_master_db) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVCF_MasterDB.handle(vcf_master_db);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
