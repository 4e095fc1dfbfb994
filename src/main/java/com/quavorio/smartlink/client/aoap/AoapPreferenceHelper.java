package com.quavorio.smartlink.client.aoap;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Keeps the last USB accessory as a serialized string under "accessory" in app-private
 * preferences. Only its strings are kept: its serial number reader is a binder interface,
 * which JSON can neither hold nor rebuild.
 */
public final class AoapPreferenceHelper {
	@SuppressWarnings("unused")
	private static final String TAG = AoapPreferenceHelper.class.getSimpleName();
	private static final String PREFS_AOAP = "AOAPPrefs";
	private static final String EXTRA_ACCESSORY = "accessory";
	// Leaves interface-typed fields (the accessory's serial number reader) out of the JSON.
	private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
		@Override
		public boolean shouldSkipField(FieldAttributes f) {
			return f.getDeclaredClass().isInterface();
		}

		@Override
		public boolean shouldSkipClass(Class<?> clazz) {
			return false;
		}
	}).create();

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
	 * Returns the attached accessory whose manufacturer, model, description, version and uri
	 * equal the stored ones, since only an attached one can be checked and opened. When nothing
	 * is stored, after clear(), or when no such accessory is attached, it returns null.
	 */
	public static UsbAccessory retrieveAccessory(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_AOAP, Context.MODE_PRIVATE);
		UsbAccessory stored = GSON.fromJson(prefs.getString(EXTRA_ACCESSORY, null), UsbAccessory.class);
		UsbAccessory[] attached = stored == null ? null
				: ((UsbManager) context.getSystemService(Context.USB_SERVICE)).getAccessoryList();
		if (attached != null) {
			for (UsbAccessory accessory : attached) {
				if (TextUtils.equals(accessory.getManufacturer(), stored.getManufacturer())
						&& TextUtils.equals(accessory.getModel(), stored.getModel())
						&& TextUtils.equals(accessory.getDescription(), stored.getDescription())
						&& TextUtils.equals(accessory.getVersion(), stored.getVersion())
						&& TextUtils.equals(accessory.getUri(), stored.getUri())) {
					return accessory;
				}
			}
		}
		return null;
	}

	public static void storeAccessory(Context context, UsbAccessory accessory) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_AOAP, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(EXTRA_ACCESSORY, GSON.toJson(accessory));
		editor.apply();
	}
}
