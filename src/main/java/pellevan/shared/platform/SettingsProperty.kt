/*
 * A string key-value store over one private SharedPreferences file; a null value removes the key.
 */
package pellevan.shared.platform

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Small text settings kept across launches in the app's own preferences file.
 */
class SettingsProperty(private val dependencies: Dependencies) {

    interface Dependencies {
        val context: Context
    }

    /**
     * Lazy, so the preferences file is not opened until the first get or set.
     */
    private val preferences: SharedPreferences by lazy {
        dependencies.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Returns null for a key that was never stored or was removed.
     */
    operator fun get(key: String): String? = preferences.getString(key, null)

    /** A null value removes the key. */
    operator fun set(key: String, value: String?) {
        // The core-ktx edit applies by default: the new value is visible at once and written to
        // disk later.
        preferences.edit {
            if (value == null) remove(key) else putString(key, value)
        }
    }

    private companion object {
        const val PREFERENCES_NAME = "pellevan_shared_settings"
    }
}
