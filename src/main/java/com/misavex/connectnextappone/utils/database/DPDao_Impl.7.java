package com.misavex.connectnextappone.utils.database;

import android.database.Cursor;

import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m_2;

import com.misavex.connectnextappone.business.connectnext.models.DisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.FeedbackModel;
import com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel;
import com.misavex.connectnextappone.business.connectnext.models.TPAUpdatedModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.utils.database.dbmodels.DaydreamDB;
import com.misavex.connectnextappone.utils.database.dbmodels.DoYouKnowDB;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupLangUpdateDB;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupModelUpdateDB;
import com.misavex.connectnextappone.utils.database.dbmodels.PromotionsDB;
import com.misavex.connectnextappone.utils.database.dbmodels.ScheduleDB;
import com.misavex.connectnextappone.utils.database.dbmodels.ThoughtDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO. Every read binds its arguments, runs one query, maps columns by name, and closes
 * the cursor and releases the statement in a finally block. Every write runs inside its own
 * transaction on __db.
 */
public final class DPDao_Impl implements DPDao {
  private final j_2 __db;

  /**
   * One insertion adapter per entity type. Each insert method below uses only the adapter that
   * matches its parameter type.
   */
  private final c_2<DpConfig> __insertionAdapterOfDpConfig;

  private final c_2<TPAUpdatedModel> __insertionAdapterOfTPAUpdatedModel;

  private final c_2<FeatureDB> __insertionAdapterOfFeatureDB;

  private final c_2<PromotionsDB> __insertionAdapterOfPromotionsDB;

  private final c_2<ThoughtDB> __insertionAdapterOfThoughtDB;

  private final c_2<DoYouKnowDB> __insertionAdapterOfDoYouKnowDB;

  private final c_2<DisclaimerDetails> __insertionAdapterOfDisclaimerDetails;

  private final c_2<DaydreamDB> __insertionAdapterOfDaydreamDB;

  private final c_2<StartupImagesModel> __insertionAdapterOfStartupImagesModel;

  private final c_2<FeedbackModel> __insertionAdapterOfFeedbackModel;

  private final c_2<ScheduleDB> __insertionAdapterOfScheduleDB;

  private final c_2<MihupLangUpdateDB> __insertionAdapterOfMihupLangUpdateDB;

  private final c_2<MihupModelUpdateDB> __insertionAdapterOfMihupModelUpdateDB;

