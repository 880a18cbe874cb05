/*
 * Forwards each non-empty list downstream unchanged and drops empty ones, so downstream never
 * receives an empty list.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyListCollector(
    private val downstream: FlowCollector<List<*>>
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        if (value.isEmpty().not()) {
            this.downstream.emit(value)
        }
    }
}
