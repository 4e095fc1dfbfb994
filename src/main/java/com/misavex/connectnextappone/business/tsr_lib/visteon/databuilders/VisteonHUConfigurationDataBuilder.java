package com.misavex.connectnextappone.business.tsr_lib.visteon.databuilders;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.tsr_lib.common.Constants;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.ListIconIndex;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.VisteonInitNotifyReceivedEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.audio.Source;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.AuxGain;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.BalanceFadeRange;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.BmtRange;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.FanSpeedRange;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.Illumination;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.TempRange;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.Volume;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.interrupt.InterruptData;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.NowPlaying;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.PlayState;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.PlayTime;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Random;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Repeat;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Song;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.TrackState;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.ccm.CCMModeSetting;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.moodlight.MLActiveAreaList;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.moodlight.MoodLightModel;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.AmRange;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.FmRange;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.Preset;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurAmbientlightFeatureAvailability;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurAmbientlightHmiState;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurAudiosettingFeatureAvailability;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurAudiosettingHmiState;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurCcmFeatureAvailability;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurCcmHmiState;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurMoodlightFeatureAvailability;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurMoodlightHmiState;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.InitNotify;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.media.CurListInfo;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Instances hold only a Gson and a log tag, and every handler reads and writes the GenericModel
 * singleton afresh, so any instance sees and changes the same data as any other.
 */
public class VisteonHUConfigurationDataBuilder {
    /**
     * Shared Gson from Utils.getGson(); both public entry points use it to parse their input into
     * the same InitNotify type.
     */
    private Gson gson;
    private MoodLightModel moodLight;
    /**
     * Log tag for the Log and LogUtil calls in this class, except the frequency log in updateData,
     * which uses its own tag.
     */
    private String TAG = "TSRExecutor:V:HUConfig";

    /**
     * The getter results on GenericModel are discarded; the builder keeps no reference to any
     * model and looks each one up again whenever it writes to it.
     */
    public VisteonHUConfigurationDataBuilder() {
        this.gson = Utils.getGson();
        GenericModel.getInstance().getTuner();
        GenericModel.getInstance().getAudio();
        GenericModel.getInstance().getClimate();
        GenericModel.getInstance().getMedia();
        GenericModel.getInstance().getMoodLightModel();
    }

    /**
     * Sets the audio type and the media or tuner fields from the source the head unit reports as
     * active. The caller only calls this when getCurActvSrc() is non-null. Helpers called from
     * here catch few exceptions, so a missing HMI state or number usually throws up to the
     * caller's catch and ends the whole configuration load.
     */
    private void checkCurrentSourceAndUpdateData(InitNotify response) {
        Log.d(this.TAG, "checkCurrentSourceAndUpdateData: " + response.getCurActvSrc());
        // Media category "M" is the default for every source; only drmradio overrides it to "T"
        // below, so amradio and fmradio keep "M" at this point.
        GenericModel.getInstance().getAudio().setSourceCategory("M");
        // Names outside these cases leave the audio type and media fields as they were; only the
        // category and the feature availability after the switch are written for them.
        switch (response.getCurActvSrc()) {
            case "amradio":
                GenericModel.getInstance().getAudio().setType("tuner_AM");
                updateData(response);
                break;
            // The picture viewer's availability and HMI state are stored first, and then it is
            // filled like a USB audio source from the same active-source HMI state.
            case "pictureviwer":
                GenericModel.getInstance().getAudio().setType("usb");
                GenericModel.getInstance().getMedia().setCurPictureviewerFeatureAvailability(response.getCurPictureviewerFeatureAvailability());
                GenericModel.getInstance().getMedia().setCurPictureviewerHmiState(response.getCurPictureviewerHmiState());
                updateCommonUSBDatafields(response);
                break;
            case "fmradio":
            // Both names give audio type tuner_FM, but updateData picks the tuner band only from
            // whether the name is exactly fmradio, so for tuner the tuner model's band is AM.
            case "tuner":
                GenericModel.getInstance().getAudio().setType("tuner_FM");
                updateData(response);
                break;
            // drmradio keeps whatever audio type the previous response left and only switches the
            // category to "T"; updateData then stores its data with band AM.
            case "drmradio":
                GenericModel.getInstance().getAudio().setSourceCategory("T");
                updateData(response);
                break;
            case "usbaudio":
                GenericModel.getInstance().getAudio().setType("usb");
                updateCommonUSBDatafields(response);
                break;
            case "usbvideo":
                GenericModel.getInstance().getAudio().setType("usb");
                // The play state is created as "playing" only when absent, so the switch below
                // always has an object to write into; a state not listed below keeps the earlier
                // value.
                if (GenericModel.getInstance().getMedia().getPlayState() == null) {
                    GenericModel.getInstance().getMedia().setPlayState(new PlayState("playing"));
                }
                // getCurActvSrcHmiState() is not checked for null here, so a usbvideo response
                // without it throws to the caller's catch.
                switch (response.getCurActvSrcHmiState().getCurState()) {
                    case "stopped":
                        GenericModel.getInstance().getMedia().getPlayState().setState("stopped");
                        break;
                    // A changed video counts as playing, so the screens show playback right after
                    // the switch to the next file.
                    case "video_changed":
                    case "playing":
                        GenericModel.getInstance().getMedia().getPlayState().setState("playing");
                        break;
                    case "paused":
                        GenericModel.getInstance().getMedia().getPlayState().setState("paused");
                        break;
                    case "fast_frwd_in_progress":
                        GenericModel.getInstance().getMedia().getPlayState().setState("fastForward");
                        break;
                    case "fast_rewind_in_progress":
                        GenericModel.getInstance().getMedia().getPlayState().setState("fastReverse");
                        break;
                    default:
                        break;
                }
                if (GenericModel.getInstance().getMedia().getNowPlaying() == null) {
                    GenericModel.getInstance().getMedia().setNowPlaying(new NowPlaying());
                }
                // For video the screen's file name takes the place of the song title; without one
                // the previous title stays.
                if (response.getCurActvSrcHmiState().getCurScreenFilename() != null) {
                    GenericModel.getInstance().getMedia().getNowPlaying().setTitle(response.getCurActvSrcHmiState().getCurScreenFilename());
                }
                // The first PlayTime is built from the track length and elapsed time as ints;
                // later responses update the existing object, so anything holding it sees the new
                // values.
                if (GenericModel.getInstance().getMedia().getPlayTime() == null) {
                    GenericModel.getInstance().getMedia().setPlayTime(new PlayTime(response.getCurActvSrcHmiState().getTrackLength().intValue(), response.getCurActvSrcHmiState().getElapsedTime().intValue()));
                } else {
                    GenericModel.getInstance().getMedia().getPlayTime().setDuration(response.getCurActvSrcHmiState().getTrackLength());
                    GenericModel.getInstance().getMedia().getPlayTime().setTime(response.getCurActvSrcHmiState().getElapsedTime());
                }
                break;
            case "aux":
                GenericModel.getInstance().getAudio().setType("AUX");
                // Only low, mid and high change the stored gain; any other string keeps the
                // previous one. A null setting throws, since a switch on a null String raises
                // NullPointerException.
                switch (response.getCurActvSrcHmiState().getAuxGainSetting()) {
                    case "low":
                        GenericModel.getInstance().getAudio().setCurrentAuxGain(Constants.AUXGAIN_LOW);
                        break;
                    case "mid":
                        GenericModel.getInstance().getAudio().setCurrentAuxGain(Constants.AUXGAIN_MID);
                        break;
                    case "high":
                        GenericModel.getInstance().getAudio().setCurrentAuxGain(Constants.AUXGAIN_HIGH);
                        break;
                    default:
                        break;
                }
                break;
            case "ipod":
                GenericModel.getInstance().getAudio().setType("ipod");
                updateCommonUSBDatafields(response);
                break;
            case "bt_audio":
                GenericModel.getInstance().getAudio().setType("btsa");
                updateCommonUSBDatafields(response);
                break;
            default:
                break;
        }
        // Availability is copied only when present, so a response without it keeps the value from
        // an earlier one.
        if (response.getCurActvSrcFeatureAvailability() != null) {
            GenericModel.getInstance().getMedia().setCurActvSrcFeatureAvailability(response.getCurActvSrcFeatureAvailability());
        }
    }

