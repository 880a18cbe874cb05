package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/** The clicks among an AdMob banner's events: the ad clicked. */
internal class StateEmitter(events: Flow<Any>) : Flow<AdmobAdData> by events.filterIsInstance<AdmobAdData>()
