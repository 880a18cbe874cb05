/*
 * Suspend task that ignores its scope and returns the result of source.create().
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

class ProviderTask(private val source: ProviderSource) : suspend (CoroutineScope) -> SimpleSuspendFunction {
    override suspend fun invoke(scope: CoroutineScope): SimpleSuspendFunction {
        return source.create()
    }
}
