/*
 * Runs as the two-argument suspend block of a coroutine started with a scope, and every run ends
 * by throwing, so it never yields a value. invoke builds a fresh instance bound to the given
 * continuation and starts it at once with a successful Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

/**
 * The fetch AppDependenciesDelegate.fetchWithKey runs on the background context. Its dependency set
 * holds no source to fetch from (no client, no store), so the fetch fails and the caller resumes with
 * that failure.
 */
internal class FetchWithKeyBlock(val owner: AppDependenciesDelegate, val key: String, val params: Map<*, *>, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        FetchWithKeyBlock(owner, key, params, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as FetchWithKeyBlock).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume result is rethrown first, so that failure, not the missing-source one,
        // reaches the caller.
        result.throwOnFailure()
        throw UnsupportedOperationException("no source to fetch $key from")
    }
}
