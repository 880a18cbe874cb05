/*
 * Forwards the captured named value, which may be null, to the bus's update when run.
 */
package pellevan.saykit.core

internal class CoroutineCallLambda(
    private val bus: AdStateBusAdapter,
    private val capturedNamed: NamedBase?
) {
    suspend fun run() {
        bus.`update`(capturedNamed)
    }
}
