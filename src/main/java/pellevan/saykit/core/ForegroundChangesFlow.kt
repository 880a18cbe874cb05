package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop

/** The changes of a foreground state: its first value, the state it starts in, is no change. */
internal class ForegroundChangesFlow(states: Flow<Boolean>) : Flow<Boolean> by states.drop(1)
