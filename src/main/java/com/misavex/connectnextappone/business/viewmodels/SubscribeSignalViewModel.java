/*
 * Holds the latest vehicle readings from a signal subscription and passes them on to UI code.
 * subScribeSignals picks the signal ids from the first "VIS-Signals" feature configuration, or
 * from fixed defaults. It then starts the background SignalProcesser and registers
 * mPeriodicPacketReceiver with the mCNInterface service object. Each incoming JSON string is
 * queued by the receiver, parsed on the processor thread into Signal models, and handed to
 * publishSignal. publishSignal range-checks each reading, stores it in a field and emits it
 * through both a LiveData and a PublishSubject. signalMap is shared by the subscribe path,
 * unSubscribeSignals and the processor thread, while saveSignalValue and the restore methods copy
 * the fields to and from shared preferences.
 */
package com.misavex.connectnextappone.business.viewmodels;

import android.content.Context;
import android.os.IBinder;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.misavex.connectnext.aidl.impl.ConnectNext;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.connectnext.FeatureManager;
import com.misavex.connectnextappone.business.connectnext.models.FeatureModel;
import com.misavex.connectnextappone.business.connectnext.models.Signal;
import com.misavex.connectnextappone.business.connectnext.models.Signals_Module;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.LibPacketProcessor;
import com.misavex.connectnextappone.utils.FileManager;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One shared instance, reached through getInstance; the constructor is private.
 */
public class SubscribeSignalViewModel {

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still build only
     * one instance.
     */
    private static SubscribeSignalViewModel mSubscribeSignalViewModel;
    private String TAG = SubscribeSignalViewModel.class.getSimpleName();
    /**
     * postValue hands values to the main thread, and LiveData delivers only the latest of several
     * posts made before dispatch; the subject below emits each value synchronously on the
     * processor thread instead.
     */
    private MutableLiveData<Signal> mSignalLiveData = new MutableLiveData<>();
    /**
     * A PublishSubject gives subscribers only the signals emitted after they subscribe; stored
     * readings must be read through the getters.
     */
    private PublishSubject<Signal> mSignalSubject = PublishSubject.create();
    /**
     * Maps configuration keys such as "ODO" to signal ids. It is empty until parseJSONList fills
     * it and is cleared on every unsubscribe, so publishSignal also matches hard-coded ids.
     */
    private HashMap<String, Integer> signalMap;
    /**
     * Placeholders until a reading arrives: "-999" for the odometer, -999 for DTE, "-" for the
     * reminders, and "" for the rest until a getter swaps in its own placeholder.
     */
    private String mOdoMeter = "-999";
    private double mDTE = -999;
    private String mServiceReminderDays = "-";
    private String mServiceReminderKm = "-";
    private String mSOSSignal = "";
    private String mFuelVolumeInfoPer = "";
    private String mTripADistance = "";
    private String mTripBDistance = "";
    private String mTripAAvgFuel = "";
    private String mTripBAvgFuel = "";


    /**
     * Collects the feature-list subscription made by each subScribeSignals call.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Used when no configured ids are available, including when unsubscribing.
     */
    private int[] mDefaultSignals = {
            57, 190, 43,
            390, 391, 422, 44, 45, 426,
            86, 394, 87,
            46, 47};

    /**
     * Read once in the constructor; while it is null, subscribe and unsubscribe only write a debug
     * line.
     */
    private ConnectNext mCNInterface;
    private Gson mGson;

    private String mVc;

    /**
     * The receiver field initializer runs before this body, but it reads mSingalProcess only when
     * a callback arrives, so assigning the processor here is in time.
     */
    private SubscribeSignalViewModel() {
        mCNInterface = ConnectNextApplication.getCNInterface();
        mSingalProcess = new SignalProcesser();
        createMap();
        mGson = Utils.getGson();
    }

    private void createMap() {
        signalMap = new HashMap<>();
    }

