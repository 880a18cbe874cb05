/*
 * The dispatcher is made on the first read of the lazy and then reused, so every timer shares one
 * lane instead of each getting its own.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher that timers run on: one at a time on the default pool, so their ticks never
 * overlap.
 */
class DispatcherProviderImpl {
    @OptIn(ExperimentalCoroutinesApi::class)
    val dispatcher: Lazy<CoroutineDispatcher> = lazy { Dispatchers.Default.limitedParallelism(1) }
}
