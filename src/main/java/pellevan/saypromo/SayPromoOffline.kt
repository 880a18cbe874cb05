/*
 * Wraps the locator's offline creative manager. Syncing and clearing are suspend calls, while
 * hasCached and createAd answer at once from what is already cached.
 */
package pellevan.saypromo

import pellevan.saypromo.manager.OfflineCreativeManagerImpl
import pellevan.saypromo.manager.syncOfflineCreatives
import pellevan.saypromo.model.data.OfflineSyncResult
import pellevan.saypromo.offline.OfflineAd

/** Offline ads: keeps creatives on disk while online and shows them while offline. */
class SayPromoOffline(private val dependencies: OfflineAd.Dependencies) {

    private val locator: SayPromoServiceLocator
        get() = getSayPromoServiceLocator(dependencies)

    /**
     * The cast requires the locator's manager to be OfflineCreativeManagerImpl, which is the
     * receiver of the imported syncOfflineCreatives extension.
     */
    private val manager: OfflineCreativeManagerImpl
        get() = locator.offlineCreativeManager as OfflineCreativeManagerImpl

    /** Downloads creatives of mode until limit are on disk; other modes' creatives are removed. */
    suspend fun syncOfflineCreatives(mode: SayPromoOfflineAdMode, limit: Int): OfflineSyncResult =
        manager.syncOfflineCreatives(mode, limit)

    suspend fun clearOfflineCreatives() = manager.clear()

    fun hasCached(mode: SayPromoOfflineAdMode): Boolean = manager.hasCached(mode)

    /** The next cached creative of mode, or null when none is cached. */
    fun createAd(mode: SayPromoOfflineAdMode): SayPromoOfflineAd? =
        manager.pickCached(mode)?.let {
            // Each ad gets its own OfflineAd, which shares the locator's screen data and events
            // managers and the clock from dependencies.
            SayPromoOfflineAd(OfflineAd(it, locator.adScreenDataManager, locator.eventsManager, dependencies.currentDuration))
        }
}
