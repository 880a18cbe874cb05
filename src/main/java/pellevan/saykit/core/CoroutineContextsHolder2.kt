/*
 * Single property that gives callers the concrete CoroutineContexts class rather than an
 * interface.
 */
package pellevan.saykit.core

/**
 * Gives the coroutine contexts.
 */
interface CoroutineContextsHolder2 {
    val coroutineContexts: CoroutineContexts
}
