package com.misavex.connectnext.utils;

import android.util.Log;

/**
 * Wrapper over {@link android.util.Log} used across the app and the ConnectNext library.
 * printQALog writes the JSON exchanged with the head unit under its own tag, so QA can filter it.
 */
public final class LogUtil {

    private static final String TAG = "LogUtil";
    private static final String QA_TAG = "ConnectNextQA";

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void printStackTrace(Throwable tr) {
        Log.e(TAG, Log.getStackTraceString(tr));
    }

    public static void printQALog(String msg) {
        Log.d(QA_TAG, msg);
    }
}
