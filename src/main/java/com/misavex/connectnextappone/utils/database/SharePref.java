/*
 * Keeps app, vehicle and config values in one private SharedPreferences file through static
 * getters and setters. init stores the file handle and has to run first, because mSharedPrefs
 * stays null until then. Before init, most getters catch the resulting exception and return their
 * fallback, while getAppRunningStatus, getLastSyncDate, clearPreferences, the set methods and
 * updateLastString throw. Writes go through apply, which updates memory at once and queues the
 * disk write. Versions and the scaling factor are stored as strings and parsed on read, and -999
 * marks an odometer, fuel or distance value that was never stored.
 */
package com.misavex.connectnextappone.utils.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.utils.DriveNextUtils;

public class SharePref {
    /**
     * The stored strings, not the constant names, are the real keys, so changing a string orphans
     * values already saved under the old one.
     */
    private static final String APP_REFRESH_RATE = "refreshRate";
    private static final String APP_STATUS = "appStatus";
    private static final String CONFIG_FILE_NAME = "configFile";
    private static final String CONFIG_PROTOCOL_VERSION = "PROTOCOL_VERSION";
    private static final String CONFIG_VERSION = "configVersion";
    private static final String DATE = "date";
    private static final String HU_SYNC = "HY_SYNC";
    private static final String LAST_DIE = "distanceToEmpty";
    private static final String LAST_FUEL_LEVEL = "fuelLevel";
    private static final String LAST_LIB_MOD = "lastLibMode";
    private static final String LAST_ODO_KM = "odo";
    private static final String LAST_USER = "LastUser";
    private static final String LAST_VC = "lastVC";
    private static final String LAST_VIN = "lastVin";
    private static final String SCALING_FACTOR = "scaling_factor";
    private static final String TAG = "DriveNext:Share";

    /**
     * Null until init; shared by every method.
     */
    private static SharedPreferences mSharedPrefs;

    /**
     * Empties the whole file, so every getter returns its default afterwards.
     */
    public static void clearPreferences() {
        LogUtil.d(TAG, "clearPreferences called");
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.clear().apply();
        editor.commit();
    }

