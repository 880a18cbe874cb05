/*
 * Gathers the engine-facing API in one object and its nested objects. Each member reads its
 * collaborator from AppDependencies at call time and hands the call on. Init has two parts:
 * initIfNeeded runs once under a lock on this object, stores the local config and player id, and
 * launches RetryLoop with this object as its InitStateHolder. initialize then starts the token
 * report through InitStateHolder.refreshToken. Progress lives in initStates, a state flow both
 * parts write and initState reads, and each change also goes to the registered callback. Ad events
 * are published through shared flows.
 */
package pellevan.saykit

import android.os.Bundle
import java.util.Locale
import java.util.UUID
import kotlin.time.Duration
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.applovin.sdk.AppLovinSdk
import pellevan.saykit.core.AppDependencies
import pellevan.saykit.core.ClickTracker
import pellevan.saykit.core.ConfirmPurchaseContinuation
import pellevan.saykit.core.CryptoStateO
import pellevan.saykit.core.ConsentManager
import pellevan.saykit.core.ExperimentDeviceIdHolderImpl
import pellevan.saykit.core.FirstStateAwaiter
import pellevan.saykit.core.InitStateHolder
import pellevan.saykit.core.RetryLoop
import pellevan.saykit.core.RevokeConsent
import pellevan.saykit.core.SetExperimentDeviceIdJob
import pellevan.saykit.core.DiagnosticsSetup
import pellevan.saykit.core.EnablePremiumSuspend
import pellevan.saykit.core.LoginTask
import pellevan.saykit.core.OpenSupportPageAction
import pellevan.saykit.core.PremiumDisabler
import pellevan.saykit.core.PremiumManagerImpl
import pellevan.saykit.core.RemoteConfigManager
import pellevan.saykit.core.ServerRequest
import pellevan.saykit.core.DefaultLogger

/**
 * The SDK's facade: the engine bridge calls these members, and each hands its call to the code
 * that does that job.
 */
object SayKit : InitStateHolder {

    //region Init
    /** The init state as a flow, for what waits for a state of the sequence (the integrity report). */
    internal val initStates = MutableStateFlow(SayKitInitState.NotStarted)

    /**
     * Read without the lock, so a caller sees the latest value written, and it may change right
     * after; only inside initIfNeeded's synchronized block is the NotStarted check final.
     */
    val initState: SayKitInitState get() = initStates.value

    /**
     * The flow is written first, and then the callback runs on the calling thread. For Started and
     * LocalConfigLoaded that is the caller of initIfNeeded, holding the lock for Started; from
     * IdentityLoaded on, it is the coroutine running initialize. The callback runs even when the
     * value did not change, while the state flow drops equal values and emits nothing new.
     */
    private fun setInitState(state: SayKitInitState) {
        initStates.value = state
        Callbacks.initStateChangedCallback?.invoke(state)
    }

    /**
     * Starts the init sequence once; later calls do nothing. The states up to Done are reported
     * through the init-state callback, the later ones from a background thread.
     */
    fun initIfNeeded(config: SayKitConfig, environmentParams: String?, configJson: String) {
        // Check and set happen under one lock on SayKit, so of two concurrent calls only one sees
        // NotStarted. The other returns at once, even though the first has not yet stored the
        // config below.
        synchronized(this) {
            if (initState != SayKitInitState.NotStarted) return
            setInitState(SayKitInitState.Started)
        }
        // Stored before LocalConfigLoaded is reported and before anything later reads localConfig,
        // such as the notification request in initialize and the disableBanner check in
        // showBanner.
        AppDependencies.localConfig.value.config = config
        // A null playerId leaves any stored player id as it is, whereas setPlayerId writes null
        // through.
        config.playerId?.let { AppDependencies.playerIdStore.value.playerId = it }
        setInitState(SayKitInitState.LocalConfigLoaded)
        // a deep link the game was opened with before init goes to the engine now
        AppDependencies.deepLinkHolder.value.deliverPending()
        AppDependencies.localizer.value.start(configJson)
        // the power states are tracked from init on; the debug menu opens by the config's triggers
        AppDependencies.saveModeMonitor.value
        // The triggers come from the config argument directly, not from localConfig.
        AppDependencies.debugMenu.value.install(config.debugMenuTriggers)
        // initIfNeeded returns right after this launch. Everything from IdentityLoaded on happens
        // in AppDependencies.scope, and a second initIfNeeded never launches it again.
        AppDependencies.scope.value.launch { RetryLoop(this@SayKit).loop() }
    }

