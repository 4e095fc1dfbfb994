/*
 * Collects string keys, string values and integer codes for service binding, audio sources, tuner
 * presets, media playback, key events, climate, mood lighting and platform variants. The class has
 * no methods and holds no state beyond its static finals. The String and int members are constant
 * variables, which Java copies into each class that reads them, so a changed value reaches other
 * classes only once they are rebuilt. The int arrays are the exception: they are shared objects
 * read at run time. Several keys share one string value, so they address the same entry wherever
 * either is used.
 */
package com.quavorio.tsr.utils;

public class RCASupportJarConstants {

	// bind status is RCA service
	public static final String SRVC_AVAILABLE = "com.quavorio.tsr.srvc_available";
	/**
	 * This pair differs only in its last dotted segment, so a receiver has to compare the whole
	 * string; a prefix test would match both.
	 */
	public static final String SRVC_UNAVAILABLE = "com.quavorio.tsr.srvc_unavailable";

	// message types
	public static final String HTS_CONN_ESTABLISHED = "com.quavorio.smartlink.connection_established";
	/**
	 * These two strings differ from CONNECTION_ESTABLISHED and CONNECTION_DESTROYED further down,
	 * which carry an extra ".BT" segment, so a check against one pair never matches the other.
	 */
	public static final String HTS_CONN_DESTROYED = "com.quavorio.smartlink.connection_destroyed";
	public static final String APP_SWIPEOUT = "com.quavorio.smartlink.app_taskremoved";
	/**
	 * The group names are short codes ("btsg", "esg", "isg", "other"), so comparisons must use
	 * these exact strings rather than the longer names of the constants.
	 */
	public static final String BT_SOURCE_GROUP = "btsg";
	public static final String ENTERTAINMENT_SOURCE_GROUP = "esg";
	public static final String INTERRUPT_SOURCE_GROUP = "isg";
	public static final String OTHER_SOURCE_GROUP = "other";
	public static final String OWNER__GROUP_NAME = "ogn";
	public static final String SOURCE_GROUP_NAME = "sgn";
	public static final String PROPS = "props";
	public static final String SOURCES = "sources";
	/**
	 * SOURCE_NONE is "src_none", while SOURCE_CATEGORY_NONE further down is just "none", so the
	 * two are not interchangeable in a comparison.
	 */
	public static final String SOURCE_NONE = "src_none";
	public final static String SOURCE_PDC = "PDC";
	public final static String SOURCE_AUX = "AUX";
	public final static String SOURCE_NAV = "NAV";
	public final static String SOURCE_RVC = "RVC";

	public final static String SOURCE_BTSA = "btsa";

	/**
	 * Source states are one- to three-letter codes; "SUS" is longer than the other two, so code
	 * that reads states must not assume a single character.
	 */
	public static final String SOURCE_STATE_ACTIVATED = "A";
	public static final String SOURCE_STATE_DEACTIVATED = "D";
	public static final String SOURCE_STATE_SUSPENDED = "SUS";
	public static final String ACTIVE_SOURCE = "active_source";
	public static final String SOURCE_TUNER_FM = "tuner_FM";
	public static final String SOURCE_TUNER_AM = "tuner_AM";
	/**
	 * These BT connection strings are distinct from the HTS_CONN_* values above, although the two
	 * pairs are parallel.
	 */
	public static final String CONNECTION_ESTABLISHED = "com.quavorio.smartlink.BT.connection_established";
	public static final String CONNECTION_DESTROYED = "com.quavorio.smartlink.BT.connection_destroyed";
	public static final String CONNECTION_STATUS = "connection_status";
	public static final String ANDROIDCONNSTATUS = "connectionStatus";
	public static final String CONNECTION_HTS_ERROR = "NOT_BINDED";

