/*
 * The continuation handed to an AdMob loader's show: invokeSuspend returns the result, or rethrows
 * its failure to the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Resume state of an AdMob loader's show: hands the show's end on to the caller. */
internal class AdMobShowContinuation(completion: Continuation<Any?>) : ContinuationImpl(completion) {
    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}
