/*
 * Static-only holder that passes a tag and message unchanged to Android's Log.e.
 */
package com.belrivia.atom.sdk;

import android.util.Log;

/**
 * The SDK's log lines, tagged with the class they come from.
 */
public final class AtomLogger {
    private AtomLogger() {
    }

    public static void errorLog(String tag, String message) {
        Log.e(tag, message);
    }
}
