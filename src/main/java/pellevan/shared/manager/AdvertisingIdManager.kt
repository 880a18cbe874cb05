/*
 * Declares the advertising id contract and its factory. It also keeps one cache and one mutex for
 * the whole process, which implementations reach through extension functions on Dependencies.
 */
package pellevan.shared.manager

import kotlinx.coroutines.sync.Mutex
import pellevan.shared.platform.AdvertisingClient

/**
 * The advertising id, loaded once per process through AdvertisingClient.
 */
interface AdvertisingIdManager {
    /** The loaded id, or the zero UUID while none is loaded yet. */
    val value: String

    /** Loads the id on first call; a failed load gives the zero UUID. */
    suspend fun getOrLoad(): String

    interface Dependencies {
        val advertisingClient: AdvertisingClient
    }
}

/**
 * Named like the interface, so callers create the manager as if it were a class.
 */
@Suppress("FunctionName")
fun AdvertisingIdManager(dependencies: AdvertisingIdManager.Dependencies): AdvertisingIdManager =
    AdvertisingIdManagerImpl(dependencies)

// The id belongs to the device, so every manager in the process shares one cache and one lock.
@Volatile
private var cachedAdvertisingId: String? = null

/**
 * A coroutine Mutex: a second loader suspends until the first one is done instead of blocking a
 * thread.
 */
private val advertisingIdMutex = Mutex()

/**
 * The receiver is not used, so every Dependencies instance sees the same value.
 */
internal fun AdvertisingIdManager.Dependencies.getCachedValue(): String? = cachedAdvertisingId

internal fun AdvertisingIdManager.Dependencies.setCachedValue(value: String) {
    cachedAdvertisingId = value
}

internal fun AdvertisingIdManager.Dependencies.getMutex(): Mutex = advertisingIdMutex
