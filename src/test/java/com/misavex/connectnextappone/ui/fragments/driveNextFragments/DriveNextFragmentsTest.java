/*
 * Opens each DriveNext screen through a fresh DashboardHost per test and checks what it shows,
 * with and without trips put into UpdateUI first. Trips go in as JSON strings keyed by TripId.
 * Each screen is opened by its name with an optional argument Bundle, and the host's idle and
 * ServicesTestHost.await let posted and background work finish before the checks. Layout checks
 * compare window positions: a view fits when its top plus its height does not pass its container's
 * bottom. Tests that add trips clear UpdateUI's map at their end, since that map is reached
 * through static calls and is not part of the host torn down after each test.
 */
package com.misavex.connectnextappone.ui.fragments.driveNextFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.services.ServicesTestHost;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.UpdateUI;
import com.misavex.connectnextappone.ui.fragments.DashboardHost;

import org.json.JSONObject;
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

    /**
     * Made anew before each test and finished after it, so no screen stays open from one test to
     * the next.
     */
    private DashboardHost host;

    @Before
    public void setUp() throws Exception {
        host = DashboardHost.start();
    }

    @After
    public void tearDown() {
        host.finish();
    }

    /**
     * requireView throws if the fragment has no view, so a screen that failed to inflate fails the
     * test here rather than giving an empty string.
     */
    private static String texts(Fragment fragment) {
        return DashboardHost.texts(fragment.requireView());
    }

    @Test
    public void tripsShowTheSixTripPagesAndNoPastDrives() {
        // No argument Bundle is passed, so the screen opens with its defaults.
        Fragment trips = host.open("Trips", null);
        assertTrue(trips instanceof TripsListFragment);
        ViewPager pager = trips.requireView().findViewById(R.id.tripsPager);
        // The adapter's count is the number of pages, whether they are on screen or not.
        assertEquals(6, pager.getAdapter().getCount());
        // The pager's pages are the trips screen's child fragments; the first of them must be a
        // trip page.
        assertTrue(trips.getChildFragmentManager().getFragments().get(0) instanceof TripPagerFragment);
        String shown = texts(trips);
        assertTrue(shown, shown.contains("Current Trip") && shown.contains("Best Trip"));
        // the first page shows whole in the pager, down to its trip's name
        View name = trips.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.txtTripName);
        // In window coordinates index 1 is the top edge, so top plus height gives the bottom edges
        // compared below.
        int[] at = new int[2], box = new int[2];
        name.getLocationInWindow(at);
        pager.getLocationInWindow(box);
        assertTrue(at[1] + name.getHeight() <= box[1] + pager.getHeight());
    }

    @Test
    public void tripDetailsShowTheirThreeRatingPages() {
        // An empty Bundle carries no "Trip" key, so the details open with no trip chosen.
        Fragment details = host.open("DRIVE_DETAILS_FROM_HOME_FRAGMENT", new Bundle());
        assertTrue(details instanceof TripDetailsFragment);
        int ratings = 0;
        // Other child fragments are passed over; only rating pages are counted, and the two layout
        // checks run on whichever of them are present.
        for (Fragment page : details.getChildFragmentManager().getFragments()) {
            if (page instanceof EfficiencyRatingFragment || page instanceof DrivingRatingFragment || page instanceof SafetyRatingFragment) {
                ratings++;
            }
            if (page instanceof DrivingRatingFragment) { // the gear legend goes with the gear chart
                View view = page.requireView();
                // Passes when both are shown or both are hidden, and fails when one appears
                // without the other.
                assertEquals(view.findViewById(R.id.gearView).isShown(), view.findViewById(R.id.txtReverseGearLabel).isShown());
            }
            if (page instanceof EfficiencyRatingFragment) { // the first page shows whole in the pager, down to its last value
                View pager = details.requireView().findViewById(R.id.ratingPager), last = page.requireView().findViewById(R.id.txtTripDistance);
                int[] at = new int[2], box = new int[2];
                last.getLocationInWindow(at);
                pager.getLocationInWindow(box);
                // On failure the message puts both bottom edges side by side.
                assertTrue(at[1] + last.getHeight() + " > " + (box[1] + pager.getHeight()), at[1] + last.getHeight() <= box[1] + pager.getHeight());
            }
        }
        // Exactly three: a missing page and a duplicate one both fail.
        assertEquals(3, ratings);
    }

    @Test
    public void pastDrivesShowZeroTotalsAndDrivePerformanceOpens() {
        Fragment past = host.open("PAST_TRIP_DETAILS_FRAGMENT", null);
        assertTrue(past instanceof PastDrivesFragments);
        // the totals are summed on a background thread
        ServicesTestHost.await("past drives filled", () -> texts(past).contains("Cumulative of your past 0 drives"));
        Fragment performance = host.open("DRIVE_PERFORMANCE_FRAGMENT", null);
        assertTrue(performance instanceof DrivePerformanceFragment);
        assertTrue(texts(performance), texts(performance).contains("Drive Performance"));
        // a graph the vehicle's features leave out goes with its card
        View view = performance.requireView();
        assertEquals(view.findViewById(R.id.rbrakingLayout).isShown(), view.findViewById(R.id.graphBreakHistory).isShown());
    }

    @Test
    public void aHeadUnitTripShowsItsValuesInTripDetailsAndIsShared() throws Exception {
        // the head unit's current trip as HUSync hands a SYNC packet's content on
        JSONObject trip = new JSONObject()
                .put("TripDetails", new JSONObject().put("tripDate", "12 Mar").put("tripTime", "08:10"))
                .put("Generic", new JSONObject().put("tripDistance", 12.46).put("avgFuelEco", 18.2))
                .put("Braking", new JSONObject().put("BrakingTypeInfo", new JSONObject().put("harshBrakesCumulative", "3")))
                .put("timestamp", "1700000000000");
        // Stored under TripId.Current as the JSON's string form, which the details screen reads
        // when it is opened with that id.
        UpdateUI.addTrip(TripId.Current, trip.toString());
        Bundle args = new Bundle();
        // The "Trip" argument picks which stored trip the details show.
        args.putSerializable("Trip", TripId.Current);
        Fragment details = host.open("DRIVE_DETAILS_FROM_HOME_FRAGMENT", args);
        assertTrue(details instanceof TripDetailsFragment);
        View view = details.requireView();
        // 12.46 km must show rounded to one decimal, as 12.5, with its unit held separately in the
        // same widget.
        assertEquals("12.5", ((UnitWidget) view.findViewById(R.id.txtTripDistance)).getValue());
        assertEquals("km", ((UnitWidget) view.findViewById(R.id.txtTripDistance)).getUnit());

        // Share draws the score card as the screen lays it out
        view.findViewById(R.id.ivShare).performClick();
        Intent chooser = null;
        // Polls up to 50 times, idling 50 on each pass, and looks for the chooser among the
        // application's started activities first and then the activity's, since either context may
        // start it; getNextStartedActivity removes the intent it returns.
        for (int i = 0; i < 50 && chooser == null; i++) {
            host.idle(50);
            chooser = shadowOf(host.activity().getApplication()).getNextStartedActivity();
            if (chooser == null) {
                chooser = shadowOf(host.activity()).getNextStartedActivity();
            }
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose type and stream are checked next.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        // Only the file name at the end of the stream's string form is checked, not the location
        // it points to.
        assertTrue(String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)).endsWith("trip_share.png"));
        UpdateUI.clearTripMap();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theTripsScreenListsEveryPastDrive() throws Exception {
        // Two past drives, so the list below must show two rows.
        for (TripId id : new TripId[]{TripId.T1, TripId.T2}) {
            UpdateUI.addTrip(id, new JSONObject().put("TripDetails", new JSONObject().put("tripDate", "12 Mar").put("tripTime", "08:10"))
                    .put("Generic", new JSONObject().put("tripDistance", 12.46)).put("timestamp", "1700000000000").toString());
        }
        Fragment trips = host.open("Trips", null);
        RecyclerView list = trips.requireView().findViewById(R.id.baseRecyclerView);
        // the past drives are read on a background thread
        ServicesTestHost.await("past drives listed", () -> {
            host.idle(50);
            return list.getChildCount() > 0;
        });
        // a phone screen's height: the list is not cut to one row's worth of it
        assertEquals(2, list.getChildCount());
        UpdateUI.clearTripMap();
    }

    @Test
    public void tappingATripPageOpensItsDetails() throws Exception {
        UpdateUI.addTrip(TripId.Current, new JSONObject().put("TripDetails", new JSONObject().put("tripDate", "12 Mar").put("tripTime", "08:10"))
                .put("Generic", new JSONObject().put("tripDistance", 12.46)).put("timestamp", "1700000000000").toString());
        Fragment trips = host.open("Trips", null);
        // Lets the pager lay out its first page before that page's view is taken.
        host.idle(500);
        View page = trips.getChildFragmentManager().getFragments().get(0).requireView();
        // the user's finger on the trip's name
        int[] at = new int[2], origin = new int[2];
        page.findViewById(R.id.txtTripName).getLocationInWindow(at);
        page.getLocationInWindow(origin);
        // Down and up share one timestamp, so the pair reads as a tap, not a long press.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The event's coordinates are relative to the page, so the page's window position is
            // subtracted from the name's, and 10 more moves the finger inside the name's box.
            page.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] - origin[0] + 10, at[1] - origin[1] + 10, 0));
        }
        host.idle(500);
        // host.shown() is the screen now on top, and its string form is the failure message.
        assertTrue(String.valueOf(host.shown()), host.shown() instanceof TripDetailsFragment);
        UpdateUI.clearTripMap();
    }

    /**
     * Builds one trip's JSON string with the given distance and every other field fixed, for tests
     * that check only the distance shown.
     */
    private static String trip(double km) throws Exception {
        return new JSONObject().put("TripDetails", new JSONObject().put("tripDate", "20241114").put("tripTime", "083500"))
                .put("Generic", new JSONObject().put("tripDistance", km)).put("timestamp", "1731573300").toString();
    }

    @Test
    public void anOpenTripsScreenFollowsATripThatArrives() throws Exception {
        UpdateUI.addTrip(TripId.Current, trip(27.6));
        Fragment trips = host.open("Trips", null);
        host.idle(500);
        // The page view is taken before the second trip arrives, so the check below proves that
        // this same view is updated in place.
        View page = trips.getChildFragmentManager().getFragments().get(0).requireView();
        // the head unit sends the trip on while the screen is open
        UpdateUI.addTrip(TripId.Current, trip(31.2));
        host.idle(200);
        // 31.2 must replace the 27.6 that the page showed when it opened.
        assertEquals("31.2", ((UnitWidget) page.findViewById(R.id.txtTripDistance)).getValue());
        UpdateUI.clearTripMap();
    }

    @Test
    public void openingTripsKeepsTheLiveTripsForTheNextTrip() throws Exception {
        UpdateUI.addTrip(TripId.Current, trip(27.6));
        UpdateUI.addTrip(TripId.T1, trip(148.3));
        host.open("Trips", null);
        host.idle(500);
        UpdateUI.addTrip(TripId.T2, trip(12.4));
        // Adding T2 after the screen opened must leave the Current trip in the map; the message
        // lists the keys it holds.
        assertTrue(UpdateUI.getTripIdMap().keySet().toString(), UpdateUI.getTripIdMap().containsKey(TripId.Current));
        UpdateUI.clearTripMap();
    }

    @Test
    public void drivePerformanceDrawsTheTripsSpeedAndFuelGraphs() throws Exception {
        // Two graphs of three points each, added under a "Graph" key to an otherwise plain trip.
        JSONObject graph = new JSONObject()
                .put("graphAverageSpeed", new JSONObject().put("datapoints", 3).put("array", new org.json.JSONArray("[40,55,62]")))
                .put("graphAverageFuelEco", new JSONObject().put("datapoints", 3).put("array", new org.json.JSONArray("[14.5,16,15.2]")));
        UpdateUI.addTrip(TripId.Current, new JSONObject(trip(27.6)).put("Graph", graph).toString());
        Fragment performance = host.open("DRIVE_PERFORMANCE_FRAGMENT", null);
        View view = performance.requireView();
        // Both graph cards must carry the same time label.
        assertEquals("Last 60 min", DashboardHost.text(view, R.id.txtAvgSpeedTime));
        assertEquals("Last 60 min", DashboardHost.text(view, R.id.txtFuelTime));
        UpdateUI.clearTripMap();
    }

    @Test
    public void detailsOfASecondTripOpenedFromHomeShowThatTrip() throws Exception {
        UpdateUI.addTrip(TripId.Current, trip(27.6));
        UpdateUI.addTrip(TripId.Overall, trip(148.3));
        // Each row pairs a trip id with the distance its details must show: Current with 27.6,
        // then Overall with 148.3.
        for (Object[] open : new Object[][]{{TripId.Current, "27.6"}, {TripId.Overall, "148.3"}}) {
            Bundle args = new Bundle();
            args.putSerializable("Trip", (TripId) open[0]);
            Fragment details = host.open("DRIVE_DETAILS_FROM_HOME_FRAGMENT", args);
            // On the second pass the kept details screen must show the newly chosen trip, not the
            // one it showed first.
            assertEquals(open[1], ((UnitWidget) details.requireView().findViewById(R.id.txtTripDistance)).getValue());
            // back to Home, which keeps the details screen for the next trip opened
            com.misavex.connectnextappone.utils.NavigationController.getInstance().onBackPressed(true);
            // Lets the back navigation finish before the next screen is opened.
            host.idle(300);
        }
        UpdateUI.clearTripMap();
    }
}
