/*
 * Maps a Long? property onto one SharedPreferences key.
 */
package pellevan.saykit.core

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A Long? property kept in preferences under key. Earlier versions stored the value as an Int,
 * which is read as a Long too; writes store a Long, and null removes the key.
 */
class LongOrIntPref(
    private val preferences: SharedPreferences,
    private val key: String,
) : ReadWriteProperty<Any?, Long?> {
    /**
     * Reads through the whole preference map, so a stored Int does not make getLong throw. An Int
     * 42 reads as 42L, and any other type reads as null.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Long? =
        when (val value = preferences.all[key]) {
            is Long -> value
            is Int -> value.toLong()
            else -> null
        }

    /**
     * edit applies asynchronously by default; null removes the key rather than storing a value.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long?) =
        preferences.edit { if (value == null) remove(key) else putLong(key, value) }
}
