/*
 * Collects the upstream flow only when this flow is collected, passing the downstream collector
 * wrapped in a FlowCollectorAdapter.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ForwardingFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FlowCollectorAdapter(collector))
    }
}
