/*
 * A suspending HTTP GET. Implementations take their OkHttpClient from Dependencies, and the caller
 * owns the returned source and must close it.
 */
package pellevan.saypromo.platform

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okio.BufferedSource

/** GETs a URL; the body comes back open for the caller to read and close. */
interface NetworkClient {
    suspend fun load(url: HttpUrl): BufferedSource

    interface Dependencies {
        val okHttpClient: OkHttpClient
    }
}
