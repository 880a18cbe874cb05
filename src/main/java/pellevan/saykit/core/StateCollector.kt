/*
 * Passes each value of the host's foreground state to a ForegroundCollector built with this
 * tracker.
 */
package pellevan.saykit.core

internal class StateCollector(private val source: LifecycleTracker) {
    suspend fun collectState() {
        ForegroundChangesFlow(ForegroundStateFlow((source.host.appLifecycle() as AppStateHolder).isForeground))
            .collect(ForegroundCollector(source))
    }
}
