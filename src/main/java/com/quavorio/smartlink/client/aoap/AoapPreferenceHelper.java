package com.quavorio.smartlink.client.aoap;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.usb.UsbAccessory;

import com.google.gson.Gson;

/**
 * Keeps the last USB accessory as a serialized string under "accessory" in app-private
 * preferences.
 */
public final class AoapPreferenceHelper {
	@SuppressWarnings("unused")
	private static final String TAG = AoapPreferenceHelper.class.getSimpleName();
	private static final String PREFS_AOAP = "AOAPPrefs";
	private static final String EXTRA_ACCESSORY = "accessory";

	/**
	 * apply() writes to disk in the background, but reads made right after it already see the
	 * cleared values.
	 */
	public static void clear(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_AOAP, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.apply();
	}

	/**
	 * When nothing is stored, or after clear(), the lookup yields its null default.
	 */
	public static UsbAccessory retrieveAccessory(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_AOAP, Context.MODE_PRIVATE);
		Gson gson = new Gson();
		return gson.fromJson(prefs.getString(EXTRA_ACCESSORY, null), UsbAccessory.class);
	}

	public static void storeAccessory(Context context, UsbAccessory accessory) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_AOAP, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		Gson gson = new Gson();
		editor.putString(EXTRA_ACCESSORY, gson.toJson(accessory));
		editor.apply();
	}
}
