/*
 * Names each kind of failure inside the promo module in one sealed hierarchy, so a when over them
 * must cover every kind. Each kind carries a message, and the file, server, internet and parse
 * kinds can also carry the underlying cause.
 */
package pellevan.saypromo

/**
 * What goes wrong inside the promo module; the controller maps each kind to a public load or show
 * error.
 */
sealed class SayPromoThrowable(message: String, cause: Throwable? = null) : Throwable(message, cause) {
    class IoFile(message: String, cause: Throwable? = null) : SayPromoThrowable(message, cause)
    class IoServer(message: String, cause: Throwable? = null) : SayPromoThrowable(message, cause)
    class NoFill(message: String) : SayPromoThrowable(message)
    class NoInternet(message: String, cause: Throwable?) : SayPromoThrowable(message, cause)
    class NoSpace(message: String) : SayPromoThrowable(message)
    class Parse(message: String, cause: Throwable? = null) : SayPromoThrowable(message, cause)
    class Server(message: String) : SayPromoThrowable(message)
    class Web(message: String) : SayPromoThrowable(message)
}
