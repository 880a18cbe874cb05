package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile

/** The app's foreground state from the first time it is in the foreground on. */
internal class ForegroundStateFlow(isForeground: Flow<Boolean>) : Flow<Boolean> by isForeground.dropWhile({ !it })