	/**
	 * The response strings are distinct values, and CONNECTION_HTS_ERROR ("NOT_BINDED") is a third
	 * value outside this pair.
	 */
	public static final String CONNECTION_AVAILABLE = "Resp_Con_Available";
	public static final String CONNECTION_NOT_AVAILABLE = "Resp_Con_Not_Available";
	public static final String CONNECTION_TYPE_BT = "BT";

	public final static String SOURCE_NAV_PROMPT = "NavPrompt";

	/**
	 * The key for BALL_INDEX is spelled "balIndex"; only that literal string counts in a lookup.
	 */
	public static final String FADER_INDEX = "faderIndex";
	public static final String BALL_INDEX = "balIndex";

	public static final String PRESET_LIST = "presetList";
	/**
	 * PRESET_BAND and BAND below both hold "band", and PRESET_ID and MEDIA_ID both hold "id", so
	 * either constant of a pair reads and writes the same map entry.
	 */
	public static final String PRESET_BAND = "band";
	public static final String PRESET_FREQ = "fq";
	public static final String PRESET_ID = "id";
	public static final String PRESET_RES = "res";
	public static final String PRESET_POSITION = "pos";
	public static final String MANUAL_SEEK_FREQ = "freq";
	public static final String PRESET_USER = "USER";
	public final static String PRESET_NORMAL = "NORMAL";
	/**
	 * CURRENT_POWER_MODE ("PowerMode") and CURRENT_POWER_MODE_X0 ("CurrentPowerMode") are separate
	 * keys; a value stored under one is not visible under the other.
	 */
	public static final String CURRENT_POWER_MODE = "PowerMode";
	public static final String CURRENT_POWER_MODE_X0 = "CurrentPowerMode";
	public static final String BASS_KNOB = "bassKnob";
	public static final String MID_KNOB = "midKnob";
	public static final String VOLUME_KNOB = "volKnob";
	public static final String TREBLE_KNOB = "trebleKnob";
	public static final String PRESET_NO = "PresetNo";
	public static final String PSNAME = "psName";
	public static final String PRESET_FREQUENCY = "Freq_Channel";
	public static final String BAND = "band";
	public static final String BOTH_BANDS = "bothBands";
	/**
	 * BAND_FM is "FM", whereas SOURCE_TUNER_FM is "tuner_FM"; a band test against a source name,
	 * or the reverse, never matches.
	 */
	public static final String BAND_FM = "FM";
	public static final String BAND_AM = "AM";
	public static final String AUTO_STORE_LIST = "autoStoreList";
	public static final String SEEK_TYPE = "seekType";
	public final static String MUTE = "mute";
	public static final String PRIMARY_AUDIO_MUTE_STATUS = "Primary_Audio_Mute_Status";
	public final static String VOLUME = "vol";
	public final static String EQUALIZER = "eqpreset";
	public final static String PRESET = "preset";
	public final static String TONE = "tone";
	/**
	 * These capitalised names ("Bass", "Mid", "Treble") differ from the knob keys above, so
	 * lookups must use the matching set.
	 */
	public final static String BASS = "Bass";
	public final static String MID = "Mid";
	public final static String TREBLE = "Treble";
	public final static String PRESET_FLAT = "FLAT";
	public final static String PRESET_SPEECH = "SPEECH";
	public final static String PRESET_CLASSIC = "CLASSIC";
	public final static String PRESET_POP = "POP";
	public final static String PRESET_JAZZ = "JAZZ";
	public final static String PRESET_ROCK = "ROCK";
	public final static String BALANCE_FADE = "balanceFade";
	public final static String BALANCE = "Balance";
	public final static String FADE = "Fade";
	public static final String AUXGAIN = "AuxGain";
	public static final String AUXLEVEL = "aux_level";
	public final static String PRESETS_ARRAY = "PresetArray";
	/**
	 * The order here is FLAT, ROCK, POP, JAZZ, CLASSIC, SPEECH, which differs from the order in
	 * which the PRESET_* strings are declared; a position in this array is not a position in that
	 * declaration list.
	 */
	public final static String[] PRESETS_LIST = { PRESET_FLAT, PRESET_ROCK,
			PRESET_POP, PRESET_JAZZ, PRESET_CLASSIC, PRESET_SPEECH };
	/**
	 * Each tone table has six entries, as many as PRESETS_LIST. For example, at index 1, where
	 * PRESETS_LIST holds ROCK, these default tables give bass 16, mid 10 and treble 16. Adding a
	 * preset name therefore needs a value appended to every table so that indexes stay in range.
	 */
	public final static int BASS_LIST[] = { 10, 16, 10, 10, 13, 4 };
	public final static int MID_LIST[] = { 10, 10, 13, 13, 10, 13 };
	public final static int TREBLE_LIST[] = { 10, 16, 13, 16, 13, 4 };

