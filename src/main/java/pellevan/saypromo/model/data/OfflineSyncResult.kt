package pellevan.saypromo.model.data

/** synced: creatives downloaded by this sync; total: creatives on disk after it. */
data class OfflineSyncResult(
    val synced: Int,
    val total: Int,
)
