/*
 * Calls InitStateHolder.initialize once with the owning holder.
 */
package pellevan.saykit.core

class RetryLoop(private val owner: InitStateHolder) {
    suspend fun loop() {
        InitStateHolder.initialize(owner)
    }
}
