/*
 * Robolectric tests that open VCConfigurationActivity with the extras the notification carries
 * (VC, VIN and an auto-configuration flag) and answer its confirmation dialog. Answering yes with
 * auto-configuration, after the offline vehicle list is stored, leads to the Dashboard, stores
 * configuration status 1, and makes the reported VC and VIN the last connected vehicle. Yes
 * without auto-configuration sends the user to the manual model screen and finishes the activity.
 * No opens the Dashboard with status 6, posts a message with what 6 on the application bus, and
 * stores no vehicle.
 */
package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnext.oauth.CNVCFManager;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.GetVehicleListResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The question the connection service's notification opens when the head unit reports a new car: yes or no. */
@RunWith(RobolectricTestRunner.class)
public class VCConfigurationActivityTest {

    /**
     * Robolectric supplies a fresh Application for each test, so each test instance reads it anew.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void noCarYet() {
        // no last connected vehicle cached from an earlier test
        CNVCFManager.deleteConnectedVehicleFromDB();
    }

    /**
     * Fails after 300 rounds: about 30 s of simulated looper time (300 × 100 ms) and about 6 s of
     * real sleeping (300 × 20 ms).
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            // The check comes before idling, so the condition is tested once more after the last
            // round.
            assertTrue("timed out", i < 300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Opens the screen with the intent ConnectNextService puts in its notification and answers the question. */
    private VCConfigurationActivity answer(boolean autoConfiguration, int button) {
        // The autoConfiguration extra decides which screen a yes answer leads to, as the tests
        // show.
        Intent intent = new Intent(mApp, VCConfigurationActivity.class).putExtra("vcConfirmation", true)
                .putExtra("vc", "VC1001").putExtra("vin", "MAT600000STANDIN1")
                .putExtra("vehicleAutoConfiguration", autoConfiguration);
        VCConfigurationActivity activity = Robolectric.buildActivity(VCConfigurationActivity.class, intent).setup().get();
        // The dialog is shown during setup, so the latest shown dialog is the question.
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(mApp.getString(R.string.vc_configuration_confirmation),
                ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        // button is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
        question.getButton(button).performClick();
        return activity;
    }

    private Intent nextScreen(VCConfigurationActivity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-element array carries the intent out of the lambda; the intent must be kept on
        // the call that finds it, since getNextStartedActivity removes it.
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void yesConfiguresTheReportedCarAndOpensTheDashboard() throws Exception {
        // Stores the offline vehicle list before answering; the other two tests start without it.
        VehicleManager.getInstance().insertVehicleListToDB(mApp, Utils.getGson().fromJson(
                EnvironmentConfiguration.getInstance().getOfflineVehicleDetails(mApp), GetVehicleListResponseModel.class)
                .getVehicleModelArrayList());
        VCConfigurationActivity activity = answer(true, DialogInterface.BUTTON_POSITIVE);
        Intent next = nextScreen(activity);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The Dashboard intent carries vcConfirmation set to true.
        assertTrue(next.getBooleanExtra("vcConfirmation", false));
        assertEquals(1, SharedPreferenceUtil.getInstance(mApp).getIntegerSharedPreferences("configuration_status", 0));
        // The vehicle is stored after the Dashboard intent is started, so the test waits for it.
        idleUntil(() -> VehicleManager.getInstance().getLastConnectedVehicle() != null);
        VehicleModel configured = VehicleManager.getInstance().getLastConnectedVehicle();
        assertEquals("VC1001", configured.getVC());
        assertEquals("MAT600000STANDIN1", configured.getVIN());
    }

    @Test
    public void yesForAnUnknownCarLetsTheUserChooseIt() throws Exception {
        VCConfigurationActivity activity = answer(false, DialogInterface.BUTTON_POSITIVE);
        Intent next = nextScreen(activity);
        assertEquals(ManualVehicleModelActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("configureVehicle", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noLeavesTheCarUnconfigured() throws Exception {
        // A concurrent list, since bus delivery may happen off the test thread.
        List<Integer> busMessages = new CopyOnWriteArrayList<>();
        // Otto finds @Subscribe methods on the registered object's class and calls them with each
        // posted Message, so every what value is recorded.
        Object listener = new Object() {
            @Subscribe
            public void onMessage(Message message) {
                busMessages.add(message.what);
            }
        };
        // Registering before the dialog opens ensures the message from the No answer isn't missed.
        ConnectNextApplication.getBus().register(listener);
        try {
            VCConfigurationActivity activity = answer(true, DialogInterface.BUTTON_NEGATIVE);
            Intent next = nextScreen(activity);
            assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
            // The same value, 6, is expected both as the stored status and as the bus message
            // below.
            assertEquals(6, SharedPreferenceUtil.getInstance(mApp).getIntegerSharedPreferences("configuration_status", 0));
            assertTrue(busMessages.contains(6));
            assertNull(VehicleManager.getInstance().getLastConnectedVehicle());
        } finally {
            // The bus is static on the application class, so without unregistering, this listener
            // would keep receiving messages in later tests.
            ConnectNextApplication.getBus().unregister(listener);
        }
    }
}
