/*
 * Suspending wrapper that loads one key's string, or null, from LocalizationManager.
 */
package pellevan.saykit.core

internal class LoadKeyTask(
    private val store: LocalizationManager,
    private val key: String,
) {
    suspend operator fun invoke(): String? = store.load(key)
}
