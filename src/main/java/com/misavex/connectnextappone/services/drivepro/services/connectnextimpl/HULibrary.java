/*
 * Runs the periodic head-unit sync cycle and pushes the config file to the head unit. A
 * java.util.Timer fires an inner task at a rate read from preferences, and each tick only signals
 * NotifyUpdateUI. The start methods set up ConnectNextServiceImpl subscriptions and the timer, and
 * raise a static started flag; stopHUSubscription undoes all of them. isEnableBulkData decides
 * whether the config file must be sent, and sentConfigFile reads that file on an I/O thread and
 * hands it over as bulk data.
 */
package com.misavex.connectnextappone.services.drivepro.services.connectnextimpl;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.drivepro.models.HuSyncModel;
import com.misavex.connectnextappone.utils.DriveNextFileUtils;
import com.misavex.connectnextappone.utils.DriveProException;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.SharePref;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

public class HULibrary {

    private static final String TAG = "DriveNext::HULibrary";

    private static HULibrary mHULibrary;

    /**
     * Timer and task are created together on start and both nulled on stop, because a cancelled
     * Timer or TimerTask cannot be scheduled again.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Static and shared; only startHarmanSubscription and startSubscription set it, and only
     * stopHUSubscription clears it.
     */
    private static boolean isStarted;

    public static synchronized HULibrary getHULibrary() {
        if (mHULibrary == null) {
            mHULibrary = new HULibrary();
        }
        return mHULibrary;
    }

    private HULibrary() {
    }

