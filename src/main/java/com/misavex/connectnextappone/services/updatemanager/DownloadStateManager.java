/*
 * Runs one firmware file download for a selected FOTA row and mirrors its progress and status into
 * the FOTA database and out to observers through a SingleLiveEvent. downloadFile(model, payload)
 * first writes status 210, then subscribes to the download stream on the io scheduler and receives
 * events on the main thread. Each progress event updates the row in memory, keeps the latest info
 * model for pausing and posts state. Completion and errors map to a status code written through
 * updateStatus. pauseDownload stops the transfer by URL, then picks a status from progress unless
 * the row or FotaUpdateManager's bulk transfer flag says to leave it.
 */
package com.misavex.connectnextappone.services.updatemanager;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.connectnext.models.FirmwareDetailsModel;
import com.misavex.connectnextappone.services.updatemanager.models.DownloadStateModel;
import com.misavex.connectnextappone.services.updatemanager.models.FileDownloadInfoModel;
import com.misavex.connectnextappone.services.updatemanager.webservice.FileDownloadManager;
import com.misavex.connectnextappone.utils.SingleLiveEvent;
import com.misavex.connectnextappone.utils.database.fotadb.FotaDBHelper;
import com.misavex.connectnextappone.utils.database.fotadb.FotaTable;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;

public class DownloadStateManager {

    private static final String TAG = DownloadStateManager.class.getSimpleName();

    /**
     * Lazily created by getInstance; every caller then shares this instance and the fields below.
     */
    private static DownloadStateManager mInstance;

    private int mSelectedIndex = -1;
    private FotaTable mSelectedPayload = null;
    /**
     * Latest progress event from the running download; pauseDownload needs its URL, so pausing
     * before any event arrives does nothing.
     */
    private FileDownloadInfoModel mFileDownloadInfo = null;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Observers receive either a progress model (status 210 with an info model) or a status change
     * (code plus the row).
     */
    private final SingleLiveEvent<DownloadStateModel> mCurrentDownloadState = new SingleLiveEvent<>();

    public SingleLiveEvent<DownloadStateModel> getCurrentDownloadState() {
        return mCurrentDownloadState;
    }

    private DownloadStateManager() {
    }

    public static DownloadStateManager getInstance() {
        if (mInstance == null) {
            mInstance = new DownloadStateManager();
        }
        return mInstance;
    }
    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(int mSelectedIndex) {
        this.mSelectedIndex = mSelectedIndex;
    }

    public FotaTable getSelectedPayload() {
        return mSelectedPayload;
    }

    public void setSelectedPayload(FotaTable mSelectedPayload) {
        this.mSelectedPayload = mSelectedPayload;
    }

