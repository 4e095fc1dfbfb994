package com.misavex.connectnextappone.services.drivepro.services.webservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.c_2;
import androidx.work.n_2;
import androidx.work.v_2;

import com.google.gson.e_2;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.UploadTripRequest;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.database.DriveNextDBHelper;

import io.reactivex.observers.a_2;

public class UploadTripsBroadCast extends BroadcastReceiver {

    private static final String TAG = UploadTripsBroadCast.class.getCanonicalName();

    private void uploadTrip(Context context) {
        if (DriveNextUtils.isInternetConnected(context)) {
            DriveNextDBHelper.getDbHelper(context).getTrip()
                    .y(u4.a_2.d())
                    .s(f4.a_2.a())
                    .a(new a_2<UploadTripRequest>() {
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
                                    String json =  new e_2().r(uploadTripRequest);
                                    androidx.work.e_2 data = new androidx.work.e_2.a_2()
                                            .e("uploadTripRequest", json)
                                            .a();
                                    n_2 workRequest = new n_2.a_2(UploadTripsServiceManager.class)
                                            .f(data)
                                            .e(new c_2.a_2()
                                                    .b(true)
                                                    .c(true)
                                                    .a())
                                            .b();
                                    v_2.c(ConnectNextApplication.getInstance()).a(workRequest);
                                }catch (Exception err){
                                    err.printStackTrace();
                                }


                            }
                        }
                    });
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        uploadTrip(context);
    }
}
