/*
 * Declares a guard around a write: block runs only once the space check for directoryPath passes,
 * and its result becomes the call's result. Free space is read through AvailableStorageMemory.
 */
package pellevan.saypromo.common

import pellevan.saypromo.platform.AvailableStorageMemory

/** Runs a write only when the disk has room for it and for the writes already running. */
interface FreeSpaceChecker {
    /** Throws SayPromoThrowable.NoSpace when requiredSize bytes (plus a margin) are not free. */
    suspend fun <T> checkAndTrack(directoryPath: String, requiredSize: Long, block: suspend () -> T): T

    interface Dependencies {
        val availableStorageMemory: AvailableStorageMemory
    }
}
