/*
 * Supplies the services of MAX banner loaders with two default helpers: one switches to the main
 * context for MAX calls and returns the block's result, and one delegates flag checks to
 * ConfigFlag.
 */
package pellevan.saykit.core

import android.content.Context
import kotlinx.coroutines.withContext
import pellevan.shared.common.TimeDiffer

/** What a MAX banner loader works with. */
internal interface BannerLoaderDependencies {
    val logger: Logger
    val context: Context
    val coroutineContexts: ConfigProvider
    val remoteConfig: RuntimeConfigProvider
    val timeDiffer: TimeDiffer
    val adBannerNoFillTracker: AdBannerNoFillTracking

    /** Runs block on the main thread, where MAX is called. */
    suspend fun <T> runInContext(block: suspend () -> T): T = withContext(coroutineContexts.main) { block() }

    /** Whether a config flag is on (1). */
    fun isTrue(flag: Int): Boolean = ConfigFlag.isEnabled(flag)
}
