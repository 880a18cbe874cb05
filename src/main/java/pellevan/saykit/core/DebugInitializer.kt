/*
 * run replaces the whole row list in a single assignment with what collectDebugItems returns.
 */
package pellevan.saykit.core

/**
 * Fills the general-info screen's rows from the state the SDK holds when the screen opens.
 */
internal class DebugInitializer(private val model: DebugViewModel) {
    suspend fun run() {
        model.items.value = model.collectDebugItems()
    }
}
