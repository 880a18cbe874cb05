/*
 * Keeps a mutex and a FIFO list of suspend blocks that take CoroutineContexts as receiver, and
 * hands context lookups to the given delegate.
 */
package pellevan.saykit.core

import java.util.LinkedList
import kotlinx.coroutines.sync.Mutex

internal class SerialQueue(private val delegate: CoroutineContexts) :
    CoroutineContextsProvider by delegate,
    QueueOwner
{
    val mutex = Mutex()
    val queue = LinkedList<suspend CoroutineContexts.() -> Unit>()
}
