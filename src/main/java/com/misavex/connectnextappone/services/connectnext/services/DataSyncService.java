/*
 * Runs background sync jobs that a caller queues with an integer option: checking for
 * configuration updates, fetching promotions, thoughts and "do you know" items, or uploading
 * stored feedback. onHandleWork looks up the last connected vehicle off the main thread and then
 * dispatches the option. Requests go out through the managers with this service as callback, so
 * their replies return to onResponse, which writes results to the database, files or shared
 * preferences. A config update can start disclaimer, vehicle configuration and vehicle-list
 * downloads; each adds a marker to update_api_call, its reply removes it, and "updateComplete" is
 * posted on the application bus once the list is empty. Feedback is sent one record at a time,
 * each success deleting the record and sending the next.
 */
package com.misavex.connectnextappone.services.connectnext.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnext.oauth.utils.OAuthUtils;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.callbacks.WebServiceCallBack;
import com.misavex.connectnextappone.business.connectnext.FeatureManager;
import com.misavex.connectnextappone.business.connectnext.FeedBackManager;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceRequest;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceResponseCode;
import com.misavex.connectnextappone.business.connectnext.TPAManager;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.CheckCnfModel;
import com.misavex.connectnextappone.business.connectnext.models.ConfigUpdateModel;
import com.misavex.connectnextappone.business.connectnext.models.DisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.DownloadConfigUpdateModel;
import com.misavex.connectnextappone.business.connectnext.models.DownloadDoYouKnow;
import com.misavex.connectnextappone.business.connectnext.models.DownloadPromotions;
import com.misavex.connectnextappone.business.connectnext.models.DownloadThoughts;
import com.misavex.connectnextappone.business.connectnext.models.DownloadVCF;
import com.misavex.connectnextappone.business.connectnext.models.FeedbackModel;
import com.misavex.connectnextappone.business.connectnext.models.GetDisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.GetVehicleListResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.Promotion;
import com.misavex.connectnextappone.business.connectnext.models.ResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.VCFModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.business.voice_command.VoiceCommandWrapper;
import com.misavex.connectnextappone.utils.FileManager;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.DoYouKnowDB;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;
import com.misavex.connectnextappone.utils.database.dbmodels.ThoughtDB;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DataSyncService extends JobIntentService implements WebServiceCallBack {

    public static final String TAG = DataSyncService.class.getSimpleName();

    /**
     * Job id passed to enqueueWork; JobIntentService expects one fixed id for this service class,
     * so it must stay constant and distinct from the app's other job ids.
     */
    private static final int JOB_ID = 1001;
    /**
     * Vehicle found by the latest lookup in onHandleWork; its VC gates or builds the config, VCF,
     * promotion, thought and "do you know" requests, and the guards below skip those requests
     * while it or its VC is null.
     */
    private VehicleModel mVehicleModel;
    /**
     * Feedback record whose post is in flight, kept so a successful POST_FEEDBACK_UPDATED reply
     * knows which record to delete.
     */
    private FeedbackModel mFeedbackModel;
    /**
     * Marker values for the tracked downloads; they go into update_api_call as boxed Integers, so
     * only their being distinct matters, and each add is matched by one removal in onResponse.
     */
    private int DISCLAIMER_UPDATE = 0;
    private int VCF_UPDATE = 1;
    private int VEH_VAR_UPDATE = 3;
    /**
     * Pending tracked requests. It is a list, not a set, so a marker added twice needs two replies
     * before it is gone. Example: newer disclaimer and VCF give [0, 1]; the disclaimer reply
     * leaves [1], and the VCF reply empties it and posts "updateComplete".
     */
    private List<Integer> update_api_call = new ArrayList<>();
    /**
     * Cloud vehicle-variant timestamp that started the current vehicle-list fetch; it becomes the
     * local stamp only after the fetched list is stored, so a fetch that never gets that far is
     * tried again on the next check.
     */
    private long mPendingVehVarTime;


    /**
     * Intent extra key for the integer option that loadOption switches on.
     */
    public static String PARAM_REQUEST = "paramRequest";
    /**
     * Intent extra key for option 4: a JSON string whose "data" field holds a ConfigUpdateModel.
     */
    public static String PERSISTABLE_REQUEST = "PersistableBundle";

    /**
     * Holds the vehicle lookup subscriptions made in onHandleWork.
     */
    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Entry point for callers: queues the intent for onHandleWork under JOB_ID. Any exception from
     * enqueueWork is printed and swallowed, so the caller gets no sign that the job was not
     * queued.
     */
    public static void loadWork(Context context, Intent serviceIntent) {
        try {
            enqueueWork(context, DataSyncService.class, JOB_ID, serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * defer makes the vehicle lookup run at subscription time, so it happens on the io scheduler
     * chosen in onHandleWork rather than on the calling thread.
     */
    private io.reactivex.Observable<VehicleModel> getLastVehicle() {
        return io.reactivex.Observable.defer(() -> io.reactivex.Observable.just(VehicleManager.getInstance().getLastConnectedVehicle()));

    }


    /**
     * Reads the option, then fetches the last connected vehicle on an io thread and handles it on
     * the main thread. The work goes on in the observer after this method returns, so loadOption
     * runs and every request it sends is started on the main thread.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        try {
            if (intent.hasExtra(PARAM_REQUEST)) {
                // Defaults to 0, which matches no case in loadOption.
                final int param = intent.getIntExtra(PARAM_REQUEST, 0);
                final io.reactivex.disposables.Disposable mVehicleModelDisposable = getLastVehicle()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<VehicleModel>() {

                            @Override
                            public void onNext(VehicleModel vehicleModel) {
                                // The vehicle is stored before loadOption because every request
                                // path reads mVehicleModel instead of taking it as an argument.
                                if (vehicleModel != null) {
                                    try {
                                        DataSyncService.this.mVehicleModel = vehicleModel;
                                        loadOption(param, intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }


                            // A failed lookup ends here with no logging and no request sent.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }

                        });
                mCompositeDisposable.add(mVehicleModelDisposable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Dispatches the option: 1 asks the server for config updates, 2 fetches promotions, thoughts
     * and "do you know" items, 3 uploads pending feedback, 4 applies a config update carried in
     * the intent. Any other value does nothing. Options 1 and 4 both end in checkConfigUpdate, one
     * through the server reply and one directly.
     */
    private void loadOption(int option, Intent intent) {
        try {

            switch (option) {
                case 1:
                    // Option 1 needs the VC here because callCheckForConfigUpdate dereferences it
                    // without a check of its own.
                    if (mVehicleModel != null && mVehicleModel.getVC() != null) {
                        callCheckForConfigUpdate();
                    }
                    break;
                case 2:
                    // The three requests are sent back to back without waiting; their replies
                    // arrive independently in onResponse and none of them is tracked in
                    // update_api_call.
                    callGetUserPromotions();
                    callGetThoughts();
                    callGetDoYouKnows();
                    break;
                case 3:
                    uploadFeedbackData();
                    break;
                case 4:
                    // Example: an extra of {"data":"{...}"} hands the inner string to Gson. A
                    // missing extra skips the case; a missing "data" key or malformed JSON throws
                    // and is only printed.
                    final String persistableString = intent.getStringExtra(PERSISTABLE_REQUEST);
                    try {
                        if (!Utils.isEmpty(persistableString)) {
                            JSONObject jsonObject = new JSONObject(persistableString);
                            final String result = jsonObject.getString("data");
                            ConfigUpdateModel configUpdateModel = Utils.getGson().fromJson(result, ConfigUpdateModel.class);
                            if (configUpdateModel != null) {
                                checkConfigUpdate(configUpdateModel);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Method to hit API
     */
    private void callCheckForConfigUpdate() {
        // The reply comes back as GET_CONFIG_UPDATE and, on status 0, is fed into
        // checkConfigUpdate.
        VehicleManager.checkForConfigUpdate(mVehicleModel.getVC(), WebServiceRequest.GET_CONFIG_UPDATE, this);
    }

    /**
     * Reply arrives as GET_DO_YOU_KNOWS; the call is skipped silently when there is no vehicle or
     * VC.
     */
    private void callGetDoYouKnows() {
        if (mVehicleModel != null && mVehicleModel.getVC() != null)
            VehicleManager.getDoYouKnowByVariant(mVehicleModel.getVC(), WebServiceRequest.GET_DO_YOU_KNOWS, this);
    }

    /**
     * The VC only gates this call; it is not passed with the request.
     */
    private void callGetThoughts() {
        if (mVehicleModel != null && mVehicleModel.getVC() != null)
            VehicleManager.getThoughts(WebServiceRequest.GET_THOUGHTS, this);
    }

    /**
     * Reply arrives as GET_VEHICLE_PROMOTIONS.
     */
    private void callGetUserPromotions() {
        if (mVehicleModel != null && mVehicleModel.getVC() != null)
            VehicleManager.getInstance().downloadUserPromotions(mVehicleModel.getVC(), WebServiceRequest.GET_VEHICLE_PROMOTIONS, this);
    }

    /**
     * Applies one ConfigUpdateModel field by field. The certificate, signal master and
     * supported-signal entries go straight to OAuthUtils; the disclaimer version, first VCF entry
     * and vehicle-variant timestamp are compared with local data and may start tracked downloads.
     * If none starts, no marker is added and no "updateComplete" is posted for this run.
     */
    public void checkConfigUpdate(ConfigUpdateModel configUpdateModel) {
        if (configUpdateModel != null) {


            if (configUpdateModel.getInfoCert() != null) {
                OAuthUtils.checkForX509CertificateUpdate(configUpdateModel.getInfoCert());
            }

            if (configUpdateModel.getSigMaster() != null) {
                OAuthUtils.checkForSignalMasterUpdate(configUpdateModel.getSigMaster());
            }
            if (configUpdateModel.getSuppSig() != null) {
                OAuthUtils.checkForCompatibleSignalUpdate(configUpdateModel.getSuppSig());
            }

            // TextUtils.isEmpty covers both null and empty, so either skips the disclaimer check.
            if (!TextUtils.isEmpty(configUpdateModel.getDisclaimerVer())) {
                checkDisclaimerUpdate(configUpdateModel.getDisclaimerVer());
            }
            // Only the first entry is compared; later entries in the list are ignored.
            if (configUpdateModel.getVcfCn() != null && configUpdateModel.getVcfCn().size() > 0) {
                checkVCFUpdate(configUpdateModel.getVcfCn().get(0));
            }
            // A timestamp of 0 or less is treated as no variant data to compare.
            if (configUpdateModel.getVehVarTimeStamp() > 0)
                checkVehVarListUpdate(configUpdateModel.getVehVarTimeStamp());
        }
    }

    /**
     * The local stamp is an int preference, defaulting to the environment's last variant time when
     * none is saved, and is widened to long for the comparison. Example: local 1000 and cloud 1200
     * fetch the list with 1000 as argument and add VEH_VAR_UPDATE; a cloud value of 1000 or less
     * does nothing.
     */
    private void checkVehVarListUpdate(long vehVarTimeCloud) {
        int localUpdatedTime = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance())
                .getIntegerSharedPreferences("vehVarTimeStamp", EnvironmentConfiguration.getInstance().getLastVehVarTime());
        LogUtil.d(TAG, "checkVehVarListUpdate() :: last connected time:" + localUpdatedTime);
        LogUtil.d(TAG, "checkVehVarListUpdate() :: Cloud update connected time:" + vehVarTimeCloud);
        if (vehVarTimeCloud > localUpdatedTime) {
            LogUtil.d(TAG, "checkVehVarListUpdate() :: update available downloading latest vc");
            // Kept so the GET_VEHICLE_LIST handling can save this stamp once the list is written.
            mPendingVehVarTime = vehVarTimeCloud;
            VehicleManager.getInstance().getVehicleList(WebServiceRequest.GET_VEHICLE_LIST, this, localUpdatedTime);
            update_api_call.add(VEH_VAR_UPDATE);
        }
    }

    /**
     * Downloads the configuration for the current VC when the cloud protocol or configuration
     * version is higher than the stored one, or when none is stored. Example: cloud "2.1"/"5"
     * against local "2.0"/"5" downloads because 2.1 > 2.0; cloud "2.0"/"5" against the same local
     * pair does not.
     */
    private void checkVCFUpdate(CheckCnfModel checkCnfModel) {
        if (mVehicleModel != null && mVehicleModel.getVC() != null) {
            LogUtil.d(TAG, "checkVCFUpdate() :: " + checkCnfModel.getConfigurationVersion()
                    + "/" + checkCnfModel.getProtocolVersion());
            CheckCnfModel checkCnfLocalVersion = VehicleManager.getCPVersion(mVehicleModel.getVC());
            if (checkCnfLocalVersion != null) {
                LogUtil.d(TAG, "checkVCFUpdate() local version :: " + checkCnfLocalVersion.getConfigurationVersion()
                        + "/" + checkCnfLocalVersion.getProtocolVersion());
                try {
                    if (Float.parseFloat(checkCnfModel.getProtocolVersion())
                            > Float.parseFloat(checkCnfLocalVersion.getProtocolVersion())
                            ||
                            Float.parseFloat(checkCnfModel.getConfigurationVersion()) > Float.parseFloat(checkCnfLocalVersion.getConfigurationVersion())
                    ) {
                        VehicleManager.getInstance().downloadConfigConnectNextApp(mVehicleModel.getVC(), WebServiceRequest.DOWNLOAD_CN_VCF, DataSyncService.this);
                        update_api_call.add(VCF_UPDATE);

                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, e.getMessage());
                }
            } else
                try {
                    VehicleManager.getInstance().downloadConfigConnectNextApp(mVehicleModel.getVC(), WebServiceRequest.DOWNLOAD_CN_VCF, DataSyncService.this);
                    update_api_call.add(VCF_UPDATE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } else {
            LogUtil.e(TAG, "checkVCFUpdate() Vehicle model or VC is null");
        }
    }


    /**
     * Compares the cloud disclaimer version with the highest Version in the local disclaimer
     * table, both parsed as floats. Example: cloud "3" against local "2.5" requests the details
     * for this app's package and adds DISCLAIMER_UPDATE; cloud "2.5" does nothing. A value that
     * cannot be parsed throws before any request is sent.
     */
    private void checkDisclaimerUpdate(String disclaimerVersion) {
        String localVersion = TPAManager.getInstance().getMaxProtocolVersion("DisclaimerDB", "Version");
        LogUtil.d(TAG, "checkDisclaimerUpdate() local version :: " + localVersion);
        try {
            if (Float.parseFloat(disclaimerVersion)
                    > Float.parseFloat(localVersion)) {
                TPAManager.getInstance().getTPADisclaimerDetails(getPackageName(), WebServiceRequest.GET_DISCLAIMERS_DETAILS, this);
                update_api_call.add(DISCLAIMER_UPDATE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Single callback for every request this service sends, told apart by request. A body status
     * of 0 counts as success; other statuses leave stored data untouched. The three tracked cases
     * remove their marker whether or not the body held data, then call isUpdateProcessCompleted.
     */
    @Override
    public void onResponse(Response response, WebServiceRequest request, WebServiceResponseCode responseCode,
                           Throwable mError) {
        try {
            // Responses with any other code only clear the pending id of a tracked request, so
            // "updateComplete" can still be posted.
            if (responseCode == WebServiceResponseCode.SUCCESS) {
                ResponseModel responseModel = null;
                switch (request) {
                    case GET_CONFIG_UPDATE:
                        LogUtil.d(TAG, "onResponse() :: GET_CONFIG_UPDATE");
                        // The body is cast to ResponseModel for the status and then to the
                        // request's own model, so each request type must come back with a body of
                        // that model.
                        if (response != null && response.body() != null) {
                            responseModel = (ResponseModel) response.body();
                            if (responseModel.getStatus() == 0) {
                                DownloadConfigUpdateModel downloadConfigUpdateModel =
                                        (DownloadConfigUpdateModel) response.body();
                                ConfigUpdateModel configUpdateModel =
                                        downloadConfigUpdateModel.getConfigUpdateModel();
                                if (configUpdateModel != null) {
                                    // Same path as intent option 4, so a server reply can in turn
                                    // start disclaimer, VCF and vehicle-list downloads.
                                    checkConfigUpdate(configUpdateModel);
                                }
                            }
                        }
                        break;
                    case GET_DISCLAIMERS_DETAILS:
                        if (response != null && response.body() != null) {
                            responseModel = (ResponseModel) response.body();
                            if (responseModel.getStatus() == 0) {
                                DisclaimerDetails disclaimerDetails = ((GetDisclaimerDetails) response.body())
                                        .getData();
                                // Details are saved only when there is a main content path; the
                                // second file path is downloaded independently of that.
                                if (disclaimerDetails != null) {
                                    if (disclaimerDetails.getContentFilePath() != null) {
                                        TPAManager.getInstance().addUpdateDisclaimerDetails(ConnectNextApplication.getInstance(), disclaimerDetails);
                                        // The two file downloads are not tracked, so
                                        // "updateComplete" can be posted before either disclaimer
                                        // file is written.
                                        TPAManager.getInstance().downloadDisclaimers(disclaimerDetails.getContentFilePath(), WebServiceRequest.DOWNLOAD_DISCLAIMERS, this);
                                    }
                                }

                                if (disclaimerDetails != null) {
                                    if (disclaimerDetails.getContentDMFilePath() != null) {
                                        TPAManager.getInstance().downloadDisclaimers(disclaimerDetails.getContentDMFilePath(), WebServiceRequest.DOWNLOAD_DM_DISCLAIMERS, this);
                                    }
                                }
                            }
                        }
                        // Removed by value: the Integer overload matters because remove(int) would
                        // treat DISCLAIMER_UPDATE, which is 0, as an index and drop whatever
                        // marker comes first.
                        update_api_call.remove(Integer.valueOf(DISCLAIMER_UPDATE));
                        isUpdateProcessCompleted();
                        break;
                    case DOWNLOAD_DISCLAIMERS:
                        // Both disclaimer file cases also require isSuccessful, then write the
                        // whole body text to a fixed file name; an HTTP error writes nothing.
                        if (response != null && response.body() != null && response.isSuccessful()) {
                            try {
                                ResponseBody result = (ResponseBody) response.body();
                                FileManager.getInstance().writeDataToFile(ConnectNextApplication.getInstance(),
                                        "CN_Disclaimer.html",
                                        result.string());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case DOWNLOAD_DM_DISCLAIMERS:
                        LogUtil.d(TAG, "onResponse() :: DOWNLOAD_DISCLAIMERS_DM");
                        if (response != null && response.body() != null && response.isSuccessful()) {

                            try {
                                ResponseBody resultDM = (ResponseBody) response.body();
                                FileManager.getInstance().writeDataToFile(ConnectNextApplication.getInstance(),
                                        "CN_Disclaimer_DM.html",
                                        resultDM.string());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        break;
                    // Stores a downloaded vehicle configuration: master tables and the compatible
                    // app list are written on io threads, the feature list synchronously, and
                    // three image and voice settings go into shared preferences.
                    case DOWNLOAD_CN_VCF:

                        if (response != null && response.body() != null) {
                            responseModel = (ResponseModel) response.body();
                            if (responseModel.getStatus() == 0) {
                                DownloadVCF downloadVCF = (DownloadVCF) response.body();
                                if (downloadVCF != null && downloadVCF.getData() != null) {

                                    VCFModel data = downloadVCF.getData();
                                    // Starts empty so an absent or empty feature list still
                                    // reaches insertUpdateFeatureListToDB as an empty list.
                                    List<FeatureDB> mFeatureList = new ArrayList<>();
                                    if ((data.getConfiguration().getAppFeatures() != null && data.getConfiguration().getAppFeatures().size() > 0)) {
                                        mFeatureList = data.getConfiguration().getAppFeatures();
                                    }


                                    // The observer only logs; the marker below is removed without
                                    // waiting for this insert, so "updateComplete" can come before
                                    // it finishes.
                                    io.reactivex.disposables.Disposable mDisposable = VehicleManager.getInstance().insertUpdateMasterTableObservable(data)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeWith(new DisposableObserver<Boolean>() {
                                                @Override
                                                public void onNext(Boolean aBoolean) {
                                                    LogUtil.d("------OBservable----", "In onNext" + aBoolean + " " + Thread.currentThread());
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    LogUtil.d("------OBservable----", "In onError" + Thread.currentThread() + e);
                                                }

                                                @Override
                                                public void onComplete() {
                                                    LogUtil.d("------OBservable----", "In onComplete" + Thread.currentThread());
                                                }
                                            });

                                    LogUtil.d("------OBservable----", mDisposable.toString());
                                    FeatureManager.insertUpdateFeatureListToDB(mFeatureList);


                                    // Same default-to-empty rule as the features, so the TPA
                                    // insert always receives a list.
                                    List<com.misavex.connectnextappone.business.connectnext.models.TPAUpdatedModel> mTpaList = new ArrayList<>();
                                    if ((data.getConfiguration().getCompatibleTPAs() != null && data.getConfiguration().getCompatibleTPAs().size() > 0)) {
                                        mTpaList = data.getConfiguration().getCompatibleTPAs();
                                    }
                                    io.reactivex.disposables.Disposable mDisposable1 = VehicleManager.getInstance().insertTPAListToDBObservable(mTpaList)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeWith(new DisposableObserver<Boolean>() {
                                                @Override
                                                public void onNext(Boolean aBoolean) {
                                                    LogUtil.d("------OBservable----", "In onNext" + aBoolean + " " + Thread.currentThread());
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    LogUtil.d("------OBservable----", "In onError" + Thread.currentThread() + e);
                                                }

                                                @Override
                                                public void onComplete() {
                                                    LogUtil.d("------OBservable----", "In onComplete" + Thread.currentThread());
                                                }
                                            });
                                    LogUtil.d("------OBservable----", mDisposable1.toString());

                                    SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance())
                                            .writeObjectsSharePreferences("STATIC_IMG_CONFIG", data.getConfiguration().getStaticImage());
                                    SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance())
                                            .writeObjectsSharePreferences("DDI_IMG_CONFIG", data.getConfiguration().getDayDreamImage());
                                    SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance())
                                            .writeObjectsSharePreferences("MIHUP_VCF_CONFIG", data.getConfiguration().getMihupInfo());


                                }
                            }
                        }

                        // Reached by every SUCCESS-code reply for this request, including those
                        // with a status other than 0 or no data.
                        update_api_call.remove(new Integer(VCF_UPDATE));
                        isUpdateProcessCompleted();

                        break;
                    case GET_VEHICLE_LIST:
                        if (response != null && response.body() != null) {
                            responseModel = (ResponseModel) response.body();
                            if (responseModel.getStatus() == 0) {

                                GetVehicleListResponseModel getVehicleListResponseModel = (GetVehicleListResponseModel) response.body();
                                if (getVehicleListResponseModel != null && getVehicleListResponseModel.getVehicleModelArrayList() != null) {
                                    ArrayList<VehicleModel> vehicleModelList = getVehicleListResponseModel.getVehicleModelArrayList();
                                    io.reactivex.disposables.Disposable mDisposable = VehicleManager.getInstance().insertUpdateVehicleListToDBObservable(getApplicationContext(), vehicleModelList)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeWith(new DisposableObserver<List<String>>() {
                                                // Runs on the main thread once the insert emits. The
                                                // stamp is saved through the int preference that
                                                // checkVehVarListUpdate reads, so the next check
                                                // compares the cloud value against the new stamp.
                                                @Override
                                                public void onNext(List<String> updateVCList) {
                                                    LogUtil.d("------OBservable----", "In onNext" + updateVCList + " " + Thread.currentThread());
                                                    // On success, the VEH_VAR_UPDATE entry is cleared
                                                    // here when the vehicle-list insert reports back,
                                                    // not at the end of the case. The break below skips
                                                    // the synchronous removal whenever the list is present.
                                                    SharedPreferenceUtil.getInstance(DataSyncService.this)
                                                            .writeIntegerSharePreferences("vehVarTimeStamp", (int) mPendingVehVarTime);
                                                    update_api_call.remove(new Integer(VEH_VAR_UPDATE));
                                                    isUpdateProcessCompleted();
                                                    // Each VC the insert reports has its configuration
                                                    // downloaded with VCFMasterCallback as receiver, so
                                                    // these downloads neither return to this method nor
                                                    // add markers.
                                                    if (updateVCList != null && updateVCList.size() > 0)
                                                        for (String vc : updateVCList) {
                                                            VehicleManager.getInstance().downloadConfigConnectNextApp(vc, WebServiceRequest.DOWNLOAD_CN_VCF,
                                                                    VCFMasterCallback.getInstance());
                                                        }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    LogUtil.d("------OBservable----", "In onError" + Thread.currentThread() + e);
                                                }

                                                @Override
                                                public void onComplete() {
                                                    LogUtil.d("------OBservable----", "In onComplete" + Thread.currentThread());
                                                }
                                            });
                                    LogUtil.d("------OBservable----", mDisposable.toString());
                                    break;
                                }
                            }
                        }
                        // This is reached only when the response is null, its status is not 0,
                        // or it carries no vehicle list.
                        // It still clears the pending entry, so a failed list fetch does not hold
                        // back "updateComplete".
                        update_api_call.remove(new Integer(VEH_VAR_UPDATE));
                        isUpdateProcessCompleted();
                        break;
                    // Success means the record in mFeedbackModel was accepted: it is deleted and
                    // uploadFeedbackData sends the next unsynced one, so records go up one at a
                    // time until none is left.
                    case POST_FEEDBACK_UPDATED:
                        FeedBackManager.deleteFeedbackDetails(this, mFeedbackModel);
                        uploadFeedbackData();
                        break;

                    case GET_VEHICLE_PROMOTIONS:
                        if (response != null && response.body() != null) {
                            responseModel = (ResponseModel) response.body();
                            if (responseModel.getStatus() == 0) {
                                List<Promotion> promotionsList = ((DownloadPromotions) response.body()).getPromotions();
                                if (promotionsList != null && promotionsList.size() > 0) {
                                    VehicleManager.insertVehiclePromotionToDb(promotionsList);
                                    // Posted only when at least one promotion was stored; an empty
                                    // list posts nothing.
                                    ConnectNextApplication.getBus().post("promotionUpdateComplete");
                                }
                            }
                        }
                        break;
                    case GET_THOUGHTS:
                        if (response != null && response.body() != null) {
                            responseModel = (ResponseModel) response.body();
                            if (responseModel.getStatus() == 0) {
                                // Unlike promotions, an empty list is still passed to the database
                                // insert, and no bus event follows.
                                List<ThoughtDB> thoughtsList = ((DownloadThoughts) response.body()).getThoughts();
                                if (thoughtsList != null) {
                                    VehicleManager.insertThoughtsToDb(thoughtsList);
                                }
                            }
                        }
                        break;

                    case GET_DO_YOU_KNOWS:
                        if (response != null && response.body() != null) {
                            responseModel = (ResponseModel) response.body();
                            if (responseModel.getStatus() == 0) {
                                List<DoYouKnowDB> doYouKnowList = ((DownloadDoYouKnow) response.body()).getDoYouKnows();
                                if (doYouKnowList != null) {
                                    VehicleManager.insertDoYouKnowsToDb(doYouKnowList);
                                }
                            }
                        }
                        break;

                    // Reached only on SUCCESS, so the code handed to VoiceCommandWrapper is always
                    // SUCCESS; four of the six voice-command cases also hand over this service as
                    // callback.
                    case MIHUP_REFRESH_TOKEN:
                        VoiceCommandWrapper.getInstance().parseMihupRefreshTokenResponse(response, responseCode, this);
                        break;

                    case MIHUP_FILE_UPLOAD:
                        VoiceCommandWrapper.getInstance().parseMihupFileUploadResponse(response, responseCode);
                        break;

                    case MIHUP_S3_FILE_UPLOAD_POST:
                        VoiceCommandWrapper.getInstance().parseMihupS3PostResponse(response, responseCode);
                        break;

                    case MIHUP_GET_FILE_SUCCESS_URL:
                        VoiceCommandWrapper.getInstance().parseGetFileSuccessResponse(response, responseCode, this);
                        break;

                    case MIHUP_MODEL_UPDATE:
                        VoiceCommandWrapper.getInstance().parseMihupModelUpdateResponse(response, responseCode, this);
                        break;

                    case MIHUP_MODEL_UPDATE_FILE_DOWNLOAD:
                        VoiceCommandWrapper.getInstance().parseMihupModelFileDownloadResponse(response, responseCode, this);
                        break;
                }
            } else if (request == WebServiceRequest.GET_DISCLAIMERS_DETAILS) {
                update_api_call.remove(Integer.valueOf(DISCLAIMER_UPDATE));
                isUpdateProcessCompleted();
            } else if (request == WebServiceRequest.DOWNLOAD_CN_VCF) {
                update_api_call.remove(Integer.valueOf(VCF_UPDATE));
                isUpdateProcessCompleted();
            } else if (request == WebServiceRequest.GET_VEHICLE_LIST) {
                update_api_call.remove(Integer.valueOf(VEH_VAR_UPDATE));
                isUpdateProcessCompleted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts only the first record with isSynced 0 and stops, keeping one post in flight. Example:
     * records [synced, A unsynced, B unsynced] post A; A's success deletes it and rescans, posting
     * B; after B nothing is left and the chain ends. A null or empty list sends nothing.
     */
    private void uploadFeedbackData() {
        List<FeedbackModel> mFeedbackModelList = FeedBackManager.getInstance().getAllFeedbackDetails(this);
        if (mFeedbackModelList != null && mFeedbackModelList.size() > 0) {
            for (FeedbackModel feedbackModel : mFeedbackModelList) {
                if (feedbackModel != null && feedbackModel.getIsSynced() == 0) {
                    // Set before the request so the reply handler deletes exactly this record.
                    mFeedbackModel = feedbackModel;
                    FeedBackManager.getInstance().postFeedbackUpdated(WebServiceRequest.POST_FEEDBACK_UPDATED, this, feedbackModel);
                    break;
                }
            }
        }
    }

    /**
     * Runs after every marker removal, so "updateComplete" is posted by whichever tracked reply
     * empties the list last.
     */
    private void isUpdateProcessCompleted() {
        if (update_api_call.size() == 0) {
            ConnectNextApplication.getBus().post("updateComplete");
        }

    }

}
