/*
 * Declares the Room database for purchase data as an abstract class with eight DAO accessors and
 * eight table-name constants. A concrete subclass creates and returns each DAO.
 */
package pellevan.saykit.feature.purchase.data.db

import androidx.room.RoomDatabase
import pellevan.saykit.feature.purchase.data.db.dao.AmazonPurchaseDao
import pellevan.saykit.feature.purchase.data.db.dao.BillingProductInfoDao
import pellevan.saykit.feature.purchase.data.db.dao.FailedConfirmationDao
import pellevan.saykit.feature.purchase.data.db.dao.PendingPurchaseDao
import pellevan.saykit.feature.purchase.data.db.dao.PurchaseAnalyticsDao
import pellevan.saykit.feature.purchase.data.db.dao.PurchaseRequestDao
import pellevan.saykit.feature.purchase.data.db.dao.PurchaseValidationDao
import pellevan.saykit.feature.purchase.data.db.dao.SayPayPurchaseDao

abstract class BillingDatabase : RoomDatabase() {

    abstract fun failedConfirmationDao(): FailedConfirmationDao
    abstract fun validationDao(): PurchaseValidationDao
    abstract fun productInfoDao(): BillingProductInfoDao

    abstract fun amazonPurchaseDao(): AmazonPurchaseDao
    abstract fun purchaseRequestDao(): PurchaseRequestDao
    abstract fun purchaseAnalyticsDao(): PurchaseAnalyticsDao
    abstract fun sayPayPurchaseDao(): SayPayPurchaseDao
    abstract fun pendingPurchaseDao(): PendingPurchaseDao

    companion object {
        /**
         * The table names are short fixed strings. BillingDatabase_Impl writes the same names as
         * literals instead of using these constants, so renaming one here without changing those
         * literals would leave clearAllTables and the invalidation tracker pointing at the old
         * table.
         */
        const val TABLE_CONFIRMATION = "t1"
        const val TABLE_VALIDATION = "t2"
        const val TABLE_PRODUCT_INFO = "t3"
        const val TABLE_PURCHASE_ANALYTICS = "t4"
        const val TABLE_PURCHASE_REQUEST = "t5"
        const val TABLE_AMAZON_PURCHASE = "t6"
        const val TABLE_SAY_PAY_PURCHASE = "t7"
        const val TABLE_PENDING_PURCHASE = "t8"
    }
}
