/*
 * Like load results, these are classes tested with is; Ok only means the show was accepted.
 */
package pellevan.saypromo

/** The immediate answer to a show request; what the screen does comes through its callback. */
sealed class SayPromoAdShowResult {
    class Ok : SayPromoAdShowResult()

    sealed class Error : SayPromoAdShowResult() {
        class AlreadyDestroyed : Error()
        class AlreadyDisplayed : Error()
        class NotLoadedYet : Error()
    }
}
