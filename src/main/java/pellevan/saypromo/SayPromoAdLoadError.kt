/*
 * Names the load failure by its subclass; each one carries only a message.
 */
package pellevan.saypromo

/** Why a promo ad did not load; message tells the details. */
sealed class SayPromoAdLoadError(val message: String) {
    class Timeout(message: String) : SayPromoAdLoadError(message)
    class IoFile(message: String) : SayPromoAdLoadError(message)
    class IoServer(message: String) : SayPromoAdLoadError(message)
    class NoFill(message: String) : SayPromoAdLoadError(message)
    class NoInternet(message: String) : SayPromoAdLoadError(message)
    class NoSpace(message: String) : SayPromoAdLoadError(message)
    class Parse(message: String) : SayPromoAdLoadError(message)
    class Server(message: String) : SayPromoAdLoadError(message)
    class Unknown(message: String) : SayPromoAdLoadError(message)

    /**
     * Prints the subclass name with the message, so NoFill("none") prints as NoFill(none).
     */
    override fun toString(): String = "${javaClass.simpleName}($message)"
}
