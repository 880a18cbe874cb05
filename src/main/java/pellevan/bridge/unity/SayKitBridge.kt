/*
 * Exposes the SayKit SDK to a host that calls static methods, turning its strings, ints and JSON
 * text into SayKit calls and turning SayKit's events back into calls on one registered
 * SayKitBridgeCallback. Most outbound calls forward directly. Tracking calls first set the game
 * context, and several display and premium calls are launched on a shared unconfined coroutine
 * scope. Inbound events reach the host by two routes, both set up when the object is first
 * touched: plain SayKit callback setters, and flows collected in that scope, with ad data reshaped
 * into JSON strings before delivery. Result-style calls such as purchases and fetches hand a
 * per-call SayKitStringCallback through small relay functions instead of the shared listener.
 */
package pellevan.bridge.unity

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import org.json.JSONObject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import pellevan.saykit.SayKit
import pellevan.saykit.SayKitAdDisplayedData
import pellevan.saykit.SayKitAdRevenuePaidData
import pellevan.saykit.SayKitAdShownData
import pellevan.saykit.SayKitInitState
import pellevan.saykit.SayKitConfig
import pellevan.saykit.SayKitInterstitialClosedCallback
import pellevan.saykit.SayKitItemSourceType
import pellevan.saykit.SayKitRewardedClosedCallback
import pellevan.saykit.SayKitSayCatalogShownCallback

/**
 * As a Kotlin object, its init block runs once, on the first access to any member, setCallback
 * included, so listener registration happens when the host first touches the bridge.
 */
object SayKitBridge {
    /**
     * The single listener shared by every event route. Each dispatch reads it at delivery time, so
     * events that arrive while it is null are dropped, and replacing it redirects all later
     * events.
     */
    private var bridgeCallback: SayKitBridgeCallback? = null
    /**
     * With the unconfined dispatcher, each launch starts SayKit code at once on the calling thread
     * and moves threads only after its first suspension. No SupervisorJob is given, so
     * CoroutineScope adds a plain Job. A child that fails cancels the scope, and with it every
     * collector started in init and every later launch, which is why the ad handlers catch
     * exceptions.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * Property initializers and this block run in source order. The listener fields declared lower
     * down, such as interstitialClosedCallback, are not yet set here, so this block must not use
     * them. setCallback cannot have run yet either, so any value a flow delivers synchronously
     * while this block runs finds bridgeCallback null.
     */
    init {
        // SayKit calls these function references directly, outside the coroutine scope, so a host
        // exception thrown from them cannot cancel the flow collectors.
        SayKit.Callbacks.setInitStateChangedCallback(::dispatchInitStateChanged)
        SayKit.Callbacks.setNotificationTokenReceivedCallback(::dispatchNotificationToken)
        SayKit.Callbacks.setRemoteConfigUpdatedCallback(::dispatchRemoteConfigUpdated)
        SayKit.Callbacks.setDeepLinkReceivedCallback(::dispatchDeepLinkReceived)
        SayKit.Purchases.setOnNonConfirmedPurchaseReceived(::dispatchNonConfirmedPurchase)
        SayKit.Callbacks.setOfferwallRewardReceivedCallback(::dispatchOfferwallReward)
        SayKit.SayLogin.setLogInStateChangedCallback(::dispatchLogInStateChanged)
        SayKit.Callbacks.setOfflineAdPurchaseCallback(::dispatchOfflineAdPurchase)

        // Each ad flow is collected in the shared scope for the object's lifetime. The same three
        // handlers serve banner, interstitial and rewarded, and the string tag tells the host
        // which ad format an event belongs to.
        SayKit.bannerDisplayedFlow.onEach { onAdDisplayed(it, "banner") }.launchIn(scope)
        SayKit.bannerRevenuePaidFlow.onEach { onAdRevenuePaid(it, "banner") }.launchIn(scope)
        SayKit.bannerShownFlow.onEach { onAdShown(it, "banner") }.launchIn(scope)
        // First render carries no payload to convert, so the host is notified directly.
        SayKit.bannerFirstRenderFlow.onEach { bridgeCallback?.onBannerFirstRender() }.launchIn(scope)
        SayKit.interstitialDisplayedFlow.onEach { onAdDisplayed(it, "interstitial") }.launchIn(scope)
        SayKit.interstitialRevenuePaidFlow.onEach { onAdRevenuePaid(it, "interstitial") }.launchIn(scope)
        SayKit.interstitialShownFlow.onEach { onAdShown(it, "interstitial") }.launchIn(scope)
        SayKit.rewardedDisplayedFlow.onEach { onAdDisplayed(it, "rewarded") }.launchIn(scope)
        SayKit.rewardedRevenuePaidFlow.onEach { onAdRevenuePaid(it, "rewarded") }.launchIn(scope)
        SayKit.rewardedShownFlow.onEach { onAdShown(it, "rewarded") }.launchIn(scope)

        // This is assigned as a property rather than through a setter. The Boolean it receives
        // reaches the host as onSupportResult.
        SayKit.supportPageOpenedCallback = ::dispatchSupportResult
        SayKit.Debug.openUnityDebugMenuRequest.onEach { bridgeCallback?.onDebugMenuRequested() }.launchIn(scope)
        // Each emitted list of paths becomes a JSON array string before dispatch, e.g.
        // ["a/en.json","a/de.json"] becomes the text ["a/en.json","a/de.json"], and an empty list
        // becomes [].
        SayKit.localizationPaths
            .map { paths -> JsonArray().apply { paths.forEach { add(it) } }.toString() }
            .onEach { dispatchLocalizationsUpdated(it) }
            .launchIn(scope)
    }

