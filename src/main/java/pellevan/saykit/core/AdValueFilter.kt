/*
 * A flow collector wrapper that narrows an untyped stream to paid-impression values before handing
 * them to the wrapped collector.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

internal class AdValueFilter(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only AdValueWrapper values pass downstream; everything else, including null, is dropped.
        if (value is AdValueWrapper) {
            downstream.emit(value)
        }
    }
}
