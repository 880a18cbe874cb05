package pellevan.saykit.feature.purchase.data.db.dao

/** Table t6 of Amazon purchases; no Amazon store is joined here, so nothing reads or writes it. */
interface AmazonPurchaseDao
