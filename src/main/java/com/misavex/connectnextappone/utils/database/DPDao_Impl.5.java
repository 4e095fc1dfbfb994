package com.misavex.connectnextappone.utils.database;

import android.database.Cursor;

import androidx.room.j_2;
import androidx.room.m_2;

import com.misavex.connectnextappone.business.connectnext.models.DisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.UserModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.utils.database.dbmodels.DaydreamDB;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupLangUpdateDB;
import com.misavex.connectnextappone.utils.database.dbmodels.ThoughtDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only queries over the app's local tables. Each method runs one statement and reads rows
 * through an Android Cursor by column name. It closes the cursor and releases the statement before
 * returning, so the returned objects hold copied values only.
 */
public final class DPDao_Impl implements DPDao {
  private final j_2 __db;

  @Override
  public List<ThoughtDB> getAllThoughts() {
    final String _sql = "SELECT * FROM ThoughtDB ";
    final m_2 _statement = m_2.j(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = n0.b_2.b(_cursor, "id");
      final int _cursorIndexOfThought = n0.b_2.b(_cursor, "thought");
      // Sized from the row count up front. An empty table yields an empty list, never null.
      final List<ThoughtDB> _result = new ArrayList<ThoughtDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThoughtDB _item;
        _item = new ThoughtDB();
        final Integer _tmpID;
        // id is a nullable Integer, so a NULL column stays null instead of turning into 0.
        if (_cursor.isNull(_cursorIndexOfID)) {
          _tmpID = null;
        } else {
          _tmpID = _cursor.getInt(_cursorIndexOfID);
        }
        // Every column of a row is read before the item is added, so a failure mid-row never
        // leaves a partial item in the list.
        _item.setID(_tmpID);
        final String _tmpThought;
        _tmpThought = _cursor.getString(_cursorIndexOfThought);
        _item.setThought(_tmpThought);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserModel getAllUserModels() {
    final String _sql = "SELECT * FROM UserDB";
    final m_2 _statement = m_2.j(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = n0.b_2.b(_cursor, "ID");
      final int _cursorIndexOfFirstName = n0.b_2.b(_cursor, "name");
      final int _cursorIndexOfEmail = n0.b_2.b(_cursor, "email");
      final int _cursorIndexOfProfileImagePath = n0.b_2.b(_cursor, "profile_img_url");
      final int _cursorIndexOfToken = n0.b_2.b(_cursor, "Token");
      final int _cursorIndexOfOAuthType = n0.b_2.b(_cursor, "OAuthType");
      final int _cursorIndexOfSocialId = n0.b_2.b(_cursor, "SocialId");
      final UserModel _result;
      // moveToFirst is false on an empty result, which is what yields null instead of a
      // half-filled model.
      if(_cursor.moveToFirst()) {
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
  public List<VehicleModel> getAllVehicle() {
    final String _sql = "SELECT * FROM vehicledb ";
    final m_2 _statement = m_2.j(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVehicleModelId = n0.b_2.b(_cursor, "id");
      final int _cursorIndexOfName = n0.b_2.b(_cursor, "Name");
      final int _cursorIndexOfVehicleLaunchColor = n0.b_2.b(_cursor, "launch_color");
      final int _cursorIndexOfVehicleNameLogoUrl = n0.b_2.b(_cursor, "veh_name_logo_url");
      final int _cursorIndexOfVehicleSideViewUrl = n0.b_2.b(_cursor, "veh_side_view_img_url");
      final int _cursorIndexOfVehicleHalfSideViewUrl = n0.b_2.b(_cursor, "veh_half_side_view_img_url");
      final int _cursorIndexOfVariant = n0.b_2.b(_cursor, "Variant");
      final int _cursorIndexOfVC = n0.b_2.b(_cursor, "VC");
      final int _cursorIndexOfFuelType = n0.b_2.b(_cursor, "FuelType");
      final int _cursorIndexOfDefaultConfig = n0.b_2.b(_cursor, "default");
      final int _cursorIndexOfFuelTypeText = n0.b_2.b(_cursor, "fuel_type_text");
      final int _cursorIndexOfIsDeleted = n0.b_2.b(_cursor, "isDeleted");
      final int _cursorIndexOfDisplayOrder = n0.b_2.b(_cursor, "display_order");
      final int _cursorIndexOfCountriesListString = n0.b_2.b(_cursor, "countries");
      final int _cursorIndexOfVIN = n0.b_2.b(_cursor, "VIN");
      final int _cursorIndexOfLastSyncTime = n0.b_2.b(_cursor, "lastSyncTime");
      final int _cursorIndexOfConnectedOrConfigured = n0.b_2.b(_cursor, "connectedOrConfigured");
      final int _cursorIndexOfIsSelected = n0.b_2.b(_cursor, "isSelected");
      final List<VehicleModel> _result = new ArrayList<VehicleModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VehicleModel _item;
        _item = new VehicleModel();
        final int _tmpVehicleModelId;
        _tmpVehicleModelId = _cursor.getInt(_cursorIndexOfVehicleModelId);
        _item.setVehicleModelId(_tmpVehicleModelId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpVehicleLaunchColor;
        _tmpVehicleLaunchColor = _cursor.getString(_cursorIndexOfVehicleLaunchColor);
        _item.setVehicle_launch_color(_tmpVehicleLaunchColor);
        final String _tmpVehicleNameLogoUrl;
        _tmpVehicleNameLogoUrl = _cursor.getString(_cursorIndexOfVehicleNameLogoUrl);
        _item.setVehicle_name_logo_url(_tmpVehicleNameLogoUrl);
        final String _tmpVehicleSideViewUrl;
        _tmpVehicleSideViewUrl = _cursor.getString(_cursorIndexOfVehicleSideViewUrl);
        _item.setVehicle_side_view_url(_tmpVehicleSideViewUrl);
        final String _tmpVehicleHalfSideViewUrl;
        _tmpVehicleHalfSideViewUrl = _cursor.getString(_cursorIndexOfVehicleHalfSideViewUrl);
        _item.setVehicle_half_side_view_url(_tmpVehicleHalfSideViewUrl);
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
        // The default column is nullable. A NULL stays null, distinct from a stored 0.
        if (_cursor.isNull(_cursorIndexOfDefaultConfig)) {
          _tmpDefault_config = null;
        } else {
          _tmpDefault_config = _cursor.getInt(_cursorIndexOfDefaultConfig);
        }
        _item.setDefault_config(_tmpDefault_config);
        final String _tmpFuelTypeText;
        _tmpFuelTypeText = _cursor.getString(_cursorIndexOfFuelTypeText);
        _item.setFuelTypeText(_tmpFuelTypeText);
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
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        // Stored as an integer, and any nonzero value reads as selected: 1 and 2 both give true.
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DaydreamDB getDayDreamImagesOnImagename(String imagename) {
    final String _sql = "SELECT * FROM DaydreamDB WHERE image_name =?";
    final m_2 _statement = m_2.j(_sql, 1);
    int _argIndex = 1;
    if (imagename == null) {
      _statement.M(_argIndex);
    } else {
      _statement.m(_argIndex, imagename);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = n0.b_2.b(_cursor, "id");
      final int _cursorIndexOfImageName = n0.b_2.b(_cursor, "image_name");
      final int _cursorIndexOfFilepath = n0.b_2.b(_cursor, "filepath");
      final int _cursorIndexOfDatetime = n0.b_2.b(_cursor, "datetime");
      final int _cursorIndexOfSyncDateTime = n0.b_2.b(_cursor, "syncdatetime");
      final int _cursorIndexOfIsSync = n0.b_2.b(_cursor, "is_sync");
      final DaydreamDB _result;
      if(_cursor.moveToFirst()) {
        _result = new DaydreamDB();
        final Integer _tmpId;
        // id is a nullable Integer here too, so a NULL id is kept as null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpImage_name;
        _tmpImage_name = _cursor.getString(_cursorIndexOfImageName);
        _result.setImage_name(_tmpImage_name);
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
  public DaydreamDB getDayDreamIsSync(int isSync) {
    final String _sql = "SELECT * FROM DaydreamDB WHERE is_sync=?";
    final m_2 _statement = m_2.j(_sql, 1);
    int _argIndex = 1;
    _statement.z(_argIndex, isSync);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = n0.b_2.b(_cursor, "id");
      final int _cursorIndexOfImageName = n0.b_2.b(_cursor, "image_name");
      final int _cursorIndexOfFilepath = n0.b_2.b(_cursor, "filepath");
      final int _cursorIndexOfDatetime = n0.b_2.b(_cursor, "datetime");
      final int _cursorIndexOfSyncDateTime = n0.b_2.b(_cursor, "syncdatetime");
      final int _cursorIndexOfIsSync = n0.b_2.b(_cursor, "is_sync");
      final DaydreamDB _result;
      if(_cursor.moveToFirst()) {
        _result = new DaydreamDB();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpImage_name;
        _tmpImage_name = _cursor.getString(_cursorIndexOfImageName);
        _result.setImage_name(_tmpImage_name);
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
  public DisclaimerDetails getDisclaimersOnNameAndVersion(String name, String version) {
    final String _sql = "SELECT * FROM DisclaimerDB WHERE Name=? AND Version=? ";
    final m_2 _statement = m_2.j(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.M(_argIndex);
    } else {
      _statement.m(_argIndex, name);
    }
    // The second placeholder is Version. Positions follow the order of ? in the SQL.
    _argIndex = 2;
    if (version == null) {
      _statement.M(_argIndex);
    } else {
      _statement.m(_argIndex, version);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = n0.b_2.b(_cursor, "Id");
      final int _cursorIndexOfName = n0.b_2.b(_cursor, "Name");
      final int _cursorIndexOfVersion = n0.b_2.b(_cursor, "Version");
      final int _cursorIndexOfReleaseDate = n0.b_2.b(_cursor, "ReleaseDate");
      final int _cursorIndexOfContentFilePath = n0.b_2.b(_cursor, "ContentFilePath");
      final int _cursorIndexOfContentDMFilePath = n0.b_2.b(_cursor, "ContentDMFilePath");
      final int _cursorIndexOfStatus = n0.b_2.b(_cursor, "Status");
      final int _cursorIndexOfDateTime = n0.b_2.b(_cursor, "DateTime");
      final DisclaimerDetails _result;
      if(_cursor.moveToFirst()) {
        _result = new DisclaimerDetails();
        final long _tmpId;
        // Id and DateTime are read as 64-bit longs, unlike the int ids read from the other tables.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final String _tmpReleaseDate;
        _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
        _result.setReleaseDate(_tmpReleaseDate);
        final String _tmpContentFilePath;
        _tmpContentFilePath = _cursor.getString(_cursorIndexOfContentFilePath);
        _result.setContentFilePath(_tmpContentFilePath);
        final String _tmpContentDMFilePath;
        _tmpContentDMFilePath = _cursor.getString(_cursorIndexOfContentDMFilePath);
        _result.setContentDMFilePath(_tmpContentDMFilePath);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final long _tmpDateTime;
        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
        _result.setDateTime(_tmpDateTime);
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
  public List<W3WAddressModel> getFavoriteLocationSearchResults(String filterText) {
    // Wrapping the argument in % on both sides gives a substring match: "ome" matches "Home". An
    // empty filter matches every favorite with a non-null name. Concatenating with NULL yields
    // NULL, so a NULL pattern matches no row. A % or _ inside filterText acts as a wildcard, and
    // SQLite's LIKE ignores case only for ASCII letters. Only rows whose isFavorite is exactly 1
    // are returned.
    final String _sql = "SELECT * FROM W3WADDRESSDB WHERE isFavorite = 1 AND name LIKE '%' || ? || '%' ";
    final m_2 _statement = m_2.j(_sql, 1);
    int _argIndex = 1;
    if (filterText == null) {
      _statement.M(_argIndex);
    } else {
      _statement.m(_argIndex, filterText);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = n0.b_2.b(_cursor, "_id");
      final int _cursorIndexOfAddress = n0.b_2.b(_cursor, "address");
      final int _cursorIndexOfLatitude = n0.b_2.b(_cursor, "latitude");
      final int _cursorIndexOfLongitude = n0.b_2.b(_cursor, "longitude");
      final int _cursorIndexOfName = n0.b_2.b(_cursor, "name");
      final int _cursorIndexOfNearestPlace = n0.b_2.b(_cursor, "nearestPlace");
      final int _cursorIndexOfCountryCode = n0.b_2.b(_cursor, "countryCode");
      final int _cursorIndexOfIsFavorite = n0.b_2.b(_cursor, "isFavorite");
      final int _cursorIndexOfUserid = n0.b_2.b(_cursor, "userid");
      final int _cursorIndexOfTimestamp = n0.b_2.b(_cursor, "timestamp");
      final List<W3WAddressModel> _result = new ArrayList<W3WAddressModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final W3WAddressModel _item;
        _item = new W3WAddressModel();
        final int __id;
        __id = _cursor.getInt(_cursorIndexOf_id);
        _item.set_id(__id);
        final String _tmpW3wAddress;
        _tmpW3wAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setW3wAddress(_tmpW3wAddress);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpFavoriteName;
        _tmpFavoriteName = _cursor.getString(_cursorIndexOfName);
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
        // Any nonzero stored value reads as true, so 2 would map to a favorite just as 1 does. The
        // query above only selects rows holding 1.
        _tmpIsFavorite = _tmp != 0;
        _item.setFavorite(_tmpIsFavorite);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserid);
        _item.setUserId(_tmpUserId);
        final int _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getInt(_cursorIndexOfTimestamp);
        _item.setTimeStamp(_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FeatureDB getFeatureOnFeatureId(String featureName) {
    // The argument is matched against the ftr_id column, not ftr_nm.
    final String _sql = "SELECT * FROM FeatureDB WHERE ftr_id =?";
    final m_2 _statement = m_2.j(_sql, 1);
    int _argIndex = 1;
    if (featureName == null) {
      _statement.M(_argIndex);
    } else {
      _statement.m(_argIndex, featureName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = n0.b_2.b(_cursor, "id");
      final int _cursorIndexOfFtrId = n0.b_2.b(_cursor, "ftr_id");
      final int _cursorIndexOfFtrNm = n0.b_2.b(_cursor, "ftr_nm");
      final int _cursorIndexOfFtrDesc = n0.b_2.b(_cursor, "ftr_desc");
      final int _cursorIndexOfFtrConfig = n0.b_2.b(_cursor, "ftr_config");
      final int _cursorIndexOfFtrSts = n0.b_2.b(_cursor, "ftr_sts");
      final FeatureDB _result;
      if(_cursor.moveToFirst()) {
        _result = new FeatureDB();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFeatureId;
        _tmpFeatureId = _cursor.getString(_cursorIndexOfFtrId);
        _result.setFeatureId(_tmpFeatureId);
        final String _tmpFeatureName;
        _tmpFeatureName = _cursor.getString(_cursorIndexOfFtrNm);
        _result.setFeatureName(_tmpFeatureName);
        final String _tmpFeatureDescription;
        _tmpFeatureDescription = _cursor.getString(_cursorIndexOfFtrDesc);
        _result.setFeatureDescription(_tmpFeatureDescription);
        final String _tmpFeatureConfiguration;
        _tmpFeatureConfiguration = _cursor.getString(_cursorIndexOfFtrConfig);
        _result.setFeatureConfiguration(_tmpFeatureConfiguration);
        final Integer _tmpFeatureStatus;
        // ftr_sts is nullable. A NULL stays null rather than reading as 0.
        if (_cursor.isNull(_cursorIndexOfFtrSts)) {
          _tmpFeatureStatus = null;
        } else {
          _tmpFeatureStatus = _cursor.getInt(_cursorIndexOfFtrSts);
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

  @Override
  public MihupLangUpdateDB getLangUpdateDataById(int id) {
    final String _sql = "SELECT * FROM MihupLangUpdateDB where id = ?";
    final m_2 _statement = m_2.j(_sql, 1);
    int _argIndex = 1;
    _statement.z(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = n0.b_2.b(_cursor, "id");
      final int _cursorIndexOfFilePath = n0.b_2.b(_cursor, "filePath");
      final int _cursorIndexOfLanguageName = n0.b_2.b(_cursor, "languageName");
      final int _cursorIndexOfLangPack = n0.b_2.b(_cursor, "langPack");
      final int _cursorIndexOfModelVersion = n0.b_2.b(_cursor, "modelVersion");
      final int _cursorIndexOfStatus = n0.b_2.b(_cursor, "status");
      final int _cursorIndexOfMetadata = n0.b_2.b(_cursor, "metadata");
      final MihupLangUpdateDB _result;
      if(_cursor.moveToFirst()) {
        _result = new MihupLangUpdateDB();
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MihupLangUpdateDB> getLangUpdateDataByStatus(int status) {
    final String _sql = "SELECT * FROM MihupLangUpdateDB WHERE status = ? ";
    final m_2 _statement = m_2.j(_sql, 1);
    int _argIndex = 1;
    _statement.z(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = n0.b_2.b(_cursor, "id");
      final int _cursorIndexOfFilePath = n0.b_2.b(_cursor, "filePath");
      final int _cursorIndexOfLanguageName = n0.b_2.b(_cursor, "languageName");
      final int _cursorIndexOfLangPack = n0.b_2.b(_cursor, "langPack");
      final int _cursorIndexOfModelVersion = n0.b_2.b(_cursor, "modelVersion");
      final int _cursorIndexOfStatus = n0.b_2.b(_cursor, "status");
      final int _cursorIndexOfMetadata = n0.b_2.b(_cursor, "metadata");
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
  public List<Trips> getLastSession(String uniqueId) {
    // Returns every trip row with this UniqueId. The query sets no order, so list position carries
    // no meaning.
    final String _sql = "SELECT * From Trips where UniqueId = ?";
    final m_2 _statement = m_2.j(_sql, 1);
    int _argIndex = 1;
    if (uniqueId == null) {
      _statement.M(_argIndex);
    } else {
      _statement.m(_argIndex, uniqueId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      // The index is looked up once, before the loop, and reused for every row.
      final int _cursorIndexOfIndex = n0.b_2.b(_cursor, "tripIndex");
      final int _cursorIndexOfUniqueId = n0.b_2.b(_cursor, "UniqueId");
      final int _cursorIndexOfTripName = n0.b_2.b(_cursor, "TripName");
      final int _cursorIndexOfTripDate = n0.b_2.b(_cursor, "TripDate");
      final int _cursorIndexOfData = n0.b_2.b(_cursor, "Data");
      final int _cursorIndexOfIsSync = n0.b_2.b(_cursor, "isSync");
      final int _cursorIndexOfUserEmail = n0.b_2.b(_cursor, "userEmail");
      final int _cursorIndexOfVcNumber = n0.b_2.b(_cursor, "vc");
      final int _cursorIndexOfVinNumber = n0.b_2.b(_cursor, "vin");
      final List<Trips> _result = new ArrayList<Trips>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final boolean _tmpIsSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        // Any nonzero isSync reads as synced.
        _tmpIsSync = _tmp != 0;
        _item.setSync(_tmpIsSync);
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

  /**
   * Returns only the UniqueId of the matching trip with the highest tripIndex, or null when no row
   * matches.
   */
  @Override
  public String getLastSessionId(String userEmail, String vc, String vin) {
    final String _sql = "SELECT UniqueId FROM Trips WHERE userEmail = ? AND vc= ? OR vc=00000000000000000 OR vc= \"DEFAULT_VC\" AND vin= ?  OR vin=00000000000000000 OR vin=\"default_vin\" ORDER BY tripIndex DESC LIMIT 1";
    // The 3 matches the three ? placeholders. They are bound by position in the order they appear
    // in the SQL, so reordering the WHERE clause means reordering the three bindings below.
    final m_2 _statement = m_2.j(_sql, 3);
    int _argIndex = 1;
    if (userEmail == null) {
      _statement.M(_argIndex);
    } else {
      _statement.m(_argIndex, userEmail);
    }
    _argIndex = 2;
    if (vc == null) {
      _statement.M(_argIndex);
    } else {
      _statement.m(_argIndex, vc);
    }
    _argIndex = 3;
    if (vin == null) {
      _statement.M(_argIndex);
    } else {
      _statement.m(_argIndex, vin);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is UniqueId, the only column selected.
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
  public String getMaxProtocolVersion() {
    // An aggregate with no GROUP BY always yields exactly one row, so an empty DisclaimerDB gives
    // one row holding NULL, not zero rows. For text values MAX compares them as strings, so "9"
    // ranks above "10".
    final String _sql = "SELECT MAX(Version) FROM DisclaimerDB ";
    final m_2 _statement = m_2.j(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      final String _result;
      // Because the aggregate always returns a row, this branch is taken even when DisclaimerDB is
      // empty, and the else branch is never reached.
      if(_cursor.moveToFirst()) {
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

}
