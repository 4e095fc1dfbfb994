/*
 * Process-wide holder for a downloaded vehicle configuration and the settings taken from it.
 * fetchVCF asks the cloud helper for a configuration, and getRemoteVCF saves each successful
 * payload to the local database as JSON on an I/O thread. The result or error text then reaches
 * the UI through two LiveData fields. setAppConfig takes a response, either remote or from
 * getLocalVCF, announces it on a BehaviorSubject and walks its feature list to set the gear,
 * trip-count, refuel and graph values that the getters return.
 */
package com.misavex.connectnextappone.business.drivepro.viewmodels;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.AppFeature;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.GenConfig;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;
import com.misavex.connectnextappone.services.drivepro.services.webservice.CNTPACloudHelper;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.database.DriveNextDBHelper;
import com.misavex.connectnextappone.utils.database.VCF;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import io.reactivex.subjects.BehaviorSubject;

public class DownloadAppConfigModel {
    private static final String TAG = DownloadAppConfigModel.class.getName();

    /**
     * Single instance, created lazily by the synchronized getter below.
     */
    private static DownloadAppConfigModel mAppConfigModel;
    private VCFResponse mVcfResponse;
    private String mGearType = "";
    /**
     * Defaults used until a config's feature list supplies a valid value: 5 gears, 10 past trips
     * and a refuel threshold of 45.0.
     */
    private int mGearCount = 5;
    private int mPastTrips = 10;
    private float mRefuelThresholdValue = 45.0f;
    /**
     * Each graph flag is cleared whenever a config with a config block arrives, and only a
     * matching feature id sets it again.
     */
    private boolean mIsGraphAvgSpeed = false;
    private boolean mIsGraphFuel = false;
    private boolean mIsGraphBrake = false;
    /**
     * Replays the latest response to each new subscriber, so late observers still get the current
     * config.
     */
    private final BehaviorSubject<VCFResponse> mVcfUpdate;

    /**
     * Holds running fetches; each observer removes itself on error or completion.
     */
    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable;
    private MutableLiveData<VCFResponse> mVCFData;
    private MutableLiveData<String> mVCFErrorMsg;

    private DownloadAppConfigModel() {

        mVcfUpdate = BehaviorSubject.create();
        mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        mVCFData = new MutableLiveData<>();
        mVCFErrorMsg = new MutableLiveData<>();
    }

    /**
     * Lazy singleton; synchronized so that two threads calling at once cannot create two
     * instances.
     */
    public static synchronized DownloadAppConfigModel getDownloadAppConfigModel() {
        if (mAppConfigModel == null) {
            mAppConfigModel = new DownloadAppConfigModel();
        }
        return mAppConfigModel;
    }

