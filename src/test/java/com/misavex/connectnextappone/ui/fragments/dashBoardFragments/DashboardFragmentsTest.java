package com.misavex.connectnextappone.ui.fragments.dashBoardFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import com.misavex.connectnext.HeadUnitLink;
import com.misavex.connectnextappone.business.hmi.HMILibWrapper;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.ConnectNextServiceImpl;
import com.misavex.connectnextappone.ui.activities.DashboardActivity;
import com.misavex.connectnextappone.ui.activities.EditHMIDoodleActivity;
import com.misavex.connectnextappone.ui.fragments.ProfileChooserBottomSheetFragment;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.PhotoPickerFragment;
import com.misavex.standin.headunit.HeadUnitStandIn;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import java.io.File;
import java.io.FileOutputStream;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnext.localstorage.DBContract;
import com.misavex.connectnext.oauth.CNVCFManager;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.FeatureManager;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.ConfigurationModel;
import com.misavex.connectnextappone.business.connectnext.models.DisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.Promotion;
import com.misavex.connectnextappone.business.connectnext.models.VCFModel;
import com.misavex.connectnextappone.ui.fragments.PromotionDetailFragment;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.ui.fragments.DashboardHost;
import com.misavex.connectnextappone.services.ServicesTestHost;
import com.misavex.connectnextappone.services.connectnext.services.DataSyncService;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.standin.cloud.CloudDataSet;
import com.misavex.standin.cloud.CloudStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home and the screens it opens, in the Dashboard, with the head unit's signals. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DashboardFragmentsTest {

    /**
     * A new host is started for every test, so each test begins on Home with nothing pushed.
     */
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

    @Test
    public void homeGaugesFollowEveryValueOfOneHeadUnitUpdate() throws Exception {
        try {
            // HeadUnitStandIn.state() is shared static state, so every value changed here is put
            // back to its default in finally, even when an assertion fails.
            HeadUnitStandIn.state().put("odometer", 12100);
            HeadUnitStandIn.state().put("fuel", 40);
            HeadUnitStandIn.state().put("dte", 350);
            // All three values arrive in one update, so the test checks that each gauge follows
            // its own field from the same push.
            host.sendSignals();
            View home = host.shown().requireView();
            assertEquals("350", ((UnitWidget) home.findViewById(R.id.txtDTE)).getValue());
            assertEquals("12100", ((UnitWidget) home.findViewById(R.id.txtOdometer)).getValue());
            assertEquals(40, ((ProgressBar) home.findViewById(R.id.progressFuelLevel)).getProgress());
        } finally {
            HeadUnitStandIn.state().put("odometer", 12000);
            HeadUnitStandIn.state().put("fuel", 60);
            HeadUnitStandIn.state().put("dte", 480);
        }
    }

    @Test
    public void homeServiceCardShowsTheUnitsReminderAndFollowsIt() throws Exception {
        try {
            host.sendSignals();
            // then the data sync stores the vehicle's VCF (with the car-info gauge) and says so
            FeatureManager.insertUpdateFeatureListToDB(new Gson().fromJson(CloudDataSet.appFeatures(CloudDataSet.VC_SEDAN),
                    new TypeToken<List<FeatureDB>>() { }.getType()));
            // The "updateComplete" bus event is what makes Home reload its features.
            ConnectNextApplication.getBus().post("updateComplete");
            View home = host.shown().requireView();
            // the features are read from the database on a background thread
            ServicesTestHost.await("the service card", () -> {
                host.idle(50);
                return home.findViewById(R.id.cardLayoutServiceDue).isShown();
            });
            assertEquals("420 km", DashboardHost.text(home, R.id.lblServiceDueValue));
            HeadUnitStandIn.state().put("service_km", 300);
            // A second push with service_km at 300 must update the card that is already shown,
            // with no reload of features.
            host.sendSignals();
            assertEquals("300 km", DashboardHost.text(home, R.id.lblServiceDueValue));
        } finally {
            HeadUnitStandIn.state().put("service_km", 420);
            // An empty list replaces the stored features so later tests see Home without the
            // service card.
            FeatureManager.insertUpdateFeatureListToDB(new ArrayList<>());
        }
    }

    @Test
    public void fuelDetailsShowTheHeadUnitDistanceToEmpty() throws Exception {
        host.sendSignals();
        Fragment fuel = host.open("FUEL_DETAILS_FRAGMENT", null);
        assertTrue(fuel instanceof FuelDetailsFragment);
        // Idling 400 ms lets the fuel screen finish binding the last signals before its widgets
        // are read.
        host.idle(400);
        assertEquals("480", ((UnitWidget) fuel.requireView().findViewById(R.id.txtDTE)).getValue());
        // The same fuel value of 60 that Home shows as a progress of 60 appears here as text with
        // a percent sign.
        assertEquals("60%", ((UnitWidget) fuel.requireView().findViewById(R.id.txtFuelLevel)).getValue());
    }

    @Test
    public void promotionDetailShowsThePromotionAndItsButtonOpensItsPage() {
        Promotion promotion = new Promotion();
        promotion.setTitle("Monsoon check-up");
        promotion.setSubTextShort("Free inspection");
        promotion.setSubTextLong("Visit a workshop before the rains.");
        // An empty image URL keeps the detail screen from loading a picture.
        promotion.setImgUrl("");
        promotion.setActionBtnName("Book now");
        promotion.setActionBtnUrl("https://service.example/book");
        Bundle bundle = new Bundle();
        // The screen reads its promotion from the PROMOTION_ITEM argument, so the Promotion is
        // passed as a Parcelable in the bundle.
        bundle.putParcelable("PROMOTION_ITEM", promotion);
        Fragment detail = host.open("PROMOTION_FRAGMENT", bundle);
        assertTrue(detail instanceof PromotionDetailFragment);
        View view = detail.requireView();
        assertEquals("Monsoon check-up", DashboardHost.text(view, R.id.lblPromotionalTitle));
        assertEquals("Book now", DashboardHost.text(view, R.id.btnPromotionAction));
        host.click(view, R.id.btnPromotionAction);
        // The button starts an activity whose data is the promotion's action URL; the shadow
        // captures that intent instead of launching anything.
        Intent page = shadowOf(host.activity()).getNextStartedActivity();
        assertEquals("https://service.example/book", String.valueOf(page.getData()));
    }

    @Test
    public void startupImageAndStickerScreensOpenFromHomeCards() {
        View home = host.shown().requireView();
        Fragment startup = host.open("STARTUP_IMAGE_FRAGMENT", null);
        assertTrue(startup instanceof StartUpImageFragment);
        // The collected texts are also the assertion message, so a failure shows what the screen
        // held instead.
        assertTrue(DashboardHost.texts(startup.requireView()), DashboardHost.texts(startup.requireView()).contains("Startup Image"));
        Fragment sticker = host.open("DAYDREAM_STICKER_FRAGMENT", null);
        assertTrue(sticker instanceof DayDreamStickerFragment);
        assertTrue(DashboardHost.texts(sticker.requireView()), DashboardHost.texts(sticker.requireView()).contains("My Sticker"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGalleryPictureBecomesATileAndGoesToTheHeadUnitAsStartupImageAndAsSticker() throws Exception {
        // HeadUnitLink.open returns the Application it runs on; close in finally tears the link
        // down even if a step fails.
        Application app = HeadUnitLink.open();
        try {
            // what the app does once the link is up
            ConnectNextServiceImpl.getConnectNextServiceInstance().init(app);
            HMILibWrapper.getInstance().startSubscription(app);
            // Without the picker's permissions granted, tapping the add tile would not reach the
            // gallery option.
            shadowOf(app).grantPermissions(PhotoPickerFragment.permissions());
            // The second argument is the image type that readSelectedHMIImageName uses: 0 for the
            // startup image, 1 for the sticker.
            pickCropAndSend("STARTUP_IMAGE_FRAGMENT", 0);
            pickCropAndSend("DAYDREAM_STICKER_FRAGMENT", 1);
        } finally {
            HeadUnitLink.close();
        }
    }

    @Test
    public void aPictureOverTheSizeLimitIsRefusedWithItsMessage() throws Exception {
        // The permissions are granted first so the add tile leads to the gallery request that
        // openGallery expects.
        shadowOf(host.activity().getApplication()).grantPermissions(PhotoPickerFragment.permissions());
        ShadowActivity.IntentForResult gallery = openGallery(host.open("STARTUP_IMAGE_FRAGMENT", null));
        File photo = new File(host.activity().getCacheDir(), "large.png");
        try (java.io.RandomAccessFile out = new java.io.RandomAccessFile(photo, "rw")) {
            // setLength gives a file of 5 × 1024 × 1024 + 1 = 5,242,881 bytes, one byte over 5 MB,
            // without writing any content.
            out.setLength(5 * 1024 * 1024 + 1);
        }
        shadowOf(host.activity()).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        host.idle(300);
        assertTrue(host.showsText("File size exceeds maximum limit 5 MB."));
        // No activity is started for a result after the refusal, which shows the oversized picture
        // never reached the crop step.
        assertEquals(null, shadowOf(host.activity()).getNextStartedActivityForResult());
    }

    /** On an image screen: the add tile, then the gallery option; the gallery request it starts. */
    private ShadowActivity.IntentForResult openGallery(Fragment images) {
        // An empty screen has only the add tile, so exactly one child is expected before the first
        // click.
        RecyclerView grid = images.requireView().findViewById(R.id.dooleRecyclerView);
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).performClick();
        host.idle(300);
        // The bottom sheet opened by the add tile is taken to be the first child fragment of the
        // image screen.
        ProfileChooserBottomSheetFragment sheet = (ProfileChooserBottomSheetFragment) images.getChildFragmentManager().getFragments().get(0);
        RecyclerView options = sheet.requireView().findViewById(R.id.rPhotoChooserOption);
        // Option index 1 is the gallery entry; its optionLayout child carries the click handler.
        options.getChildAt(1).findViewById(R.id.optionLayout).performClick();
        return shadowOf(host.activity()).getNextStartedActivityForResult();
    }

    /** On an image screen: the add tile, the gallery, the crop, then the new tile's Set; the head unit gets the file. */
    private void pickCropAndSend(String screen, int type) throws Exception {
        Fragment images = host.open(screen, null);
        // The grid is looked up before the gallery step so the same view can be polled later for
        // the new tile.
        RecyclerView grid = images.requireView().findViewById(R.id.dooleRecyclerView);
        ShadowActivity.IntentForResult gallery = openGallery(images);
        File photo = new File(host.activity().getCacheDir(), "picked.png");
        // A 1600 × 1200 picture filled with a single colour; PNG is lossless, so the quality value
        // 100 has no effect.
        Bitmap picked = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(host.activity()).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Once it receives the picked file, the fragment starts the crop activity for a result;
        // that request is taken from the shadow here.
        ShadowActivity.IntentForResult cropRequest = shadowOf(host.activity()).getNextStartedActivityForResult();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        ViewGroup cropScreen = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) cropScreen.getChildAt(1)).getChildAt(1).performClick(); // "Crop"
        // The crop activity's result code and intent are passed back by hand, because Robolectric
        // does not deliver results between activities on its own.
        shadowOf(host.activity()).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The tile is added off the main thread, so the loop idles in 50 ms steps until the grid
        // holds the add tile plus the new one.
        ServicesTestHost.await("the picture's tile", () -> {
            host.idle(50);
            return grid.getChildCount() == 2;
        });

        grid.getChildAt(1).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(host.activity()).getNextStartedActivityForResult();
        EditHMIDoodleActivity set = Robolectric.buildActivity(EditHMIDoodleActivity.class, new Intent(edit.intent)).setup().get();
        // Setting the calling activity lets the edit screen return its result as if the dashboard
        // activity had started it.
        shadowOf(set).setCallingActivity(new ComponentName(host.activity(), DashboardActivity.class));
        set.findViewById(R.id.btnsetHMIImage).performClick();
        shadowOf(host.activity()).receiveResult(edit.intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        String name = HMILibWrapper.getInstance().readSelectedHMIImageName(host.activity(), type);
        HeadUnitLink.await("the picture at the head unit", () -> HeadUnitStandIn.receivedFile(name) != null);
    }

    @Test
    public void homeShowsTheCloudsPromotionsForTheSignedInUsersVehicle() throws Exception {
        try (CloudStandIn cloud = ServicesTestHost.startCloud()) {
            // Sign-in, an empty database and a stored connected vehicle come before the sync, so
            // the sync fetches content for that user and vehicle.
            ServicesTestHost.signIn(host.activity(), "home.driver@example.com");
            DPDatabase.getDatabase(host.activity()).clearAllTables();
            ServicesTestHost.storeConnectedVehicle(host.activity(), CloudDataSet.VC_SEDAN, "MAT600000STANDIN2");
            // the app's content sync (request 2: promotions, thoughts, tips), as Utils.scheduleDataSync queues it
            DataSyncService sync = Robolectric.buildService(DataSyncService.class).create().get();
            // onHandleWork is not public, so it is called through reflection; this runs the sync's
            // work on the test thread without the job scheduler.
            java.lang.reflect.Method work = DataSyncService.class.getDeclaredMethod("onHandleWork", Intent.class);
            work.setAccessible(true);
            // Request 2 is the content sync: promotions, thoughts and tips.
            work.invoke(sync, new Intent().putExtra(DataSyncService.PARAM_REQUEST, 2));
            ServicesTestHost.await("promotion on Home", () -> {
                host.idle(50);
                return DashboardHost.texts(host.shown().requireView()).contains("Monsoon check-up");
            });
            // The second text is checked after the wait, so the promotion's subtitle must also be
            // on Home, not only its title.
            assertTrue(DashboardHost.texts(host.shown().requireView()).contains("Free 20-point inspection"));
        } finally {
            // signed out, no vehicle: the next test's Dashboard would otherwise start the Bluetooth link and push topics
            host.activity().getContentResolver().delete(DBContract.getUriUserDetail(), null, null);
            CNVCFManager.deleteConnectedVehicleFromDB();
            DPDatabase.getDatabase(host.activity()).clearAllTables();
        }
    }

    @Test
    public void homeAppsRowShowsTheVehiclesAppsFromTheCloudAndTapOpensTheStore() throws Exception {
        try (CloudStandIn cloud = ServicesTestHost.startCloud()) {
            ServicesTestHost.signIn(host.activity(), "apps.driver@example.com");
            DPDatabase.getDatabase(host.activity()).clearAllTables();
            ServicesTestHost.storeConnectedVehicle(host.activity(), CloudDataSet.VC_SEDAN, "MAT600000STANDIN3");
            // the disclaimer the user accepted at sign-up
            DisclaimerDetails disclaimer = new DisclaimerDetails();
            disclaimer.setName("CN_Disclaimer");
            disclaimer.setVersion(CloudDataSet.DISCLAIMER_VER);
            DPDatabase.getDatabase(host.activity()).dpDao().insertDisclaimerDetails(disclaimer);
            // the vehicle as configured before, with an older VCF that offered no apps
            VCFModel configured = new VCFModel();
            configured.setVc(CloudDataSet.VC_SEDAN);
            configured.setProtocolVersion(CloudDataSet.PROTO_VER);
            // An older configuration version with an empty configuration gives the sync a newer
            // VCF to fetch, and that VCF carries the apps.
            configured.setConfigurationVersion("1.01");
            configured.setConfiguration(new ConfigurationModel());
            VehicleManager.insertUpdateMasterTable(configured);
            PackageInfo w3w = new PackageInfo();
            w3w.packageName = "com.misavex.w3w";
            w3w.applicationInfo = new ApplicationInfo();
            w3w.applicationInfo.packageName = w3w.packageName;
            // Installing the package makes that app count as present, so its row reads Open, while
            // the uninstalled one reads Install.
            shadowOf(host.activity().getPackageManager()).installPackage(w3w);
            // the app's config sync (request 1): config update, then the vehicle's VCF with its apps
            DataSyncService sync = Robolectric.buildService(DataSyncService.class).create().get();
            java.lang.reflect.Method work = DataSyncService.class.getDeclaredMethod("onHandleWork", Intent.class);
            work.setAccessible(true);
            // Request 1 is the config sync: the configuration update, then the vehicle's VCF.
            work.invoke(sync, new Intent().putExtra(DataSyncService.PARAM_REQUEST, 1));
            RecyclerView apps = host.shown().requireView().findViewById(R.id.recyclerViewForApps);
            ServicesTestHost.await("apps row on Home", () -> {
                host.idle(50);
                return DashboardHost.texts(apps).contains("what3words");
            });
            // texts joins each text with " | ", so this row is two apps, each followed by its
            // action label.
            assertEquals("DriveNext | Install | what3words | Open | ", DashboardHost.texts(apps));
            host.click(apps.getChildAt(0), R.id.tvOpenOrInstall);
            // The store intent is read from the application's shadow, since the tap starts the
            // activity there, not from the dashboard activity.
            Intent store = shadowOf(host.activity().getApplication()).getNextStartedActivity();
            assertEquals("market://details?id=com.misavex.drivepro", String.valueOf(store.getData()));
        } finally {
            host.activity().getContentResolver().delete(DBContract.getUriUserDetail(), null, null);
            CNVCFManager.deleteConnectedVehicleFromDB();
            DPDatabase.getDatabase(host.activity()).clearAllTables();
        }
    }
}
