/*
 * The flow starts from the stored flag, read once at construction. setPremium writes storage first
 * and then the flow.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the premium flag in storage.json (Storage.isPremium) and in isPremium, which the ad
 * managers read; the flag outlives the process.
 */
class PremiumManagerImpl(dependencies: AdServicesProvider) : PremiumManager {
    val eventLogger: EventLogger = dependencies.eventLogger

    override val isPremium = MutableStateFlow(synchronized(Storage) { Storage.isPremium })

    fun setPremium(flag: Boolean) {
        synchronized(Storage) {
            Storage.isPremium = flag
            Storage.changes.tryEmit(Unit)
        }
        // StateFlow drops a value equal to the current one, so setting the same flag again
        // notifies no collector.
        isPremium.value = flag
    }
}
