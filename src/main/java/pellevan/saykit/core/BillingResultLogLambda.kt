/*
 * Logs a billing validator's result at debug level through the validator's logger, tagged with a
 * fixed validator name and the given coroutine-context text.
 */
package pellevan.saykit.core

class BillingResultLogLambda(
    private val validator: BillingValidator,
    private val currentCoroutineContext: String,
    private val result: ResponseCategory
) {
    suspend fun invoke() {
        LogHelper.logDebug(
            validator.dependencies.logger,
            "PlatformBillingValidator",
            currentCoroutineContext,
            "result : $result"
        )
    }
}
