/*
 * Asks Play Age Signals for access as a suspend function object: it waits for the activity in
 * front, builds the request on it, suspends until the library's task succeeds or fails, and maps
 * the returned status code to a ConsentStatus. Any failure but cancellation becomes an
 * AgeSignalsError inside the ConsumerResult instead of being thrown.
 */
package pellevan.saykit.core

import com.google.android.play.agesignals.AgeSignalsAccessRequest
import com.google.android.play.agesignals.AgeSignalsAccessResult
import com.google.android.play.agesignals.AgeSignalsManager

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AgeSignalsAccessTask(private val client: AgeSignalsClient) : suspend (CoroutineScope) -> ConsumerResult {
    override suspend fun invoke(scope: CoroutineScope): ConsumerResult {
        return try {
            val activityTracker = client.delegate.activityTracker()
            val activity = awaitActivity(activityTracker.activity)
            val ageSignalsAccessRequest = AgeSignalsAccessRequest.builder().setActivity(activity).build()

            val accessResult = suspendCancellableCoroutine<AgeSignalsAccessResult> { cont ->
                (client.client.value as AgeSignalsManager).requestAgeSignalsAccess(ageSignalsAccessRequest)
                    .addOnSuccessListener { cont.resume(it) }
                    .addOnFailureListener { cont.resumeWithException(it) }
            }
            // Codes 1, 2 and 3 map to their named statuses; any other code, 0 or 7 say, gives
            // Unspecified.
            val result = when (accessResult.ageSignalsStatus()) {
                1 -> ConsentStatus.Shared
                2 -> ConsentStatus.NotShared
                3 -> ConsentStatus.VerificationRequired
                else -> ConsentStatus.Unspecified
            }
            ConsumerResult(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ConsumerResult(AgeSignalsClient.toAgeSignalsError(client, e))
        }
    }
}
