/*
 * Feeds every visibility value to updateTimer; the collect lasts until the scope is cancelled.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

/** Runs the no-fill timer while the banner is wanted on screen. */
internal class NoFillTimerStarter(
    private val tracker: AdBannerNoFillTracker,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tracker.isBannerVisible.collect { tracker.updateTimer(it) }
    }
}
