/*
 * Groups shared string and number constants as interface fields, which are implicitly public
 * static final. They cover file and folder names for stored trip and config data, JSON keys for
 * web responses and trip parsing, broadcast action and feature keys, result and error codes, and
 * unit labels. Nested classes and interfaces split these by area; each is implicitly static, so
 * callers reach them as DriveNextAppConstants.DbConstants.DB_NAME and the like without an
 * instance. DriveNextFileUtils reads the directory names, the default config name and the database
 * name from here, so changing those strings changes where files land on the device.
 */
package com.misavex.connectnextappone.utils;

public interface DriveNextAppConstants {

    /**
     * Folder that DriveNextFileUtils.getDirectoryPath creates inside the app's database folder;
     * the config, log, profile and per-vin folders are all built beneath it.
     */
    String DRIVE_PRO_DIR = "DriveProLib";

    /**
     * Appended to the main directory path by createLogDirectory; that path already ends in "/", so
     * no separator belongs in this value.
     */
    String LOG_DIRECTORY = "logs";

    String FEAT_GRAPH_AVG_SPEED = "dp-graph-avg-speed";
    String FEAT_GRAPH_BRAKING = "dp-graph-braking";
    String FEAT_GRAPH_REFUEL = "dp-refuel-value";
    String FEAT_GRAPH_FUEL = "dp-graph-fuel-efficiency";
    String DP_GEAR_TYPE = "dp-gear-type";
    String DP_GEAT_COUNT = "dp-gear-count";
    String DP_PAST_TRIP_COUNT = "dp-past-trips-count";
    String DOWNLOADCONFIG_TPA = "DOWNLOADCONFIG_TPA";
    String UPLOAD_TRIP_REQUEST = "uploadTripRequest";

    /**
     * Each trip file name already carries its .json extension, so a caller joining one onto a
     * folder path needs only the separator.
     */
    String OVERALL_TRIP = "OverallTrip.json";
    String CURRENT_TRIP = "CurrentTrip.json";
    String TRIP_A = "TripA.json";
    String TRIP_B = "TripB.json";
    String BEST_TRIP = "BestTrip.json";
    String T1 = "T1.json";
    String T2 = "T2.json";
    String T3 = "T3.json";
    String T4 = "T4.json";
    String T5 = "T5.json";
    String T6 = "T6.json";
    String T7 = "T7.json";
    String T8 = "T8.json";
    String T9 = "T9.json";
    String T10 = "T10.json";
    String LAST_TRIP = "LastTrip.json";
    String DEFAULT_VC = "default_vc";

    String USR_PROFILE_DIRECTORY = "userProfileDir";

    /**
     * This value contains a slash, which File treats as a path separator, so it cannot be used
     * unchanged as a file or folder name.
     */
    String AMT = "AMT/MT";
    String AT = "AT";

    /**
     * Kept as text rather than a number, so "1.00" and "1.0" are different values to a string
     * comparison.
     */
    String PROTOCOL_VERSION = "1.00";
    String OS_NAME = "android";

    String ENABLE = "enabled";

    /**
     * Plain ints from 15 up to 80 in ascending order; nothing in this interface ties them to a
     * scale, so check each use before changing one.
     */
    int TRANSPERENT_15 = 15;
    int TRANSPERENT_40 = 40;
    int TRANSPERENT_50 = 50;
    int TRANSPERENT_60 = 60;
    int TRANSPERENT_80 = 80;

    /**
     * Declared as a class, so its fields spell out public static final themselves; nested in an
     * interface, the class is still implicitly public and static.
     */
    class WebApiConstants {
        public static final String AUTH_KEY = "Authorization";

        public static final String DATA = "data";
        public static final String APP_ID = "app_id";
        public static final String OS_TYPE = "OS_type";
        public static final String USER_ID = "UserId";
        public static final String ROLE_ID = "RoleId";
        public static final String MESSAGE = "message";
        public static final String USER_EMAIL = "UserEmail";
        public static final String USER_NAME = "UserName";
        public static final String USER_PROFILE_IMAGE = "UserProfileImage";
        public static final String ID = "ID";

        public static final String TOKEN = "Token";

