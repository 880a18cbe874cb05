/*
 * work is only a second name for io, so anything run on work runs where io does.
 */
package pellevan.saypromo.common

import kotlin.coroutines.CoroutineContext

/** main for the screen, io for disk and network; the module's background work runs on io. */
class CoroutineContexts(
    val main: CoroutineContext,
    val io: CoroutineContext,
) {
    val work: CoroutineContext
        get() = io
}
