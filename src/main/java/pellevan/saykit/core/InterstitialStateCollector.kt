/*
 * A coroutine body that switches to the main dispatcher and sends the interstitials'
 * AdDisplayEvent events, one by one, into a StateFlowCollector bound to the tracker. The tracker
 * is shared with InterstitialStartCollector.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.withContext

/**
 * Takes the interstitials' display and close events (of all their events) into the tracker; a close cancels the freeze timer.
 * Collected on the main thread, where the ads report, so a display is taken before its start.
 */
internal class InterstitialStateCollector(private val tracker: AdFreezeTracker) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(AppDependencies.coroutineContexts.value.main) {
        AppDependencies.interstitialManager.value.events.filterIsInstance<AdDisplayEvent>().collect(StateFlowCollector(tracker))
    }
}
