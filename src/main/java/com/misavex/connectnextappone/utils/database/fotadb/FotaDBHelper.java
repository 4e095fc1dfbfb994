/*
 * Gives the whole process one helper, reached through getDbHelper, over the FotaDao of the FotaDB
 * singleton. Update-info responses are turned into FotaTable rows, one per firmware entry, and
 * written in a single batch. getUpdateManagerList reads the rows back and can drop one entry that
 * is older than the head unit's installed or downloaded software version. Those versions come from
 * the JSON that UpdateManager.getTPADiscovery() returns. updateStatus and deleteFotaRecord start
 * their work on an io thread and keep their subscriptions in mCompositeDisposable until each one
 * ends.
 */
package com.misavex.connectnextappone.utils.database.fotadb;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.connectnext.models.FirmwareDetailsModel;
import com.misavex.connectnextappone.services.updatemanager.UpdateManager;
import com.misavex.connectnextappone.services.updatemanager.webservice.webmodels.FotaUpdateDetailsModel;
import com.misavex.connectnextappone.services.updatemanager.webservice.webmodels.GetUpdateInfoResponse;
import com.misavex.connectnextappone.utils.Utils;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Wraps FotaDao. Methods returning Observable defer the dao call into a lambda. The simple* methods call
 * the dao at once, on the caller's thread.
 */
public class FotaDBHelper {
    private final String TAG = FotaDBHelper.class.getSimpleName();
    /**
     * This single instance is created on the first getDbHelper call and reused after that.
     */
    private static FotaDBHelper mFotaDBHelper;
    /**
     * Holds the subscriptions started by updateStatus and deleteFotaRecord; each observer removes
     * its own entry when it completes or fails.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final FotaDao mFotaDao;

    private FotaDBHelper(Context context) {
        // Because it takes the dao from the FotaDB singleton, every helper call reaches the same
        // database.
        mFotaDao = FotaDB.getDatabase(context).fotaDao();
    }

    /**
     * Only the first call's context is used; later calls return the existing helper and ignore
     * their argument. Creation runs under the class lock, so concurrent first calls still build
     * one helper.
     */
    public static FotaDBHelper getDbHelper(Context context) {
        synchronized (FotaDBHelper.class) {
            synchronized (FotaDBHelper.class) {
                if (mFotaDBHelper == null) {
                    mFotaDBHelper = new FotaDBHelper(context);
                }
            }
            return mFotaDBHelper;
        }
    }

    /**
     * Nothing is deleted until the lambda passed to Observable.d is invoked.
     */
    public Observable<Integer> deleteRecord(final String filePath) {
        return Observable.defer(() -> Observable.just(mFotaDao.deleteRecord(filePath)));
    }

    // the second argument is not passed on to the dao
    public Observable<Integer> updateFileProgress(final String filePath, final String unusedValue, final String vin, final int progressMb, final double totalBytesTransferred) {
        return Observable.defer(() -> Observable.just(mFotaDao.updateFileProgress(filePath, vin, progressMb, totalBytesTransferred)));
    }

