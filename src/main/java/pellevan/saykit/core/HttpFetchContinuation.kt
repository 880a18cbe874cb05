/*
 * Continuation for HttpCall.fetch that holds the locals which must survive a suspension, and
 * re-enters fetch when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HttpFetchContinuation(
    val call: HttpCall,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var url: Any? = null
    var body: Any? = null
    var request: Any? = null
    var response: Any? = null
    var source: Any? = null
    var callbackResult: Any? = null
    var label: Int = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.callbackResult = obj
        // Sets the high bit of label, the flag a suspend state machine reads to tell a resumption
        // from a fresh call. It then calls fetch again with null arguments and this continuation.
        this.label = this.label or Int.MIN_VALUE
        return call.fetch(null, null, this)
    }
}
