package pellevan.saykit.core

import pellevan.saypromo.SayPromoOfflineAdMode

internal class OfflineCreativeSyncJob(
    private val config: OfflineAdConfig,
    private val repository: BannerNoFillRepository,
) {
    suspend fun run() {
        val deps = repository
        val promoOffline = deps.appServices.promoOffline
        val mode = config.mode()
        // Disabled clears cached creatives and skips both the sync and the event.
        if (mode == OfflineMode.Disabled) {
            promoOffline.clearOfflineCreatives()
            return
        }
        val syncResult = promoOffline.syncOfflineCreatives(
            mode = when (config.mode()) {
                // Interactive and InteractiveAll both sync as Interactive. The Disabled branch
                // exists only to make the when exhaustive, since Disabled returned earlier.
                OfflineMode.Interactive,
                OfflineMode.InteractiveAll,
                    -> SayPromoOfflineAdMode.Interactive

                OfflineMode.Disabled,
                OfflineMode.Simple,
                    -> SayPromoOfflineAdMode.Simple
            },
            limit = config.limit(),
        )
        // Logs the downloaded and cached counts alongside the configured limit.
        EventLogger.logEvent(
            eventSender = deps.appServices.eventSender,
            name = "sk_offline_creative_sync",
            downloadedPreviews = syncResult.downloadedCount,
            cachedPreviews = syncResult.cachedCount,
            maxPreviews = config.limit(),
        )
    }
}
