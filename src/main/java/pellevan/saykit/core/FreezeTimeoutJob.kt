/*
 * delay is cancellable: cancelling the coroutine during the wait throws there, so onTimeout runs
 * only once the full timeout has passed uncancelled.
 */
package pellevan.saykit.core

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits out the freeze timeout, then reports it; cancelled when the ad closes in time. */
internal class FreezeTimeoutJob(private val timeout: Duration, private val onTimeout: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(timeout)
        onTimeout()
    }
}
