/*
 * Suspends until the integrity state holder's state emits a non-null value, then returns that
 * value.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.first

internal class FirstStateAwaiter(private val source: IntegrityRetrier) {
    suspend fun awaitFirst() =
        IntegrityStateFlow((source.context.integrityStateHolder() as IntegrityStateHolderImpl).state)
            .first { it != null }
}