    /**
     * Passing null detaches the host, and events that follow are dropped until a new callback is
     * set.
     */
    @JvmStatic
    fun setCallback(callback: SayKitBridgeCallback?) {
        bridgeCallback = callback
    }

    // Init
    @JvmStatic
    fun isInitialized(): Boolean = SayKit.initState == SayKitInitState.Done

    /**
     * Number and progress are read in separate calls, so two reads can straddle a state change.
     * onInitStateChanged delivers both values from one state object.
     */
    @JvmStatic
    fun getInitStateNumber(): Int = SayKit.initState.number

    @JvmStatic
    fun getInitStateProgress(): Float = SayKit.initState.progress

    /**
     * configJson must be a JSON object, or asJsonObject throws before SayKit is reached. Boolean
     * flags are true only when present and true, so a missing key means false. The exception is
     * disableBilling, which defaults to true when missing. overrideAnalyticSegment defaults to -1
     * and playerId to null. The raw configJson is also handed to SayKit unchanged, alongside the
     * parsed config.
     */
    @JvmStatic
    fun initIfNeeded(configJson: String, environmentParams: String?) {
        val cfg = JsonParser.parseString(configJson).asJsonObject
        // A missing key gives null, and a value that is not an array throws and is caught. Both
        // end in the default list holding only "button". For example,
        // {"debugMenuTriggers":["shake"]} gives ["shake"], while {"debugMenuTriggers":5} gives
        // ["button"].
        val debugMenuTriggers = try {
            cfg.get("debugMenuTriggers")?.asJsonArray?.map { it.asString }
        } catch (_: Throwable) {
            null
        } ?: listOf("button")
        SayKit.initIfNeeded(
            SayKitConfig(
                cfg.get("attributionConfigUpdate")?.asBoolean == true,
                cfg.get("customNotificationRequest")?.asBoolean == true,
                cfg.get("disableAutoBanner")?.asBoolean == true,
                cfg.get("disableAutoBannerTimeouts")?.asBoolean == true,
                cfg.get("disableBanner")?.asBoolean == true,
                cfg.get("disableInterstitial")?.asBoolean == true,
                cfg.get("enableSmartInterstitials")?.asBoolean == true,
                cfg.get("disablePurchaseValidation")?.asBoolean == true,
                cfg.get("disableBilling")?.asBoolean ?: true,
                cfg.get("facebookAutoLoggingEnabled")?.asBoolean == true,
                cfg.get("playerId")?.asString,
                debugMenuTriggers,
                cfg.get("overrideAnalyticSegment")?.asInt ?: -1
            ),
            environmentParams,
            configJson
        )
    }

    // Config
    @JvmStatic
    fun getRequestConfigTimestamp(): Int = SayKit.requestConfigTimestamp

    @JvmStatic
    fun requestRemoteConfigUpdate(): Boolean = SayKit.requestRemoteConfigUpdate()

    @JvmStatic
    fun requestConfigMigration(sourceVersion: String) = SayKit.requestConfigMigration(sourceVersion)

    /**
     * Each tracking method below also calls this, with its own context argument, before its event.
     */
    @JvmStatic
    fun setGameContext(context: String?) {
        SayKit.setGameContext(context)
    }

    // Metrics
    @JvmStatic
    fun trackClick(screen: String, element: String, param1: Int, context: String) {
        // The context goes in before the event, so SayKit has it in place when trackClick runs.
        // Every tracking method in the Metrics and Economy sections keeps this same two-step
        // order.
        SayKit.setGameContext(context)
        SayKit.trackClick(screen, element, param1)
    }

    @JvmStatic
    fun trackScreen(screen: String, param1: Int, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackScreen(screen, param1)
    }