    /** The init sequence from the identity on; RetryLoop runs it in the background. */
    override suspend fun initialize() {
        // coroutineScope makes initialize return only when every child launched below has
        // finished, the polling loops included; a child's exception cancels its siblings and is
        // rethrown here. The first child hands this object and its continuation to
        // InitStateHolder.refreshToken. suspendCoroutineUninterceptedOrReturn keeps that child
        // suspended until the continuation is resumed, unless the call returns a value at once.
        coroutineScope {
            // this launch's integrity token is asked for once the remote config is loaded
            launch { suspendCoroutineUninterceptedOrReturn<Any?> { InitStateHolder.refreshToken(this@SayKit, it) } }
            // The advertising id is loaded once here, so later reads do not wait for it.
            AppDependencies.advertisingIdManager.value.getOrLoad()
            // The value is read and dropped, so this line matters only for doing that read before
            // IdentityLoaded is reported.
            AppDependencies.deviceIdManager.value.value
            // Also read and dropped, which obtains the tracker this early in the sequence.
            AppDependencies.facebookEventTracker.value
            // the user id of Firebase and the crash reports: the player id, else the device id
            AppDependencies.userIdSync.value.syncUserId()
            // Reported only after each call above, the id loads and the user id sync, has
            // finished, since they run one after another.
            setInitState(SayKitInitState.IdentityLoaded)
            // The config saved for this app version is in force from here; the server is asked
            // for a newer one in the background, and its arrival is reported on its own.
            RemoteConfigManager.loadSaved()
            // From here RemoteConfigLoaded means the saved config. Code that needs the one fetched
            // at this start waits on RemoteConfigManager.isLoading, as the launches below do.
            setInitState(SayKitInitState.RemoteConfigLoaded)
            // interstitial and rewarded ads load from here on, from the config's ad units
            AppDependencies.interstitialManager.value.start()
            AppDependencies.rewardedManager.value.start()
            AppDependencies.adFreezeTracker.value.startTracking()
            // Its Boolean is dropped: false, meaning a request was already running, is not acted
            // on. The polling loops below wait for whichever fetch is running.
            RemoteConfigManager.reloadConfigManually()
            // Live updates start only after the manual fetch has been asked for.
            RemoteConfigManager.startLiveUpdates()
            // offline ad creatives follow the config that the fetch above brings
            AppDependencies.offlineAds.value.startSync()
            // the player signed in on an earlier start is signed in again
            launch { LoginTask(AppDependencies.authFeature.value).run() }
            // the offerwall starts by the config this start fetched (the saved one when none came)
            launch {
                // Polls every 100 ms with no time limit. While isLoading stays true the offerwall
                // is not started, and because this is a child of the coroutineScope, initialize
                // does not return either. With no fetch running, the loop ends on its first check.
                while (RemoteConfigManager.isLoading) delay(100)
                // runCatching keeps a failing offerwall init from cancelling the scope's other
                // children; the error is only logged under the [SayKit][offerwall] tag.
                runCatching { AppDependencies.offerwallManager.value.initialize() }
                    .onFailure { AppDependencies.logger.value.errorWithThrowable("[SayKit][offerwall]", it) }
            }
            // The request comes from the local config stored by initIfNeeded, not from the remote
            // config.
            AppDependencies.notificationScheduler.value.start(AppDependencies.localConfig.value.config.customNotificationRequest)
            // Events tracked so far are kept; from here on they are sent.
            AppDependencies.analyticsEventsHandler.value.start()
            AppDependencies.playerPrefsTracker.value.trackSize()
            // Done is set while launched children, such as the token child, the login and the
            // polling loops, may still be running. Done therefore does not mean every init task
            // has finished.
            setInitState(SayKitInitState.Done)
            // the support page's shortcut is offered from here on
            AppDependencies.supportPageManager.value.start()
            // where GDPR applies and consent was not granted yet, the consent popup asks for it
            launch { AppDependencies.consentManager.value.showIfNeeded() }
            // the sound manager reports the volume (sk_volume) unless the config in force disables it
            launch {
                while (RemoteConfigManager.isLoading) delay(100)
                // Same unbounded 100 ms poll as for the offerwall, so startSoundManagerIfEnabled
                // reads the config only once no fetch is loading.
                AppDependencies.soundManager.value.startSoundManagerIfEnabled()
            }
            // the update popup shows where the config of this start asks for a newer version
            launch {
                while (RemoteConfigManager.isLoading) delay(100)
                // A third copy of the poll; the three waits run side by side and each ends on the
                // same isLoading check.
                AppDependencies.appUpdateChecker.value.showIfNeeded()
            }
            // the attribution runs where the game has attribution settings
            launch { AppDependencies.attributionObserver.value.start() }
            // the install referrer goes with the events of the first start
            launch { AppDependencies.installReferrerReader.value.read() }
            // crashes cached before this start (or an earlier one) go out now, later ones at once
            AppDependencies.crashTracker.value.activate()
            // the ANR watch starts when the config in force asks for it
            DiagnosticsSetup.configureAnrService()
            // store purchases: the store's reports are handled from here on (unless disableBilling)
            AppDependencies.billingManager.value.start()
        }
    }

    /**
     * Waits for the init state at which the remote config is in force and for the config this
     * start fetches, then reports the integrity token (when the config enables it).
     */
    override suspend fun refreshToken() {
        // Read once, so the wait and the report use the same retrier.
        val integrityRetrier = AppDependencies.integrityRetrier.value
        // Suspends until the awaiter returns, and only then looks at the config fetch.
        FirstStateAwaiter(integrityRetrier).awaitFirst()
        // The same unbounded 100 ms poll as in initialize, so the report waits for the fetch of
        // this start.
        while (RemoteConfigManager.isLoading) delay(100)
        integrityRetrier.reportIfEnabled()
    }
    //endregion

