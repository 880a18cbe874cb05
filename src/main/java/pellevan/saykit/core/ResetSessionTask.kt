/*
 * While holding the overlay's mutex, hides the overlay, cancels and clears its job, and then
 * rebuilds it, so other lock holders never see a partial reset.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class ResetSessionTask(private val target: DebugPerformanceOverlay) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target.mutex.withLock {
            target.visible = false
            target.job?.cancel()
            target.job = null
            target.rebuildOverlay()
        }
    }
}
