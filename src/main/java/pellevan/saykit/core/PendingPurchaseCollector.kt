/*
 * Waits for the manager's ready result and sets readyFlow to true. It then passes that result,
 * with the time elapsed since startMark, to handlePending.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.Duration

class PendingPurchaseCollector(private val owner: BillingManager, private val readyFlow: MutableStateFlow<Boolean>, private val startMark: Duration) {
    suspend fun collectPending() {
        val pendingResult: SyncResult = owner.readySource.await()
        readyFlow.value = true
        val elapsedSince = owner.dependencies.timeDiffer.getDiff(startMark)
        owner.handlePending(pendingResult, elapsedSince)
    }
}
