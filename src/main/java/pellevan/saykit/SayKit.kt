package pellevan.saykit

import android.os.Bundle
import java.util.Locale
import kotlin.time.Duration
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pellevan.saykit.core.AppDependencies
import pellevan.saykit.core.ClickTracker
import pellevan.saykit.core.DiagnosticsSetup
import pellevan.saykit.core.RemoteConfigManager
import pellevan.saykit.core.ServerRequest
import pellevan.saykit.core.Logger2

/**
 * The SDK's facade: the engine bridge calls these members, and each hands its call to the code
 * that does that job.
 */
object SayKit {

    //region Init
    @Volatile
    var initState: SayKitInitState = SayKitInitState.NotStarted
        private set

    private fun setInitState(state: SayKitInitState) {
        initState = state
        Callbacks.initStateChangedCallback?.invoke(state)
    }

    /**
     * Starts the init sequence once; later calls do nothing. The states up to Done are reported
     * through the init-state callback, the later ones from a background thread.
     */
    fun initIfNeeded(config: SayKitConfig, environmentParams: String?, configJson: String) {
        synchronized(this) {
            if (initState != SayKitInitState.NotStarted) return
            setInitState(SayKitInitState.Started)
        }
        AppDependencies.localConfig.value.config = config
        setInitState(SayKitInitState.LocalConfigLoaded)
        AppDependencies.localizer.value.start(configJson)
        // the power states are tracked from init on; the debug menu opens by the config's triggers
        AppDependencies.saveModeMonitor.value
        AppDependencies.debugMenu.value.install(config.debugMenuTriggers)
        AppDependencies.scope.value.launch {
            // The advertising id is loaded once here, so later reads do not wait for it.
            AppDependencies.advertisingIdManager.value.getOrLoad()
            AppDependencies.deviceIdManager.value.value
            AppDependencies.facebookEventTracker.value
            setInitState(SayKitInitState.IdentityLoaded)
            // The config saved for this app version is in force from here; the server is asked
            // for a newer one in the background, and its arrival is reported on its own.
            RemoteConfigManager.loadSaved()
            setInitState(SayKitInitState.RemoteConfigLoaded)
            RemoteConfigManager.reloadConfigManually()
            RemoteConfigManager.startLiveUpdates()
            AppDependencies.notificationScheduler.value.start(config.customNotificationRequest)
            // Events tracked so far are kept; from here on they are sent.
            AppDependencies.analyticsEventsHandler.value.start()
            AppDependencies.playerPrefsTracker.value.trackSize()
            setInitState(SayKitInitState.Done)
            // crashes cached before this start (or an earlier one) go out now, later ones at once
            AppDependencies.crashTracker.value.activate()
            // the ANR watch starts when the config in force asks for it
            DiagnosticsSetup.configureAnrService()
        }
    }
    //endregion

    object Callbacks {
        @Volatile
        internal var initStateChangedCallback: ((SayKitInitState) -> Unit)? = null
        internal var notificationTokenReceivedCallback: ((String?) -> Unit)? = null
        internal var deepLinkReceivedCallback: ((String?) -> Unit)? = null
        internal var offerwallRewardReceivedCallback: SayKitOfferwallRewardReceivedCallback? = null
        internal var offlineAdPurchaseCallback: ((String?, Int) -> Unit)? = null

        fun setInitStateChangedCallback(callback: (SayKitInitState) -> Unit) {
            initStateChangedCallback = callback
        }

        fun setNotificationTokenReceivedCallback(callback: (String?) -> Unit) {
            notificationTokenReceivedCallback = callback
        }

        fun setRemoteConfigUpdatedCallback(callback: () -> Unit) {
            RemoteConfigManager.updateCallback = callback
        }

        fun setDeepLinkReceivedCallback(callback: (String?) -> Unit) {
            deepLinkReceivedCallback = callback
        }

        fun setOfferwallRewardReceivedCallback(callback: SayKitOfferwallRewardReceivedCallback) {
            offerwallRewardReceivedCallback = callback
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
        val request = ServerRequest(name, json, callback?.let { SayKitRequestLiveServerCallback(it) })
        AppDependencies.scope.value.launch { AppDependencies.liveUpdatesRemoteSource.value.request(request) }
    }
    //endregion

    //region Game context and analytics
    fun setGameContext(context: String?) = AppDependencies.gameContext.value.set(context)

    fun trackClick(screen: String, element: String, param1: Int) = ClickTracker.trackClick(screen, element, param1)

    fun trackScreen(screen: String, param1: Int) = AppDependencies.gameEventsTracker.value.trackScreen(screen, param1)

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

    fun trackChunkCompleted(params: String, tag: String) =
        AppDependencies.interstitialChunkTracker.value.onChunkCompleted(params, tag)

