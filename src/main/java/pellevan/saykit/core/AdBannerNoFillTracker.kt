/*
 * Runs a no-fill timer for a banner ad from two pieces of state: whether the banner is visible and
 * whether it is loaded. Init combines the two state flows through BannerVisibilityTransform and
 * launches two collectors of that combined flow and a NoFillTimerStarter on the dependencies'
 * scope, each handed this tracker. updateTimer is the single place where the timer job is created
 * or cancelled. resetTime only clears the stored duration.
 */
package pellevan.saykit.core

import kotlin.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class AdBannerNoFillTracker(
    @JvmField val dependencies: AdServicesProvider
) : AdBannerNoFillTracking, AdBannerNoFillDependencies by dependencies {

    /**
     * Null means no duration is stored, which resetTime restores.
     */
    @set:JvmName("setTimerDuration")
    var timerDuration: Duration? = null
    /**
     * Non-null while a timer job is active. updateTimer treats it as a guard, so at most one job
     * is launched at a time.
     */
    var timerJob: Job? = null
    val isBannerVisible = MutableStateFlow(false)
    val isBannerLoaded = MutableStateFlow(false)

    init {
        val stateFlow = combine(isBannerVisible, isBannerLoaded, BannerVisibilityTransform())
        dependencies.scope.launch(block = BannerVisibilityCollector(stateFlow, this))
        dependencies.scope.launch(block = BannerLoadedCollector(stateFlow, this))
        dependencies.scope.launch(block = NoFillTimerStarter(this))
    }

    fun updateTimer(startTimer: Boolean) {
        logger.debug("[AdBannerNoFillTracker][updateTimer] startTimer=${startTimer}")
        if (startTimer) {
            // Start no-fill timer if needed
            logger.debug("[AdBannerNoFillTracker][startTimerIfNeeded]")
            // Start is refused when the remote disable_no_fill_events flag is enabled or a job
            // already exists, so a repeated start request is a no-op.
            if (ConfigFlag.isEnabled(RemoteConfigManager.config.runtime.disable_no_fill_events) || timerJob != null) {
                return
            } else {
                timerJob = scope.launch(block = NoFillTimerJob(this))
            }
        } else {
            // Stop timer
            logger.debug("[AdBannerNoFillTracker][stopTimer]")
            timerJob?.cancel()
            // Clearing the reference after cancelling is what lets the next start launch a new job
            // instead of hitting the guard above.
            timerJob = null
        }
    }

    /** Starts the next no-fill spell afresh. */
    fun resetTime() {
        timerDuration = null
    }
}
