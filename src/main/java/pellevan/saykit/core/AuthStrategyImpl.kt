/*
 * Reads and writes two preference keys: a plain string for the player id and JSON text for the
 * external ids. Every write uses apply, so the disk write happens asynchronously.
 */
package pellevan.saykit.core

import android.content.SharedPreferences
import com.google.gson.JsonParser

/**
 * Keeps the signed-in player's id and the game's external ids (a JSON object) in the SDK's
 * preferences, so that they outlive the process.
 */
class AuthStrategyImpl(private val preferences: SharedPreferences) : AuthStrategy {
    override fun loadUserId(): String? = preferences.getString(USER_ID, null)

    fun saveUserId(uid: String) = preferences.edit().putString(USER_ID, uid).apply()

    /** The external ids as text values; none when unset or unreadable. */
    fun loadUserProperties(): Map<String, String> = try {
        // Missing text parses as {}; primitives keep their text, e.g. 5 gives "5", and nested
        // values keep their JSON; non-object or malformed text throws and yields an empty map.
        JsonParser.parseString(preferences.getString(PROPERTIES, null) ?: "{}").asJsonObject.entrySet()
            .associate { (key, value) -> key to if (value.isJsonPrimitive) value.asString else value.toString() }
    } catch (e: RuntimeException) {
        emptyMap()
    }

    fun saveUserProperties(json: String) = preferences.edit().putString(PROPERTIES, json).apply()

    /** Forgets the signed-in player. */
    fun reset() = preferences.edit().remove(USER_ID).apply()

    /** Forgets the external ids. */
    fun clear() = preferences.edit().remove(PROPERTIES).apply()

    private companion object {
        const val USER_ID = "say_login_user_id"
        const val PROPERTIES = "say_login_external_ids"
    }
}
