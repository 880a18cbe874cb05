/*
 * Exposes a MutableStateFlow as a read-only Flow, wrapping each collector in FlowCollectorWrapper
 * before it collects the source.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class FlowWrapper<T>(
    source: MutableStateFlow<T>
) : Flow<T> {
    val source: Flow<T> = source

    override suspend fun collect(collector: FlowCollector<T>) {
        val wrapped = FlowCollectorWrapper<T>(collector)
        source.collect(wrapped)
    }
}
