/*
 * Holds shared constants for the rest of the program and has no logic of its own: text keys,
 * commands and payload values, integer codes for tabs, browse categories, source switching, power
 * and light modes, and a nested group of user-facing error texts. Nothing here ties one constant
 * to another, so callers must pair the right string with the right int themselves. Several groups
 * reuse the same text or number, as the comments below trace. Every field is public static, and
 * all but two are final.
 */
package com.misavex.connectnextappone.business.tsr_lib.common;

/**
 * Members are static, so code reads them as Constants.NAME without an instance. The final String
 * and primitive fields are compile-time constants, so they can serve as switch case labels.
 */
public class Constants {
    /**
     * Browse type names in lowercase singular form. String.equals is case-sensitive, so "Folder"
     * matches none of them. BROWSE_TYPE_FOLDER, VIST_PAYLOAD_FOLDER, MEDIA_REPEAT_FOLDER and
     * HARM_BROWSE_CATEGORY_TYPE_FOLDER_NAME all equal "folder", so an equals check alone cannot
     * tell which group a value came from.
     */
    public static final String BROWSE_TYPE_FOLDER = "folder";
    public static final String BROWSE_TYPE_VIDEOFILE = "videofile";
    public static final String BROWSE_TYPE_ARTIST = "artist";
    public static final String BROWSE_TYPE_ALBUM = "album";
    public static final String BROWSE_TYPE_PODCAST = "podcast";
    public static final String BROWSE_TYPE_GENRE = "genre";
    public static final String BROWSE_TYPE_SONG = "song";
    public static final String BROWSE_TYPE_AUDIOBOOK = "audiobook";
    public static final String BROWSE_TYPE_PLAYLIST = "playlist";
    public static final String BROWSE_TYPE_FILE = "file";

    /**
     * Tab positions counted from 0. The same ints recur in the second tab group near the end of
     * the class: TAB_ALBUMS is 1 like TAB_USB, and TAB_AUX is 3 like TAB_PLAYLIST. A bare int
     * therefore cannot say which group it belongs to.
     */
    public static final int TAB_BT_AUDIO = 0;
    public static final int TAB_USB = 1;
    public static final int TAB_TUNER = 2;
    public static final int TAB_PLAYLIST = 3;

    /**
     * Gain levels start at 1, not 0. The matching texts are VIST_AUX_GAIN_SETT_LOW, MID and HIGH
     * ("low", "mid", "high"). Converting between the two, for example AUXGAIN_MID (2) to "mid", is
     * left to callers.
     */
    public static final int AUXGAIN_LOW = 1;
    public static final int AUXGAIN_MID = 2;
    public static final int AUXGAIN_HIGH = 3;

    public static final int TSR_TYPE = 0;

    public static final String TAG = "TSR";

    /**
     * Separators for building display text; joining "a" and "b" with COMMA_WITH_WHITE_SPACE gives
     * "a, b".
     */
    public static final String SINGLE_WHITE_SPACE = " ";
    public static final String COMMA_WITH_WHITE_SPACE = ", ";
    /**
     * Band limits are held as Strings, so callers must parse them before doing arithmetic. For
     * this band, (1602 - 531) / 9 = 119 whole steps, which gives 120 tunable values counting both
     * ends.
     */
    public static final String DRMSTEPSIZE = "9";
    public static final String DRMTOTALPRESET = "20";
    public static final String DRMMINRANGE = "531";
    public static final String DRMMAXRANGE = "1602";

    /**
     * Differs from the DRM band only in its upper limit, which is one 9-step higher: (1611 - 531)
     * / 9 = 120 steps, or 121 values. All three bands keep the same preset total of "20".
     */
    public static final String AMSTEPSIZE = "9";
    public static final String AMTOTALPRESET = "20";
    public static final String AMMINRANGE = "531";
    public static final String AMMAXRANGE = "1611";

    /**
     * FMMINRANGE contains a decimal point, so Integer.parseInt("87.5") throws
     * NumberFormatException. The value needs Float.parseFloat or Double.parseDouble, while the
     * step "100" parses as a whole number either way.
     */
    public static final String FMSTEPSIZE = "100";
    public static final String FMTOTALPRESET = "20";
    public static final String FMMINRANGE = "87.5";
    public static final String FMMAXRANGE = "108";


    // Number of list items requested per page
    public static final int LIST_COUNT_PER_PAGE = 10;
    /**
     * Each page holds ten items. If pages are counted from LIST_START_INDEX, the third page spans
     * items 21 to 30.
     */
    public static final int Q5_LIST_COUNT_PER_PAGE = 10;
    /**
     * The first item is 1, not 0. Turning it into a zero-based Java list position needs a
     * subtraction, so item 1 is get(0).
     */
    public static final int LIST_START_INDEX = 1;

    /**
     * These states are camelCase ("fastForward"), while the VIST_CUR_STATE_ group uses snake case
     * ("fast_frwd_in_progress"). Only "playing", "paused" and "stopped" are identical in both
     * groups.
     */
    public static final String MEDIA_STATE_FAST_FORWARD = "fastForward";
    public static final String MEDIA_STATE_FAST_REVERSE = "fastReverse";
    public static final String MEDIA_STATE_PLAYING = "playing";
    public static final String MEDIA_STATE_PAUSED = "paused";
    public static final String MEDIA_STATE_STOPPED = "stopped";

