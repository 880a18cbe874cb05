package pellevan.saykit.core

/** What a sync of the store's purchases gave: its data, or the error it failed with. */
class PurchaseSyncResult(val data: Any?, val error: Throwable?)
