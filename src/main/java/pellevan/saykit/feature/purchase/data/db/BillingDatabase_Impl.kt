/*
 * Concrete Room database that builds each DAO on first use, lists the tables to clear and watch,
 * and supplies the auto migrations and the open delegate. Room calls these overrides while it
 * builds and opens the database. The open delegate is handed this instance and can start change
 * tracking on the opened connection through initInvalidationTracker. All eight accessors follow
 * the same pattern: a lazy field that is returned by the override, so every caller of one accessor
 * shares one DAO instance.
 */
package pellevan.saykit.feature.purchase.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import pellevan.saykit.core.AmazonPurchaseDaoImpl
import pellevan.saykit.core.BillingDatabaseOpenDelegate
import pellevan.saykit.core.DatabaseMigration1To2
import pellevan.saykit.core.FailedConfirmationDaoImpl
import pellevan.saykit.core.Migration2To3
import pellevan.saykit.core.Migration3To4
import pellevan.saykit.core.Migration4To5
import pellevan.saykit.core.Migration5To6
import pellevan.saykit.core.PendingPurchaseDaoImpl
import pellevan.saykit.core.PurchaseAnalyticsDaoImpl
import pellevan.saykit.core.PurchaseRequestDaoImpl
import pellevan.saykit.core.RoomBillingProductInfoDao
import pellevan.saykit.core.RoomPurchaseValidationDao
import pellevan.saykit.core.SayPayPurchaseDaoImpl
import pellevan.saykit.feature.purchase.data.db.dao.AmazonPurchaseDao
import pellevan.saykit.feature.purchase.data.db.dao.BillingProductInfoDao
import pellevan.saykit.feature.purchase.data.db.dao.FailedConfirmationDao
import pellevan.saykit.feature.purchase.data.db.dao.PendingPurchaseDao
import pellevan.saykit.feature.purchase.data.db.dao.PurchaseAnalyticsDao
import pellevan.saykit.feature.purchase.data.db.dao.PurchaseRequestDao
import pellevan.saykit.feature.purchase.data.db.dao.PurchaseValidationDao
import pellevan.saykit.feature.purchase.data.db.dao.SayPayPurchaseDao

class BillingDatabase_Impl: BillingDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so even with concurrent first calls each DAO is built
     * once and receives this database.
     */
    private val _failedConfirmationDao by lazy { FailedConfirmationDaoImpl(this) }
    override fun failedConfirmationDao(): FailedConfirmationDao = _failedConfirmationDao

    private val _purchaseValidationDao by lazy { RoomPurchaseValidationDao(this) }
    override fun validationDao(): PurchaseValidationDao = _purchaseValidationDao

    private val _billingProductInfoDao by lazy { RoomBillingProductInfoDao(this) }
    override fun productInfoDao(): BillingProductInfoDao = _billingProductInfoDao

    private val _amazonPurchaseDao by lazy { AmazonPurchaseDaoImpl(this) }
    override fun amazonPurchaseDao(): AmazonPurchaseDao = _amazonPurchaseDao

    private val _purchaseRequestDao by lazy { PurchaseRequestDaoImpl(this) }
    override fun purchaseRequestDao(): PurchaseRequestDao = _purchaseRequestDao

    private val _purchaseAnalyticsDao by lazy { PurchaseAnalyticsDaoImpl(this) }
    override fun purchaseAnalyticsDao(): PurchaseAnalyticsDao = _purchaseAnalyticsDao

    private val _sayPayPurchaseDao by lazy { SayPayPurchaseDaoImpl(this) }
    override fun sayPayPurchaseDao(): SayPayPurchaseDao = _sayPayPurchaseDao

    private val _pendingPurchaseDao by lazy { PendingPurchaseDaoImpl(this) }
    override fun pendingPurchaseDao(): PendingPurchaseDao = _pendingPurchaseDao

    override fun clearAllTables() {
        // The false flag tells Room that the tables have no foreign keys to handle while clearing.
        // The names must match the eight table constants and the list in
        // createInvalidationTracker, or a table would be left uncleared.
        performClear(false, "t1", "t2", "t3", "t5", "t4", "t6", "t7", "t8")
    }

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        // The migrations are listed in version order and together cover schema versions 1 through
        // 6. Room chains them by version, so a database at version 3 runs 3→4, 4→5 and then 5→6. A
        // fresh list is built on each call. The spec map goes unused because no spec classes are
        // required.
        val migrations = ArrayList<Migration>()
        migrations.add(DatabaseMigration1To2())
        migrations.add(Migration2To3())
        migrations.add(Migration3To4())
        migrations.add(Migration4To5())
        migrations.add(Migration5To6())
        return migrations
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty because there are no shadow tables or views. Only the eight named
        // tables are observed, and a write to any of them notifies observers of that table.
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "t1", "t2", "t3", "t5", "t4", "t6", "t7", "t8")
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        // The set is empty, which matches createAutoMigrations never reading a spec instance.
        return LinkedHashSet()
    }

    // No DAO needs a provided type converter.
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConvertersMap = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        typeConvertersMap[FailedConfirmationDao::class] = emptyList()
        typeConvertersMap[PurchaseValidationDao::class] = emptyList()
        typeConvertersMap[BillingProductInfoDao::class] = emptyList()
        typeConvertersMap[AmazonPurchaseDao::class] = emptyList()
        typeConvertersMap[PurchaseRequestDao::class] = emptyList()
        typeConvertersMap[PurchaseAnalyticsDao::class] = emptyList()
        typeConvertersMap[SayPayPurchaseDao::class] = emptyList()
        typeConvertersMap[PendingPurchaseDao::class] = emptyList()
        return typeConvertersMap
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return BillingDatabaseOpenDelegate(this)
    }

    /** The open delegate is no subclass, so it reaches the protected call through this. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
