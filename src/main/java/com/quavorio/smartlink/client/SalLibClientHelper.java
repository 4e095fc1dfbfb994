/*
 * Starts, binds, unbinds and stops the service matched by one fixed action string, always
 * restricted to the calling app's own package. Every call goes through the application context, so
 * the binding belongs to the application, not to whatever component passed the context in.
 */
package com.quavorio.smartlink.client;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;

import com.quavorio.smartlink.service.IServiceConstants;

final class SalLibClientHelper implements IServiceConstants {

	private static final String TAG = SalLibClientHelper.class.getSimpleName();

	static void bindHts(Context context, ServiceConnection serviceConnection) {
		Intent intent = new Intent("org.android.service.htsService");
		// Setting the package limits the implicit intent to this app; bindService requires an
		// explicit target on modern Android.
		intent.setPackage(context.getPackageName());

		context.getApplicationContext()
				.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	static void startHts(Context context) {
		Intent intent = new Intent("org.android.service.htsService");
		intent.setPackage(context.getPackageName());

		int version = Build.VERSION.SDK_INT;
		// From API 26 on, background apps must start services with startForegroundService, and the
		// started service then has to call startForeground promptly.
		if (version >= Build.VERSION_CODES.O) {
			context.getApplicationContext().startForegroundService(intent);
		} else {
			context.getApplicationContext().startService(intent);
		}
	}

	static void stopHts(Context context) {
		Intent intent = new Intent("org.android.service.htsService");
		intent.setPackage(context.getPackageName());

		context.getApplicationContext().stopService(intent);
	}

	/**
	 * Unbinding uses the same application context the bind used, since only that context owns the
	 * connection.
	 */
	static void unbindHts(Context context, ServiceConnection serviceConnection) {
		context.getApplicationContext().unbindService(serviceConnection);
	}
}
