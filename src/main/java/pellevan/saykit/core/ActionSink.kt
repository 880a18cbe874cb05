/*
 * Base for fullscreen ad slots, sharing an event stream and a filtering flag with their helpers.
 */
package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A fullscreen ad slot as its helpers drive it: the events it hands on (emitted on the main
 * thread), whether it filters ad values, its dependencies and mode, a new load (trigger) and its
 * show action.
 */
abstract class ActionSink {
    /**
     * With no replay, events emitted while nobody collects are lost, and up to 16 can queue for
     * slow collectors before emit suspends.
     */
    @JvmField
    val events = MutableSharedFlow<AdEvent>(extraBufferCapacity = 16)

    @JvmField
    var isFiltering = false

    abstract val dependencies: AdServicesProvider
    abstract val mode: AdMode

    /** Loads an ad now unless one is loaded or loading. */
    abstract fun trigger()

    /** The show action in the resumable form its DelegateContinuation re-enters (flags: unused). */
    abstract fun handleAction(first: Any?, second: Any?, flags: Int, continuation: Continuation<Any?>): Any?
}
