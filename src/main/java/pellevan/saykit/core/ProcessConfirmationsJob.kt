package pellevan.saykit.core

internal class ProcessConfirmationsJob(private val owner: BillingManager) {
    /**
     * Looks up the products API on each call and returns its failed confirmations.
     */
    suspend operator fun invoke(): List<FailedConfirmationEntity> {
        val repository = owner.dependencies.productsApiProvider()
        return repository.processConfirmations()
    }
}
