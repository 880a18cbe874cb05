package pellevan.saykit.core

class ServerValidationErrorLambda(
    private val owner: ErrorReporter,
    private val currentCoroutineContext: String
) {
    /**
     * Reports a fixed failure message; the last argument is passed as null.
     */
    suspend fun invoke() {
        ErrorReporter.reportFailure(owner, currentCoroutineContext, "server validation error", null)
    }
}
