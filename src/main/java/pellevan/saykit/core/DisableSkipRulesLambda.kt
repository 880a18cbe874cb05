/*
 * Applies a new on/off value for the disable-skip-rules debug action to the
 * DebugActionsViewModel's item list. Each create or invoke builds a new instance carrying the
 * Boolean, and invoke starts it at once. invokeSuspend replaces the list's value with a mapped
 * copy and never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

internal class DisableSkipRulesLambda(val owner: DebugActionsViewModel, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Boolean, Continuation<Any?>, Any?> {
            var enabled: Boolean = false

            override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
                val lambda = DisableSkipRulesLambda(owner, completion as Continuation<Any?>)
                lambda.enabled = value as Boolean
                return lambda as Continuation<Unit>
            }

            override fun invoke(p1: Boolean, p2: Continuation<Any?>): Any? {
                val lambda = DisableSkipRulesLambda(owner, p2)
                lambda.enabled = p1
                return lambda.invokeSuspend(Result.success(Unit))
            }

            override fun invokeSuspend(result: Result<Any?>): Any? {
                val enabled = this.enabled
                result.throwOnFailure()
                val items = owner.items
                // Only the entry with id actions_disable_skip_rules changes, and only if it is a
                // DisableSkipRulesEntry. It is rebuilt with the same id, title and owner and the
                // new value. A list of three items therefore yields three items, with at most one
                // replaced.
                items.value = items.value.map { entry ->
                    if (entry.id == "actions_disable_skip_rules") {
                        when (entry) {
                            is DisableSkipRulesEntry -> DisableSkipRulesEntry(
                                id = entry.id,
                                title = entry.title,
                                value = enabled,
                                owner = entry.owner,
                            )
                            else -> entry
                        }
                    } else {
                        entry
                    }
                }
                return kotlin.Unit
            }
        }
