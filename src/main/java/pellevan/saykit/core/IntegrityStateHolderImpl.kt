package pellevan.saykit.core

import kotlinx.coroutines.flow.StateFlow
import pellevan.saykit.SayKitInitState

/**
 * The init state as the facade holds it (SayKit.initStates).
 */
class IntegrityStateHolderImpl(val state: StateFlow<SayKitInitState>) : IntegrityStateHolder
