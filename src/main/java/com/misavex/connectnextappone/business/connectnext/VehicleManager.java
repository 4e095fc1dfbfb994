/*
 * Keeps the app's vehicle data in step with the server and with a local database reached through
 * one DAO. Network methods build a small parameter map and the OAuth token, then enqueue a
 * Retrofit call whose result is handed to a WebServiceCallBack; they do not store anything
 * themselves. Storage methods read and write vehicles, promotions, tips, thoughts, TPA entries and
 * VCF master rows, and several have Observable wrappers that run the work only on subscription.
 * configureVehicleVCFDetails turns a stored VCF JSON into features, TPA rows and preference
 * entries. updateCNVehicleInfoModel builds a snapshot of the vehicle from cached dashboard values,
 * can upload it, and stores it through CNVCFManager. Static members share the dpDao set by the
 * first getInstance call, so getInstance must run before any of them.
 */
package com.misavex.connectnextappone.business.connectnext;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.misavex.connectnext.framework.Framework;
import com.misavex.connectnext.oauth.CNVCFManager;
import com.misavex.connectnext.oauth.model.CNVehicleInfoModel;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.callbacks.WebServiceCallBack;
import com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService.AppAPIClient;
import com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService.UserApiService;
import com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService.VehicleApiService;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceRequest;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceResponseCode;
import com.misavex.connectnextappone.business.connectnext.models.CheckCnfModel;
import com.misavex.connectnextappone.business.connectnext.models.ConfigurationModel;
import com.misavex.connectnextappone.business.connectnext.models.DownloadConfigUpdateModel;
import com.misavex.connectnextappone.business.connectnext.models.DownloadDoYouKnow;
import com.misavex.connectnextappone.business.connectnext.models.DownloadPromotions;
import com.misavex.connectnextappone.business.connectnext.models.DownloadThoughts;
import com.misavex.connectnextappone.business.connectnext.models.DownloadVCF;
import com.misavex.connectnextappone.business.connectnext.models.GetVehicleListResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.HwInfo;
import com.misavex.connectnextappone.business.connectnext.models.Promotion;
import com.misavex.connectnextappone.business.connectnext.models.ResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.SwInfo;
import com.misavex.connectnextappone.business.connectnext.models.TPAUpdatedModel;
import com.misavex.connectnextappone.business.connectnext.models.UploadVehicleInfo;
import com.misavex.connectnextappone.business.connectnext.models.VCFModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.connectnextappone.utils.database.DriveNextDBHelper;
import com.misavex.connectnextappone.utils.database.VCF;
import com.misavex.connectnextappone.utils.database.dbmodels.DoYouKnowDB;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;
import com.misavex.connectnextappone.utils.database.dbmodels.PromotionsDB;
import com.misavex.connectnextappone.utils.database.dbmodels.ThoughtDB;
import com.misavex.connectnextappone.utils.database.dbmodels.VCF_MasterDB;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONObject;

/**
 * Singleton whose static methods and instance methods share the static dpDao. The DAO is assigned
 * only in the private constructor, so it exists only after getInstance has been called once.
 */
public class VehicleManager {

    /**
     * The single instance, created on the first getInstance call and returned unchanged after
     * that.
     */
    private static VehicleManager vehicleManager;
    DriveNextDBHelper driveNextDBHelper;
    /**
     * Shared by static and instance methods alike. A static method called before any getInstance
     * call finds it null and throws NullPointerException.
     */
    private static DPDao dpDao;
    private static final String TAG = VehicleManager.class.getSimpleName();

    /**
     * Initializes the DAO used by all database operations.
     */
    private VehicleManager() {
        // Reaches the database through the application object, so the constructor needs
        // ConnectNextApplication.getInstance() to be set up already.
        dpDao = DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao();
    }

    /**
     * Method to get VehicleManager Object without much business logic on it.
     *
     * @return VehicleManager
     */
    public static VehicleManager getInstance() {
        // Locking on the class object makes the null check and the creation one atomic step, so
        // two threads calling this at the same time still get the same instance.
        synchronized (VehicleManager.class) {
            synchronized (VehicleManager.class) {
                if (vehicleManager == null) {
                    vehicleManager = new VehicleManager();
                }
                return vehicleManager;
            }
        }

    }

    /**
     * Asks the server whether the configuration for one VC has changed. The reply arrives later on
     * the Retrofit callback, not as a return value. If building the call throws, the method
     * returns and the callback is not invoked.
     */
    public static void checkForConfigUpdate(String vc, final WebServiceRequest webServiceRequest, final WebServiceCallBack webServiceCallBack) {
        LogUtil.d(TAG, "enter into method checkForConfigUpdate");
        try {
            String strAuthToken = ApplicationCache.getInstance().getOAuthToken();
            HashMap<String, String> map = new HashMap<>();
            map.put("VC", vc);
            // A new service proxy and call are made on every invocation, so the call object is
            // never reused.
            Call<DownloadConfigUpdateModel> downloadConfigUpdateModelObservable =
                    AppAPIClient.getClient().create(VehicleApiService.class).checkForConfigUpdate(strAuthToken, map);
            downloadConfigUpdateModelObservable.enqueue(new Callback<DownloadConfigUpdateModel>() {
                @Override
                public void onResponse(Call<DownloadConfigUpdateModel> call, Response<DownloadConfigUpdateModel> response) {
                    // Retrofit calls onResponse for any HTTP reply, so SUCCESS here also covers
                    // error status codes; the callback has to check the status and body itself.
                    LogUtil.d(TAG, response.message());
                    if (webServiceCallBack != null) {
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                    }
                }

                @Override
                public void onFailure(Call<DownloadConfigUpdateModel> call, Throwable t) {
                    LogUtil.i(TAG, t.getMessage());
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }

            });

        } catch (Exception e) {
        }
    }

