/*
 * Handles web-service responses for the configuration download and stores a successful payload in
 * the master table through VehicleManager. A single lazily created instance serves all callers.
 * Only a SUCCESS code for DOWNLOAD_CN_VCF, with body status 0 and non-null data, leads to storage.
 * A status-0 response with missing data is logged, and every other combination is dropped without
 * action.
 */
package com.misavex.connectnextappone.services.connectnext.services;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.callbacks.WebServiceCallBack;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceRequest;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceResponseCode;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.DownloadVCF;
import com.misavex.connectnextappone.business.connectnext.models.ResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.VCFModel;

import io.reactivex.disposables.Disposable;

import retrofit2.Response;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VCFMasterCallback implements WebServiceCallBack {
    private static final String TAG = "VCFMasterCallback";

    private static VCFMasterCallback vcfMasterCallback;

    /**
     * The instance is created on the first call; later calls return that same object.
     */
    public static VCFMasterCallback getInstance() {
        if (vcfMasterCallback == null) {
            vcfMasterCallback = new VCFMasterCallback();
        }
        return vcfMasterCallback;
    }

    private VCFMasterCallback() {
    }

    @Override
    public void onResponse(Response response, WebServiceRequest
            request, WebServiceResponseCode responseCode, Throwable t) {
        if (responseCode == WebServiceResponseCode.SUCCESS) {
            LogUtil.d(TAG, "onResponse() :: success");

            switch (request) {
                case DOWNLOAD_CN_VCF:
                    // A null body counts as status 0, so it reaches the null check below and logs
                    // the missing data instead of failing a cast.
                    int responseStatus = response.body() != null ? ((ResponseModel) response.body()).getStatus() : 0;
                    if (responseStatus == 0) {
                        // The body is read as a ResponseModel for its status and as a DownloadVCF
                        // for its data, so it has to be a DownloadVCF for this path to work.
                        DownloadVCF downloadVCF = (DownloadVCF) response.body();
                        if (downloadVCF != null && downloadVCF.getData() != null) {
                            VCFModel vcfModel = downloadVCF.getData();
                            // The model is written twice: once through the static call on the
                            // current thread, then through the observable, which runs on an io
                            // thread and reports back on the main thread.
                            VehicleManager.insertUpdateMasterTable(vcfModel);
                            Disposable disposable = VehicleManager.getInstance().insertUpdateMasterTableObservable(vcfModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Boolean>(){

                                @Override
                                public void onError(Throwable e) {
                                    // Errors from the observable write are only logged, together
                                    // with the current thread.
                                    LogUtil.d(TAG,"In onError"+Thread.currentThread()+e);

                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onNext(Boolean vcfLs) {

                                }
                            });
                            // The disposable is only logged; nothing here disposes of it, so the
                            // subscription runs until it completes or fails.
                            LogUtil.d(TAG,disposable.toString());
                        } else {
                            LogUtil.e(TAG, "VCF data is null.");
                        }
                    }
                    break;
            }
        }
    }
}
