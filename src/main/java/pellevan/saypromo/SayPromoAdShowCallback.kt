/*
 * Receives the events of one SayPromoAd.show, each with the ad's request id.
 */
package pellevan.saypromo

/** Told what a shown ad's screen does, with the request id of the ad. */
interface SayPromoAdShowCallback {
    fun onClick(requestId: String?)
    fun onDisplayed(requestId: String?)
    fun onHidden(requestId: String?)
    fun onError(error: SayPromoAdShowError, requestId: String?)
}
