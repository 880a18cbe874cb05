/*
 * Lets ApiService.fetchState pick up where it suspended: resuming stores the Result and calls
 * fetchState again with this object, whose label says where to continue. The file suppressions
 * allow extending the standard library's internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resume state for fetchState. The result field holds the resumed value and label tracks the
 * suspension point.
 */
internal class FetchStateContinuation(val owner: ApiService, completion: ContinuationImpl?) : ContinuationImpl(completion) {
        var result: Any? = null
        var label = 0

        override fun invokeSuspend(result: Result<Any?>): Any? {
            this.result = result
            // Flags the continuation as resumed so the owner reuses it
            this.label = this.label or kotlin.Int.Companion.MIN_VALUE
            return owner.fetchState(this)
        }
    }
