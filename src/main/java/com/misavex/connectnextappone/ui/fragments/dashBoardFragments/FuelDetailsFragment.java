/*
 * Shows the fuel detail screen: an animated wave tank for the fuel percentage, the distance to
 * empty (DTE) and the average fuel economy. onCreate prepares the disposable container, the
 * context and the default wave colour. onCreateView inflates the layout, and initViews styles the
 * widgets, tints the wave from the last connected vehicle, starts the signal subscription and
 * fills each value once. After that, signal events from SubscribeSignalViewModel refresh DTE and
 * fuel level on the main thread, and onUpdateRating refreshes economy from the current trip's
 * data. onDestroyView disposes the signal subscription before the base teardown.
 */
package com.misavex.connectnextappone.ui.fragments.dashBoardFragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.Signal;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.TripDataHandler;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.business.viewmodels.CloudVCFModel;
import com.misavex.connectnextappone.business.viewmodels.SubscribeSignalViewModel;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.customviews.WaveHelper;
import com.misavex.connectnextappone.customviews.WaveView;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Fuel details fragment to show detail E.g : Fuel economy, Fuel level.
 */

public class FuelDetailsFragment extends DriveNextBaseFragment {


    /**
     * Second colour passed to setWaveColor; starts at the default set in onCreate and is replaced
     * by the vehicle's launch colour with an alpha prefix once the vehicle lookup succeeds.
     */
    private int FRONT_WAVE_COLOR;
    private int mBorderColor = Color.parseColor("#44FFFFFF");
    /**
     * Drives the wave animation and keeps the last level set, which setFuelLevel compares against
     * to skip unchanged readings.
     */
    private WaveHelper mWaveHelper;
    private UnitWidget mTxtDte, mTxtFuelEconomy, mTxtFuelLevel;
    /**
     * Created in onCreate and filled by initViews with the vehicle lookup and the signal
     * subscription, so onCreate must run before initViews.
     */
    private CompositeDisposable mCompositeDisposable;
    private int mColorTaupe, mColorGamboge;
    /**
     * Key into TripDataHandler's map; this fragment only ever reads the current trip.
     */
    private TripId mCurrentTrip = TripId.Current;
    /**
     * Trip data for mCurrentTrip, reloaded in initViews and onUpdateRating; while it is null,
     * setFuelEconomy leaves the "-" placeholder.
     */
    private UpdateUIModel mUpdateUIModel;
    private String mLabelRefuel;
    private Context mContext;
    /**
     * The signal subscription alone, held apart from the composite so onDestroyView can dispose
     * just it.
     */
    private Disposable mSignalDisposable;
    /**
     * Its tag holds the drawable id currently shown, so setFuelLevel swaps icons only when the
     * level crosses between empty and non-empty.
     */
    private ImageView mIvSideFuelLevel;


    public FuelDetailsFragment() {

    }


    /**
     * Used to fetch last connected vehicle
     *
     * @return Vehicle Model
     */
    private Observable<VehicleModel> getLastVehicle() {
        // defer makes the VehicleManager lookup run at subscription time, on the io scheduler
        // chosen in initViews, rather than when this method is called.
        return Observable.defer(() -> Observable.just(VehicleManager.getInstance().getLastConnectedVehicle()));
    }

