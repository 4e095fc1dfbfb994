package com.quavorio.smartlink.client.aoap;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.usb.UsbAccessory;

import com.google.gson.e_2;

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
		e_2 gson = new e_2();
		return gson.h(prefs.getString(EXTRA_ACCESSORY, null), UsbAccessory.class);
	}

	public static void storeAccessory(Context context, UsbAccessory accessory) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_AOAP, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		e_2 gson = new e_2();
		editor.putString(EXTRA_ACCESSORY, gson.r(accessory));
		editor.apply();
	}
}
