package com.misavex.connectnextappone.business.viewmodels;

import android.content.Context;
import android.util.Log;

import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;

import d4.h_2;
import d4.k_2;

import g4.a_2;

import i4.c_2;

import java.util.concurrent.Callable;

/**
 * Singleton front for VehicleManager. VehicleManager is reached only from inside call() or
 * accept(), never while a method below is building its result.
 */
public class ConnectedVCHandler {
    public static final String TAG = ConnectedVCHandler.class.getSimpleName();
    private static ConnectedVCHandler mConnectedVCHandler;

    /**
     * Constructor
     */
    private ConnectedVCHandler() {
    }

    /**
     * Get instance of vc handler
     */
    public static ConnectedVCHandler getInstance() {
        if (mConnectedVCHandler == null) {
            mConnectedVCHandler = new ConnectedVCHandler();
        }
        return mConnectedVCHandler;
    }

    /**
     * Forwards all four caller values to the four-argument VehicleManager overload. Nothing runs
     * until call() is invoked.
     */
    private h_2<Boolean> updateVehicle(final VehicleModel vehicleModel,
                                       final boolean isConnected,
                                       final long timeStamp,
                                       final boolean isUpdatedCloud) {
        return h_2.d(
                new Callable<k_2<Boolean>>() {
                    @Override
                    public k_2<Boolean> call() {
                        return h_2.q
                                (VehicleManager.getInstance().updateCNVehicleInfoModel(vehicleModel,
                                        isConnected, timeStamp, isUpdatedCloud));
                    }
                });
    }

    /**
     * Update configure vehicle details
     */
    public h_2<Boolean> configureVehicleVCFDetails(final VehicleModel vehicleModel) {
        return h_2.d(
                new Callable<k_2<Boolean>>() {
                    @Override
                    public k_2<Boolean> call() {
                        // The configuration step's outcome is not checked; true is always handed
                        // on once it returns.
                        VehicleManager.getInstance().configureVehicleVCFDetails(vehicleModel);
                        return h_2.q
                                (true);
                    }
                });
    }

    /**
     * Get last connected vehicle
     */
    public h_2<VehicleModel> getLastConnectedVehicle() {
        return h_2.d(
                new Callable<k_2<VehicleModel>>() {
                    @Override
                    public k_2<VehicleModel> call() {
                        return h_2.q(VehicleManager.getInstance().getLastConnectedVehicle());
                    }
                });
    }

    public h_2<VehicleModel> getVehicleInfoByVC(final Context context, final String vc) {
        return h_2.d(
                new Callable<k_2<VehicleModel>>() {
                    @Override
                    public k_2<VehicleModel> call() {
                        VehicleModel vehicleModel = VehicleManager.getInstance().getVehicleFromDB(context, vc);
                        // Whatever getVehicleFromDB returns, including null, is passed on
                        // unchanged.
                        if (vehicleModel != null) {
                            return h_2.q(vehicleModel);
                        } else {
                            return h_2.q(vehicleModel);
                        }
                    }
                });
    }

    /**
     * Uses the three-argument overload with both flags fixed to true. updateVehicle instead
     * forwards the caller's values.
     */
    public h_2<Boolean> updateCNVehicleInfoModel(final VehicleModel vehicleModel) {
        return h_2.d(
                new Callable<k_2<Boolean>>() {
                    @Override
                    public k_2<Boolean> call() {
                        return h_2.q(VehicleManager.getInstance()
                                .updateCNVehicleInfoModel(vehicleModel, true, true));
                    }
                });
    }

    public void updateConfigureVehicleInfo(final VehicleModel vehicleModel,
                                     a_2 mCompositeDisposable) {
        // The update runs first, then configureVehicleVCFDetails runs from accept() with the same
        // vehicleModel. The Boolean result is not checked. The subscription is handed to the
        // caller's mCompositeDisposable.
        mCompositeDisposable.a((updateCNVehicleInfoModel(vehicleModel)
                .y(u4.a_2.d())
                .f(new c_2<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        VehicleManager.getInstance().configureVehicleVCFDetails(vehicleModel);
                    }
                })
                .s(u4.a_2.d())
                .s(f4.a_2.a())
                .z(new io.reactivex.observers.a_2<Boolean>() {
                    // All three callbacks are empty, so no outcome is passed back to the caller.
                    @Override
                    public void onNext(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                })));
    }

    /**
     * Update vc data
     */
    public void updateVehicleInfoModel(final VehicleModel vehicleModel,
                                       final boolean isConnected,
                                       final long timeStamp,
                                       final boolean isUpdatedCloud,
                                       a_2 compositeDisposable) {
        Log.d(TAG, "updateVehicleInfoModel: ");
        // The subscription is handed to compositeDisposable. Errors are only printed and the
        // Boolean result is ignored.
        compositeDisposable.a((updateVehicle(vehicleModel, isConnected, timeStamp, isUpdatedCloud)
                .y(u4.a_2.c())
                .s(f4.a_2.a())
                .z(new io.reactivex.observers.a_2<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                })));
    }
}
