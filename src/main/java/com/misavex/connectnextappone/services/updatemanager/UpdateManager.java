/*
 * Coordinates head-unit (HU) updates for infotainment firmware and vehicle configuration.
 * checkForUpdate stores the HU's discovery JSON and then asks the cloud, or the local databases
 * when there is no network, whether newer files exist. When one is found, it sends an update
 * request to the HU over the ConnectNext TPA channel. The HU's text replies pass through
 * mTpaDataReceiver into the PacketProcess queue, and its thread calls parseHUResponse, which
 * streams the file with transferFile. Outcomes go out as integer codes on mUpdateManagerState and
 * as progress on mBulkStatusLiveData. init must run first, because it creates the disposable
 * container, the packet thread, the ConnectNext interface and the cloud client.
 */
package com.misavex.connectnextappone.services.updatemanager;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.misavex.connectnext.aidl.impl.ConnectNext;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextapp.aidl.ITPADataReceiver;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.business.connectnext.models.FirmwareDetailsModel;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.LibPacketProcessor;
import com.misavex.connectnextappone.services.updatemanager.models.HUFotaDiscovery;
import com.misavex.connectnextappone.services.updatemanager.models.HUTransferProgressModel;
import com.misavex.connectnextappone.services.updatemanager.models.HUVehicleConfigDetails;
import com.misavex.connectnextappone.services.updatemanager.webservice.UpdateManagerCloudImpl;
import com.misavex.connectnextappone.services.updatemanager.webservice.webmodels.GetUpdateInfoResponse;
import com.misavex.connectnextappone.services.updatemanager.webservice.webmodels.VehicleConfigResponse;
import com.misavex.connectnextappone.utils.FileUtils;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.SingleLiveEvent;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.fotadb.FotaDBHelper;
import com.misavex.connectnextappone.utils.database.fotadb.FotaTable;
import com.misavex.connectnextappone.utils.database.vehicleconfigdb.VehicleConfigDBHelper;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.subjects.PublishSubject;

/**
 * A process-wide singleton. Its fields hold the state of the current check and transfer, and they
 * are read and written from Rx callbacks, the packet thread and the binder callbacks.
 */
public class UpdateManager {

    public static final String TAG = UpdateManager.class.getSimpleName();

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static UpdateManager mUpdateManager;

    /**
     * Holds every Rx subscription made in this class. It only exists after init, so adding to it
     * earlier throws a NullPointerException.
     */
    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable;

    /**
     * Fetched from the application in init. Every send, abort, discovery and subscribe call goes
     * through it, and subscribeUpdateManger treats null as "cannot subscribe".
     */
    private com.misavex.connectnext.aidl.impl.ConnectNext mCNInterface = null;

    /**
     * Carries the state codes: 0 from handleUpdateInfo when firmware is available, 4 for no data,
     * no update or a failure, 5 for an empty update list, 2 when a firmware transfer starts or is
     * already running, and 409 when the cloud call fails. As a PublishSubject it gives a
     * subscriber only the codes emitted after it subscribed.
     */
    private final PublishSubject<Integer> mUpdateManagerState = PublishSubject.create();
    /**
     * Firmware transfer progress. It is fed with postValue from the binder callback, which is not
     * the main thread.
     */
    private final SingleLiveEvent<HUTransferProgressModel> mBulkStatusLiveData = new SingleLiveEvent();
    /**
     * Set only together with mFirmwareDetailsModel in sentFotaUpdateRequest. parseHUResponse and
     * abortFileTransfer do nothing while either one is null.
     */
    private FotaTable mSelectedFile = null;
    private FirmwareDetailsModel mFirmwareDetailsModel = null;
    /**
     * The vehicle config chosen by handleVehicleConfigUpdate or checkVehicleDB. It must be set
     * before the HU answers vehicle_config_update_stat, or that reply is ignored.
     */
    private VehicleConfigResponse mVehicleConfigResponse = null;
    private PacketProcess mPacketProcess;
    /**
     * The HU discovery parsed with Gson. Its availability flags decide which checks run.
     */
    private HUFotaDiscovery mHUDiscovery = null;
    private boolean isSubscribed = false;
    /**
     * The same discovery as raw JSON, used for key checks and version fields. It and mHUDiscovery
     * are only set in checkForUpdate, so the handle and check methods must not run before it.
     */
    private JSONObject mDiscoveryUpdateMangerJSON;
    private UpdateManagerCloudImpl mSimpleCloudManager;

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized UpdateManager getInstance() {
        if (mUpdateManager == null) {
            mUpdateManager = new UpdateManager();
        }
        return mUpdateManager;
    }

