/*
 * Every way a config arrives ends in apply: the saved file through loadSaved, a download, a debug
 * choice through bindConfig, and an older version's file through migrate. apply swaps config and
 * pushes its ads settings to the config repository and the skip service. Live updates bypass apply
 * and patch config or the repository directly. The timer loop rests on timerRunning and
 * liveUpdatesPeriod.
 */
package pellevan.saykit.core

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pellevan.saykit.SayKit

/**
 * Holds the remote config in force and keeps it current. At init the config saved for this app
 * version is put in force, then the server is asked for a newer one; each config that arrives is
 * saved, put in force and reported through updateCallback. Live updates patch it in between. When
 * the server does not answer, the config in force stays.
 */
internal object RemoteConfigManager : ConfigBinder, DebugRepository {
    /**
     * Replaced whole by apply and read without a lock. It is volatile so every thread sees the
     * latest object. Fields that live updates change inside it are lost when apply swaps it.
     */
    @JvmField
    @Volatile
    var config: SessionConfig = SessionConfig()

    /** Called after a new config has been put in force; SayKit's bridge reports the path. */
    @Volatile
    var updateCallback: (() -> Unit)? = null

    /**
     * Set only by reloadConfigManually. A direct call to fetchConfigFromNetwork leaves it false,
     * so isLoading reflects manual reloads only.
     */
    private val loading = AtomicBoolean(false)

    /** True while a config is being fetched. */
    val isLoading: Boolean
        get() = loading.get()

    val logger: Logger
        get() = AppDependencies.logger.value
    val analytics: EventLogger
        get() = AppDependencies.eventLogger.value
    val crashReporter: ErrorReporter
        get() = AppDependencies.crashReporter.value

    private val cache: ConfigCache
        get() = AppDependencies.configCache.value

    /** The file that holds the config saved for this app version. */
    val path: String
        get() = cache.file().absolutePath

    /** When the config saved for this version was fetched, in seconds since 1970; 0 before the first. */
    val requestTimestamp: Int
        get() = cache.timestamp

    /** Puts the config saved for this version in force; without one, or an unreadable one, the defaults. */
    fun loadSaved() {
        // A missing file gives null and skips parsing. Only a RuntimeException from the parser is
        // caught, and it also becomes null.
        val parsed = cache.read()?.let { json ->
            try {
                AppDependencies.configParser.value.parse(json)
            } catch (e: RuntimeException) {
                logger.errorWithThrowable("[RemoteConfigManager][loadSaved] unreadable config at $path", e)
                null
            }
        }
        // apply always runs, so the repository and the skip service get a config even when it is
        // the defaults.
        apply(parsed ?: SessionConfig())
    }

    /**
     * Downloads the server's config, and once it reads as a config saves it, puts it in force and
     * reports it. Throws when a step fails, which leaves the config in force as it was.
     */
    suspend fun fetchConfigFromNetwork() {
        // Parsing comes before writing, so an answer that does not parse is never saved over the
        // good file. Writing comes before apply, so the file already matches the config put in
        // force.
        try {
            val json = AppDependencies.configDownloader.value.download()
            val parsed = AppDependencies.configParser.value.parse(json)
            withContext(AppDependencies.coroutineContexts.value.io) { cache.write(json) }
            apply(parsed)
        } catch (e: Exception) {
            if (e !is CancellationException) logger.errorWithThrowable("[RemoteConfigManager][fetchConfigFromNetwork]", e)
            // Rethrown after logging so that reloadConfig and getConfig see the failure.
            // Cancellation is rethrown without a log.
            throw e
        }
        logger.debug("[RemoteConfigManager][fetchConfigFromNetwork] saved to $path")
        callRemoteConfigUpdatedCallback()
    }

    /**
     * Puts the config saved for app version [version] in force here (the debug menu's chosen
     * config): it is saved as this version's, then reported. False when none is saved for it.
     */
    override suspend fun bindConfig(version: String): Boolean? = withContext(AppDependencies.coroutineContexts.value.io) {
        // The whole body runs on the IO context because it reads and writes files.
        val source = cache.file(version)
        if (!source.isFile) return@withContext false
        // When version is this app's own, the file is already the one loadSaved reads, so it is
        // not copied onto itself.
        if (source != cache.file()) cache.write(source.readText())
        loadSaved()
        callRemoteConfigUpdatedCallback()
        true
    }

    /** The config in force. */
    override suspend fun resolve(): Any? = config

    /** The config in force, fetched again first when [reload]; Error when that fetch fails. */
    suspend fun getConfig(reload: Boolean): ConfigResult = try {
        // With reload false no network call is made, and config is returned as it stands.
        if (reload) fetchConfigFromNetwork()
        ConfigResult.Success(config)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        ConfigResult.Error(e.message ?: e.toString())
    }

    /** Deletes the configs saved for other app versions. */
    fun resetCache() = RemoteConfigsCleaner(AppDependencies.savedAdServices).cleanOldConfigs()

    /** Starts a fetch in the background unless one is running; returns whether it started. */
    fun reloadConfigManually(): Boolean {
        // compareAndSet lets one caller in. While a reload runs, a second call returns false at
        // once and starts nothing.
        if (!loading.compareAndSet(false, true)) return false
        AppDependencies.scope.value.launch {
            try {
                reloadConfig()
            } finally {
                loading.set(false)
            }
        }
        return true
    }

    /**
     * Carries the config saved by app version sourceVersion over to this version, when this
     * version has none yet, and puts it in force.
     */
    fun migrate(sourceVersion: String) {
        // Returns at once. The copy and the reload run later on the IO context, and the caller is
        // not told how they ended.
        AppDependencies.scope.value.launch(AppDependencies.coroutineContexts.value.io) {
            if (cache.copyFrom(sourceVersion)) {
                loadSaved()
                callRemoteConfigUpdatedCallback()
            } else {
                logger.debug("[RemoteConfigManager][migrate] nothing to carry over from $sourceVersion")
            }
        }
    }

