/*
 * Renders the home drive summary: an overall rating ring with trip distance, average fuel and
 * average speed, plus a stats card with fuel and speed sparkline charts and a stacked braking bar
 * chart. onCreate caches colors, fonts and strings. onCreateView inflates the layout, and
 * initViews finds and styles the views and then does the first render. Later renders come from
 * onUpdateRating, which re-reads the UpdateUIModel for mCurrentTrip from the shared
 * TripDataHandler map and calls setView. Subscriptions are taken in onStart and dropped in
 * onDestroyView, and onResume reapplies the theme, the per-graph visibility flags from
 * CloudVCFModel and the trip label; taps hand a NavigationModel to the NavigationController
 * singleton.
 */
package com.misavex.connectnextappone.ui.fragments.driveNextFragments;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.TripDataHandler;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.drivepro.viewmodels.DownloadAppConfigModel;
import com.misavex.connectnextappone.business.models.BrakingType;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.business.viewmodels.CloudVCFModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.CircleProgressBar;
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
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;

/**
 * Drive Pro Fragment
 */
public class DriveNextLevel0Fragments extends DriveNextBaseFragment implements View.OnClickListener {

    /**
     * Static, so every instance of this fragment shares it. While it is false, the next rating
     * render animates the ring and then sets it to true. A disconnect reported to
     * onConnectionChanges resets it, so the rating after that animates again.
     */
    private static boolean isAlreadyLoaded;
    private BarChart mBarChart;
    private UnitWidget mTxtBrakingCount;
    private UnitWidget mTxtTripDistance;
    private UnitWidget mTxtAvgFuel;
    private UnitWidget mTxtAvgSpeed;
    private UnitWidget mTxtCurrentAvgFuel;
    private TextView mTxtTripName;
    private LineChart mGraphFuel;
    private LineChart mGraphSpeed;
    private String TAG = "DriveNext::Fragment";
    private Typeface mMedium;
    private int mColorMantee;
    private int mColorTaupe;
    private CircleProgressBar mOverallRating;
    private TextView mTxtOverAllRating;
    /**
     * Model for mCurrentTrip, taken from TripDataHandler in initViews and onUpdateRating. While it
     * is null the render methods change nothing and onClick ignores taps on both cards.
     */
    private UpdateUIModel mUpdateUIModel;
    /**
     * Set from getActivity in onCreate, so it is ready before onCreateView and the view setup that
     * reads fonts and colors through it.
     */
    private Context mContext;
    private CardView mCardDriveStats;
    /**
     * Last fuel and speed arrays drawn into the sparklines, kept by reference. setGraphsView
     * compares new arrays with these through Arrays.equals and redraws a chart only when the
     * contents differ.
     */
    private double[] mLastAvgFuel;
    private double[] mLastAvgSpeed;
    /**
     * Last braking data drawn into the bar chart. Only its total brake count is compared with new
     * data, so a BrakingType with the same total but a different split between brake types does
     * not redraw the bars.
     */
    private BrakingType mLastBrakingType;
    private int mColorDimGray;
    private int mColorBattleShipGray;
    private int mColorOuterSpace;
    /**
     * Top-to-bottom gradient built by setViewColors and passed to loadBrakeHistory. initViews
     * calls setViewColors before setView, so it exists before the first render.
     */
    private GradientDrawable mGraphDrawable;
    /**
     * Key used for the TripDataHandler lookup and for the subscription, and the value sent as
     * "Trip" to the details page; it starts as TripId.Current.
     */
    private TripId mCurrentTrip = TripId.Current;
    private TextView mTxtTripDate;
    private String mNoDataAvailable;
    private int mNoChartTextColor;
    private String mLastHundredKmLabel;
    private String mLabelLastTrip;
    private String mLabelCurrentTrip;
    private LinearLayout mLLAvgSpdInfo;
    private LinearLayout mLLBrakingInfo;
    private LinearLayout mLLFuelEffInfo;

