package com.misavex.connectnextappone.utils.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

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

/**
 * Room DAO implementation: holds the database handle together with the entity
 * insertion, deletion and update adapters and the shared prepared statements.
 */
public final class DPDao_Impl implements DPDao {
  /**
   * The database every adapter and shared statement below is bound to. Statements compiled here
   * are valid only for this handle.
   */
  private final RoomDatabase __db;

  /**
   * Each insertion adapter compiles one INSERT for its entity type and binds each entity's fields
   * to it, so one adapter serves every insert of that type.
   */
  private final EntityInsertionAdapter<Trips> __insertionAdapterOfTrips;

  private final EntityInsertionAdapter<VCF> __insertionAdapterOfVCF;

  private final EntityInsertionAdapter<DpConfig> __insertionAdapterOfDpConfig;

  private final EntityInsertionAdapter<VehicleModel> __insertionAdapterOfVehicleModel;

  private final EntityInsertionAdapter<TPAUpdatedModel> __insertionAdapterOfTPAUpdatedModel;

  private final EntityInsertionAdapter<FeatureDB> __insertionAdapterOfFeatureDB;

  private final EntityInsertionAdapter<PromotionsDB> __insertionAdapterOfPromotionsDB;

  private final EntityInsertionAdapter<ThoughtDB> __insertionAdapterOfThoughtDB;

  private final EntityInsertionAdapter<DoYouKnowDB> __insertionAdapterOfDoYouKnowDB;

  private final EntityInsertionAdapter<DisclaimerDetails> __insertionAdapterOfDisclaimerDetails;

  private final EntityInsertionAdapter<UserModel> __insertionAdapterOfUserModel;

  private final EntityInsertionAdapter<VCF_MasterDB> __insertionAdapterOfVCF_MasterDB;

  /**
   * This is a second insertion adapter for VCF_MasterDB. Room creates a separate adapter for each
   * conflict strategy used with one entity, so the two differ in how an existing row with the same
   * key is handled and are not interchangeable.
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
   * Deletion adapters match rows by the entity's primary key only, and other field values are
   * ignored. A key with no matching row deletes nothing and raises no error.
   */
  private final EntityDeletionOrUpdateAdapter<VCF_MasterDB> __deletionAdapterOfVCF_MasterDB;

  private final EntityDeletionOrUpdateAdapter<FeatureDB> __deletionAdapterOfFeatureDB;

  private final EntityDeletionOrUpdateAdapter<VehicleModel> __deletionAdapterOfVehicleModel;

  private final EntityDeletionOrUpdateAdapter<UserModel> __deletionAdapterOfUserModel;

  /**
   * Update adapters also find the row by primary key and overwrite its other columns. An entity
   * whose key is not stored changes zero rows.
   */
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

  /**
   * Each shared statement caches one compiled query for reuse. A caller must acquire it, bind,
   * execute and then release it. If the release is skipped, the cached copy stays marked in use,
   * so every later call compiles a fresh statement instead.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTrips;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVehicles;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVehicleByVC;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFeatureTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserVehicleTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDayDreamTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDayDreamImageByName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStartupImageByName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStartupTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteContactTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTPATable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedback;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedbackTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteScheduleOnId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSchedules;

  private final SharedSQLiteStatement __preparedStmtOfDeleteW3WTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteW3WAddress;

  private final SharedSQLiteStatement __preparedStmtOfUpdateW3WLocationTimeStamp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMihupLangUpdateData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMihupLangUpdateData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMihupLangUpdateDataExceptStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMihupModelUpdateData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMihupModelUpdateData;
}
