/*
 * Wraps a flow collector and forwards every value to it except EmptyHolder23 instances, which are
 * dropped.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

internal class FilteringCollector2<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value !is EmptyHolder23) {
            collector.emit(value)
        }
    }
}
