package pellevan.saykit.feature.purchase.data.db.model

/**
 * Whether a purchase (table t4, by purchase token) has been tracked: isSent once its event went to
 * the event log, isValidated once the server validated it.
 */
data class DbPurchaseAnalytics(
    val id: String,
    val isSent: Boolean,
    val isValidated: Boolean,
)