    @JvmStatic
    fun trackEvent(name: String, param1: Long, param2: Long, param3: Long, param4: Long, extra1: String?, extra2: String?, tag: String?, context: String?) {
        SayKit.setGameContext(context)
        SayKit.trackEvent(name, param1, param2, param3, extra1, extra2, tag)
    }

    @JvmStatic
    fun fpsLog(value: String) {
        SayKit.Debug.fpsLog(value)
    }

    @JvmStatic
    fun trackChunkStarted(name: String, number: Int, params: String, tag: String, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackChunkStarted(name, number, params, tag)
    }

    @JvmStatic
    fun trackChunkCompleted(params: String, tag: String, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackChunkCompleted(params, tag)
    }

    @JvmStatic
    fun trackChunkFailed(params: String, tag: String, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackChunkFailed(params, tag)
    }

    @JvmStatic
    fun trackLevelStarted(level: Int, score: Long, number: Int, extra1: String, extra2: String, tag: String, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackLevelStarted(level, score, number, extra1, extra2, tag)
    }

    @JvmStatic
    fun trackLevelCompleted(level: Int, score: Long, number: Int, extra1: String, extra2: String, tag: String, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackLevelCompleted(level, score, number, extra1, extra2, tag)
    }

    @JvmStatic
    fun trackLevelFailed(level: Int, score: Long, number: Int, extra1: String, extra2: String, tag: String, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackLevelFailed(level, score, number, extra1, extra2, tag)
    }

    @JvmStatic
    fun trackLevelStageStarted(number: Int, extra1: String, extra2: String, tag: String, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackLevelStageStarted(number, extra1, extra2, tag)
    }

    @JvmStatic
    fun trackLevelStageCompleted(score: Long, number: Int, extra1: String, extra2: String, tag: String, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackLevelStageCompleted(score, number, extra1, extra2, tag)
    }

    @JvmStatic
    fun trackLevelStageFailed(score: Long, number: Int, extra1: String, extra2: String, tag: String, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackLevelStageFailed(score, number, extra1, extra2, tag)
    }

    @JvmStatic
    fun trackLevelExtraStarted(number: Int, extra1: String, extra2: String, tag: String, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackLevelExtraStarted(number, extra1, extra2, tag)
    }

    @JvmStatic
    fun trackLevelExtraCompleted(score: Long, number: Int, extra1: String, extra2: String, tag: String, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackLevelExtraCompleted(score, number, extra1, extra2, tag)
    }

    @JvmStatic
    fun trackLevelExtraFailed(score: Long, number: Int, extra1: String, extra2: String, tag: String, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackLevelExtraFailed(score, number, extra1, extra2, tag)
    }

    @JvmStatic
    fun trackTutorialStep(name: String, step: String, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackTutorialStep(name, step)
    }

    @JvmStatic
    fun trackTutorialCompleted(context: String) {
        SayKit.setGameContext(context)
        SayKit.trackTutorialCompleted()
    }

    // Economy
    @JvmStatic
    fun trackItem(name: String, ownedItems: Int, sourceType: Int, paramsJson: String, context: String) {
        SayKit.setGameContext(context)
        // The host passes the source type as a plain Int, and SayKitItemSourceType.create maps it
        // to the SDK's type before the call.
        SayKit.trackItem(name, ownedItems, SayKitItemSourceType.create(sourceType), paramsJson)
    }

    @JvmStatic
    fun trackItemLoss(name: String, ownedItems: Int, sourceType: Int, paramsJson: String, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackItemLoss(name, ownedItems, SayKitItemSourceType.create(sourceType), paramsJson)
    }

    @JvmStatic
    fun trackSoftIncome(amount: Long, total: Long, place: String, extra: String, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackSoftIncome(amount, total, place, extra)
    }

    @JvmStatic
    fun trackSoftOutcome(amount: Long, total: Long, place: String, extra: String, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackSoftOutcome(amount, total, place, extra)
    }

    @JvmStatic
    fun trackHardIncome(amount: Long, total: Long, place: String, extra: String, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackHardIncome(amount, total, place, extra)
    }

    @JvmStatic
    fun trackHardOutcome(amount: Long, total: Long, place: String, extra: String, context: String) {
        SayKit.setGameContext(context)
        SayKit.trackHardOutcome(amount, total, place, extra)
    }

    // Interstitial
    @JvmStatic
    fun isInterstitialAvailable(place: String, countdown: Int): Boolean =
        SayKit.isInterstitialAvailable(place, countdown.toDuration(DurationUnit.SECONDS))

