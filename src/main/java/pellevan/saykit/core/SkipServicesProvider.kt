/*
 * Gathers the skip rules' inputs behind one module-internal interface, so whoever builds the
 * service supplies them together: logging, clocks, stored close records and analytics state, along
 * with play time, offline ads, login, debug and config sources.
 */
package pellevan.saykit.core

import pellevan.shared.common.TimeDiffer
import pellevan.shared.platform.CurrentDuration

/** What FullscreenSkipService reads its rules' inputs from. */
internal interface SkipServicesProvider {
    val logger: Logger
    val eventLogger: EventLogger
    /** When and at which level the last interstitial and rewarded ads closed. */
    val skipSettings: SkipSettingsStore
    val timeDiffer: TimeDiffer
    val currentDuration: CurrentDuration
    /** The analytic level, the session counter and the first-interstitial flag. */
    val state: AnalyticsStore
    val playTimeTracker: PlayTimeTracker
    val offlineAds: BannerNoFillRepository
    val authFeature: AuthFeature
    val debugSettings: DebugSettingsImpl
    val remoteConfigManager: RemoteConfigManager
    val localConfig: ConfigHolder
}
