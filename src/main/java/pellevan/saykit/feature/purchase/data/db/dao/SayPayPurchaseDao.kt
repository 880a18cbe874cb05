/*
 * Abstract DAO for stored SayPay purchases, each carrying a ConfirmationStatus. The generated
 * implementation supplies the abstract queries and updates. The concrete methods here are
 * shortcuts that fix the arguments of those abstract ones, so they add no database logic of their
 * own.
 */
package pellevan.saykit.feature.purchase.data.db.dao

import pellevan.saykit.core.ConfirmationStatus
import pellevan.saykit.feature.purchase.data.db.model.DbSayPayPurchase

abstract class SayPayPurchaseDao {
    abstract suspend fun insert(purchases: List<DbSayPayPurchase>)

    /**
     * Wraps the single state in a one-element list so that it reuses the list overload.
     */
    suspend fun queryAll(state: ConfirmationStatus) = queryAll(listOf(state))

    abstract suspend fun queryAll(states: List<@JvmSuppressWildcards ConfirmationStatus>): List<DbSayPayPurchase>

    abstract suspend fun queryAll(): List<DbSayPayPurchase>

    abstract suspend fun queryAllWithTransactionIds(transactionIds: List<String>): List<DbSayPayPurchase>

    /**
     * Returns null when no stored purchase for the product is in any of the given states.
     */
    abstract suspend fun query(productId: String, states: List<@JvmSuppressWildcards ConfirmationStatus>): DbSayPayPurchase?

    abstract suspend fun query(
        productId: String,
        transactionId: String,
        states: List<@JvmSuppressWildcards ConfirmationStatus>
    ): DbSayPayPurchase?

    abstract suspend fun queryByProductId(productId: String): List<DbSayPayPurchase>

    abstract suspend fun deleteAll()

    abstract suspend fun updateState(transactionId: String, state: ConfirmationStatus)

    abstract suspend fun setStateIfIn(
        transactionIds: List<String>,
        currentState: ConfirmationStatus,
        newState: ConfirmationStatus
    )

    /**
     * The two shortcuts below pair these updates. Given IDs [a, b], a row a in Confirmed becomes
     * ConfirmationFailed, while a row c in ConfirmationFailed that is outside the list becomes
     * Confirmed. Rows in any other state keep their state.
     */
    abstract suspend fun setStateIfNotIn(
        transactionIds: List<String>,
        currentState: ConfirmationStatus,
        newState: ConfirmationStatus
    )

    /**
     * Sets state to ConfirmationFailed for all IDs in transactionIds with state = Confirmed. Other IDs are left untouched.
     */
    suspend fun setConfirmationFailedIfConfirmedAndIn(transactionIds: List<String>) =
        setStateIfIn(transactionIds, ConfirmationStatus.Confirmed, ConfirmationStatus.ConfirmationFailed)

    /**
     * Sets state to Confirmed for all IDs which are not in transactionIds and have state = ConfirmationFailed. Other IDs are left untouched.
     */
    suspend fun setConfirmedIfFailedAndNotIn(transactionIds: MutableList<String>) =
        setStateIfNotIn(transactionIds, ConfirmationStatus.ConfirmationFailed, ConfirmationStatus.Confirmed)
}
