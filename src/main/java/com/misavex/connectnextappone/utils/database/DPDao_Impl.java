/*
 * Stores and reads the app's local records (trips, vehicles, users, features, images, schedules,
 * W3W addresses and more) in SQLite through Room. Each write opens a transaction on the one
 * RoomDatabase handle, passes the entity to a prebuilt insertion, deletion or update adapter, or
 * binds arguments to a shared prepared statement, then marks the transaction successful and ends
 * it in a finally block. Each read borrows a pooled RoomSQLiteQuery, binds its arguments by
 * position, runs it through DBUtil.query, copies each cursor row into a new model object by
 * looking up column indexes by name, and closes the cursor and releases the query in finally. The
 * constructor builds all adapters and statements once, so their SQL column lists and bind
 * positions must stay in step with each other, with the read methods and with the table schemas.
 * Boxed Java fields go in as SQL NULL when unset and come back through isNull checks. Primitive
 * fields have no such path, so a NULL in their column reads back as 0.
 */
package com.misavex.connectnextappone.utils.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.misavex.connectnextappone.business.connectnext.models.DisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.FeedbackModel;
import com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel;
import com.misavex.connectnextappone.business.connectnext.models.TPAUpdatedModel;
import com.misavex.connectnextappone.business.connectnext.models.UserModel;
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
import com.misavex.connectnextappone.utils.database.dbmodels.VCF_MasterDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation: holds the database handle together with the entity
 * insertion, deletion and update adapters and the shared prepared statements.
 */
public final class DPDao_Impl implements DPDao {
  /**
   * The one handle every adapter, shared statement and read query is built against, and the object
   * every transaction below begins and ends on. Adapters compile their SQL against this handle, so
   * it must be the same database object for the whole lifetime of the class.
   */
  private final RoomDatabase __db;

  /**
   * Writes Trips rows with INSERT OR ABORT. A row that clashes with an existing key or constraint
   * therefore throws instead of overwriting, and inside insertTrips that rolls back the whole
   * list.
   */
  private final EntityInsertionAdapter<Trips> __insertionAdapterOfTrips;

  /**
   * Shared by insertVCF, insertVCFList and insertVCFSingle. Its OR REPLACE clause means a second
   * VCF row that clashes with a stored one on a key or unique constraint replaces it rather than
   * failing.
   */
  private final EntityInsertionAdapter<VCF> __insertionAdapterOfVCF;

  /**
   * Used only by insertConfigList, in OR REPLACE mode. A config that clashes with one already
   * stored replaces it.
   */
  private final EntityInsertionAdapter<DpConfig> __insertionAdapterOfDpConfig;

  /**
   * Used by insertVehicle. It runs in OR REPLACE mode with nullif on the id column, so an id of 0
   * reaches SQLite as NULL rather than as a literal 0.
   */
  private final EntityInsertionAdapter<VehicleModel> __insertionAdapterOfVehicleModel;

  /**
   * Used by insertTPA. It writes all thirty TPADB columns in OR REPLACE mode, three of them
   * booleans stored as 1 or 0.
   */
  private final EntityInsertionAdapter<TPAUpdatedModel> __insertionAdapterOfTPAUpdatedModel;

  private final EntityInsertionAdapter<FeatureDB> __insertionAdapterOfFeatureDB;

  private final EntityInsertionAdapter<PromotionsDB> __insertionAdapterOfPromotionsDB;

  private final EntityInsertionAdapter<ThoughtDB> __insertionAdapterOfThoughtDB;

  private final EntityInsertionAdapter<DoYouKnowDB> __insertionAdapterOfDoYouKnowDB;

  private final EntityInsertionAdapter<DisclaimerDetails> __insertionAdapterOfDisclaimerDetails;

  private final EntityInsertionAdapter<UserModel> __insertionAdapterOfUserModel;

  /**
   * The OR REPLACE insert for VCF_MasterDB, used by insertVCFMaster. A row that clashes with a
   * stored one on a key or unique constraint is deleted, and the new row is written in its place.
   */
  private final EntityInsertionAdapter<VCF_MasterDB> __insertionAdapterOfVCF_MasterDB;

  /**
   * Binds the same columns in the same order as the adapter above but uses INSERT OR ABORT. It
   * backs insertVCFMasterSingle, where a clashing row makes the call throw instead of overwriting.
   */
  private final EntityInsertionAdapter<VCF_MasterDB> __insertionAdapterOfVCF_MasterDB_1;

  private final EntityInsertionAdapter<DaydreamDB> __insertionAdapterOfDaydreamDB;

  private final EntityInsertionAdapter<StartupImagesModel> __insertionAdapterOfStartupImagesModel;

  private final EntityInsertionAdapter<FeedbackModel> __insertionAdapterOfFeedbackModel;

  private final EntityInsertionAdapter<ScheduleDB> __insertionAdapterOfScheduleDB;

  private final EntityInsertionAdapter<W3WAddressModel> __insertionAdapterOfW3WAddressModel;

  private final EntityInsertionAdapter<MihupLangUpdateDB> __insertionAdapterOfMihupLangUpdateDB;

  private final EntityInsertionAdapter<MihupModelUpdateDB> __insertionAdapterOfMihupModelUpdateDB;

  /**
   * The deletion adapters match only on the key column, so only the id of the object passed in
   * decides which row goes. Every other field of that object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<VCF_MasterDB> __deletionAdapterOfVCF_MasterDB;

  private final EntityDeletionOrUpdateAdapter<FeatureDB> __deletionAdapterOfFeatureDB;

  private final EntityDeletionOrUpdateAdapter<VehicleModel> __deletionAdapterOfVehicleModel;

  private final EntityDeletionOrUpdateAdapter<UserModel> __deletionAdapterOfUserModel;

  /**
   * The update adapters rewrite every column of the row whose key equals the entity's key. The
   * ones for VCF_MasterDB, FeatureDB, VehicleModel, DisclaimerDetails, UserModel, DaydreamDB,
   * StartupImagesModel and ScheduleDB use OR ABORT, so a constraint clash throws and the calling
   * transaction rolls back.
   */
  private final EntityDeletionOrUpdateAdapter<VCF_MasterDB> __updateAdapterOfVCF_MasterDB;

  private final EntityDeletionOrUpdateAdapter<FeatureDB> __updateAdapterOfFeatureDB;

  private final EntityDeletionOrUpdateAdapter<VehicleModel> __updateAdapterOfVehicleModel;

  private final EntityDeletionOrUpdateAdapter<DisclaimerDetails> __updateAdapterOfDisclaimerDetails;

  private final EntityDeletionOrUpdateAdapter<UserModel> __updateAdapterOfUserModel;

  private final EntityDeletionOrUpdateAdapter<DaydreamDB> __updateAdapterOfDaydreamDB;

  private final EntityDeletionOrUpdateAdapter<StartupImagesModel> __updateAdapterOfStartupImagesModel;

  private final EntityDeletionOrUpdateAdapter<ScheduleDB> __updateAdapterOfScheduleDB;

  /**
   * The W3W update adapter and both Mihup update adapters use UPDATE OR REPLACE instead. If the
   * new values clash with a unique constraint on another row, SQLite deletes that other row rather
   * than failing the update.
   */
  private final EntityDeletionOrUpdateAdapter<W3WAddressModel> __updateAdapterOfW3WAddressModel;

  private final EntityDeletionOrUpdateAdapter<MihupLangUpdateDB> __updateAdapterOfMihupLangUpdateDB;

  private final EntityDeletionOrUpdateAdapter<MihupModelUpdateDB> __updateAdapterOfMihupModelUpdateDB;

