/*
 * A coroutine block that copies SerialQueue's pending blocks under its mutex, so the returned list
 * stays as it was even if the queue changes later.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class QueueSnapshotTask(private val serialQueue: SerialQueue) : suspend (CoroutineScope) -> List<suspend CoroutineContexts.() -> Unit> {

    override suspend fun invoke(scope: CoroutineScope): List<suspend CoroutineContexts.() -> Unit> {
        serialQueue.mutex.withLock {
            return serialQueue.queue.toList()
        }
    }
}
