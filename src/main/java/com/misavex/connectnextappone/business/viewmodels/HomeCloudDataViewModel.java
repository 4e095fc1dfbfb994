/*
 * Loads startup images, daydream images, the TPA list, the feature list and the last connected
 * vehicle through manager classes, and republishes each to the UI through its own BehaviorSubject.
 * Each update method wraps a deferred read, runs it on the IO scheduler, delivers on the main
 * thread, swaps a null or empty list for a new empty list and emits it into the matching subject.
 * Every subscription goes into one CompositeDisposable, which onCleared disposes before it
 * unregisters the view model from the application's Otto bus. The constructor builds the Handler
 * before registering on the bus, and an "updateComplete" event is routed through that Handler to
 * refresh features, the TPA list and the vehicle. Startup and daydream images load only when a
 * caller invokes their update methods.
 */
package com.misavex.connectnextappone.business.viewmodels;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.AndroidViewModel;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.connectnext.FeatureManager;
import com.misavex.connectnextappone.business.connectnext.UserManager;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel;
import com.misavex.connectnextappone.business.connectnext.models.TPAUpdatedModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

public class HomeCloudDataViewModel extends AndroidViewModel {
    public static String TAG = HomeCloudDataViewModel.class.getName();
    /**
     * BehaviorSubjects replay their latest value to new subscribers, so a screen that subscribes
     * after a load still receives the current list; nothing here ever sends them an error or
     * completion.
     */
    private io.reactivex.subjects.BehaviorSubject<List<StartupImagesModel>> mStartupImageList = io.reactivex.subjects.BehaviorSubject.create();
    private io.reactivex.subjects.BehaviorSubject<List<StartupImagesModel>> mDayDreamList = io.reactivex.subjects.BehaviorSubject.create();
    private io.reactivex.subjects.BehaviorSubject<List<TPAUpdatedModel>> mTpaModelList = io.reactivex.subjects.BehaviorSubject.create();
    private io.reactivex.subjects.BehaviorSubject<List<FeatureDB>> mFeatureList = io.reactivex.subjects.BehaviorSubject.create();
    private io.reactivex.subjects.BehaviorSubject<VehicleModel> mVehicleModel = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Holds every load subscription for the view model's lifetime; once it is disposed in
     * onCleared, RxJava disposes any later add immediately, so an update started after that never
     * emits.
     */
    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable;
    /**
     * Each field keeps only the newest subscription of its kind, while earlier ones stay in the
     * composite until it is disposed.
     */
    private Disposable mStartDisposable, mDayDisposable, mTpaDisposable, mFeatureDisposable, mVehicleDisposable;
    /**
     * Created in set with no Looper argument, so it is bound to the looper of the thread that runs
     * the constructor.
     */
    private Handler mHandler;

    public HomeCloudDataViewModel(Application application) {
        super(application);
        mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        set(application.getApplicationContext());
        registerBus();
    }

