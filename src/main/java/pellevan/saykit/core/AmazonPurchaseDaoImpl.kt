package pellevan.saykit.core

import androidx.room.RoomDatabase
import pellevan.saykit.feature.purchase.data.db.dao.AmazonPurchaseDao

/** Room DAO over table t6, which no code reads or writes here. */
class AmazonPurchaseDaoImpl(@Suppress("unused") private val __db: RoomDatabase) : AmazonPurchaseDao
