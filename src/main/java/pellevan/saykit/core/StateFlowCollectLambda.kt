/*
 * Feeds the app's foreground state flow, through adapter wrappers, into a FreezeStateCollector for
 * the owner.
 */
package pellevan.saykit.core

internal class StateFlowCollectLambda(
    private val owner: AdFreezeTracker
) {
    suspend fun collectState() {
        val appState = owner.appState as AppStateHolder
        val flow = appState.isForeground
        val wrapped = ToFlowAdapter(StateFlowWrapper(flow))
        wrapped.collect(FreezeStateCollector(owner))
    }
}
