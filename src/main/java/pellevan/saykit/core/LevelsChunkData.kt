/*
 * A level chunk record; JvmField and JvmName expose plain members to Java callers.
 */
package pellevan.saykit.core

import kotlin.time.Duration

data class LevelsChunkData(
    @JvmField val name: String?,
    @JvmField val number: Int,
    @get:JvmName("getDuration") val duration: Duration,
)
