/*
 * download moves to the io context, asks serverUrls for the address built from the app id, version
 * name and device id, and returns the body text of a successful answer. Any other status is thrown
 * as IOException.
 */
package pellevan.saykit.core

import java.io.IOException
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import pellevan.shared.manager.DeviceIdManager

/**
 * Downloads the config for this app, version and device from the SDK's server.
 */
internal class ConfigDownloader(private val dependencies: Dependencies) {
    interface Dependencies : AppInfoProvider {
        val okHttpClient: OkHttpClient
        val serverUrls: ServerUrls
        val deviceIdManager: DeviceIdManager
        val coroutineContexts: ConfigProvider
    }

    /** The config's JSON text; throws IOException when the server does not answer with one. */
    suspend fun download(): String = withContext(dependencies.coroutineContexts.io) {
        val url = dependencies.serverUrls.configUrl(
            dependencies.appIdProvider.appId,
            dependencies.appInfo.version.name,
            dependencies.deviceIdManager.value,
        )
        // execute blocks the thread, hence the io context; use closes the response on every path,
        // the throw included.
        dependencies.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("config request to $url failed: HTTP ${response.code}")
            // string reads the whole body into memory as text.
            response.body!!.string()
        }
    }
}
