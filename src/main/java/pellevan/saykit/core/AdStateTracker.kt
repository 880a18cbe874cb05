/*
 * Holds one volatile state that any thread reads and only setAdState writes.
 */
package pellevan.saykit.core

/** Keeps the ad the player saw last. */
class AdStateTracker {
    @Volatile
    var state: AdState? = null
        private set

    fun setAdState(adState: AdState) {
        state = adState
    }
}
