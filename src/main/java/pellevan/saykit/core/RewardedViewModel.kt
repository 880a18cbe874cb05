package pellevan.saykit.core

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import pellevan.saykit.R
import pellevan.shared.platform.CurrentDuration

/**
 * The config binding screen (DebugConfigBindingFragment): what the store (SettingsStore2) holds,
 * followed as it changes: its session and the config version last bound.
 */
class RewardedViewModel(
    sessionStore: SessionStore,
    gson: Gson,
    logger: Logger,
    scope: CoroutineScope,
    currentDuration: CurrentDuration,
    authStrategy: AuthStrategy,
    networkMonitor: NetworkMonitor,
    eventLogger: EventLogger,
) : DebugListViewModel() {
    init {
        val context = AppDependencies.application.value
        @Suppress("UNCHECKED_CAST")
        combine(sessionStore.sessionFlow as StateFlow<String?>, sessionStore.progressFlow as StateFlow<String?>) { session, version ->
            items.value = listOf(
                DebugItem(ID_SESSION, context.getString(R.string.sk_debug_general_session), session ?: "-", null),
                DebugItem(ID_VERSION, context.getString(R.string.sk_debug_config_current), version ?: "-", null),
            )
        }.launchIn(viewModelScope)
    }

    companion object {
        const val ID_SESSION = "binding_session"
        const val ID_VERSION = "binding_config_version"
    }
}
