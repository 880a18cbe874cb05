/*
 * Passes each false from the empty flow to a collector that clears the tracker, suspending for as
 * long as the flow keeps emitting.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/** Clears the no-fill start once a banner is loaded or none is wanted any more. */
internal class BannerLoadedCollector(
    private val empty: Flow<Boolean>,
    private val tracker: AdBannerNoFillTracker,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        empty.filter { !it }.collect(AdBannerNoFillClearCollector(tracker))
    }
}
