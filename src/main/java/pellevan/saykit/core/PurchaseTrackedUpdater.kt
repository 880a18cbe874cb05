/*
 * Logs a debug line and then marks one purchase as tracked to services, using
 * PurchaseTrackedTransaction for the database work.
 */
package pellevan.saykit.core

import androidx.room.withTransaction

internal class PurchaseTrackedUpdater(
    private val storage: BillingRepository,
    private val purchaseId: String
) {
    /**
     * Marks the purchase as tracked to services.
     */
    suspend fun track() {
        storage.dependencies.logger.logDebug(
            tag = "BillingStorage",
            name = "setPurchaseTrackedToServices",
            message = "purchaseId=$purchaseId"
        )

        // Room's withTransaction runs the block atomically and rolls it back if it throws.
        storage.dependencies.billingDatabase.withTransaction(
            PurchaseTrackedTransaction(storage, purchaseId)
        )
    }
}
