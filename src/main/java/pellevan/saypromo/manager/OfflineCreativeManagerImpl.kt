/*
 * Keeps a disk cache of offline ad creatives for one creative type at a time, and reads it back
 * for display. sync runs on the work context: it builds a fresh AdParamsData for event tracking,
 * clears cached types other than the one for the requested mode, then downloads creatives until
 * the cache holds limit entries, attempts run out or a no-fill ends the run. Each download writes
 * into a temp directory (the gzip-decompressed template, the extracted resource zip and the raw
 * response) and then moves it to its final directory. hasCached and pickCached read those
 * directories on the calling thread, and pickCached rotates through entries using an in-memory set
 * of ids already shown.
 */
package pellevan.saypromo.manager

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.withContext
import pellevan.saypromo.SayPromoOfflineAdMode
import pellevan.saypromo.SayPromoThrowable
import pellevan.saypromo.model.data.AdParamsData
import pellevan.saypromo.model.data.OfflineCreativeEntry
import pellevan.saypromo.util.asFormattedMessage
import pellevan.saypromo.util.optRawJsonString
import pellevan.saypromo.util.optString
import pellevan.saypromo.util.toHttpUrlSafe
import pellevan.shared.util.checkIsActive
import pellevan.shared.util.throwIfCancel
import pellevan.shared.util.trimOrNullIfBlank
import java.io.File
import java.io.FileOutputStream

