/*
 * Gives the ItemInfo view from fields fixed at construction: getName answers with title and
 * getParent with pricing; description and isOwned stay outside that view.
 */
package pellevan.saykit.core

/** A store product as the game gets it: its type, texts and price, and whether the player owns it. */
class SingleItem(
    private val productId: String,
    val productType: BillingProductType,
    val title: String,
    val description: String,
    val pricing: ItemOrigin,
    val isOwned: Boolean,
) : ItemInfo {
    override fun getId() = productId

    override fun getName() = title

    override fun getType() = productType

    override fun getParent() = pricing
}
