/*
 * Declares the Room data access methods for the database DPDatabase builds, grouped by table;
 * Room's annotation processor checks each query's SQL against the entity classes at compile time
 * and generates the implementation. Callers reach it through
 * DPDatabase.getDatabase(context).dpDao(), and because that database allows main-thread queries,
 * each method runs synchronously on the calling thread. REPLACE inserts delete any row clashing on
 * a primary key or unique constraint before inserting, @Update and @Delete find rows by the
 * entity's primary key, and single-object queries return the first matching row or null.
 */
package com.misavex.connectnextappone.utils.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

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

import java.util.List;

@Dao
public interface DPDao {

    //region User
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserModel(UserModel user);

    /**
     * Changes only the row whose primary key equals the model's; nothing happens if no such row
     * exists.
     */
    @Update
    void updateUserModel(UserModel user);

    /**
     * Removes the row with the model's primary key; the other fields of the model are not
     * compared.
     */
    @Delete
    void deleteUserModel(UserModel userModel);

    /**
     * Returns one model even if several users have OAuthType above zero: Room maps the first row
     * the query yields, and null if none do.
     */
    @Query("Select * from UserDB where OAuthType>0")
    UserModel getAllUserModels();

    /**
     * Empties UserDB but keeps the table, returning how many rows were removed.
     */
    @Query("Delete from UserDB")
    int deleteUserTable();

    /**
     * Null when no user has that ID.
     */
    @Query("Select * from UserDB where ID= :userId")
    UserModel getUserDetailsUsingID(String userId);
    //endregion

    //region Vehicle
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertVehicle(VehicleModel vehicle);

    @Update
    void updateVehicle(VehicleModel vehicle);

    /**
     * Deletes by the vehicle's primary key only, so a model with matching VC but a different key
     * removes nothing.
     */
    @Delete
    void deleteUserVehicle(VehicleModel vehicle);

    /**
     * Returns the number of vehicles removed; deleteVehicles runs the same statement without a
     * count.
     */
    @Query("Delete from VehicleDB")
    int deleteUserVehicleTable();

    /**
     * Highest display_order first, the reverse of getAllDistinctVehicleNames, which sorts
     * ascending.
     */
    @Query("Select * from VehicleDB ORDER BY display_order DESC")
    List<VehicleModel> getAllVehicle();

    /**
     * Several rows can share a Name, one per Variant, so this returns only the first row the query
     * yields.
     */
    @Query("Select  * from VehicleDB where Name= :name")
    VehicleModel getVehiclesOnName(String name);

    /**
     * First vehicle with that VC, or null.
     */
    @Query("Select  * from VehicleDB where VC= :vc")
    VehicleModel getVehicleOnVC(String vc);

    @Query("Select DISTINCT(Name) from VehicleDB ORDER BY display_order ASC")
    List<String> getAllDistinctVehicleNames();

    /**
     * Groups rows by createdDateTime and keeps the row with the largest id from each group, so
     * vehicles sharing one createdDateTime collapse to a single entry.
     */
    @Query("Select * from VehicleDB WHERE id IN (Select MAX(id) from VehicleDB GROUP BY(createdDateTime) ORDER BY createdDateTime DESC)")
    List<VehicleModel> getAllDistinctVehicles();


    /**
     * Each variant of the given Name once; an empty list when the name is not stored.
     */
    @Query("Select DISTINCT(Variant) from VehicleDB WHERE Name= :name")
    List<String> getAllDistinctVehicleVariants(String name);


    /**
     * Both Name and Variant must match; null when that pair is absent.
     */
    @Query("Select * from VehicleDB where Name= :name and Variant= :variant")
    VehicleModel getVehicleFromDbOnNameAndVariant(String name, String variant);

    @Query("Delete from VehicleDB")
    void deleteVehicles();

    /**
     * Removes every row with this VC and does nothing when none match.
     */
    @Query("Delete from VehicleDB where VC= :vc")
    void deleteVehicleByVC(String vc);
    //endregion

