/*
 * Same as a direct call: emit awaits the wrapped collector's emit, passing values and exceptions
 * through untouched.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each value of a wrapped flow to the collector it wraps.
 */
class FlowCollectorWrapper<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) = collector.emit(value)
}
