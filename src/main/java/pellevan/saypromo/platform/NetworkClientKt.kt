/*
 * Fetches a URL with a GET request through the injected OkHttp client and returns the response
 * body as an open stream. load builds the request and passes it to execute. execute runs the
 * blocking call inside a cancellable coroutine and cancels the OkHttp call when the coroutine is
 * cancelled or its Job completes. load then checks the status: a 2xx code returns the body source,
 * which the caller reads and closes. Other codes close the response and throw
 * SayPromoThrowable.Server, and transport failures surface as SayPromoThrowable.NoInternet.
 */
package pellevan.saypromo.platform

import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSource
import pellevan.saypromo.SayPromoThrowable
import pellevan.saypromo.util.asFormattedMessage
import pellevan.shared.util.checkIsActive
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun NetworkClient(dependencies: NetworkClient.Dependencies): NetworkClient {
    // Members of Dependencies, including okHttpClient, are delegated directly to the passed
    // instance.
    return object : NetworkClient, NetworkClient.Dependencies by dependencies {
        override suspend fun load(url: HttpUrl): BufferedSource {
            checkIsActive()
            val response = execute(
                request = Request.Builder()
                    .get()
                    .url(url)
                    .build()
            )
            val body = response.body
            val code = response.code
            // For example, 201 or 204 is returned as success, while 304 or 404 goes to the error
            // path.
            if (code in 200..299) {
                return body!!.source()
            }
            runCatching { response.close() }
            throw SayPromoThrowable.Server("Code: ${response.code}, message: ${response.message}")
        }

        private suspend fun execute(request: Request): Response {
            val call = okHttpClient.newCall(request)
            coroutineContext[Job]?.invokeOnCompletion { call.cancel() }
            return suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation { call.cancel() }
                try {
                    // execute blocks the current thread until the response headers arrive or the
                    // call fails.
                    val response = call.execute()
                    continuation.resume(response)
                } catch (t: Throwable) {
                    // Once cancelled, the continuation is already resumed with cancellation, so
                    // the failure is dropped instead of being reported as NoInternet.
                    if (continuation.isCancelled == false) {
                        val url = request.url
                        val error = t.asFormattedMessage
                        continuation.resumeWithException(
                            SayPromoThrowable.NoInternet(
                                message = "url: $url, error: $error",
                                cause = t
                            )
                        )
                    }
                }
            }
        }
    }
}
