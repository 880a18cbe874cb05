/*
 * Writes a debug log entry tagged GoogleBillingStorage with no message, then returns the result of
 * the failed-confirmation DAO's queryAll.
 */
package pellevan.saykit.core

import pellevan.saykit.feature.purchase.data.db.model.DbFailedConfirmation

internal class QueryFailedConfirmationsJob(
    private val owner: BillingRepository,
) {
    suspend fun run(): List<DbFailedConfirmation> {
        logDebug(
            logger = owner.services.logger,
            tag = "GoogleBillingStorage",
            method = "getFailedConfirmations",
            message = null,
        )
        return owner.services.failedConfirmationDao.queryAll()
    }
}
