/*
 * Gives fragments one RxJava subscription for each app-wide stream: feature list, trip update,
 * connection status, discovery, VCF response, TSR and W3W. Each subscribe method subscribes on the
 * io scheduler and delivers on the main thread. It stores the Disposable in its own field, adds it
 * to a shared CompositeDisposable and forwards emissions to the matching abstract callback, mostly
 * after a null or empty check; errors are ignored. The container is created in onCreate, so
 * subscribe calls must come after that, or after setUserVisibleHint has made one. The feature list
 * has no unsubscribe method and is disposed in onDestroy; every other stream has its own.
 */
package com.misavex.connectnextappone.ui.fragments.abstractfragments;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.TripDataHandler;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.drivepro.viewmodels.DownloadAppConfigModel;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.business.viewmodels.CloudVCFModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.business.viewmodels.W3WUIController;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.NotifyUpdateUI;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Base fragment that subscribes to app-wide update streams and forwards them to UI callbacks
 */

public abstract class DriveNextBaseFragment extends Fragment {
    private String TAG = DriveNextBaseFragment.class.getCanonicalName();
    private Context mContext;
    /**
     * Holds every subscription made by the subscribe methods; the unsubscribe methods dispose each
     * Disposable directly rather than removing it from here.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Each of these holds the latest subscription to one stream; a subscribe call overwrites it
     * and the matching unsubscribe method disposes what it holds.
     */
    private Disposable mRatingUpdateDisposable;
    private Disposable mFeatureListDisposable;
    private Disposable mConnectionStatusDisposable;
    private Disposable mUIUpdateDisposable;
    private Disposable mVcfUpdateDisposable;
    /**
     * Holds the TSR subscription; setUserVisibleHint treats its being null as a sign that
     * subscribeTSRController has not run.
     */
    private Disposable mClimateControlDisposable;
    private Disposable mW3WFeatureUpdateDisposable;
    /**
     * Last model looked up for the subscribed trip, kept from one update to the next.
     */
    private UpdateUIModel mUpdateUIModel;

    /**
     * Callback to detect non-empty feature list changes
     */
    public abstract void onUpdateUI(List<FeatureDB> featureList);

    /**
     * Callback that provides the update data model for the subscribed trip.
     */
    public abstract void onUpdateRating(UpdateUIModel updateModel);

    /**
     * Detect change in connection status
     */
    public abstract void onConnectionChanges(ConnectionStatusModel connectionStatusModel);

    /**
     * Update UI when a discovery update occurs
     */
    public abstract void onDiscoveryUIUpdate();

    /**
     * Notify UI on VCF response
     */
    public abstract void onVCFUpdate(VCFResponse VCFResponse);

    /**
     * Callback on detecting any update on TSR json.
     */
    public abstract void onTSRUIChange(TSRUIController tsrUIController);

    /**
     * Notify UI on if any w3w feature update occurs.
     */
    public abstract void onW3WFeatureUpdate();

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // While mClimateControlDisposable is still null, every visibility change swaps in a new
        // CompositeDisposable, and later subscribe calls add to that one.
        if (mClimateControlDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Created before the subscribe methods can be called from the view lifecycle; add on a
        // null container would throw NullPointerException.
        mCompositeDisposable = new CompositeDisposable();

    }

    @Override
    public void onDestroy() {
        // Only the feature-list subscription is disposed here; the other streams stay live until
        // their unSubscribe method is called.
        if (mFeatureListDisposable != null && !mFeatureListDisposable.isDisposed()) {
            mFeatureListDisposable.dispose();
        }
        super.onDestroy();
    }

