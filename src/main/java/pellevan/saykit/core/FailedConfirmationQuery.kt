/*
 * Looks up the stored failed confirmation for one purchase token through the repository's DAO. The
 * token is logged at debug level before the lookup.
 */
package pellevan.saykit.core

import pellevan.saykit.feature.purchase.data.db.dao.FailedConfirmationDao
import pellevan.saykit.feature.purchase.data.db.model.DbFailedConfirmation

class FailedConfirmationQuery(private val owner: BillingRepository, private val purchaseToken: String) {
    suspend fun query(): DbFailedConfirmation? {
        LogHelper.logDebug(owner.services.logger, "GoogleBillingStorage", "getFailedConfirmation", "purchaseToken=$purchaseToken")
        val dao: FailedConfirmationDao = owner.services.failedConfirmationDao
        // The DAO's nullable result is returned unchanged.
        return dao.query(purchaseToken)
    }
}
