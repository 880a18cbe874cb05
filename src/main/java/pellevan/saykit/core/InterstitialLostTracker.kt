/*
 * Keeps one volatile counter that only this class can write; onChunkStarted sets it back to zero.
 */
package pellevan.saykit.core

/**
 * Counts the interstitials lost (asked for but not shown) within the current chunk; each chunk
 * start begins a new count.
 */
class InterstitialLostTracker(@JvmField val delegate: AdServicesProvider) {
    @Volatile
    var lostInChunk: Int = 0
        private set

    fun onChunkStarted() {
        lostInChunk = 0
    }
}