	// x205 default values
	public final static int BASS_LIST_X205[] = { 10, 19, 5, 4, 16, 1 };
	/**
	 * Index 0 is 10 in every table in this class. At index 1 this set gives 19, 7 and 19 where the
	 * default set gives 16, 10 and 16.
	 */
	public final static int MID_LIST_X205[] = { 10, 7, 15, 19, 19, 19 };
	public final static int TREBLE_LIST_X205[] = { 10, 19, 20, 19, 4, 1 };

	// 104h default values
	public final static int BASS_LIST_X104H[] = { 10, 19, 4, 1, 10, 1 };
	/**
	 * The values across these tables run from 0 to 20. This set keeps the same first value of 10
	 * and reaches 1 at several positions.
	 */
	public final static int MID_LIST_X104H[] = { 10, 4, 10, 19, 19, 19 };
	public final static int TREBLE_LIST_X104H[] = { 10, 19, 7, 19, 4, 1 };

	// 451h default values
	public final static int BASS_LIST_X451H[] = { 10, 16, 10, 10, 13, 4 };
	/**
	 * The bass table here holds the same six numbers as BASS_LIST, while mid and treble differ.
	 * For instance, the mid value at index 2 is 16 here and 13 in MID_LIST.
	 */
	public final static int MID_LIST_X451H[] = { 10, 10, 16, 13, 13, 13 };
	public final static int TREBLE_LIST_X451H[] = { 10, 16, 13, 16, 16, 4 };

	// X0 7inch
	public final static int BASS_LIST_X0_7INCH[] = { 10, 20, 10, 10, 0, 0 };
	/**
	 * This is the only set that uses 0; at index 5 it gives bass 0, mid 16 and treble 0. Code that
	 * scales these values must accept both 0 and 20.
	 */
	public final static int MID_LIST_X0_7INCH[] = { 10, 10, 20, 10, 16, 16 };
	public final static int TREBLE_LIST_X0_7INCH[] = { 10, 20, 16, 20, 20, 0 };

	/**
	 * Repeat modes are plain lowercase words, separate from the SEEK_* and PRESET_* strings.
	 */
	public final static String MEDIA_MODE_ALL = "all";
	public final static String MEDIA_MODE_SONG = "song";
	public final static String MEDIA_MODE_FOLDER = "folder";
	public final static String MEDIA_MODE_OFF = "off";

	/**
	 * No two KEY_CODE constants share a value, but the codes are not contiguous: no constant here
	 * takes 91 to 94 or 98 to 99, so range checks would accept codes that have no meaning.
	 */
	public static final int KEY_CODE_MEDIA = 71;
	public static final int KEY_CODE_RADIO = 72;
	public static final int KEY_CODE_AUDIO = 73;
	public static final int KEY_CODE_FATC = 74;
	public static final int KEY_CODE_FM = 75;
	public static final int KEY_CODE_AM = 76;

