/*
 * A static logging front that forwards to one ILogger. Debug and verbose messages pass only when
 * enabled, which starts off, while error, warning and info messages always pass.
 */
package com.quavorio.smartlink;

import com.quavorio.logger.ILogger;
import com.quavorio.logger.Logger;

public final class Log {

	private static volatile boolean isEnabled = false;
	private static ILogger mLogger = new Logger();

	public static void d(String Tag, String msg) {
		if (isEnabled()) {
			mLogger.d(Tag, msg);
		}
	}

	public static void v(String Tag, String msg) {
		if (isEnabled()) {
			mLogger.v(Tag, msg);
		}
	}

	public static void e(String Tag, String msg) {
		mLogger.e(Tag, msg);
	}

	public static void w(String Tag, String msg) {
		mLogger.w(Tag, msg);
	}

	public static void i(String Tag, String msg) {
		mLogger.i(Tag, msg);
	}

	public static synchronized void setEnabled(boolean enabled) {
		isEnabled = enabled;
	}

	public static synchronized boolean isEnabled() {
		return isEnabled;
	}
}
