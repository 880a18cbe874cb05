/*
 * A suspending block that runs one AgeSignalsAccessTask with the given client and returns that
 * task's result.
 */
package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the player to share the age, on the activity in front (AgeSignalsAccessTask).
 */
internal class VerifyAgeSignalsBlock(
    private val client: AgeSignalsClient,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> ConsumerResult {
    /**
     * A new task is built on every invoke, so nothing is shared between runs.
     */
    override suspend fun invoke(scope: CoroutineScope): ConsumerResult = AgeSignalsAccessTask(client).invoke(scope)
}