    object Callbacks {
        /**
         * Only this callback is volatile. setInitState reads it both on the thread that calls
         * initIfNeeded and in the coroutine running initialize, so a callback set on one thread is
         * seen on the other.
         */
        @Volatile
        internal var initStateChangedCallback: ((SayKitInitState) -> Unit)? = null
        internal var notificationTokenReceivedCallback: ((String?) -> Unit)? = null
        internal var deepLinkReceivedCallback: ((String?) -> Unit)? = null
        /**
         * Kept here, and its setter also hands it to the offerwall manager.
         */
        internal var offerwallRewardReceivedCallback: SayKitOfferwallRewardReceivedCallback? = null
        internal var offlineAdPurchaseCallback: ((String?, Int) -> Unit)? = null

        /**
         * Replaces any earlier callback; there is one slot per event, and null cannot be passed to
         * clear it.
         */
        fun setInitStateChangedCallback(callback: (SayKitInitState) -> Unit) {
            initStateChangedCallback = callback
        }

        fun setNotificationTokenReceivedCallback(callback: (String?) -> Unit) {
            notificationTokenReceivedCallback = callback
        }

        /**
         * Not stored in Callbacks: it goes straight to RemoteConfigManager.updateCallback and
         * replaces whatever callback that manager held.
         */
        fun setRemoteConfigUpdatedCallback(callback: () -> Unit) {
            RemoteConfigManager.updateCallback = callback
        }

        fun setDeepLinkReceivedCallback(callback: (String?) -> Unit) {
            deepLinkReceivedCallback = callback
        }

        fun setOfferwallRewardReceivedCallback(callback: SayKitOfferwallRewardReceivedCallback) {
            offerwallRewardReceivedCallback = callback
            // Also pushed to the offerwall manager, which then holds the callback set last. This
            // happens whenever the setter is called, before or after init.
            AppDependencies.offerwallManager.value.rewardCallback = callback
        }

        fun setOfflineAdPurchaseCallback(callback: (String?, Int) -> Unit) {
            offlineAdPurchaseCallback = callback
        }
    }

    //region Config
    /** When the config in force was fetched, in seconds since 1970; 0 before the first. */
    val requestConfigTimestamp: Int get() = RemoteConfigManager.requestTimestamp

    /** The file that holds the config saved for this app version. */
    val remoteConfigPath: String get() = RemoteConfigManager.path

    /** Asks the server for the config; false when a request is already running. */
    fun requestRemoteConfigUpdate(): Boolean = RemoteConfigManager.reloadConfigManually()

    /** Carries the config saved by app version sourceVersion over, when this version has none yet. */
    fun requestConfigMigration(sourceVersion: String) = RemoteConfigManager.migrate(sourceVersion)

    /** Sends json to the live server's name; callback gets the answer, or null when there is none. */
    fun requestLiveServer(name: String, json: String, callback: ((String?) -> Unit)?) {
        // A null callback stays null rather than being wrapped, so no answer is delivered for that
        // request.
        val request = ServerRequest(name, json, callback?.let { SayKitRequestLiveServerCallback(it) })
        // Launched in AppDependencies.scope, so requestLiveServer returns before the request is
        // made.
        AppDependencies.scope.value.launch { AppDependencies.liveUpdatesRemoteSource.value.request(request) }
    }
    //endregion

    //region Game context and analytics
    fun setGameContext(context: String?) = AppDependencies.gameContext.value.set(context)

    /**
     * Goes to the ClickTracker object rather than to an AppDependencies instance.
     */
    fun trackClick(screen: String, element: String, param1: Int) = ClickTracker.trackClick(screen, element, param1)

    fun trackScreen(screen: String, param1: Int) = AppDependencies.gameEventsTracker.value.trackScreen(screen, param1)

    /**
     * The defaults are 0 for the numbers and null for the strings, so trailing arguments may be
     * left out; all seven values reach eventLogger.track in the same order.
     */
    fun trackEvent(
        name: String,
        param1: Long = 0,
        param2: Long = 0,
        param3: Long = 0,
        extra1: String? = null,
        extra2: String? = null,
        tag: String? = null,
    ) = AppDependencies.eventLogger.value.track(name, param1, param2, param3, extra1, extra2, tag)

    /** A chunk (a part of a level) by its name and number; params and tag go with its events. */
    fun trackChunkStarted(name: String, number: Int, params: String, tag: String) =
        AppDependencies.interstitialChunkTracker.value.onChunkStarted(name, number, params, tag)

    /**
     * Completion and failure carry no chunk name or number; only params and tag are passed on.
     */
    fun trackChunkCompleted(params: String, tag: String) =
        AppDependencies.interstitialChunkTracker.value.onChunkCompleted(params, tag)

    fun trackChunkFailed(params: String, tag: String) =
        AppDependencies.interstitialChunkTracker.value.onChunkFailed(params, tag)