    public static final String API_TAG = "Get2ParkApp API";
    public static final String LOG_TAG = "Get2ParkApp";
    /**
     * A camelCase key name, written in the same style as CALL_ACTIVE_KEY and POWER_MODE_KEY
     * further down.
     */
    public static final String KEY_IS_IPOD_CONNECTED = "isIpod";
    public static final String VISTEON_CMD_TOGGLE = "toggle";
    /**
     * Key whose values are the source names that follow. VIST_CUR_ACTV_SRC_BT_MEDIA is "btaudio"
     * and VIST_CUR_ACTV_SRC_BT_AUDIO is "bt_audio". The two never compare equal, so code matching
     * a Bluetooth source must test for the exact text it receives.
     */
    public static final String VISTEON_CUR_ACTV_SRC = "cur_actv_src";
    public static final String VIST_CUR_ACTV_SRC_CARPLAY = "carplay";
    public static final String VIST_CUR_ACTV_SRC_AND_AUTO = "android_auto";
    public static final String VISTEON_TSR_CATEGORY_CHG_AUD_SRC_REQ = "tsr_chg_aud_src_req";
    public static final String VIST_CUR_ACTV_SRC_BT_MEDIA = "btaudio";
    public static final String VIST_CUR_ACTV_SRC_AUX = "aux";
    public static final String VIST_CUR_ACTV_SRC_BT_AUDIO = "bt_audio";
    public static final String VIST_CUR_ACTV_SRC_USB_AUDIO = "usbaudio";
    public static final String VIST_CUR_ACTV_SRC_IPOD = "ipod";
    public static final String VIST_CUR_ACTV_SRC_USB_VIDEO = "usbvideo";
    public static final String VIST_CUR_ACTV_SRC_PIC_VIEW = "pictureviwer";
    public static final String VIST_CUR_ACTV_SRC_DRM = "drmradio";
    public static final String VIST_CUR_ACTV_SRC_TUNER = "tuner";
    public static final String VIST_CUR_ACTV_SRC_AM = "amradio";
    public static final String VIST_CUR_ACTV_SRC_UMASS = "umass";
    public static final String VIST_CUR_ACTV_SRC_FM = "fmradio";
    /**
     * Tag names for the current source's feature availability and HMI state. The lighting, audio
     * and climate variants of these tags come later in the class.
     */
    public static final String VIST_TAG_CUR_ACTV_SRC_FEATURE_AVAILABILITY = "cur_actv_src_feature_availability";
    public static final String VIST_TAG_CUR_ACTV_SRC_HMI_STATE = "cur_actv_src_hmi_state";
    public static final String VIST_TAG_CUR_SRC_HMI_STATE = "cur_src_hmi_state";
    public static final String VIST_SUPPORT_SETT_VOLUME = "volume";
    public static final String VIST_SUPPORT_SETT_AUDIOSETTING = "audiosetting";
    public static final String VIST_SUPPORT_SETT_AMBIENTLIGHTING = "ambientlighting";
    public static final String VIST_SUPPORT_SETT_MOODLIGHTING = "moodlighting";
    public static final String VIST_SUPPORT_SETT_CCM = "ccm";
    public static final String VIST_AVAILABLE_MEDIA = "available_media";
    public static final String VIST_AVAILABLE_SETTING = "available_setting";
    public static final String VIST_TSR_STATE = "tsr_state";
    /**
     * VIST_TAG_CUR_STATE and VIST_CUR_STATE both hold "cur_state", so they are interchangeable in
     * equals. Changing only one of them would split code that compares against the other.
     */
    public static final String VIST_TAG_CUR_STATE = "cur_state";
    public static final String VIST_CUR_STATE = "cur_state";
    /**
     * VIST_CUR_STATE_ALL equals VIST_PAYLOAD_ALL and MEDIA_REPEAT_ALL ("all"), but it does not
     * equal VIST_PAYLOAD_All ("All").
     */
    public static final String VIST_CUR_STATE_ALL = "all";
    public static final String VIST_CUR_STATE_PLAYING = "playing";
    public static final String VIST_CUR_STATE_PAUSED = "paused";
    public static final String VIST_CUR_STATE_STOPPED = "stopped";
    public static final String VIST_CUR_STATE_UNAVAILABLE = "unavailable";
    /**
     * Unlike its lowercase neighbours, this value is capitalised.
     * "idle".equals(VIST_CUR_STATE_IDLE) is false, and only equalsIgnoreCase would match it.
     */
    public static final String VIST_CUR_STATE_IDLE = "Idle";
    public static final String VIST_CUR_STATE_FAST_FRWD_IN_PROGRESS = "fast_frwd_in_progress";
    public static final String VIST_CUR_STATE_FAST_REWIND_IN_PROGRESS = "fast_rewind_in_progress";
    /**
     * These states come as an in-progress value and an end value: autostore, scanning (with
     * separate tuning and play values) and autoseek. Nothing here links a start to its end, so
     * tracking which operation is running is up to callers.
     */
    public static final String VIST_CUR_STATE_AUTO_STORE_PROGRESS = "autostore_in_progress";
    public static final String VIST_CUR_STATE_AUTO_STORE_END = "autostore_end";
    public static final String VIST_CUR_STATE_SCANNING_TUNING = "scanning_tuning";
    public static final String VIST_CUR_STATE_SCANNING_PLAY = "scanning_play";
    public static final String VIST_CUR_STATE_SCANNING_END = "scanning_end";
    public static final String VIST_CUR_STATE_AUTO_SEEK_PROGRESS = "autoseek_in_progress";
    public static final String VIST_CUR_STATE_AUTO_SEEK_END = "autoseek_end";
    public static final String VIST_CUR_STATE_PRESET_UPDATE = "preset_update";
    public static final String VIST_CUR_STATE_TUNER_UPDATE = "tuner_update";
    public static final String VIST_CUR_STATE_NOW_PLAYING_CHANGED = "now_playing_changed";
    public static final String VIST_CUR_STATE_TEMP = "temp";
    /**
     * Climate state names. Commands that change the same settings are named after them, such as
     * VISTEON_CMD_CHANGE_TEMP ("change_temp") for "temp".
     */
    public static final String VIST_CUR_STATE_BLOWER_SPEED = "blower_speed";
    public static final String VIST_CUR_STATE_AC_ON_OFF = "ac_on_off";
    public static final String VIST_CUR_STATE_AUTO_ON_OFF = "auto_on_off";
    public static final String VIST_CUR_STATE_ECON_ON_OFF = "econ_on_off";
    public static final String VIST_CUR_STATE_AIR_DISTRIBUTION_MODE = "air_distribution_mode";
    public static final String VIST_CUR_STATE_AIR_CIRCULATION_MODE = "air_circulation_mode";
    /**
     * Each level state's command is "set_" plus the state name, so "bass_level" pairs with
     * VISTEON_CMD_SET_BASS_LEVEL ("set_bass_level"). The audio preset breaks this pattern: its
     * state is "audio_preset" but its command is "select_audio_preset".
     */
    public static final String VIST_CUR_STATE_BASS_LEVEL = "bass_level";
    public static final String VIST_CUR_STATE_FADER_LEVEL = "fader_level";
    public static final String VIST_CUR_STATE_MID_LEVEL = "mid_level";
    public static final String VIST_CUR_STATE_TREBLE_LEVEL = "treble_level";
    public static final String VIST_CUR_STATE_BALANCE_LEVEL = "balance_level";
    public static final String VIST_CUR_STATE_MEDIA_LEVEL = "media_level";
    public static final String VIST_CUR_STATE_AUDIO_PRESET = "audio_preset";
    public static final String VIST_CUR_STATE_SHUFFLE_SETTING_CHANGED = "shuffle_setting_changed";
    public static final String VIST_CUR_STATE_REPEAT_SETTING_CHANGED = "repeat_setting_changed";
    public static final String VIST_CUR_STATE_ELAPSED_TIME = "elapsed_time";
    public static final String VIST_CUR_STATE_NOWPLAYING_LIST_UPDATE = "nowplaying_list_update";
    public static final String VIST_CUR_STATE_SONG_CHANGED = "song_changed";
    public static final String VIST_CUR_STATE_VIDEO_CHANGED = "video_changed";
    public static final String VIST_CUR_STATE_PICTURE_CHANGED = "picture_changed";
    public static final String VIST_CUR_STATE_PICTURE_STARTED = "picture_started";
    public static final String VIST_CUR_STATE_PICTURE_STOPPED = "picture_stopped";
    public static final String VIST_CUR_STATE_MUTE_UNMUTE = "mute_unmute";
    public static final String VIST_PAYLOAD_NONE = "none";
    public static final String VIST_TAG_BROWSE_RES = "browse_res";
    /**
     * VIST_PAYLOAD_All ("All") and VIST_PAYLOAD_ALL ("all") differ only in case, so equals treats
     * them as distinct. VIST_MOODLIGHT_ZONE_ALL has the same text as the capitalised one.
     */
    public static final String VIST_PAYLOAD_All = "All";
    public static final String VIST_PAYLOAD_ALL = "all";
    public static final String VIST_TAG_CUR_LIST_INFO = "cur_list_info";
    public static final String VIST_PAYLOAD_FOLDER = "folder";
    /**
     * The browse commands end in "started", "back" and "end". The matching head-unit states are
     * "hu_browse_started" and "hu_browse_ended", so the closing words differ ("end" versus
     * "ended").
     */
    public static final String VISTEON_CMD_TSR_BROWSE_STARTED = "tsr_browse_started";
    public static final String VIST_CUR_STATE_HU_BROWSING_STARTED = "hu_browse_started";
    public static final String VISTEON_CMD_TSR_BROWSE_BACK = "tsr_browse_back";
    public static final String VISTEON_TSR_CATEGORY_TSR_NOWPLAYING_REQ = "tsr_nowplaying_req";
    public static final String VISTEON_TSR_CATEGORY_TSR_MEDIABROWSE_REQ = "tsr_mediabrowse_req";
    public static final String VISTEON_CMD_NOWPLAYING_LIST_GET = "nowplaying_list_get";
    public static final String VISTEON_CMD_TSR_BROWSE_END = "tsr_browse_end";
    public static final String VIST_CUR_STATE_HU_BROWSING_STOPPED = "hu_browse_ended";
    public static final String VISTEON_CMD_NOW_PLAYING_SELECT = "nowplaying_select";
    public static final String VIST_CUR_STATE_HU_NOWPLAYING_INDEX_UPDATED = "hu_nowplaying_current_index_updated";

