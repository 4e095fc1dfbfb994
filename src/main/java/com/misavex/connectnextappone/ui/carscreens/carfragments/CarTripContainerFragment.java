/*
 * Hosts a swipeable pager of car-screen pages for one trip, with a circle indicator tied to it.
 * newInstance stores the trip under "carPageTitle", and onCreate reads it back. onCreateView
 * inflates the layout and passes the trip and this fragment's child fragment manager to
 * CarTripViewPagerAdapter.
 */
package com.misavex.connectnextappone.ui.carscreens.carfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.customviews.CirclePageIndicator;
import com.misavex.connectnextappone.ui.carscreens.caradapters.CarTripViewPagerAdapter;

public class CarTripContainerFragment extends Fragment {
    private ViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    private TripId mTripId;

    private View mView;

    /**
     * Uses mView, so it may run only after onCreateView has inflated the layout.
     */
    private void init_views() {

        mViewPager = mView.findViewById(R.id.view_pager);
        mIndicator = mView.findViewById(R.id.circleIndicator);

        setViewPagerAdapter();
    }

    public static CarTripContainerFragment newInstance(TripId tripId) {

        Bundle args = new Bundle();
        CarTripContainerFragment fragment = new CarTripContainerFragment();
        args.putSerializable("carPageTitle", tripId);
        fragment.setArguments(args);

        return fragment;

    }


    private void setViewPagerAdapter() {

        // The child fragment manager keeps the page fragments nested inside this fragment.
        CarTripViewPagerAdapter carTripViewPagerAdapter = new CarTripViewPagerAdapter(mTripId, getChildFragmentManager());

        // An IllegalStateException while attaching the adapter or the indicator is printed and
        // ignored, and the view is still returned.
        try {

            mViewPager.setAdapter(carTripViewPagerAdapter);
            mIndicator.setViewPager(mViewPager);

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mTripId = (TripId) getArguments().getSerializable("carPageTitle");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_car_trip_home, container, false);

        init_views();

        return mView;

    }


}