    /**
     * On subscribe, this reads all rows and, if the discovery string is present, removes at most
     * one entry whose firmware version is below the head unit's version. It emits the rows as a
     * new ArrayList.
     */
    public Observable<ArrayList<FotaTable>> getUpdateManagerList() {
        return Observable.defer(() -> {
            List<FotaTable> fotaTableList = mFotaDao.getUpdateList();
            // With no discovery string, the list is returned exactly as the dao gave it.
            if (!TextUtils.isEmpty(UpdateManager.getInstance().getTPADiscovery())) {

                if (fotaTableList != null) {
                    try {
                        LogUtil.d(TAG, "getUpdateManagerList");
                        // This expects an info_det object holding hu_sw_ver and
                        // hu_downloaded_sw_ver. If either key is missing, the JSONException is
                        // caught below and the list goes out whole.
                        JSONObject jsonObject = new JSONObject(UpdateManager.getInstance().getTPADiscovery());
                        String strHUVerions = jsonObject.getJSONObject("info_det").getString("hu_sw_ver");
                        String downloadedVersion = jsonObject.getJSONObject("info_det").getString("hu_downloaded_sw_ver");
                        LogUtil.d(TAG, "getUpdateManagerList::strHUVerions::" + strHUVerions + "::downlaodedVersion::" + downloadedVersion);
                        // An empty version string counts as 0. For example, hu_sw_ver "2.1" with
                        // hu_downloaded_sw_ver "" gives 2.1 and 0. A row at "2.0" then qualifies,
                        // since 2.0 < 2.1, while a row at "2.5" does not.
                        float preverion = strHUVerions.isEmpty() ? 0 : Float.parseFloat(strHUVerions);
                        float downlaodedversion = downloadedVersion.isEmpty() ? 0 : Float.parseFloat(downloadedVersion);
                        // remembers the last entry older than the installed or downloaded head unit version
                        int i = -1;
                        for (FotaTable table : fotaTableList) {
                            // A row is never chosen for removal if it has no metadata or its
                            // stored software version is empty.
                            if (table.getFotaMetaData() != null) {
                                FirmwareDetailsModel model = Utils.getGson()
                                        .fromJson(table.getFotaMetaData(), FirmwareDetailsModel.class);
                                if (model.getSwVersion().isEmpty()) continue;
                                float dbHuVersion = Float.parseFloat(model.getSwVersion());
                                LogUtil.d(TAG, "getUpdateManagerList::dbHuVersion::" + dbHuVersion);
                                if (dbHuVersion < downlaodedversion || dbHuVersion < preverion)
                                    i = fotaTableList.indexOf(table);
                            }
                        }

                        LogUtil.d(TAG, "getUpdateManagerList::removed index ::" + i);
                        // i stays -1 when no row is older than either version, and the list is
                        // left as read.
                        if (i >= 0)
                            fotaTableList.remove(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // An empty list is emitted as an empty ArrayList. Only a null from the dao becomes
            // ConnectNextException with code -2.
            return fotaTableList == null
                    ? Observable.error(new ConnectNextException("No record", -2))
                    : Observable.just(new ArrayList<>(fotaTableList));
        });
    }

    /**
     * On subscribe, this maps each entry of the response's update list to a FotaTable, inserts
     * them together and emits 0 when the insert returns.
     */
    public Observable<Integer> insert(GetUpdateInfoResponse getUpdateInfoResponse) {
        return Observable.defer(() -> {
            try {
                List<FotaTable> fotaTables = new ArrayList<>();
                for (FotaUpdateDetailsModel fotaUpdateDetailsModel : getUpdateInfoResponse.getFotaUpdateList()) {
                    FotaTable fotaTable = new FotaTable();
                    // The firmware URL is stored as the file path, which is the value that
                    // deleteRecord, updateFileProgress and updateStatus take.
                    fotaTable.setFilePath(fotaUpdateDetailsModel.getFirmwareDetails().getURL());
                    fotaTable.setFileVersion(fotaUpdateDetailsModel.getFirmwareDetails().getSwVersion());
                    fotaTable.setFotaDescription(fotaUpdateDetailsModel.getFirmwareDetails().getCustomerReleaseSummery());
                    // The whole firmware details object is also kept as JSON, and
                    // getUpdateManagerList reads its software version back from this column.
                    fotaTable.setFotaMetaData(Utils.getGson().toJson(fotaUpdateDetailsModel.getFirmwareDetails()));
                    fotaTable.setSize(String.valueOf(fotaUpdateDetailsModel.getFirmwareDetails().getFileSize()));
                    // Each new row starts with status "201" (the value of HTTP_CREATED) and
                    // progress 0.
                    fotaTable.setStatus(String.valueOf(HttpURLConnection.HTTP_CREATED));
                    fotaTable.setTargetedECU(fotaUpdateDetailsModel.getFirmwareDetails().getTargetECU());
                    fotaTable.setVehicleMetaData(String.valueOf(fotaUpdateDetailsModel.getUpdateType()));
                    fotaTable.setProgress(0);
                    // VIN and VC come from the response's vehicle info, so all rows from one
                    // insert share them.
                    fotaTable.setVin(getUpdateInfoResponse.getFotaVehicleInfoModel().getVIN());
                    fotaTable.setVc(getUpdateInfoResponse.getFotaVehicleInfoModel().getVC());
                    Log.d(TAG, "insert::release date::" + fotaUpdateDetailsModel.getFirmwareDetails().getReleaseDate());
                    // When Utils.isEmpty reports the release date empty, 0 is stored. Otherwise it
                    // must parse as a long; a non-numeric date throws and ends in the error below.
                    if (!Utils.isEmpty(fotaUpdateDetailsModel.getFirmwareDetails().getReleaseDate()))
                        fotaTable.setFetchTime(Long.parseLong(fotaUpdateDetailsModel.getFirmwareDetails().getReleaseDate()));
                    else fotaTable.setFetchTime((long) 0);
                    fotaTables.add(fotaTable);
                }
                // All rows go to the dao in one call after the loop, so if any entry fails, none
                // of them is passed.
                mFotaDao.insertTrips(fotaTables);
                return Observable.just(0);
            } catch (Exception e) {
                // Any exception, including a null firmware details entry, becomes
                // ConnectNextException with code -1 and the exception's message.
                return Observable.error(new ConnectNextException(e.getMessage(), -1));
            }
        });
    }

    public Observable<Integer> getActiveCount() {
        return Observable.defer(() -> Observable.just(mFotaDao.count()));
    }

    /**
     * The dao takes the status before the path, the reverse of this method's order; simpleUpdate
     * does the same.
     */
    private Observable<Integer> updateFileStatus(String filePath, String downloadStatus) {
        return Observable.defer(() -> Observable.just(mFotaDao.updateFileStatus(downloadStatus, filePath)));
    }

    public List<FotaTable> getSimpleList() {
        return mFotaDao.getUpdateList();
    }

    public int simpleDelete(String filePath) {
        return mFotaDao.deleteRecord(filePath);
    }

    public void simpleUpdate(String filePath, String downloadStatus) {
        mFotaDao.updateFileStatus(downloadStatus, filePath);
    }

    /**
     * This uses the same mapping as insert, except that entries without firmware details are
     * logged and skipped, and progressInMb is set to 0.0. It returns nothing. Any exception, such
     * as a non-numeric release date, is logged and swallowed, and because the batch insert comes
     * after the loop, no rows reach the dao in that case.
     */
    public void simpleInsert(GetUpdateInfoResponse getUpdateInfoResponse) {
        try {
            List<FotaTable> fotaTables = new ArrayList<>();
            for (FotaUpdateDetailsModel fotaUpdateDetailsModel : getUpdateInfoResponse.getFotaUpdateList()) {
                if (fotaUpdateDetailsModel.getFirmwareDetails() != null) {
                    String fotaMetaData = Utils.getGson().toJson(fotaUpdateDetailsModel.getFirmwareDetails());
                    FotaTable fotaTable = new FotaTable();
                    fotaTable.setFilePath(fotaUpdateDetailsModel.getFirmwareDetails().getURL());
                    fotaTable.setFileVersion(fotaUpdateDetailsModel.getFirmwareDetails().getSwVersion());
                    fotaTable.setFotaDescription(fotaUpdateDetailsModel.getFirmwareDetails().getCustomerReleaseSummery());
                    fotaTable.setFotaMetaData(fotaMetaData);
                    fotaTable.setSize(String.valueOf(fotaUpdateDetailsModel.getFirmwareDetails().getFileSize()));
                    fotaTable.setStatus(String.valueOf(HttpURLConnection.HTTP_CREATED));
                    fotaTable.setTargetedECU(fotaUpdateDetailsModel.getFirmwareDetails().getTargetECU());
                    fotaTable.setVehicleMetaData(String.valueOf(fotaUpdateDetailsModel.getUpdateType()));
                    fotaTable.setProgress(0);
                    fotaTable.setProgressInMb(0.0);
                    fotaTable.setVc(getUpdateInfoResponse.getFotaVehicleInfoModel().getVC());
                    fotaTable.setVin(getUpdateInfoResponse.getFotaVehicleInfoModel().getVIN());
                    Log.d(TAG, "simple insert::release date::" + fotaUpdateDetailsModel.getFirmwareDetails().getReleaseDate());
                    if (!Utils.isEmpty(fotaUpdateDetailsModel.getFirmwareDetails().getReleaseDate()))
                        fotaTable.setFetchTime(Long.parseLong(fotaUpdateDetailsModel.getFirmwareDetails().getReleaseDate()));
                    else fotaTable.setFetchTime((long) 0);
                    fotaTables.add(fotaTable);
                } else {
                    LogUtil.d(TAG, "simple insert:: firmware details  is null");
                }

            }
            mFotaDao.insertTrips(fotaTables);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    public FotaTable getUpdateManagerByECU(String ecu) {
        return mFotaDao.getUpdateMangerByECU(ecu);
    }

    /**
     * Returns nothing to the caller, and the observer does nothing with results or errors. The
     * subscription is kept in mCompositeDisposable until it terminates.
     */
    public void updateStatus(String filePath, String downloadStatus) {
        Disposable disposable = updateFileStatus(filePath, downloadStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // delete takes this observer out of the set without disposing it, so
                        // finished subscriptions do not build up.
                        mCompositeDisposable.delete(this);
                    }

                    @Override
                    public void onComplete() {
                        mCompositeDisposable.delete(this);
                    }
                });
        // The subscription is added here once the update has started on an io thread; its
        // callbacks arrive on the main thread.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Same pattern as updateStatus: the caller gets no result, and the subscription is kept in
     * mCompositeDisposable until it terminates.
     */
    public void deleteFotaRecord(String filepath) {
        // This runs deleteRecord on an io thread, and the count it emits is dropped.
        Disposable disposable = deleteRecord(filepath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeDisposable.delete(this);
                    }

                    @Override
                    public void onComplete() {
                        mCompositeDisposable.delete(this);
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
