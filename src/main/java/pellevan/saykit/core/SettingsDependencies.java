/*
 * One method: the PrefsStorage value picks which SharedPreferences file comes back.
 */
package pellevan.saykit.core;

import android.content.SharedPreferences;

/**
 * Opens the SDK's preference files.
 */
public interface SettingsDependencies {
    SharedPreferences settingsFor(PrefsStorage storage);
}
