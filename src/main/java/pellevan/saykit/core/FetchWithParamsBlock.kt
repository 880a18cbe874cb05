/*
 * create copies the block onto a new completion, invoke starts that copy with a successful Unit,
 * and the run always throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

/**
 * The fetch AppDependenciesDelegate.fetchWithParams runs on the background context; as
 * FetchWithKeyBlock, it has no source to fetch from, and fails.
 */
internal class FetchWithParamsBlock(val owner: AppDependenciesDelegate, val params: Map<*, *>, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        FetchWithParamsBlock(owner, params, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as FetchWithParamsBlock).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        // The message carries the params map as its toString renders it; a failed resume result is
        // rethrown on the line above instead.
        throw UnsupportedOperationException("no source to fetch $params from")
    }
}