    /**
     * countdown is taken as whole seconds, e.g. 30 becomes a 30-second Duration, the same as in
     * isInterstitialAvailable. The shared interstitialClosedCallback is passed, so the close
     * reaches the host as onInterstitialClosed rather than through a per-call callback.
     */
    @JvmStatic
    fun showInterstitial(place: String, countdown: Int): Boolean =
        SayKit.showInterstitial(place, countdown.toDuration(DurationUnit.SECONDS), interstitialClosedCallback)

    @JvmStatic
    fun trackInterstitialOffer(place: String, extra: String?) {
        // Under the unconfined dispatcher, the call begins before this method returns. Anything
        // after a suspension inside it may finish later, and the host gets no completion signal.
        scope.launch {
            SayKit.trackInterstitialOffer(place, extra)
        }
    }

    @JvmStatic
    fun getStartInterstitialTimeout(): Int = SayKit.startInterstitialTimeout

    @JvmStatic
    fun getBackgroundBannerSize(): Int = SayKit.backgroundBannerSize

    @JvmStatic
    fun showBanner() {
        // If a failed child has already cancelled the scope, this launch never runs its body, and
        // the banner call is skipped without notice.
        scope.launch {
            SayKit.showBanner()
        }
    }

    @JvmStatic
    fun hideBanner() {
        scope.launch {
            SayKit.hideBanner()
        }
    }

    // Rewarded
    @JvmStatic
    fun isRewardedAvailable(place: String): Boolean = SayKit.isRewardedAvailable(place)

    @JvmStatic
    fun isRewardedPlacementAvailable(place: String): Boolean = SayKit.isRewardedPlacementAvailable(place)

    /**
     * The close result goes through the shared rewardedClosedCallback, and its Boolean reaches the
     * host as onRewardedClosed.
     */
    @JvmStatic
    fun showRewarded(place: String): Boolean = SayKit.showRewarded(place, rewardedClosedCallback)

    @JvmStatic
    fun trackRewardedOffer(place: String, extra: String?, limitEnabled: Int) {
        scope.launch {
            // Only 1 counts as enabled; 0, 2 or -1 all pass false.
            SayKit.trackRewardedOffer(place, extra, limitEnabled == 1)
        }
    }

    // Offerwall
    @JvmStatic
    fun isPremium(): Boolean = SayKit.premiums.value

    /**
     * This is the parameterless overload. The DebugMenu section has a Boolean-taking version that
     * passes offerwall through.
     */
    @JvmStatic
    fun enablePremium() {
        scope.launch {
            SayKit.enablePremium()
        }
    }

    @JvmStatic
    fun disablePremium() {
        scope.launch {
            SayKit.disablePremium()
        }
    }

    @JvmStatic
    fun showOfferwall(placement: String) {
        scope.launch {
            SayKit.showOfferwall(placement)
        }
    }

    @JvmStatic
    fun showWebShop(externalId: String, context: String?) {
        SayKit.Purchases.showWebShop(externalId, context)
    }

    @JvmStatic
    fun setWebShopParams(externalId: String, context: String?) {
        SayKit.Purchases.setWebShopParams(externalId, context)
    }

    @JvmStatic
    fun isInPlayAvailable(): Boolean = SayKit.isInPlayAvailable()

    @JvmStatic
    fun showInPlay(x: Int, y: Int, width: Int, height: Int): Boolean {
        return SayKit.showInPlay(x, y, width, height)
    }

    @JvmStatic
    fun hideInPlay() {
        SayKit.hideInPlay()
    }

    @JvmStatic
    fun finishOfflineAdPurchase(success: Boolean) {
        SayKit.finishOfflineAdPurchase(success)
    }

    // SayCatalogue
    @JvmStatic
    fun showSayCatalogue(placement: String, params: String?) {
        // The shown report comes back through the shared sayCatalogueShownCallback as
        // onSayCatalogueShown, not as a return value.
        SayKit.NonPublic.SayCatalogue.show(placement, params, sayCatalogueShownCallback)
    }

    @JvmStatic
    fun trackSayCatalogueOffer(source: String) {
        SayKit.NonPublic.SayCatalogue.trackOffer(source)
    }

    // Sessions
    @JvmStatic
    fun getSessionId(): String = SayKit.sessionId

    @JvmStatic
    fun getPlayingTime(): Int = SayKit.playingTime

    @JvmStatic
    fun trackApplicationLoaded() = SayKit.trackApplicationLoaded()

    @JvmStatic
    fun trackAvailableMemory() = SayKit.trackAvailableMemory()

    @JvmStatic
    fun getFreeMemory(): Int = SayKit.freeMemory

    @JvmStatic
    fun getTotalMemory(): Int = SayKit.totalMemory

    // Geo
    @JvmStatic
    fun getCurrentLanguage(): String? = SayKit.currentLanguage

    @JvmStatic
    fun getSystemLanguage(): String? = SayKit.systemLanguage

