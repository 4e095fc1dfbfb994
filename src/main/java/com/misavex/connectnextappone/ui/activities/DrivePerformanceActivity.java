/*
 * Shows driving performance for the current trip: average speed and fuel values, line charts of
 * fuel and speed samples, and a stacked bar chart of braking counts. onCreate binds and styles
 * every view in initViews, which ends by calling setRating; each later updateUI call runs
 * setRating again. Every setRating call re-reads the trip's UpdateUIModel from TripDataHandler's
 * map, then fills the headline values in setCurrentTripView and the charts in setGraphsView. The
 * mLast fields hold the data last drawn, so a refresh redraws a chart only when its data changed.
 * Each chart builder builds its data set and styling once, then on later calls only swaps new
 * values into that data set.
 */
package com.misavex.connectnextappone.ui.activities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.TripDataHandler;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.models.BrakingType;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.ui.activities.base.DriveNextBaseActivity;
import com.misavex.connectnextappone.utils.ColorUtils;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class DrivePerformanceActivity extends DriveNextBaseActivity implements View.OnClickListener {

    private String                                  TAG                          = DrivePerformanceActivity.class.getCanonicalName();
    /**
     * Key used to look up the model in TripDataHandler's map; it is only ever TripId.Current in
     * this class, so the screen always follows the current trip.
     */
    private TripId                                  mCurrentTrip                 = TripId.Current;
    /**
     * Latest model for mCurrentTrip. It stays null when the map has no entry, and both
     * view-filling methods then skip their work or show placeholders.
     */
    private UpdateUIModel                           mUpdateUIModel;
    private LineChart                               mGraphFuel;
    private LineChart                               mGraphSpeed;
    private BarChart                                mBarChart;
    private UnitWidget                              mTxtTotalBrake;
    private TextView                                mAvgSpeedLabel;
    private TextView                                mAvgFuelLabel;
    private TextView                                mBrakeLabel;
    private TextView                                mTxtLabelAvgFuel;
    private TextView                                mTxtLabelAvgSpeed;
    private TextView                                mTxtLabelBraking;
    private LinearLayout                            mBrakeDescriptionLayout;
    /**
     * Braking data last charted; setGraphsView compares only its total count with the new model's
     * total to decide whether to reload the bar chart.
     */
    private BrakingType                             mLastBrakingType;
    /**
     * Fuel samples last charted, compared element by element with Arrays.equals before any redraw.
     */
    private double[]                                mLastAvgFuel;
    /**
     * Speed samples last charted, compared the same way as mLastAvgFuel.
     */
    private double[]                                mLastAvgSpeed;
    private int                                     mColorTaupe;
    private int                                     mColorGamboge;
    private String                                  mLabelRefuel;
    private String                                  mLabelLastHundred;
    private GradientDrawable                        mGraphDrawable;
    private String                                  mLabelLastSixtyMin;
    private int                                     mNoChartTextColor;
    private String                                  mNoDataAvailable;
    private UnitWidget                              mTxtCurrentAvgSpeed;
    private UnitWidget                              mTxtCurrentAvgFuel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, because its findViewById calls depend on
        // it and initViews ends by filling those views through setRating.
        this.setContentView(R.layout.activity_drive_performance);
        this.initObject();
        this.initViews();
    }

    private void initObject() {
        // getTripDataHandlerMap can return null, hence the guard; get can still return null when
        // the map has no entry for the current trip.
        if (TripDataHandler.getTripDataHandlerMap() != null) {
            this.mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(this.mCurrentTrip);
        }

        // Builds a top-to-bottom gradient into mGraphDrawable; the two line-chart builders create
        // their own gradient with the same three stops rather than reading this field.
        int[] colors = new int[]{ColorUtils.getTransparentColor(50), ColorUtils.getTransparentColor(15), ColorUtils.getTransparentColor(15)};
        this.mGraphDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }

    @Override
    public void updateUI() {
        this.setRating();
    }

    @Override
    public void onPermissionGrant() {

    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        // The back arrow simply finishes this activity.
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setElevation(10);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Labels and colours are resolved once here and reused on every refresh by setGraphsView
        // and the chart builders.
        this.mLabelLastHundred = getString(R.string.label_last_hundred_kms);
        this.mLabelLastSixtyMin = getString(R.string.label_last_sixty_min);
        this.mNoDataAvailable = getString(R.string.no_data_available);
        // Colour of the "no data" text each chart shows until its first setData call.
        this.mNoChartTextColor = ContextCompat.getColor(this.getApplicationContext(), R.color.colorManatee);

        int unitTextColor = ContextCompat.getColor(this.getApplicationContext(), R.color.colorBattlerShipGray);
        int valueTextColor = ContextCompat.getColor(this.getApplicationContext(), R.color.colorOuterSpace);
        this.mColorTaupe = ContextCompat.getColor(this.getApplicationContext(), R.color.colorTaupe);
        this.mColorGamboge = ContextCompat.getColor(this.getApplicationContext(), R.color.colorGamboge);
        this.mLabelRefuel = getString(R.string.label_refuel);

        Typeface fontSemiBold = FontFace.getFontFace(this.getApplicationContext()).getFontSemiBold();
        this.mTxtCurrentAvgFuel = this.findViewById(R.id.txtCurrentAvgFuel);
        this.mTxtCurrentAvgFuel.setUnitTextColor(unitTextColor);
        this.mTxtCurrentAvgFuel.setUnitTextSize(13);
        this.mTxtCurrentAvgFuel.setUnitTextFont(fontSemiBold);
        this.mTxtCurrentAvgFuel.setValueMaxLength(4);
        this.mTxtCurrentAvgFuel.setValueTextColor(valueTextColor);
        this.mTxtCurrentAvgFuel.setValueTextSize(18);
        this.mTxtCurrentAvgFuel.setValueTextFont(fontSemiBold);
        // The fuel widget starts with no unit and a dash; setCurrentTripView adds kmpl only once
        // the model supplies a numeric value.
        this.mTxtCurrentAvgFuel.setUnit("");
        this.mTxtCurrentAvgFuel.setValue("-");

        // current average speed
        this.mTxtCurrentAvgSpeed = this.findViewById(R.id.txtCurrentAvgSpeed);
        this.mTxtCurrentAvgSpeed.setUnitTextColor(unitTextColor);
        this.mTxtCurrentAvgSpeed.setUnitTextSize(13);
        this.mTxtCurrentAvgSpeed.setUnitTextFont(fontSemiBold);
        // This unit is overwritten by the empty setUnit call a few lines below, so the speed
        // widget also starts unit-less until setCurrentTripView sees a numeric speed.
        this.mTxtCurrentAvgSpeed.setUnit("kmph");
        this.mTxtCurrentAvgSpeed.setValueMaxLength(6);
        this.mTxtCurrentAvgSpeed.setValueTextColor(valueTextColor);
        this.mTxtCurrentAvgSpeed.setValueTextSize(18);
        this.mTxtCurrentAvgSpeed.setValueTextFont(fontSemiBold);
        this.mTxtCurrentAvgSpeed.setUnit("");
        this.mTxtCurrentAvgSpeed.setValue("-");

        // fuel graph
        this.mGraphFuel = this.findViewById(R.id.graphFuelEfficiency);
        this.mGraphFuel.setOnClickListener(this);
        // The message shows until setGraphFuel first calls setData on this chart.
        this.mGraphFuel.setNoDataText(this.mNoDataAvailable);
        this.mGraphFuel.setNoDataTextColor(this.mNoChartTextColor);
        this.mGraphFuel.setNoDataTextTypeface(FontFace.getFontFace(this.getApplicationContext()).getFontRegular());

        // speed graph
        this.mGraphSpeed = this.findViewById(R.id.graphAvgSpeed);
        this.mGraphSpeed.setOnClickListener(this);
        this.mGraphSpeed.setNoDataText(this.mNoDataAvailable);
        this.mGraphSpeed.setNoDataTextColor(this.mNoChartTextColor);
        this.mGraphSpeed.setNoDataTextTypeface(FontFace.getFontFace(this.getApplicationContext()).getFontRegular());


        // bar chart
        this.mBarChart = this.findViewById(R.id.graphBreakHistory);
        this.mBarChart.setOnClickListener(this);
        this.mBarChart.setNoDataText(this.mNoDataAvailable);
        this.mBarChart.setNoDataTextColor(this.mNoChartTextColor);
        this.mBarChart.setNoDataTextTypeface(FontFace.getFontFace(this.getApplicationContext()).getFontRegular());

        // total number of brakes
        this.mTxtTotalBrake = this.findViewById(R.id.txtBrakingHome);
        this.mTxtTotalBrake.setValueTextColor(valueTextColor);
        this.mTxtTotalBrake.setValueTextSize(18);
        this.mTxtTotalBrake.setValueTextFont(fontSemiBold);
        this.mTxtTotalBrake.setUnit("");
        this.mTxtTotalBrake.setValueMaxLength(3);

        this.mTxtLabelAvgFuel = this.findViewById(R.id.txtFuelTime);
        // Dash placeholders stay until setGraphsView finds data, and it writes them back when data
        // later disappears.
        this.mTxtLabelAvgFuel.setText("-");
        this.mTxtLabelAvgSpeed = this.findViewById(R.id.txtAvgSpeedTime);
        this.mTxtLabelAvgSpeed.setText("-");
        this.mTxtLabelBraking = this.findViewById(R.id.txtBrakingMsg);
        this.mTxtLabelBraking.setText("-");

        this.mAvgSpeedLabel = this.findViewById(R.id.txtGraphAvgSpeed);
        this.mAvgFuelLabel = this.findViewById(R.id.txtGraphFuelEfficiency);
        // Header shown above the bar chart; it and the brake description layout are hidden
        // whenever there are no brakes to show.
        this.mBrakeLabel = this.findViewById(R.id.txtXasixLabel);
        this.mBrakeDescriptionLayout = this.findViewById(R.id.layoutBrakeDescription);

        // First fill of the screen. Every view field above must already be assigned, because
        // setGraphsView touches them all.
        this.setRating();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Looks the model up again on every call, so an entry replaced in the map after onCreate is
     * picked up. If the map is null the lookup is skipped and the previous model is kept.
     */
    private void setRating() {

        if (TripDataHandler.getTripDataHandlerMap() != null) {
            this.mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(this.mCurrentTrip);
        }

        // Headline values go first, then charts. Each method catches its own exceptions, so a
        // failure in one does not stop the other.
        this.setCurrentTripView();
        this.setGraphsView();
    }

    /**
     * Builds one stacked bar per bucket of the braking arrays, each split into normal, moderate,
     * heavy and panic counts in that order, the order in which Utils.getBarColors colours the
     * stack. The normal-brake array sets the bar count, so the other three arrays must be at least
     * as long or indexing throws.
     */
    private void loadBrakeHistory(BrakingType brakingType) {

        ArrayList<BarEntry> barEntries = new ArrayList<>();

        for (int i = 0; i < brakingType.getNormalBrakes().length; i++) {
            float norBrake = (float) brakingType.getNormalBrakes()[i];
            float modBrake = (float) brakingType.getModerateBrakes()[i];
            float heavyBrake = (float) brakingType.getHeavyBrakes()[i];
            float panicBrake = (float) brakingType.getPanicBrakes()[i];

            // Bars sit at x = 5, 10, 15 and so on. Index 0 maps to 5 and index 19 to 100, so
            // twenty buckets fill the fixed 0 to 100 x axis exactly; more buckets land past 100.
            barEntries.add(new BarEntry((i + 1) * 5, new float[]{norBrake, modBrake, heavyBrake, panicBrake}));
        }

        // Once the chart holds entries, only the first data set's values are replaced and both the
        // data and the chart are notified, keeping the styling from the first build. A missing or
        // empty data set takes the build path instead.
        if (this.mBarChart.getData() != null && this.mBarChart.getData().getEntryCount() > 0) {
            BarDataSet set = (BarDataSet) this.mBarChart.getData().getDataSetByIndex(0);
            set.setValues(barEntries);
            this.mBarChart.getData().notifyDataChanged();
            this.mBarChart.notifyDataSetChanged();
        } else {

            // The label is empty because the legend is disabled below.
            BarDataSet barDataSet = new BarDataSet(barEntries, "");
            barDataSet.setDrawValues(false);

            barDataSet.setColors(Utils.getBarColors());

            this.mBarChart.getAxisRight().setEnabled(true);
            this.mBarChart.getAxisRight().setDrawGridLines(false);
            this.mBarChart.getAxisRight().setDrawAxisLine(false);

            this.mBarChart.getAxisLeft().setEnabled(false);
            this.mBarChart.getAxisLeft().setDrawGridLines(false);
            this.mBarChart.getAxisLeft().setDrawAxisLine(true);
            // The data set plots against the left axis by default, so this zero minimum still
            // anchors the bar bottoms even though the axis itself is hidden.
            this.mBarChart.getAxisLeft().setAxisMinimum(0);

            this.mBarChart.getXAxis().setDrawGridLines(true);
            this.mBarChart.getXAxis().setAxisMinimum(0);
            this.mBarChart.getXAxis().setAxisMaximum(100);
            this.mBarChart.getXAxis().setDrawAxisLine(false);
            this.mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

            this.mBarChart.getLegend().setEnabled(false);                   // Hide the legend
            this.mBarChart.setVisibleXRangeMaximum(100);
            this.mBarChart.setMinOffset(0f);
            this.mBarChart.setMarker(null);

            barDataSet.setHighlightEnabled(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);

            BarData data = new BarData(dataSets);
            // Bar width is in x units: 2 of the 5-unit spacing, leaving a gap of 3 between
            // neighbouring bars.
            data.setBarWidth(2);
            this.mBarChart.setDrawValueAboveBar(false);

            this.mBarChart.getDescription().setEnabled(false);

            this.mBarChart.setData(data);
            this.mBarChart.setVisibleXRangeMaximum(100);
        }
        // The styling from here on runs on both paths, so it is reapplied on every reload.
        this.mBarChart.getAxisLeft().setGridColor(Color.WHITE);
        this.mBarChart.getAxisRight().setGridColor(Color.WHITE);

        this.mBarChart.setDrawBorders(false);
        this.mBarChart.setDrawBarShadow(false);
        this.mBarChart.setMarker(null);
        this.mBarChart.setFitBars(true);

        // getData is non-null here on both paths: the update path required it, and the build path
        // has just called setData.
        this.mBarChart.getData().setDrawValues(false);

        this.mBarChart.getAxisLeft().setAxisLineColor(Color.parseColor("#d5d5d8"));
        this.mBarChart.getXAxis().setGridColor(Color.parseColor("#d5d5d8"));
        this.mBarChart.getXAxis().setTextColor(ContextCompat.getColor(this.getApplicationContext(),R.color.colorManatee));

        // The 3-second vertical animation replays each time new braking data is loaded.
        this.mBarChart.animateY(3000);

        this.mBarChart.invalidate();
    }

    /**
     * Shows the model's strings as given and attaches a unit only when DriveNextUtils.isDigit
     * accepts the string. Text that the model returns in place of a number therefore appears
     * without a unit.
     */
    private void setCurrentTripView() {
        // Exceptions are printed and swallowed. Any view already updated before the failure keeps
        // its new content.
        try {
            if (this.mUpdateUIModel != null) {
                // average speed and fuel
                String avgSpeed = this.mUpdateUIModel.getAvgSpeed();
                String avgFuel = this.mUpdateUIModel.getAvgFuel();

                this.mTxtCurrentAvgSpeed.setValue(avgSpeed);
                this.mTxtCurrentAvgFuel.setValue(avgFuel);

                if (DriveNextUtils.isDigit(avgFuel)) {
                    this.mTxtCurrentAvgFuel.setUnit("kmpl");
                } else {
                    this.mTxtCurrentAvgFuel.setUnit("");
                }

                if (DriveNextUtils.isDigit(avgSpeed)) {
                    this.mTxtCurrentAvgSpeed.setUnit("kmph");
                } else {
                    this.mTxtCurrentAvgSpeed.setUnit("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plots one point per sample, with the array index as x and the value as y, and tracks the
     * largest value to size the y axis. Because max starts at 0, input with no positive values
     * still gives a 0 to 10 axis.
     */
    private void setGraphFuel(double[] avgFuel) {

        ArrayList<Entry> values = new ArrayList<>();
        int index = 0;
        float max = 0;

        for (double fuel : avgFuel) {
            float f = (float) fuel;
            // For example, samples 12.0, 18.5 and 15.2 leave max at 18.5, giving a left axis from
            // 0 to 28.5 on first build.
            if (max < f) {
                max = f;
            }
            values.add(new Entry(index, f));
            index++;
        }

        // The update path swaps the values into the existing data set and redraws. Axis limits are
        // not recomputed here, so the left-axis maximum stays at the value set on first build.
        if (this.mGraphFuel.getData() != null && this.mGraphFuel.getData().getEntryCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) this.mGraphFuel.getData().getDataSetByIndex(0);
            lineDataSet.setValues(values);
            this.mGraphFuel.getData().notifyDataChanged();
            this.mGraphFuel.getData().setDrawValues(false);
            this.mGraphFuel.notifyDataSetChanged();
            this.mGraphFuel.invalidate();
        } else {
            LineDataSet lineDataSet = new LineDataSet(values, "");
            lineDataSet.setDrawValues(false);

            GradientDrawable fillDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{ColorUtils.getTransparentColor(50), ColorUtils.getTransparentColor(15), ColorUtils.getTransparentColor(15)});
            lineDataSet.setFillDrawable(fillDrawable);
            lineDataSet.setColor(ColorUtils.getLaunchColor());

            // Cubic Bezier mode smooths the line between samples. Circles and fill are switched
            // off below, so only the line itself is drawn.
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setLineWidth(1f);
            lineDataSet.setFillAlpha(100);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawFilled(false);
            lineDataSet.setFormSize(0f);
            lineDataSet.setDrawCubic(true);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet);

            LineData data = new LineData(dataSets);

            this.mGraphFuel.setDrawGridBackground(false);
            this.mGraphFuel.getDescription().setEnabled(false);

            this.mGraphFuel.getAxisRight().setEnabled(true);
            this.mGraphFuel.getAxisRight().setDrawGridLines(false);
            this.mGraphFuel.getAxisRight().setDrawAxisLine(false);

            this.mGraphFuel.getAxisLeft().setEnabled(true);
            this.mGraphFuel.getAxisLeft().setDrawGridLines(true);
            this.mGraphFuel.getAxisLeft().setDrawAxisLine(true);
            this.mGraphFuel.getAxisLeft().setAxisMinimum(0);
            // Ten units of headroom above the tallest sample on first build.
            this.mGraphFuel.getAxisLeft().setAxisMaximum(max + 10);

            this.mGraphFuel.getXAxis().setDrawGridLines(true);
            this.mGraphFuel.getXAxis().setAxisMinimum(0);
            // The x axis is fixed to 0 to 60, matching the sixty-minute label. Sample n lands at x
            // = n, so a 60-sample array spans 0 to 59.
            this.mGraphFuel.getXAxis().setAxisMaximum(60);
            this.mGraphFuel.getXAxis().setDrawAxisLine(false);
            this.mGraphFuel.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

            this.mGraphFuel.getLegend().setEnabled(false);
            this.mGraphFuel.setVisibleXRangeMaximum(60);
            this.mGraphFuel.getAxisLeft().setGridColor(Color.WHITE);
            this.mGraphFuel.getAxisRight().setGridColor(Color.WHITE);

            this.mGraphFuel.getAxisLeft().setAxisLineColor(Color.parseColor("#d5d5d8"));
            this.mGraphFuel.getXAxis().setGridColor(Color.parseColor("#d5d5d8"));

            this.mGraphFuel.getXAxis().setTextColor(ContextCompat.getColor(this.getApplicationContext(),R.color.colorManatee));
            this.mGraphFuel.getAxisLeft().setTextColor(ContextCompat.getColor(this.getApplicationContext(),R.color.colorManatee));

            this.mGraphFuel.setMinOffset(0f);
            this.mGraphFuel.setMarker(null);

            // Set before setData, so the 3-second animation plays only on first build; the update
            // path never calls it.
            this.mGraphFuel.animateX(3000);

            this.mGraphFuel.setData(data);
            this.mGraphFuel.getData().setDrawValues(false);
        }
    }

    /**
     * Same construction as setGraphFuel, applied to the speed chart: index-based x values, a y
     * axis of 0 to max plus 10 set only on first build, and a fixed 0 to 60 x axis.
     */
    private void setGraphSpeed(double[] avgSpeed) {

        ArrayList<Entry> values = new ArrayList<>();
        int index = 0;
        float max = 0;

        for (double speed : avgSpeed) {
            float f = (float) speed;
            if (max < f) {
                max = f;
            }
            values.add(new Entry(index, f));
            index++;
        }

        if (this.mGraphSpeed.getData() != null && this.mGraphSpeed.getData().getEntryCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) this.mGraphSpeed.getData().getDataSetByIndex(0);
            lineDataSet.setValues(values);
            this.mGraphSpeed.getData().notifyDataChanged();
            this.mGraphSpeed.getData().setDrawValues(false);
            this.mGraphSpeed.notifyDataSetChanged();
            this.mGraphSpeed.invalidate();
        } else {
            LineDataSet lineDataSet = new LineDataSet(values, "");
            lineDataSet.setDrawValues(false);

            GradientDrawable fillDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{ColorUtils.getTransparentColor(50), ColorUtils.getTransparentColor(15), ColorUtils.getTransparentColor(15)});

            lineDataSet.setFillDrawable(fillDrawable);
            lineDataSet.setColor(ColorUtils.getLaunchColor());

            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setLineWidth(1f);
            lineDataSet.setFillAlpha(100);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawFilled(false);
            lineDataSet.setFormSize(0f);
            lineDataSet.setDrawCubic(true);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet);

            LineData data = new LineData(dataSets);
            this.mGraphSpeed.setDrawGridBackground(false);

            this.mGraphSpeed.getDescription().setEnabled(false);

            this.mGraphSpeed.getAxisRight().setEnabled(true);
            this.mGraphSpeed.getAxisRight().setDrawGridLines(false);
            this.mGraphSpeed.getAxisRight().setDrawAxisLine(false);

            this.mGraphSpeed.getAxisLeft().setEnabled(true);
            this.mGraphSpeed.getAxisLeft().setDrawGridLines(true);
            this.mGraphSpeed.getAxisLeft().setDrawAxisLine(true);
            this.mGraphSpeed.getAxisLeft().setAxisMinimum(0);
            // For example, a peak sample of 72 gives a left axis from 0 to 82.
            this.mGraphSpeed.getAxisLeft().setAxisMaximum(max + 10);


            this.mGraphSpeed.getXAxis().setDrawGridLines(true);
            this.mGraphSpeed.getXAxis().setAxisMinimum(0);
            this.mGraphSpeed.getXAxis().setAxisMaximum(60);
            this.mGraphSpeed.getXAxis().setDrawAxisLine(false);
            this.mGraphSpeed.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

            this.mGraphSpeed.getLegend().setEnabled(false);
            this.mGraphSpeed.setVisibleXRangeMaximum(60);

            this.mGraphSpeed.getAxisLeft().setGridColor(Color.WHITE);
            this.mGraphSpeed.getAxisLeft().setTextColor(ContextCompat.getColor(this.getApplicationContext(),R.color.colorManatee));
            this.mGraphSpeed.getAxisRight().setGridColor(Color.WHITE);

            this.mGraphSpeed.getAxisLeft().setAxisLineColor(Color.parseColor("#d5d5d8"));
            this.mGraphSpeed.getXAxis().setGridColor(Color.parseColor("#d5d5d8"));

            this.mGraphSpeed.getXAxis().setTextColor(ContextCompat.getColor(this.getApplicationContext(),R.color.colorManatee));

            this.mGraphSpeed.setMinOffset(0f);
            this.mGraphSpeed.setMarker(null);

            this.mGraphSpeed.animateX(3000);

            this.mGraphSpeed.setData(data);
            this.mGraphSpeed.getData().setDrawValues(false);
        }
    }

    /**
     * Fills three independent sections (braking, fuel and speed). Each shows its header and chart
     * when there is data, and a dash with a hidden header otherwise. A chart is reloaded only when
     * its data differs from what the matching mLast field holds.
     */
    private void setGraphsView() {
        try {
            if (this.mUpdateUIModel != null) {

                BrakingType brakingType = this.mUpdateUIModel.getBrakingType();
                if (brakingType != null) {
                    // A positive total shows the header and description layout. The chart loads on
                    // the first data seen, or later when the total differs.
                    if (brakingType.getTotalBrakes() > 0) {
                        this.mBrakeLabel.setVisibility(View.VISIBLE);
                        this.mBrakeDescriptionLayout.setVisibility(View.VISIBLE);
                        if (this.mLastBrakingType == null) {
                            this.mLastBrakingType = brakingType;
                            this.mTxtLabelBraking.setText(this.mLabelLastHundred);
                            this.mTxtTotalBrake.setValue(String.valueOf(brakingType.getTotalBrakes()));
                            this.loadBrakeHistory(brakingType);

                        } else {
                            // Only totals are compared. New bucket counts with an unchanged total
                            // leave both the chart and mLastBrakingType as they were.
                            if (this.mLastBrakingType.getTotalBrakes() != brakingType.getTotalBrakes()) {
                                this.mLastBrakingType = brakingType;

                                this.mTxtLabelBraking.setText(this.mLabelLastHundred);
                                this.mTxtTotalBrake.setValue(String.valueOf(brakingType.getTotalBrakes()));
                                this.mLastBrakingType = brakingType;
                                this.loadBrakeHistory(brakingType);
                            }
                        }
                    } else {
                        // A zero total shows "0" and hides the header and layout. The bar chart
                        // and mLastBrakingType are left as they were.
                        this.mTxtLabelBraking.setText("-");
                        this.mTxtTotalBrake.setValue("0");
                        this.mBrakeLabel.setVisibility(View.INVISIBLE);
                        this.mBrakeDescriptionLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Missing braking data shows "-" rather than "0", which tells the two cases
                    // apart.
                    this.mTxtLabelBraking.setText("-");
                    this.mTxtTotalBrake.setValue("-");
                    this.mBrakeLabel.setVisibility(View.INVISIBLE);
                    this.mBrakeDescriptionLayout.setVisibility(View.INVISIBLE);
                }

                double[] avgFuel = this.mUpdateUIModel.getGraphAvgFuel();
                double[] avgSpeed = this.mUpdateUIModel.getGraphAvgSpeed();

                // A null or empty fuel array hides the header and shows a dash; the chart keeps
                // whatever it last drew.
                if (avgFuel != null && avgFuel.length > 0) {
                    this.mAvgFuelLabel.setVisibility(View.VISIBLE);

                    // An array of only zeros is treated like no data: dash label and hidden
                    // header.
                    if (DriveNextUtils.hasNonZeroValue(avgFuel)) {
                        this.mAvgFuelLabel.setVisibility(View.VISIBLE);


                        if (this.mLastAvgFuel == null) {
                            this.mLastAvgFuel = avgFuel;
                            this.mTxtLabelAvgFuel.setText(this.mLabelLastSixtyMin);
                            this.setGraphFuel(avgFuel);

                        } else {
                            // Arrays.equals compares element by element, so a new array holding
                            // the same values does not trigger a redraw.
                            boolean notEqual = !Arrays.equals(this.mLastAvgFuel, avgFuel);
                            if (notEqual) {
                                this.mLastAvgFuel = avgFuel;
                                this.mTxtLabelAvgFuel.setText(this.mLabelLastSixtyMin);
                                this.setGraphFuel(avgFuel);
                            }
                        }
                    } else {
                        this.mTxtLabelAvgFuel.setText("-");
                        this.mAvgFuelLabel.setVisibility(View.INVISIBLE);
                    }
                } else {
                    this.mTxtLabelAvgFuel.setText("-");
                    this.mAvgFuelLabel.setVisibility(View.INVISIBLE);
                }

                if (avgSpeed != null && avgSpeed.length > 0) {
                    this.mAvgSpeedLabel.setVisibility(View.VISIBLE);

                    if (DriveNextUtils.hasNonZeroValue(avgSpeed)) {
                        this.mAvgSpeedLabel.setVisibility(View.VISIBLE);


                        // Follows the same first-draw and changed-data logic as the fuel section.
                        if (this.mLastAvgSpeed == null) {
                            this.mLastAvgSpeed = avgSpeed;

                            this.setGraphSpeed(avgSpeed);
                            this.mTxtLabelAvgSpeed.setText(this.mLabelLastSixtyMin);
                        } else {

                            boolean notEqual = !Arrays.equals(this.mLastAvgSpeed, avgSpeed);
                            if (notEqual) {
                                this.mLastAvgSpeed = avgSpeed;

                                this.setGraphSpeed(avgSpeed);

                                this.mTxtLabelAvgSpeed.setText(this.mLabelLastSixtyMin);
                            }
                        }
                    } else {
                        this.mTxtLabelAvgSpeed.setText("-");
                        this.mAvgSpeedLabel.setVisibility(View.INVISIBLE);
                    }
                } else {
                    this.mTxtLabelAvgSpeed.setText("-");
                    this.mAvgSpeedLabel.setVisibility(View.INVISIBLE);
                }
            } else {
                // Without a model, the headers and brake layout are hidden and the brake count
                // shows "-". The fuel and speed time labels keep their current text.
                this.mBrakeLabel.setVisibility(View.INVISIBLE);
                this.mAvgSpeedLabel.setVisibility(View.INVISIBLE);
                this.mAvgFuelLabel.setVisibility(View.INVISIBLE);
                this.mTxtTotalBrake.setValue("-");
                this.mBrakeDescriptionLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // Any exception ends the remaining sections for this refresh; it is printed, and the
            // screen keeps whatever was set before it.
            e.printStackTrace();
        }

    }
}
