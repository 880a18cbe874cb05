/*
 * Runs a suspend block only if disk space can be reserved for it. Under a mutex, requiredSpace is
 * added to a running total shared by concurrent calls, and that total plus a 1 MiB margin is
 * checked against the folder's available bytes. If it does not fit, the call fails with NoSpace;
 * otherwise the reservation is released once the block ends.
 */
package pellevan.saypromo.common

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import pellevan.saypromo.SayPromoThrowable
import pellevan.shared.util.checkIsActive

internal fun FreeSpaceChecker(
    dependencies: FreeSpaceChecker.Dependencies,
): FreeSpaceChecker = object : FreeSpaceChecker, FreeSpaceChecker.Dependencies by dependencies {

    private val mutex = Mutex()
    private var totalReservedBytes = 0L

    override suspend fun <T> checkAndTrack(
        cacheFolder: String,
        requiredSpace: Long,
        block: suspend () -> T,
    ): T {
        checkIsActive()

        // Zero or negative requests skip both the reservation and the free-space lookup.
        if (requiredSpace <= 0) {
            return block()
        }

        mutex.withLock {
            totalReservedBytes += requiredSpace
            val availableBytes = availableStorageMemory.get(cacheFolder)
            // Keep at least 1 MiB free on top of all reservations
            val spaceNeeded = totalReservedBytes + 1048576L
            // E.g. 10,000,000 bytes already reserved, 5,000,000 requested and 16,000,000 available
            // gives 16,048,576 needed, which is too much, so the total goes back to 10,000,000.
            if (spaceNeeded > availableBytes) {
                totalReservedBytes -= requiredSpace // Откатить бронирование
                throw SayPromoThrowable.NoSpace("No free space")
            }
        }

        // block runs outside the mutex, so other calls can reserve while it works.
        return try {
            block()
        } finally {
            // The reservation is released whether block returns or throws, a cancelled caller too.
            withContext(NonCancellable) {
                mutex.withLock {
                    totalReservedBytes -= requiredSpace
                }
            }
        }
    }
}