    /**
     * Writes the code together with the row's current progress values, so the progress must
     * already be set before calling; the new state is posted only after the DB write emits, and a
     * failed write is only logged, so observers then see no change.
     */
    private void updateStatus(FotaTable fotaTable, int status) {
        Disposable disposable = FotaDBHelper.getDbHelper(ConnectNextApplication.getInstance().getApplicationContext())
                .updateFileProgress(fotaTable.getTargetedECU(), fotaTable.getVc(), String.valueOf(status), fotaTable.getProgress(), fotaTable.getProgressInMb())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "db update onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "db update onError::" + status);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        LogUtil.d(TAG, "db update status::" + status);
                        mCurrentDownloadState.postValue(new DownloadStateModel(status,null, fotaTable));
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public void cancelFileDownload(FileDownloadInfoModel infoModel) {
        FileDownloadManager.getInstance().cancelDownload(infoModel);
    }

    public Observable<FileDownloadInfoModel> downloadFile(String path, String fileID) {
        return FileDownloadManager.getInstance().download(path, fileID);
    }

    /**
     * The mSelectedPayload parameter shadows the field, so every callback below updates the row
     * passed in, while pauseDownload reads the field set through setSelectedPayload.
     */
    public void downloadFile(FirmwareDetailsModel firmwareDetailsModel, FotaTable mSelectedPayload) {
        updateStatus(mSelectedPayload, 210);
        // Network work runs on the io scheduler and callbacks on the main thread, so the row and
        // mFileDownloadInfo are written from the main thread only.
        Disposable disposable = downloadFile(firmwareDetailsModel.getURL(), firmwareDetailsModel.getFileID())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<FileDownloadInfoModel>() {
                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "Downloaded Path::Complete");
                        try {
                            // Status 202 is written only when the row and its target ECU exist;
                            // otherwise the completion is just logged.
                            if (mSelectedPayload != null && mSelectedPayload.getTargetedECU() != null) {
                                updateStatus(mSelectedPayload, 202);
                            } else {
                                LogUtil.d(TAG, "Downloaded Path:: Targeted ECU null");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "Downloaded Path::Error::" + e.getMessage());

                        e.printStackTrace();
                        // These two checks cannot both match one error: SSLException and
                        // SocketTimeoutException are not SocketException subclasses. Any other
                        // error writes no status.
                        if (e instanceof SSLException || e instanceof SocketTimeoutException) {
                            LogUtil.d(TAG, "Downloaded Path::Error::Download Pause");
                            updateStatus(mSelectedPayload, 208);
                        }

                        // The status depends on how far the download got: at progress 0 it writes
                        // 201, and at 45 it writes 208. At 100 nothing is written.
                        if (e instanceof SocketException) {
                            LogUtil.d(TAG, "Downloaded Path::Error::Cancel Download ::" + mSelectedPayload.getProgress());
                            if (mSelectedPayload.getProgress() == 0)
                                updateStatus(mSelectedPayload, 201);
                            else if (mSelectedPayload.getProgress() > 0 && mSelectedPayload.getProgress() < 100) {
                                updateStatus(mSelectedPayload, 208);
                            }
                        }
                    }

                    @Override
                    public void onNext(FileDownloadInfoModel fileDownloadInfoModel) {
                        LogUtil.d(TAG, "Downloaded Path::" + fileDownloadInfoModel.getCurrentDownloadProgress());
                        if (mSelectedPayload != null) {
                            // The progress values are copied into the row first, so a later
                            // updateStatus call stores the last reported progress.
                            mSelectedPayload.setProgress(fileDownloadInfoModel.getUiProgress());
                            mSelectedPayload.setProgressInMb(fileDownloadInfoModel.getUiProgressInMb());
                        }
                        mFileDownloadInfo = fileDownloadInfoModel;
                        mCurrentDownloadState.postValue(new DownloadStateModel(210, fileDownloadInfoModel));
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * The transfer is paused before any status check, so the download stops even when the database
     * update is skipped below.
     */
    public void pauseDownload() {
        try {
            if (mFileDownloadInfo == null) {
                LogUtil.d(TAG, "pause download file info null");
                return;
            }
            LogUtil.d(TAG, "pause download ::" + mFileDownloadInfo.getUrl());
            FileDownloadManager.getInstance().pauseDownload(mFileDownloadInfo.getUrl());
            if (mSelectedPayload != null) {
                LogUtil.d(TAG, "pause download update database ::" + mSelectedPayload.getProgress() + ":: " + FotaUpdateManager.getInstance().isBulkTransferFinished() + "::status::" + mSelectedPayload.getStatus());
                // A non-numeric status makes parseInt throw; the outer catch only prints it, after
                // the pause has already been requested.
                if (mSelectedPayload.getStatus() != null && (Integer.parseInt(mSelectedPayload.getStatus()) == 209)) {
                    LogUtil.d(TAG, "pause download::ignore already transferred");
                    return;
                }
                // Once FotaUpdateManager marks the bulk transfer finished, the stored status is
                // left as it is.
                if (FotaUpdateManager.getInstance().isBulkTransferFinished()) {
                    LogUtil.d(TAG, "pause download::ignore update");
                    return;
                }

                // The status follows progress: 0 gives 201, 1 to 99 gives 208 and exactly 100
                // gives 202. Any other value writes nothing.
                if (mSelectedPayload.getProgress() == 0)
                    updateStatus(mSelectedPayload, 201);
                else if (mSelectedPayload.getProgress() > 0 && mSelectedPayload.getProgress() < 100) {
                    updateStatus(mSelectedPayload, 208);
                } else if (mSelectedPayload.getProgress() == 100) {
                    updateStatus(mSelectedPayload, 202);
                }
            }else {
                LogUtil.d(TAG, "pause download::selected payload null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