    fun trackChunkFailed(params: String, tag: String) =
        AppDependencies.interstitialChunkTracker.value.onChunkFailed(params, tag)

    fun trackLevelStarted(level: Int, score: Long, number: Int, extra1: String, extra2: String, tag: String) =
        AppDependencies.levelLogger.value.trackLevelStarted(level, score, number, extra1, extra2, tag)

    /** number names the attempt, which only level_started carries. */
    fun trackLevelCompleted(level: Int, score: Long, number: Int, extra1: String, extra2: String, tag: String) =
        AppDependencies.levelLogger.value.trackLevelCompleted(level, score, extra1, extra2, tag)

    fun trackLevelFailed(level: Int, score: Long, number: Int, extra1: String, extra2: String, tag: String) =
        AppDependencies.levelLogger.value.trackLevelFailed(level, score, extra1, extra2, tag)

    fun trackLevelStageStarted(number: Int, extra1: String, extra2: String, tag: String) =
        AppDependencies.levelLogger.value.trackLevelStageStarted(number, extra1, extra2, tag)

    fun trackLevelStageCompleted(score: Long, number: Int, extra1: String, extra2: String, tag: String) =
        AppDependencies.levelLogger.value.trackLevelStageCompleted(score, number, extra1, extra2, tag)

    fun trackLevelStageFailed(score: Long, number: Int, extra1: String, extra2: String, tag: String) =
        AppDependencies.levelLogger.value.trackLevelStageFailed(score, number, extra1, extra2, tag)

    fun trackLevelExtraStarted(number: Int, extra1: String, extra2: String, tag: String) =
        AppDependencies.levelLogger.value.trackLevelExtraStarted(number, extra1, extra2, tag)

    fun trackLevelExtraCompleted(score: Long, number: Int, extra1: String, extra2: String, tag: String) =
        AppDependencies.levelLogger.value.trackLevelExtraCompleted(score, number, extra1, extra2, tag)

    fun trackLevelExtraFailed(score: Long, number: Int, extra1: String, extra2: String, tag: String) =
        AppDependencies.levelLogger.value.trackLevelExtraFailed(score, number, extra1, extra2, tag)

    fun trackTutorialStep(name: String, step: String) = AppDependencies.gameEventsTracker.value.trackTutorialStep(name, step)

    fun trackTutorialCompleted() = AppDependencies.gameEventsTracker.value.trackTutorialCompleted()

    fun trackItem(name: String, ownedItems: Int, sourceType: SayKitItemSourceType, paramsJson: String) =
        AppDependencies.gameEventsTracker.value.trackItem(name, ownedItems, sourceType, paramsJson)

    fun trackItemLoss(name: String, ownedItems: Int, sourceType: SayKitItemSourceType, paramsJson: String) =
        AppDependencies.gameEventsTracker.value.trackItemLoss(name, ownedItems, sourceType, paramsJson)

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
            refresh()
            playTime.inWholeSeconds.toInt()
        }

    /** Free device memory in MiB. */
    val freeMemory: Int get() = (AppDependencies.systemInfo.value.calculateRam().free / 1048576L).toInt()

    /** Total device memory in MiB. */
    val totalMemory: Int get() = (AppDependencies.systemInfo.value.calculateRam().total / 1048576L).toInt()
    //endregion

    //region Ads
    val bannerDisplayedFlow = MutableSharedFlow<SayKitAdDisplayedData>(extraBufferCapacity = 16)
    val bannerRevenuePaidFlow = MutableSharedFlow<SayKitAdRevenuePaidData>(extraBufferCapacity = 16)
    val bannerShownFlow = MutableSharedFlow<SayKitAdShownData>(extraBufferCapacity = 16)
    val bannerFirstRenderFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val interstitialDisplayedFlow = MutableSharedFlow<SayKitAdDisplayedData>(extraBufferCapacity = 16)
    val interstitialRevenuePaidFlow = MutableSharedFlow<SayKitAdRevenuePaidData>(extraBufferCapacity = 16)
    val interstitialShownFlow = MutableSharedFlow<SayKitAdShownData>(extraBufferCapacity = 16)
    val rewardedDisplayedFlow = MutableSharedFlow<SayKitAdDisplayedData>(extraBufferCapacity = 16)
    val rewardedRevenuePaidFlow = MutableSharedFlow<SayKitAdRevenuePaidData>(extraBufferCapacity = 16)
    val rewardedShownFlow = MutableSharedFlow<SayKitAdShownData>(extraBufferCapacity = 16)

    val startInterstitialTimeout: Int get() = TODO("[fullscreen]")

