/*
 * Emits a single Unit on the hub's events flow to signal listeners.
 */
package pellevan.saykit.core

internal class EventEmitLambda(
    private val hub: EventHub
) {
    suspend operator fun invoke() {
        hub.events.emit(Unit)
    }
}
