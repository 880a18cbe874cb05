/*
 * Puts a banner ad view into a reused FrameLayout pinned to the bottom of an activity's content
 * view, sizes it from the remote floor height in dp, and runs the coroutine workers that load,
 * show, refresh and report banners. showBanner sets the visible flag and launches refreshBanner,
 * whose first call initializes the two load controllers and starts four workers in the host scope.
 * displayWorker waits until the banner is wanted and allowed, receives the next view from
 * BannerLoadFlow, stores it in shownView and calls updateScreen. render detaches the container
 * when it gets no activity, and otherwise rebuilds the container's contents and attaches it.
 */
package pellevan.saykit.core

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import pellevan.saykit.SayKit
import pellevan.shared.platform.SystemInfo
import pellevan.shared.util.toColorIntOrNull
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Each dependency getter below forwards to host, so the only state the coordinator keeps is its
 * banner state.
 */
internal class AdBannerCoordinator(val host: AdServicesProvider) :
AdBannerStore, BannerController {
    /**
     * Set by the first refreshBanner so that later calls return at once; nothing in this class
     * resets it.
     */
    private var initialized: Boolean = false
    /**
     * Makes render launch bannerObserver at most once per coordinator.
     */
    private var observing: Boolean = false
    var visibilityState: Int = 0
    /**
     * Created on the first render that has an activity, then reused for every later banner.
     */
    private var bannerContainer: FrameLayout? = null
    /**
     * A shared flow with no replay or buffer: a value emitted while messageWorker isn't collecting
     * is dropped.
     */
    val events: MutableSharedFlow<Any> = MutableSharedFlow()
    /**
     * The game's wish set by showBanner and hideBanner; as a StateFlow it gives collectors its
     * current value first.
     */
    private val visible: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun render(adView: View, activity: Activity?) {
        // Hide path: the container's views are cleared only if the container came off its parent,
        // so a failed detach leaves the ad view in place.
        if (activity == null) {
            val logger = getLogger()
            logger.debug("[AdBannerCoordinator][render][hide]")
            val container = bannerContainer
            if (container != null && tryRemoveFromParent(container)) {
                tryRemoveAllViews(container)
            }
            return
        }

        val logger = getLogger()
        logger.debug("[AdBannerCoordinator][render][show]")

        var container = bannerContainer
        if (container == null) {
            container = createContainer()
            bannerContainer = container
        }

        // The three steps run in order and stop at the first failure, which the helper has already
        // logged; render then returns with whatever the earlier steps did.
        if (
            !tryRemoveFromParent(container) ||
            !tryRemoveAllViews(container) ||
            !tryRemoveFromParent(adView)
        ) {
            return
        }

        // Without a placement nothing is added, though the ad view has already left its old
        // parent.
        val placement = getConfigHolder().getConfig().banner.placement ?: return
        val limits = getRemoteConfig().getFloorFor(placement)
        val limitPadParent = limits.dp
        val floorDp = limitPadParent
        val dpi = getSystemInfo().calculateScreen().dpi
        // Converts dp to pixels at 160 dpi per dp, e.g. a 50 dp floor at 480 dpi gives 50 * 480 /
        // 160 = 150 px.
        val bannerHeight = (floorDp * dpi) / 160

        // Full width (-1) at the floor height without banner_bg_padding, centred, so the
        // container's extra padding height shows its background colour above and below the ad.
        container.addView(
            adView,
            FrameLayout.LayoutParams(
                -1,
                bannerHeight,
                Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            )
        )

        // If the activity has no content view, the ad stays in a container that isn't attached
        // anywhere.
        val parent = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (container.parent !== parent) {
            // Pins the container full width at the bottom, with the padded height from
            // getBannerHeight.
            parent.addView(
                container,
                FrameLayout.LayoutParams(-1, getBannerHeight(), Gravity.BOTTOM)
            )
        } else {
            val layoutParams = container.layoutParams as? FrameLayout.LayoutParams
                ?: FrameLayout.LayoutParams(-1, getBannerHeight(), Gravity.BOTTOM)
            layoutParams.width = -1
            layoutParams.height = getBannerHeight()
            layoutParams.gravity = Gravity.BOTTOM
            container.layoutParams = layoutParams
            container.requestLayout()
        }

        // The observer runs in the host scope and is started only by the first render that gets
        // this far.
        if (!observing) {
            observing = true
            val scope = getScope()
            scope.launch { bannerObserver(this@AdBannerCoordinator) }
        }
    }

    private fun createContainer(): FrameLayout {
        val frameLayout = FrameLayout(getContext())
        // A colour that is missing or can't be parsed falls back to -1, the colour int for opaque
        // white.
        val rgb = getRuntimeConfig().config.ads_settings.banner_bg_color.toColorIntOrNull() ?: -1
        frameLayout.setBackgroundColor(rgb)
        // A no-op listener makes the container consume taps so they don't reach views underneath.
        frameLayout.setOnClickListener { onBannerClick(it) }
        return frameLayout
    }

    /**
     * Container height in pixels: the floor dp plus banner_bg_padding (a negative padding counts
     * as 0), converted at dpi / 160. For example, floor 50, padding 10 and 320 dpi give 60 * 320 /
     * 160 = 120; with no placement the result is 0.
     */
    fun getBannerHeight(): Int {
        val placement = getConfigHolder().getConfig().banner.placement ?: return 0
        val settings = getRuntimeConfig().config.ads_settings
        val extraPadding = settings.banner_bg_padding
        val limits = getRemoteConfig().getFloorFor(placement)
        val limitPadParent = limits.dp
        val floorDp = limitPadParent + extraPadding.coerceAtLeast(0)
        val dpi = getSystemInfo().calculateScreen().dpi
        return (floorDp * dpi) / 160
    }

    /**
     * native_refresh_timeout is read as seconds. Anything under MIN_REFRESH_TIMEOUT, zero and
     * negatives included, is logged, tracked as sk_warning and replaced: 5 gives 10 seconds.
     */
    fun getNativeRefreshTimeout(remoteConfig: RemoteConfig): Duration {
        val timeout = remoteConfig.native_refresh_timeout.seconds
        return timeout.takeIf { it >= MIN_REFRESH_TIMEOUT } ?: run {
            val logger = getLogger()
            val safeValue = "[AdBannerCoordinator][getNativeRefreshTimeout] timeout=$timeout"
            logger.warn(safeValue)
            getEventSink().track("sk_warning", 0, 0, 0, safeValue, null)
            MIN_REFRESH_TIMEOUT
        }
    }

    /**
     * Applies the same floor to banner_refresh_timeout.
     */
    fun getWebRefreshTimeout(remoteConfig: RemoteConfig): Duration {
        val timeout = remoteConfig.banner_refresh_timeout.seconds
        return if (timeout >= MIN_REFRESH_TIMEOUT) {
            timeout
        } else {
            val logger = getLogger()
            val safeValue = "[AdBannerCoordinator][getWebRefreshTimeout] timeout=$timeout"
            logger.warn(safeValue)
            getEventSink().track("sk_warning", 0, 0, 0, safeValue, null)
            MIN_REFRESH_TIMEOUT
        }
    }

    private fun onBannerClick(view: View?) = Unit

    /**
     * Returns true on success; any Throwable is logged, tracked as sk_exception with its message,
     * passed to crypto().report, and returned as false.
     */
    private fun tryRemoveAllViews(container: FrameLayout): Boolean {
        return try {
            container.removeAllViews()
            true
        } catch (throwable: Throwable) {
            val logger = getLogger()
            val safeValue = "[AdBannerCoordinator][tryRemoveAllViews] failed"
            logger.errorWithThrowable(safeValue, throwable)
            getEventSink().track("sk_exception", 0, 0, 0, safeValue, throwable.message)
            crypto().report(throwable)
            false
        }
    }

    /**
     * A view with no parent counts as removed; a parent that isn't a ViewGroup can't remove it, so
     * its class name is logged and false is returned.
     */
    private fun tryRemoveFromParent(view: View): Boolean {
        val parent = view.parent ?: return true

        if (parent !is ViewGroup) {
            val logger = getLogger()
            val safeValue = "[AdBannerCoordinator][tryRemoveFromParent] parent is not ViewGroup: ${parent.javaClass.name}"
            logger.error(safeValue)
            getEventSink().track("sk_exception", 0, 0, 0, safeValue, null)
            return false
        }

        return try {
            parent.removeView(view)
            true
        } catch (throwable: Throwable) {
            val logger = getLogger()
            val safeValue = "[AdBannerCoordinator][tryRemoveFromParent] failed"
            logger.errorWithThrowable(safeValue, throwable)
            getEventSink().track("sk_exception", 0, 0, 0, safeValue, throwable.message)
            crypto().report(throwable)
            false
        }
    }

    /**
     * Runs only once: the controllers are initialized before any worker starts. Each worker runs
     * in its own coroutine until the host scope ends.
     */
    suspend fun refreshBanner() {
        if (initialized) {
            return
        }
        initialized = true

        val navConfig = getConfigHolder().getConfig().banner
        val flow = navConfig.amazonApsSlotId
        val stored = navConfig.bidMachineBanner
        val pendingRequest = navConfig.bidMachineNative

        (getStateStore() as AdBannerLoadController).initIfNeeded(stored, flow)
        (getPreferencesStore() as AdBannerLoadController).initIfNeeded(pendingRequest, null)

        runWorker { stateChangeWorker() }
        runWorker { displayWorker() }
        runWorker { refreshWorker() }
        runWorker { messageWorker() }
    }

    override fun getStateStore(): BannerDependencies = host.getStateStore()

    override fun getEventSink(): EventLogger = host.eventSink

    override fun getRuntimeConfig(): RuntimeConfigProvider = host.getRuntimeConfig()

    override fun getScope(): CoroutineScope = host.scope

    override fun crypto(): ErrorReporter = host.crypto()

    override fun getDeviceInfo(): ActivityHolder = host.getDeviceInfo()

    override fun getContext(): Context = host.context.value

    override fun getCoroutineContexts(): ConfigProvider = host.coroutineContexts

    /**
     * The cast throws ClassCastException if host doesn't implement GameEventsTrackerDependencies.
     */
    override fun getSystemInfo(): SystemInfo = (host as GameEventsTrackerDependencies).systemInfo

    override fun getPreferencesStore(): BannerDependencies = host.getPreferencesStore()

    override fun getStorage(): StorageHandle = host.storage

    override fun getConfigHolder(): StorageHandle = host.getConfigHolder()

    override fun getRemoteConfig(): RemoteConfigStore = host.remoteConfig

    override fun getNetwork(): NetworkStatus = host.getNetwork()

    override fun getLogger(): Logger = host.logger

    /** A true asks to replace the banner on screen before its refresh timeout. */
    val reloadRequested = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** The banner to show, null before the first. */
    @Volatile
    private var shownView: View? = null
    /**
     * Makes bannerFirstRenderFlow fire at most once per coordinator.
     */
    private var firstRendered = false

    /**
     * visible is set before the launch; repeated calls launch refreshBanner again, but it returns
     * at once after its first run.
     */
    override fun showBanner() {
        visible.value = true
        getScope().launch { refreshBanner() }
    }

    /**
     * Only clears the wish: displayWorker then waits at visible.first before taking another
     * banner, and followScreen updates the screen.
     */
    override fun hideBanner() {
        visible.value = false
    }

    /**
     * Separate coroutines keep the workers from blocking one another, since none of their collect
     * loops returns.
     */
    private fun runWorker(block: suspend () -> Unit) {
        getScope().launch { block() }
    }

    /** The no-fill tracker learns when the banner is wanted. */
    private suspend fun stateChangeWorker() {
        visible.collect { host.noFillTracker.isBannerVisible.value = it }
    }

    /**
     * Takes each banner that BannerLoadFlow chooses, once the banner is wanted and may show
     * (awaitShowAllowed), and puts it on the screen; the flow waits meanwhile.
     */
    private suspend fun displayWorker(): Unit = coroutineScope {
        // produce defaults to a rendezvous channel, so BannerLoadFlow suspends on each send until
        // this loop receives.
        val views = produce { with(BannerLoadFlow(this@AdBannerCoordinator)) { produce() } }
        while (true) {
            // Returns at once if the banner is already wanted.
            visible.first { it }
            BannerLoadFlow.awaitShowAllowed(this@AdBannerCoordinator)
            shownView = views.receive()
            updateScreen()
        }
    }

    /** A banner that stood through the background is replaced when the app comes back. */
    private suspend fun refreshWorker() {
        // drop(1) skips the first value, so only later changes to true emit; filter does not
        // remove repeated trues.
        host.appState.isForeground.drop(1).filter { it }.collect { reloadRequested.emit(true) }
    }

    /** Reports what the stores and the load flow tell: failed loads, and the waterfall of each banner shown. */
    private suspend fun messageWorker() {
        // Each store must be an AdBannerLoadController, or the cast throws.
        val stores = listOf(getStateStore(), getPreferencesStore()).map { (it as AdBannerLoadController).events }
        merge(events, *stores.toTypedArray()).collect { event ->
            getLogger().debug("[AdBannerCoordinator][event] $event")
            // LoadErrorEvent is tracked with its error code, ad unit and error JSON including
            // floor and index; each BannerShownEvent goes to a new BannerWaterfallCollector; other
            // events are only logged.
            when (event) {
                is LoadErrorEvent -> getEventSink().track("banner_load_error", event.error.code.toLong(), extra1 = event.adUnitId,
                    extra2 = AdErrorJson.toJson(event.error, AdLoadInfo(event.floor, event.floorIndex, null, null), false))
                is BannerShownEvent -> BannerWaterfallCollector(host).collect(event)
            }
        }
    }

    /** Puts the banner on the started activity, or takes it off while it is not wanted or no activity is started. */
    suspend fun updateScreen() {
        // Null when there is no reference or when it no longer yields an activity.
        val activity = host.activityRegistry.activityReference?.get()
        val view = shownView
        // The first-render signal needs all four conditions at once.
        if (!firstRendered && visible.value && activity != null && view != null) {
            firstRendered = true
            SayKit.bannerFirstRenderFlow.tryEmit(Unit)
        }
        ViewVisibilityLambda(this)(visible.value, activity, view)
    }

    /** Follows the game's wish and the started activity from the first banner on. */
    suspend fun followScreen() {
        // The first combined pair is dropped, so updateScreen runs only after either source emits
        // again.
        combine(visible, getDeviceInfo().activityState) { wanted, started -> wanted to started }
            .drop(1)
            .collect { updateScreen() }
    }

    /** The banner's clicks, logged. */
    suspend fun observeBannerClicks(banner: AdViewHandle) {
        banner.clicks.collect { getLogger().debug("[AdBannerCoordinator][click] ${banner.ad.adUnitId}") }
    }

    /**
     * Each paid impression of the banner: its revenue (reportBannerPaid), then the impression
     * (onBannerLoaded), with the ad the impression tells (AdMob's carries the paid value), else the banner's.
     */
    suspend fun observeBannerRevenue(banner: AdViewHandle) {
        // The manager is read once and then used for every impression.
        val manager = AppDependencies.bannerAdManager.value
        banner.impressions.collect { impression ->
            val ad = impression as? AdInfo ?: banner.ad
            val config = getStorage().config.banner
            // the floor ladder a bidding unit was loaded down
            val floors = if (banner.type.isBidding()) config.nativeFloors else config.bannerFloors
            val bidding = banner.type == BannerType.BannerBidding || banner.type == BannerType.NativeBidding
            // Serialized only for the two bidding types and only when the ladder exists; otherwise
            // null. For example, floors [1, 2] are passed on as 1.0, 2.0.
            val bidFloors = floors?.takeIf { bidding }?.let { list -> manager.serializeDoubleList(list.map { it.toDouble() }) }
            // The paid report carries the floor as a Double, or 0.0 when there is none;
            // onBannerLoaded gets loadTime in that slot.
            manager.reportBannerPaid(BannerAdInfo(ad, banner.type, banner.floor, banner.floorIndex, banner.floorCoefficient,
                false, bidFloors, banner.floor?.toDouble() ?: 0.0))
            manager.onBannerLoaded(BannerDisplayInfo(ad, banner.type, banner.floor, banner.floorIndex, banner.floorCoefficient,
                false, bidFloors, banner.loadTime))
        }
    }

    /** What the banner's own flow tells while it shows, logged. */
    suspend fun observeBannerSessionAds(banner: AdViewHandle) {
        banner.emptyFlow.collect { getLogger().debug("[AdBannerCoordinator][session] $it") }
    }

    /** Destroys a banner once the next one is on screen. */
    fun releaseBanner(banner: AdViewHandle) {
        // The banner must not be used after destroy.
        getLogger().debug("[AdBannerCoordinator][release] ${banner.ad.adUnitId}")
        banner.destroy()
    }

    companion object {
        /** A refresh timeout under this counts as this. */
        val MIN_REFRESH_TIMEOUT: Duration = 10.seconds
    }
}