    private void initViews(View view) {
        // The wave starts square and empty at level 0; the real level arrives later from
        // setFuelLevel.
        WaveView mFuelLevel = (WaveView) view.findViewById(R.id.vwFuelLevel);
        mFuelLevel.setBorder(1, mBorderColor);
        // wave animation
        mWaveHelper = new WaveHelper(mFuelLevel);
        mFuelLevel.setShapeType(WaveView.ShapeType.SQUARE);
        mFuelLevel.setVisibility(View.VISIBLE);
        // set wave level
        mWaveHelper.setWaveWaterLevel(0.0F);

        // Looks up the vehicle off the main thread and applies its colour on the main thread;
        // errors only log, so the default colour from onCreate stays.
        Disposable disposable = getLastVehicle().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VehicleModel>() {
                    @Override
                    public void onComplete() {
                        LogUtil.d("FuelDetailsView", "onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("FuelDetailsView", "onError");

                    }

                    @Override
                    public void onNext(VehicleModel vehicleModel) {
                        if (vehicleModel != null) {
                            try {
                                LogUtil.d("FuelDetailsView", "onNext");
                                if (!Utils.isEmpty(vehicleModel.getVehicle_launch_color())) {
                                    // Replacing "#" with "#15" puts an alpha byte in front of the
                                    // hex digits: "#3366CC" becomes "#153366CC", a mostly
                                    // transparent tint. A string that parseColor rejects throws,
                                    // is caught below and leaves the wave colour unchanged.
                                    FRONT_WAVE_COLOR = Color.parseColor(vehicleModel.getVehicle_launch_color().replace("#", "#15"));
                                    mFuelLevel.setWaveColor(Color.WHITE, FRONT_WAVE_COLOR);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

        mCompositeDisposable.add(disposable);

        // Read from mContext, which onCreate sets; taupe is the normal value colour, gamboge marks
        // the refuel state in setDTE.
        mColorTaupe = ContextCompat.getColor(mContext, R.color.colorTaupe);
        mColorGamboge = ContextCompat.getColor(mContext, R.color.colorGamboge);

        // Cached so setDTE can show it in place of a distance.
        mLabelRefuel = getString(R.string.label_refuel);

        ImageView imgclose = view.findViewById(R.id.imgclose);
        imgclose.setOnClickListener(v -> NavigationController.getInstance().onBackPressed(true));


        mTxtDte = (UnitWidget) view.findViewById(R.id.txtDTE);
        mTxtDte.setValueTextColor(mColorTaupe);
        mTxtDte.setValueTextFont(FontFace.getFontFace(mContext).getFontMedium());
        mTxtDte.setValueSizeDp(28);
        // Each widget shows "-" with an empty unit until data arrives.
        mTxtDte.setValue("-");
        mTxtDte.setUnitTextColor(ContextCompat.getColor(mContext, R.color.colorManatee));
        mTxtDte.setUnitTextFont(FontFace.getFontFace(mContext).getFontMedium());
        mTxtDte.setUnitSizeDP(22);
        mTxtDte.setUnit("");


        mTxtFuelLevel = (UnitWidget) view.findViewById(R.id.txtFuelLevel);
        mTxtFuelLevel.setValueTextColor(mColorTaupe);
        mTxtFuelLevel.setValueTextFont(FontFace.getFontFace(mContext).getFontMedium());
        mTxtFuelLevel.setValueSizeDp(20);
        mTxtFuelLevel.setValue("-");
        mTxtFuelLevel.setGravity(Gravity.START);
        mTxtFuelLevel.setUnitTextColor(ContextCompat.getColor(mContext, R.color.colorManatee));
        mTxtFuelLevel.setUnitTextFont(FontFace.getFontFace(mContext).getFontMedium());
        mTxtFuelLevel.setUnitSizeDP(16);
        mTxtFuelLevel.setUnit("");


        mTxtFuelEconomy = (UnitWidget) view.findViewById(R.id.txtAvgFuel);
        mTxtFuelEconomy.setValueTextColor(mColorTaupe);
        mTxtFuelEconomy.setValueTextFont(FontFace.getFontFace(mContext).getFontMedium());
        mTxtFuelEconomy.setValueSizeDp(20);
        mTxtFuelEconomy.setValue("-");
        mTxtFuelEconomy.setUnitTextColor(ContextCompat.getColor(mContext, R.color.colorManatee));
        mTxtFuelEconomy.setUnitTextFont(FontFace.getFontFace(mContext).getFontMedium());
        mTxtFuelEconomy.setUnitSizeDP(16);
        mTxtFuelEconomy.setUnit("");
        mTxtFuelEconomy.setGravity(Gravity.START);


        mIvSideFuelLevel = (ImageView) view.findViewById(R.id.ivSideFuelLevel);
        // Seeds the tag with the full-tank icon so setFuelLevel's first drop to zero is recognised
        // and swaps to the empty icon.
        mIvSideFuelLevel.setTag(R.drawable.ic_4_fuel_level);

        // Subscribes before the one-off fills below so signals arriving meanwhile still trigger
        // refreshes; setDTE and setFuelEconomy then read the values already cached.
        subscribeSignal();

        //Set DTE
        setDTE();

        // The map can be null before any trip data exists; mUpdateUIModel then keeps its previous
        // value.
        if (TripDataHandler.getTripDataHandlerMap() != null) {
            mUpdateUIModel = (UpdateUIModel) TripDataHandler.getTripDataHandlerMap().get(mCurrentTrip);
        }
        setFuelEconomy();
        // The Handler is created on the main thread here, so setFuelLevel runs there 300 ms later
        // rather than immediately.
        new Handler().postDelayed(() -> {
            setFuelLevel();
        }, 300);
    }

    public static FuelDetailsFragment newInstance() {
        return new FuelDetailsFragment();
    }

    /**
     * Displays DTE value in UI
     * if the DTE is at or below the refuel threshold then the refuel label is shown in gamboge,
     * otherwise the distance is shown in taupe.
     * if DTE is missing or less than 0 then show '-' in taupe.
     * DTE will not display morethan 999
     */
    private void setDTE() {
        // Example with a refuel threshold of 50: DTE 30 shows the refuel label in gamboge with no
        // unit, -999 shows "-", 1200 shows "999" with "km", and 400 shows "400" km. A value above
        // the threshold but negative reaches the final "-" branch.
        int DTE = SubscribeSignalViewModel.getInstance().getDTE();
        if (DTE <= CloudVCFModel.getInstance().getRefuelThresholdValue()) {
            if (DTE == -999) {// -999 marks a missing value
                mTxtDte.setValueTextColor(mColorTaupe);
                mTxtDte.setValue("-");
            } else {
                mTxtDte.setValue(mLabelRefuel);
                mTxtDte.setValueTextColor(mColorGamboge);
            }
            mTxtDte.setUnit("");
        } else {
            mTxtDte.setValueTextColor(mColorTaupe);
            if (DTE >= 0) {
                String distance = String.valueOf(DTE > 999 ? 999 : DTE);
                mTxtDte.setUnit("km");
                mTxtDte.setValue(distance);
            } else {
                mTxtDte.setUnit("");
                mTxtDte.setValue("-");
            }
        }
    }

    /**
     * The average is shown as given, and the "kmpl" unit is added only when DriveNextUtils.isDigit
     * accepts it; any exception is printed and the widget keeps its old text.
     */
    private void setFuelEconomy() {
        try {
            if (mUpdateUIModel != null) {
                String avgFuel = mUpdateUIModel.getAvgFuel();
                mTxtFuelEconomy.setValue(avgFuel);
                mTxtFuelEconomy.setUnit(DriveNextUtils.isDigit(avgFuel) ? "kmpl" : "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFuelLevel() {
        try {
            // Percentage text from the view model; an empty value takes the final branch and only
            // switches to the empty icon, leaving the label as it was.
            String fuelLevel = SubscribeSignalViewModel.getInstance().getFuelVolumeInfoPer();
            if (!Utils.isEmpty(fuelLevel)) {
                // "45" gives 0.45; "120" gives 1.2, which is clamped to 1 for the wave while the
                // label still reads "120%". Non-numeric text throws NumberFormatException, caught
                // below, and nothing changes.
                float level = Float.parseFloat(fuelLevel);
                level = level / 100;
                // Compares the unclamped level with the wave's stored level, so a repeated reading
                // skips both the wave update and the label update.
                if (level != mWaveHelper.getFuelLevel()) {
                    if (level > 1) {
                        level = 1;
                    }

                    mWaveHelper.setWaveWaterLevel(level);
                    mTxtFuelLevel.setValue(fuelLevel + "%");
                }
                // Zero or negative readings always show "0%" instead of the raw text, and switch
                // to the empty icon only if the full icon is currently tagged.
                if (level <= 0) {
                    if (mIvSideFuelLevel.getTag() != null && (int) mIvSideFuelLevel.getTag() == R.drawable.ic_4_fuel_level) {
                        mIvSideFuelLevel.setImageResource(R.drawable.ic_4_empty_level);
                        mIvSideFuelLevel.setTag(R.drawable.ic_4_empty_level);
                    }
                    mTxtFuelLevel.setValue("0%");
                } else {
                    if (mIvSideFuelLevel.getTag() != null && (int) mIvSideFuelLevel.getTag() == R.drawable.ic_4_empty_level) {
                        mIvSideFuelLevel.setImageResource(R.drawable.ic_4_fuel_level);
                        mIvSideFuelLevel.setTag(R.drawable.ic_4_fuel_level);
                    }
                }
            } else {
                mIvSideFuelLevel.setImageResource(R.drawable.ic_4_empty_level);
                mIvSideFuelLevel.setTag(R.drawable.ic_4_empty_level);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void subscribeSignal() {
        // The same disposable goes into mSignalDisposable, for unSubscribeSignal, and into the
        // composite.
        Disposable disposable = mSignalDisposable = SubscribeSignalViewModel.getInstance().getSignal().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Signal>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Signal signal) {
                        try {
                            int enumSignal = Utils.getEnumSignal(signal);
                            // Refreshes DTE when the signal's enum id equals the id the view model
                            // maps to "DTE", or the fixed id 43; without a map entry only the
                            // fixed id matches. The two checks are independent, so one signal can
                            // refresh both values.
                            if ((SubscribeSignalViewModel.getInstance().getSignalMap().get("DTE") != null &&
                                    (Integer) SubscribeSignalViewModel.getInstance().getSignalMap().get("DTE") == enumSignal)
                                    || 43 == enumSignal) {
                                setDTE();
                            }
                            // Same test for fuel level, against the "FUEL_VOLUME_PER" entry or the
                            // fixed id 57.
                            if ((SubscribeSignalViewModel.getInstance().getSignalMap().get("FUEL_VOLUME_PER") != null && (Integer) SubscribeSignalViewModel.getInstance().getSignalMap().get("FUEL_VOLUME_PER") == enumSignal) || 57 == enumSignal) {
                                setFuelLevel();
                            }


                        } catch (Exception e) {
                            // Caught so a failing cast or refresh does not reach the observer's
                            // error path and end the subscription.
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private void unSubscribeSignal() {
        if (mSignalDisposable != null && !mSignalDisposable.isDisposed()) {
            mSignalDisposable.dispose();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.d("FuelDetailsView", "onActivityCreated");
        // Connection status is subscribed through the base class, but onConnectionChanges below
        // ignores the updates here.
        subscribeConnectionStatus();
    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel statusModel) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen here, because initViews, run from onCreateView after onCreate, adds to this
        // composite and reads mContext.
        mCompositeDisposable = new CompositeDisposable();
        mContext = getActivity();
        // Default wave colour, used until the vehicle lookup in initViews supplies one.
        FRONT_WAVE_COLOR = Color.parseColor("#d0dee5");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fuel_details, container, false);
        initViews(view);
        LogUtil.d("FuelDetailsView", "onCreateView");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LogUtil.d("FuelDetailsView", "onDestroy view");
        // Stops signal callbacks before the view goes away, since setDTE and setFuelLevel write to
        // its widgets.
        unSubscribeSignal();
        unSubscribeDriveNextUpdate();
        super.onDestroyView();
    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onTSRUIChange(TSRUIController tsrUIController) {

    }

    @Override
    public void onUpdateRating(UpdateUIModel updateUIModel) {
        // Skips updates while the fragment is not attached; otherwise it re-reads the current
        // trip's data, because the argument is not used.
        if (isAdded()) {
            if (TripDataHandler.getTripDataHandlerMap() != null) {
                mUpdateUIModel = (UpdateUIModel) TripDataHandler.getTripDataHandlerMap().get(mCurrentTrip);
            }
            setFuelEconomy();
        }
    }

    @Override
    public void onUpdateUI(List<FeatureDB> featuresInSequenceDB) {

    }

    @Override
    public void onVCFUpdate(VCFResponse data) {

    }

    @Override
    public void onW3WFeatureUpdate() {

    }
}
