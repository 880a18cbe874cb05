/*
 * Stores and reads failed purchase confirmations in t1 through Room's suspending connection
 * helper: each method prepares one SQL statement, binds its arguments, steps it and closes it by
 * use, and read turns a result row into a DbFailedConfirmation. The two flags passed to
 * performSuspending run writes read-write inside a transaction and reads read-only outside one.
 * Deletion is handed to the delete adapter.
 */
package pellevan.saykit.core

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import pellevan.saykit.feature.purchase.data.db.dao.FailedConfirmationDao
import pellevan.saykit.feature.purchase.data.db.model.DbFailedConfirmation

/** Room DAO over table t1: c1 the purchase token, c2 when the confirmation last failed. */
class FailedConfirmationDaoImpl(private val __db: RoomDatabase) : FailedConfirmationDao {
    private val __deleteAdapter = FailedConfirmationDeleteAdapter()

    /**
     * INSERT OR REPLACE keeps one row per c1, so saving a token again overwrites its failure time.
     */
    override suspend fun insert(confirmation: DbFailedConfirmation) = performSuspending(__db, false, true) { connection ->
        connection.prepare("INSERT OR REPLACE INTO `t1` (`c1`,`c2`) VALUES (?,?)").use { stmt ->
            stmt.bindText(1, confirmation.id)
            stmt.bindLong(2, confirmation.failedAt)
            stmt.step()
        }
        Unit
    }

    override suspend fun query(purchaseToken: String): DbFailedConfirmation? = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT c1, c2 FROM t1 WHERE c1 = ?").use { stmt ->
            stmt.bindText(1, purchaseToken)
            // A token with no row gives null.
            if (stmt.step()) read(stmt) else null
        }
    }

    override suspend fun queryAll(): List<DbFailedConfirmation> = performSuspending(__db, true, false) { connection ->
        connection.prepare("SELECT c1, c2 FROM t1 ORDER BY c2").use { stmt ->
            buildList { while (stmt.step()) add(read(stmt)) }
        }
    }

    override suspend fun delete(confirmation: DbFailedConfirmation) = performSuspending(__db, false, true) { connection ->
        __deleteAdapter.handle(connection, confirmation)
        Unit
    }

    private fun read(stmt: SQLiteStatement) = DbFailedConfirmation(stmt.getText(0), stmt.getLong(1))
}
