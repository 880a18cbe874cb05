/*
 * Lists the three ad formats.
 */
package pellevan.saykit.core

/** The formats of the ads the SDK shows. */
enum class AdFormat {
    Banner,
    Interstitial,
    Rewarded,
}
