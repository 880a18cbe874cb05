/*
 * A delegated Duration property over one preferences key, stored as a Long of milliseconds. Every
 * read and write goes straight to the preferences.
 */
package pellevan.saykit.core

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * A Duration property kept in preferences under key as whole milliseconds; a missing key reads as
 * zero.
 */
class LevelStatTimer(
    private val preferences: SharedPreferences,
    private val key: String,
) : ReadWriteProperty<Any?, Duration> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Duration = preferences.getLong(key, 0).milliseconds

    /**
     * inWholeMilliseconds drops the sub-millisecond part, so 1.9 ms is stored and read back as 1
     * ms.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Duration) =
        preferences.edit { putLong(key, value.inWholeMilliseconds) }
}
