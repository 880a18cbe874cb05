/*
 * Creates and stops coroutine scopes: one child's failure does not cancel the others, clear stops
 * the current work and keeps the scope, and destroy ends it.
 */
package pellevan.shared.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren

/**
 * A scope whose children fail independently of each other; work runs on Default unless its
 * launch names another dispatcher.
 */
@Suppress("FunctionName")
fun DefaultCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

/** Cancels the running work; the scope still takes new work. */
fun CoroutineScope.clear() {
    // Cancels only the children; the scope's SupervisorJob stays active, so later launches still
    // run.
    coroutineContext.cancelChildren()
}

/** Cancels the scope itself; it takes no new work after this. */
fun CoroutineScope.destroy() {
    // Cancels the SupervisorJob, and every later launch is cancelled at once.
    cancel()
}
