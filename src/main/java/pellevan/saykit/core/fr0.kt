package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class QueueSnapshotTask(private val serialQueue: SerialQueue) : suspend (CoroutineScope) -> List<(suspend () -> Any?)> {

    override suspend fun invoke(scope: CoroutineScope): List<(suspend () -> Any?)> {
        serialQueue.mutex.withLock {
            return serialQueue.tasks.toList()
        }
    }
}
