/*
 * Web is the only show failure; toString prints it as Web(message).
 */
package pellevan.saypromo

/** Why a shown promo ad ended early. */
sealed class SayPromoAdShowError(val message: String) {
    class Web(message: String) : SayPromoAdShowError(message)

    override fun toString(): String = "${javaClass.simpleName}($message)"
}
