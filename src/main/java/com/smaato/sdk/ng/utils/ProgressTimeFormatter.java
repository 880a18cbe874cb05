/*
 * Formats with Locale.US, so the digits stay ASCII whatever the device locale.
 */
package com.smaato.sdk.ng.utils;

import java.util.Locale;

/**
 * Formats a player time for its labels.
 */
public final class ProgressTimeFormatter {
    private ProgressTimeFormatter() {
    }

    /**
     * Whole seconds as mm:ss, so 11 gives "00:11" and 125 gives "02:05".
     */
    public static CharSequence formatSeconds(int seconds) {
        // Minutes are not capped at 59: 3725 gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
