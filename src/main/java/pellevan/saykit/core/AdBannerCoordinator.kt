package pellevan.saykit.core

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pellevan.shared.platform.SystemInfo
import pellevan.shared.util.toColorIntOrNull
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Keeps one reusable banner container and starts the observer and the banner workers at most once
 * each; other dependencies come from host.
 */
class AdBannerCoordinator(private val host: AdServicesProvider) :
AdBannerStore, ContextDependencies by host {
    private var initialized: Boolean = false
    private var observing: Boolean = false
    private var visibilityState: Int = 0
    private var bannerContainer: FrameLayout? = null
    private val events: MutableSharedFlow<BannerRequest<*, *, *>> = MutableSharedFlow()
    private val visible: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * A null activity hides the banner. Otherwise the ad is placed in the container, pinned to the
     * bottom of the activity's content view.
     */
    fun render(adView: View, activity: Activity?) {
        if (activity == null) {
            val logger = getLogger()
            logger.debug("[AdBannerCoordinator][render][hide]")
            val container = bannerContainer
            // The container is cleared only after it has left its parent.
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

        // Order matters: addView throws if adView still has a parent, so any failed detach stops
        // the call before the ad is added.
        if (
            !tryRemoveFromParent(container) ||
            !tryRemoveAllViews(container) ||
            !tryRemoveFromParent(adView)
        ) {
            return
        }

        // Without a placement the method returns here, leaving the container detached and empty.
        val placement = getConfigHolder().getConfig().banner.placement ?: return
        val limits = getRemoteConfig().getFloorFor(placement)
        val limitPadParent = limits.dp
        val floorDp = limitPadParent
        val dpi = getSystemInfo().calculateScreen().dpi
        // Converts dp to pixels: 50 dp at 320 dpi gives 100 px. Integer division drops any
        // fraction.
        val bannerHeight = (floorDp * dpi) / 160

        container.addView(
            adView,
            FrameLayout.LayoutParams(
                -1,
                bannerHeight,
                Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            )
        )

        // The container is taller than the ad by the padding. With floor 50 dp, padding 10 dp and
        // 320 dpi, the container is 120 px and the centred 100 px ad leaves 10 px above and below.
        val parent = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (container.parent !== parent) {
            parent.addView(
                container,
                FrameLayout.LayoutParams(-1, getBannerHeight(), Gravity.BOTTOM)
            )
        } else {
            // Already attached: the existing params are reused and only their size and gravity are
            // reset.
            val layoutParams = container.layoutParams as? FrameLayout.LayoutParams
                ?: FrameLayout.LayoutParams(-1, getBannerHeight(), Gravity.BOTTOM)
            layoutParams.width = -1
            layoutParams.height = getBannerHeight()
            layoutParams.gravity = Gravity.BOTTOM
            container.layoutParams = layoutParams
            container.requestLayout()
        }

        // The flag is never cleared, so at most one observer runs.
        if (!observing) {
            observing = true
            val scope = getScope()
            scope.launch { bannerObserver(this@AdBannerCoordinator) }
        }
    }

    private fun createContainer(): FrameLayout {
        val frameLayout = FrameLayout(getContext())
        // -1 as a colour int is opaque white, used when the colour is missing or unparsable.
        val rgb = getRuntimeConfig().config.ads_settings.banner_bg_color.toColorIntOrNull() ?: -1
        frameLayout.setBackgroundColor(rgb)
        // A no-op listener makes the container consume taps so they don't reach views underneath.
        frameLayout.setOnClickListener { onBannerClick(it) }
        return frameLayout
    }

    private fun getBannerHeight(): Int {
        val placement = getConfigHolder().getConfig().banner.placement ?: return 0
        val settings = getRuntimeConfig().config.ads_settings
        val extraPadding = settings.banner_bg_padding
        val limits = getRemoteConfig().getFloorFor(placement)
        val limitPadParent = limits.dp
        // A negative padding counts as zero.
        val floorDp = limitPadParent + extraPadding.coerceAtLeast(0)
        val dpi = getSystemInfo().calculateScreen().dpi
        return (floorDp * dpi) / 160
    }

    /**
     * Config values are whole seconds. Anything below MIN_REFRESH_TIMEOUT is replaced by it, and a
     * warning is logged and tracked.
     */
    private fun getNativeRefreshTimeout(remoteConfig: RemoteConfig): Duration {
        val timeout = remoteConfig.native_refresh_timeout.seconds
        return timeout.takeIf { it >= MIN_REFRESH_TIMEOUT } ?: run {
            val logger = getLogger()
            val safeValue = "[AdBannerCoordinator][getNativeRefreshTimeout] timeout=$timeout"
            logger.warn(safeValue)
            track(getEventSink(), "sk_warning", 0, 0, 0, safeValue, null, 894)
            MIN_REFRESH_TIMEOUT
        }
    }

    private fun getWebRefreshTimeout(remoteConfig: RemoteConfig): Duration {
        val timeout = remoteConfig.banner_refresh_timeout.seconds
        return if (timeout >= MIN_REFRESH_TIMEOUT) {
            timeout
        } else {
            val logger = getLogger()
            val safeValue = "[AdBannerCoordinator][getWebRefreshTimeout] timeout=$timeout"
            logger.warn(safeValue)
            track(getEventSink(), "sk_warning", 0, 0, 0, safeValue, null, 894)
            MIN_REFRESH_TIMEOUT
        }
    }

    private fun onBannerClick(view: View?) = Unit

    /**
     * Returns false instead of throwing, after logging, tracking and reporting the failure.
     */
    private fun tryRemoveAllViews(container: FrameLayout): Boolean {
        return try {
            container.removeAllViews()
            true
        } catch (throwable: Throwable) {
            val logger = getLogger()
            val safeValue = "[AdBannerCoordinator][tryRemoveAllViews] failed"
            logger.errorWithThrowable(safeValue, throwable)
            track(getEventSink(), "sk_exception", 0, 0, 0, safeValue, throwable.message, 638)
            crypto().report(throwable)
            false
        }
    }

    /**
     * A view with no parent counts as removed. A parent that is not a ViewGroup is only logged and
     * tracked, not reported, and the view stays attached.
     */
    private fun tryRemoveFromParent(view: View): Boolean {
        val parent = view.parent ?: return true

        if (parent !is ViewGroup) {
            val logger = getLogger()
            val safeValue = "[AdBannerCoordinator][tryRemoveFromParent] parent is not ViewGroup: ${parent.javaClass.name}"
            logger.error(safeValue)
            track(getEventSink(), "sk_exception", 0, 0, 0, safeValue, null, 894)
            return false
        }

        return try {
            parent.removeView(view)
            true
        } catch (throwable: Throwable) {
            val logger = getLogger()
            val safeValue = "[AdBannerCoordinator][tryRemoveFromParent] failed"
            logger.errorWithThrowable(safeValue, throwable)
            track(getEventSink(), "sk_exception", 0, 0, 0, safeValue, throwable.message, 638)
            crypto().report(throwable)
            false
        }
    }

    /**
     * One-shot: the flag is set before any setup, so a second call returns even if the first one
     * threw.
     */
    suspend fun refreshBanner() {
        if (initialized) {
            return
        }
        initialized = true

        val navConfig = getConfigHolder().getConfig().banner
        val flow = navConfig.primaryKey
        val stored = navConfig.primaryIds
        val pendingRequest = navConfig.secondaryIds

        getStateStore().initIfNeeded(stored, flow)
        getPreferencesStore().initIfNeeded(pendingRequest, null)

        // Starts all four workers once.
        runWorker { stateChangeWorker() }
        runWorker { displayWorker() }
        runWorker { refreshWorker() }
        runWorker { messageWorker() }
    }

    override fun getStateStore(): BannerDependencies = host.getStateStore()

    override fun getEventSink(): EventSink = host.getEventSink()

    override fun getRuntimeConfig(): RuntimeConfigProvider = host.getRuntimeConfig()

    override fun getScope(): CoroutineScope = host.getScope()

    override fun crypto(): ReportSink = host.crypto()

    override fun getDeviceInfo(): DeviceInfoProvider = host.getDeviceInfo()

    override fun getContext(): Context = host.getContext()

    override fun getCoroutineContexts(): ConfigProvider = host.getCoroutineContexts()

    override fun getSystemInfo(): SystemInfo = host.getSystemInfo()

    override fun getPreferencesStore(): BannerDependencies = host.getPreferencesStore()

    override fun getStorage(): StorageHandle = host.getStorage()

    override fun getConfigHolder(): NavigationExecutorHolder = host.getConfigHolder()

    override fun getRemoteConfig(): RemoteConfigStore = host.getRemoteConfig()

    override fun getNetwork(): NetworkStatus = host.getNetwork()

    override fun getLogger(): Logger = host.getLogger()
}
