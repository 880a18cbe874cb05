/*
 * Keeps the state of a suspended LiveUpdatesInteractor.requestUpdate call across resumptions: its
 * argument, mutex, state, value, response, last result and label. Resuming stores the result, sets
 * the label's sign bit and re-enters requestUpdate with a null String and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.sync.Mutex

internal class MutexLockContinuation2(val owner: LiveUpdatesInteractor, completion: ContinuationImpl?) : ContinuationImpl(completion) {
        var savedArgument: Any? = null
        var mutex: Mutex? = null
        var savedState: Any? = null
        var savedValue: Any? = null
        var savedResponse: Any? = null
        var result: Any? = null
        var label = 0

        override fun invokeSuspend(result: Result<Any?>): Any? {
            this.result = result
            // Flags the continuation as resumed so the owner reuses it
            this.label = this.label or kotlin.Int.Companion.MIN_VALUE
            // The reference is cast to a two-argument function so this continuation can be passed
            // directly.
            @Suppress("UNCHECKED_CAST")
            return (owner::requestUpdate as (String?, ContinuationImpl) -> Any?)(null, this)
        }
    }