    //region TPA
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTPA(TPAUpdatedModel tpa);

    /**
     * Empties TPADB and returns the number of rows removed.
     */
    @Query("Delete from TPADB")
    int deleteTPATable();

    @Query("Select * from TPADB")
    List<TPAUpdatedModel> getAllTPA();
    //endregion

    //region Feedback
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertFeedbackModel(FeedbackModel feedback);

    @Query("Select * from FeedbackDB")
    List<FeedbackModel> getAllFeedback();

    /**
     * Marks the trips matching UniqueId, TripName and TripDate together as synced or not. Returns
     * the number of rows changed. The boolean is bound as 1 or 0.
     */
    @Query("UPDATE Trips SET isSync=:isSynced WHERE UniqueId = :uniqueId AND TripName= :tripName AND TripDate= :tripDate")
    int updateSyncStatus(String uniqueId, String tripName, String tripDate, boolean isSynced);

    /**
     * Empties FeedbackDB and returns how many rows were removed.
     */
    @Query("Delete from FeedbackDB")
    int deleteFeedbackTable();

    /**
     * Returns the number of rows removed, 0 when no feedback has that ID.
     */
    @Query("Delete from FeedbackDB where ID= :uid")
    int deleteFeedback(int uid);
    //endregion

    //region DisClaimers
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDisclaimerDetails(DisclaimerDetails disclaimerDetails);

    /**
     * Overwrites the stored disclaimer whose primary key matches, writing every column from the
     * model.
     */
    @Update
    void updateDisclaimer(DisclaimerDetails disclaimerDetails);

    /**
     * Looks up by Name and Version together; null when that pair is not stored.
     */
    @Query("select * from DisclaimerDB where Name= :name AND Version= :version")
    DisclaimerDetails getDisclaimersOnNameAndVersion(String name, String version);


    //endregion

    //region Daydream
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDayDreamImages(DaydreamDB daydreamDB);

    @Update
    void updateDayDreamImages(DaydreamDB daydreamDB);

    /**
     * Deletes every row carrying that image_name, so duplicates of one name all go.
     */
    @Query("DELETE FROM DaydreamDB WHERE image_name = :imageName")
    void deleteDayDreamImageByName(String imageName);

    /**
     * First row with that image name, or null; callers can use null to decide between insert and
     * update.
     */
    @Query("select * from DaydreamDB where image_name= :image_name")
    DaydreamDB getDayDreamImagesOnImagename(String image_name);

    /**
     * Fetches by id; null when absent.
     */
    @Query("select * from DaydreamDB where id= :id")
    DaydreamDB getDayDreamIsSync(int id);

    @Query("select * from DaydreamDB")
    List<DaydreamDB> getAllDayDreamImagesModel();

    /**
     * Empties DaydreamDB and returns the number of rows removed.
     */
    @Query("Delete from DaydreamDB")
    int deleteDayDreamTable();

    //endregion

    //region StartUpImages
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertStartupImages(StartupImagesModel startupImagesModel);

    @Query("select * from StartupDB")
    List<StartupImagesModel> getAllStartupImagesModel();

    /**
     * Deletes every startup image row with that name.
     */
    @Query("DELETE FROM StartupDB WHERE image_name = :imageName")
    void deleteStartupImageByName(String imageName);

    /**
     * First row with that image name, or null.
     */
    @Query("select * from StartupDB where image_name= :image_name")
    StartupImagesModel getStartUpImagesOnImagename(String image_name);

    @Update
    void updateStartUpImages(StartupImagesModel startupImagesModel);

    @Query("Delete from StartupDB")
    int deleteStartupTable();
    //endregion

    //region FeatureDB
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFeatures(FeatureDB featureDB);

    /**
     * SQLite ignores case in table names, so featuredb reads FeatureDB. getFeatureOnFeatureId runs
     * the identical query.
     */
    @Query("select * from featuredb WHERE ftr_id= :featureId")
    FeatureDB CheckFeatureIsPresentOrNot(String featureId);

