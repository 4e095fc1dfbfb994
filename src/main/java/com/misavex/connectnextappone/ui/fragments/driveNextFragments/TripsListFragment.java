/*
 * Builds the trips screen: a pager of live trip pages with a dot indicator, and below it a bar
 * chart and a list of past drives. Each onResume calls loadPastTrips, which subscribes to the view
 * model's past drives. It rounds each drive's overall rating to two decimals for the chart, keeps
 * the models in mHomeModels, and then shows the list and the chart. Subscriptions go into a
 * CompositeDisposable created in onCreate and disposed in onDestroy. Tapping the chart opens the
 * past trip details screen through NavigationController.
 */
package com.misavex.connectnextappone.ui.fragments.driveNextFragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.PastTripModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.drivepro.viewmodels.PastTripsViewModel;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.CirclePageIndicator;
import com.misavex.connectnextappone.customviews.ExpandingViewPagerTransformer;
import com.misavex.connectnextappone.ui.adapters.PastTripAdapter;
import com.misavex.connectnextappone.ui.adapters.TripsPagerAdapter;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Trips screen with the live trips pager and the past drives list and graph
 */
public class TripsListFragment extends DriveNextBaseFragment {

    protected TextView mTxtLoadingMsg;
    protected RecyclerView mRecyclerView;
    protected ProgressBar mProgressBar;
    /**
     * Starts empty and is handed to the adapter in onCreate. The map step in loadPastTrips
     * replaces it with each loaded list, which then reaches the adapter through updateList.
     */
    private ArrayList<PastTripModel> mHomeModels = new ArrayList<>();
    private Context mContext;

    private TextView mTxtPastDriveCount,mTxtDrivesLabel;
    private PastTripAdapter mPastTripsAdapter;

    private BarChart mBarChart;
    private PastTripsViewModel mViewModel;
    private LinearLayout mBarLayout;
    /**
     * Holds the past drives subscriptions. One is added on every resume, and all of them are
     * released in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Only the most recent subscription. Earlier ones are still held by the composite.
     */
    private Disposable mDisposable;
    /**
     * Read in onCreate because initViews, which runs later from onCreateView, uses it as the
     * chart's empty text.
     */
    private String mNoDataAvailable;

