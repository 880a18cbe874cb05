/*
 * Runs as a coroutine block that deletes cached localization JSON files from the
 * LocalizationManager's storage directory. create and invoke each build a new instance bound to
 * the given scope, and invoke starts it at once with a successful Unit result. invokeSuspend then
 * does all the work without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package pellevan.saykit.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

import kotlinx.coroutines.CoroutineScope

internal class DeleteLocalizationFilesLambda(val owner: LocalizationManager, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
        var scope: Any? = null

        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
            val lambda = DeleteLocalizationFilesLambda(owner, completion as Continuation<Any?>)
            lambda.scope = value
            return lambda as Continuation<Unit>
        }

        override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
            val lambda = DeleteLocalizationFilesLambda(owner, p2)
            lambda.scope = p1
            return lambda.invokeSuspend(Result.success(Unit))
        }

        override fun invokeSuspend(result: Result<Any?>): Any? {
            result.throwOnFailure()

            return try {

                // listFiles gives null when the directory is missing or unreadable, and then
                // nothing is deleted; only .json files with either prefix go, so
                // localization_en.json is removed and other.json stays.
                owner.dependencies.storageDirectory.directory.value.listFiles()?.toList()?.forEach { file ->
                    if (file.extension == "json" && (file.name.startsWith("saykit_localization_") || file.name.startsWith(
                            "localization_"
                        ))
                    ) {
                        file.delete()
                    }
                }
                // Any error while listing or deleting is caught and returned as a failed Result
                // instead of propagating.
                kotlin.Result.success<Unit?>(Unit)
            } catch (error: Throwable) {
                kotlin.Result.failure<Unit?>(error)
            }
        }
    }