    @Update
    void updateFeature(FeatureDB featureDB);

    /**
     * Removes the feature by its primary key, not by ftr_id.
     */
    @Delete
    void deleteFeature_db(FeatureDB featureDB);

    @Query("Select * from featuredb WHERE ftr_id= :featureId")
    FeatureDB getFeatureOnFeatureId(String featureId);

    @Query("Delete from FeatureDB")
    int deleteFeatureTable();

    /**
     * Every stored feature, in no guaranteed order since the query has no ORDER BY.
     */
    @Query("Select * from FeatureDB")
    List<FeatureDB> getAllFeatures();
    //endregion

    //region ScheduleDB
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertScheduleDb(ScheduleDB scheduleDB);

    /**
     * Returns 1 if a row with the schedule's primary key was changed, otherwise 0.
     */
    @Update
    int updateScheduleDb(ScheduleDB scheduleDB);

    /**
     * Returns the number of schedules deleted, 0 when the id is unknown.
     */
    @Query("Delete from ScheduleDB where id = :id")
    int deleteScheduleOnId(int id);

    /**
     * ScheduleDb and ScheduleDB name the same table because SQLite ignores case in identifiers.
     */
    @Query("Delete from ScheduleDb")
    int deleteAllSchedules();

    @Query("select * from ScheduleDb")
    List<ScheduleDB> getAllSchedule();

    @Query("select * from ScheduleDb WHERE id= :id")
    ScheduleDB getScheduleOnId(int id);
    //endregion

    //region Trips
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTrips(List<Trips> tripsList);

    @Query("delete from Trips")
    void deleteTrips();

    /**
     * Room binds the boolean as 1 or 0; returns the first matching trip or null.
     */
    @Query("select * from Trips where isActive = :isActive AND sessionId =:sessionId")
    Trips getTrip(boolean isActive, String sessionId);

    /**
     * The subquery finds the largest sessionId among this vc's trips, and the outer filter matches
     * on sessionId alone, so trips of another vc sharing that sessionId are returned too.
     */
    @Query("select * from Trips WHERE sessionId = (SELECT Max(sessionId) FROM Trips WHERE vc=:vc)")
    List<Trips> getLastSession(String vc);

    /**
     * Only trips with type 4 and the given vc, name and variant count toward the maximum. When
     * none exist the subquery yields NULL, nothing matches, and null is returned.
     */
    @Query("select sessionId  from Trips WHERE sessionId = (SELECT Max(sessionId) FROM Trips WHERE vc=:vc AND name = :name AND variant = :variant AND type = 4)")
    String getLastSessionId(String vc, String name, String variant);

    @Query("select * from Trips")
    List<Trips> getTrips();
    //endregion

    //region MasterVCFDb
    @Query("select Count(*) from VCF_MasterDB")
    long userVehicleCount();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertVCFMaster(VCF_MasterDB vcf);

    /**
     * Performs the same REPLACE insert as insertVCFMaster and returns the rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertVCFMasterSingle(VCF_MasterDB vcf);

    @Query("SELECT * from VCF_MasterDB")
    List<VCF_MasterDB> getVCFMaster();

    /**
     * First master row for that vc, or null.
     */
    @Query("SELECT * FROM VCF_MasterDB WHERE vc= :vc")
    VCF_MasterDB getVCFMasterOnVC(String vc);

    /**
     * Reads just the vcf column of the first row for that vc, or null.
     */
    @Query("SELECT vcf FROM VCF_MasterDB WHERE vc = :vc")
    String getVCFFromVc(String vc);

    @Delete
    void deleteVCF_Master_db(VCF_MasterDB vcfMasterDB);

    /**
     * Returns 1 when the row with the model's primary key was rewritten, otherwise 0.
     */
    @Update
    int updateVCFdb(VCF_MasterDB vcf_masterDB);
    //endregion

    //region VCFDb
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertVCF(VCF vcf);

