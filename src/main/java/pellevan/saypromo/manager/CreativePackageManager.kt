/*
 * Declares the step that fills an ad's folder from its resource zip and template page, and a
 * factory named like the interface that hides the implementation. Its dependencies show the path:
 * a free space check, the template cache loader, the download, zip extraction into folders from
 * FilesManager, plus timing and debug events.
 */
package pellevan.saypromo.manager

import pellevan.saypromo.common.FreeSpaceChecker
import pellevan.saypromo.common.TemplateCacheLoader
import pellevan.saypromo.common.ZipExtractor
import pellevan.saypromo.model.data.AdParamsData
import pellevan.saypromo.model.data.CreativeData
import pellevan.saypromo.model.data.TemplateData
import pellevan.shared.common.TimeDiffer
import pellevan.shared.platform.CurrentDuration

/** Puts an ad's page and resources into its folder, both or neither. */
interface CreativePackageManager {
    /**
     * cleanCache carries the answer's request to drop cached templates.
     */
    suspend fun downloadAndPrepare(adParamsData: AdParamsData, creativeData: CreativeData, templateData: TemplateData, cleanCache: Boolean)

    interface Dependencies {
        val filesManager: FilesManager
        val currentDuration: CurrentDuration
        val timeDiffer: TimeDiffer
        val freeSpaceChecker: FreeSpaceChecker
        val templateCacheLoader: TemplateCacheLoader
        val downloadManager: DownloadManager
        val zipExtractor: ZipExtractor
        val eventsManager: EventsManager
    }
}

@Suppress("FunctionName")
internal fun CreativePackageManager(dependencies: CreativePackageManager.Dependencies): CreativePackageManager =
    CreativePackageManagerImpl(dependencies)
