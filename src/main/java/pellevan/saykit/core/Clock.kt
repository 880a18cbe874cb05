/*
 * Keeps strings by key in SharedPreferences; apply saves on a background thread, but a read right
 * after already sees the new value.
 */
package pellevan.saykit.core

import android.content.SharedPreferences

/**
 * Named values that the SDK keeps between starts (the offerwall rule, ...), in its preferences.
 */
class Clock(private val preferences: SharedPreferences) {
    fun writeInfo(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    /**
     * null when the key was never written.
     */
    fun readInfo(key: String): String? = preferences.getString(key, null)

    companion object {
        const val INFO_CLOCK_OFW_RULE = "info_clock_ofw_rule"
    }
}
