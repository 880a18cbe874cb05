/*
 * Sits between the screen and the AdScreenApi held in AdScreenDataManager.Data. init gives the
 * view its source and settings, then reports the display. Page calls are passed on with
 * null-valued params dropped. Close, error and destroy go through a one-shot end flag, so the ad
 * receives exactly one ending report.
 */
package pellevan.saypromo.screen

import pellevan.saypromo.SayPromoThrowable
import pellevan.saypromo.manager.AdScreenDataManager

/**
 * Between the ad screen and its ad: starts the page, passes the page's reports on, and closes
 * the screen when the ad ends. The ad hears of its end once.
 */
class AdViewModel(
    private val data: AdScreenDataManager.Data,
    private val callback: AdScreenViewCallback,
) {
    private val api: AdScreenApi
        get() = data.adScreenApi

    private var ended = false

    fun init() {
        callback.setData(data.source, data.creativeSettings, data.templateSettings)
        api.onDisplayed()
    }

    fun onAction() = api.onAction()

    fun onClick(origin: String, params: Map<String, String?>) = api.onClick(origin, params.present())

    fun onEvent(event: String, extra: String, origin: String, params: Map<String, String?>) =
        api.onEvent(event, extra, origin, params.present())

    fun onOpenLink() = api.onOpenLink()

    fun onCloseClick() {
        if (end()) api.onHidden()
        // The screen closes even when the ad was already ended, because the view has to go away
        // either way.
        callback.closeScreen()
    }

    fun onError(web: SayPromoThrowable.Web) {
        if (end()) api.onError(web)
        callback.closeScreen()
    }

    /** The screen went away without a close from the page. */
    fun onDestroy() {
        if (end()) api.onDestroyed()
    }

    /**
     * Reads and sets the flag under one lock, so only the first caller gets true. For example, a
     * close followed by a destroy gives onHidden and no onDestroyed.
     */
    private fun end(): Boolean = synchronized(this) { !ended.also { ended = true } }

    /**
     * Keeps only the entries that have values; for example {a=1, b=null} becomes {a=1}.
     */
    private fun Map<String, String?>.present(): Map<String, String> =
        mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
