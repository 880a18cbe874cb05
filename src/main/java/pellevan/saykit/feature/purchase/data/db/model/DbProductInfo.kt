package pellevan.saykit.feature.purchase.data.db.model

import pellevan.saykit.core.BillingProductType

/** The type the game gave a store product (table t3), kept from its last fetch. */
data class DbProductInfo(
    val id: String,
    val type: BillingProductType,
)
