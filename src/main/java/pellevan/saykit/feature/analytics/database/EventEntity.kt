package pellevan.saykit.feature.analytics.database

/**
 * One stored event: its JSON body as UTF-8 bytes and when it was tracked (ms since the epoch).
 * An id of 0 lets the database assign the next one.
 */
class EventEntity(
    val id: Long,
    val body: ByteArray,
    val created: Long,
)
