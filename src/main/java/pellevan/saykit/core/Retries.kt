/*
 * Only the first times - 1 tries are caught. The last try runs outside the loop, so its failure is
 * thrown.
 */
package pellevan.saykit.core

import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.delay

/**
 * Runs block until it returns, at most times tries, waiting pause between tries (none when null);
 * the last try's failure is thrown. Cancellation is never retried.
 */
suspend fun withRetries(pause: Duration?, block: suspend () -> Unit, times: Int) {
    // For example, with times 3 there are two caught tries, each failure followed by the pause,
    // and then a third try that throws. With times 1 or less, block runs once.
    repeat(times - 1) {
        try {
            return block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            pause?.let { delay(it) }
        }
    }
    block()
}