    /**
     * Returns the languages as JSON array text in SayKit's order, e.g. ["en","de"], or [] when the
     * list is empty.
     */
    @JvmStatic
    fun getPrioritizedLanguages(): String {
        val prioritizedLanguages = JsonArray()
        SayKit.prioritizedLanguages.forEach { prioritizedLanguages.add(it) }
        return prioritizedLanguages.toString()
    }

    @JvmStatic
    fun overrideSystemLanguage(language: String?): Boolean = SayKit.overrideLanguage(language)

    // Debug
    @JvmStatic
    fun showMediationDebugger() {
        scope.launch {
            SayKit.showMediationDebugger()
        }
    }

    @JvmStatic
    fun getThermalState(): String = SayKit.Debug.thermalState

    @JvmStatic
    fun overrideTrackLevel(level: Int) {
        SayKit.Debug.overrideTrackLevel(level)
    }

    // Modules
    @JvmStatic
    fun getGdprStatus(): Boolean = SayKit.gdprStatus

    @JvmStatic
    fun isGdprApplicable(): Boolean = SayKit.isGdprApplicable

    @JvmStatic
    fun revokeGdprConsent() {
        SayKit.revokeGdprConsent()
    }

    @JvmStatic
    fun getPrivacyPolicyLink(): String = SayKit.privacyPolicyLink

    /**
     * The String is SayKit's immediate return value. A Boolean outcome reported later through
     * supportPageOpenedCallback reaches the host as onSupportResult.
     */
    @JvmStatic
    fun openSupportPage(extra: String): String = SayKit.openSupportPage(extra)

    @JvmStatic
    fun removeAllDeliveredNotifications() {
        SayKit.Notifications.removeAllDeliveredNotifications()
    }

    @JvmStatic
    fun removeAllScheduledNotifications() {
        SayKit.Notifications.removeAllScheduledNotifications()
    }

    @JvmStatic
    fun removeDeliveredNotification(notificationId: String) {
        SayKit.Notifications.removeDeliveredNotification(notificationId)
    }

    @JvmStatic
    fun removeScheduledNotification(notificationId: String) {
        SayKit.Notifications.removeScheduledNotification(notificationId)
    }

    @JvmStatic
    fun getNotificationToken(): String? = SayKit.notificationToken

    @JvmStatic
    fun requestNotificationToken() {
        SayKit.requestNotificationToken()
    }

    @JvmStatic
    fun scheduleNotification(requestJson: String) {
        SayKit.Notifications.scheduleNotification(requestJson)
    }

    @JvmStatic
    fun isFacebookSdkInitialized(): Boolean = SayKit.isFacebookSdkInitialized()

    @JvmStatic
    fun logFacebookEvent(name: String, valueToSum: Float, paramsJson: String?) {
        // A null paramsJson, malformed JSON or a failing toBundle conversion all yield null
        // parameters. The event is still logged, just without parameters.
        val parameters = try {
            paramsJson?.let { JSONObject(it).toBundle() }
        } catch (_: Throwable) {
            null
        }
        SayKit.logFacebookEvent(name, valueToSum, parameters)
    }

    @JvmStatic
    fun logFirebaseEvent(name: String, valueToSum: Float, paramsJson: String?) {
        // This uses the same fallback as logFacebookEvent: any parse or conversion failure logs
        // the event with null parameters.
        val parameters = try {
            paramsJson?.let { JSONObject(it).toBundle() }
        } catch (_: Throwable) {
            null
        }
        SayKit.logFirebaseEvent(name, valueToSum, parameters)
    }

    @JvmStatic
    fun setFirebaseUserProperty(key: String, value: String?) {
        SayKit.setFirebaseUserProperty(key, value)
    }

    @JvmStatic
    fun setFirebaseUID(value: String?) {
        SayKit.setFirebaseUID(value)
    }

    @JvmStatic
    fun restoreProducts(popupDisplayMode: Int, callback: SayKitStringCallback?) {
        // Each call wraps the host's own callback in a fresh lambda, so the result goes to that
        // caller and not to bridgeCallback. A null callback means the result is discarded.
        SayKit.Purchases.restoreProducts(popupDisplayMode) { myTrackerParams: String? ->
            relayRestoreResult(callback, myTrackerParams)
        }
    }

    @JvmStatic
    fun checkInAppProduct(json: String?) {
        // Unlike the purchase calls, this result goes to the shared listener through
        // dispatchInAppProductChecked rather than to a per-call callback.
        SayKit.Purchases.checkInAppProduct(json) { event: String? -> dispatchInAppProductChecked(event) }
    }

    @JvmStatic
    fun trackInAppOffer(place: String, extra: String?) {
        SayKit.Purchases.trackInAppOffer(place, extra)
    }

