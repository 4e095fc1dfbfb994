/*
 * Downloads trip data from the cloud and, depending on the library mode, either writes each trip
 * to a JSON file or adds it to the UI trip map through UpdateUI. fetchTrip subscribes to getTrip,
 * whose doOnNext side effect runs on the io thread before the result is moved to the main thread.
 * The payload, or an error string, is then posted to one of two LiveData fields. setLastSession
 * does the same kind of side effect for trips read from the database, adding each one to UpdateUI
 * before the list is emitted. One lazily created instance holds the LiveData and the disposables,
 * so every caller sees the same posted values.
 */
package com.misavex.connectnextappone.business.drivepro.viewmodels;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.DownLoadTripResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.DownloadTripRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.TripDetailsResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.LibraryMode;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.UpdateUI;
import com.misavex.connectnextappone.services.drivepro.services.webservice.DriveProCloudHelper;
import com.misavex.connectnextappone.utils.DriveNextFileUtils;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.database.DriveNextDBHelper;
import com.misavex.connectnextappone.utils.database.Trips;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DownloadTripsModel {
    private static final String TAG = DownloadTripsModel.class.getCanonicalName();
    /**
     * Holds each subscription made by fetchTrip, so a subscription stays referenced for as long as
     * the singleton lives.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private static DownloadTripsModel mDownloadTripsModel;
    /**
     * Receives the text of any failure from fetchTrip, including a successful response whose
     * payload is null.
     */
    private MutableLiveData<String> mDownloadTripsErrorMsg = new MutableLiveData<>();
    /**
     * Receives the payload of each successful download. Observers get the latest value because the
     * same instance is shared by all callers.
     */
    private MutableLiveData<DownLoadTripResponse> mDownloadTripResponse = new MutableLiveData<>();
    private DownloadTripsModel() {
    }

    /**
     * Synchronized so two threads calling at the same moment cannot each create an instance and
     * end up posting to different LiveData objects.
     */
    public static synchronized DownloadTripsModel getDownloadTripsModel() {
        if (mDownloadTripsModel == null) {
            mDownloadTripsModel = new DownloadTripsModel();
        }
        return mDownloadTripsModel;
    }

    /**
     * The network call and the storage or map side effect in getTrip have already run by the time
     * onNext gets here. This method only reports the outcome through the two LiveData fields.
     */
    public void fetchTrip(String token, DownloadTripRequest tripRequest) {
        Disposable disposable = getTrip(token, tripRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<WebResponse<DownLoadTripResponse>>() {

                    // A response with null data is reported as an error message and not as an
                    // empty payload, so observers of mDownloadTripResponse only ever see non-null
                    // values.
                    @Override
                    public void onNext(WebResponse<DownLoadTripResponse> tripResponses) {
                        //add the data to view model
                        if(tripResponses.getData()!=null) {
                            mDownloadTripResponse.postValue(tripResponses.getData());
                        } else {
                            mDownloadTripsErrorMsg.postValue("Trips not available");
                        }

                    }

                    // Uses the exception's message when DriveNextUtils.isEmpty reports it as
                    // non-empty. Otherwise it uses a fixed fallback, so the error LiveData always
                    // gets a readable string.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "Error " + e.getMessage());
                        if (!DriveNextUtils.isEmpty(e.getMessage())) {
                            mDownloadTripsErrorMsg.postValue(e.getMessage());
                        } else {
                            mDownloadTripsErrorMsg.postValue("Error empty trip");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Kept in the composite so the running request is tied to this object's disposables.
        this.mCompositeDisposable.add(disposable);
    }

    public MutableLiveData<DownLoadTripResponse> getDownloadTripResponse() {
        return mDownloadTripResponse;
    }

    public MutableLiveData<String> getDownloadTripsErrorMsg() {
        return mDownloadTripsErrorMsg;
    }


    /**
     * Built as a cold Observable, so nothing is requested until it is subscribed. subscribeOn(io)
     * runs the download and the doOnNext save or map work off the main thread, and the item is
     * then passed downstream on the computation scheduler.
     */
    public Observable<WebResponse<DownLoadTripResponse>> getTrip(String token, DownloadTripRequest tripRequest) {
        return DriveProCloudHelper.downLoadTrip(token, tripRequest).subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<WebResponse<DownLoadTripResponse>>() {
                    @Override
                    public void accept(WebResponse<DownLoadTripResponse> response) {
                        if (response != null && response.getData() != null) {
                            if (response != null && response.getData() != null) {

                                // mode 0 saves the trips to storage, mode 1 adds them to the UI map
                                int libActual = LibraryMode.getExecuteLibrary().getLibraryMode();
                                // Only modes 0 and 1 touch the data. For any other value the
                                // response is left unstored, but it is still emitted downstream to
                                // the subscriber.
                                switch (libActual) {
                                    case 0:
                                        LogUtil.d(TAG, "save trips to sdcard");
                                        parseTripResponse(response);
                                        break;
                                    case 1:
                                        LogUtil.d(TAG, "add trips to map");
                                        addCloudTrips(response);
                                        break;
                                    default:
                                }
                            }
                        }
                    }
                }).observeOn(Schedulers.computation());
    }

    /**
     * Despite the name, this reads the last session's trips from the database. Each non-null trip
     * is pushed into UpdateUI inside doOnNext, before the list reaches the subscriber. Nothing is
     * read until the returned Observable is subscribed.
     */
    public Observable<List<Trips>> setLastSession(Context context) {
        return DriveNextDBHelper.getDbHelper(context).getLastSession().subscribeOn(Schedulers.io()).doOnNext(new Consumer<List<Trips>>() {
            @Override
            public void accept(List<Trips> trips) {
                if (trips != null && !trips.isEmpty()) {
                    for (Trips trip : trips) {
                        if (trip != null) {
                            addLastSessionTrip(trip);
                        }
                    }
                }
            }
        }).observeOn(Schedulers.computation());
    }

    /**
     * A trip is skipped when its name is empty, when the name maps to no TripId, or when its
     * stored data string is empty. Exceptions are caught here, so one bad row does not end the
     * loop in setLastSession or error the stream.
     */
    private void addLastSessionTrip(Trips trip) {
        try {
            if (trip != null && !DriveNextUtils.isEmpty(trip.getTripName())) {
                TripId tripEnum = DriveNextUtils.getTripId(trip.getTripName());
                if (tripEnum != null) {
                    String data = trip.getData();
                    if (!DriveNextUtils.isEmpty(data)) {
                        UpdateUI.addTrip(tripEnum, data);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the response status is 0. It writes the six fixed trips to their own files
     * and up to ten history trips to T1.json through T10.json. Any exception stops the remaining
     * writes and is only printed.
     */
    private void parseTripResponse(WebResponse<DownLoadTripResponse> response) {
        try {
            if (response.getStatus() == 0) {
                TripDetailsResponse current = response.getData().getCurrentTrip();
                TripDetailsResponse overall = response.getData().getOverAllTrip();
                TripDetailsResponse tripA = response.getData().getTripA();
                TripDetailsResponse tripB = response.getData().getTripB();
                TripDetailsResponse best = response.getData().getBestTrip();
                TripDetailsResponse last = response.getData().getLastTrip();
                DriveNextFileUtils.saveTripsToUserDirectory("CurrentTrip.json", current);
                DriveNextFileUtils.saveTripsToUserDirectory("OverallTrip.json", overall);
                DriveNextFileUtils.saveTripsToUserDirectory("TripA.json", tripA);
                DriveNextFileUtils.saveTripsToUserDirectory("TripB.json", tripB);
                DriveNextFileUtils.saveTripsToUserDirectory("BestTrip.json", best);
                DriveNextFileUtils.saveTripsToUserDirectory("LastTrip.json", last);

                if (response.getData().getHistoryTrips() != null) {
                    // Counts the history files written, which equals the smaller of the list size
                    // and 10. For example, 14 history trips give T1 to T10 and a count of 10,
                    // while 3 trips give T1 to T3 and a count of 3.
                    int size = 0;
                    for (int i = 0; i < response.getData().getHistoryTrips().size() && i < 10; i++) {
                        // The default is always replaced by the switch, because the loop bound
                        // keeps i between 0 and 9.
                        String tripName = "T1.json";
                        size++;
                        TripDetailsResponse tripDetailsResponse = response.getData().getHistoryTrips().get(i);
                        switch (i) {
                            case 0:
                                tripName = "T1.json";
                                break;
                            case 1:
                                tripName = "T2.json";
                                break;
                            case 2:
                                tripName = "T3.json";
                                break;
                            case 3:
                                tripName = "T4.json";
                                break;
                            case 4:
                                tripName = "T5.json";
                                break;
                            case 5:
                                tripName = "T6.json";
                                break;
                            case 6:
                                tripName = "T7.json";
                                break;
                            case 7:
                                tripName = "T8.json";
                                break;
                            case 8:
                                tripName = "T9.json";
                                break;
                            case 9:
                                tripName = "T10.json";
                                break;
                        }
                        DriveNextFileUtils.saveTripsToUserDirectory(tripName, tripDetailsResponse);
                    }
                    // Set only when the history list is non-null. An empty list stores a count of
                    // 0.
                    DriveNextUtils.setHistroyTripCount(size);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors parseTripResponse but fills the UI map: status 0 only, the six fixed trips, then up
     * to ten history trips mapped by position.
     */
    private void addCloudTrips(WebResponse<DownLoadTripResponse> response) {
        try {
            if (response.getStatus() == 0) {
                TripDetailsResponse current = response.getData().getCurrentTrip();
                TripDetailsResponse overall = response.getData().getOverAllTrip();
                TripDetailsResponse tripA = response.getData().getTripA();
                TripDetailsResponse tripB = response.getData().getTripB();
                TripDetailsResponse best = response.getData().getBestTrip();
                TripDetailsResponse last = response.getData().getLastTrip();
                addTripToMap(TripId.Current, current);
                addTripToMap(TripId.Overall, overall);
                addTripToMap(TripId.TripA, tripA);
                addTripToMap(TripId.TripB, tripB);
                addTripToMap(TripId.Best, best);
                addTripToMap(TripId.Last, last);

                if (response.getData().getHistoryTrips() != null) {
                    TripDetailsResponse tripDetailsResponse;
                    for (int i = 0; i < response.getData().getHistoryTrips().size() && i < 10; i++) {
                        // Index 0 has no case in the switch and relies on this default, so history
                        // entry 0 becomes T1 and entry 9 becomes T10.
                        TripId tripEnum = TripId.T1;
                        tripDetailsResponse = response.getData().getHistoryTrips().get(i);
                        switch (i) {
                            case 1:
                                tripEnum = TripId.T2;
                                break;
                            case 2:
                                tripEnum = TripId.T3;
                                break;
                            case 3:
                                tripEnum = TripId.T4;
                                break;
                            case 4:
                                tripEnum = TripId.T5;
                                break;
                            case 5:
                                tripEnum = TripId.T6;
                                break;
                            case 6:
                                tripEnum = TripId.T7;
                                break;
                            case 7:
                                tripEnum = TripId.T8;
                                break;
                            case 8:
                                tripEnum = TripId.T9;
                                break;
                            case 9:
                                tripEnum = TripId.T10;
                                break;
                        }
                        addTripToMap(tripEnum, tripDetailsResponse);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the trip's inner data as a JSON string made by the shared Gson instance. Each call
     * has its own try, so a null tripDetailsResponse is caught here and the other trips in
     * addCloudTrips are still added.
     */
    private void addTripToMap(TripId tripId, TripDetailsResponse tripDetailsResponse) {
        try {
            if (tripDetailsResponse.getData() != null) {
                UpdateUI.addTrip(tripId, DriveNextUtils.getGson().toJson(tripDetailsResponse.getData()));
            } else {
                LogUtil.d(TAG, "addTripToMap data is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
