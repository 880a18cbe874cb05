/*
 * Suppresses visibility errors so that the file can name CancellableContinuationImpl, which
 * kotlinx.coroutines keeps internal. Two suspensions are chained: the first yields a provider,
 * cached in owner.tokenProvider so later calls skip preparation; the second yields the token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The token request on the requester's dispatcher: Play Integrity's token provider is prepared
 * once (for the requester's cloud project, "000000000000"), then asked for a token bound to the
 * nonce. A failure of either step is thrown as the library reports it.
 */
internal class RequestTokenBlock(
    private val owner: IntegrityTokenRequester,
    private val nonce: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        // Resumed from Play services' listeners. The also block stores the provider only after a
        // successful prepare, so after a failed one the next call prepares again.
        val provider = owner.tokenProvider ?: suspendCancellableCoroutine<StandardIntegrityManager.StandardIntegrityTokenProvider> {
            val request = StandardIntegrityManager.PrepareIntegrityTokenRequest.builder().setCloudProjectNumber(0L).build()
            IntegrityManagerFactory.createStandard(owner.context).prepareIntegrityToken(request)
                .addOnSuccessListener { provider -> it.resumeWith(Result.success(provider)) }
                .addOnFailureListener(ContinuationFailureListener(it as CancellableContinuationImpl<*>))
        }.also { owner.tokenProvider = it }
        return suspendCancellableCoroutine {
            val callback = StandardIntegrityCallback(it as CancellableContinuationImpl<*>)
            // The nonce goes out as the request hash, and the token reaches the continuation
            // through StandardIntegrityCallback.
            provider.request(StandardIntegrityManager.StandardIntegrityTokenRequest.builder().setRequestHash(nonce).build())
                .addOnSuccessListener { token -> callback.invoke(token) }
                .addOnFailureListener(ContinuationFailureListener(it))
        }
    }
}