    @JvmStatic
    fun purchaseProduct(productInfo: String?, options: String?, offer: String?, placement: String?, extra: String?, callback: SayKitStringCallback?) {
        // The string SayKit returns is forwarded unchanged to this caller's callback.
        SayKit.Purchases.purchaseProduct(productInfo, options, offer, placement, extra) { myTrackerParams: String? ->
            relayInAppCheckResult(callback, myTrackerParams)
        }
    }

    @JvmStatic
    fun getPurchasedProducts(callback: SayKitStringCallback?) {
        SayKit.Purchases.getPurchasedProducts { myTrackerParams: String? ->
            relayPurchasedResult(callback, myTrackerParams)
        }
    }

    @JvmStatic
    fun getNonConfirmedProducts(callback: SayKitStringCallback?) {
        SayKit.Purchases.getNonConfirmedProducts { myTrackerParams: String? ->
            relayNonConfirmedResult(callback, myTrackerParams)
        }
    }

    @JvmStatic
    fun isUserLoggedIn(): Boolean = SayKit.SayLogin.isUserLoggedIn

    @JvmStatic
    fun openSayProfile() {
        SayKit.SayLogin.openProfile()
    }

    @JvmStatic
    fun setExternalIds(json: String?) {
        // A null from the host is sent to SayKit as an empty string.
        SayKit.SayLogin.setExternalIds(json ?: "")
    }

    @JvmStatic
    fun sayLogin() = SayKit.SayLogin.logIn()

    @JvmStatic
    fun showRateAppPopup(): Boolean = SayKit.showRateAppPopup()

    @JvmStatic
    fun getRateAppStatus(): Boolean = SayKit.rateAppStatus

    @JvmStatic
    fun showCustomRateAppPopup(rate: Int): Boolean = SayKit.showCustomRateAppPopup(rate)

    @JvmStatic
    fun fetchProducts(productInfosJson: String?, callback: SayKitStringCallback?) {
        // The product JSON from SayKit is passed to this call's callback as is. A null callback
        // drops it.
        SayKit.Purchases.fetchProducts(productInfosJson) { products: String? -> relayFetchResult(callback, products) }
    }

    @JvmStatic
    fun getSubscriptionExpirationTimestamp(): Int {
        return SayKit.Purchases.subscriptionExpirationTimestamp
    }

    @JvmStatic
    fun openGooglePlaySubscriptionCenter(productId: String?) {
        SayKit.Purchases.openGooglePlaySubscriptionCenter(productId)
    }

    @JvmStatic
    fun acceptProduct(productDetailsJson: String?) {
        SayKit.Purchases.acceptProduct(productDetailsJson)
    }

    // Version
    @JvmStatic
    fun getSdkVersionName(): String = SayKit.Version.Sdk.name

    @JvmStatic
    fun getSdkVersionCode(): Int = SayKit.Version.Sdk.code

    @JvmStatic
    fun getAppVersionOriginalName(): String = SayKit.Version.App.Name.original

    @JvmStatic
    fun getAppVersionFullName(): String = SayKit.Version.App.Name.full

    @JvmStatic
    fun getAppVersionCode(): Int = SayKit.Version.App.code

    // Analytics
    @JvmStatic
    fun setPlayerId(value: String?) {
        SayKit.setPlayerId(value)
    }

    @JvmStatic
    fun setExperimentDeviceId(value: String?) {
        SayKit.setExperimentDeviceId(value)
    }

    @JvmStatic
    fun setRealmParams(masterId: String, progressId: String) {
        SayKit.setRealmParams(masterId, progressId)
    }

    @JvmStatic
    fun getAttributionData(): String {
        // Builds a three-key JSON object from the status text, campaign and creative, e.g.
        // {"status":"s","campaign":"c1","creative":"cr2"}.
        val attributionData = SayKit.attributionData
        val jsonObject = JsonObject()
        jsonObject.addProperty("status", attributionData.status.text)
        jsonObject.addProperty("campaign", attributionData.campaign)
        jsonObject.addProperty("creative", attributionData.creative)
        return jsonObject.toString()
    }

    // Crashlytics
    @JvmStatic
    fun logCrashlyticsException(message: String?) {
        // The Throwable is created here, so its stack trace holds this bridge's frames, not the
        // host's.
        SayKit.logCrashlyticsException(Throwable(message))
    }

    @JvmStatic
    fun logCrashlyticsException(message: String?, stackTraceJson: String) {
        val error = Throwable(message)
        // Each frame is an object with "class", "method" and optional "file" and "line"
        error.stackTrace = JsonParser.parseString(stackTraceJson).asJsonArray.map {
            val frame = it.asJsonObject
            StackTraceElement(
                frame.get("class").asString,
                frame.get("method").asString,
                frame.get("file")?.asString,
                frame.get("line")?.asInt ?: 0
            )
        }.toTypedArray()
        SayKit.logCrashlyticsException(error)
    }