    /**
     * Which row is removed depends on how the DAO matches the given model.
     */
    public static void deleteUserVehicle(VehicleModel vehicleModel) {
        LogUtil.d("######VM", "In deleteUserVehicle");
        dpDao.deleteUserVehicle(vehicleModel);
    }

    /**
     * Copies the protocol and configuration versions of the stored master row for vc into a new
     * CheckCnfModel. The lookup result is used without a check, so callers need a master row for
     * vc to exist.
     */
    public static CheckCnfModel getCPVersion(String vc) {
        LogUtil.d("######VM", "In getCPVersion");

        VCF_MasterDB vcfDetails = dpDao.getVCFMasterOnVC(vc);

        CheckCnfModel checkCnfModel = new CheckCnfModel();

        String vcfProtVer = vcfDetails.getProtoVer();
        String vcfConfigVer = vcfDetails.getConfigVer();

        checkCnfModel.setProtocolVersion(vcfProtVer);
        checkCnfModel.setConfigurationVersion(vcfConfigVer);
        return checkCnfModel;
    }

    /**
     * Same request pattern as checkForConfigUpdate, with the VC as the only parameter and a
     * DownloadDoYouKnow body in the response.
     */
    public static void getDoYouKnowByVariant(String vc, final WebServiceRequest webServiceRequest, final WebServiceCallBack webServiceCallBack) {
        try {
            String strAuthToken = ApplicationCache.getInstance().getOAuthToken();
            HashMap<String, String> map = new HashMap<>();
            map.put("VC", vc);
            Call<DownloadDoYouKnow> PromotionsObservable = AppAPIClient.getClient().create(VehicleApiService.class).getDoYouKnowByVariant(strAuthToken, map);
            PromotionsObservable.enqueue(new Callback<DownloadDoYouKnow>() {
                @Override
                public void onResponse(Call<DownloadDoYouKnow> call, Response<DownloadDoYouKnow> response) {
                    LogUtil.i(TAG, response.message());
                    if (webServiceCallBack != null) {
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                    }
                }

                @Override
                public void onFailure(Call<DownloadDoYouKnow> call, Throwable t) {
                    LogUtil.i(TAG, t.getMessage());
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }

            });

        } catch (Exception e) {
        }
    }

    /**
     * Returns every stored tip row; nothing here filters them by vehicle.
     */
    public static List<DoYouKnowDB> getDoYouKnows() {
        LogUtil.d("######VM", "In getDoYouKnows");

        return dpDao.getAllDoYouKnows();
    }

    /**
     * Unlike its siblings, sends an empty parameter map, so the request carries only the token.
     */
    public static void getThoughts(WebServiceRequest webServiceRequest, WebServiceCallBack webServiceCallBack) {
        try {
            String strAuthToken = ApplicationCache.getInstance().getOAuthToken();
            HashMap<String, String> map = new HashMap<>();
            Call<DownloadThoughts> downloadThoughtsObservable = AppAPIClient.getClient().create(VehicleApiService.class).getThoughts(strAuthToken, map);
            downloadThoughtsObservable.enqueue(new Callback<DownloadThoughts>() {
                @Override
                public void onResponse(Call<DownloadThoughts> call, Response<DownloadThoughts> response) {
                    if (webServiceCallBack != null) {
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                    }
                }

                @Override
                public void onFailure(Call<DownloadThoughts> call, Throwable t) {
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }

            });

        } catch (Exception e) {
        }
    }

    /**
     * Local counterpart of the network overload above; it reads whatever insertThoughtsToDb has
     * stored.
     */
    public static List<ThoughtDB> getThoughts() {
        return dpDao.getAllThoughts();
    }

    public static long getUserVehicleCount() {
        return dpDao.userVehicleCount();
    }

    /**
     * Builds fresh VehicleModel objects carrying only name, VC and variant. Other fields stay at
     * their defaults, and changing a returned object does not change the objects the DAO returned.
     */
    public static List<VehicleModel> getUserVehicles() {
        List<VehicleModel> userVehicles = new ArrayList<>();
        List<VehicleModel> mVehicles = dpDao.getAllVehicle();
        for (VehicleModel temp : mVehicles) {
            VehicleModel oSVehicle = new VehicleModel();
            oSVehicle.setName(temp.getName());
            oSVehicle.setVC(temp.getVC());
            oSVehicle.setVariant((temp.getVariant()));
            userVehicles.add(oSVehicle);
        }

        return userVehicles;
    }

