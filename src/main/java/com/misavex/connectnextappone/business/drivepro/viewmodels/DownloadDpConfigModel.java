/*
 * Process-wide model that gets the DrivePro library configuration file for a vehicle.
 * createVinDirectory prepares the vehicle and user folders and records the vehicle folder path.
 * getDPConfig then asks the server for config details and downloads the file; if the request fails
 * while a config file is already in that folder, it falls back to the folder path. fetchDPConfig
 * runs that chain off the main thread and posts the path or error text to LiveData, while
 * updateDPConfig downloads a given config and only logs the result.
 */
package com.misavex.connectnextappone.business.drivepro.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.misavex.connectnext.oauth.model.CNUserModel;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.LibConfigRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.LibConfigResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;
import com.misavex.connectnextappone.services.drivepro.services.webservice.DriveProCloudHelper;
import com.misavex.connectnextappone.utils.DriveNextFileUtils;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.DriveProException;
import com.misavex.connectnextappone.utils.database.SharePref;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

public class DownloadDpConfigModel {
    private static final String TAG = DownloadDpConfigModel.class.getName();

    private static DownloadDpConfigModel mDownloadDpConfigModel;
    /**
     * createVinDirectory must run before getDPConfig, since both the offline fallback check and
     * the 3001 result use this path.
     */
    private String mVinDirPath = "";
    private String mDirectoryPath = "";
    /**
     * Message carried by the local 3001 reply when the request fails but a stored file exists.
     */
    private String mNoInternetHasFileMsg = "No internet connection, app will run with old configuration";

    private CompositeDisposable mCompositeDisposable;
    private MutableLiveData<String> mDPConfigPath;
    private MutableLiveData<String> mDPConfigErrorMsg;

    private DownloadDpConfigModel() {
        mCompositeDisposable = new CompositeDisposable();
        mDirectoryPath = DriveNextFileUtils.getMainDirectoryPath();
        mDPConfigErrorMsg = new MutableLiveData<>();
        mDPConfigPath = new MutableLiveData<>();
    }

    /**
     * Lazy singleton; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized DownloadDpConfigModel getDownloadDpConfig() {
        if (mDownloadDpConfigModel == null) {
            mDownloadDpConfigModel = new DownloadDpConfigModel();
        }
        return mDownloadDpConfigModel;
    }

    public void createVinDirectory(final String vin, CNUserModel cnUserModel) {
        DriveNextFileUtils.createVinDirectory(vin);
        DriveNextFileUtils.createUserDirectory(cnUserModel);
        mVinDirPath = DriveNextFileUtils.getVinDirPath();
        LogUtil.d(TAG, "vin Directory " + mVinDirPath);

    }

    /**
     * Posts the resulting path to getDPConfigPath. A failure with an empty message is logged but
     * not posted, so observers get no signal for it.
     */
    public void fetchDPConfig(String vin, String model) {
        Disposable disposable = getDPConfig(vin, model)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                    @Override
                    public void onNext(String path) {
                        LogUtil.d("DP_AB", "OnNext File Path" + path);
                        mDPConfigPath.postValue(path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "Error " + e.getMessage());
                        if (!DriveNextUtils.isEmpty(e.getMessage())) {
                            mDPConfigErrorMsg.postValue(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Builds the request from the model and the stored protocol version, then chains the download
     * without subscribing; the caller chooses the schedulers.
     */
    public Observable<String> getDPConfig(String vin, String model) {
        LibConfigRequest libConfigRequest = new LibConfigRequest();
        String protoVer = String.valueOf(SharePref.getConfigProtocolVersion());

        libConfigRequest.setModel(model);
        libConfigRequest.setProtoVer(protoVer);

        LogUtil.d("DP_AB", "Path OnBoard " + mVinDirPath);
        return DriveProCloudHelper
                .downloadConfiguration(vin, libConfigRequest)
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends WebResponse<LibConfigResponse>>>() {
                    @Override
                    public ObservableSource<? extends WebResponse<LibConfigResponse>> apply(Throwable throwable) {
                        // Fall back to the stored configuration when it is already on disk
                        boolean isHasFile = DriveNextFileUtils.isFileExists(mVinDirPath, SharePref.getConfigFileName());
                        if (isHasFile) {
                            // Replaces the error with a local reply whose status 3001 the flatMap
                            // below turns into the folder path; without a stored file, the
                            // original error goes on downstream.
                            return Observable.just(new WebResponse<LibConfigResponse>(3001, mNoInternetHasFileMsg));
                        }
                        return Observable.error(throwable);
                    }
                })
                .flatMap(new Function<WebResponse<LibConfigResponse>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(WebResponse<LibConfigResponse> libConfigResponse) {
                        // Status 0 downloads the described file and emits its path. Status 3001,
                        // whether from the fallback or from the server, emits the vehicle folder
                        // path. Any other status fails with a DriveProException that carries the
                        // server message and code.
                        if (libConfigResponse.getStatus() == 0) {
                            return DriveProCloudHelper.downloadFile(libConfigResponse.getData());
                        } else if (libConfigResponse.getStatus() == 3001) {
                            return Observable.just(mVinDirPath);
                        }
                        return Observable.error(new DriveProException(libConfigResponse.getMessage(), libConfigResponse.getStatus()));
                    }
                });
    }

    public MutableLiveData<String> getDPConfigPath() {
        return mDPConfigPath;
    }

    public MutableLiveData<String> getDPConfigErrorMsg() {
        return mDPConfigErrorMsg;
    }

    /**
     * Downloads the file for a config already received, on the I/O thread; the path is only logged
     * and nothing is posted to the LiveData fields.
     */
    public void updateDPConfig(LibConfigResponse libConfigResponse) {
        Disposable disposable = DriveProCloudHelper.downloadFile(libConfigResponse)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        LogUtil.d(TAG, " DP Config Path ::" + s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!DriveNextUtils.isEmpty(e.getMessage())) {
                            LogUtil.d(TAG, "Error " + e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
