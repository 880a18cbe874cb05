/*
 * Fetches one JSON settings file per class. The class's simple name picks the file: a class Foo
 * reads settings/Foo.json. The call is a blocking OkHttp call on the io context, and the body is
 * parsed with Gson into that class.
 */
package pellevan.saykit.core

import java.io.IOException
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Settings the server keeps for a part of the SDK: settings/<class name>.json on the SDK's server,
 * read into that class.
 */
class ServerSettings(private val dependencies: AdServicesProvider) {
    /** The settings, or null when the server has none; throws IOException when it does not answer. */
    suspend fun <T : Any> getServerSettings(type: KClass<T>): T? = withContext(dependencies.coroutineContexts.io) {
        val url = dependencies.serverUrls.baseUrl.newBuilder()
            .addPathSegment("settings").addPathSegment("${type.java.simpleName}.json").build()
        // use closes the response on every branch, including the throw.
        dependencies.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            when {
                // Only 404 counts as no settings. Any other non-2xx code, such as 500, throws, and
                // the message names the address.
                response.code == 404 -> null
                !response.isSuccessful -> throw IOException("settings request to $url failed: HTTP ${response.code}")
                else -> dependencies.gson.fromJson(response.body!!.string(), type.java)
            }
        }
    }
}
