/*
 * track does not suspend. The dependencies give the coroutine scope and contexts that sending runs
 * in, and the download manager that makes each request.
 */
package pellevan.saypromo.common

import kotlinx.coroutines.CoroutineScope
import okhttp3.HttpUrl
import pellevan.saypromo.manager.DownloadManager

/** Sends tracking URLs one after another, in the order they were queued. */
interface EventsEngine {
    fun track(url: HttpUrl)

    interface Dependencies {
        val coroutineScope: CoroutineScope
        val coroutineContexts: CoroutineContexts
        val downloadManager: DownloadManager
    }
}
