/*
 * Shows Trip A and Trip B distance and average fuel economy in four value and unit widgets.
 * onCreate caches colours, font and the disposable container; onCreateView styles the widgets, has
 * SubscribeSignalViewModel restore saved trip values and shows them. onActivityCreated subscribes
 * to the signal stream and connection status. Each signal is mapped to an enum id, setSignalValue
 * refreshes only the matching widgets, and the subscription is replaced when the connection comes
 * back. onDestroyView disposes the subscriptions.
 */
package com.misavex.connectnextappone.ui.fragments.dashBoardFragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.models.Signal;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.SubscribeSignalViewModel;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import androidx.core.content.ContextCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Level B  - use to show Tri-A distance and avg fuel, TRIP-B distance and avg fuel
 */

public class LevelBFragment extends DriveNextBaseFragment {
    /**
     * Each starts at "-" with an empty unit; the setters overwrite them only with numeric values.
     */
    private UnitWidget mTxtTripADistance, mTxtTripBDistance, mTxtTripAAvgFuel, mTxtTripBAvgFuel;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Resolved in onCreate so setUnitWidgetProperties can use them when onCreateView runs later.
     */
    private int mColorMantee, mColorTaupe;
    private Context mContext;
    private Typeface mMedium;
    /**
     * Current signal subscription, tracked so subscribeSignal can drop the previous one before
     * making a new one.
     */
    private Disposable mSignalDisposable;

    public LevelBFragment() {
    }

    private void initViews(View view) {
        mTxtTripADistance = (UnitWidget) view.findViewById(R.id.txtTripDistanceAHome);
        setUnitWidgetProperties(mTxtTripADistance);
        // Distance values are given a cap of 6 and fuel values a cap of 4 through
        // setValueMaxLength.
        mTxtTripADistance.setValueMaxLength(6);

        mTxtTripAAvgFuel = (UnitWidget) view.findViewById(R.id.txtAvgFuelAHome);
        setUnitWidgetProperties(mTxtTripAAvgFuel);
        mTxtTripAAvgFuel.setValueMaxLength(4);

        mTxtTripBDistance = (UnitWidget) view.findViewById(R.id.txtTripDistanceBHome);
        setUnitWidgetProperties(mTxtTripBDistance);
        mTxtTripBDistance.setValueMaxLength(6);

        mTxtTripBAvgFuel = (UnitWidget) view.findViewById(R.id.txtAvgFuelBHome);
        setUnitWidgetProperties(mTxtTripBAvgFuel);
        mTxtTripBAvgFuel.setValueMaxLength(4);


        // restoreLevelB is called before the four getters below, so they are read only after the
        // restore.
        SubscribeSignalViewModel.getInstance().restoreLevelB(mContext);
        setTripADistance(SubscribeSignalViewModel.getInstance().getTripADistance());
        setTripBDistance(SubscribeSignalViewModel.getInstance().getTripBDistance());
        setTripAAvgFuel(SubscribeSignalViewModel.getInstance().getTripAAvgFuel());
        setTripBAvgFuel(SubscribeSignalViewModel.getInstance().getTripBAvgFuel());


    }


    public static LevelBFragment newInstance() {
        return new LevelBFragment();
    }

