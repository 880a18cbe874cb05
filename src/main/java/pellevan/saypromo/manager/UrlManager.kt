/*
 * Builds every server URL from one base: the configured server address, the path appended, and a
 * common set of query parameters. The factory's object takes its dependency getters from the
 * passed object, so context, appInfo and the id managers read as its own.
 */
package pellevan.saypromo.manager

import android.content.Context
import android.content.pm.PackageManager
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import pellevan.saypromo.common.ApiVersion
import pellevan.saypromo.common.SdkVersion
import pellevan.saypromo.model.data.AdParamsData
import pellevan.shared.common.AppInfo
import pellevan.shared.manager.AdvertisingIdManager
import pellevan.shared.manager.DeviceIdManager

/**
 * The ad server's addresses. Its base URL is the app's manifest meta-data
 * pellevan.saykit.server_url (the SDK's server), read on each use.
 */
interface UrlManager {
    /** An ad for the placement: promo/ad */
    fun getRequest(placeId: String): HttpUrl

    /** An offline creative of the type, none of excludeIds: promo/offline */
    fun getOfflineRequest(type: String, excludeIds: List<String>): HttpUrl

    /** A debug event of an ad: promo/debug */
    fun getDebugRequest(data: AdParamsData, event: String, extra: String?, value: Long?, size: Long?): HttpUrl

    interface Dependencies {
        val context: Context
        val appInfo: AppInfo
        val deviceIdManager: DeviceIdManager
        val advertisingIdManager: AdvertisingIdManager
        val apiVersion: ApiVersion
        val sdkVersion: SdkVersion
    }
}

@Suppress("FunctionName")
internal fun UrlManager(dependencies: UrlManager.Dependencies): UrlManager =
    object : UrlManager, UrlManager.Dependencies by dependencies {
        private fun base(path: String): HttpUrl.Builder {
            // Reads the application's meta-data from PackageManager on every call, and metaData is
            // null when the app declares none.
            val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            // Falls back to a host under .invalid, which does not resolve, when the key is
            // missing. toHttpUrl throws IllegalArgumentException if the configured text is not an
            // http or https URL. addPathSegments splits the path on slashes, so "promo/ad" becomes
            // two segments after the base's own path.
            return (metaData?.getString("pellevan.saykit.server_url") ?: "https://saykit-server.invalid/").toHttpUrl()
                .newBuilder()
                .addPathSegments(path)
                .addQueryParameter("bundle", appInfo.packageName)
                .addQueryParameter("device_id", deviceIdManager.value)
                .addQueryParameter("idfa", advertisingIdManager.value)
                .addQueryParameter("version", apiVersion.value)
                .addQueryParameter("sdk_version", sdkVersion.code.toString())
        }

        // For example, place p1 gives
        // <base>/promo/ad?bundle=…&device_id=…&idfa=…&version=1&sdk_version=1&place_id=p1.
        override fun getRequest(placeId: String): HttpUrl = base("promo/ad").addQueryParameter("place_id", placeId).build()

        // excludeIds are joined with commas, so [a, b] sends exclude=a,b and an empty list sends
        // exclude with an empty value.
        override fun getOfflineRequest(type: String, excludeIds: List<String>): HttpUrl = base("promo/offline")
            .addQueryParameter("type", type)
            .addQueryParameter("exclude", excludeIds.joinToString(","))
            .build()

        // OkHttp adds a parameter whose value is null as a bare name, so a missing extra, value or
        // size still appears in the query without "=". The ad's isDebug flag itself is not sent.
        override fun getDebugRequest(data: AdParamsData, event: String, extra: String?, value: Long?, size: Long?): HttpUrl =
            base("promo/debug")
                .addQueryParameter("place_id", data.placeId)
                .addQueryParameter("event", event)
                .addQueryParameter("extra", extra)
                .addQueryParameter("value", value?.toString())
                .addQueryParameter("size", size?.toString())
                .build()
    }
