/*
 * Loads the advertising id once from the advertising client and caches it through the delegated
 * dependencies. getOrLoad reads the cache first and only takes the shared mutex on a miss. A
 * failed or blank load caches the fallback id, so it is not retried.
 */
package pellevan.shared.manager

import kotlinx.coroutines.sync.withLock
import pellevan.shared.util.checkIsActive
import pellevan.shared.util.throwIfCancel
import pellevan.shared.util.trimOrNullIfBlank

internal class AdvertisingIdManagerImpl(
    private val dependencies: AdvertisingIdManager.Dependencies
) : AdvertisingIdManager, AdvertisingIdManager.Dependencies by dependencies {

    /**
     * Never triggers a load, so it returns the fallback until getOrLoad has cached an id.
     */
    override val value: String
        get() = getCachedValue() ?: "00000000-0000-0000-0000-000000000000"

    override suspend fun getOrLoad(): String {
        checkIsActive()

        return getCachedValue() ?: getOrLoadLocked()
    }

    // The cache is checked again under the lock so only one caller loads the id.
    private suspend fun getOrLoadLocked(): String =
        getMutex().withLock {
            getCachedValue() ?: loadAndCache()
        }

    private suspend fun loadAndCache(): String =
        (loadFromClient().trimOrNullIfBlank() ?: "00000000-0000-0000-0000-000000000000")
            .also { setCachedValue(it) }

    private suspend fun loadFromClient(): String? =
        try {
            dependencies.advertisingClient.load()
        } catch (e: Throwable) {
            e.throwIfCancel()
            // Any failure that is not rethrown yields null, which loadAndCache replaces with the
            // fallback id.
            null
        }

}