        public static final String FIRST_NAME = "FirstName";
        public static final String LAST_NAME = "LastName";
        public static final String EMAIL = "Email";
        public static final String PHONE = "Phone";
        public static final String GENDER = "Gender";
        public static final String COUNTRY = "Country";
        public static final String STATE = "State";
        public static final String CITY = "City";
        public static final String ADDRESS = "Address";
        public static final String PINCODE = "Pincode";
        public static final String BIRTHDAY = "Birthday";
        public static final String PROFILE_IMAGE_PATH = "ProfileImagePath";
        public static final String VC = "VC";
        public static final String VEHICLE_ID = "VehicleId";

        public static final String OAUTH_TYPE = "OAuthType";
        public static final String SOCIAL_ID = "SocialId";
        /**
         * SUCCESS and EXCEPTION here are int status values among string keys; inside this class
         * the bare name SUCCESS means 200, shadowing the outer SUCCESS of 0.
         */
        public static final int SUCCESS = 200;
        public static final String STATUS = "status";
        public static final int EXCEPTION = 999;

        public static final String DP_CONFIG_VERSION = "config_ver";
        public static final String DP_PROTOCOL_VERSION = "proto_ver";
        public static final String DP_CONFIG_LIST = "config_list";
        public static final String DP_SCALING_FACTOR = "scaling_factor";

        public static final String DP_APP_REFRESH_RATE = "AppRefreshRate";
        /**
         * Holds the text "0", not the number zero; it is used as a key like the other strings
         * here.
         */
        public static final String DP_O_INDEX = "0";
    }

    interface IntentKeys {
        String TAG = "intentTag";
    }


    interface DriveNextAssetConstants {
        /**
         * Paths relative to the assets root, including the font/ subfolder.
         */
        String FONT_LIGHT = "font/roboto_light.ttf";
        String FONT_REGULAR = "font/roboto_regular.ttf";
        String FONT_MEDIUM = "font/roboto_medium.ttf";
        String FONT_BOLD = "font/roboto_bold.ttf";
        String FONT_ROBOTO_CONDENSED = "font/roboto_condensed_regular.ttf";
        String FONT_SEMI_BOLD = "font/lato_semibold.ttf";

        /**
         * Bare asset names, in the form readAssetFile takes as its fileName when it opens them
         * from the app's assets.
         */
        String OFF_LINE_VCF = "OffLineVCF_QA.json";
        String OFF_LINE_DP_CONFIG = "OffLineDpConfig.json";
        String HU_SYNC_JSON = "HU_SYNC.json";
    }

    interface DbConstants {
        /**
         * Besides naming the database, this string locates the storage root: getDirectory asks for
         * the database path under this name and strips the name off to get its parent folder.
         */
        String DB_NAME = "DriveProDB";

        int DB_VERSION = 4;
        /**
         * Result codes in the 2000 range, separate from the 1200, 1300, 1400, 3001, 9001 and 9006
         * codes declared elsewhere in this interface.
         */
        int DB_TRIP_NOT_AVAILABLE = 2000;
        int DELETE_TRIP = 2001;
        int VCF_NOT_FOUND = 2002;
        int DB_INTER_TRIP_ERROR = 2003;
        int DB_LAST_SESSION_EMPTY = 2004;
        int DB_SESSION_ID_EMPTY = 2005;
        int DB_OFFLINE_CONFIG_ERROR = 2006;
        int DB_OFFLINE_VCF_ERROR = 2006;
        int DB_VCF_ALREADY_PRESENT_ERROR = 2007;
        int DB_DP_ALREADY_PRESENT_ERROR = 2008;
        int DB_LAST_VC_DIFFERENT_ERROR = 2009;
        String PREF_NAME = "LAST_TRIP_SYNC";

        /**
         * Message texts paired by name with the codes above, e.g. VCF_NOT_FOUND_MSG goes with
         * VCF_NOT_FOUND (2002).
         */
        String VCF_NOT_FOUND_MSG = "VCF NOT FOUND";
        String DB_TRIP_EMPTY = "Trip list is empty";
        String DB_VCF_ALREADY_PRESENT = "VCF already present";
        String DB_DP_ALREADY_PRESENT = "Dpconfig already present";
        String DB_VCF_ERROR_OFFLINE = "VCF offline insert error";
        String DB_DP_ERROR_OFFLINE = "Dpconfig offline insert error";
        String DB_DP_LAST_VC_DIFF_MSG = "Last VC is Different";

        String RECORD_FOUND_MSG = "Record found";
    }

    interface DriveProLibConstants {
        int LIB_NOT_INIT = 1200;
        int FILE_PATH_NOT_SET = 9001;

