/*
 * Flow collector that passes only FilterItem values downstream and silently drops everything else,
 * including null.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

internal class TypeFilterCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is FilterItem) {
            downstream.emit(value)
        }
    }
}
