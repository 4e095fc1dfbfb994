/*
 * Robolectric tests that link the app to a head unit over the phone-side services, open dashboard
 * screens, and check two things: what each screen shows, and which commands the head unit logs.
 * Setup starts the services and resets the app's shared singletons. It then links the head unit
 * and waits until its reported climate and USB capabilities reach the app's models, and only then
 * builds the dashboard. Each test opens a screen through the navigation controller, clicks views,
 * and polls with await. Tests that set static flags or fill static maps reset them in finally
 * blocks, so later tests do not inherit them.
 */
package com.misavex.connectnextappone.ui.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.misavex.connectnext.services.CHTSService;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.UserManager;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.hmi.HMILibWrapper;
import com.misavex.connectnextappone.business.hmi.models.Mysticker;
import com.misavex.connectnextappone.business.hmi.models.Resolution;
import com.misavex.connectnextappone.business.hmi.models.Startupimage;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.models.BottomNavigationMenuModel;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.services.TSRExecutor;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.ConnectNextServiceImpl;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.HarmanDNConnectionManager;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.UpdateUI;
import com.misavex.connectnextappone.services.hmi.HarmanHMIConnectionManager;
import com.misavex.connectnextappone.ui.activities.DashboardActivity;
import com.misavex.connectnextappone.ui.fragments.climateControlFragments.CCMDualModeDetailsFragment;
import com.misavex.connectnextappone.ui.fragments.climateControlFragments.ClimateFragmentsTest;
import com.misavex.connectnextappone.ui.fragments.climateControlFragments.MoodLightDetailsFragment;
import com.misavex.connectnextappone.ui.fragments.musicfragments.UsbFragment;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.standin.headunit.SmartLinkHeadUnit;
import com.misavex.standin.headunit.TsrHeadUnitState;
import com.quavorio.doodle.service.DoodleService;
import com.quavorio.drivenext.service.DriveNextService;
import com.quavorio.smartlink.SmartLinkTestHost;
import com.quavorio.smartlink.apptalk.CApptalk;
import com.quavorio.tsr.service.RCAService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The Harman-only screens in the Dashboard: the app joins a Harman head unit over the SmartLink
 * Bluetooth link (RCAService), as ConnectNextService and TSRExecutor do once the unit is reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HarmanScreensTest {

    /**
     * Head unit state that tests change (USB stick, park lamp) and read back through commands(),
     * the log of requests the unit received.
     */
    private final TsrHeadUnitState tsr = new TsrHeadUnitState();
    /**
     * Controller of the host service started in setup; leave stops it together with the head unit.
     */
    private ServiceController<CHTSService> hts;
    /**
     * Bound service through which the app reaches the head unit; setup waits until the app's model
     * holds this exact instance.
     */
    private ServiceController<RCAService> rca;
    private SmartLinkHeadUnit headUnit;
    /**
     * Created only after the head unit's capabilities have arrived, and torn down first in leave.
     */
    private ActivityController<DashboardActivity> dashboard;

    /**
     * Each step waits on the one before it. The model must hold the bound service before a unit
     * links. The link and its remote service must be up before capabilities can arrive. The
     * activity is created last, so its first layout sees those values.
     */
    @Before
    public void joinTheHarmanHeadUnitAndOpenTheDashboard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        hts = SmartLinkTestHost.startHts(null);
        rca = SmartLinkTestHost.bindRcaService();
        // ConnectNextService on the head unit's connection; TSRExecutor then joins the Harman unit
        GenericModel.getInstance().releaseGenericModel();
        // The connection is marked up before the event bus is registered and the head unit
        // connection is opened.
        ConnectionLiveData.getConnectionLiveData().setConnectionStatus(new ConnectionStatusModel(true, 1));
        ConnectionLiveData.getConnectionLiveData().setCurrentStatus(true);
        TSRExecutor.getInstance().registerEventBus();
        ConnectNextApplication.getInstance().initHarman();
        ConnectNextApplication.getInstance().getItsrConnection().connect(app);
        // as in the app, the service has its context before a unit links (its receiver needs it)
        assertTrue(await(() -> GenericModel.getInstance().getRCAService() == rca.get()));
        headUnit = new SmartLinkHeadUnit("{\"PartNumberInfo\":{\"PLATFORM_VARIANT\":1,\"UID\":\"999916271299\"}}", 7, 5);
        // The state is plugged in before connect, so the unit can answer requests that arrive as
        // soon as the link comes up.
        tsr.plugInto(headUnit);
        headUnit.connect(15000);
        assertTrue(headUnit.awaitLinkUp(15000));
        // Waits up to 15 s until the remote service table reports 1 for RCAService; commands sent
        // before that would not reach the unit.
        assertTrue(SmartLinkTestHost.waitFor(() -> CApptalk.getInstance().getRemoteServiceInfo("RCAService") == 1, 15000));
        // Waits for four values: CCM state 2, climate variant 1, USB browse support, and audio
        // type "usb". The later tests rely on these when they open the dual-zone climate and USB
        // screens.
        assertTrue(await(() -> DiscoveryVCFModel.getInstance().getCcmState() == 2
                && GenericModel.getInstance().getClimate().getFatcVariant() == 1
                && GenericModel.getInstance().getMedia().getUsbbrowseSupportOnAPP()
                && "usb".equals(GenericModel.getInstance().getAudio().getType())));
        // setup() drives the activity through create, start and resume, so its views exist for
        // findViewById in the tests.
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardHost.idle(500);
    }

    @After
    public void leave() throws InterruptedException {
        // The null checks cover a setup that failed partway; the activity is stopped before the
        // services it talks to go away.
        if (dashboard != null) {
            dashboard.pause().stop().destroy();
        }
        if (rca != null) {
            rca.destroy();
        }
        SmartLinkTestHost.stopHts(hts, headUnit);
        // Leaves the shared connection status down, matching how setup starts from scratch.
        ConnectionLiveData.getConnectionLiveData().setCurrentStatus(false);
    }

    @Test
    public void usbBrowsesTheHeadUnitLibraryByTabsAndPagesAndPlaysARecentlyPlayedSong() throws Exception {
        // a stick of eleven songs, each on its own album: one more than a page
        String[] songs = new String[11];
        String[] albums = new String[11];
        int[] onAlbum = new int[11];
        // With i = 0 this builds "Song A" on "Album A" with onAlbum[0] = 0. With i = 10 it builds
        // "Song K" on "Album K", the eleventh song, which falls past a page of ten.
        for (int i = 0; i < 11; i++) {
            songs[i] = "Song " + (char) ('A' + i);
            albums[i] = "Album " + (char) ('A' + i);
            onAlbum[i] = i;
        }
        tsr.plugUsb(songs, albums, onAlbum);
        Fragment usb = open("USB");
        assertTrue(String.valueOf(usb), usb instanceof UsbFragment);
        View view = usb.requireView();
        TabLayout tabs = view.findViewById(R.id.tabLayout);
        // the first tab browses the unit's songs: the first page, 10 of the 11
        assertTrue(await(() -> DashboardHost.texts(view).contains("Song J")));
        assertEquals("Songs", String.valueOf(tabs.getTabAt(0).getText()));
        assertFalse(DashboardHost.texts(view).contains("Song K"));
        // The first page request asks for count 10 from start 1, which covers Song A through Song
        // J.
        assertTrue(DashboardHost.received(tsr.commands(), "rca:86:", "\"count\":10", "\"start\":1"));
        // scrolled to the end of the list (a moment later: the SDK drops a repeat within 200 ms), the rest
        Thread.sleep(250);
        DashboardHost.idle(300);
        NestedScrollView scroll = view.findViewById(R.id.parentScrollView);
        // Scrolling to the full height of the scroll view's child reaches the bottom of the list,
        // which is what asks for the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        assertTrue(await(() -> DashboardHost.texts(view).contains("Song K")));
        // The second request takes the one remaining song from position 11, since 11 songs minus a
        // page of 10 leaves 1.
        assertTrue(DashboardHost.received(tsr.commands(), "rca:86:", "\"count\":1", "\"start\":11"));
        // the unit's recently played song on the top card
        assertTrue(await(() -> DashboardHost.texts(view).contains("Stand-in Band, Album A")));

        // Tab 1 lists albums, so the app sends a browse request of type "albums".
        tabs.getTabAt(1).select();
        assertTrue(await(() -> DashboardHost.texts(view).contains("Album C")));
        assertTrue(DashboardHost.received(tsr.commands(), "rca:84:", "\"type\":\"albums\""));

        // Opens the recently played panel, then clicks its first row; playing that entry sends the
        // request that carries fid 1.
        view.findViewById(R.id.recentlyPlayedLayout).performClick();
        RecyclerView recent = view.findViewById(R.id.recycler_recently_played);
        assertTrue(await(() -> recent.findViewHolderForAdapterPosition(0) != null));
        recent.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(await(() -> DashboardHost.received(tsr.commands(), "rca:95:", "\"fid\":1")));
    }

    @Test
    public void usbPlaysAPickedSongKeepingTheListAndSkipsToTheNextAndPreviousSong() throws Exception {
        Fragment usb = open("USB");
        View view = usb.requireView();
        RecyclerView list = view.findViewById(R.id.recycler_browse_items);
        assertTrue(await(() -> DashboardHost.texts(view).contains("Long Way Home")));
        // The click goes to the row's lnr_browse_item child, not the row view itself. Adapter
        // position 2 is sent to the unit as id 3.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.lnr_browse_item).performClick();
        assertTrue(await(() -> "Night Drive".equals(DashboardHost.text(view, R.id.txt_song_title))));
        assertTrue(DashboardHost.received(tsr.commands(), "rca:84:", "\"type\":\"song\"", "\"id\":3"));
        // the stick's songs stay listed, also once the loading time is over
        DashboardHost.idle(6000);
        assertTrue(DashboardHost.texts(view).contains("Long Way Home"));
        assertFalse(DashboardHost.texts(view).contains(usb.getString(R.string.msg_no_media_file_found)));

        // the mini player's next and previous
        tap(dashboard.get().findViewById(R.id.img_fast_forward_now_playing));
        assertTrue(await(() -> "Long Way Home".equals(DashboardHost.text(view, R.id.txt_song_title))));
        Thread.sleep(250);
        tap(dashboard.get().findViewById(R.id.img_fast_backward_now_playing));
        assertTrue(await(() -> "Night Drive".equals(DashboardHost.text(view, R.id.txt_song_title))));
    }

    @Test
    public void usbOfAnEmptyStickSaysSoAndTheLinkStays() throws Exception {
        // Zero-length arrays give the unit a stick with no songs at all.
        tsr.plugUsb(new String[0], new String[0], new int[0]);
        Fragment usb = open("USB");
        View view = usb.requireView();
        assertTrue(await(() -> DashboardHost.texts(view).contains(usb.getString(R.string.msg_no_media_file_found))));
        // another stick: its songs come over the same link
        tsr.plugUsb(new String[]{"Coastline"}, new String[]{"Stand-in Album"}, new int[]{0});
        TabLayout tabs = view.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        Thread.sleep(250);
        tabs.getTabAt(0).select();
        assertTrue(await(() -> DashboardHost.texts(view).contains("Coastline")));
    }

    /**
     * Native graphics and a fixed 360 x 640 dp screen give real measured widths. That lets the
     * check below tell that the fan speed has a width and ends inside its row.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void dualClimateShowsBothZonesAndSendsSyncAndThePassengerTemperature() throws Exception {
        // Home's climate card holds its whole dual-zone row, up to the fan speed
        View row = dashboard.get().findViewById(R.id.layoutClimateInfoDualMode);
        View fan = row.findViewById(R.id.txtViewFanSpeedDual);
        assertTrue(fan.getWidth() > 0 && fan.getRight() <= row.getWidth());
        Fragment climate = open("CLIMATE_CONTROL_FRAGMENT");
        assertTrue(String.valueOf(climate), climate instanceof CCMDualModeDetailsFragment);
        View view = climate.requireView();
        assertTrue(DashboardHost.texts(view), await(() -> "22.0".equals(DashboardHost.text(view, R.id.txt_driver_temp))
                && "22.0".equals(DashboardHost.text(view, R.id.txt_co_driver_temp))));
        // On and Off must not draw the same background, so the screen marks one of them as the
        // current state.
        assertNotEquals(ClimateFragmentsTest.shownBackground(view.findViewById(R.id.rbOn)),
                ClimateFragmentsTest.shownBackground(view.findViewById(R.id.rbOff)));

        // the unit has its zones apart (sync state 1), so a zone's + reaches it with no SYNC tap
        assertTrue(await(() -> GenericModel.getInstance().getClimate().getFatcSyncState() == 1));
        // With the zones apart, one + raises the co-driver from 22.0 to 22.5, a step of 0.5, while
        // the driver stays at 22.0.
        view.findViewById(R.id.imgVwCoDriverIncrease).performClick();
        assertTrue(await(() -> "22.5".equals(DashboardHost.text(view, R.id.txt_co_driver_temp))));
        assertTrue(DashboardHost.received(tsr.commands(), "rca:114:", "\"apiID\":211", "22.5"));
        assertEquals("22.0", DashboardHost.text(view, R.id.txt_driver_temp));

        // SYNC switches the unit's sync state from 1 to 0, and the sent command carries
        // FatcSyncState 0.
        view.findViewById(R.id.btnSync).performClick();
        assertTrue(await(() -> GenericModel.getInstance().getClimate().getFatcSyncState() == 0));
        assertTrue(DashboardHost.received(tsr.commands(), "rca:114:", "\"apiID\":212", "\"FatcSyncState\":0"));
    }

    @Test
    public void climateFollowsTheRecirculationAndAutoTheUnitAppliesFromTheScreen() throws Exception {
        View view = open("CLIMATE_CONTROL_FRAGMENT").requireView();
        // the screen opens with the unit's fresh air and fan speed 3
        assertTrue(await(() -> "3".equals(DashboardHost.text(view, R.id.txtIlluminationLevel))
                && !((SwitchCompat) view.findViewById(R.id.switch_air_circulation)).isChecked()));
        // the unit takes fresh air: two presses switch it to recirculation and back, as it reports
        view.findViewById(R.id.switch_air_circulation).performClick();
        // A checked switch pairs with AirReCirculation 0 and an unchecked one with 1. Each press
        // waits for both the model and the switch to agree.
        assertTrue(await(() -> GenericModel.getInstance().getClimate().getAirReCirculation() == 0
                && ((SwitchCompat) view.findViewById(R.id.switch_air_circulation)).isChecked()));
        // Keeps the second press more than 200 ms after the first, so the SDK does not drop it as
        // a repeat.
        Thread.sleep(250);
        view.findViewById(R.id.switch_air_circulation).performClick();
        assertTrue(await(() -> GenericModel.getInstance().getClimate().getAirReCirculation() == 1
                && !((SwitchCompat) view.findViewById(R.id.switch_air_circulation)).isChecked()));
        assertTrue(DashboardHost.received(tsr.commands(), "rca:47:", "\"keyCode\":146"));

        // Auto mode shows "AUTO" once the unit applies it; the request carries enable 1.
        view.findViewById(R.id.btn_auto_mode).performClick();
        assertTrue(await(() -> "AUTO".equals(DashboardHost.text(view, R.id.txtViewAuto))));
        assertTrue(DashboardHost.received(tsr.commands(), "rca:37:", "\"keyCode\":142", "\"enable\":1"));
    }

    @Test
    public void airDistributionStepsThroughTheUnitsFivePatternsFromTheScreen() throws Exception {
        View view = open("CLIMATE_CONTROL_FRAGMENT").requireView();
        ViewPager modes = view.findViewById(R.id.airModePagerView);
        // Starts from pattern 1, which is pager page 0.
        assertTrue(await(() -> GenericModel.getInstance().getClimate().getAirFlowDistrubPattern() == 1));
        // each tap asks the unit for the next pattern, after the fifth the first again
        for (int pattern : new int[]{2, 3, 4, 5, 1}) {
            clickAndAwait(view, R.id.img_climate_mode_next, () -> GenericModel.getInstance().getClimate().getAirFlowDistrubPattern() == pattern
                    && modes.getCurrentItem() == pattern - 1);
            assertTrue(DashboardHost.received(tsr.commands(), "rca:41:", "\"keyCode\":143", "\"airFlow\":" + pattern));
        }
    }

    @Test
    public void moodLightingOpensWithTheParkLampOnAndFollowsTheUnitsAnswers() throws Exception {
        // park lamp off: the unit says so, and the screen is refused
        assertTrue(await(() -> DashboardHost.received(tsr.commands(), "rca:63:")
                && GenericModel.getInstance().getMoodLightModel().getParkLampState() == 0));
        // While the lamp is off, open returns some other fragment, and the latest toast carries
        // the park-light message.
        assertFalse(open("Mood Lighting") instanceof MoodLightDetailsFragment);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ambient_park_light_state), ShadowToast.getTextOfLatestToast());
        tsr.setParkLamp(true);
        assertTrue(await(() -> GenericModel.getInstance().getMoodLightModel().getParkLampState() == 1));
        Fragment mood = open("Mood Lighting");
        assertTrue(String.valueOf(mood), mood instanceof MoodLightDetailsFragment);
        View view = mood.requireView();
        // the unit's colours: ruby red (its code 7), cyan (15)
        clickAndAwait(view, R.id.img_color_ruby_red, () -> GenericModel.getInstance().getMoodLightModel().getColor() == 6);
        clickAndAwait(view, R.id.img_color_cyan, () -> GenericModel.getInstance().getMoodLightModel().getColor() == 8);
        assertTrue(DashboardHost.received(tsr.commands(), "rca:66:", "\"colorValue\":7"));
        // level 3 up and down
        clickAndAwait(view, R.id.btnIllumniationAdd, () -> "4".equals(DashboardHost.text(view, R.id.txtIlluminationLevel)));
        clickAndAwait(view, R.id.btnIllumniationMinus, () -> "3".equals(DashboardHost.text(view, R.id.txtIlluminationLevel)));
        // zones: rear off; the front, the last lit one, stays lit; all on again
        clickAndAwait(view, R.id.img_moodlighting_rearzone_bottom, () -> GenericModel.getInstance().getMoodLightModel().getMlActiveAreaList().getRearArea() == 0);
        clickAndAwait(view, R.id.img_moodlighting_front_zone_top, () -> DashboardHost.received(tsr.commands(), "rca:67:", "\"areaType\":1", "\"value\":0"));
        assertEquals(1, GenericModel.getInstance().getMoodLightModel().getMlActiveAreaList().getFrontArea());
        clickAndAwait(view, R.id.btnAll, () -> GenericModel.getInstance().getMoodLightModel().getMlActiveAreaList().getAllArea() == 1);
        // OFF, AUTO, ON
        clickAndAwait(view, R.id.rbOff, () -> GenericModel.getInstance().getMoodLightModel().getActiveMode() == 1 && view.findViewById(R.id.rbOff).isSelected());
        clickAndAwait(view, R.id.btnAuto, () -> GenericModel.getInstance().getMoodLightModel().getActiveMode() == 0);
        clickAndAwait(view, R.id.rbOn, () -> GenericModel.getInstance().getMoodLightModel().getActiveMode() == 2 && view.findViewById(R.id.rbOn).isSelected());
    }

    @Test
    public void theHeadUnitsTripsComeOverDriveNextAndShowInTrips() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 12.46 must show as "12.5", rounded to one decimal, while 148.3 shows unchanged.
        headUnit.setTrip("CurrentTrip", new JSONObject().put("Generic", new JSONObject().put("tripDistance", 12.46)));
        headUnit.setTrip("T1", new JSONObject().put("Generic", new JSONObject().put("tripDistance", 148.3)));
        // the link's DriveNext connection, as ConnectionConfiguration opens it: the unit's answer to its discovery
        // (packet 100) starts the trip sync, and the unit sends its trips
        bindOnTheLink(DriveNextService.class);
        try {
            // Connects only after the binder is registered, so the DriveNext connection reaches
            // the bound service.
            HarmanDNConnectionManager.getInstance().connect(app);
            // The unit's "CurrentTrip" entry lands in the map as TripId.Current, and "T1" as
            // TripId.T1.
            assertTrue(await(() -> UpdateUI.getTripIdMap().containsKey(TripId.Current) && UpdateUI.getTripIdMap().containsKey(TripId.T1)));
            View trips = open("Trips").requireView();
            assertTrue(await(() -> DashboardHost.texts(trips).contains("12.5") && DashboardHost.texts(trips).contains("148.3")));
        } finally {
            // Resets the static legacy flag and the static trip map even when an assertion fails.
            HarmanDNConnectionManager.getInstance().disconnect(app);
            CommandNameConstants.CALL_LEGACY_SYSTEM = false;
            UpdateUI.clearTripMap();
        }
    }

    @Test
    public void startupAndMyStickerKeepTheUnitsDetailsOverARelinkAndTheirImagesReachTheUnitAndSync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HMILibWrapper hmi = HMILibWrapper.getInstance();
        // the link's doodle connection, as ConnectionConfiguration opens it on each link: its discovery gets the unit's details
        ServiceController<DoodleService> doodle = bindOnTheLink(DoodleService.class);
        try {
            // The subscription starts before the connection, so the unit's details reach it.
            hmi.startSubscription(app);
            HarmanHMIConnectionManager.getInstance().connect(app);
            // Features 1 and 2 read 1 once the discovery answer with the unit's details has
            // arrived.
            assertTrue(await(() -> hmi.readIsHMISupportedFeatureSupported(app, 1) == 1 && hmi.readIsHMISupportedFeatureSupported(app, 2) == 1));
            // the link drops and comes back: the unit's details come again, both menu items stay
            HarmanHMIConnectionManager.getInstance().disconnect(app);
            headUnit.disconnect();
            assertTrue(headUnit.awaitPhoneListening(8000));
            // Counts the pipe messages so far. A count above this after the relink proves the app
            // sent a fresh discovery on the new link.
            int asked = headUnit.receivedPipeData("DoodleService").size();
            headUnit.connect(15000);
            assertTrue(headUnit.awaitLinkUp(15000));
            assertTrue(await(() -> CApptalk.getInstance().getRemoteServiceInfo("DoodleService") == 1));
            HarmanHMIConnectionManager.getInstance().connect(app);
            assertTrue(await(() -> headUnit.receivedPipeData("DoodleService").size() > asked
                    && hmi.readIsHMISupportedFeatureSupported(app, 1) == 1 && hmi.readIsHMISupportedFeatureSupported(app, 2) == 1));
            List<String> menu = new ArrayList<>();
            // Null entries are kept as null, so menu.toString() shows them if the check fails.
            for (BottomNavigationMenuModel item : Utils.getMenuData(app)) {
                menu.add(item == null ? null : item.getMenuName());
            }
            assertTrue(menu.toString(), menu.contains("Startup") && menu.contains("My Sticker"));

            // a picture of the unit's startup size and a sticker of its sticker size, each selected, auto sync on
            Resolution startupSize = ((Startupimage) hmi.readIsHMISupportedFeatureSupportedObj(app, 0)).getResolution();
            Resolution stickerSize = ((Mysticker) hmi.readIsHMISupportedFeatureSupportedObj(app, 1)).getResolution();
            assertEquals("1600x600 227x227", startupSize.getWidth() + "x" + startupSize.getHeight() + " " + stickerSize.getWidth() + "x" + stickerSize.getHeight());
            byte[] startup = picture(app, "ssid_Driver_1.png", startupSize);
            byte[] sticker = picture(app, "ddid_Driver_1.png", stickerSize);
            // Auto sync is switched on for both before sending, and the tests wait for isSync 1 on
            // each selected model.
            SharedPreferenceUtil.getInstance(app).writeBooleanSharePreferences("IS_STARTUP_AUTO_SYNC_ENABLE", true);
            SharedPreferenceUtil.getInstance(app).writeBooleanSharePreferences("IS_STICKER_AUTO_SYNC_ENABLE", true);
            // Each send is awaited until the unit holds the file and the selected model reads
            // isSync 1.
            hmi.sendStaticStartupImage(app);
            assertTrue(await(() -> headUnit.receivedFiles("DoodleService").containsKey("ssid_Driver_1.png")
                    && hmi.getSelectedStaticStartupModel(app, UserManager.getInstance().getAllStartupImagesFromModels(app)).getIsSync() == 1));
            hmi.sendDayDreamImage(app);
            assertTrue(await(() -> headUnit.receivedFiles("DoodleService").containsKey("ddid_Driver_1.png")
                    && hmi.getSelectedDayDreamModel(app, UserManager.getInstance().getAllDayDreamImagesFromModels(app)).getIsSync() == 1));
            // The bytes the unit received must equal the bytes written on the phone.
            assertArrayEquals(startup, headUnit.receivedFiles("DoodleService").get("ssid_Driver_1.png"));
            assertArrayEquals(sticker, headUnit.receivedFiles("DoodleService").get("ddid_Driver_1.png"));
            // the unit shows them as its startup image and its sticker
            assertEquals("ssid_Driver_1.png ddid_Driver_1.png", headUnit.doodleDetails().getJSONObject("startupimage").getString("SSID")
                    + " " + headUnit.doodleDetails().getJSONObject("mysticker").getString("DDID"));
        } finally {
            // Static state and the bound service are reset even when an assertion fails.
            HarmanHMIConnectionManager.getInstance().disconnect(app);
            CommandNameConstants.CALL_LEGACY_SYSTEM = false;
            doodle.destroy();
        }
    }

    /** Binds the app to the SDK's {@code service} over the link's legacy path, as ConnectionConfiguration does on a link. */
    private static <T extends Service> ServiceController<T> bindOnTheLink(Class<T> service) {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<T> controller = Robolectric.buildService(service).create();
        // Registers the service's binder, so a bindService call for this ComponentName connects to
        // this very instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service), controller.get().onBind(new Intent()));
        ConnectNextServiceImpl.getConnectNextServiceInstance().init(app);
        // The flag is static and stays true until a caller sets it back; the two tests that call
        // this method reset it in their finally blocks.
        CommandNameConstants.CALL_LEGACY_SYSTEM = true;
        return controller;
    }

    /** A picture of the given size, stored and selected as the user's startup image (ssid_) or sticker (ddid_). */
    private static byte[] picture(Application app, String name, Resolution size) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Width and height come as strings from Resolution and go through Integer.parseInt.
            // The bitmap is left blank and written as PNG.
            Bitmap.createBitmap(Integer.parseInt(size.getWidth()), Integer.parseInt(size.getHeight()), Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A name starting with "ssid_" saves as type 0, the startup image; anything else saves as
        // type 1, the sticker.
        int type = name.startsWith("ssid_") ? 0 : 1;
        HMILibWrapper.getInstance().saveImageToDatabase(app, type, Uri.parse(file.getPath()));
        HMILibWrapper.getInstance().writeSelectedHMIImageName(app, type, name);
        // Read back after the stream is closed, so the returned bytes match the file on disk.
        return Files.readAllBytes(file.toPath());
    }

    private Fragment open(String key) {
        // Selects the screen by its navigation key, then idles 300 ms so the fragment transaction
        // runs. The result is the child fragment inside Home's frame, which can be another screen
        // when the app refuses the one asked for.
        NavigationController.getInstance().onItemSelect(new NavigationModel(key, null));
        DashboardHost.idle(300);
        Fragment home = dashboard.get().getSupportFragmentManager().findFragmentById(R.id.frame_container);
        return home.getChildFragmentManager().findFragmentById(R.id.fragment_frame_container);
    }

    /** Clicks {@code id} (a moment after the last request: the SDK drops a repeat within 200 ms) and awaits {@code after}. */
    private static void clickAndAwait(View root, int id, BooleanSupplier after) throws InterruptedException {
        // Real time must pass here, not just looper time, because the 200 ms repeat window is
        // measured outside the main looper.
        Thread.sleep(250);
        root.findViewById(id).performClick();
        // On failure, the message is the clicked view's resource entry name.
        assertTrue(root.getResources().getResourceEntryName(id), await(after));
    }

    /** A tap (touch released) on a now-playing button. */
    private static void tap(View button) {
        // A lone ACTION_UP at (0, 0), with zero times and no ACTION_DOWN before it, reaches the
        // button's touch handling as a release rather than a performClick.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Lets the main thread's timers run while the head unit answers; generous for a slow machine. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Polls until the condition holds or 20 s pass. Each poll advances the main looper by 50
        // ms of its clock and runs every task due, so posted callbacks and delayed timers fire
        // while the head unit answers on its own threads.
        return SmartLinkTestHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        }, 20000);
    }
}
