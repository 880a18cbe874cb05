/*
 * Declares the tracker the ad code calls, and a factory whose object takes its dependency getters
 * from the passed object through by.
 */
package pellevan.saypromo.manager

import android.util.Log
import okhttp3.HttpUrl
import pellevan.saypromo.common.EventsEngine
import pellevan.saypromo.model.data.AdParamsData

/**
 * Queues an ad's tracking pings. Debug events are logged; for an ad the server marked as debug
 * they also go to the server's debug address.
 */
interface EventsManager {
    fun track(url: HttpUrl)

    fun trackDebug(adParamsData: AdParamsData, event: String, extra: String? = null, value: Long? = null, size: Long? = null)

    interface Dependencies {
        val eventsEngine: EventsEngine
        val urlManager: UrlManager
    }
}

@Suppress("FunctionName")
internal fun EventsManager(dependencies: EventsManager.Dependencies): EventsManager =
    object : EventsManager, EventsManager.Dependencies by dependencies {
        // Hands the URL straight to the engine, which does the queuing.
        override fun track(url: HttpUrl) = eventsEngine.track(url)

        override fun trackDebug(adParamsData: AdParamsData, event: String, extra: String?, value: Long?, size: Long?) {
            // Logs under the tag SayPromo. A missing extra or value prints as empty, and size is
            // not logged. For example, place p1, resource r1, event load, no extra and value 120
            // log "[p1/r1] load  120".
            Log.d("SayPromo", "[${adParamsData.placeId}/${adParamsData.resourceId}] $event ${extra.orEmpty()} ${value ?: ""}")
            // isDebug is read on each call, so an ad marked as debug after some events sends only
            // the later ones to the server.
            if (adParamsData.isDebug) eventsEngine.track(urlManager.getDebugRequest(adParamsData, event, extra, value, size))
        }
    }
