/*
 * Wraps VehicleManager calls in deferred RxJava 2 Observables, so each database or model operation
 * runs only when subscribed and on whatever thread the subscriber picks. Query methods emit the
 * found VehicleModel or fail with NoSuchElementException. Update methods emit the Boolean that
 * VehicleManager returns, or true after a configure call. The two void methods subscribe on the
 * caller's behalf: they run the work off the main thread, deliver on the Android main thread, and
 * add the subscription to a CompositeDisposable the caller owns, so disposing that container
 * cancels pending work. A single lazily created instance is reached through getInstance.
 */
package com.misavex.connectnextappone.business.viewmodels;

import android.content.Context;
import android.util.Log;

import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

public class ConnectedVCHandler {
    public static final String TAG = ConnectedVCHandler.class.getSimpleName();
    /**
     * Holds the one instance that getInstance creates on its first call and returns on every later
     * call.
     */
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
     * Used only by updateVehicleInfoModel. Because of defer, building the Observable has no side
     * effect, and each new subscription repeats the VehicleManager update with the same captured
     * arguments.
     */
    private Observable<Boolean> updateVehicle(final VehicleModel vehicleModel,
                                       final boolean isConnected,
                                       final long timeStamp,
                                       final boolean isUpdatedCloud) {
        return Observable.defer(
                new Callable<ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> call() {
                        return Observable.just
                                (VehicleManager.getInstance().updateCNVehicleInfoModel(vehicleModel,
                                        isConnected, timeStamp, isUpdatedCloud));
                    }
                });
    }

    /**
     * Update configure vehicle details
     */
    public Observable<Boolean> configureVehicleVCFDetails(final VehicleModel vehicleModel) {
        return Observable.defer(
                new Callable<ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> call() {
                        // The configure result is not inspected, so once this call returns the
                        // stream emits true. An exception thrown here reaches the subscriber as
                        // onError instead.
                        VehicleManager.getInstance().configureVehicleVCFDetails(vehicleModel);
                        return Observable.just
                                (true);
                    }
                });
    }

    /**
     * Get last connected vehicle
     */
    public Observable<VehicleModel> getLastConnectedVehicle() {
        // Reads the stored vehicle when subscribed, not when this method is called, so a
        // subscription made later sees any updates stored in between.
        return Observable.defer(
                new Callable<ObservableSource<VehicleModel>>() {
                    @Override
                    public ObservableSource<VehicleModel> call() {
                        VehicleModel vehicleModel = VehicleManager.getInstance().getLastConnectedVehicle();
                        // No vehicle is signalled as an error (RxJava 2 cannot emit null): callers take
                        // onError as "no stored vehicle".
                        return vehicleModel != null ? Observable.just(vehicleModel) : Observable.<VehicleModel>error(new NoSuchElementException("no vehicle"));
                    }
                });
    }

    /**
     * Looks up the vehicle for vc in the local database through the given Context at subscription
     * time, so the caller chooses the thread with subscribeOn.
     */
    public Observable<VehicleModel> getVehicleInfoByVC(final Context context, final String vc) {
        return Observable.defer(
                new Callable<ObservableSource<VehicleModel>>() {
                    @Override
                    public ObservableSource<VehicleModel> call() {
                        VehicleModel vehicleModel = VehicleManager.getInstance().getVehicleFromDB(context, vc);
                        // A vehicle not in the DB is signalled as an error (RxJava 2 cannot emit
                        // null): callers take onError as "VC not found".
                        if (vehicleModel != null) {
                            return Observable.just(vehicleModel);
                        } else {
                            return Observable.error(new NoSuchElementException("no vehicle"));
                        }
                    }
                });
    }

    public Observable<Boolean> updateCNVehicleInfoModel(final VehicleModel vehicleModel) {
        return Observable.defer(
                new Callable<ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> call() {
                        // Calls the three-argument VehicleManager overload with both flags true
                        // and emits the Boolean it returns.
                        return Observable.just(VehicleManager.getInstance()
                                .updateCNVehicleInfoModel(vehicleModel, true, true));
                    }
                });
    }

    /**
     * The update runs on a new thread, and doOnNext then calls configureVehicleVCFDetails on that
     * same thread, so configuration follows the update only after the update emits. The observer's
     * callbacks are empty, so the stream runs only for its side effects. Adding it to the caller's
     * container ties its lifetime to that container.
     */
    public void updateConfigureVehicleInfo(final VehicleModel vehicleModel,
                                     CompositeDisposable mCompositeDisposable) {
        mCompositeDisposable.add((updateCNVehicleInfoModel(vehicleModel)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Runs whatever Boolean the update emitted. If the update throws, this
                        // step is skipped.
                        VehicleManager.getInstance().configureVehicleVCFDetails(vehicleModel);
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Boolean>() {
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
                                       CompositeDisposable compositeDisposable) {
        Log.d(TAG, "updateVehicleInfoModel: ");
        // updateVehicle runs on the IO scheduler. The emitted Boolean is ignored and errors are
        // only printed; the caller can still cancel through compositeDisposable.
        compositeDisposable.add((updateVehicle(vehicleModel, isConnected, timeStamp, isUpdatedCloud)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Boolean>() {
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
