/*
 * Exposes the same AdScreenApi twice: as api, and as adScreenApi for the interface.
 */
package pellevan.saypromo.manager

import pellevan.saypromo.screen.AdScreenApi

/** The ad the screen shows: where its page is, its settings, and whom it reports to. */
class Data(
    val api: AdScreenApi,
    override val source: ContentSource,
    override val creativeSettings: String,
    override val templateSettings: String,
) : AdScreenDataManager.Data {
    override val adScreenApi: AdScreenApi
        get() = api
}