    /**
     * Reverses insertVehiclePromotionToDb by parsing each stored JSON string back into a
     * Promotion. The try surrounds the whole loop, so the first row that fails to parse ends it:
     * rows [good, bad, good] return one promotion.
     */
    public static List<Promotion> getVehiclePromotions(Context context) {
        LogUtil.d("######VM", "In getVehiclePromotions");

        List<PromotionsDB> offlinePromotions = dpDao.getAllPromotions();
        List<Promotion> onlinePromotions = new ArrayList<>();
        try {
            for (PromotionsDB temp : offlinePromotions) {
                // Null rows are skipped instead of added.
                if (temp != null) {
                    Promotion promotion = Utils.getGson().fromJson(temp.getPromotionDetails(), Promotion.class);
                    onlinePromotions.add(promotion);
                }
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return (onlinePromotions);
    }

    /**
     * Appends rows without clearing the table first, so how duplicates are handled depends on the
     * DAO insert. Returns true once the loop ends.
     */
    public static boolean insertDoYouKnowsToDb(List<DoYouKnowDB> allKnows) {
        LogUtil.d("######VM", "In insertDoYouKnowsToDb");

        for (DoYouKnowDB temp : allKnows) {
            dpDao.insertDoYouKnow(temp);
        }
        return true;
    }

    /**
     * Clears the TPA table before inserting, so an empty list leaves the table empty. Returns true
     * once the loop ends.
     */
    public static boolean insertTPAListToDB(List<TPAUpdatedModel> mTPAUpdatedList) {
        dpDao.deleteTPATable();

        for (TPAUpdatedModel tpaUpdatedModel : mTPAUpdatedList) {
            dpDao.insertTPA(tpaUpdatedModel);
        }
        return true;
    }

    /**
     * Appends without clearing, like insertDoYouKnowsToDb.
     */
    public static void insertThoughtsToDb(List<ThoughtDB> allThoughts) {
        LogUtil.d("######VM", "In insertThoughtsToDb");
        for (ThoughtDB temp : allThoughts) {
            dpDao.insertThoughts(temp);
        }
    }

    /**
     * Inserts or updates the master row for one VC. The configuration is stored as a Gson JSON
     * string alongside the two version strings. Returns true when the update reports at least one
     * affected row or the insert returns a value above zero.
     */
    public static boolean insertUpdateMasterTable(VCFModel vcfModel) {
        Log.d(TAG, "insertUpdateMasterTable: ");
        LogUtil.d("######VM", "In insertUpdateMasterTable" +
                Thread.currentThread());
        boolean canUpdate = false;

        VCF_MasterDB vcfDB = new VCF_MasterDB();
        vcfDB.setVc(vcfModel.getVc());
        vcfDB.setProtoVer(vcfModel.getProtocolVersion());
        vcfDB.setConfigVer(vcfModel.getConfigurationVersion());
        Gson gson = new Gson();
        // A fresh Gson is used here, not Utils.getGson(), so any settings on the shared instance
        // do not apply to this string.
        String vcfString = gson.toJson(vcfModel.getConfiguration());
        vcfDB.setVcf(vcfString);

        // Existence is judged by the stored VCF string for this VC being non-null.
        String isVCExist = dpDao.getVCFFromVc(vcfModel.getVc());

        if (isVCExist != null) {

            // The new object would otherwise carry a default id; copying the id of the existing
            // row lets the update work on that row.
            vcfDB.setId(dpDao.getVCFMasterOnVC(vcfModel.getVc()).getId());
            long affectedRows = dpDao.updateVCFdb(vcfDB);
            LogUtil.d("######VM", "In insertUpdateMasterTable##update" +
                    Thread.currentThread());
            // An update that matched no row gives 0 and therefore false.
            canUpdate = (affectedRows > 0) ? true : false;
        } else {
            long i = dpDao.insertVCFMaster(vcfDB);
            LogUtil.d("######VM", "In insertUpdateMasterTable##insert" +
                    Thread.currentThread());
            // The insert result must be above zero to count as stored.
            canUpdate = (i > 0) ? true : false;
        }
        return canUpdate;
    }

    /**
     * Returns true whatever the DAO does with the row.
     */
    public static boolean insertUserVehicleToDb(VehicleModel vehicle) {
        dpDao.insertVehicle(vehicle);
        return true;
    }

    public static void insertVehiclePromotionToDb(List<Promotion> promotions) {
        // A null or empty list does nothing; any other replaces the stored promotions. Each
        // promotion has its own try, so one failing entry does not stop the rest.
        if (promotions != null && promotions.size() > 0) {
            // Deleting comes before any insert, so if every promotion then fails, the table is
            // left empty. A list of three where the second throws ends with two stored rows.
            dpDao.deletePromotionsTable();
            for (int i = 0; i < promotions.size(); i++) {
                try {
                    if (promotions.get(i) != null) {
                        PromotionsDB promotionsDB = new PromotionsDB();
                        // Each promotion is kept as one JSON string; getVehiclePromotions parses
                        // these back.
                        String promotionsDetails = Utils.getGson().toJson(promotions.get(i));
                        promotionsDB.setPromotionDetails(promotionsDetails);
                        //insert into promotions Table
                        dpDao.insertPromotions(promotionsDB);
                    }

                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                }
            }
        }
    }

    /**
     * True when the DAO finds a vehicle with the same VC; other fields of the argument are not
     * compared.
     */
    public static boolean isVehicleExists(VehicleModel vehicleModel) {
        LogUtil.d("######VM", "In isVehicleExists");

        VehicleModel existVM = dpDao.getVehicleOnVC(vehicleModel.getVC());
        return existVM != null;
    }

    /**
     * Applies the stored VCF of a vehicle to local state. The JSON is parsed into a
     * ConfigurationModel, its feature list goes to FeatureManager, its TPA list replaces the local
     * TPA table in the background and is also passed to CNVCFManager as JSON, and three parts are
     * written to shared preferences. A null vehicle does nothing; any exception is printed and
     * stops the remaining steps.
     */
    public void configureVehicleVCFDetails(VehicleModel vehicleFromDB) {
        if (vehicleFromDB != null) {
            try {
                // getVCFFromMaster gives "" for a null vehicle and may give null when no row
                // exists; TextUtils.isEmpty covers both and sends them to the log branch.
                String vcf = VehicleManager.getInstance().getVCFFromMaster(ConnectNextApplication.getInstance(), vehicleFromDB);
                if (!TextUtils.isEmpty(vcf)) {

                    // Uses the shared Gson from Utils.
                    final ConfigurationModel configurationModel =
                            Utils.getGson().fromJson(vcf,
                                    ConfigurationModel.class);


                    //Insert into Features table
                    List<FeatureDB> featuresList = configurationModel.getAppFeatures();
                    // A null or empty feature list is replaced by a new empty list, so
                    // FeatureManager always gets a non-null list.
                    if (featuresList == null || featuresList.size() <= 0)
                        featuresList = new ArrayList<>();
                    FeatureManager.insertUpdateFeatureListToDB(featuresList);

                    List<TPAUpdatedModel> tpaList = configurationModel.getCompatibleTPAs();
                    JsonArray connectNextVCFJson = null;
                    if (tpaList != null && tpaList.size() > 0) {

                        // The table write runs on the io scheduler and its result is delivered on
                        // the main thread. This method does not wait for it, so the steps below
                        // can run before the TPA table has been replaced.
                        io.reactivex.disposables.Disposable InsertTPASingleObservable = getInstance().insertTPAListToDBObservable(tpaList
                        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableObserver<Boolean>() {

                                    @Override
                                    public void onNext(Boolean updateConfigVersion) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {
                                        LogUtil.d("------OBservable----", "In onComplete" + Thread.currentThread());
                                    }
                                });

                        LogUtil.d("------OBservable----", InsertTPASingleObservable.toString());
                        //TPA Json
                        Gson tpaListJson = Utils.getGson();
                        // The same TPA list is turned into a JsonArray for CNVCFManager, separate
                        // from the local table write.
                        connectNextVCFJson = tpaListJson.toJsonTree(tpaList).getAsJsonArray();
                    } else {

                        // An empty list still goes through insertTPAListToDB, which clears the
                        // table, so a configuration with no TPAs removes the ones stored earlier.
                        io.reactivex.disposables.Disposable InsertTPASingleObservable = getInstance().insertTPAListToDBObservable(new ArrayList<TPAUpdatedModel>()
                        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableObserver<Boolean>() {

                                    @Override
                                    public void onNext(Boolean updateConfigVersion) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                        LogUtil.d("------OBservable----", InsertTPASingleObservable.toString());
                        //TPA Json
                        connectNextVCFJson = new JsonArray();

                    }


                    // Save the TPA details
                    CNVCFManager.insertTPADetailsTODB(connectNextVCFJson);

                    // Store static image info in Shared preferences
                    SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).writeObjectsSharePreferences("STATIC_IMG_CONFIG", configurationModel.getStaticImage());

                    // Store DDI info in Shared preferences
                    SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).writeObjectsSharePreferences("DDI_IMG_CONFIG", configurationModel.getDayDreamImage());

                    // Store MIHUP info in Shared preferences
                    SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).writeObjectsSharePreferences("MIHUP_VCF_CONFIG", configurationModel.getMihupInfo());

                } else {
                    // Reached when no VCF string is stored for the vehicle's VC; nothing is
                    // written in this case.
                    LogUtil.e(TAG, "***** VCFDB is not configured in the Master table for vehicle VC " + vehicleFromDB.getVC() + ". *****");
                }

            } catch (Exception e) {
                // Failures while parsing or storing are printed here and not passed to the caller.
                e.printStackTrace();
            }
        }
    }

    /**
     * Delegates to CNVCFManager; an exception there is printed instead of thrown.
     */
    public void deleteConnectedVehicleFromDB() {
        LogUtil.d("######VM", "In deleteConnectedVehicleFromDB");
        // Delete connected vehicle info from db
        try {
            CNVCFManager.deleteConnectedVehicleFromDB();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the VCF for one VC, sending the OS type and the device's icon density with it. Same
     * callback pattern as the other downloads.
     */
    public void downloadConfigConnectNextApp(String vc, final WebServiceRequest webServiceRequest, final WebServiceCallBack webServiceCallBack) {
        try {
            String strAuthToken = ApplicationCache.getInstance().getOAuthToken();
            HashMap<String, String> map = new HashMap<>();
            map.put("VC", vc);
            map.put("OS_type", "Android");

            // The density value comes from Utils and the application context, not from the caller.
            map.put("app_icon_density", Utils.getDeviceDensity(ConnectNextApplication.getInstance()));

            Call<DownloadVCF> vcfObservable = AppAPIClient.getClient().create(VehicleApiService.class).downloadCNVCF(strAuthToken, map);
            vcfObservable.enqueue(new Callback<DownloadVCF>() {
                @Override
                public void onResponse(Call<DownloadVCF> call, Response<DownloadVCF> response) {
                    if (webServiceCallBack != null) {
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                    }
                }

                @Override
                public void onFailure(Call<DownloadVCF> call, Throwable t) {
                    LogUtil.i(TAG, t.getMessage());
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }

            });

        } catch (Exception e) {
            // A failure while building the request is logged, and the callback is not invoked.
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Requests the promotions for one VC. The response goes to the callback only;
     * insertVehiclePromotionToDb is the separate step that stores them.
     */
    public void downloadUserPromotions(String vc, final WebServiceRequest webServiceRequest, final WebServiceCallBack webServiceCallBack) {
        try {
            String strAuthToken = ApplicationCache.getInstance().getOAuthToken();
            HashMap<String, String> map = new HashMap<>();
            map.put("VC", vc);
            Call<DownloadPromotions> PromotionsObservable = AppAPIClient.getClient().create(VehicleApiService.class).getPromotionsByVariant(strAuthToken, map);
            PromotionsObservable.enqueue(new Callback<DownloadPromotions>() {
                @Override
                public void onResponse(Call<DownloadPromotions> call, Response<DownloadPromotions> response) {
                    if (webServiceCallBack != null) {
                        webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                    }
                }

                @Override
                public void onFailure(Call<DownloadPromotions> call, Throwable t) {
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }

            });

        } catch (Exception e) {
        }
    }

    /**
     * Returns one VehicleModel per distinct vehicle name, whichever row getVehiclesOnName returns
     * for that name. An exception ends the loop, so the list holds only the names read before it:
     * names [A, B] with B failing give a list with A only.
     */
    public ArrayList<VehicleModel> getDistinctVehicleListFromDB(Context context) {
        ArrayList<VehicleModel> vehicleModels = new ArrayList<>();

        try {
            List<String> modelNameList = dpDao.getAllDistinctVehicleNames();
            for (String modelName : modelNameList) {
                VehicleModel vehicle = dpDao.getVehiclesOnName(modelName);
                vehicleModels.add(vehicle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return vehicleModels;
    }

    /**
     * Joins the last-connected record kept by CNVCFManager with the local vehicle row of the same
     * VC. The connection flag, VIN and last sync time of that record are written onto the database
     * model. Returns null when there is no record, no local vehicle, or an exception.
     */
    public VehicleModel getLastConnectedVehicle() {
        VehicleModel vehicleModel = null;
        try {
            // Get connected vehicle info from db
            CNVehicleInfoModel oSVehicle = CNVCFManager.getLastConnectedVehicle();
            if (oSVehicle != null) {
                // Look up the vehicle by its VC
                vehicleModel = getVehicleFromDB(ConnectNextApplication.getInstance(), oSVehicle.getVC());
                if (vehicleModel != null) {
                    vehicleModel.setConnectedOrConfigured(oSVehicle.getConnectedOrConfigured());
                    vehicleModel.setVIN(oSVehicle.getVIN());
                    vehicleModel.setLastSyncTime(oSVehicle.getLastConnectedTime());
                } else {
                    LogUtil.e(TAG, "VehicleDB model is null");
                }
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return vehicleModel;
    }

    /**
     * Returns all stored TPA rows; the context is not used for the query.
     */
    public List<TPAUpdatedModel> getTPAListFromDB(Context context) {
        return dpDao.getAllTPA();
    }

    /**
     * Gives "" for a null vehicle; otherwise the DAO's VCF string for its VC, which may be null
     * when none is stored.
     */
    public String getVCFFromMaster(Context context, VehicleModel connectedVehicles) {
        String vcf = "";

        if (connectedVehicles == null) {
            return vcf;
        }


        String vc = connectedVehicles.getVC();
        vcf = dpDao.getVCFFromVc(vc);

        return vcf;
    }

    /**
     * A null or empty vc skips the query and returns null.
     */
    public VehicleModel getVehicleFromDB(Context context, String vc) {
        VehicleModel vehicleModel = null;
        if (!TextUtils.isEmpty(vc)) {
            vehicleModel = dpDao.getVehicleOnVC(vc);
        } else {
            Log.d("getVehicleFromDB ERROR", "getVehicleFromDB ERROR");
        }

        return vehicleModel;

    }

    /**
     * Passes both values to the DAO as given, with no empty checks.
     */
    public VehicleModel getVehicleFromDB(Context context, String vehicleName, String vehicleVariant) {
        VehicleModel vehicleModel = null;
        vehicleModel = dpDao.getVehicleFromDbOnNameAndVariant(vehicleName, vehicleVariant);
        return vehicleModel;
    }

    public Observable<VehicleModel> getVehicleFromDBObservable(Context context, String vc) {
        // A vehicle not in the DB is signalled as an error (RxJava 2 cannot emit null).
        return Observable.defer(() -> {
            // Runs once per subscription, so the lookup happens on whatever scheduler the
            // subscriber picks and is repeated for each subscriber.
            VehicleModel vehicleModel = getVehicleFromDB(context, vc);
            return vehicleModel != null ? Observable.just(vehicleModel) : Observable.<VehicleModel>error(new NoSuchElementException("no vehicle"));
        });
    }

    public Observable<VehicleModel> getVehicleFromDBObservable(Context context, String vehicleName, String vehicleVariant) {
        // A vehicle not in the DB is signalled as an error (RxJava 2 cannot emit null).
        return Observable.defer(() -> {
            // Same deferred pattern as the VC overload, keyed on name and variant.
            VehicleModel vehicleModel = getVehicleFromDB(context, vehicleName, vehicleVariant);
            return vehicleModel != null ? Observable.just(vehicleModel) : Observable.<VehicleModel>error(new NoSuchElementException("no vehicle"));
        });
    }

    /**
     * Requests the vehicle list, sending the OS type, the caller's variant timestamp and the icon
     * density. Unlike the other downloads, an exception while building the call is also reported
     * to the callback as FAILURE. The callback is used without a null check, so callers must pass
     * one.
     */
    public void getVehicleList(WebServiceRequest webServiceRequest, WebServiceCallBack webServiceCallBack, int vehicleVariantTimestamp) {

        try {
            // Values are Objects here because the timestamp goes in as an Integer, not a String.
            HashMap<String, Object> map = new HashMap<>();
            map.put("os_type", "Android");
            map.put("veh_var_timestamp", vehicleVariantTimestamp);
            map.put("app_icon_density", Utils.getDeviceDensity(ConnectNextApplication.getInstance()));

            String strAuthToken = ApplicationCache.getInstance().getOAuthToken();

            Call<GetVehicleListResponseModel> vehicleListObservable = AppAPIClient.getClient().create(VehicleApiService.class).getUserVehicleList(strAuthToken, map);
            vehicleListObservable.enqueue(new Callback<GetVehicleListResponseModel>() {
                @Override
                public void onResponse(Call<GetVehicleListResponseModel> call, Response<GetVehicleListResponseModel> response) {
                    // The body may be null for an error status; String.valueOf then logs "null"
                    // instead of throwing.
                    Log.d(TAG, "onResponse: " + "getVehicleVariantList:" + String.valueOf(response.body()));
                    webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
                }

                @Override
                public void onFailure(Call<GetVehicleListResponseModel> call, Throwable t) {
                    webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, e);
        }
    }

    /**
     * The cast requires the DAO to return an ArrayList instance; any other List type throws
     * ClassCastException.
     */
    public ArrayList<VehicleModel> getVehicleListFromDB(Context context) {
        return (ArrayList<VehicleModel>) dpDao.getAllVehicle();
    }

    /**
     * Same cast requirement as getVehicleListFromDB.
     */
    public ArrayList<String> getVehicleNamesFromDB() {
        return (ArrayList<String>) dpDao.getAllDistinctVehicleNames();
    }

    /**
     * Returns the distinct variants stored for one vehicle name, with the same ArrayList cast
     * requirement.
     */
    public ArrayList<String> getVehicleVariantByCarNameFromDB(Context context, String vehicleModelName) {
        ArrayList<VehicleModel> vehicleModels = (ArrayList<VehicleModel>) dpDao.getAllVehicle();
        ArrayList<String> vehicleVariantListStr = (ArrayList<String>) dpDao.getAllDistinctVehicleVariants(vehicleModelName);

        return vehicleVariantListStr;
    }

    /**
     * Nothing runs until subscription; each subscriber then clears and refills the TPA table once
     * and gets true.
     */
    public Observable<Boolean> insertTPAListToDBObservable(List<TPAUpdatedModel> mTPAUpdatedList) {
        return Observable.defer(() -> Observable.just(insertTPAListToDB(mTPAUpdatedList)));
    }

    /**
     * The log runs at call time on the caller's thread, while the upsert runs later, at
     * subscription.
     */
    public Observable<Boolean> insertUpdateMasterTableObservable(VCFModel vcfModel) {

        LogUtil.d("------OBservable----", "insertUpdateMasterTableObservable" +
                Thread.currentThread());
        return Observable.defer(() -> Observable.just(insertUpdateMasterTable(vcfModel)));


    }

    /**
     * Merges a server vehicle list into the table without clearing it. Entries flagged with
     * isDeleted 1 are removed if present; others are inserted when their VC is new and updated
     * otherwise. Returns the VCs inserted or updated, never those deleted. Null entries are
     * skipped, and a DAO failure on one vehicle is printed and leaves its VC out.
     */
    public List<String> insertUpdateVehicleListToDB(Context context, ArrayList<VehicleModel> vehicles) {

        List<String> vehicleVC = new ArrayList<>();

        for (VehicleModel vehicle : vehicles) {
            if (vehicle == null) {
                continue;
            }

            // The countries list is joined with a comma after every item and stored on the passed
            // object itself: ["A", "B"] becomes "A,B,".
            if ((vehicle.getCountries_list() != null) && (vehicle.getCountries_list().size() > 0)) {

                StringBuilder strCountriesList = new StringBuilder();

                for (int i = 0; i < (vehicle.getCountries_list().size()); i++) {
                    strCountriesList.append(vehicle.getCountries_list().get(i));
                    strCountriesList.append(",");
                }
                vehicle.setCountriesListString(strCountriesList.toString());
            }

            try {
                // This lookup decides between delete, insert and update for the vehicle.
                VehicleModel existingVehicleInLocal = dpDao.getVehicleOnVC(vehicle.getVC());

                // Update/delete the vehicle
                if (vehicle.getIsDeleted() == 1) { // remove from db
                    if (existingVehicleInLocal != null) {
                        dpDao.deleteVehicleByVC(vehicle.getVC());
                    }

                } else if (existingVehicleInLocal == null) { // Insert the list to DB
                    dpDao.insertVehicle(vehicle);
                    // The VC is added only after the insert returns, so a failed insert leaves it
                    // out.
                    vehicleVC.add(vehicle.getVC());

                } else { // Update the list to DB
                    dpDao.updateVehicle(vehicle);
                    vehicleVC.add(vehicle.getVC());

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (String s : vehicleVC) {

            dpDao.getVehicleOnVC(s);

        }
        return vehicleVC;
    }

    /**
     * Defers the merge to subscription; it emits the list of changed VCs once.
     */
    public Observable<List<String>> insertUpdateVehicleListToDBObservable(Context context, ArrayList<VehicleModel> vehicles) {
        return Observable.defer(() -> Observable.just(insertUpdateVehicleListToDB(context, vehicles)));
    }

    /**
     * Builds the same master row as insertUpdateMasterTable but always inserts, with no check for
     * an existing VC. Returns the DAO's result, or 0 for a null model.
     */
    public long insertVCFMasterSingle(VCFModel vcfModel) {

        if (vcfModel != null) {
            VCF_MasterDB vcfDB = new VCF_MasterDB();
            vcfDB.setVc(vcfModel.getVc());
            vcfDB.setProtoVer(vcfModel.getProtocolVersion());
            vcfDB.setConfigVer(vcfModel.getConfigurationVersion());
            Gson gson = new Gson();
            String vcfString = gson.toJson(vcfModel.getConfiguration());
            vcfDB.setVcf(vcfString);
            long affectedRows = dpDao.insertVCFMasterSingle(vcfDB);
            return affectedRows;
        } else {

            Log.d(TAG, "insertVCFMasterSingle: null");
            return 0;

        }
    }


    /**
     * Passes the VCF row to the DAO unchanged and returns its result, or 0 for null input.
     */
    public long insertVCFSingleList(VCF vcf) {

        if (vcf != null) {
            long i = dpDao.insertVCFSingle(vcf);
            Log.d(TAG, "insertVCFSingleList: " + i);
            return i;
        }

        return 0;

    }

    /**
     * Replaces the whole vehicle table: every row is deleted first, then each entry not flagged
     * with isDeleted 1 is inserted. A flagged entry deletes its VC, which only matters if an
     * earlier entry in the same list inserted it. A null entry is not skipped; it throws before
     * the try and stops the remaining inserts. Returns true when the loop finishes.
     */
    public boolean insertVehicleListToDB(Context context, ArrayList<VehicleModel> vehicles) {
        dpDao.deleteVehicles();
        for (VehicleModel vehicle : vehicles) {

            // Same trailing-comma join as in insertUpdateVehicleListToDB, written onto the passed
            // vehicle.
            if ((vehicle.getCountries_list() != null) && (vehicle.getCountries_list().size() > 0)) {

                StringBuilder strCountriesList = new StringBuilder();

                for (int i = 0; i < ((vehicle.getCountries_list().size())); i++) {
                    strCountriesList.append(vehicle.getCountries_list().get(i));
                    strCountriesList.append(",");
                }
                vehicle.setCountriesListString(strCountriesList.toString());
            }

            try {
                // Update/delete the vehicle
                if (vehicle.getIsDeleted() == 1) { // remove from db
                    dpDao.deleteVehicleByVC(vehicle.getVC());
                } else { // Insert the list to DB
                    dpDao.insertVehicle(vehicle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Deferred wrapper; the full replace runs once per subscription.
     */
    public Observable<Boolean> insertVehicleListToDBObservable(Context context, ArrayList<VehicleModel> vehicles) {
        return Observable.defer(() -> Observable.just(getInstance().insertVehicleListToDB(context, vehicles)));
    }

    /**
     * Builds a CNVehicleInfoModel snapshot from the vehicle and the dashboard values cached in
     * shared preferences, optionally uploads it, then stores it through CNVCFManager. Returns the
     * store result, or false when the vehicle is null or any step throws.
     */
    public boolean updateCNVehicleInfoModel(VehicleModel vehicleModel, boolean isConnected, long lastKnownTimeStamp, boolean isCallAPI) {
        boolean updated = false;
        if (vehicleModel == null) {
            return updated;
        }
        try {

            CNVehicleInfoModel cnVehicleInfoModel = new CNVehicleInfoModel();
            String vehicleVIN = vehicleModel.getVIN();

            // A null VIN is stored as "" so the local record never holds null here.
            if (TextUtils.isEmpty(vehicleVIN)) {
                vehicleVIN = "";
                cnVehicleInfoModel.setVIN(vehicleVIN);
            } else {
                cnVehicleInfoModel.setVIN(vehicleVIN);
            }

            cnVehicleInfoModel.setVC(vehicleModel.getVC());
            cnVehicleInfoModel.setVehicleName(vehicleModel.getName());
            cnVehicleInfoModel.setVehicleVariant(vehicleModel.getVariant());
            cnVehicleInfoModel.setVehicleFuelType(vehicleModel.getFuelTypeText());
            cnVehicleInfoModel.setConnectedOrConfigured(isConnected ? 1 : 0);

            String lastKnownTime = "";
            // Time choice: a positive timestamp is used as given; if connected and the timestamp
            // is 0, the current time in seconds is used, so 1234567 ms gives "1234"; otherwise the
            // previous record's time is kept, or "" without one.
            if (lastKnownTimeStamp > 0) {
                lastKnownTime = String.valueOf(lastKnownTimeStamp);
            } else if (isConnected && lastKnownTimeStamp == 0) {
                lastKnownTime = String.valueOf(System.currentTimeMillis() / 1000);
            } else {
                CNVehicleInfoModel lastConnectedVehicle = CNVCFManager.getLastConnectedVehicle();
                lastKnownTime = (lastConnectedVehicle != null) ? lastConnectedVehicle.getLastConnectedTime() : "";
            }
            cnVehicleInfoModel.setLastConnectedTime(lastKnownTime);

            // Odometer
            String odometer = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getStringSharedPreferences("tvOdometerValue", "-");


            // Lat and Long
            String latitude = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getStringSharedPreferences("latitude", "");
            // Latitude and longitude stay strings for the local record and are parsed to doubles
            // only when Utils.isDigit accepts them; otherwise the uploaded values stay 0.
            String longitude = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getStringSharedPreferences("longitude", "");
            double latitudeInDouble = 0;
            double longitudeInDouble = 0;
            try {
                if (Utils.isDigit(longitude))
                    longitudeInDouble = Double.parseDouble(longitude);
                if (Utils.isDigit(latitude))
                    latitudeInDouble = Double.parseDouble(latitude);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Trip A
            String tripA = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getStringSharedPreferences("tvTripAValue", "-");

            // Trip B
            String tripB = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getStringSharedPreferences("tvTripBValue", "-");

            // DTE
            String dte = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getStringSharedPreferences("tvDTEValue", "-");

            // Service Due
            String serviceDue = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getStringSharedPreferences("lblServiceDueValue", "-");

            // Fuel level
            String fuelLevel = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getStringSharedPreferences("mWaveHelper", "-");

            // "-" is the default returned when nothing is cached, so those values are left unset.
            // When "km" appears, the last three characters are cut off: "123.4 km" becomes
            // "123.4".
            if (!TextUtils.isEmpty(tripA) && !tripA.equals("-")) {
                if (tripA.contains("km")) {
                    tripA = tripA.substring(0, tripA.length() - 3);
                }
                cnVehicleInfoModel.setLastKnownTripA(tripA);
            }

            if (!TextUtils.isEmpty(tripB) && !tripB.equals("-")) {
                if (tripB.contains("km")) {
                    tripB = tripB.substring(0, tripB.length() - 3);
                }
                cnVehicleInfoModel.setLastKnownTripB(tripB);
            }

            if (!TextUtils.isEmpty(dte) && !dte.equals("-")) {
                if (dte.contains("km")) {
                    dte = dte.substring(0, dte.length() - 3);
                }
                cnVehicleInfoModel.setLastKnownDTE(dte);
            }

            // Fuel level and service due are stored exactly as cached, with no suffix trimming.
            if (!TextUtils.isEmpty(fuelLevel) && !fuelLevel.equals("-")) {
                cnVehicleInfoModel.setLastKnownFuelLevel(fuelLevel);
            }

            if (!TextUtils.isEmpty(odometer) && !odometer.equals("-")) {
                if (odometer.contains("km")) {
                    odometer = odometer.substring(0, odometer.length() - 3);
                }

                cnVehicleInfoModel.setLastKnownOdometer(odometer);
            }

            if (!TextUtils.isEmpty(serviceDue) && !serviceDue.equals("-")) {
                cnVehicleInfoModel.setLastKnownServiceDue(serviceDue);
            }

            // Coordinates are stored whenever non-empty, even if they failed the digit check
            // above.
            if (!TextUtils.isEmpty(latitude)) {
                cnVehicleInfoModel.setLastKnownLatitude(latitude);
            }

            if (!TextUtils.isEmpty(longitude)) {
                cnVehicleInfoModel.setLastKnownLongitude(longitude);
            }


            // The upload uses "default_vin" when no VIN exists, while the local record keeps "".
            if (TextUtils.isEmpty(cnVehicleInfoModel.getVIN())) {
                vehicleVIN = "default_vin";
            } else {
                vehicleVIN = cnVehicleInfoModel.getVIN();
            }

            // The upload happens only when the VC is non-empty and the caller asked for it;
            // storing happens either way.
            if (!TextUtils.isEmpty(cnVehicleInfoModel.getVC()) && isCallAPI) {
                UploadVehicleInfo uploadVehicleInfo = new UploadVehicleInfo();
                uploadVehicleInfo.setVC(cnVehicleInfoModel.getVC());
                uploadVehicleInfo.setVIN(vehicleVIN);
                uploadVehicleInfo.setLatitude(latitudeInDouble);
                uploadVehicleInfo.setLongitude(longitudeInDouble);
                // The odometer was already trimmed above, so this cuts again only if "km" still
                // appears in the trimmed value.
                if (!TextUtils.isEmpty(odometer) && !odometer.equals("-")) {
                    if (odometer.contains("km")) {
                        odometer = odometer.substring(0, odometer.length() - 3);
                    }
                    // A decimal reading such as "125.4" is uploaded as its whole part. A value that
                    // is not a number still throws. The outer catch then returns false and
                    // insertConnectedVehicleTODB is never reached, so nothing is stored for this call.
                    uploadVehicleInfo.setOdometer((int) Double.parseDouble(odometer));
                }

                try {
                    // An empty time string throws NumberFormatException here; it is caught, and
                    // the timestamp is simply left unset.
                    uploadVehicleInfo.setTimestamp(Long.parseLong(lastKnownTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The ECU data is a JSON string. getString throws when a key is missing, and the
                // outer catch then returns false before anything is stored.
                String ecu16RData = ConnectNextApplication.getCNInterface().get16RPartNumber();

                if (!TextUtils.isEmpty(ecu16RData)) {
                    JSONObject mObject = new JSONObject(ecu16RData);

                    String ecuSWPartNumber = mObject.getString("ECU_SW_PART_NUMBER");
                    String ecuAppSwNumber = mObject.getString("ECU_APP_SW_NUMBER");
                    String ecuHwPartNumber = mObject.getString("ECU_HW_PART_NUMBER");
                    // The hardware variant and supplier come from Framework, not from the ECU
                    // JSON.
                    String cnVariantId = Framework.getCNVariantId();
                    String supplierName = Framework.getSupplierName();

                    SwInfo swInfo = new SwInfo();
                    swInfo.setSwPartNo(ecuSWPartNumber);
                    swInfo.setSwVer(ecuAppSwNumber);

                    HwInfo hwInfo = new HwInfo();
                    hwInfo.setHwPartNo(ecuHwPartNumber);

                    hwInfo.setHwVariant(cnVariantId);
                    hwInfo.setSupplier(supplierName);

                    uploadVehicleInfo.setSwInfo(swInfo);
                    uploadVehicleInfo.setHwInfo(hwInfo);
                }
                String strAuthToken = ApplicationCache.getInstance().getOAuthToken();


                // The upload runs without waiting; its outcome is only logged and never affects
                // the return value.
                Call<ResponseModel> observable = AppAPIClient.getClient().create(UserApiService.class).uploadUserVehicleInfo(strAuthToken, uploadVehicleInfo);
                observable.enqueue(new Callback<ResponseModel>() {
                    @Override
                    public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                        Log.d(TAG, "onResponse: " + String.valueOf(response.body()));
                    }

                    @Override
                    public void onFailure(Call<ResponseModel> call, Throwable t) {
                        LogUtil.d(TAG, "VehicleDB Details not uploaded");
                    }
                });
            }

            // Runs after the upload has been enqueued, whatever that upload later returns.
            updated = CNVCFManager.insertConnectedVehicleTODB(cnVehicleInfoModel);

        } catch (Exception e) {
            updated = false;
        }

        return updated;
    }

    /**
     * Passes a timestamp of 0, so a connected vehicle gets the current time and a disconnected one
     * keeps the previous record's time; isForUpdate decides whether the upload runs.
     */
    public boolean updateCNVehicleInfoModel(VehicleModel vehicleModel, boolean isConnected, boolean isForUpdate) {
        return updateCNVehicleInfoModel(vehicleModel, isConnected, 0, isForUpdate);
    }
}
