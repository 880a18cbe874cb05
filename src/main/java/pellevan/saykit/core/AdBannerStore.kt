/*
 * Only accessors with no logic of their own; each call hands the banner coordinator one
 * dependency, so changing what an implementation returns changes what the coordinator uses without
 * touching the coordinator.
 */
package pellevan.saykit.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import pellevan.shared.platform.SystemInfo

/**
 * What the banner coordinator works with: the two banner stores (web and native units), the
 * config, the screen, the started activity, the network and where it reports.
 * AppComponent3.getAdBannerStore() and CoreComponent2.getAdBannerStore() return it.
 */
internal interface AdBannerStore {
    fun getStateStore(): BannerDependencies

    fun getPreferencesStore(): BannerDependencies

    fun getEventSink(): EventLogger

    fun getRuntimeConfig(): RuntimeConfigProvider

    fun getRemoteConfig(): RemoteConfigStore

    fun getScope(): CoroutineScope

    fun crypto(): ErrorReporter

    fun getDeviceInfo(): ActivityHolder

    fun getContext(): Context

    fun getCoroutineContexts(): ConfigProvider

    fun getSystemInfo(): SystemInfo

    fun getStorage(): StorageHandle

    fun getConfigHolder(): StorageHandle

    fun getNetwork(): NetworkStatus

    fun getLogger(): Logger
}