    /**
     * Starts a download and returns at once. The outcome arrives later on getVCFData for status 0,
     * or on getVCFErrorMsg for any other status or a failure. The composite keeps the subscription
     * referenced while it runs.
     */
    public void fetchVCF(final Context context, String vinId, final VCFRequest vcfRequest) {

        Disposable disposable = getRemoteVCF(context, vinId, vcfRequest).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<WebResponse<VCFResponse>>() {

                    @Override
                    public void onNext(WebResponse<VCFResponse> vcfResponseWebResponse) {
                        // A reply with status 0 posts its data, which may be null; any other
                        // status posts the server message instead.
                        if (vcfResponseWebResponse.getStatus() == 0) {
                            mVCFData.postValue(vcfResponseWebResponse.getData());
                        } else {
                            mVCFErrorMsg.postValue(vcfResponseWebResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure with an empty message posts the failure's text form instead,
                        // so observers always get a signal for it.
                        if (!DriveNextUtils.isEmpty(e.getMessage())) {
                            mVCFErrorMsg.postValue(e.getMessage());
                        } else {
                            mVCFErrorMsg.postValue(e.toString());
                        }
                        // delete removes the finished observer from the composite without
                        // disposing it, so the composite does not grow with each fetch.
                        mCompositeDisposable.delete(this);
                    }

                    @Override
                    public void onComplete() {
                        mCompositeDisposable.delete(this);
                    }
                });
        mCompositeDisposable.add(disposable);
    }


    /**
     * Builds the remote stream without subscribing. The request runs on the I/O scheduler, each
     * successful reply with data is saved to the database in doOnNext before it is passed on, and
     * downstream work moves to a new thread.
     */
    public Observable<WebResponse<VCFResponse>> getRemoteVCF(final Context context, String vinId, final VCFRequest vcfRequest) {
        return CNTPACloudHelper.downloadVEF(vinId, vcfRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new Consumer<WebResponse<VCFResponse>>() {
                    @Override
                    public void accept(WebResponse<VCFResponse> vcfResponse) {
                        LogUtil.d(TAG, "accept VCF");
                        if (vcfResponse != null && vcfResponse.getStatus() == 0) {
                            if (vcfResponse.getData() != null) {

                                VCFResponse vcfResponseData = vcfResponse.getData();
                                VCF vcf = new VCF();
                                // Falls back to the VC from the request when the server leaves it
                                // empty, so the stored row still carries the requested VC.
                                String vc = DriveNextUtils.isEmpty(vcfResponseData.getVc()) ? vcfRequest.getVc() : vcfResponseData.getVc();
                                vcf.setVc(vc);
                                // The whole response is kept as Gson JSON so it can be rebuilt
                                // later; the two versions also get their own columns.
                                String json = DriveNextUtils.getGson().toJson(vcfResponseData, VCFResponse.class);
                                vcf.setData(json);
                                vcf.setConfigVersion(vcfResponseData.getConfigVer());
                                vcf.setProtoColVersion(vcfResponseData.getProtoVer());
                                // Runs before fetchVCF's observer sees the reply, so a successful
                                // download is saved to the database whether or not the LiveData is
                                // observed.
                                DriveNextDBHelper.getDbHelper(context).insertVCF(vcf);

                            }
                        }

                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.newThread());
    }

    /**
     * Reads the most recent stored config for the vehicle on a new thread; the database helper
     * decides the stream's contents.
     */
    public Observable<WebResponse<VCFResponse>> getLocalVCF(final Context context, String vinId) {

        return DriveNextDBHelper
                .getDbHelper(context)
                .getLastVCF(vinId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread());
    }

    public boolean isIsGraphFuel() {
        return mIsGraphFuel;
    }

    private void setIsGraphFuel(boolean mIsGraphFuel) {
        this.mIsGraphFuel = mIsGraphFuel;
    }

    public boolean isIsGraphAvgSpeed() {
        return mIsGraphAvgSpeed;
    }

    private void setIsGraphAvgSpeed(boolean mIsGraphAvgSpeed) {
        this.mIsGraphAvgSpeed = mIsGraphAvgSpeed;
    }

    public boolean isIsGraphBrake() {
        return mIsGraphBrake;
    }

    private void setIsGraphBrake(boolean mIsGraphBrake) {
        this.mIsGraphBrake = mIsGraphBrake;
    }

    public float getRefuelThresholdValue() {
        return mRefuelThresholdValue;
    }

    private void setRefuelThresholdValue(float mRefuelValue) {
        this.mRefuelThresholdValue = mRefuelValue;
    }

    public String getGearType() {
        return mGearType;
    }

    public void setGearType(String mGearType) {
        this.mGearType = mGearType;
    }

    public int getGearCount() {
        return mGearCount;
    }


    /**
     * A negative count is ignored and the previous value kept; zero is accepted.
     */
    public void setGearCount(int mGearCount) {
        if (mGearCount >= 0) {
            LogUtil.d(TAG, "setGearCount if " + mGearCount);
            this.mGearCount = mGearCount;
        } else {
            LogUtil.d(TAG, "setGearCount else " + this.mGearCount);
        }

    }

    public int getPastTripsCount() {
        return mPastTrips;
    }

    /**
     * Same rule as setGearCount: a negative value leaves the current trip count in place.
     */
    public void setPastTripsCount(int mPastTrip) {
        if (mPastTrip >= 0) {
            LogUtil.d(TAG, "setPastTripCount if" + mPastTrip);
            this.mPastTrips = mPastTrip;
        } else {
            LogUtil.d(TAG, "setPastTripCount else" + this.mPastTrips);
        }

    }

    public VCFResponse getVcfResponse() {
        return mVcfResponse;
    }

    /**
     * Applies a config: stores it and emits it on mVcfUpdate. When the config has a config block,
     * it also resets the graph flags and reads each app feature by id. Ids that are absent or
     * invalid leave their value as it was, so values can carry over from an earlier config. Any
     * exception inside is caught and printed, and whatever was set before the failure stays.
     */
    public void setAppConfig(VCFResponse vcfResponse) {
        try {
            if (vcfResponse != null) {
                LogUtil.d(TAG, "set AppConfig not null");
                mVcfResponse = vcfResponse;
                // Emitted before feature parsing, so subscribers get the response even if parsing
                // later throws.
                mVcfUpdate.onNext(vcfResponse);
                if (vcfResponse.getVcfConfig() != null) {

                    mIsGraphAvgSpeed = false;
                    mIsGraphFuel = false;
                    mIsGraphBrake = false;

                    GenConfig genConfig = DriveNextUtils.getGenConfig(vcfResponse.getVcfConfig().getGenConfig());

                    ArrayList<AppFeature> appFeatureList = genConfig.getAppVCFConfig().getAppFeatures();
                    if (genConfig.getAppVCFConfig().getAppFeatures() != null) {
                        // The raw feature list, before nulls are removed, is saved as text under
                        // DOWNLOADCONFIG_TPA.
                        SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext()).
                                writeStringSharePreferences("DOWNLOADCONFIG_TPA", appFeatureList.toString());

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            // removeIf needs API 24, so on older devices this step is skipped.
                            genConfig.getAppVCFConfig().getAppFeatures().removeIf(appFeature -> appFeature == null);
                        }

                        for (AppFeature appFeature : genConfig.getAppVCFConfig().getAppFeatures()) {

                            if (appFeature.getFtrId() != null) {

                                // Matches by exact id string; an unknown id matches no case and is
                                // ignored.
                                switch (appFeature.getFtrId()) {
                                    case "dp-gear-type":
                                        if (appFeature.getFtrConfig() != null && !DriveNextUtils.isEmpty(appFeature.getFtrConfig())) {
                                            setGearType(appFeature.getFtrConfig());
                                        }
                                        break;
                                    case "dp-gear-count":
                                        // Only text that passes DriveNextUtils.isDigit is parsed;
                                        // for example, "6" sets 6 gears, and other text leaves the
                                        // count unchanged.
                                        if (appFeature.getFtrConfig() != null && DriveNextUtils.isDigit(appFeature.getFtrConfig())) {
                                            setGearCount(Integer.parseInt(appFeature.getFtrConfig()));
                                        }
                                        break;
                                    case "dp-past-trips-count":
                                        if (appFeature.getFtrConfig() != null && DriveNextUtils.isDigit(appFeature.getFtrConfig())) {
                                            setPastTripsCount(Integer.parseInt(appFeature.getFtrConfig()));
                                        }
                                        break;
                                    // The graph features are switched on by their presence alone;
                                    // their config text is not read.
                                    case "dp-graph-fuel-efficiency":
                                        mIsGraphFuel = true;
                                        break;
                                    case "dp-graph-braking":
                                        mIsGraphBrake = true;
                                        break;
                                    case "dp-graph-avg-speed":
                                        mIsGraphAvgSpeed = true;
                                        break;
                                    case "dp-refuel-value":
                                        if (appFeature.getFtrConfig() != null) {
                                            String refuelValue = appFeature.getFtrConfig();
                                            // A value such as "50" that passes isDigit becomes
                                            // 50.0f. A negative result is rejected and the
                                            // threshold keeps its last value, which the log
                                            // reports either way.
                                            if (DriveNextUtils.isDigit(refuelValue)) {
                                                float refuelValuef = Float.parseFloat(refuelValue);
                                                if (refuelValuef >= 0) {
                                                    setRefuelThresholdValue(refuelValuef);
                                                }
                                                LogUtil.d(TAG, "setRefuelThreasholdValue " + mRefuelThresholdValue);
                                            }
                                        }
                                        break;
                                }
                            } else {
                                // Feature without an id
                                Log.w(TAG, "AppFeature is null in the list!");
                            }
                        }
                    } else {
                        Log.d(TAG, "genconfig is finished list: ");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MutableLiveData<VCFResponse> getVCFData() {
        return mVCFData;
    }

    public MutableLiveData<String> getVCFErrorMsg() {
        return mVCFErrorMsg;
    }

    /**
     * Exposes the subject itself, so holders can both subscribe to it and push values into it.
     */
    public BehaviorSubject<VCFResponse> getVcfUpdate() {
        return mVcfUpdate;
    }
}
