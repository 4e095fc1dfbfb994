/*
 * A WorkManager worker that performs the same upload as UploadTripsService but reads the request
 * as JSON from its input data under "uploadTripRequest", as UploadTripsBroadCast writes it. doWork
 * parses the request, gets the access token, uploads with a blocking subscribe on a new thread,
 * and maps the response status to a database sync status. The status update, unlike the upload, is
 * subscribed without blocking and observed on the main thread. So doWork can return before that
 * database write completes.
 */
package com.misavex.connectnextappone.services.drivepro.services.webservice;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.UploadTripRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.UploadTripResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.ConnectNextServiceImpl;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.database.DriveNextDBHelper;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UploadTripsServiceManager extends Worker {

    public final static String TAG = "UploadTripsServiceManager";

    public UploadTripsServiceManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }


    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        try {
            String json = getInputData().getString("uploadTripRequest");
            Gson convertor = new Gson();
            // Gson returns null for null input, so missing input data fails the null check below,
            // and nothing is uploaded.
            UploadTripRequest uploadTripRequest = convertor.fromJson(json, UploadTripRequest.class);
            String accessKey = ConnectNextServiceImpl.getConnectNextServiceInstance().getAccessToken();
            if (!DriveNextUtils.isEmpty(accessKey) && uploadTripRequest != null) {
                uploadTrip(accessKey, uploadTripRequest);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        return ListenableWorker.Result.success();

    }

    /**
     * Logs the update result or error with the trip name. Neither outcome changes the worker's
     * result.
     */
    private void updateStatus(String uniqueId, String tripName, String tripDate, boolean isSuccess) {
        DriveNextDBHelper.getDbHelper(this.getApplicationContext())
                .updateSyncStatus(uniqueId, tripName, tripDate, isSuccess)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Integer>() {
                    @Override
                    public void onComplete() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("JOB SERVICE", "TripName "+tripName+" UpdateError "+e.getMessage());

                    }

                    @Override
                    public void onNext(Integer integer) {
                        LogUtil.d("JOB SERVICE", "TripName "+tripName+" UpdateResult "+integer);


                    }
                });
    }

    /**
     * Blocks doWork until the response or error arrives, which keeps the worker running for the
     * whole request.
     */
    private void uploadTrip(String authKey, UploadTripRequest request) {

        LogUtil.d("JOB SERVICE","uploadTripCalled");
        DriveProCloudHelper.uploadTrip(authKey, request)
                .subscribeOn(Schedulers.newThread())
                .blockingSubscribe(new DisposableObserver<WebResponse<UploadTripResponse>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        updateStatus(request.getUniqueId(), request.getTripName(), request.getTripDate(), false);
                    }

                    @Override
                    public void onNext(WebResponse<UploadTripResponse> uploadTripResponseWebResponse) {
                        LogUtil.d("JOB SERVICE",""+uploadTripResponseWebResponse.getStatus());

                        if (uploadTripResponseWebResponse.getStatus() == 0) {

                            // An empty returned id records neither success nor failure, so the
                            // trip keeps its previous status and can be picked up again by a later
                            // scan.
                            if (DriveNextUtils.isEmpty(uploadTripResponseWebResponse.getData().getUniqueId())) {
                                return;
                            }

                            updateStatus(request.getUniqueId(), request.getTripName(), request.getTripDate(), true);

                        } else {
                            // Nonzero status: the trip is marked not synced, using the request's
                            // identifiers.
                            updateStatus(request.getUniqueId(), request.getTripName(), request.getTripDate(), false);

                        }
                    }
                });
    }

}
