/*
 * Reads and writes single SDK values in the SayKit preferences.
 */
package pellevan.saykit.core

import androidx.core.content.edit

/**
 * The SDK's own numbers kept across launches, in the SayKit preferences file. A missing key reads
 * as 0.
 */
object KeyValueStore {
    /**
     * A getter, so the preferences are resolved from AppDependencies on each call rather than once
     * when the object is created.
     */
    private val preferences get() = AppDependencies.sayKitPrefs.value

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun putInt(key: String, value: Int) = preferences.edit { putInt(key, value) }

    fun putFloat(key: String, value: Float) = preferences.edit { putFloat(key, value) }
}
