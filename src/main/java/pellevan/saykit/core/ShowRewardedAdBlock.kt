/*
 * Does nothing when the loader holds no rewarded ad. Otherwise the reward listener asks the loader
 * for its active ad, tagged "onRewarded", and emits UserRewarded only when one is found.
 */
package pellevan.saykit.core

import android.app.Activity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The rewarded loader's show, run on the main thread: the loaded ad opens over activity, and its
 * reward goes out as UserRewarded. (completion is the slot of the loader's call; unused.)
 */
internal class ShowRewardedAdBlock(
    private val loader: AdMobRewardedLoader,
    private val activity: Activity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loader.rewardedAd?.show(activity) {
            // tryEmit is used because the listener is not a suspending context.
            loader.getActiveAd("onRewarded")?.let { ad -> loader.events.tryEmit(UserRewarded(ad)) }
        }
    }
}