    /**
     * Initialize views
     * @param view fragment root view
     */
    private void initViews(View view) {

        //Updating views
        TripsPagerAdapter pagerAdapter = new TripsPagerAdapter(getChildFragmentManager());
        ViewPager mPager = (ViewPager) view.findViewById(R.id.tripsPager);
        mPager.setClipToPadding(false);
        // The side padding, with clipToPadding off, lets the edges of neighbouring pages show
        // beside the centred one. The values are in pixels.
        mPager.setPadding(90,10,90,10);
        mPager.setPageTransformer(true, new ExpandingViewPagerTransformer());
        mPager.setAdapter(pagerAdapter);
        // Allowing as many offscreen pages as there are live trips keeps every trip page created
        // while swiping.
        mPager.setOffscreenPageLimit(DriveNextUtils.getLiveTripsList().size());

        final CirclePageIndicator circlePageIndicator = (CirclePageIndicator) view.findViewById(R.id.circlePager);
        int color = ContextCompat.getColor(mContext, R.color.colorBlueDeFrance);
        circlePageIndicator.setFillColor(color);
        circlePageIndicator.setPageColor(ContextCompat.getColor(mContext, R.color.colorManatee));
        circlePageIndicator.setViewPager(mPager);
        int mCommonTextColor = ContextCompat.getColor(mContext, R.color.colorManatee);

        /*BarChart*/
        mBarChart = view.findViewById(R.id.overallRatingViewGraph);
        mBarChart.setNoDataText(mNoDataAvailable);
        mBarChart.setNoDataTextColor(mCommonTextColor);
        mBarChart.setNoDataTextTypeface(FontFace.getFontFace(mContext).getFontRegular());
        // The listener is set before the chart passes through Utils.getPastDriveGraph, and the
        // returned chart then replaces the field.
        mBarChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationController.getInstance().onItemSelect(new NavigationModel("PAST_TRIP_DETAILS_FRAGMENT",null));
            }
        });
        mBarChart = Utils.getPastDriveGraph(mBarChart);

        /*Status*/
        mProgressBar = view.findViewById(R.id.progressbar);
        mTxtLoadingMsg = view.findViewById(R.id.txtLoadingMsg);
        mTxtLoadingMsg.setTypeface(FontFace.getFontFace(mContext).getFontRegular());
        /*Recycler*/
        mRecyclerView = view.findViewById(R.id.baseRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter was created in onCreate with mHomeModels, so the list can be bound before
        // any data arrives.
        mRecyclerView.setAdapter(mPastTripsAdapter);

        mTxtPastDriveCount = view.findViewById(R.id.txtPastDriveCount);
        mTxtDrivesLabel = view.findViewById(R.id.txtLabelDrives);
        mBarLayout = view.findViewById(R.id.layoutPastBarGraph);
    }

    /**
     * Hides the progress bar and updates the adapter. For a non-empty list it shows the graph, the
     * drive count and the label; for example, 5 drives give the msg_last_drive text filled with
     * "5". For an empty or null list it shows the loading message and hides the label and graph. A
     * null list also leaves the adapter's earlier items in place.
     */
    private void loadPasTripsAdapter(){
        mProgressBar.setVisibility(View.GONE);
        if(mHomeModels != null){
            mPastTripsAdapter.updateList(mHomeModels);
            if(!mHomeModels.isEmpty()){
                String msg = getString(R.string.msg_last_drive,String.valueOf(mHomeModels.size()));
                mBarLayout.setVisibility(View.VISIBLE);
                mTxtPastDriveCount.setText(msg);
                mTxtLoadingMsg.setVisibility(View.GONE);
                mTxtDrivesLabel.setVisibility(View.VISIBLE);
                mTxtLoadingMsg.setText("");
            }else{
                mTxtLoadingMsg.setVisibility(View.VISIBLE);
                mTxtDrivesLabel.setVisibility(View.GONE);
                mBarLayout.setVisibility(View.GONE);
            }
        }else{
            mTxtLoadingMsg.setVisibility(View.VISIBLE);
            mTxtDrivesLabel.setVisibility(View.GONE);
            mBarLayout.setVisibility(View.GONE);
        }

    }

    private void loadPastTrips(){
        mProgressBar.setVisibility(View.VISIBLE);
        // The map runs on the main thread because the last observeOn before it switches there. It
        // writes mHomeModels, which loadPasTripsAdapter then reads in onNext on the same thread.
        mDisposable = mViewModel.getPastDrives()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(homeModels -> {
                    ArrayList<Float> scoreList = new ArrayList<>();
                    if(homeModels != null){
                        for(PastTripModel pastTripModel : homeModels){
                            // Locale.US forces a '.' decimal separator so Float.parseFloat can
                            // read the formatted text back. For example, a rating of 3.4567
                            // becomes "3.46" and then 3.46f.
                            scoreList.add(Float.parseFloat(String.format(Locale.US,"%.2f",pastTripModel.getOverallRating())));
                        }
                    }
                    mHomeModels = homeModels;
                    LogUtil.d("PastDrive", "List::" + scoreList.size());
                    return scoreList;
                })
                .subscribeWith(new DisposableObserver<ArrayList<Float>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the progress bar is hidden. The list and chart keep
                        // whatever they showed before.
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ArrayList<Float> scoreList) {

                        // Runs after the map has stored the new list, so the adapter, the count
                        // and the chart all show the same load.
                        loadPasTripsAdapter();
                        if(scoreList != null){
                            LogUtil.d("GraphData", "onNext: " + scoreList.toString());
                            Utils.loadPastDriveGraph(mBarChart, scoreList);
                        }
                    }
                });
        mCompositeDisposable.add(mDisposable);
    }

    public static TripsListFragment newInstance() {
        return new TripsListFragment();
    }


    /**
     * This callback and the other base class callbacks below do nothing on this screen. Past
     * drives are reloaded only in onResume.
     */
    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {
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
    public void onUpdateUI(List<FeatureDB> featureDBs) {
        // Only logs when the fragment is detached. Nothing is redrawn here.
        if (!isAdded()) {
            LogUtil.d("TAG", "onUpdateUI: Fragment not added");
        }
    }

    @Override
    public void onTSRUIChange(TSRUIController uiController) {

    }

    @Override
    public void onUpdateRating(UpdateUIModel rating) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeDisposable = new CompositeDisposable();
        mContext = getActivity();
        mNoDataAvailable = getString(R.string.no_data_available);
        mCompositeDisposable = new CompositeDisposable();
        // The adapter and view model are created before onCreateView because initViews attaches
        // the adapter. The view model is scoped to this fragment.
        mPastTripsAdapter = new PastTripAdapter(getActivity(),mHomeModels);
        mViewModel = new ViewModelProvider(this).get(PastTripsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trips_list, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // The latest subscription is disposed and removed first. clear() then disposes every other
        // subscription still held, and dispose() makes the composite dispose anything added
        // afterwards.
        if(mDisposable != null){
            if(!mDisposable.isDisposed()){
                mDisposable.dispose();
            }
            mCompositeDisposable.delete(mDisposable);
        }
        mCompositeDisposable.clear();
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the past drives, so returning to the screen refreshes the list and
        // chart. Each call adds another subscription to the composite.
        loadPastTrips();
    }


}
