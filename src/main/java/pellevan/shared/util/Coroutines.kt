/*
 * Cancellation and error helpers. A catch-all handler should call throwIfCancel first; otherwise a
 * coroutine swallows its own cancellation and keeps running after its scope is gone.
 */
package pellevan.shared.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/** Throws CancellationException when the calling coroutine has been cancelled. */
suspend fun checkIsActive() {
    // Lets long loops stop at this point when their coroutine has been cancelled.
    currentCoroutineContext().ensureActive()
}

/** Rethrows a cancellation so it is not handled as an ordinary failure. */
fun Throwable.throwIfCancel() {
    // Call this first in a catch of Throwable, because CancellationException must reach the
    // coroutine machinery.
    if (this is CancellationException) throw this
}

/**
 * A static form for Java callers.
 */
@JvmName("throwIfCancelOf")
fun throwIfCancel(throwable: Throwable) {
    throwable.throwIfCancel()
}

/** Swallows what a launched coroutine throws, so it neither crashes the app nor the scope. */
val ignoreErrorCoroutineContext: CoroutineContext = CoroutineExceptionHandler { _, _ -> }

/** Lets work run to its end even after its scope is cancelled. */
val nonCancelableCoroutineContext: CoroutineContext = NonCancellable
