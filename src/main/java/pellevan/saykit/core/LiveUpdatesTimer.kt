/*
 * Starts a live-updates countdown: each start call logs the duration and launches a new
 * TimerCountdownLambda run on a scope built from the provided dispatcher. Runs launched earlier
 * are not cancelled here.
 */
package pellevan.saykit.core

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LiveUpdatesTimer(
    contexts: ApiProvider,
) : TimerContract, LiveUpdatesTimerServices by contexts {
    /**
     * The cast throws ClassCastException if the provider is not a DispatcherProviderImpl.
     */
    val externalScope = CoroutineScope((contexts.dispatcherProvider.value as DispatcherProviderImpl).dispatcher.value)
    val timerJobFlow = kotlinx.coroutines.flow.MutableSharedFlow<kotlin.Unit>()
    var remainingTime = Duration.ZERO

    fun start(duration: Duration) {
        logger().debug("[LiveUpdates][Timer][start] duration=$duration")

        externalScope.launch {
            TimerCountdownLambda(this@LiveUpdatesTimer, duration).run()
        }
    }
}
