/*
 * Keeps purchase requests in one SQLite table, telling rows apart by product id, store code and
 * add time. Every call opens a Room connection, writable inside a transaction for changes and
 * read-only for queries. The store is always bound as its numeric code, and read turns a row back
 * into a DbPurchaseRequest.
 */
package pellevan.saykit.core

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.time.Duration.Companion.milliseconds
import pellevan.saykit.feature.purchase.data.db.dao.PurchaseRequestDao
import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseRequest

/**
 * Room DAO over table t5: c1 the product id, c6 when the request was added (ms), c7 the store's
 * code, c2 the product type's code, c3 the purchase token once known, c4 the order id, c5 the
 * purchase token the store gave, c8 the developer payload.
 */
class PurchaseRequestDaoImpl(private val __db: RoomDatabase) : PurchaseRequestDao {
    private val __insertAdapter = PurchaseRequestInsertAdapter(this)

    override suspend fun insert(request: DbPurchaseRequest) = performSuspending(__db, false, true) { connection ->
        __insertAdapter.insert(connection, request)
        Unit
    }

    override suspend fun query(purchaseId: String, store: PurchaseStore): DbPurchaseRequest? =
        performSuspending(__db, true, false) { connection ->
            connection.prepare("SELECT $COLUMNS FROM t5 WHERE c3 = ? AND c7 = ?").use { stmt ->
                stmt.bindText(1, purchaseId)
                // The store is bound by its value, not its ordinal, so the constant whose value is
                // 2 matches rows that hold 2.
                stmt.bindLong(2, store.value.toLong())
                if (stmt.step()) read(stmt) else null
            }
        }

    /**
     * ORDER BY c6 DESC LIMIT 1 picks the most recently added request; when rows share the same c6,
     * SQLite decides which one is returned.
     */
    override suspend fun queryLast(productId: String, store: PurchaseStore): DbPurchaseRequest? =
        performSuspending(__db, true, false) { connection ->
            connection.prepare("SELECT $COLUMNS FROM t5 WHERE c1 = ? AND c7 = ? ORDER BY c6 DESC LIMIT 1").use { stmt ->
                stmt.bindText(1, productId)
                stmt.bindLong(2, store.value.toLong())
                if (stmt.step()) read(stmt) else null
            }
        }

    /**
     * Sets c3 on the one row named by product id, store and add time; if no row matches, nothing
     * changes and no error is raised.
     */
    override suspend fun updatePurchaseId(productId: String, store: PurchaseStore, addedAt: Long, purchaseId: String) =
        performSuspending(__db, false, true) { connection ->
            connection.prepare("UPDATE t5 SET c3 = ? WHERE c1 = ? AND c7 = ? AND c6 = ?").use { stmt ->
                stmt.bindText(1, purchaseId)
                stmt.bindText(2, productId)
                stmt.bindLong(3, store.value.toLong())
                stmt.bindLong(4, addedAt)
                stmt.step()
            }
            Unit
        }

    /**
     * Removes the row named the same way as in updatePurchaseId; a missing row is left as a no-op.
     */
    override suspend fun delete(productId: String, store: PurchaseStore, addedAt: Long) =
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM t5 WHERE c1 = ? AND c7 = ? AND c6 = ?").use { stmt ->
                stmt.bindText(1, productId)
                stmt.bindLong(2, store.value.toLong())
                stmt.bindLong(3, addedAt)
                stmt.step()
            }
            Unit
        }

    /** Keeps the store's numberToKeep newest requests. */
    override suspend fun deleteOldest(store: PurchaseStore, numberToKeep: Int) =
        performSuspending(__db, false, true) { connection ->
            connection.prepare(
                "DELETE FROM t5 WHERE c7 = ? AND c6 NOT IN (SELECT c6 FROM t5 WHERE c7 = ? ORDER BY c6 DESC LIMIT ?)"
            ).use { stmt ->
                stmt.bindLong(1, store.value.toLong())
                stmt.bindLong(2, store.value.toLong())
                // The subquery keeps the newest numberToKeep add times of this store: with times
                // 100, 200 and 300 and 2 to keep, only 100 is deleted. Rows that share a kept time
                // all stay, 0 deletes every row of the store, and a negative limit keeps them all.
                stmt.bindLong(3, numberToKeep.toLong())
                stmt.step()
            }
            Unit
        }

    /**
     * Indices follow COLUMNS, so both must change together. c6 becomes a Duration in milliseconds,
     * so 1500 gives 1.5 s. The two code columns go through first, which throws
     * NoSuchElementException when no constant has the stored code.
     */
    private fun read(stmt: SQLiteStatement) = DbPurchaseRequest(
        id = stmt.getText(0),
        duration = stmt.getLong(1).milliseconds,
        state = PurchaseStore.values().first { it.value.toLong() == stmt.getLong(2) },
        productType = BillingProductType.values().first { it.value.toLong() == stmt.getLong(3) },
        productId = stmt.textOrNull(4),
        orderId = stmt.textOrNull(5),
        purchaseToken = stmt.textOrNull(6),
        developerPayload = stmt.textOrNull(7),
    )

    private fun SQLiteStatement.textOrNull(index: Int): String? = if (isNull(index)) null else getText(index)

    private companion object {
        const val COLUMNS = "c1, c6, c7, c2, c3, c4, c5, c8"
    }
}
