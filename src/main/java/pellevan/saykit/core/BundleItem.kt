/*
 * Presents a bundle as an ItemInfo: its id and name are productId and title, its parent is the
 * pricing origin, and it reports no billing product type.
 */
package pellevan.saykit.core

/** Several products sold as one, under a label; the store's products are single, so none is made here yet. */
class BundleItem(
    private val productId: String,
    val title: String,
    val description: String,
    val pricing: ItemOrigin,
    val isOwned: Boolean,
    val label: String?,
    val contents: List<ItemInfo>,
) : ItemInfo {
    override fun getId() = productId

    override fun getName() = title

    override fun getType(): BillingProductType? = null

    override fun getParent() = pricing
}
