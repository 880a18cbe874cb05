/*
 * Produces a stream of banner views for a ProducerScope<View>, choosing among banners held by two
 * AdBannerLoadController stores that it reaches through the coordinator's host. produce starts
 * unfloored loads in both stores and then enters showLoop. Each round of showLoop waits in
 * awaitCandidate for both stores and asks chooseAndLoad for the candidate with the highest
 * scorePerSecond. It sends that banner's view and keeps it until its refresh timeout ends or a
 * reload is requested, then repeats. chooseAndLoad also refills the winner's store with a revenue
 * floor taken from remote config, and the coordinator holds the shared background-show count and
 * the event sink.
 */
package pellevan.saykit.core

import android.view.View
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

internal class BannerLoadFlow(
    private val coordinator: AdBannerCoordinator,
) {

    /**
     * Runs as an extension on the producer scope so that showLoop sends into the same channel. It
     * starts with no previous cleanup job and does not return normally, since showLoop calls
     * itself after every round.
     */
    suspend fun ProducerScope<View>.produce() {
        (coordinator.host.getPreferencesStore() as AdBannerLoadController).loadIfNeeded(null, null)
        (coordinator.host.getStateStore() as AdBannerLoadController).loadIfNeeded(null, null)
        showLoop(coordinator, this, null)
    }

    companion object {

        // Waits on a different state once the background show limit is used up.
        @JvmStatic
        suspend fun awaitShowAllowed(coordinator: AdBannerCoordinator) {
            coordinator.host.remoteConfig as RemoteConfigHolder
            val maxBackgroundShows = RemoteConfigManager.config.runtime.banner_background_show_limit
            // A limit of 0 blocks background shows outright. A positive limit is compared with the
            // background-show count that showLoop keeps in visibilityState, and a negative limit
            // never counts as reached. Example: with limit 3 and visibilityState 3 it waits on
            // foregroundState, and with visibilityState 2 it waits on activityState.
            val limitReached = maxBackgroundShows == 0 ||
                maxBackgroundShows > 0 && coordinator.visibilityState >= maxBackgroundShows
            if (limitReached) {
                awaitTrue((coordinator.host.getDeviceInfo() as ActivityHolder).foregroundState)
                return
            }
            awaitTrue((coordinator.host.getDeviceInfo() as ActivityHolder).activityState)
        }

        @JvmStatic
        suspend fun chooseAndLoad(coordinator: AdBannerCoordinator): AdBannerCandidate? {
            val preferencesStore = coordinator.host.getPreferencesStore() as AdBannerLoadController
            // Returns null only when all four slots, the secondary and primary slots of both
            // stores, are empty.
            if (preferencesStore.loadedSecondaryBanner == null && preferencesStore.loadedBanner == null) {
                val stateStore = coordinator.host.getStateStore() as AdBannerLoadController
                if (stateStore.loadedSecondaryBanner == null && stateStore.loadedBanner == null) {
                    coordinator.host.logger.debug("[AdBannerCoordinator][chooseAndLoad] No loaded banners")
                    return null
                }
            }
            // The order decides ties, because maxByOrNull keeps the first maximum, so the
            // preferences store's secondary banner wins an equal score.
            val candidateBanners = listOfNotNull(
                (coordinator.host.getPreferencesStore() as AdBannerLoadController).loadedSecondaryBanner,
                (coordinator.host.getPreferencesStore() as AdBannerLoadController).loadedBanner,
                (coordinator.host.getStateStore() as AdBannerLoadController).loadedSecondaryBanner,
                (coordinator.host.getStateStore() as AdBannerLoadController).loadedBanner,
            )
            coordinator.host.remoteConfig as RemoteConfigHolder
            val revenueConfig = RemoteConfigManager.config.ads_settings
            val nativeRefreshTimeout = coordinator.getNativeRefreshTimeout(revenueConfig)
            val webRefreshTimeout = coordinator.getWebRefreshTimeout(revenueConfig)
            // Bidding types are paired with the native refresh timeout and all other types with
            // the web one. showLoop later reads the candidate's duration as its display time.
            val candidateAds: List<AdBannerCandidate> =
                candidateBanners.map { adBanner ->
                    val refreshTimeout =
                        if (adBanner.type.isBidding()) {
                            nativeRefreshTimeout
                        } else {
                            webRefreshTimeout
                        }
                    AdBannerCandidate(adBanner, refreshTimeout)
                }
            val topCandidate = candidateAds.maxByOrNull { v -> v.scorePerSecond } ?: return null
            coordinator.host.logger.debug("[AdBannerCoordinator][chooseAndLoad] type=${topCandidate.banner.type}, network=${topCandidate.banner.ad.networkName}, revenue=${topCandidate.scorePerSecond}")
            // The floor event is sent only when there was more than one candidate. Missing types
            // show as -1.0, and the first field is 1 when the winner's type isBidding(). Example:
            // NativeBidding 0.4 with BannerBase 0.2 gives native [0.4, -1.0] and banner [-1.0,
            // 0.2].
            if (candidateAds.size > 1) {
                val nativeRevenues = listOf(
                    candidateAds.firstOrNull { it.banner.type == BannerType.NativeBidding }?.scorePerSecond ?: -1.0,
                    candidateAds.firstOrNull { it.banner.type == BannerType.NativeBase }?.scorePerSecond ?: -1.0,
                )
                val bannerRevenues = listOf(
                    candidateAds.firstOrNull { it.banner.type == BannerType.BannerBidding }?.scorePerSecond ?: -1.0,
                    candidateAds.firstOrNull { it.banner.type == BannerType.BannerBase }?.scorePerSecond ?: -1.0,
                )
                coordinator.events.emit(BannerFloorEvent(if (topCandidate.banner.type.isBidding()) 1 else 0, nativeRevenues, bannerRevenues))
            }

            // Floor taken from the base banners' revenue: 1 = the higher one, 2 = the lower one.
            val floor: Float? = if (candidateBanners.size > 1) {
                coordinator.host.remoteConfig as RemoteConfigHolder
                // This needs both a BannerBase and a NativeBase banner, and it prefers precise
                // revenue over plain revenue. Example: BannerBase 0.8 and NativeBase 0.5 give 0.8
                // for type 1 and 0.5 for type 2, and any other type gives no floor.
                when (RemoteConfigManager.config.ads_settings.banner_floor_type) {
                    1 -> {
                        val bannerFloor = candidateBanners.firstOrNull { it.type == BannerType.BannerBase }
                            ?.ad?.let { it.getPreciseRevenue() ?: it.getRevenue() }
                        val nativeFloor = candidateBanners.firstOrNull { it.type == BannerType.NativeBase }
                            ?.ad?.let { it.getPreciseRevenue() ?: it.getRevenue() }
                        if (bannerFloor != null && nativeFloor != null) {
                            if (bannerFloor > nativeFloor) bannerFloor.toFloat() else nativeFloor.toFloat()
                        } else {
                            null
                        }
                    }

                    2 -> {
                        val bannerFloor = candidateBanners.firstOrNull { it.type == BannerType.BannerBase }
                            ?.ad?.let { it.getPreciseRevenue() ?: it.getRevenue() }
                        val nativeFloor = candidateBanners.firstOrNull { it.type == BannerType.NativeBase }
                            ?.ad?.let { it.getPreciseRevenue() ?: it.getRevenue() }
                        if (bannerFloor != null && nativeFloor != null) {
                            if (bannerFloor > nativeFloor) nativeFloor.toFloat() else bannerFloor.toFloat()
                        } else {
                            null
                        }
                    }

                    else -> null
                }
            } else {
                null
            }

            coordinator.host.remoteConfig as RemoteConfigHolder
            val adsSettings = RemoteConfigManager.config.ads_settings
            // A configured coefficient of zero or below means no coefficient. A non-null override,
            // read under its lock, replaces the config value.
            var floorCoef: Float? = if (adsSettings.banner_floor_coef > 0.0f) adsSettings.banner_floor_coef else null
            val floorOverrides = coordinator.host.getBannerFloorOverrides() as BannerFloorOverrides
            val floorCoefOverride = synchronized(floorOverrides.lock) { floorOverrides.floorCoef }
            if (floorCoefOverride != null) {
                floorCoef = floorCoefOverride
            }

            // A non-bidding winner is routed to the state store and a bidding winner to the
            // preferences store. That store is cleared of the winner's ad unit and reloaded with
            // floor and coefficient.
            val banner = topCandidate.banner
            // The chosen store loads with the floor, the other one without.
            if (!topCandidate.banner.type.isBidding()) {
                val stateStore = coordinator.host.getStateStore() as AdBannerLoadController
                // This is true when the store held both a secondary and a primary banner before
                // the winner is cleared.
                banner.setExtraLoad(stateStore.loadedSecondaryBanner != null && stateStore.loadedBanner != null)
                (coordinator.host.getStateStore() as AdBannerLoadController).clearLoadedBanner(topCandidate.banner.ad.adUnitId)
                (coordinator.host.getStateStore() as AdBannerLoadController).loadIfNeeded(floor, floorCoef)
                (coordinator.host.getPreferencesStore() as AdBannerLoadController).loadIfNeeded(null, null)
                return topCandidate
            }
            val preferencesStoreForLoad = coordinator.host.getPreferencesStore() as AdBannerLoadController
            banner.setExtraLoad(preferencesStoreForLoad.loadedSecondaryBanner != null && preferencesStoreForLoad.loadedBanner != null)
            (coordinator.host.getPreferencesStore() as AdBannerLoadController).clearLoadedBanner(topCandidate.banner.ad.adUnitId)
            (coordinator.host.getPreferencesStore() as AdBannerLoadController).loadIfNeeded(floor, floorCoef)
            (coordinator.host.getStateStore() as AdBannerLoadController).loadIfNeeded(null, null)
            return topCandidate
        }

        @JvmStatic
        suspend fun awaitCandidate(scope: ProducerScope<View>, coordinator: AdBannerCoordinator): AdBannerCandidate {
            // Loops until chooseAndLoad yields a candidate, so it never returns null. Both stores'
            // waitThenLoad calls run concurrently in the producer scope and must both finish
            // before each choice, with a one-second pause after an empty round.
            while (true) {
                awaitAll(
                    scope.async { (coordinator.host.getPreferencesStore() as AdBannerLoadController).waitThenLoad() },
                    scope.async { (coordinator.host.getStateStore() as AdBannerLoadController).waitThenLoad() },
                )
                val selected = chooseAndLoad(coordinator)
                if (selected != null) return selected
                delay(1.seconds)
            }
        }

        @JvmStatic
        suspend fun showLoop(coordinator: AdBannerCoordinator, scope: ProducerScope<View>, previousCleanup: Job?) {
            val firstCandidate = awaitCandidate(scope, coordinator)
            // Counts the banners shown while the app is in the background.
            if (!(coordinator.host.appLifecycle() as AppStateHolder).isForeground.value) {
                // This count is what awaitShowAllowed compares with the background show limit.
                coordinator.visibilityState++
            }
            val banner = firstCandidate.banner
            val refreshTimeout = firstCandidate.duration
            // The previous banner's observers are cancelled and the banner released only after a
            // replacement has been chosen, so nothing is released while awaitCandidate is still
            // waiting.
            previousCleanup?.start()
            // send suspends while the channel buffer is full, and the shown event is emitted only
            // after send returns.
            scope.send(banner.view)
            coordinator.events.emit(
                BannerShownEvent(
                    refreshTimeout,
                    banner.ad,
                    banner.getPlacement(),
                    banner.type,
                    banner.getLoadTime(),
                    banner.getWaterfall(),
                    banner.getImpressionId(),
                    banner.getCreativeId(),
                )
            )
            // These observers run in the producer scope rather than in this call, so they live on
            // until the next round starts the cleanup.
            val clicksJob = scope.launch { coordinator.observeBannerClicks(banner) }
            val revenueJob = scope.launch { coordinator.observeBannerRevenue(banner) }
            val sessionAdsJob = scope.launch { coordinator.observeBannerSessionAds(banner) }
            // Started by the next round once the following banner is on screen.
            val cleanup = scope.launch(start = CoroutineStart.LAZY) {
                clicksJob.cancel()
                revenueJob.cancel()
                sessionAdsJob.cancel()
                coordinator.releaseBanner(banner)
            }
            // Shows the banner until its refresh timeout runs out or a reload is requested.
            merge(
                flow {
                    // first() returns on whichever branch emits first and cancels the other. A
                    // reload request therefore cuts the timeout short.
                    delay(refreshTimeout)
                    emit(Unit)
                },
                flow {
                    // Skips false values and finishes on the first true one.
                    coordinator.reloadRequested.first { it }
                    emit(Unit)
                },
            ).first()
            // Each round hands its lazy cleanup to the next round, which starts it once a new
            // candidate exists.
            showLoop(coordinator, scope, cleanup)
        }
    }
}
