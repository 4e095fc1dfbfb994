/*
 * Supplies a pager with four fragments for one trip: summary, efficiency, driving and safety
 * pages. All four are built from the same TripId given to the constructor. FragmentPagerAdapter
 * calls getItem only for a position whose fragment the FragmentManager does not already hold.
 */
package com.misavex.connectnextappone.ui.carscreens.caradapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.ui.carscreens.carfragments.CarDrivingFragment;
import com.misavex.connectnextappone.ui.carscreens.carfragments.CarEfficiencyFragment;
import com.misavex.connectnextappone.ui.carscreens.carfragments.CarSafetyFragment;
import com.misavex.connectnextappone.ui.carscreens.carfragments.CarTripFragment;

public class CarTripViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must agree with getItem's cases; the pager asks only for positions 0 to 3.
     */
    private final int NUM_PAGES = 4;
    private TripId mTripId;

    public CarTripViewPagerAdapter(TripId tripId, FragmentManager fm){
        super(fm);
        this.mTripId = tripId;
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                // Each call builds a new fragment, and the trip id is passed through the factory
                // so every page shows the same trip.
                return CarTripFragment.newInstance(mTripId);

            case 1:
                return CarEfficiencyFragment.newInstance(mTripId);

            case 2:
                return CarDrivingFragment.newInstance(mTripId);

            case 3:
                return CarSafetyFragment.newInstance(mTripId);

            // Not reached while getCount returns 4.
            default:
                return null;
        }
    }
}
