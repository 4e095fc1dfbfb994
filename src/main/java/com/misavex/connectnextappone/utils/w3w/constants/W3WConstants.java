/*
 * Holds fixed values shared across the W3W code; W3WUtils reads the recent-location cap and
 * preference key from here.
 */
package com.misavex.connectnextappone.utils.w3w.constants;

public class W3WConstants {
    public static final int MAX_FAVORITES_COUNT = 30;
    /**
     * W3WUtils polls the oldest entry once the stored queue has this many or more, so with 3 saved
     * a fourth address drops the oldest and 3 remain.
     */
    public static final int MAX_RECENT_LOCATION_COUNT = 3;
    public static final int MAX_RECENT_RECORDS_COUNT = 30;
    /**
     * Default shared-preferences key for the Gson JSON recent-location queue; changing it makes
     * earlier saved entries unreadable to W3WUtils.
     */
    public static final String RECENT_LOCATION_SHARED_PREF_KEY = "RECENT_LOCATIONS";
    public static final String MESSAGE_CHECK_W3W_FEATURE = "checkW3WFeature";
    public static final String MESSAGE_SUCCESS = "success";
    public static final String MESSAGE_FAILURE = "failure";
    public static final int LAUNCHCODE_SUCCESS = 0;
    public static final int LAUNCHCODE_FAILURE = 2;
    public static final String ACTION_AUTO_UPDATE = "com.example.ACTION_AUTO_UPDATE";
    public static final String ACTION_MOBILE_UPDATE = "com.example.ACTION_MOBILE_UPDATE";
    public static final String KEY_W3W_OBJ = "KEY_W3W_OBJ";
    public static final String KEY_W3W_FOOTER = "KEY_W3W_FOOTER";
    public static final String EXTRA_W3W_ADDRESS = "EXTRA_W3W_ADDRESS";
    public static final String EXTRA_LATITUDE = "EXTRA_LATITUDE";
    public static final String EXTRA_LONGITUDE = "EXTRA_LONGITUDE";
    public static final String EXTRA_W3W_ADDRESS_MODEL = "EXTRA_W3W_ADDRESS_MODEL";
    public static final String W3W_FOLDER_NAME = "W3W";
    public static final String W3W_DEBUG_FILE = "w3wDebugLogs.txt";

    // Identifiers
    public static final int IDENTIFIER_W3W_NAVIGATION = 1;
    public static final int IDENTIFIER_W3W_FEATURE_DISCOVERY = 2;
    public static final int IDENTIFIER_W3W_SEND_CURRENT_LOCATION = 3;
}