    /**
     * Tuner commands. Their direction and band payloads are the lowercase strings "am", "fm",
     * "up", "down", "start" and "cancel" below.
     */
    public static final String VISTEON_CMD_SET_MUTE = "set_mute";
    public static final String VISTEON_CMD_SCAN = "scan";
    public static final String VISTEON_CMD_AUTOSTORE = "autostore";
    public static final String VISTEON_CMD_AUTOSEEK = "autoseek";
    public static final String VISTEON_CMD_STORE_PRESET = "store_preset";
    public static final String VISTEON_CMD_SELECT_PRESET = "select_preset";
    public static final String VISTEON_CMD_SELECT_BAND = "select_band";
    public static final String VISTEON_CMD_PLAY_FREQ = "play_freq";
    public static final String VISTEON_CMD_CHANGE_TEMP = "change_temp";
    public static final String VISTEON_CMD_CHANGE_BLOWER_SPEED = "change_blower_speed";
    public static final String VISTEON_CMD_CHANGE_AIR_DISTRIBUTION = "change_air_distribution";
    public static final String VISTEON_CMD_CHANGE_CIRCULATION_AIR = "change_circulation_air";

    /**
     * These lowercase band payloads do not equal TSR_AM_TAG ("AM") or TSR_FM_TAG ("FM"), because
     * equals compares case.
     */
    public static final String VIST_PAYLOAD_AM = "am";
    public static final String VIST_PAYLOAD_FM = "fm";
    public static final String VIST_PAYLOAD_UP = "up";
    public static final String VIST_PAYLOAD_DOWN = "down";
    public static final String VIST_PAYLOAD_START = "start";
    public static final String VIST_PAYLOAD_CANCEL = "cancel";
    public static final String VIST_PAYLOAD_AC_ON = "ac_on";
    public static final String VIST_PAYLOAD_AC_OFF = "ac_off";
    public static final String VIST_PAYLOAD_AUTO_ON = "auto_on";
    public static final String VIST_PAYLOAD_AUTO_OFF = "auto_off";
    public static final String VIST_PAYLOAD_ECON_ON = "econ_on";
    public static final String VIST_PAYLOAD_ECON_OFF = "econ_off";
    public static final String VIST_PAYLOAD_MAXDEFROST_ON = "maxdefrost_on";
    public static final String VIST_PAYLOAD_MAXDEFROST_OFF = "maxdefrost_off";
    /**
     * These air distribution payloads have exactly the same text as the VIST_AIR_DIST_ constants
     * further down, so either set matches the same value.
     */
    public static final String VIST_PAYLOAD_CHESTMODE = "chestmode";
    public static final String VIST_PAYLOAD_LEGMODE = "legmode";
    public static final String VIST_PAYLOAD_CHEST_LEGMODE = "chest_legmode";
    public static final String VIST_PAYLOAD_LEGDEFROSTMODE = "legdefrostmode";
    public static final String VIST_PAYLOAD_DEFROSTMODE = "defrostmode";
    /**
     * "freshair_on" here differs from VIST_AIR_RECIR_FRESH_AIR_ON ("fresh_air_on"), so the two
     * fresh-air constants never compare equal. "recirculation_on", by contrast, is identical in
     * both groups.
     */
    public static final String VIST_PAYLOAD_FRESHAIR_ON = "freshair_on";
    public static final String VIST_PAYLOAD_RECIRCULATION_ON = "recirculation_on";

