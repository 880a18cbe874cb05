/*
 * Exposes the live-update results to their users as a hot SharedFlow of OutputEvent.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.SharedFlow

/**
 * The live updates as their users see them: the events each request produces.
 */
interface InteractorApi {
    val events: SharedFlow<OutputEvent>
}
