/*
 * Runs as a suspend lambda that ignores its scope, passing only the flow's true values to the
 * no-fill collector until the flow ends.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/** Marks the time each spell of an empty banner begins. */
internal class BannerVisibilityCollector(
    private val empty: Flow<Boolean>,
    private val tracker: AdBannerNoFillTracker,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        empty.filter { it }.collect(AdBannerNoFillCollector(tracker))
    }
}
