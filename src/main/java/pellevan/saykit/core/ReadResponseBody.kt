/*
 * Runs the HTTP call for a url and tag and returns the body as UTF-8 text; use closes the source.
 */
package pellevan.saykit.core

import okhttp3.HttpUrl
import okio.BufferedSource

class ReadResponseBody(
    private val owner: SayPayClient,
    private val url: HttpUrl,
    private val tag: String,
) {
    suspend fun read(): String = owner.dependencies.httpCall.execute(url, null, tag).use { it.readUtf8() }
}
