/*
 * readFile runs on the io dispatcher and first looks for the file under the storage directory.
 * When the file is not there, it downloads it from the base URL with the path as one segment and
 * saves the body before returning it. Nothing expires: once saved, the local copy is returned on
 * every later call.
 */
package pellevan.saykit.core

import java.io.File
import java.io.IOException
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * The app's data files that the server holds, such as the attribution settings: read from the
 * copy kept in the SDK's folder, else fetched from the server once and kept.
 */
class DataStore(private val services: AdServicesProvider) {
    /** The file's text; null when the server has no such file. Throws when the server does not answer. */
    suspend fun readFile(path: String): String? = withContext(services.coroutineContexts.io) {
        val file = File(services.storageDirectory.directory.value, path)
        if (file.exists()) return@withContext file.readText()
        val url = services.serverUrls.baseUrl.newBuilder().addPathSegment(path).build()
        services.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.code == 404) return@withContext null
            if (!response.isSuccessful) throw IOException("$url: HTTP ${response.code}")
            // The text is written to disk before it is returned, so a failed write throws and the
            // caller gets no text.
            response.body!!.string().also { file.writeText(it) }
        }
    }
}
