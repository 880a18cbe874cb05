/*
 * Each setter writes its key with apply and then pushes the new value into the matching StateFlow,
 * so collectors see the change at once while the disk write finishes in the background. The flows
 * start from the values stored at construction. The per-type messages are only written, and no
 * flow follows them.
 */
package pellevan.saykit.core

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * DebugSessionStore's stored values, in the SDK's preferences: the session id, the token, the flags,
 * a text per kind of ad. The flows start from what is stored and follow each save.
 */
internal class SettingsLocalStore(private val preferences: SharedPreferences) {
    val sessionIdFlow = MutableStateFlow(preferences.getString(KEY_SESSION_ID, null))
    val tokenFlow = MutableStateFlow(preferences.getString(KEY_TOKEN, null))
    /**
     * flags is handed out read-only through debugFlags, and a missing key starts it disabled.
     */
    private val flags = MutableStateFlow(DebugFlags(preferences.getBoolean(KEY_ENABLED, false)))

    // the entries last handed over; they are kept for this process only
    var entries: List<DebugEvent> = emptyList()
        private set

    fun debugFlags(): Flow<DebugFlags> = flags

    // the session id stored once DebugSessionStore's timeout has run out
    fun store(s: String) = saveSessionId(s)

    fun saveSessionId(s: String) {
        preferences.edit().putString(KEY_SESSION_ID, s).apply()
        // Saving a value equal to the current one does not emit again, because StateFlow skips
        // equal values.
        sessionIdFlow.value = s
    }

    fun saveToken(s: String) {
        preferences.edit().putString(KEY_TOKEN, s).apply()
        tokenFlow.value = s
    }

    fun setEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_ENABLED, enabled).apply()
        flags.value = DebugFlags(enabled)
    }

    /**
     * The key is the debug_message_ prefix plus the enum constant's name, so each ad type keeps
     * its own text.
     */
    fun sendMessage(type: AdType3, s: String) {
        preferences.edit().putString(KEY_MESSAGE + type.name, s).apply()
    }

    fun updateEntriesExt(list: List<DebugEvent>) {
        entries = list
    }

    private companion object {
        const val KEY_SESSION_ID = "debug_session_id"
        const val KEY_TOKEN = "debug_token"
        const val KEY_ENABLED = "debug_enabled"
        const val KEY_MESSAGE = "debug_message_"
    }
}