    /**
     * All six values, the attempt number included, go on to trackLevelStarted.
     */
    fun trackLevelStarted(level: Int, score: Long, number: Int, extra1: String, extra2: String, tag: String) =
        AppDependencies.levelLogger.value.trackLevelStarted(level, score, number, extra1, extra2, tag)

    /** number names the attempt, which only level_started carries. */
    fun trackLevelCompleted(level: Int, score: Long, number: Int, extra1: String, extra2: String, tag: String) =
        AppDependencies.levelLogger.value.trackLevelCompleted(level, score, extra1, extra2, tag)

    /**
     * As in trackLevelCompleted, number is accepted but not passed on.
     */
    fun trackLevelFailed(level: Int, score: Long, number: Int, extra1: String, extra2: String, tag: String) =
        AppDependencies.levelLogger.value.trackLevelFailed(level, score, extra1, extra2, tag)

    /**
     * Stage start carries no score; stage completion and failure add one.
     */
    fun trackLevelStageStarted(number: Int, extra1: String, extra2: String, tag: String) =
        AppDependencies.levelLogger.value.trackLevelStageStarted(number, extra1, extra2, tag)

    fun trackLevelStageCompleted(score: Long, number: Int, extra1: String, extra2: String, tag: String) =
        AppDependencies.levelLogger.value.trackLevelStageCompleted(score, number, extra1, extra2, tag)

    fun trackLevelStageFailed(score: Long, number: Int, extra1: String, extra2: String, tag: String) =
        AppDependencies.levelLogger.value.trackLevelStageFailed(score, number, extra1, extra2, tag)

    /**
     * The extra calls mirror the stage calls: start without a score, completion and failure with
     * one.
     */
    fun trackLevelExtraStarted(number: Int, extra1: String, extra2: String, tag: String) =
        AppDependencies.levelLogger.value.trackLevelExtraStarted(number, extra1, extra2, tag)

    fun trackLevelExtraCompleted(score: Long, number: Int, extra1: String, extra2: String, tag: String) =
        AppDependencies.levelLogger.value.trackLevelExtraCompleted(score, number, extra1, extra2, tag)

    fun trackLevelExtraFailed(score: Long, number: Int, extra1: String, extra2: String, tag: String) =
        AppDependencies.levelLogger.value.trackLevelExtraFailed(score, number, extra1, extra2, tag)

    fun trackTutorialStep(name: String, step: String) = AppDependencies.gameEventsTracker.value.trackTutorialStep(name, step)

    fun trackTutorialCompleted() = AppDependencies.gameEventsTracker.value.trackTutorialCompleted()

    /**
     * ownedItems and sourceType go on unchanged, and paramsJson stays a string here.
     */
    fun trackItem(name: String, ownedItems: Int, sourceType: SayKitItemSourceType, paramsJson: String) =
        AppDependencies.gameEventsTracker.value.trackItem(name, ownedItems, sourceType, paramsJson)

    fun trackItemLoss(name: String, ownedItems: Int, sourceType: SayKitItemSourceType, paramsJson: String) =
        AppDependencies.gameEventsTracker.value.trackItemLoss(name, ownedItems, sourceType, paramsJson)

    /**
     * The four amount calls share one shape: amount, total, place and extra go to amountsTracker,
     * and only the method called differs.
     */
    fun trackSoftIncome(amount: Long, total: Long, place: String, extra: String) =
        AppDependencies.amountsTracker.value.trackSoftIncome(amount, total, place, extra)

    fun trackSoftOutcome(amount: Long, total: Long, place: String, extra: String) =
        AppDependencies.amountsTracker.value.trackSoftOutcome(amount, total, place, extra)

    fun trackHardIncome(amount: Long, total: Long, place: String, extra: String) =
        AppDependencies.amountsTracker.value.trackHardIncome(amount, total, place, extra)

    fun trackHardOutcome(amount: Long, total: Long, place: String, extra: String) =
        AppDependencies.amountsTracker.value.trackHardOutcome(amount, total, place, extra)

    fun trackApplicationLoaded() = AppDependencies.gameEventsTracker.value.trackApplicationLoaded()

    fun trackAvailableMemory() = AppDependencies.gameEventsTracker.value.trackAvailableMemory()
    //endregion

    //region Session
    val sessionId: String get() = AppDependencies.sessionIdHolder.value.sessionId

    /**
     * Whole seconds the app has spent in the foreground in this session.
     */
    val playingTime: Int
        get() = AppDependencies.playTimeTracker.value.run {
            // refresh runs first, so playTime includes the time up to this call. Inside run,
            // refresh and playTime resolve to the tracker.
            refresh()
            // inWholeSeconds drops the fraction, so 90.7 s reads 90, and toInt narrows the Long.
            playTime.inWholeSeconds.toInt()
        }

    /** Free device memory in MiB. */
    val freeMemory: Int get() = (AppDependencies.systemInfo.value.calculateRam().free / 1048576L).toInt()

    /** Total device memory in MiB. */
    val totalMemory: Int get() = (AppDependencies.systemInfo.value.calculateRam().total / 1048576L).toInt()
    //endregion

