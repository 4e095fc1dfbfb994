/*
 * Shows one trip's summary page (overall rating, distance and average fuel) for the TripId passed
 * to newInstance. onCreate reads the id from the arguments and looks up its UpdateUIModel in the
 * static TripDataHandler map. onCreateView builds the views with "-" placeholders and a trip icon.
 * setRating copies the model's values into the views. It runs on resume for the Current trip,
 * whenever the page becomes visible, and on each local update broadcast received between onResume
 * and onPause. Tapping the page opens the trip details, but only once a model has been found.
 */
package com.misavex.connectnextappone.ui.fragments.driveNextFragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.TripDataHandler;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.customviews.OverallRatingView;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class TripPagerFragment extends Fragment {

    /* Views */
    private OverallRatingView mOverallRatingView;
    /**
     * Each widget shows a value and a unit. Values start as "-" with no unit until setRating finds
     * data for the trip.
     */
    private UnitWidget mTxtTripDistance, mTxtAvgFuel;
    /* Class details */
    private TripId mTripId;
    /**
     * Set from getActivity() in onCreate. initView and the broadcast registration use it, so they
     * depend on onCreate having run first, which the fragment lifecycle ensures before
     * onCreateView and onResume.
     */
    private Context mContext;
    /* Variables */
    private float overallRating, drivingRating, safetyRating, efficiencyRating;
    private UpdateUIModel mUpdateUIModel;
    /**
     * Stays "-" until a model is found. It is a string, so non-numeric text from the model is
     * shown as is, just without a unit.
     */
    private String tripDistance = "-";

    /**
     * Applies fixed colours, sizes and fonts and resets the rating to 0 with the driving and
     * safety parts hidden, so every page shows placeholders until setRating fills it. It needs
     * mContext and mTripId to be set already.
     */
    private void initView(View view) {
        int textColor = ContextCompat.getColor(mContext, R.color.colorTaupe);
        int mCommonTextColor = ContextCompat.getColor(mContext, R.color.colorManatee);

        mOverallRatingView = view.findViewById(R.id.tripRating);
        mOverallRatingView.setOverallRating(0f);
        mOverallRatingView.setDrivingVisibility(View.GONE);
        mOverallRatingView.setSafetyVisibility(View.GONE);

        /*Distance*/
        mTxtTripDistance = view.findViewById(R.id.txtTripDistance);
        mTxtTripDistance.setValueTextColor(ContextCompat.getColor(mContext, R.color.colorTaupe));
        mTxtTripDistance.setValueTextSize(20);
        mTxtTripDistance.setUnitTextFont(FontFace.getFontFace(mContext).getFontMedium());
        mTxtTripDistance.setValue("-");
        mTxtTripDistance.setUnitTextColor(ContextCompat.getColor(mContext, R.color.colorManatee));
        mTxtTripDistance.setUnitTextSize(14);
        mTxtTripDistance.setUnit("");
        mTxtTripDistance.setValueMaxLength(6);
        mTxtTripDistance.setValueTextFont(FontFace.getFontFace(mContext).getFontMedium());

        mTxtAvgFuel = view.findViewById(R.id.txtAvgFuel);
        mTxtAvgFuel.setUnitTextColor(mCommonTextColor);
        mTxtAvgFuel.setUnitTextSize(14);
        mTxtAvgFuel.setUnitTextFont(FontFace.getFontFace(mContext).getFontMedium());
        mTxtAvgFuel.setValueMaxLength(4);
        mTxtAvgFuel.setValueTextColor(textColor);
        mTxtAvgFuel.setValueTextSize(20);
        mTxtAvgFuel.setValueTextFont(FontFace.getFontFace(mContext).getFontMedium());
        mTxtAvgFuel.setUnit("");
        mTxtAvgFuel.setValue("-");

        /*TRIP ID Icon*/
        ImageView imageView = (ImageView) view.findViewById(R.id.ivTripIcon);
        // Picks the icon for the trip. Any other value leaves the image the layout defines.
        switch (mTripId){
            case Current:
                imageView.setImageResource(R.drawable.current_trip);
                break;
            case TripA:
                imageView.setImageResource(R.drawable.tripa);
                break;
            case TripB:
                imageView.setImageResource(R.drawable.tripb);
                break;
            case Overall:
                imageView.setImageResource(R.drawable.overall_trip);
                break;
            case Best:
                imageView.setImageResource(R.drawable.best_trip);
                break;
            case Last:
                imageView.setImageResource(R.drawable.last_trip);
                break;
            default:
                break;
        }

    }

    /**
     * Creating Fragment Instance
     * @param tripId {@link TripId}
     * @return Fragment
     */
    public static TripPagerFragment newInstance(TripId tripId) {
        // The id is stored as a Serializable under "Trip", the same key onCreate reads back, so
        // the fragment keeps its trip when the system recreates it from its arguments.
        Bundle args = new Bundle();
        args.putSerializable("Trip",tripId);
        TripPagerFragment fragment = new TripPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setTheme(){
    }

    /**
     * Fires on each "ACTION_UPDATE_UI" local broadcast while registered, from onResume to onPause.
     * It refreshes through update(), which decides by trip whether to redraw.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };

    /**
     * Setting values on ui
     */
    private void setRating() {
        // Any exception while reading the model or updating the views is caught and only printed,
        // leaving the views as they were.
        try {

            // The model is read again on every call, so new data put in the map is picked up. If
            // the map has no entry for this trip, the model becomes null and nothing below runs. A
            // null map keeps the model found earlier.
            if (TripDataHandler.getTripDataHandlerMap() != null) {
                mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mTripId);
            }
            if (mUpdateUIModel != null) {
                tripDistance = mUpdateUIModel.getTripDistance();
                LogUtil.d("TAG", "Trip Distance " + tripDistance);
                overallRating = mUpdateUIModel.getOverallRating();
                drivingRating = mUpdateUIModel.getDrivingRating();
                safetyRating = mUpdateUIModel.getSafetyRating();
                efficiencyRating = mUpdateUIModel.getEfficiencyRating();

                mOverallRatingView.setMaxProgress();
                mOverallRatingView.setOverallRating(overallRating);

                // The efficiency part is set to the overall rating and coloured by
                // Utils.getRatingColor only when the rating is positive. A rating of 0 leaves that
                // part as it was.
                if (overallRating>0){
                    mOverallRatingView.setEfficiencyRating(overallRating);
                    mOverallRatingView.setEfficiencyColor(Utils.getRatingColor(overallRating));
                }

                // The "km" unit appears only for a numeric distance. Average fuel below follows
                // the same rule with "kmpl", using Utils.isDigit instead of
                // DriveNextUtils.isDigit.
                if (DriveNextUtils.isDigit(tripDistance)) {
                    mTxtTripDistance.setUnit("km");
                } else {
                    mTxtTripDistance.setUnit("");
                }

                mTxtTripDistance.setValue(tripDistance);

                String avgFuel = mUpdateUIModel.getAvgFuel();

                mTxtAvgFuel.setValue(avgFuel);

                mTxtAvgFuel.setUnit(Utils.isDigit(avgFuel)?"kmpl":"");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts refresh only the Current, TripA, TripB and Overall pages. Best and Last pages are
     * filled only when they become visible.
     */
    private void update(){
        if(mTripId == TripId.Current || mTripId == TripId.TripA ||
                mTripId == TripId.TripB || mTripId == TripId.Overall){
            setRating();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null) {
            mTripId = (TripId) getArguments().getSerializable("Trip");
        }
        // This early lookup lets the click handler open details even before setRating has run.
        if(mTripId != null && TripDataHandler.getTripDataHandlerMap() != null){
            mUpdateUIModel = TripDataHandler.getTripDataHandlerMap().get(mTripId);
        }
        LogUtil.d("TripName",""+DriveNextUtils.getTripName(mTripId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_trips, container, false);
        initView(view);
        TextView txtTripName = (TextView) view.findViewById(R.id.txtTripName);
        txtTripName.setText(DriveNextUtils.getUITripName(mTripId));

        RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.tripRatingPager);

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without trip data there is nothing to show, so taps are ignored. The details
                // screen receives the trip id and a "Pager" flag set to true.
                if(mUpdateUIModel != null){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Trip",mTripId);
                    bundle.putSerializable("Pager",true);
                    NavigationController.getInstance().onItemSelect(new NavigationModel("DRIVE_DETAILS_FROM_TRIPS_FRAGMENT", bundle));
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so a paused page stops redrawing from
        // broadcasts.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTheme();
        // Only the current trip is redrawn on resume. Other trips wait for a visibility change or
        // a broadcast.
        if(mTripId == TripId.Current)
            setRating();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver, new IntentFilter("com.misavex.drivepro.ACTION_UPDATE_UI"));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d("TAG","setUserVisibleHint::isVisibleToUser::"+isVisibleToUser+"::TripID::"+mTripId);
        // Calls made while the fragment is not attached are skipped. setRating's catch covers
        // failures such as views not yet created.
        if(isVisibleToUser && isAdded()){
            setRating();
        }
    }
}
