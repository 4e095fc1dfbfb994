package com.misavex.connectnextappone.utils.database;

import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.p_2;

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

import o0.f_2;

/**
 * Implements DPDao by building one write object per operation in the constructor, all against the
 * same __db. Each insert, delete and update object pairs a fixed SQL string with a bind routine.
 * The column list in the SQL and the position numbers used in bind must stay in the same order. If
 * either is reordered alone, values shift into the wrong columns.
 */
public final class DPDao_Impl implements DPDao {
  private final j_2 __db;

  private final c_2<Trips> __insertionAdapterOfTrips;

  private final c_2<VCF> __insertionAdapterOfVCF;

  private final c_2<DpConfig> __insertionAdapterOfDpConfig;

  private final c_2<VehicleModel> __insertionAdapterOfVehicleModel;

  private final c_2<TPAUpdatedModel> __insertionAdapterOfTPAUpdatedModel;

  private final c_2<FeatureDB> __insertionAdapterOfFeatureDB;

  private final c_2<PromotionsDB> __insertionAdapterOfPromotionsDB;

  private final c_2<ThoughtDB> __insertionAdapterOfThoughtDB;

  private final c_2<DoYouKnowDB> __insertionAdapterOfDoYouKnowDB;

  private final c_2<DisclaimerDetails> __insertionAdapterOfDisclaimerDetails;

  private final c_2<UserModel> __insertionAdapterOfUserModel;

  private final c_2<VCF_MasterDB> __insertionAdapterOfVCF_MasterDB;

  /**
   * Second VCF_MasterDB insert adapter. Its SQL uses OR ABORT where the first uses OR REPLACE.
   */
  private final c_2<VCF_MasterDB> __insertionAdapterOfVCF_MasterDB_1;

  private final c_2<DaydreamDB> __insertionAdapterOfDaydreamDB;

  private final c_2<StartupImagesModel> __insertionAdapterOfStartupImagesModel;

  private final c_2<FeedbackModel> __insertionAdapterOfFeedbackModel;

  private final c_2<ScheduleDB> __insertionAdapterOfScheduleDB;

  private final c_2<W3WAddressModel> __insertionAdapterOfW3WAddressModel;

  private final c_2<MihupLangUpdateDB> __insertionAdapterOfMihupLangUpdateDB;

  private final c_2<MihupModelUpdateDB> __insertionAdapterOfMihupModelUpdateDB;

  /**
   * Delete adapters match only on the id of the object passed in.
   */
  private final b_2<VCF_MasterDB> __deletionAdapterOfVCF_MasterDB;

  private final b_2<FeatureDB> __deletionAdapterOfFeatureDB;

  private final b_2<VehicleModel> __deletionAdapterOfVehicleModel;

  private final b_2<UserModel> __deletionAdapterOfUserModel;

  /**
   * Update adapters rewrite every column and find the row by its id.
   */
  private final b_2<VCF_MasterDB> __updateAdapterOfVCF_MasterDB;

  private final b_2<FeatureDB> __updateAdapterOfFeatureDB;

  private final b_2<VehicleModel> __updateAdapterOfVehicleModel;

  private final b_2<DisclaimerDetails> __updateAdapterOfDisclaimerDetails;

  private final b_2<UserModel> __updateAdapterOfUserModel;

  private final b_2<DaydreamDB> __updateAdapterOfDaydreamDB;

  private final b_2<StartupImagesModel> __updateAdapterOfStartupImagesModel;

  private final b_2<ScheduleDB> __updateAdapterOfScheduleDB;

  private final b_2<W3WAddressModel> __updateAdapterOfW3WAddressModel;

  private final b_2<MihupLangUpdateDB> __updateAdapterOfMihupLangUpdateDB;

  private final b_2<MihupModelUpdateDB> __updateAdapterOfMihupModelUpdateDB;

  /**
   * These statements carry SQL only. Their parameters are supplied by the caller of each DPDao
   * method.
   */
  private final p_2 __preparedStmtOfUpdateSyncStatus;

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

  private final p_2 __preparedStmtOfUpdateW3WLocationTimeStamp;

  private final p_2 __preparedStmtOfDeleteMihupLangUpdateData;

  private final p_2 __preparedStmtOfDeleteAllMihupLangUpdateData;

  private final p_2 __preparedStmtOfDeleteAllMihupLangUpdateDataExceptStatus;

  private final p_2 __preparedStmtOfDeleteMihupModelUpdateData;

  private final p_2 __preparedStmtOfDeleteAllMihupModelUpdateData;

