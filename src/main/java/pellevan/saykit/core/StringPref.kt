/*
 * Every read goes to the preferences, with no caching. The KTX edit helper applies by default, so
 * a new value is readable at once while the disk write finishes in the background.
 */
package pellevan.saykit.core

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A String? property kept in preferences under key; null removes the key.
 */
class StringPref(
    private val preferences: SharedPreferences,
    private val key: String,
) : ReadWriteProperty<Any?, String?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String? = preferences.getString(key, null)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) =
        preferences.edit { if (value == null) remove(key) else putString(key, value) }
}
