/*
 * Collects the source's events into owner.events, suspending until that flow completes.
 */
package pellevan.saykit.core

internal class EventForwardingAction(private val source: EventSource, private val owner: EventEmitter) {
    suspend fun run() {
        this.source.getEvents().collect(this.owner.events)
    }
}
