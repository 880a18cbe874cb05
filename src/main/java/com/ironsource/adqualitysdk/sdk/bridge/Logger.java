/*
 * Thin static wrappers over android.util.Log: d and debug write at debug level, log and info at
 * info level, e and error at error level. log with a throwable appends the throwable's stack to
 * the info line.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;

/**
 * The SDK's log lines. The short and the long names write at the same level.
 */
final class Logger {
    private Logger() {
    }

    static void d(String tag, String message) {
        Log.d(tag, message);
    }

    static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    static void log(String tag, String message) {
        Log.i(tag, message);
    }

    static void log(String tag, String message, Throwable error) {
        Log.i(tag, message, error);
    }

    static void info(String tag, String message) {
        Log.i(tag, message);
    }

    static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
