/*
 * Ad event for a failed load: the error, the load time and the fetch flags.
 */
package pellevan.saykit.core

import kotlin.time.Duration

internal data class LoadFailed(val error: LoadError, val loadingTime: Duration, val isFetchCompleted: Boolean, val isLiveFetch: Boolean, val extra: AdLoadExtra) : AdEvent
