/*
 * When invoked like a function, it returns the billing repository's processConfirmations result as
 * a list of failed confirmations.
 */
package pellevan.saykit.core

import pellevan.saykit.feature.purchase.data.db.model.DbFailedConfirmation

internal class ProcessConfirmationsJob(private val owner: BillingManager) {
    suspend operator fun invoke(): List<DbFailedConfirmation> {
        val repository = owner.dependencies.billingRepository
        return repository.processConfirmations()
    }
}
