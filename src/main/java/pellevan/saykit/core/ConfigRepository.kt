/*
 * Holds the ad mediation configuration and keeps it in step with remote settings. updateConfig
 * builds a fresh AdMediationConfig from a RemoteConfig and DebugConfig, and applyConfig then
 * patches it from later LiveConfigUpdate values. Both route each section through the apply
 * helpers, which overwrite a value only when a new one is present and log an event when it differs
 * from the old one. Fetch lists and force-try counts are not stored in config; they are pushed
 * into shared flows from coroutines launched on scope. updateConfig must run before any method
 * that reads the lateinit config.
 */
package pellevan.saykit.core

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import pellevan.shared.util.isTablet
import pellevan.shared.util.trimOrNullIfBlank

internal class ConfigRepository(
    host: AdServicesProvider,
): ConfigUpdater, AdServices by host {
    /**
     * No replay and one buffer slot with DROP_OLDEST: emit never suspends, a slow collector sees
     * only the newest list, and a collector that subscribes after an emission misses it.
     */
    val interstitialFetchUpdates = MutableSharedFlow<List<*>>(0, 1, BufferOverflow.DROP_OLDEST)
    val rewardedFetchUpdates = MutableSharedFlow<List<*>>(0, 1, BufferOverflow.DROP_OLDEST)
    /**
     * Same buffering as the fetch flows, carrying force-try counts.
     */
    val interstitialForceTryUpdates = MutableSharedFlow<Int>(0, 1, BufferOverflow.DROP_OLDEST)
    val rewardedForceTryUpdates = MutableSharedFlow<Int>(0, 1, BufferOverflow.DROP_OLDEST)

    /**
     * Assigned in updateConfig; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: AdMediationConfig

    /**
     * Patches the current config from a live update; a null field, or an empty list for the list
     * helpers, leaves the matching setting as it was. Unlike updateConfig, it does not touch the
     * lite state.
     */
    fun applyConfig(update: LiveConfigUpdate) {
        update.interstitialPayload?.let {
            config.interstitial.serverPayload = it
        }
        update.rewardedPayload?.let {
            config.rewarded.serverPayload = it
        }
        applyAdUnitLoaders(update.interstitialLoaders, update.rewardedLoaders)
        applyPreBidState(update.interstitialPreBidding, update.rewardedPreBidding)
        applyBannerFloors(update.bannerFloors, update.nativeFloors)
        applyNetworkSettings(update.networkSettings)
        applyPostBidState(update.interstitialPostBidding, update.rewardedPostBidding)

        val intRate = update.interstitialFetch
        val rewRate = update.rewardedFetch

        // One fetch event is logged when either rate is present, with null for the missing one.
        if (intRate != null || rewRate != null) {
            eventLogger.debug(
                type = "sk_live_fetch",
                metadata = RemoteConfigParser.metadataOf(
                    "int_fetch" to intRate,
                    "rew_fetch" to rewRate
                ),
            )

            intRate?.let {
                // Emission runs in a launched coroutine, so subscribers may receive the list after
                // applyConfig has returned.
                scope.launch {
                    interstitialFetchUpdates.emit(it)
                }
            }

            rewRate?.let {
                scope.launch {
                    rewardedFetchUpdates.emit(it)
                }
            }
        }
        // Force-try sits outside the fetch branch, so it is applied even when both fetch rates are
        // null.
        applyForceTry(update.postBidForceTry)
    }

    fun updateConfig(
        debugConfig: DebugConfig,
        remoteConfig: RemoteConfig,
    ) {
        val isAmazon = ConfigFlag.isEnabled(remoteConfig.amazon_aps_enabled)
        // On a tablet the leader slot id is used; the same check picks BannerLayout.Leader below.
        val amazonBannerSlotId = if (isTablet(context)) remoteConfig.amazon_aps_banner_leader_slot_id else remoteConfig.amazon_aps_banner_slot_id
        // Collects each distinct network type across all parsed mediation groups, e.g. groups [A,
        // B] and [A, C] give [A, B, C]; a null parse yields an empty list.
        val allMediationIds = (MediationParser.parsedItems(remoteConfig.mediation)?.flatten()?.distinctBy { it.type } ?: emptyList())
            .map { it.type }
            .distinct()
        // Replaces any previous config wholesale; networkSettings starts empty and is filled by
        // applyNetworkSettings below. Ids are trimmed and blank ones become null, Amazon slot ids
        // are null unless Amazon APS is enabled, and a banner or native id list with no non-blank
        // entry becomes null.
        config = AdMediationConfig(
            allAdNetworkTypes = allMediationIds,
            networkSettings = emptyList(),
            interstitial = FullscreenAdConfig(
                amazonApsSlotId = if (isAmazon) remoteConfig.amazon_aps_inter_slot_id?.trimOrNullIfBlank() else null,
                isShowingAllowed = ConfigFlag.isEnabled(remoteConfig.interstitial_ui_enabled),
            ),
            rewarded = FullscreenAdConfig(
                amazonApsSlotId = if (isAmazon) remoteConfig.amazon_aps_rewarded_slot_id?.trimOrNullIfBlank() else null,
            ),
            banner = BannerConfig(
                mediationType = remoteConfig.mediation.config?.bannerMediationType,
                bidMachineBanner = remoteConfig.mediation_banner_ids?.mapNotNull { it.trimOrNullIfBlank() }?.takeIf { it.isNotEmpty() },
                bidMachineNative = remoteConfig.mediation_native_ids?.mapNotNull { it.trimOrNullIfBlank() }?.takeIf { it.isNotEmpty() },
                amazonApsSlotId = if (isAmazon) amazonBannerSlotId?.trimOrNullIfBlank() else null,
                placement = if (isTablet(context)) BannerLayout.Leader else BannerLayout.Banner,
            ),
            lite = InplayConfig(remoteConfig.inplay_id?.trimOrNullIfBlank()),
            isDebugMediationEnabled = ConfigFlag.isEnabled(debugConfig.debug_mediation),
            isAmazonApsEnabled = isAmazon,
            amazonApsAppId = remoteConfig.amazon_aps_app_id?.trimOrNullIfBlank(),
        )

        // Payloads are set only when present, otherwise the values the new config was built with
        // remain.
        remoteConfig.srv_interstitial_payload?.let {
            config.interstitial.serverPayload = it
        }

        remoteConfig.srv_rewarded_payload?.let {
            config.rewarded.serverPayload = it
        }

        // These helpers compare against the freshly built config, so their change events report
        // differences from its initial values rather than from the previous config.
        applyAdUnitLoaders(remoteConfig.interstitialBaseLoaders, remoteConfig.rewardedBaseLoaders)
        applyPreBidState(remoteConfig.interstitialPreBiddingLoader, remoteConfig.rewardedPreBiddingLoader)
        applyPostBidState(remoteConfig.interstitialPostBiddingLoader, remoteConfig.rewardedPostBiddingLoader)
        applyLiteState(remoteConfig.interstitialLiteLoader)
        applyBannerFloors(remoteConfig.mediation_banner_floor, remoteConfig.mediation_native_floor)
        applyNetworkSettings(remoteConfig.networkSettings)
    }

    /**
     * A null or empty list keeps the existing loaders. The event fires only when a non-empty list
     * differs from the old one by equality, and logs the old lists beside the raw arguments, so an
     * unchanged side can show as null or empty in the new metadata.
     */
    fun applyAdUnitLoaders(interstitial: List<BaseLoader>?, rewarded: List<BaseLoader>?) {
        val oldInterstitial = config.interstitial.baseLoaders
        val oldRewarded = config.rewarded.baseLoaders

        if (interstitial != null && interstitial.isNotEmpty())
            config.interstitial.baseLoaders = interstitial
        if (rewarded != null && rewarded.isNotEmpty())
            config.rewarded.baseLoaders = rewarded

        val interstitialChanged = interstitial != null && interstitial.isNotEmpty() && interstitial != oldInterstitial
        val rewardedChanged = rewarded != null && rewarded.isNotEmpty() && rewarded != oldRewarded

        if (interstitialChanged || rewardedChanged) {
            eventLogger.verbose(
                type = "sk_live_ad_unit",
                metadata = RemoteConfigParser.metadataOf(
                    "interstitial_loaders" to oldInterstitial,
                    "rewarded_loaders" to oldRewarded,
                ),
                metadataNew = RemoteConfigParser.metadataOf(
                    "interstitial_loaders" to interstitial,
                    "rewarded_loaders" to rewarded,
                ),
            )
        }
    }

    /**
     * Each present count goes to its own flow, and the info event uses 0 for a missing one:
     * interstitial 3 with rewarded null emits 3 on interstitialForceTryUpdates only and logs 3 and
     * 0.
     */
    fun applyForceTry(forceTry: PostBidForceTry) {
        val interstitial = forceTry.interstitial
        val rewarded = forceTry.rewarded
        // Nothing is emitted or logged when both counts are null.
        if (interstitial == null && rewarded == null) return
        interstitial?.let {
            scope.launch {
                interstitialForceTryUpdates.emit(it)
            }
        }
        rewarded?.let {
            scope.launch {
                rewardedForceTryUpdates.emit(it)
            }
        }
        eventLogger.info("sk_post_bid_force_try", interstitial ?: 0, rewarded ?: 0)
    }

    /**
     * Same keep-on-null-or-empty rule as applyAdUnitLoaders, but the change event is logged at
     * debug level.
     */
    fun applyNetworkSettings(networkSettings: List<NetworkSettings>?) {
        val oldNetworkSettings = config.networkSettings

        if (networkSettings != null && networkSettings.isNotEmpty()) {
            config.networkSettings = networkSettings
        }

        if (networkSettings != null
            && networkSettings.isNotEmpty()
            && networkSettings != oldNetworkSettings) {

            eventLogger.debug(
                type = "sk_live_network_settings",
                metadata = RemoteConfigParser.metadataOf(
                    "network_settings" to oldNetworkSettings,
                ),
                metadataNew = RemoteConfigParser.metadataOf(
                    "network_settings" to networkSettings,
                ),
            )
        }
    }

    fun applyPreBidState(
        interstitial: PreBiddingLoader?,
        rewarded: PreBiddingLoader?,
    ) = applyState(
        interstitial,
        rewarded,
        getInterstitialState = { config.interstitial.preBidState },
        getRewardedState = { config.rewarded.preBidState },
        setInterstitialState = { state -> config.interstitial.preBidState = state },
        setRewardedState = { state -> config.rewarded.preBidState = state },
        eventType = "sk_pre_bid_state",
    )

    fun applyPostBidState(
        interstitial: PostBiddingLoader?,
        rewarded: PostBiddingLoader?,
    ) = applyState(
        interstitial,
        rewarded,
        getInterstitialState = { config.interstitial.postBidState },
        getRewardedState = { config.rewarded.postBidState },
        setInterstitialState = { state -> config.interstitial.postBidState = state },
        setRewardedState = { state -> config.rewarded.postBidState = state },
        eventType = "sk_post_bid_state",
    )

    /**
     * Passes null for rewarded, so only the interstitial lite state can change here; the rewarded
     * lite state is read only for the event metadata.
     */
    fun applyLiteState(
        order: LiteLoader?,
    ) = applyState(
        order,
        null,
        getInterstitialState = { config.interstitial.liteState },
        getRewardedState = { config.rewarded.liteState },
        setInterstitialState = { state -> config.interstitial.liteState = state },
        setRewardedState = { state -> config.rewarded.liteState = state },
        eventType = "sk_lite_state",
    )

    /**
     * Shared by the pre-bid, post-bid and lite helpers. The getters capture the old states before
     * the setters run, a null argument leaves its state untouched, and the info event fires only
     * when a non-null argument differs from the captured value; unlike the list helpers, there is
     * no emptiness check.
     */
    fun <I: AbstractBase, R: AbstractBase>applyState(
        interstitial: I?,
        rewarded: R?,
        getInterstitialState: () -> I?,
        getRewardedState: () -> R?,
        setInterstitialState: (I) -> Unit,
        setRewardedState: (R) -> Unit,
        eventType: String,
    ) {
        val oldModuleState = getInterstitialState()
        val oldRewardedState = getRewardedState()

        if (interstitial != null) {
            setInterstitialState(interstitial)
        }
        if (rewarded != null) {
            setRewardedState(rewarded)
        }

        val interstitialChanged = interstitial != null && interstitial != oldModuleState
        val rewardedChanged = rewarded != null && rewarded != oldRewardedState

        if (interstitialChanged || rewardedChanged) {
            eventLogger.info(
                type = eventType,
                metadata = RemoteConfigParser.stateMetadataOf(
                    "interstitial" to oldModuleState,
                    "rewarded" to oldRewardedState
                ),
                metadataNew = RemoteConfigParser.stateMetadataOf(
                    "interstitial" to interstitial,
                    "rewarded" to rewarded
                ),
            )
        }
    }

    /**
     * Same rule as applyAdUnitLoaders for the banner and native floor lists, logged at verbose
     * level.
     */
    fun applyBannerFloors(
        bannerFloors: List<Float>?,
        nativeFloors: List<Float>?,
    ) {
        val oldBannerFloors = config.banner.bannerFloors
        val oldNativeFloors = config.banner.nativeFloors

        if (bannerFloors != null && bannerFloors.isNotEmpty())
            config.banner.bannerFloors = bannerFloors
        if (nativeFloors != null && nativeFloors.isNotEmpty())
            config.banner.nativeFloors = nativeFloors

        val bannerFloorsChanged = bannerFloors != null && bannerFloors.isNotEmpty() && bannerFloors != oldBannerFloors
        val nativeFloorsChanged = nativeFloors != null && nativeFloors.isNotEmpty() && nativeFloors != oldNativeFloors

        if (bannerFloorsChanged || nativeFloorsChanged) {
            eventLogger.verbose(
                type = "sk_banner_floor_state",
                metadata = RemoteConfigParser.metadataOf(
                    "banner" to oldBannerFloors,
                    "native" to oldNativeFloors
                ),
                metadataNew = RemoteConfigParser.metadataOf(
                    "banner" to bannerFloors,
                    "native" to nativeFloors
                ),
            )
        }
    }
}
