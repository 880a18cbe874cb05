/*
 * Holds the per-format ad settings and the list of per-network settings used for mediation. It
 * lets callers pick the fullscreen config for a placement, or find the network setting that
 * matches an ad that was served.
 */
package pellevan.saykit.core

internal data class AdMediationConfig(
    val allAdNetworkTypes: List<MediationType>,
    var networkSettings: List<NetworkSettings>,
    val interstitial: FullscreenAdConfig,
    val rewarded: FullscreenAdConfig,
    val banner: BannerConfig,
    val lite: InplayConfig,
    val isDebugMediationEnabled: Boolean,
    val isAmazonApsEnabled: Boolean,
    val amazonApsAppId: String?,
) {
    fun getPlacement(placement: SdkPlacement): FullscreenAdConfig {
        return when (placement) {
            SdkPlacement.Interstitial -> interstitial
            SdkPlacement.Rewarded -> rewarded
        }
    }

    /**
     * The first entry in list order wins, and null means no entry matched. Names match ignoring
     * case as substrings in either direction, so "Foo Bidding" matches a setting named "foo". The
     * network and the placement code must also both be listed.
     */
    fun findNetworkSetting(adInfo: AdInfo, placement: SdkPlacement): NetworkSettings? {
        return networkSettings.firstOrNull {networkSetting ->
            (adInfo.networkName.contains(networkSetting.name, true)
                    || networkSetting.name.contains(adInfo.networkName, true))
                    && networkSetting.networks.contains(adInfo.network)
                    && networkSetting.placements.contains(placement.code)
        }
    }
}
