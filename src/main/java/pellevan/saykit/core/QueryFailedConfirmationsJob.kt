package pellevan.saykit.core

internal class QueryFailedConfirmationsJob(
    private val owner: ConsumeApi,
) {
    suspend fun run(): List<FailedConfirmationEntity> {
        logDebug(
            logger = owner.coreServices.logger,
            tag = "GoogleBillingStorage",
            method = "getFailedConfirmations",
            message = null,
        )
        // Returns every stored failed confirmation; the debug log has no message, only tag and
        // method.
        return owner.coreServices.failedConfirmationDao().queryAll()
    }
}