	public static final int KEY_CODE_MANUAL_SEEK_UP = 77;
	public static final int KEY_CODE_MANUAL_SEEK_DOWN = 78;
	public static final int KEY_CODE_AUTO_SEEK_DOWN = 79;
	public static final int KEY_CODE_PRESET_DOWN = 80;
	public static final int KEY_CODE_PRESET_BROWSE_LIST = 81;
	public static final int KEY_CODE_PRESET_UP = 82;
	public static final int KEY_CODE_AUTO_SEEK_UP = 83;
	public static final int KEY_CODE_AUTOSTORE = 84;
	public static final int KEY_CODE_SET_MUTE = 85;
	public static final int KEY_CODE_SET_VOLUME = 86;
	public static final int KEY_CODE_PRESET_SELECT = 87;
	public static final int KEY_CODE_PRESET_STORE = 88;
	public static final int KEY_CODE_MANUAL_SEEK = 89;
	public static final int KEY_CODE_SEEK_STOP = 90;
	public static final int KEY_CODE_MEDIA_PLAY_PAUSE_RESUME = 95;
	public static final int KEY_CODE_MEDIA_NEXT_FOLDER = 96;
	public static final int KEY_CODE_MEDIA_PREVIOUS_FOLDER = 97;

	public static final int KEY_CODE_MEDIA_NEXT = 100;
	public static final int KEY_CODE_MEDIA_PREVIOUS = 101;
	public static final int KEY_CODE_MEDIA_FAST_FORWARD = 102;
	public static final int KEY_CODE_MEDIA_FAST_REVERSE = 103;
	public static final int KEY_CODE_MEDIA_SEEK_TO_TIME = 104;
	public static final int KEY_CODE_MEDIA_SHUFFLE = 105;
	public static final int KEY_CODE_MEDIA_REPEAT = 106;
	public static final int KEY_CODE_USB = 107;
	public static final int KEY_CODE_SDCARD = 108;
	public static final int KEY_CODE_IPOD = 109;
	public static final int KEY_CODE_A2DP = 110;
	public static final int KEY_CODE_AUX = 111;
	/**
	 * The tone and fade codes are 120 and 121, while BMT and AUXGAIN jump to 124 and 125.
	 */
	public static final int KEY_CODE_SET_TONE = 120;
	public static final int KEY_CODE_SET_FADE = 121;
	public static final int KEY_CODE_SET_BMT = 124;
	public static final int KEY_CODE_SET_AUXGAIN = 125;
	/**
	 * KEY_CODE_EQUALIZER is 123 and is declared after 124 and 125, so reading the codes in
	 * declaration order does not give ascending numbers.
	 */
	public static final int KEY_CODE_EQUALIZER = 123;

	public static final int KEY_CODE_HVAC_SWITCH_AIR_CONDITIONER = 141;
	public static final int KEY_CODE_HVAC_AUTO_MODE = 142;
	public static final int KEY_CODE_HVAC_AIR_FLOW_DISTRIBUTION = 143;
	public static final int KEY_CODE_HVAC_FAN_SPEED = 144;
	public static final int KEY_CODE_HVAC_TEMPERATURE = 145;
	public static final int KEY_CODE_HVAC_AIR_CIRCULATION = 146;

	/**
	 * KEY_CODE_MOODLIGHT is 305 here, while KEY_CODE_MOOD_LIGHT below is 201; the two names are
	 * close but the values differ.
	 */
	public static final int KEY_CODE_AUDIO_BMT = 301;
	public static final int KEY_CODE_AUDIO_BF = 302;
	public static final int KEY_CODE_AUDIO_PRESET = 303;
	public static final int KEY_CODE_CLIMATE = 304;
	public static final int KEY_CODE_MOODLIGHT = 305;
	public static final int KEY_CODE_PLAY_VIDEO = 306;
	public static final int KEY_CODE_DISPLAY_IMAGE = 307;

