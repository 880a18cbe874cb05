/*
 * Requests an integrity token for a key built from the app, device and install ids, then reports
 * the outcome. reportIfEnabled first checks a runtime config flag. It then launches a coroutine
 * that runs encodeKey, requestWithRetries and report in that order, passing the token (or
 * emptyString), key, error and attempt count. All dependencies come from the delegated provider.
 */
package pellevan.saykit.core

import com.google.android.play.core.integrity.StandardIntegrityException
import com.google.gson.JsonObject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import pellevan.shared.util.emptyString

internal class IntegrityRetrier(
    val context: AdServicesProvider,
) : IntegrityService, IntegrityDependencies by context {

    fun reportIfEnabled() {
        if (!ConfigFlag.isEnabled(configManager.config.runtime.gusar_enabled)) return
        coroutineScope.launch {
            val keyHash = encodeKey()
            val result = requestWithRetries(keyHash)
            report(result.token ?: emptyString, keyHash, result.exception, result.attempts)
        }
    }

    suspend fun encodeKey(): String {
        val raw = "${appIdentity.id}/${deviceIdentity.id}/${installIdentity.id}"
        return base64Manager.encode(raw)
    }

    suspend fun requestWithRetries(requestHash: String): IntegrityTokenResult {
        var lastException: Throwable? = null
        var reported = false
        val delays = listOf(30.seconds, 5.minutes)

        // There are at most three attempts, and a success returns at once with its attempt number.
        for (attempt in 1..3) {
            val result = try {
                Result.success(integrityTokenProvider.requestToken(requestHash))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if (result.isSuccess) {
                LogHelper.logDebug(logger, "Debug9", "request", "success on attempt $attempt")
                return IntegrityTokenResult(token = result.getOrNull(), attempts = attempt)
            }

            val e = result.exceptionOrNull()!!
            LogHelper.logError(logger, "Debug9", "request", "attempt $attempt failed: ${e.message}", e)

            // Only the first failure is reported
            if (!reported) {
                reported = true
                withContext(coroutineContexts.io) { eventTracker.trackAttemptFailed(attempt, e) }
            }

            lastException = e
            val errorCode = (e as? StandardIntegrityException)?.errorCode
            // A retryable network error, or errorCode -3, waits for connectivity instead of using
            // a fixed backoff.
            val isNetworkError = NetworkErrors.isRetryableNetworkError(e) || errorCode == -3

            // An error code outside this list, with no network cause, ends the loop at once with
            // that error.
            val isRetryable = isNetworkError || errorCode in listOf(-3, -8, -12, -18, -100, -9)
            if (!isRetryable) {
                return IntegrityTokenResult(exception = e, attempts = attempt)
            }

            if (attempt < 3) {
                if (isNetworkError) {
                    // Wait for the network to come back, giving up after the timeout
                    val netTimeout = delays[attempt - 1]
                    if (withTimeoutOrNull(netTimeout) {
                            networkMonitor.awaitOnline()
                        } == null) {
                        return IntegrityTokenResult(exception = lastException, attempts = attempt)
                    }
                } else {
                    // The backoff doubles: 2000 ms after attempt 1 and 4000 ms after attempt 2. No
                    // wait follows attempt 3.
                    delay(2000L * (1 shl (attempt - 1)))
                }
            }
        }

        // This is reached only when all three attempts failed with retryable errors.
        return IntegrityTokenResult(exception = lastException, attempts = 3)
    }

    private suspend fun report(token: String, keyHash: String?, error: Throwable?, attempts: Int) {
        val params = JsonObject()
        // "h", "e" and "m" are added only when their values exist, while "a" is set on every
        // report.
        if (keyHash != null) {
            params.addProperty("h", keyHash)
        }
        if (error != null) {
            params.addProperty("e", error.javaClass.simpleName)
            params.addProperty("m", error.message ?: emptyString)
        }
        params.addProperty("a", attempts)
        withContext(coroutineContexts.io) {
            eventTracker.trackIntegrity(token, params)
        }
    }
}
