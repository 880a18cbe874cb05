/*
 * A MutableSharedFlow, so a holder can both emit ad events and collect them.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.MutableSharedFlow

/** Something that hands ad events on to its collectors. */
internal interface EventEmitter {
    val events: MutableSharedFlow<AdEvent>
}