	/**
	 * The mood codes run from 201 to 205 without gaps.
	 */
	public static final int KEY_CODE_MOOD_LIGHT = 201;
	public static final int KEY_CODE_MOOD_INTENSITY = 202;
	public static final int KEY_CODE_MOOD_ZONE = 203;
	public static final int KEY_CODE_MOOD_MODE = 204;
	public static final int KEY_CODE_MOOD_COLOR = 205;

	public static final String KEY_SOURCE = "keySource";
	public static final String KEY_CODE = "keyCode";
	/**
	 * KEY_SOURCE and KEY_CODE are the string keys, and this int is a separate value, not a key.
	 */
	public static final int KEY_SOURCE_VALUE = 7;

	public static final String IS_SERVICE_AVAILABLE = "is_service_available";
	public static final String IS_SERVICE_CONNECTED = "is_service_connected";
	public static final String KEY_CONN_STATUS = "connected";
	public static final String STATIONNAME = "sn";
	/**
	 * STATUS and MEDIA_STATUS both hold "status", so they name one map entry.
	 */
	public static final String STATUS = "status";
	public static final String ERROR_CODE = "errorCode";
	/**
	 * The error codes are plain ints that are stored under the ERROR_CODE key. Values 51 and 52
	 * sit apart from the run 1 to 5.
	 */
	public static final int ERROR_CODE_1 = 1;
	public static final int ERROR_CODE_2 = 2;
	public static final int ERROR_CODE_3 = 3;
	public static final int ERROR_CODE_4 = 4;
	public static final int ERROR_CODE_5 = 5;
	public static final int ERROR_CODE_51 = 51;
	public static final int ERROR_CODE_52 = 52;
	public static final String ERROR_STRING = "errorString";
	public static final String SUCCESS = "SUCCESS";

	public static final String POWERMODEINFO = "PowerModeInfo";

