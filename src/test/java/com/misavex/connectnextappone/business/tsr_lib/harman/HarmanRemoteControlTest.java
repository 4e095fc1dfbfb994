package com.misavex.connectnextappone.business.tsr_lib.harman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.tsr.presenters.CCMPresenter;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.AudioCallback;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.CCMCallback;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVariant;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.MediaCallback;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.MoodLightCallback;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.TunerCallback;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.TSRMediaReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.TSRTunerReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.AudioInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.CCMInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.ConnectionStateChangedEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.MediaInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.MoodLightInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.TunerInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.w3w.W3WConnectionManager;
import com.misavex.connectnextappone.utils.Constants;
import com.misavex.standin.headunit.SmartLinkHeadUnit;
import com.misavex.standin.headunit.TsrHeadUnitState;
import com.quavorio.smartlink.SmartLinkTestHost;
import com.quavorio.tsr.service.RCAService;
import com.quavorio.w3w.services.W3WService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The Harman path: the managers ConnectNextApplication.initHarman installs reach the head unit
 * through RCAService over the SmartLink Bluetooth link, the unit's notifications come back through
 * the service's notifiers into GenericModel, and the event the screens listen for is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class HarmanRemoteControlTest {

    /**
     * Subscribers may add from whatever thread posts the event, while awaitEvent calls contains on
     * the test thread; a copy-on-write list lets both happen at once. Entries are the strings
     * "connected"/"disconnected" or callback enum constants, matched by equals.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Kept so that stop can destroy them; rca is null-checked there because setup can fail before
     * it is assigned.
     */
    private ServiceController<com.misavex.connectnext.services.CHTSService> hts;
    private ServiceController<RCAService> rca;
    /**
     * The simulated unit and the TSR state plugged into it; tsr.commands() records the raw
     * commands from the app, which several tests search as text.
     */
    private SmartLinkHeadUnit headUnit;
    private TsrHeadUnitState tsr;

    /**
     * EventBus finds these handlers by annotation and event type, so all six can share the name
     * on; each turns one event into one entry in events.
     */
    @Subscribe
    public void on(ConnectionStateChangedEvent event) {
        events.add(event.status ? "connected" : "disconnected");
    }

    @Subscribe
    public void on(AudioInfoEvent event) {
        events.add(event.audioCallback);
    }

    @Subscribe
    public void on(TunerInfoEvent event) {
        events.add(event.tunerCallback);
    }

    @Subscribe
    public void on(MediaInfoEvent event) {
        events.add(event.mediaCallback);
    }

    @Subscribe
    public void on(CCMInfoEvent event) {
        events.add(event.ccmCallback);
    }

    @Subscribe
    public void on(MoodLightInfoEvent event) {
        events.add(event.moodLightCallback);
    }

    @Before
    public void startSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        hts = SmartLinkTestHost.startHts(null);
        // the system binds the app's own RCAService
        rca = SmartLinkTestHost.bindRcaService();
        // Registered before the connection starts, so the connected event posted during setup is
        // caught.
        EventBus.getDefault().register(this);

        // the app starts each connection from fresh models (ConnectNextService)
        GenericModel.getInstance().releaseGenericModel();
        // initHarman installs the managers that getAudioManager, getCCMManager and the others
        // return below.
        ConnectNextApplication.getInstance().initHarman();
        ConnectNextApplication.getInstance().getItsrConnection().connect(app);
        // as in the app, the service has its context before a unit links (its receiver needs it)
        assertTrue(await(() -> GenericModel.getInstance().getRCAService() == rca.get()));
        // a generic unit (no legacy UID): climate and mood light, configuration asked from the unit
        headUnit = new SmartLinkHeadUnit("{\"PartNumberInfo\":{\"PLATFORM_VARIANT\":1,\"UID\":\"999916271299\"}}", 7, 5);
        // The TSR state is plugged into the unit before it connects, so commands from the start of
        // the session are recorded.
        tsr = new TsrHeadUnitState();
        tsr.plugInto(headUnit);
        headUnit.connect(5000);
        // connect starts the link with its own timeout and awaitLinkUp waits separately; both must
        // succeed before the app's connected event is awaited.
        assertTrue(headUnit.awaitLinkUp(8000));
        awaitEvent("connected");
        // The subscriptions below go out only once the unit reports RCAService connected.
        assertTrue(await(() -> headUnit.isServiceConnected("RCAService")));
        // what TSRExecutor does once the head unit is connected
        ConnectNextApplication.getInstance().getItsrConnection().getHUConfiguration();
        // The tuner and media subscriptions each take a new receiver object; the other managers
        // subscribe without one.
        ConnectNextApplication.getInstance().getAudioManager().subscribe();
        ConnectNextApplication.getInstance().getCCMManager().subscribe();
        ConnectNextApplication.getInstance().getMoodLightManager().subscribe();
        ConnectNextApplication.getInstance().getTunerManager().subscribe(new TSRTunerReceiver());
        ConnectNextApplication.getInstance().getMediaManager().subscribe(new TSRMediaReceiver());
        ConnectNextApplication.getInstance().getCCMManager().getCCMConfiguration();
        // The reply to getCCMConfiguration is the last thing setup waits for, so each test starts
        // after the climate state has been read.
        awaitEvent(CCMCallback.ON_CCM_GET_MODE_SETTINGS_RESPONSE);
        // Cleared so that each test's awaitEvent sees only the events its own calls caused.
        events.clear();
    }

    @After
    public void stop() throws InterruptedException {
        // Unregistered first, so no event posted during teardown reaches the list.
        EventBus.getDefault().unregister(this);
        if (rca != null) {
            rca.destroy();
        }
        // stopHts takes the unit as well, so the link closes together with the host service.
        SmartLinkTestHost.stopHts(hts, headUnit);
    }

    private void awaitEvent(Object event) throws InterruptedException {
        // The failure message lists everything received, so a failed test shows what arrived in
        // place of the expected event.
        assertTrue(event + " not in " + events, SmartLinkTestHost.waitFor(() -> events.contains(event), 8000));
    }

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Every wait in this class shares the 8 s limit; callers assert the boolean that waitFor
        // returns.
        return SmartLinkTestHost.waitFor(condition, 8000);
    }

    /** The unit drops the link and links again; the app reports it and its RCAService connects again. */
    private void relink() throws Exception {
        headUnit.disconnect();
        // The unit connects again only once the phone side is listening again.
        assertTrue(headUnit.awaitPhoneListening(8000));
        headUnit.connect(5000);
        awaitEvent("connected");
        assertTrue(await(() -> headUnit.isServiceConnected("RCAService")));
    }

    @Test
    public void sessionStartTakesVariantAndConfigurationFromTheHeadUnit() throws Exception {
        assertTrue(GenericModel.getInstance().getRCAService() != null);
        assertEquals(HUVariant.GENERIC, GenericModel.getInstance().getHuVariant());
        // The volume range comes from the configuration the unit answers with, so it is polled
        // instead of read at once; 30 is the maximum this unit reports.
        assertTrue(await(() -> GenericModel.getInstance().getAudio().getVolumeRange().getMax() == 30));
    }

    @Test
    public void volumeAndMuteReachTheHeadUnitAndComeBackIntoTheAudioModel() throws Exception {
        ConnectNextApplication.getInstance().getAudioManager().changeVolumeLevel(20);
        awaitEvent(AudioCallback.ON_VOLUME_UPDATE);
        // rcaState shows the value the unit applied, and the GenericModel check shows the value
        // came back to the app.
        assertEquals(20, headUnit.rcaState().getInt("volume"));
        assertEquals(20, GenericModel.getInstance().getAudio().getVolume());

        ConnectNextApplication.getInstance().getAudioManager().toggleMuteState("mute");
        awaitEvent(AudioCallback.ON_MUTE_STATE_UPDATE);
        assertTrue(GenericModel.getInstance().getAudio().isMuted());
    }

    @Test
    public void volumeReachesAHeadUnitThatDroppedAndLinkedAgain() throws Exception {
        relink();
        ConnectNextApplication.getInstance().getAudioManager().changeVolumeLevel(20);
        // No callback is awaited after a relink, so the unit's own state is polled; optInt gives 0
        // instead of throwing while the key is still unset.
        assertTrue(await(() -> headUnit.rcaState().optInt("volume") == 20));
    }

    @Test
    public void zoneTemperaturesOfTheUnitComeBackAfterEachRelink() throws Exception {
        ConnectNextApplication.getInstance().getCCMManager().setFeature(CCMCallback.DRIVER_TEMP, 23.0);
        ConnectNextApplication.getInstance().getCCMManager().setFeature(CCMCallback.PASSENGER_TEMP, 21.5);
        awaitEvent(CCMCallback.PASSENGER_TEMP);
        // Two rounds: link 0 keeps sync state 1, link 1 sends state 0 first. The wait on the
        // command log makes sure the unit has state 0 before the link drops, so the value checked
        // after the relink is the unit's own.
        for (int link = 0; link < 2; link++) {
            events.clear();
            // the unit has its zones apart (sync state 1), then in sync (0) before the second relink
            int sync = link == 0 ? 1 : 0;
            if (sync == 0) {
                ConnectNextApplication.getInstance().getCCMManager().setFeature(CCMCallback.FATC_SYNC_STATE, 0);
                assertTrue(await(() -> tsr.commands().stream().anyMatch(c -> c.contains("\"FatcSyncState\":0"))));
            }
            relink();
            // what ConnectNextService and TSRExecutor do on the link: fresh models, the climate asked again
            GenericModel.getInstance().releaseGenericModel();
            // The model is released before the configuration is asked for again, so the
            // temperatures and sync state matched below can only have come from the unit after the
            // relink.
            ConnectNextApplication.getInstance().getCCMManager().getCCMConfiguration();
            assertTrue(await(() -> GenericModel.getInstance().getClimate().getDriverTemperature() == 23.0
                    && GenericModel.getInstance().getClimate().getPassengerTemperature() == 21.5
                    && GenericModel.getInstance().getClimate().getFatcSyncState() == sync));
        }
        // zones in sync: the driver's + sends nothing (the passenger temperature sent after it comes back first)
        new CCMPresenter(null).increaseDriverTemperature();
        ConnectNextApplication.getInstance().getCCMManager().setFeature(CCMCallback.PASSENGER_TEMP, 22.0);
        assertTrue(await(() -> GenericModel.getInstance().getClimate().getPassengerTemperature() == 22.0));
        // Exactly one command with apiID 210 is in the log, so increaseDriverTemperature added
        // none.
        assertEquals(1, tsr.commands().stream().filter(c -> c.contains("\"apiID\":210")).count());
    }

    @Test
    public void whatThreeWordsNavigationsReachTheUnitOnceEach() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The service is built by Robolectric and its binder registered with the shadow
        // application, so binding to that component returns it.
        ServiceController<W3WService> w3w = Robolectric.buildService(W3WService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, W3WService.class), w3w.get().onBind(new Intent()));
        // the SmartLink link's W3W path, as ConnectionConfiguration sets it up
        CommandNameConstants.CALL_LEGACY_SYSTEM = true;
        // Support starts at 0, so the later wait for 1 can pass only after the unit has answered
        // the feature check.
        DiscoveryVCFModel.getInstance().setW3wSupport(0);
        try {
            W3WConnectionManager.getInstance().connect(app);
            assertTrue(await(() -> headUnit.isServiceConnected("W3WService")));
            // the unit answers the app's feature check: what3words is listed in the menu
            assertTrue(await(() -> DiscoveryVCFModel.getInstance().getW3wSupport() == 1));
            // The list is taken once and checked after later sends, so it keeps filling as the app
            // writes to the pipe.
            List<byte[]> toUnit = headUnit.receivedPipeData("W3WService");
            for (String latitude : new String[]{"18.5204", "12.9716"}) {
                // Each coordinate pair comes in as an identifier 102 message, and the test then
                // waits for a message to the unit carrying the same latitude.
                headUnit.sendPipeData("W3WService", ("{\"identifier\":102,\"coordinates\":{\"latitude\":" + latitude
                        + ",\"longitude\":73.8567}}").getBytes(StandardCharsets.UTF_8));
                assertTrue(await(() -> toUnit.stream().anyMatch(data -> new String(data, StandardCharsets.UTF_8).contains(latitude))));
            }
            // each navigation's ack is acknowledged by the unit, so none is sent again 5 s later
            Thread.sleep(5500);
            // The trailing comma in the match keeps identifier 102 and other ids that begin with 1
            // out of the count; two matches means one per navigation.
            assertEquals(2, toUnit.stream().filter(data -> new String(data, StandardCharsets.UTF_8).contains("\"identifier\":1,")).count());
        } finally {
            // Cleanup runs even on failure: the static CALL_LEGACY_SYSTEM flag goes back to false,
            // so later tests do not inherit the legacy path, and the service is destroyed.
            W3WConnectionManager.getInstance().disconnect(app);
            CommandNameConstants.CALL_LEGACY_SYSTEM = false;
            w3w.destroy();
        }
    }

    @Test
    public void playPauseComesBackAsPlayState() throws Exception {
        ConnectNextApplication.getInstance().getMediaManager().playPauseNowPlaying("usb", "play");

        awaitEvent(MediaCallback.ON_PLAY_STATE_UPDATE);
        assertEquals("playing", headUnit.rcaState().getString("playState"));
        assertEquals("playing", GenericModel.getInstance().getMedia().getPlayState().getState());
    }

    @Test
    public void presetSelectAndStoreTuneTheStation() throws Exception {
        // Preset position 2 is asked for with the text "93.5"; the tuned station comes back as
        // 9350, that is 93.5 × 100.
        ConnectNextApplication.getInstance().getTunerManager().selectTunerPreset(2, "93.5", "FM");
        awaitEvent(TunerCallback.ON_STATION_TUNED);
        // the app counts FM in hundredths of a MHz
        assertEquals("9350", GenericModel.getInstance().getTuner().getFq());

        ConnectNextApplication.getInstance().getTunerManager().storeTunerPreset(4, "93.5", "FM");
        awaitEvent(TunerCallback.ON_TUNER_STORE_PRESET_UPDATE);
        // Preset positions are one-based in the call and zero-based on the unit and in the model:
        // storing at 4 fills presets index 3 and sets updatedPos to 3.
        assertEquals("93.5", headUnit.rcaState().getJSONArray("presets").getString(3));
        assertEquals(3, GenericModel.getInstance().getTuner().getUpdatedPos());
    }

    @Test
    public void temperatureFanAndAirConditionerComeBackIntoTheClimateModel() throws Exception {
        ConnectNextApplication.getInstance().getCCMManager().changeTemperature(24.5, 0, 0);
        awaitEvent(CCMCallback.ON_CCM_TEMP_UPDATE);
        assertEquals(24.5, GenericModel.getInstance().getClimate().getVehicleTemp(), 0.01);

        ConnectNextApplication.getInstance().getCCMManager().changeFanSpeed(5);
        awaitEvent(CCMCallback.ON_CCM_FAN_SPEED_UPDATE);
        assertEquals(5, GenericModel.getInstance().getClimate().getFanSpeed());

        // the unit starts with the air conditioner on; the request toggles it
        ConnectNextApplication.getInstance().getCCMManager().toggleACState(0);
        awaitEvent(CCMCallback.ON_CCM_AIR_CONDITIONER_UPDATE);
        assertEquals(0, GenericModel.getInstance().getClimate().getCcmModeSettings().getAcState());
    }

    @Test
    public void climateFeaturesAreSetAndReadByTheirApiIds() throws Exception {
        ConnectNextApplication.getInstance().getCCMManager().setFeature(CCMCallback.MAX_DE_FROST_STATE, 1);
        awaitEvent(CCMCallback.MAX_DE_FROST_STATE);
        assertEquals(1, GenericModel.getInstance().getClimate().getMaxDefrostState());
        // The log keeps the raw command text with its rca:114: prefix, so the JSON built here must
        // match the sent text in key order and value.
        assertTrue(tsr.commands().contains("rca:114:" + new JSONObject().put("apiID", 208).put("MaxDefrostState", 1)));

        ConnectNextApplication.getInstance().getCCMManager().setFeature(CCMCallback.DRIVER_TEMP, 25.5);
        awaitEvent(CCMCallback.DRIVER_TEMP);
        // Cleared between the set and the get, so the next awaitEvent can only be met by the reply
        // to getFeature(204).
        events.clear();
        ConnectNextApplication.getInstance().getCCMManager().getFeature(204);
        awaitEvent(CCMCallback.DRIVER_TEMP);
        // The value read back is the one setFeature wrote, so the get reply carries the value the
        // unit holds.
        assertEquals(25.5, GenericModel.getInstance().getClimate().getDriverTemperature(), 0.01);
    }

    @Test
    public void moodLightModeColourAndIntensityComeBackIntoTheModel() throws Exception {
        ConnectNextApplication.getInstance().getMoodLightManager().changeMLActiveMode(2);
        // Each change waits for its own callback before the model is read, so the assertion does
        // not race the notification.
        awaitEvent(MoodLightCallback.ON_ML_ACTIVE_MODE_UPDATE);
        assertEquals(2, GenericModel.getInstance().getMoodLightModel().getActiveMode());

        ConnectNextApplication.getInstance().getMoodLightManager().changeMLActiveColor(7);
        awaitEvent(MoodLightCallback.ON_ML_ACTIVE_COLOR_UPDATE);
        assertEquals(7, GenericModel.getInstance().getMoodLightModel().getColor());

        ConnectNextApplication.getInstance().getMoodLightManager().changeMLActiveIntensity(4);
        awaitEvent(MoodLightCallback.ON_ML_ACTIVE_ILLUM_LEVEL_UPDATE);
        assertEquals(4, GenericModel.getInstance().getMoodLightModel().getActiveLevel());
    }

    @Test
    public void callAndParkAssistFromTheHeadUnitSetTheBlockerStates() throws Exception {
        // the phone call takes the audio (source activated, type bt_hfp)
        headUnit.pushRcaNotification(0, new JSONObject().put("type", "bt_hfp").put("cat", "P"));
        // The notification arrives without any request, so the test waits for its callback before
        // reading isCallActive.
        awaitEvent(AudioCallback.ON_GET_CALL_STATUS_RESPONSE);
        assertTrue(GenericModel.getInstance().getAudio().isCallActive());

        // Android Auto takes over the head unit
        headUnit.pushRcaNotification(53, new JSONObject().put("status", true));
        awaitEvent(AudioCallback.ON_GET_ANDROID_AUTO_STATUS_RESPONSE);
        assertTrue(GenericModel.getInstance().getAudio().isAndroidAutoState());

        // park assist ends: the parking-gear blocker the dashboard raised goes
        GenericModel.getInstance().addBlockerToCollection(Constants.MUSIC_BLOCKER_TYPE.PARKING_GEAR);
        headUnit.pushRcaNotification(1, new JSONObject().put("type", "PDC").put("cat", "I"));
        // The blocker was added by hand just before, so this poll shows the notification removed
        // it; no event is awaited for this case.
        assertTrue(await(() -> !GenericModel.getInstance().getBlockerCollection().contains(Constants.MUSIC_BLOCKER_TYPE.PARKING_GEAR)));
    }
}