    /**
     * Each of the four checks is independent, so one signal id can refresh several widgets. A
     * signal matches either the id the view model maps to that name or one of the fixed ids; with
     * no map entry only the fixed ids match. An exception from a cast or getter is printed and the
     * remaining checks are skipped.
     */
    private void setSignalValue(int enumSignal) {
        try {
            if ((SubscribeSignalViewModel.getInstance().getSignalMap().get("TRIPA") != null &&
                    (Integer) SubscribeSignalViewModel.getInstance().getSignalMap().get("TRIPA") == enumSignal)
                    || 390 == enumSignal
                    || 422 == enumSignal
                    || 44 == enumSignal) {
                setTripADistance(SubscribeSignalViewModel.getInstance().getTripADistance());
            }

            if ((SubscribeSignalViewModel.getInstance().getSignalMap().get("TRIPB") != null &&
                    (Integer) SubscribeSignalViewModel.getInstance().getSignalMap().get("TRIPB") == enumSignal)
                    || 391 == enumSignal
                    || 426 == enumSignal
                    || 45 == enumSignal) {
                setTripBDistance(SubscribeSignalViewModel.getInstance().getTripBDistance());
            }

            if ((SubscribeSignalViewModel.getInstance().getSignalMap().get("AVG_FUEL_ECO_TRIPA") != null &&
                    (Integer) SubscribeSignalViewModel.getInstance().getSignalMap().get("AVG_FUEL_ECO_TRIPA") == enumSignal)
                    || 46 == enumSignal) {
                setTripAAvgFuel(SubscribeSignalViewModel.getInstance().getTripAAvgFuel());
            }
            if ((SubscribeSignalViewModel.getInstance().getSignalMap().get("AVG_FUEL_ECO_TRIPB") != null &&
                    (Integer) SubscribeSignalViewModel.getInstance().getSignalMap().get("AVG_FUEL_ECO_TRIPB") == enumSignal)
                    || 47 == enumSignal) {
                setTripBAvgFuel(SubscribeSignalViewModel.getInstance().getTripBAvgFuel());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Non-numeric input leaves the widget as it is, so "-" stays until the first numeric reading.
     * A numeric value is rounded by DriveNextUtils.roundoff with the "#.#" pattern and shown with
     * "kmpl".
     */
    private void setTripAAvgFuel(String avgFuel) {
        try {
            if (Utils.isDigit(avgFuel)) {
                avgFuel = DriveNextUtils.roundoff(Double.parseDouble(avgFuel), "#.#");
                mTxtTripAAvgFuel.setValue(avgFuel);
                mTxtTripAAvgFuel.setUnit("kmpl");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same rule as the average fuel setters, but shown with "km"; a failed parse or rounding is
     * printed and the old value stays.
     */
    private void setTripADistance(String distance) {
        try {

            if (Utils.isDigit(distance)) {
                distance = DriveNextUtils.roundoff(Double.parseDouble(distance), "#.#");
                mTxtTripADistance.setValue(distance);
                mTxtTripADistance.setUnit("km");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setTripBAvgFuel(String avgFuel) {
        try {
            if (Utils.isDigit(avgFuel)) {
                avgFuel = DriveNextUtils.roundoff(Double.parseDouble(avgFuel), "#.#");
                mTxtTripBAvgFuel.setValue(avgFuel);
                mTxtTripBAvgFuel.setUnit("kmpl");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setTripBDistance(String distance) {
        try {
            if (Utils.isDigit(distance)) {
                distance = DriveNextUtils.roundoff(Double.parseDouble(distance), "#.#");
                mTxtTripBDistance.setValue(distance);
                mTxtTripBDistance.setUnit("km");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shared styling for all four widgets; uses the colours and font that onCreate caches, so it
     * must run after onCreate.
     */
    private void setUnitWidgetProperties(UnitWidget widget) {
        widget.setUnitTextColor(mColorMantee);
        widget.setUnitTextSize(16.0F);
        widget.setUnitTextFont(mMedium);
        widget.setValueTextColor(mColorTaupe);
        widget.setValueTextSize(20.0F);
        widget.setValueTextFont(mMedium);
        widget.setUnit("");
        widget.setValue("-");

    }

    private void subscribeSignal() {
        // CompositeDisposable.remove also disposes the removed subscription, so a resubscribe from
        // onConnectionChanges replaces the old stream instead of delivering each signal twice.
        if (mSignalDisposable != null) {
            mCompositeDisposable.remove(mSignalDisposable);
        }
        // The same disposable goes into the field and the composite, so either path can dispose
        // it.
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
                            // The signal is mapped to its enum id on the main thread; failures are
                            // caught so the observer keeps receiving later signals.
                            setSignalValue(enumSignal);
                        } catch (Exception e) {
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
        // clear disposes whatever the composite still holds and leaves it usable if the view is
        // created again.
        mCompositeDisposable.clear();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subscribes here, after onCreateView, so the widgets exist before any signal reaches
        // setSignalValue.
        subscribeSignal();
        subscribeConnectionStatus();
    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel statusModel) {
        // Resubscribes only when the connection is up; a disconnect leaves the current
        // subscription in place.
        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
            subscribeSignal();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, which uses the context, colours and font set here.
        mContext = getActivity();
        mCompositeDisposable = new CompositeDisposable();
        mColorMantee = ContextCompat.getColor(mContext, R.color.colorManatee);
        mColorTaupe = ContextCompat.getColor(mContext, R.color.colorTaupe);
        mMedium = FontFace.getFontFace(mContext).getFontMedium();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_level_b, container, false);
        initViews(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposes the signal and connection subscriptions before the base teardown, so no
        // callback writes to widgets of a destroyed view.
        unSubscribeSignal();
        unSubscribeConnectionStatus();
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
