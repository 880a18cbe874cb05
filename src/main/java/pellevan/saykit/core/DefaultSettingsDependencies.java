/*
 * Maps each PrefsStorage to a SharedPreferences instance. Three storages come from lazies in
 * AppDependencies, and any other value opens the file named by SettingsProperty.PREFERENCES_NAME
 * on the application context.
 */
package pellevan.saykit.core;

import android.content.Context;
import android.content.SharedPreferences;

import pellevan.shared.platform.SettingsProperty;

/**
 * The preference files the SDK keeps, as AppDependencies opens them.
 */
public final class DefaultSettingsDependencies implements SettingsDependencies {
    @Override
    public final SharedPreferences settingsFor(PrefsStorage storage) {
        // A null storage throws NullPointerException, because a switch on an enum reads its
        // ordinal.
        switch (storage) {
            case Default:
                return AppDependencies.sayKitPrefs.getValue();
            case SayKit:
                return AppDependencies.sharedPreferences.getValue();
            case Analytics:
                return AppDependencies.analyticsPrefs.getValue();
            default:
                Context context = (Context) AppDependencies.application.getValue();
                // Context.getSharedPreferences returns the same instance for the same name within
                // a process, so repeated calls do not reopen the file.
                return context.getSharedPreferences(SettingsProperty.PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
    }
}
