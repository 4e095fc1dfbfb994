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

import d4.h_2;
import d4.k_2;

import g4.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds the latest startup images, day-dream images, TPA list, feature list and last connected
 * vehicle for the home screen. The four list streams never emit null; a null or empty lookup
 * result is replaced by a new empty list.
 */
public class HomeCloudDataViewModel extends AndroidViewModel {
    public static String TAG = HomeCloudDataViewModel.class.getName();
    private v4.a_2<List<StartupImagesModel>> mStartupImageList = v4.a_2.C();
    private v4.a_2<List<StartupImagesModel>> mDayDreamList = v4.a_2.C();
    private v4.a_2<List<TPAUpdatedModel>> mTpaModelList = v4.a_2.C();
    private v4.a_2<List<FeatureDB>> mFeatureList = v4.a_2.C();
    private v4.a_2<VehicleModel> mVehicleModel = v4.a_2.C();
    private g4.a_2 mCompositeDisposable;
    /**
     * Each update call overwrites its field with a new handle and also passes it to
     * mCompositeDisposable, so the field keeps only the most recent one.
     */
    private b_2 mStartDisposable, mDayDisposable, mTpaDisposable, mFeatureDisposable, mVehicleDisposable;
    private Handler mHandler;

    public HomeCloudDataViewModel(Application application) {
        super(application);
        mCompositeDisposable = new g4.a_2();
        set(application.getApplicationContext());
        // Registered only after set() has built mHandler, because updateAvailable() calls
        // mHandler.sendMessage and may be called as soon as the bus knows this instance.
        registerBus();
    }

