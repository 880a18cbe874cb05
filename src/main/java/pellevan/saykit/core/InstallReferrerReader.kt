/*
 * read suspends until the referrer client reports its connection response through
 * InstallReferrerListener, then reads the referrer or logs the failing code. The finally block
 * ends the connection whether reading succeeds, fails or throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import com.android.installreferrer.api.InstallReferrerClient
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks the store's install referrer service once, at init; the referrer it gives goes with the
 * events of the first start (ReferrerHolderImpl). Without the service there is none.
 */
class InstallReferrerReader(private val services: AdServicesProvider) {
    suspend fun read() {
        val client = InstallReferrerClient.newBuilder(AppDependencies.application.value).build()
        val code = suspendCancellableCoroutine<Int> { client.startConnection(InstallReferrerListener(it as CancellableContinuationImpl<*>)) }
        try {
            // On OK the holder, cast to ReferrerHolderImpl, takes the referrer string; any other
            // response code is only logged.
            if (code == InstallReferrerClient.InstallReferrerResponse.OK) {
                (services.referrerHolder as ReferrerHolderImpl).installReferrer = client.installReferrer.installReferrer
            } else {
                services.logger.warn("[InstallReferrerReader][read] no install referrer, response=$code")
            }
        } finally {
            client.endConnection()
        }
    }
}
