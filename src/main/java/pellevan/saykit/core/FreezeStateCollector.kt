/*
 * Each background signal logs once, then hands the tracker's interstitial and then rewarded jobs
 * to AdFreezeTracker.cancelJob, so neither pending freeze timeout goes on running.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

/** The app went to the background: an ad left open there is not frozen, so both freeze timers stop. */
internal class FreezeStateCollector(private val tracker: AdFreezeTracker) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        tracker.logger.debug("[AdFreezeTracker][background] freeze timers stopped")
        AdFreezeTracker.cancelJob(tracker.interstitialJob)
        AdFreezeTracker.cancelJob(tracker.rewardedJob)
    }
}
