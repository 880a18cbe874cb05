/*
 * Single-method callback invoked when an interstitial ad has been closed.
 */
package pellevan.saykit

fun interface SayKitInterstitialClosedCallback {
    fun onClosed()
}