  /**
   * Returns the first vehicledb row whose VC equals vc, or null when no row matches.
   */
  @Override
  public VehicleModel getVehicleOnVC(final String vc) {
    // The query has no LIMIT or ORDER BY, so when several rows share a VC, which one comes back is
    // not fixed by the query.
    final String _sql = "SELECT * FROM vehicledb WHERE VC=? ";
    final m_2 _statement = m_2.j(_sql, 1);
    // Placeholder positions start at 1 and must follow the order of the ? marks in _sql.
    int _argIndex = 1;
    // A null vc goes through M instead of m, so m is never handed a null string.
    if (vc == null) {
      _statement.M(_argIndex);
    } else {
      _statement.m(_argIndex, vc);
    }
    // This check runs before the query is issued, so nothing touches the cursor if it fails.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, so the mapping does not depend on the column
      // order that SELECT * produces. All lookups run even when the result turns out to be empty.
      final int _cursorIndexOfId = n0.b_2.b(_cursor, "id");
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
      final int _cursorIndexOfSelected = n0.b_2.b(_cursor, "isSelected");
      final VehicleModel _result;
      // Only the first row is read and any further rows are ignored. An empty result yields null,
      // so callers must handle a null return.
      if(_cursor.moveToFirst()) {
        _result = new VehicleModel();
        final int _tmpVehicleModelId;
        _tmpVehicleModelId = _cursor.getInt(_cursorIndexOfId);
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
        // default is the only column here checked for NULL first. A stored NULL therefore reaches
        // setDefault_config as null rather than being read through getInt.
        if (_cursor.isNull(_cursorIndexOfDefaultConfig)) {
          _tmpDefault_config = null;
        } else {
          _tmpDefault_config = _cursor.getInt(_cursorIndexOfDefaultConfig);
        }
        _result.setDefault_config(_tmpDefault_config);
        final String _tmpFuelTypeText;
        _tmpFuelTypeText = _cursor.getString(_cursorIndexOfFuelTypeText);
        _result.setFuelTypeText(_tmpFuelTypeText);
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        _result.setIsDeleted(_tmpIsDeleted);
        final int _tmpDisplay_order;
        _tmpDisplay_order = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _result.setDisplayOrder(_tmpDisplay_order);
        final String _tmpCountriesListString;
        _tmpCountriesListString = _cursor.getString(_cursorIndexOfCountriesListString);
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
        final boolean _tmpSelected;
        // Any non-zero stored value counts as selected. For example, 1 and 2 both give true, and
        // only 0 gives false.
        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
        _result.setSelected(_tmpSelected);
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
   * Despite the plural name, this returns a single model: the first row whose Name equals name, or
   * null if none matches.
   */
  @Override
  public VehicleModel getVehiclesOnName(final String name) {
    // The query has no ORDER BY, so when several vehicles share a name, which one is returned is
    // not fixed by the query.
    final String _sql = "SELECT * FROM vehicledb WHERE Name=?";
    final m_2 _statement = m_2.j(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.M(_argIndex);
    } else {
      _statement.m(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = n0.b_2.b(_cursor, "id");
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
      final int _cursorIndexOfSelected = n0.b_2.b(_cursor, "isSelected");
      final VehicleModel _result;
      if(_cursor.moveToFirst()) {
        _result = new VehicleModel();
        final int _tmpVehicleModelId;
        _tmpVehicleModelId = _cursor.getInt(_cursorIndexOfId);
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
        if (_cursor.isNull(_cursorIndexOfDefaultConfig)) {
          _tmpDefault_config = null;
        } else {
          _tmpDefault_config = _cursor.getInt(_cursorIndexOfDefaultConfig);
        }
        _result.setDefault_config(_tmpDefault_config);
        final String _tmpFuelTypeText;
        _tmpFuelTypeText = _cursor.getString(_cursorIndexOfFuelTypeText);
        _result.setFuelTypeText(_tmpFuelTypeText);
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        _result.setIsDeleted(_tmpIsDeleted);
        final int _tmpDisplay_order;
        _tmpDisplay_order = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _result.setDisplayOrder(_tmpDisplay_order);
        final String _tmpCountriesListString;
        _tmpCountriesListString = _cursor.getString(_cursorIndexOfCountriesListString);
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
        final boolean _tmpSelected;
        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected) != 0;
        _result.setSelected(_tmpSelected);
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
   * Looks up a favourite by its stored name. A row with that name whose isFavorite is not 1 is
   * never returned.
   */
  @Override
  public W3WAddressModel getW3WAddressBasedOnFavName(final String favoriteName) {
    // isFavorite is the literal 1 in the SQL, so only the name is bound. LIMIT 1 means at most one
    // row ever reaches the cursor.
    final String _sql = "SELECT * FROM W3WADDRESSDB WHERE name = ? AND isFavorite = 1 LIMIT 1";
    final m_2 _statement = m_2.j(_sql, 1);
    int _argIndex = 1;
    if (favoriteName == null) {
      _statement.M(_argIndex);
    } else {
      _statement.m(_argIndex, favoriteName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      // The key column here is _id, unlike the id column in vehicledb.
      final int _cursorIndexOfId = n0.b_2.b(_cursor, "_id");
      final int _cursorIndexOfW3wAddress = n0.b_2.b(_cursor, "address");
      final int _cursorIndexOfLatitude = n0.b_2.b(_cursor, "latitude");
      final int _cursorIndexOfLongitude = n0.b_2.b(_cursor, "longitude");
      final int _cursorIndexOfFavoriteName = n0.b_2.b(_cursor, "name");
      final int _cursorIndexOfNearestPlace = n0.b_2.b(_cursor, "nearestPlace");
      final int _cursorIndexOfCountryCode = n0.b_2.b(_cursor, "countryCode");
      final int _cursorIndexOfIsFavorite = n0.b_2.b(_cursor, "isFavorite");
      final int _cursorIndexOfUserId = n0.b_2.b(_cursor, "userid");
      final int _cursorIndexOfTimeStamp = n0.b_2.b(_cursor, "timestamp");
      final W3WAddressModel _result;
      if(_cursor.moveToFirst()) {
        _result = new W3WAddressModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp_id);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfW3wAddress);
        _result.setW3wAddress(_tmp);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final String _tmpFavoriteName;
        _tmpFavoriteName = _cursor.getString(_cursorIndexOfFavoriteName);
        _result.setFavoriteName(_tmpFavoriteName);
        final String _tmpNearestPlace;
        _tmpNearestPlace = _cursor.getString(_cursorIndexOfNearestPlace);
        _result.setNearestPlace(_tmpNearestPlace);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.setCountryCode(_tmpCountryCode);
        final boolean _tmpIsFavorite;
        // Any non-zero isFavorite maps to true, even though the query itself matched only rows
        // where the value is exactly 1.
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        _result.setFavorite(_tmpIsFavorite);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final int _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getInt(_cursorIndexOfTimeStamp);
        _result.setTimeStamp(_tmpTimeStamp);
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
   * Returns every W3WADDRESSDB row whose isFavorite equals the given int, with the largest
   * timestamp first. For example, 1 lists favourites and 0 lists the rest, provided rows store
   * exactly 1 or 0.
   */
  @Override
  public List<W3WAddressModel> getW3WAddressListBasedOnFavoriteStatus(final int isFavorite) {
    final String _sql = "SELECT * FROM W3WADDRESSDB WHERE isFavorite = ? ORDER BY timestamp DESC";
    final m_2 _statement = m_2.j(_sql, 1);
    int _argIndex = 1;
    // isFavorite is an int parameter, so no null branch is needed.
    _statement.z(_argIndex, isFavorite);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = n0.b_2.b(_cursor, "_id");
      final int _cursorIndexOfW3wAddress = n0.b_2.b(_cursor, "address");
      final int _cursorIndexOfLatitude = n0.b_2.b(_cursor, "latitude");
      final int _cursorIndexOfLongitude = n0.b_2.b(_cursor, "longitude");
      final int _cursorIndexOfFavoriteName = n0.b_2.b(_cursor, "name");
      final int _cursorIndexOfNearestPlace = n0.b_2.b(_cursor, "nearestPlace");
      final int _cursorIndexOfCountryCode = n0.b_2.b(_cursor, "countryCode");
      final int _cursorIndexOfIsFavorite = n0.b_2.b(_cursor, "isFavorite");
      final int _cursorIndexOfUserId = n0.b_2.b(_cursor, "userid");
      final int _cursorIndexOfTimeStamp = n0.b_2.b(_cursor, "timestamp");
      // The list is sized to the row count before the loop. An empty result gives an empty list,
      // never null.
      final List<W3WAddressModel> _result = new ArrayList<W3WAddressModel>(_cursor.getCount());
      // moveToNext from the initial position visits every row once, in the timestamp DESC order
      // set by the query.
      while(_cursor.moveToNext()) {
        final W3WAddressModel _item;
        _item = new W3WAddressModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp_id);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfW3wAddress);
        _item.setW3wAddress(_tmp);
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
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        _item.setFavorite(_tmpIsFavorite);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpTimeStamp;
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

  /**
   * Same filter and order as the one-argument overload, but capped at limit rows. For example,
   * isFavorite 0 with limit 5 gives the five rows with the largest timestamps. A limit of 0 gives
   * an empty list.
   */
  @Override
  public List<W3WAddressModel> getW3WAddressListBasedOnFavoriteStatus(final int isFavorite,
      final int limit) {
    final String _sql = "SELECT * FROM W3WADDRESSDB WHERE isFavorite = ? ORDER BY timestamp DESC LIMIT ?";
    // The count passed with the SQL matches the number of ? marks: 2 here, against 1 in the other
    // queries.
    final m_2 _statement = m_2.j(_sql, 2);
    int _argIndex = 1;
    _statement.z(_argIndex, isFavorite);
    // Index 2 binds limit to the ? after LIMIT. Reordering the ? marks in _sql means reordering
    // these binds.
    _argIndex = 2;
    _statement.z(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = n0.b_2.b(_cursor, "_id");
      final int _cursorIndexOfW3wAddress = n0.b_2.b(_cursor, "address");
      final int _cursorIndexOfLatitude = n0.b_2.b(_cursor, "latitude");
      final int _cursorIndexOfLongitude = n0.b_2.b(_cursor, "longitude");
      final int _cursorIndexOfFavoriteName = n0.b_2.b(_cursor, "name");
      final int _cursorIndexOfNearestPlace = n0.b_2.b(_cursor, "nearestPlace");
      final int _cursorIndexOfCountryCode = n0.b_2.b(_cursor, "countryCode");
      final int _cursorIndexOfIsFavorite = n0.b_2.b(_cursor, "isFavorite");
      final int _cursorIndexOfUserId = n0.b_2.b(_cursor, "userid");
      final int _cursorIndexOfTimeStamp = n0.b_2.b(_cursor, "timestamp");
      final List<W3WAddressModel> _result = new ArrayList<W3WAddressModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final W3WAddressModel _item;
        _item = new W3WAddressModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp_id);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfW3wAddress);
        _item.setW3wAddress(_tmp);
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
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        _item.setFavorite(_tmpIsFavorite);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpTimeStamp;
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

  /**
   * Reverse of getW3WAddressBasedOnFavName: finds a favourite by its stored address. It returns
   * null when the address is absent or stored only as a non-favourite.
   */
  @Override
  public W3WAddressModel getW3WFavNameOnAddress(final String address) {
    // As in the name lookup, isFavorite = 1 is fixed in the SQL and at most one row is read.
    final String _sql = "SELECT * FROM W3WADDRESSDB WHERE address = ? AND isFavorite = 1 LIMIT 1";
    final m_2 _statement = m_2.j(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.M(_argIndex);
    } else {
      _statement.m(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = n0.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = n0.b_2.b(_cursor, "_id");
      final int _cursorIndexOfW3wAddress = n0.b_2.b(_cursor, "address");
      final int _cursorIndexOfLatitude = n0.b_2.b(_cursor, "latitude");
      final int _cursorIndexOfLongitude = n0.b_2.b(_cursor, "longitude");
      final int _cursorIndexOfFavoriteName = n0.b_2.b(_cursor, "name");
      final int _cursorIndexOfNearestPlace = n0.b_2.b(_cursor, "nearestPlace");
      final int _cursorIndexOfCountryCode = n0.b_2.b(_cursor, "countryCode");
      final int _cursorIndexOfIsFavorite = n0.b_2.b(_cursor, "isFavorite");
      final int _cursorIndexOfUserId = n0.b_2.b(_cursor, "userid");
      final int _cursorIndexOfTimeStamp = n0.b_2.b(_cursor, "timestamp");
      final W3WAddressModel _result;
      if(_cursor.moveToFirst()) {
        _result = new W3WAddressModel();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp_id);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfW3wAddress);
        _result.setW3wAddress(_tmp);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final String _tmpFavoriteName;
        _tmpFavoriteName = _cursor.getString(_cursorIndexOfFavoriteName);
        _result.setFavoriteName(_tmpFavoriteName);
        final String _tmpNearestPlace;
        _tmpNearestPlace = _cursor.getString(_cursorIndexOfNearestPlace);
        _result.setNearestPlace(_tmpNearestPlace);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.setCountryCode(_tmpCountryCode);
        final boolean _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        _result.setFavorite(_tmpIsFavorite);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final int _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getInt(_cursorIndexOfTimeStamp);
        _result.setTimeStamp(_tmpTimeStamp);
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
   * Writes the whole list inside one transaction and returns one row id per element, in list
   * order.
   */
  @Override
  public long[] insertConfigList(final List<DpConfig> listDpConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids come back only after every element has been passed to the adapter. An exception
      // part-way through skips setTransactionSuccessful.
      long[] _result = __insertionAdapterOfDpConfig.insertAndReturnIdsArray(listDpConfig);
      // This line is reached only when the insert returns normally, so the transaction is marked
      // successful only after a complete write.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs on every path. If an exception skipped the success mark, the
      // transaction ends unmarked.
      __db.endTransaction();
    }
  }

  /**
   * Inserts one DaydreamDB row in its own transaction and returns no id.
   */
  @Override
  public void insertDayDreamImages(final DaydreamDB daydreamDBModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDaydreamDB.insert(daydreamDBModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one DisclaimerDetails row in its own transaction and returns no id.
   */
  @Override
  public void insertDisclaimerDetails(final DisclaimerDetails disclaimerDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDisclaimerDetails.insert(disclaimerDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one DoYouKnowDB row in its own transaction and returns no id.
   */
  @Override
  public void insertDoYouKnow(final DoYouKnowDB doYouKnowDBModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDoYouKnowDB.insert(doYouKnowDBModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one FeatureDB row in its own transaction and returns no id.
   */
  @Override
  public void insertFeatures(final FeatureDB featureDBModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeatureDB.insert(featureDBModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one FeedbackModel and returns the id from insertAndReturnId. The value is returned
   * only after the transaction has been marked successful.
   */
  @Override
  public long insertFeedbackModel(final FeedbackModel feedbackModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFeedbackModel.insertAndReturnId(feedbackModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same pattern as insertFeedbackModel, for MihupLangUpdateDB.
   */
  @Override
  public long insertMihupLangUpdateData(final MihupLangUpdateDB mihupLangUpdateDBModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMihupLangUpdateDB.insertAndReturnId(mihupLangUpdateDBModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same pattern as insertFeedbackModel, for MihupModelUpdateDB.
   */
  @Override
  public long insertMihupModelUpdateData(final MihupModelUpdateDB mihupModelUpdateDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMihupModelUpdateDB.insertAndReturnId(mihupModelUpdateDB);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one PromotionsDB row in its own transaction and returns no id.
   */
  @Override
  public void insertPromotions(final PromotionsDB promotionsDBModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPromotionsDB.insert(promotionsDBModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the id from insertAndReturnId for the ScheduleDB row, after the transaction has been
   * marked successful.
   */
  @Override
  public long insertScheduleDb(final ScheduleDB scheduleModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfScheduleDB.insertAndReturnId(scheduleModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the id from insertAndReturnId for the StartupImagesModel row, after the transaction
   * has been marked successful.
   */
  @Override
  public long insertStartupImages(final StartupImagesModel startupImagesModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfStartupImagesModel.insertAndReturnId(startupImagesModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one TPAUpdatedModel row in its own transaction and returns no id.
   */
  @Override
  public void insertTPA(final TPAUpdatedModel tpaUpdatedModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTPAUpdatedModel.insert(tpaUpdatedModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one ThoughtDB row in its own transaction and returns no id.
   */
  @Override
  public void insertThoughts(final ThoughtDB thoughtDBModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfThoughtDB.insert(thoughtDBModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
