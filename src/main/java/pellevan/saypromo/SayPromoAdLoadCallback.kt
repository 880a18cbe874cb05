/*
 * Receives the outcome of one SayPromoAd.load.
 */
package pellevan.saypromo

/** Told once how a load ended. */
interface SayPromoAdLoadCallback {
    fun onSuccess(requestId: String?)
    fun onError(error: SayPromoAdLoadError)
}
