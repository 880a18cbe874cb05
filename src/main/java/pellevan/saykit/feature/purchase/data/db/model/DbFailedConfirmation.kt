package pellevan.saykit.feature.purchase.data.db.model

/**
 * A purchase the game accepted whose confirmation to the store failed (table t1): its purchase
 * token and when the last try failed, in epoch milliseconds. It is tried again on the next sync.
 */
data class DbFailedConfirmation(
    val id: String,
    val failedAt: Long,
)
