/*
 * Prepares a template file at a target path for an ad, either from a fresh download or from a
 * per-template cached index file. prepareTemplateFile picks the path: a forced update clears the
 * whole template cache and writes the download straight to the target. Otherwise a missing or
 * empty index is re-downloaded into a recreated template directory and then copied, while an
 * existing index is only copied. Each stage reports started, finished or failed debug events with
 * durations, and failures are rethrown after reporting.
 */
package pellevan.saypromo.common

import java.io.File
import pellevan.saypromo.model.data.AdParamsData
import pellevan.saypromo.model.data.TemplateData
import pellevan.saypromo.util.getAsFormattedMessage
import pellevan.shared.util.checkIsActive
import pellevan.shared.util.throwIfCancel

/**
 * The file, download, decompression, event and timing members used below come from dependencies
 * through interface delegation.
 */
internal class TemplateCacheLoaderImpl(
    private val dependencies: TemplateCacheLoader.Dependencies
): TemplateCacheLoader, TemplateCacheLoader.Dependencies by dependencies {
    override suspend fun prepareTemplateFile(
        adParams: AdParamsData,
        template: TemplateData,
        file: File,
        forceUpdate: Boolean
    ) {
        checkIsActive()

        val id = template.templateId

        // A forced update writes to the target directly, so no index is left behind for this
        // template.
        if (forceUpdate) {
            trackDebug(adParams, "clear_templates_cache")
            filesManager.clearTemplatesCache()
            // Without a cache the template is written straight to the target file
            downloadAndDecompress(adParams, template, file)
            return
        } else {
            val index = filesManager.getTemplateIndexFile(id)
            // A zero-length index counts as a miss, so it is replaced rather than copied.
            if (!index.exists() || index.length() <= 0) {
                trackDebug(adParams, "cached_template_missed", id)

                val templateDir = filesManager.getTemplateDir(id)
                // Deleting and recreating the directory removes anything else stored for this
                // template before the new index is written.
                templateDir.deleteRecursively()
                templateDir.mkdirs()
                downloadAndDecompress(adParams, template, index)

                // touchTemplate runs before trimTemplatesCache, so this template is already
                // touched when the cache is trimmed.
                filesManager.touchTemplate(id)
                filesManager.trimTemplatesCache()

                file.parentFile?.mkdirs()
                // The copy overwrites the target, so running the call again on the same path does
                // not fail on an existing file.
                index.copyTo(file, overwrite = true)
            } else {
                val startTime = currentDuration.value
                trackDebug(adParams, "cached_template_copy_started", id)
                try {
                    filesManager.touchTemplate(id)

                    file.parentFile?.mkdirs()
                    index.copyTo(file, overwrite = true)

                    trackDebug(adParams, "cached_template_copy_finished", id, duration = timeDiffer.getDiff(startTime).inWholeMilliseconds)
                } catch (error: Throwable) {
                    // Both checks run before the failure event, so either one can end the call
                    // without that event being tracked.
                    error.throwIfCancel()
                    checkIsActive()
                    trackDebug(adParams, "cached_template_copy_failed", "error: ${error.getAsFormattedMessage()}, templateId: $id", duration = timeDiffer.getDiff(startTime).inWholeMilliseconds)

                    throw error
                }
                return
            }
        }
    }

    private suspend fun downloadAndDecompress(
        adParams: AdParamsData,
        template: TemplateData,
        file: File
    ) {
        // One start time serves both stages and is reset before decompression, so the ungzip
        // duration leaves out download time.
        var startTime = currentDuration.value
        trackDebug(adParams, "download_template_started", template.templateUrl.toString(), size = template.size)
        val bytes = try {
            downloadManager.bytes(template.templateUrl).also {
                trackDebug(adParams, "download_template_finished", template.templateUrl.toString(), duration = timeDiffer.getDiff(startTime).inWholeMilliseconds, size = template.size)
            }
        } catch (error: Throwable) {
            error.throwIfCancel()
            checkIsActive()
            trackDebug(adParams, "download_template_failed", "error: ${error.getAsFormattedMessage()}, url: ${template.templateUrl}", duration = timeDiffer.getDiff(startTime).inWholeMilliseconds, size = template.size)
            throw error
        }
        startTime = currentDuration.value
        trackDebug(adParams, "ungzip_started")
        try {
            gzipDecompressor.decompressBytes(bytes).also {
                file.parentFile?.mkdirs()
                // outputStream truncates any existing file, and use closes the stream even when
                // the write throws.
                file.outputStream().use { output -> output.write(it) }
            }
            trackDebug(adParams, "ungzip_finished", duration = timeDiffer.getDiff(startTime).inWholeMilliseconds)
        } catch (error: Throwable) {
            error.throwIfCancel()
            checkIsActive()
            trackDebug(adParams, "ungzip_failed", error.getAsFormattedMessage(), duration = timeDiffer.getDiff(startTime).inWholeMilliseconds)
            throw error
        }
    }

    /**
     * Value, duration and size default to null, so events can pass only the fields they have.
     */
    private fun trackDebug(
        adParams: AdParamsData,
        eventName: String,
        eventValue: String? = null,
        duration: Long? = null,
        size: Long? = null,
    ) {
        eventsManager.trackDebug(adParams, eventName, eventValue, duration, size)
    }
}
