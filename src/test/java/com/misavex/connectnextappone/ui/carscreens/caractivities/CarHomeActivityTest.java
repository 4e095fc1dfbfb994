/*
 * Robolectric tests check the car home activity. One test walks the view tree from the content
 * root to the title bar, opens the menu and selects its second entry. That swaps the container
 * fragment for the trip container with four pages. The other test passes UpdateUI a current-trip
 * JSON text and checks how the home screen's distance widget shows it. Each test idles the main
 * looper after setup so that fragment transactions have run before any view is read.
 */
package com.misavex.connectnextappone.ui.carscreens.caractivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.UpdateUI;
import com.misavex.connectnextappone.ui.carscreens.carfragments.CarHomeFragment;
import com.misavex.connectnextappone.ui.carscreens.carfragments.CarTripContainerFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The Android Auto screen opens on the car home screen; its menu lists home and the six trips and switches to a trip;
 * the home screen follows a new trip.
 */
@RunWith(RobolectricTestRunner.class)
public class CarHomeActivityTest {

    @Test
    public void menuListsTheTripsAndOpensTheCurrentTrip() {
        CarHomeActivity activity = Robolectric.buildActivity(CarHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the car host's frame (Android Auto stand-in): a bar with the menu button and title above the content
        ViewGroup host = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // These view-tree positions are fixed: host child 0 is the bar, and inside the bar child 0
        // is the menu button and child 1 the title; any reordering of the frame breaks these
        // casts.
        ViewGroup bar = (ViewGroup) host.getChildAt(0);
        TextView menuButton = (TextView) bar.getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), ((TextView) bar.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, menuButton.getVisibility());
        // Setup alone places the home fragment in R.id.container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CarHomeFragment);

        menuButton.performClick();
        // The open menu is the first child of the second child of host child 1; each of its
        // entries is read as a TextView.
        ViewGroup menu = (ViewGroup) ((ViewGroup) ((ViewGroup) host.getChildAt(1)).getChildAt(1)).getChildAt(0);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            entries.add(((TextView) menu.getChildAt(i)).getText().toString());
        }
        // The menu shows exactly MAX_ITEMS entries, no more and no fewer.
        assertEquals(CarHomeActivity.MAX_ITEMS, entries.size());
        assertEquals(activity.getString(R.string.title_activity_home), entries.get(0));
        // Entry 0 is home and entry 1 the current trip, which is why entry 1 is clicked next.
        assertEquals(activity.getString(R.string.label_current_trip), entries.get(1));

        menu.getChildAt(1).performClick();
        // The fragment swap is committed through the main looper, so the looper is idled before
        // the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment trip = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(trip instanceof CarTripContainerFragment);
        // the trip, efficiency, driving and safety pages
        assertEquals(4, ((ViewPager) trip.requireView().findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void homeScreenFollowsANewTripFromTheHeadUnit() throws Exception {
        CarHomeActivity activity = Robolectric.buildActivity(CarHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The distance is checked through the widget's getValue rather than through a TextView's
        // text.
        UnitWidget distance = activity.findViewById(R.id.txtAutoHomeTripDistance);
        try {
            // the current trip as HUSync hands a SYNC packet's content on, while the screen shows
            UpdateUI.addTrip(TripId.Current, new JSONObject()
                    .put("Generic", new JSONObject().put("tripDistance", 12.46).put("avgFuelEco", 18.2).put("avgSpeed", 42.0))
                    .put("timestamp", "1700000000000").toString());
            // Idling lets the posted update reach the home screen before the widget is read.
            shadowOf(Looper.getMainLooper()).idle();
            // The distance is shown to one decimal place, so 12.46 reads as 12.5.
            assertEquals("12.5", distance.getValue());
        } finally {
            // The trip map is cleared in finally, whether the assertion passes or not, so the trip
            // added here does not reach later tests.
            UpdateUI.clearTripMap();
        }
    }
}
