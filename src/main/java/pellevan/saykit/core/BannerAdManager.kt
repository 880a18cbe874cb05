/*
 * Controls banner visibility and reports banner events. hideBanner and showBanner rate-limit their
 * analytics events, and unless banners are disabled locally they update bannerVisible and the
 * controller. showIfAllowed runs the gating checks before asking the controller to show.
 * waitAndShow suspends until the time threshold and activity state allow a show, then reruns those
 * checks. onBannerLoaded and reportBannerPaid build JSON context for analytics and emit data into
 * the shared flows.
 */
package pellevan.saykit.core

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlin.math.roundToLong
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import pellevan.saykit.SayKitAdDisplayedData
import pellevan.saykit.SayKitAdRevenuePaidData
import pellevan.saykit.SayKitAdShownData

/**
 * Members of BannerAdManagerDependencies are forwarded to delegate by interface delegation.
 */
internal class BannerAdManager(delegate: AdServicesProvider) :
    BannerAdManagerDependencies by delegate,
    AppComponent5 {

    /**
     * Records the visibility the caller asked for. hideBanner clears it, and showIfAllowed sets it
     * even when a later gate blocks the show, so waitAndShow can still act on the request.
     */
    var bannerVisible = true
    /**
     * Read by onBannerLoaded to compute time to show. While it is null, no delay is put into the
     * impression JSON.
     */
    var lastBannerDelay: Duration? = null
    /**
     * The last times a hide or show event was tracked. Both start at zero and only throttle
     * analytics.
     */
    var lastHideMark = Duration.ZERO
    var lastShowMark = Duration.ZERO

    /**
     * These are built with default arguments, so they have no replay and no buffer. emit returns
     * at once when nothing is subscribed, and otherwise suspends until every subscriber takes the
     * value.
     */
    internal val displayedFlow = MutableSharedFlow<SayKitAdDisplayedData>()
    internal val revenuePaidFlow = MutableSharedFlow<SayKitAdRevenuePaidData>()
    internal val shownFlow = MutableSharedFlow<SayKitAdShownData>()
    internal val impressionFlow = MutableSharedFlow<Any>()

    fun hideBanner() {
        logger.debug("[AdManagerBanner][hide]")
        val now = currentDuration.value
        // The comparison is strict. Two hides closer together than HIDE_INTERVAL track only the
        // first event, but both still hide the banner.
        if (now - lastHideMark > BannerTimeouts.HIDE_INTERVAL) {
            lastHideMark = now
            eventLogger.track("hide_banner")
        }
        // With disableBanner set, hiding changes neither bannerVisible nor bannerController.
        if (!localConfig.config.disableBanner) {
            bannerVisible = false
            bannerController.hideBanner()
        }
    }

    fun showBanner() {
        logger.debug("[AdManagerBanner][show]")
        val now = currentDuration.value
        // Show events are throttled by their own mark, but with the same HIDE_INTERVAL.
        if (now - lastShowMark > BannerTimeouts.HIDE_INTERVAL) {
            lastShowMark = now
            eventLogger.track("show_banner")
        }
        if (!localConfig.config.disableBanner) {
            showIfAllowed()
        }
    }

    fun showIfAllowed() {
        // This is set before any gate, so a show that is blocked still leaves the banner
        // requested.
        bannerVisible = true
        val allowed = debugSettings.bannerEnabled.value
        if (!allowed) {
            logger.debug("[AdManagerBanner][showInternal] Ignored: banner disabled in debug menu")
            return
        }
        // Each failing gate from here on returns early and leaves the controller untouched.
        val disabledByRemote = configProvider.config.ads_settings.banner_disabled.isSuccess()
        if (disabledByRemote) return
        val premium = premiumManager.isPremium.value
        if (premium) return

        if (configStore.isOfflineReplaceBlocked("no_online_ads_expiry_ms")) {
            // the banner stays hidden while the network status is in its third or fourth state
            val ordinal = network.status().ordinal
            if (ordinal == 2 || ordinal == 3) return
        }

        // With auto timeouts enabled, the activity state must be true and the timer must have
        // reached SHOW_THRESHOLD. For example, a 30s threshold with 10s elapsed returns without
        // showing.
        if (!localConfig.config.disableAutoBannerTimeouts) {
            if (!deviceInfo.activityState.value) return
            val diff = bannerTimer.elapsed()
            if (diff < BannerTimeouts.SHOW_THRESHOLD) return
        }

        bannerController.showBanner()
    }

    /**
     * Waits out the rest of the threshold, for example 30s minus 10s elapsed gives a 20s delay,
     * and then waits for the activity state. It shows only if no hideBanner cleared bannerVisible
     * during the wait, and showIfAllowed then rechecks every gate.
     */
    suspend fun waitAndShow() {
        if (!localConfig.config.disableAutoBannerTimeouts) {
            val diff = bannerTimer.elapsed()
            if (diff < BannerTimeouts.SHOW_THRESHOLD) {
                delay(BannerTimeouts.SHOW_THRESHOLD - diff)
            }
            awaitTrue(deviceInfo.activityState)
        }
        if (bannerVisible) {
            showIfAllowed()
        }
    }

    /**
     * Returns null after reporting the error, so callers must handle a missing result.
     */
    fun serializeDoubleList(list: List<Double>): String? {
        return try {
            gson.toJson(list, object : TypeToken<List<Double>>() {}.type)
        } catch (t: Throwable) {
            errorReporter.report(t)
            eventLogger.track("sk_exception",
                eventData = "[AdManagerBanner][serializeListOfDoubles] list=$list",
                extraData = t.message)
            null
        }
    }

    internal suspend fun reportBannerPaid(info: BannerAdInfo) {
        val ad = info.ad
        revenuePaidFlow.emit(SayKitAdRevenuePaidData(ad.adUnitId, ad.revenue, ad.networkPlacement))
        // The revenue flow is always emitted, but the context JSON is built only when the event is
        // allowed at Debug level.
        if (eventLogger.isEventAllowed("banner_paid", LogLevel.Debug)) {
            // A null delay leaves time to show out of the paid context.
            val paidCtx = buildBannerRequestJson(
                ad, info.bannerType, info.floor, info.floorIndex, info.bannerFloorCoef,
                info.autoShow, info.bidFloors, null
            )
            // revenue and bid price are reported scaled by 100000
            eventLogger.track(
                analyticsKey = "banner_paid",
                paidData = (ad.revenue * 100000.0).roundToLong(),
                bidData = (info.bidPrice * 100000.0).roundToLong(),
                ctxData = paidCtx
            )
        }
    }

    internal suspend fun onBannerLoaded(info: BannerDisplayInfo) {
        val ad = info.ad
        val bg = appState.isForeground.value
        val shownMark = lastBannerDelay
        // bg holds isForeground. Time to show is computed only when that value is false and
        // lastBannerDelay is set.
        val timeToShowFinal = if (!bg && shownMark != null) timeDiffer.getDiff(shownMark) else null
        val adJson = buildBannerRequestJson(ad, info.bannerType, info.floor, info.floorIndex, info.bannerFloorCoef,
            info.autoShow, info.bidFloors, timeToShowFinal)

        val premium = premiumManager.isPremium.value
        if (premium) {
            eventLogger.track("banner_premium_imp", eventData = adJson, extraData = info.bannerType.code)
            bannerController.hideBanner()
        } else {
            // The placement is 1 when isForeground is false. Otherwise it is 3 while another ad is
            // displayed, else 2.
            val placement = if (!bg) 1L
                            else if (adDisplayManager.currentAd != null) 3L
                            else 2L
            val loadTime = info.loadTime.inWholeSeconds
            // Hardstop time is zero when no-fill events are disabled or no no-fill timer is
            // running. Otherwise it is the time since the timer mark.
            val hs = if (configProvider.config.runtime.disable_no_fill_events.isSuccess()) Duration.ZERO
                     else (noFillTracker.timerDuration?.let { timeDiffer.getDiff(it) } ?: Duration.ZERO)
            eventLogger.track("banner_imp",
                impPlacement = placement,
                loadTime = loadTime,
                hardstopTime = hs.inWholeSeconds,
                eventData = adJson,
                extraData = info.bannerType.code
            )
        }
        // Runs for both premium and regular impressions, before the state update and the flow
        // emits, which may suspend.
        noFillTracker.resetTime()
        adStateTracker.setAdState(AdState.BannerImpression(ad))
        displayedFlow.emit(SayKitAdDisplayedData(ad.adUnitId, ad.revenueValueAtPaid ?: ad.defaultRevenue, ad.networkName, ad.creativeId))
        shownFlow.emit(SayKitAdShownData(currentDateTime.value, ad.networkName, ad.creativeId))
        debugSettings.trackImpression(AdFormat.Banner, adJson)
    }

    companion object {
        /**
         * Each nullable field is left out when null, so passing only a type and a floor yields an
         * object with just the "type" and "floor" keys.
         */
        fun buildAdEventJson(
            adUnitId: String?, type: BannerType,
            floor: Float?, floorIndex: Int?, bannerFloorCoef: Float?,
        ): String {
            val json = JsonObject()
            adUnitId?.let { json.addProperty("ad_unit_id", it) }
            json.addProperty("type", type.code)
            floor?.let { json.addProperty("floor", floor) }
            floorIndex?.let { json.addProperty("floor_index", floorIndex) }
            bannerFloorCoef?.let { json.addProperty("banner_floor_coef", bannerFloorCoef) }
            return json.toString()
        }

        fun buildBannerRequestJson(
            ad: AdInfo, bannerType: BannerType, floor: Float?,
            floorIndex: Int?, bannerFloorCoef: Float?,
            autoShow: Boolean, bidFloors: String?, delay: Duration?,
        ): String {
            val adData = BannerAdData(
                adUnit = if (bannerType == BannerType.BannerBidding || bannerType == BannerType.NativeBidding) BiddingAdUnit(null) else StandardAdUnit(),
                floor = floor, floorIndex = floorIndex, bannerFloorCoef = bannerFloorCoef,
                bidFloors = bidFloors, autoShow = autoShow, timeToShow = delay
            )
            return ad.toJsonObject(adData).toString()
        }
    }
}
