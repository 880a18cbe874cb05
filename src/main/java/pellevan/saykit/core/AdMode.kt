/*
 * Splits ActionSinks between interstitial ads and rewarded ads.
 */
package pellevan.saykit.core

/** Which fullscreen ads an ActionSink serves. */
enum class AdMode {
    INTERSTITIAL,
    REWARDED,
}
