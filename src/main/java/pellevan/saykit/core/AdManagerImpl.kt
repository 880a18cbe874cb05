/*
 * process takes a continuation and returns either a result or a suspension marker, in the
 * coroutine calling style.
 */
package pellevan.saykit.core

import kotlin.coroutines.Continuation

/** An ad manager whose work runs item by item, resumed through its SequenceContinuation. */
internal interface AdManagerImpl {
    fun process(continuation: Continuation<Any?>): Any?
}
