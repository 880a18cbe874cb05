package pellevan.saykit.core

import pellevan.saykit.SayKit

internal class PremiumDisabler(private val fromOfferwall: Boolean) {

  suspend fun run() {
    // Both casts throw ClassCastException unless the premium manager and analytics store are the
    // Impl classes.
    val premiumManager = SayKit.premiumManager as PremiumManagerImpl
    val premiumState = premiumManager.state
    (premiumState.analyticsStore as AnalyticsStoreImpl).setGdprConsent(false)
    val source = if (fromOfferwall) "Offerwall" else null
    premiumState.logSource.logEvent("premium_disabled", source = source)
  }

}