        String FILE_USER_PROFILE_JSON = "UserProfile.json";
    }

    interface DriveProLibState {
        /**
         * Distinct values 0 to 4, so a state can be stored as an int and matched in a switch.
         */
        int STATE_INIT = 0;
        int STATE_STAND_BY = 1;
        int STATE_RUN = 2;
        int STATE_SHUT_DOWN = 3;
        int STATE_UNKNOWN = 4;
    }

    /**
     * Intent actions use a dotted package-style prefix, while the keys from ACTION_THIRD_PARTYAPP
     * onward are bare hyphenated names; all are matched as exact, case-sensitive strings.
     */
    String ACTION_STOP_SERVICE = "com.misavex.drivepro.ACTION_STOP_SERVICE";
    String ACTION_UPDATE_ANDROID_AUTO = "com.misavex.drivepro.updateAndroidAuto";
    String ACTION_STATUS = "com.misavex.drivepro.ACTION_STATUS";
    String ACTION_UPLOAD_TRIPS = "com.misavex.drivepro.uploadtrips";
    String ACTION_UPDATE_UI = "com.misavex.drivepro.ACTION_UPDATE_UI";
    String ACTION_SHOW_VEHICLE_ANIMATION = "com.misavex.drivepro.ACTION_VEHICLE";
    String ACTION_THIRD_PARTYAPP = "cn-tml-third-party-app";
    String CAR_INFO_GaugeVISCARD = "cn-connection-car-info-gauge";
    String ACTION_CNAPP_PARAM_CONFIG = "cn-app-param-config";
    String ACTION_DP_SUPPORT = "dp-support";
    String ACTION_NAVIGATION_W3W = "navigationbar-support";
    String NAVIGATION_W3W_SUPPORT = "navigationbar-support";
    String ACTION_W3W_SUPPORT = "W3W-support";
    String ACTION_TSR_SUPPORT = "tsr-support";
    String ACTION_VIS_SIGNALS = "VIS-Signals";

    /**
     * Hex colour text with a leading "#"; HASH below holds that character alone.
     */
    String DEFAULT_COLOR = "#357ab5";
    long STOP_SERVICE_DELAY = 4500;
    long HEART_BEAT_INTERVAL = 1000;
    /**
     * 5 * 1000 evaluates to 5000, the same unit as the 4500 and 1000 above.
     */
    long LOGOUT_DELAY = 5 * 1000;

    /**
     * createConfigDirectory appends this folder name to the main path; copyDpConfig copies the
     * asset named DEFAULT_CONFIG_NAME into a library folder only when no file of that name is
     * already there.
     */
    String DEFAULT_CONFIG_DIRECTORY = "configDir";
    String DEFAULT_CONFIG_NAME = "dp_config.json";

    String CAR_TRIP_ID = "CarTripId";
    String CAR_PAGE_TITLE = "carPageTitle";

    String CONNECTION_STATUS = "Status";
    String CONNECTION_MODE = "Mode";

    String HASH = "#";

    String KEY_FROM_PAGER = "Pager";
    String KEY_TRIP = "Trip";

    /**
     * CN_NOT_CONNECTED and ODO_DEFAULT_VALUE are negative, so they never clash with the positive
     * error codes in this interface.
     */
    int CN_NOT_CONNECTED = -1;
    int DP_CONFIG_BYTE_ERROR = 9006;
    int DP_CONFIG_EXISTS = 3001;
    int ODO_DEFAULT_VALUE = -999;
    int APP_INIT = 0;
    int SUCCESS = 0;

    int CLOD_FILE_ERROR = 1300;
    int FILE_CREATION_ERROR = 1400;

    int PERMISSION_CODE = 1003;
    int PERMISSION_SETTING = 1000;

    /**
     * An int flag rather than a boolean: 1 means supported and 0 means not.
     */
    int DP_SUPPORTED = 1;
    int DP_NOT_SUPPORTED = 0;

