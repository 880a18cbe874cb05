/*
 * items is filled once, when the model is built, with the cached config versions in sorted order,
 * and each row's id and text are both the version. A tap launches the bind on viewModelScope and
 * then appends a single result row, replacing any earlier one.
 */
package pellevan.saykit.core

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pellevan.saykit.R

/**
 * The choose config screen (DebugChooseConfigFragment, opened from the remote config screen): a row
 * for each app version with a saved config; a tap binds it through the store (DebugSessionStore, which
 * puts the config saved for that app version in force), then shows the version bound or that it
 * failed.
 */
class SessionViewModel @JvmOverloads constructor(
    private val application: Application,
    private val sessionStore: SessionStore,
    sessionTracker: SessionTracker? = null,
    savedStateHandle: SavedStateHandle,
) : BaseAdViewModel(savedStateHandle) {

    init {
        items.value = AppDependencies.configCache.value.versions().sorted().map { DebugEntryItem(it, it) }
    }

    override fun onEntryClicked(entry: DebugEntry) {
        // Only DebugEntryItem rows bind; any other entry is ignored.
        if (entry !is DebugEntryItem) return
        val version = entry.id
        viewModelScope.launch {
            // The lookup's answer is cast to Boolean, and any other value throws
            // ClassCastException inside the coroutine.
            val bound = sessionStore.lookup(version) as Boolean
            val result = if (bound) R.string.sk_debug_config_current else R.string.sk_debug_config_bind_failed
            // Dropping the old ID_RESULT row first keeps a single result row however often rows
            // are tapped, and the new row's subtitle is the version that was tapped.
            items.value = items.value.filter { it.id != ID_RESULT } + DebugItem(ID_RESULT, application.getString(result), version, null)
        }
    }

    companion object {
        const val ID_RESULT = "session_bind_result"
    }
}
