package com.misavex.connectnextappone.utils.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.misavex.connectnextappone.business.connectnext.models.FeedbackModel;
import com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel;
import com.misavex.connectnextappone.business.connectnext.models.TPAUpdatedModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.utils.database.dbmodels.DoYouKnowDB;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupLangUpdateDB;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupModelUpdateDB;
import com.misavex.connectnextappone.utils.database.dbmodels.PromotionsDB;
import com.misavex.connectnextappone.utils.database.dbmodels.ScheduleDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads each table behind DPDao into lists of model objects. Every method runs the same steps in
 * the same order. It acquires a pooled statement, checks the calling thread, runs the query and
 * resolves column indexes by name. It then copies each row into a fresh object and finally closes
 * the cursor and releases the statement. Every query here is a blocking read on the calling thread
 * and takes no arguments.
 */
public final class DPDao_Impl implements DPDao {
  /**
   * All queries run against this database. No method here opens a transaction, so each read sees
   * the table as it stands when the query runs.
   */
  private final RoomDatabase __db;

  /**
   * Returns the vehicledb rows whose Name appears in the subquery. A row with a NULL Name is never
   * returned, because NULL IN (...) is never true in SQL. An empty table gives an empty list, not
   * null.
   */
  @Override
  public List<VehicleModel> getAllDistinctVehicles() {
    // SELECT * means columns are matched by name below, not by position. Reordering table columns
    // does not change the mapping, but removing or renaming one does.
    final String _sql = "SELECT * FROM vehicledb WHERE Name IN (SELECT DISTINCT Name FROM vehicledb )";
    // The 0 is the number of bind arguments, since this SQL has no placeholders. The statement
    // comes from a shared pool and must be released exactly once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast when the calling thread is inside a suspending coroutine transaction, instead of
    // blocking on a connection that transaction holds.
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as-is rather than a copy, and null means the query cannot be
    // cancelled. The cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once, before the loop. A missing column throws here, before any row
      // is read, so a renamed column fails loudly instead of leaving fields empty.
      final int _cursorIndexOfVehicleModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfVehicleLaunchColor = CursorUtil.getColumnIndexOrThrow(_cursor, "launch_color");
      final int _cursorIndexOfVehicleNameLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "veh_name_logo_url");
      final int _cursorIndexOfVehicleSideViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "veh_side_view_img_url");
      final int _cursorIndexOfVehicleHalfSideViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "veh_half_side_view_img_url");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "Variant");
      final int _cursorIndexOfVC = CursorUtil.getColumnIndexOrThrow(_cursor, "VC");
      final int _cursorIndexOfFuelType = CursorUtil.getColumnIndexOrThrow(_cursor, "FuelType");
      // The column named default is a SQL keyword. It is only reached through SELECT * and looked
      // up by name, so no quoting is needed here.
      final int _cursorIndexOfDefaultConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
      final int _cursorIndexOfFuelTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "fuel_type_text");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
      // countries is kept as one raw string, and no splitting happens here.
      final int _cursorIndexOfCountriesListString = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
      final int _cursorIndexOfVIN = CursorUtil.getColumnIndexOrThrow(_cursor, "VIN");
      final int _cursorIndexOfLastSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncTime");
      final int _cursorIndexOfConnectedOrConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedOrConfigured");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      // Capacity is the row count, so the list never grows during the loop. Zero rows gives an
      // empty list.
      final List<VehicleModel> _result = new ArrayList<VehicleModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VehicleModel _item;
        _item = new VehicleModel();
        final int _tmpVehicleModelId;
        // This is read into a primitive int, so a NULL id cannot come through as null. Only
        // columns with an isNull check keep null apart from 0.
        _tmpVehicleModelId = _cursor.getInt(_cursorIndexOfVehicleModelId);
        _item.setVehicleModelId(_tmpVehicleModelId);
        final String _tmpName;
        // getString returns null for a NULL column, so every String field set in these loops may
        // be null.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpVehicle_launch_color;
        _tmpVehicle_launch_color = _cursor.getString(_cursorIndexOfVehicleLaunchColor);
        _item.setVehicle_launch_color(_tmpVehicle_launch_color);
        final String _tmpVehicle_name_logo_url;
        _tmpVehicle_name_logo_url = _cursor.getString(_cursorIndexOfVehicleNameLogoUrl);
        _item.setVehicle_name_logo_url(_tmpVehicle_name_logo_url);
        final String _tmpVehicle_side_view_url;
        _tmpVehicle_side_view_url = _cursor.getString(_cursorIndexOfVehicleSideViewUrl);
        _item.setVehicle_side_view_url(_tmpVehicle_side_view_url);
        final String _tmpVehicle_half_side_view_url;
        _tmpVehicle_half_side_view_url = _cursor.getString(_cursorIndexOfVehicleHalfSideViewUrl);
        _item.setVehicle_half_side_view_url(_tmpVehicle_half_side_view_url);
        final String _tmpVariant;
        _tmpVariant = _cursor.getString(_cursorIndexOfVariant);
        _item.setVariant(_tmpVariant);
        final String _tmpVC;
        _tmpVC = _cursor.getString(_cursorIndexOfVC);
        _item.setVC(_tmpVC);
        final String _tmpFuelType;
        _tmpFuelType = _cursor.getString(_cursorIndexOfFuelType);
        _item.setFuelType(_tmpFuelType);
        final Integer _tmpDefault_config;
        // The NULL check runs first so default_config keeps three states: null, 0 and any other
        // value. Without the check, NULL would arrive as 0.
        if (_cursor.isNull(_cursorIndexOfDefaultConfig)) {
          _tmpDefault_config = null;
        } else {
          _tmpDefault_config = _cursor.getInt(_cursorIndexOfDefaultConfig);
        }
        _item.setDefault_config(_tmpDefault_config);
        final String _tmpFuelTypeText;
        _tmpFuelTypeText = _cursor.getString(_cursorIndexOfFuelTypeText);
        _item.setFuelTypeText(_tmpFuelTypeText);
        // isDeleted, displayOrder and connectedOrConfigured are primitive ints with no NULL check,
        // unlike default_config above.
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        _item.setIsDeleted(_tmpIsDeleted);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _item.setDisplayOrder(_tmpDisplayOrder);
        final String _tmpCountriesListString;
        _tmpCountriesListString = _cursor.getString(_cursorIndexOfCountriesListString);
        _item.setCountriesListString(_tmpCountriesListString);
        final String _tmpVIN;
        _tmpVIN = _cursor.getString(_cursorIndexOfVIN);
        _item.setVIN(_tmpVIN);
        final String _tmpLastSyncTime;
        _tmpLastSyncTime = _cursor.getString(_cursorIndexOfLastSyncTime);
        _item.setLastSyncTime(_tmpLastSyncTime);
        final int _tmpConnectedOrConfigured;
        _tmpConnectedOrConfigured = _cursor.getInt(_cursorIndexOfConnectedOrConfigured);
        _item.setConnectedOrConfigured(_tmpConnectedOrConfigured);
        final boolean _tmpIsSelected;
        final int _tmp;
        // isSelected is stored as an integer. 0 becomes false, and any other value, such as 1 or
        // -1, becomes true.
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      // The list is fully built before returning, so callers never touch the cursor, which is
      // closed right after.
      return _result;
    } finally {
      // Close comes before release, and both sit in finally so they run even when a column lookup
      // throws. After release the statement may be reused by another query and must not be
      // touched.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every DoYouKnowDB row in no set order, since there is no ORDER BY. Apart from title,
   * text, url and countries, every field is a nullable Integer that keeps NULL as null.
   */
  @Override
  public List<DoYouKnowDB> getAllDoYouKnows() {
    final String _sql = "SELECT * FROM DoYouKnowDB ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPublishType = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_type");
      final int _cursorIndexOfOdo = CursorUtil.getColumnIndexOrThrow(_cursor, "odo");
      final int _cursorIndexOfOdoCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "odo_condition");
      final int _cursorIndexOfCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
      // start_date and expiry_date are read with getInt, so only values within the 32-bit range,
      // up to 2,147,483,647, come through unchanged. A count of seconds such as 1,700,000,000
      // fits, but a count of milliseconds such as 1,700,000,000,000 does not.
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
      final List<DoYouKnowDB> _result = new ArrayList<DoYouKnowDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DoYouKnowDB _item;
        _item = new DoYouKnowDB();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final Integer _tmpPublishType;
        if (_cursor.isNull(_cursorIndexOfPublishType)) {
          _tmpPublishType = null;
        } else {
          _tmpPublishType = _cursor.getInt(_cursorIndexOfPublishType);
        }
        _item.setPublishType(_tmpPublishType);
        final Integer _tmpOdo;
        if (_cursor.isNull(_cursorIndexOfOdo)) {
          _tmpOdo = null;
        } else {
          _tmpOdo = _cursor.getInt(_cursorIndexOfOdo);
        }
        _item.setOdo(_tmpOdo);
        final Integer _tmpOdoCondition;
        if (_cursor.isNull(_cursorIndexOfOdoCondition)) {
          _tmpOdoCondition = null;
        } else {
          _tmpOdoCondition = _cursor.getInt(_cursorIndexOfOdoCondition);
        }
        _item.setOdoCondition(_tmpOdoCondition);
        final String _tmpCountries;
        _tmpCountries = _cursor.getString(_cursorIndexOfCountries);
        _item.setCountries(_tmpCountries);
        final Integer _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getInt(_cursorIndexOfStartDate);
        }
        _item.setStartDate(_tmpStartDate);
        final Integer _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getInt(_cursorIndexOfExpiryDate);
        }
        _item.setExpiryDate(_tmpExpiryDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every FeatureDB row, unordered. id is a primitive int, while ftr_sts is a nullable
   * Integer.
   */
  @Override
  public List<FeatureDB> getAllFeatures() {
    final String _sql = "SELECT * FROM FeatureDB ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // ftr_id is text, not a number, and is a separate field from the integer id above.
      final int _cursorIndexOfFeatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "ftr_id");
      final int _cursorIndexOfFeatureName = CursorUtil.getColumnIndexOrThrow(_cursor, "ftr_nm");
      final int _cursorIndexOfFeatureDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ftr_desc");
      final int _cursorIndexOfFeatureConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "ftr_config");
      final int _cursorIndexOfFeatureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ftr_sts");
      final List<FeatureDB> _result = new ArrayList<FeatureDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeatureDB _item;
        _item = new FeatureDB();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFeatureId;
        _tmpFeatureId = _cursor.getString(_cursorIndexOfFeatureId);
        _item.setFeatureId(_tmpFeatureId);
        final String _tmpFeatureName;
        _tmpFeatureName = _cursor.getString(_cursorIndexOfFeatureName);
        _item.setFeatureName(_tmpFeatureName);
        final String _tmpFeatureDescription;
        _tmpFeatureDescription = _cursor.getString(_cursorIndexOfFeatureDescription);
        _item.setFeatureDescription(_tmpFeatureDescription);
        final String _tmpFeatureConfiguration;
        _tmpFeatureConfiguration = _cursor.getString(_cursorIndexOfFeatureConfiguration);
        _item.setFeatureConfiguration(_tmpFeatureConfiguration);
        final Integer _tmpFeatureStatus;
        if (_cursor.isNull(_cursorIndexOfFeatureStatus)) {
          _tmpFeatureStatus = null;
        } else {
          _tmpFeatureStatus = _cursor.getInt(_cursorIndexOfFeatureStatus);
        }
        _item.setFeatureStatus(_tmpFeatureStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every FeedbackDB row, unordered. isSynced is read as a plain int and not converted to
   * a boolean, so the caller gets whatever value the table holds.
   */
  @Override
  public List<FeedbackModel> getAllFeedback() {
    final String _sql = "SELECT * FROM FeedbackDB ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This table's key column is ID in upper case. The name passed here must match how the
      // column is declared.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "Rating");
      final int _cursorIndexOfFeedbackText = CursorUtil.getColumnIndexOrThrow(_cursor, "FeedbackText");
      final int _cursorIndexOfFeedbackDate = CursorUtil.getColumnIndexOrThrow(_cursor, "FeedbackDate");
      final int _cursorIndexOfVC = CursorUtil.getColumnIndexOrThrow(_cursor, "VC");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      final List<FeedbackModel> _result = new ArrayList<FeedbackModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedbackModel _item;
        _item = new FeedbackModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpRating;
        // Rating is stored and read as text, not as a number.
        _tmpRating = _cursor.getString(_cursorIndexOfRating);
        _item.setRating(_tmpRating);
        final String _tmpFeedbackText;
        _tmpFeedbackText = _cursor.getString(_cursorIndexOfFeedbackText);
        _item.setFeedbackText(_tmpFeedbackText);
        final String _tmpFeedbackDate;
        _tmpFeedbackDate = _cursor.getString(_cursorIndexOfFeedbackDate);
        _item.setFeedbackDate(_tmpFeedbackDate);
        final String _tmpVC;
        _tmpVC = _cursor.getString(_cursorIndexOfVC);
        _item.setVC(_tmpVC);
        final int _tmpIsSynced;
        _tmpIsSynced = _cursor.getInt(_cursorIndexOfIsSynced);
        _item.setIsSynced(_tmpIsSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every MihupLangUpdateDB row, unordered.
   */
  @Override
  public List<MihupLangUpdateDB> getAllLangUpdateData() {
    // This has the same column set and mapping as MihupModelUpdateDB below, but it is a separate
    // table. A column change in one table needs the matching change only in its own method.
    final String _sql = "SELECT * FROM MihupLangUpdateDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "languageName");
      final int _cursorIndexOfLangPack = CursorUtil.getColumnIndexOrThrow(_cursor, "langPack");
      final int _cursorIndexOfModelVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "modelVersion");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The column is metadata in lower case, and it feeds setMetadata.
      final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final List<MihupLangUpdateDB> _result = new ArrayList<MihupLangUpdateDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MihupLangUpdateDB _item;
        _item = new MihupLangUpdateDB();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final String _tmpLanguageName;
        _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
        _item.setLanguageName(_tmpLanguageName);
        final String _tmpLangPack;
        _tmpLangPack = _cursor.getString(_cursorIndexOfLangPack);
        _item.setLangPack(_tmpLangPack);
        final String _tmpModelVersion;
        _tmpModelVersion = _cursor.getString(_cursorIndexOfModelVersion);
        _item.setModelVersion(_tmpModelVersion);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpMetaData;
        _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
        _item.setMetadata(_tmpMetaData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every MihupModelUpdateDB row, unordered.
   */
  @Override
  public List<MihupModelUpdateDB> getAllModelUpdateData() {
    final String _sql = "SELECT * FROM MihupModelUpdateDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "languageName");
      final int _cursorIndexOfLangPack = CursorUtil.getColumnIndexOrThrow(_cursor, "langPack");
      final int _cursorIndexOfModelVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "modelVersion");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final List<MihupModelUpdateDB> _result = new ArrayList<MihupModelUpdateDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MihupModelUpdateDB _item;
        _item = new MihupModelUpdateDB();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final String _tmpLanguageName;
        _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
        _item.setLanguageName(_tmpLanguageName);
        final String _tmpLangPack;
        _tmpLangPack = _cursor.getString(_cursorIndexOfLangPack);
        _item.setLangPack(_tmpLangPack);
        final String _tmpModelVersion;
        _tmpModelVersion = _cursor.getString(_cursorIndexOfModelVersion);
        _item.setModelVersion(_tmpModelVersion);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpMetaData;
        _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
        _item.setMetadata(_tmpMetaData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every PromotionsDB row, unordered. id is nullable here, so a NULL id stays null rather
   * than becoming 0.
   */
  @Override
  public List<PromotionsDB> getAllPromotions() {
    final String _sql = "SELECT * FROM PromotionsDB ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPromotionDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionDetails");
      final List<PromotionsDB> _result = new ArrayList<PromotionsDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PromotionsDB _item;
        _item = new PromotionsDB();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpPromotionDetails;
        _tmpPromotionDetails = _cursor.getString(_cursorIndexOfPromotionDetails);
        _item.setPromotionDetails(_tmpPromotionDetails);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every ScheduleDB row, unordered. Every field except id is text, including active,
   * BTState, days and the start and stop times, and no parsing happens here.
   */
  @Override
  public List<ScheduleDB> getAllSchedule() {
    final String _sql = "SELECT * FROM ScheduleDB ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleName");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfBTState = CursorUtil.getColumnIndexOrThrow(_cursor, "BTState");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfScheduleStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleStartTime");
      final int _cursorIndexOfScheduleStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleStopTime");
      final List<ScheduleDB> _result = new ArrayList<ScheduleDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleDB _item;
        _item = new ScheduleDB();
        final int _tmpScheduleId;
        _tmpScheduleId = _cursor.getInt(_cursorIndexOfScheduleId);
        _item.setId(_tmpScheduleId);
        final String _tmpScheduleName;
        _tmpScheduleName = _cursor.getString(_cursorIndexOfScheduleName);
        _item.setScheduleName(_tmpScheduleName);
        final String _tmpActive;
        _tmpActive = _cursor.getString(_cursorIndexOfActive);
        _item.setActive(_tmpActive);
        final String _tmpBTState;
        _tmpBTState = _cursor.getString(_cursorIndexOfBTState);
        _item.setBTState(_tmpBTState);
        final String _tmpDays;
        _tmpDays = _cursor.getString(_cursorIndexOfDays);
        _item.setDays(_tmpDays);
        final String _tmpScheduleStartTime;
        _tmpScheduleStartTime = _cursor.getString(_cursorIndexOfScheduleStartTime);
        _item.setScheduleStartTime(_tmpScheduleStartTime);
        final String _tmpScheduleStopTime;
        _tmpScheduleStopTime = _cursor.getString(_cursorIndexOfScheduleStopTime);
        _item.setScheduleStopTime(_tmpScheduleStopTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every StartupDB row, unordered, each as a StartupImagesModel. is_sync stays a plain
   * int.
   */
  @Override
  public List<StartupImagesModel> getAllStartupImagesModel() {
    final String _sql = "SELECT * FROM StartupDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
      final int _cursorIndexOfSyncDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncdatetime");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final List<StartupImagesModel> _result = new ArrayList<StartupImagesModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StartupImagesModel _item;
        _item = new StartupImagesModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpImageName;
        _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
        _item.setImageName(_tmpImageName);
        final String _tmpFilepath;
        _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        _item.setFilepath(_tmpFilepath);
        final String _tmpDatetime;
        _tmpDatetime = _cursor.getString(_cursorIndexOfDatetime);
        _item.setDatetime(_tmpDatetime);
        final String _tmpSyncDateTime;
        _tmpSyncDateTime = _cursor.getString(_cursorIndexOfSyncDateTime);
        _item.setSyncDateTime(_tmpSyncDateTime);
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

  /**
   * Returns every TPADB row sorted by disp_seq ascending. In SQLite a NULL sorts before any number
   * in ascending order, so rows with no disp_seq come first. Rows with equal disp_seq have no set
   * order among themselves.
   */
  @Override
  public List<TPAUpdatedModel> getAllTPA() {
    final String _sql = "SELECT * FROM TPADB ORDER BY disp_seq ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTPAId = CursorUtil.getColumnIndexOrThrow(_cursor, "TPAId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_nm");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "app_desc");
      final int _cursorIndexOfWebsiteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "com_nm");
      final int _cursorIndexOfWhiteListingInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "WhiteListingInformation");
      // rvk_sts is read as a nullable Integer, not a boolean, so null, 0 and other values stay
      // distinct.
      final int _cursorIndexOfIsRevoked = CursorUtil.getColumnIndexOrThrow(_cursor, "rvk_sts");
      final int _cursorIndexOfOSType = CursorUtil.getColumnIndexOrThrow(_cursor, "OSType");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "app_ver");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfAppDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "app_dl_lk");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "disp_seq");
      final int _cursorIndexOfMinimumCNVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "min_cn_ver");
      final int _cursorIndexOfMinimumSupportedCNFrameworkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "min_cn_frmwk_ver");
      final int _cursorIndexOfGenericConfigurationPath = CursorUtil.getColumnIndexOrThrow(_cursor, "GenericConfigurationPath");
      final int _cursorIndexOfApplicableCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "ApplicableCountry");
      // Unlike in vehicledb, IsDeleted here is nullable.
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDeleted");
      final int _cursorIndexOfLicenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "LicenseId");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdatedDate");
      final int _cursorIndexOfRevokedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "rvk_dt");
      // The value of app_icon_dl_lk goes into the DensityData field. Keep both names in step when
      // renaming either one.
      final int _cursorIndexOfDensityData = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon_dl_lk");
      final int _cursorIndexOfProtoString = CursorUtil.getColumnIndexOrThrow(_cursor, "proto_str");
      final int _cursorIndexOfLicenseKey = CursorUtil.getColumnIndexOrThrow(_cursor, "license_key");
      final int _cursorIndexOfMandatoryUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory_update");
      // app_countries is kept as one raw string, the same as countries in vehicledb.
      final int _cursorIndexOfAppCountriesString = CursorUtil.getColumnIndexOrThrow(_cursor, "app_countries");
      // The three flags below are the only booleans in this table. 0 becomes false and anything
      // else becomes true.
      final int _cursorIndexOfIsInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "isInstall");
      final int _cursorIndexOfIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "isRunning");
      final int _cursorIndexOfIsShowDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowDesc");
      final List<TPAUpdatedModel> _result = new ArrayList<TPAUpdatedModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TPAUpdatedModel _item;
        _item = new TPAUpdatedModel();
        final Integer _tmpTPAId;
        if (_cursor.isNull(_cursorIndexOfTPAId)) {
          _tmpTPAId = null;
        } else {
          _tmpTPAId = _cursor.getInt(_cursorIndexOfTPAId);
        }
        _item.setTPAId(_tmpTPAId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpWebsiteURL;
        _tmpWebsiteURL = _cursor.getString(_cursorIndexOfWebsiteURL);
        _item.setWebsiteURL(_tmpWebsiteURL);
        final String _tmpCompany;
        _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        _item.setCompany(_tmpCompany);
        final String _tmpWhiteListingInformation;
        _tmpWhiteListingInformation = _cursor.getString(_cursorIndexOfWhiteListingInformation);
        _item.setWhiteListingInformation(_tmpWhiteListingInformation);
        final Integer _tmpIsRevoked;
        if (_cursor.isNull(_cursorIndexOfIsRevoked)) {
          _tmpIsRevoked = null;
        } else {
          _tmpIsRevoked = _cursor.getInt(_cursorIndexOfIsRevoked);
        }
        _item.setIsRevoked(_tmpIsRevoked);
        final Integer _tmpOSType;
        if (_cursor.isNull(_cursorIndexOfOSType)) {
          _tmpOSType = null;
        } else {
          _tmpOSType = _cursor.getInt(_cursorIndexOfOSType);
        }
        _item.setOSType(_tmpOSType);
        final String _tmpAppVersion;
        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        _item.setAppVersion(_tmpAppVersion);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _item.setAppId(_tmpAppId);
        final String _tmpAppDownloadLink;
        _tmpAppDownloadLink = _cursor.getString(_cursorIndexOfAppDownloadLink);
        _item.setAppDownloadLink(_tmpAppDownloadLink);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Integer _tmpDisplayOrder;
        if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
          _tmpDisplayOrder = null;
        } else {
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        }
        _item.setDisplayOrder(_tmpDisplayOrder);
        final String _tmpMinimumCNVersion;
        _tmpMinimumCNVersion = _cursor.getString(_cursorIndexOfMinimumCNVersion);
        _item.setMinimumCNVersion(_tmpMinimumCNVersion);
        final String _tmpMinimumSupportedCNFrameworkVersion;
        _tmpMinimumSupportedCNFrameworkVersion = _cursor.getString(_cursorIndexOfMinimumSupportedCNFrameworkVersion);
        _item.setMinimumSupportedCNFrameworkVersion(_tmpMinimumSupportedCNFrameworkVersion);
        final String _tmpGenericConfigurationPath;
        _tmpGenericConfigurationPath = _cursor.getString(_cursorIndexOfGenericConfigurationPath);
        _item.setGenericConfigurationPath(_tmpGenericConfigurationPath);
        final String _tmpApplicableCountry;
        _tmpApplicableCountry = _cursor.getString(_cursorIndexOfApplicableCountry);
        _item.setApplicableCountry(_tmpApplicableCountry);
        final Integer _tmpIsDeleted;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        _item.setIsDeleted(_tmpIsDeleted);
        final Integer _tmpLicenseId;
        if (_cursor.isNull(_cursorIndexOfLicenseId)) {
          _tmpLicenseId = null;
        } else {
          _tmpLicenseId = _cursor.getInt(_cursorIndexOfLicenseId);
        }
        _item.setLicenseId(_tmpLicenseId);
        final Integer _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy);
        }
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpUpdatedDate;
        _tmpUpdatedDate = _cursor.getString(_cursorIndexOfUpdatedDate);
        _item.setUpdatedDate(_tmpUpdatedDate);
        final String _tmpRevokedDate;
        _tmpRevokedDate = _cursor.getString(_cursorIndexOfRevokedDate);
        _item.setRevokedDate(_tmpRevokedDate);
        final String _tmpDensityData;
        _tmpDensityData = _cursor.getString(_cursorIndexOfDensityData);
        _item.setDensityData(_tmpDensityData);
        final String _tmpProtoString;
        _tmpProtoString = _cursor.getString(_cursorIndexOfProtoString);
        _item.setProtoString(_tmpProtoString);
        final String _tmpLicenseKey;
        _tmpLicenseKey = _cursor.getString(_cursorIndexOfLicenseKey);
        _item.setLicenseKey(_tmpLicenseKey);
        final Integer _tmpMandatoryUpdate;
        if (_cursor.isNull(_cursorIndexOfMandatoryUpdate)) {
          _tmpMandatoryUpdate = null;
        } else {
          _tmpMandatoryUpdate = _cursor.getInt(_cursorIndexOfMandatoryUpdate);
        }
        _item.setMandatoryUpdate(_tmpMandatoryUpdate);
        final String _tmpAppCountriesString;
        _tmpAppCountriesString = _cursor.getString(_cursorIndexOfAppCountriesString);
        _item.setAppCountriesString(_tmpAppCountriesString);
        final boolean _tmpIsInstall;
        // Each flag needs its own temporary name because all three are final locals in the same
        // loop body.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInstall);
        _tmpIsInstall = _tmp != 0;
        _item.setInstall(_tmpIsInstall);
        final boolean _tmpIsRunning;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRunning);
        _tmpIsRunning = _tmp_1 != 0;
        _item.setRunning(_tmpIsRunning);
        final boolean _tmpIsShowDesc;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowDesc);
        _tmpIsShowDesc = _tmp_2 != 0;
        _item.setShowDesc(_tmpIsShowDesc);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