    /**
     * Asks the media manager for album art only when NowPlaying exists and its curAlbumArt is
     * exactly "1"; "0", null or no NowPlaying skip the request. The request names the audio
     * model's current source, and during a configuration load that is still the one stored by the
     * previous response, because setCurActSrc runs after this.
     */
    private void getAlbumArt(int playingIndex) {
        try {
            if (!(GenericModel.getInstance().getMedia().getNowPlaying() == null || GenericModel.getInstance().getMedia().getNowPlaying().getCurAlbumArt() == null || !GenericModel.getInstance().getMedia().getNowPlaying().getCurAlbumArt().equals("1"))) {
                ConnectNextApplication.getInstance().getMediaManager().getAlbumArt(GenericModel.getInstance().getAudio().getCurActSrc(), playingIndex);
            }
            Log.d(this.TAG, "sending request: ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a list icon to the item type string stored on each preview list entry; icons not listed
     * here, including a plain song icon, fall to "song".
     */
    private String getTypeFromListIconIndex(ListIconIndex type) {
        switch (type) {
            case UI_ICON_ALBUM:
                return "album";
            case UI_ICON_GENRE:
                return "genre";
            case UI_ICON_ARTIST:
                return "artist";
            case UI_ICON_FOLDERS:
                return "folder";
            case UI_ICON_PLAYLIST:
                return "playlist";
            case UI_ICON_VIDEOS:
                return "videofile";
            case UI_ICON_AUDIOBOOK:
                return "audiobook";
            case UI_ICON_PODCASTS:
                return "podcast";
            default:
                return "song";
        }
    }

    /**
     * Fills play state, track details, timing, shuffle, repeat and the now-playing preview list
     * for usbaudio, pictureviwer, ipod and bt_audio. Nothing here catches, so a null HMI state, a
     * null track length or shuffle state, or a non-numeric play index throws to the caller.
     */
    private void updateCommonUSBDatafields(InitNotify response) {
        if (GenericModel.getInstance().getMedia().getPlayState() == null) {
            GenericModel.getInstance().getMedia().setPlayState(new PlayState("playing"));
        }
        // Unlike the video case there is no "stopped" mapping here, so a stopped track keeps its
        // previous play state.
        switch (response.getCurActvSrcHmiState().getCurState()) {
            case "paused":
                GenericModel.getInstance().getMedia().getPlayState().setState("paused");
                break;
            case "playing":
                GenericModel.getInstance().getMedia().getPlayState().setState("playing");
                break;
            case "fast_frwd_in_progress":
                GenericModel.getInstance().getMedia().getPlayState().setState("fastForward");
                break;
            case "fast_rewind_in_progress":
                GenericModel.getInstance().getMedia().getPlayState().setState("fastReverse");
                break;
            default:
                break;
        }
        // NowPlaying is created once and reused; each field below is overwritten only when the
        // response carries it, so a missing field keeps the previous track's value.
        if (GenericModel.getInstance().getMedia().getNowPlaying() == null) {
            GenericModel.getInstance().getMedia().setNowPlaying(new NowPlaying());
        }
        if (response.getCurActvSrcHmiState().getCurSongName() != null) {
            GenericModel.getInstance().getMedia().getNowPlaying().setTitle(response.getCurActvSrcHmiState().getCurSongName());
        }
        if (response.getCurActvSrcHmiState().getCurAlbumName() != null) {
            GenericModel.getInstance().getMedia().getNowPlaying().setAlbum(response.getCurActvSrcHmiState().getCurAlbumName());
        }
        if (response.getCurActvSrcHmiState().getCurArtistName() != null) {
            GenericModel.getInstance().getMedia().getNowPlaying().setArtist(response.getCurActvSrcHmiState().getCurArtistName());
        }
        // Folder icon value 2 means the track plays from a folder; for example 2 gives true and 1
        // gives false.
        if (response.getCurActvSrcHmiState().getNextFolderIcon() != null) {
            GenericModel.getInstance().getMedia().getNowPlaying().setPlayingFromFolder(response.getCurActvSrcHmiState().getNextFolderIcon().intValue() == 2);
        }
        if (response.getCurActvSrcHmiState().getCurSongName() != null) {
            GenericModel.getInstance().getMedia().getNowPlaying().setTitle(response.getCurActvSrcHmiState().getCurSongName());
        }
        // The track id is stored first and the play index below replaces it when both are present,
        // so the play index wins.
        if (response.getCurActvSrcHmiState().getNowPlayingTrackId() != null) {
            GenericModel.getInstance().getMedia().getNowPlaying().setIndex(response.getCurActvSrcHmiState().getNowPlayingTrackId());
        }
        // The play index arrives as a string; "12" gives 12, while a value such as "x" throws
        // NumberFormatException, which nothing in this method catches.
        if (response.getCurActvSrcHmiState().getCurrentPlayIndex() != null) {
            GenericModel.getInstance().getMedia().getNowPlaying().setIndex(Integer.parseInt(response.getCurActvSrcHmiState().getCurrentPlayIndex()));
        }
        // Runs after the index is settled so the album art request uses the same index as
        // NowPlaying.
        getAlbumArt(GenericModel.getInstance().getMedia().getNowPlaying().getIndex());
        if (GenericModel.getInstance().getMedia().getPlayTime() == null) {
            GenericModel.getInstance().getMedia().setPlayTime(new PlayTime(response.getCurActvSrcHmiState().getTrackLength().intValue(), response.getCurActvSrcHmiState().getElapsedTime().intValue()));
        } else {
            GenericModel.getInstance().getMedia().getPlayTime().setDuration(response.getCurActvSrcHmiState().getTrackLength());
            GenericModel.getInstance().getMedia().getPlayTime().setTime(response.getCurActvSrcHmiState().getElapsedTime());
        }
        // Shuffle state 0 is stored as mode "all" and every other value as "off"; for example 0
        // gives "all" and 1 gives "off".
        if (GenericModel.getInstance().getMedia().getRandom() == null) {
            GenericModel.getInstance().getMedia().setRandom(new Random(response.getCurActvSrcHmiState().getShuffleState().intValue() == 0 ? "all" : "off"));
        } else {
            GenericModel.getInstance().getMedia().getRandom().setMode(response.getCurActvSrcHmiState().getShuffleState().intValue() == 0 ? "all" : "off");
        }
        // Repeat starts as "off" when absent; states 0 to 3 become off, track, all and folder, and
        // any other number keeps the current mode.
        if (GenericModel.getInstance().getMedia().getRepeat() == null) {
            GenericModel.getInstance().getMedia().setRepeat(new Repeat("off"));
        }
        int repeatState = response.getCurActvSrcHmiState().getRepeatState();
        if (repeatState == 0) {
            GenericModel.getInstance().getMedia().getRepeat().setMode("off");
        } else if (repeatState == 1) {
            GenericModel.getInstance().getMedia().getRepeat().setMode("track");
        } else if (repeatState == 2) {
            GenericModel.getInstance().getMedia().getRepeat().setMode("all");
        } else if (repeatState == 3) {
            GenericModel.getInstance().getMedia().getRepeat().setMode("folder");
        }
        // A new TrackState with the list's total size replaces the old one only when the response
        // includes a now-playing list.
        if (response.getCurActvSrcHmiState().getNowPlayingList() != null) {
            GenericModel.getInstance().getMedia().setTrackState(new TrackState(response.getCurActvSrcHmiState().getNowPlayingList().getTotalListSize()));
        }
        // Browsing counts as available when the button state is above 1; for example 2 gives true
        // and 1 gives false.
        GenericModel.getInstance().getMedia().setHmiBrowseState(response.getCurActvSrcHmiState().getBrowseBtnState().intValue() > 1);
        // Every source routed here, including ipod and bt_audio, sets the USB browse support flag
        // to true.
        GenericModel.getInstance().getMedia().setUsbbrowseSupportOnAPP(true);
        // The preview list is cleared in place rather than replaced when it exists, so code
        // holding the list object sees the new entries.
        if (response.getCurActvSrcHmiState().getNowPlayingList() != null) {
            if (GenericModel.getInstance().getMedia().getPreviewList() == null) {
                GenericModel.getInstance().getMedia().setPreviewList(new ArrayList<>());
            } else {
                GenericModel.getInstance().getMedia().getPreviewList().clear();
            }
            // Entries are added in the order the head unit lists them, each keeping its index and
            // absolute id for later requests.
            for (CurListInfo curListInfo : response.getCurActvSrcHmiState().getNowPlayingList().getInfoArrayList()) {
                Song item = new Song();
                item.setType(getTypeFromListIconIndex(ListIconIndex.getListIconIndexFromValue(curListInfo.getUiListIconIdx())));
                item.setName(curListInfo.getUiRecordName());
                item.setIndex(curListInfo.getUiIndex());
                item.setUiAbsoluteId(curListInfo.getUiAbsoluteId());
                GenericModel.getInstance().getMedia().getPreviewList().add(item);
            }
        }
    }

    /**
     * After voice recognition ends, sets both the first source entry and the audio type back to
     * the type matching the stored current source name, replacing the "vr" type set when it
     * started.
     */
    private void visteonNativeVoiceRecogInactive() {
        try {
            String curActSrc = GenericModel.getInstance().getAudio().getCurActSrc();
            // 65535 matches none of the branches below, so a name not listed leaves both types
            // unchanged.
            char sourceCase = 65535;
            // The hash picks a candidate name and equals() confirms it, so two names sharing a
            // hash cannot be confused.
            switch (curActSrc.hashCode()) {
                case -877608113:
                    if (curActSrc.equals("amradio")) {
                        sourceCase = 0;
                    }
                    break;
                case -764908141:
                    if (curActSrc.equals("pictureviwer")) {
                        sourceCase = 7;
                    }
                    break;
                case -735057004:
                    if (curActSrc.equals("fmradio")) {
                        sourceCase = 1;
                    }
                    break;
                case -367089454:
                    if (curActSrc.equals("usbaudio")) {
                        sourceCase = 3;
                    }
                    break;
                case -348053129:
                    if (curActSrc.equals("usbvideo")) {
                        sourceCase = 6;
                    }
                    break;
                case 96964:
                    if (curActSrc.equals("aux")) {
                        sourceCase = 5;
                    }
                    break;
                case 3239228:
                    if (curActSrc.equals("ipod")) {
                        sourceCase = 4;
                    }
                    break;
                case 1680868777:
                    if (curActSrc.equals("bt_audio")) {
                        sourceCase = 2;
                    }
                    break;
            }
            // Each branch writes source index 0 before the audio type; with an empty source list
            // get(0) throws, and the audio type is then left as "vr" because the per-branch catch
            // skips the second line.
            if (sourceCase == 0) {
                try {
                    GenericModel.getInstance().getAudio().getSources().get(0).setType("tuner_AM");
                    GenericModel.getInstance().getAudio().setType("tuner_AM");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (sourceCase == 1) {
                try {
                    GenericModel.getInstance().getAudio().getSources().get(0).setType("tuner_FM");
                    GenericModel.getInstance().getAudio().setType("tuner_FM");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (sourceCase == 2) {
                try {
                    GenericModel.getInstance().getAudio().getSources().get(0).setType("btsa");
                    GenericModel.getInstance().getAudio().setType("btsa");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (sourceCase == 3) {
                try {
                    GenericModel.getInstance().getAudio().getSources().get(0).setType("usb");
                    GenericModel.getInstance().getAudio().setType("usb");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (sourceCase == 4) {
                try {
                    GenericModel.getInstance().getAudio().getSources().get(0).setType("ipod");
                    GenericModel.getInstance().getAudio().setType("ipod");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (sourceCase == 5) {
                try {
                    GenericModel.getInstance().getAudio().getSources().get(0).setType("AUX");
                    GenericModel.getInstance().getAudio().setType("AUX");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (sourceCase == 6 || sourceCase == 7) {
                try {
                    GenericModel.getInstance().getAudio().getSources().get(0).setType("usb");
                    GenericModel.getInstance().getAudio().setType("usb");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends a park assist interrupt: records the PDC interrupt as inactive, restores the source
     * types the same way as after voice recognition, then sets active power mode and tells the
     * audio receiver a source was activated.
     */
    private void visteonParkAssistOff() {
        try {
            InterruptData interrupt = new InterruptData();
            interrupt.setState("D");
            interrupt.setType("PDC");
            // A new list holding only this entry replaces any earlier interrupts, so the PDC state
            // "D" is the only one the receiver sees.
            GenericModel.getInstance().getAudio().setInterruptDataList(new ArrayList<>());
            GenericModel.getInstance().getAudio().getInterruptDataList().add(interrupt);
            // The restore has its own catch, so the power mode and the source-activated call below
            // still run when it fails.
            try {
                String curActSrc = GenericModel.getInstance().getAudio().getCurActSrc();
                char sourceCase = 65535;
                switch (curActSrc.hashCode()) {
                    case -877608113:
                        if (curActSrc.equals("amradio")) {
                            sourceCase = 0;
                        }
                        break;
                    case -764908141:
                        if (curActSrc.equals("pictureviwer")) {
                            sourceCase = 7;
                        }
                        break;
                    case -735057004:
                        if (curActSrc.equals("fmradio")) {
                            sourceCase = 1;
                        }
                        break;
                    case -367089454:
                        if (curActSrc.equals("usbaudio")) {
                            sourceCase = 3;
                        }
                        break;
                    case -348053129:
                        if (curActSrc.equals("usbvideo")) {
                            sourceCase = 6;
                        }
                        break;
                    case 96964:
                        if (curActSrc.equals("aux")) {
                            sourceCase = 5;
                        }
                        break;
                    case 3239228:
                        if (curActSrc.equals("ipod")) {
                            sourceCase = 4;
                        }
                        break;
                    case 1680868777:
                        if (curActSrc.equals("bt_audio")) {
                            sourceCase = 2;
                        }
                        break;
                }
                if (sourceCase == 0) {
                    try {
                        GenericModel.getInstance().getAudio().getSources().get(0).setType("tuner_AM");
                        GenericModel.getInstance().getAudio().setType("tuner_AM");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (sourceCase == 1) {
                    try {
                        GenericModel.getInstance().getAudio().getSources().get(0).setType("tuner_FM");
                        GenericModel.getInstance().getAudio().setType("tuner_FM");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (sourceCase == 2) {
                    try {
                        GenericModel.getInstance().getAudio().getSources().get(0).setType("btsa");
                        GenericModel.getInstance().getAudio().setType("btsa");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (sourceCase == 3) {
                    try {
                        GenericModel.getInstance().getAudio().getSources().get(0).setType("usb");
                        GenericModel.getInstance().getAudio().setType("usb");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (sourceCase == 4) {
                    try {
                        GenericModel.getInstance().getAudio().getSources().get(0).setType("ipod");
                        GenericModel.getInstance().getAudio().setType("ipod");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (sourceCase == 5) {
                    try {
                        GenericModel.getInstance().getAudio().getSources().get(0).setType("AUX");
                        GenericModel.getInstance().getAudio().setType("AUX");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (sourceCase == 6 || sourceCase == 7) {
                    try {
                        GenericModel.getInstance().getAudio().getSources().get(0).setType("usb");
                        GenericModel.getInstance().getAudio().setType("usb");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the restore so the receiver reads the restored source types, not the
            // "RVC" type set when park assist began.
            GenericModel.getInstance().setVehiclePowerMode(Constants.POWER_MODE_INFO_ACTIVE_MODE);
            GenericModel.getInstance().getItsrAudioReceiver().onSourceActivated();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a notification that carries a TSR state without full configuration data. Each state
     * has its own catch, so one failing state cannot stop anything else; a null or empty state is
     * ignored.
     */
    public void handleTSRStateChange(String data) {
        try {
            // A null data string makes Gson return null, and the getTsrState() call below then
            // throws into the outer catch.
            InitNotify response = this.gson.fromJson(data, InitNotify.class);
            if (TextUtils.isEmpty(response.getTsrState())) {
                return;
            }
            switch (response.getTsrState()) {
                case "active_mode":
                    try {
                        // Only a change into active mode does the full reset: for example, coming
                        // from one-hour mode it clears the call, posts tsr_init, notifies the call
                        // state and refreshes the climate panel.
                        if (GenericModel.getInstance().getVehiclePowerMode() != Constants.POWER_MODE_INFO_ACTIVE_MODE) {
                            GenericModel.getInstance().setVehiclePowerMode(Constants.POWER_MODE_INFO_ACTIVE_MODE);
                            GenericModel.getInstance().getAudio().setCallActive(false);
                            EventBus.getDefault().post(new VisteonInitNotifyReceivedEvent("tsr_init"));
                            GenericModel.getInstance().getItsrAudioReceiver().onCallStateUpdate();
                            // Climate mode 1 sets climate control 2 and any other mode sets 3; a
                            // null mode throws after the event has already been posted and is
                            // caught below.
                            if (!(GenericModel.getInstance().getClimate() == null || response.getCurCcmHmiState() == null)) {
                                GenericModel.getInstance().getClimate().setCcmControlPanelState(response.getCurCcmHmiState().getCurClimateMode());
                                if (response.getCurCcmHmiState().getCurClimateMode().intValue() == 1) {
                                    DiscoveryVCFModel.getInstance().setClimateControl(2);
                                } else {
                                    DiscoveryVCFModel.getInstance().setClimateControl(3);
                                }
                            }
                        } else if (GenericModel.getInstance().getAudio().isCallActive()) {
                            GenericModel.getInstance().getAudio().setCallActive(false);
                            EventBus.getDefault().post(new VisteonInitNotifyReceivedEvent("tsr_init"));
                            GenericModel.getInstance().getItsrAudioReceiver().onCallStateUpdate();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "mediaoff_mode":
                    try {
                        GenericModel.getInstance().setVehiclePowerMode(Constants.POWER_MODE_INFO_MEDIA_OFF_MODE);
                        EventBus.getDefault().post(new VisteonInitNotifyReceivedEvent("tsr_init"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // One-hour mode turns the climate panel off in all three places and hands the raw
                // JSON to the connection receiver.
                case "onehour_mode":
                    try {
                        GenericModel.getInstance().setVehiclePowerMode(Constants.POWER_MODE_INFO_ONE_HOUR_MODE);
                        if (GenericModel.getInstance().getClimate() != null) {
                            GenericModel.getInstance().getClimate().setCcmControlPanelState(0);
                            DiscoveryVCFModel.getInstance().setClimateControl(0);
                            TSRUIController.getInstance().setClimateControl(false);
                        }
                        GenericModel.getInstance().getItsrConnectionReceiver().onPowerModeInfoUpdate(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "androidauto_session_active":
                    try {
                        GenericModel.getInstance().getAudio().setAndroidAutoState(true);
                        GenericModel.getInstance().getItsrAudioReceiver().onGetAndroidAutoStatusResponse();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "androidauto_session_inactive":
                    try {
                        GenericModel.getInstance().getAudio().setAndroidAutoState(false);
                        GenericModel.getInstance().getItsrAudioReceiver().onGetAndroidAutoStatusResponse();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The audio type changes first and then the first source entry, if any, so the
                // receiver called next sees "vr" in both.
                case "native_voice_recog_active":
                    try {
                        GenericModel.getInstance().getAudio().setType("vr");
                        if (GenericModel.getInstance().getAudio().getSources() != null && GenericModel.getInstance().getAudio().getSources().size() != 0) {
                            GenericModel.getInstance().getAudio().getSources().get(0).setType("vr");
                        }
                        GenericModel.getInstance().getItsrAudioReceiver().onSourceActivated();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The source types are restored before the power mode is set and the event is
                // posted, so listeners see the restored types.
                case "native_voice_recog_inactive":
                    try {
                        visteonNativeVoiceRecogInactive();
                        GenericModel.getInstance().setVehiclePowerMode(Constants.POWER_MODE_INFO_ACTIVE_MODE);
                        EventBus.getDefault().post(new VisteonInitNotifyReceivedEvent("tsr_init"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Both call states only mark the call as active and notify; the call is cleared
                // again by active_mode.
                case "incoming_call":
                case "active_call":
                    GenericModel.getInstance().getAudio().setCallActive(true);
                    GenericModel.getInstance().getItsrAudioReceiver().onCallStateUpdate();
                    break;
                // Park assist replaces the interrupt list with one active PDC entry and marks the
                // first source "RVC" before notifying, so the receiver sees both.
                case "parkassist_on":
                    InterruptData interrupt = new InterruptData();
                    interrupt.setState("A");
                    interrupt.setType("PDC");
                    GenericModel.getInstance().getAudio().setInterruptDataList(new ArrayList<>());
                    GenericModel.getInstance().getAudio().getInterruptDataList().add(interrupt);
                    if (!(GenericModel.getInstance().getAudio().getSources() == null || GenericModel.getInstance().getAudio().getSources().size() == 0)) {
                        GenericModel.getInstance().getAudio().getSources().get(0).setType("RVC");
                    }
                    GenericModel.getInstance().getItsrAudioReceiver().onSourceActivated();
                    EventBus.getDefault().post(new VisteonInitNotifyReceivedEvent("tsr_init"));
                    break;
                case "parkassist_off":
                    // The ending of park assist reverses these steps in visteonParkAssistOff.
                    visteonParkAssistOff();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a full head unit configuration message into the models. Later blocks depend on earlier
     * ones: supported media and available settings set the support flags that the source, mood
     * light and ambient blocks read, and availability ranges are stored before the HMI state that
     * is scaled with them. A thrown exception ends the load at that point with every earlier
     * update kept.
     */
    public void loadVisteonHUConfigurationResponse(String data) {
        try {
            InitNotify response = this.gson.fromJson(data, InitNotify.class);
            // the head unit reports mass storage and bluetooth under generic names; map them to the app's source names
            if (response.getSupportedMedia() != null) {
                // replaceFirst changes only the first match; for example "umass, btaudio, aux"
                // becomes "usbaudio, usbvideo, bt_audio, aux".
                response.setSupportedMedia(response.getSupportedMedia().replaceFirst("umass", "usbaudio, usbvideo"));
                response.setSupportedMedia(response.getSupportedMedia().replaceFirst("btaudio", "bt_audio"));
                // TSR support is flagged whenever the supported list is present at all, even when
                // it names nothing the switch below knows.
                TSRUIController.getInstance().setTSRSupported(1);
                DiscoveryVCFModel.getInstance().setTsrSupport(1);
            }
            if (response.getAvailableMedia() != null) {
                // The available list also gains ipod; for example "fmradio, umass" becomes
                // "fmradio, usbaudio, usbvideo, ipod".
                response.setAvailableMedia(response.getAvailableMedia().replaceFirst("umass", "usbaudio, usbvideo, ipod"));
                response.setAvailableMedia(response.getAvailableMedia().replaceFirst("btaudio", "bt_audio"));
            }
            // Runs before the source list is rebuilt; it reads only the response, while
            // getAlbumArt inside it reads the current source stored by the previous response.
            if (response.getCurActvSrc() != null) {
                checkCurrentSourceAndUpdateData(response);
            }
            if (response.getSupportedMedia() != null) {
                // Each entry is trimmed after splitting on commas. Every known medium writes the
                // video flag, so the last known one in the list decides it: "usbvideo, aux" ends
                // with false.
                for (String medium : response.getSupportedMedia().split(",")) {
                    String mediumName = medium.trim();
                    char mediumCase = 65535;
                    switch (mediumName.hashCode()) {
                        case -367089454:
                            if (mediumName.equals("usbaudio")) {
                                mediumCase = 3;
                            }
                            break;
                        case -348053129:
                            if (mediumName.equals("usbvideo")) {
                                mediumCase = 4;
                            }
                            break;
                        case 96964:
                            if (mediumName.equals("aux")) {
                                mediumCase = 0;
                            }
                            break;
                        case 3239228:
                            if (mediumName.equals("ipod")) {
                                mediumCase = 1;
                            }
                            break;
                        case 1680868777:
                            if (mediumName.equals("bt_audio")) {
                                mediumCase = 2;
                            }
                            break;
                    }
                    // The AuxGain object is created once and reused; the three gain values stored
                    // here are the same strings the aux source case matches.
                    if (mediumCase == 0) {
                        if (GenericModel.getInstance().getAudio().getAuxGain() == null) {
                            GenericModel.getInstance().getAudio().setAuxGain(new AuxGain());
                        }
                        GenericModel.getInstance().getAudio().getAuxGain().setAuxGainSupport(true);
                        GenericModel.getInstance().getAudio().getAuxGain().setAuxGainValues(new String[]{"low", "mid", "high"});
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                    } else if (mediumCase == 1) {
                        GenericModel.getInstance().getMedia().setiPodSupprort(true);
                        GenericModel.getInstance().getMedia().setiPodBrowseSupportOnAPP(true);
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                    } else if (mediumCase == 2) {
                        GenericModel.getInstance().getMedia().setBtBrowseSupprortOnAPP(true);
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                    } else if (mediumCase == 3) {
                        GenericModel.getInstance().getMedia().setUsbSupport(true);
                        GenericModel.getInstance().getMedia().setUsbbrowseSupportOnAPP(true);
                        GenericModel.getInstance().getMedia().setSdCardSupport(true);
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                    } else if (mediumCase == 4) {
                        GenericModel.getInstance().getMedia().setUsbSupport(true);
                        GenericModel.getInstance().getMedia().setUsbbrowseSupportOnAPP(true);
                        GenericModel.getInstance().getMedia().setSdCardSupport(true);
                        GenericModel.getInstance().getAudio().setIsVideo(true);
                    }
                }
            }
            if (response.getAvailableMedia() != null) {
                // The source list is rebuilt from scratch on every message that carries available
                // media, so sources missing from it are dropped.
                GenericModel.getInstance().getAudio().setSources(new ArrayList<>());
                for (String medium : response.getAvailableMedia().split(",")) {
                    Source source = new Source();
                    // A source is active ("A") only when its trimmed name equals the reported
                    // current source exactly; all others are "D".
                    source.setState(medium.trim().equals(response.getCurActvSrc()) ? "A" : "D");
                    String sourceName = medium.trim();
                    char sourceCase = 65535;
                    switch (sourceName.hashCode()) {
                        case -877608113:
                            if (sourceName.equals("amradio")) {
                                sourceCase = 1;
                            }
                            break;
                        case -764908141:
                            if (sourceName.equals("pictureviwer")) {
                                sourceCase = 7;
                            }
                            break;
                        case -735057004:
                            if (sourceName.equals("fmradio")) {
                                sourceCase = 0;
                            }
                            break;
                        case -367089454:
                            if (sourceName.equals("usbaudio")) {
                                sourceCase = 3;
                            }
                            break;
                        case -348053129:
                            if (sourceName.equals("usbvideo")) {
                                sourceCase = 6;
                            }
                            break;
                        case 96964:
                            if (sourceName.equals("aux")) {
                                sourceCase = 5;
                            }
                            break;
                        case 3239228:
                            if (sourceName.equals("ipod")) {
                                sourceCase = 4;
                            }
                            break;
                        case 1680868777:
                            if (sourceName.equals("bt_audio")) {
                                sourceCase = 2;
                            }
                            break;
                    }
                    // A name not listed still adds a Source, carrying only its state and no
                    // category or type.
                    if (sourceCase == 0) {
                        source.setCategory("T");
                        source.setType("tuner_FM");
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                    } else if (sourceCase == 1) {
                        source.setCategory("T");
                        source.setType("tuner_AM");
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                    } else if (sourceCase == 2) {
                        source.setCategory("M");
                        source.setType("btsa");
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                    } else if (sourceCase == 3) {
                        source.setCategory("M");
                        source.setType("usb");
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                    } else if (sourceCase == 4) {
                        source.setCategory("M");
                        source.setType("ipod");
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                    } else if (sourceCase == 5) {
                        source.setCategory("M");
                        source.setType("AUX");
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                    } else if (sourceCase == 6) {
                        source.setCategory("M");
                        source.setType("usb");
                        GenericModel.getInstance().getAudio().setIsVideo(true);
                    } else if (sourceCase == 7) {
                        source.setCategory("M");
                        source.setType("usb");
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                    }
                    GenericModel.getInstance().getAudio().getSources().add(source);
                }
                // The current source name is stored after the list is built and may be null when
                // the response did not report one.
                GenericModel.getInstance().getAudio().setCurActSrc(response.getCurActvSrc());
            }
            if (response.getCurAudiosettingFeatureAvailability() != null) {
                CurAudiosettingFeatureAvailability availability = response.getCurAudiosettingFeatureAvailability();
                // The preset list is trimmed, then split on commas with any spaces around them, so
                // " Rock , Pop,Jazz " gives Rock, Pop and Jazz.
                GenericModel.getInstance().getAudio().setAudioPresets(availability.getAudioPresetList().trim().split("\\s*,\\s*"));
                // Each range constructor takes the maximum before the minimum for every value it
                // holds.
                GenericModel.getInstance().getAudio().setVolumeRange(new Volume(availability.getMediaVolumeMax(), availability.getMediaVolumeMin()));
                GenericModel.getInstance().getAudio().setBalanceFadeRange(new BalanceFadeRange(availability.getFaderVolumeMax(), availability.getFaderVolumeMin(), availability.getBalanceVolumeMax(), availability.getBalanceVolumeMin()));
                GenericModel.getInstance().getAudio().setBmtRange(new BmtRange(availability.getBassVolumeMax(), availability.getBassVolumeMin(), availability.getMidVolumeMax(), availability.getMidVolumeMin(), availability.getTrebleVolumeMax(), availability.getTrebleVolumeMin()));
            }
            if (response.getCurAudiosettingHmiState() != null) {
                CurAudiosettingHmiState hmiState = response.getCurAudiosettingHmiState();
                GenericModel.getInstance().getAudio().setCurrentEqPreset(hmiState.getCurAudioPreset());
                // Only the exact string "muted" mutes; any other value, or none, leaves audio
                // unmuted.
                if (hmiState.getCurMuteUnmuteState() != null) {
                    GenericModel.getInstance().getAudio().setMuted(hmiState.getCurMuteUnmuteState().equals("muted"));
                } else {
                    GenericModel.getInstance().getAudio().setMuted(false);
                }
                GenericModel.getInstance().getAudio().setVolume(hmiState.getCurMediaLevel());
                // balance and fader on the screen's 0..10 scale, as the audio notifications give them
                BalanceFadeRange range = GenericModel.getInstance().getAudio().getBalanceFadeRange();
                // The range comes from the availability block above or from an earlier message; if
                // none was ever stored, the null range throws and the rest of the load is skipped.
                GenericModel.getInstance().getAudio().setCurrentFadeLevel(VisteonAudioDataBuilder.toScreenScale(hmiState.getCurFaderLevel(), range.getFadeMin(), range.getFadeMax()));
                GenericModel.getInstance().getAudio().setCurrentBalenceLevel(VisteonAudioDataBuilder.toScreenScale(hmiState.getCurBalanceLevel(), range.getBalanceMin(), range.getBalanceMax()));
                // bass, mid and treble onto the bars' scale, as the audio notifications give them
                new VisteonAudioDataBuilder().loadToneSettingsUpdate(hmiState, 0);
            }
            // All climate, mood light and ambient flags are cleared first so that only the
            // settings listed in this message end up enabled.
            if (response.getAvailableSettings() != null) {
                GenericModel.getInstance().getClimate().setSupport(false);
                GenericModel.getInstance().getMoodLightModel().setAmbientSupport(false);
                GenericModel.getInstance().getMoodLightModel().setMoodlightSupport(false);
                TSRUIController.getInstance().setClimateControl(false);
                TSRUIController.getInstance().setMoodLightControl(false);
                TSRUIController.getInstance().setAmbientControl(false);
                DiscoveryVCFModel.getInstance().setClimateControl(0);
                DiscoveryVCFModel.getInstance().setMoodLight(0);
                DiscoveryVCFModel.getInstance().setAmbientLight(0);
                // Ambient and mood lighting each turn the other off, so when both are listed the
                // later one wins; for example "ccm, moodlighting" enables climate and mood light
                // with ambient off.
                for (String setting : response.getAvailableSettings().split(",")) {
                    switch (setting.trim()) {
                        case "audiosetting":
                            DiscoveryVCFModel.getInstance().setAudioSetting(1);
                            break;
                        case "ccm":
                            GenericModel.getInstance().getClimate().setSupport(true);
                            TSRUIController.getInstance().setClimateControl(true);
                            DiscoveryVCFModel.getInstance().setClimateControl(1);
                            break;
                        case "ambientlighting":
                            GenericModel.getInstance().getMoodLightModel().setAmbientSupport(true);
                            GenericModel.getInstance().getMoodLightModel().setMoodlightSupport(false);
                            DiscoveryVCFModel.getInstance().setAmbientLight(1);
                            TSRUIController.getInstance().setAmbientControl(true);
                            TSRUIController.getInstance().setMoodLightControl(false);
                            DiscoveryVCFModel.getInstance().setMoodLight(0);
                            break;
                        case "moodlighting":
                            GenericModel.getInstance().getMoodLightModel().setAmbientSupport(false);
                            GenericModel.getInstance().getMoodLightModel().setMoodlightSupport(true);
                            DiscoveryVCFModel.getInstance().setAmbientLight(0);
                            TSRUIController.getInstance().setMoodLightControl(true);
                            DiscoveryVCFModel.getInstance().setMoodLight(1);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                GenericModel.getInstance().getClimate().setSupport(false);
                TSRUIController.getInstance().setClimateControl(false);
                TSRUIController.getInstance().setMoodLightControl(false);
                DiscoveryVCFModel.getInstance().setClimateControl(0);
                DiscoveryVCFModel.getInstance().setAmbientLight(0);
                DiscoveryVCFModel.getInstance().setMoodLight(0);
                DiscoveryVCFModel.getInstance().setAudioSetting(0);
            }
            // Climate ranges and the current climate HMI state are stored only when availability
            // is present; an HMI state alone is ignored.
            CurCcmFeatureAvailability ccmAvailability = response.getCurCcmFeatureAvailability();
            if (ccmAvailability != null) {
                GenericModel.getInstance().getClimate().setFanSpeedRange(new FanSpeedRange(ccmAvailability.getBlowerSpeedMax(), ccmAvailability.getBlowerSpeedMin()));
                GenericModel.getInstance().getClimate().setTempRange(new TempRange(ccmAvailability.getTempMax(), ccmAvailability.getTempMin()));
                CurCcmHmiState curCcmHmiState = response.getCurCcmHmiState();
                if (curCcmHmiState != null) {
                    GenericModel.getInstance().getClimate().setCcmState(curCcmHmiState.getCurClimateMode());
                    // The mode setting holds the AC and auto on/off values, with 0 in the third
                    // place.
                    GenericModel.getInstance().getClimate().setCcmModeSettings(new CCMModeSetting(curCcmHmiState.getCurAcOnOff().intValue(), curCcmHmiState.getCurAutoOnOff().intValue(), 0));
                    GenericModel.getInstance().getClimate().setEconState(curCcmHmiState.getCurEconOnOff());
                    // A null air circulation value throws at hashCode(), which ends the load
                    // before the remaining climate fields are stored.
                    String airCirculation = curCcmHmiState.getCurAirCirculation();
                    char airCirculationCase = 65535;
                    int airCirculationHash = airCirculation.hashCode();
                    if (airCirculationHash != -624676571) {
                        if (airCirculationHash == 1428553802 && airCirculation.equals("recirculation_on")) {
                            airCirculationCase = 1;
                        }
                    } else if (airCirculation.equals("fresh_air_on")) {
                        airCirculationCase = 0;
                    }
                    // Only these two values change the setting: fresh air is stored as 1 and
                    // recirculation as 0, as VisteonCCMDataBuilder does. Any other value leaves the
                    // previous recirculation setting in place.
                    if (airCirculationCase == 0) {
                        GenericModel.getInstance().getClimate().setAirReCirculation(1);
                    } else if (airCirculationCase == 1) {
                        GenericModel.getInstance().getClimate().setAirReCirculation(0);
                    }
                    // Air distribution names map to patterns 1 to 5 in this order; an unknown name
                    // keeps the previous pattern, and a null one throws.
                    switch (curCcmHmiState.getCurAirDistribution()) {
                        case "chestmode":
                            GenericModel.getInstance().getClimate().setAirFlowDistrubPattern(1);
                            break;
                        case "chest_legmode":
                            GenericModel.getInstance().getClimate().setAirFlowDistrubPattern(2);
                            break;
                        case "legmode":
                            GenericModel.getInstance().getClimate().setAirFlowDistrubPattern(3);
                            break;
                        case "legdefrostmode":
                            GenericModel.getInstance().getClimate().setAirFlowDistrubPattern(4);
                            break;
                        case "defrostmode":
                            GenericModel.getInstance().getClimate().setAirFlowDistrubPattern(5);
                            break;
                        default:
                            break;
                    }
                    GenericModel.getInstance().getClimate().setVehicleTemp(curCcmHmiState.getCurTemp());
                    GenericModel.getInstance().getClimate().setFanSpeed(curCcmHmiState.getCurBlowerSpeed());
                    // A reported climate mode enables climate control and sets the CCM state to 2
                    // for mode 1 and 3 for any other mode; without a mode the panel and controls
                    // are turned off.
                    if (curCcmHmiState.getCurClimateMode() != null) {
                        DiscoveryVCFModel.getInstance().setClimateControl(1);
                        TSRUIController.getInstance().setClimateControl(true);
                        GenericModel.getInstance().getClimate().setCcmControlPanelState(curCcmHmiState.getCurClimateMode());
                        if (curCcmHmiState.getCurClimateMode().intValue() == 1) {
                            DiscoveryVCFModel.getInstance().setCcmState(2);
                        } else {
                            DiscoveryVCFModel.getInstance().setCcmState(3);
                        }
                    } else {
                        GenericModel.getInstance().getClimate().setCcmControlPanelState(0);
                        DiscoveryVCFModel.getInstance().setClimateControl(0);
                        TSRUIController.getInstance().setClimateControl(false);
                    }
                } else {
                    LogUtil.d(this.TAG, "loadVisteonHUConfigurationResponse ::curCcmHmiState:: null::");
                }
            }
            // The mood light ranges, zones, colours and park lamp are stored whenever availability
            // is present, but the current mood light state below is read only when mood light
            // support is on.
            if (response.getCurMoodlightFeatureAvailability() != null) {
                CurMoodlightFeatureAvailability moodlightAvailability = response.getCurMoodlightFeatureAvailability();
                GenericModel.getInstance().getMoodLightModel().setIllumination(new Illumination(moodlightAvailability.getMoodlightIntensityMax(), moodlightAvailability.getMoodlightIntensityMin()));
                // Zone names become the app's area names; "All,FrontLH,FrontRH" gives allArea,
                // frontArea, frontArea, keeping the duplicate.
                String zoneOptions = moodlightAvailability.getMoodlightZoneOptions().replace("All", "allArea");
                zoneOptions = zoneOptions.replace("FrontRH", "frontArea");
                zoneOptions = zoneOptions.replace("FrontLH", "frontArea");
                zoneOptions = zoneOptions.replace("RearArea", "rearArea");
                GenericModel.getInstance().getMoodLightModel().setAreas(zoneOptions.split(","));
                // Colour names are split on commas without trimming, so spaces after commas stay
                // in the names.
                GenericModel.getInstance().getMoodLightModel().setColors(moodlightAvailability.getMoodlightColorOptions().split(","));
                // Only "on" and "off" change the park lamp state, to 1 and 0; any other text keeps
                // the previous state.
                if (!TextUtils.isEmpty(moodlightAvailability.getParkLamp())) {
                    if (moodlightAvailability.getParkLamp().equals("on")) {
                        GenericModel.getInstance().getMoodLightModel().setParkLampState(1);
                    } else if (moodlightAvailability.getParkLamp().equals("off")) {
                        GenericModel.getInstance().getMoodLightModel().setParkLampState(0);
                    }
                }
                // Support was set by the available-settings block earlier in this load, or kept
                // from an earlier message when this one had no settings list.
                if (GenericModel.getInstance().getMoodLightModel().isMoodlightSupport()) {
                    // The HMI state is not checked for null, so a missing one throws at the next
                    // line and ends the load.
                    CurMoodlightHmiState moodlightHmiState = response.getCurMoodlightHmiState();
                    // A fresh area list is made when there is none or when a zone is reported, so
                    // areas marked by an earlier message are cleared.
                    if (GenericModel.getInstance().getMoodLightModel().getMlActiveAreaList() == null || !TextUtils.isEmpty(moodlightHmiState.getCurMoodlightZone())) {
                        GenericModel.getInstance().getMoodLightModel().setMlActiveAreaList(new MLActiveAreaList());
                    }
                    if (!TextUtils.isEmpty(moodlightHmiState.getCurMoodlightZone())) {
                        // A reported zone starts from a new MLActiveAreaList, so only that zone
                        // is marked. "All" and "FloorConsole" both count as the whole area, and
                        // both front sides count as the front area.
                        switch (moodlightHmiState.getCurMoodlightZone()) {
                            case "All":
                            case "FloorConsole":
                                GenericModel.getInstance().getMoodLightModel().getMlActiveAreaList().setAllArea(1);
                                break;
                            case "FrontLH":
                            case "FrontRH":
                                GenericModel.getInstance().getMoodLightModel().getMlActiveAreaList().setFrontArea(1);
                                break;
                            case "RearArea":
                                GenericModel.getInstance().getMoodLightModel().getMlActiveAreaList().setRearArea(1);
                                break;
                            default:
                                break;
                        }
                    }
                    if (!TextUtils.isEmpty(moodlightHmiState.getCurMoodlightMode())) {
                        String moodlightMode = moodlightHmiState.getCurMoodlightMode();
                        char moodlightModeCase = 65535;
                        int moodlightModeHash = moodlightMode.hashCode();
                        if (moodlightModeHash != 3005871) {
                            if (moodlightModeHash != 3551) {
                                if (moodlightModeHash == 109935 && moodlightMode.equals("off")) {
                                    moodlightModeCase = 2;
                                }
                            } else if (moodlightMode.equals("on")) {
                                moodlightModeCase = 1;
                            }
                        } else if (moodlightMode.equals("auto")) {
                            moodlightModeCase = 0;
                        }
                        // Mode codes are auto 0, off 1 and on 2, as the screens read them. The
                        // ambient light block below uses 1 and 2 for on and off.
                        if (moodlightModeCase == 0) {
                            GenericModel.getInstance().getMoodLightModel().setActiveMode(0);
                        } else if (moodlightModeCase == 1) {
                            GenericModel.getInstance().getMoodLightModel().setActiveMode(2);
                        } else if (moodlightModeCase == 2) {
                            GenericModel.getInstance().getMoodLightModel().setActiveMode(1);
                        }
                    }
                    // the colour by the one name table the mood light notifications use
                    new VisteonMoodLightDataBuilder().loadMLActiveColorUpdate(moodlightHmiState);
                    // The intensity is stored only when reported, so the previous level otherwise
                    // stays.
                    if (moodlightHmiState.getCurMoodlightIntensity() != null) {
                        GenericModel.getInstance().getMoodLightModel().setActiveLevel(moodlightHmiState.getCurMoodlightIntensity());
                    }
                    if (!TextUtils.isEmpty(moodlightAvailability.getParkLamp())) {
                        if (moodlightAvailability.getParkLamp().equals("on")) {
                            GenericModel.getInstance().getMoodLightModel().setParkLampState(1);
                        } else if (moodlightAvailability.getParkLamp().equals("off")) {
                            GenericModel.getInstance().getMoodLightModel().setParkLampState(0);
                        }
                    }
                }
            }
            // Ambient availability is handled whatever the support flags say; the mode is read
            // only in the support-gated block further down.
            if (response.getCurAmbientlightFeatureAvailability() != null) {
                LogUtil.d(this.TAG, "ambient Alex:cur_ambientlight_feature_availability is called ");
                CurAmbientlightFeatureAvailability ambientlightFeatureAvailability = response.getCurAmbientlightFeatureAvailability();
                CurAmbientlightHmiState ambientlightHmiState = response.getCurAmbientlightHmiState();
                if (ambientlightFeatureAvailability != null) {
                    // Like the mood light park lamp, "on" gives 1 and "off" gives 0, but here the
                    // mood light receiver is also told of the change.
                    if (!TextUtils.isEmpty(ambientlightFeatureAvailability.getPark_lamp())) {
                        String parkLamp = ambientlightFeatureAvailability.getPark_lamp();
                        char parkLampCase = 65535;
                        int parkLampHash = parkLamp.hashCode();
                        if (parkLampHash != 3551) {
                            if (parkLampHash == 109935 && parkLamp.equals("off")) {
                                parkLampCase = 1;
                            }
                        } else if (parkLamp.equals("on")) {
                            parkLampCase = 0;
                        }
                        if (parkLampCase == 0) {
                            Log.d(this.TAG, "ambient on: " + ambientlightFeatureAvailability.getPark_lamp());
                            GenericModel.getInstance().getMoodLightModel().setParkLampState(1);
                            GenericModel.getInstance().getItsrMoodLightReceiver().onMLParkLampStateUpdate();
                        } else if (parkLampCase == 1) {
                            Log.d(this.TAG, "ambient off: " + ambientlightFeatureAvailability.getPark_lamp());
                            GenericModel.getInstance().getMoodLightModel().setParkLampState(0);
                            GenericModel.getInstance().getItsrMoodLightReceiver().onMLParkLampStateUpdate();
                        }
                    }
                    // The ambient HMI state is not checked for null here, so availability without
                    // it throws and ends the load.
                    if (ambientlightHmiState.getCurAmbientlightIlluminationLevel() != null) {
                        GenericModel.getInstance().getMoodLightModel().setActiveLevel(ambientlightHmiState.getCurAmbientlightIlluminationLevel());
                    }
                    // This illumination range replaces the one stored from the mood light
                    // availability when a message carries both.
                    int illuminationMax = ambientlightFeatureAvailability.getAmbientlightIlluminationLevelMax();
                    int illuminationMin = ambientlightFeatureAvailability.getAmbientlightIlluminationLevelMin();
                    GenericModel.getInstance().getMoodLightModel().setIllumination(new Illumination(illuminationMax, illuminationMin));
                }
            }
            // This block is skipped unless ambient support is set, either by this message's
            // settings list or by an earlier one.
            if (GenericModel.getInstance().getMoodLightModel().isAmbientSupport()) {
                CurAmbientlightHmiState ambientlightHmiState = response.getCurAmbientlightHmiState();
                if (ambientlightHmiState != null) {
                    if (!TextUtils.isEmpty(ambientlightHmiState.getCurAmbientlightMode())) {
                        String ambientlightMode = ambientlightHmiState.getCurAmbientlightMode();
                        char ambientlightModeCase = 65535;
                        int ambientlightModeHash = ambientlightMode.hashCode();
                        if (ambientlightModeHash != 3551) {
                            if (ambientlightModeHash == 109935 && ambientlightMode.equals("off")) {
                                ambientlightModeCase = 1;
                            }
                        } else if (ambientlightMode.equals("on")) {
                            ambientlightModeCase = 0;
                        }
                        // Ambient "on" stores mode 1 and "off" mode 2; any other mode keeps the
                        // previous value.
                        if (ambientlightModeCase == 0) {
                            GenericModel.getInstance().getMoodLightModel().setActiveMode(1);
                        } else if (ambientlightModeCase == 1) {
                            GenericModel.getInstance().getMoodLightModel().setActiveMode(2);
                        }
                    }
                    if (ambientlightHmiState.getCurAmbientlightIlluminationLevel() != null) {
                        GenericModel.getInstance().getMoodLightModel().setActiveLevel(ambientlightHmiState.getCurAmbientlightIlluminationLevel());
                    }
                }
            }
            // The TSR state is applied last, so listeners of the tsr_init event read this
            // message's sources and settings. Unlike handleTSRStateChange, active_mode here always
            // resets the call and posts the event, even when the power mode was already active.
            if (!TextUtils.isEmpty(response.getTsrState())) {
                switch (response.getTsrState()) {
                    case "active_mode":
                        response.getCurCcmHmiState();
                        GenericModel.getInstance().setVehiclePowerMode(Constants.POWER_MODE_INFO_ACTIVE_MODE);
                        GenericModel.getInstance().getAudio().setCallActive(false);
                        EventBus.getDefault().post(new VisteonInitNotifyReceivedEvent("tsr_init"));
                        GenericModel.getInstance().getItsrAudioReceiver().onCallStateUpdate();
                        break;
                    case "mediaoff_mode":
                        GenericModel.getInstance().setVehiclePowerMode(Constants.POWER_MODE_INFO_MEDIA_OFF_MODE);
                        EventBus.getDefault().post(new VisteonInitNotifyReceivedEvent("tsr_init"));
                        break;
                    // The event is posted before the panel is turned off and the power mode is
                    // set, in this order.
                    case "onehour_mode":
                        EventBus.getDefault().post(new VisteonInitNotifyReceivedEvent("tsr_init"));
                        if (GenericModel.getInstance().getClimate() != null) {
                            GenericModel.getInstance().getClimate().setCcmControlPanelState(0);
                            DiscoveryVCFModel.getInstance().setClimateControl(0);
                            TSRUIController.getInstance().setClimateControl(false);
                        }
                        GenericModel.getInstance().setVehiclePowerMode(Constants.POWER_MODE_INFO_ONE_HOUR_MODE);
                        break;
                    // Here a call only marks the call as active; the call state receiver is not
                    // notified.
                    case "incoming_call":
                    case "active_call":
                        GenericModel.getInstance().getAudio().setCallActive(true);
                        break;
                    case "androidauto_session_active":
                        GenericModel.getInstance().getAudio().setAndroidAutoState(true);
                        GenericModel.getInstance().getItsrAudioReceiver().onGetAndroidAutoStatusResponse();
                        break;
                    // Android Auto ending notifies the source-activated listener, where its start
                    // notifies the Android Auto status listener.
                    case "androidauto_session_inactive":
                        GenericModel.getInstance().getAudio().setAndroidAutoState(false);
                        GenericModel.getInstance().getItsrAudioReceiver().onSourceActivated();
                        break;
                    case "native_voice_recog_active":
                        GenericModel.getInstance().getAudio().setType("vr");
                        // Only the first active source (state "A") is switched to "vr". The
                        // inactive case below restores the first "vr" source to the audio type
                        // that this response's current source name gave.
                        for (Source source : GenericModel.getInstance().getAudio().getSources()) {
                            if ("A".equals(source.getState())) {
                                source.setType("vr");
                                break;
                            }
                        }
                        GenericModel.getInstance().getItsrAudioReceiver().onSourceActivated();
                        break;
                    // Power mode is set active before the source restore; a source whose type is
                    // null throws in the loop and ends the load before the event is posted.
                    case "native_voice_recog_inactive":
                        GenericModel.getInstance().setVehiclePowerMode(Constants.POWER_MODE_INFO_ACTIVE_MODE);
                        for (Source source : GenericModel.getInstance().getAudio().getSources()) {
                            if (source.getType().equals("vr")) {
                                source.setType(GenericModel.getInstance().getAudio().getType());
                                break;
                            }
                        }
                        EventBus.getDefault().post(new VisteonInitNotifyReceivedEvent("tsr_init"));
                        break;
                    // Park assist during a configuration load only records the active PDC
                    // interrupt; source types are not changed here.
                    case "parkassist_on":
                        InterruptData interrupt = new InterruptData();
                        interrupt.setState("A");
                        interrupt.setType("PDC");
                        GenericModel.getInstance().getAudio().setInterruptDataList(new ArrayList<>());
                        GenericModel.getInstance().getAudio().getInterruptDataList().add(interrupt);
                        break;
                    default:
                        break;
                }
            } else if (response.getTsrCategory() != null && response.getTsrCategory().equalsIgnoreCase("tsr_avbl_setting_change_notify")) {
                EventBus.getDefault().post(new VisteonInitNotifyReceivedEvent("tsr_init"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the tuner model from the active radio source: band, station, frequency, fixed band
     * limits and the preset list. Only NumberFormatException is caught here; a null HMI state or
     * preset list throws to the caller and ends the configuration load.
     */
    void updateData(InitNotify response) {
        try {
            // The frequency is turned into a string first so that the substring below can work on
            // it.
            response.getCurActvSrcHmiState().setCurFrequency("" + response.getCurActvSrcHmiState().getCurFrequency());
            // FM only for the exact name fmradio; every other name passed here, including amradio,
            // drmradio and tuner, gives band AM.
            GenericModel.getInstance().getTuner().setBand(response.getCurActvSrc().equals("fmradio") ? "FM" : "AM");
            GenericModel.getInstance().getTuner().setStationName(response.getCurActvSrcHmiState().getCurStationname());
            // FM frequencies carry one trailing digit that is dropped
            GenericModel.getInstance().getTuner().setFq(GenericModel.getInstance().getTuner().getBand().equals("FM") ? response.getCurActvSrcHmiState().getCurFrequency().substring(0, response.getCurActvSrcHmiState().getCurFrequency().length() - 1) : response.getCurActvSrcHmiState().getCurFrequency());
            LogUtil.d("HUCon:::", GenericModel.getInstance().getTuner().getFq());
            // Step sizes, band limits and preset counts are fixed strings rather than values from
            // the head unit.
            GenericModel.getInstance().getTuner().setFmStepSize("100");
            GenericModel.getInstance().getTuner().setAmStepSize("9");
            GenericModel.getInstance().getTuner().setDrmStepSize("9");
            // Existing range objects are updated in place so that code holding them sees the same
            // limits.
            if (GenericModel.getInstance().getTuner().getAmRange() != null) {
                GenericModel.getInstance().getTuner().getAmRange().setMax("1611");
                GenericModel.getInstance().getTuner().getAmRange().setMin("531");
            } else {
                AmRange amRange = new AmRange();
                amRange.setMax("1611");
                amRange.setMin("531");
                GenericModel.getInstance().getTuner().setAmRange(amRange);
            }
            if (GenericModel.getInstance().getTuner().getFmRange() != null) {
                GenericModel.getInstance().getTuner().getFmRange().setMax("108");
                GenericModel.getInstance().getTuner().getFmRange().setMin("87.5");
            } else {
                FmRange fmRange = new FmRange();
                fmRange.setMax("108");
                fmRange.setMin("87.5");
                GenericModel.getInstance().getTuner().setFmRange(fmRange);
            }
            GenericModel.getInstance().getTuner().setAmTotalPreset("20");
            GenericModel.getInstance().getTuner().setFmTotalPreset("20");
            if (GenericModel.getInstance().getTuner().getPresets() == null) {
                GenericModel.getInstance().getTuner().setPresets(new ArrayList<>());
            } else {
                // the band's list replaces the one before (the other band's on a band change)
                GenericModel.getInstance().getTuner().getPresets().clear();
            }
            // Preset ids are counted from 1 in the order the head unit lists the presets.
            int i = 1;
            for (String presetFrequency : response.getCurActvSrcHmiState().getPresetList().split(",")) {
                Preset preset = new Preset();
                // A frequency of 0 marks an empty slot. With FM, "1043,0,985" gives preset 1
                // "104", preset 2 empty with "0", and preset 3 "98"; AM frequencies keep all
                // digits.
                preset.setEmpty(Integer.parseInt(presetFrequency) == 0);
                preset.setFq((preset.isEmpty() || !GenericModel.getInstance().getTuner().getBand().equals("FM")) ? presetFrequency : presetFrequency.substring(0, presetFrequency.length() - 1));
                preset.setBand(GenericModel.getInstance().getTuner().getBand());
                preset.setPresetId("" + i);
                preset.setPlaying(false);
                GenericModel.getInstance().getTuner().getPresets().add(preset);
                i++;
            }
        } catch (NumberFormatException ex) {
            LogUtil.d(this.TAG, "invalid data is received from HU-NumberFormatException::" + ex.getMessage());
            ex.printStackTrace();
        }
    }
}
