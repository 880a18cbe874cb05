/*
 * Starts a billing connection unless the state is already Connected or Connecting, marking it
 * Connecting and then running the connection start on the io coroutine context.
 */
package pellevan.saykit.core

import kotlinx.coroutines.withContext

internal class BillingConnectJob(private val billing: BillingApi) {

    suspend fun run() {
        if (billing.connectionState.value == BillingConnectionState.Connected) return
        if (billing.connectionState.value == BillingConnectionState.Connecting) return

        // This is set before the start call, so a later run returns early at the Connecting check.
        billing.connectionState.emit(BillingConnectionState.Connecting)

        LogHelper.logDebug(
            billing.coreServices.logger,
            "GoogleBillingApi",
            "connect",
            "start connection"
        )

        withContext(billing.coreServices.coroutineContexts.io) { StartBillingConnection(billing).start() }
    }
}
