package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/** The loads that failed among an AdMob native banner's events. */
internal class NoFillEventsFlow(events: Flow<Any>) : Flow<AdLoadFailed> by events.filterIsInstance<AdLoadFailed>()