    public static int getAppRefreshRate() {

        // 5 is the result both when the key is absent and when the read throws.
        int refreshRate = 5;
        try {
            refreshRate = mSharedPrefs.getInt(APP_REFRESH_RATE, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.d(TAG, "RefreshRate::getAppRefreshRate::" + refreshRate);
        return refreshRate;
    }

    public static boolean getAppRunningStatus() {
        return mSharedPrefs.getBoolean(APP_STATUS, false);
    }

    /**
     * Returns defValue for a missing key, but false rather than defValue when the read throws, for
     * example before init.
     */
    public static boolean getBooleanSharedPreferences(String key, boolean defValue) {
        try {
            return mSharedPrefs.getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getConfigFileName() {
        try {
            // dp_config.json when unset, but an empty string if the read throws.
            return mSharedPrefs.getString(CONFIG_FILE_NAME, "dp_config.json");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static double getConfigProtocolVersion() {
        double version = 1;
        try {
            // Stored as text and parsed on read, so "1.05" reads as 1.05; a value that fails to
            // parse is caught, leaving 1.
            String temp = mSharedPrefs.getString(CONFIG_PROTOCOL_VERSION, "1.00");
            if (!DriveNextUtils.isEmpty(temp)) {
                version = Double.parseDouble(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static double getConfigVersion() {
        double version = 1;
        try {
            // Same text parsing as getConfigProtocolVersion, under its own key and with the same
            // fallback of 1.
            String temp = mSharedPrefs.getString(CONFIG_VERSION, "1.00");
            if (!DriveNextUtils.isEmpty(temp)) {
                version = Double.parseDouble(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getConnectedUser() {
        try {
            // "YOU" when unset, an empty string if the read throws.
            return mSharedPrefs.getString(LAST_USER, "YOU");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getConnectedVin() {
        try {
            // "default_vin" when unset, an empty string if the read throws.
            return mSharedPrefs.getString(LAST_VIN, "default_vin");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getHuSync() {
        String value = "";
        try {
            value = mSharedPrefs.getString(HU_SYNC, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static int getLastDTE() {
        // -999 means no distance is stored; it is also the result when the read throws.
        int value = -999;
        try {
            value = mSharedPrefs.getInt(LAST_DIE, -999);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static float getLastFuelLevel() {
        float value = -999;
        try {
            value = mSharedPrefs.getFloat(LAST_FUEL_LEVEL, -999);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static int getLastLibMod() {
        int libMod = -1;
        try {
            // -1 when no mode has been stored or the read throws.
            libMod = mSharedPrefs.getInt(LAST_LIB_MOD, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return libMod;
    }

    public static long getLastOdo() {
        // -999 when no odometer value has been stored; setLastOdo refuses to write that value
        // itself.
        long value = -999;
        try {
            value = mSharedPrefs.getLong(LAST_ODO_KM, -999);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getLastSyncDate() {
        // No try block, so this throws if init has not run.
        return mSharedPrefs.getString(DATE, "");
    }

    public static String getLastVc() {
        try {
            return mSharedPrefs.getString(LAST_VC, "default_vc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static float getScalingFactor() {
        float temp = 0.5f;
        try {
            // Parsed from text, so "0.25" gives 0.25f; missing or unparsable data gives 0.5f.
            String data = mSharedPrefs.getString(SCALING_FACTOR, "0.5");
            if (!DriveNextUtils.isEmpty(data)) {
                temp = Float.parseFloat(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    public static void init(Context context) {
        // Opens the private LAST_TRIP_SYNC preference file that every other method reads and
        // writes.
        mSharedPrefs = context.getSharedPreferences("LAST_TRIP_SYNC", Context.MODE_PRIVATE);
    }

    public static void setAppRefreshRate(int refreshRate) {
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putInt(APP_REFRESH_RATE, refreshRate);
        editor.apply();
    }

    public static void setAppRunningStatus(boolean status) {
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putBoolean(APP_STATUS, status);
        editor.apply();
    }

    public static void setConfigFileName(String value) {
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putString(CONFIG_FILE_NAME, value);
        editor.apply();
    }

    public static void setConfigProtocolVersion(String value) {
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putString(CONFIG_PROTOCOL_VERSION, value);
        editor.apply();
    }

    public static void setConfigVersion(String value) {
        LogUtil.d(TAG, "called");

        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putString(CONFIG_VERSION, value);
        editor.apply();
    }

    public static void setConnectedUser(String user) {
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putString(LAST_USER, user);
        editor.apply();
    }

    public static void setConnectedVin(String vin) {
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putString(LAST_VIN, vin);
        editor.apply();
    }

    public static void setHUSync(String status) {
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putString(HU_SYNC, status);
        editor.apply();
    }

    public static void setLastDTE(double value) {
        LogUtil.d(TAG, "Last LastDTE " + value);
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        // The cast drops the fraction toward zero, so 123.9 is stored as 123.
        editor.putInt(LAST_DIE, (int) value);
        editor.apply();
    }

    public static void setLastFuelLevel(float value) {
        LogUtil.d(TAG, "Last LastFuelLevel " + value);
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putFloat(LAST_FUEL_LEVEL, value);
        editor.apply();
    }

    public static void setLastLibMod(int libMod) {
        LogUtil.d(TAG, "Lib Mode " + libMod);
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putInt(LAST_LIB_MOD, libMod);
        editor.apply();
    }

    public static void setLastOdo(double value) {
        LogUtil.d(TAG, "set Last ODO_SIGNAL " + value);
        // -999 is the getter's not-stored marker, so it is not written and the previous odometer
        // value stays.
        if (value != -999) {
            LogUtil.d(TAG, "Last ODO_SIGNAL 1 " + value);
            SharedPreferences.Editor editor = mSharedPrefs.edit();
            // Narrowed to int first, so 1234.7 becomes 1234, then stored with putLong to match the
            // getLong in getLastOdo.
            editor.putLong(LAST_ODO_KM, (int) value);
            editor.apply();
        }
    }

    public static void setLastVC(String vc) {
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putString(LAST_VC, vc);
        editor.apply();
    }

    public static void setScalingFactor(String value) {
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putString(SCALING_FACTOR, value);
        editor.apply();
    }

    public static void updateLastString(String value) {
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        // Stored under DATE, the key getLastSyncDate reads.
        editor.putString(DATE, value);
        editor.apply();
    }

    /**
     * Returns true once apply has queued the write, which does not mean the disk write has
     * finished; a null key or an exception gives false.
     */
    public static boolean writeBooleanSharePreferences(String key, boolean value) {
        try {
            if (key != null) {
                SharedPreferences.Editor editor = mSharedPrefs.edit();
                editor.putBoolean(key, value);
                editor.apply();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }
}
