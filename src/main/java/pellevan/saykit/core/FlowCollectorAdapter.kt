/*
 * Adds nothing: emit suspends until the adapted collector's emit returns, and its exceptions
 * propagate unchanged.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each value of a forwarded flow to the collector it adapts.
 */
internal class FlowCollectorAdapter(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)
}
