package pellevan.saykit.core

import pellevan.saykit.feature.purchase.data.db.dao.FailedConfirmationDao

class FailedConfirmationQuery(private val owner: ConsumeApi, private val purchaseToken: String) {
    /**
     * Looks up a stored failed confirmation by purchase token; the result may be null.
     */
    suspend fun query(): FailedConfirmation? {
        LogHelper.logDebug(owner.services.logger, "GoogleBillingStorage", "getFailedConfirmation", "purchaseToken=$purchaseToken")
        val dao: FailedConfirmationDao = owner.services.failedConfirmationDao
        return dao.query(purchaseToken)
    }
}
