/*
 * Sends one event batch as a gzip-compressed body and hands back the raw response.
 */
package pellevan.saykit.core

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * POSTs the batch gzip-compressed to events on the SDK's server. Blocks, so it runs on the io
 * context.
 */
internal fun AnalyticsEventsSender.postEvents(events: EventBatch): Response {
    val url = serverUrls.baseUrl.newBuilder().addPathSegment("events").build()
    val body = GzipCompressor().compress(events.data).toRequestBody("application/x-ndjson".toMediaType())
    val request = Request.Builder().url(url).header("Content-Encoding", "gzip").post(body).build()
    // execute blocks and throws on a network failure, while an error status still returns
    // normally; the caller must close the response.
    return okHttpClient.newCall(request).execute()
}