    public static final String VISTEON_CMD_SELECT_AUDIO_PRESET = "select_audio_preset";
    public static final String VISTEON_CMD_SET_BASS_LEVEL = "set_bass_level";
    public static final String VISTEON_CMD_SET_FADER_LEVEL = "set_fader_level";
    public static final String VISTEON_CMD_SET_MID_LEVEL = "set_mid_level";
    public static final String VISTEON_CMD_SET_TREBLE_LEVEL = "set_treble_level";
    public static final String VISTEON_CMD_SET_BALANCE_LEVEL = "set_balance_level";
    public static final String VISTEON_CMD_SET_MEDIA_LEVEL = "set_media_level";
    public static final String VIST_AIR_DIST_CHESTMODE = "chestmode";
    public static final String VIST_AIR_DIST_LEGMODE = "legmode";
    public static final String VIST_AIR_DIST_CHEST_LEGMODE = "chest_legmode";
    public static final String VIST_AIR_DIST_LEGDEFROSTMODE = "legdefrostmode";
    public static final String VIST_AIR_DIST_DEFROSTMODE = "defrostmode";
    public static final String VIST_AIR_RECIR_FRESH_AIR_ON = "fresh_air_on";
    public static final String VIST_AIR_RECIR_RECIRCULATION_ON = "recirculation_on";

    /**
     * TUNER and BT_MEDIA both hold 1. Java rejects duplicate case labels, so a switch over these
     * values can list only one of them, and a received 1 matches both in an equality test.
     */
    public static final int REQUEST_SWITCH_SOURCE_TO_USB = 0;
    public static final int REQUEST_SWITCH_SOURCE_TO_TUNER = 1;
    public static final int REQUEST_SWITCH_SOURCE_TO_BT_MEDIA = 1;
    public static final int REQUEST_SWITCH_SOURCE_TO_SD_CARD = 2;
    public static final int REQUEST_SWITCH_SOURCE_TO_IPOD = 3;
    public static final int REQUEST_SWITCH_SOURCE_TO_AUX = 4;
    public static final int REQUEST_SWITCH_SOURCE_TO_FM = 5;
    public static final int REQUEST_SWITCH_SOURCE_TO_AM = 6;

    /**
     * Every category value begins with "tsr_". Some commands, such as "tsr_browse_started", share
     * that prefix, so the prefix alone does not mark a string as a category.
     */
    public static final String VISTEON_TSR_CATEGORY_INIT = "tsr_init";
    public static final String VISTEON_TSR_CATEGORY_MED_OP_REQ = "tsr_media_operation_req";


    public static final String VISTEON_CMD_PLAY_SONG = "play_song";
    public static final String VISTEON_CMD_PLAY_VIDEO = "play_video";
    public static final String VISTEON_CMD_BROWSE_SELECT = "browse_select";

    /**
     * Next payloads are split by media kind. The previous payloads below mirror them with a
     * "prev_" prefix, so "next_song" pairs with "prev_song".
     */
    public static final String VIST_PAYLOAD_PLAY = "play";
    public static final String VIST_PAYLOAD_NEXT_FOLDER = "next_folder";
    public static final String VIST_PAYLOAD_NEXT_SONG = "next_song";
    public static final String VIST_PAYLOAD_NEXT_VIDEO = "next_video";
    public static final String VIST_PAYLOAD_NEXT_PICTURE = "next_picture";
    public static final String VIST_TAG_TRACK_LIST = "track_list";

    public static final String VIST_PAYLOAD_PREV_FOLDER = "prev_folder";
    public static final String VIST_PAYLOAD_PREV_SONG = "prev_song";
    public static final String VIST_PAYLOAD_PREV_VIDEO = "prev_video";
    public static final String VIST_PAYLOAD_PREV_PICTURE = "prev_picture";
    /**
     * Seek payloads come as a start value and a released value. This gives four strings, one start
     * and one release each for forward and rewind.
     */
    public static final String VIST_PAYLOAD_FAST_FORWARD_START = "fast_forward_start";
    public static final String VIST_PAYLOAD_FAST_FORWARD_RELEASED = "fast_forward_released";
    public static final String VIST_PAYLOAD_PAUSE = "pause";
    public static final String VIST_PAYLOAD_FAST_REWIND_START = "fast_rewind_start";
    public static final String VIST_PAYLOAD_FAST_REWIND_RELEASED = "fast_rewind_released";
    public static final String VIST_PAYLOAD_STOP = "stop";
    /**
     * VIST_PAYLOAD_TRACK has the same text as MEDIA_REPEAT_TRACK ("track").
     */
    public static final String VIST_PAYLOAD_TRACK = "track";
    public static final String VISTEON_CMD_REPEAT = "repeat";
    public static final String VISTEON_CMD_SHUFFLE = "shuffle";


    public static final String VISTEON_CMD_BROWSE_LIST_UPDATE = "browse_list_update";
    public static final String VISTEON_TSR_CATEGORY_CONT_CCM = "tsr_control_ccm";
    public static final String VIST_CUR_STATE_CLIMATE_MODE = "climate_mode";
    public static final String VIST_CUR_STATE_HU_NOWPLAYING_UPDATED = "hu_nowplaying_updated";

    public static final String VISTEON_CMD_AUX_GAIN_SETTING = "aux_gain_setting";
    public static final String VIST_AUX_GAIN_SETT_LOW = "low";
    public static final String VIST_AUX_GAIN_SETT_MID = "mid";
    public static final String VIST_AUX_GAIN_SETT_HIGH = "high";

