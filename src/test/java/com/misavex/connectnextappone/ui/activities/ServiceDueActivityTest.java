package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnext.HeadUnitLink;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.GetVehicleListResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.OfflineVCFModel;
import com.misavex.connectnextappone.business.connectnext.models.VCFModel;
import com.misavex.connectnextappone.business.viewmodels.SubscribeSignalViewModel;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.standin.headunit.HeadUnitStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Service reminder: the car's last reported distance and days to service against the popup limits of its VCF
 * (500 km, 7 days): within the distance limit the ring shows the kilometres; without reminder values the screen closes.
 * Linked, the values are the head unit's reminder signals.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceDueActivityTest {

    private static String text(ServiceDueActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The sedan configured from the VCFs the app ships. */
    private static Application configureSedan() {
        Application app = RuntimeEnvironment.getApplication();
        // The vehicle list goes in before the VCFs and before VC1001 is looked up, since
        // getVehicleFromDB reads what this inserts.
        VehicleManager.getInstance().insertVehicleListToDB(app, Utils.getGson().fromJson(
                EnvironmentConfiguration.getInstance().getOfflineVehicleDetails(app), GetVehicleListResponseModel.class)
                .getVehicleModelArrayList());
        // Every shipped VCF is stored, not only the sedan's.
        for (VCFModel vcf : Utils.getGson().fromJson(EnvironmentConfiguration.getInstance().getOfflineVCFDetails(app),
                OfflineVCFModel.class).getVehiclesDetails()) {
            VehicleManager.insertUpdateMasterTable(vcf);
        }
        VehicleManager.getInstance().configureVehicleVCFDetails(VehicleManager.getInstance().getVehicleFromDB(app, "VC1001"));
        return app;
    }

    @Test
    public void dueServiceShowsTheKilometresLeftAndNoReminderClosesTheScreen() {
        Application app = configureSedan();
        ServiceDueActivity empty = Robolectric.buildActivity(ServiceDueActivity.class).setup().get();
        // With no stored or reported reminder, the due value is a dash and the screen finishes
        // during setup.
        assertEquals("-", text(empty, R.id.txtServiceDue));
        assertTrue(empty.isFinishing());

        // the last values the head unit reported (signals 87 and 86), kept over a disconnect
        SharedPreferenceUtil.getInstance(app).writeStringSharePreferences("lblServiceDueKm", "320");
        SharedPreferenceUtil.getInstance(app).writeStringSharePreferences("lblServiceDueValue", "40");
        // The view model takes the stored strings only when restorePreviousValue runs, so only the
        // screen built after this call sees the two stored values.
        SubscribeSignalViewModel.getInstance().restorePreviousValue(app);
        ServiceDueActivity due = Robolectric.buildActivity(ServiceDueActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 320 km is within the 500 km limit, so the ring shows kilometres.
        assertEquals("320", text(due, R.id.txtServiceDue));
        assertEquals("km", text(due, R.id.txtServiceDueUnit));
        assertEquals(due.getString(R.string.label_service_due_msg), text(due, R.id.txtServiceDueMsg));
        assertFalse(due.isFinishing());
    }

    @Test
    public void theScreenShowsTheHeadUnitsReminderSignals() throws Exception {
        Application app = configureSedan();
        SubscribeSignalViewModel signals = SubscribeSignalViewModel.getInstance();
        HeadUnitLink.open();
        try {
            // the unit's days (signal 86) and km (87) to its next service
            HeadUnitStandIn.state().put("service_km", 420);
            signals.subScribeSignals();
            HeadUnitLink.await("reminders", () -> signals.getServiceReminderKm().equals("420") && !signals.getServiceReminderDays().equals("-"));
            ServiceDueActivity due = Robolectric.buildActivity(ServiceDueActivity.class).setup().get();
            assertEquals("420 km", text(due, R.id.txtServiceDue) + " " + text(due, R.id.txtServiceDueUnit));

            // 900 km exceeds the 500 km limit while 5 days is within 7, so the screen built next
            // shows days instead.
            HeadUnitStandIn.state().put("service_km", 900);
            HeadUnitStandIn.state().put("service_days", 5);
            HeadUnitLink.await("new reminders", () -> signals.getServiceReminderDays().equals("5") && signals.getServiceReminderKm().equals("900"));
            due = Robolectric.buildActivity(ServiceDueActivity.class).setup().get();
            assertEquals("5 Days", text(due, R.id.txtServiceDue) + " " + text(due, R.id.txtServiceDueUnit));
        } finally {
            // Closing the link, unsubscribing and restoring the stored values keep this test's
            // live signals out of the shared view model for later tests.
            HeadUnitLink.close();
            signals.unSubscribeSignals();
            signals.restorePreviousValue(app);
        }
    }
}
