/*
 * Pages the efficiency, driving and safety rating screens for one trip, creating each fragment
 * with the TripId held in a static field.
 */
package com.misavex.connectnextappone.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.ui.fragments.driveNextFragments.DrivingRatingFragment;
import com.misavex.connectnextappone.ui.fragments.driveNextFragments.EfficiencyRatingFragment;
import com.misavex.connectnextappone.ui.fragments.driveNextFragments.SafetyRatingFragment;
import com.misavex.connectnextappone.utils.DriveNextUtils;

public class RatingPagerAdapter extends FragmentPagerAdapter
{
    /**
     * Static, so every instance and setTripId share one value and the latest constructor call or
     * setTripId call wins; FragmentPagerAdapter keeps the fragments it has already built, so only
     * pages created afterwards see a new id.
     */
    private static TripId mTripId;
    
    public RatingPagerAdapter(FragmentManager fm, TripId tripId)
    {
        super(fm);
        mTripId = tripId;
        LogUtil.d("TripIdNew", "RatingPagerAdapter::" + mTripId);
    }
    
    public static void setTripId(TripId tripId)
    {
        mTripId = tripId;
    }
    
    @Override
    public int getCount()
    {
        // The page count follows DriveNextUtils.getRatings, but only positions 0 to 2 yield a
        // fragment and any other position returns null.
        return DriveNextUtils.getRatings().size();
    }
    
    @Override
    public Fragment getItem(int position)
    {
        switch (position)
        {
            case 0:
                return EfficiencyRatingFragment.newInstance(mTripId);
            case 1:
                return DrivingRatingFragment.newInstance(mTripId);
            case 2:
                return SafetyRatingFragment.newInstance(mTripId);
            default:
                return null;
        }
    }
}
