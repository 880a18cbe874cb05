/*
 * Returns the stored id of the signed-in player, or null when there is none.
 */
package pellevan.saykit.core

/**
 * Where the signed-in player is kept.
 */
interface AuthStrategy {
    fun loadUserId(): String?
}
