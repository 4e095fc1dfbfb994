package com.misavex.connectnextappone.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.ui.fragments.driveNextFragments.TripPagerFragment;
import com.misavex.connectnextappone.utils.DriveNextUtils;

public class TripsPagerAdapter extends FragmentPagerAdapter {

    public TripsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Each element of the live trips list is cast to TripId, so the list may only hold TripId
     * objects.
     */
    @Override
    public Fragment getItem(int i) {
        return TripPagerFragment.newInstance((TripId) DriveNextUtils.getLiveTripsList().get(i));
    }

    /**
     * Reads the same list as getItem, so the page count and pages stay in step.
     */
    @Override
    public int getCount() {
        return DriveNextUtils.getLiveTripsList().size();
    }
}
