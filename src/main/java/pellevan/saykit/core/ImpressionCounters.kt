/*
 * Two Counter objects hold per-kind counts: session numbers in memory and totals in
 * SharedPreferences under sk_impressions_int or sk_impressions_rew. A map holds per-kind,
 * per-network session counts keyed by the code, a space and the resolved network name. add updates
 * both under the instance lock.
 */
package pellevan.saykit.core

import android.content.SharedPreferences

/**
 * The fullscreen ads' impressions: of each kind in this session and in all (kept in the SDK's
 * preferences), and of each kind and network in this session (by AdNetworkResolver's name).
 * FullscreenAdManager counts each impression it tracks (imp_int / imp_rew); AdTrackingInfo reads
 * them for an impression's params.
 */
internal class ImpressionCounters(private val prefs: SharedPreferences) : AdRepository {
    /** The impressions of one kind of ad. */
    inner class Counter(type: FullscreenAdType) {
        private val key = "sk_impressions_${type.code}"

        var impressionCountInSession = 0
            private set

        /**
         * The total is re-read from preferences each time, so add increments whatever is stored,
         * including counts from earlier sessions.
         */
        val impressionCountTotal: Int get() = prefs.getInt(key, 0)

        internal fun add() {
            impressionCountInSession++
            prefs.edit().putInt(key, impressionCountTotal + 1).apply()
        }
    }

    private val interstitial = Counter(FullscreenAdType.Interstitial)
    private val rewarded = Counter(FullscreenAdType.Rewarded)
    private val networks = HashMap<String, Int>()

    fun interstitialCounter(): Counter = interstitial

    fun rewardedCounter(): Counter = rewarded

    /**
     * Any kind other than Interstitial reads the rewarded counter; the pair is session count
     * first, total second.
     */
    override fun shown(type: FullscreenAdType): Pair<Int, Int> =
        (if (type == FullscreenAdType.Interstitial) interstitial else rewarded).let { it.impressionCountInSession to it.impressionCountTotal }

    @Synchronized
    fun getNetworkImpressionCount(type: FullscreenAdType, network: String): Int = networks["${type.code} $network"] ?: 0

    /** Counts an impression of that kind from that network (as the ad names it). */
    @Synchronized
    fun add(type: FullscreenAdType, networkName: String) {
        val network = AdNetworkResolver.resolveNetworkName(networkName)
        networks["${type.code} $network"] = getNetworkImpressionCount(type, network) + 1
        (if (type == FullscreenAdType.Interstitial) interstitial else rewarded).add()
    }
}
