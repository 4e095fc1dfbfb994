package com.misavex.connectnextappone.business.tsr_lib.visteon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.tsr.viewModels.FMFragmentViewModel;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.AudioCallback;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.CCMCallback;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.MediaCallback;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.MoodLightCallback;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.TunerCallback;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.AudioInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.CCMInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.MediaInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.MoodLightInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.TunerInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRMedia;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.audio.Source;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Item;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Tab;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.FmRange;
import com.misavex.connectnextappone.business.tsr_lib.visteon.sdkcalls.VisteonConnectionManager;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.standin.headunit.TsrHeadUnitState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Visteon path: the managers ConnectNextApplication.initVisteon installs send TSR commands to
 * the head-unit stand-in, its notifications come back through GenericDataReceiverVisteon into
 * GenericModel, and the event the screens listen for is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class VisteonRemoteControlTest {

    /** The managers keep the interface they were built with, so one link serves every test. */
    private static final StandInConnectNext LINK = new StandInConnectNext();

    private TsrHeadUnitState headUnit;
    /**
     * Copy-on-write because events are added on whichever thread posts them while the test reads
     * the list.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    /**
     * Each subscriber keeps only the event's callback enum, so tests check which kind of update
     * was posted, not its contents.
     */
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
    public void startSession() throws InterruptedException {
        headUnit = new TsrHeadUnitState();
        LINK.headUnit = headUnit;
        // the app starts each connection from fresh models (ConnectNextService)
        GenericModel.getInstance().releaseGenericModel();
        GenericModel.getInstance().setConnectNextInterface(LINK);
        ConnectNextApplication.getInstance().initVisteon();
        EventBus.getDefault().register(this);
        // Cleared before connecting, so the poll below waits for this session's configuration
        // rather than a flag left by an earlier test.
        TSRUIController.getInstance().setHUConfigured(false);
        VisteonConnectionManager.getInstance().connect(RuntimeEnvironment.getApplication());
        // the screens learn the configuration is loaded from TSRUIController
        long end = System.currentTimeMillis() + 3000;
        // Polls every 10 ms for up to 3000 ms; on timeout it falls through and the later
        // assertions fail instead.
        while (!TSRUIController.getInstance().isHUConfigured() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // what TSRExecutor does once the init notification has been handled
        GenericModel.getInstance().setInitNotifyRecieved(true);
        // Drops the events the setup posted, so a contains check only passes on an event the test
        // itself caused.
        events.clear();
    }

    @After
    public void stop() {
        // The default EventBus outlives the test, so without this an old instance would keep
        // collecting events.
        EventBus.getDefault().unregister(this);
        // Ends the session so the next connect starts a new one and sends tsr_init again.
        VisteonConnectionManager.getInstance().unSubscribe();
    }

    @Test
    public void sessionStartSendsTsrInitOnceAndTakesTheHeadUnitConfiguration() throws InterruptedException {
        assertTrue(VisteonConnectionManager.getInstance().isInitReceived);
        // The quotes match tsr_init only as a whole JSON string, so a longer name that starts with
        // it is not counted.
        assertEquals(1, headUnit.commands().stream().filter(c -> c.contains("\"tsr_init\"")).count());
        assertEquals(30, GenericModel.getInstance().getAudio().getVolumeRange().getMax());
        assertEquals("FLAT", GenericModel.getInstance().getAudio().getAudioPresets()[0]);

        // a new session after the link went down asks for the configuration again
        VisteonConnectionManager.getInstance().unSubscribe();
        TSRUIController.getInstance().setHUConfigured(false);
        VisteonConnectionManager.getInstance().connect(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + 3000;
        while (!TSRUIController.getInstance().isHUConfigured() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(2, headUnit.commands().stream().filter(c -> c.contains("\"tsr_init\"")).count());
        assertTrue(VisteonConnectionManager.getInstance().isInitReceived);
    }

    @Test
    public void volumeChangeReachesTheHeadUnitAndComesBackAsVolumeUpdate() {
        ConnectNextApplication.getInstance().getAudioManager().changeVolumeLevel(18);

        // The last command recorded is the volume request; the 18 in the model then comes back
        // from the head unit's answer.
        assertTrue(headUnit.commands().get(headUnit.commands().size() - 1).contains("set_media_level"));
        assertEquals(18, GenericModel.getInstance().getAudio().getVolume());
        assertTrue(events.contains(AudioCallback.ON_VOLUME_UPDATE));
    }

    @Test
    public void playAndNextTrackUpdatePlayStateAndNowPlaying() {
        ConnectNextApplication.getInstance().getMediaManager().playPauseNowPlaying("usbaudio", "play");
        assertEquals("playing", GenericModel.getInstance().getMedia().getPlayState().getState());
        assertTrue(events.contains(MediaCallback.ON_PLAY_STATE_UPDATE));

        ConnectNextApplication.getInstance().getMediaManager().nextTrack("usbaudio");
        assertEquals("Coastline", GenericModel.getInstance().getMedia().getNowPlaying().getTitle());
    }

    @Test
    public void browseShowsTheUsbTabsAndAnAlbumAndSelectingASongPlaysIt() {
        ITSRMedia media = ConnectNextApplication.getInstance().getMediaManager();
        media.getTabsItem(RuntimeEnvironment.getApplication(), false, "usbaudio");
        // Albums is the second tab, so the browse below uses index 1.
        assertEquals("Albums", GenericModel.getInstance().getMedia().getTabsList().get(1).getName());
        assertTrue(events.contains(MediaCallback.ON_TABS_UPDATED));

        // the tab as Q5BrowsePresenter.selectCategory browses it
        Tab albums = GenericModel.getInstance().getMedia().getTabsList().get(1);
        media.browse("usbaudio", 0, albums.getUiAbsoluteId(), albums.getIndex(), albums.getType(), albums.getUiDisplayId());
        // After browsing Albums, index 1 is the album Night Sessions, browsable so selecting it
        // opens its songs.
        Item album = GenericModel.getInstance().getMedia().getBrowseItems().get(1);
        assertEquals("Night Sessions", album.getName());
        assertTrue(album.isBrowsable());
        assertTrue(events.contains(MediaCallback.ON_GET_ITEMS_RESPONSE));

        // an item as the browse list's click selects it: into the album, then its second song
        media.selectItem("usbaudio", album.getIndex(), 11, album.getAbsoluteId(), album.getListiconindex(), album.getUiDisplayId());
        // Selecting the album replaced the browse items with its songs; index 1 is Long Way Home
        // of type song.
        Item song = GenericModel.getInstance().getMedia().getBrowseItems().get(1);
        assertEquals("Long Way Home", song.getName());
        assertEquals("song", song.getType());
        media.selectItem("usbaudio", song.getIndex(), 11, song.getAbsoluteId(), song.getListiconindex(), song.getUiDisplayId());
        // A song selection plays it rather than browsing further, so now playing shows its title
        // and album.
        assertEquals("Long Way Home", GenericModel.getInstance().getMedia().getNowPlaying().getTitle());
        assertEquals("Night Sessions", GenericModel.getInstance().getMedia().getNowPlaying().getAlbum());
    }

    @Test
    public void presetSelectionTunesTheStoredStation() {
        ConnectNextApplication.getInstance().getTunerManager().selectTunerPreset(1, "9110", "fmradio");

        // the head unit counts FM one digit finer than the app
        assertEquals("9110", GenericModel.getInstance().getTuner().getFq());
        // The preset number comes back as the string 1 alongside the tuned frequency.
        assertEquals("1", GenericModel.getInstance().getTuner().getPresetId());
        assertTrue(events.contains(TunerCallback.ON_STATION_TUNED));
    }

    @Test
    public void fmDialStepTunesTheFrequencyTheDialShows() {
        // a Japanese FM band, 76 to 95 MHz: the dial's first step is 76.1 MHz
        FmRange japan = new FmRange();
        japan.setMin("76.0");
        japan.setMax("95.0");
        GenericModel.getInstance().getTuner().setFmRange(japan);
        // One manual step up from the band minimum: 76.0 + 0.1 = 76.1 MHz, written as 7610 with
        // the head unit's extra digit.
        new FMFragmentViewModel(null).onManualSeekPerformed(1);

        assertEquals("7610", GenericModel.getInstance().getTuner().getFq());
        assertTrue(events.contains(TunerCallback.ON_STATION_TUNED));
    }

    @Test
    public void volumeUpdateStillArrivesOnAPhoneSetToTurkish() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            ConnectNextApplication.getInstance().getAudioManager().changeVolumeLevel(18);
        } finally {
            // Restored in finally so later tests run in the original locale even if the call
            // throws; the update has already arrived by then, so the checks can follow.
            Locale.setDefault(locale);
        }

        assertEquals(18, GenericModel.getInstance().getAudio().getVolume());
        assertTrue(events.contains(AudioCallback.ON_VOLUME_UPDATE));
    }

    @Test
    public void temperatureAndAirConditionerChangesComeBackIntoTheClimateModel() {
        ConnectNextApplication.getInstance().getCCMManager().changeTemperature(24.5, 0, 0);
        // The temperature is a double, so it is compared within 0.01.
        assertEquals(24.5, GenericModel.getInstance().getClimate().getVehicleTemp(), 0.01);
        assertTrue(events.contains(CCMCallback.ON_CCM_TEMP_UPDATE));

        ConnectNextApplication.getInstance().getCCMManager().toggleACState(1);
        // After toggleACState(1) the head unit reports the AC state as 0.
        assertEquals(0, GenericModel.getInstance().getClimate().getCcmModeSettings().getAcState());
    }

    @Test
    public void moodLightModeAndIntensityComeBackIntoTheModel() {
        ConnectNextApplication.getInstance().getMoodLightManager().changeMLActiveMode(2);
        // Mode 2 here and intensity 5 below are read back from the head unit's answers, not set on
        // the model by the test.
        assertEquals(2, GenericModel.getInstance().getMoodLightModel().getActiveMode());
        assertTrue(events.contains(MoodLightCallback.ON_ML_ACTIVE_MODE_UPDATE));

        ConnectNextApplication.getInstance().getMoodLightManager().changeMLActiveIntensity(5);
        assertEquals(5, GenericModel.getInstance().getMoodLightModel().getActiveLevel());
    }

    @Test
    public void moodLightZoneOptionsFromTheConfigurationTakeTheAppsAreaNames() {
        // the stand-in's tsr_init answer offers the zones "All,FrontLH,RearArea"
        assertArrayEquals(new String[]{"allArea", "frontArea", "rearArea"},
                GenericModel.getInstance().getMoodLightModel().getAreas());
    }

    @Test
    public void androidAutoVoiceRecognitionParkAssistAndCallFromTheHeadUnitRaiseTheBlockerStates() {
        // deliver pushes a notification the app did not ask for, as the head unit's own state
        // change.
        LINK.deliver(headUnit.visteonStateChange("androidauto_session_active"));
        assertTrue(GenericModel.getInstance().getAudio().isAndroidAutoState());
        assertTrue(events.contains(AudioCallback.ON_GET_ANDROID_AUTO_STATUS_RESPONSE));

        LINK.deliver(headUnit.visteonStateChange("native_voice_recog_active"));
        assertEquals("vr", GenericModel.getInstance().getAudio().getType());
        assertTrue(events.contains(AudioCallback.ON_SOURCE_ACTIVATED));

        // Cleared because the voice-recognition step already posted ON_SOURCE_ACTIVATED, which
        // would otherwise satisfy the park-assist check.
        events.clear();
        LINK.deliver(headUnit.visteonStateChange("parkassist_on"));
        // Park assist appears as the first interrupt entry with state A.
        assertEquals("A", GenericModel.getInstance().getAudio().getInterruptDataList().get(0).getState());
        assertTrue(events.contains(AudioCallback.ON_SOURCE_ACTIVATED));

        LINK.deliver(headUnit.visteonStateChange("active_call"));
        assertTrue(GenericModel.getInstance().getAudio().isCallActive());
        assertTrue(events.contains(AudioCallback.ON_GET_CALL_STATUS_RESPONSE));
    }

    @Test
    public void voiceRecognitionInTheConfigurationMarksThePlayingSourceAndGivesItsTypeBack() throws Exception {
        // the configuration lists fmradio, amradio, usbaudio, ... and usbaudio plays
        LINK.deliver(headUnit.visteonInitNotify().put("tsr_state", "native_voice_recog_active").toString());
        // Index 2 is usbaudio in the listed order, the playing source.
        Source playing = GenericModel.getInstance().getAudio().getSources().get(2);
        assertEquals("vr", playing.getType());

        // the next configuration, without the media list, ends recognition
        JSONObject ended = headUnit.visteonInitNotify().put("tsr_state", "native_voice_recog_inactive");
        ended.remove("available_media");
        LINK.deliver(ended.toString());
        // playing was read before the second notification, so this holds only if that same Source
        // object is changed back in place.
        assertEquals("usb", playing.getType());
    }

    @Test
    public void nowPlayingListComesBackAsThePreviewList() {
        ConnectNextApplication.getInstance().getMediaManager().getCurrentPreviewList("usbaudio", 1, 10);

        assertEquals(4, GenericModel.getInstance().getMedia().getPreviewList().size());
        assertEquals("Coastline", GenericModel.getInstance().getMedia().getPreviewList().get(1).getName());
        assertTrue(events.contains(MediaCallback.ON_GET_CURRENT_PREVIEW_LIST_RESPONSE));
    }

    @Test
    public void theSecondPageOfTheNowPlayingListIsAddedToTheFirst() {
        // Twelve songs in one album; albums stays all zeros, so every song refers to album index
        // 0.
        String[] songs = new String[12];
        int[] albums = new int[12];
        for (int i = 0; i < songs.length; i++) {
            songs[i] = "Song " + (i + 1);
        }
        headUnit.plugUsb(songs, new String[]{"Album"}, albums);
        // pages of ten: songs 1 to 10, then 11 and 12
        ConnectNextApplication.getInstance().getMediaManager().getCurrentPreviewList("usbaudio", 1, 10);
        ConnectNextApplication.getInstance().getMediaManager().getCurrentPreviewList("usbaudio", 11, 10);

        // Twelve means the second page's two songs were appended to the first ten, not put in
        // their place.
        assertEquals(12, GenericModel.getInstance().getMedia().getPreviewList().size());
        assertEquals("Song 1", GenericModel.getInstance().getMedia().getPreviewList().get(0).getName());
        // Song 12 at index 11 shows the order is kept across pages.
        assertEquals("Song 12", GenericModel.getInstance().getMedia().getPreviewList().get(11).getName());
    }

    @Test
    public void nowPlayingNotifyNamingOnlyTheActiveMediaStillReachesTheMediaManager() {
        // Cleared so the size check can only pass if this notification filled the list.
        GenericModel.getInstance().getMedia().setPreviewList(null);
        headUnit.answerVisteon("{\"tsr_type\":0,\"tsr_category\":\"tsr_nowplaying_req\",\"cur_actv_media\":\"usbaudio\","
                + "\"nowplaying_operation_req\":{\"cmd\":\"nowplaying_list_get\"}}", LINK::deliver);

        assertEquals(4, GenericModel.getInstance().getMedia().getPreviewList().size());
        assertTrue(events.contains(MediaCallback.ON_GET_CURRENT_PREVIEW_LIST_RESPONSE));
    }
}
