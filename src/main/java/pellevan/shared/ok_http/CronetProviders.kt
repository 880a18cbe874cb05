/*
 * Chooses a native Cronet provider for the given context, or null.
 */
package pellevan.shared.ok_http

import android.content.Context
import org.chromium.net.CronetProvider

/**
 * Picks the Cronet provider that OkHttp requests may go through.
 */
class CronetProviders(private val context: Context) {

    /**
     * The first enabled native provider (app-packaged or from Play services). The pure-Java
     * fallback provider is skipped, since plain OkHttp serves better than it. Null when there is
     * none or the lookup fails.
     */
    fun get(): CronetProvider? = runCatching {
        // getAllProviders can throw, and runCatching turns any failure into null, the same result
        // as finding no provider.
        CronetProvider.getAllProviders(context).firstOrNull { provider ->
            provider.isEnabled && provider.name != CronetProvider.PROVIDER_NAME_FALLBACK
        }
    }.getOrNull()
}