internal class OfflineCreativeManagerImpl(
    dependencies: OfflineCreativeManager.Dependencies,
) : OfflineCreativeManager, OfflineCreativeManager.Dependencies by dependencies {

    /**
     * Ids returned by pickCached since the last reset. The set lives in memory only and has no
     * synchronization.
     */
    private val shownThisSession = mutableSetOf<String>()

    override suspend fun sync(mode: SayPromoOfflineAdMode, limit: Int) {
        withContext(coroutineContexts.work) {
            val data = newAdParamsData()
            val creativeType = mode.toCreativeType()
            clearOtherTypes(data, creativeType)
            val existingIds = filesManager.listOfflineCreativeIds(creativeType)
            syncCreatives(data, creativeType, existingIds, limit)
        }
    }

    override suspend fun clear() {
        withContext(coroutineContexts.work) {
            val data = newAdParamsData()
            try {
                // hadAny is computed before clearing, so the clear event is tracked only when
                // something was on disk. A failure is tracked rather than thrown.
                val hadAny = SayPromoOfflineAdMode.entries
                    .any { filesManager.listOfflineCreativeIds(it.toCreativeType()).isNotEmpty() }
                filesManager.clearAllOffline()
                if (hadAny) trackDebug(data, "offline_clear_all")
            } catch (e: Throwable) {
                throwIfCancel(e)
                checkIsActive()
                trackDebug(data, "offline_clear_failed", e.asFormattedMessage)
            }
        }
    }

    override fun hasCached(mode: SayPromoOfflineAdMode): Boolean {
        return readCachedEntries(mode.toCreativeType()).isNotEmpty()
    }

    override fun pickCached(mode: SayPromoOfflineAdMode): OfflineCreativeEntry? {
        val cached = readCachedEntries(mode.toCreativeType())
        if (cached.isEmpty()) return null
        // Once every cached id has been shown, the set is reset so rotation starts over; without
        // the reset, first would throw. Example: cached A and B, both shown, so the set is cleared
        // and A is returned. Ids that are no longer cached stay in the set but do not affect this
        // check.
        if (cached.all { it.creativeId in this.shownThisSession }) this.shownThisSession.clear()
        // Entries arrive oldest-modified first, so the oldest entry not yet shown wins.
        return cached.first { it.creativeId !in this.shownThisSession }.also {
            this.shownThisSession.add(it.creativeId)
        }
    }

    /**
     * distinct avoids clearing the same type twice when several modes map to it.
     */
    internal suspend fun clearOtherTypes(data: AdParamsData, creativeType: String) {
        SayPromoOfflineAdMode.entries
            .map { it.toCreativeType() }
            .distinct()
            .filter { it != creativeType }
            .forEach { other ->
                if (filesManager.listOfflineCreativeIds(other).isNotEmpty()) {
                    filesManager.clearOfflineType(other)
                    trackDebug(data, "offline_clear_other_type", other)
                }
            }
    }

    internal suspend fun syncCreatives(
        data: AdParamsData,
        creativeType: String,
        existingIds: List<String>,
        limit: Int,
    ): Int {
        // Example: limit 5 with 2 existing gives remaining 3. The loop stops after 3 successes or
        // 5 attempts, whichever comes first.
        val remaining = limit - existingIds.size
        if (remaining <= 0) return 0
        // These ids are sent with each request to be excluded. Both successful ids and failed ids
        // that were already parsed are added, so the same creative is not requested again in this
        // run.
        val successExclude = existingIds.toMutableList()
        var attempts = 0
        var successes = 0
        // Attempts are capped by limit, not by remaining, which leaves spare attempts to absorb
        // failures.
        while (successes < remaining && attempts < limit) {
            attempts++
            when (val outcome = download(data, creativeType, successExclude, attempts)) {
                is AttemptOutcome.Ok -> {
                    successes++
                    successExclude.add(outcome.creativeId)
                }
                AttemptOutcome.NoFill -> {
                    trackDebug(
                        data,
                        "offline_sync_no_fill",
                        number = attempts.toLong(),
                        otherNumber = successes.toLong(),
                    )
                    // A no-fill ends the run at once; the tracked event carries the attempt count
                    // and the success count.
                    return successes
                }
                is AttemptOutcome.Failed -> {
                    // A failure that happened before the creativeId was parsed adds nothing, so
                    // the next attempt may return the same creative.
                    outcome.creativeId?.let(successExclude::add)
                }
            }
        }
        return successes
    }

    private suspend fun download(
        data: AdParamsData,
        creativeType: String,
        existingIds: List<String>,
        attempt: Int,
    ): AttemptOutcome {
        val t0 = currentDuration.value
        var creativeId: String? = null
        // stage and creativeId record how far the attempt got, and both are reported in the
        // failure detail. creativeId is reported as "-" until the response has been parsed.
        var stage = "request"
        try {
            val request = urlManager.getOfflineRequest(creativeType, existingIds)
            val responseBytes = downloadManager.string(request)
            stage = "parse"
            val adDto = jsonManager.deserializeAdDto(data, responseBytes)
            if (adDto.isDebug) {
                debugFlag.enable()
                data.isDebug = true
            }
            if (!adDto.isFilled) return AttemptOutcome.NoFill
            val newCreativeId = adDto.creativeId?.trimOrNullIfBlank()
                ?: throw SayPromoThrowable.Server("Offline response is missing creativeId")
            creativeId = newCreativeId

            val tmpDir = filesManager.getOfflineCreativeTmpDirectory(creativeType, newCreativeId)
            val finalDir = filesManager.getOfflineCreativeDirectory(creativeType, newCreativeId)
            // Leftovers from an earlier failed attempt with the same id are removed, so old files
            // cannot mix into the new download.
            tmpDir.deleteRecursively()
            tmpDir.mkdirs()

            stage = "template"
            val templateBytes = downloadManager.bytes(adDto.templateUrl.toHttpUrlSafe())
            val decompressed = gzipDecompressor.decompressBytes(templateBytes)
            FileOutputStream(File(tmpDir, "index.html")).use { it.write(decompressed) }

            stage = "resource"
            downloadManager.source(adDto.resources.url.toHttpUrlSafe()).use { source ->
                zipExtractor.extract(source, tmpDir)
            }

            stage = "save"
            // readEntry later parses this stored response for requestId and settings. A directory
            // without it is skipped when the cache is read.
            File(tmpDir, "bid_response.json").writeText(responseBytes)
            // The move is done last, so the final directory appears only after every file has been
            // written.
            moveTmpToFinalDir(tmpDir, finalDir)
            trackDebug(
                data,
                "offline_download_attempt_finished",
                newCreativeId,
                number = attempt.toLong(),
                otherNumber = timeDiffer.getDiff(t0).inWholeMilliseconds,
            )
            return AttemptOutcome.Ok(newCreativeId)
        } catch (e: Throwable) {
            throwIfCancel(e)
            checkIsActive()
            val detail = JsonObject().apply {
                addProperty("creativeId", creativeId ?: "-")
                addProperty("stage", stage)
                addProperty("error", e.asFormattedMessage)
            }
            trackDebug(
                data,
                "offline_download_attempt_failed",
                detail.toString(),
                number = attempt.toLong(),
                otherNumber = timeDiffer.getDiff(t0).inWholeMilliseconds,
            )
            return AttemptOutcome.Failed(creativeId)
        }
    }

    private fun moveTmpToFinalDir(tmpDir: File, finalDir: File) {
        // The old final directory is deleted first so the new one can take its place. If the
        // rename fails, the temp contents are copied over and the temp directory is then deleted.
        finalDir.deleteRecursively()
        if (!tmpDir.renameTo(finalDir)) {
            tmpDir.copyRecursively(finalDir, overwrite = true)
            tmpDir.deleteRecursively()
        }
    }

    /**
     * Read-only view of the offline cache for [creativeType]. Temporary directories and
     * malformed or unreadable cache entries are skipped.
     */
    private fun readCachedEntries(creativeType: String): List<OfflineCreativeEntry> {
        // listFiles returns null when the directory is missing or unreadable, and that case
        // becomes an empty list. Sorting by lastModified gives pickCached its oldest-first order.
        return File(filesManager.offlineCreativesDirectory, creativeType).listFiles()
            ?.filter { it.isDirectory && !it.name.startsWith("_tmp_") }
            ?.sortedBy { it.lastModified() }
            ?.mapNotNull { readEntry(creativeType, it) }
            ?: emptyList()
    }

    /**
     * creativeId comes from the directory name, not from the JSON. Any read or parse error yields
     * null, so one bad entry drops out instead of failing the whole listing.
     */
    private fun readEntry(creativeType: String, dir: File): OfflineCreativeEntry? = try {
        val json = JsonParser.parseString(File(dir, "bid_response.json").readText()).asJsonObject
        OfflineCreativeEntry(
            creativeType = creativeType,
            creativeId = dir.name,
            requestId = json.optString("requestId"),
            creativeSettings = json.optRawJsonString("creativeSettings"),
            templateSettings = json.optRawJsonString("templateSettings"),
        )
    } catch (e: Throwable) {
        throwIfCancel(e)
        null
    }

    /**
     * Each sync or clear gets a new AdParamsData with a fresh resourceId and the fixed placeId
     * "offline". isDebug copies the current debugFlag, and download can later switch it on when a
     * response is marked debug.
     */
    internal fun newAdParamsData() = AdParamsData(
        triggerTime = currentDuration.value,
        resourceId = idGenerator.generate(20),
        placeId = "offline",
    ).apply { isDebug = debugFlag.isDebug }

    internal fun trackDebug(
        data: AdParamsData,
        name: String,
        details: String? = null,
        number: Long? = null,
        otherNumber: Long? = null,
    ) {
        eventsManager.trackDebug(data, name, details, number, otherNumber)
    }
}
