package pellevan.saykit.core

/**
 * Wraps the billing client start so it can run as a suspend step.
 */
class StartBillingConnection(private val connection: BillingApi) {
    suspend fun start() {
        // The connection object is its own state listener; an unset client throws.
        connection.client.startConnection(connection)
    }
}
