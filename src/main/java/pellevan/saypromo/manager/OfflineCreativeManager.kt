/*
 * Declares the offline cache. sync fills it for a mode within a limit, clear empties it, and
 * hasCached and pickCached read it without suspending. The dependencies show a sync's path: the
 * offline request URL, download and JSON parsing, gzip and zip unpacking into FilesManager's
 * offline folders, with timing, new ids and debug events along the way.
 */
package pellevan.saypromo.manager

import pellevan.saypromo.SayPromoOfflineAdMode
import pellevan.saypromo.common.CoroutineContexts
import pellevan.saypromo.common.DebugFlag
import pellevan.saypromo.common.GzipDecompressor
import pellevan.saypromo.common.ZipExtractor
import pellevan.saypromo.model.data.OfflineCreativeEntry
import pellevan.shared.common.IdGenerator
import pellevan.shared.common.TimeDiffer
import pellevan.shared.platform.CurrentDuration

/** Keeps creatives on disk to show while the device is offline. */
interface OfflineCreativeManager {
    suspend fun sync(mode: SayPromoOfflineAdMode, limit: Int)
    suspend fun clear()
    fun hasCached(mode: SayPromoOfflineAdMode): Boolean

    /** The next cached creative, each once before any repeats; null when none is cached. */
    fun pickCached(mode: SayPromoOfflineAdMode): OfflineCreativeEntry?

    interface Dependencies {
        val coroutineContexts: CoroutineContexts
        val filesManager: FilesManager
        val urlManager: UrlManager
        val downloadManager: DownloadManager
        val jsonManager: JsonManager
        val debugFlag: DebugFlag
        val gzipDecompressor: GzipDecompressor
        val zipExtractor: ZipExtractor
        val currentDuration: CurrentDuration
        val timeDiffer: TimeDiffer
        val idGenerator: IdGenerator
        val eventsManager: EventsManager
    }
}
