/*
 * Shows the current trip's average speed, average fuel figure and braking history as value widgets
 * and three MPAndroidChart charts. Data is read from the TripDataHandler map under TripId.Current,
 * then pushed through setRating into setCurrentTripView for the numbers and setGraphsView for the
 * charts. setGraphsView compares each new dataset with the last one drawn, kept in
 * mLastBrakingType, mLastAvgSpeed and mLastAvgFuel, and redraws a chart only when its data
 * changed. setGraphVisibility reads flags from CloudVCFModel to show or remove whole chart
 * sections. onCreate must resolve the context, strings, colours and font before onCreateView runs,
 * because initViews styles the widgets with them.
 */
package com.misavex.connectnextappone.ui.fragments.driveNextFragments;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.TripDataHandler;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.BrakingType;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.business.viewmodels.CloudVCFModel;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.utils.ColorUtils;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.github.mikephil.charting.components.XAxis;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;

public class DrivePerformanceFragment extends DriveNextBaseFragment implements View.OnClickListener {

    private String TAG = DrivePerformanceFragment.class.getCanonicalName();
    /**
     * Key into the TripDataHandler map and the trip passed to subscribeDriveNextUpdate; nothing in
     * this class reassigns it.
     */
    private TripId mCurrentTrip = TripId.Current;
    /**
     * Latest model for mCurrentTrip, set in initObject and again on each setRating; stays null
     * when the map is null or has no entry, and every view-filling method checks for that.
     */
    private UpdateUIModel mUpdateUIModel;
    /**
     * Whole chart sections whose visibility setGraphVisibility switches between VISIBLE and GONE.
     */
    RelativeLayout mBrakingLayout, mAvgSpeedLayout, mAvgFuelLayout;
    private Context mContext;
    private UnitWidget mTxtTotalBrake, mTxtCurrentAvgSpeed, mTxtCurrentAvgFuel;
    private TextView mTxtLabelAvgSpeed, mTxtLabelAvgFuel, mTxtLabelBraking, mAvgSpeedLabel, mAvgFuelLabel;
    /**
     * Resolved once in onCreate, so the update paths never call getString while handling data.
     */
    private String mLabelLastHundred, mLabelLastSixtyMin, mNoDataAvailable, mLabelRefuel;
    private BarChart mBarChart;
    private LineChart mGraphSpeed, mGraphFuel;
    private TextView mBrakeLabel;
    private LinearLayout mBrakeDescriptionLayout;

    /**
     * Colour ints resolved in onCreate; initViews reads them, so they must be set before
     * onCreateView.
     */
    private int mColorTaupe, mColorGamboge, colorOuterSpace, colorBattleShipGray, mNoChartTextColor;
    /**
     * Snapshot of the last braking data drawn; only its total brake count is compared to decide
     * whether to redraw the bar chart.
     */
    private BrakingType mLastBrakingType;
    /**
     * Snapshots of the last speed and fuel arrays drawn, compared element by element with
     * Arrays.equals to skip needless redraws and re-animation.
     */
    private double[] mLastAvgSpeed, mLastAvgFuel;
    private GradientDrawable mGraphDrawable;
    private Typeface semiBold;

    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {

    }

