package com.misavex.connectnextappone.ui.fragments.dashBoardFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.ui.fragments.DashboardHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home and the screens it opens, in the Dashboard, with the head unit's signals. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DashboardFragmentsTest {

    private DashboardHost host;

    @Before
    public void setUp() throws Exception {
        host = DashboardHost.start();
    }

    @After
    public void tearDown() {
        host.finish();
    }

    @Test
    public void homeShowsGaugesFromHeadUnitSignalsAndOpensSettings() throws Exception {
        assertTrue(host.shown() instanceof HomeFragment);
        host.sendSignals();
        View home = host.shown().requireView();
        UnitWidget dte = home.findViewById(R.id.txtDTE);
        UnitWidget odometer = home.findViewById(R.id.txtOdometer);
        assertEquals("480", dte.getValue());
        assertEquals("km", dte.getUnit());
        assertEquals("12000", odometer.getValue());
        assertEquals(60, ((ProgressBar) home.findViewById(R.id.progressFuelLevel)).getProgress());

        host.click(home, R.id.imgVwSetting);
        assertTrue(host.shown() instanceof ProfileSettingFragment);
    }
}