    /**
     * Room writes the whole list in one transaction, so a failure part way stores none of it; the
     * returned rowids follow the list's order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertVCFList(List<VCF> vcfList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertVCFSingle(VCF vcf);

    /**
     * First VCF row for that vc, or null.
     */
    @Query("SELECT * FROM VCF WHERE vc= :vc")
    VCF getVCF(String vc);

    /**
     * Returns the row count of VCF; 0 means the table is empty.
     */
    @Query("SELECT COUNT(*) FROM vcf")
    int isVCFEmpty();

    //endregion

    //region DpConfig
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long[] insertConfigList(List<DpConfig> configList);

    /**
     * Counts DpConfig rows, one per vc since vc is its key; 0 means the table is empty.
     */
    @Query("SELECT COUNT(*) FROM dpconfig")
    int isDpConfigEmpty();
    //endregion

    //region Promotion
    @Query("Select * from PromotionsDB")
    List<PromotionsDB> getAllPromotions();

    /**
     * REPLACE lets a promotion with an already stored primary key overwrite that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPromotions(PromotionsDB promotionsDB);

    /**
     * Empties PromotionsDB and returns the number of rows removed.
     */
    @Query("Delete from PromotionsDB")
    int deletePromotionsTable();
    //endregion

    //region DoYouKnows
    @Query("Select * from DoYouKnowDB")
    List<DoYouKnowDB> getAllDoYouKnows();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDoYouKnow(DoYouKnowDB doYouKnowDB);
    //endregion

    //region ThoughtDB

    @Query("Select * from ThoughtDB")
    List<ThoughtDB> getAllThoughts();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertThoughts(ThoughtDB thoughtDB);
    //endregion

    //region contactDB
    @Query("Delete from contactDB")
    int deleteContactTable();

    //endregion

    //region W3W
    @Query("Select * from W3WADDRESSDB where userid =:userId ORDER BY _id DESC LIMIT 5")
    List<W3WAddressModel> getRecentW3WAddressList(int userId);

    /**
     * Replaces any stored row clashing on the key or a unique column and returns the rowid of the
     * row written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertW3WAddress(W3WAddressModel w3WAddress);

    /**
     * Selects one user's favorites or non-favorites by passing isFavorite as 1 or 0, sorted by
     * favName; the overload below does the same across all users.
     */
    @Query("Select * from W3WADDRESSDB WHERE isFavorite = :isFavorite and userid =:userId ORDER BY favName")
    List<W3WAddressModel> getW3WAddressListBasedOnFavoriteStatus(int isFavorite, int userId);

    @Query("Select * from W3WADDRESSDB WHERE isFavorite = :isFavorite ORDER BY favName")
    List<W3WAddressModel> getW3WAddressListBasedOnFavoriteStatus(int isFavorite);

    /**
     * Same query as isW3WFavNameAlreadyPresent; returns the first row with that favName or null.
     */
    @Query("Select * from W3WADDRESSDB WHERE favName =:favName")
    W3WAddressModel getW3WAddressBasedOnFavName(String favName);

    /**
     * Matches favName containing searchText anywhere, so 'ome' matches 'Home'. SQLite LIKE ignores
     * ASCII case, and a % or _ typed in searchText acts as a wildcard.
     */
    @Query("Select * from W3WADDRESSDB WHERE favName LIKE '%' || :searchText || '%' and isFavorite=1 ORDER BY favName")
    List<W3WAddressModel> getFavoriteLocationSearchResults(String searchText);


    @Update
    int updateW3WLocationFavStatus(W3WAddressModel w3WAddress);

    @Update
    int updateW3WLocationName(W3WAddressModel w3WAddress);


    /**
     * Empties W3WADDRESSDB for every user and returns the number of rows removed.
     */
    @Query("Delete from W3WADDRESSDB")
    int deleteW3WTable();

    /**
     * Only favName is selected, so the returned model has that field set and the rest at their
     * defaults; null when no row has the address.
     */
    @Query("Select favName from W3WADDRESSDB WHERE address =:address")
    W3WAddressModel getW3WFavNameOnAddress(String address);


