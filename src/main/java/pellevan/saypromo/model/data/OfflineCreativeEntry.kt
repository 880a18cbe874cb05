package pellevan.saypromo.model.data

/** A creative kept on disk for offline use. */
class OfflineCreativeEntry(
    val creativeType: String,
    val creativeId: String,
    val requestId: String?,
    val creativeSettings: String?,
    val templateSettings: String?,
)
