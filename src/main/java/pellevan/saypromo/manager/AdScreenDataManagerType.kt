/*
 * Declares a single slot shared by the controller and the ad screen: set fills it, get reads what
 * was set, and clear empties it for the next ad.
 */
package pellevan.saypromo.manager

import pellevan.saypromo.screen.AdScreenApi

/** Hands the ad to show to the ad screen; one ad at a time. */
interface AdScreenDataManager {
    /** False when another ad is on screen already. */
    fun set(adController: AdScreenApi, contentSource: ContentSource, creativeTracking: String, templateTracking: String): Boolean

    fun get(): Data?

    fun clear()

    interface Data {
        val adScreenApi: AdScreenApi
        val source: ContentSource
        val creativeSettings: String
        val templateSettings: String
    }

    interface Dependencies
}
