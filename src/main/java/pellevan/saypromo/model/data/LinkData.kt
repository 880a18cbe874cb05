/*
 * A sealed set of three cases, so a when over a click's target must handle Internal, Browser and
 * Store.
 */
package pellevan.saypromo.model.data

/** What a click in a creative opens. */
sealed class LinkData {
    /** Handled by the ad's owner; nothing is opened. */
    object Internal : LinkData()

    data class Browser(val url: String) : LinkData()

    /** The store app's page, else the store's web page. */
    data class Store(val webUrl: String, val marketUrl: String) : LinkData()
}
