package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnext.HeadUnitLink;
import com.misavex.connectnext.oauth.CNVCFManager;
import com.misavex.connectnext.oauth.model.CNVehicleInfoModel;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.GetVehicleListResponseModel;
import com.misavex.connectnextappone.services.connectnext.ConnectNextService;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.standin.headunit.HeadUnitStandIn;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Vehicle detection after sign-in: with no head unit the app asks the user to connect the phone; once the head
 * unit links up, the connection service reports its car on the bus and the app configures that car and opens
 * the Dashboard. A head unit whose car the app doesn't know, answering while the detection screen waits, sends
 * the user to choose the model.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleConnectionDetectionActivityTest {

    private final Object mStandInVc = HeadUnitStandIn.state().get("vc");

    @After
    public void closeLink() {
        HeadUnitLink.close();
        HeadUnitStandIn.state().put("vc", mStandInVc);
    }

    /** Runs the main looper, without moving its clock (the screen's 4 s check stays pending), until the service notes that a car answered. */
    private static void awaitCarAnswered(Application app) throws InterruptedException {
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app);
        for (int i = 0; prefs.getIntegerSharedPreferences("configuration_status", 0) != 1; i++) {
            assertTrue("timed out", i < 500);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The newest dialog text among the dialogs shown after the first {@code from} (a spinner may show over it), or null. */
    private static String dialogText(int from) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= from; i--) {
            TextView label = shown.get(i).findViewById(R.id.lblDialogDescription);
            if (label != null) {
                return label.getText().toString();
            }
        }
        return null;
    }

    private static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void headUnitMessageTakesTheUserFromConnectYourDeviceToTheDashboard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtil.getInstance(app).writeBooleanSharePreferences("IS_USER_DETAILS_COMPLETED", true);
        // the offline vehicle list, and a hatch the phone knew before
        VehicleManager.getInstance().insertVehicleListToDB(app, Utils.getGson().fromJson(
                EnvironmentConfiguration.getInstance().getOfflineVehicleDetails(app), GetVehicleListResponseModel.class)
                .getVehicleModelArrayList());
        CNVehicleInfoModel hatch = new CNVehicleInfoModel();
        hatch.setVC("VC1002");
        hatch.setVIN("MAT000000VC100201");
        CNVCFManager.insertConnectedVehicleTODB(hatch);

        // no head unit answers: the detection screen sends the user to connect the phone
        ActivityController<VehicleConnectionDetectionActivity> detection =
                Robolectric.buildActivity(VehicleConnectionDetectionActivity.class).setup();
        assertEquals(app.getString(R.string.lbl_setting_your_app), dialogText(0));
        Intent connect = nextScreen(detection.get());
        assertEquals(ConnectYourDeviceActivity.class.getName(), connect.getComponent().getClassName());
        assertTrue(detection.get().isFinishing());
        detection.pause().stop().destroy();

        Robolectric.buildService(ConnectNextService.class).create();
        ConnectYourDeviceActivity connectYourDevice = Robolectric.buildActivity(ConnectYourDeviceActivity.class, connect)
                .setup().get();
        assertEquals(app.getString(R.string.msg_auto_disconnected),
                ((TextView) connectYourDevice.findViewById(R.id.txtConnectionMsg)).getText().toString());

        // the user plugs in the sedan: its head unit reports VC1001 and its VIN
        HeadUnitStandIn.state().put("vc", "VC1001");
        int shown = ShadowDialog.getShownDialogs().size();
        HeadUnitLink.open();
        // the service's message makes the screen set up the reported car
        idleUntil(() -> dialogText(shown) != null);
        assertEquals(app.getString(R.string.lbl_setting_your_app), dialogText(shown));
        Intent dashboard = nextScreen(connectYourDevice);
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertTrue(SharedPreferenceUtil.getInstance(app).getBooleanSharedPreferences("IS_DISCCONETION_SHOWN", false));
        // the reported car is kept as the last connected one (its 16R part numbers parsed on the way)
        assertEquals("VC1001", CNVCFManager.getLastConnectedVehicle().getVC());
    }

    @Test
    public void headUnitOfACarTheAppDoesNotKnowSendsTheUserToChooseTheModel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the phone's first car: no vehicle list, no last connected car (none cached from an earlier test)
        CNVCFManager.deleteConnectedVehicleFromDB();
        Robolectric.buildService(ConnectNextService.class).create();
        ActivityController<VehicleConnectionDetectionActivity> detection =
                Robolectric.buildActivity(VehicleConnectionDetectionActivity.class).setup();
        HeadUnitStandIn.state().put("vc", "VC7777");
        HeadUnitLink.open();
        // the service posts its verdict (it notes a car answered) while the screen's 4 s check is still pending
        awaitCarAnswered(app);
        Intent manual = nextScreen(detection.get());
        assertEquals(ManualVehicleModelActivity.class.getName(), manual.getComponent().getClassName());
        assertFalse(manual.getBooleanExtra("configureVehicle", true));
        assertFalse(manual.getBooleanExtra("addVehicle", true));
        assertTrue(detection.get().isFinishing());
    }

    @Test
    public void aRecognisedCarIsStoredWithItsVinSoItsNextLinkIsNoNewVehicle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtil.getInstance(app).writeBooleanSharePreferences("IS_USER_DETAILS_COMPLETED", true);
        // first launch: the app knows the sedan's VC from the vehicle list, no car is stored yet
        VehicleManager.getInstance().insertVehicleListToDB(app, Utils.getGson().fromJson(
                EnvironmentConfiguration.getInstance().getOfflineVehicleDetails(app), GetVehicleListResponseModel.class)
                .getVehicleModelArrayList());
        CNVCFManager.deleteConnectedVehicleFromDB();
        Robolectric.buildService(ConnectNextService.class).create();
        ActivityController<VehicleConnectionDetectionActivity> detection =
                Robolectric.buildActivity(VehicleConnectionDetectionActivity.class).setup();
        HeadUnitStandIn.state().put("vc", "VC1001");
        HeadUnitLink.open();
        awaitCarAnswered(app);
        assertEquals(DashboardActivity.class.getName(), nextScreen(detection.get()).getComponent().getClassName());
        detection.pause().stop().destroy();
        assertEquals(HeadUnitStandIn.state().get("vin"), CNVCFManager.getLastConnectedVehicle().getVIN());

        // the same unit links again: the service matches the stored car (result 1), no offer to configure it
        List<Message> posted = new CopyOnWriteArrayList<>();
        Object recorder = new Object() {
            @Subscribe
            public void onVehicleMessage(Message message) {
                posted.add(Message.obtain(message));
            }
        };
        HeadUnitLink.close();
        ConnectNextApplication.getBus().register(recorder);
        HeadUnitLink.open();
        idleUntil(() -> posted.stream().anyMatch(m -> m.what != 0));
        ConnectNextApplication.getBus().unregister(recorder);
        assertEquals(1, posted.stream().filter(m -> m.what != 0).findFirst().get().what);
    }
}
