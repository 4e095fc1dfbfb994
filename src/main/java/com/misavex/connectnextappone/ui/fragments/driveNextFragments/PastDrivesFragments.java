/*
 * Shows cumulative statistics for past drives: a toolbar, a set of UnitWidget value and unit
 * pairs, two trip-count labels and a bar chart. onCreate resolves colours, the medium font and the
 * no-data text from the activity before any view exists. onCreateView inflates the layout, and
 * initViews styles every widget with placeholder values and then calls loadPastDriveDetails. That
 * method subscribes to PastDriveDetailsViewModel's past-drive stream on an IO thread and hands
 * each PastDriveModel to setDetails on the main thread, which fills the labels, units, engine idle
 * time and chart. The base-class feature, connection and rating callbacks do nothing here.
 */
package com.misavex.connectnextappone.ui.fragments.driveNextFragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.PastDriveModel;
import com.misavex.connectnextappone.business.viewmodels.PastDriveDetailsViewModel;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class PastDrivesFragments extends DriveNextBaseFragment {
    private BarChart mBarChart;
    /**
     * Set in onCreate to the hosting activity; initViews needs it for chart fonts, so onCreate
     * must run first.
     */
    private Context mContext;
    private UnitWidget mTxtTripDistance;
    private UnitWidget mTxtAvgFuel;
    private UnitWidget mTxtHarshBraking;
    private UnitWidget mTxtSeatBelt;
    private UnitWidget mTxtHarshAccelerationCount;
    private UnitWidget mTxtEngineIdleTimeHr;
    private UnitWidget mTxtEngineIdleTimeMin;
    private UnitWidget mTxtEngineIdleTimeSec;
    /**
     * Medium font resolved once in onCreate and shared by every widget and unit label that
     * initViews styles.
     */
    private Typeface medium;
    private TextView mTxtCumulativeRatingMsg;
    private TextView mTxtRatingComparisonMsg;

    /**
     * Recreated on every initViews call, so it only ever holds the subscription made for the
     * current view.
     */
    private CompositeDisposable mCompositeDisposable;

    private int mNoChartTextColor;
    private String mNoDataAvailable;
    private int colorManatee;
    private int colorTaupe;
    /**
     * Latest past-drive subscription. It is disposed when the view is rebuilt and again in
     * onDestroy.
     */
    private Disposable mDisposable;

    public PastDrivesFragments() {
        // Required empty public constructor
    }

    private void initViews(View view) {
        // When the view is inflated again, the earlier subscription is disposed first, so only one
        // stream writes into the new widgets.
        if (null != mDisposable) {
            mDisposable.dispose();
        }
        mCompositeDisposable = new CompositeDisposable();

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.label_past_drive));
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation goes through the shared NavigationController instead of the
                // activity directly.
                NavigationController.getInstance().onBackPressed(true);
            }
        });

        // Each widget starts with a "-" value and an empty unit; setDetails adds a unit only once
        // it sees a numeric value.
        mTxtTripDistance = view.findViewById(R.id.txtTotalDistance);
        mTxtTripDistance.setUnitTextColor(colorManatee);
        mTxtTripDistance.setUnitTextSize(12);
        mTxtTripDistance.setUnitTextFont(medium);
        mTxtTripDistance.setUnit("");
        mTxtTripDistance.setValueTextColor(colorTaupe);
        mTxtTripDistance.setValueTextSize(18);
        mTxtTripDistance.setValueTextFont(medium);
        mTxtTripDistance.setValueMaxLength(6);
        mTxtTripDistance.setUnit("");
        mTxtTripDistance.setValue("-");

        mTxtAvgFuel = view.findViewById(R.id.txtTotalAvgFuel);
        mTxtAvgFuel.setUnitTextColor(colorManatee);
        mTxtAvgFuel.setUnitTextSize(12);
        mTxtAvgFuel.setUnitTextFont(medium);
        // The unit ends up empty again two lines down, so no "kmpl" shows until setDetails finds a
        // numeric fuel value.
        mTxtAvgFuel.setUnit("kmpl");
        mTxtAvgFuel.setValueMaxLength(4);
        mTxtAvgFuel.setUnit("");
        mTxtAvgFuel.setValue("-");
        mTxtAvgFuel.setValueTextColor(colorTaupe);
        mTxtAvgFuel.setValueTextSize(18);
        mTxtAvgFuel.setValueTextFont(medium);


        mTxtHarshBraking = view.findViewById(R.id.txtTotalHarshBrakes);
        mTxtHarshBraking.setValueTextFont(medium);
        mTxtHarshBraking.setValueTextSize(18);
        mTxtHarshBraking.setValueTextColor(colorTaupe);
        mTxtHarshBraking.setValueMaxLength(4);
        mTxtHarshBraking.setUnit("");
        mTxtHarshBraking.setValue("-");

        mTxtSeatBelt = view.findViewById(R.id.txtTotalSeatBeltUtilization);
        mTxtSeatBelt.setValueTextFont(medium);
        mTxtSeatBelt.setValueTextSize(18);
        mTxtSeatBelt.setValueTextColor(colorTaupe);
        mTxtSeatBelt.setUnit("");
        mTxtSeatBelt.setValue("-");

        mTxtHarshAccelerationCount = view.findViewById(R.id.txtTotalHarshAcceleration);
        mTxtHarshAccelerationCount.setValueTextFont(medium);
        mTxtHarshAccelerationCount.setValueTextSize(18);
        mTxtHarshAccelerationCount.setValueTextColor(colorTaupe);

        mTxtHarshAccelerationCount.setUnit("");
        mTxtHarshAccelerationCount.setValue("-");
        mTxtHarshAccelerationCount.setValueMaxLength(4);

        // Idle time is split across hour, minute and second widgets. Hour and minute start blank
        // and seconds shows "-", so a single dash is all that appears before data arrives.
        mTxtEngineIdleTimeHr = view.findViewById(R.id.txtEngineIdleTimeHr);
        mTxtEngineIdleTimeHr.setValueTextColor(colorTaupe);
        mTxtEngineIdleTimeHr.setValueTextSize(16);
        mTxtEngineIdleTimeHr.setValueTextFont(medium);

        mTxtEngineIdleTimeHr.setUnitTextColor(colorManatee);
        mTxtEngineIdleTimeHr.setUnitTextSize(16);
        mTxtEngineIdleTimeHr.setUnitTextFont(medium);

        mTxtEngineIdleTimeHr.setUnit("");
        mTxtEngineIdleTimeHr.setValue("");

        mTxtEngineIdleTimeMin = view.findViewById(R.id.txtEngineIdleTimeMin);
        mTxtEngineIdleTimeMin.setValueTextColor(colorTaupe);
        mTxtEngineIdleTimeMin.setValueTextSize(16);
        mTxtEngineIdleTimeMin.setValueTextFont(medium);

        mTxtEngineIdleTimeMin.setUnitTextColor(colorManatee);
        mTxtEngineIdleTimeMin.setUnitTextSize(16);
        mTxtEngineIdleTimeMin.setUnitTextFont(medium);

        mTxtEngineIdleTimeMin.setUnit("");
        mTxtEngineIdleTimeMin.setValue("");

        mTxtEngineIdleTimeSec = view.findViewById(R.id.txtEngineIdleTimeSec);
        mTxtEngineIdleTimeSec.setValueTextColor(colorTaupe);
        mTxtEngineIdleTimeSec.setValueTextSize(16);
        mTxtEngineIdleTimeSec.setValueTextFont(medium);
        mTxtEngineIdleTimeSec.setUnitTextColor(colorManatee);
        mTxtEngineIdleTimeSec.setUnitTextSize(16);
        mTxtEngineIdleTimeSec.setUnitTextFont(medium);

        mTxtEngineIdleTimeSec.setUnit("");
        mTxtEngineIdleTimeSec.setValue("-");

        // No-data text, colour and font are applied before Utils.getPastDriveGraph, whose returned
        // chart replaces the field and is the one setDetails later fills.
        mBarChart = view.findViewById(R.id.graphPastDrive);
        mBarChart.setNoDataText(mNoDataAvailable);
        mBarChart.setNoDataTextColor(mNoChartTextColor);
        mBarChart.setNoDataTextTypeface(FontFace.getFontFace(mContext).getFontRegular());
        mBarChart = Utils.getPastDriveGraph(mBarChart);

        mTxtCumulativeRatingMsg = view.findViewById(R.id.txtCumulativeRatingLabel);
        mTxtRatingComparisonMsg = view.findViewById(R.id.txtRatingComparisonLabel);

        // Loading starts only after every widget field is assigned, because setDetails writes to
        // all of them.
        loadPastDriveDetails();
    }

    private void loadPastDriveDetails() {
        // Work runs on an IO thread and results arrive on the main thread, where widgets may be
        // touched. Errors and completion are ignored, so on failure the widgets keep their
        // placeholders.
        mDisposable = PastDriveDetailsViewModel.getInstance()
                .getPastDrives()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<PastDriveModel>() {
                    @Override
                    public void onNext(PastDriveModel pastDriveModel) {
                        setDetails(pastDriveModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // Also tracked in the composite so both references cover the same subscription.
        mCompositeDisposable.add(mDisposable);
    }


    /**
     * New instance past drives fragments.
     *
     * @return the past drives fragments
     */
    public static PastDrivesFragments newInstance() {
        PastDrivesFragments fragment = new PastDrivesFragments();
        return fragment;
    }

    /**
     * A null model is ignored. The whole body sits in one try block, so an exception part way
     * leaves earlier widgets updated and later ones unchanged. For example, distance "12.5" gets
     * "km" when DriveNextUtils.isDigit accepts it, and a non-numeric fuel string is shown without
     * a unit.
     */
    private void setDetails(PastDriveModel pastDriveModel) {
        if (null == pastDriveModel) return;

        try {
            String harshAcceleration = pastDriveModel.getTotalHarshAcceleration();
            String tripDistance = pastDriveModel.getTotalDistance();
            String fuelEfficiency = pastDriveModel.getAvgFuel();
            String harshBraking = pastDriveModel.getTotalHarshBrakes();
            String seatBeltUtilization = pastDriveModel.getTotalSeatBeltUtilization();

            // Labels come first, so they update even if a later step throws.
            setLabels(pastDriveModel.getNoOfTrips());

            if (DriveNextUtils.isDigit(tripDistance)) {
                mTxtTripDistance.setUnit("km");
            } else {
                mTxtTripDistance.setUnit("");
            }
            mTxtTripDistance.setValue(tripDistance);

            if (DriveNextUtils.isDigit(fuelEfficiency)) {
                mTxtAvgFuel.setUnit("kmpl");
            } else {
                mTxtAvgFuel.setUnit("");
            }
            mTxtAvgFuel.setValue(fuelEfficiency);

            // Seat-belt use gets the percent sign in its value rather than as a unit: "80" becomes
            // "80%", while a non-numeric string is shown as is.
            String seatBeltValue = DriveNextUtils.isDigit(seatBeltUtilization) ? seatBeltUtilization + "%" : seatBeltUtilization;

            mTxtSeatBelt.setValue(seatBeltValue);
            mTxtHarshAccelerationCount.setValue(harshAcceleration);
            mTxtHarshBraking.setValue(harshBraking);

            setEngineIdleTime(pastDriveModel);
            // The chart is drawn from the overall rating total only; the other totals appear in
            // the widgets.
            Utils.loadPastDriveGraph(mBarChart, pastDriveModel.getTotalOverallRating());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Total idle time is parsed as float seconds and truncated: "3725.6" gives 3725.
     * DriveNextUtils then splits that into hour, minute and second strings. A null or non-numeric
     * total makes the parse throw, which is caught, so the idle-time widgets keep their previous
     * state.
     */
    private void setEngineIdleTime(PastDriveModel pastDriveModel) {
        if (null == pastDriveModel)
            return;

        try {
            String engineIdleTime = pastDriveModel.getTotalEngineIdleTime();
            long secs = (long) Float.parseFloat(engineIdleTime);

            String hr = DriveNextUtils.getHours(secs);
            String min = DriveNextUtils.getMinutes(secs);
            String sec = DriveNextUtils.getSeconds(secs);

            // INVISIBLE rather than GONE keeps the hour slot's space, so the minute and second
            // widgets do not shift. The ":" unit separates the parts.
            if (DriveNextUtils.isDigit(hr)) {
                mTxtEngineIdleTimeHr.setVisibility(View.VISIBLE);
                mTxtEngineIdleTimeHr.setUnit(":");
                mTxtEngineIdleTimeHr.setValue(hr);
            } else {
                mTxtEngineIdleTimeHr.setVisibility(View.INVISIBLE);
                mTxtEngineIdleTimeHr.setUnit("");
                mTxtEngineIdleTimeHr.setValue("-");
            }

            if (DriveNextUtils.isDigit(min)) {
                mTxtEngineIdleTimeMin.setVisibility(View.VISIBLE);
                mTxtEngineIdleTimeMin.setUnit(":");
                mTxtEngineIdleTimeMin.setValue(min);
            } else {
                mTxtEngineIdleTimeMin.setVisibility(View.INVISIBLE);
                mTxtEngineIdleTimeMin.setUnit("");
                mTxtEngineIdleTimeMin.setValue("");
            }


            // Seconds has no ":" unit and never changes visibility; a non-numeric part just clears
            // its text.
            if (DriveNextUtils.isDigit(sec)) {
                mTxtEngineIdleTimeSec.setValue(sec);
            } else {
                mTxtEngineIdleTimeSec.setUnit("");
                mTxtEngineIdleTimeSec.setValue("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a null or empty trip count both labels are cleared; otherwise the count is formatted
     * into each string resource.
     */
    private void setLabels(String noOfTrips) {
        String cumulativeMsg = "";
        String ratingMsg = "";
        if (!Utils.isEmpty(noOfTrips)) {
            cumulativeMsg = getString(R.string.msg_cummulative_of_past_drives, noOfTrips);
            ratingMsg = getString(R.string.msg_past_trip_drive_rating_comparison, noOfTrips);
        }
        mTxtRatingComparisonMsg.setText(ratingMsg);
        mTxtCumulativeRatingMsg.setText(cumulativeMsg);
    }

    /**
     * Resources are resolved here because initViews reads these fields; the no-data text colour
     * and colorManatee come from the same colour resource.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mNoDataAvailable = getString(R.string.no_data_available);
        mNoChartTextColor = ContextCompat.getColor(mContext, R.color.colorManatee);
        colorManatee = ContextCompat.getColor(mContext, R.color.colorManatee);
        colorTaupe = ContextCompat.getColor(mContext, R.color.colorTaupe);
        medium = FontFace.getFontFace(mContext).getFontMedium();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_past_drives, container, false);
        initViews(view);
        return view;
    }


    @Override
    public void onUpdateUI(List<FeatureDB> featureList) {
        // Only logs when the fragment is detached; attached updates are ignored too, since this
        // screen reads its data from the past-drive stream.
        if (!isAdded()) {
            LogUtil.d("TAG", "onUpdateUI: Fragment not added");
            return;
        }
    }

    @Override
    public void onTSRUIChange(TSRUIController ui) {

    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatus) {

    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {

    }

    @Override
    public void onW3WFeatureUpdate() {

    }

    @Override
    public void onUpdateRating(UpdateUIModel ratingUpdate) {

    }

    /**
     * Only the latest subscription is disposed. RxJava's delete removes it from the composite
     * without disposing it a second time.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mDisposable) {
            mDisposable.dispose();
            mCompositeDisposable.delete(mDisposable);
        }

    }
}