	// RCA Service Constants
	public static final String KEY_VARIANT = "variant";
	/**
	 * RCA_SERVICE_NAME and RCA_SERVICE_ID are the service's string name and int id, declared side
	 * by side.
	 */
	public static final String RCA_SERVICE_NAME = "RCAService";
	public static final int RCA_SERVICE_ID = 1;
	public final static String MEDIA_CATEGORY_TYPE = "categoryType";
	public final static String MEDIA_PATH = "path";
	public final static String MEDIA_CURRENT_TRACK_LIST = "items";
	public final static String MEDIA_CURRENT_IMAGE_LIST = "images";
	public final static String MEDIA_ALBUM_104 = "album";
	public final static String MEDIA_ARTIST_104 = "artist";
	public final static String MEDIA_SCOPE_TYPE_104 = "scope_type";
	/**
	 * The "start" and "count" keys together describe a window into a track list.
	 */
	public final static String MEDIA_CURRENT_TRACK_START_X104 = "start";
	public final static String MEDIA_CURRENT_TRACK_COUNT_X104 = "count";
	public final static String MEDIA_CURRENT_SONG_FID = "fid";
	public final static String MEDIA_BROWSE_SUPPORT = "browsesupport";
	public final static String MEDIA_USB_BROWSE_LEVEL = "browselevel";
	public final static String MEDIA_USB_BROWSABLE = "browsable";
	public final static String MEDIA_USB_BROWSE_LIST = "browselist";
	public final static String MEDIA_RECENT_PLAYED_LIST = "recentlyplayed";
	public final static String MEDIA_HMI_BROWSE_STATUS = "hmibrowsestatus";
	/**
	 * Seek commands are uppercase strings; SEEK_TYPE above is the key they are stored under.
	 */
	public final static String SEEK_UP_SCAN = "SEEK_UP_SCAN";
	public final static String SEEK_DN_AUTO = "SEEK_DN_AUTO";
	public final static String SEEK_UP_AUTO = "SEEK_UP_AUTO";
	public final static String SEEK_STOP = "SEEK_STOP";
	public final static String SEEK_AUTOSTORE = "SEEK_AUTOSTORE";
	public final static String VOLUME_104 = "volume";
	public final static String MEDIA_DURATION = "duration";
	public final static String MEDIA_TITLE = "title";
	public final static String MEDIA_FILE_NAME = "filename";
	public final static String MEDIA_NAME = "name";
	/**
	 * MEDIA_ID duplicates PRESET_ID ("id"), and MEDIA_NAME duplicates SOURCE_NAME ("name").
	 */
	public final static String MEDIA_ID = "id";
	public final static String MEDIA_TIME = "time";
	public final static String MEDIA_MODE = "mode";
	public final static String MEDIA_SEC = "sec";
	public final static String MEDIA_PAUSE = "paused";
	public final static String MEDIA_PLAYING = "playing";
	public final static String MEDIA_FASTFORWARD = "fastforward";
	public final static String MEDIA_FASTREVERSE = "fastreverse";
	public final static String MEDIA_PREVIEW_PLAY_OFFSET = "offset";
	public final static String MEDIA_TRACK_SESSION_CHANGE = "tracksessionchange";
	public final static String MEDIA_TOTAL_TRACKS = "totalTracks";
	public final static String MEDIA_KEY_RELEASE = "keyRelease";
	public final static String MEDIA_LONG_PRESS = "longPress";
	/**
	 * MEDIA_STATE and SOURCE_STATE both hold "state". A bundle that carries media state and source
	 * state at once therefore keeps only one of them.
	 */
	public final static String MEDIA_STATE = "state";
	public final static String MEDIA_STATUS = "status";
	public final static String MEDIA_PROPERTY_MSID = "msid";
	public final static String MEDIA_PROPERTY_AVRCP_INFO = "avrcpInfo";
	public final static String MEDIA_PROPERTY_AVRCP_VERSION = "avrcpVersion";
	public final static String MEDIA_PROPERTY_BT_CAPABILITIES_SUPPORT = "btCapabilitiesSupport";
	public final static String MEDIA_PROPERTY_BROWSEREADY = "readyToBrowse";
	public final static String MEDIA_PROPERTY_NOW_PLAYING = "nowPlaying";
	public final static String MEDIA_PROPERTY_FOLDER_COUNT = "folderCount";
	public final static String MEDIA_PROPERTY_INDEX = "index";
	public final static String MEDIA_PROPERTY_PLAY_STATE = "playState";
	public final static String MEDIA_PROPERTY_TRACK_STATE = "trackState";
	public final static String MEDIA_PROPERTY_CATEGORY_PLAY = "categoryPlay";
	public final static String MEDIA_PROPERTY_PLAY_TIME = "playTime";
	public final static String MEDIA_PROPERTY_ACTIVE_DEVICE = "activeDevice";
	public final static String MEDIA_PROPERTY_RANDOM = "random";
	public final static String MEDIA_PROPERTY_REPEAT = "repeat";
	public final static String SOURCE_CATEGORY = "cat";
	public final static String SOURCE_CATEGORY_MEDIA = "M";
	public final static String SOURCE_CATEGORY_TUNER = "T";
	public final static String SOURCE_CATEGORY_NONE = "none";
	public final static String SOURCE_CATEGORY_ANTI_THEFT = "src_anti_theft";
	public static final String SOURCE_SDCARD = "sdcard";
	public static final String SOURCE_USB = "usb";
	public static final String SOURCE_IPOD = "ipod";
	public static final String SOURCE_INCOMING_CALL = "bt_hfp";
	public final static String SOURCE_INFO = "sourceInfo";
	public final static String SOURCE_NAME = "name";
	public final static String SOURCE_TYPE = "type";
	public final static String SOURCE_STATE = "state";

	// Support Jar on Platforms
	public final static int X0_X1 = 0;
	/**
	 * This numbering for support-jar platforms runs from 0 to 6 and differs from the G_PLATFORM_*
	 * numbering below; for example, X104 is 2 here and 7 there.
	 */
	public final static int X205 = 1;
	public final static int X104 = 2;
	public final static int X451 = 3;
	public final static int X07_HEXA07 = 4;
	public final static int X104_VAVE = 5;
	public final static int OTHERS = 6;

