/*
 * One method per event the engine side hears. A nullable String may arrive as null and must be
 * accepted, while the ad methods always receive non-null strings.
 */
package pellevan.bridge.unity

/**
 * Receives SDK events on the engine side. Set with SayKitBridge.setCallback.
 */
interface SayKitBridgeCallback {
    fun onInitStateChanged(number: Int, progress: Float)
    fun onNotificationTokenReceived(token: String?)
    fun onRemoteConfigUpdated(path: String?)
    fun onDeepLinkReceived(url: String?)
    fun onNonConfirmedPurchaseReceived()
    fun onOfferwallRewardReceived(amount: String?)
    fun onLogInStateChanged(isLoggedIn: Boolean)
    fun onOfflineAdPurchaseReceived(geotargeting: String?, sequentialGenerationNumber: Int)
    fun onBannerFirstRender()
    /**
     * json is the event's data as an unparsed JSON string.
     */
    fun onAdDisplayed(adType: String, json: String)
    fun onAdRevenuePaid(adType: String, json: String)
    fun onAdShown(adType: String, time: String, networkName: String, creativeId: String)
    fun onSupportResult(success: Boolean)
    fun onDebugMenuRequested()
    fun onLocalizationsUpdated(json: String)
    fun onInAppProductChecked(event: String?)
    fun onSayCatalogueShown(eventContext: String?)
    fun onInterstitialClosed()
    fun onRewardedClosed(isSkipped: Boolean)
}
