/*
 * Checks the permission and then the active network's capabilities on each call, and maps them to
 * a NetworkState.
 */
package pellevan.saykit.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Tells the device's connection, asked each time from the system. */
class NetworkStatus(private val context: Context) {
    fun status(): NetworkState {
        // Without ACCESS_NETWORK_STATE the ConnectivityManager calls below would throw
        // SecurityException, so it answers Unknown first.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) return NetworkState.Unknown
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return NetworkState.Unknown
        // With no active network the capabilities are null, which gives Offline.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return NetworkState.Offline
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.Wifi
            // Wi-Fi is checked first; any other transport with the internet capability counts as
            // Mobile.
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> NetworkState.Mobile
            else -> NetworkState.Offline
        }
    }
}
