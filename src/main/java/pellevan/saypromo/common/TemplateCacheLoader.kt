/*
 * Declares the template loader and a factory function named like the interface. Callers write
 * TemplateCacheLoader(deps) as if calling a constructor, while the implementing class stays
 * internal. The dependencies cover the template folders, the clock and time difference,
 * downloading, gzip unpacking and debug events.
 */
package pellevan.saypromo.common

import java.io.File
import pellevan.saypromo.manager.DownloadManager
import pellevan.saypromo.manager.EventsManager
import pellevan.saypromo.manager.FilesManager
import pellevan.saypromo.model.data.AdParamsData
import pellevan.saypromo.model.data.TemplateData
import pellevan.shared.common.TimeDiffer
import pellevan.shared.platform.CurrentDuration

/** Writes an ad's template page to targetFile, downloading it only when it is not cached. */
interface TemplateCacheLoader {
    /**
     * cleanCache carries the answer's preferCache, which asks for the cached templates to be
     * dropped first.
     */
    suspend fun prepareTemplateFile(adParams: AdParamsData, templateData: TemplateData, targetFile: File, cleanCache: Boolean)

    interface Dependencies {
        val filesManager: FilesManager
        val currentDuration: CurrentDuration
        val timeDiffer: TimeDiffer
        val downloadManager: DownloadManager
        val gzipDecompressor: GzipDecompressor
        val eventsManager: EventsManager
    }
}

@Suppress("FunctionName")
internal fun TemplateCacheLoader(dependencies: TemplateCacheLoader.Dependencies): TemplateCacheLoader =
    TemplateCacheLoaderImpl(dependencies)
