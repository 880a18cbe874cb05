/*
 * execute switches to the io context, builds a POST (an empty body when jsonBody is null), runs it
 * on the shared OkHttp client, logs the path and status, and copies the whole response into an
 * in-memory Buffer before the response closes. A non-2xx status throws StatusException with the
 * code. fetch starts the same call for continuation-passing callers.
 */
package pellevan.saykit.core

import com.google.gson.JsonObject
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.BufferedSource

/** The billing classes' calls to the SDK's server: a JSON POST (no body when none is given), its answer read whole. */
class HttpCall(private val dependencies: BillingDependencies) {
    suspend fun execute(url: HttpUrl, jsonBody: JsonObject?, logTag: String): BufferedSource = withContext(dependencies.coroutineContexts.io) {
        val request = Request.Builder().url(url).post((jsonBody?.toString() ?: "").toRequestBody(JSON)).build()
        dependencies.okHttpClient.newCall(request).execute().use { response ->
            LogHelper.logDebug(dependencies.logger, logTag, "execute", "${url.encodedPath} ${response.code}")
            if (!response.isSuccessful) throw StatusException(response.code, "${url.encodedPath}: HTTP ${response.code}")
            // The bytes are copied before use closes the response, so the returned source stays
            // readable after the connection is released.
            Buffer().apply { write(response.body!!.bytes()) }
        }
    }

    /**
     * execute in its compiled form, as HttpFetchContinuation names it: url and body, the caller
     * resumed with the answer.
     */
    fun fetch(url: Any?, body: Any?, continuation: Continuation<Any?>): Any? =
        suspend { execute(url as HttpUrl, body as JsonObject?, "HttpCall") }.startCoroutineUninterceptedOrReturn(continuation)

    /** The server answered with an HTTP error. */
    class StatusException(val code: Int, message: String) : IOException(message)

    private companion object {
        val JSON = "application/json".toMediaType()
    }
}
