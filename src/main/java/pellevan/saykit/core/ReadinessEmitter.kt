package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/** The paid impressions among an AdMob banner's events. */
internal class ReadinessEmitter(events: Flow<Any>) : Flow<AdReadyEvent> by events.filterIsInstance<AdReadyEvent>()
