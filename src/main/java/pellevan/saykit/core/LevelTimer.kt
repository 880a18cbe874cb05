/*
 * Measures how long the app spends in the foreground after restart. A collector on the lifecycle's
 * foreground flow, running in the container's coroutine scope, adds a span to elapsed only when
 * the app goes to the background.
 */
package pellevan.saykit.core

import kotlin.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class LevelTimer(
    private val source: AdServicesProvider
) :
    SessionTimer,
    TimerDependencies by source {
    private var started: Boolean = false
    private var paused: Boolean = false
    private var job: Job? = null
    private var startTime = Duration.ZERO
    private var elapsed = Duration.ZERO

    fun restart() {
        startTime = Duration.ZERO
        elapsed = Duration.ZERO
        started = true
        startTime = source.currentDuration.value
        paused = !source.appLifecycle().isForeground.value
        // Cancels the previous collector so that only one collector updates the shared fields.
        job?.cancel()
        job = source.appLifecycle().isForeground
            .onEach { isForeground ->
                // The timer does not run while the app is in the background
                val now = source.currentDuration.value
                if (isForeground) {
                    if (paused) {
                        startTime = now
                        paused = false
                    }
                } else if (!paused) {
                    // For example, if the timer starts at 10s and the app goes to the background
                    // at 25s, elapsed grows by 15s; on return at 40s, counting resumes from 40s.
                    elapsed += now - startTime
                    paused = true
                }
            }
            .launchIn(source.coroutineScope())
    }
}