    @JvmStatic
    fun logCrashlytics(message: String?) {
        SayKit.logCrashlytics(message)
    }

    @JvmStatic
    fun setCrashlyticsParam(key: String?, value: String?) {
        SayKit.setCrashlyticsParam(key, value)
    }

    @JvmStatic
    fun getRuntimeInfoAdvertisingId(): String? {
        return SayKit.RuntimeInfo.advertisingId
    }

    @JvmStatic
    fun getRuntimeInfoAppVersion(): String = SayKit.RuntimeInfo.appVersion

    @JvmStatic
    fun getRuntimeInfoDeviceId(): String = SayKit.RuntimeInfo.deviceId

    @JvmStatic
    fun getRuntimeInfoDeviceModel(): String = SayKit.RuntimeInfo.deviceModel

    @JvmStatic
    fun getRuntimeInfoDeviceOs(): String = SayKit.RuntimeInfo.deviceOs

    @JvmStatic
    fun getRuntimeInfoLanguage(): String = SayKit.RuntimeInfo.language

    /**
     * Each value is read once, then the set is written under the host's key names: the advertising
     * id as idfa and the device id as idfv. A null advertising id is written as a JSON null.
     */
    @JvmStatic
    fun getRuntimeInfo(): String {
        val advertisingId = SayKit.RuntimeInfo.advertisingId
        val appVersion = SayKit.RuntimeInfo.appVersion
        val deviceId = SayKit.RuntimeInfo.deviceId
        val deviceModel = SayKit.RuntimeInfo.deviceModel
        val deviceOs = SayKit.RuntimeInfo.deviceOs
        val language = SayKit.RuntimeInfo.language
        val jsonObject = JsonObject()
        jsonObject.addProperty("deviceModel", deviceModel)
        jsonObject.addProperty("deviceOs", deviceOs)
        jsonObject.addProperty("idfa", advertisingId)
        jsonObject.addProperty("idfv", deviceId)
        jsonObject.addProperty("language", language)
        jsonObject.addProperty("version", appVersion)
        return jsonObject.toString()
    }

    // DebugMenu
    @JvmStatic
    fun disableLogs() {
        SayKit.Debug.setLogsEnabled(false)
    }

    @JvmStatic
    fun enablePremium(offerwall: Boolean) {
        scope.launch {
            SayKit.enablePremium(offerwall)
        }
    }

    @JvmStatic
    fun disablePremium(offerwall: Boolean) {
        scope.launch {
            SayKit.disablePremium(offerwall)
        }
    }

    @JvmStatic
    fun showOfferwall(placement: String, noAds: Boolean) {
        scope.launch {
            SayKit.showOfferwall(placement, noAds)
        }
    }

    // Platform-specific
    @JvmStatic
    fun requestLiveServer(name: String, json: String, callback: SayKitBridgeRequestLiveServerCallback?) {
        // With no callback, null is passed to SayKit, so no lambda or relay is created.
        if (callback == null) {
            SayKit.requestLiveServer(name, json, null)
        } else {
            SayKit.requestLiveServer(name, json) { response: String? ->
                relayLiveServerResponse(callback, response)
            }
        }
    }

    //region Ad events
    private fun onAdDisplayed(data: SayKitAdDisplayedData, adType: String) {
        // Serialization happens before the try, so only the host call is guarded. A host exception
        // is sent to Crashlytics and tracked as an sk_exception event tagged with the handler
        // name. It then stops here instead of failing the collector and cancelling the shared
        // scope.
        val json = data.toJson()
        try {
            bridgeCallback?.onAdDisplayed(adType, json)
        } catch (e: Throwable) {
            SayKit.logCrashlyticsException(e)
            SayKit.trackEvent("sk_exception", extra1 = "[SayKitBridge][onAdDisplayed]", extra2 = e.message)
        }
    }

    private fun onAdRevenuePaid(data: SayKitAdRevenuePaidData, adType: String) {
        // For example, revenue 0.0012, ad unit u1 and placement p7 become
        // {"Amount":0.0012,"ID":"u1","SubID":"p7"}.
        val jsonObject = JsonObject()
        jsonObject.addProperty("Amount", data.revenue)
        jsonObject.addProperty("ID", data.adUnitId)
        jsonObject.addProperty("SubID", data.networkPlacement)
        val json = jsonObject.toString()
        try {
            bridgeCallback?.onAdRevenuePaid(adType, json)
        } catch (e: Throwable) {
            SayKit.logCrashlyticsException(e)
            SayKit.trackEvent("sk_exception", extra1 = "[SayKitBridge][onAdRevenuePaid]", extra2 = e.message)
        }
    }

