/*
 * Exposes an AdFreezeTracker's onInterstitialTimeout as a no-argument callback bound to that
 * tracker.
 */
package pellevan.saykit.core

internal fun AdFreezeTracker.interstitialTimeoutCallback(): () -> Unit = this::onInterstitialTimeout
