/*
 * Gathers what the purchase jobs use to reach the store: billing access, storage, logging, the
 * clock, a retry policy and a coroutine scope. processConfirmations is its only operation, and it
 * returns the failed confirmations that are still kept after pruning.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import pellevan.saykit.feature.purchase.data.db.model.DbFailedConfirmation
import pellevan.shared.platform.CurrentDuration

/**
 * The store's side of billing as the purchase jobs reach it (BillingRepository): what it works
 * with, and the failed confirmations it keeps trying.
 */
interface ProductsApiProvider {
    val analytics: Analytics
    val billingApi: Stateful
    val billingLogger: Logger
    val billingRepository: BillingRepository
    val billingStorage: BillingApi
    val coroutineContexts: ConfigProvider
    val currentDuration: CurrentDuration
    val adSettingsHolder: AdSettingsHolder
    val failedConfirmations: ConsumeProvider
    val logger: Logger
    val preferences: IdentityInfo
    val retryPolicy: TrackerContract
    val scope: CoroutineScope

    /** Drops the failed confirmations whose purchase the store no longer holds (when it answers); answers the others. */
    suspend fun processConfirmations(): List<DbFailedConfirmation>
}