    public static final String VISTEON_TSR_CATEGORY_SET_AUDIO = "tsr_setting_audio";
    public static final String VISTEON_TSR_CATEGORY_TSR_AMBIENTLIGHT_SETTING = "tsr_ambientlight_setting";
    public static final String VISTEON_CMD_SET_AMBIENTLIGHT_MODE = "set_ambientlight_mode";
    public static final String VISTEON_CMD_SET_AMBIENTLIGHT_ILLUMINATION_LEVEL = "set_ambientlight_illumination_level";
    /**
     * The ambient light mode appears under two different state names, "ambientlight_mode" and
     * "cur_ambientlight_mode". A check against one will not match the other.
     */
    public static final String VIST_CUR_STATE_AMBIENTLIGHT_ILLUMINATION_LEVEL = "ambientlight_illumination_level";
    public static final String VIST_CUR_STATE_AMBIENTLIGHT_MODE = "ambientlight_mode";
    public static final String VIST_CUR_STATE_AMBIENTLIGHT_MODE2 = "cur_ambientlight_mode";

    /**
     * Event texts for voice, call and session changes. VOICE_RECOGNITION_ACTIVE_KEY and
     * CALL_ACTIVE_KEY are separate camelCase key names.
     */
    public static final String VISTEON_NATIVE_VOICE_RECOG_INACTIVE = "native_voice_recog_inactive";
    public static final String VISTEON_NATIVE_VOICE_RECOG_ACTIVE = "native_voice_recog_active";
    public static final String VISTEON_INCOMING_CALL_MODE = "incoming_call";
    public static final String VISTEON_ACTIVE_CALL_MODE = "active_call";
    public static final String VISTEON_ANDROIDAUTO_SESSION_ACTIVE = "androidauto_session_active";
    public static final String VISTEON_ANDROIDAUTO_SESSION_INACTIVE = "androidauto_session_inactive";
    public static final String VOICE_RECOGNITION_ACTIVE_KEY = "voiceRecognitionState";
    public static final String CALL_ACTIVE_KEY = "isCallActive";


    /**
     * Active is 1 and inactive is 0 here. This is the reverse of DUAL_FATC_STATE_ACTIVE (0) and
     * DUAL_FATC_STATE_INACTIVE (1), so values from the two pairs must not be mixed.
     */
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_INACTIVE = 0;

    public static final String VISTEON_PARKASSIST_ON = "parkassist_on";
    public static final String VISTEON_PARKASSIST_OFF = "parkassist_off";

    public static final String ANDROID_AUTO_STATE_KEY = "androidAutoState";
    public static final String POWER_MODE_KEY = "powerMode";
    public static final String GET_INTERRUPT_SOURCES_KEY = "sources";


    public static final String VISTEON_TSR_CATEGORY_TSR_ALBUMART_REQ = "tsr_albumart_req";
    public static final String VISTEON_TSR_CATEGORY_TSR_PICTUREVIEWER_REQ = "tsr_pictureviewer_req";

    /**
     * By name, these correspond to POWER_MODE_INFO_ONE_HOUR_MODE (5), MEDIA_OFF_MODE (1) and
     * ACTIVE_MODE (3). The reduced CAN and crank modes have no string counterpart here.
     */
    public static final String VISTEON_MEDIA_ONEHOUR_MODE = "onehour_mode";
    public static final String VISTEON_MEDIA_OFF_MODE = "mediaoff_mode";
    public static final String VISTEON_POWER_MODE_ACTIVE = "active_mode";

    // Moodlight
    public static final String VISTEON_TSR_CATEGORY_TSR_MOODLIGHT_SETTING = "tsr_moodlight_setting";
    /**
     * Moodlight commands mostly prefix "set_" to the state name, as with "set_moodlight_zone" and
     * "moodlight_zone". The mode command, however, reports through "moodlight_state".
     */
    public static final String VISTEON_CMD_SET_MOODLIGHT_MODE = "set_moodlight_mode";
    public static final String VIST_CUR_STATE_MOODLIGHT_STATE = "moodlight_state";

    public static final String VISTEON_CMD_SET_MOODLIGHT_ZONE = "set_moodlight_zone";
    public static final String VIST_CUR_STATE_MOODLIGHT_ZONE = "moodlight_zone";
    public static final String VISTEON_CMD_SET_MOODLIGHT_COLOR = "set_moodlight_color";
    public static final String VIST_CUR_STATE_MOODLIGHT_COLOR = "moodlight_color";
    /**
     * This command ends in "intensitys", while the state is "moodlight_intensity", so adding
     * "set_" to the state name does not produce this command.
     */
    public static final String VISTEON_CMD_SET_MOODLIGHT_INTENSITYS = "set_moodlight_intensitys";
    public static final String VIST_CUR_STATE_MOODLIGHT_INTENSITY = "moodlight_intensity";

    public static final String VIST_TAG_CUR_MOODLIGHT_FEATURE_AVAILABILITY = "cur_moodlight_feature_availability";
    public static final String VIST_TAG_CUR_AMBIENTLIGHT_SETTING_FEATURE_AVAILABILITY = "cur_ambientlight_feature_availability";
    public static final String VIST_TAG_CUR_AMBIENTLIGHT_HMI_STATE = "cur_ambientlight_hmi_state";
    public static final String VIST_TAG_CUR_AUDIO_HMI_STATE = "cur_audiosetting_hmi_state";
    public static final String VIST_TAG_CUR_CCM_HMI_STATE = "cur_ccm_hmi_state";
    public static final String VIST_TAG_CUR_AMBIENTLIGHT_SETTING_HMI_STATE = "cur_ambientlight_setting_hmi_state";
    public static final String VIST_TAG_CUR_MOODLIGHT_SETTING_HMI_STATE = "cur_moodlight_setting_hmi_state";

    /**
     * Zone names use mixed case, so they must be compared exactly as written. The "All" zone
     * equals VIST_PAYLOAD_All but not VIST_PAYLOAD_ALL.
     */
    public static final String VIST_MOODLIGHT_ZONE_FRONTLH = "FrontLH";
    public static final String VIST_MOODLIGHT_ZONE_FRONTRH = "FrontRH";
    public static final String VIST_MOODLIGHT_ZONE_REARAREA = "RearArea";
    public static final String VIST_MOODLIGHT_ZONE_FLOORCONSOLE = "FloorConsole";
    public static final String VIST_MOODLIGHT_ZONE_ALL = "All";

