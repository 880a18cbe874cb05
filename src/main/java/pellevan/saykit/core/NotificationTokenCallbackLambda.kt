package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

internal class NotificationTokenCallbackLambda(
    private val token: String,
    private val tag: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val callback = NotificationTokenHolder.tokenCallback
            // With no callback registered, the token is dropped.
            if (callback != null) {
                callback.invoke(token)
            }
        } catch (e2: Throwable) {
            val value = AppDependencies.logger.value as Logger
            value.errorWithThrowable(tag, e2)
            val tracker = AppDependencies.eventLogger.value
            tracker.info(type = "sk_exception", metadata = tag, metadataNew = e2.message)
            val sink = AppDependencies.reportSink.value as ReportSink
            sink.report(e2)
        }
    }
}
