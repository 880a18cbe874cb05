/*
 * Only the arrival of a Unit emission matters, since it carries no data.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.MutableSharedFlow

/** Something that signals its collectors with bare Unit events. */
internal interface EventHub {
    val events: MutableSharedFlow<Unit>
}
