/*
 * Wraps the billing database's SayPay purchase DAO and a private preferences file, sk_saypay. The
 * reads filter stored rows by ConfirmationStatus. save and sync hand the server's lists to
 * PurchaseConfirmationUpdater and PurchaseSyncLambda, which work back through this class. The
 * pending flag lives in preferences, so it outlasts a restart.
 */
package pellevan.saykit.core

import android.content.Context
import pellevan.saykit.feature.purchase.data.db.model.DbSayPayPurchase

/** The stored web-shop purchases (table t7) and whether a web-shop visit still waits for its check. */
class SayPayPurchases(val dependencies: BillingDependencies) {
    /**
     * The DAO is fetched again on every access, while the preferences file is opened once, on
     * first use.
     */
    private val dao get() = dependencies.billingDatabase.sayPayPurchaseDao()
    private val prefs by lazy { dependencies.context.getSharedPreferences("sk_saypay", Context.MODE_PRIVATE) }

    suspend fun getConfirmed() = dao.queryAll(ConfirmationStatus.Confirmed)

    suspend fun getNotConfirmed() = dao.queryAll(ConfirmationStatus.NotConfirmed)

    suspend fun updateState(purchaseToken: String, state: ConfirmationStatus) = dao.updateState(purchaseToken, state)

    /** The stored purchase of the product in one of the states (with the order, when given). */
    suspend fun findPurchase(productId: String, states: List<ConfirmationStatus>) = dao.query(productId, states)

    /**
     * Loads every row of the product and keeps the first one whose order and state both match; the
     * answer is null when none match.
     */
    suspend fun findPurchase(productId: String, orderId: String, states: List<ConfirmationStatus>) =
        dao.queryByProductId(productId).firstOrNull { it.orderId == orderId && it.state in states }

    /** Stores the server's list of purchases not confirmed yet (PurchaseConfirmationUpdater); answers those stored as not confirmed. */
    suspend fun save(purchases: List<DbSayPayPurchase>): List<DbSayPayPurchase> = PurchaseConfirmationUpdater(ArrayList(purchases), this).update()

    /** Stores the server's list of confirmed purchases (PurchaseSyncLambda); answers those stored as confirmed or failing. */
    suspend fun sync(purchases: List<SayPayPurchase>): List<DbSayPayPurchase> = PurchaseSyncLambda(
        this,
        purchases.mapTo(ArrayList()) {
            // Every purchase on the server's list becomes a row marked Confirmed, whatever state
            // it had before.
            DbSayPayPurchase(it.productId, it.productType, ConfirmationStatus.Confirmed, it.orderId, it.paymentId, it.purchaseToken, it.origin, it.currency, it.price)
        },
    ).sync()

    /**
     * The flag is false when it was never set.
     */
    fun hasPendingWebShop() = prefs.getBoolean(KEY_PENDING, false)

    /**
     * apply writes to disk in the background, but the next getBoolean already sees the new value.
     */
    fun setPendingWebShop(pending: Boolean) = prefs.edit().putBoolean(KEY_PENDING, pending).apply()

    private companion object {
        const val KEY_PENDING = "pending_web_shop"
    }
}
