/*
 * The failure arrives as plain text, not as a throwable.
 */
package pellevan.saypromo

/** Gets the token for bid requests, or why it could not be made. */
interface SayPromoTokenCallback {
    fun onSuccess(token: String)
    fun onError(message: String)
}