    /**
     * Returns how many rows had that address; timestamp is bound as an int.
     */
    @Query("Update W3WADDRESSDB set timestamp = :timestamp  where address =:address")
    int updateW3WLocationTimeStamp(String address, int timestamp);

    @Query("Select * from W3WADDRESSDB WHERE favName =:favName")
    W3WAddressModel isW3WFavNameAlreadyPresent(String favName);

    /**
     * Deletes by _id and does nothing when the id is unknown.
     */
    @Query("DELETE FROM W3WADDRESSDB WHERE _id =:id")
    void deleteW3WAddress(int id);

    /**
     * Returns the row with that address whatever its isFavorite value, or null.
     */
    @Query("Select * from W3WADDRESSDB WHERE address =:address")
    W3WAddressModel isW3WAddressAlreadyFavorite(String address);
    //endregion

    //region Mihup Language update
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertMihupLangUpdateData(MihupLangUpdateDB mihupLangUpdateDB);

    /**
     * Returns 1 when the row with the model's primary key was rewritten, otherwise 0.
     */
    @Update
    int updateMihupLangUpdateData(MihupLangUpdateDB mihupLangUpdateDB);

    /**
     * All rows whose status equals the given value; an empty list when none do.
     */
    @Query("SELECT * FROM MihupLangUpdateDB WHERE status = :status")
    List<MihupLangUpdateDB> getLangUpdateDataByStatus(int status);

    @Query("SELECT * FROM MihupLangUpdateDB WHERE dbId = :dbId")
    MihupLangUpdateDB getLangUpdateDataById(int dbId);

    @Query("SELECT * FROM MihupLangUpdateDB")
    List<MihupLangUpdateDB> getAllLangUpdateData();

    /**
     * Returns the number of rows removed, 0 when dbId is unknown.
     */
    @Query("DELETE FROM MihupLangUpdateDB WHERE dbId = :dbId")
    int deleteMihupLangUpdateData(int dbId);

    @Query("DELETE FROM MihupLangUpdateDB")
    void deleteAllMihupLangUpdateData();

    /**
     * Rows whose status is NULL are kept as well, because status != value is not true for NULL in
     * SQL.
     */
    @Query("DELETE FROM MihupLangUpdateDB WHERE status != :status")
    void deleteAllMihupLangUpdateDataExceptStatus(int status);
    //endregion

    //region Mihup Model update
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertMihupModelUpdateData(MihupModelUpdateDB mihupModelUpdateDB);

    /**
     * Returns 1 when the row with the model's primary key was rewritten, otherwise 0.
     */
    @Update
    int updateMihupModelUpdateData(MihupModelUpdateDB mihupModelUpdateDB);

    /**
     * All model update rows with the given status; an empty list when none match.
     */
    @Query("SELECT * FROM MihupModelUpdateDB WHERE status = :status")
    List<MihupModelUpdateDB> getModelUpdateDataByStatus(int status);

    @Query("SELECT * FROM MihupModelUpdateDB WHERE dbId = :dbId")
    MihupModelUpdateDB getModelUpdateDataById(int dbId);

    @Query("SELECT * FROM MihupModelUpdateDB")
    List<MihupModelUpdateDB> getAllModelUpdateData();

    /**
     * Returns the number of rows removed, 0 when dbId is unknown.
     */
    @Query("DELETE FROM MihupModelUpdateDB WHERE dbId = :dbId")
    int deleteMihupModelUpdateData(int dbId);

    /**
     * Empties MihupModelUpdateDB without reporting a count.
     */
    @Query("DELETE FROM MihupModelUpdateDB")
    void deleteAllMihupModelUpdateData();
    //endregion

    // region Lattice
    @Query("SELECT MAX(proto_str)  FROM TPADB WHERE ApplicableCountry!='' ")
    String getMaxProtocolVersion(); // highest protocol version among the stored TPA entries

    //endregion
}