    /**
     * config is set before the repository and the skip service are updated, so when they react,
     * readers of config already see the new object.
     */
    private fun apply(config: SessionConfig) {
        this.config = config
        AppDependencies.configRepository.value.updateConfig(config.debug, config.ads_settings)
        AppDependencies.skipService.value.updatePlacementConfig(config.ads_settings.placementControl, config.ads_settings.placementConfig)
    }

    //region Live updates
    private val timerRunning = AtomicBoolean(false)

    /**
     * ZERO until the first TimerState event. startTimer does nothing while it is ZERO, so no
     * countdown runs before the server sends a period.
     */
    @Volatile
    private var liveUpdatesPeriod = Duration.ZERO

    /** Starts the live updates: a first request now, then one each time the timer runs out. */
    fun startLiveUpdates() {
        val interactor = AppDependencies.liveUpdatesInteractor.value
        val timer = AppDependencies.liveUpdatesTimer.value
        val scope = AppDependencies.scope.value
        // Both collect before anything is emitted: the flows keep nothing for late collectors.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            interactor.events.collect { onLiveUpdate(it, timer) }
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // On each expiry, timerRunning is cleared first so that startTimer's compareAndSet can
            // succeed. Then a request is made, then the next countdown starts.
            timer.timerJobFlow.collect {
                timerRunning.set(false)
                requestLiveUpdate(interactor, "timer")
                startTimer(timer)
            }
        }
        // Dispatched normally, so it runs after both collectors above have subscribed. The
        // interactor's timer starts before the first request.
        scope.launch {
            interactor.startTimer()
            requestLiveUpdate(interactor, "start")
        }
    }

    private suspend fun requestLiveUpdate(interactor: LiveUpdatesInteractor, kind: String) {
        try {
            // Failures are logged and reported, not thrown. A throw would end the timer collector
            // and stop all later live updates. Cancellation still propagates.
            interactor.requestUpdate(kind)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            logger.errorWithThrowable("[RemoteConfigManager][requestLiveUpdate] kind=$kind", e)
            crashReporter.report(e)
        }
    }

    private fun startTimer(timer: LiveUpdatesTimer) {
        // Starts only with a positive period and no countdown running. For example, with a period
        // of 60s and timerRunning false, it sets the flag and starts 60s; a second call then does
        // nothing.
        if (liveUpdatesPeriod > Duration.ZERO && timerRunning.compareAndSet(false, true)) timer.start(liveUpdatesPeriod)
    }

    /** Puts each part of a live update in force; the parts for other jobs are theirs to collect. */
    private fun onLiveUpdate(event: OutputEvent, timer: LiveUpdatesTimer) {
        val repository = AppDependencies.configRepository.value
        when (event) {
            is OutputEvent.TimerState -> {
                // For example, if 50s remain and a period of 30s arrives, the remaining time
                // becomes 30s. A period of 90s leaves the 50s, and 90s applies from the next
                // countdown.
                liveUpdatesPeriod = event.duration
                // A new period applies at once: a countdown under way is cut down to it.
                if (timerRunning.get() && event.duration < timer.remainingTime) timer.remainingTime = event.duration
                startTimer(timer)
            }
            is OutputEvent.AdsSettingsUpdate -> repository.applyConfig(
                LiveConfigUpdate(
                    interstitialPayload = event.interstitialPayloads,
                    rewardedPayload = event.rewardedPayloads,
                    interstitialLoaders = event.interstitialBaseLoaders,
                    rewardedLoaders = event.rewardedBaseLoaders,
                    interstitialPreBidding = event.interstitialPreBiddingLoader,
                    rewardedPreBidding = event.rewardedPreBiddingLoader,
                    interstitialPostBidding = event.interstitialPostBiddingLoader,
                    rewardedPostBidding = event.rewardedPostBiddingLoader,
                    bannerFloors = event.bannerFloors,
                    nativeFloors = event.nativeFloors,
                    networkSettings = event.networkSettings,
                    interstitialFetch = event.interstitialFetchIds,
                    rewardedFetch = event.rewardedFetchIds,
                )
            ).also { repository.applyLiteState(event.interstitialLiteLoader) }
            is OutputEvent.PostBiddingTries -> repository.applyForceTry(PostBidForceTry(event.interstitial, event.rewarded))
            is OutputEvent.BannerFloorCoefficient -> {
                // This changes the config in force without going through apply, so the repository
                // and the skip service are not told of it here.
                config.ads_settings.banner_floor_coef = event.value
                // the banner's floor choice keeps it, also once a config fetch replaces the config
                AppDependencies.bannerFloorOverrides.value.let { synchronized(it.lock) { it.floorCoef = event.value } }
            }
            is OutputEvent.RewardReplaceUpdated -> config.ads_settings.interstitial_reward_enabled = if (event.state) 1 else 0
            // the four ads-group delays, in the order of a group's timers; none (all -1) gives the groups' own back
            is OutputEvent.TimersUpdated -> AppDependencies.skipService.value.skipDelays =
                SkipDelays(event.adGroupFirst, event.adGroupSecond, event.adGroupThird, event.adGroupFourth)
            is OutputEvent.NonConfirmedIaps -> SayKit.Purchases.nonConfirmedPurchaseReceivedCallback?.invoke()
            else -> logger.debug("[RemoteConfigManager][liveUpdate] $event")
        }
    }
    //endregion
}