    /**
     * Starting again without a stop tries to reschedule the same task, which Timer rejects with an
     * IllegalStateException; the catch below swallows it, so the existing schedule keeps running.
     */
    private void startHuSyncUpdate() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new HuSyncUpdate();
        }
        if (mTimer != null) {
            LogUtil.d(TAG, "Start HU sync update");
            int refreshrate = SharePref.getAppRefreshRate();
            LogUtil.d(TAG, "start HU sync ");
            LogUtil.d(TAG, "RefreshRate::Sec::" + refreshrate);
            // Stored rate is in seconds and Timer wants milliseconds, so 5 becomes 5000; zero or
            // less gives a non-positive period, which Timer rejects, leaving no updates scheduled.
            refreshrate = refreshrate * 1000;
            LogUtil.d(TAG, "RefreshRate::MiliSec::" + refreshrate);
            try {
                // Delay 0 fires the first tick at once; fixed-rate ticks that run late may run
                // back to back to catch up.
                mTimer.scheduleAtFixedRate(mTimerTask, 0, refreshrate);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void stopHuSyncUpdate() {
        LogUtil.d(TAG, "Stop HU sync Update Called");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Deferred so the file is read only on subscription; emits one 0 after the bytes go to
     * sentBulkData, or errors with code 9006 when no bytes came back.
     */
    private Observable<Integer> transferFile(String dirPath) {
        return Observable.defer(() -> {
            byte[] content = DriveNextFileUtils.getFileBytes(dirPath + "/" + SharePref.getConfigFileName());
            if (content != null) {
                ConnectNextServiceImpl.getConnectNextServiceInstance().sentBulkData(SharePref.getConfigFileName(), "text", "dp_config_file", content);
                return Observable.just(0);
            }
            return Observable.error(new DriveProException("Fail to crate bytes", 9006));
        });
    }

    /**
     * The record is always written back before returning, so a repeat call with unchanged versions
     * for the same vc returns false. Example: stored vc A, config 1.0, protocol 2.0; now config
     * 1.1, protocol 2.0 gives true and stores 1.1, then the next call gives false.
     */
    public boolean isEnableBulkData(String vc) {
        // Bulk data is needed unless the same vehicle already synced the same config and protocol version
        boolean isEnableBulkData = true;
        HuSyncModel huSyncModel = new HuSyncModel();
        double configVersion = SharePref.getConfigVersion();
        double protocolVersion = SharePref.getConfigProtocolVersion();
        if (!Utils.isEmpty(SharePref.getHuSync())) {
            huSyncModel = Utils.getGson().fromJson(SharePref.getHuSync(), HuSyncModel.class);
            if (huSyncModel.getVc() != null) {
                // vc values match ignoring case. Only this branch ever stores a protocol version;
                // the other branches store just vc and config version.
                if (vc.equalsIgnoreCase(huSyncModel.getVc())) {
                    boolean configChanged = false;
                    if (huSyncModel.getConfigVersion() != configVersion) {
                        LogUtil.d(TAG, "isEnableBulkData config version different");
                        huSyncModel.setConfigVersion(configVersion);
                        configChanged = true;
                    }
                    // Exact double comparison; a protocol difference forces true, otherwise the
                    // result is whether the config version changed.
                    if (huSyncModel.getProtocolVersion() != protocolVersion) {
                        LogUtil.d(TAG, "isEnableBulkData protoColVersion different");
                        huSyncModel.setProtocolVersion(protocolVersion);
                    } else {
                        isEnableBulkData = configChanged;
                    }
                } else {
                    LogUtil.d(TAG, "isEnableBulkData vc different");
                    huSyncModel.setVc(vc);
                    huSyncModel.setConfigVersion(configVersion);
                }
            } else {
                LogUtil.d(TAG, "isEnableBulkData vc null");
                huSyncModel.setVc(vc);
                huSyncModel.setConfigVersion(configVersion);
            }
        } else {
            LogUtil.d(TAG, "isEnableBulkData first sync");
            huSyncModel.setConfigVersion(configVersion);
            huSyncModel.setVc(vc);
        }
        SharePref.setHUSync(Utils.getGson().toJson(huSyncModel));
        LogUtil.d(TAG, "isEnableBulkData " + isEnableBulkData);
        return isEnableBulkData;
    }

    public synchronized boolean isHUSyncStarted() {
        return isStarted;
    }

    /**
     * Does nothing unless the VIN directory path is non-empty and the configured file exists
     * there; the outcome is only logged, on the main thread.
     */
    public void sentConfigFile() {
        try {
            LogUtil.d(TAG, "sentConfig File Called");
            if (!Utils.isEmpty(DriveNextFileUtils.getVinDirPath())) {
                if (DriveNextFileUtils.isFileExists(DriveNextFileUtils.getVinDirPath(), SharePref.getConfigFileName())) {
                    transferFile(DriveNextFileUtils.getVinDirPath()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Integer>() {
                        @Override
                        public void onComplete() {
                            LogUtil.d(TAG, "Bulk data on Complete");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.d(TAG, "Bulk data " + e.getMessage());
                        }

                        @Override
                        public void onNext(Integer data) {
                            LogUtil.d(TAG, "Bulk data " + data);
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void startHarmanSubscription() {
        LogUtil.d(TAG, "startHUSubscription");
        startHuSyncUpdate();
        isStarted = true;
    }

    /**
     * Subscribes to TPA data only; it neither starts the timer nor sets the started flag.
     */
    public void startHarmanTPADataSubscription() {
        LogUtil.d(TAG, "startHUSubscription");
        ConnectNextServiceImpl.getConnectNextServiceInstance().subscribeTPAData("com.misavex.drivepro");
    }

    public void startSubscription() {
        LogUtil.d(TAG, "startHUSubscription");
        ConnectNextServiceImpl.getConnectNextServiceInstance().subscribeTPAData("com.misavex.drivepro");
        ConnectNextServiceImpl.getConnectNextServiceInstance().subscribeHeartBeat("com.misavex.drivepro");
        startHuSyncUpdate();
        isStarted = true;
    }

    /**
     * Stops the timer, then the TPA heartbeat, then drops both subscriptions before clearing the
     * flag.
     */
    public void stopHUSubscription() {
        LogUtil.d(TAG, "stopHUSubscription");
        stopHuSyncUpdate();
        ConnectNextServiceImpl.getConnectNextServiceInstance().stopTPAHeartBeat();
        ConnectNextServiceImpl.getConnectNextServiceInstance().unSubscribeTPAData("com.misavex.drivepro");
        ConnectNextServiceImpl.getConnectNextServiceInstance().unSubscribeHeartBeat("com.misavex.drivepro");
        isStarted = false;
    }

    private class HuSyncUpdate extends TimerTask {
        @Override
        public void run() {
            LogUtil.d(TAG, "HU Update Called");
            // Runs on the Timer thread: the LiveData value is posted to the main thread, while the
            // subject emits on this thread.
            NotifyUpdateUI.getNotifyUpdateUI().notifyUpdate();
        }
    }

}
