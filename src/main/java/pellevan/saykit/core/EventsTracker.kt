/*
 * track runs on the caller's thread: it stamps the time, builds the JSON body and queues it
 * without waiting. One coroutine, started in init on the IO context, drains the queue and writes
 * each entity to analyticsStorage. Storage errors are logged there and never reach the caller.
 */
package pellevan.saykit.core

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pellevan.saykit.feature.analytics.database.EventEntity
import pellevan.shared.util.trimOrNullIfBlank

/**
 * Turns each tracked call into an event body (JSON, UTF-8: the call's name and values with the
 * common parameters) and stores it in the analytics database, in the order of the calls.
 */
class EventsTracker(dependencies: EventsTrackerDependencies) : EventLogger, EventsTrackerDependencies by dependencies {

    // Unlimited, so a track call never waits; the one reader below keeps the calls' order.
    private val queue = Channel<EventEntity>(Channel.UNLIMITED)

    init {
        processScope.launch(coroutineContexts.io) {
            for (event in queue) {
                try {
                    analyticsStorage.add(event)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the loop ends with its scope instead of being
                    // logged as a failed write.
                    throw e
                } catch (e: Throwable) {
                    // A failed write loses this event only; the next ones are still stored.
                    logger.errorWithThrowable("[EventsTracker][store]", e)
                }
            }
        }
    }

    override fun track(
        name: String,
        param1: Long,
        param2: Long,
        param3: Long,
        extra1: String?,
        extra2: String?,
        tag: String?,
    ) {
        // Taken at the call, so the stored time is when the event happened, not when it was
        // written.
        val created = currentDuration.value.inWholeMilliseconds
        val body = JsonObject().apply {
            addProperty("event", name)
            addProperty("param1", param1)
            addProperty("param2", param2)
            addProperty("param3", param3)
            // Null strings are left out, never written as JSON null.
            extra1?.let { addProperty("extra1", it) }
            extra2?.let { addProperty("extra2", it) }
            tag?.let { addProperty("tag", it) }
            // The common parameters of the moment: time, ids, session, play time, version, ...;
            // the game context goes in their hash.
            val gameContext = analytics.gameContext.trimOrNullIfBlank()
            // buildParams returns a string, and asJsonObject throws if it is not a JSON object,
            // before anything is queued.
            val params = JsonParser.parseString(eventParamsBuilder.buildParams(mapOf("game_context" to gameContext)))
            // These are added after the call's own members, so a common key with the same name
            // replaces that value.
            for ((key, value) in params.asJsonObject.entrySet()) add(key, value)
        }
        LogHelper.logDebug(logger, "EventsTracker", "track", body.toString())
        queue.trySend(EventEntity(0, body.toString().toByteArray(Charsets.UTF_8), created))
    }
}