  public DPDao_Impl(j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrips = new c_2<Trips>(__db) {
      @Override
      public String createQuery() {
        // The Trips insert and the second VCF_MasterDB adapter are the only inserts here that use
        // OR ABORT. A trip clashing with an existing key makes the insert fail instead of
        // replacing the stored trip. nullif(?, 0) turns a tripIndex of 0 into NULL, so an unsaved
        // trip is not stored under key 0. When tripIndex is the integer primary key, the database
        // then assigns the key. Any other value passes through unchanged, e.g. 12 stays 12.
        return "INSERT OR ABORT INTO `Trips` (`tripIndex`,`UniqueId`,`TripName`,`TripDate`,`Data`,`isSync`,`userEmail`,`vc`,`vin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, Trips value) {
        stmt.z(1, value.getIndex());
        if (value.getUniqueId() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getUniqueId());
        }
        if (value.getTripName() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getTripName());
        }
        if (value.getTripDate() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getTripDate());
        }
        if (value.getData() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getData());
        }
        final int _tmp;
        // isSync is turned into 1 for true and 0 for false before it is passed on. Any query that
        // filters or sets this column must use those two numbers.
        _tmp = value.isSync() ? 1 : 0;
        stmt.z(6, _tmp);
        if (value.getUserEmail() == null) {
          stmt.M(7);
        } else {
          stmt.m(7, value.getUserEmail());
        }
        if (value.getVcNumber() == null) {
          stmt.M(8);
        } else {
          stmt.m(8, value.getVcNumber());
        }
        if (value.getVinNumber() == null) {
          stmt.M(9);
        } else {
          stmt.m(9, value.getVinNumber());
        }
      }
    };
    this.__insertionAdapterOfVCF = new c_2<VCF>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a primary key or unique constraint is deleted and
        // this one inserted in its place. Every listed column is therefore rewritten from the
        // object. No nullif is applied here, so the key goes in exactly as given.
        return "INSERT OR REPLACE INTO `VCF` (`vc`,`Data`,`config_ver`,`proto_ver`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, VCF value) {
        if (value.getVc() == null) {
          stmt.M(1);
        } else {
          stmt.m(1, value.getVc());
        }
        if (value.getData() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getData());
        }
        if (value.getConfigVersion() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getConfigVersion());
        }
        if (value.getProtoColVersion() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getProtoColVersion());
        }
      }
    };
    // Same replace rule as the VCF insert: a clash rewrites all three columns of the row.
    this.__insertionAdapterOfDpConfig = new c_2<DpConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DpConfig` (`vc`,`dpConfig`,`version`) VALUES (?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, DpConfig value) {
        if (value.getVc() == null) {
          stmt.M(1);
        } else {
          stmt.m(1, value.getVc());
        }
        if (value.getData() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getData());
        }
        if (value.getVersion() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getVersion());
        }
      }
    };
    this.__insertionAdapterOfVehicleModel = new c_2<VehicleModel>(__db) {
      @Override
      public String createQuery() {
        // 18 columns map onto 18 placeholders, with only the first wrapped in nullif, so an id of
        // 0 becomes NULL. The VehicleDB update below repeats this order and adds the id a 19th
        // time for its WHERE clause, so the two must change together.
        return "INSERT OR REPLACE INTO `VehicleDB` (`id`,`Name`,`launch_color`,`veh_name_logo_url`,`veh_side_view_img_url`,`veh_half_side_view_img_url`,`Variant`,`VC`,`FuelType`,`default`,`fuel_type_text`,`isDeleted`,`display_order`,`countries`,`VIN`,`lastSyncTime`,`connectedOrConfigured`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, VehicleModel value) {
        stmt.z(1, value.getVehicleModelId());
        if (value.getName() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getName());
        }
        if (value.getVehicle_launch_color() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getVehicle_launch_color());
        }
        if (value.getVehicle_name_logo_url() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getVehicle_name_logo_url());
        }
        if (value.getVehicle_side_view_url() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getVehicle_side_view_url());
        }
        if (value.getVehicle_half_side_view_url() == null) {
          stmt.M(6);
        } else {
          stmt.m(6, value.getVehicle_half_side_view_url());
        }
        if (value.getVariant() == null) {
          stmt.M(7);
        } else {
          stmt.m(7, value.getVariant());
        }
        if (value.getVC() == null) {
          stmt.M(8);
        } else {
          stmt.m(8, value.getVC());
        }
        if (value.getFuelType() == null) {
          stmt.M(9);
        } else {
          stmt.m(9, value.getFuelType());
        }
        // default_config is the only numeric field here with a null check. isDeleted,
        // display_order and connectedOrConfigured further down are passed without one.
        if (value.getDefault_config() == null) {
          stmt.M(10);
        } else {
          stmt.z(10, value.getDefault_config());
        }
        if (value.getFuelTypeText() == null) {
          stmt.M(11);
        } else {
          stmt.m(11, value.getFuelTypeText());
        }
        stmt.z(12, value.getIsDeleted());
        stmt.z(13, value.getDisplayOrder());
        if (value.getCountriesListString() == null) {
          stmt.M(14);
        } else {
          stmt.m(14, value.getCountriesListString());
        }
        if (value.getVIN() == null) {
          stmt.M(15);
        } else {
          stmt.m(15, value.getVIN());
        }
        if (value.getLastSyncTime() == null) {
          stmt.M(16);
        } else {
          stmt.m(16, value.getLastSyncTime());
        }
        stmt.z(17, value.getConnectedOrConfigured());
        final int _tmp;
        // isSelected becomes 1 for true and 0 for false.
        _tmp = value.isSelected() ? 1 : 0;
        stmt.z(18, _tmp);
      }
    };
    this.__insertionAdapterOfTPAUpdatedModel = new c_2<TPAUpdatedModel>(__db) {
      @Override
      public String createQuery() {
        // The 30 columns map one-to-one onto 30 placeholders. TPAId is not wrapped in nullif, so
        // an id of 0 is written as 0. Several columns take getters with other names: com_nm takes
        // getCompany, rvk_sts takes getIsRevoked, rvk_dt takes getRevokedDate and proto_str takes
        // getProtoString.
        return "INSERT OR REPLACE INTO `TPADB` (`TPAId`,`app_nm`,`app_desc`,`web_url`,`com_nm`,`WhiteListingInformation`,`rvk_sts`,`OSType`,`app_ver`,`app_id`,`app_dl_lk`,`Status`,`disp_seq`,`min_cn_ver`,`min_cn_frmwk_ver`,`GenericConfigurationPath`,`ApplicableCountry`,`IsDeleted`,`LicenseId`,`CreatedBy`,`UpdatedDate`,`rvk_dt`,`app_icon_dl_lk`,`proto_str`,`license_key`,`mandatory_update`,`app_countries`,`isInstall`,`isRunning`,`isShowDesc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, TPAUpdatedModel value) {
        if (value.getTPAId() == null) {
          stmt.M(1);
        } else {
          stmt.z(1, value.getTPAId());
        }
        if (value.getName() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getDescription());
        }
        if (value.getWebsiteURL() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getWebsiteURL());
        }
        if (value.getCompany() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getCompany());
        }
        if (value.getWhiteListingInformation() == null) {
          stmt.M(6);
        } else {
          stmt.m(6, value.getWhiteListingInformation());
        }
        if (value.getIsRevoked() == null) {
          stmt.M(7);
        } else {
          stmt.z(7, value.getIsRevoked());
        }
        if (value.getOSType() == null) {
          stmt.M(8);
        } else {
          stmt.z(8, value.getOSType());
        }
        if (value.getAppVersion() == null) {
          stmt.M(9);
        } else {
          stmt.m(9, value.getAppVersion());
        }
        if (value.getAppId() == null) {
          stmt.M(10);
        } else {
          stmt.m(10, value.getAppId());
        }
        if (value.getAppDownloadLink() == null) {
          stmt.M(11);
        } else {
          stmt.m(11, value.getAppDownloadLink());
        }
        if (value.getStatus() == null) {
          stmt.M(12);
        } else {
          stmt.z(12, value.getStatus());
        }
        if (value.getDisplayOrder() == null) {
          stmt.M(13);
        } else {
          stmt.z(13, value.getDisplayOrder());
        }
        if (value.getMinimumCNVersion() == null) {
          stmt.M(14);
        } else {
          stmt.m(14, value.getMinimumCNVersion());
        }
        if (value.getMinimumSupportedCNFrameworkVersion() == null) {
          stmt.M(15);
        } else {
          stmt.m(15, value.getMinimumSupportedCNFrameworkVersion());
        }
        if (value.getGenericConfigurationPath() == null) {
          stmt.M(16);
        } else {
          stmt.m(16, value.getGenericConfigurationPath());
        }
        if (value.getApplicableCountry() == null) {
          stmt.M(17);
        } else {
          stmt.m(17, value.getApplicableCountry());
        }
        if (value.getIsDeleted() == null) {
          stmt.M(18);
        } else {
          stmt.z(18, value.getIsDeleted());
        }
        if (value.getLicenseId() == null) {
          stmt.M(19);
        } else {
          stmt.z(19, value.getLicenseId());
        }
        if (value.getCreatedBy() == null) {
          stmt.M(20);
        } else {
          stmt.z(20, value.getCreatedBy());
        }
        if (value.getUpdatedDate() == null) {
          stmt.M(21);
        } else {
          stmt.m(21, value.getUpdatedDate());
        }
        if (value.getRevokedDate() == null) {
          stmt.M(22);
        } else {
          stmt.m(22, value.getRevokedDate());
        }
        // Column 23, app_icon_dl_lk, is filled from getDensityData.
        if (value.getDensityData() == null) {
          stmt.M(23);
        } else {
          stmt.m(23, value.getDensityData());
        }
        if (value.getProtoString() == null) {
          stmt.M(24);
        } else {
          stmt.m(24, value.getProtoString());
        }
        if (value.getLicenseKey() == null) {
          stmt.M(25);
        } else {
          stmt.m(25, value.getLicenseKey());
        }
        if (value.getMandatoryUpdate() == null) {
          stmt.M(26);
        } else {
          stmt.z(26, value.getMandatoryUpdate());
        }
        if (value.getAppCountriesString() == null) {
          stmt.M(27);
        } else {
          stmt.m(27, value.getAppCountriesString());
        }
        // The last three flags are each turned into 1 or 0.
        final int _tmp;
        _tmp = value.isInstall() ? 1 : 0;
        stmt.z(28, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRunning() ? 1 : 0;
        stmt.z(29, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isShowDesc() ? 1 : 0;
        stmt.z(30, _tmp_2);
      }
    };
    this.__insertionAdapterOfFeatureDB = new c_2<FeatureDB>(__db) {
      @Override
      public String createQuery() {
        // Same nullif rule as Trips. An id of 0 becomes NULL. Any other id is written as given
        // and, with OR REPLACE, overwrites the row already holding it.
        return "INSERT OR REPLACE INTO `FeatureDB` (`id`,`ftr_id`,`ftr_nm`,`ftr_desc`,`ftr_config`,`ftr_sts`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, FeatureDB value) {
        stmt.z(1, value.getId());
        if (value.getFeatureId() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getFeatureId());
        }
        if (value.getFeatureName() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getFeatureName());
        }
        if (value.getFeatureDescription() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getFeatureDescription());
        }
        if (value.getFeatureConfiguration() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getFeatureConfiguration());
        }
        if (value.getFeatureStatus() == null) {
          stmt.M(6);
        } else {
          stmt.z(6, value.getFeatureStatus());
        }
      }
    };
    this.__insertionAdapterOfPromotionsDB = new c_2<PromotionsDB>(__db) {
      @Override
      public String createQuery() {
        // PromotionsDB, ThoughtDB and DoYouKnowDB keep the caller's id with no nullif. An id of 0
        // is stored as 0 and is not turned into a new key.
        return "INSERT OR REPLACE INTO `PromotionsDB` (`id`,`promotionDetails`) VALUES (?,?)";
      }

      @Override
      public void bind(f_2 stmt, PromotionsDB value) {
        if (value.getId() == null) {
          stmt.M(1);
        } else {
          stmt.z(1, value.getId());
        }
        if (value.getPromotionDetails() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getPromotionDetails());
        }
      }
    };
    this.__insertionAdapterOfThoughtDB = new c_2<ThoughtDB>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ThoughtDB` (`id`,`thought`) VALUES (?,?)";
      }

      @Override
      public void bind(f_2 stmt, ThoughtDB value) {
        if (value.getID() == null) {
          stmt.M(1);
        } else {
          stmt.z(1, value.getID());
        }
        if (value.getThought() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getThought());
        }
      }
    };
    this.__insertionAdapterOfDoYouKnowDB = new c_2<DoYouKnowDB>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DoYouKnowDB` (`id`,`title`,`text`,`url`,`publish_type`,`odo`,`odo_condition`,`countries`,`start_date`,`expiry_date`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, DoYouKnowDB value) {
        if (value.getId() == null) {
          stmt.M(1);
        } else {
          stmt.z(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getTitle());
        }
        if (value.getText() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getText());
        }
        if (value.getUrl() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getUrl());
        }
        if (value.getPublishType() == null) {
          stmt.M(5);
        } else {
          stmt.z(5, value.getPublishType());
        }
        if (value.getOdo() == null) {
          stmt.M(6);
        } else {
          stmt.z(6, value.getOdo());
        }
        if (value.getOdoCondition() == null) {
          stmt.M(7);
        } else {
          stmt.z(7, value.getOdoCondition());
        }
        if (value.getCountries() == null) {
          stmt.M(8);
        } else {
          stmt.m(8, value.getCountries());
        }
        if (value.getStartDate() == null) {
          stmt.M(9);
        } else {
          stmt.z(9, value.getStartDate());
        }
        if (value.getExpiryDate() == null) {
          stmt.M(10);
        } else {
          stmt.z(10, value.getExpiryDate());
        }
      }
    };
    this.__insertionAdapterOfDisclaimerDetails = new c_2<DisclaimerDetails>(__db) {
      @Override
      public String createQuery() {
        // Id uses nullif like Trips. Status and DateTime are passed without a null check.
        return "INSERT OR REPLACE INTO `DisclaimerDB` (`Id`,`Name`,`Version`,`ReleaseDate`,`ContentFilePath`,`ContentDMFilePath`,`Status`,`DateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, DisclaimerDetails value) {
        stmt.z(1, value.getId());
        if (value.getName() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getName());
        }
        if (value.getVersion() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getVersion());
        }
        if (value.getReleaseDate() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getReleaseDate());
        }
        if (value.getContentFilePath() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getContentFilePath());
        }
        if (value.getContentDMFilePath() == null) {
          stmt.M(6);
        } else {
          stmt.m(6, value.getContentDMFilePath());
        }
        stmt.z(7, value.getStatus());
        stmt.z(8, value.getDateTime());
      }
    };
    this.__insertionAdapterOfUserModel = new c_2<UserModel>(__db) {
      @Override
      public String createQuery() {
        // The name column is filled from getFirstName, here and in the UserDB update.
        return "INSERT OR REPLACE INTO `UserDB` (`ID`,`name`,`email`,`profile_img_url`,`Token`,`OAuthType`,`SocialId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, UserModel value) {
        stmt.z(1, value.getId());
        if (value.getFirstName() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getFirstName());
        }
        if (value.getEmail() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getEmail());
        }
        if (value.getProfileImagePath() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getProfileImagePath());
        }
        if (value.getToken() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getToken());
        }
        if (value.getOAuthType() == null) {
          stmt.M(6);
        } else {
          stmt.m(6, value.getOAuthType());
        }
        if (value.getSocialId() == null) {
          stmt.M(7);
        } else {
          stmt.m(7, value.getSocialId());
        }
      }
    };
    // This adapter and __insertionAdapterOfVCF_MasterDB_1 bind the same five columns in the same
    // order. They differ only in the conflict clause: this one replaces a clashing row, the other
    // aborts. Keep both bind routines identical when the columns change.
    this.__insertionAdapterOfVCF_MasterDB = new c_2<VCF_MasterDB>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `VCF_MasterDB` (`id`,`vc`,`protoVer`,`configVer`,`vcf`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, VCF_MasterDB value) {
        if (value.getId() == null) {
          stmt.M(1);
        } else {
          stmt.z(1, value.getId());
        }
        if (value.getVc() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getVc());
        }
        if (value.getProtoVer() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getProtoVer());
        }
        if (value.getConfigVer() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getConfigVer());
        }
        if (value.getVcf() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getVcf());
        }
      }
    };
    this.__insertionAdapterOfVCF_MasterDB_1 = new c_2<VCF_MasterDB>(__db) {
      @Override
      public String createQuery() {
        // This is the OR ABORT variant: inserting a row whose key already exists fails instead of
        // overwriting it.
        return "INSERT OR ABORT INTO `VCF_MasterDB` (`id`,`vc`,`protoVer`,`configVer`,`vcf`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, VCF_MasterDB value) {
        if (value.getId() == null) {
          stmt.M(1);
        } else {
          stmt.z(1, value.getId());
        }
        if (value.getVc() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getVc());
        }
        if (value.getProtoVer() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getProtoVer());
        }
        if (value.getConfigVer() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getConfigVer());
        }
        if (value.getVcf() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getVcf());
        }
      }
    };
    this.__insertionAdapterOfDaydreamDB = new c_2<DaydreamDB>(__db) {
      @Override
      public String createQuery() {
        // DaydreamDB has the same columns as StartupDB, but its id is not wrapped in nullif. A
        // Daydream id of 0 is written as 0, while a StartupDB id of 0 is turned into NULL. With OR
        // REPLACE, two Daydream objects sharing an id, 0 included, replace each other if id is the
        // key.
        return "INSERT OR REPLACE INTO `DaydreamDB` (`id`,`image_name`,`filepath`,`datetime`,`syncdatetime`,`is_sync`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, DaydreamDB value) {
        if (value.getId() == null) {
          stmt.M(1);
        } else {
          stmt.z(1, value.getId());
        }
        if (value.getImage_name() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getImage_name());
        }
        if (value.getFilepath() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getFilepath());
        }
        if (value.getDatetime() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getDatetime());
        }
        if (value.getSyncDateTime() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getSyncDateTime());
        }
        stmt.z(6, value.getIsSync());
      }
    };
    this.__insertionAdapterOfStartupImagesModel = new c_2<StartupImagesModel>(__db) {
      @Override
      public String createQuery() {
        // Unlike DaydreamDB, id here goes through nullif, so 0 becomes NULL.
        return "INSERT OR REPLACE INTO `StartupDB` (`id`,`image_name`,`filepath`,`datetime`,`syncdatetime`,`is_sync`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, StartupImagesModel value) {
        stmt.z(1, value.getId());
        if (value.getImageName() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getImageName());
        }
        if (value.getFilepath() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getFilepath());
        }
        if (value.getDatetime() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getDatetime());
        }
        if (value.getSyncDateTime() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getSyncDateTime());
        }
        stmt.z(6, value.getIsSync());
      }
    };
    this.__insertionAdapterOfFeedbackModel = new c_2<FeedbackModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FeedbackDB` (`ID`,`Rating`,`FeedbackText`,`FeedbackDate`,`VC`,`isSynced`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, FeedbackModel value) {
        stmt.z(1, value.getId());
        if (value.getRating() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getRating());
        }
        if (value.getFeedbackText() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getFeedbackText());
        }
        if (value.getFeedbackDate() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getFeedbackDate());
        }
        if (value.getVC() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getVC());
        }
        stmt.z(6, value.getIsSynced());
      }
    };
    this.__insertionAdapterOfScheduleDB = new c_2<ScheduleDB>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ScheduleDB` (`id`,`scheduleName`,`active`,`BTState`,`days`,`scheduleStartTime`,`scheduleStopTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, ScheduleDB value) {
        stmt.z(1, value.getId());
        if (value.getScheduleName() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getScheduleName());
        }
        if (value.getActive() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getActive());
        }
        if (value.getBTState() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getBTState());
        }
        if (value.getDays() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getDays());
        }
        if (value.getScheduleStartTime() == null) {
          stmt.M(6);
        } else {
          stmt.m(6, value.getScheduleStartTime());
        }
        if (value.getScheduleStopTime() == null) {
          stmt.M(7);
        } else {
          stmt.m(7, value.getScheduleStopTime());
        }
      }
    };
    this.__insertionAdapterOfW3WAddressModel = new c_2<W3WAddressModel>(__db) {
      @Override
      public String createQuery() {
        // _id uses nullif. isFavorite becomes 1 or 0. Latitude, longitude, userid and timestamp
        // are passed without a null check.
        return "INSERT OR REPLACE INTO `W3WADDRESSDB` (`_id`,`address`,`latitude`,`longitude`,`name`,`nearestPlace`,`countryCode`,`isFavorite`,`userid`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, W3WAddressModel value) {
        stmt.z(1, value.get_id());
        if (value.getW3wAddress() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getW3wAddress());
        }
        stmt.s(3, value.getLatitude());
        stmt.s(4, value.getLongitude());
        if (value.getFavoriteName() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getFavoriteName());
        }
        if (value.getNearestPlace() == null) {
          stmt.M(6);
        } else {
          stmt.m(6, value.getNearestPlace());
        }
        if (value.getCountryCode() == null) {
          stmt.M(7);
        } else {
          stmt.m(7, value.getCountryCode());
        }
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.z(8, _tmp);
        stmt.z(9, value.getUserId());
        stmt.z(10, value.getTimeStamp());
      }
    };
    this.__insertionAdapterOfMihupLangUpdateDB = new c_2<MihupLangUpdateDB>(__db) {
      @Override
      public String createQuery() {
        // MihupLangUpdateDB and MihupModelUpdateDB share the same seven-column layout. Their two
        // inserts and two updates bind it in the same order, so a change to one layout needs the
        // same change in all four adapters.
        return "INSERT OR REPLACE INTO `MihupLangUpdateDB` (`id`,`filePath`,`languageName`,`langPack`,`modelVersion`,`status`,`metadata`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, MihupLangUpdateDB value) {
        stmt.z(1, value.getId());
        if (value.getFilePath() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getFilePath());
        }
        if (value.getLanguageName() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getLanguageName());
        }
        if (value.getLangPack() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getLangPack());
        }
        if (value.getModelVersion() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getModelVersion());
        }
        // status is passed without a null check. The except-status delete below compares against
        // this column.
        stmt.z(6, value.getStatus());
        if (value.getMetadata() == null) {
          stmt.M(7);
        } else {
          stmt.m(7, value.getMetadata());
        }
      }
    };
    this.__insertionAdapterOfMihupModelUpdateDB = new c_2<MihupModelUpdateDB>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MihupModelUpdateDB` (`id`,`filePath`,`languageName`,`langPack`,`modelVersion`,`status`,`metadata`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, MihupModelUpdateDB value) {
        stmt.z(1, value.getId());
        if (value.getFilePath() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getFilePath());
        }
        if (value.getLanguageName() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getLanguageName());
        }
        if (value.getLangPack() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getLangPack());
        }
        if (value.getModelVersion() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getModelVersion());
        }
        stmt.z(6, value.getStatus());
        if (value.getMetadata() == null) {
          stmt.M(7);
        } else {
          stmt.m(7, value.getMetadata());
        }
      }
    };
    this.__deletionAdapterOfVCF_MasterDB = new b_2<VCF_MasterDB>(__db) {
      @Override
      public String createQuery() {
        // Deletes by key only; every other field of the object is ignored.
        return "DELETE FROM `VCF_MasterDB` WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, VCF_MasterDB value) {
        if (value.getId() == null) {
          stmt.M(1);
        } else {
          stmt.z(1, value.getId());
        }
      }
    };
    this.__deletionAdapterOfFeatureDB = new b_2<FeatureDB>(__db) {
      @Override
      public String createQuery() {
        // Only id is used. An object whose id is still 0 deletes a row only if one is stored under
        // 0. The nullif in the FeatureDB insert never writes 0 there, since it turns a 0 into
        // NULL.
        return "DELETE FROM `FeatureDB` WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, FeatureDB value) {
        stmt.z(1, value.getId());
      }
    };
    this.__deletionAdapterOfVehicleModel = new b_2<VehicleModel>(__db) {
      @Override
      public String createQuery() {
        // As with FeatureDB, only the id is compared. An id of 0 matches no row written through
        // the nullif insert.
        return "DELETE FROM `VehicleDB` WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, VehicleModel value) {
        stmt.z(1, value.getVehicleModelId());
      }
    };
    this.__deletionAdapterOfUserModel = new b_2<UserModel>(__db) {
      @Override
      public String createQuery() {
        // Matches on ID alone; the other user fields do not affect which row is removed.
        return "DELETE FROM `UserDB` WHERE `ID` = ?";
      }

      @Override
      public void bind(f_2 stmt, UserModel value) {
        stmt.z(1, value.getId());
      }
    };
    this.__updateAdapterOfVCF_MasterDB = new b_2<VCF_MasterDB>(__db) {
      @Override
      public String createQuery() {
        // The id is set to itself and also used in the WHERE clause. Both values come from getId,
        // so this update cannot move a row to a different id. OR ABORT means a clash with another
        // row's unique value makes the whole statement fail.
        return "UPDATE OR ABORT `VCF_MasterDB` SET `id` = ?,`vc` = ?,`protoVer` = ?,`configVer` = ?,`vcf` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, VCF_MasterDB value) {
        if (value.getId() == null) {
          stmt.M(1);
        } else {
          stmt.z(1, value.getId());
        }
        if (value.getVc() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getVc());
        }
        if (value.getProtoVer() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getProtoVer());
        }
        if (value.getConfigVer() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getConfigVer());
        }
        if (value.getVcf() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getVcf());
        }
        // The sixth placeholder is the WHERE id, handled the same way as the first so both sides
        // agree.
        if (value.getId() == null) {
          stmt.M(6);
        } else {
          stmt.z(6, value.getId());
        }
      }
    };
    this.__updateAdapterOfFeatureDB = new b_2<FeatureDB>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FeatureDB` SET `id` = ?,`ftr_id` = ?,`ftr_nm` = ?,`ftr_desc` = ?,`ftr_config` = ?,`ftr_sts` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, FeatureDB value) {
        stmt.z(1, value.getId());
        if (value.getFeatureId() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getFeatureId());
        }
        if (value.getFeatureName() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getFeatureName());
        }
        if (value.getFeatureDescription() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getFeatureDescription());
        }
        if (value.getFeatureConfiguration() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getFeatureConfiguration());
        }
        if (value.getFeatureStatus() == null) {
          stmt.M(6);
        } else {
          stmt.z(6, value.getFeatureStatus());
        }
        stmt.z(7, value.getId());
      }
    };
    this.__updateAdapterOfVehicleModel = new b_2<VehicleModel>(__db) {
      @Override
      public String createQuery() {
        // 19 placeholders: the 18 insert columns in the same order, then the id again for WHERE.
        return "UPDATE OR ABORT `VehicleDB` SET `id` = ?,`Name` = ?,`launch_color` = ?,`veh_name_logo_url` = ?,`veh_side_view_img_url` = ?,`veh_half_side_view_img_url` = ?,`Variant` = ?,`VC` = ?,`FuelType` = ?,`default` = ?,`fuel_type_text` = ?,`isDeleted` = ?,`display_order` = ?,`countries` = ?,`VIN` = ?,`lastSyncTime` = ?,`connectedOrConfigured` = ?,`isSelected` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, VehicleModel value) {
        stmt.z(1, value.getVehicleModelId());
        if (value.getName() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getName());
        }
        if (value.getVehicle_launch_color() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getVehicle_launch_color());
        }
        if (value.getVehicle_name_logo_url() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getVehicle_name_logo_url());
        }
        if (value.getVehicle_side_view_url() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getVehicle_side_view_url());
        }
        if (value.getVehicle_half_side_view_url() == null) {
          stmt.M(6);
        } else {
          stmt.m(6, value.getVehicle_half_side_view_url());
        }
        if (value.getVariant() == null) {
          stmt.M(7);
        } else {
          stmt.m(7, value.getVariant());
        }
        if (value.getVC() == null) {
          stmt.M(8);
        } else {
          stmt.m(8, value.getVC());
        }
        if (value.getFuelType() == null) {
          stmt.M(9);
        } else {
          stmt.m(9, value.getFuelType());
        }
        if (value.getDefault_config() == null) {
          stmt.M(10);
        } else {
          stmt.z(10, value.getDefault_config());
        }
        if (value.getFuelTypeText() == null) {
          stmt.M(11);
        } else {
          stmt.m(11, value.getFuelTypeText());
        }
        stmt.z(12, value.getIsDeleted());
        stmt.z(13, value.getDisplayOrder());
        if (value.getCountriesListString() == null) {
          stmt.M(14);
        } else {
          stmt.m(14, value.getCountriesListString());
        }
        if (value.getVIN() == null) {
          stmt.M(15);
        } else {
          stmt.m(15, value.getVIN());
        }
        if (value.getLastSyncTime() == null) {
          stmt.M(16);
        } else {
          stmt.m(16, value.getLastSyncTime());
        }
        stmt.z(17, value.getConnectedOrConfigured());
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.z(18, _tmp);
        // Position 19 is the WHERE id.
        stmt.z(19, value.getVehicleModelId());
      }
    };
    this.__updateAdapterOfDisclaimerDetails = new b_2<DisclaimerDetails>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DisclaimerDB` SET `Id` = ?,`Name` = ?,`Version` = ?,`ReleaseDate` = ?,`ContentFilePath` = ?,`ContentDMFilePath` = ?,`Status` = ?,`DateTime` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(f_2 stmt, DisclaimerDetails value) {
        stmt.z(1, value.getId());
        if (value.getName() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getName());
        }
        if (value.getVersion() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getVersion());
        }
        if (value.getReleaseDate() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getReleaseDate());
        }
        if (value.getContentFilePath() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getContentFilePath());
        }
        if (value.getContentDMFilePath() == null) {
          stmt.M(6);
        } else {
          stmt.m(6, value.getContentDMFilePath());
        }
        stmt.z(7, value.getStatus());
        stmt.z(8, value.getDateTime());
        // Position 9 is the WHERE Id.
        stmt.z(9, value.getId());
      }
    };
    this.__updateAdapterOfUserModel = new b_2<UserModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `UserDB` SET `ID` = ?,`name` = ?,`email` = ?,`profile_img_url` = ?,`Token` = ?,`OAuthType` = ?,`SocialId` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(f_2 stmt, UserModel value) {
        stmt.z(1, value.getId());
        if (value.getFirstName() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getFirstName());
        }
        if (value.getEmail() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getEmail());
        }
        if (value.getProfileImagePath() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getProfileImagePath());
        }
        if (value.getToken() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getToken());
        }
        if (value.getOAuthType() == null) {
          stmt.M(6);
        } else {
          stmt.m(6, value.getOAuthType());
        }
        if (value.getSocialId() == null) {
          stmt.M(7);
        } else {
          stmt.m(7, value.getSocialId());
        }
        // Position 8 is the WHERE ID.
        stmt.z(8, value.getId());
      }
    };
    this.__updateAdapterOfDaydreamDB = new b_2<DaydreamDB>(__db) {
      @Override
      public String createQuery() {
        // id has the same null check as in the DaydreamDB insert, on both the SET and the WHERE
        // side.
        return "UPDATE OR ABORT `DaydreamDB` SET `id` = ?,`image_name` = ?,`filepath` = ?,`datetime` = ?,`syncdatetime` = ?,`is_sync` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, DaydreamDB value) {
        if (value.getId() == null) {
          stmt.M(1);
        } else {
          stmt.z(1, value.getId());
        }
        if (value.getImage_name() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getImage_name());
        }
        if (value.getFilepath() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getFilepath());
        }
        if (value.getDatetime() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getDatetime());
        }
        if (value.getSyncDateTime() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getSyncDateTime());
        }
        stmt.z(6, value.getIsSync());
        if (value.getId() == null) {
          stmt.M(7);
        } else {
          stmt.z(7, value.getId());
        }
      }
    };
    this.__updateAdapterOfStartupImagesModel = new b_2<StartupImagesModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `StartupDB` SET `id` = ?,`image_name` = ?,`filepath` = ?,`datetime` = ?,`syncdatetime` = ?,`is_sync` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, StartupImagesModel value) {
        stmt.z(1, value.getId());
        if (value.getImageName() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getImageName());
        }
        if (value.getFilepath() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getFilepath());
        }
        if (value.getDatetime() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getDatetime());
        }
        if (value.getSyncDateTime() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getSyncDateTime());
        }
        stmt.z(6, value.getIsSync());
        stmt.z(7, value.getId());
      }
    };
    this.__updateAdapterOfScheduleDB = new b_2<ScheduleDB>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ScheduleDB` SET `id` = ?,`scheduleName` = ?,`active` = ?,`BTState` = ?,`days` = ?,`scheduleStartTime` = ?,`scheduleStopTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, ScheduleDB value) {
        stmt.z(1, value.getId());
        if (value.getScheduleName() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getScheduleName());
        }
        if (value.getActive() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getActive());
        }
        if (value.getBTState() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getBTState());
        }
        if (value.getDays() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getDays());
        }
        if (value.getScheduleStartTime() == null) {
          stmt.M(6);
        } else {
          stmt.m(6, value.getScheduleStartTime());
        }
        if (value.getScheduleStopTime() == null) {
          stmt.M(7);
        } else {
          stmt.m(7, value.getScheduleStopTime());
        }
        stmt.z(8, value.getId());
      }
    };
    this.__updateAdapterOfW3WAddressModel = new b_2<W3WAddressModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE on an update works differently from the OR ABORT updates above. If the new
        // values clash with another row's primary key or unique constraint, SQLite deletes that
        // other row and lets this update go through. The two Mihup updates below follow the same
        // rule.
        return "UPDATE OR REPLACE `W3WADDRESSDB` SET `_id` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`name` = ?,`nearestPlace` = ?,`countryCode` = ?,`isFavorite` = ?,`userid` = ?,`timestamp` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(f_2 stmt, W3WAddressModel value) {
        stmt.z(1, value.get_id());
        if (value.getW3wAddress() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getW3wAddress());
        }
        stmt.s(3, value.getLatitude());
        stmt.s(4, value.getLongitude());
        if (value.getFavoriteName() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getFavoriteName());
        }
        if (value.getNearestPlace() == null) {
          stmt.M(6);
        } else {
          stmt.m(6, value.getNearestPlace());
        }
        if (value.getCountryCode() == null) {
          stmt.M(7);
        } else {
          stmt.m(7, value.getCountryCode());
        }
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.z(8, _tmp);
        stmt.z(9, value.getUserId());
        stmt.z(10, value.getTimeStamp());
        // Position 11 is the WHERE _id.
        stmt.z(11, value.get_id());
      }
    };
    this.__updateAdapterOfMihupLangUpdateDB = new b_2<MihupLangUpdateDB>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `MihupLangUpdateDB` SET `id` = ?,`filePath` = ?,`languageName` = ?,`langPack` = ?,`modelVersion` = ?,`status` = ?,`metadata` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, MihupLangUpdateDB value) {
        stmt.z(1, value.getId());
        if (value.getFilePath() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getFilePath());
        }
        if (value.getLanguageName() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getLanguageName());
        }
        if (value.getLangPack() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getLangPack());
        }
        if (value.getModelVersion() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getModelVersion());
        }
        stmt.z(6, value.getStatus());
        if (value.getMetadata() == null) {
          stmt.M(7);
        } else {
          stmt.m(7, value.getMetadata());
        }
        // Position 8 is the WHERE id. The Mihup model update below uses the same layout.
        stmt.z(8, value.getId());
      }
    };
    this.__updateAdapterOfMihupModelUpdateDB = new b_2<MihupModelUpdateDB>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `MihupModelUpdateDB` SET `id` = ?,`filePath` = ?,`languageName` = ?,`langPack` = ?,`modelVersion` = ?,`status` = ?,`metadata` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, MihupModelUpdateDB value) {
        stmt.z(1, value.getId());
        if (value.getFilePath() == null) {
          stmt.M(2);
        } else {
          stmt.m(2, value.getFilePath());
        }
        if (value.getLanguageName() == null) {
          stmt.M(3);
        } else {
          stmt.m(3, value.getLanguageName());
        }
        if (value.getLangPack() == null) {
          stmt.M(4);
        } else {
          stmt.m(4, value.getLangPack());
        }
        if (value.getModelVersion() == null) {
          stmt.M(5);
        } else {
          stmt.m(5, value.getModelVersion());
        }
        stmt.z(6, value.getStatus());
        if (value.getMetadata() == null) {
          stmt.M(7);
        } else {
          stmt.m(7, value.getMetadata());
        }
        stmt.z(8, value.getId());
      }
    };
    this.__preparedStmtOfUpdateSyncStatus = new p_2(__db) {
      @Override
      public String createQuery() {
        // Matches on UniqueId, TripName and TripDate together, and updates every row that matches
        // all three. A row holding NULL in any of the three never matches, because = against NULL
        // is not true in SQL. The Trips insert stores isSync as 1 or 0, so the new value should be
        // one of those.
        final String _query = "UPDATE Trips SET isSync=? WHERE UniqueId = ? AND TripName= ? AND TripDate= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTrips = new p_2(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this empties the whole Trips table. The other statements without
        // WHERE do the same to their tables.
        final String _query = "DELETE FROM Trips";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVehicles = new p_2(__db) {
      @Override
      public String createQuery() {
        // Lower-case vehicledb reaches the VehicleDB table because SQLite ignores case in table
        // names. With no WHERE clause, every vehicle row is removed.
        final String _query = "DELETE FROM vehicledb";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVehicleByVC = new p_2(__db) {
      @Override
      public String createQuery() {
        // Removes every vehicle with that VC, which may be several rows. A NULL parameter removes
        // none.
        final String _query = "DELETE FROM vehicledb WHERE VC= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeatureTable = new p_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FeatureDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserVehicleTable = new p_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserVehicleDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserTable = new p_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDayDreamTable = new p_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DaydreamDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDayDreamImageByName = new p_2(__db) {
      @Override
      public String createQuery() {
        // Removes every Daydream row with that image name, which can be more than one. The
        // StartupDB statement below works the same way.
        final String _query = "DELETE FROM DaydreamDB WHERE image_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStartupImageByName = new p_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StartupDB WHERE image_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStartupTable = new p_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StartupDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContactTable = new p_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contactDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTPATable = new p_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TPADB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeedback = new p_2(__db) {
      @Override
      public String createQuery() {
        // id here and ID in the FeedbackDB insert name the same column, since SQLite column names
        // ignore case.
        final String _query = "DELETE FROM FeedbackDB WHERE id =? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeedbackTable = new p_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FeedbackDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScheduleOnId = new p_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ScheduleDB WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSchedules = new p_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ScheduleDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteW3WTable = new p_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM W3WADDRESSDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteW3WAddress = new p_2(__db) {
      @Override
      public String createQuery() {
        // Removes a single saved location by its key. A NULL parameter matches nothing.
        final String _query = "DELETE FROM W3WADDRESSDB WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateW3WLocationTimeStamp = new p_2(__db) {
      @Override
      public String createQuery() {
        // Matches on address rather than _id, so every saved location with that address gets the
        // new timestamp. Rows whose address is NULL are never touched.
        final String _query = "UPDATE W3WADDRESSDB set timestamp = ? WHERE address = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMihupLangUpdateData = new p_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MihupLangUpdateDB WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMihupLangUpdateData = new p_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MihupLangUpdateDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMihupLangUpdateDataExceptStatus = new p_2(__db) {
      @Override
      public String createQuery() {
        // Deletes every row whose status differs from the parameter and keeps the rows equal to
        // it. Rows with a NULL status are kept as well, since NULL != x is not true. A NULL
        // parameter therefore deletes nothing.
        final String _query = "DELETE FROM MihupLangUpdateDB WHERE status != ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMihupModelUpdateData = new p_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MihupModelUpdateDB WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMihupModelUpdateData = new p_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MihupModelUpdateDB";
        return _query;
      }
    };
  }

}
