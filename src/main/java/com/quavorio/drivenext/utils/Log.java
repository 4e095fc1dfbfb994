/*
 * A static logging facade over a single ILogger. Debug and verbose messages are passed on only
 * while the enabled flag is set, and warnings and errors are always passed on.
 */
package com.quavorio.drivenext.utils;

import com.quavorio.logger.ILogger;
import com.quavorio.logger.Logger;

public final class Log {

    private static ILogger mLogger = new Logger();

    /**
     * Starts false, so d and v output nothing until setEnabled(true) is called. The flag is
     * volatile and also read and written under synchronized accessors.
     */
    private volatile static boolean isEnabled = false;

    public static void d(String tag, String message) {

        if (isEnabled()) {

            mLogger.d(tag, message);
        }
    }

    public static void e(String tag, String message) {

        mLogger.e(tag, message);
    }

    public static void i(String tag, String message) {

        mLogger.v(tag, message);
    }

    public static synchronized boolean isEnabled() {

        return isEnabled;
    }

    public static synchronized void setEnabled(boolean enable) {

        isEnabled = enable;
    }

    public static void v(String tag, String message) {

        if (isEnabled()) {

            mLogger.v(tag, message);
        }
    }

    public static void w(String tag, String message) {

        mLogger.w(tag, message);
    }

}
