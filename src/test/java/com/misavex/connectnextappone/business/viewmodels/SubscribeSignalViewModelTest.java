package com.misavex.connectnextappone.business.viewmodels;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.misavex.connectnext.HeadUnitLink;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.standin.headunit.HeadUnitStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Vehicle signals: subscribed at the head unit, its odometer, DTE and trip values taken in and saved for later. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeSignalViewModelTest {

    @After
    public void closeLink() {
        // An @After hook, so the link is closed even when an assertion fails.
        HeadUnitLink.close();
    }

    @Test
    public void headUnitValuesArriveAndAreSaved() throws Exception {
        Application app = HeadUnitLink.open();
        HeadUnitStandIn.state().put("odometer", 12345);
        HeadUnitStandIn.state().put("dte", 321);
        HeadUnitStandIn.state().put("trip_a", "87.5");
        SubscribeSignalViewModel signals = SubscribeSignalViewModel.getInstance();

        signals.subScribeSignals();
        // await waits until all three match, since one value arriving alone would not prove the
        // others did.
        HeadUnitLink.await("head-unit values", () -> signals.getOdoMeter().equals("12345") && signals.getDTE() == 321
                && signals.getTripADistance().equals("87.5"));

        // what the service does when the link goes down
        signals.unSubscribeSignals();
        signals.saveSignalValue(app);
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app);
        assertEquals("12345", prefs.getStringSharedPreferences("tvOdometerValue", null));
        // The integer DTE 321 is saved as 321.0, its floating-point text, while the odometer stays
        // 12345.
        assertEquals("321.0", prefs.getStringSharedPreferences("tvDTEValue", null));
        assertEquals("87.5", prefs.getStringSharedPreferences("tripADistance", null));
    }
}
