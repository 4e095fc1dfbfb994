package com.quavorio.smartlink;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import java.util.List;

/**
 * Helpers of the HTS service: phone lock state, connection broadcasts and service lookups by
 * action within the own package.
 */
public final class Utils {
	private static final String TAG = Utils.class.getSimpleName();

	private Utils() {
	}

	/**
	 * True while the keyguard is showing.
	 */
	public static boolean isScreenLocked(Context context) {
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		return keyguardManager != null && keyguardManager.isKeyguardLocked();
	}

	/**
	 * Broadcasts the connection state (action) with the hardware type of the link to the
	 * receivers of this app, registered through the context.
	 */
	public static void notifyConnState(Context context, String action, String hwType) {
		Intent intent = new Intent(action);
		intent.setPackage(context.getPackageName());
		intent.putExtra(CHTS.EXTRAS_CONNECTION_TYPE, hwType);
		Log.d(TAG, "notifyConnState " + action + " " + hwType);
		context.sendBroadcast(intent);
	}

	/**
	 * The fields added to a mirroring request after the head unit's own. This app keeps no
	 * mirroring configuration, so there are none.
	 */
	public static String getMirrorConfigDetails(Context context) {
		return "";
	}

	/**
	 * The state CHTS keeps in the default preferences on HTS_Conn_Up and HTS_Conn_Dn.
	 */
	public static boolean isHUConnected(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(CHTS.IS_CONNECTED, false);
	}

	/**
	 * True when the service of this package that handles the action is running.
	 */
	public static boolean isMyServiceRunning(Context context, String action) {
		Intent intent = convertImplicitToExplicitIntent(context, action);
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (intent == null || manager == null) {
			return false;
		}
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (intent.getComponent().equals(service.service)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Resolves the action to the service of this package that handles it, or null when there is
	 * none.
	 */
	public static Intent convertImplicitToExplicitIntent(Context context, String action) {
		Intent implicitIntent = new Intent(action);
		implicitIntent.setPackage(context.getPackageName());
		List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(implicitIntent, 0);
		if (resolveInfos == null || resolveInfos.isEmpty()) {
			return null;
		}
		ResolveInfo serviceInfo = resolveInfos.get(0);
		Intent explicitIntent = new Intent(implicitIntent);
		explicitIntent.setComponent(new ComponentName(serviceInfo.serviceInfo.packageName, serviceInfo.serviceInfo.name));
		return explicitIntent;
	}
}
