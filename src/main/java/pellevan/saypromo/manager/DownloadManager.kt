/*
 * Wraps NetworkClient.load, which yields a BufferedSource; each method consumes that source in its
 * own way.
 */
package pellevan.saypromo.manager

import okhttp3.HttpUrl
import okio.BufferedSource
import pellevan.saypromo.platform.NetworkClient

/** GETs a URL's body as text, as bytes, as a stream, or only for the request's sake. */
interface DownloadManager {
    suspend fun string(url: HttpUrl): String
    suspend fun bytes(url: HttpUrl): ByteArray

    /** The caller closes it. */
    suspend fun source(url: HttpUrl): BufferedSource
    suspend fun empty(url: HttpUrl)

    interface Dependencies {
        val networkClient: NetworkClient
    }
}

@Suppress("FunctionName")
internal fun DownloadManager(dependencies: DownloadManager.Dependencies): DownloadManager =
    object : DownloadManager, DownloadManager.Dependencies by dependencies {
        // use closes the source after reading, even when the read throws.
        override suspend fun string(url: HttpUrl): String = networkClient.load(url).use { it.readUtf8() }
        override suspend fun bytes(url: HttpUrl): ByteArray = networkClient.load(url).use { it.readByteArray() }
        // Returned open and unread; unlike the other three methods, this one leaves closing to the
        // caller.
        override suspend fun source(url: HttpUrl): BufferedSource = networkClient.load(url)
        // The body is never read, but a failing load still throws out of this call.
        override suspend fun empty(url: HttpUrl) = networkClient.load(url).close()
    }
