/*
 * A coroutine body that feeds each interstitial start into the AdFreezeTracker on the main
 * dispatcher.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Starts an interstitial's freeze timer each time one comes on screen (on the main thread, after its display event). */
internal class InterstitialStartCollector(private val tracker: AdFreezeTracker) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(AppDependencies.coroutineContexts.value.main) {
        AppDependencies.interstitialManager.value.adStarts.collect {
            // The start time is taken from the tracker's current duration before the timer
            // restarts.
            tracker.interstitialStartTime = tracker.currentDuration.value
            // The previous job is passed in and the returned job is stored, so each start replaces
            // the timer of the one before.
            tracker.interstitialJob = AdFreezeTracker.restartTimer(tracker, tracker.interstitialJob, tracker.interstitialTimeoutCallback())
        }
    }
}
