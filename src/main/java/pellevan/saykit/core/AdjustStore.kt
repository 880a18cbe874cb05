/*
 * Wraps the Adjust SDK. saveToken starts it in production mode, and the await functions turn its
 * callback lookups into suspending calls. The suppression lets this file cast to the internal
 * kotlinx CancellableContinuationImpl, which the callbacks take.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pellevan.saykit.core

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The attribution source, the Adjust SDK: saveToken starts it with the app's token (once); the
 * waits end when it reports the attribution or its device id (ADID).
 */
class AdjustStore(private val context: Context) {
    @Volatile
    var token: String? = null
        private set

    @Synchronized
    fun saveToken(token: String) {
        // The check runs under the lock, so two callers cannot both start the SDK; a later token
        // is ignored even if it differs.
        if (this.token != null) return
        this.token = token
        Adjust.initSdk(AdjustConfig(context, token, AdjustConfig.ENVIRONMENT_PRODUCTION))
    }

    suspend fun awaitAttribution(): AdjustAttribution? = suspendCancellableCoroutine {
        Adjust.getAttribution(AdjustAttributionCallback(it as CancellableContinuationImpl<*>))
    }

    suspend fun awaitAdid(): String? = suspendCancellableCoroutine {
        Adjust.getAdid(AdidReadListener(it as CancellableContinuationImpl<*>))
    }
}
