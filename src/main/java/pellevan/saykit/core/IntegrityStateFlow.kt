/*
 * Narrows the SDK init state to Done or null, so a collector can treat its first non-null value as
 * the signal.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import pellevan.saykit.SayKitInitState

/**
 * The init state, null until the sequence is done: the saved config is in force and this
 * start's fetch of the remote config (whose runtime switch the integrity report reads) has begun.
 */
class IntegrityStateFlow(private val source: StateFlow<SayKitInitState>) : Flow<SayKitInitState?> {
    override suspend fun collect(collector: FlowCollector<SayKitInitState?>) {
        // States other than Done are emitted as null rather than dropped, and a StateFlow source
        // never completes, so this flow never completes either.
        source.collect { collector.emit(it.takeIf { state -> state == SayKitInitState.Done }) }
    }
}
