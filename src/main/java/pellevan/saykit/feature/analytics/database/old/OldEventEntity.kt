package pellevan.saykit.feature.analytics.database.old

/**
 * A row of the old database's requests table; either column may be NULL there.
 */
class OldEventEntity(
    val ordering: Int?,
    val body: ByteArray?,
)
