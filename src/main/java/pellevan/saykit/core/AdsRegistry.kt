/*
 * One state flow holds all three switches, each on by default; a change replaces the whole
 * DebugAdsSettings with a copy, so collectors see one value.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The ads screen's switches (AdsViewModel), kept while the process lives: a kind of ad that is off
 * is not shown (SayKit.showInterstitial, showRewarded; the banner through DebugSettingsImpl.bannerEnabled).
 */
class AdsRegistry {
    val flow = MutableStateFlow(DebugAdsSettings())
}

data class DebugAdsSettings(
    val adsInterstitialEnabled: Boolean = true,
    val adsRewardedEnabled: Boolean = true,
    val adsBannerEnabled: Boolean = true,
)
