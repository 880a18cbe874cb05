/*
 * A one-method contract so callers open addresses without touching intents.
 */
package pellevan.saykit.core

/** Opens a web address outside the app. */
interface UrlLauncher {
    fun open(url: String)
}