    fun isInterstitialAvailable(place: String, countdown: Duration): Boolean = TODO("[fullscreen]")

    fun showInterstitial(place: String, countdown: Duration, callback: SayKitInterstitialClosedCallback): Boolean =
        TODO("[fullscreen]")

    suspend fun trackInterstitialOffer(place: String, extra: String?): Unit = TODO("[fullscreen]")

    fun isRewardedAvailable(place: String): Boolean = TODO("[fullscreen]")

    fun isRewardedPlacementAvailable(place: String): Boolean = TODO("[fullscreen]")

    fun showRewarded(place: String, callback: SayKitRewardedClosedCallback): Boolean = TODO("[fullscreen]")

    suspend fun trackRewardedOffer(place: String, extra: String?, limitEnabled: Boolean): Unit = TODO("[fullscreen]")

    val backgroundBannerSize: Int get() = TODO("[banner]")

    suspend fun showBanner(): Unit = TODO("[banner]")

    suspend fun hideBanner(): Unit = TODO("[banner]")

    val premiums: StateFlow<Boolean> get() = TODO("[inplay-premium-offerwall]")

    suspend fun enablePremium(): Unit = TODO("[inplay-premium-offerwall]")

    suspend fun enablePremium(offerwall: Boolean): Unit = TODO("[inplay-premium-offerwall]")

    suspend fun disablePremium(): Unit = TODO("[inplay-premium-offerwall]")

    suspend fun disablePremium(offerwall: Boolean): Unit = TODO("[inplay-premium-offerwall]")

    suspend fun showOfferwall(placement: String): Unit = TODO("[inplay-premium-offerwall]")

    suspend fun showOfferwall(placement: String, noAds: Boolean): Unit = TODO("[inplay-premium-offerwall]")

    fun isInPlayAvailable(): Boolean = TODO("[inplay-premium-offerwall]")

    fun showInPlay(x: Int, y: Int, width: Int, height: Int): Boolean = TODO("[inplay-premium-offerwall]")

    fun hideInPlay(): Unit = TODO("[inplay-premium-offerwall]")

    suspend fun showMediationDebugger(): Unit = TODO("[inplay-premium-offerwall]")

    fun finishOfflineAdPurchase(success: Boolean): Unit = TODO("[promo]")
    //endregion

    //region Localization
    val localizationPaths = MutableSharedFlow<List<String>>(replay = 1)

    val currentLanguage: String? get() = AppDependencies.localizer.value.currentLanguage

    val systemLanguage: String? get() = AppDependencies.localizer.value.systemLanguage

    val prioritizedLanguages: Iterable<String> get() = AppDependencies.localizer.value.prioritizedLanguages

    fun overrideLanguage(language: String?): Boolean = AppDependencies.localizer.value.overrideLanguage(language)
    //endregion

    //region Privacy, identity and attribution
    val gdprStatus: Boolean get() = TODO("[privacy-identity]")

    val isGdprApplicable: Boolean get() = TODO("[privacy-identity]")

    val privacyPolicyLink: String get() = TODO("[privacy-identity]")

    val attributionData: SayKitAttributionData get() = TODO("[privacy-identity]")

    fun revokeGdprConsent(): Unit = TODO("[privacy-identity]")

    fun setPlayerId(value: String?): Unit = TODO("[privacy-identity]")

    fun setExperimentDeviceId(value: String?): Unit = TODO("[privacy-identity]")

    fun setRealmParams(masterId: String, progressId: String): Unit = TODO("[privacy-identity]")
    //endregion

    //region Support, rate app
    @Volatile
    var supportPageOpenedCallback: ((Boolean) -> Unit)? = null

    fun openSupportPage(extra: String): String = TODO("[support-rate-login-catalogue]")

    val rateAppStatus: Boolean get() = TODO("[support-rate-login-catalogue]")

    fun showRateAppPopup(): Boolean = TODO("[support-rate-login-catalogue]")

    fun showCustomRateAppPopup(rate: Int): Boolean = TODO("[support-rate-login-catalogue]")
    //endregion

    //region Notifications
    /** The push token received in this run, null before one has been. */
    val notificationToken: String? get() = AppDependencies.pushManager.value.token

    fun requestNotificationToken() {
        AppDependencies.pushManager.value.requestToken()
    }

    /** Each call is queued and runs in order in the background. */
    object Notifications {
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

    fun logCrashlytics(message: String?): Unit = AppDependencies.crashReporter.value.log(message)

    fun setCrashlyticsParam(key: String?, value: String?): Unit = AppDependencies.crashReporter.value.setParam(key, value)

    /** True once the init sequence has started the Facebook SDK. */
    fun isFacebookSdkInitialized(): Boolean = AppDependencies.facebookHolder.value.initialized.value