    @Override
    public void onUpdateRating(UpdateUIModel updateUIModel) {
        // The passed model is ignored; setRating reads the current entry from TripDataHandler
        // again.
        setRating();
    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onW3WFeatureUpdate() {

    }

    @Override
    public void onTSRUIChange(TSRUIController tsrUIController) {

    }

    @Override
    public void onUpdateUI(final List<FeatureDB> databases) {
        // Returns early while the fragment is not attached to an activity, so no layout changes
        // are tried.
        if (!isAdded()) {
            LogUtil.d("TAG", "onUpdateUI: Fragment not added");
            return;
        }

        // Only section visibility is recalculated here; the database list is not read.
        setGraphVisibility();
    }

    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {

    }

    public static DrivePerformanceFragment newInstance() {
        // Takes no arguments, so the fragment needs no Bundle to restore.
        DrivePerformanceFragment fragment = new DrivePerformanceFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first because it sets mContext, which every ContextCompat and FontFace call below
        // needs.
        initObject();
        mLabelLastHundred = getString(R.string.label_last_hundred_kms);
        mLabelLastSixtyMin = getString(R.string.label_last_sixty_min);
        mNoDataAvailable = getString(R.string.no_data_available);

        mNoChartTextColor = ContextCompat.getColor(mContext, R.color.colorManatee);

        colorBattleShipGray = ContextCompat.getColor(mContext, R.color.colorBattlerShipGray);
        colorOuterSpace = ContextCompat.getColor(mContext, R.color.colorOuterSpace);
        mColorTaupe = ContextCompat.getColor(mContext, R.color.colorTaupe);
        mColorGamboge = ContextCompat.getColor(mContext, R.color.colorGamboge);

        mLabelRefuel = getString(R.string.label_refuel);

        // Loaded here so initViews can apply the semi-bold face to all value and unit texts.
        semiBold = FontFace.getFontFace(mContext).getFontSemiBold();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_drive_performance, container, false);

        initViews(view);

        return view;
    }

    private void initObject() {
        // The host activity serves as the Context for colour, font and chart resources throughout
        // the class.
        mContext = getActivity();
        // The map can be null; in that case the model keeps its earlier value and the views show
        // placeholders.
        if (TripDataHandler.getTripDataHandlerMap() != null) {
            mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mCurrentTrip);
        }

