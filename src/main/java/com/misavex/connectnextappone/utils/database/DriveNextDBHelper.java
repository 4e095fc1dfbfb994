/*
 * Wraps a Room DAO behind one shared instance and exposes trip, config and VCF storage as RxJava
 * streams. Private builders use Observable.defer, so each DAO call runs only when something
 * subscribes. The void public methods subscribe them on the io scheduler, observe on the main
 * thread and track each subscription in a CompositeDisposable until it ends. The
 * Observable-returning methods leave scheduling to the caller. Trips are stamped with a session id
 * that setSession builds from the user email, the VIN and the date and time, and that insertTrips
 * needs. Failures surface as DriveProException with numeric codes such as 2000, 2004 or 2005.
 */
package com.misavex.connectnextappone.utils.database;

import android.content.Context;

import com.misavex.connectnext.oauth.model.CNUserModel;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.LibConfigResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.UploadTripRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.ConnectNextServiceImpl;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.UpdateUI;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.DriveProException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class DriveNextDBHelper {
    private static String TAG = "DriveNext::DB";

    /**
     * Single shared instance, created lazily under the class lock in getDbHelper.
     */
    private static DriveNextDBHelper driveNextDbHelper;
    private DPDao dpDao;
    /**
     * Holds the subscriptions started by the void public methods; each observer removes itself on
     * completion or error with delete, which drops it from the set without disposing it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Built by createSessionId and written into each trip's uniqueId; null until setSession has
     * run.
     */
    private String mSessionId;
    /**
     * VIN captured when the session is set and used only in the session id; trip rows read the VIN
     * again from the service at insert time.
     */
    private String mVinNumber;

    /**
     * Opens the database through DPDatabase.getDatabase and keeps only its DAO.
     */
    private DriveNextDBHelper(Context context) {
        DPDatabase db = DPDatabase.getDatabase(context);
        dpDao = db.dpDao();
    }

    /**
     * Builds the helper on the first call only; the context passed then is the one used, and later
     * calls with any other context get the same instance back.
     */
    public static DriveNextDBHelper getDbHelper(Context context) {

        synchronized (DriveNextDBHelper.class) {
            if (driveNextDbHelper == null)
                driveNextDbHelper = new DriveNextDBHelper(context);
        }
        return driveNextDbHelper;
    }

    private void createSessionId() {
        // Joins user, VIN, date and time with underscores, giving for example user_VIN1_D_T; if
        // setVinNumber has not run, the VIN part is the text "null", since Java string
        // concatenation renders a null reference that way.
        mSessionId = getUserId() + "_" + getVinNumber() + "_" + DriveNextUtils.getUniqueDate() + "_" + DriveNextUtils.getUniqueTime();
    }

    private Observable<Integer> deleteTripsObserver() {
        return Observable.defer(() -> {
            // The delete happens at subscription, after which a single 0 is emitted as the done
            // signal.
            dpDao.deleteTrips();
            return Observable.just(0);
        });
    }


    private String getSessionId() {
        return mSessionId;
    }

    private String getTripDate() {
        // Integer division of wall-clock milliseconds, so 12345678 ms becomes "12345" seconds.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private String getUserId() {
        // Falls back to DefaultUser01 when the service throws, reports no user, or
        // DriveNextUtils.isEmpty reports the email empty.
        String user = "";
        try {
            CNUserModel cnUserModel = ConnectNextServiceImpl.getConnectNextServiceInstance().getConnectNextUser();
            if (cnUserModel != null) {
                user = cnUserModel.getEmail();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (DriveNextUtils.isEmpty(user))
            user = "DefaultUser01";
        return user;
    }

    private String getVinNumber() {
        return mVinNumber;
    }

    /**
     * Turns a snapshot of the UpdateUI trip map into Trips rows stamped with the current session
     * and inserts them in one DAO call.
     */
    private Observable<Integer> insertAllTrips() {
        return Observable.defer(() -> {
            try {
                List<Trips> tripsList = new ArrayList<>();
                Set<TripId> keys = UpdateUI.getTripIdMap().keySet();
                // Errors with code 2005 when the map has no keys or setSession has not yet built a
                // session id.
                if (!keys.isEmpty() && !DriveNextUtils.isEmpty(getSessionId())) {
                    ArrayList<TripId> mKeys = new ArrayList<>(keys);
                    // Keys are copied and sorted so rows are built and inserted in TripId order;
                    // Collections.sort needs TripId to be Comparable.
                    Collections.sort(mKeys);
                    for (TripId tripId : mKeys) {

                        if (tripId != null) {
                            // Data is read from the live map rather than the key snapshot, so an
                            // entry removed meanwhile yields null and is skipped below.
                            String tripData = UpdateUI.getTripIdMap().get(tripId);
                            String tripName = DriveNextUtils.getTripName(tripId);
                            // Entries with no data or an empty name are skipped; if every entry is
                            // skipped, an empty list is still inserted and 0 is still emitted.
                            if (tripData != null && !DriveNextUtils.isEmpty(tripName)) {
                                Trips trips = new Trips();
                                trips.setData(tripData);
                                // New rows start unsynced so getTrip can later hand them out.
                                trips.setSync(false);
                                trips.setTripDate(getTripDate());
                                trips.setTripName(tripName);
                                trips.setUniqueId(getSessionId());
                                trips.setUserEmail(getUserId());
                                // VC and VIN come from the service at this moment, not from
                                // mVinNumber; getLastSession later matches rows on these values.
                                trips.setVcNumber(ConnectNextServiceImpl.getConnectNextServiceInstance().getVCInfo());
                                trips.setVinNumber(ConnectNextServiceImpl.getConnectNextServiceInstance().getVinNumber());
                                tripsList.add(trips);
                            }

                        }
                    }
                    dpDao.insertTrips(tripsList);
                    return Observable.just(0);
                } else {
                    return Observable.error(new DriveProException("Trip list is empty", 2005));
                }

            } catch (Exception e) {
                // Any exception while building or inserting becomes code 2003 with the original
                // message.
                return Observable.error(new DriveProException(e.getMessage(), 2003));
            }
        });
    }

    private Observable<Integer> insertConfigList(ArrayList<LibConfigResponse> configList) {
        return Observable.defer(() -> {
            // The list is written only into an empty config table; if rows already exist, the
            // result is code 2008.
            int dpConfigCount = dpDao.isDpConfigEmpty();
            if (dpConfigCount == 0) {
                long[] response = null;

                if (configList != null) {
                    List<DpConfig> dpConfigList = new ArrayList<>();
                    for (LibConfigResponse dpResponse : configList) {
                        if (dpResponse != null) {
                            DpConfig dpConfig = new DpConfig();
                            // The whole response is kept as JSON, with vc and the String.valueOf
                            // text of the version copied into their own columns.
                            dpConfig.setData(DriveNextUtils.getGson().toJson(dpResponse, LibConfigResponse.class));
                            dpConfig.setVc(dpResponse.getVc());
                            dpConfig.setVersion(String.valueOf(dpResponse.getVersion()));
                            dpConfigList.add(dpConfig);
                        }
                    }
                    response = dpDao.insertConfigList(dpConfigList);

                }

                // A null configList leaves response null, and an insert that returns no row ids
                // yields an empty array; both end as code 2006.
                if (response != null) {
                    if (response.length == 0) {
                        return Observable.error(new DriveProException("Dpconfig offline insert error", 2006));
                    } else {
                        return Observable.just(0);
                    }
                } else {
                    return Observable.error(new DriveProException("Dpconfig offline insert error", 2006));
                }
            } else {
                return Observable.error(new DriveProException("Dpconfig already present", 2008));
            }
        });
    }

    private Observable<Integer> insertVCFList(ArrayList<VCFResponse> vcfList) {
        return Observable.defer(() -> {
            // Same empty-table rule as the config list, but an already filled table gives code
            // 2007.
            int vcfCount = dpDao.isVCFEmpty();
            LogUtil.d(TAG, "VCF Count " + vcfCount);
            if (vcfCount == 0) {
                long[] response = null;

                if (vcfList != null) {
                    List<VCF> dpVCFList = new ArrayList<>();
                    for (VCFResponse dpResponse : vcfList) {
                        if (dpResponse != null) {
                            VCF dpVCF = new VCF();
                            dpVCF.setVc(dpResponse.getVc());
                            dpVCF.setData(DriveNextUtils.getGson().toJson(dpResponse, VCFResponse.class));
                            dpVCF.setProtoColVersion(dpResponse.getProtoVer());
                            dpVCF.setConfigVersion(dpResponse.getConfigVer());
                            dpVCFList.add(dpVCF);
                        }
                    }
                    response = dpDao.insertVCFList(dpVCFList);

                }

                // As with configs, a null input list or an empty id array from the insert both
                // become code 2006.
                if (response != null) {
                    if (response.length == 0) {
                        return Observable.error(new DriveProException("VCF offline insert error", 2006));
                    } else {
                        return Observable.just(0);
                    }
                } else {
                    return Observable.error(new DriveProException("VCF offline insert error", 2006));
                }
            } else {
                return Observable.error(new DriveProException("VCF already present", 2007));
            }
        });
    }

    private void setVinNumber() {
        // Called only from setSession, before createSessionId reads the value.
        mVinNumber = ConnectNextServiceImpl.getConnectNextServiceInstance().getVinNumber();
    }

    public void deleteTrips() {
        // The deletion runs on the io scheduler and its result returns on the main thread, where
        // it is only logged.
        Disposable compositeDisposable = deleteTripsObserver()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {

                    @Override
                    public void onComplete() {
                        mCompositeDisposable.delete(this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeDisposable.delete(this);
                        LogUtil.d(TAG, "Delete trips " + e.getMessage());
                    }

                    @Override
                    public void onNext(Integer data) {
                        LogUtil.d(TAG, "Delete trips " + data);
                    }
                });
        mCompositeDisposable.add(compositeDisposable);
    }

    /**
     * Finds, through the DAO, the newest session id for the current user, VC and VIN, then returns
     * every row of that session; an empty or null row list becomes code 2004.
     */
    public Observable<List<Trips>> getLastSession() {
        return Observable.defer(() -> {
            LogUtil.d("getLastSession", "last odo if " + SharePref.getLastOdo());
            CNUserModel user = ConnectNextServiceImpl.getConnectNextServiceInstance().getConnectNextUser();
            LogUtil.d("getLastSession", "last-user" + "last session sync called");
            LogUtil.d("getLastSession", "last-user" + getUserId());
            String vcNumber = ConnectNextServiceImpl.getConnectNextServiceInstance().getVCInfo();
            String vinNumber = ConnectNextServiceImpl.getConnectNextServiceInstance().getVinNumber();
            LogUtil.d("getLastSession", "last vc" + vcNumber);
            LogUtil.d("getLastSession", "last vin" + vinNumber);
            // The user id comes from getUserId, so an unresolved user matches rows stored under
            // DefaultUser01.
            String lastSessionId = dpDao.getLastSessionId(getUserId(), vcNumber, vinNumber);
            LogUtil.d("getLastSession", "LastSessionId " + lastSessionId);
            List<Trips> list = dpDao.getLastSession(lastSessionId);
            if (list == null || list.isEmpty()) {
                return Observable.error(new DriveProException("No record", 2004));
            } else {
                return Observable.just(list);
            }
        });
    }

    /**
     * A missing row does not error here: it emits a WebResponse with code 2002, or code 0 with a
     * rebuilt VCFResponse when the row is found.
     */
    public Observable<WebResponse<VCFResponse>> getLastVCF(String vcNumber) {
        return Observable.defer(() -> {
            VCF vcf = dpDao.getVCF(vcNumber);
            WebResponse<VCFResponse> response;
            if (vcf != null) {
                response = new WebResponse<>(0, "Record found");
                VCFResponse vcfResponse = new VCFResponse();
                vcfResponse.setVc(vcf.getVc());
                vcfResponse.setProtoVer(vcf.getProtoColVersion());
                vcfResponse.setConfigVer(vcf.getConfigVersion());
                // vc and both versions come from their own columns, while vcfConfig is parsed back
                // from the JSON stored in Data and copied only when present.
                VCFResponse vcfResponseSign = DriveNextUtils.getGson().fromJson(vcf.getData(), VCFResponse.class);
                if (vcfResponseSign.getVcfConfig() != null) {
                    vcfResponse.setVcfConfig(vcfResponseSign.getVcfConfig());
                }
                response.setData(vcfResponse);
            } else {
                response = new WebResponse<>(2002, "VCF NOT FOUND");
            }
            return Observable.just(response);
        });
    }

    /**
     * Takes one unsynced trip of the current user and flags it synced before emitting it, so the
     * next subscription gets a different trip; once none is left, the result is code 2000.
     */
    public Observable<UploadTripRequest> getTrip() {
        return Observable.defer(() -> {
            Trips trip = dpDao.getTrip(false, getUserId());
            if (trip == null) {
                return Observable.error(new DriveProException("No record", 2000));
            } else {
                // The row is flagged here, before any upload happens; calling updateSyncStatus
                // with isSynced false is how it is flagged back.
                dpDao.updateSyncStatus(trip.getUniqueId(), trip.getTripName(), trip.getTripDate(), true);
                UploadTripRequest uploadTripRequest = new UploadTripRequest();
                uploadTripRequest.setData(DriveNextUtils.getJsonElement(trip.getData()));
                uploadTripRequest.setTripDate(trip.getTripDate());
                uploadTripRequest.setUniqueId(trip.getUniqueId());
                uploadTripRequest.setTripName(trip.getTripName());
                return Observable.just(uploadTripRequest);
            }
        });
    }

    /**
     * Runs insertConfigList in the background; outcomes such as 2006 or 2008 are not passed on,
     * since onError only removes the observer.
     */
    public void insertDPOffline(ArrayList<LibConfigResponse> configList) {
        Disposable compositeDisposable = insertConfigList(configList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {

                    @Override
                    public void onComplete() {
                        mCompositeDisposable.delete(this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeDisposable.delete(this);
                    }

                    @Override
                    public void onNext(Integer value) {
                    }
                });

        mCompositeDisposable.add(compositeDisposable);
    }

    /**
     * Background wrapper around insertAllTrips; success or the 2003 and 2005 errors are not
     * reported back to the caller.
     */
    public void insertTrips() {
        Disposable compositeDisposable = insertAllTrips()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {

                    @Override
                    public void onComplete() {
                        mCompositeDisposable.delete(this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeDisposable.delete(this);
                    }

                    @Override
                    public void onNext(Integer value) {
                    }
                });

        mCompositeDisposable.add(compositeDisposable);
    }

    /**
     * Runs synchronously on the calling thread and logs the row id the DAO returns.
     */
    public void insertVCF(VCF vcf) {
        long response = dpDao.insertVCF(vcf);
        LogUtil.d(TAG, "insertVCF " + response);
    }

    /**
     * Background wrapper around insertVCFList; codes 2006 and 2007 end silently in onError.
     */
    public void insertVCFOffline(ArrayList<VCFResponse> vcfList) {
        Disposable compositeDisposable = insertVCFList(vcfList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {

                    @Override
                    public void onComplete() {
                        mCompositeDisposable.delete(this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeDisposable.delete(this);
                    }

                    @Override
                    public void onNext(Integer value) {
                    }
                });

        mCompositeDisposable.add(compositeDisposable);
    }

    /**
     * Needed before insertTrips; the VIN is captured first because createSessionId reads it.
     */
    public void setSession() {
        setVinNumber();
        createSessionId();
    }

    /**
     * Emits how many rows the DAO updated for that id, name and date; zero rows gives code 2000.
     */
    public Observable<Integer> updateSyncStatus(String id, String name, String date, boolean isSynced) {
        return Observable.defer(() -> {
            int response = dpDao.updateSyncStatus(id, name, date, isSynced);
            if (response > 0) {
                return Observable.just(response);
            } else {
                return Observable.error(new DriveProException("No record", 2000));
            }
        });
    }
}
