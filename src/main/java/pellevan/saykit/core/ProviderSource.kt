/*
 * Builds, possibly suspending, the function that ProviderTask returns.
 */
package pellevan.saykit.core

/**
 * Makes the function that ProviderTask hands back.
 */
interface ProviderSource {
    suspend fun create(): SimpleSuspendFunction
}
