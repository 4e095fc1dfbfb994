/*
 * Checks the dashboard hub through DashboardHost, which starts the activity in setUp and finishes
 * it in tearDown, so each test gets a fresh one. The test checks that the home fragment shows
 * first and that a DataSyncService job is pending in JobScheduler. It then lays out the navigation
 * grid and reads its labels in order. Clicking a grid entry switches the shown fragment, and the
 * host is idled after each click.
 */
package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobScheduler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.services.connectnext.services.DataSyncService;
import com.misavex.connectnextappone.ui.fragments.DashboardHost;
import com.misavex.connectnextappone.ui.fragments.climateControlFragments.CCMDetailsFragment;
import com.misavex.connectnextappone.ui.fragments.dashBoardFragments.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The hub: the Dashboard opens on the home screen and its navigation grid switches the screen it shows. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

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
     * Looks only at the grid's attached children, so it must run after layout. contentEquals
     * compares with the CharSequence label. A missing label throws AssertionError naming it, which
     * fails the test.
     */
    private View gridItem(RecyclerView grid, String label) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.icon_name);
            if (label.contentEquals(name.getText())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no grid item " + label);
    }

    @Test
    public void hubOpensOnHomeAndTheGridSwitchesScreens() {
        DashboardActivity dashboard = host.activity();
        assertTrue(host.shown() instanceof HomeFragment);
        // its start queues the cloud content sync with the system
        assertTrue(dashboard.getSystemService(JobScheduler.class).getAllPendingJobs().stream()
                .anyMatch(job -> job.getService().getClassName().equals(DataSyncService.class.getName())));

        RecyclerView grid = dashboard.findViewById(R.id.icon_recycler_view);
        // Width is exactly 1080 and height UNSPECIFIED (a spec of 0). Laying out 2000 px tall
        // gives all six entries a child view to read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 1080, 2000);
        List<String> labels = new ArrayList<>();
        // getChildCount counts only laid-out children, which is why the grid is laid out first.
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.icon_name)).getText().toString());
        }
        // the head unit's remote-control support decides the entries after Home and the empty slot
        assertEquals(Arrays.asList("Home", "", "Music", "Climate Control", "Mood Lighting", "Audio Settings"), labels);

        // The click goes to the item's inner navApplicationLayout view, not to the row itself.
        gridItem(grid, "Climate Control").findViewById(R.id.navApplicationLayout).performClick();
        // The host is idled after the click so the fragment switch has run before shown() is
        // checked.
        host.idle(300);
        assertTrue(host.shown() instanceof CCMDetailsFragment);

        // Going back through the Home entry brings the home fragment back.
        gridItem(grid, "Home").findViewById(R.id.navApplicationLayout).performClick();
        host.idle(300);
        assertTrue(host.shown() instanceof HomeFragment);
    }
}
