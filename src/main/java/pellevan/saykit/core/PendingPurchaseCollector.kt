package pellevan.saykit.core

import kotlinx.coroutines.flow.MutableStateFlow

class PendingPurchaseCollector(private val owner: PendingOwner, private val readyFlow: MutableStateFlow<Boolean>, private val startMark: Long) {
    suspend fun collectPending() {
        val pendingResult: PendingResult = owner.services.readySource.await()
        // readyFlow turns true only after the await; the elapsed time since startMark is measured
        // afterwards.
        readyFlow.value = true
        val elapsedSince = owner.services.timeDiffer.getDiff(startMark)
        owner.handlePending(pendingResult, elapsedSince)
    }
}
