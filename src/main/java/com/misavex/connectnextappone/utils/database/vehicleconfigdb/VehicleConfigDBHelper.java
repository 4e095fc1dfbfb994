/*
 * Wraps IVehicleConfigDao for the app behind a single shared helper obtained through getDbHelper.
 * Some operations are wrapped in deferred RxJava Observables: deleteVehicleConfig and updateStatus
 * subscribe on the io scheduler themselves and track each subscription in a CompositeDisposable
 * until it ends, while getVehicleConfig returns its Observable for the caller to schedule. The
 * simple* methods and getDbSwVersion call the DAO directly on the caller's thread. simpleInsert
 * turns a GetUpdateInfoResponse into table rows, and getVehicleConfig turns a stored row back into
 * a VehicleConfigResponse.
 */
package com.misavex.connectnextappone.utils.database.vehicleconfigdb;

import android.content.Context;

import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.services.updatemanager.webservice.webmodels.FotaUpdateDetailsModel;
import com.misavex.connectnextappone.services.updatemanager.webservice.webmodels.GetUpdateInfoResponse;
import com.misavex.connectnextappone.services.updatemanager.webservice.webmodels.VehicleConfigResponse;
import com.misavex.connectnextappone.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class VehicleConfigDBHelper {
  /**
   * Single instance, created and read only under the class lock in getDbHelper.
   */
  private static VehicleConfigDBHelper mVehicleConfigDBHelper;
  
  private final String TAG;
  
  /**
   * Holds the subscriptions still in flight from deleteVehicleConfig and updateStatus; each
   * observer removes itself once it completes or errors.
   */
  private CompositeDisposable mCompositeDisposable;
  
  private final IVehicleConfigDao mIVehicleConfigDao;
  
  /**
   * The DAO comes from the shared VehicleConfigDB instance, so every helper call works on the same
   * database.
   */
  private VehicleConfigDBHelper(Context context) {
    this.TAG = VehicleConfigDBHelper.class.getSimpleName();
    this.mCompositeDisposable = new CompositeDisposable();
    this.mIVehicleConfigDao = VehicleConfigDB.getDatabase(context).iVehicleConfigDao();
  }
  
  /**
   * defer postpones the DAO call until subscription, so the delete runs on the subscribing thread,
   * not when the Observable is built; it emits the deleted-row count once and then completes.
   */
  private Observable<Integer> deleteRecord(final String swversionid) {
    return Observable.defer(new Callable<ObservableSource<? extends Integer>>() {
          public ObservableSource<? extends Integer> call() {
            return Observable.just(Integer.valueOf(VehicleConfigDBHelper.this.mIVehicleConfigDao.deleteRecord(swversionid)));
          }
        });
  }
  
  /**
   * The whole check runs under the class lock, so only one helper is ever built; the context
   * passed on the first call is the one used, and later contexts are ignored.
   */
  public static VehicleConfigDBHelper getDbHelper(Context context) {
    Class<VehicleConfigDBHelper> clazz = VehicleConfigDBHelper.class;
    synchronized (clazz) {
      if (mVehicleConfigDBHelper == null)
        synchronized (clazz) {
          if (mVehicleConfigDBHelper == null) {
            VehicleConfigDBHelper vehicleConfigDBHelper = new VehicleConfigDBHelper(context);
            mVehicleConfigDBHelper = vehicleConfigDBHelper;
          } 
        }  
      return mVehicleConfigDBHelper;
    } 
  }
  
  /**
   * Deferred like deleteRecord, so the update runs at subscription time and emits the changed-row
   * count.
   */
  private Observable<Integer> updateFileStatus(final String swVersion, final String fileStatus) {
    return Observable.defer(new Callable<ObservableSource<? extends Integer>>() {
          public ObservableSource<? extends Integer> call() {
            return Observable.just(Integer.valueOf(VehicleConfigDBHelper.this.mIVehicleConfigDao.updateFileStatus(swVersion, fileStatus)));
          }
        });
  }
  
  /**
   * Fire-and-forget delete: the row count is ignored in onNext, and completion or error only
   * removes the observer from the composite.
   */
  public void deleteVehicleConfig(String swVersion) {
    io.reactivex.observers.DisposableObserver<Integer> disposableObserver = new DisposableObserver<Integer>() {
        public void onComplete() { VehicleConfigDBHelper.this.mCompositeDisposable.remove(this); }
        
        public void onError(Throwable throwable) { VehicleConfigDBHelper.this.mCompositeDisposable.remove(this); }
        
        public void onNext(Integer result) {}
      };
    // subscribeOn moves the DAO call onto the io scheduler and observeOn delivers the callbacks on
    // the main thread; subscribeWith returns the same observer, which is then tracked in the
    // composite.
    disposableObserver = deleteRecord(swVersion).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver);
    this.mCompositeDisposable.add(disposableObserver);
  }
  
  /**
   * Runs the query on the caller's thread and returns null when no row matches; the database is
   * built without allowMainThreadQueries, and Room rejects queries on the main thread in that
   * case, so call this off the main thread.
   */
  public VehicleConfigTable getDbSwVersion(String swVersion) {
    return this.mIVehicleConfigDao.getConfigDetails(swVersion);
  }
  
  /**
   * No scheduler is applied here, so the lookup runs on whatever thread the caller subscribes on.
   * When no row matches, the stream ends with an error instead of emitting.
   */
  public Observable<VehicleConfigResponse> getVehicleConfig(final String swversid) {
    return Observable.defer(new Callable<ObservableSource<? extends VehicleConfigResponse>>() {
          public ObservableSource<? extends VehicleConfigResponse> call() {
            VehicleConfigTable vehicleConfigTable = VehicleConfigDBHelper.this.mIVehicleConfigDao.getConfigDetails(swversid);
            // The full list is read only so each entry can be logged as JSON; it plays no part in
            // the result.
            List<VehicleConfigTable> list = VehicleConfigDBHelper.this.mIVehicleConfigDao.getVehicleConfigList();
            // dump every stored entry for debugging
            if (!list.isEmpty())
              for (VehicleConfigTable vehicleConfigTable1 : list)
                LogUtil.d(VehicleConfigDBHelper.this.TAG, "vehicle db entry::" + Utils.getGson().toJson(vehicleConfigTable1));  
            // -2 is the error code carried by the ConnectNextException for the no-record case.
            if (vehicleConfigTable == null)
              return Observable.error(new ConnectNextException("No record found", -2)); 
            // Thirteen fields are copied across; vin, vc, status and index stay in the table and
            // are not part of the response.
            VehicleConfigResponse vehicleConfigResponse = new VehicleConfigResponse();
            vehicleConfigResponse.setChecksum(vehicleConfigTable.getChecksum());
            vehicleConfigResponse.setCustomerReleaseSummery(vehicleConfigTable.getCustomerReleaseSummery());
            vehicleConfigResponse.setDownloadType(vehicleConfigTable.getDownloadType());
            vehicleConfigResponse.setFileID(vehicleConfigTable.getFileID());
            vehicleConfigResponse.setFileSize(vehicleConfigTable.getFileSize());
            vehicleConfigResponse.setOemReleaseSummery(vehicleConfigTable.getOemReleaseSummery());
            vehicleConfigResponse.setProcessPriority(vehicleConfigTable.getProcessPriority());
            vehicleConfigResponse.setReleaseDate(vehicleConfigTable.getReleaseDate());
            vehicleConfigResponse.setReleaseType(vehicleConfigTable.getReleaseType());
            vehicleConfigResponse.setSWVersion(vehicleConfigTable.getSWVersion());
            vehicleConfigResponse.setUpdateProcessType(vehicleConfigTable.getUpdateProcessType());
            vehicleConfigResponse.setUpdateType(vehicleConfigTable.getUpdateType());
            vehicleConfigResponse.setURL(vehicleConfigTable.getURL());
            return Observable.just(vehicleConfigResponse);
          }
        });
  }
  
  /**
   * Synchronous delete on the caller's thread that returns the number of rows removed.
   */
  public int simpleDelete(String swVersion) {
    return this.mIVehicleConfigDao.deleteRecord(swVersion);
  }
  
  /**
   * Builds one row per update entry that has configuration details and inserts them all in one
   * call. Any exception, such as a null update list or an aborted insert, is only logged, so the
   * caller cannot tell whether anything was stored.
   */
  public void simpleInsert(GetUpdateInfoResponse updateInfoResponse) {
    try {
      ArrayList<VehicleConfigTable> arrayList = new ArrayList<>();
      for (FotaUpdateDetailsModel fotaUpdateDetailsModel : updateInfoResponse.getFotaUpdateList()) {
        // Entries without configuration details are skipped and only logged, so they produce no
        // row.
        if (fotaUpdateDetailsModel.getVehicleConfigurationDetails() != null) {
          VehicleConfigResponse vehicleConfigResponse = fotaUpdateDetailsModel.getVehicleConfigurationDetails();
          VehicleConfigTable vehicleConfigTable = new VehicleConfigTable();
          vehicleConfigTable.setURL(vehicleConfigResponse.getURL());
          vehicleConfigTable.setChecksum(vehicleConfigResponse.getChecksum());
          vehicleConfigTable.setCustomerReleaseSummery(vehicleConfigResponse.getCustomerReleaseSummery());
          vehicleConfigTable.setDownloadType(vehicleConfigResponse.getDownloadType());
          vehicleConfigTable.setFileSize(vehicleConfigResponse.getFileSize());
          vehicleConfigTable.setFileID(vehicleConfigResponse.getFileID());
          vehicleConfigTable.setOemReleaseSummery(vehicleConfigResponse.getOemReleaseSummery());
          vehicleConfigTable.setProcessPriority(vehicleConfigResponse.getProcessPriority());
          vehicleConfigTable.setReleaseDate(vehicleConfigResponse.getReleaseDate());
          vehicleConfigTable.setReleaseType(vehicleConfigResponse.getReleaseType());
          vehicleConfigTable.setSWVersion(vehicleConfigResponse.getSWVersion());
          vehicleConfigTable.setUpdateProcessType(vehicleConfigResponse.getUpdateProcessType());
          vehicleConfigTable.setUpdateType(vehicleConfigResponse.getUpdateType());
          // VIN and VC come from the response's shared vehicle info, so every row in this batch
          // gets the same pair; if that model is null, the exception is caught before insertTrips
          // runs and nothing is inserted.
          vehicleConfigTable.setVin(updateInfoResponse.getFotaVehicleInfoModel().getVIN());
          vehicleConfigTable.setVc(updateInfoResponse.getFotaVehicleInfoModel().getVC());
          // Every new row starts with the status string "201".
          vehicleConfigTable.setFileStatus(String.valueOf(201));
          arrayList.add(vehicleConfigTable);
          continue;
        } 
        LogUtil.d(this.TAG, "simple insert:: vehicle configuration is null");
      } 
      // The logged size is the whole update list, not the number of rows built; with three updates
      // of which one lacks details, it logs 3 but inserts 2.
      LogUtil.d(this.TAG, "simple insert:: vehicle configuration size::" + updateInfoResponse.getFotaUpdateList().size());
      this.mIVehicleConfigDao.insertTrips(arrayList);
    } catch (Exception exception) {
      LogUtil.printStackTrace(exception);
    } 
  }
  
  /**
   * Synchronous update on the caller's thread; the changed-row count is discarded.
   */
  public void simpleUpdate(String swVersion, String fileStatus) {
    this.mIVehicleConfigDao.updateFileStatus(swVersion, fileStatus);
  }
  
  /**
   * Asynchronous counterpart of simpleUpdate with the same subscribe, observe and self-removal
   * pattern as deleteVehicleConfig; the changed-row count is ignored.
   */
  public void updateStatus(String swVersion, String fileStatus) {
    io.reactivex.observers.DisposableObserver<Integer> disposableObserver = new DisposableObserver<Integer>() {
        public void onComplete() { VehicleConfigDBHelper.this.mCompositeDisposable.remove(this); }
        
        public void onError(Throwable throwable) { VehicleConfigDBHelper.this.mCompositeDisposable.remove(this); }
        
        public void onNext(Integer result) {}
      };
    disposableObserver = updateFileStatus(swVersion, fileStatus).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver);
    this.mCompositeDisposable.add(disposableObserver);
  }
}
