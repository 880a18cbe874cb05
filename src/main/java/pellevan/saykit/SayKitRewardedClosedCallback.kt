/*
 * Callback for a closed rewarded ad, reporting whether it was skipped.
 */
package pellevan.saykit

fun interface SayKitRewardedClosedCallback {
    fun onClosed(isSkipped: Boolean)
}
