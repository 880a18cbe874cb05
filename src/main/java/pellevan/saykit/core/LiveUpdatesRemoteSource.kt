/*
 * Posts JSON through OkHttp, on the io context, to the live-update and live-server URLs, and
 * returns each successful body as a String. fetch builds the app-state request, validate stores
 * the server context of an applied answer, and request forwards a game request and calls its
 * callback. A non-2xx answer or an I/O error is logged and becomes null instead of an exception.
 */
package pellevan.saykit.core

import com.google.gson.JsonObject
import java.io.IOException
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import pellevan.shared.manager.DeviceIdManager

/**
 * The SDK's live server: asks it for live updates, sending the app's state, and hands it the
 * game's live-server requests.
 */
internal class LiveUpdatesRemoteSource(private val dependencies: Dependencies) {
    /**
     * Extends AppInfoProvider, which provides the app id and version that fetch sends.
     */
    interface Dependencies : AppInfoProvider {
        val okHttpClient: OkHttpClient
        val serverUrls: ServerUrls
        val deviceIdManager: DeviceIdManager
        val logger: Logger
        val coroutineContexts: ConfigProvider
    }

    /** The server context of the last answer applied; the next request sends it back. */
    @Volatile
    private var serverContext: String? = null

    /** Posts the app's state for a live update of this kind; the answer, or null when there is none. */
    suspend fun fetch(measure: String): String? {
        val state = JsonObject().apply {
            addProperty("kind", measure)
            addProperty("app_id", dependencies.appIdProvider.appId)
            addProperty("version", dependencies.appInfo.version.name)
            addProperty("device_id", dependencies.deviceIdManager.value)
            // Null until validate stores a value; addProperty writes a JSON null then, so the
            // first request carries srv_ctx as null.
            addProperty("srv_ctx", serverContext)
        }
        return post(dependencies.serverUrls.liveUpdatesUrl(), state.toString())
    }

    /** The answer has been applied, so its server context goes with the next request. */
    fun validate(data: LiveUpdatesResponse) {
        // Only a non-null context replaces the stored one, so an answer without one keeps the
        // previous context for the next fetch.
        data.config?.serverContext?.let { serverContext = it }
    }

    /** Sends a live-server request; its callback gets the server's answer, or null when there is none. */
    suspend fun request(request: ServerRequest) {
        // The request's key picks the URL, and its value is sent unchanged as the body.
        val answer = post(dependencies.serverUrls.liveServerUrl(request.key), request.value)
        // The callback is also called with null after a failed post.
        request.callback?.onResponse(answer)
    }

    /**
     * execute blocks, so the whole call runs on the io context and withContext returns the try's
     * value.
     */
    private suspend fun post(url: HttpUrl, json: String): String? = withContext(dependencies.coroutineContexts.io) {
        val call = dependencies.okHttpClient.newCall(
            Request.Builder().url(url).post(json.toRequestBody("application/json".toMediaType())).build()
        )
        try {
            // use closes the response, and its body with it, on every path.
            call.execute().use { response ->
                if (response.isSuccessful) {
                    // string() reads the whole body into memory.
                    response.body!!.string()
                } else {
                    // A non-2xx code such as 404 gives null after this warning.
                    dependencies.logger.warn("[LiveUpdates][RemoteSource] $url: HTTP ${response.code}")
                    null
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught here, so any other exception from the call reaches the
            // caller.
            dependencies.logger.errorWithThrowable("[LiveUpdates][RemoteSource] $url", e)
            null
        }
    }
}
