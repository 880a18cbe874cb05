/*
 * AdViewModel calls setData once from init to load the page, and closeScreen after a close click
 * or an error.
 */
package pellevan.saypromo.screen

import pellevan.saypromo.manager.ContentSource

/** The ad screen as its view model drives it. */
interface AdScreenViewCallback {
    fun closeScreen()
    fun setData(source: ContentSource, creativeSettings: String, templateSettings: String)
}
