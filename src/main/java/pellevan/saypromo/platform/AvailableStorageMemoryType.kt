/*
 * A suspending query, so callers must be in a coroutine; the answer is a byte count.
 */
package pellevan.saypromo.platform

/** Free bytes on the disk that holds path. */
interface AvailableStorageMemory {
    suspend fun get(path: String): Long
}
