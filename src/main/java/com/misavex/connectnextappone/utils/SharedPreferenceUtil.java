package com.misavex.connectnextappone.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.misavex.connectnext.utils.LogUtil;

/**
 * The app's own preferences file. Objects are kept as Gson JSON strings. Each write is committed at
 * once and returns whether it was stored. A getter returns its default when the key is absent or
 * the stored value cannot be read as the asked type.
 */
public class SharedPreferenceUtil {

    private static final String TAG = "SharedPreferenceUtil";
    public static final String PREFERENCE_FILE_NAME = "ConnectNextAppPreferences";

    private static SharedPreferenceUtil instance;

    private final Context mApplicationContext;
    private final SharedPreferences mSharedPreferences;
    private final Gson mGson = new Gson();

    private SharedPreferenceUtil(Context applicationContext) {
        mApplicationContext = applicationContext;
        mSharedPreferences = applicationContext.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application context (a new application, as in each test run, gets its own).
     */
    public static synchronized SharedPreferenceUtil getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.mApplicationContext != applicationContext) {
            instance = new SharedPreferenceUtil(applicationContext);
        }
        return instance;
    }

    public String getStringSharedPreferences(String key, String defValue) {
        try {
            return mSharedPreferences.getString(key, defValue);
        } catch (ClassCastException e) {
            LogUtil.e(TAG, "getStringSharedPreferences " + key, e);
            return defValue;
        }
    }

    public boolean writeStringSharePreferences(String key, String value) {
        return mSharedPreferences.edit().putString(key, value).commit();
    }

    public boolean getBooleanSharedPreferences(String key, boolean defValue) {
        try {
            return mSharedPreferences.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            LogUtil.e(TAG, "getBooleanSharedPreferences " + key, e);
            return defValue;
        }
    }

    public boolean writeBooleanSharePreferences(String key, boolean value) {
        return mSharedPreferences.edit().putBoolean(key, value).commit();
    }

    public int getIntegerSharedPreferences(String key, int defValue) {
        try {
            return mSharedPreferences.getInt(key, defValue);
        } catch (ClassCastException e) {
            LogUtil.e(TAG, "getIntegerSharedPreferences " + key, e);
            return defValue;
        }
    }

    public boolean writeIntegerSharePreferences(String key, int value) {
        return mSharedPreferences.edit().putInt(key, value).commit();
    }

    public long getLongSharedPreferences(String key, long defValue) {
        try {
            return mSharedPreferences.getLong(key, defValue);
        } catch (ClassCastException e) {
            LogUtil.e(TAG, "getLongSharedPreferences " + key, e);
            return defValue;
        }
    }

    public boolean writeLongSharePreferences(String key, long value) {
        return mSharedPreferences.edit().putLong(key, value).commit();
    }

    /**
     * Stores the object as JSON. A null object is stored as JSON null and reads back as the
     * caller's default.
     */
    public boolean writeObjectsSharePreferences(String key, Object value) {
        return mSharedPreferences.edit().putString(key, mGson.toJson(value)).commit();
    }

    public <T> T getObjectSharedPreferences(String key, T defValue, Class<T> classOfT) {
        String json = getStringSharedPreferences(key, null);
        if (json == null) {
            return defValue;
        }
        try {
            T value = mGson.fromJson(json, classOfT);
            return value == null ? defValue : value;
        } catch (JsonSyntaxException e) {
            LogUtil.e(TAG, "getObjectSharedPreferences " + key, e);
            return defValue;
        }
    }

    /**
     * For generic types (maps, lists): the type is read from the TypeToken.
     */
    @SuppressWarnings("unchecked")
    public <T> T getObjectSharedPreferences(String key, T defValue, TypeToken typeToken) {
        String json = getStringSharedPreferences(key, null);
        if (json == null) {
            return defValue;
        }
        try {
            T value = (T) mGson.fromJson(json, typeToken.getType());
            return value == null ? defValue : value;
        } catch (JsonSyntaxException e) {
            LogUtil.e(TAG, "getObjectSharedPreferences " + key, e);
            return defValue;
        }
    }

    public boolean remove(String key) {
        return mSharedPreferences.edit().remove(key).commit();
    }

    public boolean clear() {
        return mSharedPreferences.edit().clear().commit();
    }
}
