/*
 * Bundles a banner store's services as properties plus two calls, so the primary and the secondary
 * store can each be handed one set; providerFetcher gives both mediations' loader factories.
 */
package pellevan.saykit.core

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import pellevan.shared.common.IdGenerator
import pellevan.shared.common.TimeDiffer
import pellevan.shared.platform.CurrentDuration

/**
 * What a banner store (AdBannerLoadController) works with: the ad config and its loaders, the ids
 * and times of its requests, and where it logs and reports.
 * ContextDependencies.getPrimaryBannerDependencies()/getSecondaryBannerDependencies() return it.
 */
internal interface BannerDependencies {
    val logger: Logger
    val scope: CoroutineScope
    val eventSink: EventLogger
    val gson: Gson
    val storage: StorageHandle
    val remoteConfig: RemoteConfigStore
    val clock: Clock
    val idGenerator: IdGenerator
    val currentDuration: CurrentDuration
    val timeDiffer: TimeDiffer

    /** The loaders of each mediation. */
    fun providerFetcher(): BannerLoaders

    /** Whether a config flag is on (1). */
    fun isFlagEnabled(flag: Int): Boolean
}
