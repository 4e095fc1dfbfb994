package com.misavex.connectnextappone.business.connectnext;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.connectnext.models.FeatureModel;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import java.util.ArrayList;
import java.util.List;

/**
 * This is business logic class for the methods that takes care of feature details
 */

public class FeatureManager {

    public static final String TAG = "FeatureManager";
    private static DPDao dpDao;
    private static ArrayList<FeatureDB> mFeatureListModel = new ArrayList<>();

    /**
     * dpDao is static, so each new instance reassigns it for every static method.
     */
    public FeatureManager() {
        LogUtil.d("########", "In Constructor of FeatureManager");
        dpDao = DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao();
    }

    /**
     * Retrieve feature configuration of the feature using feature id
     *
     * @param featureId {@link String}
     * @return {@link String}
     */
    public static String getFeatureConfigFromDB(String featureId) {
        if (dpDao == null) {
            LogUtil.d("########", "In IF of getFeatureConfigFromDB");
            dpDao = DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao();
        }
        FeatureModel featureModel = null;
        String featureConfig = null;
        // Returns null when no feature has this id.
        featureModel = dpDao.getFeatureOnFeatureId(featureId);
        if (featureModel != null) {
            featureConfig = featureModel.getFeatureConfiguration();
        }
        return featureConfig;
    }

    /**
     * Retrieve list of features from database
     *
     * @return {@link ArrayList}
     */
    private static ArrayList<FeatureDB> getFeatureListFromDB() {
        if (dpDao == null) {
            LogUtil.d("########", "In IF of getFeatureListFromDB");
            dpDao = DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao();
        }
        return (ArrayList<FeatureDB>) dpDao.getAllFeatures();
    }

    /**
     * Method to retrieve only feature list
     *
     * @return {@link ArrayList}
     */
    public static ArrayList<FeatureDB> getFeatureListFromModel() {
        // Fills the cache lazily. If the table is empty, the database is read on every call.
        if (mFeatureListModel.isEmpty()) {
            setFeatureListModel();
        }
        // Returns the cached list itself, so callers share it and can change it.
        return mFeatureListModel;
    }

    /**
     * Method to retrieve the feature list from Database
     *
     * @return {@link ArrayList}
     */
    public static ArrayList<FeatureDB> getPersonalizationFeatureListFromDB() {
        // Needs dpDao already set; this method does not initialise it.
        ArrayList<FeatureDB> personalizationFeatureListFromDB = (ArrayList<FeatureDB>) dpDao.getAllFeatures();
        return personalizationFeatureListFromDB;
    }

    /**
     * Method to replace the feature details in database
     *
     * @param featureDBAOS {@link List}
     * @return boolean
     */
    public static boolean insertUpdateFeatureListToDB(List<FeatureDB> featureDBAOS) {

        LogUtil.d("########", "In insertUpdateFeatureListToDB");
        if (dpDao == null) {
            LogUtil.d("########", "In IF of insertUpdateFeatureListToDB");
            dpDao = DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao();
        }
        // Replaces the whole table: delete first, then insert each entry. An empty list leaves the
        // table empty.
        dpDao.deleteFeatureTable();
        for (FeatureDB featureDBAO : featureDBAOS) {
            LogUtil.d("########", "In insertUpdateFeatureListToDB");
            dpDao.insertFeatures(featureDBAO);
        }
        // Refreshes the cache so that getFeatureListFromModel reflects the new rows.
        setFeatureListModel();
        return true;

    }

    /**
     * Loads the feature list from the database into the cached list
     */
    public static void setFeatureListModel() {
        // Replaces the cached reference; lists returned earlier keep their old contents.
        mFeatureListModel = getFeatureListFromDB();
    }

    /**
     * Updates each feature already in the database, inserts the others
     *
     * @param doAOs {@link List}
     * @return boolean
     */
    public static boolean updateFeatureListToDB(List<FeatureDB> doAOs) {
        // Needs dpDao already set. Rows not in the list are kept, and the cache is not refreshed.
        for (FeatureDB databaseModel : doAOs) {
            if (dpDao.getFeatureOnFeatureId(databaseModel.getFeatureId()) != null) {
                dpDao.updateFeature(databaseModel);
            } else {
                dpDao.insertFeatures(databaseModel);
            }
        }
        // Always true; no DAO result is checked.
        return true;
    }

}
