/*
 * Posts an event batch on the IO context and maps the reply to a SendResult: a successful body of
 * ok or off becomes Success or Forbidden, and any other body becomes an Error. Failures are logged
 * and returned rather than thrown; only cancellation propagates.
 */
package pellevan.saykit.core

import pellevan.saykit.util.NetworkError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class AnalyticsEventsSender(dependencies: AnalyticsComponent) : EventSender, AnalyticsEventsSenderDependencies by dependencies {
    suspend fun sendEvents(events: EventBatch): SendResult {
        LogHelper.logDebug(logger, "AnalyticsEventsSender", "sendEvents", "events=${events.data}")
        return try {
            val response = withContext(coroutineContexts.io) {
                postEvents(events)
            }

            // A body is read only for a successful HTTP response, so an unsuccessful one yields
            // null and reaches the throw below.
            val body = if (response.isSuccessful) response.body?.string() else null
            LogHelper.logDebug(logger, "AnalyticsEventsSender", "sendEvents", "response=${body ?: response.message}")
            if (body != null) {
                // The server answers "ok" on success and "off" when sending is disabled
                when (body.lowercase()) {
                    "ok" -> SendResult.Success
                    "off" -> SendResult.Forbidden
                    else -> SendResult.Error(NetworkError("Invalid response body: $body"))
                }
            } else {
                // Thrown so the catch below logs it and wraps it, e.g. a 500 response becomes
                // SendResult.Error(NetworkError("code=500, message=...")); a successful response
                // with no body ends here too.
                throw NetworkError("code=${response.code}, message=${response.message}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LogHelper.logError(logger, "AnalyticsEventsSender", "sendEvents", null, e)
            SendResult.Error(e)
        }
    }
}
