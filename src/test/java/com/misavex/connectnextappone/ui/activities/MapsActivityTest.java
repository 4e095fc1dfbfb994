/*
 * Opens the maps screen under Robolectric and checks that it hosts a map fragment, lists four
 * place types, and that tapping one hands a geo query to the Google Maps app.
 */
package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.android.gms.maps.SupportMapFragment;
import com.misavex.connectnextappone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MapsActivityTest {

    @Test
    public void nearbyTypeOpensMapsWithGeoQuery() {
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
        // the map is asked for through the layout's map fragment
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        ListView list = activity.findViewById(R.id.nearByType);
        assertEquals(4, list.getAdapter().getCount());

        // Clicking position 2 builds the third row's view to pass as the clicked view; the row id
        // passed is also 2.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.google.android.apps.maps", intent.getPackage());
        // The expected URI pairs coordinates 0.0,0.0 with the query for that third type.
        assertEquals("geo:0.0,0.0,?q=garage", intent.getData().toString());
    }
}
