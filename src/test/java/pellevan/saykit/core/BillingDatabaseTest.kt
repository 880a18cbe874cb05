/*
 * Checks that BillingDatabase, built by Room, opens a file made at schema version 1 by migrating
 * it, and keeps the old row. The version-1 file is written with plain SQLite: tables t1 to t3 and
 * user_version 1, so Room must migrate it when first used. Both the migrated file and a fresh
 * in-memory database must then store and return rows through each DAO touched.
 */
package pellevan.saykit.core

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pellevan.saykit.feature.purchase.data.db.BillingDatabase
import pellevan.saykit.feature.purchase.data.db.model.DbFailedConfirmation
import pellevan.saykit.feature.purchase.data.db.model.DbPendingPurchase
import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseValidation
import pellevan.saykit.feature.purchase.data.db.model.DbSayPayPurchase

@RunWith(RobolectricTestRunner::class)
class BillingDatabaseTest {

    @Test
    fun aNewFileAndAVersionOneFileOpenAtVersionSix() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // version 1 had t1 to t3; its rows stay, the later tables are added
        val file = context.getDatabasePath("billing-v1").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE t1 (c1 TEXT NOT NULL, c2 INTEGER NOT NULL, PRIMARY KEY(c1))")
            db.execSQL("CREATE TABLE t2 (c1 TEXT NOT NULL, c2 INTEGER NOT NULL, c3 INTEGER, c4 INTEGER NOT NULL, PRIMARY KEY(c1))")
            db.execSQL("CREATE TABLE t3 (c1 TEXT NOT NULL, c2 INTEGER NOT NULL, PRIMARY KEY(c1))")
            db.execSQL("INSERT INTO t1 VALUES ('token', 5)")
            // Setting version writes SQLite's user_version, which Room reads to choose which
            // migrations to run.
            db.version = 1
        }
        val migrated = Room.databaseBuilder(context, BillingDatabase::class.java, file.path).build()
        // The t1 row comes back as a DbFailedConfirmation, so its c1 and c2 values survive the
        // migration.
        assertEquals(listOf(DbFailedConfirmation("token", 5)), migrated.failedConfirmationDao().queryAll())
        for (db in listOf(migrated, Room.inMemoryDatabaseBuilder(context, BillingDatabase::class.java).build())) {
            db.pendingPurchaseDao().insert(DbPendingPurchase("t", "gems", null, "{}", ""))
            assertEquals(DbPendingPurchase("t", "gems", null, "{}", ""), db.pendingPurchaseDao().query("t"))
            db.validationDao().insert(DbPurchaseValidation("t", ResponseCategory.Valid, true, 90.seconds))
            // resetAllTime sets the stored duration, 90 s here, back to zero.
            db.validationDao().resetAllTime()
            assertEquals(Duration.ZERO, db.validationDao().get("t")!!.duration)
            val sayPay = DbSayPayPurchase("gems", BillingProductType.Consumable, ConfirmationStatus.NotConfirmed, "order", null, "tx", PurchaseOrigin.WebShop, "USD", 1.5f)
            db.sayPayPurchaseDao().insert(listOf(sayPay))
            assertEquals(listOf(sayPay), db.sayPayPurchaseDao().queryAll(ConfirmationStatus.NotConfirmed))
            // Each database is closed inside the loop once its checks pass.
            db.close()
        }
    }
}
