/*
 * Starts an AdMob rewarded load for the loader's unit and request, with a fresh
 * RewardedLoadCallback bound to the loader.
 */
package pellevan.saykit.core

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The rewarded loader's load, run on the main thread: asks AdMob for an ad of the unit, and its
 * RewardedLoadCallback keeps what comes. (completion is the slot of the loader's call; unused.)
 */
internal class LoadRewardedAdBlock(
    private val loader: AdMobRewardedLoader,
    private val adRequest: AdRequest,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val callback = RewardedLoadCallback(loader)
        // Stored on the loader before RewardedAd.load is called, so the loader already holds this
        // callback whenever AdMob answers.
        loader.callback = callback
        RewardedAd.load(loader.dependencies.context, loader.adUnitId, adRequest, callback)
    }
}
