/*
 * Feeds trips into UpdateUI's static trip map the way the head-unit sync would, then opens the
 * trip details, drive performance and past drives screens and checks the values they show. The
 * current trip fills the details and performance screens, and the numbered trips T1 and T2 make up
 * the past-drives totals. The map is shared static state, so each test's trips are cleared
 * afterwards, and the empty-case test clears it again first.
 */
package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.services.ServicesTestHost;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.UpdateUI;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The DriveNext screens show the trips the head unit reported: one trip's details and performance, and past drives' totals. */
@RunWith(RobolectricTestRunner.class)
public class PastDrivesActivityTest {

    @After
    public void clearTrips() {
        // Without this, trips added here would show up in the next test's screens.
        UpdateUI.clearTripMap();
    }

    /** A trip as HUSync hands a SYNC packet's content on. */
    private static void headUnitTrip(TripId id, double distance, double fuel, double speed, int harshBrakes) throws Exception {
        // Builds the packet's JSON with date, time, distance, fuel economy, speed and cumulative
        // harsh brakes, sending the brake count as a string, and passes its text form.
        UpdateUI.addTrip(id, new JSONObject()
                .put("TripDetails", new JSONObject().put("tripDate", "12 Mar").put("tripTime", "08:10"))
                .put("Generic", new JSONObject().put("tripDistance", distance).put("avgFuelEco", fuel).put("avgSpeed", speed))
                .put("Braking", new JSONObject().put("BrakingTypeInfo", new JSONObject().put("harshBrakesCumulative", String.valueOf(harshBrakes))))
                .put("timestamp", "1700000000000").toString());
    }

    private static String value(Activity activity, int id) {
        return ((UnitWidget) activity.findViewById(id)).getValue();
    }

    private static void idle(long ms) throws InterruptedException {
        // Advances the main looper 50 ms of clock at a time for ms in total, 10 steps for 500, and
        // sleeps 10 ms of real time each step so background threads can post their results.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void tripDetailsPerformanceAndPastDrivesShowTheReportedTrips() throws Exception {
        headUnitTrip(TripId.Current, 12.46, 18.2, 42.0, 3);
        Intent details = new Intent(RuntimeEnvironment.getApplication(), TripDetailsActivity.class)
                .putExtra("Trip", TripId.Current).putExtra("Pager", false);
        TripDetailsActivity trip = Robolectric.buildActivity(TripDetailsActivity.class, details).setup().get();
        idle(500);
        // 12.46 km is shown rounded to one decimal, 12.5.
        assertEquals("12.5", value(trip, R.id.txtTripDistance));
        assertEquals("18.2", value(trip, R.id.txtAvgFuel));

        DrivePerformanceActivity performance = Robolectric.buildActivity(DrivePerformanceActivity.class).setup().get();
        idle(500);
        assertEquals("18.2", value(performance, R.id.txtCurrentAvgFuel));
        // 42.0 is shown with no decimals.
        assertEquals("42", value(performance, R.id.txtCurrentAvgSpeed));

        headUnitTrip(TripId.T1, 10.0, 15.0, 40.0, 2);
        headUnitTrip(TripId.T2, 20.0, 18.0, 50.0, 3);
        PastDrivesActivity past = Robolectric.buildActivity(PastDrivesActivity.class).setup().get();
        // the totals are summed on a background thread
        ServicesTestHost.await("past drives filled", () -> !value(past, R.id.txtTotalDistance).isEmpty());
        // Only T1 and T2 count: 10 + 20 = 30 km, fuel (15 + 18) / 2 = 16.5, harsh brakes 2 + 3 =
        // 5, over 2 past drives; the current trip's 12.46 km is left out.
        assertEquals("30", value(past, R.id.txtTotalDistance));
        assertEquals("16.5", value(past, R.id.txtTotalAvgFuel));
        assertEquals("5", value(past, R.id.txtTotalHarshBrakes));
        assertEquals(past.getString(R.string.msg_cummulative_of_past_drives, "2"),
                ((TextView) past.findViewById(R.id.txtCumulativeRatingLabel)).getText().toString());
    }

    @Test
    public void pastDrivesWithoutPastTripsShowNoAverage() {
        UpdateUI.clearTripMap();
        PastDrivesActivity past = Robolectric.buildActivity(PastDrivesActivity.class).setup().get();
        ServicesTestHost.await("past drives filled", () -> !value(past, R.id.txtTotalDistance).isEmpty());
        // With no past trips, the averages show a dash instead of a number.
        assertEquals("-", value(past, R.id.txtTotalAvgFuel));
        assertEquals("-", value(past, R.id.txtTotalSeatBeltUtilization));
    }
}
