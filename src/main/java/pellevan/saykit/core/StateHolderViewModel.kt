/*
 * On creation, reads the saved config file on the io context, off the main thread. It publishes
 * two fixed rows, the config version and the session id, then one row per top-level member of the
 * saved JSON, titled by its name and valued by Gson's re-serialization of that member.
 */
package pellevan.saykit.core

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import kotlinx.coroutines.launch
import pellevan.saykit.R

/**
 * The current config screen (DebugCurrentConfigFragment, opened from the remote config screen):
 * the config version and the session, then each part of the config saved for this version, as
 * the server sent it.
 */
internal class StateHolderViewModel(
    private val sessionTracker: SessionTracker,
    private val configVersion: AppVersionWithSegment,
    private val coroutineContexts: CoroutineContexts,
    private val gson: Gson,
    savedStateHandle: SavedStateHandle,
) : BaseAdViewModel(savedStateHandle) {
    init {
        viewModelScope.launch(coroutineContexts.io) {
            val context = AppDependencies.application.value
            val file = File(RemoteConfigManager.path)
            // none saved before the first fetch
            val saved = if (file.isFile) gson.fromJson(file.readText(), JsonObject::class.java) else JsonObject()
            items.value = listOf(
                DebugItem("config_version", context.getString(R.string.sk_debug_general_config_version), configVersion.version(), null),
                DebugItem("config_session", context.getString(R.string.sk_debug_general_session), (sessionTracker as SessionIdHolder).sessionId, null),
            ) + saved.entrySet().map { (name, part) -> DebugItem(name, name, gson.toJson(part), null) }
        }
    }
}
