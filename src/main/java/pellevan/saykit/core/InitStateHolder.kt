/*
 * Two suspend steps are declared, and the companion gives continuation-passing callers entry
 * points. initialize only forwards. refreshToken wraps the caller's completion in a
 * TokenRefreshContinuation, or, when handed one already resumed (negative label), unwraps its
 * stored Result.
 */
package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * What runs the init sequence and holds its state: the facade (SayKit). RetryLoop runs the
 * sequence through initialize; refreshToken asks for this launch's integrity token once the
 * sequence has loaded the remote config.
 */
interface InitStateHolder {
    suspend fun initialize()

    suspend fun refreshToken()

    companion object {
        suspend fun initialize(owner: InitStateHolder) = owner.initialize()

        /**
         * refreshToken in its compiled form: a first call runs the owner's refreshToken with a
         * TokenRefreshContinuation as its completion; the resumed call (sign bit set) returns
         * what it ended with.
         */
        fun refreshToken(owner: InitStateHolder, completion: Continuation<Any?>): Any? {
            // A negative label means the continuation has resumed; getOrThrow rethrows a stored
            // failure instead of returning it.
            if (completion is TokenRefreshContinuation && completion.label < 0) {
                return (completion.result as Result<*>).getOrThrow()
            }
            return owner::refreshToken.startCoroutineUninterceptedOrReturn(TokenRefreshContinuation(owner, completion))
        }
    }
}
