/*
 * Filters a foreground flow and emits Unit for every false value. True values emit nothing, and
 * repeated false values each emit.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Turns foreground changes into one signal per move to the background. */
internal class ToFlowAdapter(private val foreground: Flow<Boolean>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) = foreground.collect { if (!it) collector.emit(Unit) }
}
