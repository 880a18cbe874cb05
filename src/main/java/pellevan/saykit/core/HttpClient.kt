/*
 * post builds a per-call client from the shared OkHttpClient with only the call timeout changed,
 * posts the JSON on the io context and drains the body into a Buffer while the response is still
 * open.
 */
package pellevan.saykit.core

import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.Source
import pellevan.saykit.util.NetworkError

/**
 * Posts JSON to the SDK's server and gives the answer's body. An answer other than 2xx throws
 * NetworkError; no answer within the timeout throws the IOException of the call.
 */
class HttpClient(private val services: AdServicesProvider) {
    suspend fun post(url: HttpUrl, timeout: Duration, json: String): Source = withContext(services.coroutineContexts.io) {
        // newBuilder shares the connection pool and dispatcher; a 1.5 s timeout becomes
        // callTimeout(1500, MILLISECONDS).
        val client = services.okHttpClient.newBuilder().callTimeout(timeout.inWholeMilliseconds, TimeUnit.MILLISECONDS).build()
        val request = Request.Builder().url(url).post(json.toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw NetworkError("$url: HTTP ${response.code}")
            Buffer().apply { writeAll(response.body!!.source()) }
        }
    }
}
