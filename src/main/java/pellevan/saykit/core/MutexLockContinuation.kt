/*
 * Resumes by calling synchronize on the billing manager with a null argument.
 */
package pellevan.saykit.core

internal class MutexLockContinuation(private val source: BillingManager) {
    suspend fun resume() = source.synchronize(null)
}
