package com.quavorio.logger;

/**
 * This is wrapper for android.util.{@link android.util.Log}. It is suggested to use this method for
 * easy debug. This Log is controlled by {@link #isEnabled} variable which can be enabled/disabled
 * during run time.
 */
public final class Log {
	private static final String TAG = "Log";
	private static ILogger mLogger = new Logger();
	/**
	 * Off by default, so d and v print nothing until setEnabled(true) is called. Reads and writes
	 * are synchronized, and the field is volatile.
	 */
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
		// Writes through the logger's verbose method and ignores isEnabled, unlike v.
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
