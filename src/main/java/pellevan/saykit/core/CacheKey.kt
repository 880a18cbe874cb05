/*
 * Holds a purchase in public Java fields; @JvmOverloads gives Java callers constructors that leave
 * out the trailing price, currency and region, which then stay null.
 */
package pellevan.saykit.core

/**
 * A purchase as the purchase jobs keep it: its product and type, where it was paid, the store's
 * receipt, and, for the purchased list (PurchaseSyncTask), its price and region.
 */
class CacheKey @JvmOverloads constructor(
    @JvmField val productId: String?,
    @JvmField val productType: BillingProductType?,
    @JvmField val orderId: String?,
    @JvmField val purchaseToken: String?,
    @JvmField val platform: PurchasePlatform?,
    @JvmField val receipt: String?,
    @JvmField val receiptSignature: String?,
    @JvmField val developerPayload: String?,
    @JvmField val packageName: String?,
    @JvmField val quantity: Int,
    @JvmField val priceString: String? = null,
    @JvmField val currencyCode: String? = null,
    @JvmField val region: String? = null,
) {
    /**
     * Builds the purchased-list form: the store's original JSON and signature become receipt and
     * receiptSignature, and orderId, developerPayload and packageName stay null. Its parameters
     * come in a different order from the primary constructor's, with platform first.
     */
    constructor(
        platform: PurchasePlatform,
        id: String,
        type: BillingProductType?,
        priceString: String,
        currencyCode: String,
        region: String?,
        purchaseToken: String?,
        originalJson: String?,
        signature: String?,
        quantity: Int,
    ) : this(id, type, null, purchaseToken, platform, originalJson, signature, null, null, quantity, priceString, currencyCode, region)
}
