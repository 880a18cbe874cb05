package pellevan.saykit.core

class ServerValidationErrorLambda(
    private val owner: ErrorReporter,
    private val currentCoroutineContext: String
) {
    /**
     * Reports a fixed failure message, with the step it happened in, to the crash reporter.
     */
    suspend fun invoke() {
        owner.report(IllegalStateException("$currentCoroutineContext: server validation error"))
    }
}
