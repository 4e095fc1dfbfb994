package com.quavorio.w3w.utils;

import com.quavorio.logger.ILogger;
import com.quavorio.logger.Logger;

/**
 * It is a utility class for writing the logs at different levels.
 */
public final class Log {
	/**
	 * Only d and v check this flag; i, w and e always log. Volatile so a change is seen by every
	 * thread.
	 */
	private static volatile boolean isEnabled = false;
	
	private static ILogger mLogger = new Logger();

	/**
	 * Returns whether debug and verbose logging is enabled.
	 * 
	 * @return true - is enabled, false - disabled.
	 */
	public static synchronized boolean isEnabled() {
		return isEnabled;
	}

	/**
	 * Sets the flag to start or stop logging.
	 * 
	 * @param isEnabled
	 *            The flag.
	 */
	public static synchronized void setEnabled(boolean isEnabled) {
		Log.isEnabled = isEnabled;
	}

	/**
	 * Logs the input at DEBUG level.
	 * 
	 * @param tag
	 *            The tag.
	 * @param msg
	 *            The logging string
	 */
	public static void d(String tag, String msg) {
		if (isEnabled()) {			
			mLogger.d(tag, msg);
		}
	}

	/**
	 * Logs the input at VERBOSE level, regardless of the enabled flag.
	 * 
	 * @param tag
	 *            The tag.
	 * @param msg
	 *            The logging string
	 */
	public static void i(String tag, String msg) {		
		mLogger.v(tag, msg);
	}

	/**
	 * Logs the input at VERBOSE level, only while the enabled flag is set.
	 */
	public static void v(String tag, String msg) {
		if (isEnabled()) {			
			mLogger.v(tag, msg);
		}
	}
	
	/**
	 * Logs the input at WARNING level.
	 * 
	 * @param tag
	 *            The tag.
	 * @param msg
	 *            The logging string
	 */
	public static void w(String tag, String msg) {
		mLogger.w(tag, msg);		
	}

	/**
	 * Logs the input at ERROR level.
	 * 
	 * @param tag
	 *            The tag.
	 * @param msg
	 *            The logging string
	 */
	public static void e(String tag, String msg) {
		mLogger.e(tag, msg);
	}
}
