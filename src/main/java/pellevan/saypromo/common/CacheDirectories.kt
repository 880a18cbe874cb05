/*
 * Reads both folders from the context on each access and stores nothing; FilesManager builds the
 * module's folders under these two.
 */
package pellevan.saypromo.common

import android.content.Context
import java.io.File

/** The app's private folders: files are kept, the cache may be cleared by the system. */
class CacheDirectories(private val dependencies: Dependencies) {
    val internalFiles: File
        get() = dependencies.context.filesDir

    val internalCache: File
        get() = dependencies.context.cacheDir

    interface Dependencies {
        val context: Context
    }
}
