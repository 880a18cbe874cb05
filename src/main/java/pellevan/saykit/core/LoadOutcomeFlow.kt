package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/** The load outcomes among an AdMob banner's events. */
internal class LoadOutcomeFlow(events: Flow<Any>) : Flow<AdLoadOutcome> by events.filterIsInstance<AdLoadOutcome>()
