/*
 * One timeout for all three phases of an OkHttp call.
 */
package pellevan.shared.util

import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import okhttp3.OkHttpClient

/** Sets the connect, read and write timeouts all to timeout. */
fun OkHttpClient.Builder.timeouts(timeout: Duration): OkHttpClient.Builder {
    // Converted once. For example, 15 seconds becomes 15,000 ms; any part under a millisecond is
    // dropped.
    val millis = timeout.inWholeMilliseconds
    return connectTimeout(millis, TimeUnit.MILLISECONDS)
        .readTimeout(millis, TimeUnit.MILLISECONDS)
        .writeTimeout(millis, TimeUnit.MILLISECONDS)
}
