package pellevan.saykit.core

import android.content.Context
import pellevan.saykit.feature.purchase.data.db.model.DbSayPayPurchase

/** The stored web-shop purchases (table t7) and whether a web-shop visit still waits for its check. */
class SayPayPurchases(private val dependencies: BillingDependencies) {
    private val dao get() = dependencies.billingDatabase.sayPayPurchaseDao()
    private val prefs by lazy { dependencies.context.getSharedPreferences("sk_saypay", Context.MODE_PRIVATE) }

    suspend fun getConfirmed() = dao.queryAll(ConfirmationStatus.Confirmed)

    suspend fun getNotConfirmed() = dao.queryAll(ConfirmationStatus.NotConfirmed)

    suspend fun updateState(purchaseToken: String, state: ConfirmationStatus) = dao.updateState(purchaseToken, state)

    /** Stores the purchases, keeping the state of those stored before; answers them as stored. */
    suspend fun save(purchases: List<DbSayPayPurchase>): List<DbSayPayPurchase> {
        val tokens = purchases.map { it.purchaseToken }
        val known = dao.queryAllWithTransactionIds(tokens).associateBy { it.purchaseToken }
        dao.insert(purchases.filter { it.purchaseToken !in known })
        return dao.queryAllWithTransactionIds(tokens)
    }

    fun hasPendingWebShop() = prefs.getBoolean(KEY_PENDING, false)

    fun setPendingWebShop(pending: Boolean) = prefs.edit().putBoolean(KEY_PENDING, pending).apply()

    private companion object {
        const val KEY_PENDING = "pending_web_shop"
    }
}