	/**
	 * The below list of constants are created for Climate service support.
	 */

	// Value
	public final static String CLIMATE_VALUE = "Value";
	// State
	public final static String CLIMATE_STATE = "State";

	/**
	 * The climate value strings are matched literally, so the spelling in the quotes, not the
	 * constant name, decides whether a lookup succeeds.
	 */
	public final static String CLIMATE_ENABLE = "Enable";
	public final static String CLIMATE_SUPPORTED = "Supported";
	public final static String CLIMATE_CURRENT_TEMP = "CurTemp";// Current
	// Temperature

	public final static String CLIMATE_AIR_FLOW_DISTRIBUTION_PATTERN = "AirFlowDistrubPattern";
	public final static String CLIMATE_AIR_DISTRIBUTION_PATTERN = "DistrubutionPattern";
	public final static String CLIMATE_FAN_SPEED = "FanSpeed";
	public final static String CLIMATE_AUTO_MODE_SET = "AutoModeSet";
	public final static String CLIMATE_CNTL_PNL_SET = "CntlPnlSet";
	public final static String CLIMATE_ECO_MODE_SET = "EcoModeSet";

	// This shall be use in case of ON/OFF kind of state.
	public final static String CLIMATE_AC_ON = "ACOn";
	/**
	 * CLIMATE_HIGH_TEMP_VAL ("HighTempVal") and CLIMATE_HIGH_TEM_VAL ("HighTemVal") below differ
	 * by one letter and are separate keys.
	 */
	public final static String CLIMATE_VARIANT_TYPE = "VariantType";
	public final static String CLIMATE_LOW_TEMP_VAL = "LowTempVal";
	public final static String CLIMATE_HIGH_TEMP_VAL = "HighTempVal";

	public final static String CLIMATE_LOW_FAN_SPEED_VAL = "LowFanSpeedVal";
	public final static String CLIMATE_HIGH_FAN_SPEED_VAL = "HighFanSpeedVal";
	/**
	 * This key is distinct from CLIMATE_HIGH_TEMP_VAL; a value written under one is not read
	 * through the other.
	 */
	public final static String CLIMATE_HIGH_TEM_VAL = "HighTemVal";

	public final static String CLIMATE_AVAILABILITY = "Availability";
	public final static String CLIMATE_EXPRESS_COOL_SUPPORT = "isExpressCoolSupported";
	public final static String CLIMATE_FATC_VAR_DETAIL_SUPPORT = "isFatcVarDetailSupported";
	public final static String CLIMATE_AIR_RECIRCULATION = "AirReCirculation";
	public final static String CLIMATE_MAX_DEFROST_SUPPORT = "isMaxDefrostSupported";

	// errVal
	public final static String CLIMATE_ERROR_VALUE = "ErrValue";

	// Vehicle Temp
	public final static String CLIMATE_VEHICLE_TEMP = "VehicleTemp";