    //region Ads
    /** The banner's impressions, as BannerAdManager publishes them. */
    val bannerDisplayedFlow: SharedFlow<SayKitAdDisplayedData> get() = AppDependencies.bannerAdManager.value.displayedFlow
    /**
     * Like bannerDisplayedFlow, read from the banner manager on each access, so this property
     * holds no flow of its own.
     */
    val bannerRevenuePaidFlow: SharedFlow<SayKitAdRevenuePaidData> get() = AppDependencies.bannerAdManager.value.revenuePaidFlow
    val bannerShownFlow: SharedFlow<SayKitAdShownData> get() = AppDependencies.bannerAdManager.value.shownFlow
    /**
     * No replay and a buffer of one: a collector that subscribes after an emission misses it, and
     * with no collector at all the value is dropped.
     */
    val bannerFirstRenderFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * No replay and a buffer of 16 per flow, so up to 16 events can wait for a slow collector.
     * With the buffer full, emit suspends and tryEmit returns false; for example, the 17th tryEmit
     * fails before the collector has taken one.
     */
    val interstitialDisplayedFlow = MutableSharedFlow<SayKitAdDisplayedData>(extraBufferCapacity = 16)
    val interstitialRevenuePaidFlow = MutableSharedFlow<SayKitAdRevenuePaidData>(extraBufferCapacity = 16)
    val interstitialShownFlow = MutableSharedFlow<SayKitAdShownData>(extraBufferCapacity = 16)
    val rewardedDisplayedFlow = MutableSharedFlow<SayKitAdDisplayedData>(extraBufferCapacity = 16)
    val rewardedRevenuePaidFlow = MutableSharedFlow<SayKitAdRevenuePaidData>(extraBufferCapacity = 16)
    val rewardedShownFlow = MutableSharedFlow<SayKitAdShownData>(extraBufferCapacity = 16)

    /**
     * The interstitial manager's skipSecondsLeft, read live on each access.
     */
    val startInterstitialTimeout: Int get() = AppDependencies.interstitialManager.value.skipSecondsLeft

    fun isInterstitialAvailable(place: String, countdown: Duration): Boolean =
        AppDependencies.interstitialManager.value.isAvailable(place, countdown)

    /**
     * The ads registry's interstitial flag is checked first. When it is false, && short-circuits:
     * show is not called, false is returned and the closed callback is never invoked.
     */
    fun showInterstitial(place: String, countdown: Duration, callback: SayKitInterstitialClosedCallback): Boolean =
        AppDependencies.adsRegistry.value.flow.value.adsInterstitialEnabled &&
            AppDependencies.interstitialManager.value.show(place) { callback.onClosed() }

    /**
     * Suspends until the manager has tracked the offer.
     */
    suspend fun trackInterstitialOffer(place: String, extra: String?): Unit =
        AppDependencies.interstitialManager.value.trackOffer(place, extra)

    fun isRewardedAvailable(place: String): Boolean = AppDependencies.rewardedManager.value.isAvailable(place)

    /**
     * place plays no part: the answer is whether the rewarded manager is configured, the same for
     * every placement.
     */
    fun isRewardedPlacementAvailable(place: String): Boolean = AppDependencies.rewardedManager.value.isConfigured

    /**
     * Same short-circuit as showInterstitial, on the rewarded flag. When the ad is shown, the
     * closed callback gets the value the manager passes to its lambda.
     */
    fun showRewarded(place: String, callback: SayKitRewardedClosedCallback): Boolean =
        AppDependencies.adsRegistry.value.flow.value.adsRewardedEnabled &&
            AppDependencies.rewardedManager.value.show(place) { callback.onClosed(it) }

    /**
     * limitEnabled goes on to the manager's trackOffer unchanged.
     */
    suspend fun trackRewardedOffer(place: String, extra: String?, limitEnabled: Boolean): Unit =
        AppDependencies.rewardedManager.value.trackOffer(place, extra, limitEnabled)

    /** Pixels the banner area takes at the bottom of the screen: the banner plus the config's padding. */
    val backgroundBannerSize: Int get() = AppDependencies.bannerCoordinator.value.getBannerHeight()

    /** Shows the banner; asked before the start timeout allows it, it shows once that has passed. */
    suspend fun showBanner(): Unit = AppDependencies.bannerAdManager.value.run {
        // Inside run the implicit receiver is the banner manager, so showBanner here is the
        // manager's method, not a recursive call to this one.
        showBanner()
        // waitAndShow follows only when the local config leaves banners on; with disableBanner
        // set, only the manager's showBanner runs.
        if (!AppDependencies.localConfig.value.config.disableBanner) waitAndShow()
    }

    suspend fun hideBanner(): Unit = AppDependencies.bannerAdManager.value.hideBanner()

    /**
     * Internal, so only this module reaches the premium manager through SayKit.
     */
    internal val premiumManager: PremiumManagerImpl get() = AppDependencies.premiumManager.value

    /** Premium (no ads), kept between starts; true stops banner and interstitial. */
    val premiums: StateFlow<Boolean> get() = premiumManager.isPremium

    /**
     * Premium not from the offerwall.
     */
    suspend fun enablePremium(): Unit = enablePremium(false)