        // Top-to-bottom gradient with three colour stops from ColorUtils.getTransparentColor.
        mGraphDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ColorUtils.getTransparentColor(50), ColorUtils.getTransparentColor(15), ColorUtils.getTransparentColor(15)});
    }

    private void initViews(View view) {
        // Snapshots are cleared so the first setGraphsView on this new view draws every chart. If
        // they kept the data from an earlier view, unchanged data would match and the new empty
        // charts would stay blank.
        mLastAvgSpeed = null;
        mLastAvgFuel = null;
        mLastBrakingType = null;

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setTitle(getString(R.string.drive_performance));
        toolbar.setElevation(10f);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation goes through NavigationController instead of the activity's
                // default back handling.
                NavigationController.getInstance().onBackPressed(true);
            }
        });

        mTxtCurrentAvgFuel =  view.findViewById(R.id.txtCurrentAvgFuel);
        mTxtCurrentAvgFuel.setUnitTextColor(colorBattleShipGray);
        mTxtCurrentAvgFuel.setUnitTextSize(13);
        mTxtCurrentAvgFuel.setUnitTextFont(semiBold);
        mTxtCurrentAvgFuel.setValueMaxLength(4);
        mTxtCurrentAvgFuel.setValueTextColor(colorOuterSpace);
        mTxtCurrentAvgFuel.setValueTextSize(18);
        mTxtCurrentAvgFuel.setValueTextFont(semiBold);
        mTxtCurrentAvgFuel.setUnit("");
        // Placeholder until setCurrentTripView has a value; the unit stays empty until that value
        // is numeric.
        mTxtCurrentAvgFuel.setValue("-");

        mTxtCurrentAvgSpeed =  view.findViewById(R.id.txtCurrentAvgSpeed);
        mTxtCurrentAvgSpeed.setUnitTextColor(colorBattleShipGray);
        mTxtCurrentAvgSpeed.setUnitTextSize(13);
        mTxtCurrentAvgSpeed.setUnitTextFont(semiBold);
        mTxtCurrentAvgSpeed.setUnit("kmph");
        mTxtCurrentAvgSpeed.setValueMaxLength(6);
        mTxtCurrentAvgSpeed.setValueTextColor(colorOuterSpace);
        mTxtCurrentAvgSpeed.setValueTextSize(18);
        mTxtCurrentAvgSpeed.setValueTextFont(semiBold);
        // The unit set a few lines above is cleared again here; setCurrentTripView adds "kmph"
        // only when the value is numeric.
        mTxtCurrentAvgSpeed.setUnit("");
        mTxtCurrentAvgSpeed.setValue("-");

        mGraphFuel = view.findViewById(R.id.graphFuelEfficiency);
        mGraphFuel.setOnClickListener(this);
        mGraphFuel.setNoDataText(mNoDataAvailable);
        mGraphFuel.setNoDataTextColor(mNoChartTextColor);
        // The fuel chart's grid colours are set here as well as in setGraphFuel, so they apply
        // even before any data arrives.
        mGraphFuel.getAxisLeft().setGridColor(ContextCompat.getColor(mContext, R.color.colorGraphAxis));
        mGraphFuel.getAxisRight().setGridColor(ContextCompat.getColor(mContext, R.color.colorGraphAxis));
        mGraphFuel.setNoDataTextTypeface(FontFace.getFontFace(mContext).getFontRegular());

        mGraphSpeed = view.findViewById(R.id.graphAvgSpeed);
        mGraphSpeed.setOnClickListener(this);
        mGraphSpeed.setNoDataText(mNoDataAvailable);
        mGraphSpeed.setNoDataTextColor(mNoChartTextColor);
        mGraphSpeed.setNoDataTextTypeface(FontFace.getFontFace(mContext).getFontRegular());

        // Stacked bar chart filled by loadBrakeHistory; its no-data text shows until the first
        // brake event.
        mBarChart = (BarChart) view.findViewById(R.id.graphBreakHistory);
        mBarChart.setOnClickListener(this);
        mBarChart.setNoDataText(mNoDataAvailable);
        mBarChart.setNoDataTextColor(mNoChartTextColor);
        mBarChart.setNoDataTextTypeface(FontFace.getFontFace(mContext).getFontRegular());

        mTxtTotalBrake =  view.findViewById(R.id.txtBrakingHome);
        mTxtTotalBrake.setValueTextColor(colorOuterSpace);
        mTxtTotalBrake.setValueTextSize(18);
        mTxtTotalBrake.setValueTextFont(semiBold);
        mTxtTotalBrake.setUnit("");
        // The brake count has no unit, so only the value text is styled here.
        mTxtTotalBrake.setValueMaxLength(3);

        mTxtLabelAvgFuel = view.findViewById(R.id.txtFuelTime);
        mTxtLabelAvgFuel.setText("-");

        mTxtLabelAvgSpeed = view.findViewById(R.id.txtAvgSpeedTime);
        mTxtLabelAvgSpeed.setText("-");

        mTxtLabelBraking = view.findViewById(R.id.txtBrakingMsg);
        mTxtLabelBraking.setText("-");

        mBrakingLayout = view.findViewById(R.id.rbrakingLayout);
        mAvgSpeedLayout = view.findViewById(R.id.rAvgSpeedLayout);
        mAvgFuelLayout = view.findViewById(R.id.rFuelEfficiencyLayout);

        mAvgSpeedLabel = view.findViewById(R.id.txtGraphAvgSpeed);
        mAvgFuelLabel = view.findViewById(R.id.txtGraphFuelEfficiency);

        mBrakeLabel = view.findViewById(R.id.txtXasixLabel);
        mBrakeDescriptionLayout = view.findViewById(R.id.layoutBrakeDescription);

        // Fills the new views from data already present, so the screen does not wait for the first
        // update callback.
        setRating();
        setGraphVisibility();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subscriptions start once the activity exists and end in onDestroy, which pairs with
        // onCreate, not with the view.
        subscribeConnectionStatus();
        subscribeDriveNextUpdate(mCurrentTrip);
    }

    @Override
    public void onClick(View view) {
    }


    private void setRating() {
        // The model is fetched again before both view updates so that they show the same snapshot.
        if (TripDataHandler.getTripDataHandlerMap() != null)
            mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mCurrentTrip);
        setCurrentTripView();
        setGraphsView();
    }

    /**
     * Fills the two value widgets from the model's string values. A unit is added only when
     * DriveNextUtils.isDigit accepts the value: "42" is shown with "kmph", while "-" gets an empty
     * unit.
     */
    private void setCurrentTripView() {
        try {
            if (mUpdateUIModel != null) {
                String avgSpeed = mUpdateUIModel.getAvgSpeed();
                String avgFuel = mUpdateUIModel.getAvgFuel();

                mTxtCurrentAvgSpeed.setValue(avgSpeed);
                mTxtCurrentAvgFuel.setValue(avgFuel);

                if (DriveNextUtils.isDigit(avgFuel))
                    mTxtCurrentAvgFuel.setUnit("kmpl");
                else
                    mTxtCurrentAvgFuel.setUnit("");
                if (DriveNextUtils.isDigit(avgSpeed))
                    mTxtCurrentAvgSpeed.setUnit("kmph");
                else
                    mTxtCurrentAvgSpeed.setUnit("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setGraphsView() {
        try {
            if (mUpdateUIModel != null) {

                // Three braking states: null shows "-" and hides the axis label and legend; a
                // total of zero shows "0"; a positive total draws the chart on first sight or when
                // the total changes.
                BrakingType brakingType = mUpdateUIModel.getBrakingType();

                if (brakingType != null) {
                    if (brakingType.getTotalBrakes() > 0) {

                        mBrakeLabel.setVisibility(View.VISIBLE);
                        mBrakeDescriptionLayout.setVisibility(View.VISIBLE);
                        //Set last brake happened
                        if (mLastBrakingType == null) {
                            mLastBrakingType = brakingType;
                            mTxtLabelBraking.setText(mLabelLastHundred);
                            mTxtTotalBrake.setValue(String.valueOf(brakingType.getTotalBrakes()));
                            loadBrakeHistory(brakingType);
                        } else {
                            // Only the total count is compared. For example, a last total of 12
                            // and a new total of 12 with a different mix of brake types causes no
                            // redraw.
                            if (mLastBrakingType.getTotalBrakes() != brakingType.getTotalBrakes()) {
                                mLastBrakingType = brakingType;
                                mTxtLabelBraking.setText(mLabelLastHundred);
                                mTxtTotalBrake.setValue(String.valueOf(brakingType.getTotalBrakes()));
                                mLastBrakingType = brakingType;
                                loadBrakeHistory(brakingType);
                            }
                        }
                    } else {
                        mTxtLabelBraking.setText("-");
                        mTxtTotalBrake.setValue("0");
                        mBrakeLabel.setVisibility(View.INVISIBLE);
                        mBrakeDescriptionLayout.setVisibility(View.INVISIBLE);
                    }

                } else {
                    mTxtLabelBraking.setText("-");
                    mTxtTotalBrake.setValue("-");
                    mBrakeLabel.setVisibility(View.INVISIBLE);
                    mBrakeDescriptionLayout.setVisibility(View.INVISIBLE);
                }

                // Speed and fuel follow the same rule. A null or empty array, or one with only
                // zeros, shows "-" and hides the title. Otherwise the chart is drawn on first
                // sight or when the contents differ, and a chart already drawn is not cleared.
                double[] avgFuels = mUpdateUIModel.getGraphAvgFuel();
                double[] avgSpeeds = mUpdateUIModel.getGraphAvgSpeed();

                if (avgFuels != null && avgFuels.length > 0) {
                    mAvgFuelLabel.setVisibility(View.VISIBLE);
                    if (DriveNextUtils.hasNonZeroValue(avgFuels)) {
                        mAvgFuelLabel.setVisibility(View.VISIBLE);
                        if (mLastAvgFuel == null) {
                            mLastAvgFuel = avgFuels;
                            mTxtLabelAvgFuel.setText(mLabelLastSixtyMin);
                            setGraphFuel(avgFuels);
                        } else {
                            // Arrays.equals compares element by element, so a new array with the
                            // same numbers does not restart the three-second animation.
                            if (!Arrays.equals(mLastAvgFuel, avgFuels)) {
                                mLastAvgFuel = avgFuels;
                                mTxtLabelAvgFuel.setText(mLabelLastSixtyMin);
                                setGraphFuel(avgFuels);
                            }
                        }
                    } else {
                        mTxtLabelAvgFuel.setText("-");
                        mAvgFuelLabel.setVisibility(View.INVISIBLE);
                    }

                } else {
                    mTxtLabelAvgFuel.setText("-");
                    mAvgFuelLabel.setVisibility(View.INVISIBLE);
                }

                if (avgSpeeds != null && avgSpeeds.length > 0) {
                    mAvgSpeedLabel.setVisibility(View.VISIBLE);
                    if (DriveNextUtils.hasNonZeroValue(avgSpeeds)) {
                        mAvgSpeedLabel.setVisibility(View.VISIBLE);
                        if (mLastAvgSpeed == null) {
                            mLastAvgSpeed = avgSpeeds;
                            setGraphSpeed(avgSpeeds);
                            mTxtLabelAvgSpeed.setText(mLabelLastSixtyMin);
                        } else {
                            if (!Arrays.equals(mLastAvgSpeed, avgSpeeds)) {
                                mLastAvgSpeed = avgSpeeds;
                                setGraphSpeed(avgSpeeds);
                                mTxtLabelAvgSpeed.setText(mLabelLastSixtyMin);
                            }
                        }
                    } else {
                        mTxtLabelAvgSpeed.setText("-");
                        mAvgSpeedLabel.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mTxtLabelAvgSpeed.setText("-");
                    mAvgSpeedLabel.setVisibility(View.INVISIBLE);
                }

            } else {
                // With no model at all, chart titles and the brake legend are hidden and the brake
                // count shows "-"; charts already drawn stay as they are.
                mBrakeLabel.setVisibility(View.INVISIBLE);
                mAvgSpeedLabel.setVisibility(View.INVISIBLE);
                mAvgFuelLabel.setVisibility(View.INVISIBLE);
                mTxtTotalBrake.setValue("-");
                mBrakeDescriptionLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one stacked bar per element of the normal-brakes array, taking the moderate, heavy
     * and panic values at the same index. Those arrays must be at least as long as the normal
     * array.
     */
    private void loadBrakeHistory(BrakingType brakingType) {

        //Get brake history for last 100kms

        int index = 0;
        ArrayList<BarEntry> values = new ArrayList<>();

        float normal, moderate, heavy, panic;

        for (int i = 0; i < brakingType.getNormalBrakes().length; i++) {
            normal = (float) brakingType.getNormalBrakes()[i];
            moderate = (float) brakingType.getModerateBrakes()[i];
            heavy = (float) brakingType.getHeavyBrakes()[i];
            panic = (float) brakingType.getPanicBrakes()[i];

            // Stacked bar at x = 5, 10, 15, ...
            values.add(new BarEntry(++index * 5, new float[]{normal, moderate, heavy, panic}));
        }

        DataSet<BarEntry> set;

        // On later loads the existing dataset gets the new entries. Both the data and the chart
        // are notified so bounds and the legend are recalculated before redrawing.
        if (mBarChart.getData() != null &&
                mBarChart.getData().getEntryCount() > 0) {
            ((BarDataSet) mBarChart.getData().getDataSetByIndex(0)).setValues(values);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            // First load: builds the dataset and configures the axes, legend and offsets once;
            // these settings persist for later reloads.
            set = new BarDataSet(values, "");
            set.setDrawValues(false);

            set.setColors(Utils.getBarColors());

            mBarChart.getAxisRight().setEnabled(true);
            mBarChart.getAxisRight().setDrawGridLines(false);
            mBarChart.getAxisRight().setDrawAxisLine(false);

            mBarChart.getAxisLeft().setEnabled(false);
            mBarChart.getAxisLeft().setDrawGridLines(false);
            mBarChart.getAxisLeft().setDrawAxisLine(true);
            // The left axis is disabled, but its minimum of zero still anchors the bars to the
            // baseline.
            mBarChart.getAxisLeft().setAxisMinimum(0f);

            mBarChart.getXAxis().setDrawGridLines(true);
            mBarChart.getXAxis().setAxisMinimum(0f);
            // Fixed 0–100 x range, in step with the x spacing of 5 used for the bars.
            mBarChart.getXAxis().setAxisMaximum(100f);
            mBarChart.getXAxis().setDrawAxisLine(false);
            mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

            mBarChart.getLegend().setEnabled(false);
            mBarChart.setVisibleXRangeMaximum(100);

            mBarChart.setMinOffset(0f);
            mBarChart.setMarker(null);

            set.setHighlightEnabled(false);

            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData data = new BarData(dataSets);
            // A bar width of 2 x-units against a spacing of 5 leaves a 3-unit gap between bars.
            data.setBarWidth(2f);

            mBarChart.setDrawValueAboveBar(false);
            mBarChart.getDescription().setEnabled(false);
            mBarChart.setData(data);
            mBarChart.setVisibleXRangeMaximum(100);
        }

        // Colour and style settings below run on both paths, so they also apply to a chart reused
        // from an earlier load.
        mBarChart.getAxisLeft().setGridColor(ContextCompat.getColor(mContext, R.color.colorGraphAxis));
        mBarChart.getAxisRight().setGridColor(ContextCompat.getColor(mContext, R.color.colorGraphAxis));

        mBarChart.setDrawBorders(false);
        mBarChart.setDrawBarShadow(false);

        mBarChart.setMarker(null);

        mBarChart.setFitBars(true);

        mBarChart.getData().setDrawValues(false);

        mBarChart.getAxisLeft().setAxisLineColor(ContextCompat.getColor(mContext, R.color.colorGraphGrid));
        mBarChart.getXAxis().setGridColor(ContextCompat.getColor(mContext, R.color.colorGraphGrid));
        mBarChart.getXAxis().setTextColor(ContextCompat.getColor(mContext, R.color.colorGraphAxisText));

        // Every load replays the three-second rise, including reloads of an existing chart.
        mBarChart.animateY(3000);
        mBarChart.invalidate();
    }

    /**
     * Plots one point per sample at x = 0, 1, 2 and so on, and tracks the largest value. The
     * y-axis runs from 0 to maxY + 10; speeds [30, 55, 40] give points (0,30), (1,55), (2,40) and
     * an axis of 0–65. Since maxY starts at 0, the axis top is never below 10.
     */
    private void setGraphSpeed(double[] avgSpeed) {
        ArrayList<Entry> values = new ArrayList<>();

        int index = 0;
        float maxY = 0f;
        for (double v : avgSpeed) {
            if (maxY < (float) v)
                maxY = (float) v;
            values.add(new Entry(index++, (float) v));
        }

        // On reuse the entries are replaced and the axis maximum is recomputed from the new maxY.
        LineDataSet set;
        if (mGraphSpeed.getData() != null &&
                mGraphSpeed.getData().getEntryCount() > 0) {
            set = (LineDataSet) mGraphSpeed.getData().getDataSetByIndex(0);
            set.setValues(values);
            // The axis maximum is set before notifyDataSetChanged so the redraw uses the new
            // range.
            mGraphSpeed.getAxisLeft().setAxisMaximum(maxY + 10.0f);
            mGraphSpeed.getData().notifyDataChanged();
            mGraphSpeed.getData().setDrawValues(false);
            mGraphSpeed.notifyDataSetChanged();
            mGraphSpeed.invalidate();
        } else {
            set = new LineDataSet(values, "");
            set.setDrawValues(false);

            set.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ColorUtils.getTransparentColor(50), ColorUtils.getTransparentColor(15), ColorUtils.getTransparentColor(15)}));

            set.setColor(ColorUtils.getLaunchColor());
            // Smoothed curve with no circles or value labels, so only the line shows.
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            set.setLineWidth(1f);
            set.setFillAlpha(100);
            set.setDrawCircles(false);
            set.setDrawFilled(false);

            set.setFormSize(0f);
            set.setDrawCubic(true);

            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            LineData data = new LineData(dataSets);

            mGraphSpeed.setDrawGridBackground(false);
            mGraphSpeed.getDescription().setEnabled(false);

            mGraphSpeed.getAxisRight().setEnabled(true);
            mGraphSpeed.getAxisRight().setDrawGridLines(false);
            mGraphSpeed.getAxisRight().setDrawAxisLine(false);

            mGraphSpeed.getAxisLeft().setEnabled(true);
            mGraphSpeed.getAxisLeft().setDrawGridLines(true);
            mGraphSpeed.getAxisLeft().setDrawAxisLine(true);
            mGraphSpeed.getAxisLeft().setAxisMinimum(0f);
            mGraphSpeed.getAxisLeft().setAxisMaximum(maxY + 10.0f);


            mGraphSpeed.getXAxis().setDrawGridLines(true);
            mGraphSpeed.getXAxis().setAxisMinimum(0f);
            // The x-axis is fixed at 0–60, which fits 61 samples at indices 0 to 60.
            mGraphSpeed.getXAxis().setAxisMaximum(60);
            mGraphSpeed.getXAxis().setDrawAxisLine(false);
            mGraphSpeed.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

            mGraphSpeed.getLegend().setEnabled(false);
            mGraphSpeed.setVisibleXRangeMaximum(60);

            mGraphSpeed.getAxisLeft().setGridColor(ContextCompat.getColor(mContext, R.color.colorGraphAxis));
            mGraphSpeed.getAxisRight().setGridColor(ContextCompat.getColor(mContext, R.color.colorGraphAxis));

            mGraphSpeed.getAxisLeft().setAxisLineColor(ContextCompat.getColor(mContext, R.color.colorGraphGrid));
            mGraphSpeed.getXAxis().setGridColor(ContextCompat.getColor(mContext, R.color.colorGraphGrid));
            mGraphSpeed.getXAxis().setTextColor(ContextCompat.getColor(mContext, R.color.colorGraphAxisText));
            mGraphSpeed.getAxisLeft().setTextColor(ContextCompat.getColor(mContext, R.color.colorGraphAxisText));

            mGraphSpeed.setMinOffset(0f);
            mGraphSpeed.setMarker(null);

            // The animation is requested before setData; the data is then shown with its values
            // hidden.
            mGraphSpeed.animateX(3000);
            mGraphSpeed.setData(data);
            // getData returns the LineData only after setData, so the data-wide setDrawValues call
            // has to come here.
            mGraphSpeed.getData().setDrawValues(false);
        }
    }

    /**
     * Same layout as setGraphSpeed, for the fuel series. For example, values [12.5, 14, 0] give
     * points at x = 0, 1, 2 and a y-axis of 0–24.
     */
    private void setGraphFuel(double[] avgFuel) {
        ArrayList<Entry> values = new ArrayList<>();
        int index = 0;
        float maxY = 0f;
        for (double v : avgFuel) {
            if (maxY < (float) v)
                maxY = (float) v;
            values.add(new Entry(index++, (float) v));
        }
        LineDataSet set;

        // As with speed, a reused set recomputes the axis maximum from the new maxY.
        if (mGraphFuel.getData() != null &&
                mGraphFuel.getData().getEntryCount() > 0) {
            // The existing set is reused, so the styling from the first load stays while the
            // entries and the axis top change.
            set = (LineDataSet) mGraphFuel.getData().getDataSetByIndex(0);
            set.setValues(values);
            mGraphFuel.getAxisLeft().setAxisMaximum(maxY + 10.0f);
            mGraphFuel.getData().notifyDataChanged();
            mGraphFuel.getData().setDrawValues(false);
            mGraphFuel.notifyDataSetChanged();
            mGraphFuel.invalidate();
        } else {
            set = new LineDataSet(values, "");
            set.setDrawValues(false);

            set.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ColorUtils.getTransparentColor(50), ColorUtils.getTransparentColor(15), ColorUtils.getTransparentColor(15)}));

            set.setColor(ColorUtils.getLaunchColor());
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            set.setLineWidth(1f);
            set.setFillAlpha(100);
            set.setDrawCircles(false);
            set.setDrawFilled(false);

            set.setFormSize(0f);
            set.setDrawCubic(true);

            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            LineData data = new LineData(dataSets);

            mGraphFuel.setDrawGridBackground(false);
            mGraphFuel.getDescription().setEnabled(false);

            mGraphFuel.getAxisRight().setEnabled(true);
            mGraphFuel.getAxisRight().setDrawGridLines(false);
            mGraphFuel.getAxisRight().setDrawAxisLine(false);

            mGraphFuel.getAxisLeft().setEnabled(true);
            mGraphFuel.getAxisLeft().setDrawGridLines(true);
            mGraphFuel.getAxisLeft().setDrawAxisLine(true);
            mGraphFuel.getAxisLeft().setAxisMinimum(0f);
            // The headroom of 10 above the peak is the same as on the speed chart, although fuel
            // values are usually smaller.
            mGraphFuel.getAxisLeft().setAxisMaximum(maxY + 10.0f);


            mGraphFuel.getXAxis().setDrawGridLines(true);
            mGraphFuel.getXAxis().setAxisMinimum(0f);
            mGraphFuel.getXAxis().setAxisMaximum(60);
            mGraphFuel.getXAxis().setDrawAxisLine(false);
            mGraphFuel.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

            mGraphFuel.getLegend().setEnabled(false);
            mGraphFuel.setVisibleXRangeMaximum(60);

            mGraphFuel.getAxisLeft().setGridColor(ContextCompat.getColor(mContext, R.color.colorGraphAxis));
            mGraphFuel.getAxisRight().setGridColor(ContextCompat.getColor(mContext, R.color.colorGraphAxis));

            mGraphFuel.getAxisLeft().setAxisLineColor(ContextCompat.getColor(mContext, R.color.colorGraphGrid));
            mGraphFuel.getXAxis().setGridColor(ContextCompat.getColor(mContext, R.color.colorGraphGrid));
            mGraphFuel.getXAxis().setTextColor(ContextCompat.getColor(mContext, R.color.colorGraphAxisText));
            mGraphFuel.getAxisLeft().setTextColor(ContextCompat.getColor(mContext, R.color.colorGraphAxisText));

            mGraphFuel.setMinOffset(0f);
            mGraphFuel.setMarker(null);

            mGraphFuel.animateX(3000);
            mGraphFuel.setData(data);
            mGraphFuel.getData().setDrawValues(false);
        }
    }

    /**
     * GONE removes a section from the layout so the others close the gap. The labels elsewhere use
     * INVISIBLE, which keeps their space.
     */
    private void setGraphVisibility() {
        try {
            // Flags come from the CloudVCFModel singleton on every call, so a later onUpdateUI
            // picks up changed settings.
            if (CloudVCFModel.getInstance().isGraphAvgSpeed())
                mAvgSpeedLayout.setVisibility(View.VISIBLE);
            else
                mAvgSpeedLayout.setVisibility(View.GONE);

            if (CloudVCFModel.getInstance().isGraphBrake())
                mBrakingLayout.setVisibility(View.VISIBLE);
            else
                mBrakingLayout.setVisibility(View.GONE);


            if (CloudVCFModel.getInstance().isGraphFuel())
                mAvgFuelLayout.setVisibility(View.VISIBLE);
            else
                mAvgFuelLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscriptions started in onActivityCreated.
        unSubscribeConnectionStatus();
        unSubscribeDriveNextUpdate();
    }

    @Override
    public void onDestroyView() {
        // Clears the snapshots along with the view, so a recreated view draws its new empty
        // charts; initViews also clears them.
        mLastAvgFuel = null;
        mLastAvgSpeed = null;
        mLastBrakingType = null;
        super.onDestroyView();

    }
}
