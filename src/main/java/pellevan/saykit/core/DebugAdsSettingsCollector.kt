/*
 * Reads the ads preferences once and publishes the debug list: three toggles for interstitial,
 * rewarded and banner ads, a shown-ads entry with no value, then one chevron entry for each
 * distinct non-null path among the remote config's ads.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.first
import pellevan.saykit.R

internal class DebugAdsSettingsCollector(
    private val owner: AdsViewModel
) {
    suspend fun collect() {
        // first() takes a single snapshot, so later preference changes don't rebuild the list
        // until collect runs again.
        val settings = owner.preferences.flow.first()
        owner._items.value = listOf<DebugEntry>(
            ToggleDebugEntry(
                key = "ads_interstitial_enabled",
                name = owner.context.getString(R.string.sk_debug_ads_interstitial_enabled),
                value = settings.adsInterstitialEnabled,
            ),
            ToggleDebugEntry(
                key = "ads_rewarded_enabled",
                name = owner.context.getString(R.string.sk_debug_ads_rewarded_enabled),
                value = settings.adsRewardedEnabled,
            ),
            ToggleDebugEntry(
                key = "ads_banner_enabled",
                name = owner.context.getString(R.string.sk_debug_ads_banner_enabled),
                value = settings.adsBannerEnabled,
            ),
            ValueDebugEntry(
                key = "ads_shown_ads",
                name = owner.context.getString(R.string.sk_debug_ads_shown_ads),
                value = null,
            ),
        ) + RemoteConfigManager.config.ads().mapNotNull { it.path() }.distinct()
            .map { DebugEntryItem("ads_path_$it", it, R.drawable.sk_debug_ic_chevron) }
    }
}