    /** offerwall: premium came from the offerwall, which the premium event tells. */
    suspend fun enablePremium(offerwall: Boolean): Unit = EnablePremiumSuspend(offerwall)()

    /**
     * The same default for disabling.
     */
    suspend fun disablePremium(): Unit = disablePremium(false)

    /**
     * A new PremiumDisabler is built per call and run to completion before this returns.
     */
    suspend fun disablePremium(offerwall: Boolean): Unit = PremiumDisabler(offerwall).run()

    /**
     * noAds defaults to false.
     */
    suspend fun showOfferwall(placement: String): Unit = showOfferwall(placement, false)

    /** Opens the offerwall page (when the config's sk_ofw_type turns it on and it is not open). */
    suspend fun showOfferwall(placement: String, noAds: Boolean): Unit =
        AppDependencies.offerwallManager.value.show(placement, noAds)

    fun isInPlayAvailable(): Boolean = AppDependencies.inPlayController.value.isAvailable()

    /**
     * The rectangle goes to the in-play controller unchanged, and its Boolean is returned as is.
     */
    fun showInPlay(x: Int, y: Int, width: Int, height: Int): Boolean =
        AppDependencies.inPlayController.value.show(x, y, width, height)

    fun hideInPlay(): Unit = AppDependencies.inPlayController.value.hide()

    /**
     * Switches to the main context from AppDependencies for the AppLovin call, so the caller may
     * be on any thread and suspends until the call returns.
     */
    suspend fun showMediationDebugger(): Unit = withContext(AppDependencies.coroutineContexts.value.main) {
        AppLovinSdk.getInstance(AppDependencies.application.value).showMediationDebugger()
    }

    fun finishOfflineAdPurchase(success: Boolean): Unit = AppDependencies.offlineAds.value.finishPurchase(success)
    //endregion

    //region Localization
    val localizationPaths = MutableSharedFlow<List<String>>(replay = 1)

    /**
     * Read from the localizer on each access, and null is passed through.
     */
    val currentLanguage: String? get() = AppDependencies.localizer.value.currentLanguage

    val systemLanguage: String? get() = AppDependencies.localizer.value.systemLanguage

    val prioritizedLanguages: Iterable<String> get() = AppDependencies.localizer.value.prioritizedLanguages

    fun overrideLanguage(language: String?): Boolean = AppDependencies.localizer.value.overrideLanguage(language)
    //endregion

    //region Privacy, identity and attribution
    val consentManager: ConsentManager get() = AppDependencies.consentManager.value

    /** True once the player accepted the consent popup (until revoked). */
    val gdprStatus: Boolean get() = consentManager.gdprStatus

    val isGdprApplicable: Boolean get() = consentManager.isGdprApplicable

    /** The config's privacy policy address; empty while it names none. */
    val privacyPolicyLink: String get() = consentManager.privacyPolicyLink

    /** What the attribution source reported: status (waiting, unknown, organic, non_organic), campaign, creative. */
    val attributionData: SayKitAttributionData get() = AppDependencies.attributionObserver.value.attributionData()

    /** Runs in the background: the consent is revoked and gdpr_revoke_consent tracked. */
    fun revokeGdprConsent() {
        // Launched in AppDependencies.scope, so revokeGdprConsent returns before the consent is
        // revoked and the event is tracked.
        AppDependencies.scope.value.launch { RevokeConsent().revoke() }
    }

    /** Kept across launches; the next events carry it as player_id. */
    fun setPlayerId(value: String?) {
        // Stored before the sync, so syncUserId reads the new value. Unlike initIfNeeded, which
        // skips a null playerId, this writes null too.
        AppDependencies.playerIdStore.value.playerId = value
        // Firebase and the crash reports take the player id as their user id
        AppDependencies.userIdSync.value.syncUserId()
    }

    /** The holder that events read the experiment device id (edid) from. */
    val experimentDeviceId: ExperimentDeviceIdHolderImpl get() = AppDependencies.experimentDeviceIdHolder.value

    /**
     * orEmpty turns null into "", so null and "" reach SetExperimentDeviceIdJob the same way.
     */
    fun setExperimentDeviceId(value: String?) = SetExperimentDeviceIdJob(value.orEmpty()).run()

    /** The next events carry them as master_id and progress_id. */
    fun setRealmParams(masterId: String, progressId: String) = AppDependencies.realmParams.value.set(masterId, progressId)
    //endregion

    //region Support, rate app
    @Volatile
    var supportPageOpenedCallback: ((Boolean) -> Unit)? = null

    /** Opens the support page with the game's extra; its result goes to supportPageOpenedCallback. Returns the page's address. */
    fun openSupportPage(extra: String): String = OpenSupportPageAction(
        AppDependencies.supportCallbackHolder.value,
        SayKitSupportCallback { supportPageOpenedCallback?.invoke(it) },
        UUID.randomUUID().toString(),
        extra,
    ).run()

    /** True once the rate-app popup has been shown on this install. */
    val rateAppStatus: Boolean get() = AppDependencies.rateAppPrompt.value.wasShown

