/*
 * Wraps a mutable map with string keys and converts it into an Android Bundle.
 */
package pellevan.saykit.core

import android.os.Bundle

data class Dictionary(
    private val data: MutableMap<String, Any?> = mutableMapOf()
) {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        for (item in data) {
            // Strings, Ints and Floats keep their types; any other value, null included, is stored
            // as a null string under its key.
            when (item.value) {
                is String -> bundle.putString(item.key, item.value as? String)
                is Int -> bundle.putInt(item.key, item.value as? Int ?: 0)
                is Float -> bundle.putFloat(item.key, item.value as? Float ?: 0F)
                else -> bundle.putString(item.key, null)
            }
        }
        return bundle
    }
}
