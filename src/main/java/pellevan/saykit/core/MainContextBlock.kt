/*
 * Implements switchToMain's block directly as a SuspendLambda. create binds a fresh copy to a
 * completion, invoke creates one and runs it at once, and invokeSuspend rethrows a failed resume
 * result or returns Unit without suspending. The file-level Suppress lets it use the library's
 * internal SuspendLambda and throwOnFailure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

/**
 * The block MainThreadDelegate.switchToMain runs on the main dispatcher: being there is its work,
 * so it ends at once with Unit.
 */
internal class MainContextBlock(val owner: MainThreadDelegate, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        MainContextBlock(owner, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as MainContextBlock).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        return Unit
    }
}
