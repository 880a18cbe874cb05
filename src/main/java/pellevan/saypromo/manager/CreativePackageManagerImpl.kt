/*
 * Downloads a creative's zipped resources and prepares its HTML template into a temporary
 * directory for one resource, then moves that directory into place as the final one. Template
 * preparation and resource extraction run in parallel inside one coroutineScope, so if either
 * throws, the other is cancelled, and the move happens only after both succeed. Each stage sends
 * started, finished and failed debug events with the elapsed milliseconds. On failure, both the
 * temporary and final directories are deleted and the error is rethrown through
 * mapNoSpaceIfNeeded.
 */
package pellevan.saypromo.manager

import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import pellevan.saypromo.model.data.AdParamsData
import pellevan.saypromo.model.data.CreativeData
import pellevan.saypromo.model.data.TemplateData
import pellevan.saypromo.util.asFormattedMessage
import pellevan.saypromo.util.mapNoSpaceIfNeeded
import pellevan.shared.util.checkIsActive
import pellevan.shared.util.throwIfCancel

internal class CreativePackageManagerImpl(
    dependencies: CreativePackageManager.Dependencies,
) : CreativePackageManager,
    CreativePackageManager.Dependencies by dependencies
{
    override suspend fun downloadAndPrepare(
        adParamsData: AdParamsData,
        creativeData: CreativeData,
        templateData: TemplateData,
        cleanCache: Boolean,
    ) {
        val resourceId = creativeData.resourceId

        val tmpDir = filesManager.getCreativeTmpDirectory(resourceId)
        val tmpIndexFile = File(tmpDir, "index.html")
        val tmpResourcesDir = File(tmpDir, "resources")
        // Clearing tmpDir first drops files left by an earlier attempt for the same resourceId, so
        // only this run's output is moved.
        tmpDir.deleteRecursively()
        tmpDir.mkdirs()
        tmpResourcesDir.mkdirs()

        val finalDir = filesManager.getCreativeDirectory(resourceId)
        val cacheDir = filesManager.creativesCacheDirectory

        val startTime = currentDuration.value
        adParamsData.trackDebug("download_started")
        try {
            // coroutineScope returns only when both launched jobs have completed, and the first
            // exception from either job reaches the catch below.
            coroutineScope {
                launch { prepareTemplate(adParamsData, cacheDir, templateData, tmpIndexFile, cleanCache) }
                launch { downloadResources(adParamsData, cacheDir, creativeData, tmpDir) }
            }
            moveTmpToFinalDir(tmpDir, finalDir)
            adParamsData.trackDebug("download_finished", durationMs = timeDiffer.getDiff(startTime).inWholeMilliseconds)
        } catch (e: Throwable) {
            throwIfCancel(e)
            checkIsActive()
            adParamsData.trackDebug("download_failed", e.asFormattedMessage, timeDiffer.getDiff(startTime).inWholeMilliseconds)
            tmpDir.deleteRecursively()
            // finalDir is deleted too, because moveTmpToFinalDir may already have cleared it or
            // partly copied into it before failing.
            finalDir.deleteRecursively()
            throw e.mapNoSpaceIfNeeded()
        }
    }

    private suspend fun prepareTemplate(
        adParamsData: AdParamsData,
        cacheDir: File,
        templateData: TemplateData,
        targetFile: File,
        cleanCache: Boolean,
    ) {
        val startTime = currentDuration.value
        adParamsData.trackDebug("prepare_template_started", templateData.templateId)
        try {
            // The free-space check uses the cache directory's path and the template's declared
            // size, not the temporary directory.
            freeSpaceChecker.checkAndTrack(
                directoryPath = cacheDir.path,
                requiredSize = templateData.size
            ) {
                templateCacheLoader.prepareTemplateFile(
                    adParams = adParamsData,
                    templateData = templateData,
                    targetFile = targetFile,
                    cleanCache = cleanCache
                )
            }
            adParamsData.trackDebug("prepare_template_finished", templateData.templateId, timeDiffer.getDiff(startTime).inWholeMilliseconds)
        } catch (e: Throwable) {
            throwIfCancel(e)
            checkIsActive()
            // The template id goes into the extra text so the failure event can be matched with
            // the earlier started event.
            adParamsData.trackDebug("prepare_template_failed", "error: ${e.asFormattedMessage}, templateId: ${templateData.templateId}", timeDiffer.getDiff(startTime).inWholeMilliseconds)
            throw e
        }
    }

    private suspend fun downloadResources(
        adParamsData: AdParamsData,
        cacheDir: File,
        creativeData: CreativeData,
        targetDir: File,
    ) {
        val startTime = currentDuration.value
        adParamsData.trackDebug("download_resource_started", "${creativeData.resourceUrl}", size = creativeData.size)
        try {
            freeSpaceChecker.checkAndTrack(
                directoryPath = cacheDir.path,
                requiredSize = creativeData.size
            ) {
                // use closes the downloaded source after extraction, even when extract throws.
                downloadManager.source(creativeData.resourceUrl).use {
                    zipExtractor.extract(it, targetDir)
                }
            }
            adParamsData.trackDebug("download_resource_finished", "${creativeData.resourceUrl}", timeDiffer.getDiff(startTime).inWholeMilliseconds, size = creativeData.size)
        } catch (e: Throwable) {
            throwIfCancel(e)
            checkIsActive()
            adParamsData.trackDebug("download_resource_failed", "error: ${e.asFormattedMessage}, url: ${creativeData.resourceUrl}", timeDiffer.getDiff(startTime).inWholeMilliseconds, size = creativeData.size)
            throw e
        }
    }

    // Forwards the receiver as the ad params, and every optional field defaults to null, so
    // "download_started" carries no extra text, duration or size.
    private fun AdParamsData.trackDebug(
        name: String,
        extra: String? = null,
        durationMs: Long? = null,
        size: Long? = null,
    ) {
        eventsManager.trackDebug(this, name, extra, durationMs, size)
    }

    private fun moveTmpToFinalDir(tmpDir: File, finalDir: File) {
        // Removing the old finalDir first lets the rename target a missing path, and it leaves no
        // stale files from an earlier version.
        finalDir.deleteRecursively()
        val renamed = tmpDir.renameTo(finalDir)
        // Fall back to copy-and-delete when the directory cannot be renamed
        if (!renamed) {
            // copyRecursively throws on error, so tmpDir is deleted only after a complete copy,
            // and the caller's catch cleans up otherwise.
            tmpDir.copyRecursively(finalDir, overwrite = true)
            tmpDir.deleteRecursively()
        }
    }
}
