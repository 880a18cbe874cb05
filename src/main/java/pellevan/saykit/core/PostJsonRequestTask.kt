/*
 * Posts an API request with a fixed 5-second timeout and parses the reply with ResponseParser.
 * jsonBody picks the path: false hands the raw body to httpClient().send, while true encodes it
 * with the dependencies' encoder and builds an OkHttp POST.
 */
package pellevan.saykit.core

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class PostJsonRequestTask(
    private val jsonBody: Boolean,
    private val config: ApiRequestConfig,
    private val api: ApiService,
    private val url: HttpUrl,
) {
    suspend operator fun invoke(): Json {
        val timeout = 5.toDuration(DurationUnit.SECONDS)
        val source =
            if (!jsonBody) {
                val body = config.request.body
                api.dependencies.httpClient().send(url, timeout, body)
            } else {
                val compressedBody = config.request.body?.let { api.dependencies.encoder().encode(it) }
                api.dependencies.httpClient().execute(
                    Request.Builder()
                        .url(url)
                        .post(compressedBody?.toRequestBody("application/json".toMediaType()) ?: ByteArray(0).toRequestBody())
                        .build(),
                    timeout,
                )
            }

        return ResponseParser.parse(source)
    }
}