    /** Shows the store's review once per install; false when it was shown before. */
    fun showRateAppPopup(): Boolean = AppDependencies.rateAppPrompt.value.show()

    /** rate: the stars the game's own popup got; 4 or 5 go on to the store's review (once). */
    fun showCustomRateAppPopup(rate: Int): Boolean = AppDependencies.rateAppPrompt.value.showCustom(rate)
    //endregion

    //region Notifications
    /** The push token received in this run, null before one has been. */
    val notificationToken: String? get() = AppDependencies.pushManager.value.token

    fun requestNotificationToken() {
        AppDependencies.pushManager.value.requestToken()
    }

    /** Each call is queued and runs in order in the background. */
    object Notifications {
        /**
         * Parsing requestJson is left to the scheduler.
         */
        fun scheduleNotification(requestJson: String) {
            AppDependencies.notificationScheduler.value.schedule(requestJson)
        }

        fun removeAllDeliveredNotifications() {
            AppDependencies.notificationScheduler.value.removeAllDelivered()
        }

        fun removeAllScheduledNotifications() {
            AppDependencies.notificationScheduler.value.removeAllScheduled()
        }

        fun removeDeliveredNotification(notificationId: String) {
            AppDependencies.notificationScheduler.value.removeDelivered(notificationId)
        }

        fun removeScheduledNotification(notificationId: String) {
            AppDependencies.notificationScheduler.value.removeScheduled(notificationId)
        }
    }
    //endregion

    //region Crash logging, Facebook and Firebase
    fun logCrashlyticsException(throwable: Throwable): Unit = AppDependencies.crashReporter.value.report(throwable)

    /**
     * message may be null and goes on unchanged.
     */
    fun logCrashlytics(message: String?): Unit = AppDependencies.crashReporter.value.log(message)

    fun setCrashlyticsParam(key: String?, value: String?): Unit = AppDependencies.crashReporter.value.setParam(key, value)

    /** True once the init sequence has started the Facebook SDK. */
    fun isFacebookSdkInitialized(): Boolean = AppDependencies.facebookHolder.value.initialized.value

    // The float goes over with the decimal digits the host gave (0.1f stays 0.1).
    fun logFacebookEvent(name: String, valueToSum: Float, parameters: Bundle?): Unit =
        AppDependencies.facebookEventTracker.value.logValueEvent(name, valueToSum.toString().toDouble(), parameters)

    /**
     * The Float is passed as it is; the string round trip that logFacebookEvent applies is not
     * used here.
     */
    fun logFirebaseEvent(name: String, valueToSum: Float, parameters: Bundle?): Unit =
        AppDependencies.analyticsTracker.value.logEvent(name, valueToSum, parameters)

    fun setFirebaseUserProperty(key: String, value: String?): Unit =
        AppDependencies.analyticsTracker.value.setUserProperty(key, value)

    /** The game's Firebase user id, kept with the analytics state; null clears it. */
    fun setFirebaseUID(value: String?) {
        // Only stored on the analytics state; userIdSync is not called, unlike in setPlayerId.
        AppDependencies.analytics.value.firebaseUID = value
    }
    //endregion

    object Purchases {
        internal var nonConfirmedPurchaseReceivedCallback: (() -> Unit)? = null

        /**
         * One slot: a later call replaces the earlier callback.
         */
        fun setOnNonConfirmedPurchaseReceived(callback: () -> Unit) {
            nonConfirmedPurchaseReceivedCallback = callback
        }

        /**
         * Read live from the billing manager.
         */
        val subscriptionExpirationTimestamp: Int get() = AppDependencies.billingManager.value.subscriptionExpiration

        /**
         * productInfosJson may be null, and the callback receives a nullable string from the
         * billing manager.
         */
        fun fetchProducts(productInfosJson: String?, callback: (String?) -> Unit) {
            AppDependencies.billingManager.value.fetchProducts(productInfosJson, callback)
        }

        fun purchaseProduct(
            productInfo: String?,
            options: String?,
            offer: String?,
            placement: String?,
            extra: String?,
            callback: (String?) -> Unit,
        ) {
            // All six arguments go on unchanged, and the billing manager invokes callback.
            AppDependencies.billingManager.value.purchaseProduct(productInfo, options, offer, placement, extra, callback)
        }

        /**
         * popupDisplayMode is an Int that the billing manager interprets.
         */
        fun restoreProducts(popupDisplayMode: Int, callback: (String?) -> Unit) {
            AppDependencies.billingManager.value.restoreProducts(popupDisplayMode, callback)
        }

        fun getPurchasedProducts(callback: (String?) -> Unit) {
            AppDependencies.billingManager.value.getPurchasedProducts(callback)
        }

        fun getNonConfirmedProducts(callback: (String?) -> Unit) {
            AppDependencies.billingManager.value.getNonConfirmedProducts(callback)
        }

        fun checkInAppProduct(json: String?, callback: (String?) -> Unit) {
            AppDependencies.billingManager.value.checkInAppProduct(json, callback)
        }

        fun trackInAppOffer(place: String, extra: String?): Unit = AppDependencies.billingManager.value.trackInAppOffer(place, extra)

