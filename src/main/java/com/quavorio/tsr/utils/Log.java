package com.quavorio.tsr.utils;

import com.quavorio.logger.ILogger;
import com.quavorio.logger.Logger;

/**
 * Log class provides functionality for logging various data.
 */

public final class Log {

    private static ILogger mLogger;
    private static volatile boolean isEnabled;
    static {
        mLogger = new Logger();
        // Default value is false
        isEnabled = false;
    }
    /**
     * Debug logger.
     *
     * @param tag for debug
     * @param message
     */
    public static void d(String tag, String message) {
        // Debug and verbose output only appear after setEnabled(true), since the flag starts
        // false.
        if (isEnabled()) {
            mLogger.d(tag, message);
        }
    }

    /**
     * Error logger.
     *
     * @param tag for debug
     * @param message
     */

    public static void e(String tag, String message) {
        // Errors and warnings are always passed on, whatever the enabled flag says.
        mLogger.e(tag, message);
    }

    /**
     * Information logger.
     *
     * @param tag for debug
     * @param message
     */

    public static void i(String tag, String message) {
        // Information messages go out through the verbose call of the underlying logger, yet
        // unlike v they ignore the enabled flag.
        mLogger.v(tag, message);
    }

    public static synchronized boolean isEnabled() {
        return isEnabled;
    }

    public static synchronized void setEnabled(boolean isEnabled) {
        Log.isEnabled = isEnabled;
    }

    /**
     * Verbose logger.
     *
     * @param tag for debug
     * @param message
     */
    public static void v(String tag, String message) {
        if (isEnabled()) {
            mLogger.v(tag, message);
        }
    }

    /**
     * Warning logger.
     *
     * @param tag for debug
     * @param message
     */

    public static void w(String tag, String message) {
        mLogger.w(tag, message);
    }

}
