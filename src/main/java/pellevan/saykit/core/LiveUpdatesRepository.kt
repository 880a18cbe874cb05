/*
 * Parses live-update answers with Gson and keeps one saved state in live_updates.json under the
 * storage directory. loadState reads that file on the io context, serializeState turns a state
 * into JSON text, and saveState writes the text back. A missing file or a parse error gives null
 * rather than an exception.
 */
package pellevan.saykit.core

import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.withContext

/**
 * The live updates' local side: reads the server's answers, and keeps the timer and the hashes of
 * the commands already run in live_updates.json in the SDK's storage directory.
 */
internal class LiveUpdatesRepository(private val dependencies: Dependencies) {
    interface Dependencies {
        val gson: Gson
        val storageDirectory: StorageDirectory
        val logger: Logger
        val coroutineContexts: ConfigProvider
    }

    /**
     * A getter, so the path is rebuilt from the storage directory's current value on every access.
     */
    private val file: File
        get() = File(dependencies.storageDirectory.directory.value, "live_updates.json")

    /** The answer to the request, or null when there was none or it is not a live update. */
    fun request(data: RequestConfig): LiveUpdatesResponse? {
        // A null or blank body, such as "  ", returns null before Gson is called.
        val body = data.response?.takeIf { it.isNotBlank() } ?: return null
        return try {
            dependencies.gson.fromJson(body, LiveUpdatesResponse::class.java)
        } catch (e: RuntimeException) {
            dependencies.logger.errorWithThrowable("[LiveUpdates][Repository][request] kind=${data.kind}", e)
            null
        }
    }

    suspend fun loadState(): SavedState? = withContext(dependencies.coroutineContexts.io) {
        // A missing path, or a path that is a directory, reads as no saved state.
        val text = file.takeIf { it.isFile }?.readText() ?: return@withContext null
        try {
            // Gson returns null for an empty file as well.
            dependencies.gson.fromJson(text, SavedState::class.java)
        } catch (e: RuntimeException) {
            dependencies.logger.errorWithThrowable("[LiveUpdates][Repository][loadState]", e)
            null
        }
    }

    fun serializeState(state: SavedState): String? = try {
        dependencies.gson.toJson(state)
    } catch (e: RuntimeException) {
        null
    }

    suspend fun saveState(serialized: String) = withContext(dependencies.coroutineContexts.io) {
        // writeText replaces the whole file as UTF-8; I/O errors are not caught here and reach the
        // caller.
        file.writeText(serialized)
    }
}
