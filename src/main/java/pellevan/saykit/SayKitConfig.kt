package pellevan.saykit

/**
 * Settings the host passes to SayKit.initIfNeeded. Every flag is off by default except
 * disableBilling; overrideAnalyticSegment -1 means no override.
 */
data class SayKitConfig(
    val attributionConfigUpdate: Boolean = false,
    val customNotificationRequest: Boolean = false,
    val disableAutoBanner: Boolean = false,
    val disableAutoBannerTimeouts: Boolean = false,
    val disableBanner: Boolean = false,
    val disableInterstitial: Boolean = false,
    val enableSmartInterstitials: Boolean = false,
    val disablePurchaseValidation: Boolean = false,
    val disableBilling: Boolean = true,
    val facebookAutoLoggingEnabled: Boolean = false,
    val playerId: String? = null,
    val debugMenuTriggers: List<String> = listOf("button"),
    val overrideAnalyticSegment: Int = -1,
)
