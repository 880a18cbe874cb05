/*
 * A suspending block that turns the Play Age Signals task into a coroutine result. Success becomes
 * an AgeRequestResult holding the age range and install id. Any failure other than cancellation
 * becomes an age-signals error result instead of being thrown.
 */
package pellevan.saykit.core

import com.google.android.play.agesignals.AgeSignalsManager
import com.google.android.play.agesignals.AgeSignalsRequest
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The age check: Play Age Signals' age range of the player, or the error it failed with.
 */
internal class CheckAgeSignalsBlock(
    private val client: AgeSignalsClient,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> AgeRequestResult {
    override suspend fun invoke(scope: CoroutineScope): AgeRequestResult = try {
        val result = suspendCancellableCoroutine { cont ->
            (client.client.value as AgeSignalsManager).checkAgeSignals(AgeSignalsRequest.builder().build())
                .addOnSuccessListener { cont.resume(it) }
                .addOnFailureListener { cont.resumeWithException(it) }
        }
        // The other three AgeRequestInfo fields stay null.
        AgeRequestResult(AgeRequestInfo(result.ageLower(), result.ageUpper(), result.installId(), null, null, null))
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the calling coroutine stops rather than receiving an error
        // result.
        throw e
    } catch (e: Throwable) {
        AgeRequestResult(AgeSignalsClient.toAgeSignalsError(client, e))
    }
}
