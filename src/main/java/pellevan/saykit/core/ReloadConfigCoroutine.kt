/*
 * Fetches the server's config and swallows any failure except cancellation. Then, in every case,
 * it deletes the configs saved for other versions. fetchConfigFromNetwork has already logged any
 * failure.
 */
package pellevan.saykit.core

import java.util.concurrent.CancellationException

internal suspend fun reloadConfig() {
    val configManager = RemoteConfigManager
    try {
        configManager.fetchConfigFromNetwork()
    } catch (cancellationException: CancellationException) {
        throw cancellationException
    } catch (throwable: Throwable) {
        // A failed fetch is ignored; the cache is reset in any case
    }
    configManager.resetCache()
}