    public static synchronized SubscribeSignalViewModel getInstance() {
        if (null == mSubscribeSignalViewModel) {
            mSubscribeSignalViewModel = new SubscribeSignalViewModel();
        }
        return mSubscribeSignalViewModel;
    }

    /**
     * Copies the boxed ids into an int array for the service call, e.g. [190, 43] becomes {190,
     * 43}; an empty list returns all 14 mDefaultSignals instead.
     */
    private int[] getSubScribeList(ArrayList<Integer> list) {
        if (!list.isEmpty()) {
            int[] subscribeList = new int[list.size()];
            int index = 0;
            for (int item : list) {
                subscribeList[index++] = item;
            }
            return subscribeList;
        }
        return mDefaultSignals;
    }

    /**
     * Reads each of nine keys as a string, using "-999" when the key is absent, and parses it with
     * Integer.parseInt. A configured "-999" is therefore replaced by the default as well. For
     * example, {"ODO":"200"} gives ODO 200 and DTE 43, TRIPA 422 and the other defaults.
     */
    private ArrayList<Integer> parseJSONList(String value) {
        try {
            // Keys missing from the configuration fall back to the default signal ids
            JSONObject jsonObject = new JSONObject(value);
            int odoID = Integer.parseInt(jsonObject.optString("ODO", "-999"));
            odoID = (odoID == -999) ? 190 : odoID;
            int dteID = Integer.parseInt(jsonObject.optString("DTE", "-999"));
            dteID = (dteID == -999) ? 43 : dteID;
            int TripAID = Integer.parseInt(jsonObject.optString("TRIPA", "-999"));
            TripAID = (TripAID == -999) ? 422 : TripAID;
            int AFETripA = Integer.parseInt(jsonObject.optString("AVG_FUEL_ECO_TRIPA", "-999"));
            AFETripA = (AFETripA == -999) ? 46 : AFETripA;
            int TripBID = Integer.parseInt(jsonObject.optString("TRIPB", "-999"));
            TripBID = (TripBID == -999) ? 426 : TripBID;
            int AFETripB = Integer.parseInt(jsonObject.optString("AVG_FUEL_ECO_TRIPB", "-999"));
            AFETripB = (AFETripB == -999) ? 47 : AFETripB;
            int FuelLevelPer = Integer.parseInt(jsonObject.optString("FUEL_VOLUME_PER", "-999"));
            FuelLevelPer = (FuelLevelPer == -999) ? 57 : FuelLevelPer;
            int ServiceReminderDays = Integer.parseInt(jsonObject.optString("REMINDER_DAYS", "-999"));
            ServiceReminderDays = (ServiceReminderDays == -999) ? 86 : ServiceReminderDays;
            int ServiceReminderKM = Integer.parseInt(jsonObject.optString("REMINDER_KM", "-999"));
            ServiceReminderKM = (ServiceReminderKM == -999) ? 87 : ServiceReminderKM;

            // All nine puts come after every parse, so a value such as "abc" throws before any put
            // and leaves signalMap as it was.
            signalMap.put("ODO", odoID);
            signalMap.put("DTE", dteID);
            signalMap.put("TRIPA", TripAID);
            signalMap.put("AVG_FUEL_ECO_TRIPA", AFETripA);
            signalMap.put("TRIPB", TripBID);
            signalMap.put("AVG_FUEL_ECO_TRIPB", AFETripB);
            signalMap.put("FUEL_VOLUME_PER", FuelLevelPer);
            signalMap.put("REMINDER_DAYS", ServiceReminderDays);
            signalMap.put("REMINDER_KM", ServiceReminderKM);

            for (Map.Entry<String, Integer> entry : signalMap.entrySet()) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the map's values in HashMap order. After a parse failure this is the prior
        // contents, which are empty right after an unsubscribe, and getSubScribeList then falls
        // back to the defaults. Two keys with the same id yield that id twice.
        return new ArrayList<>(signalMap.values());
    }

    /**
     * Synchronized on this, the same lock unSubscribeSignals takes to clear signalMap. Each branch
     * accepts the configured id or fixed ids, so one signal can match several branches. A
     * non-numeric value in the DTE, ODO or fuel branch throws to the outer catch and skips the
     * branches after it; the trip branches catch on their own.
     */
    private synchronized void publishSignal(Signal signalModel) {
        int signalId = Utils.getEnumSignal(signalModel);
        String signalValue = signalModel.getValue();

        try {
            // A Signal with MsgAvlbl "0" is logged and dropped before any field changes.
            if (signalModel.getMsgAvlbl().equals("0")) {
                FileManager.getInstance().writeVISDebugData("msg avail == 0 " + "return identifier:" + signalId + ", signalValue:" + signalValue);
                return;
            }
            // Accepts 0 to 999: "250.5" is stored as 250.5 and emitted, while "1200" is ignored
            // and the previous DTE stays.
            if ((signalMap.get("DTE") != null && signalId == signalMap.get("DTE")) || signalId == 43) {
                FileManager.getInstance().writeVISDebugData("DTE:: " + signalValue);
                if (Double.parseDouble(signalValue) <= 999.0 && Double.parseDouble(signalValue) >= 0.0) {
                    mDTE = Double.parseDouble(signalValue);
                    mSignalLiveData.postValue(signalModel);
                    mSignalSubject.onNext(signalModel);
                }
            }

            // Parsed as a long, so "12345" passes the 0 to 16777214 check, while "12345.6" throws
            // NumberFormatException and ends this signal's processing in the outer catch.
            if ((signalMap.get("ODO") != null && signalId == signalMap.get("ODO")) || signalId == 190) {
                FileManager.getInstance().writeVISDebugData("ODO:: " + signalValue);
                if (Long.parseLong(signalValue) <= 16777214L && Long.parseLong(signalValue) >= 0L) {
                    mOdoMeter = signalValue;
                    mSignalLiveData.postValue(signalModel);
                    mSignalSubject.onNext(signalModel);
                }
            }

            // Reminder days have no range or number check: any string from the configured id, 86
            // or 394 is stored and emitted.
            if ((signalMap.get("REMINDER_DAYS") != null && signalId == signalMap.get("REMINDER_DAYS")) || (signalId == 86) || (signalId == 394)) {
                FileManager.getInstance().writeVISDebugData("REMINDER_DAYS:: " + signalValue);
                mServiceReminderDays = signalValue;
                mSignalSubject.onNext(signalModel);
                mSignalLiveData.postValue(signalModel);
            }

            // Matches the configured id or the default 87, so the km still update while signalMap
            // is empty (no VIS-Signals configuration).
            if ((signalMap.get("REMINDER_KM") != null && signalId == signalMap.get("REMINDER_KM")) || signalId == 87) {
                FileManager.getInstance().writeVISDebugData("REMINDER_KM:: " + signalValue);
                mServiceReminderKm = signalValue;
                mSignalLiveData.postValue(signalModel);
                mSignalSubject.onNext(signalModel);
            }

            // Fuel percentage must parse as a float between 0 and 100 inclusive; unlike the other
            // readings, it writes no debug line.
            if ((signalMap.get("FUEL_VOLUME_PER") != null && signalId == signalMap.get("FUEL_VOLUME_PER")) || signalId == 57) {
                if (Float.parseFloat(signalValue) <= 100.0F && Float.parseFloat(signalValue) >= 0.0F) {
                    mFuelVolumeInfoPer = signalValue;
                    mSignalLiveData.postValue(signalModel);
                    mSignalSubject.onNext(signalModel);
                }
            }
            // && binds tighter than ||, so this matches the configured TRIPA id or any of 390, 422
            // and 44, even with signalMap empty. The distance must lie between 0 and 9999.9.
            if ((signalMap.get("TRIPA") != null) && (signalId == signalMap.get("TRIPA")) || (390 == signalId || 422 == signalId || 44 == signalId)) {
                try {
                    if (Double.parseDouble(signalValue) <= 9999.9 && Double.parseDouble(signalValue) >= 0.0) {
                        mTripADistance = signalValue;
                        mSignalLiveData.postValue(signalModel);
                        mSignalSubject.onNext(signalModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Average fuel for trip A must lie between 0 and 99.9; a bad number is caught here so
            // the trip B branches still run.
            if ((signalMap.get("AVG_FUEL_ECO_TRIPA") != null && (signalId == signalMap.get("AVG_FUEL_ECO_TRIPA"))) || 46 == signalId) {
                try {
                    if (Double.parseDouble(signalValue) <= 99.9 && Double.parseDouble(signalValue) >= 0.0) {
                        mTripAAvgFuel = signalValue;
                        mSignalLiveData.postValue(signalModel);
                        mSignalSubject.onNext(signalModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Same shape as trip A, with the fixed ids 391, 426 and 45.
            if ((signalMap.get("TRIPB") != null) && (signalId == signalMap.get("TRIPB")) || (391 == signalId || 426 == signalId || 45 == signalId)) {
                try {
                    if (Double.parseDouble(signalValue) <= 9999.9 && Double.parseDouble(signalValue) >= 0.0) {
                        mTripBDistance = signalValue;
                        mSignalLiveData.postValue(signalModel);
                        mSignalSubject.onNext(signalModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Trip B average fuel matches the configured id or the default 47.
            if (((signalMap.get("AVG_FUEL_ECO_TRIPB") != null) && (signalId == signalMap.get("AVG_FUEL_ECO_TRIPB"))) || 47 == signalId) {
                try {
                    if (Double.parseDouble(signalValue) <= 99.9 && Double.parseDouble(signalValue) >= 0.0) {
                        mTripBAvgFuel = signalValue;
                        mSignalLiveData.postValue(signalModel);
                        mSignalSubject.onNext(signalModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast truncates: 12.7 gives 12, and the placeholder gives -999.
     */
    public int getDTE() {
        return (int) mDTE;
    }

    /**
     * defer makes FeatureManager read the list at each subscription, on whatever scheduler
     * subscribeOn sets, not when this method is called.
     */
    public Observable<List<FeatureDB>> getFeatureList() {
        return Observable.defer(() -> Observable.just(FeatureManager.getFeatureListFromModel()));
    }

    /**
     * Like most getters here, it writes the placeholder back into the field, and saveSignalValue
     * skips exactly that placeholder.
     */
    public String getFuelVolumeInfoPer() {
        if (Utils.isEmpty(mFuelVolumeInfoPer)) mFuelVolumeInfoPer = "-1";
        return mFuelVolumeInfoPer;
    }

    /**
     * Returns "-999" for an empty value without storing it back.
     */
    public String getOdoMeter() {
        return !Utils.isEmpty(mOdoMeter) ? mOdoMeter : "-999";
    }

    /**
     * "0" is both the placeholder and the value saveSignalValue will not persist.
     */
    public String getSOSSignal() {
        if (Utils.isEmpty(mSOSSignal)) mSOSSignal = "0";
        return mSOSSignal;
    }

    public String getServiceReminderDays() {
        if (Utils.isEmpty(mServiceReminderDays)) mServiceReminderDays = "-";
        return mServiceReminderDays;
    }

    public String getServiceReminderKm() {
        if (Utils.isEmpty(mServiceReminderKm)) mServiceReminderKm = "-";
        return mServiceReminderKm;
    }

    public Observable<Signal> getSignal() {
        return mSignalSubject;
    }

    public MutableLiveData<Signal> getSignalLiveData() {
        return mSignalLiveData;
    }

    /**
     * Returns the live map itself, not a copy, so a caller's changes affect what publishSignal
     * matches.
     */
    public HashMap<String, Integer> getSignalMap() {
        if (null == signalMap) createMap();
        return signalMap;
    }

    public String getTripAAvgFuel() {
        if (Utils.isEmpty(mTripAAvgFuel)) mTripAAvgFuel = "-";
        return mTripAAvgFuel;
    }

    public String getTripADistance() {
        if (Utils.isEmpty(mTripADistance)) mTripADistance = "-";
        return mTripADistance;
    }

    public String getTripBAvgFuel() {
        if (Utils.isEmpty(mTripBAvgFuel)) mTripBAvgFuel = "-";
        return mTripBAvgFuel;
    }

    public String getTripBDistance() {
        if (Utils.isEmpty(mTripBDistance)) mTripBDistance = "-";
        return mTripBDistance;
    }

    /**
     * Unconditionally overwrites the four trip fields with the stored values, or "-" when nothing
     * is stored.
     */
    public void restoreLevelB(Context context) {
        try {
            mTripADistance = SharedPreferenceUtil.getInstance(context).getStringSharedPreferences("tripADistance", "-");
            mTripAAvgFuel = SharedPreferenceUtil.getInstance(context).getStringSharedPreferences("tripAAvgFuel", "-");
            mTripBDistance = SharedPreferenceUtil.getInstance(context).getStringSharedPreferences("tripBDistance", "-");
            mTripBAvgFuel = SharedPreferenceUtil.getInstance(context).getStringSharedPreferences("tripBAvgFuel", "-");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The odometer and DTE are taken only when Utils.isDigit accepts the stored text; otherwise
     * they reset to the -999 sentinels. The other fields take the stored strings, or their
     * placeholders when nothing is stored.
     */
    public void restorePreviousValue(Context context) {
        try {
            String odo = SharedPreferenceUtil.getInstance(context).getStringSharedPreferences("tvOdometerValue", "-");
            mOdoMeter = (Utils.isDigit(odo)) ? odo : "-999";
            String dte = SharedPreferenceUtil.getInstance(context).getStringSharedPreferences("tvDTEValue", "-");
            mDTE = (Utils.isDigit(dte)) ? Double.parseDouble(dte) : -999;
            mServiceReminderDays = SharedPreferenceUtil.getInstance(context).getStringSharedPreferences("lblServiceDueValue", "-");
            mServiceReminderKm = SharedPreferenceUtil.getInstance(context).getStringSharedPreferences("lblServiceDueKm", "-");
            mSOSSignal = SharedPreferenceUtil.getInstance(context).getStringSharedPreferences("lblSOSSignal", "0");
            mFuelVolumeInfoPer = SharedPreferenceUtil.getInstance(context).getStringSharedPreferences("lblFuelLevel", "-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only real readings: DTE when it is 0 or more, and the rest when they are neither
     * empty nor their placeholder. A placeholder therefore never overwrites an earlier stored
     * value; with mDTE at -999, "tvDTEValue" is left as it was.
     */
    public void saveSignalValue(Context context) {
        try {
            if (mDTE >= 0) {
                SharedPreferenceUtil.getInstance(context).writeStringSharePreferences("tvDTEValue", String.valueOf(mDTE));
            }
            if (!Utils.isEmpty(mOdoMeter) && !mOdoMeter.equalsIgnoreCase("-999")) {
                SharedPreferenceUtil.getInstance(context).writeStringSharePreferences("tvOdometerValue", mOdoMeter);
            }
            if (!Utils.isEmpty(mServiceReminderDays) && !mServiceReminderDays.equalsIgnoreCase("-")) {
                SharedPreferenceUtil.getInstance(context).writeStringSharePreferences("lblServiceDueValue", mServiceReminderDays);
            }
            if (!Utils.isEmpty(mServiceReminderKm) && !mServiceReminderKm.equalsIgnoreCase("-")) {
                SharedPreferenceUtil.getInstance(context).writeStringSharePreferences("lblServiceDueKm", mServiceReminderKm);
            }
            if (!Utils.isEmpty(mSOSSignal) && !mSOSSignal.equalsIgnoreCase("0")) {
                SharedPreferenceUtil.getInstance(context).writeStringSharePreferences("lblSOSSignal", mSOSSignal);
            }
            if (!Utils.isEmpty(mFuelVolumeInfoPer) && !mFuelVolumeInfoPer.equalsIgnoreCase("-1")) {
                SharedPreferenceUtil.getInstance(context).writeStringSharePreferences("lblFuelLevel", mFuelVolumeInfoPer);
            }
            if (!Utils.isEmpty(mTripADistance) && !mTripADistance.equalsIgnoreCase("-")) {
                SharedPreferenceUtil.getInstance(context).writeStringSharePreferences("tripADistance", mTripADistance);
            }
            if (!Utils.isEmpty(mTripAAvgFuel) && !mTripAAvgFuel.equalsIgnoreCase("-")) {
                SharedPreferenceUtil.getInstance(context).writeStringSharePreferences("tripAAvgFuel", mTripAAvgFuel);
            }
            if (!Utils.isEmpty(mTripBDistance) && !mTripBDistance.equalsIgnoreCase("-")) {
                SharedPreferenceUtil.getInstance(context).writeStringSharePreferences("tripBDistance", mTripBDistance);
            }
            if (!Utils.isEmpty(mTripBAvgFuel) && !mTripBAvgFuel.equalsIgnoreCase("-")) {
                SharedPreferenceUtil.getInstance(context).writeStringSharePreferences("tripBAvgFuel", mTripBAvgFuel);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unsubscribes first, which clears signalMap and stops the processor. It then reads the
     * feature list on the io scheduler and subscribes with the ids from the first VIS-Signals
     * entry, or the defaults. Errors inside doOnNext are logged by the observer.
     */
    public void subScribeSignals() {
        try {
            if (null != mCNInterface) {
                unSubscribeSignals();
                // All the work runs in doOnNext on an io thread: parsing, starting the processor
                // and the service call. The observer's onNext does nothing, and an exception
                // thrown there reaches onError on the main thread.
                Disposable disposable = getFeatureList()
                        .subscribeOn(Schedulers.io())
                        .doOnNext(list -> {
                            // unSubscribeSignals has just cleared the map, so this list is empty
                            // unless a VIS-Signals configuration is parsed below. An empty list
                            // leads getSubScribeList to mDefaultSignals.
                            ArrayList<Integer> subscribeList = new ArrayList<>(
                                    signalMap.values());

                            if (list != null && !list.isEmpty()) {
                                FileManager.getInstance().writeVISDebugData("List::" + list.toString());
                                for (FeatureModel item : list) {
                                    // Only the first VIS-Signals entry is used; the loop breaks
                                    // even when its configuration is empty, leaving the default
                                    // ids.
                                    if (item.getFeatureId().equalsIgnoreCase("VIS-Signals")) {
                                        if (!Utils.isEmpty(item.getFeatureConfiguration())) {
                                            FileManager.getInstance().writeVISDebugData("List::utils not empty");
                                            subscribeList = parseJSONList(item.getFeatureConfiguration());
                                        } else {
                                            FileManager.getInstance().writeVISDebugData("List::utils empty");
                                        }
                                        break;
                                    }
                                }
                            } else {
                                FileManager.getInstance().writeVISDebugData("List::utils empty");
                            }

                            // The processor is started before the receiver is registered, so
                            // queued payloads have a consumer.
                            mSingalProcess.startThread();
                            // An empty subscribeList turns into the 14 default ids here.
                            boolean isSuccess = mCNInterface.subscribeForSignal(mPeriodicPacketReceiver, getSubScribeList(subscribeList), "com.misavex.connectnextappone");
                            LogUtil.d(TAG, "subscribe signal status::" + isSuccess);
                            FileManager.getInstance().writeVISDebugData("subscribe signal status::" + isSuccess);
                        })
                        .observeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<List<FeatureDB>>() {
                            @Override
                            public void onNext(List<FeatureDB> list) {
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.e(TAG, "subscribe signal error::" + e);
                                FileManager.getInstance().writeVISDebugData("subscribe signal error::" + e);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                mCompositeDisposable.add(disposable);
            } else {
                FileManager.getInstance().writeVISDebugData("subscribe signal interface null");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The map is cleared after unsubscribing, so the ids last parsed from the configuration are
     * sent when present, otherwise mDefaultSignals.
     */
    public void unSubscribeSignals() {
        try {
            if (null != mCNInterface) {
                // The processor is stopped before the service is told to stop sending.
                mSingalProcess.stopThread();
                // An empty map means no configuration was parsed since the last clear, so the
                // default ids are unsubscribed; otherwise the configured ids are.
                if (signalMap.isEmpty()) {
                    boolean isSuccess = mCNInterface.unSubscribeForSignal(mPeriodicPacketReceiver, mDefaultSignals, "com.misavex.connectnextappone");
                    FileManager.getInstance().writeVISDebugData("unSubscribeSignals empty signal successfully ::" + isSuccess);
                } else {
                    boolean isSuccess = mCNInterface.unSubscribeForSignal(mPeriodicPacketReceiver, getSubScribeList(new ArrayList<>(signalMap.values())), "com.misavex.connectnextappone");
                    FileManager.getInstance().writeVISDebugData("unSubscribeSignals successfully ::" + isSuccess);
                }
                // Clearing under the same lock as publishSignal keeps the map from changing while
                // a signal is being matched.
                synchronized (this) {
                    signalMap.clear();
                }
            } else {
                FileManager.getInstance().writeVISDebugData("unsubscribe signal interface null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only onSignalReceived does any work; demand signals and subscription status are ignored.
     */
    private IPeriodicPacketReceiver mPeriodicPacketReceiver = new IPeriodicPacketReceiver() {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onDemandSignalReceived(String demandSignal) {
        }

        @Override
        public void onSignalReceived(String s) {
            // Only queues the raw string, so the callback returns at once; parsing and publishing
            // happen in SignalProcesser.run.
            mSingalProcess.setSignals(s);
        }

        @Override
        public void onSignalSubscriptionStatusReceived(Map map) {
        }
    };
    private SignalProcesser mSingalProcess;

    /**
     * The consumer thread behind the queue: it turns each JSON payload into Signal models and
     * feeds them to publishSignal in order.
     */
    private class SignalProcesser extends LibPacketProcessor<String> {

        private Gson gson = new Gson();

        @Override
        public void run() {
            // Background priority keeps signal parsing from competing with the UI thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // Loops while mExecuteTask holds; an InterruptedException is logged and the flag is
            // checked again.
            while (mExecuteTask) {
                try {
                    // Takes the next queued payload, then Gson maps it to Signals_Module, whose
                    // signals are published one by one in list order.
                    String signals = mBinaryTaskQueue.take();
                    Signals_Module mSignalsModel = gson.fromJson(signals, Signals_Module.class);
                    for (Signal signalModel : mSignalsModel.getSignals()) {
                        publishSignal(signalModel);
                    }

                } catch (InterruptedException e) {
                    LogUtil.e("HU SYNC THREAD", "InterruptedException # ");
                }
            }
        }

        /**
         * Called from the receiver callback; if the put is interrupted, the payload is dropped
         * after printing the stack trace.
         */
        public void setSignals(String signals) {

            try {
                mBinaryTaskQueue.put(signals);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public void startThread() {
            start();
        }

        /**
         * Stops the loop through LibPacketProcessor.logOut.
         */
        public void stopThread() {
            logOut();
        }

    }

}