    protected void subscribeFeatureList() {
        // A repeated call (each new view) replaces the previous subscription, so onDestroy
        // disposes the only one.
        if (mFeatureListDisposable != null) {
            mFeatureListDisposable.dispose();
        }
        // The upstream work runs on the io scheduler and each list reaches onNext on the main
        // thread, where the UI callback can touch views.
        mFeatureListDisposable = CloudVCFModel.getInstance().getFeatureList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                        new DisposableObserver<List<FeatureDB>>() {
                            @Override
                            public void onNext(List<FeatureDB> featureList) {
                                // Empty lists are dropped, so onUpdateUI sees only lists with at
                                // least one FeatureDB; a list of size 0 gives no call.
                                if (featureList.size() > 0) {
                                    onUpdateUI(featureList);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
        mCompositeDisposable.add(mFeatureListDisposable);

    }

    /**
     * Subscribe to trip update events. The update model of the given trip is passed to
     * onUpdateRating.
     */

    protected void subscribeDriveNextUpdate(final TripId trip) {
        mRatingUpdateDisposable = NotifyUpdateUI.getNotifyUpdateUI().getUpdateObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isRatingUpdated) {
                        // The Boolean is only a signal: any non-null value, true or false,
                        // triggers a fresh lookup of the trip's model.
                        if (isRatingUpdated != null && TripDataHandler.getTripDataHandlerMap() != null) {
                            // Looks the entry up by the TripId captured at subscribe time and
                            // casts it to UpdateUIModel, which throws ClassCastException for an
                            // entry of another type; the value is kept in mUpdateUIModel before
                            // being handed on.
                            mUpdateUIModel = (UpdateUIModel) TripDataHandler.getTripDataHandlerMap().get(trip);
                            onUpdateRating(mUpdateUIModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Do nothing
                    }

                    @Override
                    public void onComplete() {
                        // Do nothing
                    }
                });
        // Held by the container as well as the field, so disposing the container would also end
        // this subscription.
        mCompositeDisposable.add(mRatingUpdateDisposable);
    }

    protected void subscribeConnectionStatus() {
        // Each ConnectionStatusModel from the shared subject reaches onConnectionChanges on the
        // main thread.
        mConnectionStatusDisposable = ConnectionLiveData.getConnectionLiveData()
                .getConnectionStatusSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ConnectionStatusModel>() {

                    @Override
                    public void onNext(ConnectionStatusModel _connectionStatus) {
                        if (_connectionStatus != null) {
                            onConnectionChanges(_connectionStatus);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Do nothing
                    }

                    @Override
                    public void onComplete() {
                        // Do nothing
                    }
                });

        mCompositeDisposable.add(mConnectionStatusDisposable);

    }

    protected void unSubscribeDriveNextUpdate() {
        // Disposing detaches the observer from the stream; the Disposable stays in the container
        // and in the field until a later subscribe call replaces the field.
        if (mRatingUpdateDisposable != null && !mRatingUpdateDisposable.isDisposed()) {
            mRatingUpdateDisposable.dispose();
        }
    }

    protected void unSubscribeConnectionStatus() {
        if (mConnectionStatusDisposable != null && !mConnectionStatusDisposable.isDisposed()) {
            mConnectionStatusDisposable.dispose();
        }

    }

    protected void subscribeUIUpdateByDiscovery() {
        mUIUpdateDisposable = DiscoveryVCFModel.getInstance().getUIUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<DiscoveryVCFModel>() {

                    @Override
                    public void onNext(DiscoveryVCFModel discoveryVCFModel) {
                        // Only the fact that an update arrived is passed on; the DiscoveryVCFModel
                        // itself is not given to onDiscoveryUIUpdate.
                        if (discoveryVCFModel != null)
                            onDiscoveryUIUpdate();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Do nothing
                    }

                    @Override
                    public void onComplete() {
                        // Do nothing
                    }
                });

        mCompositeDisposable.add(mUIUpdateDisposable);
    }

    protected void unSubscribeUIUpdateByDiscovery() {
        if (mUIUpdateDisposable != null && !mUIUpdateDisposable.isDisposed()) {
            mUIUpdateDisposable.dispose();
        }

    }

    protected void subscribeVCFUpdate() {
        mVcfUpdateDisposable = DownloadAppConfigModel.getDownloadAppConfigModel().getVcfUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VCFResponse>() {

                    @Override
                    public void onNext(VCFResponse rsp) {
                        if (rsp != null)
                            onVCFUpdate(rsp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Do nothing
                    }

                    @Override
                    public void onComplete() {
                        // Do nothing
                    }
                });

        mCompositeDisposable.add(mVcfUpdateDisposable);
    }

    protected void unSubscribeVCFUpdate() {
        if (mVcfUpdateDisposable != null && !mVcfUpdateDisposable.isDisposed()) {
            mVcfUpdateDisposable.dispose();
        }
    }

    protected void subscribeTSRController() {
        // Once this field is set, setUserVisibleHint stops replacing the container.
        mClimateControlDisposable = TSRUIController.getInstance().getTSRObserver()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<TSRUIController>() {

                    @Override
                    public void onNext(TSRUIController _climateController) {

                        if (_climateController != null) {
                            onTSRUIChange(_climateController);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Do nothing
                    }

                    @Override
                    public void onComplete() {
                        // Do nothing
                    }
                });

        mCompositeDisposable.add(mClimateControlDisposable);
    }

    protected void unSubscribeTSRController() {
        if (mClimateControlDisposable != null && !mClimateControlDisposable.isDisposed()) {
            mClimateControlDisposable.dispose();
        }
    }

    protected void subscribeW3WController() {
        mW3WFeatureUpdateDisposable = W3WUIController.getInstance().getW3WUiObserver()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<W3WUIController>() {

                    @Override
                    public void onNext(W3WUIController _climateController) {
                        // No null check, and the emitted controller is not passed on: every
                        // emission triggers onW3WFeatureUpdate.
                        onW3WFeatureUpdate();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Do nothing
                    }

                    @Override
                    public void onComplete() {
                        // Do nothing
                    }
                });

        mCompositeDisposable.add(mW3WFeatureUpdateDisposable);
    }

    protected void unSubscribeW3WController() {
        if (mW3WFeatureUpdateDisposable != null && !mW3WFeatureUpdateDisposable.isDisposed()) {
            mW3WFeatureUpdateDisposable.dispose();
        }
    }
}
