/*
 * Keeps the app's feature settings as fields in a single shared instance, built from the FeatureDB
 * list that FeatureManager returns. initializeAppVCFModel must run first: it creates the Handler
 * and starts the first parse. Later, an "updateComplete" String on the Otto bus posts message 3 to
 * that Handler, which parses again. Each parse of a non-empty list first resets every field to its
 * default in clearValues. It then sets fields from each feature id and updates the tri-state
 * support values in DiscoveryVCFModel. Finally it emits the list on a BehaviorSubject for
 * getFeatureList subscribers.
 */
package com.misavex.connectnextappone.business.viewmodels;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.connectnext.FeatureManager;
import com.misavex.connectnextappone.business.connectnext.models.MihupInfoModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleInfoConfig;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import java.util.List;

import com.squareup.otto.Subscribe;

import io.reactivex.subjects.BehaviorSubject;

public class CloudVCFModel {
    public static String TAG = CloudVCFModel.class.getName();

    /**
     * Created on the first getInstance call and shared after that.
     */
    private static CloudVCFModel ourInstance;

    /**
     * Returned by getAPIKey only when no MIHUP_VCF_CONFIG object is stored.
     */
    private String APIKey = "YOUR_API_KEY";
    private boolean isNavBarEnable = false;
    private String mGearType = "";
    /**
     * These start values match the ones clearValues restores before each parse: 5 gears and 10
     * past trips.
     */
    private int mGearCount = 5,
            mPastTrips = 10;

    /**
     * Overwritten from the minDteKm of cn-app-param-config and reset to 45 by clearValues.
     */
    private float mRefuelThresholdValue = 45;
    private boolean mIsGraphAvgSpeed = false,
            mIsGraphFuel = false,
            mIsGraphBrake = false,
            isFuelAnimation = false;
    /**
     * No feature id sets these two. Only their setters do, and clearValues resets them to false on
     * each non-empty parse.
     */
    private boolean  isDayDreamImage = false, isStartupImage = false;
    private boolean  isCNCarInfoGauge = false;

    /**
     * Overwritten by cn-app-param-config; otherwise 500 km and 30 days stay after each reset.
     */
    private int serviceDueKm = 500,
            serviceDueDays = 30;
    /**
     * clearValues does not reset this, so it keeps the last config parsed until a new
     * cn-app-param-config parses.
     */
    private VehicleInfoConfig vehicleInfoConfig;

    public static CloudVCFModel getInstance() {
        if (ourInstance == null) {
            ourInstance = new CloudVCFModel();
        }
        return ourInstance;
    }

    /**
     * Replays the latest list to each new subscriber, and emits nothing until the first non-empty
     * parse.
     */
    private BehaviorSubject<List<FeatureDB>> mFeatureList;
    /**
     * Each parseResult call adds its subscription here.
     */
    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable;
    /**
     * Stays null until initializeAppVCFModel calls set(), so updateAvailable must not run before
     * that.
     */
    private Handler mHandler;