    /**
     * Reads the HU's installed (hu_sw_ver) and downloaded (hu_downloaded_sw_ver) firmware versions
     * from info_det and parses them as floats, so "2.10" becomes 2.1. It then leaves the decision
     * to FotaUpdateManager. A missing key or a non-numeric version throws, which is caught and
     * reported as false.
     */
    private boolean handleFotaUpdateInfo(Context context, WebResponse<GetUpdateInfoResponse> response) {
        try {

            String hUDownloadedVersion = mDiscoveryUpdateMangerJSON
                    .getJSONObject("info_det").getString("hu_downloaded_sw_ver");
            String hUSoftwareVersion = mDiscoveryUpdateMangerJSON
                    .getJSONObject("info_det").getString("hu_sw_ver");
            String strVehicleConfig = mDiscoveryUpdateMangerJSON.getJSONObject("veh_det").getString("vc");
            String strVin = mDiscoveryUpdateMangerJSON.getJSONObject("veh_det").getString("vin");
            float huDownloadedVersion = Float.parseFloat(hUDownloadedVersion);
            float huSoftwareVersion = Float.parseFloat(hUSoftwareVersion);
            LogUtil.d(TAG, "handleFotaUpdateInfo ::huSoftwareVersion::" + huSoftwareVersion +
                    "::huDownloadedVersion::" + huDownloadedVersion);
            boolean isFotaUpdateAvailable = FotaUpdateManager.getInstance().isUpdateAvailable(context, strVehicleConfig, strVin, response, huDownloadedVersion, huSoftwareVersion);
            LogUtil.d(TAG, "isFotaUpdateAvailable ::" + isFotaUpdateAvailable);
            return isFotaUpdateAvailable;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return false;
    }

    /**
     * Runs inside the Rx map on the io thread and turns the cloud reply into a state code. A null
     * data object gives 4, and a null or empty update list gives 5. Otherwise it gives 0 only when
     * firmware is available, and 4 in every other case, including any exception.
     */
    private int handleUpdateInfo(Context context, WebResponse<GetUpdateInfoResponse> response) {

        try {
            if (response.getData() == null) {
                LogUtil.d(TAG, "handleUpdateInfo null ");
                return 4;
            }
            if (response.getData().getFotaUpdateList() == null || response.getData().getFotaUpdateList().isEmpty()) {
                return 5;
            }
            // The last sync time is recorded only once the reply holds a non-empty update list.
            long lastSyncTime = System.currentTimeMillis();
            SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                    .writeLongSharePreferences("LAST_SYNC", lastSyncTime);
            LogUtil.d(TAG, "handleUpdatenfo ::"+ Utils.getGson().toJson(response));
            LogUtil.d(TAG, "handleUpdateInfo isInfotainmentFotaAvailable::" + mHUDiscovery.isInfotainmentFotaAvailable());
            LogUtil.d(TAG, "handleUpdateInfo isConfigUpdateAvailable::" + mHUDiscovery.isConfigUpdateAvailable());
            boolean isFotaUpdateAvailable = false;
            // The firmware and config checks are independent, so one reply can trigger both.
            if (mDiscoveryUpdateMangerJSON.has("info_det") && mHUDiscovery.isInfotainmentFotaAvailable()) {
                LogUtil.d(TAG, "HU have fota");
                isFotaUpdateAvailable = handleFotaUpdateInfo(context, response);
            }
            // The config path has side effects only: it may start a download and send a request,
            // but it never changes the returned code. For example, with config available and no
            // info_det key, a config download starts and the method still returns 4.
            if (mDiscoveryUpdateMangerJSON.has("veh_config_det") && mHUDiscovery.isConfigUpdateAvailable()) {
                LogUtil.d(TAG, "HU have vehicle config");
                handleVehicleConfigUpdate(context, response);
            }
            if (isFotaUpdateAvailable) {
                return 0;
            }

        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return 4;
    }

    /**
     * Looks for a newer vehicle config and, when VehicleUpdateManager returns one, downloads it
     * and requests the HU update. The versions are passed as (installed config, downloaded), which
     * is the reverse of the firmware call's order. Parse or key errors are only logged, and
     * nothing is sent.
     */
    private void handleVehicleConfigUpdate(Context context, WebResponse<GetUpdateInfoResponse> response) {
        try {
            // getString yields the text of the veh_config_det value, which Gson then maps onto
            // HUVehicleConfigDetails.
            String strVehicleConfigDetails = mDiscoveryUpdateMangerJSON.getString("veh_config_det");
            HUVehicleConfigDetails vehicleConfigDetails = Utils.getGson().fromJson(strVehicleConfigDetails, HUVehicleConfigDetails.class);
            float huVehConfigVersion = Float.parseFloat(vehicleConfigDetails.getVehConfigVersion());
            float huDownloadedVersion = Float.parseFloat(vehicleConfigDetails.getDownloadedVersion());
            String strVehicleConfig = mDiscoveryUpdateMangerJSON.getJSONObject("veh_det").getString("vc");
            String strVin = mDiscoveryUpdateMangerJSON.getJSONObject("veh_det").getString("vin");
            LogUtil.d(TAG, "handleVehicleConfigUpdate ::huVehConfigVersion::" + huVehConfigVersion +
                    "::huDownloadedVersion::" + huDownloadedVersion);
            VehicleConfigResponse vehicleConfigResponse = VehicleUpdateManager.getInstance().isUpdateAvailable(context, strVehicleConfig, strVin, response, huVehConfigVersion, huDownloadedVersion);
            if (vehicleConfigResponse != null) {
                LogUtil.d(TAG, "handleVehicleConfigUpdate::isVehicleUpdateAvailable :: true");
                // Stored before the download so that the HU's later vehicle_config_update_stat
                // reply can locate the file by its FileID.
                mVehicleConfigResponse = vehicleConfigResponse;
                downloadVehicleConfig(vehicleConfigResponse);
            } else {
                LogUtil.d(TAG, "handleVehicleConfigUpdate::isVehicleUpdateAvailable :: false");
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * If the file is already in the main directory, the request is sent at once. Otherwise the
     * file is downloaded on the io thread, and the request is sent from onNext on the main thread.
     * A failed download is only logged, so no request goes to the HU.
     */
    private void downloadVehicleConfig(VehicleConfigResponse vehicleConfigModel) {
        if (FileUtils.isFileExists(FileUtils.getMainDirectoryPath(), vehicleConfigModel.getFileID())) {
            LogUtil.d(TAG, "downloadVehicle File exists:::" + vehicleConfigModel.getFileID());
            sentHUUpdateRequest(VehicleUpdateManager.getInstance().getVehicleUpdateJSON(vehicleConfigModel));
            return;
        }
        LogUtil.d(TAG, "download file ::" + vehicleConfigModel.getFileID());
        Disposable disposable = mSimpleCloudManager.downloadVehicleFile(vehicleConfigModel.getURL(),
                vehicleConfigModel.getFileID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "vehicle config Downloaded Path::Complete");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.d(TAG, "vehicle config Downloaded Path::Error::" + throwable.getMessage());
                    }

                    @Override
                    public void onNext(String filePath) {
                        LogUtil.d(TAG, "vehicle config Downloaded Path::" + filePath);
                        // Marks the DB row for this software version with status "202" before the
                        // HU is asked to update.
                        VehicleConfigDBHelper.getDbHelper(ConnectNextApplication.getInstance().getApplicationContext()).
                                updateStatus(vehicleConfigModel.getSWVersion(),
                                        String.valueOf(202));
                        sentHUUpdateRequest(VehicleUpdateManager.getInstance().getVehicleUpdateJSON(vehicleConfigModel));
                    }
                });
        // Kept so the download can be tracked with the class's other subscriptions.
        mCompositeDisposable.add(disposable);
    }

    /**
     * The packet thread is started here, ahead of any subscription, so HU replies always have a
     * consumer. Each call creates a new thread and a new disposable container.
     */
    public void init(Context context) {
        LogUtil.d(TAG, "init called");
        isSubscribed = false;
        mPacketProcess = new PacketProcess();
        mPacketProcess.startThread();
        mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        mCNInterface = ConnectNextApplication.getCNInterface();
        FotaUpdateManager.getInstance().init();
        VehicleUpdateManager.getInstance().init();
        mSimpleCloudManager = new UpdateManagerCloudImpl();
        FileUtils.createMainDirectory(context);
    }

    /**
     * Runs on the PacketProcess thread. It dispatches on the "cmd" field of the HU reply, and any
     * other cmd value is ignored. Malformed JSON is caught and printed.
     */
    private void parseHUResponse(String strResponse) {
        try {
            JSONObject jsonObject = new JSONObject(strResponse);
            String strResponseType = jsonObject.getString("cmd");
            String strStatus;
            String filePath;
            switch (strResponseType) {
                case "fota_update_stat":
                    if (mSelectedFile == null || mFirmwareDetailsModel == null) {
                        LogUtil.d(TAG, "parseHUResponse selected file null");
                        return;
                    }
                    LogUtil.d(TAG, "Constants.UpdateManagerConstants.START_INFOTAINMENT_SOFTWARE_UPDATE called");
                    // Code 2 is emitted from the packet thread, so observers get it on that thread
                    // unless they switch schedulers.
                    mUpdateManagerState.onNext(2);
                    filePath = FileUtils.getMainDirectoryPath();
                    strStatus = "fotaupdate";
                    // The "fotaupdate" intent is what makes onReceivedBulkDataTransferProgress
                    // post percentages.
                    transferFile(filePath, mFirmwareDetailsModel.getFileID(),strStatus);
                    break;
                case "vehicle_config_update_stat":
                    if(mVehicleConfigResponse == null){
                        LogUtil.d(TAG, "parseHUResponse VehicleConfigResponse null");
                        return;
                    }
                    LogUtil.d(TAG, "parseHUResponse VehicleConfigResponse ");
                    filePath=FileUtils.getMainDirectoryPath();
                    strStatus = "configupdate";
                    // Config transfers use "configupdate", so no progress is posted for them.
                    transferFile(filePath, mVehicleConfigResponse.getFileID(),strStatus);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole file at filePath/fileId into memory and hands it to ConnectNext as bulk data
     * under the update-manager channel. When the bytes cannot be read (null), nothing is sent and
     * no state is emitted.
     */
    public void transferFile(String filePath, String fileId,String intent) {
        try {
            LogUtil.d(TAG, "transfer file INTENT ::" + intent +" ::fileName::" + fileId+ "::filePath" + filePath);
            byte[] bytes = FileUtils.getFileBytes(filePath + "/" + fileId);
            if (bytes == null) {
                LogUtil.d(TAG,"bytes null");
                return;
            }
            mCNInterface.sendTPABulkData("com.misavex.updatemanger",
                    fileId, "text",
                    intent, bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Aborts only the firmware transfer, identified by its FileID. It does nothing until
     * sentFotaUpdateRequest has set the selection.
     */
    public void abortFileTransfer() {
        try {
            if (mSelectedFile == null || mFirmwareDetailsModel == null) {
                LogUtil.d(TAG, "abortFileTransfer mSelectedFile null");
                return;
            }
            mCNInterface.abortTPABulkData("com.misavex.updatemanger",
                    mFirmwareDetailsModel.getFileID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the cloud for updates using the cached OAuth token. handleUpdateInfo maps the reply to
     * a code on the io thread, and the code is emitted on the main thread. An error from the cloud
     * call emits 409, while exceptions inside handleUpdateInfo are caught there and become 4.
     */
    public void getUpdateInfo(Context context, HUFotaDiscovery huFotaDiscovery) {
        LogUtil.d(TAG,"getUpdate Info "+Utils.getGson().toJson(huFotaDiscovery));
        String authorizationKey = ApplicationCache.getInstance().getOAuthToken();
        Disposable disposable = 	mSimpleCloudManager.getInfotainmentDetails(authorizationKey, huFotaDiscovery)
                .subscribeOn(Schedulers.io())
                .map((response)->{
                    return handleUpdateInfo(context,response);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.d(TAG, "on Error web service call ::" + throwable.getMessage());
                        mUpdateManagerState.onNext(409);
                    }

                    @Override
                    public void onNext(Integer serverResponse) {
                        LogUtil.d(TAG, "onNext Web service call::" + serverResponse);
                        mUpdateManagerState.onNext(serverResponse);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * The offline path mirrors handleUpdateInfo's gating, by discovery key and flag, but uses the
     * local databases. It emits no state code.
     */
    private void checkOffline(Context context) {
        LogUtil.d(TAG, "checkOffline isInfotainmentFotaAvailable::" + mHUDiscovery.isInfotainmentFotaAvailable());
        LogUtil.d(TAG, "checkOffline isConfigUpdateAvailable::" + mHUDiscovery.isConfigUpdateAvailable());
        if (mDiscoveryUpdateMangerJSON.has("info_det") && mHUDiscovery.isInfotainmentFotaAvailable()) {
            LogUtil.d(TAG, "checkOffline HU have fota");
            checkFotaDB(context);
        }
        if (mDiscoveryUpdateMangerJSON.has("veh_config_det") && mHUDiscovery.isConfigUpdateAvailable()) {
            LogUtil.d(TAG, "checkOffline HU have vehicle config");
            checkVehicleDB(context);
        }
    }

    /**
     * Compares the stored firmware downloads with the HU versions, but the result is only logged.
     * A missing info_det key or a non-numeric version inside the map ends the stream in onError.
     */
    private void checkFotaDB(Context context) {
        Disposable disposable = FotaDBHelper.getDbHelper(context).getUpdateManagerList()
                .subscribeOn(Schedulers.io())
                .map(new Function<ArrayList<FotaTable>, Boolean>() {
                    @Override
                    public Boolean apply(ArrayList<FotaTable> fotaTables) throws JSONException {
                        String hUDownloadedVersion = mDiscoveryUpdateMangerJSON
                                .getJSONObject("info_det").getString("hu_downloaded_sw_ver");
                        String hUSoftwareVersion = mDiscoveryUpdateMangerJSON
                                .getJSONObject("info_det").getString("hu_sw_ver");
                        float voHUDownloadedVersion = Float.parseFloat(hUDownloadedVersion);
                        float voHUSoftwareVersionNumber = Float.parseFloat(hUSoftwareVersion);
                        LogUtil.d(TAG, "checFromFotaDB::huDownloadedVersion" + voHUDownloadedVersion +
                                "::huSoftwareVersion::" + voHUSoftwareVersionNumber);
                        return FotaUpdateManager.getInstance().isUpdateFromDB(fotaTables, voHUDownloadedVersion, voHUSoftwareVersionNumber);
                    }

                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.d(TAG, "on Error DB call empty ::" + throwable.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        LogUtil.d(TAG, "on Next checFromFotaDB::isUpdateAvailable" + aBoolean);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Looks up the stored config row keyed by the HU's current config version. If that row is
     * newer than the installed and downloaded versions, it is selected and an update request is
     * sent. Errors while reading the discovery are caught and logged.
     */
    private void checkVehicleDB(Context context) {
        try {
            String strVehicleConfigDetails = mDiscoveryUpdateMangerJSON.getString("veh_config_det");
            HUVehicleConfigDetails vehicleConfigDetails = Utils.getGson().fromJson(strVehicleConfigDetails, HUVehicleConfigDetails.class);
            Disposable disposable = VehicleConfigDBHelper.getDbHelper(context).getVehicleConfig(vehicleConfigDetails.getVehConfigVersion())
                    .map(new Function<VehicleConfigResponse, VehicleConfigResponse>() {
                        @Override
                        public VehicleConfigResponse apply(VehicleConfigResponse vehicleConfigResponse) {
                            float huVehConfigVersion;
                            float huDownloadedVersion;
                            float dbVersion;
                            try {
                                String strDetails = mDiscoveryUpdateMangerJSON.getString("veh_config_det");
                                HUVehicleConfigDetails details = Utils.getGson().fromJson(strDetails, HUVehicleConfigDetails.class);
                                huVehConfigVersion = Float.parseFloat(details.getVehConfigVersion());
                                huDownloadedVersion = Float.parseFloat(details.getDownloadedVersion());
                                String strDbVersion = vehicleConfigResponse.getSWVersion();
                                // An empty stored version cannot be compared, so no config is
                                // selected.
                                if (strDbVersion.isEmpty()) {
                                    LogUtil.d(TAG, "checkVehicleDB::DbVersion is Empty");
                                    return null;
                                }
                                dbVersion = Float.parseFloat(strDbVersion);
                                LogUtil.d(TAG, "checkVehicleDB::huDownloadedVersion" + huDownloadedVersion +
                                        "::huVehConfigVersion::" + huVehConfigVersion + "::dbVersion::" + dbVersion);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                            // Only a stored config newer than both the installed and the downloaded one is used
                            if (huDownloadedVersion < dbVersion && huVehConfigVersion < dbVersion) {
                                // Example: installed 1.2, downloaded 1.3 and stored 1.4 pass this
                                // check. A stored 1.3 does not, because it is not newer than the
                                // downloaded version.
                                return vehicleConfigResponse;
                            }
                            return null;
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<VehicleConfigResponse>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            LogUtil.d(TAG, "on Error checkVehicleDB call empty ::" + throwable.getMessage());
                        }

                        @Override
                        public void onNext(VehicleConfigResponse vehicleConfigResponse) {
                            LogUtil.d(TAG, "on Next checkVehicleDB");
                            if (vehicleConfigResponse == null) {
                                LogUtil.d(TAG, "on Next checkVehicleDB response null");
                                return;
                            }
                            // Stored so the HU's vehicle_config_update_stat reply can start the
                            // file transfer.
                            mVehicleConfigResponse = vehicleConfigResponse;
                            sentHUUpdateRequest(VehicleUpdateManager.getInstance().getVehicleUpdateJSON(vehicleConfigResponse));
                        }
                    });
            mCompositeDisposable.add(disposable);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * An empty payload is dropped without sending anything. Exceptions from the remote call are
     * logged, not rethrown.
     */
    private void sentHUUpdateRequest(String commandPayload) {
        try {
            if (Utils.isEmpty(commandPayload)) {
                LogUtil.d(TAG, "sentUpdateRequest:: is Empty");
                return;
            }
            LogUtil.d(TAG, "sentUpdateRequest::" + commandPayload);
            // "com.misavex.updatemanger" must match exactly in every send, abort, discovery and
            // subscribe call, or the HU messages go to a different channel.
            mCNInterface.sendTPAData("com.misavex.updatemanger", commandPayload);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Selects a firmware file and asks the HU to start the update. The transfer itself starts
     * later, when the HU answers fota_update_stat. While FotaUpdateManager reports a bulk transfer
     * in progress, the current selection is kept and only code 2 is emitted.
     */
    public void sentFotaUpdateRequest(FotaTable fotaTable) {
        LogUtil.d(TAG, "sentFotaUpdateRequest called ::" + FileUtils.getMainDirectoryPath());

        if (!FotaUpdateManager.getInstance().isBulkTransferStarted()) {
            LogUtil.d(TAG, "started bulk transfer for file");
            mSelectedFile = fotaTable;
            // The file's stored metadata JSON is parsed here, and its FileID names the file that
            // is later sent and aborted.
            mFirmwareDetailsModel = Utils.getGson().fromJson(mSelectedFile.getFotaMetaData(), FirmwareDetailsModel.class);
            String commandPayload = FotaUpdateManager.getInstance().getFotaUpdateJSON(mSelectedFile);
            sentHUUpdateRequest(commandPayload);
        } else {
            LogUtil.d(TAG, "already started bulk transfer");
            mUpdateManagerState.onNext(2);
        }
    }

    /**
     * While connected, it queries the HU's discovery live. Otherwise it returns the string cached
     * under "Updatemanager", or "" when none is stored. It returns null when an exception occurs.
     */
    public String getTPADiscovery() {
        try {
            if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                return mCNInterface.tpaDiscovery("com.misavex.updatemanger",
                        String.valueOf(51));
            }
            return SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance())
                    .getStringSharedPreferences("Updatemanager", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Read-only view of the state codes. postUpdateState exposes the same subject.
     */
    public Observable<Integer> getUpdateManagerState() {
        return mUpdateManagerState;
    }

    public SingleLiveEvent<HUTransferProgressModel> getBulkStatusLiveData() {
        return mBulkStatusLiveData;
    }

    /**
     * The outcome is stored in isSubscribed. If the remote call throws, the flag keeps its old
     * value and false is returned.
     */
    public boolean subscribeUpdateManger() {
        boolean isSuccess = false;
        try {
            if (mCNInterface == null) {
                isSubscribed = false;
                return false;
            }
            isSuccess = mCNInterface.subscribeTPAData("com.misavex.updatemanger", mTpaDataReceiver);
            isSubscribed = isSuccess;
        } catch (Exception remoteException) {
            LogUtil.printStackTrace(remoteException);
        }
        return isSuccess;
    }

    public void unSubscribeUpdateManger() {
        try {
            if (mCNInterface == null) {
                return;
            }
            // Cleared before the remote call, so the flag reads false even if unsubscribing
            // throws.
            isSubscribed = false;
            mCNInterface.unsubscribeTPAData("com.misavex.updatemanger");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSubscribed() {
        LogUtil.d(TAG, "isSubscribed::" + isSubscribed);
        return isSubscribed;
    }

    /**
     * Moves HU replies off the binder thread onto a background thread. It uses the queue and loop
     * flag inherited from LibPacketProcessor.
     */
    private class PacketProcess extends LibPacketProcessor<String> {

        PacketProcess() {
            super();
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // take blocks until a packet arrives. An interrupt is logged and the loop checks
            // mExecuteTask again.
            while (mExecuteTask) {
                try {
                    String strPacket = mBinaryTaskQueue.take();
                    LogUtil.d(TAG, "process packet ::" + strPacket);
                    parseHUResponse(strPacket);
                } catch (InterruptedException e) {
                    LogUtil.e("HU SYNC THREAD", "InterruptedException # ");
                }
            }
        }

        /**
         * Called from the binder callback. It only enqueues the packet, so parsing and file reads
         * never run on the binder thread.
         */
        public void setPacket(String packet) {
            try {
                LogUtil.d(TAG, "setPacket::" + packet);
                mBinaryTaskQueue.put(packet);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public void startThread() {
            start();
        }

        public void stopThread() {
            logOut();
        }
    }

    /**
     * The receiver registered by subscribeUpdateManger. Text replies are queued, transfer status
     * is passed on to the update managers, and only firmware progress is published.
     */
    private final ITPADataReceiver mTpaDataReceiver = new ITPADataReceiver() {
        @Override
        public void onReceivedTPAData(String data) {
            try {
                LogUtil.d(TAG, "onReceveied TPA Data :: " + data);
                // Null or empty payloads are dropped before queuing.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                mPacketProcess.setPacket(data);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }

        @Override
        public void onReceivedBulkDataTransferStatus(String packetName, int status, String cause) {
            LogUtil.d(TAG, "onReceivedBulkDataTransferStatus :: " + packetName + " ::status" + status + "::msg" + cause);
            // Every status goes to both managers, each with packetName and its own current
            // selection, whichever transfer the status belongs to.
            FotaUpdateManager.getInstance().handleFotaBulkTransferStatus(mSelectedFile,mFirmwareDetailsModel, packetName, status);
            VehicleUpdateManager.getInstance().handleVehicleBulkTransferStatus(mVehicleConfigResponse, packetName, status);
        }

        @Override
        public void onReceivedBulkDataTransferProgress(String packetName, String intent, int intLength, int bytesTransferred, long timeEllapsed, int status) {
            LogUtil.d(TAG, "onReceivedBulkDataTransferProgress :: " + packetName + " intent::"
                    + intent + " packetIndex::" + intLength + " totalpackets transferred::" + bytesTransferred);
            if (intent.equalsIgnoreCase("fotaupdate")){
                // Percentage is intLength divided by bytesTransferred, times 100, with the
                // fraction dropped. For example, 50 and 200 give 25. A zero divisor gives
                // Infinity, which casts to Integer.MAX_VALUE, or NaN for 0/0, which casts to 0.
                int percentage = (int) ((Double.valueOf(intLength) / Double.valueOf(bytesTransferred)) * 100);
                LogUtil.d(TAG, "onReceivedBulkDataTransferProgress :: percentage" + percentage );
                getBulkStatusLiveData().postValue(new HUTransferProgressModel(percentage, 0.0));
            }
        }

        @Override
        public long onReceivedInitBulkTPAData(String intent, String packetName, String from, int packetSize) {
            LogUtil.d(TAG, "onReceivedInitBulkTPAData :: " + intent + " ::status" + packetName + "::msg" + from);
            // Always returns 0, and the incoming bulk data callback below ignores its packets.
            return 0;
        }

        @Override
        public void onReceivedBulkTPAData(long sizeofPacket, byte[] bytes, boolean bIsLastPacket) {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };

    /**
     * Returns the subject itself, so callers can also push state codes to every observer.
     */
    public PublishSubject<Integer> postUpdateState() {
        return mUpdateManagerState;
    }

    /**
     * strCommandInitiator is the head unit's update-manager discovery JSON (getTPADiscovery).
     * With a network the cloud is asked for updates, otherwise the stored downloads are checked.
     */
    public void checkForUpdate(Context context, String strCommandInitiator) {
        try {
            LogUtil.d(TAG, "check for update called ");
            if (TextUtils.isEmpty(strCommandInitiator)) {
                return;
            }
            // Both forms come from the same string. If it is not valid JSON, the constructor
            // throws before assignment, and the previous discovery stays in place.
            mDiscoveryUpdateMangerJSON = new JSONObject(strCommandInitiator);
            mHUDiscovery = Utils.getGson().fromJson(strCommandInitiator, HUFotaDiscovery.class);
            // Subscribes before any request is sent, so the HU's replies have a receiver.
            if (!isSubscribed) {
                subscribeUpdateManger();
            }
            // A network decides between the cloud check, which emits state codes, and the offline
            // database check, which does not.
            if (Utils.isNetworkAvailable(context)) {
                getUpdateInfo(context, mHUDiscovery);
            } else {
                checkOffline(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook that onConnectionChange calls when the connection status is true.
     */
    public void onConnected(Context context) {
    }

    public void onDisconnected(Context context) {
    }


    /**
     * Dispatches to onConnected or onDisconnected based on the status flag. Both hooks are empty.
     */
    public void onConnectionChange(Context context, ConnectionStatusModel connectionStatus){
        LogUtil.d(TAG, "on Connection change called ");
        if (connectionStatus.isStatus()) {
            onConnected(context);
        } else {
            onDisconnected(context);
        }
    }
}
