/*
 * Results are classes, not objects, so each call makes a new one; test them with is, not ==.
 */
package pellevan.saypromo

/** The immediate answer to a load request; the outcome of the load itself comes through its callback. */
sealed class SayPromoAdLoadResult {
    class Ok : SayPromoAdLoadResult()

    sealed class Error : SayPromoAdLoadResult() {
        class AlreadyDestroyed : Error()
        class AlreadyDisplayed : Error()
        class AlreadyLoaded : Error()
        class AlreadyLoading : Error()
    }
}
