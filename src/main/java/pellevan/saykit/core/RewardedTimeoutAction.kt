/*
 * A plain function object, so the timer can call the tracker without holding it.
 */
package pellevan.saykit.core

/** What a rewarded ad's freeze timer does when it runs out. */
internal class RewardedTimeoutAction(private val tracker: AdFreezeTracker) : () -> Unit {
    override fun invoke() = tracker.onRewardedTimeout()
}
