/*
 * Turns premium off, then logs a premium_disabled event that is tagged Offerwall only when the
 * call came from there.
 */
package pellevan.saykit.core

import pellevan.saykit.SayKit

internal class PremiumDisabler(private val fromOfferwall: Boolean) {

  suspend fun run() {
    val premiumManager = SayKit.premiumManager
    premiumManager.setPremium(false)
    val source = if (fromOfferwall) "Offerwall" else null
    premiumManager.eventLogger.track("premium_disabled", extra1 = source)
  }

}
