/*
 * On any broadcast, when the device is online, reads pending trips from the database and schedules
 * one WorkManager job per emitted trip, run by UploadTripsServiceManager. Each request is
 * serialized to JSON in the work input under "uploadTripRequest", the key the worker reads back.
 * The jobs wait until battery and storage are not low.
 */
package com.misavex.connectnextappone.services.drivepro.services.webservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.UploadTripRequest;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.database.DriveNextDBHelper;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UploadTripsBroadCast extends BroadcastReceiver {

    private static final String TAG = UploadTripsBroadCast.class.getCanonicalName();

    /**
     * Does nothing when offline. The getTrip query runs on a new thread and results arrive on the
     * main thread. Query errors reach the empty onError and are dropped.
     */
    private void uploadTrip(Context context) {
        if (DriveNextUtils.isInternetConnected(context)) {
            DriveNextDBHelper.getDbHelper(context).getTrip()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<UploadTripRequest>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(UploadTripRequest uploadTripRequest) {
                            if (uploadTripRequest!= null) {
                                LogUtil.d("JOB SERVICE", "request");
                                Intent intent = new Intent();
                                intent.putExtra("uploadTripRequest", uploadTripRequest);
                                try {
                                    // WorkManager Data holds only primitives and strings, so the
                                    // request travels as a Gson JSON string instead of a
                                    // Parcelable.
                                    String json =  new Gson().toJson(uploadTripRequest);
                                    androidx.work.Data data = new androidx.work.Data.Builder()
                                            .putString("uploadTripRequest", json)
                                            .build();
                                    OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(UploadTripsServiceManager.class)
                                            .setInputData(data)
                                            .setConstraints(new Constraints.Builder()
                                                    .setRequiresBatteryNotLow(true)
                                                    .setRequiresStorageNotLow(true)
                                                    .build())
                                            .build();
                                    // The try sits inside onNext, so a failure to enqueue one trip
                                    // is printed and later trips are still scheduled.
                                    WorkManager.getInstance(ConnectNextApplication.getInstance()).enqueue(workRequest);
                                }catch (Exception err){
                                    err.printStackTrace();
                                }


                            }
                        }
                    });
        }
    }

    /**
     * Every received intent starts a scan, whatever its action.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        uploadTrip(context);
    }
}