    private CloudVCFModel() {
        mFeatureList = BehaviorSubject.create();
        mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * defer puts off the FeatureManager read until subscription, so each parse reads the list as
     * it is then, on the io thread chosen in parseResult.
     */
    private Observable<List<FeatureDB>> fetchFromDB() {
        return Observable.defer(() -> {
            List<FeatureDB> list = FeatureManager.getFeatureListFromModel();
            return Observable.just(list);
        });
    }

    /**
     * For DiscoveryVCFModel, clearValues turns a -1 (left by an earlier parse that found the
     * feature id) into -2 and leaves 1 or 0 alone. For example, a dp support of -1 becomes -2, and
     * if "dp-support" is still listed the parse sets it back to -1, since -2 is neither 1 nor 0.
     */
    private void clearValues() {
        isDayDreamImage = false;
        isStartupImage = false;
        isFuelAnimation = false;
        isNavBarEnable = false;
        isCNCarInfoGauge = false;
        mGearType = "";
        mGearCount = 5;
        mPastTrips = 10;
        mRefuelThresholdValue = 45;
        mIsGraphAvgSpeed = false;
        mIsGraphFuel = false;
        mIsGraphBrake = false;
        serviceDueKm = 500;
        serviceDueDays = 30;
        if (DiscoveryVCFModel.getInstance().getDpSupport() == -1) {
            DiscoveryVCFModel.getInstance().setDpSupport(-2);
        }
        if (DiscoveryVCFModel.getInstance().getTsrSupport() == -1) {
            // When tsr support is -1, mood light, ambient light and climate control are set to -2
            // even if they held 1 or 0.
            DiscoveryVCFModel.getInstance().setTsrSupport(-2);
            DiscoveryVCFModel.getInstance().setMoodLight(-2);
            DiscoveryVCFModel.getInstance().setAmbientLight(-2);
            DiscoveryVCFModel.getInstance().setClimateControl(-2);
        }
        if (DiscoveryVCFModel.getInstance().getStaticImage() == -1) {
            DiscoveryVCFModel.getInstance().setStaticImage(-2);
        }
        if (DiscoveryVCFModel.getInstance().getDayDreamImage() == -1) {
            DiscoveryVCFModel.getInstance().setDayDreamImage(-2);
        }
        // Always reset to 0 here; the parse sets it to 1 only when "tripab-support" is listed.
        DiscoveryVCFModel.getInstance().setTripABSupport(0);
        if (DiscoveryVCFModel.getInstance().getW3wSupport() == -1) {
            DiscoveryVCFModel.getInstance().setW3wSupport(-2);
        }
    }

    /**
     * set() must come first because parseResult only fetches, but bus events need the Handler.
     * Calling this again replaces the Handler.
     */
    public void initializeAppVCFModel() {
        set();
        parseResult();
    }

    /**
     * Registration is needed for updateAvailable to get String events. An exception from the bus,
     * such as one from a duplicate registration, is printed and ignored.
     */
    public void registerBus() {
        try {
            ConnectNextApplication.getBus().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unRegisterBus() {
        try {
            ConnectNextApplication.getBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void set() {
        // The Handler binds to the Looper of the calling thread, so initializeAppVCFModel must run
        // on a thread that has one, such as the main thread.
        mHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (msg != null) {
                    // Only what 3 parses again. Other non-null messages are consumed with no
                    // action, and a null message returns false.
                    if (msg.what == 3) {
                        CloudVCFModel.this.parseResult();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void parseResult() {
        // The fetch runs on the io scheduler and the parse runs inside doOnNext on the main
        // thread, so fields are written and mFeatureList emits on that thread. An error in the
        // fetch is logged and ends the parse.
        Disposable subscribe = fetchFromDB().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(featureDBList -> {

                    // A null or empty list skips both the reset and the parse, so the previous
                    // values and the last emitted list stay.
                    if (featureDBList != null && featureDBList.size() > 0) {
                        LogUtil.d(TAG, "parseResult called size :: " + featureDBList.size());
                        clearValues();
                        parseAppVCFModel(featureDBList);
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<List<FeatureDB>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(List<FeatureDB> tags) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                });

        mCompositeDisposable.add(subscribe);
    }

    /**
     * Sets fields for each known feature id and ignores unknown ones. If an id repeats, the last
     * config wins for the valued fields.
     */
    private void parseAppVCFModel(List<FeatureDB> list) {

        if (list != null) {

            for (FeatureDB featureModel : list) {

                LogUtil.d(TAG, "ID:" + featureModel.getFeatureId());

                switch (featureModel.getFeatureId()) {
                    case "dp-graph-avg-speed":
                        mIsGraphAvgSpeed = true;
                        break;
                    case "dp-graph-braking":
                        mIsGraphBrake = true;
                        break;

                    case "dp-graph-fuel-efficiency":
                        mIsGraphFuel = true;
                        break;

                    case "dp-gear-type":
                        mGearType = featureModel.getFeatureConfiguration();
                        break;

                    case "dp-past-trips-count":
                        try {
                            // A non-numeric config is printed and leaves the default of 10 that
                            // clearValues just restored.
                            mPastTrips = Integer.parseInt(featureModel.getFeatureConfiguration());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "dp-support":
                        // A value already resolved to 1 or 0 is kept. Anything else, including the
                        // -2 from clearValues, becomes -1 to mark the feature id as found.
                        if (DiscoveryVCFModel.getInstance().getDpSupport() != 1 && DiscoveryVCFModel.getInstance().getDpSupport() != 0) {
                            DiscoveryVCFModel.getInstance().setDpSupport(-1);
                        }
                        break;
                    case "W3W-support":
                        if (DiscoveryVCFModel.getInstance().getW3wSupport() != 1 && DiscoveryVCFModel.getInstance().getW3wSupport() != 0) {
                            DiscoveryVCFModel.getInstance().setW3wSupport(-1);
                        }
                        break;
                    case "tripab-support":
                        DiscoveryVCFModel.getInstance().setTripABSupport(1);
                        break;
                    case "cn-static-image":
                        if (DiscoveryVCFModel.getInstance().getStaticImage() != 1 && DiscoveryVCFModel.getInstance().getStaticImage() != 0) {
                            DiscoveryVCFModel.getInstance().setStaticImage(-1);
                        }
                        break;

                    case "cn-day-dream-image":
                        if (DiscoveryVCFModel.getInstance().getDayDreamImage() != 1 && DiscoveryVCFModel.getInstance().getDayDreamImage() != 0) {
                            DiscoveryVCFModel.getInstance().setDayDreamImage(-1);
                        }
                        break;
                    case "tsr-support":
                        if (DiscoveryVCFModel.getInstance().getTsrSupport() != 1 && DiscoveryVCFModel.getInstance().getTsrSupport() != 0) {
                            DiscoveryVCFModel.getInstance().setTsrSupport(-1);

                            // The three sub-features are marked -1 only inside the tsr branch, so
                            // they stay as they were when tsr support is already 1 or 0.
                            if (DiscoveryVCFModel.getInstance().getClimateControl() != 1 && DiscoveryVCFModel.getInstance().getClimateControl() != 0) {
                                DiscoveryVCFModel.getInstance().setClimateControl(-1);
                            }

                            if (DiscoveryVCFModel.getInstance().getMoodLight() != 1 && DiscoveryVCFModel.getInstance().getMoodLight() != 0) {
                                DiscoveryVCFModel.getInstance().setMoodLight(-1);
                            }

                            if (DiscoveryVCFModel.getInstance().getAmbientLight() != 1 && DiscoveryVCFModel.getInstance().getAmbientLight() != 0) {
                                DiscoveryVCFModel.getInstance().setAmbientLight(-1);
                            }

                        }
                        break;


                    case "navigationbar-support":
                        isNavBarEnable = true;
                        break;

                    case "cn-app-param-config":

                        // An empty config is skipped. If Gson throws, the error is printed, the
                        // field keeps its previous object, and the three values keep their
                        // defaults.
                        if (!TextUtils.isEmpty(featureModel.getFeatureConfiguration())) {
                            try {
                                vehicleInfoConfig = Utils.getGson().fromJson(featureModel.getFeatureConfiguration(), VehicleInfoConfig.class);

                                if (vehicleInfoConfig != null) {
                                    serviceDueDays = vehicleInfoConfig.getPopUpTimeDays();
                                    serviceDueKm = vehicleInfoConfig.getPopUpDistanceKm();
                                    mRefuelThresholdValue = vehicleInfoConfig.getMinDteKm();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        break;

                    case "cn-fuel-animation":
                        isFuelAnimation = true;
                        break;

                    case "cn-connection-car-info-gauge":
                        isCNCarInfoGauge = true;
                        break;

                }
            }

            // Emits after every field is set, on the main thread where doOnNext runs, so
            // subscribers read values that are already updated.
            mFeatureList.onNext(list);
        }
    }

    public boolean isGraphAvgSpeed() {
        return mIsGraphAvgSpeed;
    }

    public boolean isGraphFuel() {
        return mIsGraphFuel;
    }

    public boolean isGraphBrake() {
        return mIsGraphBrake;
    }

    public boolean isNavBarEnable() {
        return isNavBarEnable;
    }

    public String getGearType() {
        return mGearType;
    }

    public int getGearCount() {
        return mGearCount;
    }

    public int getPastTripsCount() {
        return mPastTrips;
    }

    public float getRefuelThresholdValue() {
        return mRefuelThresholdValue;
    }

    /**
     * A new subscriber gets the last emitted list at once, if there is one.
     */
    public Observable<List<FeatureDB>> getFeatureList() {
        return mFeatureList;
    }

    public boolean isFuelAnimation() {
        return isFuelAnimation;
    }

    public boolean isDayDreamImage() {
        return isDayDreamImage;
    }

    public void setIsDayDreamImage(boolean isDayDreamImage) {
        this.isDayDreamImage = isDayDreamImage;
    }

    public boolean isStartupImage() {
        return isStartupImage;
    }

    public void setIsStartupImage(boolean isStartupImage) {
        this.isStartupImage = isStartupImage;
    }

    public boolean isCNCarInfoGauge() {
        return isCNCarInfoGauge;
    }

    public void setCNCarInfoGauge(boolean CNCarInfoGauge) {
        isCNCarInfoGauge = CNCarInfoGauge;
    }

    /**
     * Every String event posts a message. Only "updateComplete" (case ignored) sets what to 3.
     * Other events send what 0, which the Handler consumes without action.
     */
    @Subscribe
    public void updateAvailable(String event) {

        Message msg = new Message();

        if (event.equalsIgnoreCase("updateComplete")) {
            msg.what = 3;
            msg.obj = event;
        }

        mHandler.sendMessage(msg);
    }

    public int getServiceDueKm() {
        return serviceDueKm;
    }

    public int getServiceDueDays() {
        return serviceDueDays;
    }

    public String getAPIKey() {
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance());
        // The stored object is read on each call rather than cached. If it exists, its key is
        // returned even when that key is null or empty.
        MihupInfoModel mihupInfoModel = sharedPreferenceUtil.getObjectSharedPreferences("MIHUP_VCF_CONFIG", null, MihupInfoModel.class);

        if (mihupInfoModel == null)
            return APIKey;
        return mihupInfoModel.getApiKey();
    }

    public VehicleInfoConfig getVehicleInfoConfig() {
        return vehicleInfoConfig;
    }
}
