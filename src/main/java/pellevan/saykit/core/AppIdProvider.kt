/*
 * Read from the context on each access, so it follows the running package.
 */
package pellevan.saykit.core

/**
 * The app's id on the SDK's server: its package name.
 */
class AppIdProvider(private val dependencies: ContextHolder) {
    val appId: String
        get() = dependencies.context.packageName
}
