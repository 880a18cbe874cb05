/*
 * Pairs an in-play ad's event source with the shared flow that broadcasts its AdEvents to
 * collectors.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.MutableSharedFlow

/** An in-play ad's state: the source of its events and the flow its collectors share. */
internal interface InPlayAdState {
    val eventSource: EventSource
    val sharedEvents: MutableSharedFlow<AdEvent>
}
