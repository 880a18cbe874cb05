package pellevan.saykit.core

import kotlin.time.Duration

/**
 * The name may be null, and the duration is a kotlin.time Duration.
 */
internal data class LevelsChunkData(
    val name: String?,
    val number: Int,
    val duration: Duration,
)
