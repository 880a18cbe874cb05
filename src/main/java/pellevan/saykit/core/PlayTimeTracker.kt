package pellevan.saykit.core

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pellevan.shared.platform.CurrentDuration

/**
 * Time the app has spent in the foreground in this process; background time is not counted.
 */
class PlayTimeTracker(
    private val appState: AppStateHolder,
    private val currentDuration: CurrentDuration,
    scope: CoroutineScope,
) {
    var playTime: Duration = Duration.ZERO
        private set

    // When the current foreground stretch began, or null while in the background.
    private var resumedAt: Duration? = null

    init {
        appState.isForeground.onEach { refresh() }.launchIn(scope)
    }

    /**
     * Adds the foreground time since the last refresh, so playTime is current when read after it.
     */
    @Synchronized
    fun refresh() {
        val now = currentDuration.value
        resumedAt?.let { playTime += now - it }
        resumedAt = if (appState.isForeground.value == true) now else null
    }
}
