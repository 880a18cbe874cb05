/*
 * Reads the advertising id from Google Play services off the main thread and hides it when
 * tracking is limited.
 */
package pellevan.shared.platform

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the device's advertising id from Google Play services.
 */
class AdvertisingClient(private val dependencies: Dependencies) {

    interface Dependencies {
        val context: Context
    }

    /**
     * Gives null when the user has limited ad tracking. Throws when Play services are missing or
     * cannot be reached. The call blocks, so it runs on the IO dispatcher.
     */
    suspend fun load(): String? = withContext(Dispatchers.IO) {
        // getAdvertisingIdInfo blocks and must not run on the main thread, which is why the IO
        // dispatcher is used.
        val info = AdvertisingIdClient.getAdvertisingIdInfo(dependencies.context)
        // The limit-tracking flag takes precedence, so the id is dropped even when it is present.
        if (info.isLimitAdTrackingEnabled) null else info.id
    }
}
