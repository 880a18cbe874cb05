/*
 * Pipes the owner's event source into its shared events until the source completes.
 */
package pellevan.saykit.core

internal class EventForwarder(
    private val owner: InPlayAdState
) {
    suspend fun forward() {
        owner.eventSource.events
            .collect(owner.sharedEvents)
    }
}
