/*
 * Suspending task that passes a notification token to the callback registered in SayKit.Callbacks,
 * doing nothing when none is set.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import pellevan.saykit.SayKit

internal class NotificationTokenCallbackLambda(
    private val token: String,
    private val tag: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val callback = SayKit.Callbacks.notificationTokenReceivedCallback
            if (callback != null) {
                callback.invoke(token)
            }
        } catch (e2: Throwable) {
            val value = AppDependencies.logger.value as Logger
            value.errorWithThrowable(tag, e2)
            val tracker = AppDependencies.eventLogger.value as EventLogger
            tracker.track("sk_exception", extra1 = tag, extra2 = e2.message)
            AppDependencies.crashReporter.value.report(e2)
        }
    }
}