  /**
   * Its four placeholders are, in order, isSync, UniqueId, TripName and TripDate. updateSyncStatus
   * fills them from status, tableName, columnName and value respectively.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncStatus;

  /**
   * A single statement compiled once and reused; acquire and release in deleteTrips manage who
   * holds it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTrips;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVehicles;

  /**
   * Deletes every vehicledb row whose VC equals the bound value, so several rows sharing one VC
   * are all removed together.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteVehicleByVC;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFeatureTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserVehicleTable;

  /**
   * Clears UserDB entirely. Its counterpart deleteUserModel removes a single row by ID through the
   * deletion adapter.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDayDreamTable;

  /**
   * Removes rows by image_name, not by id. Several DaydreamDB rows with the same image name all go
   * in one call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDayDreamImageByName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStartupImageByName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStartupTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteContactTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTPATable;

  private final SharedSQLiteStatement __preparedStmtOfDeletePromotionsTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedback;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedbackTable;

  /**
   * Deletes the ScheduleDB row with the bound id; deleteAllSchedules uses the table-wide statement
   * below it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteScheduleOnId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSchedules;

  private final SharedSQLiteStatement __preparedStmtOfDeleteW3WTable;

  /**
   * Deletes by the _id key, the same column the W3W insertion and update adapters bind from
   * get_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteW3WAddress;

  /**
   * Rewrites timestamp on every W3WADDRESSDB row whose address matches, whether or not the row is
   * a favourite.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateW3WLocationTimeStamp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMihupLangUpdateData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMihupLangUpdateData;

  /**
   * Keeps only the rows whose status equals the bound value. Rows with a NULL status are kept as
   * well, because NULL != ? is never true in SQL, so the WHERE clause skips them.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMihupLangUpdateDataExceptStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMihupModelUpdateData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMihupModelUpdateData;

  /**
   * Builds every adapter and shared statement once against the same handle. Each anonymous class
   * supplies only the SQL text and, for adapters, how to bind one entity; the Room base classes
   * compile the statement on first use and reuse it afterwards.
   */
  public DPDao_Impl(RoomDatabase __db) {
    // Stored first because every adapter and statement built below takes this same handle and
    // needs it in place for the class's methods.
    this.__db = __db;
    this.__insertionAdapterOfTrips = new EntityInsertionAdapter<Trips>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends a tripIndex of 0 to SQLite as NULL, so a trip still holding the
        // default index is not stored under key 0 and the table is left to fill the key in. Any
        // other index is written as given, e.g. 7 stays 7.
        return "INSERT OR ABORT INTO `Trips` (`tripIndex`,`UniqueId`,`TripName`,`TripDate`,`Data`,`isSync`,`userEmail`,`vc`,`vin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trips value) {
        // Placeholders are bound by position, so the order of these bind calls must match the
        // column list in createQuery exactly. Adding a column in the middle means renumbering
        // every later index.
        stmt.bindLong(1, value.getIndex());
        // Each nullable string is checked first, because a null would otherwise reach bindString.
        // Checking lets the column get a proper SQL NULL instead.
        if (value.getUniqueId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueId());
        }
        if (value.getTripName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTripName());
        }
        if (value.getTripDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTripDate());
        }
        if (value.getData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getData());
        }
        // The boolean goes in as 1 or 0. Readers in this class turn it back with != 0, so any
        // nonzero value later reads as true.
        final int _tmp;
        _tmp = value.isSync() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getUserEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserEmail());
        }
        if (value.getVcNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVcNumber());
        }
        if (value.getVinNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVinNumber());
        }
      }
    };
    // VCF rows are written in OR REPLACE mode by three DAO methods, two of which use the
    // single-entity form and one the list form.
    this.__insertionAdapterOfVCF = new EntityInsertionAdapter<VCF>(__db) {
      @Override
      public String createQuery() {
        // No nullif here, so the vc value is written exactly as getVc returns it, including NULL.
        return "INSERT OR REPLACE INTO `VCF` (`vc`,`Data`,`config_ver`,`proto_ver`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VCF value) {
        if (value.getVc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVc());
        }
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        if (value.getConfigVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConfigVersion());
        }
        if (value.getProtoColVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProtoColVersion());
        }
      }
    };
    // DpConfig rows are only written in bulk, through insertConfigList, and only ever counted by
    // isDpConfigEmpty.
    this.__insertionAdapterOfDpConfig = new EntityInsertionAdapter<DpConfig>(__db) {
      @Override
      public String createQuery() {
        // getData fills the dpConfig column, so the property and column names differ.
        return "INSERT OR REPLACE INTO `DpConfig` (`vc`,`dpConfig`,`version`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DpConfig value) {
        if (value.getVc() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVc());
        }
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersion());
        }
      }
    };
    // Shared by insertVehicle only; updateVehicle and deleteUserVehicle use their own adapters on
    // the same VehicleDB table.
    this.__insertionAdapterOfVehicleModel = new EntityInsertionAdapter<VehicleModel>(__db) {
      @Override
      public String createQuery() {
        // Eighteen columns, with nullif on id only. `default` is back-quoted because DEFAULT is an
        // SQL keyword and could not otherwise be used as a column name.
        return "INSERT OR REPLACE INTO `VehicleDB` (`id`,`Name`,`launch_color`,`veh_name_logo_url`,`veh_side_view_img_url`,`veh_half_side_view_img_url`,`Variant`,`VC`,`FuelType`,`default`,`fuel_type_text`,`isDeleted`,`display_order`,`countries`,`VIN`,`lastSyncTime`,`connectedOrConfigured`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleModel value) {
        // The id comes from a getter bound without a null check, so it is always a number; 0
        // becomes NULL through nullif.
        stmt.bindLong(1, value.getVehicleModelId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getVehicle_launch_color() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVehicle_launch_color());
        }
        if (value.getVehicle_name_logo_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVehicle_name_logo_url());
        }
        if (value.getVehicle_side_view_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVehicle_side_view_url());
        }
        if (value.getVehicle_half_side_view_url() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVehicle_half_side_view_url());
        }
        if (value.getVariant() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVariant());
        }
        if (value.getVC() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVC());
        }
        if (value.getFuelType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFuelType());
        }
        // default is a boxed Integer, so an unset value stays NULL instead of becoming 0. The
        // vehicle read methods mirror this with an isNull check before getInt.
        if (value.getDefault_config() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDefault_config());
        }
        if (value.getFuelTypeText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFuelTypeText());
        }
        // isDeleted, display_order and connectedOrConfigured are bound straight from their getters
        // with no null check, so these columns always receive a number.
        stmt.bindLong(12, value.getIsDeleted());
        stmt.bindLong(13, value.getDisplayOrder());
        if (value.getCountriesListString() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCountriesListString());
        }
        if (value.getVIN() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVIN());
        }
        if (value.getLastSyncTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLastSyncTime());
        }
        stmt.bindLong(17, value.getConnectedOrConfigured());
        // isSelected is stored as 1 or 0. The vehicle readers treat any nonzero value as selected.
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(18, _tmp);
      }
    };
    // Backs insertTPA only; TPADB rows are read back by getAllTPA and cleared by deleteTPATable.
    this.__insertionAdapterOfTPAUpdatedModel = new EntityInsertionAdapter<TPAUpdatedModel>(__db) {
      @Override
      public String createQuery() {
        // TPADB has no nullif, so a null TPAId is bound as NULL and a TPAId of 0 is stored as 0.
        return "INSERT OR REPLACE INTO `TPADB` (`TPAId`,`app_nm`,`app_desc`,`web_url`,`com_nm`,`WhiteListingInformation`,`rvk_sts`,`OSType`,`app_ver`,`app_id`,`app_dl_lk`,`Status`,`disp_seq`,`min_cn_ver`,`min_cn_frmwk_ver`,`GenericConfigurationPath`,`ApplicableCountry`,`IsDeleted`,`LicenseId`,`CreatedBy`,`UpdatedDate`,`rvk_dt`,`app_icon_dl_lk`,`proto_str`,`license_key`,`mandatory_update`,`app_countries`,`isInstall`,`isRunning`,`isShowDesc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TPAUpdatedModel value) {
        // Most TPA numeric fields are boxed Integers, each bound as NULL when unset. getAllTPA
        // restores that null through isNull rather than reading 0.
        if (value.getTPAId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTPAId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getWebsiteURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWebsiteURL());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCompany());
        }
        if (value.getWhiteListingInformation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWhiteListingInformation());
        }
        // rvk_sts is filled from getIsRevoked and read back into setIsRevoked, so the column and
        // property names differ.
        if (value.getIsRevoked() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getIsRevoked());
        }
        if (value.getOSType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOSType());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAppVersion());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAppId());
        }
        if (value.getAppDownloadLink() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAppDownloadLink());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getStatus());
        }
        if (value.getDisplayOrder() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getDisplayOrder());
        }
        if (value.getMinimumCNVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMinimumCNVersion());
        }
        if (value.getMinimumSupportedCNFrameworkVersion() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMinimumSupportedCNFrameworkVersion());
        }
        if (value.getGenericConfigurationPath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGenericConfigurationPath());
        }
        if (value.getApplicableCountry() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getApplicableCountry());
        }
        if (value.getIsDeleted() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getIsDeleted());
        }
        if (value.getLicenseId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getLicenseId());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getCreatedBy());
        }
        if (value.getUpdatedDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUpdatedDate());
        }
        if (value.getRevokedDate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRevokedDate());
        }
        // getDensityData fills the app_icon_dl_lk column. getAllTPA reads that same column back
        // into setDensityData, so the pairing holds both ways.
        if (value.getDensityData() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDensityData());
        }
        if (value.getProtoString() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getProtoString());
        }
        if (value.getLicenseKey() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLicenseKey());
        }
        if (value.getMandatoryUpdate() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getMandatoryUpdate());
        }
        if (value.getAppCountriesString() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAppCountriesString());
        }
        // The last three columns are booleans written as 1 or 0. getAllTPA reads them back by
        // column name with != 0.
        final int _tmp;
        _tmp = value.isInstall() ? 1 : 0;
        stmt.bindLong(28, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRunning() ? 1 : 0;
        stmt.bindLong(29, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isShowDesc() ? 1 : 0;
        stmt.bindLong(30, _tmp_2);
      }
    };
    // Used by insertFeatures; CheckFeatureIsPresentOrNot and getFeatureOnFeatureId look the rows
    // up again by ftr_id.
    this.__insertionAdapterOfFeatureDB = new EntityInsertionAdapter<FeatureDB>(__db) {
      @Override
      public String createQuery() {
        // nullif on id, like Trips and VehicleDB: a FeatureDB with id 0 reaches SQLite with a NULL
        // key instead of 0.
        return "INSERT OR REPLACE INTO `FeatureDB` (`id`,`ftr_id`,`ftr_nm`,`ftr_desc`,`ftr_config`,`ftr_sts`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeatureDB value) {
        // getId is bound with no null check, so the feature id here is always numeric.
        stmt.bindLong(1, value.getId());
        if (value.getFeatureId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFeatureId());
        }
        if (value.getFeatureName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFeatureName());
        }
        if (value.getFeatureDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFeatureDescription());
        }
        if (value.getFeatureConfiguration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFeatureConfiguration());
        }
        // ftr_sts is a boxed Integer; a null status is stored as NULL and comes back as null, not
        // 0.
        if (value.getFeatureStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getFeatureStatus());
        }
      }
    };
    // PromotionsDB rows are written one at a time by insertPromotions and all read back by
    // getAllPromotions.
    this.__insertionAdapterOfPromotionsDB = new EntityInsertionAdapter<PromotionsDB>(__db) {
      @Override
      public String createQuery() {
        // PromotionsDB's id is a boxed Integer with no nullif, so a null id is written as NULL and
        // an id of 0 is written as 0.
        return "INSERT OR REPLACE INTO `PromotionsDB` (`id`,`promotionDetails`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PromotionsDB value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPromotionDetails() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPromotionDetails());
        }
      }
    };
    // ThoughtDB has the same two-column shape as PromotionsDB: a nullable id and one text column.
    this.__insertionAdapterOfThoughtDB = new EntityInsertionAdapter<ThoughtDB>(__db) {
      @Override
      public String createQuery() {
        // No nullif: a ThoughtDB with an unset id binds NULL for id.
        return "INSERT OR REPLACE INTO `ThoughtDB` (`id`,`thought`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThoughtDB value) {
        if (value.getID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getID());
        }
        if (value.getThought() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getThought());
        }
      }
    };
    // DoYouKnowDB entries are inserted singly by insertDoYouKnow; no update or delete path for
    // them exists in this class.
    this.__insertionAdapterOfDoYouKnowDB = new EntityInsertionAdapter<DoYouKnowDB>(__db) {
      @Override
      public String createQuery() {
        // All ten columns can be NULL from the Java side. Each getter is null-checked before
        // binding, and getAllDoYouKnows reads every numeric column back through isNull.
        return "INSERT OR REPLACE INTO `DoYouKnowDB` (`id`,`title`,`text`,`url`,`publish_type`,`odo`,`odo_condition`,`countries`,`start_date`,`expiry_date`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DoYouKnowDB value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getPublishType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPublishType());
        }
        if (value.getOdo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getOdo());
        }
        if (value.getOdoCondition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getOdoCondition());
        }
        if (value.getCountries() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountries());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getStartDate());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getExpiryDate());
        }
      }
    };
    // Disclaimer rows are inserted here, changed by updateDisclaimer and looked up by name and
    // version.
    this.__insertionAdapterOfDisclaimerDetails = new EntityInsertionAdapter<DisclaimerDetails>(__db) {
      @Override
      public String createQuery() {
        // Id uses nullif like the other auto-key tables. Status and DateTime come from getters
        // bound without null checks, so they are never NULL.
        return "INSERT OR REPLACE INTO `DisclaimerDB` (`Id`,`Name`,`Version`,`ReleaseDate`,`ContentFilePath`,`ContentDMFilePath`,`Status`,`DateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DisclaimerDetails value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersion());
        }
        if (value.getReleaseDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReleaseDate());
        }
        if (value.getContentFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContentFilePath());
        }
        if (value.getContentDMFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentDMFilePath());
        }
        // Status is bound as a long even though getDisclaimersOnNameAndVersion reads it back with
        // getInt, so the Java field sets the range that round-trips.
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getDateTime());
      }
    };
    // User rows are written by insertUserModel and rewritten column by column by updateUserModel.
    this.__insertionAdapterOfUserModel = new EntityInsertionAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // The name column is filled from getFirstName. Both user read methods map it back through
        // setFirstName.
        return "INSERT OR REPLACE INTO `UserDB` (`ID`,`name`,`email`,`profile_img_url`,`Token`,`OAuthType`,`SocialId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getProfileImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfileImagePath());
        }
        if (value.getToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToken());
        }
        if (value.getOAuthType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOAuthType());
        }
        if (value.getSocialId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSocialId());
        }
      }
    };
    // VCF_MasterDB is written through this OR REPLACE adapter by insertVCFMaster.
    this.__insertionAdapterOfVCF_MasterDB = new EntityInsertionAdapter<VCF_MasterDB>(__db) {
      @Override
      public String createQuery() {
        // The id is a boxed Integer with no nullif, so a null id goes in as NULL and an explicit
        // value is kept as given.
        return "INSERT OR REPLACE INTO `VCF_MasterDB` (`id`,`vc`,`protoVer`,`configVer`,`vcf`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VCF_MasterDB value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getVc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVc());
        }
        if (value.getProtoVer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProtoVer());
        }
        if (value.getConfigVer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConfigVer());
        }
        if (value.getVcf() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVcf());
        }
      }
    };
    // The OR ABORT twin of the adapter above, used by insertVCFMasterSingle.
    this.__insertionAdapterOfVCF_MasterDB_1 = new EntityInsertionAdapter<VCF_MasterDB>(__db) {
      @Override
      public String createQuery() {
        // Only OR ABORT in place of OR REPLACE differs; the bind code is identical, so any column
        // change must be made in both adapters.
        return "INSERT OR ABORT INTO `VCF_MasterDB` (`id`,`vc`,`protoVer`,`configVer`,`vcf`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VCF_MasterDB value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getVc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVc());
        }
        if (value.getProtoVer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProtoVer());
        }
        if (value.getConfigVer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConfigVer());
        }
        if (value.getVcf() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVcf());
        }
      }
    };
    // DaydreamDB rows are written here, rewritten by updateDayDreamImages and removed by image
    // name or all at once.
    this.__insertionAdapterOfDaydreamDB = new EntityInsertionAdapter<DaydreamDB>(__db) {
      @Override
      public String createQuery() {
        // DaydreamDB's id is a boxed Integer with no nullif. A null id goes in as NULL, while an
        // explicit 0 is stored as 0, unlike StartupDB below.
        return "INSERT OR REPLACE INTO `DaydreamDB` (`id`,`image_name`,`filepath`,`datetime`,`syncdatetime`,`is_sync`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DaydreamDB value) {
        // The null check on id lets a DaydreamDB built without an id be inserted with a NULL key.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getImage_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage_name());
        }
        if (value.getFilepath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilepath());
        }
        if (value.getDatetime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDatetime());
        }
        if (value.getSyncDateTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSyncDateTime());
        }
        // is_sync is an int bound with no null check; getDayDreamIsSync later filters on this
        // exact value.
        stmt.bindLong(6, value.getIsSync());
      }
    };
    // StartupDB holds the same six columns as DaydreamDB but with a primitive id.
    this.__insertionAdapterOfStartupImagesModel = new EntityInsertionAdapter<StartupImagesModel>(__db) {
      @Override
      public String createQuery() {
        // StartupDB uses nullif on id, so a StartupImagesModel with id 0 arrives as NULL.
        // insertStartupImages returns the rowid SQLite reports for the written row.
        return "INSERT OR REPLACE INTO `StartupDB` (`id`,`image_name`,`filepath`,`datetime`,`syncdatetime`,`is_sync`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupImagesModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getImageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageName());
        }
        if (value.getFilepath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilepath());
        }
        if (value.getDatetime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDatetime());
        }
        if (value.getSyncDateTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSyncDateTime());
        }
        stmt.bindLong(6, value.getIsSync());
      }
    };
    // FeedbackDB rows are added with insertFeedbackModel, which returns the new rowid, and removed
    // by deleteFeedback by that id.
    this.__insertionAdapterOfFeedbackModel = new EntityInsertionAdapter<FeedbackModel>(__db) {
      @Override
      public String createQuery() {
        // The ID column takes nullif, so a FeedbackModel built with id 0 does not occupy key 0.
        return "INSERT OR REPLACE INTO `FeedbackDB` (`ID`,`Rating`,`FeedbackText`,`FeedbackDate`,`VC`,`isSynced`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getRating() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRating());
        }
        if (value.getFeedbackText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFeedbackText());
        }
        if (value.getFeedbackDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFeedbackDate());
        }
        if (value.getVC() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVC());
        }
        // isSynced is bound straight from its getter with no null path.
        stmt.bindLong(6, value.getIsSynced());
      }
    };
    // Backs insertScheduleDb, which hands the new rowid back to its caller.
    this.__insertionAdapterOfScheduleDB = new EntityInsertionAdapter<ScheduleDB>(__db) {
      @Override
      public String createQuery() {
        // Every schedule field besides id is bound with bindString, including active, BTState,
        // days and the start and stop times.
        return "INSERT OR REPLACE INTO `ScheduleDB` (`id`,`scheduleName`,`active`,`BTState`,`days`,`scheduleStartTime`,`scheduleStopTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleDB value) {
        stmt.bindLong(1, value.getId());
        if (value.getScheduleName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScheduleName());
        }
        if (value.getActive() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActive());
        }
        if (value.getBTState() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBTState());
        }
        if (value.getDays() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDays());
        }
        if (value.getScheduleStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getScheduleStartTime());
        }
        if (value.getScheduleStopTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getScheduleStopTime());
        }
      }
    };
    // W3W addresses are inserted here and can later be rewritten by either W3W update method or
    // have only their timestamp changed.
    this.__insertionAdapterOfW3WAddressModel = new EntityInsertionAdapter<W3WAddressModel>(__db) {
      @Override
      public String createQuery() {
        // nullif on _id. latitude and longitude are bound as doubles with no null path, and
        // isFavorite as 1 or 0. The favourite queries below filter on isFavorite = 1.
        return "INSERT OR REPLACE INTO `W3WADDRESSDB` (`_id`,`address`,`latitude`,`longitude`,`name`,`nearestPlace`,`countryCode`,`isFavorite`,`userid`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, W3WAddressModel value) {
        stmt.bindLong(1, value.get_id());
        if (value.getW3wAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getW3wAddress());
        }
        // bindDouble stores the coordinates as SQLite REAL values; read methods use getDouble to
        // get them back.
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        if (value.getFavoriteName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFavoriteName());
        }
        if (value.getNearestPlace() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNearestPlace());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountryCode());
        }
        // isFavorite becomes 1 or 0, which is exactly the value the favourite queries compare
        // against with isFavorite = 1.
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getUserId());
        stmt.bindLong(10, value.getTimeStamp());
      }
    };
    // MihupLangUpdateDB and MihupModelUpdateDB have the same seven columns and the same binding
    // code, each with its own adapter.
    this.__insertionAdapterOfMihupLangUpdateDB = new EntityInsertionAdapter<MihupLangUpdateDB>(__db) {
      @Override
      public String createQuery() {
        // nullif on id, so insertMihupLangUpdateData with an id of 0 writes a new row, and the
        // returned rowid is the key later passed to getLangUpdateDataById and
        // deleteMihupLangUpdateData.
        return "INSERT OR REPLACE INTO `MihupLangUpdateDB` (`id`,`filePath`,`languageName`,`langPack`,`modelVersion`,`status`,`metadata`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MihupLangUpdateDB value) {
        stmt.bindLong(1, value.getId());
        if (value.getFilePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilePath());
        }
        if (value.getLanguageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguageName());
        }
        if (value.getLangPack() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLangPack());
        }
        if (value.getModelVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModelVersion());
        }
        // status is bound without a null check. The status-filtered reads and
        // deleteAllMihupLangUpdateDataExceptStatus test this value.
        stmt.bindLong(6, value.getStatus());
        if (value.getMetadata() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMetadata());
        }
      }
    };
    // Identical in shape to the language adapter above but targets MihupModelUpdateDB.
    this.__insertionAdapterOfMihupModelUpdateDB = new EntityInsertionAdapter<MihupModelUpdateDB>(__db) {
      @Override
      public String createQuery() {
        // Same nullif rule on id as the language table, so the id returned by
        // insertMihupModelUpdateData is the one to pass to getModelUpdateDataById.
        return "INSERT OR REPLACE INTO `MihupModelUpdateDB` (`id`,`filePath`,`languageName`,`langPack`,`modelVersion`,`status`,`metadata`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MihupModelUpdateDB value) {
        stmt.bindLong(1, value.getId());
        if (value.getFilePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilePath());
        }
        if (value.getLanguageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguageName());
        }
        if (value.getLangPack() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLangPack());
        }
        if (value.getModelVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModelVersion());
        }
        stmt.bindLong(6, value.getStatus());
        if (value.getMetadata() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMetadata());
        }
      }
    };
    // Used by deleteVCF_Master_db; only the id of the object is bound.
    this.__deletionAdapterOfVCF_MasterDB = new EntityDeletionOrUpdateAdapter<VCF_MasterDB>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and id = NULL is never true, so deleting a VCF_MasterDB whose id
        // was never set removes nothing.
        return "DELETE FROM `VCF_MasterDB` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VCF_MasterDB value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Used by deleteFeature_db.
    this.__deletionAdapterOfFeatureDB = new EntityDeletionOrUpdateAdapter<FeatureDB>(__db) {
      @Override
      public String createQuery() {
        // Binds the primitive id directly; an entity that still carries id 0 targets a row with
        // key 0 and otherwise removes nothing.
        return "DELETE FROM `FeatureDB` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeatureDB value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Used by deleteUserVehicle; it removes from VehicleDB, the table insertVehicle and
    // updateVehicle write.
    this.__deletionAdapterOfVehicleModel = new EntityDeletionOrUpdateAdapter<VehicleModel>(__db) {
      @Override
      public String createQuery() {
        // Matches only on id, so a VehicleModel read earlier from any vehicle query is enough to
        // delete its row.
        return "DELETE FROM `VehicleDB` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleModel value) {
        stmt.bindLong(1, value.getVehicleModelId());
      }
    };
    // Used by deleteUserModel; rows are matched on the ID column only.
    this.__deletionAdapterOfUserModel = new EntityDeletionOrUpdateAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // The column is spelled ID here, matching the UserDB insertion and update SQL.
        return "DELETE FROM `UserDB` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Used by updateVCFdb, which returns the number of rows this changed.
    this.__updateAdapterOfVCF_MasterDB = new EntityDeletionOrUpdateAdapter<VCF_MasterDB>(__db) {
      @Override
      public String createQuery() {
        // id is both set and matched, bound from the same getter at positions 1 and 6, so the row
        // keeps its key. If no row has that id, nothing changes and handle returns 0.
        return "UPDATE OR ABORT `VCF_MasterDB` SET `id` = ?,`vc` = ?,`protoVer` = ?,`configVer` = ?,`vcf` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VCF_MasterDB value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getVc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVc());
        }
        if (value.getProtoVer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProtoVer());
        }
        if (value.getConfigVer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConfigVer());
        }
        if (value.getVcf() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVcf());
        }
        // A null id here leaves the WHERE clause matching no row, so the update quietly changes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
    // Used by updateFeature.
    this.__updateAdapterOfFeatureDB = new EntityDeletionOrUpdateAdapter<FeatureDB>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: if the new values clash with another FeatureDB row's constraint, the statement
        // throws and updateFeature's transaction rolls back.
        return "UPDATE OR ABORT `FeatureDB` SET `id` = ?,`ftr_id` = ?,`ftr_nm` = ?,`ftr_desc` = ?,`ftr_config` = ?,`ftr_sts` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeatureDB value) {
        stmt.bindLong(1, value.getId());
        if (value.getFeatureId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFeatureId());
        }
        if (value.getFeatureName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFeatureName());
        }
        if (value.getFeatureDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFeatureDescription());
        }
        if (value.getFeatureConfiguration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFeatureConfiguration());
        }
        if (value.getFeatureStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getFeatureStatus());
        }
        // Position 7 is the WHERE key and must stay last, after the six SET values.
        stmt.bindLong(7, value.getId());
      }
    };
    // Used by updateVehicle; every vehicle column is overwritten, so a partly filled VehicleModel
    // clears the fields it leaves null.
    this.__updateAdapterOfVehicleModel = new EntityDeletionOrUpdateAdapter<VehicleModel>(__db) {
      @Override
      public String createQuery() {
        // Same eighteen columns as the insert, plus the WHERE id at the end.
        return "UPDATE OR ABORT `VehicleDB` SET `id` = ?,`Name` = ?,`launch_color` = ?,`veh_name_logo_url` = ?,`veh_side_view_img_url` = ?,`veh_half_side_view_img_url` = ?,`Variant` = ?,`VC` = ?,`FuelType` = ?,`default` = ?,`fuel_type_text` = ?,`isDeleted` = ?,`display_order` = ?,`countries` = ?,`VIN` = ?,`lastSyncTime` = ?,`connectedOrConfigured` = ?,`isSelected` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleModel value) {
        stmt.bindLong(1, value.getVehicleModelId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getVehicle_launch_color() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVehicle_launch_color());
        }
        if (value.getVehicle_name_logo_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVehicle_name_logo_url());
        }
        if (value.getVehicle_side_view_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVehicle_side_view_url());
        }
        if (value.getVehicle_half_side_view_url() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVehicle_half_side_view_url());
        }
        if (value.getVariant() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVariant());
        }
        if (value.getVC() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVC());
        }
        if (value.getFuelType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFuelType());
        }
        if (value.getDefault_config() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDefault_config());
        }
        if (value.getFuelTypeText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFuelTypeText());
        }
        stmt.bindLong(12, value.getIsDeleted());
        stmt.bindLong(13, value.getDisplayOrder());
        if (value.getCountriesListString() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCountriesListString());
        }
        if (value.getVIN() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVIN());
        }
        if (value.getLastSyncTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLastSyncTime());
        }
        stmt.bindLong(17, value.getConnectedOrConfigured());
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        // The 19th placeholder is the WHERE id. Adding a column to the SET list shifts it and
        // every later index.
        stmt.bindLong(19, value.getVehicleModelId());
      }
    };
    // Used by updateDisclaimer.
    this.__updateAdapterOfDisclaimerDetails = new EntityDeletionOrUpdateAdapter<DisclaimerDetails>(__db) {
      @Override
      public String createQuery() {
        // All eight columns are rewritten from the object, including Id, which is also the WHERE
        // key.
        return "UPDATE OR ABORT `DisclaimerDB` SET `Id` = ?,`Name` = ?,`Version` = ?,`ReleaseDate` = ?,`ContentFilePath` = ?,`ContentDMFilePath` = ?,`Status` = ?,`DateTime` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DisclaimerDetails value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersion());
        }
        if (value.getReleaseDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReleaseDate());
        }
        if (value.getContentFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContentFilePath());
        }
        if (value.getContentDMFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentDMFilePath());
        }
        stmt.bindLong(7, value.getStatus());
        stmt.bindLong(8, value.getDateTime());
        // Position 9 binds the key for the WHERE clause from the same getId used at position 1.
        stmt.bindLong(9, value.getId());
      }
    };
    // Used by updateUserModel; like the others it writes every column, so null fields in the model
    // become NULL in the row.
    this.__updateAdapterOfUserModel = new EntityDeletionOrUpdateAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // ID is set and matched from the same value, so the user keeps its key.
        return "UPDATE OR ABORT `UserDB` SET `ID` = ?,`name` = ?,`email` = ?,`profile_img_url` = ?,`Token` = ?,`OAuthType` = ?,`SocialId` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getProfileImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfileImagePath());
        }
        if (value.getToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToken());
        }
        if (value.getOAuthType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOAuthType());
        }
        if (value.getSocialId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSocialId());
        }
        // The WHERE ID at position 8 decides which user row changes; no match means no change.
        stmt.bindLong(8, value.getId());
      }
    };
    // Used by updateDayDreamImages.
    this.__updateAdapterOfDaydreamDB = new EntityDeletionOrUpdateAdapter<DaydreamDB>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all six DaydreamDB columns for the row whose id matches.
        return "UPDATE OR ABORT `DaydreamDB` SET `id` = ?,`image_name` = ?,`filepath` = ?,`datetime` = ?,`syncdatetime` = ?,`is_sync` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DaydreamDB value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getImage_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage_name());
        }
        if (value.getFilepath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilepath());
        }
        if (value.getDatetime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDatetime());
        }
        if (value.getSyncDateTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSyncDateTime());
        }
        stmt.bindLong(6, value.getIsSync());
        // A null DaydreamDB id matches no row, so updateDayDreamImages on an object without an id
        // changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    // Used by updateStartUpImages.
    this.__updateAdapterOfStartupImagesModel = new EntityDeletionOrUpdateAdapter<StartupImagesModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint clash throws rather than replacing another row.
        return "UPDATE OR ABORT `StartupDB` SET `id` = ?,`image_name` = ?,`filepath` = ?,`datetime` = ?,`syncdatetime` = ?,`is_sync` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupImagesModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getImageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageName());
        }
        if (value.getFilepath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilepath());
        }
        if (value.getDatetime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDatetime());
        }
        if (value.getSyncDateTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSyncDateTime());
        }
        stmt.bindLong(6, value.getIsSync());
        // The primitive id is bound twice, at 1 for SET and at 7 for WHERE.
        stmt.bindLong(7, value.getId());
      }
    };
    // Used by updateScheduleDb, which returns the count handle reports.
    this.__updateAdapterOfScheduleDB = new EntityDeletionOrUpdateAdapter<ScheduleDB>(__db) {
      @Override
      public String createQuery() {
        // The schedule keeps its id because the SET and WHERE values come from the same getter.
        return "UPDATE OR ABORT `ScheduleDB` SET `id` = ?,`scheduleName` = ?,`active` = ?,`BTState` = ?,`days` = ?,`scheduleStartTime` = ?,`scheduleStopTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleDB value) {
        stmt.bindLong(1, value.getId());
        if (value.getScheduleName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScheduleName());
        }
        if (value.getActive() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActive());
        }
        if (value.getBTState() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBTState());
        }
        if (value.getDays() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDays());
        }
        if (value.getScheduleStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getScheduleStartTime());
        }
        if (value.getScheduleStopTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getScheduleStopTime());
        }
        // Position 8 is the WHERE id; with no row of that id, updateScheduleDb returns 0.
        stmt.bindLong(8, value.getId());
      }
    };
    // Shared by updateW3WLocationFavStatus and updateW3WLocationName.
    this.__updateAdapterOfW3WAddressModel = new EntityDeletionOrUpdateAdapter<W3WAddressModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a clash with another row's unique constraint removes that row. Both W3W
        // update methods go through this adapter and rewrite every column, not only the one their
        // names mention.
        return "UPDATE OR REPLACE `W3WADDRESSDB` SET `_id` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`name` = ?,`nearestPlace` = ?,`countryCode` = ?,`isFavorite` = ?,`userid` = ?,`timestamp` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, W3WAddressModel value) {
        stmt.bindLong(1, value.get_id());
        if (value.getW3wAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getW3wAddress());
        }
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        if (value.getFavoriteName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFavoriteName());
        }
        if (value.getNearestPlace() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNearestPlace());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountryCode());
        }
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getUserId());
        stmt.bindLong(10, value.getTimeStamp());
        // The eleventh placeholder is the WHERE _id, bound from the same get_id as the first.
        stmt.bindLong(11, value.get_id());
      }
    };
    // Used by updateMihupLangUpdateData.
    this.__updateAdapterOfMihupLangUpdateDB = new EntityDeletionOrUpdateAdapter<MihupLangUpdateDB>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE like the W3W adapter. status, an int, is bound without a null path.
        return "UPDATE OR REPLACE `MihupLangUpdateDB` SET `id` = ?,`filePath` = ?,`languageName` = ?,`langPack` = ?,`modelVersion` = ?,`status` = ?,`metadata` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MihupLangUpdateDB value) {
        stmt.bindLong(1, value.getId());
        if (value.getFilePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilePath());
        }
        if (value.getLanguageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguageName());
        }
        if (value.getLangPack() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLangPack());
        }
        if (value.getModelVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModelVersion());
        }
        stmt.bindLong(6, value.getStatus());
        if (value.getMetadata() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMetadata());
        }
        // Position 8 is the WHERE id; the returned count is 1 when it matched and 0 when it did
        // not.
        stmt.bindLong(8, value.getId());
      }
    };
    // Used by updateMihupModelUpdateData.
    this.__updateAdapterOfMihupModelUpdateDB = new EntityDeletionOrUpdateAdapter<MihupModelUpdateDB>(__db) {
      @Override
      public String createQuery() {
        // Same OR REPLACE rule and seven columns as the language table, against
        // MihupModelUpdateDB.
        return "UPDATE OR REPLACE `MihupModelUpdateDB` SET `id` = ?,`filePath` = ?,`languageName` = ?,`langPack` = ?,`modelVersion` = ?,`status` = ?,`metadata` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MihupModelUpdateDB value) {
        stmt.bindLong(1, value.getId());
        if (value.getFilePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilePath());
        }
        if (value.getLanguageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguageName());
        }
        if (value.getLangPack() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLangPack());
        }
        if (value.getModelVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModelVersion());
        }
        stmt.bindLong(6, value.getStatus());
        if (value.getMetadata() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMetadata());
        }
        // The key at position 8 picks the row; it is also written back unchanged at position 1.
        stmt.bindLong(8, value.getId());
      }
    };
    // The one shared statement that updates instead of deleting; updateSyncStatus binds all four
    // of its placeholders before each run.
    this.__preparedStmtOfUpdateSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is isSync first, then the three match values; all three must match for
        // a row to change.
        final String _query = "UPDATE Trips SET isSync=? WHERE UniqueId = ? AND TripName= ? AND TripDate= ?";
        return _query;
      }
    };
    // Backs deleteTrips.
    this.__preparedStmtOfDeleteTrips = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so it clears the whole Trips table.
        final String _query = "DELETE FROM Trips";
        return _query;
      }
    };
    // Backs deleteVehicles.
    this.__preparedStmtOfDeleteVehicles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Lower-case vehicledb here and in the queries, while the adapters write `VehicleDB`.
        // SQLite table names are case-insensitive, so both reach the same table.
        final String _query = "DELETE FROM vehicledb";
        return _query;
      }
    };
    // Backs deleteVehicleByVC.
    this.__preparedStmtOfDeleteVehicleByVC = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL VC argument matches no row, since VC = NULL is never true.
        final String _query = "DELETE FROM vehicledb WHERE VC= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeatureTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FeatureDB";
        return _query;
      }
    };
    // Backs deleteUserVehicleTable.
    this.__preparedStmtOfDeleteUserVehicleTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // UserVehicleDB has no adapter in this class; its rows are only cleared here and counted
        // by userVehicleCount.
        final String _query = "DELETE FROM UserVehicleDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties UserDB in one statement; deleteUserTable returns how many rows it removed.
        final String _query = "DELETE FROM UserDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDayDreamTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every DaydreamDB row; deleteDayDreamTable returns the count.
        final String _query = "DELETE FROM DaydreamDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDayDreamImageByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every DaydreamDB row with that image_name, not just the first one found.
        final String _query = "DELETE FROM DaydreamDB WHERE image_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStartupImageByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The StartupDB counterpart of the statement above, matching on image_name.
        final String _query = "DELETE FROM StartupDB WHERE image_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStartupTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StartupDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContactTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // contactDB is touched only by this statement within this class.
        final String _query = "DELETE FROM contactDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTPATable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears TPADB so a fresh set can be inserted with insertTPA.
        final String _query = "DELETE FROM TPADB";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePromotionsTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PromotionsDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeedback = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on id. The FeedbackDB adapter declares the key as `ID`, which SQLite treats as
        // the same column name.
        final String _query = "DELETE FROM FeedbackDB WHERE id =? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeedbackTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears FeedbackDB entirely.
        final String _query = "DELETE FROM FeedbackDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScheduleOnId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes a single schedule by its id.
        final String _query = "DELETE FROM ScheduleDB WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSchedules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every schedule goes.
        final String _query = "DELETE FROM ScheduleDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteW3WTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears W3WADDRESSDB, favourites and recent entries alike.
        final String _query = "DELETE FROM W3WADDRESSDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteW3WAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // _id is the W3WADDRESSDB key the adapters bind from get_id.
        final String _query = "DELETE FROM W3WADDRESSDB WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateW3WLocationTimeStamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // timestamp is bound first and address second; updateW3WLocationTimeStamp binds them in
        // that order.
        final String _query = "UPDATE W3WADDRESSDB set timestamp = ? WHERE address = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMihupLangUpdateData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the MihupLangUpdateDB row with the bound id.
        final String _query = "DELETE FROM MihupLangUpdateDB WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMihupLangUpdateData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every MihupLangUpdateDB row.
        final String _query = "DELETE FROM MihupLangUpdateDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMihupLangUpdateDataExceptStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // For example, with rows of status 0, 1 and 2 and argument 2, the rows with 0 and 1 are
        // deleted.
        final String _query = "DELETE FROM MihupLangUpdateDB WHERE status != ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMihupModelUpdateData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the MihupModelUpdateDB row with the bound id.
        final String _query = "DELETE FROM MihupModelUpdateDB WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMihupModelUpdateData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every MihupModelUpdateDB row.
        final String _query = "DELETE FROM MihupModelUpdateDB";
        return _query;
      }
    };
  }

  @Override
  public void deleteFeature_db(final FeatureDB feature_db) {
    // Throws if the caller is inside a suspending Room transaction, which keeps this blocking call
    // out of that context. Every method in the class makes the same check before touching the
    // database.
    __db.assertNotSuspendingTransaction();
    // The delete runs in its own transaction. If handle throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the change back. When a caller already holds a transaction,
    // this one nests inside it, and a failure here makes the outer one roll back too.
    __db.beginTransaction();
    try {
      // handle binds only the feature's id and runs the DELETE; its row count is dropped here.
      __deletionAdapterOfFeatureDB.handle(feature_db);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteW3WAddress(final int id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled statement, or a fresh one while another caller holds
    // it. It must go back through release in finally, or the shared one stays marked in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteW3WAddress.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction opens; the binding lives on the statement
    // object, not on the transaction.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The number of rows removed is not returned, so callers cannot tell whether the id existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteW3WAddress.release(_stmt);
    }
  }

  @Override
  public List<String> getAllDistinctVehicleNames() {
    // DISTINCT collapses repeated names, but ORDER BY uses display_order, a column that is not
    // selected. When one name has rows with different display_order values, the query does not fix
    // which of them places that name.
    final String _sql = "SELECT DISTINCT Name FROM vehicledb ORDER BY display_order ASC";
    // Zero bound arguments. The pooled query must be released in finally so the pool can hand it
    // out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as SQLite returns it rather than a copied in-memory one, and null
    // passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list up front; an empty table gives an empty list, never null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only selected column. A row with a NULL Name adds a null entry to the
        // list.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement frees the SQLite resources first, then
      // returns the query object to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllDistinctVehicleVariants(final String VehicleName) {
    // A null VehicleName binds NULL, and Name = NULL is never true, so the result is then an empty
    // list.
    final String _sql = "SELECT DISTINCT Variant FROM vehicledb WHERE Name=? ORDER BY Variant ASC";
    // One argument slot is reserved so the single placeholder has somewhere to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (VehicleName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, VehicleName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
   * The value from _stmt.executeUpdateDelete() is returned from inside try. The finally block still runs
   * endTransaction and release before the caller receives it.
   */
  @Override
  public int deleteUserTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete gives the number of rows removed, e.g. 1 when one user was stored and
      // 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserTable.release(_stmt);
    }
  }

  @Override
  public int deleteTPATable() {
    // Clears TPADB inside one transaction and returns how many rows went.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTPATable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTPATable.release(_stmt);
    }
  }

  @Override
  public int deletePromotionsTable() {
    // Same pattern as deleteTPATable, for PromotionsDB.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePromotionsTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePromotionsTable.release(_stmt);
    }
  }

  @Override
  public int deleteFeedback(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedback.acquire();
    int _argIndex = 1;
    // An id that matches no row returns 0, and the empty transaction still commits.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFeedback.release(_stmt);
    }
  }

  @Override
  public int deleteFeedbackTable() {
    // Returns the number of FeedbackDB rows removed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedbackTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFeedbackTable.release(_stmt);
    }
  }

  @Override
  public int deleteW3WTable() {
    // Returns how many W3W rows were removed; 0 means the table was already empty.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteW3WTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScheduleOnId.acquire();
    int _argIndex = 1;
    // Returns 1 when the schedule existed and 0 otherwise, so callers can tell a missing id apart.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScheduleOnId.release(_stmt);
    }
  }

  @Override
  public int deleteAllSchedules() {
    // Clears all schedules; the count covers every row removed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSchedules.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSchedules.release(_stmt);
    }
  }

  /**
   * Returns the value from _stmt.executeUpdateDelete(). The bulk variant below discards that value and returns
   * nothing.
   */
  @Override
  public int deleteMihupLangUpdateData(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMihupLangUpdateData.acquire();
    int _argIndex = 1;
    // Returns 1 when the id existed and 0 otherwise.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMihupLangUpdateData.release(_stmt);
    }
  }

  @Override
  public void deleteAllMihupLangUpdateData() {
    // Clears MihupLangUpdateDB; the row count is dropped.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMihupLangUpdateData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMihupLangUpdateData.release(_stmt);
    }
  }

  @Override
  public void deleteAllMihupLangUpdateDataExceptStatus(final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMihupLangUpdateDataExceptStatus.acquire();
    int _argIndex = 1;
    // Example: with stored statuses 0, 1 and 2 and a status argument of 1, the rows with 0 and 2
    // are removed and the row with 1 stays.
    _stmt.bindLong(_argIndex, status);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMihupLangUpdateDataExceptStatus.release(_stmt);
    }
  }

  @Override
  public int deleteMihupModelUpdateData(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMihupModelUpdateData.acquire();
    int _argIndex = 1;
    // Bound before beginTransaction, like every shared-statement method here.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMihupModelUpdateData.release(_stmt);
    }
  }

  @Override
  public void deleteAllMihupModelUpdateData() {
    // Clears MihupModelUpdateDB without reporting a count.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMihupModelUpdateData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMihupModelUpdateData.release(_stmt);
    }
  }

  @Override
  public FeatureDB CheckFeatureIsPresentOrNot(final String featureId) {
    // Returns the first FeatureDB row whose ftr_id matches, or null if there is none.
    // getFeatureOnFeatureId runs the same query.
    final String _sql = "SELECT * FROM FeatureDB WHERE ftr_id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (featureId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, featureId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before reading. getColumnIndexOrThrow throws if
      // the result lacks a column, so a schema change surfaces as an error instead of a wrong
      // field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFeatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "ftr_id");
      final int _cursorIndexOfFeatureName = CursorUtil.getColumnIndexOrThrow(_cursor, "ftr_nm");
      final int _cursorIndexOfFeatureDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ftr_desc");
      final int _cursorIndexOfFeatureConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "ftr_config");
      final int _cursorIndexOfFeatureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ftr_sts");
      final FeatureDB _result;
      // Only the first row is read. With no ORDER BY, which row comes first among duplicate
      // ftr_ids is up to SQLite.
      if (_cursor.moveToFirst()) {
        _result = new FeatureDB();
        final int _tmpId;
        // id is read with getInt, which yields 0 for a NULL value.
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
        final Integer _tmpFeatureStatus;
        // ftr_sts is boxed, so NULL stays null instead of collapsing to the 0 that getInt alone
        // would give.
        if (_cursor.isNull(_cursorIndexOfFeatureStatus)) {
          _tmpFeatureStatus = null;
        } else {
          _tmpFeatureStatus = _cursor.getInt(_cursorIndexOfFeatureStatus);
        }
        _result.setFeatureStatus(_tmpFeatureStatus);
      } else {
        // No match gives null, not an empty FeatureDB, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DaydreamDB> getAllDayDreamImagesModel() {
    // Reads every DaydreamDB row with no ORDER BY, so the list follows whatever order SQLite
    // scans.
    final String _sql = "SELECT * FROM DaydreamDB";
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
      final List<DaydreamDB> _result = new ArrayList<DaydreamDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DaydreamDB _item;
        _item = new DaydreamDB();
        final Integer _tmpId;
        // DaydreamDB's id is boxed, so a NULL id is kept as null.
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
        final int _tmpIsSync;
        // is_sync is a primitive; a NULL stored there reads back as 0.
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
    // Returns how many DaydreamDB rows were cleared.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDayDreamTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDayDreamTable.release(_stmt);
    }
  }

  @Override
  public void deleteDayDreamImageByName(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDayDreamImageByName.acquire();
    int _argIndex = 1;
    // A null name binds NULL and therefore deletes nothing.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      // The count of removed images is dropped here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDayDreamImageByName.release(_stmt);
    }
  }

  @Override
  public int deleteFeatureTable() {
    // Returns the number of FeatureDB rows removed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeatureTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFeatureTable.release(_stmt);
    }
  }

  /**
   * Returns nothing; whatever _stmt.executeUpdateDelete() yields is discarded.
   */
  @Override
  public void deleteTrips() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrips.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTrips.release(_stmt);
    }
  }

  @Override
  public void deleteVehicleByVC(final String mVC) {
    // Every vehicledb row with this VC is removed; a null mVC binds NULL and removes none.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVehicleByVC.acquire();
    int _argIndex = 1;
    if (mVC == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mVC);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVehicleByVC.release(_stmt);
    }
  }

  @Override
  public void deleteVehicles() {
    __db.assertNotSuspendingTransaction();
    // Clears vehicledb without returning a count.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVehicles.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVehicles.release(_stmt);
    }
  }

  @Override
  public void deleteStartupImageByName(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStartupImageByName.acquire();
    int _argIndex = 1;
    // Null names match nothing, as with the DaydreamDB version.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStartupImageByName.release(_stmt);
    }
  }

  @Override
  public int deleteStartupTable() {
    // Returns how many StartupDB rows were cleared.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStartupTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStartupTable.release(_stmt);
    }
  }

  @Override
  public int deleteContactTable() {
    // Returns how many contactDB rows were cleared.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContactTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContactTable.release(_stmt);
    }
  }

  @Override
  public void deleteUserModel(final UserModel model) {
    // Removes the UserDB row whose ID equals the model's id; the model's other fields play no
    // part.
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
    // Returns how many UserVehicleDB rows were removed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserVehicleTable.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserVehicleTable.release(_stmt);
    }
  }

  @Override
  public void deleteUserVehicle(final VehicleModel vehicle) {
    // The adapter deletes from VehicleDB by the vehicle's id, the same table insertVehicle and
    // updateVehicle write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVehicleModel.handle(vehicle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVCF_Master_db(final VCF_MasterDB vcf_master_db) {
    // A VCF_MasterDB with a null id deletes nothing, since the adapter binds NULL for the key.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVCF_MasterDB.handle(vcf_master_db);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<VehicleModel> getAllDistinctVehicles() {
    // The IN subquery contains every non-null Name in the table, so every row whose Name is not
    // NULL comes back, one VehicleModel per row, with no ORDER BY.
    final String _sql = "SELECT * FROM vehicledb WHERE Name IN (SELECT DISTINCT Name FROM vehicledb )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These name lookups must match the column names the VehicleDB insertion adapter writes, or
      // getColumnIndexOrThrow will throw.
      final int _cursorIndexOfVehicleModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfVehicleLaunchColor = CursorUtil.getColumnIndexOrThrow(_cursor, "launch_color");
      final int _cursorIndexOfVehicleNameLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "veh_name_logo_url");
      final int _cursorIndexOfVehicleSideViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "veh_side_view_img_url");
      final int _cursorIndexOfVehicleHalfSideViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "veh_half_side_view_img_url");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "Variant");
      final int _cursorIndexOfVC = CursorUtil.getColumnIndexOrThrow(_cursor, "VC");
      final int _cursorIndexOfFuelType = CursorUtil.getColumnIndexOrThrow(_cursor, "FuelType");
      final int _cursorIndexOfDefaultConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
      final int _cursorIndexOfFuelTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "fuel_type_text");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
      final int _cursorIndexOfCountriesListString = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
      final int _cursorIndexOfVIN = CursorUtil.getColumnIndexOrThrow(_cursor, "VIN");
      final int _cursorIndexOfLastSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncTime");
      final int _cursorIndexOfConnectedOrConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedOrConfigured");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final List<VehicleModel> _result = new ArrayList<VehicleModel>(_cursor.getCount());
      // Each pass builds a fresh VehicleModel and copies every column through its setter before
      // adding it.
      while(_cursor.moveToNext()) {
        final VehicleModel _item;
        _item = new VehicleModel();
        final int _tmpVehicleModelId;
        _tmpVehicleModelId = _cursor.getInt(_cursorIndexOfVehicleModelId);
        _item.setVehicleModelId(_tmpVehicleModelId);
        final String _tmpName;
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
        // default is read through isNull so a NULL stays null on the boxed field.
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
        // Any nonzero value reads as selected; the adapters only ever write 1 or 0.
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
  public List<DoYouKnowDB> getAllDoYouKnows() {
    // Reads every DoYouKnowDB row, unsorted.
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
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_date");
      final List<DoYouKnowDB> _result = new ArrayList<DoYouKnowDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DoYouKnowDB _item;
        _item = new DoYouKnowDB();
        final Integer _tmpId;
        // The id, publish type, odo fields and both dates are boxed, so each is read through
        // isNull to keep NULL as null.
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

  @Override
  public List<FeatureDB> getAllFeatures() {
    // Reads all features, unsorted; the same column mapping as CheckFeatureIsPresentOrNot.
    final String _sql = "SELECT * FROM FeatureDB ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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

  @Override
  public List<FeedbackModel> getAllFeedback() {
    // Reads all feedback rows, synced or not; the caller decides which to act on.
    final String _sql = "SELECT * FROM FeedbackDB ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The key is looked up as ID, the spelling the FeedbackDB adapter uses.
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

  @Override
  public List<MihupLangUpdateDB> getAllLangUpdateData() {
    // Reads every language update row regardless of status; getLangUpdateDataByStatus narrows
    // this.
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

  @Override
  public List<MihupModelUpdateDB> getAllModelUpdateData() {
    // Reads every model update row regardless of status.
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

  @Override
  public List<PromotionsDB> getAllPromotions() {
    // Reads every promotion, unsorted.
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
        // Promotion ids are boxed, so a NULL id stays null.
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

  @Override
  public List<ScheduleDB> getAllSchedule() {
    // Reads all schedules with no ORDER BY. Every column except id is a string.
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

  @Override
  public List<StartupImagesModel> getAllStartupImagesModel() {
    // Reads all StartupDB rows; the primitive id reads NULL as 0.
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

  @Override
  public List<TPAUpdatedModel> getAllTPA() {
    // disp_seq is nullable, and SQLite sorts NULLs first in ascending order, so TPA rows without a
    // display order come before the numbered ones.
    final String _sql = "SELECT * FROM TPADB ORDER BY disp_seq ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Thirty lookups, one per TPADB column, in the same names the insertion adapter writes.
      final int _cursorIndexOfTPAId = CursorUtil.getColumnIndexOrThrow(_cursor, "TPAId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_nm");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "app_desc");
      final int _cursorIndexOfWebsiteURL = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "com_nm");
      final int _cursorIndexOfWhiteListingInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "WhiteListingInformation");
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
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDeleted");
      final int _cursorIndexOfLicenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "LicenseId");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
      final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdatedDate");
      final int _cursorIndexOfRevokedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "rvk_dt");
      final int _cursorIndexOfDensityData = CursorUtil.getColumnIndexOrThrow(_cursor, "app_icon_dl_lk");
      final int _cursorIndexOfProtoString = CursorUtil.getColumnIndexOrThrow(_cursor, "proto_str");
      final int _cursorIndexOfLicenseKey = CursorUtil.getColumnIndexOrThrow(_cursor, "license_key");
      final int _cursorIndexOfMandatoryUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory_update");
      final int _cursorIndexOfAppCountriesString = CursorUtil.getColumnIndexOrThrow(_cursor, "app_countries");
      final int _cursorIndexOfIsInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "isInstall");
      final int _cursorIndexOfIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "isRunning");
      final int _cursorIndexOfIsShowDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowDesc");
      final List<TPAUpdatedModel> _result = new ArrayList<TPAUpdatedModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TPAUpdatedModel _item;
        _item = new TPAUpdatedModel();
        final Integer _tmpTPAId;
        // Every boxed TPA field is read through isNull so unset values stay null.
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInstall);
        // The three booleans are rebuilt with != 0, so any nonzero stored value reads as true.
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

  @Override
  public List<ThoughtDB> getAllThoughts() {
    // Reads every ThoughtDB row, unsorted.
    final String _sql = "SELECT * FROM ThoughtDB ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfThought = CursorUtil.getColumnIndexOrThrow(_cursor, "thought");
      final List<ThoughtDB> _result = new ArrayList<ThoughtDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThoughtDB _item;
        _item = new ThoughtDB();
        final Integer _tmpID;
        if (_cursor.isNull(_cursorIndexOfID)) {
          _tmpID = null;
        } else {
          _tmpID = _cursor.getInt(_cursorIndexOfID);
        }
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
    // Returns one UserModel: the first row of UserDB, or null when the table is empty. Any further
    // rows are ignored.
    final String _sql = "SELECT * FROM UserDB";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      // moveToFirst fails on an empty result, which selects the null branch below.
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
    // Reads every vehicledb row, unsorted, with the same column mapping as getAllDistinctVehicles.
    final String _sql = "SELECT * FROM vehicledb ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      final int _cursorIndexOfDefaultConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
      final int _cursorIndexOfFuelTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "fuel_type_text");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
      final int _cursorIndexOfCountriesListString = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
      final int _cursorIndexOfVIN = CursorUtil.getColumnIndexOrThrow(_cursor, "VIN");
      final int _cursorIndexOfLastSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncTime");
      final int _cursorIndexOfConnectedOrConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedOrConfigured");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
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
        // Nonzero means selected.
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
    // Returns the first DaydreamDB row with this image_name, or null; a null argument matches
    // nothing.
    final String _sql = "SELECT * FROM DaydreamDB WHERE image_name =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imagename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imagename);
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
  public DaydreamDB getDayDreamIsSync(int isSync) {
    // Returns only the first DaydreamDB row whose is_sync equals the argument, e.g. the first with
    // 0 when called with 0, or null if there is none.
    final String _sql = "SELECT * FROM DaydreamDB WHERE is_sync=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isSync);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
      final int _cursorIndexOfSyncDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncdatetime");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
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
    // Both name and version must match. A null in either binds NULL, which never matches, so the
    // result is then null.
    final String _sql = "SELECT * FROM DisclaimerDB WHERE Name=? AND Version=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ReleaseDate");
      final int _cursorIndexOfContentFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ContentFilePath");
      final int _cursorIndexOfContentDMFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ContentDMFilePath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DateTime");
      final DisclaimerDetails _result;
      if(_cursor.moveToFirst()) {
        _result = new DisclaimerDetails();
        final long _tmpId;
        // Id and DateTime are read with getLong and Status with getInt.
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
    // The argument is wrapped in % on both sides, so any name containing it matches, e.g. "ome"
    // matches "Home". SQLite's LIKE ignores ASCII case, and % or _ inside the argument act as
    // wildcards. A null argument makes the whole pattern NULL, so nothing matches.
    final String _sql = "SELECT * FROM W3WADDRESSDB WHERE isFavorite = 1 AND name LIKE '%' || ? || '%' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNearestPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "nearestPlace");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<W3WAddressModel> _result = new ArrayList<W3WAddressModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final W3WAddressModel _item;
        _item = new W3WAddressModel();
        final int __id;
        // _id is read with getInt into set_id.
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
        // Favourite flag is rebuilt with != 0; rows here all have isFavorite = 1 because of the
        // WHERE clause.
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
    // The featureName argument is compared with ftr_id; the SQL is the same as
    // CheckFeatureIsPresentOrNot.
    final String _sql = "SELECT * FROM FeatureDB WHERE ftr_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (featureName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, featureName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFtrId = CursorUtil.getColumnIndexOrThrow(_cursor, "ftr_id");
      final int _cursorIndexOfFtrNm = CursorUtil.getColumnIndexOrThrow(_cursor, "ftr_nm");
      final int _cursorIndexOfFtrDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "ftr_desc");
      final int _cursorIndexOfFtrConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "ftr_config");
      final int _cursorIndexOfFtrSts = CursorUtil.getColumnIndexOrThrow(_cursor, "ftr_sts");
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
    // Returns the language update row with this id, or null when none exists.
    final String _sql = "SELECT * FROM MihupLangUpdateDB where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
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
    // All language update rows whose status equals the argument, unsorted; no match gives an empty
    // list.
    final String _sql = "SELECT * FROM MihupLangUpdateDB WHERE status = ? ";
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
    // All trips sharing this UniqueId, unordered. An unknown or null id gives an empty list.
    final String _sql = "SELECT * From Trips where UniqueId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tripIndex");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "UniqueId");
      final int _cursorIndexOfTripName = CursorUtil.getColumnIndexOrThrow(_cursor, "TripName");
      final int _cursorIndexOfTripDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TripDate");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "Data");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
      final int _cursorIndexOfVcNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vc");
      final int _cursorIndexOfVinNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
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

  @Override
  public String getLastSessionId(String userEmail, String vc, String vin) {
    // Picks the newest trip by tripIndex for this email whose vc is either the given one or one of
    // two fixed literals in the SQL, and whose vin likewise matches the given one or one of two
    // fixed literals. LIMIT 1 keeps only the highest tripIndex.
    final String _sql = "SELECT UniqueId FROM Trips WHERE userEmail = ? AND (vc= ? OR vc=00000000000000000 OR vc= \"DEFAULT_VC\") AND (vin= ?  OR vin=00000000000000000 OR vin=\"default_vin\") ORDER BY tripIndex DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userEmail);
    }
    _argIndex = 2;
    // A null vc binds NULL, which leaves only the fixed vc literals able to match.
    if (vc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vc);
    }
    _argIndex = 3;
    if (vin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vin);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // getString(0) reads the lone UniqueId column. A matching row whose UniqueId is NULL also
        // returns null, the same as no match.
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
    // MAX over Version. Versions are bound as strings by the insertion adapter; if the column
    // holds them as text, MAX compares character by character, so "10" ranks below "9".
    final String _sql = "SELECT MAX(Version) FROM DisclaimerDB ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // An aggregate always yields one row, so the else branch only runs if the cursor is empty.
      // On an empty table that row holds NULL and getString returns null.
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

  @Override
  public MihupModelUpdateDB getModelUpdateDataById(int id) {
    // Returns the model update row with this id, or null.
    final String _sql = "SELECT * FROM MihupModelUpdateDB WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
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
      final MihupModelUpdateDB _result;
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MihupModelUpdateDB> getModelUpdateDataByStatus(int status) {
    // All model update rows with this status, unsorted; an empty list when none match.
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
    // Most recent first by timestamp. A negative limit means no limit in SQLite, and 0 returns an
    // empty list.
    final String _sql = "SELECT * FROM W3WADDRESSDB ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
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
        _tmpIsFavorite = _tmp != 0;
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

  @Override
  public ScheduleDB getScheduleOnId(int id) {
    // Returns the schedule with this id, or null if it was deleted or never existed.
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
    // Returns the first StartupDB row with this image_name, or null.
    final String _sql = "SELECT * FROM StartupDB WHERE image_name =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
    // Oldest matching trip by tripIndex: e.g. with unsynced trips at indexes 4 and 9 for the same
    // email, getTrip(false, email) returns index 4.
    final String _sql = "SELECT * FROM Trips where isSync=? AND userEmail=? ORDER BY tripIndex ASC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The boolean is turned into the same 1 or 0 form the Trips adapter stores, so the comparison
    // lines up.
    final int _tmp = isSync ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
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
    // Every trip, ordered by UniqueId. If UniqueId holds text, the order is by character codes, so
    // "10" sorts before "9".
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
    // The single argument is compared with the email column, not with ID. A null email matches
    // nothing and returns null.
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
    // limit 1 caps the result at one row. VC in the WHERE clause and vc in the adapter name the
    // same column to SQLite.
    final String _sql = "SELECT * FROM VCF WHERE VC  = ? limit 1";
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
    // Returns only the vcf text of the first VCF_MasterDB row for that vc, or null. A row whose
    // vcf is NULL also gives null.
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
    // Reads every VCF_MasterDB row, unsorted, with ids kept boxed.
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
    // The full VCF_MasterDB row for this vc, or null; the first row wins when several share a vc.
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
    // Both Name and Variant must match. A null in either gives null because NULL never compares
    // equal.
    final String _sql = "SELECT * FROM vehicledb WHERE Name =? AND Variant=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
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
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _result.setDisplayOrder(_tmpDisplayOrder);
        final String _tmpCountriesListString;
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

  @Override
  public VehicleModel getVehicleOnVC(final String vc) {
    // Returns the first vehicle with this VC, or null.
    final String _sql = "SELECT * FROM vehicledb WHERE VC=? ";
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
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfVehicleLaunchColor = CursorUtil.getColumnIndexOrThrow(_cursor, "launch_color");
      final int _cursorIndexOfVehicleNameLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "veh_name_logo_url");
      final int _cursorIndexOfVehicleSideViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "veh_side_view_img_url");
      final int _cursorIndexOfVehicleHalfSideViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "veh_half_side_view_img_url");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "Variant");
      final int _cursorIndexOfVC = CursorUtil.getColumnIndexOrThrow(_cursor, "VC");
      final int _cursorIndexOfFuelType = CursorUtil.getColumnIndexOrThrow(_cursor, "FuelType");
      final int _cursorIndexOfDefaultConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
      final int _cursorIndexOfFuelTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "fuel_type_text");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
      final int _cursorIndexOfCountriesListString = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
      final int _cursorIndexOfVIN = CursorUtil.getColumnIndexOrThrow(_cursor, "VIN");
      final int _cursorIndexOfLastSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncTime");
      final int _cursorIndexOfConnectedOrConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedOrConfigured");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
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
        // Any nonzero isSelected reads as true.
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

  @Override
  public VehicleModel getVehiclesOnName(final String name) {
    // Returns one vehicle even though several variants may share a Name. With no ORDER BY, which
    // of them is returned is left to SQLite.
    final String _sql = "SELECT * FROM vehicledb WHERE Name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfVehicleLaunchColor = CursorUtil.getColumnIndexOrThrow(_cursor, "launch_color");
      final int _cursorIndexOfVehicleNameLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "veh_name_logo_url");
      final int _cursorIndexOfVehicleSideViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "veh_side_view_img_url");
      final int _cursorIndexOfVehicleHalfSideViewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "veh_half_side_view_img_url");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "Variant");
      final int _cursorIndexOfVC = CursorUtil.getColumnIndexOrThrow(_cursor, "VC");
      final int _cursorIndexOfFuelType = CursorUtil.getColumnIndexOrThrow(_cursor, "FuelType");
      final int _cursorIndexOfDefaultConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
      final int _cursorIndexOfFuelTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "fuel_type_text");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
      final int _cursorIndexOfCountriesListString = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
      final int _cursorIndexOfVIN = CursorUtil.getColumnIndexOrThrow(_cursor, "VIN");
      final int _cursorIndexOfLastSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncTime");
      final int _cursorIndexOfConnectedOrConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedOrConfigured");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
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

  @Override
  public W3WAddressModel getW3WAddressBasedOnFavName(final String favoriteName) {
    // Matches name only among favourites; LIMIT 1 returns at most one row.
    final String _sql = "SELECT * FROM W3WADDRESSDB WHERE name = ? AND isFavorite = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (favoriteName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, favoriteName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfW3wAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfFavoriteName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNearestPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "nearestPlace");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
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

  @Override
  public List<W3WAddressModel> getW3WAddressListBasedOnFavoriteStatus(final int isFavorite) {
    // All rows with the given favourite flag, newest timestamp first. Pass 1 for favourites or 0
    // for the rest, since the adapters store only those two values.
    final String _sql = "SELECT * FROM W3WADDRESSDB WHERE isFavorite = ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isFavorite);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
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

  @Override
  public List<W3WAddressModel> getW3WAddressListBasedOnFavoriteStatus(final int isFavorite,
      final int limit) {
    // Same as the one-argument version but capped at limit rows; for example, with five
    // favourites, a limit of 3 returns the three newest.
    final String _sql = "SELECT * FROM W3WADDRESSDB WHERE isFavorite = ? ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isFavorite);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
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

  @Override
  public W3WAddressModel getW3WFavNameOnAddress(final String address) {
    // Same SQL as isW3WAddressAlreadyFavorite: a favourite row with this exact address, or null.
    final String _sql = "SELECT * FROM W3WADDRESSDB WHERE address = ? AND isFavorite = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfW3wAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfFavoriteName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNearestPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "nearestPlace");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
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

  @Override
  public long[] insertConfigList(final List<DpConfig> listDpConfig) {
    // insertAndReturnIdsArray inserts each DpConfig in list order and returns their rowids in that
    // same order. All go in one transaction, so a failure part way also rolls back the earlier
    // ones.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list inserts nothing and returns an empty array.
      long[] _result = __insertionAdapterOfDpConfig.insertAndReturnIdsArray(listDpConfig);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDayDreamImages(final DaydreamDB daydreamDBModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE: a DaydreamDB clashing on its key replaces the stored row.
      __insertionAdapterOfDaydreamDB.insert(daydreamDBModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDisclaimerDetails(final DisclaimerDetails disclaimerDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE insert; a disclaimer with id 0 is stored under a key the table fills in through
      // nullif.
      __insertionAdapterOfDisclaimerDetails.insert(disclaimerDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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

  @Override
  public void insertFeatures(final FeatureDB featureDBModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE: a FeatureDB that clashes with a stored one overwrites it.
      __insertionAdapterOfFeatureDB.insert(featureDBModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertFeedbackModel(final FeedbackModel feedbackModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row; with OR REPLACE, a clash removes the old row and the
      // new rowid is returned.
      long _result = __insertionAdapterOfFeedbackModel.insertAndReturnId(feedbackModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertMihupLangUpdateData(final MihupLangUpdateDB mihupLangUpdateDBModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned rowid is the key to use for getLangUpdateDataById and
      // deleteMihupLangUpdateData.
      long _result = __insertionAdapterOfMihupLangUpdateDB.insertAndReturnId(mihupLangUpdateDBModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertMihupModelUpdateData(final MihupModelUpdateDB mihupModelUpdateDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned rowid is the key to use for getModelUpdateDataById and
      // deleteMihupModelUpdateData.
      long _result = __insertionAdapterOfMihupModelUpdateDB.insertAndReturnId(mihupModelUpdateDB);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPromotions(final PromotionsDB promotionsDBModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE insert with no value returned.
      __insertionAdapterOfPromotionsDB.insert(promotionsDBModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertScheduleDb(final ScheduleDB scheduleModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new schedule's rowid, which getScheduleOnId and deleteScheduleOnId take.
      long _result = __insertionAdapterOfScheduleDB.insertAndReturnId(scheduleModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertStartupImages(final StartupImagesModel startupImagesModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid used for the image row.
      long _result = __insertionAdapterOfStartupImagesModel.insertAndReturnId(startupImagesModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTPA(final TPAUpdatedModel tpaUpdatedModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE on TPADB; deleteTPATable clears the table first when a full refresh is wanted.
      __insertionAdapterOfTPAUpdatedModel.insert(tpaUpdatedModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertThoughts(final ThoughtDB thoughtDBModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE on ThoughtDB.
      __insertionAdapterOfThoughtDB.insert(thoughtDBModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTrips(final List<Trips> trips) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list goes in under one transaction with INSERT OR ABORT. If any trip clashes, the
      // exception skips setTransactionSuccessful and none of the list is kept.
      __insertionAdapterOfTrips.insert(trips);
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
      // OR REPLACE: a user whose ID already exists overwrites the stored row.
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
      // Uses the same OR REPLACE adapter as insertVCFSingle, so the two behave alike.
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
      // One transaction for the whole list; rowids come back in list order.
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
      // Same adapter and same result as insertVCF.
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
      // OR REPLACE: a clashing VCF_MasterDB row is replaced and the new rowid returned.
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
      // OR ABORT: a clashing VCF_MasterDB row makes this throw, and the transaction rolls back
      // without returning an id.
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
      // OR REPLACE with nullif on id, so a vehicle with id 0 is stored under a key the table
      // supplies.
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
      // Returns the rowid of the W3W row, which deleteW3WAddress takes as its id.
      final long _result = __insertionAdapterOfW3WAddressModel.insertAndReturnId(w3WAddressModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int isDpConfigEmpty() {
    // Returns the row count, not a flag: 0 means the table is empty, e.g. three stored configs
    // give 3.
    final String _sql = "SELECT COUNT(*) FROM DpConfig";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always produces one row, so the fallback 0 only covers an empty cursor.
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
    // Same shape as isDpConfigEmpty, counting VCF rows.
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
    // The favourite row with this exact address, or null if the address is absent or stored only
    // as a non-favourite.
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
        // Each column is copied straight from the cursor into its setter, with the favourite flag
        // rebuilt from != 0.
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
  public W3WAddressModel isW3WFavNameAlreadyPresent(final String _favName) {
    // Unlike getW3WAddressBasedOnFavName, this does not require isFavorite = 1, so a non-favourite
    // row with the same name also counts as present.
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
      // Rewrites every DaydreamDB column for the matching id; a null id changes nothing.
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
      // OR ABORT update keyed on Id; a constraint clash throws and rolls back.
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
      // Rewrites all FeatureDB columns for the row with the entity's id.
      __updateAdapterOfFeatureDB.handle(featureDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateMihupLangUpdateData(final MihupLangUpdateDB langUpdateDB) {
    __db.assertNotSuspendingTransaction();
    // _total starts at 0 and gains the row count from handle: 1 when a row with that id existed, 0
    // otherwise.
    int _total = 0;
    __db.beginTransaction();
    try {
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
      // Returns 1 when a model row with that id was updated and 0 otherwise.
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
      // Returns 1 when the schedule existed and 0 when no row had its id.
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
      // The row count from handle is not returned here.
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
    int _argIndex = 1;
    // status becomes 1 or 0 to match how the Trips adapter stores isSync.
    final int _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // tableName is compared with UniqueId; a null binds NULL, so no row can match.
    if (tableName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tableName);
    }
    _argIndex = 3;
    // columnName is compared with TripName.
    if (columnName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, columnName);
    }
    _argIndex = 4;
    // value is compared with TripDate.
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
    }
    __db.beginTransaction();
    try {
      // Returns how many trips had their isSync set; 0 means no trip matched all three values.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateUserModel(final UserModel userModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites every UserDB column; null fields in the model become NULL.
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
      // Returns 1 when the VCF_MasterDB row existed and 0 otherwise.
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
      // Overwrites all eighteen vehicle columns for the matching id.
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
      // Goes through the full-row W3W adapter, so every column is rewritten from the model, not
      // only isFavorite.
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
      // Same adapter as updateW3WLocationFavStatus, so the two methods write exactly the same
      // columns.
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
    // The timestamp is bound at position 1 and the address at position 2, matching the SQL order.
    _stmt.bindLong(_argIndex, _timeStamp);
    _argIndex = 2;
    if (_w3wAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _w3wAddress);
    }
    __db.beginTransaction();
    try {
      // Returns how many rows with that address got the new timestamp; several matching rows are
      // all changed.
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
    // COUNT over UserVehicleDB, read with getLong; an empty table gives 0.
    final String _sql = "SELECT COUNT(*) FROM UserVehicleDB ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT always yields one row, so the else branch only covers an empty cursor.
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
