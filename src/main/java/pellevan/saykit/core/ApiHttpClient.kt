/*
 * Both send and the tagged execute build a request and pass it to the first execute, with their
 * own timeout; httpExecutor builds one such client from the shared OkHttp client on first use.
 */
package pellevan.saykit.core

import kotlin.time.Duration
import kotlin.time.toJavaDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** The client that FetchSource's requests run on: the SDK's OkHttp client. */
internal val httpExecutor = lazy { ApiHttpClient(AppDependencies.okHttpClient.value) }

/**
 * Runs requests on an OkHttp client, each within its own timeout, on the IO dispatcher.
 */
internal class ApiHttpClient(private val client: OkHttpClient) {
    /**
     * On the IO dispatcher because OkHttp's execute blocks until the response; the caller must
     * close the returned Response.
     */
    suspend fun execute(request: Request, timeout: Duration): Response = withContext(Dispatchers.IO) {
        // newBuilder shares the base client's pool and dispatcher; callTimeout bounds the whole
        // call, connecting through reading the body.
        client.newBuilder().callTimeout(timeout.toJavaDuration()).build().newCall(request).execute()
    }

    /** Posts body (an empty one when null) to url. */
    suspend fun send(url: HttpUrl, timeout: Duration, body: RequestBody?): Response =
        execute(Request.Builder().url(url).post(body ?: ByteArray(0).toRequestBody()).build(), timeout)

    /** Gets url; the tag names the request in the client's logs and events. */
    suspend fun execute(url: HttpUrl, timeout: Duration, tag: String): Response =
        execute(Request.Builder().url(url).tag(String::class.java, tag).build(), timeout)
}
