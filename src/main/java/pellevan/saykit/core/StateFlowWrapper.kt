/*
 * drop(1) skips the value a StateFlow replays to each new collector. Because StateFlow conflates,
 * equal values never repeat and fast changes can merge.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop

/** The changes of a state after the value it holds when collection starts. */
internal class StateFlowWrapper<T>(private val source: StateFlow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = source.drop(1).collect(collector)
}
