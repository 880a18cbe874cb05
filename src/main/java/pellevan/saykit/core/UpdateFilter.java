/*
 * Keeps the update popup's answer in shared preferences and compares the installed version name
 * with the version the remote config asks for. Both versions are split on dots and compared part
 * by part as numbers.
 */
package pellevan.saykit.core;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The update popup's store: which installed versions need no update (the config in force names
 * none above them), and the version code at which the player answered the popup.
 */
public final class UpdateFilter implements UpdateFilterSource, UpdateAnswerStore, ConfigWriter {
    private static final String ANSWERED_KEY = "sk_app_update_answered";
    private final SharedPreferences preferences;

    public UpdateFilter(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** True unless the config's app_update_version is above this version name, part by part. */
    public boolean shouldSkip(String versionName) {
        // The config is read on every call, so a config change applies at once.
        String[] wanted = RemoteConfigManager.config.getRuntime().getApp_update_version().split("\\.");
        String[] installed = versionName.split("\\.");
        for (int i = 0; i < wanted.length; i++) {
            long want = toNumber(wanted[i]);
            // Missing installed parts count as 0. With config 2.1 and installed 2, the second part
            // compares 1 with 0, so the installed version is older.
            long have = i < installed.length ? toNumber(installed[i]) : 0;
            if (want != have) {
                // The first differing part decides. With config 1.10 and installed 1.9, 10 is not
                // below 9, so the popup is not skipped.
                return want < have;
            }
        }
        // Reached when all of the config's parts are equal; extra installed parts, such as 1.2.5
        // against 1.2, are never looked at.
        return true;
    }

    private static long toNumber(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            // Non-numeric parts such as "beta" count as 0.
            return 0;
        }
    }

    /** The version code at which the player answered the popup, or null. */
    public String getWritten() {
        return preferences.getString(ANSWERED_KEY, null);
    }

    @Override
    public Object write(String value, Continuation continuation) {
        // apply writes in the background, so write returns at once without suspending.
        preferences.edit().putString(ANSWERED_KEY, value).apply();
        return Unit.INSTANCE;
    }
}
