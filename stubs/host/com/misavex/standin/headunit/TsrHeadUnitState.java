// Stand-in for the head unit's TSR (remote control) side: audio, tuner, media, climate, mood and ambient light state, answering both vendor paths.
package com.misavex.standin.headunit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.IntStream;

/**
 * The head unit's remote-control state and the rules that change it.
 *
 * <p>Visteon path: {@link #onVisteonCommand(String)} takes one TSR command as the app sends it on
 * TPA data for {@code com.misavex.rca} ({@code tsr_type} 0) and returns the notifications
 * ({@code tsr_type} 2) the head unit pushes back after applying it; {@link #plugIntoCn3()} installs it
 * as the CN3.0 stand-in's TPA handler. A media operation on AUX (the AUX gain request) is answered with the AUX
 * state: its gain ({@code aux_gain_setting}), whichever source plays. {@link #visteonStateChange(String)} builds a head-unit-side {@code tsr_state} change
 * (park assist, calls, Android Auto, voice recognition, power modes).
 *
 * <p>Harman path: {@link #plugInto(SmartLinkHeadUnit)} installs RCA request handlers on the
 * SmartLink stand-in for the requests the remote control sends that it does not answer itself; its mood light
 * colour (66) replaces the unit's own, so that the colour stays with the rest of the mood light state.
 * {@link #setParkLamp(boolean)} switches the park lamps (off at first), as the car's side does.
 *
 * <p>Every command received is kept, in order, in {@link #commands()}.
 */
public class TsrHeadUnitState {

    private static final String[] MOOD_COLOURS = {"ice_blue", "cool_blue", "polar_bright_white", "ivory_off_white",
            "purple", "orange", "fluroscent_green", "ruby_red", "purple_taupe", "hot_magenta", "aero_blue",
            "tuscan_red", "gold_yellow", "french_lime", "teal_green", "cyan_blue"};
    // the air distributions in the order of the Harman patterns 1-5
    private static final List<String> AIR_DISTRIBUTIONS = List.of("chestmode", "chest_legmode", "legmode", "legdefrostmode", "defrostmode");
    // the mood light modes in the order of the Harman mode values 0-2
    private static final List<String> MOOD_MODES = List.of("auto", "off", "on");

    private final List<String> commands = Collections.synchronizedList(new ArrayList<>());

    // audio
    private String activeSource = "usbaudio";
    private int mediaLevel = 12;
    private int bass;
    private int mid;
    private int treble;
    private int balance;
    private int fader;
    private String audioPreset = "FLAT";
    private String mute = "unmute";
    private String auxGain = "mid";
    // tuner; FM in kHz as the head unit counts it, AM in kHz
    private final String[] fmPresets = {"91100", "93500", "98300", "104800", "0", "0"};
    private final String[] amPresets = {"540", "1116", "0", "0", "0", "0"};
    private String fmFrequency = "98300";
    private String amFrequency = "1116";
    private String presetId = "3";
    // media
    private String playState = "paused";
    private int shuffleState = 1;
    private int repeatState;
    private int track = 1;
    private String[] songs = {"Morning Road", "Coastline", "Night Drive", "Long Way Home"};
    // the media library browse walks: the root tabs, the albums and which album each song is on
    private static final String[] BROWSE_TABS = {"Songs", "Albums"};
    private String[] albums = {"Stand-in Album", "Night Sessions"};
    private int[] songAlbums = {0, 0, 1, 1};
    // the lists browsed into from the root ("root", "songs", "albums", "album:<n>"), innermost last
    private final Deque<String> browsePath = new ArrayDeque<>(Collections.singleton("root"));
    // climate
    private double temperature = 22.0;
    private int blowerSpeed = 3;
    private String airDistribution = "chestmode";
    private String airCirculation = "fresh_air_on";
    private int acOnOff = 1;
    private int econOnOff;
    private int autoOnOff;
    // mood light
    private String moodMode = "on";
    private String moodColour = "cool_blue";
    private int moodIntensity = 3;
    private String moodZone = "All";
    // park lamps (mood light works with them on), and the SmartLink unit told of their changes
    private boolean parkLamp;
    private SmartLinkHeadUnit harmanUnit;
    // ambient light (units that offer "ambientlighting" instead of mood light)
    private String ambientMode = "on";
    private int ambientLevel = 3;
    // Harman climate features, by the key their apiID reports
    private final JSONObject harmanFeatures = new JSONObject();
    // Harman media: the USB device's media source id, and the songs played (fids), most recent first
    private static final int USB_MSID = 1;
    private static final String[] REPEAT_MODES = {"off", "song", "all", "folder"};
    private final Deque<Integer> recentlyPlayed = new ArrayDeque<>(Collections.singleton(1));

