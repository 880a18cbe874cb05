package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import pellevan.saykit.SayKitInitState

/**
 * The init state, null until the sequence has loaded the remote config (whose runtime switch
 * the integrity report reads).
 */
class IntegrityStateFlow(private val source: StateFlow<SayKitInitState>) : Flow<SayKitInitState?> {
    override suspend fun collect(collector: FlowCollector<SayKitInitState?>) {
        source.collect { collector.emit(it.takeIf { state -> state >= SayKitInitState.RemoteConfigLoaded }) }
    }
}
