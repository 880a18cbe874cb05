/*
 * Sets premium on through SayKit's premium manager and tracks premium_enabled, with extra1
 * "Offerwall" only for offerwall activations.
 */
package pellevan.saykit.core

import pellevan.saykit.SayKit

internal class EnablePremiumSuspend(private val offerwall: Boolean) {
    suspend operator fun invoke() {
        val pm = SayKit.premiumManager
        pm.setPremium(true)
        pm.eventLogger.track("premium_enabled", extra1 = "Offerwall".takeIf { offerwall })
    }
}
