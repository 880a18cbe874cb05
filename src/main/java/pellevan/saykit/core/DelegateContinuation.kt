/*
 * Holds the saved arguments, result and state label of a suspended ActionSink.handleAction call;
 * resuming stores the result, sets the label's sign bit and calls handleAction again with null
 * arguments, zero and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DelegateContinuation(val owner: ActionSink, completion: ContinuationImpl?) : ContinuationImpl(completion) {
        var firstArgument: Any? = null
        var secondArgument: Any? = null
        var result: Any? = null
        var label = 0

        override fun invokeSuspend(result: Result<Any?>): Any? {
            this.result = result
            // Flags the continuation as resumed so the owner reuses it
            this.label = this.label or Int.Companion.MIN_VALUE
            return owner.handleAction(null, null, 0, this)
        }
    }
