/*
 * Pages through live trips, one TripPagerFragment for each entry of
 * DriveNextUtils.getLiveTripsList(). Both the page count and each page's trip are read from that
 * list on every call. They agree only while the list stays unchanged between those calls.
 */
package com.misavex.connectnextappone.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.misavex.connectnextappone.ui.fragments.driveNextFragments.TripPagerFragment;
import com.misavex.connectnextappone.utils.DriveNextUtils;

public class TripsPagerAdapter extends FragmentPagerAdapter {

    public TripsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Each page shows the TripId at the same index of the live trips list.
     */
    @Override
    public Fragment getItem(int position) {
        return TripPagerFragment.newInstance(DriveNextUtils.getLiveTripsList().get(position));
    }

    @Override
    public int getCount() {
        return DriveNextUtils.getLiveTripsList().size();
    }
}
