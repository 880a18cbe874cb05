/*
 * Every server address is derived from baseUrl by adding path segments and query parameters with
 * HttpUrl builders, so one meta-data value moves all the calls together.
 */
package pellevan.saykit.core

import android.content.pm.PackageManager
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The addresses on the SDK's server. Its base URL is one setting, the application's manifest
 * meta-data pellevan.saykit.server_url; the library's manifest sets a placeholder that answers
 * nothing, which a host app replaces. It is read on each use.
 */
class ServerUrls(private val dependencies: ContextHolder) {
    val baseUrl: HttpUrl
        get() {
            // The package manager is asked on every read. When the application declares no
            // meta-data, metaData is null and the default is used. toHttpUrl throws
            // IllegalArgumentException when the stored value is not an http or https URL.
            val context = dependencies.context
            val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            return (metaData?.getString(BASE_URL_KEY) ?: DEFAULT_BASE_URL).toHttpUrl()
        }

    /** The config for this app, version and device: config/<app id>.json?version=..&device_id=.. */
    fun configUrl(appId: String, version: String?, deviceId: String): HttpUrl = baseUrl.newBuilder()
        .addPathSegment("config")
        .addPathSegment("$appId.json")
        .addQueryParameter("version", version)
        .addQueryParameter("device_id", deviceId)
        .build()

    fun liveUpdatesUrl(): HttpUrl = baseUrl.newBuilder().addPathSegments("live/update").build()

    /** Where the live-server request of that name goes: live/server/<name>. */
    fun liveServerUrl(name: String): HttpUrl = baseUrl.newBuilder().addPathSegments("live/server").addPathSegment(name).build()

    /** Where the attribution the attribution source reported is sent. */
    fun attributionUrl(): HttpUrl = baseUrl.newBuilder().addPathSegment("attribution").build()

    companion object {
        const val BASE_URL_KEY = "pellevan.saykit.server_url"
        // The .invalid domain never resolves, so every call fails until the app sets the key.
        const val DEFAULT_BASE_URL = "https://saykit-server.invalid/"
    }
}
