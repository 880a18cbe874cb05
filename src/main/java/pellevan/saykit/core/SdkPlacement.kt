/*
 * Two constants, each carrying a short code string fixed when it is declared.
 */
package pellevan.saykit.core

/**
 * The full-screen ad placements; code is how the config's network settings name each.
 */
enum class SdkPlacement(val code: String) {
    Interstitial("int"),
    Rewarded("rew"),
}
