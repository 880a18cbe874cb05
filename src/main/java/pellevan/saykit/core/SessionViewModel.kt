package pellevan.saykit.core

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pellevan.saykit.R

/**
 * The choose config screen (DebugChooseConfigFragment; DebugAppSessionFragment shows the app
 * session above it): binds the typed config version through the store (SettingsStore2, which puts
 * the config saved for that app version in force), then shows the version bound or that it failed.
 */
class SessionViewModel @JvmOverloads constructor(
    private val application: Application,
    private val sessionStore: SessionStore,
    private val sessionTracker: SessionTracker? = null,
    savedStateHandle: SavedStateHandle,
) : BaseAdViewModel(savedStateHandle) {

    init {
        val version = sessionStore.progressFlow.value as String? ?: AppDependencies.appInfo.value.version.name ?: ""
        items.value = listOfNotNull(
            (sessionTracker as SessionIdHolder?)?.let { DebugItem(ID_APP_SESSION, application.getString(R.string.sk_debug_general_app_session), it.sessionId, null) },
            DebugTextEntry(ID_VERSION, application.getString(R.string.sk_debug_general_config_version), version, null),
            DebugEntryItem(ID_BIND, application.getString(R.string.sk_debug_config_bind)),
        )
    }

    override fun onEntryClicked(entry: DebugEntry) {
        if (entry.id != ID_BIND) return
        val version = items.value.filterIsInstance<DebugTextEntry>().single().value
        viewModelScope.launch {
            val bound = sessionStore.lookup(version) as Boolean
            val result = if (bound) R.string.sk_debug_config_current else R.string.sk_debug_config_bind_failed
            items.value = items.value.filter { it.id != ID_RESULT } + DebugItem(ID_RESULT, application.getString(result), version, null)
        }
    }

    companion object {
        const val ID_APP_SESSION = "session_app_session"
        const val ID_VERSION = "session_config_version"
        const val ID_BIND = "session_bind_config"
        const val ID_RESULT = "session_bind_result"
    }
}
