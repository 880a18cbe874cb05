/*
 * run tracks the event before reporting it, reading both services from the feature each time.
 */
package pellevan.saykit.core

/**
 * A failed sign-in step: tracked as sk_exception and reported to the crash log.
 */
internal class ErrorHandlerTask(
    private val feature: AuthFeature,
    private val name: String,
    private val error: Throwable,
) {
    fun run() {
        // For the name "purchase", extra1 reads "[SayLogin][purchase]".
        feature.dependencies.eventLogger.track("sk_exception", extra1 = "[SayLogin][$name]", extra2 = error.message)
        feature.dependencies.errorReporter.report(error)
    }
}
