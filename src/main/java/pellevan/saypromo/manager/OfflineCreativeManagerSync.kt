/*
 * Syncs offline creatives for one mode and reports how many were added and how many are cached.
 * The manager first clears creatives of other types, then counts the cached ones and syncs up to
 * the limit. It logs debug events at the start and on success or failure.
 */
package pellevan.saypromo.manager

import pellevan.saypromo.SayPromoOfflineAdMode
import pellevan.saypromo.model.data.OfflineSyncResult
import pellevan.saypromo.util.getAsFormattedMessage
import pellevan.shared.util.checkIsActive
import pellevan.shared.util.throwIfCancel

internal suspend fun OfflineCreativeManagerImpl.syncOfflineCreatives(mode: SayPromoOfflineAdMode, cacheLimit: Int): OfflineSyncResult {
    val type = mode.toCreativeType()
    val data = newAdParamsData()
    trackDebug(data, "offline_sync_started", type, cacheLimit.toLong())
    return try {
        clearOtherTypes(data, type)
        val cachedAtStart = filesManager.listOfflineCreativeIds(type = type)
        val synced = syncCreatives(data, type, cachedAtStart, cacheLimit)
        // Example: 3 creatives cached at the start plus 2 synced gives a total of 5.
        val total = cachedAtStart.size + synced
        trackDebug(data, "offline_sync_finished", number = synced.toLong(), otherNumber = total.toLong())
        OfflineSyncResult(synced = synced, total = total)
    } catch (t: Throwable) {
        // Cancellation is rethrown instead of reported. Other failures return a result, with the
        // total recounted from the files that are now on disk.
        t.throwIfCancel()
        checkIsActive()
        trackDebug(data, "offline_sync_failed", t.getAsFormattedMessage())
        // The recount includes creatives saved before the failure, even though synced is reported
        // as 0.
        val total = filesManager.listOfflineCreativeIds(type = type).size
        OfflineSyncResult(synced = 0, total = total)
    }
}
