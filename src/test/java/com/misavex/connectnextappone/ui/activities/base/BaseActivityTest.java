package com.misavex.connectnextappone.ui.activities.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnext.localstorage.DBContract;
import com.misavex.connectnext.oauth.CNVCFManager;
import com.misavex.connectnext.oauth.model.CNVehicleInfoModel;
import com.misavex.connectnextappone.business.SignedInCloud;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.GetVehicleListResponseModel;
import com.misavex.connectnextappone.ui.activities.DashboardActivity;
import com.misavex.connectnextappone.ui.activities.MainActivity;
import com.misavex.connectnextappone.ui.activities.ManualVehicleModelActivity;
import com.misavex.connectnextappone.ui.activities.WelComeScreenActivity;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The launcher forwards to the splash screen, which routes by the sign-in state: signed out, signed
 * in without completed user details (signed out again), signed in without a vehicle, and ready.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private Application mApp;

    @Before
    public void setUp() throws Exception {
        // no user store or REST client of an earlier test in this JVM
        SignedInCloud.resetAppStatics();
        mApp = RuntimeEnvironment.getApplication();
        shadowOf(mApp).grantPermissions(mApp.getPackageManager()
                .getPackageInfo(mApp.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // offline vehicle data counts as seeded, so the splash screen goes straight to the sign-in check
        SharedPreferenceUtil.getInstance(mApp).writeStringSharePreferences("POPULATE_LOCAL_DB", "6.40");
        // no last connected vehicle cached from an earlier test
        CNVCFManager.deleteConnectedVehicleFromDB();
    }

    /** Launches the app and returns the screen the splash screen opens after its delay. */
    private Intent launch() {
        BaseActivity launcher = Robolectric.buildActivity(BaseActivity.class,
                mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName())).setup().get();
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        MainActivity splash = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // the splash waits 4.5 s, the vehicle redirect as long again
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(9500));
        return shadowOf(splash).getNextStartedActivity();
    }

    private void signIn() {
        ContentValues user = new ContentValues();
        user.put("usermodel", "{\"email\":\"driver@example.com\",\"firstName\":\"Asha\"}");
        user.put("tokenmodel", "{}");
        // a local sign-in whose token is held by no server
        user.put("authtoken", "");
        user.put("tokenexpiry", String.valueOf(System.currentTimeMillis() + 3_600_000L));
        mApp.getContentResolver().insert(DBContract.getUriUserDetail(), user);
    }

    @Test
    public void signedOutUserGetsTheWelcomeScreen() {
        Intent next = launch();
        assertEquals(WelComeScreenActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInUserWithoutDetailsIsSignedOut() {
        signIn();
        Intent next = launch();
        // the welcome screen follows once Google's own sign-out answers; no vehicle screen opens
        assertNull(next);
        try (Cursor users = mApp.getContentResolver().query(DBContract.getUriUserDetail(), null, null, null, null)) {
            assertFalse(users.moveToNext());
        }
    }

    @Test
    public void signedInUserWithoutVehicleChoosesTheModel() {
        signIn();
        SharedPreferenceUtil.getInstance(mApp).writeBooleanSharePreferences("IS_USER_DETAILS_COMPLETED", true);
        Intent next = launch();
        assertEquals(ManualVehicleModelActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("configureVehicle", true));
    }

    @Test
    public void signedInUserWithConnectedVehicleGoesToTheDashboard() {
        signIn();
        SharedPreferenceUtil.getInstance(mApp).writeBooleanSharePreferences("IS_USER_DETAILS_COMPLETED", true);
        // the offline vehicle list the splash screen seeds, and the car the phone was last connected to
        VehicleManager.getInstance().insertVehicleListToDB(mApp, Utils.getGson().fromJson(
                EnvironmentConfiguration.getInstance().getOfflineVehicleDetails(mApp), GetVehicleListResponseModel.class)
                .getVehicleModelArrayList());
        CNVehicleInfoModel car = new CNVehicleInfoModel();
        car.setVC("VC1001");
        car.setVIN("MAT000000VC100101");
        CNVCFManager.insertConnectedVehicleTODB(car);
        Intent next = launch();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SharedPreferenceUtil.getInstance(mApp).getBooleanSharedPreferences("IS_USER_DETAILS_COMPLETED", false));
    }
}
