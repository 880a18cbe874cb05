/*
 * Forwards config fetch updates for the owner's ad mode, interstitial or rewarded, to an
 * ActionSinkCollector. The collection never returns normally, hence the Nothing result.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.asSharedFlow

class ModeFlowCollectLambda(
    private val owner: ActionSink
) {
    suspend fun collectMode(): Nothing {
        val repository = owner.dependencies.configRepository() as ConfigRepository
        val flow = when (owner.mode) {
            AdMode.INTERSTITIAL -> repository.interstitialFetchUpdates.asSharedFlow()
            AdMode.REWARDED -> repository.rewardedFetchUpdates.asSharedFlow()
        }
        flow.collect(ActionSinkCollector(owner))
    }
}
