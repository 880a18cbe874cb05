/*
 * A coroutine block on the main dispatcher that passes every rewarded ad start to a
 * DurationCollector over the tracker. It suspends until the flow ends or the scope is cancelled.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Starts a rewarded ad's freeze timer each time one comes on screen (on the main thread, after its display event). */
internal class RewardedStartCollector(private val tracker: AdFreezeTracker) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(AppDependencies.coroutineContexts.value.main) {
        AppDependencies.rewardedManager.value.adStarts.collect(DurationCollector(tracker))
    }
}
