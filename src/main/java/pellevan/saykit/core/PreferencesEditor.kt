/*
 * A DataStore edit step that can be passed wherever an edit lambda is taken; removing a key that
 * is not set changes nothing.
 */
package pellevan.saykit.core

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The edit that clears the string saved under key.
 */
internal class PreferencesEditor(private val key: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.remove(stringPreferencesKey(key))
    }
}