    // The float goes over with the decimal digits the host gave (0.1f stays 0.1).
    fun logFacebookEvent(name: String, valueToSum: Float, parameters: Bundle?): Unit =
        AppDependencies.facebookEventTracker.value.logValueEvent(name, valueToSum.toString().toDouble(), parameters)

    fun logFirebaseEvent(name: String, valueToSum: Float, parameters: Bundle?): Unit =
        AppDependencies.analyticsTracker.value.logEvent(name, valueToSum, parameters)

    fun setFirebaseUserProperty(key: String, value: String?): Unit =
        AppDependencies.analyticsTracker.value.setUserProperty(key, value)

    /** The game's Firebase user id, kept with the analytics state; null clears it. */
    fun setFirebaseUID(value: String?) {
        AppDependencies.analytics.value.firebaseUID = value
    }
    //endregion

    object Purchases {
        internal var nonConfirmedPurchaseReceivedCallback: (() -> Unit)? = null

        fun setOnNonConfirmedPurchaseReceived(callback: () -> Unit) {
            nonConfirmedPurchaseReceivedCallback = callback
        }

        val subscriptionExpirationTimestamp: Int get() = TODO("[purchases]")

        fun fetchProducts(productInfosJson: String?, callback: (String?) -> Unit): Unit = TODO("[purchases]")

        fun purchaseProduct(
            productInfo: String?,
            options: String?,
            offer: String?,
            placement: String?,
            extra: String?,
            callback: (String?) -> Unit,
        ): Unit = TODO("[purchases]")

        fun restoreProducts(popupDisplayMode: Int, callback: (String?) -> Unit): Unit = TODO("[purchases]")

        fun getPurchasedProducts(callback: (String?) -> Unit): Unit = TODO("[purchases]")

        fun getNonConfirmedProducts(callback: (String?) -> Unit): Unit = TODO("[purchases]")

        fun checkInAppProduct(json: String?, callback: (String?) -> Unit): Unit = TODO("[purchases]")

        fun trackInAppOffer(place: String, extra: String?): Unit = TODO("[purchases]")

        fun acceptProduct(productDetailsJson: String?): Unit = TODO("[purchases]")

        fun openGooglePlaySubscriptionCenter(productId: String?): Unit = TODO("[purchases]")

        fun showWebShop(externalId: String, context: String?): Unit = TODO("[webshop]")

        fun setWebShopParams(externalId: String, context: String?): Unit = TODO("[webshop]")
    }

    object SayLogin {
        internal var logInStateChangedCallback: ((Boolean) -> Unit)? = null

        fun setLogInStateChangedCallback(callback: (Boolean) -> Unit) {
            logInStateChangedCallback = callback
        }

        val isUserLoggedIn: Boolean get() = TODO("[support-rate-login-catalogue]")

        fun openProfile(): Unit = TODO("[support-rate-login-catalogue]")

        fun setExternalIds(json: String): Unit = TODO("[support-rate-login-catalogue]")

        fun logIn(): Unit = TODO("[support-rate-login-catalogue]")
    }

    object NonPublic {
        object SayCatalogue {
            fun show(placement: String, params: String?, callback: SayKitSayCatalogShownCallback): Unit =
                TODO("[support-rate-login-catalogue]")

            fun trackOffer(source: String): Unit = TODO("[support-rate-login-catalogue]")
        }
    }

    object Debug {
        /** Emitted by the debug menu's "open engine debug menu" action. */
        val openUnityDebugMenuRequest = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

        /** The thermal status the power manager reported last, e.g. "none" or "severe". */
        val thermalState: String get() = AppDependencies.saveModeMonitor.value.thermalState

        fun setLogsEnabled(enabled: Boolean) {
            (AppDependencies.logger.value as Logger2).enabled = enabled
        }

        fun fpsLog(value: String) = AppDependencies.fpsLogStore.value.add(value)

        /** The level that the level events then carry, also read by the event filter (DebugSettingsImpl.trackLevel). */
        fun overrideTrackLevel(level: Int) {
            AppDependencies.debugSettings.value.trackLevel.value = level
        }
    }

    object Version {
        object Sdk {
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

            val code: Int get() = AppDependencies.appInfo.value.version.code.toInt()
        }
    }

    object RuntimeInfo {
        val advertisingId: String? get() = AppDependencies.advertisingIdManager.value.value

        val appVersion: String get() = Version.App.Name.original

        val deviceId: String get() = AppDependencies.deviceIdManager.value.value

        val deviceModel: String get() = AppDependencies.systemInfo.value.device.model

        val deviceOs: String get() = AppDependencies.systemInfo.value.device.os

        val language: String get() = Locale.getDefault().language
    }
}
