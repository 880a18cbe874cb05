/*
 * Stores purchases awaiting handling in one SQLite table and reads them back, each call on its own
 * Room connection. Insert and delete take a writable connection inside a transaction, and the two
 * queries take a read-only one. Rows are found by the token in c1, and read maps the five columns
 * back in the order every SELECT lists them.
 */
package pellevan.saykit.core

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import pellevan.saykit.feature.purchase.data.db.dao.PendingPurchaseDao
import pellevan.saykit.feature.purchase.data.db.model.DbPendingPurchase

/**
 * Room DAO over table t8: c1 the purchase token, c2 the product id, c3 the order id, c4 the
 * store's purchase JSON, c5 its signature.
 */
class PendingPurchaseDaoImpl(private val __db: RoomDatabase) : PendingPurchaseDao {
    /**
     * The statement is INSERT OR REPLACE, so a second insert that clashes on a unique key
     * overwrites the old row instead of failing.
     */
    override suspend fun insert(purchase: DbPendingPurchase) = performSuspending(__db, false, true) { connection ->
        connection.prepare("INSERT OR REPLACE INTO `t8` (`c1`,`c2`,`c3`,`c4`,`c5`) VALUES (?,?,?,?,?)").use { stmt ->
            stmt.bindText(1, purchase.purchaseToken)
            stmt.bindText(2, purchase.productId)
            // The last three columns may hold NULL, and bindTextOrNull binds SQL NULL for a null
            // value.
            stmt.bindTextOrNull(3, purchase.orderId)
            stmt.bindTextOrNull(4, purchase.originalJson)
            stmt.bindTextOrNull(5, purchase.signature)
            stmt.step()
        }
        Unit
    }

    override suspend fun queryAll(): List<DbPendingPurchase> = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT c1, c2, c3, c4, c5 FROM t8").use { stmt ->
            buildList { while (stmt.step()) add(read(stmt)) }
        }
    }

    override suspend fun query(purchaseToken: String): DbPendingPurchase? = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT c1, c2, c3, c4, c5 FROM t8 WHERE c1 = ?").use { stmt ->
            stmt.bindText(1, purchaseToken)
            // Only the first matching row is read, and no match gives null.
            if (stmt.step()) read(stmt) else null
        }
    }

    override suspend fun delete(purchaseToken: String) = performSuspending(__db, false, true) { connection ->
        connection.prepare("DELETE FROM t8 WHERE c1 = ?").use { stmt ->
            stmt.bindText(1, purchaseToken)
            stmt.step()
        }
        Unit
    }

    /**
     * Indices 0 to 4 follow the SELECT order c1 to c5. The first two are read with getText, and
     * the other three may come back null.
     */
    private fun read(stmt: SQLiteStatement) = DbPendingPurchase(
        stmt.getText(0), stmt.getText(1), stmt.textOrNull(2), stmt.textOrNull(3), stmt.textOrNull(4),
    )

    private fun SQLiteStatement.textOrNull(index: Int): String? = if (isNull(index)) null else getText(index)

    private fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) {
        if (value == null) bindNull(index) else bindText(index, value)
    }
}