    /**
     * JSON keys for trip documents must match field names exactly, case included; HARSH_ACC_COUNT
     * and HARSH_ACCLN_COUNT, or AVG_ENG_RPM and AVG_ENG_RPM_JSON, differ only in spelling or
     * letter case.
     */
    interface TripParserConstants {
        String GRAPH = "Graph";
        String INTENT = "Intent";
        String TRIP_DETAIL = "TripDetails";
        String CUMULATIVE_RATING = "CumulativeRatings";
        String GEAR_SHIFT_CUMULATIVE_RATING = "gearShiftCumulativeRating";
        String ACCELERATION_CUMULATIVE_RATING = "acclnCumulativeRating";
        String FUEL_ECO_CUMULATIVE_RATING = "fuelEcoCumulativeRating";
        String BRAKING_CUMULATIVE_RATING = "brakingCumulativeRating";
        String SAFETY_CUMULATIVE_RATING = "safetyCumulativeRating";
        String DRIVING_CUMULATIVE_RATING = "drivingCumulativeRating";
        String GRAPH_AVG_SPEED = "graphAverageSpeed";
        String GRAPH_AVG_FUEL_ECO = "graphAverageFuelEco";
        String GEAR_TIME_PER_ARRAY = "gearTimePerArray";
        String ACCELERATION_OBJECT = "Accln";
        String FUEL_ECO = "FuelEco";
        String BRAKING_OBJECT = "Braking";
        String ENG_IDLE_TIME = "EngIdleTime";
        String TIME_DRIVEN_120_KPMH = "TimeDrivenAbove120Kmph";
        String PER_TIME_DRIVE_HIGH_SPEED = "perTimeDriveHighSpd";
        String PER_TIME_WITHOUT_SEAT_BELT = "timeWithWithoutSeatbelt";
        String PER_TIME_WITH_SEAT_BELT = "perTimeWithSeatbelt";
        String DIST_NO_INCORRECT_GEAR = "DistNoIncorrectGear";
        String DIST_TIME_VS_GEAR_NO = "DistTimeVsGearNo";

        String GEAR_SHIFT_JSON = "GearShiftRating";
        String GENERIC = "Generic";
        String CONTENT = "Content";
        String TOP_SPEED = "Top_Spd";
        String AVG_SPEED = "avgSpeed";
        String AVG_FUEL = "avgFuelEco";
        String AVG_ENG_RPM = "avgEngRPM";
        String TOTAL_BRAKE = "TotalBrakes";
        String HEAVY_BRAKES = "HeavyBrakes";
        String MODERATE_BRAKES = "ModerateBrakes";
        String NORMAL_BRAKE = "NormalBrakes";
        String PANIC_BRAKES = "PanicBrakes";
        String IDLE_TIME = "idleTime";
        String ARRAY = "array";
        String TIME_STAMP = "timestamp";
        String MOST_TIME_GEAR = "most_time_gear";
        String TOTAL_TIME_CORRECT_GEAR_PER = "total_time_correct_gear_per";
        String HARSH_ACC_COUNT = "HarshAccCount";
        String HARSH_ACCLN_COUNT = "HarshAcclnCount";
        String AVG_ACCELERATION_PEDAL_POS_KEY = "avgAcclnPedalPos";
        String AVG_ENG_RPM_JSON = "AvgEngRPM";
        String AVG_ACCELERATION_OBJECT = "AvgAccPedalPos";
        String PER_HARSH_BRAKE = "harshBrakePer";
        String BRAKING_TYPE_INFO = "BrakingTypeInfo";
        String HARSH_BRAKES_CUMMULATIVE = "harshBrakesCumulative";
        String OVER_ALL_CUMULATIVE_RATING = "overallScoreCumulativeRating";
        String SYNC = "SYNC";
        String DATA_POINTS = "datapoints";

        String TRIP_DISTANCE = "tripDistance";
        String TRIP_DATE = "tripDate";
        String TRIP_DURATION = "tripDuration";
        String TRIP_ID = "TripId";
        String TRIP_TIME = "tripTime";
        String SAFETY = "Safety";

    }

    interface UnitConstants {

        //Distance
        String KM = "km";

        //Speed
        String KMPH = "kmph";

        // Time
        String HOUR = "h";
        /**
         * HOUR ("h") and HOUR_HR ("hr") are two labels for the same unit.
         */
        String HOUR_HR = "hr";
        String SECONDS = "s";
        String MIN = "min";

        String KMPL = "kmpl";

    }

    interface FCMConstants {

        String LIB_CONFIG_UPDATE = "libConfigUpdate";
        /**
         * Ends with a hyphen, ready for a suffix to be appended to make the full topic name.
         */
        String TOPIC_LIBCONFIG_UPDATE = "libConfigUpdate-";
    }

}
