/*
 * Sums foreground time by stamping when the app came to the front and adding the gap since then on
 * each refresh. Every change of the foreground flag triggers a refresh, and so does reading time.
 */
package pellevan.saykit.core

import android.os.SystemClock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Time the app has spent in the foreground in this process; background time is not counted.
 */
class PlayTimeTracker(
    private val appState: AppStateHolder,
    scope: CoroutineScope,
) {
    @get:JvmName("getPlayTime")
    var playTime: Duration = Duration.ZERO
        private set

    /** playTime brought up to now. */
    val time: Duration
        get() = synchronized(this) {
            refresh()
            playTime
        }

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
        // the monotonic clock, so a change of the wall clock does not count as play time
        val now = SystemClock.elapsedRealtime().milliseconds
        // With resumedAt at 10,000 ms and now at 25,000 ms, this adds 15 seconds; resumedAt then
        // restarts at now, so no span is counted twice.
        resumedAt?.let { playTime += now - it }
        resumedAt = if (appState.isForeground.value == true) now else null
    }
}
