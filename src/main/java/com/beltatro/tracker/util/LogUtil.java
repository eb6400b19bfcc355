/*
 * Each method sends the tag and message straight to the matching Log level.
 */
package com.beltatro.tracker.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. log writes at debug level, like debug.
 */
public class LogUtil {
    private LogUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text null rather than passing null itself
        // to Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
