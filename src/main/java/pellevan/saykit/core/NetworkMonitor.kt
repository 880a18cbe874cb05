/*
 * Reads the active network's connected flag on each access and polls that flag to wait for a
 * connection.
 */
package pellevan.saykit.core

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.delay

/**
 * Tells when the device has a connected network.
 */
class NetworkMonitor(private val context: Context) {
    /**
     * With no active network the value is null, which counts as offline.
     */
    val isOnline: Boolean
        @Suppress("DEPRECATION")
        get() = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    /** Returns once a network is connected, checking each second. */
    suspend fun awaitOnline() {
        while (!isOnline) delay(1000)
    }
}