    public TsrHeadUnitState() {
        try {
            harmanFeatures.put("MaxDefrostState", 0).put("ExpressCoolAvl", 1).put("ExpressCoolState", 0)
                    .put("FatcVariant", 1).put("DriverTemp", 22.0).put("PassengerTemp", 22.0).put("FatcSyncState", 1);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Another USB stick in the unit: its songs, its albums and the album (index) each song is on; plays the first song. */
    public synchronized void plugUsb(String[] songs, String[] albums, int[] songAlbums) {
        this.songs = songs;
        this.albums = albums;
        this.songAlbums = songAlbums;
        track = songs.length > 0 ? 1 : 0;
        recentlyPlayed.clear();
        if (songs.length > 0) {
            recentlyPlayed.add(1);
        }
        browseFromRoot();
    }

    /** The commands received so far (Visteon JSON text, or "rca:<id>:<json>" on the Harman path). */
    public List<String> commands() {
        return commands;
    }

    // ------------------------------------------------------------------ Visteon

    /** Applies one TSR command and returns the notifications that answer it (none for unknown ones). */
    public synchronized List<String> onVisteonCommand(String json) {
        commands.add(json);
        List<String> out = new ArrayList<>();
        try {
            JSONObject request = new JSONObject(json);
            String category = request.optString("tsr_category");
            switch (category) {
                case "tsr_init":
                    out.add(visteonInitNotify().toString());
                    break;
                case "tsr_setting_audio":
                    out.add(onAudioSetting(request.getJSONObject("audio_setting_req")).toString());
                    break;
                case "tsr_chg_aud_src_req":
                    activeSource = request.getString("requested_src");
                    out.add(notify("tsr_chg_aud_src").put("cur_actv_src", activeSource)
                            .put("cur_actv_src_feature_availability", new JSONObject())
                            .put("cur_actv_src_hmi_state", sourceHmiState("all")).toString());
                    break;
                case "tsr_media_operation_req":
                    JSONObject operation = request.has("media_operation_req")
                            ? request.getJSONObject("media_operation_req") : request.getJSONObject("browse_operation_req");
                    String media = request.optString("cur_actv_media", activeSource);
                    String state = media.endsWith("radio") ? onTunerOperation(media, operation) : onMediaOperation(operation);
                    if (state != null) {
                        out.add(notify("tsr_media_operation").put("cur_actv_src", media)
                                .put("cur_actv_src_hmi_state", media.equals("aux") ? new JSONObject().put("cur_state", state)
                                        .put("aux_gain_setting", auxGain) : sourceHmiState(state)).toString());
                    }
                    break;
                case "tsr_mediabrowse_req":
                    JSONObject browseAnswer = onBrowse(request.optString("cur_actv_media", activeSource),
                            request.getJSONObject("browse_operation_req"));
                    if (browseAnswer != null) {
                        out.add(browseAnswer.toString());
                    }
                    break;
                case "tsr_nowplaying_req":
                    String nowPlayingState = onNowPlaying(request.getJSONObject("nowplaying_operation_req"));
                    String mediaKey = request.has("cur_actv_src") ? "cur_actv_src" : "cur_actv_media";
                    String mediaName = request.optString(mediaKey, activeSource);
                    if ("list".equals(nowPlayingState)) {
                        out.add(notify("tsr_nowplaying_notify").put(mediaKey, mediaName)
                                .put("track_list", trackList(request.getJSONObject("nowplaying_operation_req")
                                        .optJSONObject("payload"))).toString());
                    } else if (nowPlayingState != null) {
                        out.add(notify("tsr_media_operation").put(mediaKey, mediaName)
                                .put("cur_actv_src_hmi_state", sourceHmiState(nowPlayingState)).toString());
                    }
                    break;
                case "tsr_control_ccm":
                    String ccmState = onClimate(request.getJSONObject("ccm_operation_req"));
                    if (ccmState != null) {
                        out.add(notify("tsr_control_ccm_notify").put("cur_ccm_hmi_state", ccmHmiState(ccmState)).toString());
                    }
                    break;
                case "tsr_moodlight_setting":
                    String moodState = onMoodLight(request.getJSONObject("moodlight_setting_req"));
                    if (moodState != null) {
                        out.add(notify("tsr_moodlight_setting_notify")
                                .put("cur_moodlight_setting_hmi_state", moodHmiState(moodState)).toString());
                    }
                    break;
                case "tsr_ambientlight_setting":
                    String ambientState = onAmbientLight(request.getJSONObject("ambientlight_setting_req"));
                    if (ambientState != null) {
                        out.add(notify("tsr_ambientlight_setting_notify")
                                .put("cur_ambientlight_setting_hmi_state", ambientHmiState(ambientState)).toString());
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // a command the head unit cannot read gets no answer
        }
        return out;
    }

    /** A head-unit-side state change, e.g. "parkassist_on", "active_call", "native_voice_recog_active". */
    public String visteonStateChange(String tsrState) {
        try {
            return notify("tsr_state_change_notify").put("tsr_state", tsrState).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer to tsr_init: what the unit supports, what is available now and every current state. */
    public synchronized JSONObject visteonInitNotify() throws JSONException {
        return notify("tsr_init")
                .put("tsr_state", "active_mode")
                .put("supported_media", "fmradio,amradio,umass,btaudio,aux")
                .put("available_media", "fmradio,amradio,umass,btaudio,aux")
                .put("supported_settings", "audiosetting,ccm,moodlighting")
                .put("available_settings", "audiosetting,ccm,moodlighting")
                .put("cur_actv_src", activeSource)
                .put("cur_audiosetting_feature_availability", new JSONObject()
                        .put("audio_preset_list", "FLAT, ROCK, POP, JAZZ, CLASSIC")
                        .put("media_volume_min", 0).put("media_volume_max", 30)
                        .put("bass_volume_min", -10).put("bass_volume_max", 10)
                        .put("mid_volume_min", -10).put("mid_volume_max", 10)
                        .put("treble_volume_min", -10).put("treble_volume_max", 10)
                        .put("balance_volume_min", -7).put("balance_volume_max", 7)
                        .put("fader_volume_min", -7).put("fader_volume_max", 7)
                        .put("supported_audio_setting", "media_level,bass_level,mid_level,treble_level,balance_level,fader_level,audio_preset")
                        .put("mute_ummute", 1))
                .put("cur_audiosetting_hmi_state", audioHmiState("all"))
                .put("cur_ccm_feature_availability", new JSONObject()
                        .put("temp_min", 16.0).put("temp_max", 30.0).put("temp_resolution", 0.5)
                        .put("blower_speed_min", 1).put("blower_speed_max", 7).put("blower_speed_resolution", 1)
                        .put("ac_on_off_btn_state", 1).put("eco_on_off_btn_state", 1).put("climate_mode_btn_state", 1)
                        .put("air_distribution_chng_btn", 1).put("temp_incrment_btn", 1).put("temp_decrement_btn", 1)
                        .put("blower_speed_increment_btn", 1).put("blower_speed_decrement_btn", 1))
                .put("cur_ccm_hmi_state", ccmHmiState("all"))
                .put("cur_moodlight_feature_availability", new JSONObject()
                        .put("moodlight_intensity_min", 1).put("moodlight_intensity_max", 5)
                        .put("moodlight_color_options", String.join(",", MOOD_COLOURS))
                        .put("moodlight_zone_options", "All,FrontLH,RearArea")
                        .put("moodlight_selection_options", "auto,on,off")
                        .put("supported_bcm_settings", "moodlight").put("park_lamp", parkLamp ? "on" : "off"))
                .put("cur_moodlight_hmi_state", moodHmiState("all"))
                .put("cur_ambientlight_hmi_state", ambientHmiState("all"))
                .put("cur_actv_src_feature_availability", new JSONObject())
                .put("cur_actv_src_hmi_state", sourceHmiState("all"));
    }

    private static JSONObject notify(String category) throws JSONException {
        return new JSONObject().put("tsr_type", 2).put("tsr_category", category);
    }

    private JSONObject onAudioSetting(JSONObject request) throws JSONException {
        String command = request.getString("cmd");
        String state;
        switch (command) {
            case "set_media_level":
                mediaLevel = request.getInt("payload");
                state = "media_level";
                break;
            case "set_bass_level":
                bass = request.getInt("payload");
                state = "bass_level";
                break;
            case "set_mid_level":
                mid = request.getInt("payload");
                state = "mid_level";
                break;
            case "set_treble_level":
                treble = request.getInt("payload");
                state = "treble_level";
                break;
            case "set_balance_level":
                balance = request.getInt("payload");
                state = "balance_level";
                break;
            case "set_fader_level":
                fader = request.getInt("payload");
                state = "fader_level";
                break;
            case "select_audio_preset":
                audioPreset = request.getString("payload");
                state = "audio_preset";
                break;
            case "set_mute":
                mute = request.getString("payload");
                state = "mute_unmute";
                break;
            default:
                state = "all";
                break;
        }
        return notify("tsr_setting_audio_notify").put("cur_audiosetting_hmi_state", audioHmiState(state));
    }

    private JSONObject audioHmiState(String state) throws JSONException {
        return new JSONObject().put("cur_state", state).put("cur_media_level", mediaLevel)
                .put("cur_bass_level", bass).put("cur_mid_level", mid).put("cur_treble_level", treble)
                .put("cur_balance_level", balance).put("cur_fader_level", fader)
                .put("cur_audio_preset", audioPreset).put("cur_mute_unmute_state", mute);
    }

    /** Tuner commands; returns the cur_state of the answer. */
    private String onTunerOperation(String band, JSONObject request) throws JSONException {
        boolean fm = band.equals("fmradio");
        String[] presets = fm ? fmPresets : amPresets;
        activeSource = band;
        switch (request.getString("cmd")) {
            case "play_freq":
                setFrequency(fm, request.getJSONObject("payload").getString("frequency"));
                presetId = "0";
                return "tuner_update";
            case "select_preset": {
                int position = Integer.parseInt(request.getJSONObject("payload").getString("preset_id"));
                if (position < 1 || position > presets.length || presets[position - 1].equals("0")) {
                    return null;
                }
                setFrequency(fm, presets[position - 1]);
                presetId = String.valueOf(position);
                return "tuner_update";
            }
            case "store_preset": {
                JSONObject payload = request.getJSONObject("payload");
                int position = Integer.parseInt(payload.getString("preset_id"));
                if (position < 1 || position > presets.length) {
                    return null;
                }
                presets[position - 1] = payload.getString("frequency");
                setFrequency(fm, presets[position - 1]);
                presetId = String.valueOf(position);
                return "preset_update";
            }
            case "autoseek":
                if ("cancel".equals(request.optString("payload"))) {
                    return "autoseek_end";
                }
                // the next station up (or down) is the next stored one, in order of frequency
                setFrequency(fm, nextStation(fm, "up".equals(request.optString("payload"))));
                return "autoseek_end";
            case "autostore":
                if ("cancel".equals(request.optString("payload"))) {
                    return "autostore_end";
                }
                // stores the strongest stations found: the ones on the presets, sorted, gaps closed
                List<String> found = new ArrayList<>();
                for (String preset : presets) {
                    if (!preset.equals("0")) {
                        found.add(preset);
                    }
                }
                found.sort((a, b) -> Integer.compare(Integer.parseInt(a), Integer.parseInt(b)));
                for (int i = 0; i < presets.length; i++) {
                    presets[i] = i < found.size() ? found.get(i) : "0";
                }
                setFrequency(fm, presets[0]);
                presetId = "1";
                return "autostore_end";
            default:
                return null;
        }
    }

    private void setFrequency(boolean fm, String frequency) {
        if (fm) {
            fmFrequency = frequency;
        } else {
            amFrequency = frequency;
        }
    }

    private String nextStation(boolean fm, boolean up) {
        int current = Integer.parseInt(fm ? fmFrequency : amFrequency);
        int best = -1;
        for (String preset : fm ? fmPresets : amPresets) {
            int value = Integer.parseInt(preset);
            if (value == 0 || value == current) {
                continue;
            }
            if (up ? value > current && (best < 0 || value < best) : value < current && value > best) {
                best = value;
            }
        }
        return String.valueOf(best < 0 ? current : best);
    }

    /** Playback commands; returns the cur_state of the answer. */
    private String onMediaOperation(JSONObject request) throws JSONException {
        String command = request.getString("cmd");
        Object payload = request.opt("payload");
        switch (command) {
            case "playback_control":
                if (!(payload instanceof String)) {
                    return "elapsed_time";
                }
                switch ((String) payload) {
                    case "play":
                        playState = "playing";
                        return "playing";
                    case "pause":
                        playState = "paused";
                        return "paused";
                    case "stop":
                        playState = "stopped";
                        return "stopped";
                    case "next_song":
                        track = neighbour(true);
                        playState = "playing";
                        return "song_changed";
                    case "prev_song":
                        track = neighbour(false);
                        playState = "playing";
                        return "song_changed";
                    default:
                        return null;
                }
            case "shuffle":
                // the head unit reports shuffle on as 0
                shuffleState = "on".equals(payload) ? 0 : 1;
                return "shuffle_setting_changed";
            case "repeat":
                switch (String.valueOf(payload)) {
                    case "track":
                        repeatState = 1;
                        break;
                    case "all":
                        repeatState = 2;
                        break;
                    case "folder":
                        repeatState = 3;
                        break;
                    default:
                        repeatState = 0;
                        break;
                }
                return "repeat_setting_changed";
            case "aux_gain_setting":
                auxGain = String.valueOf(payload);
                return "all";
            default:
                return null;
        }
    }

    /**
     * Browse commands; returns the answer: a page of the list shown now, the playing song once a song is
     * selected, or null (browse end, an index outside the list).
     */
    private JSONObject onBrowse(String media, JSONObject request) throws JSONException {
        JSONObject payload = request.optJSONObject("payload");
        switch (request.getString("cmd")) {
            case "tsr_browse_started":
                browseFromRoot();
                return browseList(media, 1, 10);
            case "tsr_browse_end":
                browseFromRoot();
                return null;
            case "tsr_browse_back":
                if (browsePath.size() > 1) {
                    browsePath.removeLast();
                }
                return browseList(media, 1, 10);
            case "browse_list_update":
                return browseList(media, payload == null ? 1 : payload.optInt("requested_ui_index", 1),
                        payload == null ? 10 : payload.optInt("requested_size", 10));
            case "browse_select": {
                // the entry is picked by its place in the list shown now (1-based)
                int index = payload == null ? 0 : payload.optInt("requested_ui_index");
                String list = browsePath.getLast();
                int[] entries = browseEntries(list);
                if (index < 1 || index > entries.length) {
                    return null;
                }
                int entry = entries[index - 1];
                if (list.equals("root")) {
                    browsePath.add(index == 1 ? "songs" : "albums");
                } else if (list.equals("albums")) {
                    browsePath.add("album:" + entry);
                } else {
                    // a song: the head unit plays it
                    track = entry + 1;
                    playState = "playing";
                    return notify("tsr_media_operation").put("cur_actv_src", media)
                            .put("cur_actv_src_hmi_state", sourceHmiState("song_changed"));
                }
                return browseList(media, 1, 10);
            }
            default:
                return null;
        }
    }

    /** Browsing starts again at the root list. */
    private void browseFromRoot() {
        browsePath.clear();
        browsePath.add("root");
    }

    /** What a list holds: tab, album or song positions (0-based). */
    private int[] browseEntries(String list) {
        if (list.equals("root") || list.equals("albums")) {
            return IntStream.range(0, list.equals("root") ? BROWSE_TABS.length : albums.length).toArray();
        }
        List<Integer> found = new ArrayList<>();
        for (int song = 0; song < songs.length; song++) {
            if (list.equals("songs") || list.equals("album:" + songAlbums[song])) {
                found.add(song);
            }
        }
        return found.stream().mapToInt(Integer::intValue).toArray();
    }

    /** One page of the list shown now, from the requested index (1-based), as the browse answer. */
    private JSONObject browseList(String media, int from, int size) throws JSONException {
        String list = browsePath.getLast();
        int[] entries = browseEntries(list);
        // list categories: root 0x0e, albums 0x03, songs 0x06; icons: all tracks 0x01, album 0x03, song 0x02
        int category = list.equals("root") ? 0x0e : list.equals("albums") ? 0x03 : 0x06;
        JSONArray page = new JSONArray();
        for (int index = Math.max(1, from); index <= entries.length && page.length() < size; index++) {
            int entry = entries[index - 1];
            String name;
            int icon;
            int absoluteId;
            if (list.equals("root")) {
                name = BROWSE_TABS[entry];
                icon = entry == 0 ? 0x01 : 0x03;
                absoluteId = 300 + entry;
            } else if (list.equals("albums")) {
                name = albums[entry];
                icon = 0x03;
                absoluteId = 200 + entry;
            } else {
                name = songs[entry];
                icon = 0x02;
                absoluteId = 101 + entry;
            }
            page.put(new JSONObject().put("uiIndex", index).put("uiAbsoluteId", absoluteId).put("uiDisplayId", index)
                    .put("UiListIconIdx", icon).put("UiRecordName", name).put("uiTrackValidity", 0));
        }
        String title = list.equals("root") ? "USB" : list.equals("songs") ? BROWSE_TABS[0]
                : list.equals("albums") ? BROWSE_TABS[1] : albums[Integer.parseInt(list.substring("album:".length()))];
        return notify("tsr_mediabrowse_resp").put("cur_actv_media", media).put("track_list", new JSONObject()
                .put("list_size", page.length()).put("total_list_size", entries.length)
                .put("current_play_index", track).put("listcategory", category).put("list_title", title)
                .put("cur_list_info_usb_ipod", page));
    }

    /** Now-playing commands; "list" for a list request, else the cur_state of the answer. */
    private String onNowPlaying(JSONObject request) throws JSONException {
        switch (request.getString("cmd")) {
            case "nowplaying_list_get":
                return "list";
            case "nowplaying_select": {
                int index = request.getJSONObject("payload").optInt("requested_ui_index", track);
                if (index < 1 || index > songs.length) {
                    return null;
                }
                track = index;
                playState = "playing";
                return "song_changed";
            }
            default:
                return null;
        }
    }

    /** The now-playing list from the requested index (1-based), at most the requested size. */
    private JSONObject trackList(JSONObject payload) throws JSONException {
        int from = Math.max(1, payload == null ? 1 : payload.optInt("requested_ui_index", 1));
        int size = payload == null ? songs.length : payload.optInt("requested_size", songs.length);
        JSONArray entries = new JSONArray();
        for (int index = from; index <= songs.length && entries.length() < size; index++) {
            entries.put(new JSONObject().put("uiIndex", index).put("uiAbsoluteId", 100 + index)
                    .put("uiDisplayId", 1).put("UiListIconIdx", 1).put("UiRecordName", songs[index - 1])
                    .put("uiTrackValidity", 0));
        }
        return new JSONObject().put("list_size", entries.length()).put("total_list_size", songs.length)
                .put("current_play_index", track).put("listcategory", "nowplaying").put("list_title", "Now playing")
                .put("cur_list_info_usb_ipod", entries);
    }

    private JSONObject sourceHmiState(String state) throws JSONException {
        JSONObject hmi = new JSONObject().put("cur_state", state);
        if (activeSource.endsWith("radio")) {
            boolean fm = activeSource.equals("fmradio");
            String frequency = fm ? fmFrequency : amFrequency;
            hmi.put("cur_frequency", frequency).put("cur_stationname", (fm ? "FM " : "AM ") + frequency)
                    .put("preset_id", presetId).put("preset_list", String.join(",", fm ? fmPresets : amPresets));
        } else if (activeSource.equals("aux")) {
            hmi.put("aux_gain_setting", auxGain);
        } else {
            hmi.put("cur_song_name", songs[track - 1]).put("cur_artist_name", "Stand-in Band")
                    .put("cur_album_name", albums[songAlbums[track - 1]]).put("now_playing_track_id", track)
                    .put("track_length", 200).put("elapsed_time", 0)
                    .put("shuffle_state", shuffleState).put("repeat_state", repeatState).put("browse_btn_state", 2);
        }
        return hmi;
    }

    /** Climate commands; returns the cur_state of the answer. */
    private String onClimate(JSONObject request) throws JSONException {
        switch (request.getString("cmd")) {
            case "change_temp":
                temperature = Math.max(16.0, Math.min(30.0, request.getDouble("payload")));
                return "temp";
            case "change_blower_speed":
                blowerSpeed = Math.max(1, Math.min(7, request.getInt("payload")));
                return "blower_speed";
            case "change_air_distribution":
                airDistribution = request.getString("payload");
                return "air_distribution_mode";
            case "change_circulation_air":
                airCirculation = request.getString("payload");
                return "air_circulation_mode";
            case "toggle":
                switch (request.getString("payload")) {
                    case "ac_on":
                        acOnOff = 1;
                        return "ac_on_off";
                    case "ac_off":
                        acOnOff = 0;
                        return "ac_on_off";
                    case "econ_on":
                        econOnOff = 1;
                        return "econ_on_off";
                    case "econ_off":
                        econOnOff = 0;
                        return "econ_on_off";
                    case "auto_on":
                        autoOnOff = 1;
                        return "auto_on_off";
                    case "auto_off":
                        autoOnOff = 0;
                        return "auto_on_off";
                    default:
                        return null;
                }
            case "cur_state":
                return "all";
            default:
                return null;
        }
    }

    private JSONObject ccmHmiState(String state) throws JSONException {
        return new JSONObject().put("cur_state", state).put("cur_temp", temperature)
                .put("cur_blower_speed", blowerSpeed).put("cur_air_distribution", airDistribution)
                .put("cur_air_circulation", airCirculation).put("cur_ac_on_off", acOnOff)
                .put("cur_econ_on_off", econOnOff).put("cur_auto_on_off", autoOnOff).put("cur_climate_mode", 1);
    }

    /** Mood-light commands; returns the cur_state of the answer. */
    private String onMoodLight(JSONObject request) throws JSONException {
        switch (request.getString("cmd")) {
            case "set_moodlight_mode":
                moodMode = request.getString("payload");
                return "moodlight_state";
            case "set_moodlight_color":
                moodColour = request.getString("payload");
                return "moodlight_color";
            case "set_moodlight_intensitys":
                moodIntensity = Math.max(1, Math.min(5, request.getInt("payload")));
                return "moodlight_intensity";
            case "set_moodlight_zone":
                moodZone = request.getString("payload");
                return "moodlight_zone";
            case "cur_state":
                return "all";
            default:
                return null;
        }
    }

    /** Ambient-light commands (mode on/off, illumination level 1-5); returns the cur_state of the answer. */
    private String onAmbientLight(JSONObject request) throws JSONException {
        switch (request.getString("cmd")) {
            case "set_ambientlight_mode":
                ambientMode = request.getString("payload");
                return "ambientlight_mode";
            case "set_ambientlight_illumination_level":
                ambientLevel = Math.max(1, Math.min(5, request.getInt("payload")));
                return "ambientlight_illumination_level";
            default:
                return null;
        }
    }

    private JSONObject ambientHmiState(String state) throws JSONException {
        return new JSONObject().put("cur_state", state).put("cur_ambientlight_mode", ambientMode)
                .put("cur_ambientlight_illumination_level", ambientLevel);
    }

    private JSONObject moodHmiState(String state) throws JSONException {
        return new JSONObject().put("cur_state", state).put("cur_moodlight_mode", moodMode)
                .put("cur_moodlight_color", moodColour).put("cur_moodlight_intensity", moodIntensity)
                .put("cur_moodlight_zone", moodZone);
    }

    // ------------------------------------------------------------------ Harman

    /** Installs this unit's RCA request handlers on the SmartLink stand-in. */
    public void plugInto(SmartLinkHeadUnit headUnit) {
        // climate features: get (113) answers the state of one apiID (200-206); set (114) takes
        // apiID 208-212, changes the matching state and pushes the CCM feature update (callback 77)
        headUnit.onRcaRequest(113, (exchange, params) -> {
            record(113, params);
            int apiId = params.getInt("apiID");
            String key = featureKey(apiId);
            if (key == null) {
                return;
            }
            synchronized (this) {
                exchange.respond(new JSONObject().put("apiID", apiId).put(key, harmanFeatures.get(key)));
            }
        });
        headUnit.onRcaRequest(114, (exchange, params) -> {
            record(114, params);
            int reportId = reportIdOfSet(params.getInt("apiID"));
            String key = featureKey(reportId);
            if (key == null || !params.has(key)) {
                return;
            }
            JSONObject update;
            synchronized (this) {
                harmanFeatures.put(key, params.get(key));
                update = new JSONObject().put("apiID", reportId).put(key, harmanFeatures.get(key));
            }
            exchange.notify(77, update);
        });
        // climate: mode settings (33) answer the air conditioner, auto mode and control panel state
        headUnit.onRcaRequest(33, (exchange, params) -> {
            record(33, params);
            synchronized (this) {
                exchange.respond(new JSONObject().put("ACOn", String.valueOf(acOnOff)).put("AutoModeSet", String.valueOf(autoOnOff))
                        .put("CntlPnlSet", "1"));
            }
        });
        // climate: env settings (34) answer the air distribution (patterns 1-5), intake (0 recirculation,
        // 1 fresh air), fan speed and temperature
        headUnit.onRcaRequest(34, (exchange, params) -> {
            record(34, params);
            synchronized (this) {
                int pattern = AIR_DISTRIBUTIONS.indexOf(airDistribution) + 1;
                exchange.respond(new JSONObject().put("AirFlowDistrubPattern", String.valueOf(pattern))
                        .put("AirReCirculation", airCirculation.equals("recirculation_on") ? "0" : "1")
                        .put("FanSpeed", String.valueOf(blowerSpeed)).put("VehicleTemp", String.valueOf(temperature)));
            }
        });
        // climate: air distribution (41, key 143) takes pattern 1-5 and reports it (callback 29)
        headUnit.onRcaRequest(41, (exchange, params) -> {
            record(41, params);
            synchronized (this) {
                int pattern = params.getInt("airFlow");
                if (pattern < 1 || pattern > AIR_DISTRIBUTIONS.size()) {
                    return;
                }
                airDistribution = AIR_DISTRIBUTIONS.get(pattern - 1);
                exchange.notify(29, new JSONObject().put("DistrubutionPattern", String.valueOf(pattern)));
            }
        });
        // climate: fan speed (42) and air conditioner switch (35)
        headUnit.onRcaRequest(42, (exchange, params) -> {
            record(42, params);
            synchronized (this) {
                blowerSpeed = Math.max(1, Math.min(7, params.getInt("fanSpeed")));
                exchange.notify(30, new JSONObject().put("Value", String.valueOf(blowerSpeed)));
            }
        });
        headUnit.onRcaRequest(35, (exchange, params) -> {
            record(35, params);
            synchronized (this) {
                acOnOff = acOnOff == 1 ? 0 : 1;
                exchange.notify(23, new JSONObject().put("Enable", String.valueOf(acOnOff)));
            }
        });
        // climate: recirculation (47) switches the air intake over, reported as 0 for recirculation and 1
        // for fresh air; auto mode (37) takes its "enable"
        headUnit.onRcaRequest(47, (exchange, params) -> {
            record(47, params);
            synchronized (this) {
                airCirculation = airCirculation.equals("recirculation_on") ? "fresh_air_on" : "recirculation_on";
                exchange.notify(35, new JSONObject().put("Value", airCirculation.equals("recirculation_on") ? "0" : "1"));
            }
        });
        headUnit.onRcaRequest(37, (exchange, params) -> {
            record(37, params);
            synchronized (this) {
                autoOnOff = params.getInt("enable");
                exchange.notify(25, new JSONObject().put("Enable", String.valueOf(autoOnOff)));
            }
        });
        // climate: state (30), the unit has climate control; configuration (32): the temperature and
        // fan ranges, dual-zone FATC details
        headUnit.onRcaRequest(30, (exchange, params) -> {
            record(30, params);
            exchange.respond(new JSONObject().put("Availability", true));
        });
        headUnit.onRcaRequest(32, (exchange, params) -> {
            record(32, params);
            exchange.respond(new JSONObject().put("LowTempVal", 16.0).put("HighTempVal", 30.0)
                    .put("LowFanSpeedVal", 1).put("HighFanSpeedVal", 7).put("isFatcVarDetailSupported", true));
        });
        // audio: the entertainment sources (1), the active one in state "A"
        headUnit.onRcaRequest(1, (exchange, params) -> {
            record(1, params);
            JSONArray sources = new JSONArray();
            synchronized (this) {
                for (String[] source : new String[][]{{"usbaudio", "M", "usb"}, {"btaudio", "M", "btsa"},
                        {"fmradio", "T", "tuner_FM"}, {"amradio", "T", "tuner_AM"}, {"aux", "M", "AUX"}}) {
                    sources.put(new JSONObject().put("cat", source[1]).put("type", source[2])
                            .put("state", source[0].equals(activeSource) ? "A" : "I"));
                }
            }
            exchange.respond(new JSONObject().put("sources", sources));
        });
        plugMediaInto(headUnit);
        plugMoodLightInto(headUnit);
    }

    /**
     * Harman mood light, on the mood light state of the CN3.0 path: its BCM settings (54, mood light is
     * setting 8), mode (57; set 65: 0 auto, 1 off, 2 on), colour (58; set 66, the code being its place in
     * MOOD_COLOURS), areas (60; set 67: area 0 all, 1 front, 2 rear, value 1 lit; the last lit area stays
     * lit), level (62; set 68, 1-5) and park lamp (63, see {@link #setParkLamp(boolean)}); each change is
     * notified (45, 46, 48, 50).
     */
    private void plugMoodLightInto(SmartLinkHeadUnit headUnit) {
        synchronized (this) {
            harmanUnit = headUnit;
        }
        headUnit.onRcaRequest(54, (exchange, params) -> {
            record(54, params);
            exchange.respond(new JSONObject().put("Enabled", 1).put("SettingsList", new JSONArray().put(8)));
        });
        headUnit.onRcaRequest(57, (exchange, params) -> {
            record(57, params);
            synchronized (this) {
                exchange.respond(new JSONObject().put("ActiveMode", MOOD_MODES.indexOf(moodMode)));
            }
        });
        headUnit.onRcaRequest(58, (exchange, params) -> {
            record(58, params);
            synchronized (this) {
                exchange.respond(new JSONObject().put("ActiveColour", List.of(MOOD_COLOURS).indexOf(moodColour)));
            }
        });
        headUnit.onRcaRequest(60, (exchange, params) -> {
            record(60, params);
            synchronized (this) {
                exchange.respond(moodAreas());
            }
        });
        headUnit.onRcaRequest(62, (exchange, params) -> {
            record(62, params);
            synchronized (this) {
                exchange.respond(new JSONObject().put("ActiveLevel", moodIntensity));
            }
        });
        headUnit.onRcaRequest(63, (exchange, params) -> {
            record(63, params);
            synchronized (this) {
                exchange.respond(new JSONObject().put("ParkLampState", parkLamp ? 1 : 0));
            }
        });
        headUnit.onRcaRequest(65, (exchange, params) -> {
            record(65, params);
            synchronized (this) {
                int mode = params.getInt("value");
                if (mode < 0 || mode >= MOOD_MODES.size()) {
                    return;
                }
                moodMode = MOOD_MODES.get(mode);
                exchange.notify(45, new JSONObject().put("ActiveMode", mode));
            }
        });
        headUnit.onRcaRequest(66, (exchange, params) -> {
            record(66, params);
            synchronized (this) {
                int colour = params.getInt("colorValue");
                if (colour < 0 || colour >= MOOD_COLOURS.length) {
                    return;
                }
                moodColour = MOOD_COLOURS[colour];
                exchange.notify(46, new JSONObject().put("ActiveColour", colour));
            }
        });
        headUnit.onRcaRequest(67, (exchange, params) -> {
            record(67, params);
            synchronized (this) {
                int area = params.getInt("areaType");
                boolean lit = params.getInt("value") == 1;
                boolean front = area == 2 ? !moodZone.equals("RearArea") : lit;
                boolean rear = area == 1 ? !moodZone.equals("FrontLH") : lit;
                if (front || rear) {
                    moodZone = front && rear ? "All" : front ? "FrontLH" : "RearArea";
                }
                exchange.notify(48, moodAreas());
            }
        });
        headUnit.onRcaRequest(68, (exchange, params) -> {
            record(68, params);
            synchronized (this) {
                moodIntensity = Math.max(1, Math.min(5, params.getInt("intensityValue")));
                exchange.notify(50, new JSONObject().put("ActiveLevel", moodIntensity));
            }
        });
    }

    private JSONObject moodAreas() throws JSONException {
        return new JSONObject().put("AllAreaActive", moodZone.equals("All") ? 1 : 0)
                .put("FrontRHAreaActive", moodZone.equals("RearArea") ? 0 : 1).put("RearAreaActive", moodZone.equals("FrontLH") ? 0 : 1);
    }

    /** The car's side switches its park lamps on or off; a linked Harman app is told at once (callback 51). */
    public void setParkLamp(boolean on) {
        SmartLinkHeadUnit unit;
        synchronized (this) {
            parkLamp = on;
            unit = harmanUnit;
        }
        if (unit != null) {
            try {
                unit.pushRcaNotification(51, new JSONObject().put("ParkLampState", on ? 1 : 0));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Harman media: properties (15), recently played (83), a recently played song by its fid (95), the
     * next and previous song (9, 10), and the browse of the USB library: root (89), audio categories
     * (90), a page of the list shown now (86, 1-based start), into a category, album or song (84).
     */
    private void plugMediaInto(SmartLinkHeadUnit headUnit) {
        headUnit.onRcaRequest(15, (exchange, params) -> {
            record(15, params);
            synchronized (this) {
                exchange.respond(new JSONObject()
                        .put("playState", new JSONObject().put("state", headUnit.rcaState().getString("playState")))
                        .put("nowPlaying", harmanNowPlaying())
                        .put("playTime", new JSONObject().put("duration", "200").put("time", "0").put("msid", USB_MSID))
                        .put("trackState", new JSONObject().put("totalTracks", songs.length).put("fid", track))
                        .put("random", new JSONObject().put("mode", shuffleState == 0 ? "all" : "off"))
                        .put("repeat", new JSONObject().put("mode", REPEAT_MODES[repeatState])));
            }
        });
        headUnit.onRcaRequest(83, (exchange, params) -> {
            record(83, params);
            synchronized (this) {
                exchange.respond(new JSONObject().put("items", recentItems()));
            }
        });
        headUnit.onRcaRequest(95, (exchange, params) -> {
            record(95, params);
            playHarman(exchange, headUnit, params.getInt("fid"));
        });
        // next (9) and previous (10) song of the stick
        for (int request : new int[]{9, 10}) {
            headUnit.onRcaRequest(request, (exchange, params) -> {
                record(request, params);
                int fid;
                synchronized (this) {
                    fid = neighbour(request == 9);
                }
                playHarman(exchange, headUnit, fid);
            });
        }
        headUnit.onRcaRequest(89, (exchange, params) -> {
            record(89, params);
            synchronized (this) {
                browseFromRoot();
            }
            exchange.respond(new JSONObject().put("count", 1).put("type", "root"));
        });
        headUnit.onRcaRequest(90, (exchange, params) -> {
            record(90, params);
            synchronized (this) {
                browseFromRoot();
            }
            exchange.respond(new JSONObject().put("count", BROWSE_TABS.length).put("type", "audios"));
        });
        headUnit.onRcaRequest(86, (exchange, params) -> {
            record(86, params);
            JSONArray items = new JSONArray();
            synchronized (this) {
                String list = browsePath.getLast();
                int[] entries = browseEntries(list);
                String level = list.equals("root") ? "1" : list.startsWith("album:") ? "3" : "2";
                for (int index = Math.max(1, params.optInt("start", 1));
                        index <= entries.length && items.length() < params.optInt("count", 10); index++) {
                    int entry = entries[index - 1];
                    JSONObject item = new JSONObject().put("id", entry + 1).put("browselevel", level);
                    if (list.equals("root")) {
                        item.put("name", BROWSE_TABS[entry]).put("type", entry == 0 ? "songs" : "albums").put("browsable", "true");
                    } else if (list.equals("albums")) {
                        item.put("name", albums[entry]).put("type", "album").put("browsable", "true").put("artist", "Stand-in Band");
                    } else {
                        item.put("name", songs[entry]).put("type", "song").put("browsable", "false")
                                .put("artist", "Stand-in Band").put("album", albums[songAlbums[entry]]);
                    }
                    items.put(item);
                }
            }
            exchange.respond(new JSONObject().put("items", items));
        });
        headUnit.onRcaRequest(84, (exchange, params) -> {
            record(84, params);
            String type = params.getString("type");
            int id = params.getInt("id");
            if (type.equals("song")) {
                playHarman(exchange, headUnit, id);
                return;
            }
            int count;
            synchronized (this) {
                if ((type.equals("songs") || type.equals("albums")) && browsePath.getLast().equals("root")) {
                    browsePath.add(type);
                } else if (type.equals("album") && id >= 1 && id <= albums.length) {
                    browsePath.add("album:" + (id - 1));
                } else {
                    return;
                }
                count = browseEntries(browsePath.getLast()).length;
            }
            exchange.respond(new JSONObject().put("count", count).put("type", type));
        });
    }

    /** Plays a song of the USB library (fid 1-based) and tells the app what plays now. */
    private void playHarman(SmartLinkHeadUnit.RcaExchange exchange, SmartLinkHeadUnit headUnit, int fid) throws JSONException {
        JSONObject nowPlaying;
        JSONObject recent;
        synchronized (this) {
            if (fid < 1 || fid > songs.length) {
                return;
            }
            track = fid;
            playState = "playing";
            headUnit.rcaState().put("playState", "playing");
            recentlyPlayed.remove(fid);
            recentlyPlayed.addFirst(fid);
            nowPlaying = harmanNowPlaying();
            recent = new JSONObject().put("items", recentItems());
        }
        exchange.notify(12, new JSONObject().put("state", "playing"));
        exchange.notify(11, nowPlaying);
        exchange.notify(63, recent);
    }

    /** The song after (or before) the one playing, round the stick; 0 on an empty stick. */
    private int neighbour(boolean next) {
        return songs.length == 0 ? 0 : next ? track % songs.length + 1 : track == 1 ? songs.length : track - 1;
    }

    private JSONObject harmanNowPlaying() throws JSONException {
        if (track == 0) {
            return new JSONObject().put("title", "").put("type", "song").put("fid", 0);
        }
        return new JSONObject().put("title", songs[track - 1]).put("artist", "Stand-in Band")
                .put("album", albums[songAlbums[track - 1]]).put("type", "song").put("fid", track);
    }

    private JSONArray recentItems() throws JSONException {
        JSONArray items = new JSONArray();
        for (int fid : recentlyPlayed) {
            items.put(new JSONObject().put("id", fid).put("name", songs[fid - 1]).put("artist", "Stand-in Band")
                    .put("album", albums[songAlbums[fid - 1]]).put("duration", "200").put("type", "song"));
        }
        return items;
    }

    /** The state key each feature apiID reports (200-206). */
    private static String featureKey(int apiId) {
        switch (apiId) {
            case 200:
                return "MaxDefrostState";
            case 201:
                return "ExpressCoolAvl";
            case 202:
                return "ExpressCoolState";
            case 203:
                return "FatcVariant";
            case 204:
                return "DriverTemp";
            case 205:
                return "PassengerTemp";
            case 206:
                return "FatcSyncState";
            default:
                return null;
        }
    }

    /** The apiID that reports what a set apiID (208-212) changes. */
    private static int reportIdOfSet(int apiId) {
        switch (apiId) {
            case 208:
                return 200;
            case 209:
                return 202;
            case 210:
                return 204;
            case 211:
                return 205;
            case 212:
                return 206;
            default:
                return -1;
        }
    }

    private void record(int requestId, JSONObject params) {
        commands.add("rca:" + requestId + ":" + params);
    }

    /** Answers the TPA data of "com.misavex.rca" on the CN3.0 stand-in, pushing each notification back. */
    public void plugIntoCn3() {
        HeadUnitStandIn.registerTpaHandler("com.misavex.rca", (appId, data, unit) -> {
            for (String notification : onVisteonCommand(data.toString())) {
                HeadUnitStandIn.sendTpaData(appId, new JSONObject(notification));
            }
            return null;
        });
    }

    /** Feeds each notification of one command to the app, in order. */
    public void answerVisteon(String command, Consumer<String> toApp) {
        for (String notification : onVisteonCommand(command)) {
            toApp.accept(notification);
        }
    }
}
