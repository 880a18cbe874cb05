/*
 * AdViewModel calls these and OfflineAd implements them. onHidden, onDestroyed and onError end the
 * ad; the other methods report what happens on the page.
 */
package pellevan.saypromo.screen

import pellevan.saypromo.SayPromoThrowable

/** What the ad screen reports to the ad it shows. */
interface AdScreenApi {
    fun onOpenLink()
    fun onAction()
    fun onClick(origin: String, params: Map<String, String>?)
    fun onDestroyed()
    fun onDisplayed()
    fun onEvent(event: String, extra: String, origin: String, params: Map<String, String>?)
    fun onHidden()
    fun onError(web: SayPromoThrowable.Web)
}
