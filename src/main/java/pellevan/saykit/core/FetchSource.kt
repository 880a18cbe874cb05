/*
 * Runs an HTTP request for a URL with a timeout and a tag, then parses the response into a
 * payload.
 */
package pellevan.saykit.core

import okhttp3.HttpUrl
import kotlin.time.Duration

private class FetchSource(
    private val url: HttpUrl,
    private val timeout: Duration,
    private val requestTag: String,
) {
    suspend fun fetch(): ResponsePayload = ResponseParser.parse(
        httpExecutor.value.execute(url, timeout, requestTag)
    )
}
