package pellevan.saykit.core

/** A purchase that went through: the item, the store's details, and whether it is new to the game. */
data class PurchaseSuccess(val item: ItemInfo, val details: PurchaseDetails, val isNew: Boolean) : PurchaseOutcome
