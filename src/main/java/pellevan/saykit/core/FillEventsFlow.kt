package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/** The loads that filled among an AdMob native banner's events. */
internal class FillEventsFlow(events: Flow<Any>) : Flow<AdLoaded> by events.filterIsInstance<AdLoaded>()
