/*
 * Returns at once when the state is already true.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/** Suspends until the state is true. */
suspend fun awaitTrue(state: StateFlow<Boolean>) {
    state.first { it }
}
