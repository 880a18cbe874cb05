/*
 * Reports the free bytes on the filesystem that holds a path, using StatFs, and returns 0 when
 * StatFs cannot be built for that path.
 */
package pellevan.saypromo.platform

import android.os.StatFs
import pellevan.shared.util.checkIsActive

fun AvailableStorageMemory(): AvailableStorageMemory {
    return object : AvailableStorageMemory {
        override suspend fun get(path: String): Long {
            checkIsActive()
            return createStatFs(path)?.availableBytes ?: 0
        }

        /**
         * Any failure from the StatFs constructor, such as a path that does not exist, becomes
         * null here.
         */
        private fun createStatFs(path: String): StatFs? {
            return try {
                StatFs(path)
            } catch (e: Throwable) {
                null
            }
        }
    }
}
