/*
 * Passes downstream only events that are LoadedAdState or LoadedEvent, and silently drops every
 * other AdEvent kind.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.FlowCollector

internal class AdEventFilter(private val downstream: FlowCollector<AdEvent>) : FlowCollector<AdEvent> {
    override suspend fun emit(value: AdEvent) {
        val event = value
        if (event is LoadedAdState || event is LoadedEvent) {
            this.downstream.emit(event)
        }
    }
}