        fun acceptProduct(productDetailsJson: String?) {
            AppDependencies.billingManager.value.acceptProduct(productDetailsJson)
        }

        fun openGooglePlaySubscriptionCenter(productId: String?) {
            // Launched in AppDependencies.scope, so this returns before the subscription page
            // opens.
            AppDependencies.scope.value.launch { AppDependencies.playSubscriptions.value.openSubscription(productId) }
        }

        fun showWebShop(externalId: String, context: String?) {
            // The crypto state is set before the launch, so the continuation started next reads
            // these values.
            AppDependencies.sayPayBilling.value.cryptoState = CryptoStateO(externalId, context)
            // Launched in AppDependencies.scope, so showWebShop returns before the continuation
            // resumes.
            AppDependencies.scope.value.launch { ConfirmPurchaseContinuation(AppDependencies.sayPayBilling.value).resume() }
        }

        fun setWebShopParams(externalId: String, context: String?) {
            // Only records the values; unlike showWebShop, nothing is launched.
            AppDependencies.sayPayBilling.value.cryptoState = CryptoStateO(externalId, context)
        }
    }

    object SayLogin {
        internal var logInStateChangedCallback: ((Boolean) -> Unit)? = null

        /**
         * One slot: a later call replaces the earlier callback.
         */
        fun setLogInStateChangedCallback(callback: (Boolean) -> Unit) {
            logInStateChangedCallback = callback
        }

        /** True while a player is signed in (restored at init, or through the login dialog). */
        val isUserLoggedIn: Boolean get() = AppDependencies.loginManager.value.isUserLoggedIn

        /** Opens the signed-in player's profile page (the login dialog when nobody is signed in). */
        fun openProfile(): Unit = AppDependencies.loginManager.value.openProfile()

        /** The game's ids of the player (a JSON object), sent with each sign-in. */
        fun setExternalIds(json: String): Unit = AppDependencies.loginManager.value.setExternalIds(json)

        /** Opens the login dialog; its outcome goes to the log-in state callback. */
        fun logIn(): Unit = AppDependencies.loginManager.value.logIn()
    }

    object NonPublic {
        object SayCatalogue {
            /** Opens the catalogue page; callback hears the catalogue's id once the page shows it. */
            fun show(placement: String, params: String?, callback: SayKitSayCatalogShownCallback): Unit =
                AppDependencies.sayCatalogue.value.show(placement, params, callback)

            /**
             * source goes on to the catalogue's trackOffer unchanged.
             */
            fun trackOffer(source: String): Unit = AppDependencies.sayCatalogue.value.trackOffer(source)
        }
    }

    object Debug {
        /** Emitted by the debug menu's "open engine debug menu" action. */
        val openUnityDebugMenuRequest = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

        /** The thermal status the power manager reported last, e.g. "none" or "severe". */
        val thermalState: String get() = AppDependencies.saveModeMonitor.value.thermalState

        /**
         * The logger is cast to DefaultLogger to reach its enabled switch.
         */
        fun setLogsEnabled(enabled: Boolean) {
            (AppDependencies.logger.value as DefaultLogger).enabled = enabled
        }

        /**
         * Each value is added to the fps log store as given.
         */
        fun fpsLog(value: String) = AppDependencies.fpsLogStore.value.add(value)

        /** The level that the level events then carry, also read by the event filter (DebugSettingsImpl.trackLevel). */
        fun overrideTrackLevel(level: Int) {
            // Written through .value, so anything observing trackLevel sees the change.
            AppDependencies.debugSettings.value.trackLevel.value = level
        }
    }

    object Version {
        object Sdk {
            /**
             * Read from the SDK info holder on each access.
             */
            val name: String get() = AppDependencies.sdkInfoHolder.value.nativeVersion

            val code: Int get() = AppDependencies.sdkInfoHolder.value.code
        }

        object App {
            object Name {
                /** The versionName of the app's manifest. */
                val original: String get() = AppDependencies.appInfo.value.version.name ?: ""

                /** The versionName with the analytics segment, when one is set. */
                val full: String get() = AppDependencies.appVersionWithSegment.value.version()
            }

            /**
             * Read from the app info on each access and converted to Int.
             */
            val code: Int get() = AppDependencies.appInfo.value.version.code.toInt()
        }
    }

    object RuntimeInfo {
        /**
         * The manager's current value, which can be null.
         */
        val advertisingId: String? get() = AppDependencies.advertisingIdManager.value.value

        /**
         * The same value as Version.App.Name.original, so "" when the manifest has no versionName.
         */
        val appVersion: String get() = Version.App.Name.original

        /**
         * Non-null, unlike advertisingId.
         */
        val deviceId: String get() = AppDependencies.deviceIdManager.value.value

        val deviceModel: String get() = AppDependencies.systemInfo.value.device.model

        val deviceOs: String get() = AppDependencies.systemInfo.value.device.os

        /**
         * The default locale's language code, such as "en", read on each access; it can differ
         * from the localizer's currentLanguage.
         */
        val language: String get() = Locale.getDefault().language
    }
}
