/*
 * Loads and holds up to two banner ads for one placement: a base banner from one ad unit and an
 * optional secondary banner from another, publishing fetch, error and loaded events on a shared
 * flow. initIfNeeded must run first, because it builds the load requests from the configured
 * mediation type and ad unit ids and sets the enabled and fallback flags that the load path
 * checks. loadIfNeeded then launches a coroutine that runs loadBaseAndPublish under
 * retryWithBackoff, repeating rounds until a base banner is held. Each round tries the base banner
 * with an optional scaled floor, then the secondary banner, which walks a floor list when a base
 * banner is present. Both loaded handles sit behind one lock, and the loading flag is a state flow
 * that waitThenLoad waits on.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.math.min
import kotlin.math.pow
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The class implements BannerDependencies by delegating to services, so those members are used
 * here without a qualifier; biddingType tags the secondary request and picks which floor list it
 * walks.
 */
internal class AdBannerLoadController(
    private val baseType: BannerType,
    private val biddingType: BannerType,
    services: AdServicesProvider
): BannerDependencies by services {
    /**
     * Carries FetchEvent, LoadErrorEvent and BannerLoadedEvent values; with no replay or buffer,
     * emit suspends until current collectors take each event and drops it when nobody collects.
     */
    val events = MutableSharedFlow<Any>()
    /** Builds the custom data each request carries (banner_imp_cd, banner_imp_cd_id). */
    private val analytics = AdTrackingInfo(services)

    /**
     * Built in initIfNeeded only when an Amazon ad id is given; only base loads pass it, while
     * secondary loads pass null.
     */
    private var banner: AmazonBannerSlot? = null

    /**
     * Set before any early return in initIfNeeded, so a call with empty ids or no mediation type
     * still blocks every later init.
     */
    private var initialized = false
    private val loadingState = MutableStateFlow(false)
    /**
     * Backed by loadingState so waitThenLoad can observe changes; loadIfNeeded skips while it is
     * true.
     */
    private var loading by loadingState::value
    /**
     * Turns true only once a base request exists; until then loadIfNeeded does nothing.
     */
    private var enabled = false
    private var fallbackPending = false

    /**
     * Guards both handle fields, which the load coroutine writes while other callers may read or
     * clear them.
     */
    private val lock = Any()

    private var _loadedBanner: AdViewHandle? = null
    var loadedBanner: AdViewHandle?
        get() = synchronized(lock) { _loadedBanner }
        private set(value) {
            synchronized(lock) { _loadedBanner = value }
        }

    private var _loadedSecondaryBanner: AdViewHandle? = null
    val loadedSecondaryBanner: AdViewHandle?
        get() = synchronized(lock) { _loadedSecondaryBanner }

    /**
     * Job of the current retry loop; a new loadIfNeeded call cancels it before launching another.
     */
    private var loadJob: Job? = null
    /**
     * Raw floor from loadIfNeeded; loadBaseBanner scales it by floorCoefficient and 1000.
     */
    private var baseFloor: Float? = null
    private var floorCoefficient: Float? = null
    private var baseRequest: BannerRequest? = null
    private var secondaryRequest: BannerRequest? = null

    /**
     * One empty slot is enough to start a round. A non-null baseFloor replaces both stored values,
     * so a null coefficient then acts as a factor of 1, while a null baseFloor keeps the stored
     * pair.
     */
    fun loadIfNeeded(baseFloor: Float?, floorCoefficient: Float?) {
        logger.debug("[AdBannerLoadController][loadIfNeeded][${baseType.key}] baseFloor=${baseFloor}, floorCoefficient=${floorCoefficient}")

        if (!enabled) return
        if (loading) {
            logger.debug("[AdBannerLoadController][loadIfNeeded][${baseType.key}] Skip: load already in progress")
            return
        }
        if (loadedBanner != null && loadedSecondaryBanner != null) {
            logger.debug("[AdBannerLoadController][loadIfNeeded][${baseType.key}] Skip: ad already loaded")
            return
        }

        if (baseFloor != null) {
            this.baseFloor = baseFloor
            this.floorCoefficient = floorCoefficient
        }

        this.loadJob?.cancel()
        this.loadJob = scope.launch {
            retryWithBackoff { loadBaseAndPublish() }
        }
    }

    /**
     * Each slot is matched by ad unit id separately, so either or both may be dropped; the next
     * loadIfNeeded refills an empty slot.
     */
    fun clearLoadedBanner(adId: String) {
        logger.debug("[AdBannerLoadController][clearLoadedBanner] adId=$adId")

        if (loadedBanner?.ad?.adUnitId == adId) {
            logger.debug("[AdBannerLoadController][clearLoadedBanner] Cleared $baseType")
            loadedBanner = null
        }
        if (loadedSecondaryBanner?.ad?.adUnitId == adId) {
            logger.debug("[AdBannerLoadController][clearLoadedBanner] Cleared $biddingType")
            setLoadedSecondaryBanner(null)
        }
    }

    suspend fun trackFetchEvent(
        adUnitId: String,
        type: BannerType,
        floor: Float? = null,
        floorIndex: Int? = null,
        floorCoefficient: Float? = null
    ) {
        logger.debug("[AdBannerLoadController][trackFetchEvent] adUnitId=${adUnitId}, type=${type}, floor=${floor}, floorIndex=${floorIndex}, floorCoefficient=${floorCoefficient}")
        events.emit(FetchEvent(adUnitId, type, floor, floorIndex, floorCoefficient))
    }

    /**
     * The duration is measured by the caller from the start mark of the failed attempt.
     */
    suspend fun trackLoadErrorEvent(
        error: LoadError,
        duration: Duration,
        adUnitId: String,
        type: BannerType,
        floor: Float? = null,
        floorIndex: Int? = null,
        floorCoefficient: Float? = null
    ) {
        logger.debug("[AdBannerLoadController][trackLoadErrorEvent] error=${error}, duration=${duration}, adUnitId=${adUnitId}, type=${type}, floor=${floor}, floorIndex=${floorIndex}, floorCoefficient=${floorCoefficient}")
        events.emit(
            LoadErrorEvent(
                error,
                duration,
                adUnitId,
                type,
                floor,
                floorIndex,
                floorCoefficient
            )
        )
    }

    /**
     * Takes the same lock as the getter, so reads never see a half-written handle.
     */
    fun setLoadedSecondaryBanner(handle: AdViewHandle?) {
        synchronized(lock) { _loadedSecondaryBanner = handle }
    }

    suspend fun initIfNeeded(adIds: List<String>?, amazonAdId: String?) {
        if (initialized) return
        initialized = true

        logger.debug("[AdBannerLoadController][initIfNeeded] adIds=${adIds}, amazonAdId=${amazonAdId}")

        val networkType = storage.config.banner.mediationType
        // Without ids or a mediation type nothing is created and enabled stays false, leaving the
        // controller inert.
        if (adIds.isNullOrEmpty() || networkType == null) return
        // More than two ids is reported as an error event carrying the id list as JSON; only the
        // first and last ids are used.
        if (adIds.size > 2) {
            val listType: Type = object : TypeToken<List<String>>() {}.type
            eventSink.trackEvent("sk_error", gson.toJsonTree(adIds, listType).toString(), baseType.key)
        }
        // With a secondary unit, the floor list that loadBiddingBanner walks is checked, and a
        // null or empty list is reported.
        if (adIds.size > 1) {
            val floorList = if (biddingType == BannerType.NativeBidding) {
                storage.config.banner.nativeFloors
            } else {
                storage.config.banner.bannerFloors
            }
            if (floorList?.isEmpty() ?: true) {
                eventSink.trackEvent("sk_error", "floor list is empty", baseType.key)
            }
        }

        // With ids [A, B] the base unit is B and the secondary is A; with [A], A is the base and
        // there is no secondary.
        val baseAdUnitId = when {
            adIds.size > 1 -> adIds.last()
            else -> adIds.firstOrNull()
        }
        val secondaryAdUnitId = when {
            adIds.size > 1 -> adIds.first()
            else -> null
        }

        // The mediation type picks the loader: Admob uses the default banner loader, Max the bid
        // banner loader.
        val loaders = providerFetcher()
        val loaderFactory = when (networkType) {
            MediationType.Admob -> loaders.getDefaultBannerLoader()
            MediationType.Max -> loaders.getBidBannerLoader()
        }

        if (baseAdUnitId == null) {
            logger.warn("[AdBannerLoadController][initIfNeeded] baseUnitId = null")
            return
        }

        val baseRequest = when (baseType.isBidding()) {
            false -> loaderFactory.createBase(baseAdUnitId, baseType)
            true -> loaderFactory.createBidding(baseAdUnitId, baseType)
        }
        enabled = true
        baseRequest.prepare()
        this.baseRequest = baseRequest

        if (secondaryAdUnitId != null) {
            // The request kind follows baseType.isBidding(), while the request is tagged with
            // biddingType.
            val secondaryRequest = when (baseType.isBidding()) {
                false -> loaderFactory.createBase(secondaryAdUnitId, biddingType)
                true -> loaderFactory.createBidding(secondaryAdUnitId, biddingType)
            }
            fallbackPending = true
            secondaryRequest.prepare()
            this.secondaryRequest = secondaryRequest
        }

        banner = if (amazonAdId != null) {
            val config = remoteConfig.settingsFor(networkType)
            AmazonBannerSlot(config.width(), config.height(), amazonAdId)
        } else {
            null
        }
    }

    /**
     * Makes one floored attempt and, after a no-fill, one unfloored attempt. Example: baseFloor
     * 0.5 and coefficient 1.2 give 0.5 × 1.2 × 1000 = 600; a null baseFloor gives no floor.
     */
    private suspend fun loadBaseBanner(): AdViewHandle? {
        val baseRequest = baseRequest ?: return null

        val baseAdUnitId = baseRequest.adUnitId
        val floor = baseFloor?.times(floorCoefficient ?: 1f)?.times(1000f)
        // With the impression-id flag on, an id from idGenerator.generate(16) goes into the
        // tracking string and onto the handle.
        val trackingId = if (clock.run { isFlagEnabled(RemoteConfigManager.config.runtime.banner_imp_cd_id) }) idGenerator.generate(16) else null
        val tracking = analytics.buildTrackingString(adNetwork = trackingId)

        val base1 = currentDuration.value
        trackFetchEvent(baseAdUnitId, baseType, floor, floorCoefficient = floorCoefficient)
        when (val result = baseRequest.load(floor, banner, tracking)) {
            is LoadSuccess -> {
                logger.debug("[AdBannerLoadController][loadBaseBanner][$baseType] load result=$result")
                val coefficient = floorCoefficient
                // Stamps the floor data so BannerLoadedEvent can report it; the index is null
                // because the base path has no floor list.
                result.handle.apply {
                    setFloor(floor)
                    setFloorIndex(null)
                    setFloorCoefficient(coefficient)
                    setImpressionId(trackingId)
                }
                return result.handle
            }

            is LoadFailure -> {
                logger.debug("[AdBannerLoadController][loadBaseBanner][$baseType] load result=$result")
                trackLoadErrorEvent(result.error, timeDiffer.getDiff(base1), baseAdUnitId, baseType, floor, floorCoefficient = floorCoefficient)
                // Retry once without a floor when the error allows it
                if (result.error.isNoFillError() && baseFloor != null) {
                    // Clearing the stored floor lasts across rounds: later rounds load unfloored
                    // until loadIfNeeded passes a new floor.
                    baseFloor = null
                    floorCoefficient = null
                    val base2 = currentDuration.value
                    trackFetchEvent(baseAdUnitId, baseType)
                    return when (val result = baseRequest.load(null, banner, tracking).also { result ->
                        logger.debug("[AdBannerLoadController][loadBaseBanner][$baseType] load result=$result")
                    }) {
                        is LoadSuccess -> {
                            result.handle.apply {
                                setImpressionId(trackingId)
                            }
                        }

                        is LoadFailure -> {
                            trackLoadErrorEvent(result.error, timeDiffer.getDiff(base2), baseAdUnitId, baseType)
                            null
                        }
                    }
                }
            }
        }

        // Reached on a failure that is not a no-fill, or on a no-fill when no floor was set.
        return null
    }

    /**
     * With a base banner held, walks the floor list in order and returns the first fill; otherwise
     * makes one unfloored attempt. Example: floors [3.0, 1.5, 0.5] where 3.0 fails and 1.5 fills
     * give floor 1.5, index 1, after one error event for index 0.
     */
    private suspend fun loadBiddingBanner(bannerLoaded: Boolean): AdViewHandle? {
        val secondaryRequest = secondaryRequest ?: return null

        val secondaryAdUnitId = secondaryRequest.adUnitId
        val trackingId = if (clock.run { isFlagEnabled(RemoteConfigManager.config.runtime.banner_imp_cd_id) }) idGenerator.generate(16) else null
        val tracking = analytics.buildTrackingString(adNetwork = trackingId)
        if (bannerLoaded) {
            val floorList = if (biddingType == BannerType.NativeBidding) {
                storage.config.banner.nativeFloors
            } else {
                storage.config.banner.bannerFloors
            }
            // A null list ends the attempt with no load; an empty list makes no loads and falls
            // through to null.
            val floorList2 = floorList ?: return null
            floorList2.forEachIndexed { index, fl ->
                val floor = fl.toFloat()
                val base = currentDuration.value
                trackFetchEvent(secondaryAdUnitId, biddingType, floor, index)
                when (val result = secondaryRequest.load(floor, null, tracking)) {
                    is LoadSuccess -> {
                        logger.debug("[AdBannerLoadController][loadBiddingBanner][$biddingType] load result=$result")
                        result.handle.apply {
                            setFloor(floor)
                            setFloorIndex(index)
                            setFloorCoefficient(null)
                            setImpressionId(trackingId)
                        }
                        return result.handle
                    }
                    is LoadFailure -> {
                        logger.debug("[AdBannerLoadController][loadBiddingBanner][$biddingType] load result=$result")
                        trackLoadErrorEvent(result.error, timeDiffer.getDiff(base), secondaryAdUnitId, biddingType, floor, index)
                    }
                }
            }
        } else {
            val base = currentDuration.value
            trackFetchEvent(secondaryAdUnitId, biddingType)
            val result = secondaryRequest.load(null, null, tracking).also { result ->
                logger.debug("[AdBannerLoadController][loadBiddingBanner][$biddingType] load result=$result")
            }
            return when (result) {
                is LoadSuccess -> {
                    result.handle.apply {
                        setImpressionId(trackingId)
                    }
                }

                is LoadFailure -> {
                    trackLoadErrorEvent(result.error, timeDiffer.getDiff(base), secondaryAdUnitId, biddingType)
                    null
                }
            }
        }

        return null
    }

    /**
     * Returns true only when a base banner is held afterwards, which stops retryWithBackoff; a
     * missing secondary alone causes no retry, though each retry round tries it again.
     */
    private suspend fun loadBaseAndPublish(): Boolean {
        loading = true

        // Skips the base load when a banner is already held, so a round started for an empty
        // secondary slot loads only that slot.
        if (enabled && loadedBanner == null) {
            var base1 = currentDuration.value
            loadBaseBanner()?.also { handle ->
                val loadDuration = timeDiffer.getDiff(base1)
                handle.loadTime = loadDuration
                events.emit(
                    BannerLoadedEvent(
                        handle.ad,
                        handle.ad.network,
                        loadDuration,
                        handle.type,
                        handle.floor,
                        handle.floorIndex,
                        handle.floorCoefficient,
                        loadedSecondaryBanner != null
                    )
                )
            }.also {
                // Runs on the nullable result too, so a failed load writes null into the already
                // empty slot.
                loadedBanner = it
            }
        }

        if (fallbackPending && loadedSecondaryBanner == null) {
            val base1 = currentDuration.value
            loadBiddingBanner(loadedBanner != null)?.also { handle ->
                val loadDuration = timeDiffer.getDiff(base1)
                handle.loadTime = loadDuration
                events.emit(
                    BannerLoadedEvent(
                        handle.ad,
                        handle.ad.network,
                        loadDuration,
                        handle.type,
                        handle.floor,
                        handle.floorIndex,
                        handle.floorCoefficient,
                        loadedBanner != null
                    )
                )
            }.also {
                setLoadedSecondaryBanner(it)
            }
        }

        loading = false

        return loadedBanner != null
    }

    // Exponential backoff capped at 16 seconds
    private suspend fun retryWithBackoff(action: suspend () -> Boolean) {
        // delaySeconds rises 1, 2, 3, 4 and stays at 4, giving waits of 2, 4, 8, 16, 16… seconds.
        // There is no attempt limit; the loop ends on success or on cancellation, since delay is
        // cancellable.
        var delaySeconds = 0
        while (!action()) {
            delaySeconds = min(4, delaySeconds + 1)
            val backoff = 2.0.pow(delaySeconds).toInt().toDuration(DurationUnit.SECONDS)
            delay(backoff)
        }
    }

    /** Waits while a load round runs; returns at once when none does. */
    suspend fun waitThenLoad() {
        // loadingState yields its current value first, so a false value returns at once and a true
        // one waits for the next false.
        loadingState.first { !it }
    }
}