    /**
     * Exceptions are only printed, so a failure here does not stop onCleared() from reaching
     * unRegisterBus().
     */
    private void clearDisposable() {
        try {
            if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                mCompositeDisposable.dispose();
                mCompositeDisposable.d();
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


    private h_2<List<StartupImagesModel>> getAllDayDreamFromDB(final Context context) {
        return h_2.d(new Callable<k_2<List<StartupImagesModel>>>() {
            @Override
            public k_2<List<StartupImagesModel>> call() {
                List<StartupImagesModel> result = UserManager.getInstance().getAllDayDreamImagesFromModels(context);
                return h_2.q(result);
            }
        });
    }

    private h_2<List<StartupImagesModel>> getAllStartupImagesFromDB(final Context context) {
        return h_2.d(new Callable<k_2<List<StartupImagesModel>>>() {
            @Override
            public k_2<List<StartupImagesModel>> call() {
                List<StartupImagesModel> result = UserManager.getInstance().getAllStartupImagesFromModels(context);

                return h_2.q(result);
            }
        });
    }

    private h_2<List<FeatureDB>> getFeatureListFromDB() {
        return h_2.d(new Callable<k_2<List<FeatureDB>>>() {
            @Override
            public k_2<List<FeatureDB>> call() {
                List<FeatureDB> features = FeatureManager.getFeatureListFromModel();
                return h_2.q(features);
            }
        });
    }

    private h_2<VehicleModel> getLastConnectedVehicle() {
        return h_2.d(new Callable<k_2<VehicleModel>>() {
            @Override
            public k_2<VehicleModel> call() {
                VehicleModel vehicleModel = VehicleManager.getInstance().getLastConnectedVehicle();
                return h_2.q(vehicleModel);
            }
        });
    }

    private h_2<List<TPAUpdatedModel>> getTPAListFromDB(final Context context) {
        return h_2.d(new Callable<k_2<List<TPAUpdatedModel>>>() {
            @Override
            public k_2<List<TPAUpdatedModel>> call() {
                List<TPAUpdatedModel> models = VehicleManager.getInstance().getTPAListFromDB(context);

                return h_2.q(models);
            }
        });
    }

    private void registerBus() {
        ConnectNextApplication.getBus().j(this);

    }

    private void set(final Context context) {
        LogUtil.d(TAG, "set");//NO I18N
        // A Handler built without an explicit Looper is bound to the thread that runs the
        // constructor, so bus events from any thread are handled on that thread.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Returns true for every non-null message, so messages with other what values are
                // consumed without a refresh.
                if (msg != null) {
                    // 3 is sent for "updateComplete"
                    if (msg.what == 3) {
                        // Refreshes features, TPA list and vehicle; startup and day-dream images
                        // are not refreshed on this message.
                        updateFeatureList();
                        // Uses the application context captured in set(), not an Activity context.
                        updateTPAList(context);
                        updateVehicleModel();
                    }


                    return true;
                }
                return false;
            }
        });
    }

    private void unRegisterBus() {
        ConnectNextApplication.getBus().l(this);

    }
    @t3.h_2
    public void checkUpdate(int position) {


    }

    /**
     * Clears subscriptions before leaving the bus; after this no further update messages are sent
     * from here.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        clearDisposable();
        unRegisterBus();
    }

    public v4.a_2<List<StartupImagesModel>> subscribeDayDreamList() {

        return mDayDreamList;
    }

    public v4.a_2<List<FeatureDB>> subscribeFeatureList() {

        return mFeatureList;
    }

    public v4.a_2<List<StartupImagesModel>> subscribeStartUpImagesList() {

        return mStartupImageList;
    }

    public v4.a_2<List<TPAUpdatedModel>> subscribeTPAList() {

        return mTpaModelList;
    }

    public v4.a_2<VehicleModel> subscribeVehicleModel() {

        return mVehicleModel;
    }

    /**
     * updateType must not be null, because equalsIgnoreCase is called on it. Matching ignores
     * case, so "UPDATECOMPLETE" also maps to 3.
     */
    @t3.h_2
    public void updateAvailable(String updateType) {
        // A fresh Message keeps what 0 unless one of the branches below sets it, so an unknown
        // update type still sends a message, but one with what 0.
        Message message = new Message();
        if (updateType.equalsIgnoreCase("promotionUpdateComplete")) {
            message.what = 7;
            message.obj = updateType;


        } else if (updateType.equalsIgnoreCase("updateComplete")) {

            message.what = 3;
            message.obj = updateType;

        }
        // Hands the event to the handler thread instead of running the refresh on the caller's
        // thread.
        mHandler.sendMessage(message);

    }

    public void updateDayDream(Context context) {
        mDayDisposable = getAllDayDreamFromDB(context).y(u4.a_2.c()).s(f4.a_2.a()).z(new io.reactivex.observers.a_2<List<StartupImagesModel>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<StartupImagesModel> startupImagesModels) {
                // Null and empty both map to a new empty list, so subscribers can iterate the
                // value without a null check.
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
        mCompositeDisposable.a(mDayDisposable);

    }

    public void updateFeatureList() {
        mFeatureDisposable = getFeatureListFromDB().y(u4.a_2.c()).s(f4.a_2.a()).z(new io.reactivex.observers.a_2<List<FeatureDB>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<FeatureDB> featureDBList) {
                if (featureDBList != null && featureDBList.size() > 0) {
                    emitFeatureList(featureDBList);
                } else {
                    emitFeatureList(new ArrayList<FeatureDB>());
                }
            }
        });
        mCompositeDisposable.a(mFeatureDisposable);
    }

    public void updateStartUpList(Context context) {
        mStartDisposable = getAllStartupImagesFromDB(context).y(u4.a_2.c()).s(f4.a_2.a()).z(new io.reactivex.observers.a_2<List<StartupImagesModel>>() {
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
        mCompositeDisposable.a(mStartDisposable);
    }

    public void updateTPAList(Context context) {
        mTpaDisposable = getTPAListFromDB(context).y(u4.a_2.c()).s(f4.a_2.a()).z(new io.reactivex.observers.a_2<List<TPAUpdatedModel>>() {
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
        mCompositeDisposable.a(mTpaDisposable);

    }

    public void updateVehicleModel() {
        mVehicleDisposable = getLastConnectedVehicle().y(u4.a_2.c()).s(f4.a_2.a()).z(new io.reactivex.observers.a_2<VehicleModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(VehicleModel vehicleModel) {
                // Unlike the list streams, the vehicle model is passed on as returned, with no
                // null replacement.
                emitVehicleModel(vehicleModel);
            }
        });
        mCompositeDisposable.a(mVehicleDisposable);


    }

}
