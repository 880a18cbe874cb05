/*
 * Loops until its coroutine is cancelled and reports the running empty time on each tick.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Every BannerTimeouts.NO_FILL_INTERVAL, while the banner stands empty, tracks banner_no_fill
 * with the whole seconds it has stood empty so far.
 */
internal class NoFillTimerJob(
    private val tracker: AdBannerNoFillTracker,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            delay(BannerTimeouts.NO_FILL_INTERVAL)
            // When no timer is running it skips this tick but keeps looping.
            val since = tracker.timerDuration ?: continue
            // For example, a timer started at 10 s with now at 75.5 s gives 65 whole seconds.
            val seconds = (tracker.currentDuration.value - since).inWholeSeconds
            tracker.logger.debug("[AdBannerNoFillTracker][noFill] seconds=$seconds")
            tracker.eventLogger.track("banner_no_fill", seconds)
        }
    }
}
