/*
 * Handles a support page result: it logs whether an issue was submitted, runs a KIssueSubmitted
 * block on the main dispatcher, then clears the owner's support callback. label records progress:
 * 0 starts the work, and 1 resumes after the dispatcher switch has suspended. If the switch
 * finishes without suspending, control falls through to clearing the callback in the same call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class IssueSubmittedLambda(val owner: SupportCallbackHolder, val isIssueSubmitted: kotlin.Boolean, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope?, Continuation<Any?>?, Any?> {
            /**
             * Progress marker read by invokeSuspend; every new instance starts at 0.
             */
            private var label = 0

            override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
                return IssueSubmittedLambda(owner, isIssueSubmitted, completion as Continuation<Any?>) as Continuation<Unit>
            }

            override fun invoke(p1: CoroutineScope?, p2: Continuation<Any?>?): Any? {
                return IssueSubmittedLambda(owner, isIssueSubmitted, p2).invokeSuspend(Result.success(Unit))
            }

            override fun invokeSuspend(result: Result<Any?>): Any? {
                val coroutineSuspended = COROUTINE_SUSPENDED
                when (this.label) {
                    0 -> {
                        result.throwOnFailure()
                        LogHelper.logDebug(owner.dependencies.logger, "SupportPage", "onPageResult", "isIssueSubmitted=$isIssueSubmitted")
                        // The block runs on the main context taken from the owner's dependencies.
                        val dispatcher: CoroutineDispatcher = owner.dependencies.coroutineContexts.main
                        val block = KIssueSubmitted(owner, isIssueSubmitted, null) as suspend CoroutineScope.() -> Unit
                        this.label = 1
                        // When the switch suspends, this lambda is resumed with label 1
                        if (suspend { withContext(dispatcher, block) }.startCoroutineUninterceptedOrReturn(this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    // Resumed after the main-thread block finished; a failure from it is rethrown
                    // here, so the callback is then left set.
                    1 -> {
                        result.throwOnFailure()
                    }
                    else -> {
                        // Any label other than 0 or 1 means the lambda was resumed in a state it
                        // cannot handle.
                        throw (kotlin.IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
                    }
                }
                // Reached only after the main-thread block completed, whether inline or on resume.
                owner.supportCallback = null
                return Unit
            }
        }
