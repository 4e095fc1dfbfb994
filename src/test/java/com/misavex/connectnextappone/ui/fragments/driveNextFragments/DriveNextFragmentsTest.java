package com.misavex.connectnextappone.ui.fragments.driveNextFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.ui.fragments.DashboardHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** DriveNext screens: trips, trip details with its ratings, past drives and drive performance, before any trip is recorded. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DriveNextFragmentsTest {

    private DashboardHost host;

    @Before
    public void setUp() throws Exception {
        host = DashboardHost.start();
    }

    @After
    public void tearDown() {
        host.finish();
    }

    private static String texts(Fragment fragment) {
        return DashboardHost.texts(fragment.requireView());
    }

    @Test
    public void tripsShowTheSixTripPagesAndNoPastDrives() {
        Fragment trips = host.open("Trips", null);
        assertTrue(trips instanceof TripsListFragment);
        ViewPager pager = trips.requireView().findViewById(R.id.tripsPager);
        assertEquals(6, pager.getAdapter().getCount());
        assertTrue(trips.getChildFragmentManager().getFragments().get(0) instanceof TripPagerFragment);
        String shown = texts(trips);
        assertTrue(shown, shown.contains("Current Trip") && shown.contains("Best Trip"));
    }

    @Test
    public void tripDetailsShowTheirThreeRatingPages() {
        Fragment details = host.open("DRIVE_DETAILS_FROM_HOME_FRAGMENT", new Bundle());
        assertTrue(details instanceof TripDetailsFragment);
        int ratings = 0;
        for (Fragment page : details.getChildFragmentManager().getFragments()) {
            if (page instanceof EfficiencyRatingFragment || page instanceof DrivingRatingFragment || page instanceof SafetyRatingFragment) {
                ratings++;
            }
        }
        assertEquals(3, ratings);
    }

    @Test
    public void pastDrivesShowZeroTotalsAndDrivePerformanceOpens() {
        Fragment past = host.open("PAST_TRIP_DETAILS_FRAGMENT", null);
        assertTrue(past instanceof PastDrivesFragments);
        assertTrue(texts(past), texts(past).contains("Cumulative of your past 0 drives"));
        Fragment performance = host.open("DRIVE_PERFORMANCE_FRAGMENT", null);
        assertTrue(performance instanceof DrivePerformanceFragment);
        assertTrue(texts(performance), texts(performance).contains("Drive Performance"));
    }
}
