/*
 * Adapts an AdSnapshot collector to accept AdUpdate values, passing each update's data downstream.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

class ValueUnwrappingCollector(val downstream: FlowCollector<AdSnapshot>) : FlowCollector<AdUpdate> {
    override suspend fun emit(value: AdUpdate) {
        downstream.emit(value.data)
    }
}
