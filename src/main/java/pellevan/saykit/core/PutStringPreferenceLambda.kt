/*
 * Preferences edit for one string key: a non-null value is written under it, while a null value
 * removes that entry instead of storing anything.
 */
package pellevan.saykit.core

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

private class PutStringPreferenceLambda(
    val value: String?,
    val key: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(mutablePreferences: MutablePreferences) {
        if (value != null) {
            mutablePreferences[stringPreferencesKey(key)] = value
        } else {
            mutablePreferences.remove(stringPreferencesKey(key))
        }
    }
}
