/*
 * Shows a summary of past drives: totals for distance, average fuel, harsh braking and
 * acceleration, seat belt use and engine idle time, plus a bar chart of the overall rating.
 * onCreate inflates the layout, and initViews styles every widget with placeholder values before
 * calling loadPastDriveDetails. That method subscribes to the past-drives stream of
 * PastDriveDetailsViewModel on a new thread. Each model it delivers reaches setDetails on the main
 * thread, which fills the widgets, the two labels and the chart. The subscription is kept in
 * mDisposable and mCompositeDisposable and disposed in onDestroy.
 */
package com.misavex.connectnextappone.ui.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.PastDriveModel;
import com.misavex.connectnextappone.business.viewmodels.PastDriveDetailsViewModel;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.ui.activities.base.DriveNextBaseActivity;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.Utils;

public class PastDrivesActivity extends DriveNextBaseActivity {

    /**
     * Holds the past-drives subscription. It is created in initViews, so it exists before
     * loadPastDriveDetails adds to it.
     */
    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable;
    /**
     * The single subscription made by loadPastDriveDetails. It is null until then, which is why
     * onDestroy checks it.
     */
    private io.reactivex.disposables.Disposable mDisposable;
    private UnitWidget mTxtTripDistance;
    private UnitWidget mTxtAvgFuel;
    private UnitWidget mTxtHarshAccelerationCount;
    private UnitWidget mTxtHarshBraking;
    private BarChart mBarChart;
    private UnitWidget mTxtSeatBelt;
    private TextView mTxtRatingComparisonMsg;
    private TextView mTxtCumulativeRatingMsg;
    /**
     * Idle time is split over three widgets for hours, minutes and seconds, filled by
     * setEngineIdleTime. The first two carry a ':' unit as the separator.
     */
    private UnitWidget mTxtEngineIdleTimeHr;
    private UnitWidget mTxtEngineIdleTimeMin;
    private UnitWidget mTxtEngineIdleTimeSec;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_drives);
        initViews();
    }

    /**
     * Styles the widgets once and shows '-' in each until data arrives. Loading starts last, so
     * every field that setDetails touches is already assigned.
     */
    private void initViews() {
        mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setElevation(10);

        // The back arrow just closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        });

        String noDataAvailable = getString(R.string.no_data_available);
        int noDataTextColor = ContextCompat.getColor(getApplicationContext(), R.color.colorManatee);
        // Unit Text Color
        int unitTextColor = ContextCompat.getColor(getApplicationContext(), R.color.colorManatee);
        int valueTextColor = ContextCompat.getColor(getApplicationContext(), R.color.colorTaupe);
        // The medium face is used for both value and unit text on all widgets.
        Typeface unitTextFace = FontFace.getFontFace(getApplicationContext()).getFontMedium();


        mTxtTripDistance = findViewById(R.id.txtTotalDistance);
        mTxtTripDistance.setUnitTextColor(unitTextColor);
        mTxtTripDistance.setUnitTextSize(12.0F);
        mTxtTripDistance.setUnitTextFont(unitTextFace);
        mTxtTripDistance.setUnit("");
        mTxtTripDistance.setValueTextColor(valueTextColor);
        mTxtTripDistance.setValueTextSize(18.0F);
        mTxtTripDistance.setValueTextFont(unitTextFace);
        // Length caps passed to the widgets: 6 characters for distance, 4 for fuel, braking and
        // acceleration.
        mTxtTripDistance.setValueMaxLength(6);
        mTxtTripDistance.setUnit("");
        mTxtTripDistance.setValue("-");

        mTxtAvgFuel = findViewById(R.id.txtTotalAvgFuel);
        mTxtAvgFuel.setUnitTextColor(unitTextColor);
        mTxtAvgFuel.setUnitTextSize(12.0F);
        mTxtAvgFuel.setUnitTextFont(unitTextFace);
        mTxtAvgFuel.setUnit("kmpl");
        mTxtAvgFuel.setValueMaxLength(4);
        mTxtAvgFuel.setUnit("");
        mTxtAvgFuel.setValue("-");
        mTxtAvgFuel.setValueTextColor(valueTextColor);
        mTxtAvgFuel.setValueTextSize(18.0F);
        mTxtAvgFuel.setValueTextFont(unitTextFace);

        mTxtHarshBraking = findViewById(R.id.txtTotalHarshBrakes);
        mTxtHarshBraking.setValueTextFont(unitTextFace);
        mTxtHarshBraking.setValueTextSize(18.0F);
        mTxtHarshBraking.setValueTextColor(valueTextColor);
        mTxtHarshBraking.setValueMaxLength(4);
        mTxtHarshBraking.setUnit("");
        mTxtHarshBraking.setValue("-");

        mTxtSeatBelt = findViewById(R.id.txtTotalSeatBeltUtilization);
        mTxtSeatBelt.setValueTextFont(unitTextFace);
        mTxtSeatBelt.setValueTextSize(18.0F);
        mTxtSeatBelt.setValueTextColor(valueTextColor);
        mTxtSeatBelt.setUnit("");
        mTxtSeatBelt.setValue("-");

        mTxtHarshAccelerationCount = findViewById(R.id.txtTotalHarshAcceleration);
        mTxtHarshAccelerationCount.setValueTextFont(unitTextFace);
        mTxtHarshAccelerationCount.setValueTextSize(18.0F);
        mTxtHarshAccelerationCount.setValueTextColor(valueTextColor);
        mTxtHarshAccelerationCount.setUnit("");
        mTxtHarshAccelerationCount.setValue("-");
        mTxtHarshAccelerationCount.setValueMaxLength(4);

        mTxtEngineIdleTimeHr = findViewById(R.id.txtEngineIdleTimeHr);
        mTxtEngineIdleTimeHr.setValueTextColor(valueTextColor);
        // Idle time parts use size 16 for both value and unit text, against 18 for the other
        // values, so the ':' separators match the digits.
        mTxtEngineIdleTimeHr.setValueTextSize(16);
        mTxtEngineIdleTimeHr.setValueTextFont(unitTextFace);
        mTxtEngineIdleTimeHr.setUnitTextColor(unitTextColor);
        mTxtEngineIdleTimeHr.setUnitTextSize(16);
        mTxtEngineIdleTimeHr.setUnitTextFont(unitTextFace);
        mTxtEngineIdleTimeHr.setUnit("");
        // Hours and minutes start empty and seconds shows '-', so before data arrives the idle
        // time reads as a single dash.
        mTxtEngineIdleTimeHr.setValue("");

        mTxtEngineIdleTimeMin = findViewById(R.id.txtEngineIdleTimeMin);
        mTxtEngineIdleTimeMin.setValueTextColor(valueTextColor);
        mTxtEngineIdleTimeMin.setValueTextSize(16);
        mTxtEngineIdleTimeMin.setValueTextFont(unitTextFace);
        mTxtEngineIdleTimeMin.setUnitTextColor(unitTextColor);
        mTxtEngineIdleTimeMin.setUnitTextSize(16);
        mTxtEngineIdleTimeMin.setUnitTextFont(unitTextFace);
        mTxtEngineIdleTimeMin.setUnit("");
        mTxtEngineIdleTimeMin.setValue("");

        mTxtEngineIdleTimeSec = findViewById(R.id.txtEngineIdleTimeSec);
        mTxtEngineIdleTimeSec.setValueTextColor(valueTextColor);
        mTxtEngineIdleTimeSec.setValueTextSize(16);
        mTxtEngineIdleTimeSec.setValueTextFont(unitTextFace);
        mTxtEngineIdleTimeSec.setUnitTextColor(unitTextColor);
        mTxtEngineIdleTimeSec.setUnitTextSize(16);
        mTxtEngineIdleTimeSec.setUnitTextFont(unitTextFace);
        mTxtEngineIdleTimeSec.setUnit("");
        mTxtEngineIdleTimeSec.setValue("-");

        mBarChart = findViewById(R.id.graphPastDrive);
        // No-data text is set before the chart is handed to Utils.getPastDriveGraph. The returned
        // chart replaces the field and is the one that loadPastDriveGraph later fills.
        mBarChart.setNoDataText(noDataAvailable);
        mBarChart.setNoDataTextColor(noDataTextColor);
        mBarChart.setNoDataTextTypeface(FontFace.getFontFace(getApplicationContext()).getFontRegular());
        mBarChart = Utils.getPastDriveGraph(mBarChart);

        mTxtCumulativeRatingMsg = findViewById(R.id.txtCumulativeRatingLabel);
        mTxtRatingComparisonMsg = findViewById(R.id.txtRatingComparisonLabel);
        loadPastDriveDetails();
    }

    private void loadPastDriveDetails() {
        // Work runs on a fresh thread and results come back on the main thread, since setDetails
        // touches views. Each emitted model refreshes the whole screen. Errors and completion are
        // ignored, so a failure leaves the '-' placeholders.
        mDisposable = PastDriveDetailsViewModel
                .getInstance()
                .getPastDrives()
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<PastDriveModel>() {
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
        // Tracked in both fields; onDestroy disposes mDisposable directly.
        mCompositeDisposable.add(mDisposable);

    }

    /**
     * A null model changes nothing. Units are attached only when DriveNextUtils.isDigit accepts
     * the value, so non-numeric text such as '-' shows without 'km' or 'kmpl'. Any exception stops
     * the remaining steps for this model but is caught and printed, so the screen stays up.
     */
    private void setDetails( PastDriveModel pastDriveModel ) {
        if (pastDriveModel != null) {
            try {
                String harshAccelerationCount = pastDriveModel.getTotalHarshAcceleration();
                String distance = pastDriveModel.getTotalDistance();
                String averageFuelPerTripVal = pastDriveModel.getAvgFuel();
                String harshBraking = pastDriveModel.getTotalHarshBrakes();
                String seatBeltUtilization = pastDriveModel.getTotalSeatBeltUtilization();

                // Labels are set first, so they update even if a later step throws.
                setLabels(pastDriveModel.getNoOfTrips());

                if (DriveNextUtils.isDigit(distance)) mTxtTripDistance.setUnit("km");
                else mTxtTripDistance.setUnit("");
                mTxtTripDistance.setValue(distance);

                if (DriveNextUtils.isDigit(averageFuelPerTripVal)) mTxtAvgFuel.setUnit("kmpl");
                else mTxtAvgFuel.setUnit("");
                mTxtAvgFuel.setValue(averageFuelPerTripVal);

                // Example: '85' becomes '85%'; a non-numeric value is shown as it is.
                if (DriveNextUtils.isDigit(seatBeltUtilization))
                    seatBeltUtilization += "%";
                mTxtSeatBelt.setValue(seatBeltUtilization);

                mTxtHarshAccelerationCount.setValue(harshAccelerationCount);
                mTxtHarshBraking.setValue(harshBraking);

                // Idle time has its own try block, so a bad idle value does not stop the chart
                // below from loading.
                setEngineIdleTime(pastDriveModel);
                // The chart is drawn from the overall rating only.
                Utils.loadPastDriveGraph(mBarChart, pastDriveModel.getTotalOverallRating());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the idle time as a float and truncates it to whole units, e.g. '125.7' gives 125,
     * then asks DriveNextUtils for the hour, minute and second strings. A null or non-numeric
     * value throws inside the try, is printed, and leaves the widgets as they were.
     */
    private void setEngineIdleTime( PastDriveModel pastDriveModel ) {
        if (pastDriveModel != null) {
            try {
                long time = (long) Float.parseFloat(pastDriveModel.getTotalEngineIdleTime());
                String hrs = DriveNextUtils.getHours(time);
                String mins = DriveNextUtils.getMinutes(time);
                String secs = DriveNextUtils.getSeconds(time);

                if (DriveNextUtils.isDigit(hrs)) {
                    mTxtEngineIdleTimeHr.setVisibility(View.VISIBLE);
                    mTxtEngineIdleTimeHr.setUnit(":");
                    mTxtEngineIdleTimeHr.setValue(hrs);
                } else {
                    // INVISIBLE rather than GONE keeps the widget's space, so the remaining parts
                    // do not shift.
                    mTxtEngineIdleTimeHr.setVisibility(View.INVISIBLE);
                    mTxtEngineIdleTimeHr.setUnit("");
                    mTxtEngineIdleTimeHr.setValue("-");
                }

                if (DriveNextUtils.isDigit(mins)) {
                    mTxtEngineIdleTimeMin.setVisibility(View.VISIBLE);
                    mTxtEngineIdleTimeMin.setUnit(":");
                    mTxtEngineIdleTimeMin.setValue(mins);
                } else {
                    mTxtEngineIdleTimeMin.setVisibility(View.INVISIBLE);
                    mTxtEngineIdleTimeMin.setUnit("");
                    mTxtEngineIdleTimeMin.setValue("");
                }

                // Seconds have no unit because they are the last part. When the value is not a
                // number, the widget is cleared rather than hidden.
                if (DriveNextUtils.isDigit(secs)) mTxtEngineIdleTimeSec.setValue(secs);
                else {
                    mTxtEngineIdleTimeSec.setUnit("");
                    mTxtEngineIdleTimeSec.setValue("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both messages take the trip count as their format argument. When Utils.isEmpty reports it
     * empty, both labels are set to empty text rather than left with old values.
     */
    private void setLabels( String noOfTrips ) {
        String infoMsg = "";
        String ratingMsg = "";

        if (!Utils.isEmpty(noOfTrips)) {
            ratingMsg = getString(R.string.msg_past_trip_drive_rating_comparison, noOfTrips);
            infoMsg = getString(R.string.msg_cummulative_of_past_drives, noOfTrips);
        }

        mTxtRatingComparisonMsg.setText(ratingMsg);
        mTxtCumulativeRatingMsg.setText(infoMsg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops further onNext calls, so setDetails is not called after destruction.
        // delete then drops the subscription from the composite without disposing it again.
        if (mDisposable != null) {
            mDisposable.dispose();
            mCompositeDisposable.delete(mDisposable);
        }
    }

    /**
     * Hooks inherited from the base activity; this screen needs neither.
     */
    @Override
    public void updateUI() {

    }

    @Override
    public void onPermissionGrant() {

    }
}
