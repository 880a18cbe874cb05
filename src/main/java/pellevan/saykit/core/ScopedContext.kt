/*
 * Pairs a coroutine scope with the activity registry holder, both read-only properties for
 * implementers to supply.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

/**
 * What the performance overlay works in: the process's scope and the activity started now.
 */
interface ScopedContext {
    val scope: CoroutineScope
    val activityHolder: ActivityRegistryHolder
}
