/*
 * Backs an Int property with one preferences key: every read goes to the preferences again, and
 * every write makes a one-key edit, with no copy kept in between.
 */
package pellevan.saykit.core

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * An Int property kept in preferences under key; a missing key reads as 0.
 */
class IntPref(
    private val preferences: SharedPreferences,
    private val key: String,
) : ReadWriteProperty<Any?, Int> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int = preferences.getInt(key, 0)

    /**
     * edit without a commit flag applies the change asynchronously.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) = preferences.edit { putInt(key, value) }
}
