/*
 * Stores value as the analytics gameContext string through the game context's dependencies.
 */
package pellevan.saykit.core

internal class SaveStringSettingJob(
    private val gameContext: GameContext,
    private val value: String,
) {
    fun run() {
        gameContext.dependencies.getAnalytics().gameContext = value
    }
}
