/*
 * Queues tracking URLs and requests them in the background. track appends to a shared list under a
 * lock. A loop started at construction takes the oldest URL and requests it, or sleeps one second
 * when nothing is queued.
 */
package pellevan.saypromo.common

import java.util.LinkedList
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import pellevan.shared.util.ignoreErrorCoroutineContext
import pellevan.shared.util.throwIfCancel

private val TIMEOUT = 1.toDuration(DurationUnit.SECONDS)

internal fun EventsEngine(
    dependencies: EventsEngine.Dependencies
): EventsEngine = object : EventsEngine, EventsEngine.Dependencies by dependencies {
    private val httpUrls: LinkedList<HttpUrl> = LinkedList()

    init {
        coroutineScope.launch(
            coroutineContexts.work + ignoreErrorCoroutineContext
        ) {
            while (true) {
                // URLs are sent back to back while the queue has entries; only an empty queue
                // causes the one-second pause.
                getNextHttpUrl()?.let { 
                    send(it)
                } ?: run {
                    delay(TIMEOUT)
                }
            }
        }
    }

    // Synchronized like getNextHttpUrl, so the LinkedList is never touched by two threads at once.
    @Synchronized
    override fun track(url: HttpUrl) {
        httpUrls.add(url)
    }

    @Synchronized
    private fun getNextHttpUrl(): HttpUrl? = httpUrls.removeFirstOrNull()

    private suspend fun send(url: HttpUrl) {
        try {
            downloadManager.empty(url)
        }catch (t: Throwable) {
            // A failed request is dropped so the loop keeps going, except for what throwIfCancel
            // rethrows.
            throwIfCancel(t)
        }
    }
}
