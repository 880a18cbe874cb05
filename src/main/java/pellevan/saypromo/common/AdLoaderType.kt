/*
 * Declares the loader that turns load params and an optional bid into AdData. Its dependencies
 * show the path: build the request URL, fetch the answer, parse it with the JSON and Base64
 * managers, map it, and note the debug flag and events.
 */
package pellevan.saypromo.common

import pellevan.saypromo.manager.DownloadManager
import pellevan.saypromo.manager.EventsManager
import pellevan.saypromo.manager.JsonManager
import pellevan.saypromo.manager.UrlManager
import pellevan.saypromo.model.data.AdData
import pellevan.saypromo.model.data.AdParamsData
import pellevan.shared.manager.AdvertisingIdManager
import pellevan.shared.manager.Base64Manager

/** Gets an ad's data, from its bid or from the server. */
interface AdLoader {
    suspend fun load(data: AdParamsData, bid: String?): AdData

    interface Dependencies {
        val debugFlag: DebugFlag
        val advertisingIdManager: AdvertisingIdManager
        val eventsManager: EventsManager
        val base64Manager: Base64Manager
        val urlManager: UrlManager
        val downloadManager: DownloadManager
        val jsonManager: JsonManager
        val adResponseMapper: AdResponseMapper
    }
}