    private fun onAdShown(data: SayKitAdShownData, adType: String) {
        try {
            // A null creativeId is sent as an empty string, so the host always receives four
            // non-null arguments.
            bridgeCallback?.onAdShown(adType, data.time, data.networkName, data.creativeId ?: "")
        } catch (e: Throwable) {
            SayKit.logCrashlyticsException(e)
            SayKit.trackEvent("sk_exception", extra1 = "[SayKitBridge][onAdShown]", extra2 = e.message)
        }
    }
    //endregion

    //region Callback dispatch
    private fun dispatchLocalizationsUpdated(json: String) {
        // Unlike the ad handlers, this wraps the error with the JSON text in its message and does
        // not track an sk_exception event.
        try {
            bridgeCallback?.onLocalizationsUpdated(json)
        } catch (e: Throwable) {
            SayKit.logCrashlyticsException(Exception("[SayKitBridge][onLocalizationsUpdated] json=$json", e))
        }
    }

    private fun dispatchRemoteConfigUpdated() {
        // The path is read from SayKit at dispatch time, so the host gets the value current when
        // the update is reported.
        bridgeCallback?.onRemoteConfigUpdated(SayKit.remoteConfigPath)
    }

    private fun dispatchInAppProductChecked(event: String?) {
        bridgeCallback?.onInAppProductChecked(event)
    }

    private fun dispatchNotificationToken(token: String?) {
        bridgeCallback?.onNotificationTokenReceived(token)
    }

    private fun dispatchSupportResult(success: Boolean) {
        bridgeCallback?.onSupportResult(success)
    }

    private fun dispatchSayCatalogueShown(eventContext: String?) {
        bridgeCallback?.onSayCatalogueShown(eventContext)
    }

    private fun dispatchOfferwallReward(amount: String?) {
        bridgeCallback?.onOfferwallRewardReceived(amount)
    }

    private fun dispatchDeepLinkReceived(deepLinkUrl: String?) {
        bridgeCallback?.onDeepLinkReceived(deepLinkUrl)
    }

    private fun dispatchInitStateChanged(initState: SayKitInitState) {
        // The state is split into its number and progress, the same two values exposed by
        // getInitStateNumber and getInitStateProgress.
        bridgeCallback?.onInitStateChanged(initState.number, initState.progress)
    }

    private fun dispatchLogInStateChanged(isLoggedIn: Boolean) {
        bridgeCallback?.onLogInStateChanged(isLoggedIn)
    }

    private fun dispatchNonConfirmedPurchase() {
        bridgeCallback?.onNonConfirmedPurchaseReceived()
    }

    private fun dispatchOfflineAdPurchase(geotargeting: String?, sequentialGenerationNumber: Int) {
        bridgeCallback?.onOfflineAdPurchaseReceived(geotargeting, sequentialGenerationNumber)
    }

    private fun dispatchInterstitialClosed() {
        bridgeCallback?.onInterstitialClosed()
    }

    private fun dispatchRewardedClosed(isSkipped: Boolean) {
        bridgeCallback?.onRewardedClosed(isSkipped)
    }
    //endregion

    //region Listeners
    private val interstitialClosedCallback = SayKitInterstitialClosedCallback { dispatchInterstitialClosed() }
    /**
     * These listeners are created once and reused for every show call. Because they are declared
     * after init, they are set only after init has finished.
     */
    private val rewardedClosedCallback = SayKitRewardedClosedCallback { dispatchRewardedClosed(it) }
    private val sayCatalogueShownCallback = SayKitSayCatalogShownCallback { dispatchSayCatalogueShown(it) }
    //endregion

    //region Callbacks relays
    private fun relayFetchResult(callback: SayKitStringCallback?, products: String?) {
        // Each relay forwards the string unchanged to the caller's callback, and a null callback
        // drops it.
        callback?.invoke(products)
    }

    private fun relayNonConfirmedResult(callback: SayKitStringCallback?, products: String?) {
        callback?.invoke(products)
    }

    private fun relayPurchasedResult(callback: SayKitStringCallback?, products: String?) {
        callback?.invoke(products)
    }

    private fun relayInAppCheckResult(callback: SayKitStringCallback?, status: String?) {
        callback?.invoke(status)
    }

    private fun relayRestoreResult(callback: SayKitStringCallback?, status: String?) {
        callback?.invoke(status)
    }

    private fun relayLiveServerResponse(callback: SayKitBridgeRequestLiveServerCallback, json: String?) {
        // Non-null here because requestLiveServer routes a null callback straight to SayKit and
        // never reaches this relay.
        callback.invoke(json)
    }
    //endregion
}
