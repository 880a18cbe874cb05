/*
 * Passes to the downstream collector only events whose type string equals adType exactly, and
 * silently drops all others.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

internal class AdTypeFilterCollector(
    private val downstream: FlowCollector<AdTypedEvent>,
    private val adType: String
) : FlowCollector<AdTypedEvent> {
    override suspend fun emit(value: AdTypedEvent) {
        if (value.type == adType) {
            downstream.emit(value)
        }
    }
}