    /**
     * There are sixteen colour names here, but only eight integer colour codes further down.
     * Colours such as hot_magenta or gold_yellow have no int code.
     */
    public static final String VIST_PAYLOAD_ICE_BLUE = "ice_blue";
    public static final String VIST_PAYLOAD_HOT_MAGENTA = "hot_magenta";
    public static final String VIST_PAYLOAD_RUBY_RED = "ruby_red";
    public static final String VIST_PAYLOAD_TUSCAN_RED = "tuscan_red";
    public static final String VIST_PAYLOAD_ORANGE = "orange";
    public static final String VIST_PAYLOAD_GOLD_YELLOW = "gold_yellow";
    public static final String VIST_PAYLOAD_IVORY_OFF_WHITE = "ivory_off_white";
    public static final String VIST_PAYLOAD_FRENCH_LIME = "french_lime";
    public static final String VIST_PAYLOAD_FLUROSCENT_GREEN = "fluroscent_green";
    public static final String VIST_PAYLOAD_TEAL_GREEN = "teal_green";
    public static final String VIST_PAYLOAD_CYAN_BLUE = "cyan_blue";
    public static final String VIST_PAYLOAD_COOL_BLUE = "cool_blue";
    public static final String VIST_PAYLOAD_AERO_BLUE = "aero_blue";
    public static final String VIST_PAYLOAD_POLAR_BRIGHT_WHITE = "polar_bright_white";
    public static final String VIST_PAYLOAD_PURPLE = "purple";
    public static final String VIST_PAYLOAD_PURPLE_TAUPE = "purple_taupe";

    /**
     * Mode texts for off, on and auto. The int modes number them differently: ML_AUTO_MODE is 0,
     * ML_ON_MODE is 1 and ML_OFF_MODE is 2.
     */
    public static final String VIST_PAYLOAD_OFF = "off";
    public static final String VIST_PAYLOAD_ON = "on";
    public static final String VIST_PAYLOAD_AUTO = "auto";

    public static final String TSR_AM_TAG = "AM";
    public static final String TSR_FM_TAG = "FM";
    public static final String HAS_BAND_CHANGED_TAG = "HAS_BAND_CHANGED_TAG";
    public static final String EVENT_LOG_TAG = "EventBus";

    public static final String VISTEON_CMD_PICTURE_CLOSED = "picture_closed";
    public static final String VISTEON_CMD_PICTURE_OPEN = "picture_open";
    public static final String VISTEON_CMD_PLAYBACK_CONTROL = "playback_control";

    // ColorSheet Moodlight Constants
    public static final int COLOR_COOL_BLUE_COLOR = 1;
    /**
     * The colour codes run from 1 to 8, each used once. An int field left at its default of 0
     * therefore matches no colour.
     */
    public static final int COLOR_POLAR_WHITE_COLOR = 2;
    public static final int COLOR_PURPLE_COLOR = 3;
    public static final int ORANGE_COLOR = 4;
    public static final int TEAL_GREEN_COLOR = 5;
    public static final int RUBY_RED_COLOR = 6;
    public static final int FLOUR_OSCENT_GREEN_COLOR = 7;
    public static final int CYAN_BLUE_COLOR = 8;

    // Moodlight mode Constants
    public static final int ML_AUTO_MODE = 0;
    public static final int ML_ON_MODE = 1;
    public static final int ML_OFF_MODE = 2;
    /**
     * The illumination level starts at 1 and so shares its value with ML_ON_MODE, while the modes
     * themselves start at 0.
     */
    public static final int ML_ILLUM_LEVEL_1 = 1;

    // Power Mode constants
    public static final int POWER_MODE_INFO_MEDIA_OFF_MODE = 1;
    /**
     * Power modes run from 1 to 5. Zero, the default for an unset int, matches none of them.
     */
    public static final int POWER_MODE_INFO_REDUCED_CAN_MODE = 2;
    public static final int POWER_MODE_INFO_ACTIVE_MODE = 3;
    public static final int POWER_MODE_INFO_CRANK_MODE = 4;
    public static final int POWER_MODE_INFO_ONE_HOUR_MODE = 5;

    public static final String PANEL_EXPANDED = "EXPANDED";
    public static final String PANEL_COLLAPSED = "COLLAPSED";

    // Moodlight for Climate Panel constants
    public static final int BUTTON_CLIMATE_POSITION = 0;
    public static final int BUTTON_MOODLIGHT_POSITION = 1;


    // Harman values
    public static final String HARMAN_SEEK_TYPE_STOP = "SEEK_STOP"; // stop the tuning process
    /**
     * Source-type texts mix cases ("usb", "vr" but "AUX", "RVC", "PDC"). "AUX" does not equal
     * VIST_CUR_ACTV_SRC_AUX ("aux"), so a source name from one group cannot be tested against the
     * other with equals.
     */
    public static final String HARMAN_SRC_TYPE_USB = "usb";
    public static final String HARMAN_SRC_TYPE_RVC = "RVC";
    public static final String HARMAN_SRC_TYPE_VR = "vr";
    public static final String HARMAN_MEDIA_START = "start";
    public static final String HARMAN_SRC_TYPE_IPOD = "ipod";
    public static final String HARMAN_SRC_TYPE_VIDEO = "usbvideo";
    public static final String HARMAN_SRC_TYPE_SDCARD = "sdcard";
    public static final String HARMAN_MEDIA_END = "end";
    public static final String HARMAN_SRC_TYPE_AUX = "AUX";
    public static final String HARMAN_SRC_TYPE_PDC = "PDC";
    public static final String HARMAN_SRC_TYPE_PDC_WAVE = "PDC_wave";
    public static final String HARMAN_SRC_TYPE_BTSA = "btsa";
    public static final String HARMAN_SRC_TYPE_TUNER_FM = "tuner_FM";
    public static final String HARMAN_SRC_CATEGORY_M = "M";
    public static final String HARMAN_SRC_CATEGORY_T = "T";
    /**
     * Every seek type begins with "SEEK_", and the up and down variants end in "_AUTO".
     */
    public static final String HARMAN_SEEK_TYPE_AUTO_STORE = "SEEK_AUTOSTORE";
    public static final String HARMAN_SEEK_TYPE_UP = "SEEK_UP_AUTO";
    public static final String HARMAN_SRC_STATE_A = "A";
    public static final String HARMAN_SEEK_TYPE_DN = "SEEK_DN_AUTO";
    public static final String HARMAN_SRC_STATE_D = "D";
    public static final String HARMAN_SRC_TYPE_TUNER_AM = "tuner_AM";
    /**
     * Audio preset names are all uppercase.
     */
    public static final String HARMAN_AUDIO_PRESET_FLAT = "FLAT";
    public static final String HARMAN_AUDIO_PRESET_USER = "USER";
    public static final String HARMAN_AUDIO_PRESET_NORMAL = "NORMAL";
    /**
     * Repeat accepts five texts, including both "song" and "track", while shuffle has only "all"
     * and "off".
     */
    public static final String MEDIA_REPEAT_ALL = "all";
    public static final String MEDIA_REPEAT_OFF = "off";
    public static final String MEDIA_REPEAT_SONG = "song";
    public static final String MEDIA_REPEAT_TRACK = "track";
    public static final String MEDIA_REPEAT_FOLDER = "folder";
    public static final String HARMAN_MEDIA_SHUFFLE_ALL = "all";
    public static final String HARMAN_MEDIA_SHUFFLE_OFF = "off";


