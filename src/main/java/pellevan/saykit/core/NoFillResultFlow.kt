package pellevan.saykit.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The error of each failed load. */
internal class NoFillResultFlow(failures: Flow<AdLoadFailed>) : Flow<LoadError> by failures.map({ it.error })
