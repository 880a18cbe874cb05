/*
 * Runs one countdown on the timer's shared remainingTime, so readers see the time left fall while
 * it counts.
 */
package pellevan.saykit.core

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

/**
 * One countdown of the live-update timer: counts remainingTime down a second at a time, then
 * signals timerJobFlow.
 */
internal class TimerCountdownLambda(
    private val timer: LiveUpdatesTimer,
    private val duration: Duration,
) {
    suspend fun run() {
        timer.remainingTime = duration
        while (timer.remainingTime > Duration.ZERO) {
            // Steps are at most one second: 2.5 s runs as 1 s, 1 s, then 0.5 s, ending exactly at
            // zero.
            val step = minOf(timer.remainingTime, 1.seconds)
            delay(step)
            timer.remainingTime -= step
        }
        timer.timerJobFlow.emit(Unit)
    }
}