    /**
     * Handle the click events
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {

        // Routes taps by view id. The two cards that register this fragment as their listener
        // arrive here, while the charts use their own anonymous listeners.
        switch (v.getId()) {

            case R.id.cardLastTrip:
                /*
                 * Navigate to Drive Details Page
                 */
                if (mUpdateUIModel != null) {

                    // The details page receives the trip key under "Trip" and false under "Pager";
                    // both are stored with putSerializable.
                    Bundle args = new Bundle();
                    args.putSerializable("Trip", mCurrentTrip);
                    args.putSerializable("Pager", Boolean.FALSE);
                    NavigationController.getInstance().onItemSelect(new NavigationModel("DRIVE_DETAILS_FROM_HOME_FRAGMENT", args));
                }
                break;

            case R.id.cardDriveStats:
                /*
                 * Navigate to Drive Performance Page
                 */
                if (mUpdateUIModel != null) {
                    NavigationController.getInstance().onItemSelect(new NavigationModel("DRIVE_PERFORMANCE_FRAGMENT", null));
                }
                break;
        }

    }

    /**
     * Event on Vehicle Connection Changes
     *
     * @param connectionStatusModel ConnectionStatusModel
     */
    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {

        try {

            // Only a disconnect clears the static flag. A connected status leaves it as it is, so
            // reconnecting does not by itself replay the ring animation.
            if (!connectionStatusModel.isStatus()) {
                isAlreadyLoaded = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs outside the try, so the label is refreshed even when reading the status throws, for
        // example on a null model.
        setTripLabel();

    }

    /**
     * Load fonts, colors and labels used by the views
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");

        // These fields are filled here, before onCreateView, because setUnitWidgetProperties and
        // the chart setup read them while the views are built.
        mContext = getActivity();

        // mColorMantee and mColorTaupe become the unit text color and value text color of every
        // UnitWidget; the manatee color is also used for the charts' no-data text.
        mMedium = FontFace.getFontFace(mContext).getFontMedium();
        mColorTaupe = ContextCompat.getColor(mContext, R.color.colorTaupe);
        mLastHundredKmLabel = getString(R.string.msg_last_hundred_and_sixty_kms);
        mColorMantee = ContextCompat.getColor(mContext, R.color.colorManatee);
        mColorDimGray = ContextCompat.getColor(mContext, R.color.colorDimGray);
        mColorBattleShipGray = ContextCompat.getColor(mContext, R.color.colorBattlerShipGray);
        mColorOuterSpace = ContextCompat.getColor(mContext, R.color.colorOuterSpace);
        mNoDataAvailable = getString(R.string.no_data_available);
        mNoChartTextColor = ContextCompat.getColor(mContext, R.color.colorManatee);
        mLabelLastTrip = getString(R.string.label_last_trip);
        mLabelCurrentTrip = getString(R.string.label_current_trip);


    }

    /**
     * Provides inflated View of Fragment
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return View.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_drive_next_fragments, container, false);

        // initViews also does the first render, so a trip already held in TripDataHandler shows as
        // soon as the view exists.
        initViews(rootView);

        return rootView;

    }

    /**
     * Called when fragment is destroyed
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Called when fragment view needs to destroy
     */
    @Override
    public void onDestroyView() {
        //Unregister listener
        unSubscribeDriveNextUpdate();
        unSubscribeVCFUpdate();
        unSubscribeConnectionStatus();
        // The three subscriptions made in onStart are removed before super.onDestroyView, while
        // the views they update still exist.
        super.onDestroyView();
    }

    /**
     * On Discovery UI Changes
     */
    @Override
    public void onDiscoveryUIUpdate() {

    }

    /**
     * Called when fragment is resumed
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes made while the fragment was hidden show when it
        // returns: to the downloaded configuration, the graph flags or the connection state.
        setTheme();
        setGraphVisibility();
        setTripLabel();
    }

    /**
     * Register Update Listeners
     */
    @Override
    public void onStart() {
        super.onStart();
        // Each subscription taken here has a matching unsubscribe in onDestroyView; the drive
        // update subscription is keyed by mCurrentTrip.
        subscribeDriveNextUpdate(mCurrentTrip);
        subscribeVCFUpdate();
        subscribeConnectionStatus();
    }

    /**
     * On TSR UI Update
     *
     * @param TSRUIController TSRUIController
     */
    @Override
    public void onTSRUIChange(TSRUIController TSRUIController) {

    }

    /**
     * On Update of Trip Previous and Current Trip Rating
     *
     * @param updateUIModel UpdateUIModel
     */
    @Override
    public void onUpdateRating(UpdateUIModel updateUIModel) {

        // The argument is not read; the model is looked up again by mCurrentTrip. If the map is
        // null the previous model stays and setView redraws from it.
        if (TripDataHandler.getTripDataHandlerMap() != null) {
            mUpdateUIModel = (UpdateUIModel) TripDataHandler.getTripDataHandlerMap().get(mCurrentTrip);
        }


        setView();

    }

    /**
     * On Update of Features
     *
     * @param listDriveNext List<FeatureDB>
     */
    @Override
    public void onUpdateUI(List<FeatureDB> listDriveNext) {

        isAdded();
    }

    /**
     * On VCF Update
     *
     * @param vcfResponse VCFResponse
     */
    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {
    }

    /**
     * On View is Created
     *
     * @param view               View
     * @param savedInstanceState Bundle
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Gets Triggered when connection with W3W Changes
     */
    @Override
    public void onW3WFeatureUpdate() {

    }

    /**
     * Init all the views and its related events
     *
     * @param rootView View
     */
    private void initViews(View rootView) {

        // Same lookup as onUpdateRating. A missing map leaves mUpdateUIModel null, and setView
        // then keeps the "-" placeholders set by setUnitWidgetProperties.
        if (TripDataHandler.getTripDataHandlerMap() != null) {
            mUpdateUIModel = (UpdateUIModel) TripDataHandler.getTripDataHandlerMap().get(mCurrentTrip);
        }

        // Every view must be found before setView runs, since the render methods write to these
        // fields without null checks.
        initTripSummaryView(rootView);
        initTripPerformanceView(rootView);

        // Builds mGraphDrawable before setView can pass it to loadBrakeHistory.
        setViewColors();
        setView();
    }

    /**
     * Puts the charts back in their empty state, the four value widgets back to "-" with no unit,
     * and the rating ring at zero. Each view is null-checked, so it can be called before the views
     * exist.
     */
    private void clearGraph() {
        if (mGraphFuel != null) {
            mGraphFuel.invalidate();
            mGraphFuel.clear();
        }


        if (mGraphSpeed != null) {
            mGraphSpeed.invalidate();
            mGraphSpeed.clear();
        }

        if (mBarChart != null) {
            mBarChart.invalidate();
            mBarChart.clear();
        }

        if (mTxtCurrentAvgFuel != null) {
            mTxtCurrentAvgFuel.setValue("-");
            mTxtCurrentAvgFuel.setUnit("");
        }

        if (mTxtAvgSpeed != null) {
            mTxtAvgSpeed.setValue("-");
            mTxtAvgSpeed.setUnit("");
        }

        if (mTxtTripDistance != null) {
            mTxtTripDistance.setValue("-");
            mTxtTripDistance.setUnit("");
        }

        if (mTxtAvgFuel != null) {
            mTxtAvgFuel.setValue("-");
            mTxtAvgFuel.setUnit("");
        }

        if (mOverallRating != null) {
            mOverallRating.setProgress(0);
        }

    }

    private void initTripPerformanceView(View rootView) {

        // setGraphVisibility shows or hides these three rows one by one.
        mLLAvgSpdInfo = (LinearLayout) rootView.findViewById(R.id.ll_avgspd_info);
        mLLBrakingInfo = (LinearLayout) rootView.findViewById(R.id.ll_braking_info);
        mLLFuelEffInfo = (LinearLayout) rootView.findViewById(R.id.ll_fueleff_info);

        TextView txtDrivePerValue = (TextView) rootView.findViewById(R.id.txtDrivePerValue);
        // Caption for the stats card, from the string cached in onCreate.
        txtDrivePerValue.setText(mLastHundredKmLabel);

        // Both line charts get the same setup as bare sparklines: no description, grid, side axes,
        // legend or zooming, so only the line itself and the bottom x-axis position remain.
        mGraphFuel = (LineChart) rootView.findViewById(R.id.graphFuelEfficiency);

        mGraphFuel.setNoDataText(mNoDataAvailable);
        mGraphFuel.setNoDataTextColor(mNoChartTextColor);
        mGraphFuel.setNoDataTextTypeface(FontFace.getFontFace(mContext).getFontRegular());
        mGraphFuel.setDrawGridBackground(false);
        mGraphFuel.setDrawGridBackground(false);
        mGraphFuel.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        mGraphFuel.getDescription().setEnabled(false);

        mGraphFuel.getAxisRight().setEnabled(false);
        mGraphFuel.getAxisRight().setDrawGridLines(false);
        mGraphFuel.getAxisRight().setDrawAxisLine(false);
        mGraphFuel.getAxisRight().setGridColor(0);


        mGraphFuel.getAxisLeft().setEnabled(false);
        mGraphFuel.getAxisLeft().setDrawGridLines(false);
        mGraphFuel.getAxisLeft().setDrawAxisLine(false);
        mGraphFuel.getAxisLeft().setGridColor(0);


        mGraphFuel.getXAxis().setDrawGridLines(false);
        mGraphFuel.getXAxis().setDrawAxisLine(false);
        mGraphFuel.getXAxis().setGridColor(0);
        mGraphFuel.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Fixing the end of the x-axis at 60 keeps the horizontal scale the same across updates. A
        // series with fewer points fills only the left part of the chart instead of being
        // stretched.
        mGraphFuel.getXAxis().setAxisMaximum(60);
        mGraphFuel.getLegend().setEnabled(false);

        mGraphFuel.setPinchZoom(false);
        mGraphFuel.setScaleEnabled(false);
        mGraphFuel.setScaleXEnabled(false);
        mGraphFuel.setScaleYEnabled(false);

        // A tap on a chart opens the performance page directly, without the mUpdateUIModel check
        // that onClick applies to the card.
        mGraphFuel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationController.getInstance().onItemSelect(new NavigationModel("DRIVE_PERFORMANCE_FRAGMENT", null));
            }
        });


        mGraphSpeed = (LineChart) rootView.findViewById(R.id.graphAvgSpeed);

        mGraphSpeed.setNoDataText(mNoDataAvailable);
        mGraphSpeed.setNoDataTextColor(mNoChartTextColor);
        mGraphSpeed.setNoDataTextTypeface(FontFace.getFontFace(mContext).getFontRegular());
        mGraphSpeed.setDrawGridBackground(false);
        mGraphSpeed.setDrawGridBackground(false);
        mGraphSpeed.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        mGraphSpeed.getDescription().setEnabled(false);

        mGraphSpeed.getAxisRight().setEnabled(false);
        mGraphSpeed.getAxisRight().setDrawGridLines(false);
        mGraphSpeed.getAxisRight().setDrawAxisLine(false);
        mGraphSpeed.getAxisRight().setGridColor(0);


        mGraphSpeed.getAxisLeft().setEnabled(false);
        mGraphSpeed.getAxisLeft().setDrawGridLines(false);
        mGraphSpeed.getAxisLeft().setDrawAxisLine(false);
        mGraphSpeed.getAxisLeft().setGridColor(0);


        mGraphSpeed.getXAxis().setDrawGridLines(false);
        mGraphSpeed.getXAxis().setDrawAxisLine(false);
        mGraphSpeed.getXAxis().setGridColor(0);
        mGraphSpeed.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mGraphSpeed.getXAxis().setAxisMaximum(60);
        mGraphSpeed.getLegend().setEnabled(false);

        mGraphSpeed.setPinchZoom(false);
        mGraphSpeed.setScaleEnabled(false);
        mGraphSpeed.setScaleXEnabled(false);
        mGraphSpeed.setScaleYEnabled(false);

        mGraphSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationController.getInstance().onItemSelect(new NavigationModel("DRIVE_PERFORMANCE_FRAGMENT", null));
            }
        });

        // The bar chart only gets its no-data text, zoom settings and tap handler here. Its axes,
        // legend and offsets are set when loadBrakeHistory first gives it data.
        mBarChart = (BarChart) rootView.findViewById(R.id.graphBreak);
        mBarChart.setNoDataText(mNoDataAvailable);
        mBarChart.setNoDataTextColor(mNoChartTextColor);
        mBarChart.setNoDataTextTypeface(FontFace.getFontFace(mContext).getFontRegular());
        mBarChart.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        mBarChart.setPinchZoom(false);
        mBarChart.setScaleEnabled(false);
        mBarChart.setScaleXEnabled(false);
        mBarChart.setScaleYEnabled(false);

        mBarChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationController.getInstance().onItemSelect(new NavigationModel("DRIVE_PERFORMANCE_FRAGMENT", null));
            }
        });

        mTxtBrakingCount = (UnitWidget) rootView.findViewById(R.id.txtBrakingHomeValue);
        setUnitWidgetProperties(mTxtBrakingCount);

        mTxtAvgSpeed = (UnitWidget) rootView.findViewById(R.id.txtAvgSpeedHomeValue);
        setUnitWidgetProperties(mTxtAvgSpeed);
        // setValueMaxLength gets 6 for average speed and 4 for the stats-card fuel value. The
        // other widgets are not given a length here.
        mTxtAvgSpeed.setValueMaxLength(6);

        mTxtCurrentAvgFuel = (UnitWidget) rootView.findViewById(R.id.txtFuelEfficiencyHomeValue);
        setUnitWidgetProperties(mTxtCurrentAvgFuel);
        mTxtCurrentAvgFuel.setValueMaxLength(4);

        mCardDriveStats = (CardView) rootView.findViewById(R.id.cardDriveStats);
        // This card, and cardLastTrip in initTripSummaryView, send their taps to onClick.
        mCardDriveStats.setOnClickListener(this);

    }

    private void initTripSummaryView(View rootView) {

        mTxtTripName = (TextView) rootView.findViewById(R.id.txtTripNameHome);

        mTxtTripDate = (TextView) rootView.findViewById(R.id.txtTripDateTimeHome);
        // "-" stays until setCurrentTripView receives a non-empty formatted start time.
        mTxtTripDate.setText("-");

        mTxtAvgFuel = (UnitWidget) rootView.findViewById(R.id.txtAvgFuelHomeValue);
        setUnitWidgetProperties(mTxtAvgFuel);

        mTxtOverAllRating = (TextView) rootView.findViewById(R.id.txtOverallRating);
        // Shows "0.0" until a model arrives; setCurrentTripView then writes the rating with
        // String.valueOf.
        mTxtOverAllRating.setTextSize(32);
        mTxtOverAllRating.setText("0.0");

        mTxtTripDistance = (UnitWidget) rootView.findViewById(R.id.txtTripDistanceHomeValue);
        setUnitWidgetProperties(mTxtTripDistance);

        mOverallRating = (CircleProgressBar) rootView.findViewById(R.id.pOverAllRating);
        mOverallRating.setBackGroundColor(ContextCompat.getColor(getActivity(), R.color.colorCircularProgressBack));
        // The ring's maximum is 5, and setCurrentTripView passes the overall rating as progress
        // against it.
        mOverallRating.setMax(5);

        View cardLastTrip = rootView.findViewById(R.id.cardLastTrip);
        cardLastTrip.setOnClickListener(this);

    }

    /**
     * Load the brakes related history
     *
     * @param brakingType BrakingType
     */
    private void loadBrakeHistory(BrakingType brakingType, GradientDrawable gradientDrawable) {

        // All four series are needed. If any array is null nothing changes, and the chart keeps
        // its previous bars or its no-data text.
        ArrayList<BarEntry> listBrakingDataSet = new ArrayList<BarEntry>();
        if (brakingType.getNormalBrakes() != null && brakingType.getPanicBrakes() != null && brakingType.getHeavyBrakes() != null && brakingType.getModerateBrakes() != null) {

            // The normal series decides the bar count, and the other three are read at the same
            // index i. A shorter array throws ArrayIndexOutOfBoundsException, which the catch in
            // setGraphsView absorbs.
            int length = brakingType.getNormalBrakes().length;

            for (int i = 0; i < length; i++) {

                float normal = (float) brakingType.getNormalBrakes()[i];
                float moderate = (float) brakingType.getModerateBrakes()[i];
                float heavy = (float) brakingType.getHeavyBrakes()[i];
                float panic = (float) brakingType.getPanicBrakes()[i];

                // Each index becomes one stacked bar with segments in the order normal, moderate,
                // heavy, panic. For normal {2,1}, moderate {0,1}, heavy {1,0} and panic {0,0}, bar
                // 0 is [2,0,1,0] with height 3 and bar 1 is [1,1,0,0] with height 2.
                listBrakingDataSet.add(new BarEntry(i, new float[]{normal, moderate, heavy, panic}));
            }

            // When the chart already has entries, the first data set is refilled in place and both
            // the data and the chart are notified. The axis and legend styling from the else
            // branch then stays as it was.
            if (mBarChart.getData() != null &&
                    mBarChart.getData().getEntryCount() > 0) {

                BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
                set1.setValues(listBrakingDataSet);
                set1.setColors(Utils.getBarColors());
                mBarChart.getData().notifyDataChanged();
                mBarChart.notifyDataSetChanged();
            } else {
                // One stacked data set holding all four brake types
                DataSet<BarEntry> set1;


                set1 = new BarDataSet(listBrakingDataSet, "");
                set1.setDrawValues(false);
                // In a stacked BarDataSet the colors apply to stack segments in order, so
                // getBarColors colors the brake types in the same order as the float array.
                set1.setColors(Utils.getBarColors());

                mBarChart.setDrawGridBackground(false);
                mBarChart.getDescription().setEnabled(false);

                mBarChart.getAxisRight().setEnabled(false);
                mBarChart.getAxisRight().setDrawGridLines(false);
                mBarChart.getAxisRight().setDrawAxisLine(false);

                mBarChart.getAxisLeft().setEnabled(false);
                mBarChart.getAxisLeft().setDrawGridLines(false);
                mBarChart.getAxisLeft().setDrawAxisLine(false);
                // Starting the left axis at zero makes every stack grow from the bottom edge
                // instead of from the smallest value.
                mBarChart.getAxisLeft().setAxisMinimum(0f);

                mBarChart.getXAxis().setDrawGridLines(false);
                mBarChart.getXAxis().setDrawAxisLine(false);

                mBarChart.getAxisLeft().setDrawZeroLine(false);
                mBarChart.getAxisLeft().setZeroLineColor(0);

                mBarChart.getLegend().setEnabled(false);

                set1.setHighlightEnabled(false);

                ArrayList barDataSets = new ArrayList();
                barDataSets.add(set1);

                BarData data = new BarData(barDataSets);
                // Entries sit one x-unit apart, so a width of 0.8 leaves a 0.2 gap between
                // neighbouring bars.
                data.setBarWidth(0.8f);

                mBarChart.setDrawValueAboveBar(false);
                mBarChart.getDescription().setEnabled(false);

                mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);


                // Zero offsets let the bars use the whole view, since no axis labels or legend
                // need space.
                mBarChart.setViewPortOffsets(0, 0, 0, 0);
                mBarChart.setData(data);
            }


            mBarChart.setDrawBorders(false);

            mBarChart.setDrawBarShadow(false);
            mBarChart.setFitBars(true);
            mBarChart.setScaleEnabled(false);
            mBarChart.setPinchZoom(false);

            mBarChart.getAxisLeft().setGridColor(-1);
            mBarChart.getAxisRight().setGridColor(-1);


            // Both branches leave data in the chart, so getData is not null here. The chart is
            // redrawn and value labels are turned off for every data set.
            mBarChart.invalidate();
            mBarChart.getData().setDrawValues(false);
        }

    }

    /**
     * Fragment Instance Provider
     *
     * @return Fragment.
     */
    public static DriveNextLevel0Fragments newInstance() {
        return new DriveNextLevel0Fragments();
    }

    /**
     * Render the UI for Current Trip
     */
    private void setCurrentTripView() {

        // An exception part way through leaves the earlier widgets updated and the later ones
        // unchanged; the error is only printed.
        try {

            // Without a model this does nothing, and the summary keeps what it showed before.
            if (mUpdateUIModel != null) {


                // The ring color follows the rating through Utils.getRatingColor and is set before
                // the progress changes.
                mOverallRating.setColor(Utils.getRatingColor(mUpdateUIModel.getOverallRating()));

                // Animates only the first render after the static flag was cleared, at start or
                // after a disconnect. Later renders jump straight to the value, so frequent
                // updates do not replay the animation.
                if (!isAlreadyLoaded) {
                    isAlreadyLoaded = true;
                    mOverallRating.setProgressWithAnimation(mUpdateUIModel.getOverallRating());
                } else {
                    mOverallRating.setProgress(mUpdateUIModel.getOverallRating());
                }

                mTxtOverAllRating.setText(String.valueOf(mUpdateUIModel.getOverallRating()));

                String tripDistance = mUpdateUIModel.getTripDistance();
                String avgFuelCard = mUpdateUIModel.getAvgFuel();
                String avgSpeed = mUpdateUIModel.getAvgSpeed();

                // The same average fuel string fills both the summary card and the stats-card
                // widget.
                String graphAvgit = mUpdateUIModel.getAvgFuel();

                String tripStartTime = DriveNextUtils.getTripDetailsTimeStamp(mUpdateUIModel.getTripStartTime());

                // A blank formatted time leaves the previous date text, which is "-" at first.
                if (!Utils.isEmpty(tripStartTime))
                    mTxtTripDate.setText(tripStartTime);


                mTxtTripDistance.setValue(tripDistance);
                mTxtAvgFuel.setValue(avgFuelCard);
                mTxtAvgSpeed.setValue(avgSpeed);
                mTxtCurrentAvgFuel.setValue(graphAvgit);

                // Each unit is shown only when Utils.isDigit accepts that value string; any other
                // value is shown without a unit. The four checks are independent, so one missing
                // value does not blank the units of the others.
                if (Utils.isDigit(graphAvgit)) {
                    mTxtCurrentAvgFuel.setUnit("kmpl");
                } else {
                    mTxtCurrentAvgFuel.setUnit("");
                }

                if (Utils.isDigit(avgSpeed)) {
                    mTxtAvgSpeed.setUnit("kmph");
                } else {
                    mTxtAvgSpeed.setUnit("");
                }

                if (Utils.isDigit(tripDistance)) {
                    mTxtTripDistance.setUnit("km");
                } else {
                    mTxtTripDistance.setUnit("");
                }

                if (Utils.isDigit(avgFuelCard)) {
                    mTxtAvgFuel.setUnit("kmpl");
                } else {
                    mTxtAvgFuel.setUnit("");
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setGraphVisibility() {

        // The three flags come from the CloudVCFModel singleton and are logged before they are
        // used.
        LogUtil.d("GraphVisibility ", "Avg Speed::" + CloudVCFModel.getInstance().isGraphAvgSpeed());
        LogUtil.d("GraphVisibility ", "Brake::" + CloudVCFModel.getInstance().isGraphBrake());
        LogUtil.d("GraphVisibility ", "Avg Fuel::" + CloudVCFModel.getInstance().isGraphFuel());

        try {

            // With all three graphs disabled the whole stats card is hidden. Otherwise the card
            // shows, and each row follows its own flag: with speed on and braking and fuel off,
            // only the average speed row is visible.
            if ((!CloudVCFModel.getInstance().isGraphAvgSpeed()) && (!CloudVCFModel.getInstance().isGraphBrake()) && (!CloudVCFModel.getInstance().isGraphFuel())) {
                mCardDriveStats.setVisibility(View.GONE);

            } else {
                mCardDriveStats.setVisibility(View.VISIBLE);

                if (CloudVCFModel.getInstance().isGraphAvgSpeed())
                    mLLAvgSpdInfo.setVisibility(View.VISIBLE);
                else
                    mLLAvgSpdInfo.setVisibility(View.GONE);

                if (CloudVCFModel.getInstance().isGraphBrake())
                    mLLBrakingInfo.setVisibility(View.VISIBLE);
                else
                    mLLBrakingInfo.setVisibility(View.GONE);

                if (CloudVCFModel.getInstance().isGraphFuel())
                    mLLFuelEffInfo.setVisibility(View.VISIBLE);
                else
                    mLLFuelEffInfo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Update UI of Performance Section
     */
    private void setGraphsView() {

        try {

            if (mUpdateUIModel != null) {

                // Braking count rules: null braking data shows "-", and a total of zero shows "0"
                // and leaves the bar chart unchanged. A positive total redraws on the first load,
                // or when the total differs from mLastBrakingType.
                BrakingType brakingType = mUpdateUIModel.getBrakingType();
                if (brakingType != null) {

                    if (brakingType.getTotalBrakes() > 0) {

                        if (mLastBrakingType == null) {
                            mLastBrakingType = brakingType;
                            mTxtBrakingCount.setValue(String.valueOf(brakingType.getTotalBrakes()));
                            loadBrakeHistory(mLastBrakingType, mGraphDrawable);
                        } else if (mLastBrakingType.getTotalBrakes() != brakingType.getTotalBrakes()) {
                            mLastBrakingType = brakingType;
                            mTxtBrakingCount.setValue(String.valueOf(brakingType.getTotalBrakes()));
                            mLastBrakingType = brakingType;
                            loadBrakeHistory(mLastBrakingType, mGraphDrawable);
                        }


                    } else {
                        mTxtBrakingCount.setValue("0");
                    }

                } else {
                    mTxtBrakingCount.setValue("-");

                }


                // Each sparkline is redrawn only when its array is non-empty, has a non-zero value
                // per Utils.hasNonZeroValue, and differs from the last drawn array. All-zero or
                // unchanged data leaves the previous line in place.
                double[] averageFuelValues = mUpdateUIModel.getGraphAvgFuel();
                double[] averageSpeedValues = mUpdateUIModel.getGraphAvgSpeed();

                if (averageFuelValues != null && averageFuelValues.length > 0) {

                    if (Utils.hasNonZeroValue(averageFuelValues)) {
                        if (mLastAvgFuel == null) {
                            mLastAvgFuel = averageFuelValues;
                            Utils.updateSparkLineChart(mGraphFuel, averageFuelValues);
                        } else {
                            // Arrays.equals compares element by element, so a new array with the
                            // same values skips the redraw; the stored reference is replaced only
                            // when a redraw happens.
                            if (!Arrays.equals(mLastAvgFuel, averageFuelValues)) {
                                mLastAvgFuel = averageFuelValues;
                                Utils.updateSparkLineChart(mGraphFuel, averageFuelValues);
                            }
                        }
                    }
                }

                if (averageSpeedValues != null && averageSpeedValues.length > 0) {

                    if (Utils.hasNonZeroValue(averageSpeedValues)) {

                        if (mLastAvgSpeed == null) {
                            mLastAvgSpeed = averageSpeedValues;
                            Utils.updateSparkLineChart(mGraphSpeed, averageSpeedValues);
                        } else {
                            if (!Arrays.equals(mLastAvgSpeed, averageSpeedValues)) {
                                mLastAvgSpeed = averageSpeedValues;
                                Utils.updateSparkLineChart(mGraphSpeed, averageSpeedValues);
                            }
                        }
                    }


                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTheme() {

        // Reads the downloaded app configuration. Without a response or its VCF config, the
        // drawable built in initViews is kept.
        VCFResponse vcfResponse = DownloadAppConfigModel.getDownloadAppConfigModel().getVcfResponse();

        if (vcfResponse == null) {
            return;
        }

        if (vcfResponse.getVcfConfig() == null) {
            return;
        }

        // setViewColors builds a new drawable, which later loadBrakeHistory calls receive; bars
        // already drawn are not touched here.
        setViewColors();


    }

    private void setTripLabel() {
        try {
            // A connected state shows the current trip label and any other state the last trip
            // label. A failure in the lookup is printed and leaves the label unchanged.
            if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                mTxtTripName.setText(mLabelCurrentTrip);
            } else {
                mTxtTripName.setText(mLabelLastTrip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Set Unit Widgets Properties
     *
     * @param unitWidget UnitWidget
     */
    private void setUnitWidgetProperties(UnitWidget unitWidget) {

        // Every UnitWidget gets the same look: unit text at 16 in the manatee color and value text
        // at 20 in taupe, both in the medium font. It starts as "-" with no unit until real data
        // arrives.
        unitWidget.setUnitTextColor(mColorMantee);
        unitWidget.setUnitTextSize(16);
        unitWidget.setUnitTextFont(mMedium);
        unitWidget.setValueTextColor(mColorTaupe);
        unitWidget.setValueTextSize(20);
        unitWidget.setValueTextFont(mMedium);
        unitWidget.setUnit("");
        unitWidget.setValue("-");

    }

    /**
     * Set UI Views
     */
    private void setView() {

        // Summary first, then graphs. Each catches its own exceptions, so a failure in the summary
        // does not stop the graphs from updating.
        setCurrentTripView();

        setGraphsView();


    }

    private void setViewColors() {


        // Three color stops from top to bottom: the first from getTransparentColor(50) and the
        // last two from getTransparentColor(15), so the lower half of the gradient is uniform.
        mGraphDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{

                ColorUtils.getTransparentColor(50),
                ColorUtils.getTransparentColor(15),
                ColorUtils.getTransparentColor(15)
        });

    }

    /**
     * On Activity Created
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