	/**
	 * Mood light keys mix lower and upper case ("moodlight_status", "RearAreaActive"), so
	 * comparisons must be case-sensitive and exact.
	 */
	public final static String MOOD_STATUS = "moodlight_status";
	public final static String MOOD_REARAREA_ACTIVE = "RearAreaActive";
	public final static String MOOD_RHAREA_ACTIVE = "FrontRHAreaActive";
	public final static String MOOD_ALLAREA_ACTIVE = "AllAreaActive";
	public final static String MOOD_ACTIVE_MODE = "ActiveMode";
	public final static String MOOD_ACTIVE_COLOUR = "ActiveColour";
	public final static String MOOD_ACTIVE_INTENSITY = "ActiveLevel";
	public final static String MOOD_PARKLAMP_STATE = "ParkLampState";
	/**
	 * MOOD_ACTIVE_MODE_VALUE, MOOD_ZONE_AREATYPE_VALUE and HVAC_VALUE all hold "value", so they
	 * collide if they are put into the same map.
	 */
	public final static String MOOD_ACTIVE_MODE_VALUE = "value";
	public final static String MOOD_ACTIVE_COLOR_VALUE = "colorValue";
	public final static String MOOD_ACTIVE_ILLUM_VALUE = "intensityValue";
	public final static String MOOD_ZONE_AREATYPE = "areaType";
	public final static String MOOD_ZONE_AREATYPE_VALUE = "value";
	/**
	 * The HVAC keys are lowercase camel case, unlike the capitalised CLIMATE_* keys, so the two
	 * sets do not overlap.
	 */
	public final static String HVAC_FAN_SPEED = "fanSpeed";
	public final static String HVAC_AIRFLOW = "airFlow";
	public final static String HVAC_TEMP = "temp";
	public final static String HVAC_VALUE = "value";
	public final static String HVAC_ENABLE = "enable";

	// Platform, part number and variant information
	public static final String G_ECU_APP_SW_NUMBER = "ECU_APP_SW_NUMBER";
	/**
	 * These are the string keys under which ECU part numbers and variant data are looked up,
	 * separate from the numeric platform ids below.
	 */
	public static final String G_ECU_ASSEMBLY_NUMBER = "ECU_ASSEMBLY_NUMBER";
	public static final String G_ECU_HW_PART_NUMBER = "ECU_HW_PART_NUMBER";
	public static final String G_ECU_SW_PART_NUMBER = "ECU_SW_PART_NUMBER";
	public static final String G_VEHICLE_ID_NUMBER = "VEHICLE_ID_NUMBER";
	public static final String G_16R_PART_NUMBER = "16R_PART_NUMBER";
	public static final String G_SPARE_PART_NUMBER = "SPARE_PART_NUMBER";
	public static final String G_UID = "UID";
	public static final String G_PLATFORM_VARIANT = "PLATFORM_VARIANT";
	public static final String G_VEHICLE_CFG_INFO = "VEHICLE_CFG_INFO";
	public static final String G_UID_NUMBER = "UID_NUMBER";
	/**
	 * These ids are not the same scale as X0_X1 to OTHERS above. The value 3 means X104_VAVE here
	 * but X451 there, so passing a constant from the wrong set goes unnoticed.
	 */
	public static final int G_PLATFORM_A = 0;
	public static final int G_PLATFORM_B = 1;
	public static final int G_PLATFORM_X104_VAVE = 3;
	public static final int G_PLATFORM_HEXA_7INCH = 4;
	public static final int G_PLATFORM_X104 = 7;
	public static final int G_PLATFORM_X451 = 12;
	public static final int G_PLATFORM_X07INCH = 13;
	/**
	 * The variant strings are compared as text and must be matched whole with equals. Several
	 * share long prefixes and differ only in their trailing digits, so neither a prefix nor a
	 * suffix identifies a variant.
	 */
	public static final String G_VARIANT_X0 = "542416271202";
	public static final String G_VARIANT_X1 = "542716271203";
	public static final String G_VARIANT_X205 = "287016271201";
	public static final String G_VARIANT_X104 = "543816271202";
	public static final String G_VARIANT_X104_VAVE = "543816271208";
	public static final String G_VARIANT_HEXA_7INCH = "287016271241";
	public static final String G_VARIANT_X451 = "544216271202";
	public static final String G_VARIANT_X07INCH = "542416271203";
	public static final String G_PART_NUMBER_INFO = "PartNumberInfo";
	/**
	 * G_VARIANT_NONE is a word, not a digit string like the variants above, so it cannot equal any
	 * of them.
	 */
	public static final String G_VARIANT_NONE = "NONE";
}
