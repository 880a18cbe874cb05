/*
 * Collects the store's log list in viewModelScope and replaces the inherited items with one
 * DebugItem per log each time it changes.
 */
package pellevan.saykit.core

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The FPS logs screen: one row per report, newest first, with the time it arrived.
 */
class FpsLogsViewModel(store: FpsLogStore) : DebugListViewModel() {
    init {
        store.logs.onEach { logs ->
            // Numbered from the oldest, so a row keeps its id when newer reports come in.
            items.value = logs.mapIndexed { index, log -> DebugItem("fps_log_${logs.size - index}", log.time, log.value, null) }
        }.launchIn(viewModelScope)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
