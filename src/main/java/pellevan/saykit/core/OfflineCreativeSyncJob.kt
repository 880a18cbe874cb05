/*
 * Syncs or clears offline promo creatives based on the configured mode, then reports the sync
 * result as an analytics event. In Disabled mode it only clears the creatives and sends no event.
 */
package pellevan.saykit.core

import pellevan.saypromo.SayPromoOfflineAdMode

internal class OfflineCreativeSyncJob(
    private val config: OfflineAdConfig,
    private val repository: BannerNoFillRepository,
) {
    suspend fun run() {
        val deps = repository
        val promoOffline = deps.dependencies.promoOffline
        val mode = config.mode()
        // This returns early, so neither the sync nor the tracking call runs.
        if (mode == OfflineAdMode.Disabled) {
            promoOffline.clearOfflineCreatives()
            return
        }
        // Interactive and InteractiveAll map to the Interactive promo mode, and Simple maps to
        // Simple. Disabled is listed only so that the when covers every mode. Note that
        // config.mode() is read a second time here.
        val syncResult = promoOffline.syncOfflineCreatives(
            mode = when (config.mode()) {
                OfflineAdMode.Interactive,
                OfflineAdMode.InteractiveAll,
                    -> SayPromoOfflineAdMode.Interactive

                OfflineAdMode.Disabled,
                OfflineAdMode.Simple,
                    -> SayPromoOfflineAdMode.Simple
            },
            limit = config.limit(),
        )
        // Reports the synced count, the total and the configured limit, all as longs.
        deps.dependencies.eventSender.track(
            name = "sk_offline_creative_sync",
            param1 = syncResult.synced.toLong(),
            param2 = syncResult.total.toLong(),
            param3 = config.limit().toLong(),
        )
    }
}
