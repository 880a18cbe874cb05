/*
 * Decides whether a fullscreen ad request is skipped, returning a Skip with a reason or a NoSkip.
 * A place is resolved to a remote-config group and handed to checkSkipByGroup. That method either
 * switches to the per-placement rules in checkSkipByPlacements or applies the smart, since-start
 * and since-impression windows. State kept between calls changes later results: the control flag
 * and placement config from updatePlacementConfig, the start time, the delay overrides and the
 * first-interstitial flag. Within each check the rules run in a fixed order and the first match
 * wins.
 */
package pellevan.saykit.core

import kotlin.comparisons.maxOf
import kotlin.random.Random
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Members of SkipServicesProvider are forwarded to context, which also serves the skip settings
 * and time differ that are read through context directly.
 */
internal class FullscreenSkipService(
    val context: AdServicesProvider
) : FullscreenSkipApi,
    SkipServicesProvider by context {

    /**
     * Null until updatePlacementConfig stores a flag; only true routes group checks to the
     * placement rules.
     */
    var controlEnabled: Boolean? = null

    var placementConfig: PlacementConfig? = null

    /**
     * Baseline given to the time differ for the since-start window; it stays zero until assigned.
     */
    var startTime: Duration = Duration.ZERO

    /**
     * While all four delays are null, groups are used as configured; once any is set,
     * findAdsGroupWithDelays overrides all four group durations.
     */
    var skipDelays: SkipDelays = SkipDelays(null, null, null, null)

    fun updatePlacementConfig(controlEnabled: Int?, config: PlacementConfig?) {
        if (controlEnabled == null && config == null) return

        logger.debug("[AdFullscreenSkipService][updatePlacementConfig] controlEnabled=$controlEnabled, config=$config")

        val oldControlEnabled = this.controlEnabled
        val oldPlacementConfig = this.placementConfig

        // Turning control on without a config is rejected whole, and neither field changes.
        if (controlEnabled != null && ConfigFlag.isEnabled(controlEnabled) && config == null) {
            logger.error("[AdFullscreenSkipService][updatePlacementConfig] Invalid ad placement settings")
            eventLogger.track("sk_error", extra1 = "Invalid ad placement settings")
            return
        }

        // With no stored and no incoming config, a lone controlEnabled value is dropped, so
        // control can't be set before the first config arrives.
        if (oldPlacementConfig == null && config == null) {
            return
        }

        if (controlEnabled != null) {
            this.controlEnabled = ConfigFlag.isEnabled(controlEnabled)
        }

        if (config != null) {
            this.placementConfig = config
        }

        // The old pair is null only before the first accepted update; the stored boolean maps back
        // to 1 or 0.
        val oldConfig = if (oldControlEnabled == null && oldPlacementConfig == null) {
            null
        } else {
            ControlEnabledAndPlacementConfig(
                controlEnabled = oldControlEnabled?.let { if (it) 1 else 0 },
                placementConfig = oldPlacementConfig,
            )
        }

        // The new state is reported as it was passed in, not as it was merged.
        val newConfig = ControlEnabledAndPlacementConfig(
            controlEnabled = controlEnabled,
            placementConfig = config,
        )

        // Example: after (1, A), a call with (null, A) builds the new pair (null, A) against the
        // old (1, A), so it is reported even though the stored state is unchanged.
        if (oldConfig != newConfig) {
            eventLogger.track(
                name = "sk_ad_placement_config",
                extra1 = oldConfig?.toJsonString(),
                extra2 = newConfig.toJsonString(),
            )
        }
    }

    fun checkSkipByPlacements(place: String?): SkipResult {
        logger.debug("[AdFullscreenSkipService][checkSkipByPlacements] place=$place")
        placementConfig?.let { config ->
            val placementSkipSettings = config[place]

            fun skipResult(skipReason: SkipReason): SkipResult {
                logger.debug("[AdFullscreenSkipService][checkSkipByPlacements] skip reason=$skipReason")
                // The reported probability is the raw configured value, unclamped and possibly
                // null.
                return Skip(skipReason, placementSkipSettings.probability)
            }

            // A missing threshold becomes 0; with a threshold of 5, levels 0 to 4 skip.
            if (state.analyticLevel < (placementSkipSettings.skipAfterLevelStart ?: 0)) {
                return skipResult(SkipReason.LevelStart)
            }
            val skipAfterPrefSafeIntervalSec = placementSkipSettings.skipAfterPrefSafeIntervalSec
            val skipAfterPrefSafeInterval = skipAfterPrefSafeIntervalSec?.seconds ?: Duration.ZERO
            val skipAfterInterstitialSec = context.skipSettings.getSkipAfterDuration(AdType3.Interstitial, CounterScope.Session) ?: Duration.ZERO
            val skipAfterRwSec = context.skipSettings.getSkipAfterDuration(AdType3.Rewarded, CounterScope.Session) ?: Duration.ZERO
            // A zero or missing safe interval turns this rule off. Otherwise the later of the
            // session's interstitial and rewarded marks goes to the time differ; with a 30s
            // interval and a reported difference of 20s, the request skips.
            if (skipAfterPrefSafeInterval != Duration.ZERO) {
                val skipAfterIsDiff = maxOf(skipAfterInterstitialSec, skipAfterRwSec)
                if (context.timeDiffer.getDiff(skipAfterIsDiff) < skipAfterPrefSafeInterval) {
                    return skipResult(SkipReason.SafeInterval)
                }
            }
            // A scope of 1 counts levels globally; any other value, null included, counts per
            // session.
            val skipAfterEveryLevelsScope = when (placementSkipSettings.skipAfterEveryLevelsScope) {
                1 -> CounterScope.Global
                else -> CounterScope.Session
            }
            val skipAfterLevelInterstitialEvery = context.skipSettings.getSkipAfterLevelDuration(AdType3.Interstitial, skipAfterEveryLevelsScope)
            if (skipAfterLevelInterstitialEvery.isLevelSkip(placementSkipSettings.skipAfterEveryLevels)) {
                return skipResult(SkipReason.LevelEvery)
            }
            // Rewarded level spacing is always counted per session, whatever the interstitial
            // scope above.
            val skipAfterLevelRw = context.skipSettings.getSkipAfterLevelDuration(AdType3.Rewarded, CounterScope.Session)
            if (skipAfterLevelRw.isLevelSkip(placementSkipSettings.skipAfterRwLevels)) {
                return skipResult(SkipReason.RwLevelSkip)
            }
            // Null means always show; out-of-range values are clamped, so 150 acts as 100 and -5
            // as 0.
            val probability = (placementSkipSettings.probability ?: 100).coerceIn(0, 100)
            return when (probability) {
                0 -> {
                    skipResult(SkipReason.Probability)
                }

                100 -> {
                    NoSkip(placementSkipSettings.probability)
                }

                else -> {
                    // nextInt(101) yields 0..100 and draws up to p pass, so p=50 shows on 51 of
                    // the 101 draws.
                    val randomProbability = Random.nextInt(101)
                    if (randomProbability <= probability) {
                        NoSkip(placementSkipSettings.probability)
                    } else {
                        skipResult(SkipReason.Probability)
                    }
                }
            }
        }

        return NoSkip()
    }

    /**
     * Skips while fewer than the given number of levels have passed since the stored level. With
     * stored 10, current 12 and levels 3, 2 < 3 skips, while level 13 no longer skips. Null or
     * non-positive levels, or no stored level, never skip, and a current level below the stored
     * one counts as 0 passed.
     */
    fun Int?.isLevelSkip(levels: Int?): Boolean {
        val skipAfterLevels = (levels ?: 0).coerceAtLeast(0)
        return skipAfterLevels != 0 &&
                this != null &&
                (state.analyticLevel - this).coerceAtLeast(0) < skipAfterLevels
    }

    override fun checkSkipByPlacement(placement: String, inPlayTime: Duration, loadMode: LoadMode, isOffline: Boolean): SkipResult {
        // isOnline is always false here, so an unknown placement gets the grouped default rules
        // instead of being unrestricted.
        return if (offlineAds.isOfflinePurchase()) {
            Skip(SkipReason.OfflinePurchase)
        } else {
            checkSkipByPlace(placement, false, inPlayTime, loadMode, isOffline)
        }
    }

    override fun checkSkipByPlace(place: String?, isOnline: Boolean, inPlayTime: Duration, loadMode: LoadMode, isOffline: Boolean): SkipResult {
        // A sign-in or sign-out in progress is checked before the debug bypass, so it skips even
        // with the skip rules disabled.
        if (authFeature.lock.isLocked) {
            return Skip(SkipReason.LoggingIn)
        }
        if (debugSettings.disableSkipRules.value) {
            return NoSkip()
        }
        val offlineStr = if (isOffline) "offline" else null
        return if (place == null) {
            val defaultAdsGroup = remoteConfigManager.config.findDefaultAdsGroup()
                ?: return Skip(SkipReason.GroupNotFound)
            checkSkipByGroup(defaultAdsGroup, inPlayTime, place, loadMode, isOffline)
        } else {
            val adsPlace = remoteConfigManager.config.findAdsPlace(place)
                ?: run {
                    eventLogger.track(
                        name = "ads_place_not_found",
                        extra1 = place,
                        extra2 = offlineStr,
                    )
                    // Unknown places get a synthetic entry in the "default" group: unrestricted
                    // for online checks, grouped otherwise.
                    AdsPlace(
                        placement = place,
                        group = "default",
                        status = if (isOnline) {
                            AdsPlaceStatus.Unrestricted()
                        } else {
                            AdsPlaceStatus.Grouped()
                        },
                    )
                }
            when (adsPlace.status) {
                is AdsPlaceStatus.Unrestricted -> {
                    NoSkip()
                }

                is AdsPlaceStatus.Hidden -> {
                    eventLogger.track(name = "ads_off", extra1 = place)
                    Skip(SkipReason.PlaceOff)
                }

                is AdsPlaceStatus.Grouped -> {
                    // Offline requests try the "offline" group before the place's own group.
                    val group = (if (isOffline) {
                        findAdsGroupWithDelays("offline")
                    } else {
                        // Once any skip delay is set, the offline lookup never returns null, so
                        // offline requests don't reach the place's own group.
                        null
                    }) ?: findAdsGroupWithDelays(adsPlace.group)
                    if (group != null) {
                        checkSkipByGroup(group, inPlayTime, place, loadMode, isOffline)
                    } else {
                        eventLogger.track(
                            name = "ads_group_not_found",
                            extra1 = adsPlace.group ?: "",
                            extra2 = offlineStr,
                        )
                        Skip(SkipReason.GroupNotFound)
                    }
                }

                null -> {
                    Skip(SkipReason.PlaceNotFound)
                }
            }
        }
    }

    /**
     * A set delay replaces all four group durations, and unset ones become zero. For example, only
     * skipAfterStartSec=10 gives a 10s start window and zero first-start and after-impression
     * windows. A missing group is built from defaults, so a group always comes back once any delay
     * is set.
     */
    fun findAdsGroupWithDelays(groupName: String?): RemoteConfigGroup? {
        val group = remoteConfigManager.config.findAdsGroup(groupName)
        val delays = skipDelays
        return if (delays.skipAfterFirstAppStartSec == null &&
            delays.skipAfterRewardedSec == null &&
            delays.skipAfterStartSec == null &&
            delays.skipAfterInterstitialSec == null
        ) {
            group
        } else if (group == null) {
            RemoteConfigGroup(
                skipAfterFirstAppStart = SerializableDuration(delays.skipAfterFirstAppStartSec?.seconds ?: Duration.ZERO),
                skipAfterStart = SerializableDuration(delays.skipAfterStartSec?.seconds ?: Duration.ZERO),
                skipAfterInterstitial = SerializableDuration(delays.skipAfterInterstitialSec?.seconds ?: Duration.ZERO),
                skipAfterRewarded = SerializableDuration(delays.skipAfterRewardedSec?.seconds ?: Duration.ZERO),
            )
        } else {
            group.copy(
                skipAfterFirstAppStart = SerializableDuration(delays.skipAfterFirstAppStartSec?.seconds ?: Duration.ZERO),
                skipAfterStart = SerializableDuration(delays.skipAfterStartSec?.seconds ?: Duration.ZERO),
                skipAfterInterstitial = SerializableDuration(delays.skipAfterInterstitialSec?.seconds ?: Duration.ZERO),
                skipAfterRewarded = SerializableDuration(delays.skipAfterRewardedSec?.seconds ?: Duration.ZERO),
            )
        }
    }

    fun checkSkipByGroup(
        group: RemoteConfigGroup,
        inPlayTime: Duration,
        place: String?,
        loadMode: LoadMode,
        isOffline: Boolean,
    ): SkipResult {
        val offlineStr = if (isOffline) "offline" else null
        // With control on and a config stored, availability queries never skip and named
        // placements use only the placement rules; a null place falls through to the group rules.
        return if (controlEnabled == true && placementConfig != null && loadMode == LoadMode.Availability) {
            NoSkipAvailability
        } else if (controlEnabled == true && placementConfig != null && place != null) {
            checkSkipByPlacements(place)
        } else {
            // The smart skip needs the group, local and remote switches plus a ready state. It
            // then skips while total play time and the session count stay within the remote
            // limits.
            if (group.smartEnabled.value &&
                localConfig.config.enableSmartInterstitials &&
                !ConfigFlag.isEnabled(remoteConfigManager.config.runtime.disable_smart) &&
                state.isReady()
            ) {
                val adsSettings = remoteConfigManager.config.ads_settings
                val elapsed = playTimeTracker.time
                if (elapsed <= adsSettings.smart_interstitial_delay.seconds &&
                    state.sessionCounter <= adsSettings.smart_interstitial_max_sessions) {
                    if (place != null) {
                        eventLogger.track(
                            name = "ads_skip_smart",
                            extra1 = place,
                            extra2 = offlineStr,
                        )
                    }
                    return Skip(SkipReason.Smart)
                }
            }

            val sinceStart = timeDiffer.getDiff(startTime)

            val skipIntervalDuration = group.skipAfterInterstitial.value
            val rwSkipIntervalDuration = group.skipAfterRewarded.value

            // The first-app-start window applies only in the first session, while it is positive
            // and before the first-interstitial flag is set; otherwise the regular start window
            // applies.
            fun getSkipAfterFirstGroupIfFirstSession(): Duration {
                if (state.sessionCounter <= 1 &&
                    group.skipAfterFirstAppStart.value > Duration.ZERO &&
                    state.firstInterstitialShown.not()
                ) {
                    return group.skipAfterFirstAppStart.value
                }
                return group.skipAfterStart.value
            }

            val skipFromStartIntervalDuration = getSkipAfterFirstGroupIfFirstSession()
            // In-play time shortens the window: with a 60s window, 15s in play and 40s since
            // start, 40 <= 45 skips.
            val skipFromStart = sinceStart <= skipFromStartIntervalDuration - inPlayTime
            if (skipFromStart) {
                if (place != null) {
                    eventLogger.track(
                        name = "ads_skip_start",
                        extra1 = place,
                        extra2 = offlineStr,
                    )
                }
                Skip(SkipReason.AfterStart)
            } else {
                // The flag flips here, before the impression check below, so it is set even if
                // this call ends in AfterImpression, and later checks then use the regular start
                // window.
                if (place != null && state.firstInterstitialShown.not()) {
                    state.firstInterstitialShown = true
                    val sessionCounter = state.sessionCounter
                    val skipAfterFirstAppStart = group.skipAfterFirstAppStart.value
                    if (sessionCounter <= 1 &&
                        skipAfterFirstAppStart > Duration.ZERO
                    ) {
                        eventLogger.track(
                            name = "sk_first_inter_shown",
                            param1 = skipAfterFirstAppStart.inWholeSeconds,
                            param2 = sessionCounter.toLong(),
                        )
                    }
                }
                val fullscreenInPlayTime = currentDuration.value
                val skipByInterstitial = skipSettings.getSkipAfterDuration(AdType3.Interstitial, CounterScope.Session) ?: Duration.ZERO
                val skipByRw = skipSettings.getSkipAfterDuration(AdType3.Rewarded, CounterScope.Session) ?: Duration.ZERO
                // Both the interstitial and rewarded gaps must exceed their window less the
                // in-play time. With current 300s, last interstitial 250s, a 60s window and 5s in
                // play, 50 > 55 fails and the request skips; with 15s in play, 50 > 45 passes.
                val impressionIntervalsPassed =
                    fullscreenInPlayTime - skipByInterstitial > skipIntervalDuration - inPlayTime &&
                            fullscreenInPlayTime - skipByRw > rwSkipIntervalDuration - inPlayTime
                if (impressionIntervalsPassed) {
                    NoSkip()
                } else {
                    if (place != null) {
                        eventLogger.track(
                            name = "ads_skip",
                            extra1 = place,
                            extra2 = offlineStr,
                        )
                    }
                    Skip(SkipReason.AfterImpression)
                }
            }
        }
    }
}
