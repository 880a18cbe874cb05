/*
 * Reports interstitial and rewarded ads that appear frozen, using a timeout taken from remote
 * config. startTracking launches state and start-time collectors, each given this tracker, plus a
 * state-flow collection on the dependencies' scope. restartTimer swaps a timer job for a
 * FreezeTimeoutJob when the configured timeout is acceptable. On timeout, the matching callback
 * tracks a freeze event with the elapsed whole seconds since that ad type's start time, along with
 * the ad's formatted name and network. The job, start-time and ad-event fields are shared mutable
 * state between the collectors and these callbacks.
 */
package pellevan.saykit.core

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class AdFreezeTracker(
    private val dependencies: AdServicesProvider
) : AdFreezeTracking, DashboardDependencies by dependencies {

    /**
     * Remembers the last rejected timeout, so an unchanged bad config value is reported only once
     * rather than on every restart.
     */
    private var lastLoggedTimeout: Duration? = null
    @JvmField var interstitialJob: Job? = null
    @JvmField var rewardedJob: Job? = null
    var interstitialStartTime: Duration = Duration.ZERO
    @set:JvmName("setRewardedStartTime") var rewardedStartTime: Duration = Duration.ZERO
    @JvmField var interstitialAd: AdEvent? = null
    @JvmField var rewardedAd: AdEvent? = null

    override fun startTracking() {
        dependencies.scope.launch(block = InterstitialStateCollector(this))
        dependencies.scope.launch(block = RewardedStateCollector(this))
        dependencies.scope.launch(block = InterstitialStartCollector(this))
        dependencies.scope.launch(block = RewardedStartCollector(this))
        dependencies.scope.launch { StateFlowCollectLambda(this@AdFreezeTracker).collectState() }
    }

    fun onInterstitialTimeout() {
        logger.debug("[AdFreezeTracker][onInterstitialTimeout]")

        // Both values are truncated to whole seconds before subtracting. With a current duration
        // of 125.9 s and a start of 120.2 s, the result is 125 − 120 = 5.
        val calculatedSeconds =
            currentDuration.value.inWholeSeconds - interstitialStartTime.inWholeSeconds

        eventLogger.track(
            "sk_interstitial_ad_freeze",
            calculatedSeconds,
            extra1 = interstitialAd?.let { "interstitial_" + AdEventFormatter.formatName(it) },
            extra2 = interstitialAd?.let { AdEventFormatter.formatNetwork(it) }
        )
    }

    fun onRewardedTimeout() {
        logger.debug("[AdFreezeTracker][onRewardedTimeout]")

        val calculatedSeconds =
            currentDuration.value.inWholeSeconds - rewardedStartTime.inWholeSeconds

        eventLogger.track(
            "sk_rewarded_ad_freeze",
            calculatedSeconds,
            extra1 = rewardedAd?.let { "rewarded_" + AdEventFormatter.formatName(it) },
            extra2 = rewardedAd?.let { AdEventFormatter.formatNetwork(it) }
        )
    }

    /**
     * Accepts a timeout of 0 or of 10 seconds and up; rejects 1 to 9 whole seconds. For example, 5
     * s returns false and logs "ad_freeze_timeout: 5" the first time, while 30 s returns true. A
     * sub-second duration truncates to 0 and is accepted.
     */
    private fun checkTimeout(duration: Duration): Boolean {
        val resultSeconds = duration.inWholeSeconds
        if (resultSeconds != 0L && resultSeconds < 10) {
            if (lastLoggedTimeout != duration) {
                lastLoggedTimeout = duration
                eventLogger.track(
                    "sk_exception",
                    extra1 = "ad_freeze_timeout: $resultSeconds",
                )
            }
            return false
        }
        return true
    }

    companion object {

        // Replaces the given timer with a new one when the configured timeout is usable
        @JvmStatic
        fun restartTimer(tracker: AdFreezeTracker, job: Job?, onTimeout: () -> Unit): Job? {
            val timeout = RemoteConfigManager.config.runtime.ad_freeze_timeout
                .toDuration(DurationUnit.SECONDS)
            // The zero check comes first, so a disabled timeout never reaches checkTimeout and
            // never logs an exception event.
            if (RemoteConfigManager.config.runtime.ad_freeze_timeout != 0 && tracker.checkTimeout(timeout)) {
                cancelJob(job)
                return tracker.scope.launch(block = FreezeTimeoutJob(timeout, onTimeout))
            }
            return null
        }

        @JvmStatic
        fun cancelJob(job: Job?) {
            job?.cancel()
        }
    }
}
