/*
 * A JobIntentService that uploads one trip request passed as a Parcelable intent extra and records
 * the outcome as the trip's sync status in the database. loadWork enqueues the intent under a
 * fixed job id. onHandleWork runs on the service's background thread, gets the current access
 * token and uploads only when both the token and the request are present. The upload and the
 * status update both use blockingSubscribe, so all the work finishes before onHandleWork returns.
 */
package com.misavex.connectnextappone.services.drivepro.services.webservice;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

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

public class UploadTripsService  extends JobIntentService {

    /**
     * JobIntentService requires the same job id for all work enqueued for this class.
     */
    private static final int JOB_ID = 1002;

    /**
     * Exceptions from enqueueWork are printed and swallowed, so the caller is not told that
     * enqueueing failed.
     */
    public static void loadWork(Context context, Intent intent){
        try {
            enqueueWork(context, UploadTripsService.class, JOB_ID, intent);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            String accessKey = ConnectNextServiceImpl.getConnectNextServiceInstance().getAccessToken();
            // The key must match the extra name the sender used. A missing extra gives null, and
            // the upload is skipped.
            UploadTripRequest uploadTripRequest = intent.getParcelableExtra("uploadTripRequest");
            if (!DriveNextUtils.isEmpty(accessKey) && uploadTripRequest!= null){
                uploadTrip(accessKey,uploadTripRequest);
            }
        }catch (Exception err){
            err.printStackTrace();
        }
    }



    /**
     * Blocks the calling thread until the database update ends. The returned count and any error
     * are ignored.
     */
    private void updateStatus(String uniqueId, String tripName, String tripDate, boolean isSuccess) {
        DriveNextDBHelper.getDbHelper(this.getApplicationContext())
                .updateSyncStatus(uniqueId, tripName, tripDate, isSuccess)
                .subscribeOn(Schedulers.newThread())
                .blockingSubscribe(new DisposableObserver<Integer>() {
                    @Override
                    public void onComplete() {


                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onNext(Integer integer) {


                    }
                });
    }

    /**
     * A transport error or a nonzero status marks the trip failed. Status 0 with a non-empty
     * returned unique id marks it synced. Status 0 with an empty id leaves the stored status
     * unchanged. The update uses the request's own id, name and date, not the response's.
     */
    private void uploadTrip(String authKey,UploadTripRequest request) {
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

                            if (DriveNextUtils.isEmpty(uploadTripResponseWebResponse.getData().getUniqueId())) {
                                return;
                            }

                            updateStatus(request.getUniqueId(), request.getTripName(), request.getTripDate(), true);

                        } else {
                            updateStatus(request.getUniqueId(), request.getTripName(), request.getTripDate(), false);

                        }
                    }
                });
    }

}
