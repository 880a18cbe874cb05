/*
 * Callback-based contract: the result arrives through onSuccess or onError, not as a return value.
 */
package pellevan.saykit.core

/**
 * Gets the push token from the messaging service. onSuccess gets null for a blank token.
 */
interface TokenFetcher {
    fun fetchToken(onSuccess: (String?) -> Unit, onError: (Exception) -> Unit)
}
