/*
 * Static logging facade over a Logger. Debug and verbose messages are written only after
 * setEnabled(true), because the flag starts false, while error and warning messages are written
 * regardless. The flag is volatile and its accessors are synchronized, so a change made on one
 * thread is visible to the others.
 */
package com.quavorio.learnability.utils;

import com.quavorio.logger.ILogger;
import com.quavorio.logger.Logger;

public final class Log {
	private static ILogger mLogger = new Logger();
	private static volatile boolean isEnabled = false;
	
	public synchronized static boolean isEnabled() {
		return isEnabled;
	}
	
	public static void d(String tag, String msg) {
		if (isEnabled()) mLogger.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		mLogger.e(tag, msg);
    }

	public static void i(String tag, String msg) {
		mLogger.v(tag, msg);
	}
	
	public synchronized static void setEnabled(boolean isEnabled) {
		Log.isEnabled = isEnabled;
	}

	public static void v(String tag, String msg) {
		if (isEnabled()) mLogger.v(tag, msg);
	}

	public static void w(String tag, String msg) {
		mLogger.w(tag, msg);
    }
}
