/*
 * Connects the FOTA download and update services to a screen through the IVehicleUpdateManager
 * callback. That callback must be set before any observer or load runs, because every handler
 * calls it directly. Download state comes as LiveData from DownloadStateManager and is handled in
 * handleState. Update-manager state comes as an Rx stream from UpdateManager. Both paths end in
 * loadListFromDB or in direct callbacks. Database work runs on the io scheduler and results come
 * back on the main thread, and every Rx subscription goes into one CompositeDisposable that
 * onCleared clears. setSelectedState picks the row that downloadFile, deleteFile and progress
 * updates act on.
 */
package com.misavex.connectnextappone.services.updatemanager.viewmodels;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.connectnext.models.FirmwareDetailsModel;
import com.misavex.connectnextappone.services.updatemanager.DownloadStateManager;
import com.misavex.connectnextappone.services.updatemanager.UpdateManager;
import com.misavex.connectnextappone.services.updatemanager.models.DownloadStateModel;
import com.misavex.connectnextappone.services.updatemanager.models.FileDownloadInfoModel;
import com.misavex.connectnextappone.utils.FileUtils;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.fotadb.FotaDBHelper;
import com.misavex.connectnextappone.utils.database.fotadb.FotaTable;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class VehicleUpdateManagerViewModel extends AndroidViewModel {

    public IVehicleUpdateManager iVehicleUpdateManager;
    private final io.reactivex.disposables.CompositeDisposable mCompositeDisposable;
    private Context mContext;
    /**
     * Holds the latest model from a 210 state, which cancelDownload passes to
     * DownloadStateManager. It stays null until a progress update has arrived.
     */
    private FileDownloadInfoModel mFileDownloadInfoModel = null;
    private int mSelectedIndex = -1;
    /**
     * Holds the row chosen through setSelectedState. downloadFile, deleteFile and
     * getFirmwareDetailsModel read its JSON metadata, and 210 updates write their progress into
     * it.
     */
    private FotaTable mSelectedPayload = null;
    private final String TAG = VehicleUpdateManagerViewModel.class.getSimpleName();
    private String mPreviousState = null;
    private int mPreviousIndex = -1;
    /**
     * Also kept apart from the composite so onCleared can dispose the update-state subscription on
     * its own.
     */
    private Disposable mFotaStateDisposable;

    /**
     * One observer instance is kept so that the object added in setDownloadStateObserver is the
     * same one removed in onCleared.
     */
    private Observer<DownloadStateModel> mDownloadStateObserver = this::handleState;

    public VehicleUpdateManagerViewModel(Application application) {
        super(application);
        mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        mContext = application.getApplicationContext();
    }

    /*Handle state of download*/
    private void handleState(DownloadStateModel downloadStateModel) {
        if (downloadStateModel == null) return;
        try {
            // Dispatches on the numeric code. 201 and 208 are forwarded and reload the list, 202
            // only reloads the list, and 210 carries a progress model. Any other code is ignored.
            switch (downloadStateModel.getState()) {
                case 201:
                    iVehicleUpdateManager.onDownloadStateChange(201);
                    loadListFromDB();
                    break;
                case 202:
                    loadListFromDB();
                    break;
                case 208:
                    iVehicleUpdateManager.onDownloadStateChange(208);
                    loadListFromDB();
                    break;
                case 210:
                    // A 210 without a model leaves the stored model and the selected row untouched
                    // and sends no callback.
                    if (downloadStateModel.getModel() == null) return;
                    LogUtil.d(TAG, "setFileDownloadProgress::Downloaded Path::" + downloadStateModel.getModel().getCurrentDownloadProgress());
                    mFileDownloadInfoModel = downloadStateModel.getModel();
                    // Copies the progress onto the selected row, so it holds the same percent and
                    // megabytes the callback receives (for example 25 and 2.5), ready for
                    // updateStatus to store.
                    if (mSelectedPayload != null) {
                        mSelectedPayload.setProgress(downloadStateModel.getModel().getUiProgress());
                        mSelectedPayload.setProgressInMb(downloadStateModel.getModel().getUiProgressInMb());
                    }
                    iVehicleUpdateManager.onDownloadStateChange(210);
                    iVehicleUpdateManager.updateDownloadProgress(downloadStateModel.getModel());
                    break;
            }
        } catch (Exception exception) {
            // Any exception thrown inside the dispatch is printed, and the observer keeps
            // receiving later states.
            exception.printStackTrace();
        }
    }

    /*Cancel Download*/
    public void cancelDownload() {
        // Acts on the model from the last 210 state, that is, the download that last reported
        // progress, not on the current selection.
        DownloadStateManager.getInstance().cancelFileDownload(mFileDownloadInfoModel);
    }

    //Delete Record from DB
    public void delete(Context context, String id) {
        // Removes the record on the io scheduler. Only a successful delete reaches onNext, which
        // reloads the list so the screen drops the row. An error is only logged and the list is
        // left as it is.
        Disposable disposable = FotaDBHelper.getDbHelper(context).deleteRecord(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        loadListFromDB();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "Error :: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    //Delete file
    public boolean deleteFile(){
        // Requires that setSelectedState has set a row. The file name is the metadata's file ID
        // inside the main download directory, the same folder FileDownloadManager writes to.
        FirmwareDetailsModel model = Utils.getGson().fromJson(mSelectedPayload.getFotaMetaData(), FirmwareDetailsModel.class);
        if (model == null){
            LogUtil.d(TAG,"delete File::model null");

            return false;
        }
        File file = new File(FileUtils.getMainDirectoryPath(),model.getFileID());
        // Returns true only when the file existed and File.delete succeeded. A missing file gives
        // false.
        boolean result = false;
        if (file.exists()) {
            result = file.delete();
            LogUtil.d(TAG,"delete File::file delete::result"+result);
        }
        return result;
    }

    public void downloadFile() {
        // Both a selection and parseable metadata are required. Otherwise the call only logs and
        // starts nothing.
        if (mSelectedPayload == null || getFirmwareDetailsModel() == null) {
            LogUtil.d(TAG, "download file or firmware details are null ");
            return;
        }
        // start the download through the download state manager
        DownloadStateManager.getInstance().downloadFile(getFirmwareDetailsModel(),mSelectedPayload);
    }

    public FirmwareDetailsModel getFirmwareDetailsModel() {
        // Parses the selected row's JSON metadata again on every call. A null result from Gson
        // means there is no usable metadata.
        return Utils.getGson().fromJson(getSelectedPayload().getFotaMetaData(), FirmwareDetailsModel.class);
    }

    public int getPreviousIndex() {
        return mPreviousIndex;
    }

    public String getPreviousState() {
        return mPreviousState;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public FotaTable getSelectedPayload() {
        return mSelectedPayload;
    }

    // load  list  from  Db
    public void loadListFromDB() {
        // Reads the full update-manager list off the main thread and hands it to onRefreshList on
        // the main thread. Each call adds a new subscription to the composite, so all pending
        // reloads are disposed together in onCleared.
        Disposable disposable = FotaDBHelper.getDbHelper(mContext)
                .getUpdateManagerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ArrayList<FotaTable>>() {
                    @Override
                    public void onNext(ArrayList<FotaTable> fotaTables) {
                        LogUtil.d(TAG, "UpdateManager Table :: " + fotaTables.size());
                        iVehicleUpdateManager.onRefreshList(fotaTables);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "Error :: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        // Removing the stored observer stops later download states from reaching this cleared
        // instance.
        DownloadStateManager.getInstance().getCurrentDownloadState().removeObserver(mDownloadStateObserver);
        if (mFotaStateDisposable != null) {
            if (!mFotaStateDisposable.isDisposed())
                mFotaStateDisposable.dispose();
        }
        // clear disposes every pending database and state subscription and leaves the composite
        // usable.
        mCompositeDisposable.clear();
        super.onCleared();
    }

    // set  download state observer
    public void setDownloadStateObserver(LifecycleOwner owner) {
        // The observer only receives states while the owner's lifecycle is active. LiveData
        // rejects the same observer under a different owner, so use one owner per view model and
        // set the listener first.
        DownloadStateManager.getInstance().getCurrentDownloadState().observe(owner, mDownloadStateObserver);
    }

    public void setIVehicleUpdateManager(IVehicleUpdateManager iVehicleUpdateManager) {
        this.iVehicleUpdateManager = iVehicleUpdateManager;
    }

    public void setPreviousState(int previousIndex, String previousState) {
        mPreviousState = previousState;
        mPreviousIndex = previousIndex;
    }

    /**
     * Mirrors the selection into the DownloadStateManager singleton so the download service and
     * this view model agree on which row is active.
     */
    public void setSelectedState(int selectedIndex, FotaTable selectedItem) {
        mSelectedIndex = selectedIndex;
        mSelectedPayload = selectedItem;
        DownloadStateManager.getInstance().setSelectedIndex(selectedIndex);
        DownloadStateManager.getInstance().setSelectedPayload(selectedItem);
    }

    // subscribe update manager state  changes
    public void subScribeUpdateMangerState() {
        Disposable disposable = UpdateManager.getInstance().getUpdateManagerState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // Every code is forwarded to updateFotaState. Codes 0, 203, 204 and 205
                        // also start a list reload, whose result arrives asynchronously after that
                        // callback.
                        if (integer == 0 || integer == 203 || integer == 205 || integer == 204) {
                            loadListFromDB();
                        }
                        iVehicleUpdateManager.updateFotaState(integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "Error :: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Keeping a separate reference lets onCleared dispose this stream. A second call
        // overwrites the reference, so only the newest subscription is tracked outside the
        // composite.
        mFotaStateDisposable = disposable;
        mCompositeDisposable.add(disposable);

    }

    public void updateStatus(FotaTable table, String status) {
        // update the progress in DB and reload the list
        Disposable disposable = FotaDBHelper.getDbHelper(mContext).updateFileProgress(table.getTargetedECU(), table.getVc(), status, table.getProgress(), table.getProgressInMb())
                .map(integer -> {
                    // When the update touched no row, an empty list is sent instead, so
                    // onRefreshList still gets called, with an empty list.
                    if (integer > 0)
                        return new ArrayList<FotaTable>(FotaDBHelper.getDbHelper(mContext).getSimpleList());
                    else
                        return new ArrayList<FotaTable>();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ArrayList<FotaTable>>() {
                    @Override
                    public void onNext(ArrayList<FotaTable> fotaTables) {
                        iVehicleUpdateManager.onRefreshList(fotaTables);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "Error :: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Callbacks the screen implements. The view model invokes all four on the main thread, either
     * from LiveData or after observeOn.
     */
    public interface IVehicleUpdateManager {
        void onDownloadStateChange(int state);

        void onRefreshList(ArrayList<FotaTable> updateManagerList);

        void updateDownloadProgress(FileDownloadInfoModel model);

        void updateFotaState(int state);
    }


}
