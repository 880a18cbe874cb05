/*
 * Wraps a flow collector and forwards every emission except EmptyHolder values, which are silently
 * dropped.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

private class FilteringCollector(
    private val downstream: FlowCollector<Emission>,
) : FlowCollector<Emission> {
    override suspend fun emit(value: Emission) {
        if (value is EmptyHolder) return
        downstream.emit(value)
    }
}
