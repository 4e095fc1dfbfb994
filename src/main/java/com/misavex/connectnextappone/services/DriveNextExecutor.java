/*
 * Reacts to vehicle connection status changes and drives the library start and stop sequence for
 * the current vehicle. Statuses go into a BehaviorSubject through postVehicleStatus; after
 * registerDriveProExecutor subscribes, each status is handled on the main thread and, when
 * permission is granted, passed to setConnectionStatus. That method forwards the status to
 * ConnectNextServiceImpl, reconciles the stored user and VC preferences, and then uses the mode
 * held by LibraryMode. Mode -1 releases the library. Mode 1 runs a chain: VIN directory, config
 * download or bundled copy, trip download, then HU subscription start, bracketed by true and false
 * vehicle broadcasts. Network observers share one CompositeDisposable, which
 * unRegisterDriveProExecutor clears.
 */
package com.misavex.connectnextappone.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.misavex.connectnext.oauth.model.CNUserModel;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.DownLoadTripResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.DownloadTripRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;
import com.misavex.connectnextappone.business.drivepro.viewmodels.DownloadDpConfigModel;
import com.misavex.connectnextappone.business.drivepro.viewmodels.DownloadTripsModel;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.ConnectNextServiceImpl;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.HULibrary;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.LibraryMode;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.UpdateUI;
import com.misavex.connectnextappone.ui.activities.MainActivity;
import com.misavex.connectnextappone.utils.DriveNextFileUtils;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.database.DriveNextDBHelper;
import com.misavex.connectnextappone.utils.database.SharePref;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public class DriveNextExecutor {
    private static final String TAG = DriveNextExecutor.class.getName();
    /**
     * Lazily created single instance; the synchronized getter keeps two concurrent first calls
     * from building two executors.
     */
    private static DriveNextExecutor mDriveNextExecutor;
    /**
     * A BehaviorSubject replays its latest status to each new subscriber, so a status posted
     * before registration, or before a re-registration, is still processed once.
     */
    private BehaviorSubject<ConnectionStatusModel> mVehicleConfig;
    /**
     * Current status subscription; when it is null or disposed, registerDriveProExecutor
     * subscribes again.
     */
    private Disposable mVehicleConfigDisposable;
    /**
     * Holds the status subscription and the config and trip download observers, so unregistering
     * cancels them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Bound to the looper of whichever thread first creates it in initObject or clearTripsData;
     * that thread must have a Looper.
     */
    private Handler mCloseHandler;

    private DriveNextExecutor() {
        mVehicleConfig = BehaviorSubject.create();
    }

    public static synchronized DriveNextExecutor getDriveProExecutor() {
        if (null == mDriveNextExecutor) {
            mDriveNextExecutor = new DriveNextExecutor();
        }
        return mDriveNextExecutor;
    }

    /**
     * Initialises the ConnectNext service
     *
     * @param context context
     */
    public void initConnectNextInterface(Context context) {
        LogUtil.d(TAG, "DrivePro Service:: init ");
        ConnectNextServiceImpl.getConnectNextServiceInstance().init(context);
    }

    /**
     * Creates the required folders and copies the DP config into the config directory
     *
     * @param context context
     */
    public void initObject(Context context) {
        mCloseHandler = new Handler();
        DriveNextFileUtils.createMainDirectory(context);
        DriveNextFileUtils.createConfigDirectory();
        DriveNextFileUtils.createLogDirectory();
        DriveNextFileUtils.createProfileDirectory();
        // Runs after the directory calls so the config directory exists before the bundled config
        // is copied into it.
        DriveNextFileUtils.copyDpConfig(context, DriveNextFileUtils.getConfigDirPath());
    }

    /**
     * Publishes a new vehicle connection status
     *
     * @param vehicleStatus vehicle status
     */
    public void postVehicleStatus(ConnectionStatusModel vehicleStatus) {
        // Nulls are dropped here because RxJava 2 subjects throw a NullPointerException on a null
        // onNext.
        if (vehicleStatus != null) {
            mVehicleConfig.onNext(vehicleStatus);

        }
    }

    /**
     * Subscribes to vehicle status updates if not already subscribed
     *
     * @param context context
     */
    public void registerDriveProExecutor(Context context) {
        // Prevents a second live subscription, which would make each status run executeLib twice.
        if (mVehicleConfigDisposable == null || mVehicleConfigDisposable.isDisposed()) {
            setObserver(context);
        }
    }

    /**
     * Disposes the vehicle status subscription and clears pending work
     */
    public void unRegisterDriveProExecutor() {
        if (null != mVehicleConfigDisposable) {
            if (!mVehicleConfigDisposable.isDisposed())
                mVehicleConfigDisposable.dispose();
            // clear() disposes whatever is left, including pending config or trip downloads, but
            // keeps the composite usable for later adds, unlike dispose().
            mCompositeDisposable.remove(mVehicleConfigDisposable);
            mCompositeDisposable.clear();
        }
    }

    /**
     * Returned as an Observable so callers can observe but not push statuses; new observers get
     * the latest status straight away.
     */
    public Observable<ConnectionStatusModel> getVehicleConfigStatus() {
        return mVehicleConfig;
    }

    private void setObserver(Context context) {
        // Because of observeOn, executeLib and the whole chain after it run on the main thread.
        mVehicleConfigDisposable = mVehicleConfig.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                new DisposableObserver<ConnectionStatusModel>() {
                    @Override
                    public void onNext(ConnectionStatusModel availableConfig) {
                        if (null != availableConfig) {
                            executeLib(context, availableConfig);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        mCompositeDisposable.add(mVehicleConfigDisposable);
    }


    /**
     * Execute Library
     *
     * @param context         context
     * @param vehicleConfiguration vehicleConfiguration
     */
    private void executeLib(Context context, ConnectionStatusModel vehicleConfiguration) {
        // A status that arrives without permission is dropped rather than queued; a later
        // re-registration replays only the latest status.
        if (DriveNextUtils.isPermissionAllowed(context) && null != vehicleConfiguration) {
            setConnectionStatus(context, vehicleConfiguration);
        }

    }

    /**
     * Applies the library mode on vehicle connect/disconnect
     *
     * @param context         context
     * @param vehicleConfiguration vehicleConfiguration
     */
    public void setConnectionStatus(Context context, ConnectionStatusModel vehicleConfiguration) {
        if (vehicleConfiguration != null) {
            LogUtil.d(TAG, " Service:: Connection Status " + vehicleConfiguration.isStatus() + " mode " + vehicleConfiguration.getMode());
            ConnectNextServiceImpl.getConnectNextServiceInstance().onConnectionStatusChange(vehicleConfiguration);
            if (vehicleConfiguration.isStatus()) {

                // A session is started only for a connected status.
                DriveNextDBHelper.getDbHelper(context).setSession();

                LogUtil.d(TAG, "Service:: CN connected");
            } else {
                LogUtil.d(TAG, "Service::CN disconnected");
                // Setting -1 makes loadLibraryMode take the release path, and releaseLibrary then
                // reads -1 and runs its stop-only case.
                LibraryMode.getExecuteLibrary().setLibraryMode(-1);
            }
            // Must run before loadLibraryMode: checkLastUser compares the stored user with the
            // current one, and loadLibraryMode then overwrites the stored user, so reversing the
            // order would always find a match.
            checkLastUser();
            loadLibraryMode(context);

        }
    }

    private void loadLibraryMode(Context context) {
        if (ConnectNextServiceImpl.getConnectNextServiceInstance().getConnectNextUser() != null) {
            CNUserModel user = ConnectNextServiceImpl.getConnectNextServiceInstance().getConnectNextUser();
            // Stored as JSON, which checkLastUser parses on the next status.
            SharePref.setConnectedUser(DriveNextUtils.getGson().toJson(user));
        }

        int mode = LibraryMode.getExecuteLibrary().getLibraryMode();
        // Only -1 releases; any other value goes to onVehicleConnected, which acts only on 1, so
        // mode 0 does nothing here.
        if (mode == -1) {
            releaseLibrary(context);
            SharePref.setLastLibMod(mode);
        } else {
            onVehicleConnected(context);
        }
    }

    private void onVehicleConnected(Context context) {
        int hu_mode = LibraryMode.getExecuteLibrary().getLibraryMode();
        if (hu_mode == 1) {
            LogUtil.d(TAG, "SamDrivePro CN 3");
            // Repeated connected statuses do not restart onboarding once HU sync has begun.
            if (!HULibrary.getHULibrary().isHUSyncStarted()) {
                initOnBoardingFlow(context);
            } else {
                LogUtil.d(TAG, "already started");
            }
        }

    }

    /**
     * Sent with true when the config download starts and with false when the chain ends or the
     * mode turns -1.
     */
    private Intent getVehicleAnimation(boolean status) {
        Intent intentVehicleStatus = new Intent("com.misavex.drivepro.ACTION_VEHICLE");
        intentVehicleStatus.putExtra("com.misavex.drivepro.ACTION_STATUS", status);
        return intentVehicleStatus;
    }

    /**
     * Prepares the VIN directory and downloads the DP config, falling back to the bundled config
     */
    private void initOnBoardingFlow(Context context) {
        String vinNumber = ConnectNextServiceImpl.getConnectNextServiceInstance().getVinNumber();
        CNUserModel connectNextUser = ConnectNextServiceImpl.getConnectNextServiceInstance().getConnectNextUser();
        String token = ConnectNextServiceImpl.getConnectNextServiceInstance().getAccessToken();
        String vcInfo = ConnectNextServiceImpl.getConnectNextServiceInstance().getVCInfo();

        // Created before either branch because both may copy the config into the VIN directory.
        DownloadDpConfigModel.getDownloadDpConfig().createVinDirectory(vinNumber, connectNextUser);
        if (DriveNextUtils.isInternetConnected(context)) {
            context.sendBroadcast(getVehicleAnimation(true));
            // onNext runs checkDownloadTrips once per emission of getDPConfig.
            Disposable mObserver = DownloadDpConfigModel.getDownloadDpConfig().getDPConfig(token, vcInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                    new DisposableObserver<String>() {
                        @Override
                        public void onNext(String response) {
                            checkDownloadTrips(context);
                        }

                        @Override
                        public void onError(Throwable e) {
                            String error = e.getMessage();
                            if (!DriveNextUtils.isEmpty(error)) {
                            }
                            // On failure the bundled config is copied into the VIN directory and
                            // the chain continues as if the download had worked.
                            DriveNextFileUtils.copyDpConfig(context, DriveNextFileUtils.getVinDirPath());
                            checkDownloadTrips(context);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            mCompositeDisposable.add(mObserver);
        } else {
            // Offline, the trip download is skipped and the flow goes straight to setLibraryMode.
            DriveNextFileUtils.copyDpConfig(context, DriveNextFileUtils.getVinDirPath());
            setLibraryMode(context);
        }
    }

    private void checkDownloadTrips(Context context) {
        int hu_mode = LibraryMode.getExecuteLibrary().getLibraryMode();
        // The mode is read again because it can change during the download; for example, a
        // disconnect in the meantime sets -1, which only stops the animation, and any value other
        // than -1, 0 or 1 sends no broadcast.
        switch (hu_mode) {
            case -1:
                context.sendBroadcast(getVehicleAnimation(false));
                break;
            case 1:
                downloadTrips(context);
                break;

            case 0:
                downloadLegacyTrips(context);
        }
    }

    private void downloadLegacyTrips(Context context) {
        // Legacy mode downloads trips only when the user directory is empty; otherwise it goes
        // straight to finishing the mode setup.
        if (DriveNextFileUtils.isUserDirectoryEmpty()) {
            downloadTrips(context);
        } else {
            setLibraryMode(context);
        }
    }

    private void downloadTrips(Context context) {
            try {
                DownloadTripRequest request = new DownloadTripRequest();

                if (ConnectNextServiceImpl.getConnectNextServiceInstance().getConnectNextUser() != null) {
                    request.setUserName(ConnectNextServiceImpl.getConnectNextServiceInstance().getConnectNextUser().getEmail());
                }
                request.setVin(ConnectNextServiceImpl.getConnectNextServiceInstance().getVinNumber());
                String token = ConnectNextServiceImpl.getConnectNextServiceInstance().getAccessToken();

                // Unlike the config download there is no subscribeOn here, so the thread the
                // request runs on depends on getTrip.
                Disposable mObserver = DownloadTripsModel.getDownloadTripsModel().getTrip(token, request).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<WebResponse<DownLoadTripResponse>>() {
                    @Override
                    public void onNext(WebResponse<DownLoadTripResponse> response) {
                        // Success and error both reach setLibraryMode, so the HU subscription
                        // starts whether or not the trips were fetched.
                        setLibraryMode(context);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String error = e.getMessage();
                        if (!DriveNextUtils.isEmpty(error)) {
                        }
                        setLibraryMode(context);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                mCompositeDisposable.add(mObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    private void setLibraryMode(Context context) {
        // Always sent first; on the offline path it is sent without a preceding true.
        context.sendBroadcast(getVehicleAnimation(false));

        int hu_mode = LibraryMode.getExecuteLibrary().getLibraryMode();
        // Only mode 1 starts the HU flow; mode 0 just logs, and -1 or other values do nothing.
        switch (hu_mode) {
            case 1:
                LogUtil.d(TAG, "Init set HU Mode :: 1");
                initNativeFlow();
                break;

            case 0:
                LogUtil.d(TAG, "Init set Library Mode :: 2");
                break;

        }
    }

    /**
     * Starts HU Subscription
     */
    private void initNativeFlow() {
        LogUtil.d(TAG, "initNativeFlow");

        String vcInfo = ConnectNextServiceImpl.getConnectNextServiceInstance().getVCInfo();

        // The CALL_LEGACY_SYSTEM constant chooses which of the two subscription calls starts HU
        // data.
        if (!CommandNameConstants.CALL_LEGACY_SYSTEM) {
            HULibrary.getHULibrary().startSubscription();
        } else {
            HULibrary.getHULibrary().startHarmanSubscription();
        }

        // The config file is sent only when bulk data is enabled for the current VC info.
        if (HULibrary.getHULibrary().isEnableBulkData(vcInfo)) {
            HULibrary.getHULibrary().sentConfigFile();
        }
    }

    /*
     * Release Library , On vehicle disconnect
     */

    public void releaseLibrary(Context context) {


        // Trips are inserted for every mode and outside the try, so an exception here reaches the
        // caller and skips the switch.
        DriveNextDBHelper.getDbHelper(context).insertTrips();
        try {
            int hu_mode = LibraryMode.getExecuteLibrary().getLibraryMode();
            // Modes 1 and -1 stop the HU subscription; modes 1 and 0 write the boolean flag as
            // true or false; -1 leaves the flag alone. When called from loadLibraryMode the mode
            // is always -1.
            switch (hu_mode) {

                case 1:
                    HULibrary.getHULibrary().stopHUSubscription();
                    SharedPreferenceUtil.getInstance(context).
                            writeBooleanSharePreferences("IS_DRIVE_PRO_SUPPROTED", true);
                    break;
                case 0:
                    SharedPreferenceUtil.getInstance(context).
                            writeBooleanSharePreferences("IS_DRIVE_PRO_SUPPROTED", false);
                    break;
                case -1: {
                    HULibrary.getHULibrary().stopHUSubscription();
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call posts another runnable 4500 ms later on mCloseHandler; nothing here removes
     * earlier posts, so two calls clear the trip map twice.
     */
    public void clearTripsData() {
        if (null == mCloseHandler) {
            mCloseHandler = new Handler();
        }
        // Clear trip data after a delay
        mCloseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateUI.clearTripMap();
                ConnectNextServiceImpl.getConnectNextServiceInstance().clearPreviousOdo();
            }
        }, 4500L);
    }

    private void checkLastUser() {
        try {
            String connectNextUser = SharePref.getConnectedUser();
            // Read before any clearPreferences call so the value can be written back afterwards by
            // updatePreference.
            boolean activatePopup = SharePref.getBooleanSharedPreferences(MainActivity.class.getSimpleName(), false);
            if (!DriveNextUtils.isEmpty(connectNextUser)) {
                CNUserModel user = null;
                // The stored value "YOU" leaves user null, which sends the flow to the final else
                // branch.
                if (!connectNextUser.equalsIgnoreCase("YOU")) {
                    user = DriveNextUtils.getGson().fromJson(connectNextUser, CNUserModel.class);
                }
                CNUserModel userModel = ConnectNextServiceImpl.getConnectNextServiceInstance().getConnectNextUser();
                String vcInfo = ConnectNextServiceImpl.getConnectNextServiceInstance().getVCInfo();
                String lastVC = SharePref.getLastVc();
                // Example: stored a@x and current b@x gives a clear and rewrite; same email with
                // last VC vc1 and current vc2 also rewrites; a matching VC or a current
                // "default_vc" keeps everything; if either user is missing, preferences are
                // cleared and rewritten.
                if (user != null && userModel != null) {
                    // A null email on the stored user throws here, and the outer catch then skips
                    // any update.
                    if (!user.getEmail().equalsIgnoreCase(userModel.getEmail())) {
                        SharePref.clearPreferences();
                        updatePreference(userModel, vcInfo, activatePopup);
                    } else if (lastVC.equalsIgnoreCase(vcInfo) || vcInfo.equalsIgnoreCase("default_vc")) {
                        // same user and VC: nothing to update
                    } else {
                        SharePref.clearPreferences();
                        updatePreference(userModel, vcInfo, activatePopup);
                    }
                } else {
                    SharePref.clearPreferences();
                    // The current user is preferred; when both are null, updatePreference skips
                    // the user write but still stores the VC and popup flag.
                    updatePreference((userModel != null ? userModel : user), vcInfo, activatePopup);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePreference(CNUserModel userModel, String vcInfo, boolean activatePopup) {
        try {
            if (userModel != null) {
                SharePref.setConnectedUser(DriveNextUtils.getGson().toJson(userModel));
            }
            // "default_vc" is never saved as the last VC, so it cannot match in a later
            // comparison.
            if (!vcInfo.equalsIgnoreCase("default_vc")) {
                SharePref.setLastVC(vcInfo);
            }
            SharePref.writeBooleanSharePreferences(MainActivity.class.getSimpleName(), activatePopup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
