/*
 * Wraps one shared logger so that error, warning and info messages are always written, while debug
 * and verbose messages are dropped until setEnabled(true) is called; the flag is static, so it
 * applies across the whole process.
 */
package com.quavorio.doodle.utils;

import com.quavorio.logger.ILogger;
import com.quavorio.logger.Logger;

/**
 * This class enables or disables debug and verbose logging statements.
 * By default those statements are disabled.
 */
public final class Log {

    private static ILogger mLogger = new Logger();
	private static volatile boolean isEnabled = false;
	
	public static synchronized boolean isEnabled() {
		return isEnabled;
	}

	public static synchronized void setEnabled(boolean flag) {
		isEnabled = flag;
	}
	
	public static void e(String tag, String msg) {
		mLogger.e(tag, msg);
	}
	
	public static void d(String tag, String msg) {
		if(isEnabled()) {
			mLogger.d(tag, msg);
		}
	}
	
	public static void w(String tag, String msg) {
		mLogger.w(tag, msg);
	}
	
	/**
	 * Info messages are written through the logger's verbose method, yet unlike v() they ignore
	 * the enabled flag.
	 */
	public static void i(String tag, String msg) {
		mLogger.v(tag, msg);
	}
	
	public static void v(String tag, String msg) {
		if(isEnabled()) {
			mLogger.v(tag, msg);
		}
	}
}
