/*
 * Continuation for AdManagerImpl.process. It keeps the iterator, the current item and the last
 * result across suspensions, and re-enters process when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SequenceContinuation(
    val owner: AdManagerImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var target: Any? = null
    var iterator: Iterator<*>? = null
    var item: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj
        // Marks label as a resumption before handing this continuation back to process.
        this.label = this.label or Int.MIN_VALUE
        return this.owner.process(this)
    }
}