    private void clearDisposable() {
        try {
            if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                mCompositeDisposable.dispose();
                mCompositeDisposable.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void emitDayDream(List<StartupImagesModel> startupImagesModels) {
        mDayDreamList.onNext(startupImagesModels);

    }

    private void emitFeatureList(List<FeatureDB> featureDBList) {
        mFeatureList.onNext(featureDBList);
    }

    private void emitStartUpList(List<StartupImagesModel> startupImagesModels) {
        mStartupImageList.onNext(startupImagesModels);
    }

    private void emitTPAList(List<TPAUpdatedModel> models) {
        mTpaModelList.onNext(models);
    }

    private void emitVehicleModel(VehicleModel model) {
        mVehicleModel.onNext(model);
    }


    private Observable<List<StartupImagesModel>> getAllDayDreamFromDB(final Context context) {
        return Observable.defer(new Callable<ObservableSource<List<StartupImagesModel>>>() {
            @Override
            public ObservableSource<List<StartupImagesModel>> call() {
                // Because the read sits inside defer, it runs at subscription time on the IO
                // scheduler, not when the Observable is built; null becomes an empty list because
                // RxJava 2 does not accept null items.
                List<StartupImagesModel> result = UserManager.getInstance().getAllDayDreamImagesFromModels(context);
                return Observable.just(result != null ? result : new ArrayList<StartupImagesModel>());
            }
        });
    }

    private Observable<List<StartupImagesModel>> getAllStartupImagesFromDB(final Context context) {
        return Observable.defer(new Callable<ObservableSource<List<StartupImagesModel>>>() {
            @Override
            public ObservableSource<List<StartupImagesModel>> call() {
                List<StartupImagesModel> result = UserManager.getInstance().getAllStartupImagesFromModels(context);

                return Observable.just(result != null ? result : new ArrayList<StartupImagesModel>());
            }
        });
    }

    private Observable<List<FeatureDB>> getFeatureListFromDB() {
        return Observable.defer(new Callable<ObservableSource<List<FeatureDB>>>() {
            @Override
            public ObservableSource<List<FeatureDB>> call() {
                List<FeatureDB> features = FeatureManager.getFeatureListFromModel();
                return Observable.just(features != null ? features : new ArrayList<FeatureDB>());
            }
        });
    }

    /**
     * A missing vehicle ends the stream with an error that updateVehicleModel ignores, so
     * mVehicleModel keeps whatever vehicle it last emitted.
     */
    private Observable<VehicleModel> getLastConnectedVehicle() {
        return Observable.defer(new Callable<ObservableSource<VehicleModel>>() {
            @Override
            public ObservableSource<VehicleModel> call() {
                VehicleModel vehicleModel = VehicleManager.getInstance().getLastConnectedVehicle();
                // No vehicle is signalled as an error (RxJava 2 cannot emit null).
                return vehicleModel != null ? Observable.just(vehicleModel) : Observable.<VehicleModel>error(new NoSuchElementException("no vehicle"));
            }
        });
    }

    private Observable<List<TPAUpdatedModel>> getTPAListFromDB(final Context context) {
        return Observable.defer(new Callable<ObservableSource<List<TPAUpdatedModel>>>() {
            @Override
            public ObservableSource<List<TPAUpdatedModel>> call() {
                List<TPAUpdatedModel> models = VehicleManager.getInstance().getTPAListFromDB(context);

                return Observable.just(models != null ? models : new ArrayList<TPAUpdatedModel>());
            }
        });
    }

    private void registerBus() {
        // Lets Otto deliver String events to updateAvailable and int events to checkUpdate until
        // onCleared unregisters this instance.
        ConnectNextApplication.getBus().register(this);

    }

    private void set(final Context context) {
        LogUtil.d(TAG, "set");//NO I18N
        // Only what 3 starts work: features, TPA list and vehicle are each loaded as independent
        // async streams, so their emissions can arrive in any order; the context used is the
        // application context captured by the constructor.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg != null) {
                    // 3 is sent for "updateComplete"
                    if (msg.what == 3) {
                        updateFeatureList();
                        updateTPAList(context);
                        updateVehicleModel();
                    }


                    // Any other non-null message, including what 7 and the default 0, is reported
                    // as handled without doing anything.
                    return true;
                }
                return false;
            }
        });
    }

    private void unRegisterBus() {
        ConnectNextApplication.getBus().unregister(this);

    }
    @com.squareup.otto.Subscribe
    public void checkUpdate(int position) {


    }

    @Override
    protected void onCleared() {
        super.onCleared();
        clearDisposable();
        unRegisterBus();
    }

    /**
     * The subject itself is returned; a subscriber gets the latest daydream list at once and each
     * later one as updateDayDream emits.
     */
    public io.reactivex.subjects.BehaviorSubject<List<StartupImagesModel>> subscribeDayDreamList() {

        return mDayDreamList;
    }

    public io.reactivex.subjects.BehaviorSubject<List<FeatureDB>> subscribeFeatureList() {

        return mFeatureList;
    }

    public io.reactivex.subjects.BehaviorSubject<List<StartupImagesModel>> subscribeStartUpImagesList() {

        return mStartupImageList;
    }

    public io.reactivex.subjects.BehaviorSubject<List<TPAUpdatedModel>> subscribeTPAList() {

        return mTpaModelList;
    }

    public io.reactivex.subjects.BehaviorSubject<VehicleModel> subscribeVehicleModel() {

        return mVehicleModel;
    }

    @com.squareup.otto.Subscribe
    public void updateAvailable(String updateType) {
        // what starts at 0, so a type matching neither string is still sent, with what 0, and the
        // handler does nothing with it; matching ignores case, so "UPDATECOMPLETE" also refreshes.
        Message message = new Message();
        if (updateType.equalsIgnoreCase("promotionUpdateComplete")) {
            message.what = 7;
            message.obj = updateType;


        } else if (updateType.equalsIgnoreCase("updateComplete")) {

            message.what = 3;
            message.obj = updateType;

        }
        // Sending through the Handler moves the refresh from the bus posting thread onto the
        // Handler's looper.
        mHandler.sendMessage(message);

    }

    public void updateDayDream(Context context) {
        // The read runs on the IO scheduler and the result arrives on the main thread; onNext
        // passes a non-empty list through and swaps null or empty for a new empty list, so
        // subscribers always get a non-null list. onError is empty, so a failed read emits nothing
        // and the subject keeps its earlier value.
        mDayDisposable = getAllDayDreamFromDB(context).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<List<StartupImagesModel>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<StartupImagesModel> startupImagesModels) {
                if (startupImagesModels != null) {
                    if (!startupImagesModels.isEmpty()) {
                        emitDayDream(startupImagesModels);
                    } else {
                        emitDayDream(new ArrayList<StartupImagesModel>());
                    }
                } else {
                    emitDayDream(new ArrayList<StartupImagesModel>());
                }
            }
        });
        // Adding to the composite ties this load to the view model's lifetime, so onCleared can
        // cancel it.
        mCompositeDisposable.add(mDayDisposable);

    }

    public void updateFeatureList() {
        // Same pattern as the image loads, except the feature read is a static FeatureManager call
        // that needs no context.
        mFeatureDisposable = getFeatureListFromDB().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<List<FeatureDB>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<FeatureDB> featureDBList) {
                // For example, a manager list with 0 items is replaced by a new ArrayList, not
                // passed through, so subscribers never receive the manager's own empty instance.
                if (featureDBList != null && featureDBList.size() > 0) {
                    emitFeatureList(featureDBList);
                } else {
                    emitFeatureList(new ArrayList<FeatureDB>());
                }
            }
        });
        mCompositeDisposable.add(mFeatureDisposable);
    }

    public void updateStartUpList(Context context) {
        mStartDisposable = getAllStartupImagesFromDB(context).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<List<StartupImagesModel>>() {
            @Override
            public void onComplete() {


            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<StartupImagesModel> startupImagesModels) {
                if (startupImagesModels != null) {
                    if (!startupImagesModels.isEmpty()) {
                        emitStartUpList(startupImagesModels);
                    } else {
                        emitStartUpList(new ArrayList<StartupImagesModel>());
                    }
                } else {
                    emitStartUpList(new ArrayList<StartupImagesModel>());
                }
            }
        });
        mCompositeDisposable.add(mStartDisposable);
    }

    public void updateTPAList(Context context) {
        // When triggered from the bus, context is the application context captured in set; callers
        // may also pass their own.
        mTpaDisposable = getTPAListFromDB(context).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<List<TPAUpdatedModel>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<TPAUpdatedModel> models) {
                if (models != null && models.size() > 0) {
                    emitTPAList(models);
                } else {
                    emitTPAList(new ArrayList<TPAUpdatedModel>());
                }
            }
        });
        mCompositeDisposable.add(mTpaDisposable);

    }

    public void updateVehicleModel() {
        // onNext needs no null check because getLastConnectedVehicle turns a missing vehicle into
        // an error before it gets here.
        mVehicleDisposable = getLastConnectedVehicle().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<VehicleModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(VehicleModel vehicleModel) {
                emitVehicleModel(vehicleModel);
            }
        });
        mCompositeDisposable.add(mVehicleDisposable);


    }

}
