package com.misavex.connectnextappone.utils.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel;
import com.misavex.connectnextappone.business.connectnext.models.UserModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupModelUpdateDB;
import com.misavex.connectnextappone.utils.database.dbmodels.ScheduleDB;
import com.misavex.connectnextappone.utils.database.dbmodels.VCF_MasterDB;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the read side of DPDao. Every method follows the same steps: take a pooled
 * RoomSQLiteQuery, bind arguments by 1-based position, run the query synchronously on the calling
 * thread, copy columns into model setters by name, and free the cursor and statement in finally.
 */
@SuppressWarnings({"unchecked","unused","deprecation"})
public final class DPDao_Impl implements DPDao {
  // Set once, and every query below runs against this database.
  private final RoomDatabase __db;

  @Override
  public MihupModelUpdateDB getModelUpdateDataById(int id) {
    final String _sql = "SELECT * FROM MihupModelUpdateDB WHERE id = ?";
    // The second argument is the number of ? placeholders. Each bind position must lie between 1
    // and that count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws if the caller runs in a coroutine context inherited from a suspending transaction
    // without being inside that transaction. This blocking query must not run there.
    __db.assertNotSuspendingTransaction();
    // false uses the cursor as returned rather than copying it into memory first. null passes no
    // cancellation signal, so the query cannot be cancelled once it has started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent. Renaming or
      // dropping any column here makes the query fail at run time instead of leaving a field
      // unset. Indices are looked up once, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "languageName");
      final int _cursorIndexOfLangPack = CursorUtil.getColumnIndexOrThrow(_cursor, "langPack");
      final int _cursorIndexOfModelVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "modelVersion");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final MihupModelUpdateDB _result;
      // Only the first row is read; any further matches are ignored. When nothing matches, the
      // result is null, never an empty object.
      if (_cursor.moveToFirst()) {
        _result = new MihupModelUpdateDB();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
        final String _tmpLanguageName;
        _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
        _result.setLanguageName(_tmpLanguageName);
        final String _tmpLangPack;
        _tmpLangPack = _cursor.getString(_cursorIndexOfLangPack);
        _result.setLangPack(_tmpLangPack);
        final String _tmpModelVersion;
        _tmpModelVersion = _cursor.getString(_cursorIndexOfModelVersion);
        _result.setModelVersion(_tmpModelVersion);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpMetadata;
        _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        _result.setMetadata(_tmpMetadata);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every exit, including the exception from a missing column. The cursor is closed
      // first, and then the statement goes back to Room's shared pool, so nothing may touch it
      // after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MihupModelUpdateDB> getModelUpdateDataByStatus(int status) {
    final String _sql = "SELECT * FROM MihupModelUpdateDB WHERE status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "languageName");
      final int _cursorIndexOfLangPack = CursorUtil.getColumnIndexOrThrow(_cursor, "langPack");
      final int _cursorIndexOfModelVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "modelVersion");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      // Never returns null: a status with no rows gives an empty list. The capacity is the row
      // count, so the list does not grow while it fills.
      final List<MihupModelUpdateDB> _result = new ArrayList<MihupModelUpdateDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        final String _tmpMetadata;
        _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        _item.setMetadata(_tmpMetadata);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<W3WAddressModel> getRecentW3WAddressList(int limit) {
    final String _sql = "SELECT * FROM W3WADDRESSDB ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Column and field names differ in this table. "address" fills w3wAddress, "name" fills
      // favoriteName and "userid" fills userId, so a rename on either side must keep these pairs
      // in step.
      final int _cursorIndexOfW3wAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfFavoriteName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNearestPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "nearestPlace");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<W3WAddressModel> _result = new ArrayList<W3WAddressModel>(_cursor.getCount());
      // Each row becomes a fresh model, and rows keep the order given by ORDER BY timestamp DESC.
      while (_cursor.moveToNext()) {
        final W3WAddressModel _item;
        _item = new W3WAddressModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOf_id);
        _item.set_id(_tmp_id);
        final String _tmpW3wAddress;
        _tmpW3wAddress = _cursor.getString(_cursorIndexOfW3wAddress);
        _item.setW3wAddress(_tmpW3wAddress);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpFavoriteName;
        _tmpFavoriteName = _cursor.getString(_cursorIndexOfFavoriteName);
        _item.setFavoriteName(_tmpFavoriteName);
        final String _tmpNearestPlace;
        _tmpNearestPlace = _cursor.getString(_cursorIndexOfNearestPlace);
        _item.setNearestPlace(_tmpNearestPlace);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _item.setCountryCode(_tmpCountryCode);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        // Stored as an integer; 0 reads as false and every other value as true.
        _tmpIsFavorite = _tmp != 0;
        _item.setFavorite(_tmpIsFavorite);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpTimeStamp;
        // The timestamp column is read with getInt, although the ordering above comes from the
        // stored column value itself.
        _tmpTimeStamp = _cursor.getInt(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the schedule with this id, or null. active, BTState, days and the start and stop times
  // are kept as strings exactly as stored.
  @Override
  public ScheduleDB getScheduleOnId(int id) {
    final String _sql = "SELECT * FROM ScheduleDB WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleName");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfBTState = CursorUtil.getColumnIndexOrThrow(_cursor, "BTState");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfScheduleStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleStartTime");
      final int _cursorIndexOfScheduleStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleStopTime");
      final ScheduleDB _result;
      if (_cursor.moveToFirst()) {
        _result = new ScheduleDB();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpScheduleName;
        _tmpScheduleName = _cursor.getString(_cursorIndexOfScheduleName);
        _result.setScheduleName(_tmpScheduleName);
        final String _tmpActive;
        _tmpActive = _cursor.getString(_cursorIndexOfActive);
        _result.setActive(_tmpActive);
        final String _tmpBTState;
        _tmpBTState = _cursor.getString(_cursorIndexOfBTState);
        _result.setBTState(_tmpBTState);
        final String _tmpDays;
        _tmpDays = _cursor.getString(_cursorIndexOfDays);
        _result.setDays(_tmpDays);
        final String _tmpScheduleStartTime;
        _tmpScheduleStartTime = _cursor.getString(_cursorIndexOfScheduleStartTime);
        _result.setScheduleStartTime(_tmpScheduleStartTime);
        final String _tmpScheduleStopTime;
        _tmpScheduleStopTime = _cursor.getString(_cursorIndexOfScheduleStopTime);
        _result.setScheduleStopTime(_tmpScheduleStopTime);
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
  public StartupImagesModel getStartUpImagesOnImagename(String imageName) {
    final String _sql = "SELECT * FROM StartupDB WHERE image_name =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Room binds a null argument as SQL NULL, and "image_name = NULL" is never true in SQLite. A
    // null imageName therefore always matches nothing and the method returns null; it does not
    // find rows whose image_name is NULL.
    if (imageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
      final int _cursorIndexOfSyncDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncdatetime");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final StartupImagesModel _result;
      if (_cursor.moveToFirst()) {
        _result = new StartupImagesModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpImageName;
        _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
        _result.setImageName(_tmpImageName);
        final String _tmpFilepath;
        _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        _result.setFilepath(_tmpFilepath);
        final String _tmpDatetime;
        _tmpDatetime = _cursor.getString(_cursorIndexOfDatetime);
        _result.setDatetime(_tmpDatetime);
        final String _tmpSyncDateTime;
        _tmpSyncDateTime = _cursor.getString(_cursorIndexOfSyncDateTime);
        _result.setSyncDateTime(_tmpSyncDateTime);
        final int _tmpIsSync;
        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
        _result.setIsSync(_tmpIsSync);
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
  public Trips getTrip(boolean isSync, String userEmail) {
    final String _sql = "SELECT * FROM Trips where isSync=? AND userEmail=? ORDER BY tripIndex ASC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The flag is stored as an integer: true binds as 1 and false as 0. A row whose isSync holds
    // any other value matches neither call.
    final int _tmp = isSync ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null email binds as NULL, which equals nothing in SQL, so the method returns null whatever
    // isSync is.
    if (userEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userEmail);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tripIndex");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "UniqueId");
      final int _cursorIndexOfTripName = CursorUtil.getColumnIndexOrThrow(_cursor, "TripName");
      final int _cursorIndexOfTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TripDate");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "Data");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
      final int _cursorIndexOfVcNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vc");
      final int _cursorIndexOfVinNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final Trips _result;
      if (_cursor.moveToFirst()) {
        _result = new Trips();
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _result.setIndex(_tmpIndex);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _result.setUniqueId(_tmpUniqueId);
        final String _tmpTripName;
        _tmpTripName = _cursor.getString(_cursorIndexOfTripName);
        _result.setTripName(_tmpTripName);
        final String _tmpTripDate;
        _tmpTripDate = _cursor.getString(_cursorIndexOfTripDate);
        _result.setTripDate(_tmpTripDate);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result.setData(_tmpData);
        final boolean _tmpSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSync);
        // Any non-zero integer reads as true, so a stored 2 comes back the same as 1.
        _tmpSync = _tmp_1 != 0;
        _result.setSync(_tmpSync);
        final String _tmpUserEmail;
        _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
        _result.setUserEmail(_tmpUserEmail);
        final String _tmpVcNumber;
        _tmpVcNumber = _cursor.getString(_cursorIndexOfVcNumber);
        _result.setVcNumber(_tmpVcNumber);
        final String _tmpVinNumber;
        _tmpVinNumber = _cursor.getString(_cursorIndexOfVinNumber);
        _result.setVinNumber(_tmpVinNumber);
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
  public List<Trips> getTrips() {
    final String _sql = "SELECT * From Trips ORDER BY UniqueId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tripIndex");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "UniqueId");
      final int _cursorIndexOfTripName = CursorUtil.getColumnIndexOrThrow(_cursor, "TripName");
      final int _cursorIndexOfTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TripDate");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "Data");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
      final int _cursorIndexOfVcNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vc");
      final int _cursorIndexOfVinNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
      final List<Trips> _result = new ArrayList<Trips>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Trips _item;
        _item = new Trips();
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpTripName;
        _tmpTripName = _cursor.getString(_cursorIndexOfTripName);
        _item.setTripName(_tmpTripName);
        final String _tmpTripDate;
        _tmpTripDate = _cursor.getString(_cursorIndexOfTripDate);
        _item.setTripDate(_tmpTripDate);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final boolean _tmpSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSync);
        _tmpSync = _tmp != 0;
        _item.setSync(_tmpSync);
        final String _tmpUserEmail;
        _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
        _item.setUserEmail(_tmpUserEmail);
        final String _tmpVcNumber;
        _tmpVcNumber = _cursor.getString(_cursorIndexOfVcNumber);
        _item.setVcNumber(_tmpVcNumber);
        final String _tmpVinNumber;
        _tmpVinNumber = _cursor.getString(_cursorIndexOfVinNumber);
        _item.setVinNumber(_tmpVinNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserModel getUserDetailsUsingID(String email) {
    final String _sql = "SELECT * FROM UserDB WHERE email =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfProfileImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_img_url");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "Token");
      final int _cursorIndexOfOAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "OAuthType");
      final int _cursorIndexOfSocialId = CursorUtil.getColumnIndexOrThrow(_cursor, "SocialId");
      final UserModel _result;
      if (_cursor.moveToFirst()) {
        _result = new UserModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.setFirstName(_tmpFirstName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpProfileImagePath;
        _tmpProfileImagePath = _cursor.getString(_cursorIndexOfProfileImagePath);
        _result.setProfileImagePath(_tmpProfileImagePath);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _result.setToken(_tmpToken);
        final String _tmpOAuthType;
        _tmpOAuthType = _cursor.getString(_cursorIndexOfOAuthType);
        _result.setOAuthType(_tmpOAuthType);
        final String _tmpSocialId;
        _tmpSocialId = _cursor.getString(_cursorIndexOfSocialId);
        _result.setSocialId(_tmpSocialId);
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
  public VCF getVCF(String vc) {
    // VC in the WHERE clause matches the vc column because SQLite column names are
    // case-insensitive. LIMIT 1 means at most one row is ever read.
    final String _sql = "SELECT * FROM VCF WHERE VC  = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null vc binds as NULL and matches nothing, so the result is null.
    if (vc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vc);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVc = CursorUtil.getColumnIndexOrThrow(_cursor, "vc");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "Data");
      final int _cursorIndexOfConfigVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "config_ver");
      final int _cursorIndexOfProtoColVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "proto_ver");
      final VCF _result;
      if (_cursor.moveToFirst()) {
        _result = new VCF();
        final String _tmpVc;
        _tmpVc = _cursor.getString(_cursorIndexOfVc);
        _result.setVc(_tmpVc);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result.setData(_tmpData);
        final String _tmpConfigVersion;
        _tmpConfigVersion = _cursor.getString(_cursorIndexOfConfigVersion);
        _result.setConfigVersion(_tmpConfigVersion);
        final String _tmpProtoColVersion;
        _tmpProtoColVersion = _cursor.getString(_cursorIndexOfProtoColVersion);
        _result.setProtoColVersion(_tmpProtoColVersion);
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
  public String getVCFFromVc(String vc) {
    final String _sql = "SELECT vcf FROM VCF_MasterDB WHERE vc=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vc);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Reading index 0 without a name lookup works only because the query selects exactly one
        // column. Adding columns to the SELECT would change what index 0 holds.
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

  @Override
  public List<VCF_MasterDB> getVCFMaster() {
    final String _sql = "SELECT * FROM VCF_MasterDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVc = CursorUtil.getColumnIndexOrThrow(_cursor, "vc");
      final int _cursorIndexOfProtoVer = CursorUtil.getColumnIndexOrThrow(_cursor, "protoVer");
      final int _cursorIndexOfConfigVer = CursorUtil.getColumnIndexOrThrow(_cursor, "configVer");
      final int _cursorIndexOfVcf = CursorUtil.getColumnIndexOrThrow(_cursor, "vcf");
      final List<VCF_MasterDB> _result = new ArrayList<VCF_MasterDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VCF_MasterDB _item;
        _item = new VCF_MasterDB();
        final Integer _tmpId;
        // id is an Integer, so a NULL column stays null instead of becoming 0. Fields read with a
        // plain getInt have no null to carry that difference.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpVc;
        _tmpVc = _cursor.getString(_cursorIndexOfVc);
        _item.setVc(_tmpVc);
        final String _tmpProtoVer;
        _tmpProtoVer = _cursor.getString(_cursorIndexOfProtoVer);
        _item.setProtoVer(_tmpProtoVer);
        final String _tmpConfigVer;
        _tmpConfigVer = _cursor.getString(_cursorIndexOfConfigVer);
        _item.setConfigVer(_tmpConfigVer);
        final String _tmpVcf;
        _tmpVcf = _cursor.getString(_cursorIndexOfVcf);
        _item.setVcf(_tmpVcf);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VCF_MasterDB getVCFMasterOnVC(String vc) {
    final String _sql = "SELECT * FROM VCF_MasterDB WHERE vc=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vc);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVc = CursorUtil.getColumnIndexOrThrow(_cursor, "vc");
      final int _cursorIndexOfProtoVer = CursorUtil.getColumnIndexOrThrow(_cursor, "protoVer");
      final int _cursorIndexOfConfigVer = CursorUtil.getColumnIndexOrThrow(_cursor, "configVer");
      final int _cursorIndexOfVcf = CursorUtil.getColumnIndexOrThrow(_cursor, "vcf");
      final VCF_MasterDB _result;
      if (_cursor.moveToFirst()) {
        _result = new VCF_MasterDB();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpVc;
        _tmpVc = _cursor.getString(_cursorIndexOfVc);
        _result.setVc(_tmpVc);
        final String _tmpProtoVer;
        _tmpProtoVer = _cursor.getString(_cursorIndexOfProtoVer);
        _result.setProtoVer(_tmpProtoVer);
        final String _tmpConfigVer;
        _tmpConfigVer = _cursor.getString(_cursorIndexOfConfigVer);
        _result.setConfigVer(_tmpConfigVer);
        final String _tmpVcf;
        _tmpVcf = _cursor.getString(_cursorIndexOfVcf);
        _result.setVcf(_tmpVcf);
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
  public VehicleModel getVehicleFromDbOnNameAndVariant(String name, String variant) {
    final String _sql = "SELECT * FROM vehicledb WHERE Name =? AND Variant=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    // Position 2 is bound on its own, so a null variant gives no match even when name is set.
    if (variant == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variant);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVehicleModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfVehicleLaunchColor = CursorUtil.getColumnIndexOrThrow(_cursor, "launch_color");
      final int _cursorIndexOfVehicleNameLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "veh_name_logo_url");
      final int _cursorIndexOfVehicleSideViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "veh_side_view_img_url");
      final int _cursorIndexOfVehicleHalfSideViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "veh_half_side_view_img_url");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "Variant");
      final int _cursorIndexOfVC = CursorUtil.getColumnIndexOrThrow(_cursor, "VC");
      final int _cursorIndexOfFuelType = CursorUtil.getColumnIndexOrThrow(_cursor, "FuelType");
      // "default" is an SQL keyword, but here it is only a cursor column name passed as a string,
      // so it needs no quoting.
      final int _cursorIndexOfDefaultConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
      final int _cursorIndexOfFuelTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "fuel_type_text");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
      final int _cursorIndexOfVIN = CursorUtil.getColumnIndexOrThrow(_cursor, "VIN");
      final int _cursorIndexOfLastSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncTime");
      final int _cursorIndexOfConnectedOrConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedOrConfigured");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final VehicleModel _result;
      if (_cursor.moveToFirst()) {
        _result = new VehicleModel();
        final int _tmpVehicleModelId;
        _tmpVehicleModelId = _cursor.getInt(_cursorIndexOfVehicleModelId);
        _result.setVehicleModelId(_tmpVehicleModelId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpVehicle_launch_color;
        _tmpVehicle_launch_color = _cursor.getString(_cursorIndexOfVehicleLaunchColor);
        _result.setVehicle_launch_color(_tmpVehicle_launch_color);
        final String _tmpVehicle_name_logo_url;
        _tmpVehicle_name_logo_url = _cursor.getString(_cursorIndexOfVehicleNameLogoUrl);
        _result.setVehicle_name_logo_url(_tmpVehicle_name_logo_url);
        final String _tmpVehicle_side_view_url;
        _tmpVehicle_side_view_url = _cursor.getString(_cursorIndexOfVehicleSideViewUrl);
        _result.setVehicle_side_view_url(_tmpVehicle_side_view_url);
        final String _tmpVehicle_half_side_view_url;
        _tmpVehicle_half_side_view_url = _cursor.getString(_cursorIndexOfVehicleHalfSideViewUrl);
        _result.setVehicle_half_side_view_url(_tmpVehicle_half_side_view_url);
        final String _tmpVariant;
        _tmpVariant = _cursor.getString(_cursorIndexOfVariant);
        _result.setVariant(_tmpVariant);
        final String _tmpVC;
        _tmpVC = _cursor.getString(_cursorIndexOfVC);
        _result.setVC(_tmpVC);
        final String _tmpFuelType;
        _tmpFuelType = _cursor.getString(_cursorIndexOfFuelType);
        _result.setFuelType(_tmpFuelType);
        final Integer _tmpDefault_config;
        // Same NULL handling as an Integer id: a missing default stays null rather than 0.
        if (_cursor.isNull(_cursorIndexOfDefaultConfig)) {
          _tmpDefault_config = null;
        } else {
          _tmpDefault_config = _cursor.getInt(_cursorIndexOfDefaultConfig);
        }
        _result.setDefault_config(_tmpDefault_config);
        final String _tmpFuelTypeText;
        _tmpFuelTypeText = _cursor.getString(_cursorIndexOfFuelTypeText);
        _result.setFuelTypeText(_tmpFuelTypeText);
        // isDeleted and connectedOrConfigured stay raw ints, while isSelected becomes a boolean.
        // Keep each conversion in step with the setter type on VehicleModel.
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        _result.setIsDeleted(_tmpIsDeleted);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _result.setDisplayOrder(_tmpDisplayOrder);
        final String _tmpCountriesListString;
        // The countries column is a single string, and it is stored on the model without being
        // split.
        _tmpCountriesListString = _cursor.getString(_cursorIndexOfCountry);
        _result.setCountriesListString(_tmpCountriesListString);
        final String _tmpVIN;
        _tmpVIN = _cursor.getString(_cursorIndexOfVIN);
        _result.setVIN(_tmpVIN);
        final String _tmpLastSyncTime;
        _tmpLastSyncTime = _cursor.getString(_cursorIndexOfLastSyncTime);
        _result.setLastSyncTime(_tmpLastSyncTime);
        final int _tmpConnectedOrConfigured;
        _tmpConnectedOrConfigured = _cursor.getInt(_cursorIndexOfConnectedOrConfigured);
        _result.setConnectedOrConfigured(_tmpConnectedOrConfigured);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _result.setSelected(_tmpIsSelected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
