/*
 * Translates head-unit audio payloads into the shared GenericModel audio and tuner state. JSON
 * strings carrying available_media or cur_actv_src are parsed with org.json, setting snapshots
 * arrive as an already parsed CurAudiosettingHmiState, and aux gain notifications are parsed with
 * Gson. updateCurrentSourceData rebuilds the source list and marks the entry equal to the stored
 * active source, and loadSourceActivated later stores that active source and moves the "A" mark,
 * so the two stay linked through curActSrc. The JSON-string handlers print parse failures and
 * return false, while the setting loaders skip null fields or catch failures, leaving the previous
 * value in place.
 */
package com.misavex.connectnextappone.business.tsr_lib.visteon.databuilders;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.misavex.connectnextappone.business.tsr_lib.common.Constants;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.audio.Source;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.BalanceFadeRange;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurAudiosettingHmiState;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.media.MediaOperationNotify;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VisteonAudioDataBuilder {
    /**
     * Used only by loadAuxGainUpdate to map the notification JSON onto MediaOperationNotify.
     */
    private Gson gson;

    public VisteonAudioDataBuilder() {
        gson = new Gson();
    }

    /**
     * Returns true only when the payload has an available_media key, after rebuilding the source
     * list from it; a payload without the key leaves the list untouched, and malformed JSON is
     * printed and returns false.
     */
    public boolean checkIsMediaAddedAndLoadData(String dataLoad) {
        try {
            JSONObject initialData = new JSONObject(dataLoad);
            if(initialData.has("available_media")){
                updateCurrentSourceData(initialData.getString("available_media"));
                return true;
            }
            return false;
        }catch (JSONException je){
            je.printStackTrace();
            return false;
        }
    }


    /**
     * Replaces the whole source list rather than merging into it, so sources missing from the
     * comma-separated string disappear; each entry is trimmed, so "fmradio, usbaudio" yields two
     * sources.
     */
    public void updateCurrentSourceData(String available_media) {
        GenericModel.getInstance().getAudio().setSources(new ArrayList<>());
        for(String mediaString : available_media.split(",")) {
            Source source = new Source();
            // Marked "A" only when the trimmed name equals curActSrc as stored by
            // loadSourceActivated, so the match uses raw head-unit names such as fmradio rather
            // than the mapped types.
            source.setState(mediaString.trim().equals(GenericModel.getInstance().getAudio().getCurActSrc()) ? "A" : "D");//set this as active track
            // Each recognised name also overwrites the shared isVideo flag, so the last recognised
            // entry decides it: "usbvideo,fmradio" ends with isVideo false. Unrecognised names
            // fall to default and are still added, without a category or type from this method.
            switch (mediaString.trim()) {
                case "amradio":
                    source.setCategory("T");
                    source.setType("tuner_AM");
                    GenericModel.getInstance().getAudio().setIsVideo(false);
                    break;
                case "fmradio":
                    source.setCategory("T");
                    source.setType("tuner_FM");
                    GenericModel.getInstance().getAudio().setIsVideo(false);
                    break;
                // usbvideo, usbaudio and pictureviwer all get type usb; of these, only usbvideo
                // sets isVideo true.
                case "usbvideo":
                    source.setCategory("M");
                    source.setType("usb");
                    GenericModel.getInstance().getAudio().setIsVideo(true);
                    break;
                case "usbaudio":
                    source.setCategory("M");
                    source.setType("usb");;
                    GenericModel.getInstance().getAudio().setIsVideo(false);
                    break;
                case "ipod":
                    source.setCategory("M");
                    source.setType("ipod");;
                    GenericModel.getInstance().getAudio().setIsVideo(false);
                    break;
                case "btaudio":
                    source.setCategory("M");
                    source.setType("btsa");
                    GenericModel.getInstance().getAudio().setIsVideo(false);
                    break;

                case "pictureviwer":
                    source.setCategory("M");
                    source.setType("usb");
                    GenericModel.getInstance().getAudio().setIsVideo(false);
                    break;
                case "aux":
                    source.setCategory("M");
                    source.setType("AUX");
                    GenericModel.getInstance().getAudio().setIsVideo(false);
                    break;
                default:
                    break;
            }
            GenericModel.getInstance().getAudio().getSources().add(source);
        }
    }

    /**
     * Same handling as checkIsMediaAddedAndLoadData: the list is rebuilt from the remaining
     * available_media value, which is how a removed source drops out of it.
     */
    public boolean checkIsMediaRemovedAndLoadData(String dataLoad) {
        try {
            JSONObject initialData = new JSONObject(dataLoad);
            if(initialData.has("available_media")){
                updateCurrentSourceData(initialData.getString("available_media"));
                return true;
            }
            return false;
        }catch (JSONException je){
            je.printStackTrace();
            return false;
        }
    }

    public void loadCallStateUpdate(String dataLoad) {
    }

    /**
     * Applies a full settings snapshot; passing type 0 makes the tone and fader loaders update
     * every band and both axes.
     */
    public void loadAudioGetPropertiesResponse(CurAudiosettingHmiState dataLoad) {
        loadVolumeUpdate(dataLoad);
        loadMuteStateUpdate(dataLoad);
        loadAudioPresetUpdate(dataLoad);
        loadToneSettingsUpdate(dataLoad, 0);
        loadFaderBalanceUpdate(dataLoad, 0);
    }

    /**
     * A null level keeps the previous volume; other failures, such as a null dataLoad, are printed
     * and ignored.
     */
    public void loadVolumeUpdate(CurAudiosettingHmiState dataLoad) {
        try {
            if(dataLoad.getCurMediaLevel() != null){
                GenericModel.getInstance().getAudio().setVolume(dataLoad.getCurMediaLevel());
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadMuteStateUpdate(CurAudiosettingHmiState dataLoad) {
        try {
            if(dataLoad.getCurMuteUnmuteState() != null){
                // Only the exact string muted mutes; any other non-null value clears the muted
                // flag.
                GenericModel.getInstance().getAudio().setMuted(dataLoad.getCurMuteUnmuteState().equals("muted"));
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadAudioPresetUpdate(CurAudiosettingHmiState dataLoad) {
        try {
            // Both null and empty preset strings keep the current equaliser preset.
            if(!TextUtils.isEmpty(dataLoad.getCurAudioPreset())){
                GenericModel.getInstance().getAudio().setCurrentEqPreset(dataLoad.getCurAudioPreset());
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A level of the head unit's min..max range on the screen's 0..10 scale: with -7..7, 0 becomes
     * 5 and 7 becomes 10.
     */
    static int toScreenScale(int level, int min, int max) {
        return Math.round((level - min) * 10f / (max - min));
    }

    /**
     * Stores cur_actv_src as curActSrc, maps it to category, type, isVideo and, for AM and FM, the
     * tuner band, then moves the active mark in the source list. Returns false when the key is
     * absent or the JSON is malformed.
     */
    public boolean loadSourceActivated(String dataLoad) {
        try {
            JSONObject initialData = new JSONObject(dataLoad);
            if(initialData.has("cur_actv_src")){
                GenericModel.getInstance().getAudio().setCurActSrc(initialData.getString("cur_actv_src"));
                // A name not listed here still updates curActSrc but keeps the previous category,
                // type and isVideo; drmradio sets its type without touching the tuner band.
                switch (initialData.getString("cur_actv_src")){
                    case "amradio":
                        GenericModel.getInstance().getAudio().setSourceCategory("T");
                        GenericModel.getInstance().getAudio().setType("tuner_AM");
                        GenericModel.getInstance().getTuner().setBand("AM");
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                        break;
                    case "fmradio":
                        GenericModel.getInstance().getAudio().setSourceCategory("T");
                        GenericModel.getInstance().getAudio().setType("tuner_FM");
                        GenericModel.getInstance().getTuner().setBand("FM");
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                        break;
                    case "drmradio":
                        GenericModel.getInstance().getAudio().setSourceCategory("T");
                        GenericModel.getInstance().getAudio().setType("drmradio");
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                        break;
                    case "usbvideo":
                        GenericModel.getInstance().getAudio().setSourceCategory("M");
                        GenericModel.getInstance().getAudio().setType("usb");
                        GenericModel.getInstance().getAudio().setIsVideo(true);
                        break;
                    case "usbaudio":
                        GenericModel.getInstance().getAudio().setSourceCategory("M");
                        GenericModel.getInstance().getAudio().setType("usb");
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                        break;
                    case "ipod":
                        GenericModel.getInstance().getAudio().setSourceCategory("M");
                        GenericModel.getInstance().getAudio().setType("ipod");
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                        break;
                    case "bt_audio":
                    case "btaudio":
                        GenericModel.getInstance().getAudio().setSourceCategory("M");
                        GenericModel.getInstance().getAudio().setType("btsa");
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                        break;
                    case "aux":
                        GenericModel.getInstance().getAudio().setSourceCategory("M");
                        GenericModel.getInstance().getAudio().setType("AUX");
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                        break;
                    case "pictureviwer":
                        GenericModel.getInstance().getAudio().setSourceCategory("M");
                        GenericModel.getInstance().getAudio().setType("usb");
                        GenericModel.getInstance().getAudio().setIsVideo(false);
                        break;
                }

                // Only the first source marked "A" is demoted, so the list ends with one active
                // entry as long as it held at most one before.
                for(Source source :GenericModel.getInstance().getAudio().getSources()){
                    if(source.getState().equals("A")){
                        source.setState("D");
                        break;
                    }
                }
                // The new mark goes to the first source whose type equals the audio type, not its
                // name: with sources usbaudio then usbvideo, activating usbvideo sets type usb and
                // marks the usbaudio entry. When no type matches, no entry is newly marked.
                for(Source source :GenericModel.getInstance().getAudio().getSources()){
                    if(source != null && source.getType() != null && source.getType().equals(GenericModel.getInstance().getAudio().getType())){
                        source.setState("A");
                        break;
                    }
                }
                return true;
            }
            return false;
        }catch (JSONException je){
            je.printStackTrace();
            return false;
        }
    }

    public void loadGetSourceListResponse(String dataLoad) {
    }

    public void loadGetInterruptSourceListResponse(String dataLoad) {
    }

    // bmtType: 0 = all, 1 = bass, 2 = middle, 3 = treble
    public void loadToneSettingsUpdate(CurAudiosettingHmiState dataLoad, int bmtType) {
        // Each level is shifted by the absolute max of its band's range: with a bass max of 7, a
        // head-unit level of -3 is stored as 4. A bmtType outside 0 to 3 changes nothing.
        switch (bmtType) {
            case 0:
                // One try covers all three bands here, so a failure on bass also skips mid and
                // treble.
                try {
                    GenericModel.getInstance().getAudio().setCurrentBassLevel(dataLoad.getCurBassLevel()+ Math.abs(GenericModel.getInstance().getAudio().getBmtRange().getBassMax()));
                    GenericModel.getInstance().getAudio().setCurrentMidLevel(dataLoad.getCurMidLevel()+ Math.abs(GenericModel.getInstance().getAudio().getBmtRange().getMidMax()));
                    GenericModel.getInstance().getAudio().setCurrentTrebleLevel(dataLoad.getCurTrebleLevel()+ Math.abs(GenericModel.getInstance().getAudio().getBmtRange().getTrebleMax()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 1:
                try {
                    GenericModel.getInstance().getAudio().setCurrentBassLevel(dataLoad.getCurBassLevel()+ Math.abs(GenericModel.getInstance().getAudio().getBmtRange().getBassMax()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 2:
                try {
                    GenericModel.getInstance().getAudio().setCurrentMidLevel(dataLoad.getCurMidLevel()+ Math.abs(GenericModel.getInstance().getAudio().getBmtRange().getMidMax()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 3:
                try {
                    GenericModel.getInstance().getAudio().setCurrentTrebleLevel(dataLoad.getCurTrebleLevel()+ Math.abs(GenericModel.getInstance().getAudio().getBmtRange().getTrebleMax()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    // fadeBalanceType: 0 = all, 1 = balance, 2 = fade
    public void loadFaderBalanceUpdate(CurAudiosettingHmiState dataLoad, int fadeBalanceType) {
        // Fetched once before the switch; a null range only fails inside the try blocks, where it
        // is printed and the levels stay unchanged.
        BalanceFadeRange range = GenericModel.getInstance().getAudio().getBalanceFadeRange();
        switch (fadeBalanceType) {
            // As with tone, a failure on balance here also skips fade; a fadeBalanceType outside 0
            // to 2 does nothing.
            case 0:
                try {
                    // The head unit's range is brought onto the screen's 0..10 scale.
                    GenericModel.getInstance().getAudio().setCurrentBalenceLevel(toScreenScale(dataLoad.getCurBalanceLevel(), range.getBalanceMin(), range.getBalanceMax()));
                    GenericModel.getInstance().getAudio().setCurrentFadeLevel(toScreenScale(dataLoad.getCurFaderLevel(), range.getFadeMin(), range.getFadeMax()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 1:
                try {
                    GenericModel.getInstance().getAudio().setCurrentBalenceLevel(toScreenScale(dataLoad.getCurBalanceLevel(), range.getBalanceMin(), range.getBalanceMax()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 2:
                try {
                    GenericModel.getInstance().getAudio().setCurrentFadeLevel(toScreenScale(dataLoad.getCurFaderLevel(), range.getFadeMin(), range.getFadeMax()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    public void loadGetAuxGainResponse(String dataLoad) {
    }

    /**
     * Reads auxGainSetting from the Gson-parsed notification and maps low, mid and high to the
     * Constants gain values; any other string keeps the current gain.
     */
    public void loadAuxGainUpdate(String dataLoad) {
        switch (gson.fromJson(dataLoad, MediaOperationNotify.class).getAuxGainSetting()) {
            case "low":
                GenericModel.getInstance().getAudio().setCurrentAuxGain(Constants.AUXGAIN_LOW);
                break;
            case "mid":
                GenericModel.getInstance().getAudio().setCurrentAuxGain(Constants.AUXGAIN_MID);
                break;
            case "high":
                GenericModel.getInstance().getAudio().setCurrentAuxGain(Constants.AUXGAIN_HIGH);
                break;
        }
    }

    public void loadGetCallStatusResponse(String dataLoad) {
    }

    public void loadGetAndroidAutoStatusResponse(String dataLoad) {
    }

    public boolean loadSourceAdded(String dataLoad) {
        return false;
    }

    public boolean loadSourceRemoved(String dataLoad) {
        return false;
    }

    public void loadSourceDeactivated(String dataLoad) {
    }

    public void loadAndroidAutoUpdate(String dataLoad) {
    }
}