    /**
     * These ints share the BROWSE_TYPE_ prefix with the String constants at the top, but differ in
     * type. ITEM_TYPE_VIDEO is also 2, while image and audio are both 1 in their own groups.
     */
    public static final int BROWSE_TYPE_VIDEO = 2;
    public static final int BROWSE_TYPE_AUDIO = 1;
    public static final int BROWSE_TYPE_PICTURES = 3;

    /**
     * BROWSE_TYPE_PLAYALL equals PLAY_ALL ("Play All"). HARM_BROWSE_CATEGORY_TYPE_PLAY_ALL_NAME is
     * "play All", so equals between them is false and only equalsIgnoreCase matches.
     */
    public static final String BROWSE_TYPE_VIDEOS = "Videos";
    public static final String BROWSE_TYPE_PICTURESS = "Pictures";
    public static final String BROWSE_TYPE_PLAYALL = "Play All";


    /**
     * The "all zones" value is 0, while AREA_ZONE_FRONT and AREA_ZONE_REAR are 1 and 2, so these
     * three values are distinct.
     */
    public static final int HARM_AREA_ZONE_ALL = 0;
    public static final String SDK = "Harman";
    public static final String SDKHARMAN = "Harman";
    public static final String PLAY_ALL = "Play All";

    public static final int BROWSE_LEVEL_BROWSABLE = 3;

    /**
     * Category names come in plural and singular forms ("albums" versus "album").
     * HARM_BROWSE_CATEGORY_TYPE_VIDEOVIDEO_NAME is capitalised and equals BROWSE_TYPE_VIDEOS
     * ("Videos").
     */
    public static final String HARM_BROWSE_CATEGORY_TYPE_AUDIOBOOKS_NAME = "audiobooks";
    public static final String HARM_BROWSE_CATEGORY_TYPE_ARTISTS_NAME = "artists";
    public static final String HARM_BROWSE_CATEGORY_TYPE_SONGS_NAME = "songs";
    public static final String HARM_BROWSE_CATEGORY_TYPE_PODCASTS_NAME = "podcasts";
    public static final String HARM_BROWSE_CATEGORY_TYPE_ALBUMS_NAME = "albums";
    public static final String HARM_BROWSE_CATEGORY_TYPE_GENRES_NAME = "genres";
    public static final String HARM_BROWSE_CATEGORY_TYPE_FILE_NAME = "file";
    public static final String HARM_BROWSE_CATEGORY_TYPE_FOLDERS_NAME = "folders";
    public static final String HARM_BROWSE_CATEGORY_TYPE_VIDEOFILES_NAME = "videofiles";
    public static final String HARM_BROWSE_CATEGORY_TYPE_VIDEOFILE_NAME = "videofile";
    public static final String HARM_BROWSE_CATEGORY_TYPE_PLAYLISTS_NAME = "playlists";
    public static final String HARM_BROWSE_CATEGORY_TYPE_PLAYLIST_NAME = "playlist";
    public static final String HARM_BROWSE_CATEGORY_TYPE_AUDIOBOOK_NAME = "audiobook";
    public static final String HARM_BROWSE_CATEGORY_TYPE_VIDEOVIDEO_NAME = "Videos";
    public static final String HARM_BROWSE_CATEGORY_TYPE_ARTIST_NAME = "artist";
    public static final String HARM_BROWSE_CATEGORY_TYPE_PODCAST_NAME = "podcast";
    public static final String HARM_BROWSE_CATEGORY_TYPE_SONG_NAME = "song";
    public static final String HARM_BROWSE_CATEGORY_TYPE_GENRE_NAME = "genre";
    public static final String HARM_BROWSE_CATEGORY_TYPE_ALBUM_NAME = "album";
    public static final String HARM_BROWSE_CATEGORY_TYPE_FOLDER_NAME = "folder";
    public static final String HARM_BROWSE_CATEGORY_TYPE_PLAY_ALL_NAME = "play All";
    public static final String HARM_BROWSE_CATEGORY_TYPE_EPISODE_NAME = "episode";

    /**
     * These are the category ids for lists of collections. The same ids recur in no other group
     * here, but they are not the same as the _INDEX values below.
     */
    public static final int HARM_BROWSE_CATEGORY_TYPE_AUDIOBOOKS = 7; /// audio  books
    public static final int HARM_BROWSE_CATEGORY_TYPE_ALBUMS = 4;
    public static final int HARM_BROWSE_CATEGORY_TYPE_GENRES = 6;
    public static final int HARM_BROWSE_CATEGORY_TYPE_PODCASTS = 8;
    public static final int HARM_BROWSE_CATEGORY_TYPE_ARTISTS = 3;


    /**
     * Ids for single items or entries. Together with the collection ids they are all distinct,
     * including PLAY_ALL at 101.
     */
    public static final int HARM_BROWSE_CATEGORY_TYPE_SONG = 11; ///SongList
    public static final int HARM_BROWSE_CATEGORY_TYPE_ARTIST = 9;
    public static final int HARM_BROWSE_CATEGORY_TYPE_PLAYLISTS= 20; /// Play List

