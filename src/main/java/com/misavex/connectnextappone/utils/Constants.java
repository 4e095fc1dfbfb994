package com.misavex.connectnextappone.utils;

/**
 * App-wide constants. MUSIC_BLOCKER_TYPE travels as its ordinal (Bundle "BLOCKER_TYPE") and is read
 * back by the same enum.
 */
public class Constants {

    /** Climate auto mode as the head unit reports it when auto is off (1 = Auto On). */
    public static final int AUTO_MODE_DEFAULT = 0;

    /** Request code of the Google sign-in activity. */
    public static final int RC_SIGN_IN = 9001;

    /** Number of pages of the welcome / app tour pager. */
    public static final int WELCOME_PAGER_SIZE = 4;

    /** Why the media screen is blocked, NONE when it is not. */
    public enum MUSIC_BLOCKER_TYPE {
        NONE,
        MEDIA_OFF,
        PARKING_GEAR,
        VOICE_RECON,
        CALL_ACTIVE,
        ANDROID_AUTO,
        EXPRESS_COOL,
        DEMO_SONGS
    }

    public enum BTStatus {
        BT_NOT_SUPPORTED,
        BT_ENABLE_CONNECTED,
        BT_ENABLE_NOT_CONNECTED,
        BT_NOT_ENABLE_NOT_CONNECTED
    }
}