    public static final int HARM_BROWSE_CATEGORY_TYPE_FOLDERS = 19; /// Folder List
    public static final int HARM_BROWSE_CATEGORY_TYPE_AUDIOBOOK = 15;
    public static final int HARM_BROWSE_CATEGORY_TYPE_VIDEOFILE = 18; /// ViDeo List
    public static final int HARM_BROWSE_CATEGORY_TYPE_FOLDER = 14;
    public static final int HARM_BROWSE_CATEGORY_TYPE_FILE = 13; /// File List
    public static final int HARM_BROWSE_CATEGORY_TYPE_GENRE = 12;
    public static final int HARM_BROWSE_CATEGORY_TYPE_PODCAST = 17;
    public static final int HARM_BROWSE_CATEGORY_TYPE_EPISODE = 21;
    public static final int HARM_BROWSE_CATEGORY_TYPE_PLAYLIST = 16;
    public static final int HARM_BROWSE_CATEGORY_TYPE_PLAY_ALL = 101;
    public static final int HARM_BROWSE_CATEGORY_TYPE_ALBUM = 10;


    public static final int HARM_BROWSE_CATEGORY_TYPE_SONGS = 5;
    /**
     * The browse indexes use 1 to 8, each exactly once. They differ from the category ids: albums
     * have id 4 but index 2, while audiobooks happen to be 7 in both.
     */
    public static final int HARM_BROWSE_AUDIOBOOKS_INDEX = 7;
    public static final int HARM_BROWSE_ALBUMS_INDEX = 2;
    public static final int HARM_BROWSE_ARTIST_INDEX = 1;

    public static final int HARM_BROWSE_SONGS_INDEX = 3;
    public static final int HARM_BROWSE_PODCAST_INDEX = 8;
    public static final int HARM_BROWSE_GENRES_INDEX = 4;
    public static final int HARM_BROWSE_FOLDERS_INDEX = 5;
    public static final int HARM_BROWSE_PLAYLIST_INDEX = 6;

    /**
     * Zero marks success. Zero is also the default value of an unset int field, so a status that
     * was never assigned reads as success.
     */
    public static final int SDK_RESPONSE_SUCCESS_STATUS = 0;


    /**
     * This field is not final, so any code can reassign it, and every later reader sees the new
     * value. It also cannot be used as a switch case label.
     */
    public static int TIME_TO_DELAY = 1000;

    /**
     * Also mutable, and it starts at the same value as TIME_TO_DELAY, but the two fields change
     * independently.
     */
    public static int TIME_TO_DELAY_PREVIEW_LIST = 1000;


    public static final int AREA_ZONE_FRONT = 1;
    public static final int AREA_ZONE_REAR = 2;
    public static final String EMPTY = "";
    /**
     * Scales a whole-number frequency to MHz. For example, 10150 * 0.01f gives about 101.5, and
     * the float result may carry a tiny error, so round it when formatting.
     */
    public static final float HARMAN_MHz_FREQ_MULTIPLIER = 0.01f;
    /**
     * A second tab numbering scheme. TAB_GENRE and TAB_SDCARD both hold 4, so the same limit on
     * switch labels applies as for the source requests.
     */
    public static final int TAB_AUX = 3;
    public static final int TAB_FOLDERS = 5;
    public static final int TAB_VIDEOS = 6;
    public static final int TAB_PICTURES = 7;
    public static final int TAB_ALBUMS = 1;
    public static final int TAB_ARTIST = 2;
    public static final int TAB_GENRE = 4;
    public static final int TAB_SDCARD = 4;
    public static final int TAB_ALL_TRACKS = 0;
    /**
     * Here 0 means active, which is the opposite of STATE_ACTIVE.
     */
    public static final int DUAL_FATC_STATE_ACTIVE = 0;
    public static final int DUAL_FATC_STATE_INACTIVE = 1;
    public static final int ITEM_TYPE_IMAGE = 1;
    public static final int ITEM_TYPE_VIDEO = 2;
    public static final int ITEM_TYPE_SONG = 3;
    /**
     * A constant false. Any branch guarded only by it never runs, and changing it requires
     * recompiling the classes that read it.
     */
    public static final boolean IS_DEBUG = false;

    /**
     * This is an inner class, but its fields are compile-time constants, so they are read as
     * Constants.ErrorMessages.NAME without any instance.
     */
    public class ErrorMessages {

        public static final String NO_DATA_FOUND = "No data found.";
        public static final String SOMETHING_WENT_WRONG = "Something went wrong.";

        /**
         * The numeric codes appear only in the field names; mapping a received code to its text is
         * left to callers. Codes 9004 and 9005 share the same text, so a message cannot be traced
         * back to a single code.
         */
        public static final String ERROR_MSG_FOR_CODE_9001 = "HU not ready";
        public static final String ERROR_MSG_FOR_CODE_9002 = "Feature not supported";
        public static final String ERROR_MSG_FOR_CODE_9003 = "Operation not supported";
        public static final String ERROR_MSG_FOR_CODE_9004 = "Operation is invalid";
        public static final String ERROR_MSG_FOR_CODE_9005 = "Operation is invalid";
        public static final String ERROR_MSG_FOR_CODE_9006 = "HU is performing higher priority task";
        public static final String ERROR_MSG_FOR_CODE_9007 = "HU is busy";
        public static final String ERROR_MSG_FOR_CODE_9008 = "Same operation already in progress";
        public static final String ERROR_MSG_FOR_CODE_9009 = "Current Source and Requested Source mismatch";
        public static final String ERROR_MSG_FOR_CODE_9010 = "Parameter is invalid/not supported";
        public static final String ERROR_MSG_FOR_CODE_9011 = "Parameter out of range";
        public static final String ERROR_MSG_FOR_CODE_9012 = "PictureViewer/VideoPlayback could not be started due to speed restriction";


        /**
         * The preset error is numbered 9100, apart from the general 9001–9012 range.
         */
        public static final String ERROR_MSG_FOR_CODE_9100 = "Preset ID not valid";

        /**
         * Media and browse errors run from 9200 to 9204.
         */
        public static final String ERROR_MSG_FOR_CODE_9200 = "Elapsed time not in range";
        public static final String ERROR_MSG_FOR_CODE_9201 = "Browse path is invalid";
        public static final String ERROR_MSG_FOR_CODE_9202 = "File id is invalid";
        public static final String ERROR_MSG_FOR_CODE_9203 = "Metadata syncing is going on";
        public static final String ERROR_MSG_FOR_CODE_9204 = "File is invalid / Error opening file";


    }
}
